/*
 * Canvas that routes each paint, key and pointer event to BaseForm.curentForm. Forms draw into one
 * screen-sized off-screen image, and paint then copies that image to the display. Exceptions
 * thrown by the form during painting and key handling are swallowed.
 */
package com.galsatix.movietrivia.free;

//基本的canvas
public class aCanvas extends Canvas {

	static Graphics gp;
	static Image img;

	aCanvas() {
		setFullScreenMode(true);
		img = Image.createImage(GameConst.SCREEN_WIDTH,
				GameConst.SCREEN_HEIGHT);
		// The off-screen image and its graphics are static, so the last canvas constructed owns
		// them.
		gp = img.getGraphics();
	}

	public void init() {
	}

	public void paint_inner() {
		try {
			BaseForm.curentForm.paint(gp);
		} catch (Exception e) {
		}
	}

	public void paint(Graphics aGfx) {
		try {
			
			// The form is drawn into the off-screen image first, which is then copied at 0,0 with
			// anchor 20, that is Graphics.TOP | Graphics.LEFT.
			paint_inner();
			// 把base的图像画出来
			aGfx.drawImage(img, 0, 0, 20// 左上
					);
		} catch (Exception e) {
		}

	}

	protected final void keyReleased(int keyCode) {
		try {
			BaseForm.curentForm.keyReleased(keyCode);
		} catch (Exception e) {
		}
	}

	protected final void keyPressed(int keyCode) {
		try {
			BaseForm.curentForm.keyPressed(keyCode);
		} catch (Exception e) {
		}
	}

	public void showNotify() {
		System.out.println("aCanvas.showNotify");
		Manager.resume();
	}

	public void hideNotify() {
		System.out.println("aCanvas.hideNotify");
		Manager.pause();
	}

	// aTouch
	public static int pointX, pointY, pointDX, pointDY, pointTick;
	private boolean TOUCH = true;

	protected void pointerPressed(int aX, int aY) {
		if (TOUCH) {
			pointX = aX;
			pointY = aY;
			pointDX = 0;
			pointDY = 0;
			pointTick = 1;
			BaseForm.curentForm.touch(pointX, pointY, pointDX, pointDY,
					pointTick);
		}
	}

	protected void pointerDragged(int aX, int aY) {
		if (TOUCH) {
			pointDX += aX - pointX;
			pointDY += aY - pointY;
			pointX = aX;
			pointY = aY;
			pointTick = 2;
			BaseForm.curentForm.touch(aX, aY, pointDX, pointDY, pointTick);
		}
	}

	protected void pointerReleased(int aX, int aY) {
		if (TOUCH) {
			pointDX += aX - pointX;
			pointDY += aY - pointY;
			pointX = aX;
			pointY = aY;
			pointTick = 3;
			BaseForm.curentForm.touch(pointX, pointY, pointDX, pointDY,
					pointTick);
		}
	}
}
