/*
 * Integer constants: three language ids, plus indices of localized strings that are used with
 * Strings.getString and as command and form-text ids, as TextBox does with str_Player and
 * str_Next.
 */
package com.galsatix.movietrivia.free;

public interface sString {

	 int LANG_ID = 1;
	 int LANG_EN = 2;
	 int LANG_RU = 3;

	 /**
	  * The index values are not contiguous; 37 and 71 are skipped.
	  */
	 int COUNT_STRING = 71;

	 /**
	  * An index also names a bit for s_func.splitString(long): (1L << str_Yes) | (1L << str_NO)
	  * yields the Yes and No strings in index order. Only indices below 63 can be chosen that way,
	  * because that loop stops once flags is not positive.
	  */
	 int str_Select = 0;
	 int str_Yes = 1;
	 int str_OK = 2;
	 int str_Next = 3;
	 int str_Done = 4;
	 int str_Send = 5;
	 int str_NO = 6;
	 int str_Back = 7;
	 int str_Pause = 8;
	 int str_Exit = 9;
	 int str_MainMenu = 10;
	 int str_MainMenuHeader = 11;
	 int str_PauseMenuHeader = 12;
	 int str_Continue = 13;
	 int str_NewGame = 14;
	 int str_Options = 15;
	 int str_Instructions = 16;
	 int str_ChooseReel = 17;
	 int str_HighScores = 18;
	 int str_Sound = 19;
	 int str_Vibration = 20;
	 int str_ResetScoresH = 21;
	 int str_CreditsH = 22;
	 int str_About = 23;
	 int str_Reel_1 = 24;
	 int str_Reel_2 = 25;
	 int str_Reel_3 = 26;
	 int str_Reel_4 = 27;
	 int str_Bonus_Reel = 28;
	 int str_More_Question1 = 29;
	 int str_More_Question2 = 30;
	 int str_OFF = 31;
	 int str_ON = 32;
	 int str_Single = 33;
	 int str_Hot = 34;
	 int str_NewGameHeader = 35;
	 int str_Personal = 36;
	 int str_Saving = 38;
	 int str_EnableSound = 39;
	 int str_EndGame = 40;
	 int str_ExitGame = 41;
	 int str_ResetScores = 42;
	 int str_Credits = 43;
	 int str_GAME_OVER_MENU = 44;
	 int str_Player = 45;
	 int str_1s = 46;
	 int str_3s = 47;
	 int str_turn = 48;
	 int str_tpo = 49;
	 int str_DRAW = 50;
	 int str_WINS = 51;
	 int str_PLAY_AGAIN = 52;
	 int str_GAME_OVER = 53;
	 int str_Perfect = 54;
	 int str_Congratulations = 55;
	 int str_Replay = 56;
	 int str_Loading = 57;
	 int str_Loading_Complete = 58;
	 int str_Loading_False = 59;
	 int str_Final_Question = 60;
	 int str_Bonus_Question = 61;
	 int str_QuestionNumber = 62;
	 int StartingFormText = 63;
	 int str_PostScore = 64;
	 int str_TextBoxHeader = 65;
	 int str_TextBox = 66;
	 int str_UnlockBonusReel = 67;

	 int str_Yuo_IS_BEST = 68;
	 int str_Help = 69;
	 int str_AboutText = 70;
	 int str_MoreGames = 72;
	 int str_Review_Text = 73;
	 int str_Review = 74;
	 int str_Review_No = 75;
	 int str_Review_Later = 76;
	 
	 int str_Unlock = 77;

}
