/*
 * Runs the game in real time instead of stepping frames. It sets up MainActivity under
 * Robolectric, starts drawing through surfaceCreated, and lets it run for the number of seconds in
 * the system property seconds (5 when unset). It then stops drawing and writes GameSurface.screen
 * to a PNG file.
 */
package com.mivinex.lab.game.guesstalent;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;

/** Starts the game on Robolectric's phone, lets GameThread draw, and saves the screen to target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = GameSurface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameLauncher {
	@Test
	public void start() throws Exception {
		// Every sound reports a length of 60 s, so music keeps going for the whole run.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		Robolectric.buildActivity(MainActivity.class).setup();
		GameView view = GameView.instance;
		// surfaceCreated and surfaceDestroyed bracket the drawing thread's run.
		view.surfaceCreated(view.getHolder());
		Thread.sleep(Long.getLong("seconds", 5) * 1000);
		view.surfaceDestroyed(view.getHolder());
		// The short pause gives the thread time to finish its last frame before the bitmap is
		// saved.
		Thread.sleep(100);
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			GameSurface.screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Game reached state " + GameView.state + "; screen saved to target/screen.png");
	}
}
