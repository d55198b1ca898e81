/*
 * Draws a scrollable, centred text screen: the text is split into lines fitting DIALOG_TEXT_W in
 * the medium font, then paint draws the background, an optional frame, the lines from topLine
 * down, the header and a scroll marker. Painting recomputes the arrows mask, and keyAction accepts
 * one scroll step per mask before clearing it, so a step only happens once per frame. blinkLine
 * highlights one line, and runs keeps requesting repaints while it is set.
 */
package com.galsatix.movietrivia.free;

public class BaseTextForm extends BaseForm {
    /**
     * -2 keeps both blinkLine and blinkLine + 1 off every line index, so drawLine changes no
     * colours.
     */
    int blinkLine = -2;

    /**
     * arrows bit 1 means scrolling up is possible and bit 2 scrolling down.
     */
    int arrows, topLine, itemsInScreen, headerTop;
    /**
     * When true, a tap anywhere above the bottom bar acts as the left soft key.
     */
    public boolean AllScreenTouch;
    String Header;
    String[] textItems;

    BaseTextForm(int type) {
	super(type);

	if (typeForm == STARTING_FORM || typeForm == HIGH_SCORE_FORM
		|| typeForm == TEXT_FORM || typeForm == BONUS_FORM) {
	    // Makes the show phase stop at the frame edge: it ends below HIDE_SIZE - animX, which
	    // equals FRAME_TEXT_X.
	    animX = Constants.HIDE_SIZE - FRAME_TEXT_X;
	}

	AllScreenTouch = false;
    }

    BaseTextForm(final int Header, final int Text, int type) {
	this(type);

	// A negative header id means no header is drawn.
	this.Header = (Header >= 0 ? Strings.getString(Header) : null);
	textItems = s_func.splitString(Strings.getString(Text), mediumFont, DIALOG_TEXT_W);
    }

    BaseTextForm(final String Header, final String Text,
	    final int type) {
	this(type);
	this.Header = Header;
	textItems = s_func.splitString(Text, mediumFont, DIALOG_TEXT_W);
    }

    /**
     * Every show starts scrolled to the top.
     */
    void Show() {
	topLine = 0;
	super.Show();
    }

    static void fillBackGround() {
	// back top
	Sprites.drawStretchImage(gfx, R.drawable.back_top_1, 0, 0, GameConst.SCREEN_WIDTH,
		Constants.SPR_BACK_TOP_HEIGHT);

	// back light
	Sprites.drawStretchImage(gfx, R.drawable.back_light_1, 0,
		Constants.SPR_BACK_TOP_HEIGHT, GameConst.SCREEN_WIDTH, GameConst.SCREEN_HEIGHT
			- Constants.SPR_BACK_BOTTOM_HEIGHT);

	// back bottom
	Sprites.drawStretchImage(gfx, R.drawable.back_bottom_1, 0,
		GameConst.SCREEN_HEIGHT - Constants.SPR_BACK_BOTTOM_HEIGHT, GameConst.SCREEN_WIDTH,
		GameConst.SCREEN_HEIGHT);
    }

    /**
     * Nine-slice frame: the edges are stretched, the four corners are drawn at their sprite sizes,
     * and the dark fill covers the interior last. The same right_1 sprite serves both side edges.
     */
    static void drawFrameRect(final int x, final int y, final int W,
	    final int H) {

	Sprites.drawStretchImage(gfx, R.drawable.top_1, x + FRAME_LEFT, y, x
		+ W - FRAME_RIGHT, y + Constants.SPR_TOP_HEIGHT);

	Sprites.drawStretchImage(gfx, R.drawable.bottom_1, x + FRAME_LEFT, y
		+ H - FRAME_BOTTOM, x + W - FRAME_RIGHT, y + H);

	Sprites.drawStretchImage(gfx, R.drawable.right_1, x, y + FRAME_TOP, x
		+ Constants.SPR_RIGHT_WIDTH, y + H - FRAME_BOTTOM);

	Sprites.drawStretchImage(gfx, R.drawable.right_1, x + W - FRAME_RIGHT,
		y + FRAME_TOP, x + W, y + H - FRAME_BOTTOM);

	// left_top_1
	Sprites.draw(gfx, R.drawable.left_top_1, x, y);

	// left_bottom_1
	Sprites.draw(gfx, R.drawable.left_bottom_1, x, y + H - Constants.SPR_LEFT_BOTTOM_HEIGHT);

	// right_top_1
	Sprites.draw(gfx, R.drawable.right_top_1, x + W - Constants.SPR_RIGHT_TOP_WIDTH, y);

	// right_bottom_1
	Sprites.draw(gfx, R.drawable.right_bottom_1, x + W - Constants.SPR_RIGHT_BOTTOM_WIDTH,
		y + H - Constants.SPR_RIGHT_BOTTOM_HEIGHT);

	// fill
	Sprites.drawStretchImage(gfx, R.drawable.back_dark_1, x + FRAME_LEFT, y
		+ FRAME_TOP, x + W - FRAME_RIGHT, y + H - FRAME_BOTTOM);
    }

    /**
     * Centres the medium font inside a menu item; for example a 30-pixel item and a 20-pixel font
     * give an offset of 5.
     */
    public int menu_item_text_offset() {
	return (Constants.SPR_MENU_ITEM_CENTER_HEIGHT - allFonts[mediumFont].getHeight()) / 2;
    }

