/*
 * Plays whole games through taps and checks score, stars, headers, the perfect-game unlock,
 * high-score entry, replay, hot-seat turns, pausing and saved records. The helpers chain:
 * startGame picks a game type from the main menu, openAnswers waits out a question's effect and
 * opens its answers, pick taps a right or wrong one, and playQuestion confirms it and checks the
 * player's counters. Every check reads static fields of Manager, BaseForm and the forms while the
 * game loop runs.
 */
package com.galsatix.movietrivia.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

import java.io.DataInputStream;
import java.util.HashSet;
import java.util.Set;

public class GamePlayTest extends GameTestBase {
	/**
	 * Collects the slot of each right answer picked, so a test can see answers were shuffled; it
	 * is static and is only ever added to, so it spans tests in one JVM.
	 */
	static final Set<Integer> rightSlots = new HashSet<>();

	/** Opens the current question's answers: once its effect is over, OK shows them. */
	static AnswerForm openAnswers() {
		waitForm(QuestionForm.class);
		waitFor("the effect ends", () -> QuestionForm.questionState == QuestionForm.STATE_END);
		tapLeft();
		AnswerForm a = waitForm(AnswerForm.class);
		// coords has one more entry than there are answers, the lower edge of the last one; it
		// turns positive once the form has laid the answers out.
		waitFor("answers drawn", () -> a.coords[a.textItems.length] > 0);
		return a;
	}

	static void pick(AnswerForm a, boolean right) {
		// A wrong pick takes the next slot round the list: with four answers and the right one in
		// slot 3, it taps slot 0.
		int pick = right ? a.answerRight : (a.answerRight + 1) % a.textItems.length;
		rightSlots.add(a.answerRight);
		// Taps midway between the picked answer's top edge and the next one's.
		tap(GameConst.SCREEN_WIDTH / 2, (a.coords[pick] + a.coords[pick + 1]) / 2);
		waitForm(FormCommand.class);
		assertEquals(pick, a.answerMy);
	}

	/** Plays the current question and moves on with OK; returns the score it won. */
	static int playQuestion(boolean right) {
		AnswerForm a = openAnswers();
		// PlayerData holds DATA_COUNT ints per player, the score at offset 0 and the star count at
		// DATA_STAR.
		int p = Manager.CurentPlayer * GameConst.DATA_COUNT;
		int before = Manager.PlayerData[p], stars = Manager.PlayerData[p + GameConst.DATA_STAR];
		pick(a, right);
		int won = a.answerScore;
		tapLeft();
		// Waits past both this answer form and the FormCommand step that follows a pick.
		waitFor("the next form", () -> BaseForm.curentForm != a && !(BaseForm.curentForm instanceof FormCommand));
		// Counters are checked only while play goes on; after the last question the end form comes
		// next and the check is skipped.
		if (!(BaseForm.curentForm instanceof EndForm)) {
			assertEquals(before + (right ? won : 0), Manager.PlayerData[p]);
			assertEquals(stars + (right ? 1 : 0), Manager.PlayerData[p + GameConst.DATA_STAR]);
		}
		return right ? won : 0;
	}

	static void startGame(int type) {
		tapCommand(sString.str_NewGame);
		waitMenu(Menu.GAME_TYPE_MENU);
		tapCommand(type);
		waitForm(StartingForm.class);
		tapLeft();
	}

	/** Plays 8 questions, the first `right` of them right. */
	static int playEight(int right) {
		int total = 0;
		// With right = 3, questions 1 to 3 are answered right and 4 to 8 wrong.
		for (int i = 1; i <= 8; i++)
			total += playQuestion(i <= right);
		return total;
	}

	static byte[] record(String name) {
		return Loader.LoadRms(name);
	}

