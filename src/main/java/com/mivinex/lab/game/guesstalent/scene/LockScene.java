/*
 * Shows a carousel of six talent categories that the player steps through by swipe or arrow
 * button, and redraws a spinning wheel, a portrait, a bobbing category icon and a row of position
 * dots every frame. enter() takes the starting index from GameView.curType and loads the bitmaps
 * on first use. The touch entry point then turns swipes and button hits into slidePrev/slideNext
 * or onMessage calls. updateAndDraw() must run every frame: it drives an eight-frame flip between
 * categories and, while the static unlocking flag is set, a padlock animation that blocks input.
 * Indices above GameView.lastType, except 5, are drawn greyed under a padlock.
 */
package com.mivinex.lab.game.guesstalent.scene;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.mivinex.lab.game.guesstalent.BitmapUtils;
import com.mivinex.lab.game.guesstalent.GameBitmaps;
import com.mivinex.lab.game.guesstalent.GameView;
import com.mivinex.lab.game.guesstalent.MusicPlayer;
import com.mivinex.lab.game.guesstalent.R;
import com.mivinex.lab.game.guesstalent.widget.GameButton;

public final class LockScene extends Scene {
	/**
	 * Icon and portrait ids share one index order, so index N in each array is category N; six
	 * entries match the bound of 5 used throughout.
	 */
	private static final int[] iconIds = { R.drawable.bg_lock_icon_sport, R.drawable.bg_lock_icon_music,
			R.drawable.bg_lock_icon_drawing, R.drawable.bg_lock_icon_dancing, R.drawable.bg_lock_icon_moel,
			R.drawable.bg_lock_icon_star };
	private static final int[] portraitIds = { R.drawable.bg_lock_sport, R.drawable.bg_lock_music,
			R.drawable.bg_lock_drawing, R.drawable.bg_lock_dancing, R.drawable.bg_lock_model, R.drawable.bg_lock_star };
	/**
	 * Doubles as the loaded flag: enter() reloads every bitmap and rebuilds the buttons whenever
	 * this is null, and release() sets it back to null.
	 */
	private static Bitmap background = null;
	private static Bitmap dotOff = null;
	private static Bitmap dotOn = null;
	private static Bitmap wheel = null;
	private static Bitmap[] portraits = null;
	private static Bitmap[] icons = null;
	private static Bitmap lockBase = null;
	private static Bitmap lockOpen = null;
	private static Bitmap lockShackle = null;
	private static Bitmap lockPart = null;
	/**
	 * Public and static, so it is set outside this class; while true, touches are ignored and
	 * updateAndDraw() plays the padlock animation until it clears this flag itself at step 47.
	 */
	public static boolean unlocking = false;
	private int alphaIn;
	private int alphaOut;
	private int level;
	private int spinAngle;
	private GameButton[] sprites = null;
	private boolean transitioning;
	private int nextLevel;
	private int transitionStep;
	private int swayTimer;
	private float swayX;

	/**
	 * Only arms the flip; level keeps naming the outgoing category until updateAndDraw() reaches
	 * transitionStep 8 and copies nextLevel in.
	 */
	private void slidePrev() {
		this.transitionStep = 0;
		this.nextLevel = this.level - 1;
		this.transitioning = true;
	}

	/**
	 * The touch paths reach this only when level is below 5.
	 */
	private void slideNext() {
		this.transitionStep = 0;
		this.nextLevel = this.level + 1;
		this.transitioning = true;
	}

	public final void enter() {
		// curType must already be in 0..5, because it indexes icons directly below.
		this.level = GameView.curType;
		if (background == null) {
			loadResources();
		}

		this.swayTimer = 0;
		this.spinAngle = 0;
		this.transitionStep = 0;
		// Resetting unlockStep here means an unlock animation started through the static flag
		// begins from its first step.
		this.unlockStep = 0;
		this.transitioning = false;
		this.sprites[0].setX(this.baseX * GameView.scaleX);
		this.sprites[0].setY(this.baseY * GameView.scaleX);
		this.sprites[0].setBothImages(icons[this.level]);
	}

