/*
 * Holds the screen layout as static constants for an 800 by 1280 canvas, built from sprite heights
 * in Constants. The screen runs top to bottom as a top bar, an image header, and a question text
 * area down to the bottom bar. Most values derive from earlier ones, so declaration order matters.
 */
package com.galsatix.movietrivia.free;

public class GameConst {
	static int SCREEN_WIDTH = 800;
	static int SCREEN_HEIGHT = 1280;
	
	static int DATA_SCORE = 0;
	static int DATA_STAR = 1;
	static int DATA_COUNT = 2;

	static int SPR_BACK_TOP_HEIGHT = Constants.SPR_BACK_TOP_HEIGHT;
	static int SPR_BACK_BOTTOM_HEIGHT = Constants.SPR_BACK_BOTTOM_HEIGHT;
	
	static int HEADER_HEIGHT = SPR_BACK_TOP_HEIGHT;
	static int GAME_HEIGHT = SCREEN_HEIGHT - Constants.SPR_BACK_BOTTOM_HEIGHT;
	
	static int BUTTON_DY = 30;
	/**
	 * 1280 - 30 gives 1250.
	 */
	static int BUTTON_Y = SCREEN_HEIGHT - BUTTON_DY;

	static int QUESTION_TOP = 0;
	static int QUESTION_HEIGHT = Constants.SPR_BACK_TOP_HEIGHT;
	static int QUESTION_IMAGE_TOP = QUESTION_TOP + QUESTION_HEIGHT;
	static int QUESTION_IMAGE_HEIGHT = Constants.IMAGE_HEADER_HEIGHT;
	static int QUESTION_TEXT_TOP = QUESTION_IMAGE_TOP + QUESTION_IMAGE_HEIGHT;
	static int QUESTION_TEXT_BOTTOM = SCREEN_HEIGHT - Constants.SPR_BACK_BOTTOM_HEIGHT;
	static int QUESTION_TEXT_HEIGHT = QUESTION_TEXT_BOTTOM - QUESTION_TEXT_TOP;
	static int QUESTION_TEXT_WIDTH = SCREEN_WIDTH - 4;
	static int ANSWER_WIDTH = SCREEN_WIDTH - Phone_Setting.ANSWER_ICON_WIDTH;
	
	/**
	 * True when the top sprite has no height.
	 */
	static boolean HIDE_HEADER = (QUESTION_HEIGHT == 0);

	/**
	 * 20 for a 34-pixel image header, 8 for any other height.
	 */
	int SCORE_TO_FILL_H = Constants.IMAGE_HEADER_HEIGHT == 34 ? 20 : 8;
	
	/**
	 * Centres the star sprite vertically within the image header band.
	 */
	static int STAR_OFFSET = (QUESTION_IMAGE_HEIGHT - Constants.SPR_STAR_HEIGHT)/2;
	static int STAR_Y = QUESTION_IMAGE_TOP + STAR_OFFSET;

	static int OFFSET_PROGRESS = 5;
	/**
	 * With an offset of 5, the frame starts at x 4, the bar rectangle at 9, and the bar is 10
	 * narrower than the progress image.
	 */
	static int PROGRESS_X = OFFSET_PROGRESS - 1;
	static int PROGRESS_RECT_X = PROGRESS_X + OFFSET_PROGRESS;
	static int PROGRESS_WIDTH = Constants.IMAGE_PROGRESS_WIDTH - OFFSET_PROGRESS * 2;

	static int SCORE_RECT_Y = (QUESTION_IMAGE_HEIGHT - Constants.IMAGE_PROGRESS_HEIGHT)/2;
	static int SCORE_TO_FILL_OFFSET = (Constants.IMAGE_HEADER_HEIGHT == 34 ? 7 
			: (Constants.IMAGE_HEADER_HEIGHT == 20 ? 5 : 4));
	static int SCORE_TO_FILL_Y = QUESTION_IMAGE_TOP + SCORE_TO_FILL_OFFSET;

}
