/*
 * Holds the game's tunable settings as plain int, boolean and String fields: counts and timings,
 * colors as 0xRRGGBB values, screen layout coordinates derived from GameConst and Constants sizes,
 * short string keys and audio MIME types. Static fields are initialized once, top to bottom, when
 * the class is first used. Each derived value is therefore computed from the fields above it at
 * that moment and does not follow later assignments.
 */
package com.galsatix.movietrivia.free;

public class Phone_Setting {

/**
 * The only final field here; every other static field can be reassigned at run time.
 */
static final int MENU_OFFSET = 10;
static int 
SOFT_LEFT = 0		;
static int 
SOFT_RIGHT	    =	1	;

//NUMBER
static int 
COUNT_REEL      =	5	;
static int 
COUNT_VIEW_STAR =	4	;
static int 
TIME_ON_QUESTION=   15*1000	;
static int 
MIN_SCORE     	=	100	;
/**
 * QuestionForm titles question number COUNT_QUESTION as the final question and COUNT_QUESTION + 1
 * as the bonus question.
 */
static int 
COUNT_QUESTION     =	8	;  

static int 
COUNT_STAR_TO_BONUS =  5   ;

//COLOR

// [ <COLORS>

static int COLOR_BLACK		= 				0x000000;
static int COLOR_WHITE		= 				0xffffff;
static int COLOR_ORANGE  	= 				0xff8000;
static int COLOR_RED     	= 				0xff0000;
static int COLOR_GREEN   	= 				0x00ff00;
static int COLOR_LIGHT_BLUE  =   			0x9FCFFF;
static int COLOR_BRIGHT_GREEN =   			0x00ff00;
static int COLOR_GRAY		= 				0x505050;

static int COLOR_HEADER = 0x990000;

static int COLOR_BACK_GROUND= 0x6699FF;
static int COLOR_BACK_GROUND2= 0x93B6FF;
static int COLOR_BACK_GROUND3= 0x4477FF;

static int COLOR_ITEM_SELECT= 0xffffcc;

/**
 * Aliases like this copy the other field's value at class initialization, so reassigning
 * COLOR_ITEM_SELECT later leaves them unchanged.
 */
static int COLOR_ITEM_BLINKS = COLOR_ITEM_SELECT;

static int COLOR_ANSWER_FALSE= COLOR_RED;
static int COLOR_ANSWER_TRUE=  COLOR_GREEN;
static int COLOR_ANSWER_YELOW=  0xCCBB69;

static int COLOR_ITEM = COLOR_ITEM_SELECT;

static int 
COLOR_RECT 		    = 		COLOR_BLACK;

static int 
COLOR_PROGRESS = 0xffff00;
static int 
COLOR_ARROWS = COLOR_ORANGE;

static int 
COLOR_IN_FUSION = 0x808080;


static int COLOR_PROGRESS_FRAME = 0x0842AD;
static int PROGRESS_X_FRAME = 5;
static int PROGRESS_HEIGHT_FRAME = 15;
/**
 * The progress frame spans the screen minus PROGRESS_X_FRAME on each side (width SCREEN_WIDTH -
 * 10) and ends at the bottom of the game area (y = GAME_HEIGHT - 15).
 */
static int PROGRESS_WIDTH_FRAME =  GameConst.SCREEN_WIDTH - PROGRESS_X_FRAME*2;
static int PROGRESS_Y_FRAME = GameConst.GAME_HEIGHT - PROGRESS_HEIGHT_FRAME;

//====

static int COLOR_PROGRESS_LEFT  = COLOR_RED;
static int COLOR_PROGRESS_RIGHT = COLOR_BLACK;
static int COLOR_PROGRESS_TEXT_LEFT = COLOR_WHITE;
static int COLOR_PROGRESS_TEXT_RIGHT = COLOR_WHITE;

static int FRAME_WIDTH = 2;

/**
 * The inner bar is inset FRAME_WIDTH from the frame horizontally: x = 7, width = SCREEN_WIDTH -
 * 14, height 13, and it shares the frame's top y.
 */
static int PROGRESS_X_RECT =PROGRESS_X_FRAME + FRAME_WIDTH;
static int PROGRESS_Y_RECT = PROGRESS_Y_FRAME;
static int PROGRESS_WIDTH_RECT=GameConst.SCREEN_WIDTH - PROGRESS_X_RECT * 2;
static int PROGRESS_HEIGHT_RECT = PROGRESS_HEIGHT_FRAME - FRAME_WIDTH;

static int PROGRESS_STRING_X = PROGRESS_X_RECT+3;
static int PROGRESS_TEXT_Y = PROGRESS_Y_RECT + 1;

// ] </COLORS>

boolean START_APP_FREE_TIME = false;
int SHOWING_NUMBERS = 1000;
int COLOR_NUMBERS1 = COLOR_BACK_GROUND2;
int COLOR_NUMBERS2 = COLOR_BACK_GROUND;

// [ <SIZE>

static int TIME_TO_KEY_PRESS=300;

static int HEADER_TOP=10;


static int ITEM_HEIGHT = Constants.ITEM_HEIGHT;

static int STAR_WIDTH =   75;
/**
 * Centers COUNT_VIEW_STAR stars of STAR_WIDTH across the screen. Since 4 * 75 = 300, a 320-wide
 * screen gives (320 - 300) / 2 = 10, and a screen narrower than 300 gives a negative offset.
 */
static int TOP_OFFSET    = (GameConst.SCREEN_WIDTH - STAR_WIDTH * COUNT_VIEW_STAR)/2;

static int STAR_X =  TOP_OFFSET + STAR_WIDTH/3;

static int Score_Offset = 35;
static int SCORE_X = GameConst.SCREEN_WIDTH - Score_Offset; // Score draw Right from pos

static int ANSWER_ICON_HEIGHT = Constants.IMAGE_ICON_HEIGHT ;
static int ANSWER_ICON_WIDTH = Constants.IMAGE_ICON_WIDTH;
static int ANSWER_TEXT_LEFT = ANSWER_ICON_WIDTH + 1;
static int ICON_TO_BOTTOM = ANSWER_ICON_HEIGHT/2;
static int ICON_WIDTH_2= ANSWER_ICON_WIDTH/2;
static int ICON_TEXT_BOTTOM = ICON_TO_BOTTOM + 2;
static int LOADING_Y = GameConst.GAME_HEIGHT/2 - ITEM_HEIGHT;

static int STARTING_COUNT_POPCORN = 30;

static int COUNT_POPCORN_FIRE =  2;

static int POPCORN_WIDTH = GameConst.SCREEN_WIDTH-23;
static int POPCORN_HEIGHT = GameConst.GAME_HEIGHT - 26 + 2;
static int POPCORN_LAST_HEIGHT = GameConst.GAME_HEIGHT;


static int POPCORN_SPEED = 10;
/**
 * Integer division: a 240-wide screen gives 10000 / 240 = 41.
 */
static int STAR_SPEED = 10000/GameConst.SCREEN_WIDTH; 

static int MAX_STARTED = 5;

static int BONUS_STAR_COUNT = 25;

static int STARS_Y = GameConst.HEADER_HEIGHT + 10;
static int STARS_WIDTH = GameConst.SCREEN_WIDTH;
static int STARS_HEIGHT = GameConst.GAME_HEIGHT - STARS_Y;

static int composingInterval = 1000;

static int OFFSET_TEXT = 5;

static int MAX_PLAYER_NAME = 8;

static int MAX_SIZE = 30;

static int PARCE_WIDTH = GameConst.SCREEN_WIDTH/4;

// ] </SIZE>

// [ <STRING>
static String HighScoresRecord = "high";
static String Settings = "set";
static String QuestionOrder = "order";
static String str_test_mem = "test";

// ] </STRING>

static int COUNT_REEL_INDEX = 5;
/**
 * 250 / 5 = 50; COUNT_REEL_INDEX must stay nonzero or class initialization fails with
 * ArithmeticException.
 */
static int COUNT_REEL_INDEX_STEP = 250/COUNT_REEL_INDEX;

static int CHECK_MEMORY = 0;

static boolean small_memory = false;


// [ <Highscores>
static int HIGHSCORES_SIZE = 5;
static int HIGHSCORES_TOP = 5000;

static int HIGHSCORES_DEC = 1000;
// ] </Highscores>

static int ITEM_HEIGHT_2 = ANSWER_ICON_HEIGHT > ITEM_HEIGHT ? ANSWER_ICON_HEIGHT : ITEM_HEIGHT;

static int SPEED_CONFETI = 10; 
static int MAX_ANGLE_CONFETY = 4;
static int MAX_ANGLE_CONFETY_1 = MAX_ANGLE_CONFETY - 1;
static int MAX_ANGLE_CONFETY_2 =  MAX_ANGLE_CONFETY_1 * 2;

static int HIEGH = 5;
/**
 * Integer division: 5 / 4 = 1.
 */
static int WIDTH = HIEGH / MAX_ANGLE_CONFETY;

static int COLOR_RELECT = 0x60;

/**
 * Negative whenever HEADER_HEIGHT + ITEM_HEIGHT is below GAME_HEIGHT, e.g. 30 + 20 - 300 = -250.
 */
static int CREDITS_UP_Y =  GameConst.HEADER_HEIGHT + ITEM_HEIGHT - GameConst.GAME_HEIGHT;
static int CREDITS_FREE = ITEM_HEIGHT/3;
static int CREDITS_DOWN = ITEM_HEIGHT;
static int CREDITS_UP = -CREDITS_DOWN;

static int CREDIT_PAUSED = 50;



static String MIMETypeQCP = "audio/vnd.qcelp";
static String MIMETypeMIDI = "audio/midi";

/**
 * Defaults to the QCELP type; assigning MIMETypeMIDI here selects MIDI instead.
 */
static String MIMEType = MIMETypeQCP;


static int DEF_PAUSED_TIME = 50;

static String SoundFolder = "resource:";

// [ <ARRAWS>
/**+++++++++++++++++++++++++++++++++++++ ARRAWS *************/
static int
ARRAWS_H  = 7     ;
static int
ARRAWS_X  = 0     ;
static int
ARRAWS_W  = 2     ;
	// ] </ARRAWS>

static int BLINK_TIME = ((DEF_PAUSED_TIME/2+500))/DEF_PAUSED_TIME * DEF_PAUSED_TIME;

/**
 * Counts whole 32-pixel cells on the screen, e.g. 320 / 32 * (240 / 32) = 10 * 7 = 70.
 */
static int MAX_POPCORN = GameConst.SCREEN_HEIGHT/32*(GameConst.SCREEN_WIDTH/32);

static int REEL_HEIGHT = ITEM_HEIGHT;

static int OFFSET_HEIGH_SCORES_NAMES = 0;


/**
 * Leaves room for the arrows on both sides: (7 * 3 + 2 + 0) * 2 = 46, so the header width is
 * SCREEN_WIDTH - 46.
 */
static int WIDTH_HEADER = GameConst.SCREEN_WIDTH - (ARRAWS_H*3 + ARRAWS_W + ARRAWS_X) * 2;

static boolean dynamic_form = false;

static int LAST_LINE = 0;

static int CONFETI_TIME_OUT = 50; 

static int FAST_PHONE_SLEEP = 20;


static boolean CHECK_QUESTION = true;

static int PROGRES_MENU_X_ITEM = Constants.PROGRES_MENU_X_ITEM;
static int PROGRES_MENU_X = PROGRES_MENU_X_ITEM - 4;
static int PROGRES_MENU_Y       =        GameConst.HEADER_HEIGHT;
static int PROGRES_MENU_H       =        GameConst.GAME_HEIGHT - PROGRES_MENU_Y;

/**
 * Relative to PROGRES_MENU_X_ITEM, LEFT2 is -1, RIGHT is +2 and LEFT is -4, which is the same as
 * PROGRES_MENU_X.
 */
static int PROGRES_MENU_LEFT2   =        PROGRES_MENU_X_ITEM - 1;
static int PROGRES_MENU_RIGHT   =        PROGRES_MENU_LEFT2+3;
static int PROGRES_MENU_LEFT   =        PROGRES_MENU_RIGHT-6;
static int PROGRES_MENU_TOP     =        PROGRES_MENU_Y;                                         
static int PROGRES_MENU_TOP2     =        PROGRES_MENU_TOP+Constants.SPR_MENU_TOP_HEIGHT;                                                      
static int PROGRES_MENU_DOWN    =        PROGRES_MENU_Y + PROGRES_MENU_H - Constants.SPR_MENU_DOWN_HEIGHT;                                                                          
static int PROGRES_MENU_DOWN2    =        PROGRES_MENU_DOWN ;                                                                          


static int FRAME_TEXT_X = 0;
static int FRAME_TEXT_W = GameConst.SCREEN_WIDTH - FRAME_TEXT_X*2;
static int FRAME_TEXT_Y = PROGRES_MENU_Y;
static int FRAME_TEXT_H = PROGRES_MENU_H;
static int FRAME_TOP = Constants.SPR_TOP_HEIGHT;
static int FRAME_BOTTOM = 4;
static int FRAME_LEFT = 4;
static int FRAME_RIGHT = 4;

/**
 * The dialog text area is the frame minus its borders. It starts FRAME_TOP below the frame top,
 * loses FRAME_TOP + 4 in height and 8 in width, and DIALOG_TEXT_B is its bottom.
 */
static int DIALOG_TEXT_Y = FRAME_TEXT_Y + FRAME_TOP;
static int DIALOG_TEXT_H = FRAME_TEXT_H - FRAME_TOP - FRAME_BOTTOM;
static int DIALOG_TEXT_W = FRAME_TEXT_W - FRAME_LEFT - FRAME_RIGHT;
static int DIALOG_TEXT_B = DIALOG_TEXT_Y + DIALOG_TEXT_H;

static int FRAME_PROGRES_TOP    =        FRAME_TEXT_Y + FRAME_TOP;
static int FRAME_PROGRES_H      =        FRAME_TEXT_H - FRAME_BOTTOM - FRAME_TOP;

/**
 * With FRAME_TEXT_X = 0 and 4-pixel side borders, the form spans x = 5 to SCREEN_WIDTH - 5, so
 * TEXT_BOX_WIDTH is SCREEN_WIDTH - 10.
 */
static int END_FORM_LEFT    =        FRAME_TEXT_X + FRAME_LEFT+1;
static int END_FORM_RIGHT   =        FRAME_TEXT_X + FRAME_TEXT_W- FRAME_RIGHT-1;

static int TEXT_BOX_LEFT    =        END_FORM_LEFT;
static int TEXT_BOX_WIDTH   =        END_FORM_RIGHT - END_FORM_LEFT;

static boolean big = true;

static int IMAGE_CAMERA_Y1 = DIALOG_TEXT_Y + (DIALOG_TEXT_H +  Constants.IMAGE_CAMERA_HEIGHT)/2;
static int IMAGE_CAMERA_Y2 = DIALOG_TEXT_Y + Constants.IMAGE_CAMERA_HEIGHT;
/**
 * big is true at class initialization, so this takes the screen-centered formula. IMAGE_CAMERA_Y1
 * and Y2 only count if big is false at that point, and setting big later does not recompute this
 * field.
 */
static int IMAGE_CAMERA_Y= big ? GameConst.SCREEN_HEIGHT / 2 + Constants.IMAGE_CAMERA_HEIGHT / 2 : (IMAGE_CAMERA_Y1 > IMAGE_CAMERA_Y2  ? IMAGE_CAMERA_Y1 : IMAGE_CAMERA_Y2); 

static int IMAGE_BONUS_Y= big ? GameConst.GAME_HEIGHT - 10 : GameConst.GAME_HEIGHT - 1; 

int size_Answer = 4;

int	TIME_ANSWER_TRUE            = 500    ;       
int	TIME_ANSWER_FALSE            = 1000    ;       

int MAX_SCORE_TO_FILL = 1;

int COLOR_TOP_BACKGROUND = 0x363636;

int str_More_Question_dx = 0;

int COLOR_locked_bonus_reel  =  0x408080;
int COLOR_unlocked_reels   =  COLOR_WHITE;
int COLOR_current_reel   =  COLOR_RED;
int COLOR_highlight_color  =  0x80FF80;


boolean add_empty = false;

boolean Test_flag2 = false;

boolean Test_flag = false;
boolean sort_answer = true;
boolean NO_CYBIKO = true;

boolean FONT_HEIGH_SCORES_IS_MEDIUM = true;

boolean CHECK_HEADER_FONT = false;

boolean SAVE_REEL_IN_RMS = true;
boolean SHOW_NET_MESSAGE = false;

boolean LG_PHONE = false;

boolean VERY_SMALL_PHONE = false;


int ENTER_TEXT_SHIFT = 		0;

boolean MUSIC_BAD=false;

int COMMAND_OK = 4;
int COMMAND_BACK = 2;

int MUSIC_REPEAT = 0;

int SCORE_TIME_OUT = 0;


// [ <CHECKBOX>
int CHECK_BOX_W = 27;
/**
 * Kept equal to CHECK_BOX_W, so check boxes are square unless the two are changed separately.
 */
int CHECK_BOX_H = CHECK_BOX_W;

int COLOR_MENU_ITEM2 = 0x0AFDFD;
int COLOR_CHECK_ROUND1 = 0xFFFF00;
int COLOR_CHECK_ROUND2 = 0x88B54F;
// ] </CHECKBOX>

}
