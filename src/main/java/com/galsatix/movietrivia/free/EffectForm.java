/*
 * Runs several short animations, stars, popcorn, confetti, a multiplier effect and a flash,
 * through static state shared by all of them. Each init method reshapes the single element array
 * and resets element_index, each runs method advances one tick and reports whether to go on, and
 * each paint method draws the current state on BaseForm.gfx. Because the array is shared, starting
 * one effect discards the previous effect's data.
 */
package com.galsatix.movietrivia.free;

public class EffectForm{
    static int[][] element;
	static int element_index;
    static long last_flash;
    static int top_offset = 30;
    /**
     * Centers the flash images on screen, e.g. width 720 gives top_x (720 - 551) / 2 = 84; the
     * bottom image starts top_offset pixels above the end of the top one, so the two overlap.
     */
    static int top_x = (GameConst.SCREEN_WIDTH - Constants.IMAGE_FLASH_TOP_FIRST_WIDTH)/2;
    static int top_y = (GameConst.SCREEN_HEIGHT - Constants.IMAGE_FLASH_BOTTOM_HEIGHT - Constants.IMAGE_FLASH_TOP_FIRST_HEIGHT)/2;
    
    static int bottom_x = (GameConst.SCREEN_WIDTH - Constants.IMAGE_FLASH_BOTTOM_WIDTH)/2;
    static int bottom_y = top_y + Constants.IMAGE_FLASH_TOP_FIRST_HEIGHT  - top_offset;
    static int score_x = 317;
    static int score_y = 317;

    static void InitStars(){
		element_index = 0;
        element = new int[2][Phone_Setting.BONUS_STAR_COUNT];
        for (int i = 0; i < Phone_Setting.BONUS_STAR_COUNT; i++){
            runs_star();
        }
    }
    /**
     * Advances element_index cyclically, then gives that slot a new random position; with a count
     * of 3, InitStars fills slots 1, 2 and then 0.
     */
    static void runs_star(){
        if (element_index>=Phone_Setting.BONUS_STAR_COUNT-1){
			element_index=0;
        }else{
			element_index++;
		}
        element[0][element_index] = s_func.random(Phone_Setting.STARS_WIDTH);
        element[1][element_index] = s_func.random(Phone_Setting.STARS_HEIGHT)+Phone_Setting.STARS_Y;
	}
    static void paint_stars(){
		for (int i = 0; i < Phone_Setting.BONUS_STAR_COUNT; i++){
			Sprites.draw(BaseForm.gfx,R.drawable.bonus_star_1,element[0][i],element[1][i]);
        }
	}
// <editor-fold defaultstate="collapsed" desc=" popcorn">
	static void initPopcorn(){
        // Popcorn uses rows of [x, y], unlike stars, which use [axis][index].
        element = new int[Phone_Setting.STARTING_COUNT_POPCORN][2];
		element_index = 0;
        for (int i=0;i<Phone_Setting.STARTING_COUNT_POPCORN;i++)
        {
            element[i][0] = s_func.random(Phone_Setting.POPCORN_WIDTH);
            element[i][1] = s_func.random(Phone_Setting.POPCORN_HEIGHT);
        }
	}
    static boolean runs_popcorn(){
            s_func.paused(100);
            // element_index grows by COUNT_POPCORN_FIRE per tick, and the effect reports done once
            // it exceeds STARTING_COUNT_POPCORN.
            element_index += Phone_Setting.COUNT_POPCORN_FIRE;
           return (element_index > Phone_Setting.STARTING_COUNT_POPCORN);
    }

    static void draw_popcorn(){
    }
// </editor-fold>
// <editor-fold defaultstate="collapsed" desc=" confeti">
    static void init_confeti(int size)
    {
        // Each piece holds x, y, a channel mask from s_func.random(6)+1 and a phase from
        // s_func.random(MAX_ANGLE_CONFETY).
        element = new int[size][4];
            for (int i=0;i<size;i++)
            {
                element[i][0] = s_func.random(GameConst.SCREEN_WIDTH);
                element[i][1] = s_func.random(GameConst.GAME_HEIGHT);
                element[i][2] = s_func.random(6)+1;
                element[i][3] = s_func.random(Phone_Setting.MAX_ANGLE_CONFETY);
            }
        element_index = 0;
    }

