/*
 * Draws a scrollable text menu whose rows come from a table of string ids, with a highlight bar
 * that eases toward the selected row and, when there are more rows than fit, a scroll thumb. Keys
 * move the selection with wraparound and shift topLine to keep it centred, while touches hit-test
 * rows and can trigger the OK key. getFirstLineY paints the bar from the static lastY and lastW,
 * which drawLine moves for the current row, so that state is shared by every MenuForm.
 */
package com.galsatix.movietrivia.free;

public class MenuForm extends BaseTextForm {
	
	int[] cmd_items;
	static int MENU_ITEM_HEIGHT = ITEM_HEIGHT+1;
	/**
	 * Number of rows that fit between the top and bottom background sprites; it divides by
	 * Constants.ITEM_HEIGHT, not MENU_ITEM_HEIGHT.
	 */
	static int MENU_ITEM_ON_SCREEN = (GameConst.SCREEN_HEIGHT - Constants.SPR_BACK_TOP_HEIGHT - Constants.SPR_BACK_BOTTOM_HEIGHT) / Constants.ITEM_HEIGHT;	
	/**
	 * True when the longest menu can exceed the visible rows; only then do the topLine window, the
	 * thumb and the screen-height step in drawLine apply.
	 */
	boolean USE_PROGRESS_MENU = MENU_ITEM_ON_SCREEN < Constants.MAX_MENU_ITEMS;	
	int current;
	int menuIndex;
	/**
	 * Screen position and width of the highlight bar; a lastY of zero means no bar yet, so the
	 * first row drawn snaps it into place.
	 */
	static int lastY; 
	static int lastW;
	/**
	 * When set, signEx returns the whole delta so the bar jumps instead of easing; touch sets it
	 * and keyAction clears it.
	 */
	static boolean fast_scroll;
	
	MenuForm(int headerIndex, int itemsIndex) {
		super(MENU_FORM);		
		menuIndex = itemsIndex;		
		animX = Constants.HIDE_SIZE-PROGRES_MENU_LEFT;
		
        Header = Strings.getString(headerIndex);
        cmd_items = Menu.menus[itemsIndex];
		textItems = new String[cmd_items.length];
        for(int i = 0; i < cmd_items.length; i++) 
            textItems[i] = Strings.getString(cmd_items[i]);		
		// Select is set first, and a second command is then chosen by menu: Exit for the main
		// menu, none for the review menu, Back for all others.
		setCommand(sString.str_Select);
		switch(itemsIndex) {
		case Menu.MAIN_MENU:
			setCommand(sString.str_Exit);
			break;
		case Menu.REVIEW_MENU:
			break;
		default:
			setCommand(sString.str_Back);
			break;			
		}		
	}

	void Show() {
		// Reset before showing so the first row is highlighted each time the menu opens.
		current = 0;
		super.Show();
	}

	void drawHeader() {
		arrows = 8;
		super.drawHeader();		
		switch (menuIndex) {
		case Menu.REVIEW_MENU:
            // The review menu adds its text wrapped to the item column width, centred, starting
            // one and a half header heights down, one medium-font line per row.
            String s_text[] = s_func.splitString(Strings.getString(sString.str_Review_Text), mediumFont, GameConst.SCREEN_WIDTH-PROGRES_MENU_X_ITEM-MENU_OFFSET);
            int element_y = GameConst.HEADER_HEIGHT*3/2;
            for (int i = 0; i < s_text.length; i++) {
                drawString(s_text[i], GameConst.SCREEN_WIDTH / 2, element_y, 17);
                element_y += allFonts[mediumFont].getHeight();
            }			
			break;
		}
	}

	void setClipForText() {		
		gfx.setClip(0, PROGRES_MENU_Y, GameConst.SCREEN_WIDTH, PROGRES_MENU_H);
	}

