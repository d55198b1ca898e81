/*
 * Menu form for choosing a reel. It opens with the current reel selected and colours each line by
 * whether it is selected, the current reel, the locked bonus reel or another reel. While the bonus
 * reel is locked, it keeps key navigation and touches off the last line.
 */
package com.galsatix.movietrivia.free;

public class ReelForm extends MenuForm{
	static final boolean USE_NEW_MENU = false;
	static int REEL_TOP = GameConst.HEADER_HEIGHT;
	
	ReelForm(){
		super(sString.str_More_Question1,Menu.REEL_MENU);
	}

	@Override
	void Show(){
		super.Show();
		// Manager.currentReel is one-based, while the menu index is zero-based.
		current = Manager.currentReel-1;
		keyAction(Canvas.KEY_NUM8);
	}
	
	@Override 
	void drawHeader() {
		super.drawHeader();
		drawString(Strings.getString(sString.str_More_Question2),GameConst.SCREEN_WIDTH/2+str_More_Question_dx,REEL_TOP+1,17);
	}
	   
	@Override
	int getFirstLineY(){			
		return PROGRES_MENU_Y+(PROGRES_MENU_H-textItems.length*MENU_ITEM_HEIGHT)/2;
	}	
		
	static boolean isReel(int index){
		return index==Manager.currentReel-1;
	}
	
	static boolean isNoBonusReel(int index){
		return Manager.bonus_Reel_open==0 && index==COUNT_REEL-1;
	}		
	
	@Override 
	int drawLine(int index,int y){
		setFont(mediumFont);
		
		if(index==current) {
			// shadow in white, then the highlighted text on top
			gfx.setColor(COLOR_WHITE);
			drawString(textItems[index],GameConst.SCREEN_WIDTH/2+1,y+1,17);
			gfx.setColor(COLOR_highlight_color);
		}
		else if(isReel(index)) {
			gfx.setColor(COLOR_current_reel);				
		}else if(isNoBonusReel(index)){
			gfx.setColor(COLOR_locked_bonus_reel);
		}else{
			gfx.setColor(COLOR_unlocked_reels);
		}			
		s_drawLine(index,y);			
		return MENU_ITEM_HEIGHT;			
	}
	
	@Override 
	void keyAction(int key){
		super.keyAction(key);			
		// When the move lands on the locked bonus reel, the same key is applied again so the
		// selection skips past it.
		if(isNoBonusReel(current)){
			keyAction(key);
		}
	}
	
	@Override 
	void touch(int x,int y,int dx,int dy,int type){	
		
		if(Manager.bonus_Reel_open==1){
			super.touch(x,y,dx,dy,type-10);
		}else{ 
			// Uses the same centring as getFirstLineY; touches strictly inside the last row are
			// dropped, e.g. y between 260 and 300 for FirstLineY 100, 5 items and a row height of
			// 40.
			int FirstLineY = PROGRES_MENU_Y+(PROGRES_MENU_H-textItems.length*MENU_ITEM_HEIGHT)/2; 
			if( (y<=FirstLineY+MENU_ITEM_HEIGHT*(textItems.length-1) || y>=FirstLineY+MENU_ITEM_HEIGHT*textItems.length)  ) {
				super.touch(x,y,dx,dy,type-10);
			}
		}					
	}		
}
