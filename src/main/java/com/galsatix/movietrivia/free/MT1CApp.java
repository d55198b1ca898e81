/*
 * The first startApp initializes Manager and starts a thread running Manager.loop. destroyApp runs
 * its shutdown once, saving settings when CHECK_MEMORY is positive.
 */
package com.galsatix.movietrivia.free;

public class  MT1CApp extends MIDlet implements Runnable{

	public void pauseApp() {
		Manager.pause();
	}
	
	public void startApp() {
		if(Manager.application==null) {
			Manager.init(this);
			new Thread(this).start();
		}
		Manager.resume();
	}
	
	public void destroyApp(boolean unconditional) {
		if(Manager.application!=null) {
			Manager.application = null;
			if(Phone_Setting.CHECK_MEMORY >0) Loader.saveTypes();
			notifyDestroyed();
			BaseForm.curentForm = null;
		}
	}

	
	public void run() {
		resumeRequest();
		Manager.loop();
		
	}
    
}