	int getFirstLineY() {
		if(lastY>0) {									
			drawMenuLine(PROGRES_MENU_LEFT);
			Sprites.draw(gfx, R.drawable.menu_item_left_1, PROGRES_MENU_LEFT2, lastY);
			// Padding past the bar's span, always 3 to 5 pixels, taken from the span modulo the
			// centre image width.
			int DX = (PROGRES_MENU_X_ITEM + 1 + lastW - PROGRES_MENU_LEFT2 - 1) % Images.get(R.drawable.menu_item_center_1).getWidth() % 3 + 3;  
			Sprites.drawStretchImage(gfx, R.drawable.menu_item_center_1, PROGRES_MENU_LEFT2 + 1, lastY, (PROGRES_MENU_X_ITEM+1 + lastW + DX), (lastY + Constants.SPR_MENU_ITEM_LEFT_HEIGHT));
			Sprites.draw(gfx, R.drawable.menu_item_right_1, PROGRES_MENU_LEFT2+1 + lastW +DX, lastY);
			// The thumb's top is topLine's share of the band and its height rounds
			// H*visible/length up; e.g. H=200 with 5 of 8 rows visible and topLine 3 gives top
			// Y+75 and height 125.
			if(USE_PROGRESS_MENU && textItems.length>MENU_ITEM_ON_SCREEN) {
                int red_x = PROGRES_MENU_LEFT+1;
                int red_y = PROGRES_MENU_Y + PROGRES_MENU_H*topLine/textItems.length;
                int red_h = (PROGRES_MENU_H*MENU_ITEM_ON_SCREEN+textItems.length-1)/textItems.length;
                Sprites.draw(gfx, R.drawable.red_top_1, red_x, red_y);	
                Sprites.drawStretchImage(gfx,R.drawable.red_center_1, red_x, red_y+Constants.SPR_RED_TOP_HEIGHT,
                		red_x+Constants.SPR_RED_CENTER_WIDTH, red_y+red_h-Constants.SPR_RED_BOTTOM_HEIGHT);
                Sprites.draw(gfx, R.drawable.red_bottom_1, red_x, red_y+red_h-Constants.SPR_RED_BOTTOM_HEIGHT);	
            } 
		}
		// Centres the visible rows vertically: with H=200, row height 30 and 4 rows, the spare 80
		// pixels put the first row at Y+40, and overflow clamps to Y.
		int h = textItems.length;		
		if(USE_PROGRESS_MENU && h>MENU_ITEM_ON_SCREEN) h = MENU_ITEM_ON_SCREEN;
		h=PROGRES_MENU_H - MENU_ITEM_HEIGHT*h;		
		if(h<0) h=0;
		return PROGRES_MENU_Y + h/2;
	}	
	static int signEx(int v) {
		// Returns the step toward a target: the whole delta when fast or within 9 pixels,
		// otherwise half, so 40 moves 20, 10, 5, 5. Nonzero steps request a repaint so the
		// animation continues.
		if(fast_scroll) return v;
		if(v==0) return 0;
		repaintNow();
		return (v<10 && v>-10)?v:v/2;		
	}
	static void setItemImage(int y, int w) {		
		// The first call snaps the bar to the row; later calls ease both position and width.
		if(lastY==0) lastY=y;
		lastY += signEx(y-lastY);
		lastW += signEx(w-lastW);
	}		
	
	int drawLine(int i, int y) {
        int dec_w = 0;
        // Sound and vibration rows get a two-colour check box right after the text, with a tick
        // sprite when that setting is on, and its width is counted so the bar covers the box.
        if (cmd_items[i] == sString.str_Sound || cmd_items[i] == sString.str_Vibration) {             
            int w = stringWidth(curentFont, textItems[i]);                       
            gfx.setColor(COLOR_CHECK_ROUND1);            
            gfx.fillRect(PROGRES_MENU_X_ITEM + MENU_OFFSET + w + 1, Constants.SPR_MENU_ITEM_CENTER_HEIGHT / 2 +y - CHECK_BOX_H / 2, CHECK_BOX_W, CHECK_BOX_H);            
            gfx.setColor(COLOR_CHECK_ROUND2);            
            gfx.fillRect(PROGRES_MENU_X_ITEM + MENU_OFFSET + w + 2, 1 + y + Constants.SPR_MENU_ITEM_CENTER_HEIGHT / 2 - CHECK_BOX_H / 2, CHECK_BOX_W - 2, CHECK_BOX_H - 2);            
            if ((cmd_items[i] == sString.str_Sound && Manager.sound != 0) || (cmd_items[i] == sString.str_Vibration && Manager.vibration != 0)) {                
                // When Constants.ScreenSize is 0, the tick is shifted 4 pixels right and 3 down.
                Sprites.draw(gfx, R.drawable.ckeck_1, PROGRES_MENU_X_ITEM + MENU_OFFSET + w+ (Constants.ScreenSize==0?4:0), Constants.SPR_MENU_ITEM_CENTER_HEIGHT / 2 - CHECK_BOX_H/2 +y+(Constants.ScreenSize==0?3:0));
            }
            dec_w = w + CHECK_BOX_W + 2;
        }
        if(i==current) {
        	if(dec_w==0) dec_w = stringWidth(curentFont, textItems[i]);        	
        	// Only the current row moves the bar, toward this y and the text width plus 20.
        	setItemImage(y, dec_w+20);
			gfx.setColor(COLOR_ITEM_SELECT);
        } else gfx.setColor(COLOR_ITEM);
        drawString(textItems[i], PROGRES_MENU_X_ITEM+MENU_OFFSET, menu_item_text_offset()+y, 20);
        // Returns the step to the next row; once a row is the last that fits (i - topLine >
        // visible - 2), it returns the screen height, pushing later rows off screen. E.g. 5
        // visible and topLine 2: row 6 triggers it.
        return USE_PROGRESS_MENU && i-topLine>MENU_ITEM_ON_SCREEN-2 ? GameConst.SCREEN_HEIGHT : MENU_ITEM_HEIGHT;
	}
	
