package com.galsatix.movietrivia.free;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/** Drives the game as a user would: MainActivity with its game loop running, taps and keys. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	ActivityController<MainActivity> controller;

	/** Static game state lives on between tests in one JVM, as it would not across app starts. */
	@Before
	public void freshProcess() {
		Manager.sound = 0;
		Manager.PlayCount = 0;
		Manager.ReviewNever = false;
		Manager.bonus_Reel_open = 0;
		Manager.currentReel = 0;
		Manager.questionForm = null;
		HighScrores.PlayerNames = null;
		Images.freeAll();
	}

	@After
	public void finishGame() {
		finish();
	}

	MainActivity launch() {
		// setup() runs create, start and resume, which starts the game loop.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		return controller.get();
	}

	void finish() {
		if (controller != null) {
			controller.get().finish();
			controller.pause().stop().destroy();
			controller = null;
		}
		// Waits until no thread is inside Manager.loop, so the next test does not run beside this
		// test's loop.
		waitFor("the game loop ends", () -> Thread.getAllStackTraces().values().stream()
				.noneMatch(s -> s.length > 0 && java.util.Arrays.stream(s).anyMatch(e -> e.getMethodName().equals("loop")
						&& e.getClassName().equals(Manager.class.getName()))));
	}

	static void waitFor(String what, BooleanSupplier condition) {
		// Each wait fails after 20 seconds and polls every 20 ms.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out waiting until " + what, System.currentTimeMillis() < end);
			SystemClock.sleep(20);
		}
	}

	/** Waits until the form is current, its slide is over and it takes keys. */
	static <T extends BaseForm> T waitForm(Class<T> type) {
		// These are static fields written by the game loop, so they are polled until all three
		// hold together.
		waitFor(type.getSimpleName() + " shows", () -> type.isInstance(BaseForm.curentForm)
				&& BaseForm.HideShowIndex == 0 && BaseForm.showTime < System.currentTimeMillis());
		return type.cast(BaseForm.curentForm);
	}

	static MenuForm waitMenu(int menuIndex) {
		waitFor("menu " + menuIndex + " shows", () -> BaseForm.curentForm instanceof MenuForm
				&& ((MenuForm) BaseForm.curentForm).menuIndex == menuIndex);
		// Checks the menu index first, then waits as for any form.
		return waitForm(MenuForm.class);
	}

	static void touch(int action, int x, int y) {
		long t = SystemClock.uptimeMillis();
		// Down time and event time are both now, with no meta state.
		MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
		MainActivity.surface.dispatchTouchEvent(e);
		e.recycle();
	}

	static void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** The left (OK) soft key on the bottom bar. */
	static void tapLeft() {
		// 5 px above the bottom edge lands on the soft-key bar; a quarter of the width is its left
		// half.
		tap(GameConst.SCREEN_WIDTH / 4, GameConst.SCREEN_HEIGHT - 5);
	}

	/** The right soft key on the bottom bar. */
	static void tapRight() {
		tap(GameConst.SCREEN_WIDTH * 3 / 4, GameConst.SCREEN_HEIGHT - 5);
	}

	/** Taps menu item i where MenuForm.touch looks for it. */
	static void tapMenuItem(int i) {
		MenuForm m = (MenuForm) BaseForm.curentForm;
		// Items are centred in the menu band. With 5 items of height h, the first starts
		// (PROGRES_MENU_H - 5h) / 2 below PROGRES_MENU_Y.
		int first = Phone_Setting.PROGRES_MENU_Y + (Phone_Setting.PROGRES_MENU_H - m.textItems.length * MenuForm.MENU_ITEM_HEIGHT) / 2;
		int y = first + MenuForm.MENU_ITEM_HEIGHT * i + MenuForm.MENU_ITEM_HEIGHT / 2;
		// ReelForm items are tapped at the centre, other menus 5 px inside PROGRES_MENU_LEFT2.
		int x = m instanceof ReelForm ? GameConst.SCREEN_WIDTH / 2 : Phone_Setting.PROGRES_MENU_LEFT2 + 5;
		tap(x, y);
	}

	/** Taps the menu item that stands for the command. */
	static void tapCommand(int command) {
		MenuForm m = (MenuForm) BaseForm.curentForm;
		// Looks the item up by command, so tests do not depend on menu order; no match fails the
		// test.
		for (int i = 0; i < m.cmd_items.length; i++)
			if (m.cmd_items[i] == command) {
				tapMenuItem(i);
				return;
			}
		throw new AssertionError("no item " + command);
	}

	/** From the launch to the main menu, sound off. */
	MainActivity launchToMainMenu() {
		MainActivity a = launch();
		waitForm(Dialog.class);
		tapRight();
		waitMenu(Menu.MAIN_MENU);
		return a;
	}
}
