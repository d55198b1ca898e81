package com.galsatix.movietrivia.free;

public class CreditsForm extends BaseTextForm {
    static int shift,shift_offset;

    CreditsForm() {
        super(sString.str_CreditsH,sString.str_Credits,CREDITS_FORM);
        setCommand(sString.str_Back);
    }

    int getFirstLineY(){
        return GameConst.HEADER_HEIGHT-shift;
    }

    public void Show(){
        super.Show();
        shift = CREDITS_UP_Y;
		shift_offset = CREDITS_FREE;
    }

	void drawHeader(){
		arrows = 0;
		super.drawHeader();
	}
    /**
     * Scrolls the credits by shift_offset per tick, never above CREDITS_UP_Y, and issues Back
     * once the text has scrolled past its full height.
     */
    public void runs() {
        if (HideShowIndex<=0){
            shift += shift_offset;
            if (shift<CREDITS_UP_Y)
            {
                shift = CREDITS_UP_Y;
            }
            else if (shift>textItems.length*ITEM_HEIGHT-GameConst.HEADER_HEIGHT+ITEM_HEIGHT)
            {
                OnCommand(sString.str_Back);
                return;
            }
            paused(CREDIT_PAUSED);
            repaintNow();
        }
    }

	
// <editor-fold defaultstate="collapsed" desc=" keyboard ">
    void keyAction(int k){
		// Any key resets the scroll speed to its default.
		shift_offset=CREDITS_FREE;
    }
// </editor-fold>
    void touch(int x,int y,int dx,int dy ,int type){
		// Drag offsets are dropped, so touching never scrolls the credits.
		super.touch(x,y,0,0,type);
    }
}