	void touch(final int x, final int y, int dx, int dy, int movementType) {
		// A negative movementType marks the reel layout, where rows are centred; adding 10
		// recovers the real type.
		boolean reelType = false; 
		if(movementType<0) {
			movementType+=10;
			reelType = true;
		}
		// Hit-testing lays out all rows centred in the band, without the visible cap or topLine
		// used when drawing.
		int FirstLineY =PROGRES_MENU_Y + (PROGRES_MENU_H - textItems.length * (MENU_ITEM_HEIGHT))/2;
		for(int i=0;i<textItems.length;i++) {
			int w = stringWidth(curentFont, textItems[i]) + 20;
			if (y>FirstLineY+MENU_ITEM_HEIGHT*i && y<FirstLineY+MENU_ITEM_HEIGHT*(i+1) &&
					(   (!reelType && x>=PROGRES_MENU_LEFT2 && x<=PROGRES_MENU_LEFT2+2+w+5) ||
						(reelType && x>=(GameConst.SCREEN_WIDTH-w)/2 && x<=(GameConst.SCREEN_WIDTH+w)/2))
					) {
				current = i;
				update();
				// Type 3 also activates the row through the OK key, with fast_scroll set so the
				// bar jumps.
				if (movementType==3) {
					keyPressed(s_func.KEY_SOFTKEY_OK);
					fast_scroll=true;
				}
				update();
				return;
			}
		}
		// Touches outside every row go to the base form with zero deltas.
		super.touch(x, y, 0, 0, movementType);
	}

	void keyAction(int key) {
		// Key navigation makes the bar animate again.
		fast_scroll = false;
		switch (s_func.KEY_UP_DOWN(key)) {
		case s_func.KEY_UP_ARROW:
			// Up and down wrap around at both ends.
			if (current == 0)
				current = textItems.length;				
			current--;
			break;
		case s_func.KEY_DOWN_ARROW:
			current++;
			if (current == textItems.length)
				current = 0;
			break;
		default:
			// Other keys leave the selection and the screen unchanged.
			return;
		}		
        if(USE_PROGRESS_MENU && textItems.length>MENU_ITEM_ON_SCREEN) {
        	// Keeps the selection mid-window, clamped at the ends: with 10 rows and 5 visible,
        	// current 0–1 gives topLine 0, 7–9 gives 5, and 4 gives 2.
        	if(current<MENU_ITEM_ON_SCREEN/2) {
        		topLine=0;
        	} else if(current>=textItems.length-(MENU_ITEM_ON_SCREEN+1)/2) {
            	topLine=textItems.length-MENU_ITEM_ON_SCREEN;
            } else topLine=current-MENU_ITEM_ON_SCREEN/2;
        } 		
		update();
	}
	
	void OnCommand(int com) {
		// Select stands for the selected item, which is mapped to its own command id.
		super.OnCommand(com == sString.str_Select ? cmd_items[current] : com);		
	}
}
