/*
 * Builds a congratulation screen with no text lines, showing the header, an animated star field
 * and camera and bonus images; it plays a fanfare once and repaints on every tick.
 */
package com.galsatix.movietrivia.free;

public class BonusForm extends BaseTextForm {
	boolean played_sound;

	BonusForm() {
		super(BONUS_FORM);
		Header = Strings.getString(sString.str_Congratulations);
		textItems = new String[0];
		setCommand(sString.str_Next);

		EffectForm.InitStars();

		 AllScreenTouch = true;
		 
		 played_sound = false;
	}

	/**
	 * Replaces the base runs, so the star animation drives repaints instead of blinkLine.
	 */
	void runs() {
		if(!played_sound) {
			Sounds.playSound(R.raw.s_fanfare);
			played_sound = true;
		}
		EffectForm.runs_star();
		repaintNow();
	}

	void drawHeader() {

		EffectForm.paint_stars();
		super.drawHeader();

		gfx.drawImage(Images.get(R.drawable.camera_1),
				GameConst.SCREEN_WIDTH / 2, IMAGE_CAMERA_Y, 33);

		gfx.drawImage(Images.get(R.drawable.bonus_1), GameConst.SCREEN_WIDTH / 2,
				IMAGE_BONUS_Y, 33);
	}
}
