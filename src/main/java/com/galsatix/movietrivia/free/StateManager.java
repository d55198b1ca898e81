package com.galsatix.movietrivia.free;

/**
 * Switches state only when newState is set to 0 while state differs.
 */
public class StateManager {
	static int state;
	static int newState;	
	static int[] historyState;
	static int historyStateIndex;
	
	public void loop(){		
		while(true){
			if(newState!=state && newState==0){
				newState=state;
				initState();				
			} 			
			tick(); 			
		}		
	}
	
	static void tick(){
		
	}
		
    static void initState() {

    }	
}
