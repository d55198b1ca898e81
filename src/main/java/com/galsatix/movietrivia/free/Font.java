/*
 * Measures text for MIDP code through a Paint, rounding each width up to whole pixels;
 * Graphics.setFont copies only its text size.
 */
package com.galsatix.movietrivia.free;

import android.graphics.Paint;

/**
 * MIDP-style system font, measured by an android.graphics.Paint.
 */
public class Font {
	final Paint paint = new Paint();

	public int charWidth(char ch) {
		return (int) Math.ceil(paint.measureText(String.valueOf(ch)));
	}

	public int stringWidth(String str) {
		return (int) Math.ceil(paint.measureText(str));
	}
}
