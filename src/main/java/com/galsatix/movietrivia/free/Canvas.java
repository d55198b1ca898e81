package com.galsatix.movietrivia.free;

/**
 * MIDP-style canvas: the game's screen, fed keys and pointer events by MainActivity.
 */
public abstract class Canvas {
	public static final int KEY_NUM1 = '1';
	public static final int KEY_NUM2 = '2';
	public static final int KEY_NUM3 = '3';
	public static final int KEY_NUM4 = '4';
	public static final int KEY_NUM5 = '5';
	public static final int KEY_NUM6 = '6';
	public static final int KEY_NUM7 = '7';
	public static final int KEY_NUM8 = '8';
	public static final int KEY_NUM9 = '9';

	/**
	 * Accepted and ignored; the screen mode never changes here.
	 */
	public void setFullScreenMode(boolean mode) {
	}

	/**
	 * Only the canvas last passed to Display.setCurrent counts as shown.
	 */
	public boolean isShown() {
		return Display.canvas == this;
	}

	protected void sizeChanged(int w, int h) {
	}

	protected abstract void paint(Graphics g);

	/**
	 * The input handlers do nothing by default; a subclass overrides the ones it needs.
	 */
	protected void keyPressed(int keyCode) {
	}

	protected void keyReleased(int keyCode) {
	}

	protected void pointerPressed(int x, int y) {
	}

	protected void pointerDragged(int x, int y) {
	}

	protected void pointerReleased(int x, int y) {
	}

	/** Draws at once on the activity's surface. */
	public final void repaint() {
		// Until the activity has a surface, a repaint request does nothing.
		if (MainActivity.surface != null)
			MainActivity.surface.repaint();
	}

	/** repaint has already drawn, so nothing is left to wait for. */
	public final void serviceRepaints() {
	}
}
