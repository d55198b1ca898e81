/*
 * Emulates a record store API on top of Android app-private files. A store is opened by name and
 * its records are loaded into an in-memory table of byte arrays. They are edited there and written
 * back only by closeRecordStore. The file holds an int record count followed, for each record, by
 * an int length and that many bytes, read and written with Data streams. Record IDs are one-based
 * positions in the table, so deleting a record renumbers every record after it. The mode, version,
 * size-available and listener calls return fixed values, only print, or do nothing.
 */
package com.galsatix.movietrivia.free;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class RecordStore {
	public  static final int AUTHMODE_PRIVATE	=0;
	public  static final int AUTHMODE_ANY		=1;
	private String name;
    /**
     * Record payloads indexed by ID minus one; a new array replaces this one on every add or
     * delete instead of being resized.
     */
    private byte[][] records;	
	
    private RecordStore(String name){    	
    	this.name=name;
    	records=new byte[0][];
    	// Opens the app-private file with exactly this name; a missing file throws here, so the
    	// store starts empty.
    	try (FileInputStream fis = MainActivity.activity.openFileInput(name)) {
			DataInputStream is=new DataInputStream(fis);
			// The count is read before any record, so a truncated file fails midway; the store is
			// then left empty.
			records=new byte[is.readInt()][]; 
			for(int i=0;i<records.length;++i){	
				records[i]=new byte[is.readInt()];
				is.readFully(records[i]);				
			}  
			is.close();			
			fis.close();
		} catch (Exception e) {
			records=new byte[0][];
			e.printStackTrace();
		}    	    	
    }       

    /**
     * Store names map directly to file names, with no prefix or suffix added.
     */
    private static String getRMSname(String recordStoreName) {
		return recordStoreName;
	}	
    
    public static void deleteRecordStore(String recordStoreName) throws RecordStoreException, RecordStoreNotFoundException{
    	// deleteFile returns false when nothing was deleted, including when no such file exists,
    	// and that becomes a RecordStoreException.
    	if(!MainActivity.activity.deleteFile(getRMSname(recordStoreName))){			
			throw new RecordStoreException();
    	}    	
    }

    public static RecordStore openRecordStore(String recordStoreName,boolean createIfNecessary) throws RecordStoreException, RecordStoreFullException, RecordStoreNotFoundException{
    	String name=getRMSname(recordStoreName);
    	// With createIfNecessary false the name must exactly match an existing file by compareTo;
    	// with true nothing is created on disk until closeRecordStore writes the file.
    	if(!createIfNecessary){
    		String[] list=MainActivity.activity.fileList();
			int i=0;
			for(i=0;i<list.length;++i){
				if(name.compareTo(list[i])==0){
					 break;					 
				}
			}		
    		if(i>=list.length){
    			throw new RecordStoreNotFoundException();    	
    		}
    	}        
    	return new RecordStore(name);
    }
    
    /**
     * The auth mode and writable flag are ignored.
     */
    public static RecordStore openRecordStore(String recordStoreName,boolean createIfNecessary, int authmode, boolean writable) throws RecordStoreException, RecordStoreFullException, RecordStoreNotFoundException{
    	return RecordStore.openRecordStore(recordStoreName,createIfNecessary);
    }

    /**
     * Never creates a store; the full-store exception the delegate declares is rewrapped as
     * RecordStoreException.
     */
    public static RecordStore openRecordStore(String recordStoreName,String vendorName, String suiteName) throws RecordStoreException,RecordStoreNotFoundException{
    	try {
			return RecordStore.openRecordStore(recordStoreName, false);
		} catch (RecordStoreFullException e) {
			e.printStackTrace();
			throw new RecordStoreException();
		}
    }       
    
    public void setMode(int authmode, boolean writable) throws RecordStoreException{
    }
    
    public void closeRecordStore() throws RecordStoreNotOpenException, RecordStoreException{
    	// Rewrites the whole file in MODE_PRIVATE from the current table, so changes not followed
    	// by this call are lost; any I/O failure surfaces as RecordStoreException.
    	try (FileOutputStream fos = MainActivity.activity.openFileOutput(name, Context.MODE_PRIVATE)) {
			DataOutputStream os=new DataOutputStream(fos);          
			os.writeInt(records.length);
			for(int i=0;i<records.length;++i){
				os.writeInt(records[i].length);
				os.write(records[i]);				
			}  
			os.close();			
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
			throw new RecordStoreException();
		} 	    	
    }

    public static String[] listRecordStores(){    	
    	return MainActivity.activity.fileList(); 	    	
    }
    
    public String getName() throws RecordStoreNotOpenException{
    	return  name;
    }   
    
    public int getVersion() throws RecordStoreNotOpenException{
    	return 0;
    }
    
    public int getNumRecords() throws RecordStoreNotOpenException{
    	return records.length;
    }
    
    public int getSize() throws RecordStoreNotOpenException{
    	// Mirrors the file layout: 4 bytes for the count, plus a 4-byte length and the payload for
    	// each record, e.g. records of 3 and 5 bytes give 4+7+9=20.
    	int s=4;
    	for(int i=0;i<records.length;++i){
    		s+=records[i].length+4;
    	}
    	return s;
    }
    
    public int getSizeAvailable() throws RecordStoreNotOpenException{
    	System.out.println("Not implemented: getSizeAvailable");
    	return 0;
    }                           
        
    public long getLastModified() throws RecordStoreNotOpenException{
    	System.out.println("Not implemented: getLastModified");
    	return 0;
    }

    public void addRecordListener(RecordListener listener){
    	System.out.println("Not implemented: addRecordListener");
    }

    public void removeRecordListener(RecordListener listener){
    	System.out.println("Not implemented: removeRecordListener");
    }
    
    public int getNextRecordID() throws RecordStoreNotOpenException, RecordStoreException{
    	// Equals the ID that addRecord returns next, because IDs run contiguously from 1.
    	return records.length+1;
    }
    
    public int addRecord(byte[] data, int offset, int numBytes) throws RecordStoreNotOpenException, RecordStoreException, RecordStoreFullException{
    	// Copies numBytes from data, starting at offset, into a new trailing record; with 2
    	// existing records the new one gets ID 3.
    	byte[][] tmp = records;
    	records=new byte[tmp.length+1][];    	    	
    	System.arraycopy(tmp, 0, records, 0, tmp.length);
    	records[tmp.length]=new byte[numBytes];
    	System.arraycopy(data, offset, records[tmp.length], 0, numBytes);
    	return tmp.length+1;
    }
 
    public void deleteRecord(int recordId) throws RecordStoreNotOpenException, InvalidRecordIDException, RecordStoreException{
    	// Removes position recordId-1 and shifts the later records down: deleting ID 2 of IDs 1 to
    	// 3 makes the former ID 3 become ID 2.
    	int i=recordId-1;
    	byte[][] tmp = records;
    	records=new byte[tmp.length-1][];    	    	
    	System.arraycopy(tmp, 0, records, 0, i);
    	System.arraycopy(tmp, i+1, records, i, tmp.length-i-1);   
    }
   
    
    public int getRecordSize(int recordId) throws RecordStoreNotOpenException, InvalidRecordIDException, RecordStoreException{
    	return records[recordId-1].length;
    }
    
    public int getRecord(int recordId,byte[] buffer,int offset) throws RecordStoreNotOpenException, InvalidRecordIDException, RecordStoreException{    	
    	// buffer needs room for the whole record from offset; the return value is the number of
    	// bytes copied.
    	System.arraycopy(records[recordId-1], 0, buffer, offset, records[recordId-1].length);
    	return records[recordId-1].length;
    }
     
    public byte[] getRecord(int recordId) throws RecordStoreNotOpenException, InvalidRecordIDException, RecordStoreException{    	       	
    	// Returns a copy, so changing the result leaves the stored record unchanged.
    	byte[] tmp=new byte[records[recordId-1].length];
    	System.arraycopy(records[recordId-1], 0, tmp, 0, tmp.length);
    	return tmp;
    }
    
    public void setRecord(int recordId,byte[] newData,int offset,int numBytes) throws RecordStoreNotOpenException, InvalidRecordIDException, RecordStoreException, RecordStoreFullException{
    	// Replaces the record with a fresh copy of numBytes, so the record's length can change.
    	records[recordId-1]=new byte[numBytes];
    	System.arraycopy(newData, offset, records[recordId-1], 0, numBytes);    	
    }        
}
