/*
 * Shows a loading screen while a background thread reads a reel's question data from a raw
 * resource, hands it to Loader.LoadQuestion, then switches to a completion tips form. The static
 * curThreads holds the thread that owns the load, and isRun throws a RuntimeException in any other
 * thread, so a load stops once ownership changes. Progress is shared through the static buffer and
 * size_need_read, which paint reads to size the bar.
 */
package com.galsatix.movietrivia.free;

import java.io.DataInputStream;
import java.io.InputStream;

public class NetLoader  extends BaseForm implements Runnable { 
	int commands;
	static Thread curThreads = null;
	static byte []buffer;
	static int size_need_read;
	static String tmp_Message;
	boolean starting;
	NetLoader(int com) {
		super(NET_FORM);
		commands = com;
		buffer = null;
		size_need_read = 100;
		Loader.reel_index = 0;
		if(SHOW_NET_MESSAGE) tmp_Message = "NetLoader "+com;		
	}
	
	static void isRun() {
		if(curThreads!=Thread.currentThread()) throw new RuntimeException();
	}
	
	static void loadBuf(InputStream dis) throws Exception {
		buffer = new byte[size_need_read];
		int Len = size_need_read;
    	// Reads in chunks until the count is met, checking ownership and repainting the bar on
    	// each pass.
    	while(size_need_read>0) {				
    		isRun();
			int i = dis.read(buffer, Len-size_need_read, size_need_read);
			size_need_read-=i; 
			repaintNow();
		}
	}
	
	void runs() {
		// The thread starts on the first frame only, and not while another load still owns
		// curThreads.
		if(!starting) {
			starting = true;
			if(curThreads==null) {
				if(SHOW_NET_MESSAGE) tmp_Message = "Start Thread";
				curThreads = new Thread( this );
				curThreads.start();
			}
		}
		super.runs();
		update();
	}
	
	public void paint() {
		setFont(mediumFont);
		BaseTextForm.fillBackGround();
		String text;
		if(commands==-1) text = Strings.getString(sString.str_Loading_False);
		else {
			text = Strings.getString(sString.str_Loading);
	        gfx.setColor(COLOR_BLACK);
	        gfx.drawRect(1, LOADING_Y + allFonts[mediumFont].getHeight(), GameConst.SCREEN_WIDTH - 3, 20);
	        if(buffer!=null) {
		        gfx.setColor(COLOR_PROGRESS);	   
		        int w;
		        // While reading, the bar fills in proportion to the bytes read, at least a
		        // quarter; with a 200-pixel span, half read gives 100. After reading, the extra
		        // PARCE_WIDTH fills by Loader.reel_index over COUNT_REEL_INDEX.
		        if(size_need_read==0) w = (GameConst.SCREEN_WIDTH-4-PARCE_WIDTH) + PARCE_WIDTH*Loader.reel_index/COUNT_REEL_INDEX;
		        else {
		        	w = ((GameConst.SCREEN_WIDTH-4-PARCE_WIDTH))*(buffer.length-size_need_read)/buffer.length;
		        	if(w<(GameConst.SCREEN_WIDTH-4-PARCE_WIDTH)/4) w = (GameConst.SCREEN_WIDTH-4-PARCE_WIDTH)/4;
		        }
		        gfx.fillRect(2,  LOADING_Y + allFonts[mediumFont].getHeight() + 1, w, 19);
	        }
		}
		gfx.setColor(BaseTextForm.isBlinkTime() ? COLOR_ITEM_SELECT : COLOR_ITEM);
		drawString(text, GameConst.SCREEN_WIDTH/2, (LOADING_Y), 65);
		if(SHOW_NET_MESSAGE) drawString(tmp_Message, 0, LOADING_Y-15, 68);  		
	}

	public void run() 	{
		try {
			s_func.log("Load Reel "+commands);			
			NetLoader.LoadReel(commands);
			BaseTextForm f = CreateTipsForm(-1, sString.str_Loading_Complete);
			f.prev = Manager.MainMenu;
			f.AllScreenTouch = true;
			setCurent(f);	
		} catch (Exception er) {
			// Only the owning thread reports failure; commands set to -1 makes paint show the
			// failure text.
			if(curThreads==Thread.currentThread()) {
				commands = -1;
	            s_func.log(er.toString());
	            s_func.ShowLog();
				update();
			}
		}
		curThreads = null;
	}	
	static void LoadReels(int reel) throws Exception {
		// Runs the load on the caller's thread by claiming ownership for it.
		curThreads=Thread.currentThread();
		LoadReel(reel);
		curThreads=null;
	}
	static void LoadReel(int reel) throws Exception {
		buffer = null;
	    // reel resources have consecutive ids
	    try (DataInputStream dis = Manager.getRes(R.raw.r1 - 1 + reel)) {
	    s_func.log("load buffer");
		// A two-byte length prefix, masked to 0–65535, sets how many bytes loadBuf reads.
		size_need_read = dis.readShort()&0x0000FFFF;
		loadBuf(dis);
	    }
		s_func.log("load buffer OK");		
		isRun();
    	Loader.LoadQuestion(buffer, reel);
	}		
}
