/*
 * Shows a character screen: a background, a character that alternates walk and idle animations,
 * and one button. Pressing the button sends code 0. The character then switches to a fixed
 * picture, and 18 rendered frames later render changes the game state. It goes to 4 when
 * GameView.curType is below 5, otherwise it unloads the exit scene and goes to 2. load must run
 * before enter or render, since both use the button and bitmaps it creates; reset loads them when
 * needed.
 */
package com.mivinex.lab.game.guesstalent.scene;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.mivinex.lab.game.guesstalent.BackgroundMusic;
import com.mivinex.lab.game.guesstalent.BitmapUtils;
import com.mivinex.lab.game.guesstalent.GameView;
import com.mivinex.lab.game.guesstalent.R;
import com.mivinex.lab.game.guesstalent.widget.GameButton;

// Character screen; tapping the button leads on to the next state.
public final class CharacterScene extends Scene {
	/**
	 * tick counts render calls since reset; frame counts only those made after the button was
	 * pressed.
	 */
	private int tick, frame;
	private boolean finished;
	private Bitmap background;
	private Bitmap[] walkFrames, idleFrames;
	private Bitmap finalImage;
	private GameButton dialog;

    @Override
    public void onMessage(int code) {
        switch (code) {
        case 0:
            // Only code 0 is handled, which is the id given to the button in load.
            finished = true;
            break;
        }
    }

    public void reset() {
		// Loads lazily; unload clears background, so a reset after unload reloads.
		if (background == null)
			load();
		tick = frame = 0;
		finished = false;
		BackgroundMusic.playBgMusic();
	}

	@Override
    public void enter(int sceneId, float x, float y) {
	    super.enter(sceneId, x, y);
	    dialog.checkTouch();
	}
	
	public void load() {
		background = BitmapUtils.loadScaledBitmap(R.drawable.characterscene, GameView.bitmapScale);
		finalImage = BitmapUtils.loadScaledBitmap(R.drawable.t0, GameView.bitmapScale);
		walkFrames = new Bitmap[4];
		walkFrames[0] = BitmapUtils.loadScaledBitmap(R.drawable.wai00001, GameView.bitmapScale);
		walkFrames[1] = BitmapUtils.loadScaledBitmap(R.drawable.wai00002, GameView.bitmapScale);
		walkFrames[2] = BitmapUtils.loadScaledBitmap(R.drawable.wai00003, GameView.bitmapScale);
		walkFrames[3] = BitmapUtils.loadScaledBitmap(R.drawable.wai00004, GameView.bitmapScale);
		idleFrames = new Bitmap[4];
		idleFrames[0] = BitmapUtils.loadScaledBitmap(R.drawable.zhan00001, GameView.bitmapScale);
		idleFrames[1] = BitmapUtils.loadScaledBitmap(R.drawable.zhan00002, GameView.bitmapScale);
		idleFrames[2] = BitmapUtils.loadScaledBitmap(R.drawable.zhan00003, GameView.bitmapScale);
		idleFrames[3] = BitmapUtils.loadScaledBitmap(R.drawable.zhan00004, GameView.bitmapScale);
		dialog = new GameButton(this, 0, R.drawable.btn_menu_start_n, R.drawable.btn_menu_start_p, GameView.bitmapScale, 290 * GameView.scaleX, 906 * GameView.scaleX);
	}
	
	public void render() {
		tick++;
		if (finished) {
			frame++;
			// Equality rather than >= makes the state change fire once, on the 18th frame after
			// the press, even though frame keeps growing.
			if (frame == 6*3) {
		        if (GameView.curType < 5) {
		            BackgroundMusic.pauseBgMusic();
		            GameView.instance.setState(4);
		        }
		        else {
		            GameView.exitScene.unload();
                    GameView.instance.setState(2);
		        }
	        }
		}
		Canvas g = GameView.instance.canvas;
		Paint p = GameView.instance.paint;
		g.drawBitmap(background, 0, 0, p);
		// Draw MC.
		if (finished)
			g.drawBitmap(finalImage, 170 * GameView.scaleX, 528 * GameView.scaleX, p);
		else {
			// tick is at least 1 here, so tick-1 is never negative. In each 32-tick cycle, k of
			// 1..16 plays the four walk frames four times over. k of 0 and 17..31 show a single
			// idle frame, which advances once per cycle: tick 49 gives k 17 and idle frame
			// (48/32)%4 = 1.
			int k = tick%32;
			if (k == 0 || k > 16)
				g.drawBitmap(idleFrames[((tick-1)/32)%idleFrames.length], 168 * GameView.scaleX, 519 * GameView.scaleX, p);
			else
				g.drawBitmap(walkFrames[(k-1)%walkFrames.length], 168 * GameView.scaleX, 519 * GameView.scaleX, p);
		}
		dialog.draw(g, p);
	}
	
	public void unload() {
		BitmapUtils.recycleBitmap(background);
		background = null;
		BitmapUtils.recycleBitmaps(walkFrames);
		BitmapUtils.recycleBitmaps(idleFrames);
		BitmapUtils.recycleBitmap(finalImage);
		dialog.recycle();
		dialog = null;
	}
}
