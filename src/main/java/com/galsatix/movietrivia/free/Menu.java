package com.galsatix.movietrivia.free;

public class Menu
{

	public static void init()
	{
		// Each entry is a list of command IDs, handled by Manager.OnCommand in the order shown.
		menus = new int[MENU_COUNT][];
		if (MainActivity.activity.fullVersion)
		{
			/* Основое меню */
			menus[MAIN_MENU] = new int[]
					{
						14,
					17,
					18,
					15,
					16,
				72,
					}
			;
		}
		else
		{
			/* Основое меню */
			menus[MAIN_MENU] = new int[]
					{
						14,
					77,
					17,
					18,
					15,
					16,
					72
					}
			;
		}
		/* Меню Опций */
		menus[OPTION_MENU] = new int[]
		{
			19,
			21,
			22,
			23
		};
		/* Меню загрузки вопросов */
		menus[REEL_MENU] = new int[]
				{
					24,
				25,
				26,
		27,
		28
		}
		;
		/* Меню выбора типа игры */
		menus[GAME_TYPE_MENU] = new int[]
		{
			33,
					34
		};
		/* Меню паузы */
		menus[PAUSE_MENU] = new int[]
		{
			13,
					15,
					16,
				10
		};
		/* Меню обзора */
		menus[REVIEW_MENU] = new int[]
		{
			74,
					76,
					75
		};
	}
	/**
	 * Must stay larger than every menu index below, because the indices address the menus array.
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
