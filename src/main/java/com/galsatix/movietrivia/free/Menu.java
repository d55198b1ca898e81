/*
 * Builds the static table of menu contents. Each row, chosen by one of the six index constants,
 * lists string ids that Manager.OnCommand also handles as command ids. init must run before menus
 * is read, and MainActivity.activity must already be set, since the main menu row depends on its
 * fullVersion flag.
 */
package com.galsatix.movietrivia.free;

public class Menu
{

	public static void init()
	{
		menus = new int[MENU_COUNT][];
		// Only the locked version gets the Unlock entry, placed second after NewGame.
		if (MainActivity.activity.fullVersion)
		{
			/* Основое меню */
			menus[MAIN_MENU] = new int[]
					{
						sString.str_NewGame,
					sString.str_ChooseReel,
					sString.str_HighScores,
					sString.str_Options,
					sString.str_Instructions,
				sString.str_MoreGames,
					}
			;
		}
		else
		{
			/* Основое меню */
			menus[MAIN_MENU] = new int[]
					{
						sString.str_NewGame,
					sString.str_Unlock,
					sString.str_ChooseReel,
					sString.str_HighScores,
					sString.str_Options,
					sString.str_Instructions,
					sString.str_MoreGames
					}
			;
		}
		/* Меню Опций */
		menus[OPTION_MENU] = new int[]
		{
			sString.str_Sound,
			sString.str_ResetScoresH,
			sString.str_CreditsH,
			sString.str_About
		};
		/* Меню загрузки вопросов */
		menus[REEL_MENU] = new int[]
				{
					sString.str_Reel_1,
				sString.str_Reel_2,
				sString.str_Reel_3,
		sString.str_Reel_4,
		sString.str_Bonus_Reel
		}
		;
		/* Меню выбора типа игры */
		menus[GAME_TYPE_MENU] = new int[]
		{
			sString.str_Single,
					sString.str_Hot
		};
		/* Меню паузы */
		menus[PAUSE_MENU] = new int[]
		{
			sString.str_Continue,
					sString.str_Options,
					sString.str_Instructions,
				sString.str_MainMenu
		};
		/* Меню обзора */
		menus[REVIEW_MENU] = new int[]
		{
			sString.str_Review,
					sString.str_Review_Later,
					sString.str_Review_No
		};
	}
	/**
	 * MENU_COUNT must stay one more than the largest index constant, or the row stores in init go
	 * out of bounds.
	 */
	static final int MENU_COUNT = 6;
	/* Main Menu */
	static final int MAIN_MENU = 0;
	/* Option Menu */
	static final int OPTION_MENU = 1;
	/* Question Loader Menu */
	static final int REEL_MENU = 2;
	/* Playes Menu Single or HotSeat */
	static final int GAME_TYPE_MENU = 3;
	/* Pouse Menu */
	static final int PAUSE_MENU = 4;
	/* Reviw menu */
	static final int REVIEW_MENU = 5;
	static int[][] menus;
}
