/*
 * Drives menus and device setup through the running game: reel choice and loading, high scores,
 * options, scrolling help, store links, exit and back-key handling, settings kept across a
 * restart, trackball input, screen-size buckets and the ad banner layout. Each test starts at the
 * main menu with sound off and reads static fields of Manager, BaseForm and the forms to see what
 * happened.
 */
package com.galsatix.movietrivia.free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

public class MenusTest extends GameTestBase {

	/**
	 * Every reel load ends on this text form with the loading-complete message.
	 */
	static BaseTextForm tipAfterReel() {
		BaseTextForm tip = waitForm(BaseTextForm.class);
		assertEquals(Strings.getString(sString.str_Loading_Complete), String.join(" ", tip.textItems));
		return tip;
	}

	@Test
	public void choosingAReelLoadsItForTheNextGame() {
		launchToMainMenu();
		tapCommand(sString.str_ChooseReel);
		ReelForm reels = waitForm(ReelForm.class);
		assertEquals(0, reels.current);
		assertTrue(ReelForm.isReel(0));
		assertTrue(ReelForm.isNoBonusReel(4));
		// Slot 4 is locked at the start, since freshProcess leaves bonus_Reel_open at 0, so
		// tapping it leaves the reel form current.
		tapMenuItem(4);
		assertSame("the locked bonus reel takes no tap", reels, BaseForm.curentForm);
		// Slot 0 makes reel 1 current at once; slot 1 goes through NetLoader and makes reel 2
		// current.
		tapMenuItem(0);
		tipAfterReel();
		assertEquals(1, Manager.currentReel);
		tapLeft();
		waitMenu(Menu.MAIN_MENU);

		tapCommand(sString.str_ChooseReel);
		waitForm(ReelForm.class);
		tapMenuItem(1);
		assertTrue(BaseForm.curentForm instanceof NetLoader);
		tipAfterReel();
		// size_need_read reaches zero once NetLoader has nothing left to read.
		assertEquals(0, NetLoader.size_need_read);
		assertEquals(2, Manager.currentReel);
		// The chosen reel is saved at byte 10 of the settings record.
		assertEquals(2, Loader.LoadRms("set")[10]);
		// A tap anywhere on the screen also leaves the tip, as OK did above.
		tap(GameConst.SCREEN_WIDTH / 2, GameConst.SCREEN_HEIGHT / 2);
		waitMenu(Menu.MAIN_MENU);
		GamePlayTest.startGame(sString.str_Single);
		waitForm(QuestionForm.class);
		assertTrue(Manager.QuestionsString[0].startsWith("Who directed \"Pulp Fiction\"?"));
		String question = String.join(" ", ((QuestionForm) BaseForm.curentForm).textItems);
		// The question shown must start one of the reel's entries, whatever order the game drew
		// them in.
		assertTrue(question, java.util.Arrays.stream(Manager.QuestionsString).anyMatch(s -> s != null && s.startsWith(question)));
	}

	@Test
	public void highScoresTableBackReturns() {
		launchToMainMenu();
		tapCommand(sString.str_HighScores);
		HighScrores table = waitForm(HighScrores.class);
		assertEquals(5, table.textItems.length);
		assertEquals("Clark", table.textItems[0]);
		// cmd[1] is the right soft key's command, which tapRight then uses.
		assertEquals(sString.str_Back, table.cmd[1]);
		tapRight();
		waitMenu(Menu.MAIN_MENU);
	}