    /** moves the confetti down; returns true once every piece is below the game area */
    static boolean runs_confeti()
    {
        s_func.paused(Phone_Setting.CONFETI_TIME_OUT);
        boolean res = true;
        // element_index counts ticks here and is added to each piece's phase when painting.
        element_index++;
        for(int i=0;i<element.length;i++)
        {
            element[i][1] += Phone_Setting.SPEED_CONFETI;
            res = res && (element[i][1] >= GameConst.GAME_HEIGHT);
        }
        s_func.paused(20);
        return res;
    }

    static void paint_confeti()
    {
        for (int i=0;i<element.length;i++)
        {
            int color = 0;
            int iner_color = element[i][2];
            // The phase folds into a triangle wave from 0 to MAX_ANGLE_CONFETY_1; with that value
            // 10, a phase of 13 becomes 20 - 13 = 7.
            int range_color = element[i][3] + element_index;
            range_color = range_color % (2 * Phone_Setting.MAX_ANGLE_CONFETY_1);
            if (range_color > Phone_Setting.MAX_ANGLE_CONFETY_1){
                    range_color = (2 * Phone_Setting.MAX_ANGLE_CONFETY_1) - range_color;
            }
            // Bit j of the mask switches on color byte j, bit 0 being the lowest byte, at
            // intensity 255 - COLOR_RELECT * phase / MAX_ANGLE_CONFETY_1, so pieces dim and narrow
            // as the phase grows.
            for(int j=0;j<3;j++){
                if ((iner_color & (1<<j)) != 0)
                {
                        color |= (255 - (Phone_Setting.COLOR_RELECT * range_color)/
                                Phone_Setting.MAX_ANGLE_CONFETY_1)<<(j*8);
                }
            }
            int w = Phone_Setting.HIEGH - Phone_Setting.WIDTH * range_color;
            int h = Phone_Setting.HIEGH;
            BaseForm.gfx.setColor(color);
            BaseForm.gfx.fillArc(element[i][0], element[i][1], w + 1, h,0,360);
        }
    }
// </editor-fold>
// <editor-fold defaultstate="collapsed" desc=" 2X">
    static boolean runs_2X()
    {
        BaseForm.paused(300);
        // Moves element_index down by QuestionType each tick and keeps running while it is at
        // least -1.
        element_index -= Manager.QuestionType;
        return (element_index >= -1);
    }

    static void paint_2X()
    {
        
        try
        {
            // Multiplier images are 6 drawable IDs apart per question type; only the first
            // element_index entries whose x is at least 0 are drawn.
            Image im = Images.get(R.drawable.mod1x_1 + (Manager.QuestionType - 1)*6);
            for (int i=0;i<element_index;i++)
            {
                int x = element[i][0];
                if (x>=0){
                    BaseForm.gfx.drawImage(im,x,element[i][1],Graphics.HCENTER|Graphics.VCENTER);
                }
            }
        }catch(Exception e){}
    }
// </editor-fold>
// <editor-fold defaultstate="collapsed" desc=" flash">
    static void init_flash(){
            element_index = 0;
            last_flash = System.currentTimeMillis();
    }

    /** advances the flash animation; returns false once it has finished */
    static boolean runs_flash(){
        final int flash_delay = 50;
        // Frames change at most once per 50 ms, and the clap sound plays once, when frame 7 is
        // reached.
        if (System.currentTimeMillis()-last_flash>=flash_delay){//сменим кадр.
            element_index++;
            if (element_index==7){
                
                Sounds.playSound(R.raw.s_clap);
            }
            last_flash=System.currentTimeMillis();
        }
        // Stays true through element_index equal to IMAGE_FLASH_TOP_COUNT, one tick after
        // paint_flash stops drawing frames.
        return element_index <= Constants.IMAGE_FLASH_TOP_COUNT;
    }

    static void paint_flash(){
        if (element_index < Constants.IMAGE_FLASH_TOP_COUNT){
	        final Image Multiplier = Images.get(R.drawable.mod1x_1 + (Manager.QuestionType - 1)*6);
    	    // Flash frames are also 6 drawable IDs apart; the multiplier is drawn at score_x,
    	    // score_y inside the bottom image.
    	    final Image Top = Images.get(R.drawable.flash_top01_1+6*element_index);
        	BaseForm.gfx.drawImage(Images.get(R.drawable.flash_bottom_1), bottom_x, bottom_y, 20);
	        BaseForm.gfx.drawImage(Top, top_x, top_y, 20);
            BaseForm.gfx.drawImage(Multiplier, bottom_x+score_x,bottom_y+score_y, 20);
        }
    }
// </editor-fold>
}
