/*
 * Checks the first launch: the loader form comes first and draws its intro, then the sound dialog
 * appears once loading has filled reel 1's 13 questions and the default high-score table.
 */
package com.galsatix.movietrivia.free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LaunchTest extends GameTestBase {
	@Test
	public void launchShowsIntroLoadsAndAsksForSound() {
		launch();
		// Checked right after setup, before loading moves on to the dialog.
		assertTrue(BaseForm.curentForm instanceof Loader);
		Loader loader = (Loader) BaseForm.curentForm;
		waitFor("the intro is drawn", () -> loader.drawn);

		Dialog d = waitForm(Dialog.class);
		assertEquals(59, d.comand);
		assertEquals(Strings.getString(sString.str_EnableSound), String.join(" ", d.textItems));
		assertEquals("Enable sound?", Strings.getString(sString.str_EnableSound));
		assertEquals(1, Manager.currentReel);
		assertEquals(13, Manager.QuestionsString.length);
		// Each question string holds the question, then its answers, separated by newlines.
		assertTrue(Manager.QuestionsString[0].startsWith("Who directed \"Jaws\" (1975)?\nSteven Spielberg\n"));
		assertArrayEquals(new String[] {"Clark", "Vivian", "Jimmy", "Kate", "Robert"}, HighScrores.lNames);
		assertArrayEquals(new int[] {5000, 4000, 3000, 2000, 1000}, HighScrores.lScores);
	}
}
