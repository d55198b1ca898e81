/*
 * Runs the game-over screen as a state machine held in status: an optional star animation, a
 * high-score check with name entry, then a review prompt or full-screen ad, then a replay dialog.
 * The constructor fills a value column beside the text items and adds the star bonus to the game
 * score. Commands reach showNextForm through OnCommand, which moves status on by a step, and most
 * branches set the new current form's prev to this form so that closing it comes back here.
 * Hot-seat games pass commands to Manager instead.
 */
package com.galsatix.movietrivia.free;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

public class EndForm extends BaseTextForm
{
	/**
	 * Steps after the star animation, in the order showNextForm walks them; INIT_STARS and
	 * RUNS_STARS below are 0 and 1.
	 */
	static final int CHECK_LOCAL_SCORE = 2;
	static final int SHOW_LOCAL_SCORE = 3;
	static final int DIALOG_POST = 4;
	static final int CHEK_NET_NAME = 5;
	static final int DIALOG_REPLAY = 6;
	static final int REVIEW = 7;

	boolean hasName;
	/**
	 * Right-hand values for each text item; a null entry is drawn as a separator rule instead of
	 * text.
	 */
	String text2[];

	EndForm (boolean init) {
		// A perfect game opens with the star animation, any other game skips straight to the local
		// score check.
		super(init ? sString.str_Perfect : sString.str_GAME_OVER, sString.str_GAME_OVER_MENU, TEXT_FORM);
		status = init ? INIT_STARS : CHECK_LOCAL_SCORE;
		AllScreenTouch = true;
		text2 = new String[textItems.length];
		// Row 0 is the score before the bonus, row 1 the bonus and row 3 the new total, so row 2
		// stays null as the rule. Three stars on 7000 give 1500 and 8500.
		text2[0] = Integer.toString(Manager.getScore());
		int bonus = Manager.getCountStar() * 500;
		text2[1] = Integer.toString(bonus);
		Manager.addScore(bonus);
		text2[3] = Integer.toString(Manager.getScore());
		setCommand(sString.str_Next);
		HashMap<String, String> Params = new HashMap<String, String>();
		Params.put("score", "" + Manager.getScore());
		FlurryAgent.logEvent("Game Over", Params);
	}

	static final int INIT_STARS = 0;
	static final int RUNS_STARS = 1;
	static boolean debugScreen = false;

	int status;
	@Override
	public void runs() {
		// The first frame sets up the stars and every later frame animates them, until a command
		// moves status past RUNS_STARS.
		if(status == INIT_STARS) {
			EffectForm.InitStars();
			status = RUNS_STARS;
		} else if(status == RUNS_STARS){
			EffectForm.runs_star();
		} else {
			super.runs();
		}
		repaintNow();
	}

	void drawHeader() {
		super.drawHeader();
		if(status == RUNS_STARS) {
			EffectForm.paint_stars();
		}
	}

	int drawLine(int index, int ly) {
		if(text2[index] == null) {
			gfx.drawLine(END_FORM_LEFT, ly + ITEM_HEIGHT / 2, END_FORM_RIGHT, ly + ITEM_HEIGHT / 2);
		} else {
			drawString(textItems[index], END_FORM_LEFT, ly, 20);
			drawString(text2[index], END_FORM_RIGHT, ly, 24);
		}
		return ITEM_HEIGHT;
	}

	void showNextForm() {
		// A score that beats a table entry stops here for name entry; otherwise status falls to
		// DIALOG_POST and the branch below runs in the same call.
		if(status == CHECK_LOCAL_SCORE) {
			if(HighScrores.getName()) {
				status = SHOW_LOCAL_SCORE;
				BaseForm.curentForm.prev = this;
				return;
			} else {
				status = DIALOG_POST;
			}
		}
		if(status == SHOW_LOCAL_SCORE) {
			hasName = true;
			// Writes the typed name into the slot that getName picked, then redraws the table.
			HighScrores.addScore();
			status = DIALOG_POST;
			BaseForm.curentForm.prev = this;
		} else if(status == DIALOG_POST) {
			status = DIALOG_REPLAY;
			// The review prompt needs at least three plays and enough stars, and it stops once
			// ReviewNever is set; its answer comes back through OnCommand.
			if(Manager.PlayCount >= 3 && Manager.getCountStar() >= Phone_Setting.COUNT_STAR_TO_BONUS) {
				if(!Manager.ReviewNever) {
					BaseForm.CreateMenu(sString.str_Review, Menu.REVIEW_MENU).Show();
					return;
				}
			}		    
		    MainActivity.activity.showFullScreenAd();
			BaseForm.curentForm.prev = this;		
		} else if(status == DIALOG_REPLAY) {
			// After the replay dialog, prev points to the main menu, so that closing it does not
			// return to this form.
			CreateDialog(Strings.getString(sString.str_Replay), DIALOG_NEW_GAME).Show();
			BaseForm.curentForm.prev = Manager.MainMenu;
		} else {
			BaseForm.Set(Manager.MainMenu);
		}
	}

	void OnCommand(int keyCode) {
		// A command during the star animation ends it, shows a bonus notice (the unlock text the
		// first time outside hot-seat games, the later text after) and moves to the score check.
		if(isCurrent() && status == RUNS_STARS) {
			int id = sString.str_UnlockBonusReel;
			if(Manager.bonus_Reel_open == 0 && !Manager.isHotSeatGame()) {
				Manager.bonus_Reel_open = 1;
				Loader.saveTypes();
			} else {
				id = sString.str_Yuo_IS_BEST;
			}
			new StartingForm(id, 1).Show();
			status = CHECK_LOCAL_SCORE;
		} else {
			if(Manager.isHotSeatGame()) {
				if(!isCurrent()) {
					setCurent(this);
				}
				Manager.OnCommand(keyCode);
				return;
			}
			switch (keyCode) {
			// Back advances from name entry or stays on the replay step; in any other state it
			// leaves for the main menu.
			case sString.str_Back:
				if(status == SHOW_LOCAL_SCORE) {
					status = DIALOG_POST;
					break;
				} else if(status == DIALOG_REPLAY) {
					status = DIALOG_REPLAY;
					break;
				}
				BaseForm.Set(Manager.MainMenu);
				return;
			default:
				break;
			// Declining the post skips straight to the replay step.
			case DIALOG_NO_POST:
				status = DIALOG_REPLAY;
				break;
	        case sString.str_Review_Later:
	            // Resets the play count, so the prompt waits for three more plays.
	            Manager.PlayCount = 0;
	            Loader.saveTypes();
	            break;
	        case sString.str_Review:
	        	MainActivity.openReview();
	            Manager.ReviewNever = true;
	            Loader.saveTypes();
	            break;
	        case sString.str_Review_No:
	            Manager.ReviewNever = true;
	            Loader.saveTypes();
	            break;
	        }
			// Every case that breaks, and Back in the name and replay steps, lands here to advance
			// to the next step.
			showNextForm();
		}
	}
}
