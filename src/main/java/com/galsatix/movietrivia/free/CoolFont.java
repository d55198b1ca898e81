/*
 * Draws text from a bitmap font whose glyphs are packed row by row in one PNG image, or through a
 * system Font when isCoolFont is false. The constructor loads glyph widths from a byte resource
 * and places each glyph in the image. Colored text uses PNG copies with an edited palette, up to
 * MAX_COLORS of them cached, and drawString clips to each glyph cell before drawing the whole
 * image shifted under it.
 */
package com.galsatix.movietrivia.free;

class CoolFont {

	/**
	 * Chunk type of the PNG palette chunk, compared with the four type bytes of each chunk.
	 */
	static final int TAG_PLTE = 0x504C5445;
	static final int MAX_COLORS = 5;

    Image[] images;
    Image image;
    int imageIndex;

    int[] colors;
    int[] widths, offsetsX, offsetsY;
    int firstChar, lastChar, color, lastColorLoad;
    int height;
    
    boolean isCoolFont=true;
    Font font;
    int heightCorrection;
    static int lastCode=0;

    CoolFont(int ImageID, int FontID) {
        imageIndex = ImageID;
        color = 0x000001;
        images = new Image[MAX_COLORS];
        colors = new int[MAX_COLORS];
        widths = new int[256];
        offsetsX = new int[256];
        offsetsY = new int[256];

        byte[] data = Manager.createByteArrayFromResource(Constants.ScreenSize + FontID);

        // Resource layout: byte 0 is the first character code, byte 1 the last, byte 2 the line
        // height, and from byte 3 on one width per character.
        firstChar = data[0] & 0xFF;
        lastChar = data[1] & 0xFF;
        height = data[2] & 0xFF;

        final int dataOffset = 3 - firstChar;
        int ax = 0, ay = 0;
        final Image tImage = Images.get(imageIndex);
		int iw = 10000;
		if (tImage != null){
			iw = tImage.getWidth();
		}
        // Glyphs are laid out left to right; with an image 100 wide and widths 40, 40, 40, the
        // third would start at x 80 and end past 100, so it moves to (0, height).
        for (int i = firstChar; i <= lastChar; i++) {
            widths[i] = data[dataOffset + i];

            // wrap to the next row of glyphs in the font image
            if (ax +  widths[i] > iw) {
                ax = 0;
                ay += height;
            }
            offsetsX[i] = ax;
            offsetsY[i] = ay;

            ax += widths[i] ;
        }
    }

    /**
     * Returns the current image or a cached one for newColor; otherwise it builds a tinted copy in
     * slot lastColorLoad, which cycles through 0 to MAX_COLORS-1 and so overwrites the oldest
     * entry.
     */
    private Image getColorImage(int newColor){
        if (newColor != color){
            for (int i = 0; i < MAX_COLORS; i++) {
                if (colors[i] == newColor && images[i] != null){
                    color = colors[i];
                    image = images[i];
                    return image;
                }
            }
            // Black palette entries become white when the requested color is black in its low 24
            // bits, and stay black otherwise.
            image = images[lastColorLoad] = createColorImage(imageIndex,newColor
					,(newColor&0xFFFFFF)==0?Phone_Setting.COLOR_WHITE:0);
            colors[lastColorLoad] = newColor;
            color = newColor;
            lastColorLoad++;
            if (lastColorLoad>=MAX_COLORS)
                lastColorLoad = 0;
        }
        return image;
    }

    private Image createColorImage(int imageIndex,int color,int color1){
		Image res;
		try{
		if (color == Phone_Setting.COLOR_WHITE){
			res = Images.get(imageIndex);
			return res;
		}
        byte[] data = Manager.createByteArrayFromResource(Constants.ScreenSize + imageIndex);
        int dataStart = -1, dataLen = 0;
        // Skips the 8-byte PNG signature; each chunk is then a 4-byte length, a 4-byte type,
        // length data bytes and a 4-byte CRC.
        int pos = 8; //Header
            while (pos < data.length) {
                // Length
                int l = ByteArrayStream.readInt(data, pos);
                pos += 4;

                // Chunk ID
                int id = ByteArrayStream.readInt(data, pos);
                pos += 4;

                if (id == TAG_PLTE) {
                    dataStart = pos;
                    dataLen = l;
                }

                // Сдвигаемся к следующему чанку
                pos += l + 4 /*CRC*/;
            }

        // Если палитра имеется (должна быть), меняем цвета
        if (dataStart > 0) {
            // Palette entries are 3 bytes (R, G, B). An entry written by the first test is not
            // tested again by the second.
            for (int i = 0; i < dataLen/3; i++){
                // White entries take the requested color and black entries take color1; all other
                // entries are left unchanged.
                int color_ind=dataStart+3*i;
                if ((data[color_ind]&0x0000FF)==0xFF&&
                    (data[color_ind+1]&0x0000FF)==0xFF&&
                    (data[color_ind+2]&0x0000FF)==0xFF){
						data[color_ind  ] = (byte)(color>>16);
                        data[color_ind+1] = (byte)(color>>8);
                        data[color_ind+2] = (byte)(color);
                }
                else if (data[color_ind]==0&&
                    data[color_ind+1]==0&&
                    data[color_ind+2]==0){
                        data[color_ind  ] = (byte)(color1>>16);
                        data[color_ind+1] = (byte)(color1>>8);
                        data[color_ind+2] = (byte)(color1);
                    
                }
            }
            // Надо обновить CRC
            int crc = Crc32.get(data, dataStart - 4 /*CT*/, dataLen + 4 /*CT*/);
            // The CRC covers the chunk type and data, hence dataStart - 4, and is written right
            // after the data so the edited PNG still decodes.
            ByteArrayStream.putInt(crc, data, dataStart + dataLen /*Data*/);
        }

        // Т.к. порядок полей в PNG формате не изменился, можно создавать изображение как обычно
        res = Image.createImage(data, 0, data.length);
		}catch(Throwable t)
		{
			// Any failure, including running out of memory, calls Images.freeImage and falls back
			// to the untinted image.
			Images.freeImage();
			res = Images.get(imageIndex);
		}
        return res;
    }