	@Test
	public void soundDialogYesTurnsSoundOnNoTurnsItOff() {
		// OK on the first launch's dialog turns sound on; the relaunch asks again and
		// launchToMainMenu answers No, which turns it off.
		launch();
		waitForm(Dialog.class);
		tapLeft();
		waitMenu(Menu.MAIN_MENU);
		assertEquals(1, Manager.sound);
		finish();
		launchToMainMenu();
		assertEquals(0, Manager.sound);
	}

	@Test
	public void singlePlayerGameEndsWithScoreStarBonusAndTotal() {
		launchToMainMenu();
		startGame(sString.str_Single);
		QuestionForm q = waitForm(QuestionForm.class);
		assertEquals("Question 1", q.Header);
		// Expected flash color for each question type, indexed by QuestionType - 1; the pixel two
		// in from the corner of the score area must match it.
		int mod = new int[] {0x43A047, 0x1E88E5, 0x8E24AA}[Manager.QuestionType - 1];
		waitFor("the flash shows the multiplier of the rating", () -> QuestionForm.questionState == QuestionForm.STATE_EFFECT
				&& (aCanvas.img.bitmap.getPixel(EffectForm.bottom_x + EffectForm.score_x + 2, EffectForm.bottom_y + EffectForm.score_y + 2) & 0xFFFFFF) == mod);
		int total = 0;
		for (int i = 1; i <= 8; i++) {
			assertEquals(i == 8 ? "Final Question" : "Question " + i, ((QuestionForm) BaseForm.curentForm).Header);
			// Three right answers out of eight; the end form follows the eighth question with no
			// bonus step.
			total += playQuestion(i <= 3);
		}
		assertTrue("answers are shuffled", rightSlots.size() > 1);
		EndForm end = waitForm(EndForm.class);
		assertEquals("Game Over", end.Header);
		assertEquals(String.valueOf(total), end.text2[0]);
		// The end rows hold the score won, a fixed 1500, an empty row, and the two added together.
		assertEquals("1500", end.text2[1]);
		assertNull(end.text2[2]);
		assertEquals(String.valueOf(total + 1500), end.text2[3]);
	}

	@Test
	public void fiveStarsBringTheBonusQuestion() {
		launchToMainMenu();
		startGame(sString.str_Single);
		playEight(5);
		waitForm(BonusForm.class);
		tapLeft();
		QuestionForm q = waitForm(QuestionForm.class);
		assertEquals("Bonus Question", q.Header);
		// CurrentQuestion counts from 1, so the bonus is question 9.
		assertEquals(9, Manager.CurrentQuestion);
	}

	@Test
	public void perfectGameUnlocksTheBonusReel() throws Exception {
		launchToMainMenu();
		startGame(sString.str_Single);
		playEight(8);
		waitForm(BonusForm.class);
		tapLeft();
		playQuestion(true);
		EndForm end = waitForm(EndForm.class);
		assertEquals("Perfect Game!", end.Header);
		waitFor("the star animation runs", () -> end.status == EndForm.RUNS_STARS);
		// A tap while the stars run leads on to the unlock message.
		tap(GameConst.SCREEN_WIDTH / 2, GameConst.SCREEN_HEIGHT / 2);
		StartingForm unlocked = waitForm(StartingForm.class);
		assertEquals(Strings.getString(sString.str_UnlockBonusReel), String.join(" ", unlocked.textItems));
		assertEquals(1, Manager.bonus_Reel_open);
		// The saved settings record holds the same flag at byte 11, so the unlock survives a
		// restart.
		assertEquals(1, record("set")[11]);
	}

	/** Taps a key of the name-entry keypad. */
	static void tapKey(char ch) {
		int x, y;
		if (ch == '^' || ch == '<') {
			// '^' switches letter case and '<' deletes, as the entry below shows; both sit in the
			// row of 'y', under the columns of 'a' and 'f'.
			x = TextBox.getKeyX(ch == '^' ? 'a' : 'f') + TextBox.Button_Size / 2;
			y = TextBox.getKeyY('y') + TextBox.Button_Size / 2;
		} else {
			x = TextBox.getKeyX(ch) + TextBox.Button_Size / 2;
			y = TextBox.getKeyY(ch) + TextBox.Button_Size / 2;
		}
		tap(x, y);
	}

