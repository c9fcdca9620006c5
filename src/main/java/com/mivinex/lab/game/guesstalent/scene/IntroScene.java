package com.mivinex.lab.game.guesstalent.scene;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.mivinex.lab.game.guesstalent.BitmapUtils;
import com.mivinex.lab.game.guesstalent.GameView;
import com.mivinex.lab.game.guesstalent.R;

// Intro screen with logo.
public final class IntroScene extends Scene {
	private Bitmap logo;
	private final long fadeInDuration = 500, holdDuration = 500, fadeOutDuration = 1000;
	private long startTime2, fadeStart;
	volatile boolean loadDone;

    @Override
    public void onMessage(int code) {}

    public void start2() {
		logo = BitmapUtils.loadScaledBitmap(R.drawable.logo, GameView.bitmapScale);
		startTime2 = System.currentTimeMillis();
		// Load the remaining resources in the background while the logo is shown.
		new LoadThread(this).start();
	}

	public void draw() {
		Canvas g = GameView.instance.canvas;
		Paint p = new Paint();
		// Now render the image taking into consideration the alpha value.
		int a = 0;
		// Fade in over 0.5 s to alpha 255; e.g. at 250 ms, a = 255 * 250 / 500 = 127.
		long time = System.currentTimeMillis() - startTime2;
		// When 0 <= time < fadeInDuration, fade the logo in.
		if (time < fadeInDuration)
			a = (int) (255 * time / fadeInDuration);
		// After 1.5 s and once loading is done, fade the logo out.
		else if (time >= 1500 && loadDone) {
			// fadeStart was last set while fully visible, so the fade-out runs 500 ms from the end
			// of the hold, even if loading took longer than 1.5 s.
			time = System.currentTimeMillis() - fadeStart;
			if (time < 500)
				a = (int) (255 - 255 * time / 500);
			else {
				// Once done, nothing more is drawn and the game moves to state 1.
				done = true;
				GameView.instance.setState(1);
			}
		}
		// Otherwise keep the logo fully visible.
		else {
			a = 255;
			// Kept moving forward each frame so the fade-out starts fresh when loading finishes.
			fadeStart = System.currentTimeMillis();
		}
		p.setAlpha(a);
		if (!done)
			g.drawBitmap(logo, 0, 0, p);
	}
	
	public void release() {
		BitmapUtils.recycleBitmap(logo);
	}
}
