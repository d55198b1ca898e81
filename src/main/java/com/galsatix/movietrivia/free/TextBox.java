/*
 * Name-entry form: the typed name lives in static editText and is drawn with a blinking caret as
 * the form's last line. Once runs() sets DrawKeyPad, a 26-letter touch pad with Shift and
 * backspace keys is painted below it. Press and drag highlight the key under the finger through
 * SelectedChar, and release maps the point to a key with getKeyPad and hands it to keyPressed. The
 * constructor computes the pad geometry that painting and hit testing share, so it must run before
 * either.
 */
package com.galsatix.movietrivia.free;

public class TextBox extends BaseTextForm {

	static String editText;
	long prevTime;
	int lastKey, lastCharIdx;

	// Key pad
	static boolean DrawKeyPad;
	public static boolean flagShift;
	private static String[] CHARACTERS = s_func.splitString("+-0*/\\[]=><#\n.1?!,@_&~:;\"-()'%$^+-0*/\\[]=><#\nABC2abc\nDEF3def\nGHI4ghi\nJKL5jkl\nMNO6mno\nPQRS7pqrs\nTUV8tuv\nWXYZ9wxyz");
	public static int KEY_BACKSPACE = -8;
	public static int outer_pad = 5, inner_pad = 20;
	/**
	 * Set in the constructor: the key side, the key pitch and the y of the pad's top edge.
	 */
	static int Button_Size, RowSize, Top;
	static char SelectedChar;

	// Constructor
	TextBox(String defaultText) {
		super(sString.str_TextBoxHeader, sString.str_TextBox, BaseForm.TEXT_FORM);
		MAY_FIFE = true;
		editText = (defaultText == null ? Strings.getString(sString.str_Player)
				: defaultText).trim();
		setCommand(sString.str_Next);
		EffectForm.InitStars();
		DrawKeyPad = false;
		flagShift = false;

		// Example: a 15-pixel small font gives Button_Size 35 and RowSize 40, so the four rows
		// span 160 pixels and end 5 pixels above the bottom background strip.
		Button_Size = allFonts[smallFont].getHeight() + inner_pad;
		RowSize = Button_Size + outer_pad;
		Top = GameConst.SCREEN_HEIGHT - Constants.SPR_BACK_BOTTOM_HEIGHT - RowSize * 4
				- 5;

		// No key selected
		SelectedChar = '\u7d00';
	}

	void OnCommand(int key) {
		// Next is held back only while this form is shown and the name is empty; every other case
		// goes to the base form.
		if (key != sString.str_Next || !isCurrent() || editText.length() != 0) {
			super.OnCommand(key);
		}
	}

	static String getString() {
		return editText;
	}

	int drawLine(int current, int y) {
		// Draw string-entry field
		if (current < textItems.length - 1) {
			return super.drawLine(current, y);
		} else {
			EffectForm.paint_stars();
			Sprites.drawStretchImage_2(gfx, R.drawable.podlojka_left_1,
					R.drawable.podlojka_middle_1, R.drawable.podlojka_right_1,
					TEXT_BOX_LEFT, y - Constants.TextLayerOffset, TEXT_BOX_WIDTH);
			drawString(editText, GameConst.SCREEN_WIDTH / 2, y + ENTER_TEXT_SHIFT, Graphics.HCENTER
					| Graphics.TOP);
			// The caret sits one pixel past the end of the centred text: on a 240-pixel screen
			// with 60-pixel text, x = 120 + 30 + 1 = 151.
			int x = GameConst.SCREEN_WIDTH / 2
					+ stringWidth(curentFont, editText)
					/ 2 + 1;
			// Draw blinking caret
			if (isBlinkTime())
				gfx.fillRect(x, y, 1, allFonts[curentFont].getHeight());
			gfx.setColor(COLOR_BACK_GROUND3);
			if (DrawKeyPad)
				paintKeyPad();
			return ITEM_HEIGHT;
		}
	}

	void runs() {
		DrawKeyPad = true;
		EffectForm.runs_star();
		paused(40);
		repaintNow();
	}

	private boolean isInput(int code) {
		return (code >= 'a' && code <= 'z') || (code >= 'A' && code <= 'Z')
				|| (code >= '0' && code <= '9') || code == ' ';
	}

	@Override
	int getFirstLineY() {
		// With the pad shown, text starts at half the usual y, which leaves room below for the
		// pad.
		return (DrawKeyPad ? (super.getFirstLineY()) / 2 : super
				.getFirstLineY());
	};

	void keyAction(int key) {
		if (key == KEY_BACKSPACE) {
			deleteSimbol();
		}
		// Backspace is not an input code, so it is never also appended, and each appended
		// character re-adds Next.
		if (isInput(key) && editText.length() < MAX_PLAYER_NAME) {
			editText += (char) key;
			// Add Next menu item
			setCommand(sString.str_Next);
		}
	}

	void deleteSimbol() {

		int len = editText.length();
		// A one-character name is emptied the same way, and an empty name removes Next.
		if (len < 2) {
			editText = "";
			// Remove Next menu item
			remCommand(sString.str_Next);
		} else
			editText = editText.substring(0, len - 1);
	}

	/**
	 * Keys fill an 8-column grid by alphabet index, with 'a'..'h' in row 0 through 'q'..'x' in row
	 * 2. 'y' and 'z' move 3 columns right, to columns 3 and 4 of row 3, which leaves columns 0-2
	 * for Shift and 5-7 for backspace. Non-letters give -1.
	 */
	static int getKeyX(char ch) {
		if (ch >= 'a' && ch <= 'z') {
			int HorPos = (ch - 'a') % 8;
			if (ch >= 'y')
				HorPos += 3;
			// The grid is centred, and each key is inset within its cell by outer_pad / 2, which
			// is 2 pixels after integer division.
			return outer_pad / 2 + (GameConst.SCREEN_WIDTH - RowSize * 8) / 2 + RowSize
					* HorPos;
		} else
			return -1;
	}

