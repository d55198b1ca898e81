/*
 * Wraps a Bitmap as a MIDP image made from a size, from encoded bytes, or by scaling another
 * image; getGraphics lets code draw into it.
 */
package com.galsatix.movietrivia.free;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * MIDP-style image over an android.graphics.Bitmap.
 */
public class Image {
	final Bitmap bitmap;

	private Image(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/** A mutable image, white as MIDP's are. */
	public static Image createImage(int width, int height) {
		Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		b.eraseColor(0xFFFFFFFF);
		return new Image(b);
	}

	public static Image createImage(byte[] data, int offset, int length) {
		Bitmap b = BitmapFactory.decodeByteArray(data, offset, length);
		// decodeByteArray returns null for bytes it cannot decode, which this turns into an
		// exception.
		if (b == null)
			throw new IllegalArgumentException("undecodable image");
		return new Image(b);
	}

	public static Image createImageScaled(Image img, int width, int height) {
		// Filtering is on, which smooths the scaled result.
		return new Image(Bitmap.createScaledBitmap(img.bitmap, width, height, true));
	}

	public Graphics getGraphics() {
		// Each call wraps a new canvas over this image's bitmap, so drawing through it changes the
		// image itself.
		return new Graphics(new android.graphics.Canvas(bitmap));
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}
}
