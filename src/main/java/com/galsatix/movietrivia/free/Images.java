/*
 * Loads images from resources into a fixed cache, indexed by slot. Each access stamps a slot with
 * a load counter, and freeImage evicts the slot with the lowest stamp. The two-argument get builds
 * a recoloured copy outside the cache by rewriting the palette of the PNG bytes.
 */
package com.galsatix.movietrivia.free;

class Images {
	static Image allImage[];
	static int imageIndexes[];
	static int imageindex; 
	static void freeAll() {
		allImage = null;
	}

	/**
	 * Drops the cached image with the lowest load number, the least recently used one, then asks
	 * for garbage collection.
	 */
	static void freeImage() {
		try {
			int min_ind = 0, index = -1;
			for(int i = 0; i < Constants.IMAGE_COUNT; i++) {
				if(allImage[i] != null) {
					if(index < 0 || min_ind > imageIndexes[i]) {
						min_ind = imageIndexes[i];
						index = i;
					}
				}
			}
			if(index >= 0) {
				allImage[index] = null;
		        System.gc();
			}
		} catch (Exception e) {
		}
	}
	public static void load_all() {
	}
	static Image get(int index) {
		// The offset from IMAGE_FIRST is divided by three to give the cache slot.
		int index_ = (index - Constants.IMAGE_FIRST) / 3;
		try {
			if(allImage == null) {
				allImage = new Image[Constants.IMAGE_COUNT];
			}
			if( allImage[index_] == null ) {
				byte[] buf = Manager.createByteArrayFromResource(Constants.ScreenSize + index);
				if(index == R.drawable.header_1) {
					Image img1 = Image.createImage(buf, 0, buf.length);
					allImage[index_] = Image.createImageScaled(img1, GameConst.SCREEN_WIDTH, Constants.IMAGE_HEADER_HEIGHT);
				} else {
					allImage[index_] = Image.createImage(buf, 0, buf.length);
				}
				// The counter goes up only when a new image loads. If it overflows to a negative
				// value, all stamps and the counter restart from zero.
				imageindex++;
				if(imageindex < 0) {
					imageIndexes = null;
					imageindex = 0;
				}
			}
			if(imageIndexes == null) {
				imageIndexes = new int[Constants.IMAGE_COUNT];
			}
			imageIndexes[index_] = imageindex;
		} catch (Exception e) {
			System.out.println("Image Exception " + index_);
			// A failed load leaves the slot empty, and null is returned.
			allImage[index_] = null;
		}
		return allImage[index_];
	}
	
	
	public static Image get(int index, int altColorsIndex) {
		Image img1;
		try {
			byte[] buf = Manager.createByteArrayFromResource(Constants.ScreenSize + index);
			int index_ = -1;
			int length = -1;
            // Skips the 8-byte PNG signature, then walks chunks laid out as length, type, data and
            // CRC, and remembers where the PLTE data starts and how long it is.
            int i = 8;
            while( i < buf.length) {
                int chunkSize = ByteArrayStream.readInt(buf, i);
                i += 4;
      			String t = new String(buf, i, 4);
            	i += 4;
                if(t.compareTo("PLTE") == 0){
                	index_ = i;
                	length = chunkSize;
                }
                i += chunkSize + 4;
            }
			if(index_ > 0) {
				for(i = 0; i < length / 3; i++) {
					int i0 = index_ + i * 3;
					if(altColorsIndex == 2) {
						buf[i0 + 0] = 0x7c;
						buf[i0 + 1] = -0x40;
						buf[i0 + 2] = -0x21;
					} else {
						// Sums the three channels; grey 90,90,90 gives 270, which becomes
						// 30,200,30 in mode 1 and 172,45,45 otherwise.
						int light = (buf[i0] & 0xFF) + (buf[i0 + 1] & 0xFF) + (buf[i0 + 2] & 0xFF);
						int red, green, blue;
						if(altColorsIndex == 1) {
							red = light / 9;
							green = red + 170;
							blue = red;
						} else {
							blue = light / 6;
							green = blue;
							red = blue + 127;
						}
						buf[i0 + 0] = (byte)red;
						buf[i0 + 1] = (byte)green;
						buf[i0 + 2] = (byte)blue;
					}
				}
				// PNG chunk CRCs cover the type and data, so the sum starts four bytes before the
				// data and is written just after it.
				int crc = Crc32.get(buf, index_ - 4, length + 4);
				ByteArrayStream.putInt(crc, buf, index_ + length);
			}
			img1 = Image.createImage(buf, 0, buf.length);
		} catch (Throwable e) {
			// Any failure falls back to the cached, unrecoloured image.
			img1 = get(index);
		}
		return img1;
	}
}
