/*
 * Implements the screen forms of the game as one shared stack: exactly one static current form is
 * on screen, Show pushes a form by remembering the old one in prev, and setCurent(null) pops back
 * to it. Each change of form starts a slide-out/slide-in transition driven by HideShowIndex, which
 * paint(Graphics) advances through its hide and show phases. Key and touch input map to two
 * soft-key command slots. Commands bubble up the prev chain to Manager. The static gfx is only
 * non-null inside paint(Graphics), so every static draw helper must run during a paint pass.
 */
package com.galsatix.movietrivia.free;

public abstract class BaseForm extends Phone_Setting implements
	Phone_Setting_Const {

    /**
     * The one form on screen, shared by all instances; isCurrent, update and the transition code
     * all compare against it.
     */
    static BaseForm curentForm;
    /**
     * Indices into allFonts.
     */
    final static int mediumFont = 1, largeFont = 2, smallFont = 0,
	    defaultFont = mediumFont;
    static CoolFont[] allFonts;
    static int curentFont;
    static boolean Hide_Flag;
    /**
     * Transition counter: 0 means idle, values above HIDE_SIZE are the hide phase and values from
     * 1 to HIDE_SIZE the show phase; keyPressed ignores input while it is positive.
     */
    static int HideShowIndex;
    /**
     * Deadline before which ordinary keys are dropped, so a key held from the previous form does
     * not act on the new one.
     */
    static long showTime;

    /**
     * Only records the index; drawString reads it, while stringWidth and charWidth take the font
     * explicitly.
     */
    static void setFont(int font) {
	curentFont = font;
    }

    static int stringWidth(int font, final String Str) {
	return allFonts[font].stringWidth(Str);
    }

    static int charWidth(int font, final char Char) {
	return allFonts[font].charWidth(Char);
    }

    static void drawString(String text, int x, int y, int anchor) {
	allFonts[curentFont].drawString(gfx, text, x, y, anchor);
    }

    /**
     * Must run before any font call, since every font helper indexes allFonts without a null
     * check.
     */
    static void init() {
	allFonts = new CoolFont[3];

	allFonts[smallFont] = new CoolFont(R.drawable.font_small_1,
		R.raw.font_small_1);

	allFonts[mediumFont] = new CoolFont(R.drawable.font_med_1, R.raw.font_med_1);

	// When ScreenSize is non-zero the large slot shares the medium font object, so largeFont
	// renders exactly like mediumFont.
	allFonts[largeFont] = (Constants.ScreenSize == 0 ? new CoolFont(R.drawable.font_big_1,
		R.raw.font_big_1) : allFonts[mediumFont]);
    }

    BaseForm(int type) {
	typeForm = type;
    }

    protected abstract void paint();

    final boolean isCurrent() {
	return this == curentForm;
    }

    /**
     * Shows the saving text with its last line blinking, then asks the application to shut down;
     * Show only flags a repaint, so nothing here waits for that frame.
     */
    static void EndGame() {
	BaseTextForm f = new BaseTextForm(-1, sString.str_Saving, TEXT_FORM);

	f.blinkLine = f.textItems.length - 1;
	f.Show();
	Manager.application.destroyApp(true);
    }

    /**
     * Starts a transition from the current form. For example, with HideShowIndex at 0 the hide
     * phase begins at HIDE_SIZE + animX of the outgoing form, and a show still running at index i
     * is mirrored to HIDE_SHOW_SIZE - i so the slide reverses from where it is. With no
     * application, only showTime changes.
     */
    static void setCurent(final BaseForm curent) {

	showTime = System.currentTimeMillis() + TIME_TO_KEY_PRESS;

	if (Manager.application != null) {
	    if (curentForm != null) {
		if (HideShowIndex == 0) {
		    HideShowIndex = Constants.HIDE_SIZE + (curentForm).animX;
		} else if (HideShowIndex < Constants.HIDE_SIZE) {
		    HideShowIndex = Constants.HIDE_SHOW_SIZE - HideShowIndex;
		}

		Manager.resetSpeedAnimation();
		Hide_Flag = false;
	    }

	    // A null argument means go back to prev. It assumes some form is already current.
	    curentForm = (curent == null ? (curentForm).prev : curent);
	    repaintNow();

	    Sounds.stop();
	}
    }

    /**
     * Makes n a root: its commands go straight to Manager, and going back from it with
     * setCurent(null) leaves no current form.
     */
    static void Set(BaseForm n) {
	n.prev = null;
	setCurent(n);
    }

    /**
     * Re-showing the current form only repaints it; any other form is pushed on top of the current
     * one.
     */
    void Show() {
	if (curentForm == this) {
	    update();
	} else {
	    prev = curentForm;
	    setCurent(this);
	}
    }

    /**
     * Commands below 6 live in the left slot, which also carries MenuCommand; everything else is
     * in the right slot.
     */
    void remCommand(int command) {
	if (command < 6) {
	    cmd[0] = -1;
	    MenuCommand = -1;
	} else {
	    cmd[1] = -1;
	}
    }

    /**
     * For example, command 3 goes to cmd[0] and becomes MenuCommand, command 5 goes to cmd[0]
     * without touching MenuCommand, and command 7 goes to cmd[1]. The values are string ids, since
     * paint draws their text as labels.
     */
    void setCommand(int command) {

	cmd[command < 6 ? 0 : 1] = command;

	switch (command) {
	case 0:
	case 1:
	case 2:
	case 3:
	case 4:
	    MenuCommand = command;
	}
    }

    /**
     * Walks up the prev chain until a form without prev hands the command to Manager; a subclass
     * override stops the walk at that form.
     */
    void OnCommand(int command) {
	if (prev == null) {
	    Manager.OnCommand(command);
	} else {
	    prev.OnCommand(command);
	}
    }

    /**
     * The Command's priority is used as the command code, and it is only acted on while the canvas
     * is shown.
     */
    public final void commandAction(Command c, Canvas d) {
	try {
	    if (d.isShown()) {
		OnCommand(c.getPriority());
	    }
	} catch (Exception ex) {
	    s_func.ErrorForm("Key Press", ex.toString());
	}
    }

    /**
     * Hook for subclasses; the base form ignores non-command keys.
     */
    void keyAction(int keyCode) {
    }

    /**
     * Only type 3 is handled: a tap in the bottom bar acts as the left soft key on the left half
     * and the right soft key on the right half.
     */
    void touch(int x, int y, int dx, int dy, int type) {

	switch (type) {
	case 3:
	    if (y > GameConst.SCREEN_HEIGHT - Constants.SPR_BACK_BOTTOM_HEIGHT) {

		if (x < GameConst.SCREEN_WIDTH / 2) {
		    keyPressed(s_func.KEY_SOFTKEY_OK);
		} else {
		    keyPressed(s_func.KEY_SOFTKEY_BACK);
		}
	    }
	    break;
	}
    }

    /**
     * A release arrives as key code 0, which skips the showTime gate and still reaches keyAction
     * and resets Manager.back_key.
     */
    protected final void keyReleased(int keyCode) {
	keyPressed(0);
    }

    /**
     * Soft keys fire their slot's command first and then still fall through to the '#' check and
     * keyAction. Other non-zero keys pressed before showTime are discarded.
     */
    protected final void keyPressed(int keyCode) {
	if (HideShowIndex <= 0) {
	    try {
		if (keyCode == s_func.KEY_SOFTKEY_OK) {
		    if (cmd[0] >= 0) {
			OnCommand(cmd[0]);
		    }
		} else if (keyCode == s_func.KEY_SOFTKEY_BACK) {
		    if (cmd[1] >= 0) {
			OnCommand(cmd[1]);
		    }
		} else {
		    if ((keyCode != 0)
			    && (BaseForm.showTime > System
				    .currentTimeMillis())) {
			s_func.TRACE("wait "
				+ (BaseForm.showTime - System
					.currentTimeMillis()));
			return;
		    }
		}

		if (keyCode == '#') {
		    Manager.OnCommand(OPTION_SOUND_ON_OFF);
		} else {
		    keyAction(keyCode);
		}

		Manager.back_key = false;
	    } catch (Exception ex) {

		s_func.ErrorForm("Key Press " + keyCode, ex.toString());
	    }
	}
    }

    boolean MAY_FIFE;

    /**
     * Re-entry guard: a non-null gfx means another paint is in progress. gfx is set for the whole
     * pass and cleared at the end even after an exception.
     */
    public final void paint(Graphics g) {
	try {
	    if (gfx != null) {
		return;
	    }

	    g.setClip(0, 0, GameConst.SCREEN_WIDTH, GameConst.SCREEN_HEIGHT);
	    gfx = g;

	    // Hide phase: only the sliding background and bottom bar are drawn, and the outgoing form
	    // is not painted.
	    if (HideShowIndex > Constants.HIDE_SIZE) {

		drawAnimate(Constants.HIDE_SHOW_SIZE - HideShowIndex);

		Sprites.drawStretchImage(gfx, R.drawable.back_bottom_1, 0,
			GameConst.SCREEN_HEIGHT - Constants.SPR_BACK_BOTTOM_HEIGHT, GameConst.SCREEN_WIDTH,
			GameConst.SCREEN_HEIGHT);

		Hide_Flag = true;
	    } else {
		paint();

		// First frame after the hide phase: restart animation speed and jump to HIDE_SIZE to begin
		// the show phase.
		if (Hide_Flag) {
		    Manager.resetSpeedAnimation();

		    HideShowIndex = Constants.HIDE_SIZE;
		    Hide_Flag = false;
		}

		if (HideShowIndex > 0) {

		    // The show phase ends once the index drops below HIDE_SIZE - animX; for example with
		    // HIDE_SIZE 100 and animX 20, any index under 80 snaps to 0.
		    if (HideShowIndex < Constants.HIDE_SIZE - animX) {
			HideShowIndex = 0;
		    } else {
			drawAnimate(HideShowIndex);
		    }
		}
	    }

	    if ((cmd[0] >= 0) || (cmd[1] >= 0)) {
		SoundForm.paint();

		setFont(mediumFont);

		g.setColor(COLOR_WHITE);

		if (cmd[SOFT_LEFT] >= 0) {

		    // Anchor 33 is 1 | 32, the horizontal-centre and bottom bits of the MIDP-style anchor
		    // scheme, so labels sit centred above BUTTON_Y.
		    drawString(Strings.getString(cmd[SOFT_LEFT]), Soft_Left,
			    GameConst.BUTTON_Y, 33);
		}

		if (cmd[SOFT_RIGHT] >= 0) {
		    drawString(Strings.getString(cmd[SOFT_RIGHT]), Soft_Right,
			    GameConst.BUTTON_Y, 33);
		}
	    }
	} catch (Exception ex) {
	    s_func.ErrorForm("Paint", ex.toString());
	}

	gfx = null;
    }

    /**
     * Draws a vertical strip at x = w as top cap, stretched centre and bottom cap; it is the
     * moving edge of the transition.
     */
    static void drawMenuLine(int w) {
	Sprites.draw(gfx, R.drawable.menu_top_1, w, PROGRES_MENU_TOP);

	Sprites.drawStretchImage(gfx, R.drawable.menu_center_1, w,
		PROGRES_MENU_TOP2, w + Constants.SPR_MENU_CENTER_WIDTH, PROGRES_MENU_DOWN2);

	Sprites.draw(gfx, R.drawable.menu_down_1, w, PROGRES_MENU_DOWN);

    }

    /**
     * Scroll marker beside the text frame, drawn from top to bottom as two caps with a stretched
     * middle; bottom must be at least top plus both cap heights.
     */
    static void drawRedLine(int top, int bottom) {

	final int w = FRAME_TEXT_W - 4;

	Sprites.draw(gfx, R.drawable.red_top_1, w, top);

	Sprites.drawStretchImage(gfx, R.drawable.red_center_1, w, top + Constants.SPR_RED_TOP_HEIGHT, w
		+ Constants.SPR_RED_CENTER_WIDTH, bottom - Constants.SPR_RED_BOTTOM_HEIGHT);

	Sprites.draw(gfx, R.drawable.red_bottom_1, w, bottom - Constants.SPR_RED_BOTTOM_HEIGHT);
    }

    /**
     * The lit background is stretched from x 0 to w, so it grows or shrinks with the transition
     * position.
     */
    static void drawAnimate(int w) {

	// back light
	Sprites.drawStretchImage(gfx, R.drawable.back_light_1, 0,
		Constants.SPR_BACK_TOP_HEIGHT, w, GameConst.SCREEN_HEIGHT
			- Constants.SPR_BACK_BOTTOM_HEIGHT);

	// The top strip is only drawn when the top art reaches below PROGRES_MENU_Y.
	if (Constants.SPR_BACK_TOP_HEIGHT > PROGRES_MENU_Y) {
	    // back top
	    Sprites.drawStretchImage(gfx, R.drawable.back_top_1, 0, 0, w,
		    Constants.SPR_BACK_TOP_HEIGHT);
	}

	drawMenuLine(w);
    }

    static void resetClip() {
	gfx.setClip(0, 0, GameConst.SCREEN_WIDTH, GameConst.SCREEN_HEIGHT);
    }

    static void GetName() {
	new TextBox(HighScrores.PlayerNames).Show();
    }

    /**
     * Set by repaintNow and update; while it is true, paused skips its sleep.
     */
    static boolean repaintNextTick;
    /**
     * Left and right soft-key command ids; -1 means the slot is empty and no label is drawn.
     */
    int[] cmd = { -1, -1 };
    int typeForm;
    /**
     * Form to return to, and receiver of commands this form does not handle.
     */
    BaseForm prev;
    int MenuCommand = -1;
    /**
     * Offset added to where the hide phase starts and subtracted from where the show phase ends.
     */
    int animX;

    static Graphics gfx;

    static int ANSWER_FORM = 0;
    static int BONUS_FORM = 1;
    static int COMMAND_FORM = 2;
    static int HIGH_SCORE_FORM = 3;
    static int LOADER_FORM = 4;
    static int MENU_FORM = 5;
    static int NET_FORM = 6;
    static int QUESTION_FORM = 7;
    static int STARTING_FORM = 8;
    static int TEXT_FORM = 9;
    /**
     * Credits share the text-form code and so get the framed text layout.
     */
    static int CREDITS_FORM = TEXT_FORM;

    static int Soft_Left = GameConst.SCREEN_WIDTH / 4,
	    Soft_Right = GameConst.SCREEN_WIDTH * 3 / 4;

    static void repaintNow() {
	BaseForm.repaintNextTick = true;
    }

    /**
     * Only the form on screen can request a repaint.
     */
    void update() {
	if (isCurrent()) {
	    BaseForm.repaintNextTick = true;
	}
    }

    void runs() {
	if (repaintNextTick)
	{
	}
    }

    /**
     * Sleeps only when no repaint is pending; an interrupted sleep is silently swallowed.
     */
    static void paused(final int time) {
	try {
	    if (!repaintNextTick)
		Thread.sleep(time);
	} catch (Exception e) {
	}
    }

    static BaseTextForm CreateDialog(String Text, int command) {
	return new Dialog(Text, command);
    }

    static BaseTextForm CreateCredits() {

	return new CreditsForm();

    }

    static BaseTextForm CreateTipsForm(final int Header, final int text) {

	BaseTextForm f = new BaseTextForm(Header, text, TEXT_FORM);

	f.setCommand(sString.str_Next);
	f.blinkLine = 0;

	return f;
    }

    static BaseTextForm CreateTipsForm(String Header, String text) {
	BaseTextForm f = new BaseTextForm(Header, text, TEXT_FORM);

	f.setCommand(sString.str_Next);
	f.blinkLine = 0;

	return f;
    }

    static BaseTextForm CreateTextForm2(String Header, String text) {

	BaseTextForm f = new BaseTextForm(Header, text, TEXT_FORM);

	f.setCommand(sString.str_Back);

	return f;
    }

    static BaseTextForm CreateTextForm2(int Header, int text) {

	BaseTextForm f = new BaseTextForm(Header, text, TEXT_FORM);

	f.setCommand(sString.str_Back);

	return f;
    }

    static BaseTextForm CreateTextForm(final int Header, final int text) {
	BaseTextForm f = new BaseTextForm(Header, text, TEXT_FORM);

	f.setCommand(sString.str_Back);

	return f;
    }

    static BaseTextForm CreateTextForm(final String Header,
	    final String text) {
	BaseTextForm f = new BaseTextForm(Header, text, TEXT_FORM);

	f.setCommand(sString.str_Back);

	return f;
    }

    static BaseTextForm CreateMenu(int Header, int itemsIndex) {
	return new MenuForm(Header, itemsIndex);
    }

    /**
     * Two-player result: the score difference is reduced to 0 for a draw, 1 when the first player
     * leads and 2 when the second leads. For example scores 7 and 9 give -2, then 2, so getName(1)
     * is announced as winner. The second player's data sits DATA_COUNT entries after the first.
     */
    static BaseTextForm CreateHotEndForm() {
	int winer = Manager.PlayerData[GameConst.DATA_SCORE]
		- Manager.PlayerData[GameConst.DATA_COUNT + GameConst.DATA_SCORE];

	if (winer > 0) {
	    winer = 1;
	} else if (winer < 0) {
	    winer = 2;
	}

	String header = (winer == 0) ? Strings.getString(sString.str_DRAW) : Manager
		.getName(winer - 1) + Strings.getString(sString.str_WINS);

	header = header + "\n\n" + Manager.getName(0)
		+ Strings.getString(sString.str_tpo)
		+ Manager.PlayerData[GameConst.DATA_SCORE] + '\n'
		+ Manager.getName(1) + Strings.getString(sString.str_tpo)
		+ Manager.PlayerData[GameConst.DATA_COUNT + GameConst.DATA_SCORE]
		+ Strings.getString(sString.str_PLAY_AGAIN);

	BaseTextForm d = CreateDialog(header, DIALOG_NEW_GAME);
	// The dialog body holds the result text and the header is replaced by the game-over title.
	d.Header = Strings.getString(sString.str_GAME_OVER);
	d.blinkLine = 0;

	return d;
    }
}