	@Override
	public final void onTouch(int action) {
		super.onTouch(action);
		switch (action) {
		// Codes come from the swipe classifier in enter(action, x, y): 2 is a leftward swipe and
		// advances, 3 is rightward and goes back, and the vertical codes 0 and 1 do nothing.
		case 0:
		case 1:
		default:
			break;
		case 2:
			if (this.level < 5) {
				slideNext();
			}
			break;
		case 3:
			if (this.level > 0) {
				slidePrev();
			}
			break;
		}
	}

	@Override
	public final void enter(int action, float x, float y) {
		int direction;
		super.enter(action, x, y);
		// Swipes and the icon and arrow buttons are ignored during a flip or an unlock, so level
		// and nextLevel cannot change mid-animation.
		if (!this.transitioning && !this.unlocking) {
			switch (action) {
			case 0:
				// A press inside the hit area, which is the whole screen after loadResources(),
				// arms a swipe; the start point is kept in velocityX/velocityY.
				if (BitmapUtils.isPointInRect(x, y, this.offsetX, this.offsetY, this.width, this.height)) {
					this.paused = true;
					this.startTime = System.currentTimeMillis();
					this.velocityX = x;
					this.velocityY = y;
				}
				break;
			case 1:
				if (this.paused) {
					this.paused = false;
					// A release only counts as a swipe if it ends inside the area within
					// Scene.transitionTime milliseconds of the press.
					if (BitmapUtils.isPointInRect(x, y, this.offsetX, this.offsetY, this.width, this.height)
							&& System.currentTimeMillis() - this.startTime < Scene.transitionTime) {
						this.targetX = x;
						this.targetY = y;
						float diffX = this.targetX - this.velocityX;
						boolean xPositive = true;
						if (diffX < 0.0f) {
							diffX = -diffX;
							xPositive = false;
						}

						float diffY = this.targetY - this.velocityY;
						boolean yPositive = true;
						if (diffY < 0.0f) {
							diffY = -diffY;
							yPositive = false;
						}

						// Movement must exceed Scene.marginX on at least one axis;
						// atan(smaller/larger) then measures how far the gesture strays from its
						// dominant axis.
						if (diffX > Scene.marginX || diffY > Scene.marginX) {
							double angle;
							if (diffX < diffY) {
								angle = Math.atan(diffX / diffY);
							} else {
								angle = Math.atan(diffY / diffX);
							}

							int degrees = (int) (angle * 180.0 / 3.141592653589793);
							// For example, dx 200 and dy 50 give atan(0.25), about 14 degrees,
							// classed horizontal if Scene.marginY allows 14; equal dx and dy give
							// 45.
							if (degrees <= Scene.marginY) {
								// swipe direction: 0/1 vertical, 2/3 horizontal
								if (diffX < diffY) {
									direction = yPositive ? 1 : 0;
								} else {
									direction = xPositive ? 3 : 2;
								}

								this.cancelled = true;
								onTouch(direction);
							}
						}
					}
				}
				break;
			case 2:
				// Dragging out of the area while pressed drops the pending swipe.
				if (this.paused && !BitmapUtils.isPointInRect(x, y, this.offsetX, this.offsetY, this.width, this.height)) {
					this.paused = false;
				}
			}

			// The icon is tappable only for unlocked indices below 5, so category 5 is never
			// opened from here.
			if (this.level <= GameView.lastType && this.level < 5) {
				this.sprites[0].checkTouch();
			}

			if (this.level > 0) {
				this.sprites[2].checkTouch();
			}

			if (this.level < 5) {
				this.sprites[3].checkTouch();
			}
		}

		// The back button stays live during a flip and is blocked only while unlocking.
		if (!unlocking) {
			this.sprites[1].checkTouch();
		}

	}

