/*
 * Exercises the game's scoring, high-score table, question ordering, hot-seat result text,
 * record-store file layout, settings persistence and screen-size buckets. Each test first launches
 * the app through the base class. It then writes static fields such as Manager.PlayerData or
 * Manager.QuestionsString directly, calls the game code, and asserts on the static state that code
 * leaves behind.
 */
package com.galsatix.movietrivia.free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RulesTest extends GameTestBase {

	/**
	 * Selects single-player mode for player 0, whose score is the first of the two ints it holds
	 * in PlayerData.
	 */
	static void singlePlayerData(int score) {
		Manager.GameType = sString.str_Single;
		Manager.CurentPlayer = 0;
		Manager.PlayerData = new int[] {score, 0};
	}

	@Test
	public void scoreFallsWithTheClockAndIsCountedInSteps() {
		launchToMainMenu();
		singlePlayerData(0);
		Manager.QuestionType = 2;
		AnswerForm a = new AnswerForm(new String[] {"a", "b", "c", "d"}, "h");
		a.initForm();
		// With question type 2 an answer starts at 2000 points.
		assertEquals(2000, a.answerScore);
		// Backdating the start by 7.5 s with no pause puts the clock halfway through a 15 s
		// window, so the score should sit midway between 2000 and 100, that is 1050, with 10
		// points of slack for time passing during the call.
		a.answerTimeStart = System.currentTimeMillis() - 7500;
		a.TimePausedStart = -1;
		a.runTime();
		assertTrue("halfway " + a.answerScore, Math.abs(a.answerScore - 1050) <= 10);
		assertEquals(AnswerForm.STATE_TIME, a.answerState);
		// At 15 s the score bottoms out at 100 and the state moves on to STATE_TIME_END.
		a.answerTimeStart = System.currentTimeMillis() - 15000;
		a.runTime();
		assertEquals(100, a.answerScore);
		assertEquals(AnswerForm.STATE_TIME_END, a.answerState);

		// In STATE_FREE_SCORE each runs() call moves part of answerScore into the player's score.
		// From 1250 the steps are 1000, 100, 100 and then 10 at a time, and the whole 1250 ends up
		// in Manager.getScore() because the player started at 0.
		a.answerState = AnswerForm.STATE_FREE_SCORE;
		a.answerScore = 1250;
		List<Integer> left = new ArrayList<>();
		while (a.answerScore > 0) {
			a.runs();
			left.add(a.answerScore);
		}
		assertEquals(Arrays.asList(250, 150, 50, 40, 30, 20, 10, 0), left);
		assertEquals(1250, Manager.getScore());
	}

	@Test
	public void highScoreGoesAboveTheFirstLowerEntryAndTiesDoNotQualify() {
		launchToMainMenu();
		HighScrores.empty();
		singlePlayerData(1000);
		// A score of 1000 beats no entry in the fresh table. A score of 3000 only ties the third
		// entry, so it lands below it at position 3, while 3001 beats it and takes position 2.
		assertFalse(HighScrores.getName());
		singlePlayerData(3000);
		assertTrue(HighScrores.getName());
		assertEquals(3, HighScrores.pos);
		singlePlayerData(3001);
		assertTrue(HighScrores.getName());
		assertEquals(2, HighScrores.pos);
		TextBox.editText = "Zed";
		// addScore inserts the name from TextBox.editText at pos, moves the lower entries down one
		// place and drops the last one.
		HighScrores.addScore();
		assertArrayEquals(new String[] {"Clark", "Vivian", "Zed", "Jimmy", "Kate"}, HighScrores.lNames);
		assertArrayEquals(new int[] {5000, 4000, 3001, 3000, 2000}, HighScrores.lScores);
		singlePlayerData(9000);
		assertTrue(HighScrores.getName());
		assertEquals(0, HighScrores.pos);
		// A score of 9000 would top the table, but a name that is only blank adds nothing.
		TextBox.editText = " ";
		HighScrores.addScore();
		assertArrayEquals("a blank name leaves the table as it was",
				new String[] {"Clark", "Vivian", "Zed", "Jimmy", "Kate"}, HighScrores.lNames);
		assertArrayEquals(new int[] {5000, 4000, 3001, 3000, 2000}, HighScrores.lScores);
	}

	@Test
	public void questionOrderDropsTooTallQuestionsAndReshufflesNearTheEnd() {
		launchToMainMenu();
		int n = Manager.QuestionsString.length;
		// Reordering resets idQuestion to -1 and lists every question index, read as unsigned
		// bytes.
		Manager.OrderQuestions();
		assertEquals(-1, Manager.idQuestion);
		boolean[] seen = new boolean[n];
		for (byte b : Manager.QuestionsOrder)
			seen[b & 0xFF] = true;
		for (boolean s : seen)
			assertTrue(s);

		// A 200-word question is too tall to display. Reordering nulls it out and puts its index
		// first with idQuestion at 0, and GenericNextQuestion then steps on to 1.
		StringBuilder tall = new StringBuilder();
		for (int i = 0; i < 200; i++)
			tall.append("word ");
		Manager.QuestionsString[5] = tall + "?\na\nb\nc\nd";
		Manager.OrderQuestions();
		assertEquals(0, Manager.idQuestion);
		assertEquals(5, Manager.QuestionsOrder[0]);
		assertNull(Manager.QuestionsString[5]);
		Manager.GenericNextQuestion();
		assertEquals(1, Manager.idQuestion);

		byte[] order = Manager.QuestionsOrder;
		// At n - COUNT_QUESTION - 2 enough questions remain for a game, so StartGame keeps the
		// same order array. One index further on, it clears QuestionsOrder so that a new order is
		// built.
		Manager.idQuestion = n - Phone_Setting.COUNT_QUESTION - 2;
		Manager.StartGame(sString.str_Single);
		assertTrue("enough questions left: same order", order == Manager.QuestionsOrder);
		Manager.idQuestion = n - Phone_Setting.COUNT_QUESTION - 1;
		Manager.StartGame(sString.str_Single);
		assertNull("too few left: a new order", Manager.QuestionsOrder);

		// With 200 questions, index 150 is stored as a negative byte and has to be read with &
		// 0xFF. The assert checks that it is still found unusable and placed first.
		Manager.QuestionsString = new String[200];
		Manager.QuestionsRang = new byte[200];
		Arrays.fill(Manager.QuestionsString, "Q?\na\nb\nc\nd");
		Manager.QuestionsString[150] = null;
		Manager.OrderQuestions();
		assertEquals("an unusable question past index 127 is dropped too", 150, Manager.QuestionsOrder[0] & 0xFF);
	}

	@Test
	public void hotSeatResultNamesTheWinnerOrADraw() {
		launchToMainMenu();
		// Each player's score comes first in their pair, so 3000 against 2500 is a win for player
		// 1. Text items 2 and 3 carry each player's score, and equal scores give a draw.
		Manager.PlayerData = new int[] {3000, 2, 2500, 1};
		assertEquals("Player 1 wins!", BaseForm.CreateHotEndForm().textItems[0]);
		Manager.PlayerData = new int[] {2500, 2, 3000, 1};
		BaseTextForm result = BaseForm.CreateHotEndForm();
		assertEquals("Player 2 wins!", result.textItems[0]);
		assertEquals("Player 1: 2500", result.textItems[2]);
		assertEquals("Player 2: 3000", result.textItems[3]);
		Manager.PlayerData = new int[] {3000, 2, 3000, 1};
		assertEquals("It's a draw!", BaseForm.CreateHotEndForm().textItems[0]);
	}

	@Test
	public void recordStoreKeepsRecordsByPositionInItsFile() throws Exception {
		launch();
		try {
			RecordStore.openRecordStore("nothing", false);
			fail("a missing store needs createIfNecessary");
		} catch (RecordStoreNotFoundException expected) {
		}
		RecordStore rs = RecordStore.openRecordStore("rs", true);
		// addRecord copies length bytes starting at offset, so record 1 is {1, 2}, and ids start
		// at 1.
		assertEquals(1, rs.addRecord(new byte[] {9, 1, 2}, 1, 2));
		assertEquals(2, rs.addRecord(new byte[] {3}, 0, 1));
		assertEquals(3, rs.getNextRecordID());
		rs.setRecord(2, new byte[] {4, 5, 6}, 0, 3);
		// The size of 17 bytes is a 4-byte record count, then for each record a 4-byte length plus
		// its data: 4 + (4 + 2) + (4 + 3).
		assertEquals(4 + 4 + 2 + 4 + 3, rs.getSize());
		rs.closeRecordStore();

		// The raw file has the same layout: the count, then each record as a length followed by
		// its bytes, in id order.
		DataInputStream file = new DataInputStream(new FileInputStream(MainActivity.activity.getFileStreamPath("rs")));
		assertEquals(2, file.readInt());
		assertEquals(2, file.readInt());
		assertEquals(1, file.readByte());
		assertEquals(2, file.readByte());
		assertEquals(3, file.readInt());
		file.close();

		rs = RecordStore.openRecordStore("rs", false);
		assertArrayEquals(new byte[] {4, 5, 6}, rs.getRecord(2));
		// Records are kept by position, so deleting record 1 renumbers the old record 2 as record
		// 1.
		rs.deleteRecord(1);
		assertEquals(1, rs.getNumRecords());
		assertArrayEquals(new byte[] {4, 5, 6}, rs.getRecord(1));
		assertArrayEquals(new byte[] {4, 5, 6}, Loader.LoadRms("rs"));
		Loader.SaveRms(new byte[] {7}, "rs");
		assertArrayEquals(new byte[] {7}, Loader.LoadRms("rs"));

		// This file claims two records, the first 3 bytes long, but only 1 byte follows. The store
		// opens empty rather than throwing.
		DataOutputStream cut = new DataOutputStream(MainActivity.activity.openFileOutput("cut", 0));
		cut.writeInt(2);
		cut.writeInt(3);
		cut.writeByte(1);
		cut.close();
		rs = RecordStore.openRecordStore("cut", false);
		assertEquals("a truncated file reads as an empty store", 0, rs.getNumRecords());
		rs.closeRecordStore();
	}

	@Test
	public void settingsAreWrittenAndReadBack() throws Exception {
		launchToMainMenu();
		Manager.idQuestion = -1;
		Manager.UID = 1234567890123L;
		Manager.countStarted = 2;
		Manager.currentReel = 4;
		Manager.bonus_Reel_open = 1;
		Manager.sound = 1;
		Manager.PlayCount = 300;
		Manager.ReviewNever = true;
		// loadTypes brings every saved setting back except countStarted, which comes back one
		// higher, 2 becoming 3.
		Loader.saveTypes();
		Manager.idQuestion = 7;
		Manager.UID = 0;
		Manager.currentReel = 2;
		Manager.bonus_Reel_open = 0;
		Manager.sound = 0;
		Manager.PlayCount = 0;
		Manager.ReviewNever = false;
		Loader.loadTypes();
		assertEquals(-1, Manager.idQuestion);
		assertEquals(1234567890123L, Manager.UID);
		assertEquals(3, Manager.countStarted);
		assertEquals(4, Manager.currentReel);
		assertEquals(1, Manager.bonus_Reel_open);
		assertEquals(1, Manager.sound);
		assertEquals(300, Manager.PlayCount);
		assertTrue(Manager.ReviewNever);

		// With currentReel at 0, saveTypes writes nothing, so the stored bytes stay identical.
		byte[] set = Loader.LoadRms("set");
		Manager.currentReel = 0;
		Loader.saveTypes();
		assertArrayEquals("nothing is saved without a reel", set, Loader.LoadRms("set"));
		// Zeroing byte 10 gives a saved reel of 0, and loadTypes then falls back to first-run
		// values: reel 1, idQuestion -1, countStarted 0.
		set[10] = 0;
		Loader.SaveRms(set, "set");
		Loader.loadTypes();
		assertEquals("a reel of 0 resets to first-run defaults", 1, Manager.currentReel);
		assertEquals(-1, Manager.idQuestion);
		assertEquals(0, Manager.countStarted);
	}

	@Test
	public void screenSizeBucketsFollowTheLongSide() {
		// The bucket follows the long side whatever the orientation: up to 854 gives 1, 855 gives
		// 2, 1024 gives 3, 1280 gives 4, and 2000 or 2560 give 5.
		String[][] cases = {{"w480dp-h854dp", "1"}, {"w854dp-h480dp", "1"}, {"w480dp-h855dp", "2"},
				{"w600dp-h1024dp", "3"}, {"w800dp-h1280dp", "4"}, {"w1200dp-h2000dp", "5"}, {"w1600dp-h2560dp", "5"}};
		for (String[] c : cases) {
			RuntimeEnvironment.setQualifiers(c[0]);
			launch();
			assertEquals(c[0], Integer.parseInt(c[1]), Constants.ScreenSize);
			// Both sides are pulled out of the qualifier. The short side must equal SCREEN_WIDTH,
			// and the long side minus the ad height must equal SCREEN_HEIGHT.
			int w = Integer.parseInt(c[0].replaceAll("w(\\d+)dp-h(\\d+)dp", "$1"));
			int h = Integer.parseInt(c[0].replaceAll("w(\\d+)dp-h(\\d+)dp", "$2"));
			assertEquals(c[0], Math.min(w, h), GameConst.SCREEN_WIDTH);
			assertEquals(c[0], Math.max(w, h) - Constants.adHeight, GameConst.SCREEN_HEIGHT);
			finish();
		}
	}
}
