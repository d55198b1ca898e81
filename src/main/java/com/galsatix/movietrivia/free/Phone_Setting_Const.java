/*
 * Groups int constants for dialog identifiers and sound-option values; as interface fields they
 * are implicitly public static final and inlined where used.
 */
package com.galsatix.movietrivia.free;

public interface Phone_Setting_Const {

    public static final int DIALOG_RESET = 51;
    public static final int DIALOG_NEW_GAME =53;

    public static final int DIALOG_POST =55;
    public static final int DIALOG_NO_POST = 56;
    public static final int DIALOG_END_GAME = 57;
    public static final int DIALOG_SOUND = 59;
///////////////////////////////////// SOUND /////////////////////
     public static final int OPTION_SOUND_ON_OFF = 50;
     public static final int SOUND_RANGE = 2;
     public static final int VIBRATION_RANGE = 0;
    public static final int COUNT = 50;
///////////////////////////////////// SOUND /////////////////////
    
}
