package com.galsatix.movietrivia.free;

/**
 * Overlay form that adds Pause and Next while drawing, running and handling keys through the
 * previous form.
 */
public class FormCommand extends BaseForm {
	FormCommand() {
		super(COMMAND_FORM);
		setCommand(sString.str_Pause);
		setCommand(sString.str_Next);
	}

	public void paint() {
		prev.paint();
	}

	public void runs() {
		prev.runs();
	}

	public void keyAction(int keyCode) {
		prev.keyAction(keyCode);
	}

	void touch(int x, int y, int dx, int dy, int type) {
		// On answer screens, touches above the bottom bar go to the answer form; touches on the
		// bar reach the command buttons.
		if(	prev.typeForm == ANSWER_FORM
			&& y < GameConst.SCREEN_HEIGHT - Constants.SPR_BACK_BOTTOM_HEIGHT
			) {
			prev.touch(x,y, dx, dy, type);
			repaintNow();
		} else {
			super.touch(x,y, dx, dy, type);
		}
	}
}