	public final void loadResources() {
		float screenWidthRatio = GameView.screenWidth;
		float screenHeightRatio = GameView.screenHeight;
		this.offsetX = 0.0f;
		this.offsetY = 0.0f;
		this.width = screenWidthRatio;
		this.height = screenHeightRatio;
		background = GameBitmaps.selectTypeBackground;
		dotOff = BitmapUtils.loadScaledBitmap(R.drawable.bg_level_dot_off, GameView.bitmapScale);
		dotOn = BitmapUtils.loadScaledBitmap(R.drawable.bg_level_dot_on, GameView.bitmapScale);
		// The wheel is loaded once and release() never recycles it, so it survives reloads.
		if (wheel == null) {
			wheel = BitmapUtils.loadScaledBitmap(R.drawable.bg_level_wheel, GameView.bitmapScale);
		}

		portraits = new Bitmap[6];

		for (int i = 0; i < 6; ++i) {
			portraits[i] = BitmapUtils.loadScaledBitmap(portraitIds[i], GameView.bitmapScale);
		}

		icons = new Bitmap[6];

		for (int i = 0; i < 6; ++i) {
			icons[i] = BitmapUtils.loadScaledBitmap(iconIds[i], GameView.bitmapScale);
		}

		lockBase = BitmapUtils.loadScaledBitmap(R.drawable.bg_lock_base, GameView.bitmapScale);
		lockOpen = BitmapUtils.loadScaledBitmap(R.drawable.bg_lock_open, GameView.bitmapScale);
		lockShackle = BitmapUtils.loadScaledBitmap(R.drawable.bg_lock_shackle, GameView.bitmapScale);
		lockPart = BitmapUtils.loadScaledBitmap(R.drawable.bg_lock_part, GameView.bitmapScale);
		// Button ids match the cases in onMessage(): 0 icon, 1 back, 2 previous, 3 next.
		int[] ids = { 0, 1, 2, 3 };
		int[] normalIds = { R.drawable.bg_lock_icon_sport, R.drawable.btn_back_up, R.drawable.btn_previous_up,
                R.drawable.btn_forward_up };
		int[] pressedIds = { R.drawable.bg_lock_icon_sport, R.drawable.btn_back_down, R.drawable.btn_previous_down,
                R.drawable.btn_forward_down };
		// Positions are design units multiplied by GameView.scaleX on both axes; the back button's
		// y is measured 182 units up from the bottom edge.
		float[] xPositions = { this.baseX, 40.0f, 16.0f, 629.0f };
		float[] yPositions = { this.baseY, GameView.screenHeight / GameView.scaleX - 182.0f, 538.0f, 538.0f };
		this.sprites = new GameButton[4];

		for (int i = 0; i < this.sprites.length; ++i) {
			// The back button takes its bitmaps from GameBitmaps instead of loading its own, which
			// is why release() skips index 1.
			if (i == 1) {
				this.sprites[i] = new GameButton(this, ids[i], GameBitmaps.backButtonNormal, GameBitmaps.backButtonPressed,
						GameView.bitmapScale, xPositions[i] * GameView.scaleX, yPositions[i] * GameView.scaleX);
			} else {
				this.sprites[i] = new GameButton(this, ids[i], normalIds[i], pressedIds[i], GameView.bitmapScale,
						xPositions[i] * GameView.scaleX, yPositions[i] * GameView.scaleX);
			}
		}

		// The icon gets a negative hit padding and the arrows a positive one, each 32 design
		// units.
		this.sprites[0].setHitPadding(-32.0f * GameView.scaleX);
		this.sprites[2].setHitPadding(32.0f * GameView.scaleX);
		this.sprites[3].setHitPadding(32.0f * GameView.scaleX);
	}

	@Override
	public final void onMessage(int type) {
		switch (type) {
		case 0:
			// Tapping the icon hands the current index to LevelSelectScene before switching to
			// state 3.
			LevelSelectScene.currentStage = this.level;
			GameView.instance.setState(3);
			return;
		case 1:
			GameView.instance.setState(1);
			return;
		case 2:
			// Types 2 and 3 do no bounds check here; the arrows that send them are polled only
			// when the move stays within 0..5.
			slidePrev();
			return;
		case 3:
			slideNext();
		}
	}