    int getHeight(){
        return height+heightCorrection;
    }
    /**
     * Characters that map outside firstChar to lastChar, including -1 from getCharNumber, have
     * width 0.
     */
    int charWidth(char ch){
		int w = 0;
        if (isCoolFont){
			final int n = getCharNumber(ch);
			if (n<firstChar||n>lastChar){
				return w;
			}
			w += widths[n];
		}else{
			w += font.charWidth(ch);
		}
		return w;
	}
	int stringWidth(String text){
		int w = 0;
		if (text != null){
			if (isCoolFont){
				final int len = text.length();
				for (int i = 0; i < len; i++) {
					final char ch = text.charAt(i);
					w += charWidth(ch);
				}
			}else{
				w += font.stringWidth(text);
			}
		}
		return w;
	}
	
	/**
	 * Codes above lastChar are remapped: 8364 to slot 129, 339 to slot 128, any other to -1; codes
	 * up to lastChar pass through unchanged.
	 */
	int getCharNumber(int ch){
		if (ch>lastChar){
			if (ch==8364){
				ch = 129;
			}else if (ch==339){
				ch = 128;
			}else{
				ch = -1;
			}
		}
		return ch;
	}
	void drawString(Graphics g, String str, int x, int y, int anchor){
        if (str != null){
                y += heightCorrection/2;
                if (isCoolFont){
						Image tImage = getColorImage(g.getColor());
                        // Horizontal anchoring shifts the start by the string width, e.g. width 60
                        // at x 100 with HCENTER starts at 70.
                        if ((anchor & Graphics.HCENTER) != 0) {
                                x -= stringWidth(str) / 2;
                        }else if ((anchor & Graphics.RIGHT) != 0) {
                                x -= stringWidth(str);
                        }
                        if ((anchor & Graphics.VCENTER) != 0) {
                                y -= height / 2;
                        }else if ((anchor & Graphics.BOTTOM) != 0) {
                                y -= height;
                        }
						boolean skip = false;
						final int oldClipY= g.getClipY();
						if ( y+getHeight() < oldClipY){
							skip = true;
						}else if ( y >= oldClipY + g.getClipHeight()){
							skip = true;
						}
						if (!skip){
							int next_x = x;
							final int oldClipX= g.getClipX();
							final int oldClipW= g.getClipWidth();
							final int oldClipH= g.getClipHeight();
							final int oldClipR= oldClipX + oldClipW;
							final int len = str.length();
							// The loop stops once the pen reaches the right clip edge, since no
							// later glyph could be visible.
							for (int i = 0; i < len && next_x < oldClipR; i++) {
								final char ch = str.charAt(i);
								final int n = getCharNumber(ch);
								// Negative numbers and zero-width slots, which include the
								// width-table entries outside the loaded range, draw nothing and
								// do not advance the pen.
								if (n >= 0) {
									final int wc = widths[n];
                                    if (wc != 0){
										if (next_x+wc >= oldClipX){//need paint char
                                                // The clip is narrowed to this glyph's cell
                                                // intersected with the caller's clip; the full font
                                                // image is then drawn shifted by the glyph's offsets
                                                // so only that glyph lands in the cell.
                                                g.setClip(next_x,y,wc,height);
                                                g.clipRect(oldClipX,oldClipY,oldClipW,oldClipH);
                                                if (g.getClipWidth() > 0) {
                                                    g.drawImage(tImage, next_x-offsetsX[n], y-offsetsY[n], 0x14);
                                                }
                                        }//need paint char
                                        next_x += wc + Constants.COOL_FONT_CHAR_WITH_CORRECTION;
                                    }                
                                }
                            }
							g.setClip(oldClipX,oldClipY,oldClipW,oldClipH);
						}
                }else{
                        g.setFont(font);
                        // VCENTER is turned into a TOP anchor after moving y up by half the
                        // height.
                        if ((anchor & Graphics.VCENTER) != 0) {
                                y -= height / 2;
                                anchor = (anchor & 0xD) | Graphics.TOP;
                        }
                        g.drawString(str, x, y, anchor);
                }
        }
	}
    void drawString(Graphics g, String str, int x, int y, int color1, int color2, int anchor){
    // Acts only for the system font; in bitmap mode nothing is drawn.
    if (str != null && !isCoolFont){
			g.setColor(color1);
			drawString(g, str, x, y, anchor);
    }
	}
}