	static int getKeyY(char ch) {
		if (ch >= 'a' && ch <= 'z') {
			int VertPos = (ch - 'a') / 8;
			return Top + RowSize * VertPos + outer_pad / 2;
		} else
			return -1;
	}

	static void paintKeyPad() {
		Sprites.drawStretchImage(gfx, R.drawable.back_light_1,
				(GameConst.SCREEN_WIDTH - RowSize * 8) / 2, Top,
				(GameConst.SCREEN_WIDTH + RowSize * 8) / 2, Top + RowSize * 4);
		gfx.setColor(Phone_Setting.COLOR_ANSWER_YELOW);
		gfx.drawRect((GameConst.SCREEN_WIDTH - RowSize * 8) / 2, Top, RowSize * 8,
				RowSize * 4);
		gfx.drawRect((GameConst.SCREEN_WIDTH - RowSize * 8) / 2 - 1, Top - 1,
				RowSize * 8 + 2, RowSize * 4 + 1);
		for (char ch = 'a'; ch <= 'z'; ++ch) {
			int ButtonX = getKeyX(ch);
			int ButtonY = getKeyY(ch);
			// On 'y' the two wide keys of row 3 are drawn as well, three cells each: Shift from
			// column 0 and backspace from column 5. The last step returns ButtonX to column 3 for
			// 'y' itself.
			if (ch == 'y') {
				ButtonX -= 3 * RowSize;
				gfx.setColor(COLOR_BLACK);
				gfx.drawRoundRect(ButtonX, ButtonY, Button_Size + RowSize * 2,
						Button_Size, Button_Size / 3, Button_Size / 3);
				if ('^' != SelectedChar)
					gfx.setColor(COLOR_WHITE);
				else
					gfx.setColor(COLOR_BLACK);
				drawString("Shift", ButtonX + RowSize + Button_Size / 2,
						ButtonY + Button_Size / 2, Graphics.VCENTER
								| Graphics.HCENTER);

				ButtonX += 5 * RowSize;
				gfx.setColor(COLOR_BLACK);
				gfx.drawRoundRect(ButtonX, ButtonY, Button_Size + RowSize * 2,
						Button_Size, Button_Size / 3, Button_Size / 3);
				if ('<' != SelectedChar)
					gfx.setColor(COLOR_WHITE);
				else
					gfx.setColor(COLOR_BLACK);
				drawString("<",
						ButtonX + RowSize + Button_Size / 2,
						ButtonY + Button_Size * 2 / 5, Graphics.VCENTER
								| Graphics.HCENTER);

				ButtonX -= 2 * RowSize;
			}

			String simbol = "" + ch;
			if (flagShift)
				simbol = simbol.toUpperCase();
			gfx.setColor(COLOR_BLACK);
			gfx.drawRoundRect(ButtonX, ButtonY, Button_Size, Button_Size,
					Button_Size / 3, Button_Size / 3);
			if (ch != SelectedChar)
				gfx.setColor(COLOR_WHITE);
			else
				gfx.setColor(COLOR_BLACK);
			drawString(simbol, ButtonX + Button_Size / 2, ButtonY
					+ Button_Size / 2, Graphics.VCENTER | Graphics.HCENTER);
		}
	}

	/**
	 * Letters are tested first, so 'y' and 'z' win inside their own cells. The wide keys are then
	 * anchored on the x of 'a' (column 0) and 'f' (column 5). The result is '^' for Shift, '<' for
	 * backspace, or the no-key sentinel.
	 */
	static char getKeyPad(int x, int y) {
		char ch = 'a';
		while (ch <= 'z') {
			int ButtonX = getKeyX(ch);
			int ButtonY = getKeyY(ch);
			if (x >= ButtonX && x <= ButtonX + Button_Size && y >= ButtonY
					&& y <= ButtonY + Button_Size) {
				if (flagShift)
					ch = Character.toUpperCase(ch);
				return ch;
			}
			ch++;
		}
		if (y >= getKeyY('y') && y <= getKeyY('y') + Button_Size) {
			if (x >= getKeyX('a')
					&& x <= getKeyX('a') + Button_Size + RowSize * 2) {
				return '^';
			}
			if (x >= getKeyX('f')
					&& x <= getKeyX('f') + Button_Size + RowSize * 2) {
				return '<';
			}
		}
		return '\u7d00';
	}

	void touch(int aX, int aY, int aDX, int aDY, int aT) {
		// aT comes from aCanvas: 1 on press, 2 on drag, 3 on release. On release the key still
		// goes to keyPressed after the '<' and '^' handling.
		if (DrawKeyPad && aT == 3) {
			char key = getKeyPad(aX, aY);
			if (key == '<')
				keyPressed(KEY_BACKSPACE);
			if (key == '^')
				flagShift = !flagShift;
			keyPressed(key);
			SelectedChar = '\u7d00';
		} else {
			if (DrawKeyPad) {
				char key = getKeyPad(aX, aY);
				// Lowered so it matches the lower-case loop letters that paintKeyPad compares
				// against.
				if (flagShift)
					key = Character.toLowerCase(key);
				SelectedChar = key;
			}
		}
		super.touch(aX, aY, aDX, aDY, aT);
	}

}
