/*
 * Draws the title screen: a background, two alternating cloud frames, a three-frame bird and a
 * sign. It also shows a button whose code 100 moves to state 1 and starts the music. start loads
 * bitmaps only while background is null, and unload nulls it, so the next start reloads. start
 * must run before enter or draw, which use the button it creates.
 */
package com.mivinex.lab.game.guesstalent.scene;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.mivinex.lab.game.guesstalent.BackgroundMusic;
import com.mivinex.lab.game.guesstalent.BitmapUtils;
import com.mivinex.lab.game.guesstalent.GameBitmaps;
import com.mivinex.lab.game.guesstalent.GameView;
import com.mivinex.lab.game.guesstalent.R;
import com.mivinex.lab.game.guesstalent.widget.GameButton;

public final class TitleScene extends Scene {
	private Bitmap background, sign;
	private Bitmap[] cloudFrames, birdFrames;
	private int tick;
	private static final int[] xOffsets = {334, 298, 348};
	private int offsetIndex;
	private GameButton button;

	public void start() {
		if (background == null) {
			background = BitmapUtils.loadScaledBitmap(R.drawable.titlescene, GameView.bitmapScale);
			cloudFrames = new Bitmap[2];
			cloudFrames[0] = BitmapUtils.loadScaledBitmap(R.drawable.cloud00001, GameView.bitmapScale);
			cloudFrames[1] = BitmapUtils.loadScaledBitmap(R.drawable.cloud00002, GameView.bitmapScale);
			sign = BitmapUtils.loadScaledBitmap(R.drawable.title, GameView.bitmapScale);
			birdFrames = new Bitmap[3];
			birdFrames[0] = BitmapUtils.loadScaledBitmap(R.drawable.oiseau00001, GameView.bitmapScale);
			birdFrames[1] = BitmapUtils.loadScaledBitmap(R.drawable.oiseau00002, GameView.bitmapScale);
			birdFrames[2] = BitmapUtils.loadScaledBitmap(R.drawable.oiseau00003, GameView.bitmapScale);
			button = new GameButton(this, 100,
					GameBitmaps.backButtonNormal, GameBitmaps.backButtonPressed, GameView.bitmapScale,
					40 * GameView.scaleX, GameView.screenHeight - 182 * GameView.scaleX);
		}		
		tick = 0;
	}

	@Override
    public void enter(int sceneId, float x, float y) {
	    super.enter(sceneId, x, y);
	    button.checkTouch();
	}
	
	public void draw() {
		// Animate the bird
		int n = tick/8;
		// n advances every 8 ticks, so each 32 ticks the bird shows frames 0, 1, 0, 2: n%4 of 0 or
		// 2 picks 0, 1 picks 1 and 3 picks 2. Each frame uses its own x offset from xOffsets, e.g.
		// frame 1 at 298.
		if (n%2 == 0)
			offsetIndex = 0;
		else if (n%4 == 1)
			offsetIndex = 1;
		else
			offsetIndex = 2;
		tick++;
		Canvas g = GameView.instance.canvas;
		Paint p = GameView.instance.paint;
		g.drawBitmap(background, 0, 0, p);
		// The cloud frame toggles every 4 ticks, counted after tick was incremented.
		g.drawBitmap(cloudFrames[(tick/4)%2], 0, 0, p);
		g.drawBitmap(birdFrames[offsetIndex], xOffsets[offsetIndex] * GameView.scaleX, 208 * GameView.scaleX, p);
		g.drawBitmap(sign, 88 * GameView.scaleX, 270 * GameView.scaleX, p);
		button.draw(g, p);
	}

	@Override
    public void onMessage(int code) {
	    if (code == 100) {
	        GameView.instance.setState(1);
            BackgroundMusic.playBgMusic();
	    }
	}
	
	public void unload() {
		BitmapUtils.recycleBitmap(background);
		background = null;
		BitmapUtils.recycleBitmaps(cloudFrames);
		BitmapUtils.recycleBitmap(sign);
		BitmapUtils.recycleBitmaps(birdFrames);
	}
}
