/*
 * Plays sound resources through one shared MediaPlayer and remembers the last resource id played.
 * A repeat request for a sound that is still playing is ignored, and a request for a different
 * sound releases the old player first. Turning sound off stops playback, and any playback failure
 * releases the player.
 */
package com.galsatix.movietrivia.free;

import android.media.MediaPlayer;

public class Sounds {
	static  int lastSoundPlay;

	static MediaPlayer m_soundPlayer;
	static boolean m_bSoundPaused;
	static int m_SoundTimeout;

	public static void init(){		
	}		
	
	static void stop(){
		// While the game is paused, the player is kept rather than stopped or released.
		if(!Manager.paused && m_soundPlayer!=null){				
			try{ 
				m_soundPlayer.stop();
			}catch(Exception e){}			
			try{ 
				m_soundPlayer.reset(); 
				m_soundPlayer.release(); 
			}catch(Exception e){}
			m_soundPlayer=null;
		}
	}
	
	static boolean Sound_IsPlaying(int _index){				
		boolean res=false;
		try{
			if(lastSoundPlay==_index && m_soundPlayer!=null){
				res=m_soundPlayer.isPlaying();
			}
		}catch(Exception e){
		}

		return res;
	}
	
	public static void playSoundIner(int _index){		
		if(Manager.sound==0 || Manager.paused){
			stop();			return;
		}
		// An index of 0 means no sound.
		if (_index==0){			return ;		}
		try{
			if(m_soundPlayer == null || lastSoundPlay!=_index){
				stop();
			}
			if (m_soundPlayer == null) {
				// _index is passed directly to MediaPlayer.create as a raw resource id.
				m_soundPlayer = MediaPlayer.create(MainActivity.activity, _index);
			} else if(Sound_IsPlaying(lastSoundPlay)){
				return ;
			}					
			m_soundPlayer.start();
			lastSoundPlay=_index;			
		}catch(Throwable e){
			stop();
		}
	}
	
    static void vibrate(){
    	
    }
        
    public static void playSound(int _index){   
    	playSoundIner(_index); 
    }	
}
