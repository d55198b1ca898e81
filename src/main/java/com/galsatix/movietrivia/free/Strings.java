/*
 * Holds the game's text table, loaded from a raw resource as a short count followed by that many
 * UTF strings. The app's version name is then substituted into the about text. Lookups by index
 * return fixed English text for a few IDs and otherwise the table entry. Failures while loading or
 * looking up are swallowed.
 */
package com.galsatix.movietrivia.free;

import java.io.DataInputStream;

public class Strings {
	static String[] myStrings;

	static void init(){		
		DataInputStream is;		
		// Any exception is swallowed, so a failed load can leave the table null or with null
		// entries.
		try {
			is = Manager.getRes(R.raw.utf);
			myStrings=new String[is.readShort()];
			for(int i=0;i<myStrings.length;++i){							
				myStrings[i]=is.readUTF();
			}
			is.close();
			
			String version = MainActivity.activity.getPackageManager().getPackageInfo(MainActivity.activity.getPackageName(), 0).versionName;
						
			// Replaces the first "<1>" in the about text with the app's version name.
			insertString(sString.str_AboutText, "<1>", version); 
		} catch (Exception e) {
		}	
	}		
	
	static void insertString(int strIndex,String subChar,String addString) {
		String str=myStrings[strIndex];
		int i=str.indexOf(subChar);		
		// subChar has to occur in the string; only its first occurrence is replaced.
		str=str.substring(0, i) + addString + str.substring(i + subChar.length());		
		myStrings[strIndex]=str;
	} 
	
	// decodes "#XXXX" hex char codes; "##" yields a literal '#'
	static String parsePrice(String str){
		String HEX="0123456789ABCDEF"; 
		StringBuffer sb=new StringBuffer(); 
		
		boolean is_code=false;
		int cchar=0; 
		int val=0; 
		for(int i=0;i<str.length();++i){ 
			char sym=str.charAt(i); 
			if(is_code){ 
				if(sym=='#'){ 
					sb.append('#'); 
					is_code=false; 
				}else{ 
					// Each code reads exactly four digits, highest first: "#0041" gives 4*0x10+1 =
					// 65, which is 'A'. A character outside uppercase 0-F adds nothing but still
					// uses up a place.
					int num=HEX.indexOf(sym); 
					if(num>0){ 
						cchar+=num*val; 
					} 
					val>>=4; 
					if(val==0){ 
						sb.append((char)cchar); 
						is_code=false; 
					} 
				} 										
			}else{ 
				if(sym=='#'){ 
					is_code=true; 
					cchar=0; 
					val=0x1000; 
				}else{ 
					sb.append(sym); 
				} 										
			} 										
		}
		return sb.toString();
	}	
			
	static String getString(String str){		
		return str;
	}
	
	static String getString(int s){			
		// An index out of range, or a table that never loaded, is caught and leaves this empty
		// string.
		String text="";		
		try{
			if(s==sString.str_MoreGames)
				text="More Games";
			else if(s==sString.str_Review_Text)
				text="Are you enjoying Movie Trivia? Please take a moment to leave a review on Google Play!";
			else if(s==sString.str_Review)
				text="Leave Review";
			else if(s==sString.str_Review_No)
				text="No Thanks";
			else if(s==sString.str_Review_Later)
				text="Later";			
			else if(s==sString.str_Unlock)
				text="Unlock Game";
			else
				text=myStrings[s];			
		}catch(Exception e){}		
		return text ;
	}	
}
