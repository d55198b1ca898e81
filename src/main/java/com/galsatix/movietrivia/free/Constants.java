/*
 * Holds the game's layout sizes, timings and feature switches as static fields that other classes
 * read directly. The static final values are fixed, while the plain static ones, such as
 * ScreenSize, adHeight and the sprite heights, can be reassigned at run time. Several fields are
 * computed from others during class initialization, so their declaration order matters.
 */
package com.galsatix.movietrivia.free;

public class Constants {

    static final boolean MIDP20 = true;

    /**
     * Added to a base resource ID before a resource is loaded, as CoolFont does with
     * Constants.ScreenSize + FontID.
     */
    public static int ScreenSize;
    
    public static int SPR_LEFT_TOP_HEIGHT = 80;
    public static int IMAGE_HEADER_HEIGHT = 108;


    /**
     * IMAGE_INTRO_FIRST and IMAGE_INTRO_LAST name the same drawable, so the intro range holds a
     * single image.
     */
    static final int IMAGE_INTRO_FIRST  = R.drawable.intro_1;
    static final int IMAGE_INTRO_LAST   = R.drawable.intro_1;
    static final int INTRO_TIME_SHOW    = 2000;

    static final int SPEED_ANIMATION    = 5;

    public static int SPR_MENU_ITEM_LEFT_HEIGHT     = 80;
    public static int SPR_MENU_ITEM_CENTER_HEIGHT   = 80;
    public static int SPR_TOP_HEIGHT            = 80;
    public static int SPR_BACK_TOP_HEIGHT       = 80;
    public static int SPR_BACK_BOTTOM_HEIGHT    = 100;
    public static int SPR_STAR_HEIGHT           = 49;
    public static int SPR_STAR_WIDTH            = 46;
    
	public static final int SPR_MENU_ITEM_LEFT_WIDTH	= 1;
	public static final int SPR_MENU_CENTER_WIDTH		= 6;

										
	public static final int SPR_MENU_TOP_HEIGHT			= 3;
	public static final int SPR_MENU_DOWN_HEIGHT		= 3;

	public static final int SPR_RIGHT_TOP_WIDTH			= 6;
	public static final int SPR_RIGHT_WIDTH				= 4;
	
	
	public static final int SPR_LEFT_BOTTOM_HEIGHT		= 10;

	public static final int SPR_RIGHT_BOTTOM_WIDTH		= 5;
	public static final int SPR_RIGHT_BOTTOM_HEIGHT		= 10;

	public static final int SPR_RED_TOP_HEIGHT			= 3;
	public static final int SPR_RED_CENTER_WIDTH		= 4;
	public static final int SPR_RED_BOTTOM_HEIGHT		= 2;


	static final int PROGRES_MENU_X_ITEM    = 30;

    public static int IMAGE_ICON_WIDTH     = 109;
    public static int IMAGE_ICON_HEIGHT     = 118;

    static final int IMAGE_FIRST            = R.drawable.back_bottom_1;
    /**
     * Computed once at class load by reflecting over the public fields of R.drawable: the field
     * count is divided by 3 and 2 is added, so 30 fields give 12.
     */
    static final int IMAGE_COUNT            = R.drawable.class.getFields().length / 3 + 2;

    public static int IMAGE_CAMERA_HEIGHT   = 475;
    static final int IMAGE_FLASH_TOP_COUNT   = 19;
    public static int IMAGE_FLASH_TOP_FIRST_WIDTH  = 551;
    public static int IMAGE_FLASH_TOP_FIRST_HEIGHT = 190;
    public static int IMAGE_FLASH_BOTTOM_WIDTH  = 548;
    public static int IMAGE_FLASH_BOTTOM_HEIGHT = 411;
    public static int IMAGE_PROGRESS_WIDTH      = 335;
    public static int IMAGE_PROGRESS_HEIGHT     = 77;


    static final int SOUND_FIRST    = R.raw.s_applause;
    static final int SOUND_LAST     = R.raw.s_popcorn;
    static final int SOUND_COUNT    = 9;
    static final boolean PRELOAD_SOUND = false;
	static final boolean USE_VIBRATION = false;
    static final int VIBRATION_DURATION = 100;
//----- TextField
	static final int TextLayerOffset = 15;

	public static int adHeight;

    static final int MAX_MENU_ITEMS = 8;

    static final boolean OK_LEFT = true;
    static final boolean TEST_CLIP = true;
    static final boolean TEST_CLIP_WIDTH = true;
	static final boolean TOUCHSCREEN = true;

    /**
     * Evaluated once at class initialization from the screen width, e.g. 480 gives 960; HIDE_SIZE
     * on the next line reads it, so this field must stay declared first.
     */
    static int HIDE_SHOW_SIZE = GameConst.SCREEN_WIDTH*2;
    static int HIDE_SIZE = Constants.HIDE_SHOW_SIZE/2;

	/**
	 * Copies SPR_MENU_ITEM_CENTER_HEIGHT when the class is initialized; a later assignment to that
	 * field does not change ITEM_HEIGHT.
	 */
	static int ITEM_HEIGHT = Constants.SPR_MENU_ITEM_CENTER_HEIGHT;

	static final int CLR_TEXT_SHADOW        = 0;
	static final int CLR_TEXT_BLACK         = 0;


	static final boolean USE_COOL_FONT      = true;
        static final boolean USE_COOL_FONT_SHADOW = true;
	static final boolean EXTRA_BIG = true;
	static final boolean NO_LARGE_FONT = false;
	static final int COOL_FONT_OFFSET = 0;
	static final int SYSTEM_FONT_OFFSET = 0;
	static final int COOL_FONT_CHAR_WITH_CORRECTION = 0;
	static final boolean USE_GRADIENTS  = false;
	
	static final int SOUNDS_SIZE    = 0;
	static final boolean PAUSE_ON_PAUSE = false;
}
