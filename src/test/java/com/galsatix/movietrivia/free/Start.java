/*
 * Polls the static BaseForm.curentForm every 50 ms for up to 30 s, until a Dialog is current and
 * HideShowIndex is 0. It then captures the canvas bitmap and takes the activity through finish,
 * pause, stop and destroy.
 */
package com.galsatix.movietrivia.free;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;

/** Starts the game under Robolectric and writes its first screen after the intro to target/screen.png. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		long end = System.currentTimeMillis() + 30000;
		while (!(BaseForm.curentForm instanceof Dialog && BaseForm.HideShowIndex == 0) && System.currentTimeMillis() < end)
			Thread.sleep(50);
		// A timeout does not fail the test; it still saves whatever is drawn after a further 700
		// ms.
		Thread.sleep(700);
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			aCanvas.img.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		c.get().finish();
		c.pause().stop().destroy();
	}
}