	@Test
	public void optionsSoundResetCreditsAndAbout() {
		launchToMainMenu();
		tapCommand(sString.str_Options);
		waitMenu(Menu.OPTION_MENU);
		tapCommand(sString.str_Sound);
		assertEquals(1, Manager.sound);
		// Sound toggles at once and is saved at byte 12.
		assertEquals(1, Loader.LoadRms("set")[12]);
		// A changed name shows whether the reset ran: No keeps it, Yes brings the default table
		// back.
		HighScrores.lNames[0] = "Zed";
		tapCommand(sString.str_ResetScoresH);
		Dialog ask = waitForm(Dialog.class);
		assertEquals(Strings.getString(sString.str_ResetScores), String.join(" ", ask.textItems));
		tapRight();
		waitMenu(Menu.OPTION_MENU);
		assertEquals("Zed", HighScrores.lNames[0]);
		tapCommand(sString.str_ResetScoresH);
		waitForm(Dialog.class);
		tapLeft();
		waitMenu(Menu.OPTION_MENU);
		assertEquals("Clark", HighScrores.lNames[0]);
		tapCommand(sString.str_CreditsH);
		CreditsForm credits = waitForm(CreditsForm.class);
		assertEquals(Strings.getString(sString.str_CreditsH), credits.Header);
		assertEquals("Game design", credits.textItems[0]);
		int from = CreditsForm.shift;
		// The credits scroll on their own, which shows as CreditsForm.shift growing.
		waitFor("the credits roll", () -> CreditsForm.shift > from);
		tapRight();
		waitMenu(Menu.OPTION_MENU);
		tapCommand(sString.str_About);
		BaseTextForm about = waitForm(BaseTextForm.class);
		assertEquals("Version 1.0", about.textItems[0]);
	}

	@Test
	public void instructionsScrollByDragging() {
		launchToMainMenu();
		tapCommand(sString.str_Instructions);
		BaseTextForm help = waitForm(BaseTextForm.class);
		assertEquals(Strings.getString(sString.str_Instructions), help.Header);
		// itemsInScreen is set when the form is drawn; the text must be longer than one screen for
		// dragging to scroll it.
		waitFor("drawn", () -> help.itemsInScreen > 0);
		assertTrue(help.textItems.length > help.itemsInScreen);
		int x = GameConst.SCREEN_WIDTH / 2, y = GameConst.SCREEN_HEIGHT / 2;
		int last = help.textItems.length - help.itemsInScreen;
		touch(MotionEvent.ACTION_DOWN, x, y);
		for (int i = 1; i <= last; i++) {
			touch(MotionEvent.ACTION_MOVE, x, y - 10 * i);
			int line = i;
			waitFor("scrolled down to line " + i, () -> help.topLine == line && help.arrows != 0);
		}
		// A drag back down past the starting point is expected to move only one line up from the
		// last.
		touch(MotionEvent.ACTION_MOVE, x, y + 10);
		waitFor("scrolled back up", () -> help.topLine == last - 1);
		touch(MotionEvent.ACTION_UP, x, y + 10);
	}

