/*
 * Splash form that runs startup in steps while painting intro images, then hands off to
 * Manager.Start once loading is done and the intro has shown long enough. Each runs call performs
 * one step of the init switch and advances step. The same class loads and saves settings, high
 * scores and question order as single-record RecordStore entries through LoadRms and SaveRms.
 * LoadQuestion parses a question buffer into the shared Manager arrays.
 */
package com.galsatix.movietrivia.free;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Loader  extends BaseForm
{   
	static final int UseMem=0; //0 - RecordStore , 1 - fildes, 2- embeded
	int index;
	
	/**
	 * Block of questions last reported while parsing; LoadQuestion repaints only when the index
	 * crosses into a new COUNT_REEL_INDEX_STEP block.
	 */
	static int reel_index=0;
	Loader(){
		super(LOADER_FORM);
		runs();
	}
	int introIndex;
    boolean init=false;

	boolean drawn=false;
	
    public void paint() 
    {
    	gfx.setColor(COLOR_WHITE);
		gfx.fillRect(0, 0, GameConst.SCREEN_WIDTH, GameConst.SCREEN_HEIGHT);
		
		// Set on the first paint only; runs measures both the intro frame and the hand-off delay
		// from this moment.
		if(introTime==0)introTime=System.currentTimeMillis();
		gfx.drawImageFullScreen(Images.get(introIndex));

		drawn=true;
    }

    /**
     * Returns null when the store is missing, empty or unreadable, so callers must check before
     * reading.
     */
    static DataInputStream getRecord(String name){
    	byte[] buf=LoadRms(name);
    	
    	return buf==null?null:new DataInputStream(new ByteArrayInputStream(buf));
    }
   

    
	/**
	 * The buffer holds a short count n, then n rating bytes, then n UTF strings. Any exception is
	 * only printed, so on bad input Manager may keep cleared arrays.
	 */
	static void LoadQuestion(byte[] buf, int command) throws Exception{
		
		try {
			DataInputStream dis=new DataInputStream(new ByteArrayInputStream(buf));
			// Drops the old arrays before the new ones are allocated, so both sets are never held
			// at once.
			if(small_memory){
				Manager.currentReel=0;
				Manager.QuestionsRang=null;
				Manager.QuestionsString=null;
				Manager.QuestionsOrder=null;
				System.gc();
			}
			
			int size=dis.readShort();
			byte[] rat= new byte[size];
			dis.readFully(rat);
			
			String ques[]=new String[size];
			for(int i=0; i<size;i++){
				// With a step of 10, for example, questions 0 to 9 map to block 0 and question 10
				// moves to block 1, which triggers one repaint.
				int j=i/COUNT_REEL_INDEX_STEP;
				if(reel_index!=j){
					NetLoader.isRun();
					reel_index=j;
					repaintNow();
				}
				ques[i]=dis.readUTF();
			}

			Manager.QuestionsRang=rat;
			Manager.QuestionsString=ques;
			
			// Loading a different reel discards the order so OrderQuestions rebuilds it; reloading
			// the same reel keeps the order restored from storage.
			if(command!=Manager.currentReel){
				Manager.currentReel=command;
				Manager.QuestionsOrder=null;
			}
			
			
			if(Manager.QuestionsOrder==null)Manager.OrderQuestions();
		} catch (Exception e) {System.out.println(e.toString());
		}
	}
	
    
     long introTime=0;
     int step=0;
    
    void runs()	 {
    	try {
    		// intro frame chosen from the seconds elapsed since the intro was first drawn
    		int i;
    		if(introTime==0){
    			i=R.drawable.intro_1;
    		}else{
    			// Advances three frames per second; after 2 seconds the frame is IMAGE_INTRO_FIRST
    			// + 6.
    			i=(int)((System.currentTimeMillis()-introTime)/1000)*3+Constants.IMAGE_INTRO_FIRST;
    		}
    		
    		// Past the last intro frame the index falls back to intro_1.
    		introIndex=(i>Constants.IMAGE_INTRO_LAST)?R.drawable.intro_1:i;
    		
    		if(!init){
    			// Order matters: case 3 sets currentReel, which case 5 then loads, and case 4
    			// restores the saved order before that load.
    			switch(step){
    			case 0: Strings.init();break;
    			case 1:Sounds.init();break;
    			case 2:
    				DataInputStream dis=getRecord(HighScoresRecord);//Load HighScrores
					// The layout matches saveScores. If a read fails partway, PlayerNames may
					// already be updated while lNames and lScores keep their old values.
					if(dis==null) HighScrores.empty();else try {
						HighScrores.PlayerNames=dis.readUTF();
						String[] Names= new String[HIGHSCORES_SIZE];
						int[] Scores = new int[HIGHSCORES_SIZE];
						for (int i2 = 0; i2 < Names.length; i2++) {
							Names[i2] = dis.readUTF();
							Scores[i2] = dis.readInt();
						}
						HighScrores.lNames = Names;
						HighScrores.lScores = Scores;
						dis.close();
					} catch (Exception e) {}break;
    			case 3:loadTypes();break;
    			case 4:Manager.QuestionsOrder=LoadRms(QuestionOrder);break;
    			case 5:NetLoader.LoadReels(Manager.currentReel);break;
    			case 6:Menu.init();break;
    			case 7:
    				Manager.CreateForms();break;
    			// Once init is true, later calls only wait for the hand-off.
    			case 8:Images.load_all();init=true;break;
    			}
    			step++;
    			repaintNow();
    		}else{
				// Counts the whole INTRO_TIME_SHOW periods since the first paint, so the hand-off
				// needs at least one full period and one completed paint.
				long currentTime=(System.currentTimeMillis()-introTime)/Constants.INTRO_TIME_SHOW;
    			if(drawn && currentTime>0) {
					Manager.Start();
					return;
				}
				paused(50);
    		}
    		repaintNow();
		} catch (Exception e) {System.out.println(e.toString()); s_func.TRACE("Loader "+index,e); }
    }
    
    
    
	/**
	 * Reads the byte layout written by saveTypes. When no record exists, it defaults to no current
	 * question and reel 1.
	 */
	static void loadTypes() throws Exception{
		 DataInputStream in=getRecord(Settings);
		 if(in==null){
			Manager.idQuestion=-1;
			Manager.currentReel=1;
		}else{
			Manager.idQuestion=in.read();
			// idQuestion is stored with write, which keeps one byte, so -1 comes back as 255.
			if(Manager.idQuestion==255)Manager.idQuestion=-1;
			
			Manager.UID=in.readLong();
			Manager.countStarted=in.read();
			Manager.currentReel=in.read();
			// A reel of 0 or less, including -1 from reading past the end of a short record,
			// resets all loaded values to defaults.
			if(Manager.currentReel<=0){
				Manager.idQuestion=-1;
				Manager.currentReel=1;
				Manager.UID=0;
				Manager.countStarted=0;
			}else{
				Manager.bonus_Reel_open=in.read();  
				Manager.sound=in.read();
				if(Manager.countStarted<MAX_STARTED)Manager.countStarted++;
				// A record lacking these trailing fields leaves PlayCount and ReviewNever
				// unchanged.
				try {
					Manager.PlayCount=in.readInt();

					Manager.ReviewNever=in.readBoolean();
					 
				} catch (Exception e) {
				}
		}
		 }
	}
	
	static void saveTypes(){
		try {
			// Skips saving while currentReel is 0, a value LoadQuestion sets under small_memory
			// and loadTypes rejects as invalid.
			if(Manager.currentReel==0) return;
			ByteArrayOutputStream baos =new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            // write keeps only the low 8 bits, so these four fields must lie in 0 to 255, with -1
            // stored as 255.
            dos.write(Manager.idQuestion);
            dos.writeLong(Manager.UID);
            dos.write(Manager.countStarted);
            dos.write(Manager.currentReel);
            dos.write(Manager.bonus_Reel_open);
            dos.write(Manager.sound);
            dos.writeInt(Manager.PlayCount);
            dos.writeBoolean(Manager.ReviewNever);
			SaveRms(baos.toByteArray(), Settings);
		} catch (IOException e) {
		}
	}
	
	static void saveOrder(){
		SaveRms(Manager.QuestionsOrder, QuestionOrder);
	}
	
	static void saveScores(){
		try {			
			if(HighScrores.PlayerNames==null) return;
			ByteArrayOutputStream baos =new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            

			dos.writeUTF(HighScrores.PlayerNames);
			for (int i = 0; i < HighScrores.lNames.length; i++) {
				dos.writeUTF(HighScrores.lNames[i]);
				dos.writeInt(HighScrores.lScores[i]);
			}
			
			SaveRms(baos.toByteArray(), HighScoresRecord);
			dos.close();
		} catch (Exception e) {}
	}
	
	/**
	 * Writes free_mem zero bytes to a test record; any failure is silently ignored.
	 */
	static void CheckMem(int free_mem){
		try {
			
			SaveRms(new byte[free_mem], str_test_mem);
			System.gc();
		} catch (Exception e) {
		}
	}
	


	
	/**
	 * Reads the record whose ID is getNextRecordID() - 1, which is the newest record. A missing
	 * store or any failure gives null.
	 */
	public static byte[] LoadRms(String name){
		byte[] buf=null;
		try {
			RecordStore record;

			
				record = RecordStore.openRecordStore(name, false); 
				if (record.getNumRecords() > 0) {   
			        buf = record.getRecord(record.getNextRecordID()-1); 
			    }
				record.closeRecordStore();
			
		} catch (Exception e) {buf=null;}
		
		return buf;
	}
	
	
	/**
	 * Each store holds one record, overwritten in place, and the store is created if absent. A
	 * null buffer or any storage error is ignored.
	 */
	public static void SaveRms(byte[] buf, String name){
		try {
			RecordStore record = RecordStore.openRecordStore(name, true); //atidarom arba sukuriam record
		    if (record.getNumRecords() > 0)
		        record.setRecord(record.getNextRecordID()-1, buf, 0, buf.length); 
		    else
		        record.addRecord(buf, 0, buf.length);

		    record.closeRecordStore();
		} catch (Exception e) {}
	}
	
}