    public final void paint() {
	headerTop = HEADER_TOP;

	fillBackGround();

	if (typeForm == STARTING_FORM || typeForm == HIGH_SCORE_FORM
		|| typeForm == TEXT_FORM || typeForm == BONUS_FORM) {
	    drawFrameRect(FRAME_TEXT_X, FRAME_TEXT_Y, FRAME_TEXT_W,
		    FRAME_TEXT_H);

	    headerTop = FRAME_TEXT_Y + menu_item_text_offset();
	}

	int y = getFirstLineY(),
		lines = -1,
		i = (topLine);

	// Up is possible once scrolled; down is assumed until the loop runs out of lines.
	if (topLine > 0) {
	    arrows = (1 | 2);
	} else {
	    arrows = 2;
	}

	gfx.setColor(COLOR_ITEM);

	if (!VERY_SMALL_PHONE && typeForm != QUESTION_FORM) {
	    setFont(mediumFont);
	} else {
	    setFont(smallFont);
	}

	setClipForText();

	// lines ends as the count of lines drawn. Drawing continues while y is within DIALOG_TEXT_B,
	// so the last line may be partly clipped.
	do {
	    lines++;
	    if (i >= textItems.length) {
		arrows &= (~2);
		break;
	    }

	    y += drawLine(i, y);
	    i++;

	} while (y <= DIALOG_TEXT_B);

	// Pulls topLine back when it points past the end of textItems.
	if (topLine + lines > textItems.length) {
	    topLine = textItems.length - lines;
	}

	resetClip();
	itemsInScreen = lines;

	drawHeader();
    }

    void setClipForText() {
	gfx.setClip(0, DIALOG_TEXT_Y, GameConst.SCREEN_WIDTH, DIALOG_TEXT_H);
    }

    /**
     * Centres short text vertically; for example a 200-pixel area with 5 lines of height 20 gives
     * h = 100 and a start of DIALOG_TEXT_Y + 53. Overflowing text starts at the top.
     */
    int getFirstLineY() {
	final int h = DIALOG_TEXT_H - textItems.length * ITEM_HEIGHT;

	return (DIALOG_TEXT_Y + (h > 0 ? h / 2 : 0) + 3);
    }

    void keyAction(int keyCode) {
	if (arrows != 0) {
	    final int k = s_func.KEY_UP_DOWN(keyCode);

	    if (k == s_func.KEY_UP_ARROW && (arrows & 1) != 0) {
		topLine--;
	    } else if (k == s_func.KEY_DOWN_ARROW && (arrows & 2) != 0) {
		topLine++;
	    } else {
		return;
	    }
	    // Clearing the mask blocks further steps until the next paint recomputes it.
	    arrows = 0;
	    update();
	}
    }

    void touch(int x, int y, int dx, int dy, int type) {

	if (type == 3 && AllScreenTouch
		&& y < GameConst.SCREEN_HEIGHT - Constants.SPR_BACK_BOTTOM_HEIGHT) {
	    keyPressed(s_func.KEY_SOFTKEY_OK);
	} else if (type == 2) {
	    if (dy > 0) {
		keyPressed(s_func.KEY_UP_ARROW);
		update();
		return;
	    } else if (dy < 0) {
		keyPressed(s_func.KEY_DOWN_ARROW);
		update();
		return;
	    }
	} else {
	    super.touch(x, y, dx, dy, type);
	}
    }

    void drawProgress() {
	if (arrows != 8 && this.itemsInScreen < this.textItems.length) {
	    // Proportional marker using ceiling division for its length. For example, with height 100,
	    // 20 lines, topLine 5 and 8 on screen, it starts 25 pixels down and spans 40 pixels.
	    int startPost = FRAME_PROGRES_TOP + FRAME_PROGRES_H * this.topLine
		    / this.textItems.length, endPost = startPost
		    + (FRAME_PROGRES_H * this.itemsInScreen + this.textItems.length - 1)
		    / this.textItems.length;

	    drawRedLine(startPost, endPost);
	}
    }

    void drawHeader() {

	if (Header != null) {
	    setFont(mediumFont);
	    gfx.setColor(COLOR_ITEM_SELECT);

	    // Anchor 17 centres the header horizontally with its top at headerTop.
	    drawString(Header, GameConst.SCREEN_WIDTH / 2, headerTop, 17);
	}

	drawProgress();
    }

    void runs() {
	super.runs();

	// Keeps repainting every tick so the blink phase stays visible.
	if (blinkLine >= 0) {
	    repaintNow();
	}
    }

    static boolean isBlinkTime() {
	// Alternates true and false every BLINK_TIME milliseconds.
	return (System.currentTimeMillis() / BLINK_TIME & 1) == 0L;
    }

    int s_drawLine(final int k, int y) {
	drawString(textItems[k], GameConst.SCREEN_WIDTH / 2, y, 17);
	// The line advance is the medium font height, whichever font is currently set.
	return allFonts[mediumFont].getHeight();
    }

    int drawLine(final int k, int y) {
	if (k == blinkLine) {

	    if (isBlinkTime()) {
		gfx.setColor(COLOR_ITEM_BLINKS);
	    }
	} else if (k == (blinkLine + 1)) {
	    gfx.setColor(COLOR_ITEM);
	}

	return s_drawLine(k, y);
    }

   /**
    * After this textItems is null, so the form must not be painted again.
    */
   void cleanup() {
	if (textItems != null) {
	    for (int k = 0; k < textItems.length; k++) {
		if (textItems[k] != null) {
		    textItems[k] = null;
		}
	    }
	    textItems = null;
	}
	System.gc();
    }

}
