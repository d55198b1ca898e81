/*
 * Text screen that wraps a message into large-font lines and marks the last line to blink red. A
 * popcorn effect plays first, and only after it finishes does the base form's run logic take over.
 * The meaning of its commands depends on the type it was given.
 */
package com.galsatix.movietrivia.free;

public class StartingForm extends BaseTextForm {
	
	int type;
	int effect;
	
	StartingForm(int text,int _type){
		super(STARTING_FORM);				
		 textItems=s_func.splitString(Strings.getString(text),largeFont,DIALOG_TEXT_W);		
		 type=_type;
		 setCommand(sString.str_Next);
		 if(type==0){
			 setCommand(sString.str_Back);
		 }
		 // effect steps down: 2 starts the popcorn effect, 1 runs it on each tick with paused(50)
		 // until it finishes, and 0 hands over to the base form.
		 effect=2;
		 blinkLine=textItems.length-1;
		 AllScreenTouch=true;
	}			
	
	@Override 
	void OnCommand(int command){
		// For type 0, Next advances through Manager.Next and other commands go to the base form;
		// for any other type, Next acts as Done and other commands are ignored.
		if(command==sString.str_Next){
			if(type==0){
				Manager.Next();
			}else{
				super.OnCommand(sString.str_Done);		
			}
		}else{
			if(type==0){
				super.OnCommand(command);
			}
		}
	}
	
	@Override 
	void runs(){
		if(effect!=0){
			if(effect==2){
				EffectForm.initPopcorn();
				effect=1;
			}else{
				if(EffectForm.runs_popcorn()){
					effect=0;
				}else{
					paused(50);
				}
			}			
		}else{
			super.runs();			
		}	
		repaintNow();
	}
	
	@Override   
	int getFirstLineY(){	
		// Centres the text block vertically in the dialog area; text taller than the area starts
		// at the area's top.
		int h=DIALOG_TEXT_H-textItems.length*allFonts[largeFont].getHeight();    	
    	if(h<0) h=0;
    	return DIALOG_TEXT_Y+h/2;
    }
    
    @Override 
    int drawLine(int i,int y){
    	setFont(largeFont);
    	if(i==blinkLine && isBlinkTime()){
    	   gfx.setColor(COLOR_RED);
    	}else if(i==blinkLine+1){
    		gfx.setColor(COLOR_WHITE);
    	}
    	  		
    	s_drawLine(i, y);
    	
    	return allFonts[largeFont].getHeight();    	
    }
    
    @Override 
    void drawHeader(){
    	if(effect==1){
    		EffectForm.draw_popcorn();    	
    	}    	
    }
    
}
