/*
 * Keeps an indicator on screen for three seconds: Show sets hideTime and repaints, and paint keeps
 * requesting repaints until that time passes, then clears hideTime.
 */
package com.galsatix.movietrivia.free;

public class SoundForm {
	final static int AUTO_HIDE=3*1000;
	
	static long hideTime;
	
	static void paint(){		
		if (hideTime!=0){
			if (hideTime<System.currentTimeMillis() ){
				hideTime=0;
			}else{
				BaseForm.repaintNextTick = true;
			}						
		}		 
	} 
		
	static void Show(){		
		hideTime=System.currentTimeMillis()+AUTO_HIDE;
		Manager.repaint();		
	}
}