	@Test
	public void highScoreNameIsEnteredOnTheKeypadAndSaved() throws Exception {
		launchToMainMenu();
		startGame(sString.str_Single);
		playEight(4);
		waitForm(EndForm.class);
		int total = Manager.getScore(), rank = 0;
		// Finds the first row whose score is below the game's total, where the new entry should
		// land, pushing that row's name one down.
		while (HighScrores.lScores[rank] >= total)
			rank++;
		String below = HighScrores.lNames[rank];
		tapLeft();
		TextBox box = waitForm(TextBox.class);
		waitFor("the keypad", () -> TextBox.DrawKeyPad);
		// Six deletes empty the prefilled name.
		for (int i = 0; i < 6; i++)
			tapKey('<');
		assertEquals("", TextBox.getString());
		tapLeft();
		assertTrue("Next does nothing while the name is empty", BaseForm.curentForm == box);
		// Shift, 'a', shift again back to lower case, then two 'n', a stray 'x' and a delete spell
		// "Ann".
		tapKey('^');
		tapKey('a');
		tapKey('^');
		tapKey('n');
		tapKey('n');
		tapKey('x');
		tapKey('<');
		assertEquals("Ann", TextBox.getString());
		tapLeft();
		HighScrores table = waitForm(HighScrores.class);
		assertEquals(rank, table.blinkLine);
		assertEquals("Ann", HighScrores.lNames[rank]);
		assertEquals(total, HighScrores.lScores[rank]);
		assertEquals(below, HighScrores.lNames[rank + 1]);
		// The high record starts with the last entered name, then one name and score pair per
		// table row in order.
		DataInputStream saved = Loader.getRecord("high");
		assertEquals("Ann", saved.readUTF());
		for (int i = 0; i < rank; i++) {
			saved.readUTF();
			saved.readInt();
		}
		assertEquals("Ann", saved.readUTF());
		assertEquals(total, saved.readInt());
	}

	/** From the end screen of a game with no high score to the play-again dialog. */
	static Dialog endScreensToReplayDialog() {
		waitForm(EndForm.class);
		tapLeft();
		EndForm end = (EndForm) BaseForm.curentForm;
		// OK opens the dialog only once the end form reaches its replay step with its slide
		// finished.
		waitFor("the replay step", () -> end.status == EndForm.DIALOG_REPLAY && BaseForm.HideShowIndex == 0);
		tapLeft();
		Dialog d = waitForm(Dialog.class);
		assertEquals(53, d.comand);
		return d;
	}

	@Test
	public void replayYesStartsTheSameGameTypeNoGoesToTheMainMenu() {
		launchToMainMenu();
		startGame(sString.str_Single);
		playEight(0);
		endScreensToReplayDialog();
		tapLeft();
		waitForm(StartingForm.class);
		tapLeft();
		// Yes starts the same single-player game type again.
		assertFalse(Manager.isHotSeatGame());
		playEight(0);
		endScreensToReplayDialog();
		tapRight();
		waitMenu(Menu.MAIN_MENU);
		// Two finished games raise PlayCount to two.
		assertEquals(2, Manager.PlayCount);
	}

