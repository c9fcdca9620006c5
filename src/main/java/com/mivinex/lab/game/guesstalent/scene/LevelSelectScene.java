/*
 * Presents a 20-button level grid for the stage in currentStage, with a counter of open levels
 * beside a fixed total of 20 and a back button. updateLevels loads resources if needed, then marks
 * buttons open or locked, swapping their images and hiding locked levels' numbers. A level press
 * stores the level index and stage in GameView, saves them and moves to state 4; the back button,
 * code 100, moves to state 2.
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
import com.mivinex.lab.game.guesstalent.widget.NumberDisplay;

public final class LevelSelectScene extends Scene {
	private Bitmap background, normalImage, pressedImage, lockedImage;
	private Bitmap[] titles, smallDigits, largeDigits;
	private NumberDisplay levelCounter, totalCounter;
	/**
	 * Indexes titles, so it must stay between 0 and 4.
	 */
	public static int currentStage;
	private GameButton backButton;
	private GameButton[] levelButtons;
	private NumberDisplay[] numbers;

	public void updateLevels() {
	    if (background == null)
	        load();
		// Stages before GameView.lastType are fully open; on the latest stage only levels up to
		// lastLevel are. Example: lastLevel 4 sets the counter to 5, opens buttons 0 to 4 and
		// locks 5 to 19. lastLevel must lie between -1 and 19 for both loops to stay inside the
		// arrays.
		if (currentStage < GameView.lastType) {
			levelCounter.value = 20;
			for (int i = 0; i < 20; i++) {
				levelButtons[i].setNormalImage(normalImage);
				levelButtons[i].setPressedImage(pressedImage);
				levelButtons[i].locked = false;
				numbers[i].hidden = false;
			}
		}
		else {
			levelCounter.value = GameView.lastLevel+1;
			for (int i = 0; i < levelCounter.value; i++) {
				levelButtons[i].setNormalImage(normalImage);
				levelButtons[i].setPressedImage(pressedImage);
				levelButtons[i].locked = false;
				numbers[i].hidden = false;
			}
			for (int i = levelCounter.value; i < 20; i++) {
				levelButtons[i].setNormalImage(lockedImage);
				levelButtons[i].setPressedImage(lockedImage);
				levelButtons[i].locked = true;
				numbers[i].hidden = true;
			}
		}
	}

	@Override
    public void enter(int sceneId, float x, float y) {
	    super.enter(sceneId, x, y);
	    backButton.checkTouch();
	    for (int i = 0; i < 20; i++)
	        levelButtons[i].checkTouch();
	}
	
	public void load() {
		background = GameBitmaps.selectTypeBackground;
		normalImage = BitmapUtils.loadScaledBitmap(R.drawable.button, GameView.bitmapScale);
		pressedImage = BitmapUtils.loadScaledBitmap(R.drawable.button2, GameView.bitmapScale);
		lockedImage = BitmapUtils.loadScaledBitmap(R.drawable.button3, GameView.bitmapScale);
		titles = new Bitmap[5];
		titles[0] = BitmapUtils.loadScaledBitmap(R.drawable.question_a, GameView.bitmapScale);
		titles[1] = BitmapUtils.loadScaledBitmap(R.drawable.question_b, GameView.bitmapScale);
		titles[2] = BitmapUtils.loadScaledBitmap(R.drawable.question_c, GameView.bitmapScale);
		titles[3] = BitmapUtils.loadScaledBitmap(R.drawable.question_d, GameView.bitmapScale);
		titles[4] = BitmapUtils.loadScaledBitmap(R.drawable.question_e, GameView.bitmapScale);
		smallDigits = new Bitmap[10];
        float dw=38, dh=38;
        // When the two scales differ, each digit cell's size is divided by bitmapScale before
        // cutting, so with bitmapScale 2 a small digit is 19 wide and digit 3 starts at 57.
        if (GameView.scaleX != GameView.bitmapScale) {
            dw = 38f / GameView.bitmapScale;
            dh = 38f / GameView.bitmapScale;
        }
		for (int i = 0; i < smallDigits.length; i++)
			smallDigits[i] = BitmapUtils.loadScaledBitmapRegion(R.drawable.nn, GameView.bitmapScale, (int)(i*dw), (int)dw, (int)dh);
		// Index 10 of this strip is drawn on its own in draw, between the two counters.
		largeDigits = new Bitmap[11];
        dw=37; dh=54;
        if (GameView.scaleX != GameView.bitmapScale) {
            dw = 37f / GameView.bitmapScale;
            dh = 54f / GameView.bitmapScale;
        }
		for (int i = 0; i < largeDigits.length; i++)
			largeDigits[i] = BitmapUtils.loadScaledBitmapRegion(R.drawable.nnn, GameView.bitmapScale, (int)(i*dw), (int)dw, (int)dh);
		backButton = new GameButton(this, 100,
				GameBitmaps.backButtonNormal, GameBitmaps.backButtonPressed, GameView.bitmapScale,
				40 * GameView.scaleX, GameView.screenHeight - 182 * GameView.scaleX);
		// Calculate position and dimension of the level buttons.
		float x = 61 * GameView.scaleX,
				y = 175 * GameView.scaleX,
				dx = 158 * GameView.scaleX,
				dy = 158 * GameView.scaleX;
		levelButtons = new GameButton[20];
		for (int i = 0; i < levelButtons.length; i++) {
			// j is the column and k the row of a 4-wide grid: button 6 sits at column 2, row 1,
			// that is (61+2*158, 175+158) = (377, 333) times scaleX.
			int j = i%4, k = i/4;
			levelButtons[i] = new GameButton(this, i, normalImage, pressedImage, GameView.bitmapScale, x+j*dx, y+k*dy);
		}
		totalCounter = new NumberDisplay(largeDigits, 640 * GameView.scaleX, 48 * GameView.scaleX);
		totalCounter.value = 20;
		levelCounter = new NumberDisplay(largeDigits, 520 * GameView.scaleX, 48 * GameView.scaleX);
		// Calculate position of the level-number.
		float dx1 = 44 * GameView.scaleX,
				dx2 = 61 * GameView.scaleX,
				dy1 = 44 * GameView.scaleX;
		numbers = new NumberDisplay[20];
		for (int i = 0; i < numbers.length; i++) {
			int j = i%4, k = i/4;
			// Levels 1 to 9 start 44 units into their cell, levels 10 to 20 start 61 units in.
			float xx = (i < 9) ? x+dx1 : x+dx2;
			numbers[i] = new NumberDisplay(smallDigits, xx+j*dx, y+dy1+k*dy);
			numbers[i].value = i+1;
		}
	}

	@Override
    public void onMessage(int code) {
	    if (code == 100)
            GameView.instance.setState(2);
	    else {
	        // Any code other than 100 is a level button's index, 0 to 19, stored as curLevel.
	        GameView.curLevel = code;
            GameView.curType = currentStage;
            GameView.saveSelection();
            BackgroundMusic.pauseBgMusic();
            GameView.instance.setState(4);
	    }
	}

	public void draw() {
		Canvas g = GameView.instance.canvas;
		Paint p = GameView.instance.paint;
		g.drawBitmap(background, 0, 0, p);
		g.drawBitmap(titles[currentStage], 32 * GameView.scaleX, 17 * GameView.scaleX, p);
		g.drawBitmap(largeDigits[10], 560 * GameView.scaleX, 48 * GameView.scaleX, p);
		backButton.draw(g, p);
		int i;
		// Buttons are drawn before the counters and level numbers so the numbers appear on top of
		// them.
		for (i = 0; i < 20; i++)
			levelButtons[i].draw(g, p);
		levelCounter.draw(g, p);
		totalCounter.draw(g, p);
		for (i = 0; i < 20; i++)
			numbers[i].draw(g, p);
	}
	
	public void unload() {
		// The background belongs to GameBitmaps, so only the reference is dropped; a null
		// background also makes the next updateLevels reload everything.
		background = null;
		BitmapUtils.recycleBitmap(normalImage);
		BitmapUtils.recycleBitmap(pressedImage);
		BitmapUtils.recycleBitmap(lockedImage);
		BitmapUtils.recycleBitmaps(titles);
		BitmapUtils.recycleBitmaps(smallDigits);
		BitmapUtils.recycleBitmaps(largeDigits);
	}
}
