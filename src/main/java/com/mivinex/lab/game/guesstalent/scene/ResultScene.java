/*
 * Draws the screen shown after a correct answer: title, answer panel, score, an optional reward
 * line and one next button that moves the game on. Other code fills the static fields before
 * buildTexts() runs. buildTexts() loads the bitmaps on first use and composes the fixed strings,
 * and draw() then paints them every frame.
 */
package com.mivinex.lab.game.guesstalent.scene;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.mivinex.lab.game.guesstalent.BackgroundMusic;
import com.mivinex.lab.game.guesstalent.BitmapUtils;
import com.mivinex.lab.game.guesstalent.GameBitmaps;
import com.mivinex.lab.game.guesstalent.GameView;
import com.mivinex.lab.game.guesstalent.MusicPlayer;
import com.mivinex.lab.game.guesstalent.R;
import com.mivinex.lab.game.guesstalent.widget.GameButton;

public final class ResultScene extends Scene {
	/**
	 * Set by other code; draw() reads answerText, score and showReward every frame, while
	 * opponentName is read only when buildTexts() runs.
	 */
	public static String answerText = null;
	public static int score = 0;
	public static boolean showReward = false;
	public static String opponentName = null;

	private GameButton nextButton = null;

	private String defeatedText = null;

	private String correctText = null;

	private String nextText = null;

	private String rewardText = null;
	private Bitmap background = null;
	private Bitmap titleImage = null;
	private Bitmap answerImage = null;
	private Bitmap rewardImage = null;

	public static void reset() {
	}

	public final void loadResources() {
		float scaleX = GameView.scaleX;
		this.background = GameBitmaps.playBackground;
		this.titleImage = BitmapUtils.loadScaledBitmap(R.drawable.bg_result_title, GameView.bitmapScale);
		this.answerImage = BitmapUtils.loadScaledBitmap(R.drawable.bg_game_answer, GameView.bitmapScale);
		this.rewardImage = BitmapUtils.loadScaledBitmap(R.drawable.bg_result_reward, GameView.bitmapScale);
		// Button id 0 matches the only case onMessage() handles.
		this.nextButton = new GameButton(this, 0, R.drawable.btn_result_normal, R.drawable.btn_result_pressed,
                GameView.bitmapScale, 181.0f * scaleX, 855.0f * scaleX);
	}

	@Override
	public final void enter(int action, float x, float y) {
		super.enter(action, x, y);
		// Only the next button reacts to touch.
		this.nextButton.checkTouch();
	}

	public final void buildTexts() {
		// background doubles as the loaded flag, so the bitmaps and button are created once per
		// instance.
		if (this.background == null) {
			loadResources();
		}

		// If opponentName is still null, string concatenation inserts the text null.
		this.defeatedText = "您已击败" + opponentName + "的玩家";
		this.correctText = "回答正确";
		this.nextText = "下一题";
		this.rewardText = "奖励: 金币x3";
	}

	@Override
	public final void onMessage(int type) {
		switch (type) {
		case 0:
			// curLevel 0 ends the run of questions. Category 5 goes to state 6 after releasing the
			// lock scene, and other categories return to state 2 with the background music
			// restarted. Otherwise state 4 continues to the next question.
			if (GameView.curLevel == 0) {
				if (GameView.curType == 5) {
					GameView.lockScene.release();
					GameView.instance.setState(6);
					MusicPlayer.playEffect("level_over");
				} else {
					GameView.instance.setState(2);
					MusicPlayer.pauseMusic();
					MusicPlayer.stopMusic();
					BackgroundMusic.playBgMusic();
				}
			} else {
				GameView.instance.setState(4);
			}
		// Type 0 falls through into the empty default, and no other type does anything.
		default:
		}
	}

	public final void draw() {
		Canvas canvas = GameView.instance.canvas;
		Paint paint = GameView.instance.paint;
		float scaleX = GameView.scaleX;
		canvas.drawBitmap(this.background, 0.0f, 0.0f, paint);
		canvas.drawBitmap(this.titleImage, 133.0f * scaleX, 89.0f * scaleX, paint);
		canvas.drawBitmap(this.answerImage, 277.0f * scaleX, 426.0f * scaleX, paint);
		if (showReward) {
			canvas.drawBitmap(this.rewardImage, 144.0f * scaleX, 988.0f * scaleX, paint);
		}

		this.nextButton.draw(canvas, paint);
		// With centre alignment the given x is the middle of each line; the score moves from 355
		// to 350 once it reaches 10.
		paint.setTextAlign(Paint.Align.CENTER);
		BitmapUtils.drawText(canvas, paint, GameView.fontSize + 64, -2, this.correctText, 360.0f * scaleX, 354.0f * scaleX);
		BitmapUtils.drawText(canvas, paint, GameView.fontSize + 32, -259, answerText, 360.0f * scaleX, 706.0f * scaleX);
		BitmapUtils.drawText(canvas, paint, GameView.fontSize + 28, -65541, this.nextText, 360.0f * scaleX, 914.0f * scaleX);
		BitmapUtils.drawText(canvas, paint, GameView.fontSize + 46, -72957, new StringBuilder(String.valueOf(score)).toString(),
				score < 10 ? 355.0f * scaleX : 350.0f * scaleX, 590.0f * scaleX);
		// Left alignment applies to the defeated and reward lines, and the paint is left in that
		// state when draw() returns.
		paint.setTextAlign(Paint.Align.LEFT);
		BitmapUtils.drawText(canvas, paint, GameView.fontSize + 26, -131332, this.defeatedText, 215.0f * scaleX,
				147.0f * scaleX);
		if (showReward) {
			BitmapUtils.drawText(canvas, paint, GameView.fontSize + 36, -65541, this.rewardText, 279.0f * scaleX,
					1040.0f * scaleX);
		}

	}
}
