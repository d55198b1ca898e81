package com.galsatix.movietrivia.free;

/**
 * Switches to newState, running initState, whenever it differs from state.
 */
public class StateManager {
	static int state;
	static int newState;	
	static int[] historyState;
	static int historyStateIndex;
	
	public void loop(){		
		while(true){
			if(newState!=state){
				state=newState;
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