	@Test
	public void hotSeatPlayersAlternateAndTheWinnerIsNamed() {
		launchToMainMenu();
		startGame(sString.str_Hot);
		for (int i = 1; i <= 8; i++)
			for (int player = 0; player < 2; player++) {
				// Before each turn a text form names the player and shows both scores; with two
				// ints per player, player 2's score sits at PlayerData index 2.
				BaseTextForm turn = waitForm(BaseTextForm.class);
				assertEquals("Player " + (player + 1) + "'s turn", turn.textItems[0]);
				assertEquals("Player 1: " + Manager.PlayerData[0], turn.textItems[1]);
				assertEquals("Player 2: " + Manager.PlayerData[2], turn.textItems[2]);
				tapLeft();
				// Only player 2 answers right, on the first two questions, so player 2 wins while
				// player 1 stays at zero.
				playQuestion(player == 1 && i <= 2);
			}
		EndForm first = waitForm(EndForm.class);
		assertEquals("Player 1", first.Header);
		tapLeft();
		EndForm second = waitForm(EndForm.class);
		assertEquals("Player 2", second.Header);
		tapLeft();
		Dialog result = waitForm(Dialog.class);
		assertEquals("Player 2 wins!", result.textItems[0]);
		assertTrue(Manager.PlayerData[2] > 1000 && Manager.PlayerData[0] == 0);
		tapLeft();
		waitForm(StartingForm.class);
		assertTrue(Manager.isHotSeatGame());
	}

	@Test
	public void reviewMenuFromTheThirdGoodGameOpensTheStorePage() {
		MainActivity a = launchToMainMenu();
		// Starting PlayCount at 2 makes this the third game.
		Manager.PlayCount = 2;
		startGame(sString.str_Single);
		// Five right answers reach the bonus question, which is then answered wrong.
		playEight(5);
		waitForm(BonusForm.class);
		tapLeft();
		playQuestion(false);
		waitForm(EndForm.class);
		tapLeft();
		waitForm(TextBox.class);
		tapLeft();
		waitForm(HighScrores.class);
		tapLeft();
		MenuForm review = waitMenu(Menu.REVIEW_MENU);
		tapCommand(sString.str_Review);
		// Robolectric records the started activity instead of opening it.
		Intent store = shadowOf(a).getNextStartedActivity();
		assertNotNull(store);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(MainActivity.URL_REVIEW, store.getDataString());
		assertTrue(Manager.ReviewNever);
		// The flag set by the store tap is saved at byte 17 of the settings record.
		assertEquals(1, record("set")[17]);
		assertEquals(53, waitForm(Dialog.class).comand);
		assertTrue(review != BaseForm.curentForm);
	}

	@Test
	public void pauseMenuContinuesOrEndsTheGame() {
		launchToMainMenu();
		startGame(sString.str_Single);
		QuestionForm q = waitForm(QuestionForm.class);
		tapRight();
		waitMenu(Menu.PAUSE_MENU);
		tapCommand(sString.str_Continue);
		// Continue returns to the very same question form, not a new one.
		assertTrue(waitForm(QuestionForm.class) == q);
		tapRight();
		waitMenu(Menu.PAUSE_MENU);
		tapCommand(sString.str_MainMenu);
		Dialog ask = waitForm(Dialog.class);
		assertEquals(Strings.getString(sString.str_EndGame), ask.textItems[0]);
		// No on the end-game dialog goes back to the pause menu.
		tapRight();
		waitMenu(Menu.PAUSE_MENU);
		endGameFromPauseMenu();
	}

	/** Main Menu on the pause menu, then Yes to end the game. */
	static void endGameFromPauseMenu() {
		tapCommand(sString.str_MainMenu);
		waitForm(Dialog.class);
		tapLeft();
		waitMenu(Menu.MAIN_MENU);
	}

	@Test
	public void timeSpentPausedDoesNotLowerTheScore() {
		launchToMainMenu();
		startGame(sString.str_Single);
		AnswerForm a = openAnswers();
		// With QuestionType 1, top is 1000 and the score must exceed 1000 - 900 * 4 / 15 = 760.
		int top = Manager.QuestionType * 1000;
		controller.pause();
		// Six seconds pass while the activity is paused; the bound below allows for the time
		// before the pause, not for these six seconds.
		SystemClockSleep(6000);
		controller.resume();
		pick(a, true);
		assertTrue("score " + a.answerScore, a.answerScore > top - (top - 100) * 4 / 15);
	}

	static void SystemClockSleep(long ms) {
		android.os.SystemClock.sleep(ms);
	}
}