	@Test
	public void moreGamesAndUnlockOpenTheirStorePages() {
		MainActivity a = launchToMainMenu();
		tapCommand(sString.str_MoreGames);
		Intent promo = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, promo.getAction());
		assertEquals(MainActivity.URL_PROMO, promo.getDataString());
		tapCommand(sString.str_Unlock);
		Intent unlock = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, unlock.getAction());
		// Unlock opens a fixed store link rather than a MainActivity constant.
		assertEquals("market://details?id=com.galsatix.movietrivia.full", unlock.getDataString());
	}

	@Test
	public void exitFinishesTheActivityAndEndsTheLoop() {
		MainActivity a = launchToMainMenu();
		// On the main menu the right soft key exits: the activity finishes and Manager.application
		// is cleared.
		tapRight();
		assertTrue(a.isFinishing());
		assertEquals(null, Manager.application);
		// finish here waits until the game loop thread has stopped.
		finish();
	}

	@Test
	public void backKeyActsAsTheRightCommandOrElseOk() {
		MainActivity a = launchToMainMenu();
		tapCommand(sString.str_HighScores);
		waitForm(HighScrores.class);
		// Back acts as the right command where a form has one: back from high scores and options,
		// No on the reset dialog, pause during a question and continue from the pause menu; on the
		// reel tip it acts as OK.
		a.onBackPressed();
		waitMenu(Menu.MAIN_MENU);
		tapCommand(sString.str_Options);
		waitMenu(Menu.OPTION_MENU);
		tapCommand(sString.str_ResetScoresH);
		waitForm(Dialog.class);
		a.onBackPressed();
		waitMenu(Menu.OPTION_MENU);
		a.onBackPressed();
		waitMenu(Menu.MAIN_MENU);
		tapCommand(sString.str_ChooseReel);
		waitForm(ReelForm.class);
		tapMenuItem(0);
		tipAfterReel();
		a.onBackPressed();
		waitMenu(Menu.MAIN_MENU);
		GamePlayTest.startGame(sString.str_Single);
		QuestionForm q = waitForm(QuestionForm.class);
		a.onBackPressed();
		waitMenu(Menu.PAUSE_MENU);
		a.onBackPressed();
		assertSame(q, waitForm(QuestionForm.class));
		tapRight();
		waitMenu(Menu.PAUSE_MENU);
		GamePlayTest.endGameFromPauseMenu();
		// Ending a game through the pause menu keeps the activity open; only Back on the main menu
		// closes it.
		assertFalse(a.isFinishing());
		a.onBackPressed();
		assertTrue(a.isFinishing());
	}

	@Test
	public void restartKeepsReelSoundOrderPlayCountAndScores() {
		launchToMainMenu();
		tapCommand(sString.str_Options);
		waitMenu(Menu.OPTION_MENU);
		tapCommand(sString.str_Sound);
		tapRight();
		waitMenu(Menu.MAIN_MENU);
		tapCommand(sString.str_ChooseReel);
		waitForm(ReelForm.class);
		tapMenuItem(2);
		tipAfterReel();
		tapLeft();
		waitMenu(Menu.MAIN_MENU);
		GamePlayTest.startGame(sString.str_Single);
		GamePlayTest.playEight(2);
		waitForm(EndForm.class);
		tapLeft();
		waitForm(TextBox.class);
		tapLeft();
		waitForm(HighScrores.class);
		// Snapshot before the restart: finish stops the loop and freshProcess resets the static
		// fields, so whatever matches after launch was loaded from storage.
		int reel = Manager.currentReel, id = Manager.idQuestion;
		byte[] order = Manager.QuestionsOrder.clone();
		String[] names = HighScrores.lNames.clone();
		int[] scores = HighScrores.lScores.clone();
		finish();
		freshProcess();
		launch();
		waitForm(Dialog.class);
		// Slot 2 made reel 3 current.
		assertEquals(3, reel);
		assertEquals(reel, Manager.currentReel);
		assertEquals(1, Manager.sound);
		assertEquals(id, Manager.idQuestion);
		assertArrayEquals(order, Manager.QuestionsOrder);
		// Only the one finished game counts.
		assertEquals(1, Manager.PlayCount);
		assertArrayEquals(names, HighScrores.lNames);
		assertArrayEquals(scores, HighScrores.lScores);
		// The name confirmed unchanged at the text box comes back as "Player".
		assertEquals("Player", HighScrores.PlayerNames);
	}

	static void trackball(int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
		// Marked as trackball input, so the surface takes it as trackball motion, not a touch.
		e.setSource(InputDevice.SOURCE_TRACKBALL);
		MainActivity.surface.dispatchTrackballEvent(e);
		e.recycle();
	}

	@Test
	public void trackballMovesAndClicksReachTheFormAsKeypadKeys() {
		launchToMainMenu();
		GamePlayTest.startGame(sString.str_Single);
		AnswerForm a = GamePlayTest.openAnswers();
		// answerMy stays -1 until an answer is picked.
		trackball(MotionEvent.ACTION_DOWN, 0, 0);
		trackball(MotionEvent.ACTION_UP, 0, 0);
		assertEquals("a click is KEY_NUM5, no answer", -1, a.answerMy);
		trackball(MotionEvent.ACTION_MOVE, -1, -1);
		assertEquals("up-left is KEY_NUM1", 0, a.answerMy);
	}

	@Test
	public void defaultScreenTakesTheSmallestBucket() {
		launchToMainMenu();
		// Robolectric's default screen falls in bucket 0, with a game 320 pixels wide.
		assertEquals(0, Constants.ScreenSize);
		assertEquals(320, GameConst.SCREEN_WIDTH);
		assertEquals(20, BaseForm.allFonts[1].getHeight());
		assertEquals(26, Images.get(R.drawable.star_1).getWidth());
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xxhdpi")
	public void largeScreenTakesItsBucketArtAndFonts() {
		launchToMainMenu();
		assertEquals(5, Constants.ScreenSize);
		assertEquals(1080, GameConst.SCREEN_WIDTH);
		assertEquals(1920 - Constants.adHeight, GameConst.SCREEN_HEIGHT);
		assertEquals(66, BaseForm.allFonts[1].getHeight());
		assertEquals(86, Images.get(R.drawable.star_1).getWidth());
		MenuForm menu = (MenuForm) BaseForm.curentForm;
		// Same first-item formula as tapMenuItem; the whole menu must fit inside the game area and
		// each item within the width at this size.
		int first = Phone_Setting.PROGRES_MENU_Y + (Phone_Setting.PROGRES_MENU_H - MenuForm.MENU_ITEM_HEIGHT * menu.textItems.length) / 2;
		assertTrue(first >= Phone_Setting.PROGRES_MENU_Y);
		assertTrue(first + menu.textItems.length * MenuForm.MENU_ITEM_HEIGHT <= GameConst.GAME_HEIGHT);
		for (String item : menu.textItems)
			assertTrue(item, Phone_Setting.PROGRES_MENU_X_ITEM + Phone_Setting.MENU_OFFSET + BaseForm.stringWidth(BaseForm.mediumFont, item) < GameConst.SCREEN_WIDTH);
	}

	@Test
	public void freeVersionBannerSitsBelowTheGame() {
		MainActivity a = launchToMainMenu();
		// The content view is a layout holding the surface first and a banner of adHeight after
		// it.
		LinearLayout layout = (LinearLayout) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		assertSame(MainActivity.surface, layout.getChildAt(0));
		assertTrue(layout.getChildAt(1) instanceof AdView);
		assertEquals(Constants.adHeight, layout.getChildAt(1).getLayoutParams().height);
		assertEquals(470 - Constants.adHeight, GameConst.SCREEN_HEIGHT);
		assertTrue(java.util.Arrays.stream(Menu.menus[Menu.MAIN_MENU]).anyMatch(c -> c == sString.str_Unlock));

		// Removing the ad leaves the surface as the only content and hands its height to the game,
		// while the main menu stays current.
		a.removeBottomAd();
		View content = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		assertSame(MainActivity.surface, content);
		assertEquals(470, GameConst.SCREEN_HEIGHT);
		assertSame(Manager.MainMenu, BaseForm.curentForm);
	}

	@Test
	public void boughtVersionHasNoBannerAndNoUnlockItem() {
		// Saving the bought flag before launch makes the activity leave out the banner and drop
		// Unlock from the main menu.
		RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.saveName, Context.MODE_PRIVATE)
				.edit().putBoolean(MainActivity.buyState, true).commit();
		MainActivity a = launchToMainMenu();
		assertSame(MainActivity.surface, ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
		assertEquals(470, GameConst.SCREEN_HEIGHT);
		assertFalse(java.util.Arrays.stream(((MenuForm) BaseForm.curentForm).cmd_items).anyMatch(c -> c == sString.str_Unlock));
		assertNotNull(BaseForm.curentForm);
	}
}
