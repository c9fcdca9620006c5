/*
 * Robolectric shadow for SurfaceView whose holder's lockCanvas draws onto one static bitmap the
 * size of DeviceInfo's screen. Tests can then read pixels the game drew, whether frames come from
 * the drawing thread or from direct draw() calls.
 */
package com.mivinex.lab.game.guesstalent;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/** Gives GameView's SurfaceView a canvas over a bitmap, as a device's surface would. */
@Implements(SurfaceView.class)
public class GameSurface extends ShadowSurfaceView {
	/**
	 * Created on the first lock and then reused, so each frame draws over the previous one.
	 */
	public static Bitmap screen;

	private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
		@Override
		public Canvas lockCanvas() {
			if (screen == null) {
				screen = Bitmap.createBitmap(DeviceInfo.screenWidth, DeviceInfo.screenHeight, Bitmap.Config.ARGB_8888);
			}
			// A new Canvas on every lock, always over the same bitmap.
			return new Canvas(screen);
		}
	};

	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return holder;
	}
}
