/*
 * Keeps a shared five-row score table in static arrays and shows it as a form. getName finds where
 * the current score would rank and stores that row in pos. addScore then inserts the typed name
 * there and saves. pos is shared with the constructor and drawLine, which blink the new row. View
 * sets pos to -1 so the table opens read-only with Back.
 */
package com.galsatix.movietrivia.free;

public class HighScrores extends BaseTextForm {
	static String PlayerNames;
	static int pos;
	static String lNames[];
	static int lScores[];
	int type;
	
	/**
	 * Seeds the table with default names and falling scores, HIGHSCORES_TOP minus HIGHSCORES_DEC
	 * per row, and saves it.
	 */
	static void empty() {
		lNames = new String[]{"Clark", "Vivian", "Jimmy", "Kate", "Robert"};
		lScores = new int[HIGHSCORES_SIZE];
		for(int i = 0; i < HIGHSCORES_SIZE; i++) {
			lScores[i] = HIGHSCORES_TOP - (HIGHSCORES_DEC * i);
		}
		Loader.saveScores();
	}
	
	HighScrores(int init) {
		super(HIGH_SCORE_FORM);
		type = init;
		Header = Strings.getString(sString.str_Personal);
		if(init == 0) {
			textItems = lNames;
		}
		if(pos < 0) {
			setCommand(sString.str_Back);
		} else {
			blinkLine = pos;
			setCommand(sString.str_Next);
		}
	}
	
	int getFirstLineY() {
		// Centres the rows vertically in the dialog area, or starts at the top when they overflow
		// it.
		int ly = DIALOG_TEXT_H - textItems.length * ITEM_HEIGHT_2;
		if(	ly < 0) {
			ly = 0;
		}
		return DIALOG_TEXT_Y + ly / 2;
	}

	void Show() {
		super.Show();
	}

	int drawLine(int index, int ly) {
		// Rows past the game area are skipped, but their height is still returned so the layout
		// keeps moving.
		if(ly <= GameConst.GAME_HEIGHT - ITEM_HEIGHT_2) {
			int color = COLOR_ITEM;
			if(index == pos)
				if(isBlinkTime())
					color = COLOR_CHECK_ROUND1;
			gfx.setColor(color);
			if(FONT_HEIGH_SCORES_IS_MEDIUM) setFont(mediumFont);
			if(type == 0) {
				drawScores(Integer.toString(index + 1), textItems[index],
						Integer.toString(lScores[index]), ly);
			}
		}
		return ITEM_HEIGHT_2;
	}
	
	static void drawScores(String n, String name, String score, int y) {
		String line = n + ". " + name;
		int max = END_FORM_RIGHT - END_FORM_LEFT;
		max -= allFonts[mediumFont].stringWidth(score);
		// Cuts characters from the end of the name until it fits beside the score.
		while(allFonts[mediumFont].stringWidth(line) > max) {
			line = line.substring(0, line.length() - 1);
		}
		drawString(line, END_FORM_LEFT, 
				y + OFFSET_HEIGH_SCORES_NAMES, 20);
		drawString(score, END_FORM_RIGHT, 
				y + OFFSET_HEIGH_SCORES_NAMES, 24);
	}
	
	static void View() {
		pos = -1;
		HighScrores res = new HighScrores(0);
		res.Show();
	}

	static boolean getName() {
		int score_ = Manager.getScore();
		for(int i = 0; i < lScores.length; i++) {
			// Strict comparison, so a tie does not enter. With scores 5000 and 4000, a score of
			// 4500 takes row 1.
			if(lScores[i] < score_) {
				pos = i;
				GetName();
				return true;
			}
		}
		return false;
	}
	
	static void addScore() {
		String name = TextBox.getString().trim();

        // An empty name returns before the shift, leaving the table as it was.
        if(name.length() == 0) {
			return;
        };
		// Shifts lower entries down one slot, dropping the last.
		for(int i = lScores.length - 1; i > pos; i--) {
			lNames[i] = lNames[i - 1];
			lScores[i] = lScores[i - 1];
		}
    	PlayerNames = name;
    	lNames[pos] = PlayerNames;
    	lScores[pos] = Manager.getScore();
    	Loader.saveScores();
    	new HighScrores(0).Show();
	}
	void OnCommand(int keyCode) {
		if(isCurrent()) {
			super.OnCommand(keyCode);
		} else {
			// When another form is on top, commands go to Manager.
			Manager.OnCommand(keyCode);
		}
	}
}
