/*
 * Abstract lifecycle base mirroring a MIDP MIDlet on Android: subclasses implement start, pause
 * and destroy. notifyDestroyed finishes MainActivity, resumeRequest forces a repaint on the next
 * tick, and the platform queries return fixed values.
 */
package com.galsatix.movietrivia.free;

public abstract class MIDlet
{
    protected MIDlet(){}
    
    protected abstract void startApp()
        throws MIDletStateChangeException;
    
    protected abstract void pauseApp();
    
    protected abstract void destroyApp(boolean unconditional)
        throws MIDletStateChangeException;
    
    void notifyDestroyed(){
    	 MainActivity.activity.finish();
    }
    
    void notifyPaused(){
    	 System.out.println("notifyPaused");
    }
    
    void resumeRequest(){
    	System.out.println("resumeRequest");
    	BaseForm.repaintNextTick=true;
    }
    
    boolean platformRequest(String URL){ 
        return false; 
    } 

    int checkPermission(String permission)
    {
    	return 0;
    }

    String getAppProperty(String key)
    {
        return null;
    }
    
}