	public final void updateAndDraw() {
		float rotation;
		float facetRotation;
		Bitmap homeIcon;
		++this.swayTimer;
		++this.spinAngle;
		// Unlocked categories and index 5 bob up and down; locked ones sit still at y 320.
		if (this.level <= GameView.lastType || this.level == 5) {
			// A 40-frame triangle wave between 310 and 330: steps 0-9 go from 319 down to 310,
			// 10-29 rise from 311 to 330, and 30-39 fall from 329 to 320; step 15 gives 316. swayX
			// is used as a y coordinate.
			int step10 = this.swayTimer % 40;
			this.swayX = 320.0f;
			if (step10 < 10) {
				this.swayX -= step10 + 1;
			} else if (step10 < 30) {
				this.swayX = step10 - 10 + 1 + 310.0f;
			} else {
				this.swayX = 330.0f - (step10 - 30 + 1);
			}

			this.sprites[0].setY(this.swayX * GameView.scaleX);
		} else {
			this.sprites[0].setY(320.0f * GameView.scaleX);
		}

		int rotation1;
		if (this.transitioning) {
			++this.transitionStep;
			// Step 8 ends the flip and swaps in the new icon; steps 1-7 cross-fade, e.g. step 4
			// gives alphaIn 127 and alphaOut 128.
			if (this.transitionStep == 8) {
				this.transitioning = false;
				this.transitionStep = 0;
				this.level = this.nextLevel;
				this.sprites[0].setAngle(0.0f);
				this.sprites[0].setBothImages(icons[this.level]);
			} else {
				// Holding swayTimer at 0 restarts the bob cycle from its start once the flip ends.
				this.swayTimer = 0;
				this.alphaIn = this.transitionStep * 255 / 8;
				this.alphaOut = 255 - this.alphaIn;
			}
		}

		// unlock animation: closed lock, opened lock, then the parts fly apart
		if (this.unlocking) {
			// Step 1 shows the closed lock, step 10 swaps in the opened one 15 units higher, and
			// step 35 splits it into shackle and body 202 units apart.
			++this.unlockStep;
			if (this.unlockStep == 1) {
				this.lockImage = lockBase;
				this.lockExtra = null;
				this.lockY = 435.0f * GameView.scaleX;
				this.lockX = 216.0f * GameView.scaleX;
			} else if (this.unlockStep == 10) {
				this.lockImage = lockOpen;
				this.lockY = 420.0f * GameView.scaleX;
				MusicPlayer.playEffect("lock_open");
			} else if (this.unlockStep == 35) {
				this.lockImage = lockShackle;
				this.lockExtra = lockPart;
				this.lockX = 223.0f * GameView.scaleX;
				this.lockY = this.lockY - 85.0f * GameView.scaleX;
				this.lockExtraX = 185.0f * GameView.scaleX;
				this.lockExtraY = this.lockY + 202.0f * GameView.scaleX;
				MusicPlayer.playEffect("lock_fly");
			} else if (this.unlockStep > 35) {
				if (this.unlockStep == 47) {
					this.unlocking = false;
				} else {
					this.lockY -= 53.0f;
					this.lockExtraY += 53.0f;
				}
			}
		}

		Canvas canvas = GameView.instance.canvas;
		Paint paint = GameView.instance.paint;
		canvas.drawBitmap(background, 0.0f, 0.0f, paint);
		// One degree per frame, wrapped at 360.
		rotation1 = this.spinAngle % 360;
		BitmapUtils.drawRotatedBitmap(canvas, paint, wheel, -280.0f * GameView.scaleX, 0.0f, rotation1,
				360.0f * GameView.scaleX, 640.0f * GameView.scaleX);
		canvas.drawBitmap(portraits[this.level], 192.0f * GameView.scaleX, 200.0f * GameView.scaleX, paint);
		if (this.unlocking) {
			// Alpha is set on the shared paint, so it is put back to 255 before the later draws.
			paint.setAlpha(128);
			canvas.drawBitmap(icons[this.level], 93.0f * GameView.scaleX, this.baseY * GameView.scaleX, paint);
			paint.setAlpha(255);
			canvas.drawBitmap(this.lockImage, this.lockX, this.lockY, paint);
			if (this.lockExtra != null) {
				canvas.drawBitmap(this.lockExtra, this.lockExtraX, this.lockExtraY, paint);
			}
		} else if (this.transitionStep > 0) {
			// Integer maths: step 3 gives 540/8 = 67 degrees. The outgoing icon turns from 0 to
			// 180 while the incoming one turns from 180 to 360, and each gets a rotated padlock if
			// its index is locked.
			rotation = (float) (this.transitionStep * 180 / 8);
			facetRotation = rotation + 180.0f;
			this.sprites[0].setAngle(rotation);
			if (this.level > GameView.lastType && this.level < 5) {
				paint.setAlpha(this.alphaOut * 128 / 255);
				this.sprites[0].draw(canvas, paint);
				paint.setAlpha(this.alphaOut);
				BitmapUtils.drawRotatedBitmap(canvas, paint, lockBase, 216.0f * GameView.scaleX,
						435.0f * GameView.scaleX, rotation, 360.0f * GameView.scaleX, 588.0f * GameView.scaleX);
			} else {
				paint.setAlpha(this.alphaOut);
				this.sprites[0].draw(canvas, paint);
			}

			// The incoming icon comes straight from icons, because sprites[0] holds the outgoing
			// image until step 8.
			homeIcon = icons[this.nextLevel];
			if (this.nextLevel > GameView.lastType && this.nextLevel < 5) {
				paint.setAlpha(this.alphaIn * 128 / 255);
				BitmapUtils.drawRotatedBitmap(canvas, paint, homeIcon, this.baseX * GameView.scaleX,
						this.swayX * GameView.scaleX, facetRotation, 360.0f * GameView.scaleX,
						this.baseY * GameView.scaleX + homeIcon.getHeight() / 2);
				paint.setAlpha(this.alphaIn);
				BitmapUtils.drawRotatedBitmap(canvas, paint, lockBase, 216.0f * GameView.scaleX,
						435.0f * GameView.scaleX, facetRotation, 360.0f * GameView.scaleX, 588.0f * GameView.scaleX);
			} else {
				paint.setAlpha(this.alphaIn);
				BitmapUtils.drawRotatedBitmap(canvas, paint, homeIcon, this.baseX * GameView.scaleX,
						this.swayX * GameView.scaleX, facetRotation, 360.0f * GameView.scaleX,
						this.baseY * GameView.scaleX + homeIcon.getHeight() / 2);
			}

			paint.setAlpha(255);
		} else if (this.level > GameView.lastType && this.level < 5) {
			paint.setAlpha(128);
			this.sprites[0].draw(canvas, paint);
			paint.setAlpha(255);
			canvas.drawBitmap(lockBase, 216.0f * GameView.scaleX, 435.0f * GameView.scaleX, paint);
		} else {
			this.sprites[0].draw(canvas, paint);
		}

		this.sprites[1].draw(canvas, paint);
		if (this.level > 0) {
			this.sprites[2].draw(canvas, paint);
		}

		if (this.level < 5) {
			this.sprites[3].draw(canvas, paint);
		}

		// Six dots 40 units apart start at x 246, so index 2 lands at 326, and sit 120 units above
		// the bottom edge; rotation1 and facetRotation are reused as the index and the y value.
		for (rotation1 = 0; rotation1 < 6; ++rotation1) {
			facetRotation = GameView.screenHeight / GameView.scaleX - 120.0f;
			Bitmap dot = rotation1 == this.level ? dotOn : dotOff;
			canvas.drawBitmap(dot, (246 + rotation1 * 40) * GameView.scaleX, facetRotation * GameView.scaleX, paint);
		}

	}

