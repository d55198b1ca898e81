/*
 * Adapts MIDP drawing calls to an Android canvas. Each draw method first shifts its point by the
 * anchor where it takes one, then saves the canvas, clips to the stored rectangle, draws and
 * restores. Color, style and text size all live on one shared Paint, so a style set by one call
 * stays until the next draw method sets its own. Outlines and lines are offset by half a pixel;
 * fills and images are not.
 */
package com.galsatix.movietrivia.free;

import android.graphics.Paint;
import android.graphics.RectF;

/**
 * MIDP-style drawing context over an android.graphics.Canvas; the clip is kept here and applied
 * around each draw, so the canvas underneath may be swapped between frames.
 */
public class Graphics {
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;

	public android.graphics.Canvas canvas;
	private final Paint paint = new Paint();
	private int color;
	/**
	 * Starts effectively unclipped; half of Integer.MAX_VALUE keeps clipX + clipWidth from
	 * overflowing when the two are added in begin and clipRect.
	 */
	private int clipX, clipY, clipWidth = Integer.MAX_VALUE / 2, clipHeight = Integer.MAX_VALUE / 2;

	public Graphics(android.graphics.Canvas canvas) {
		this.canvas = canvas;
		setColor(0);
	}

	public void setColor(int rgb) {
		// Alpha is dropped from the stored value and forced opaque on the paint, so
		// setColor(0x80FF0000) draws solid red and getColor then returns 0xFF0000.
		color = rgb & 0xFFFFFF;
		paint.setColor(0xFF000000 | color);
	}

	public int getColor() {
		return color;
	}

	public void setFont(Font font) {
		if (font != null)
			paint.setTextSize(font.paint.getTextSize());
	}

	public void setClip(int x, int y, int width, int height) {
		clipX = x;
		clipY = y;
		clipWidth = width;
		clipHeight = height;
	}

	public void clipRect(int x, int y, int width, int height) {
		// Intersects the new rectangle with the current clip: clip (0,0,100,100) with
		// (50,50,100,100) gives (50,50,50,50). Rectangles that do not overlap give a zero width or
		// height, never a negative one.
		int right = Math.min(clipX + clipWidth, x + width);
		int bottom = Math.min(clipY + clipHeight, y + height);
		clipX = Math.max(clipX, x);
		clipY = Math.max(clipY, y);
		clipWidth = Math.max(0, right - clipX);
		clipHeight = Math.max(0, bottom - clipY);
	}

	public int getClipX() {
		return clipX;
	}

	public int getClipY() {
		return clipY;
	}

	public int getClipWidth() {
		return clipWidth;
	}

	public int getClipHeight() {
		return clipHeight;
	}

	private void begin() {
		// Each draw pairs this save with a restore, so one call's clip never narrows the next
		// call's on the shared canvas.
		canvas.save();
		canvas.clipRect(clipX, clipY, clipX + clipWidth, clipY + clipHeight);
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		// HCENTER is tested before RIGHT and VCENTER before BOTTOM; LEFT and TOP need no shift. A
		// 40-pixel-wide image at x = 100 with HCENTER is drawn from x = 80.
		if ((anchor & HCENTER) != 0)
			x -= img.getWidth() / 2;
		else if ((anchor & RIGHT) != 0)
			x -= img.getWidth();
		if ((anchor & VCENTER) != 0)
			y -= img.getHeight() / 2;
		else if ((anchor & BOTTOM) != 0)
			y -= img.getHeight();
		begin();
		canvas.drawBitmap(img.bitmap, x, y, null);
		canvas.restore();
	}

	/** Draws the image stretched over the whole canvas. */
	public void drawImageFullScreen(Image img) {
		begin();
		// A null source rectangle takes the whole bitmap, scaled to the full canvas size whatever
		// the image's own size.
		canvas.drawBitmap(img.bitmap, null, new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), null);
		canvas.restore();
	}

	public void drawString(String str, int x, int y, int anchor) {
		float w = paint.measureText(str);
		if ((anchor & HCENTER) != 0)
			x -= (int) (w / 2);
		else if ((anchor & RIGHT) != 0)
			x -= (int) w;
		Paint.FontMetrics m = paint.getFontMetrics();
		// Android's ascent is negative, so y - ascent puts the top of the text at y; BOTTOM puts
		// its descent at y, and any other vertical anchor is handled like TOP.
		float baseline = (anchor & BOTTOM) != 0 ? y - m.descent : y - m.ascent;
		begin();
		canvas.drawText(str, x, baseline, paint);
		canvas.restore();
	}

	public void fillRect(int x, int y, int width, int height) {
		paint.setStyle(Paint.Style.FILL);
		begin();
		canvas.drawRect(x, y, x + width, y + height, paint);
		canvas.restore();
	}

	public void drawRect(int x, int y, int width, int height) {
		paint.setStyle(Paint.Style.STROKE);
		begin();
		canvas.drawRect(x + 0.5f, y + 0.5f, x + width + 0.5f, y + height + 0.5f, paint);
		canvas.restore();
	}

	public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		paint.setStyle(Paint.Style.STROKE);
		begin();
		canvas.drawRoundRect(new RectF(x + 0.5f, y + 0.5f, x + width + 0.5f, y + height + 0.5f),
				arcWidth / 2f, arcHeight / 2f, paint);
		canvas.restore();
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		paint.setStyle(Paint.Style.STROKE);
		begin();
		canvas.drawLine(x1 + 0.5f, y1 + 0.5f, x2 + 0.5f, y2 + 0.5f, paint);
		canvas.restore();
	}

	/** MIDP angles run counter-clockwise from three o'clock, Android's clockwise. */
	public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
		paint.setStyle(Paint.Style.FILL);
		begin();
		// With startAngle 0 and arcAngle 90, Android gets start 0 and sweep -90, so the wedge
		// still runs up to twelve o'clock; useCenter true closes it into a pie slice.
		canvas.drawArc(new RectF(x, y, x + width, y + height), -startAngle, -arcAngle, true, paint);
		canvas.restore();
	}
}
