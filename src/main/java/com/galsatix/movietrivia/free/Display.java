package com.galsatix.movietrivia.free;

/**
 * MIDP-style display: the canvas set current is the one MainActivity feeds.
 */
public class Display {
	static Canvas canvas;
	private static final Display display = new Display();

	/**
	 * The midlet is ignored: every caller gets the same Display.
	 */
	public static Display getDisplay(MIDlet midlet) {
		return display;
	}

	/**
	 * Events from the next one on go to this canvas.
	 */
	public void setCurrent(Canvas next) {
		canvas = next;
	}
}