	/**
	 * Frees this scene's bitmaps but leaves the wheel, the GameBitmaps background and the back
	 * button alone; clearing background makes the next enter() reload everything.
	 */
	public final void release() {
		if (this.sprites != null) {
			for (int i = 0; i < this.sprites.length; ++i) {
				if (this.sprites[i] != null && i != 1) {
					this.sprites[i].recycle();
				}
			}

			this.sprites = null;
		}

		background = null;
		BitmapUtils.recycleBitmap(dotOff);
		BitmapUtils.recycleBitmap(dotOn);
		BitmapUtils.recycleBitmaps(portraits);
		BitmapUtils.recycleBitmaps(icons);
		BitmapUtils.recycleBitmap(lockBase);
		BitmapUtils.recycleBitmap(lockOpen);
		BitmapUtils.recycleBitmap(lockShackle);
		BitmapUtils.recycleBitmap(lockPart);
	}

	private float lockX;
	private float lockY;
	private Bitmap lockImage;
	private float lockExtraX;
	private float lockExtraY;
	private Bitmap lockExtra;
	private int unlockStep;
	private final float baseX = 93.0f;
	private final float baseY = 320.0f;
	private final int bonusLevel = 8;
	private final int rewardDelay = 10;
	private final int hintDelay = 25;
	private final int pauseDelay = 12;
}
