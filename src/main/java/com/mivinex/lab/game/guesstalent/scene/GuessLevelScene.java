/*
 * Runs one level of a song-guessing puzzle. startLevel picks the current level's answer from
 * GuessTalentData, shuffles its characters with filler into a 24-tile grid and lays out one empty
 * answer slot per answer character. enter turns touches into moves between tiles and slots, and
 * checkAnswer runs once every slot is filled. onMessage handles button ids for the paid hints, the
 * confirmation popup, sharing and the slide-up panel. update advances the flash, solve and slide
 * timers and then redraws the whole scene each frame. Level progress, coins and the results screen
 * are kept in static fields of GameView and ResultScene.
 */
package com.mivinex.lab.game.guesstalent.scene;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;

import com.mivinex.lab.game.guesstalent.BackgroundMusic;
import com.mivinex.lab.game.guesstalent.BitmapUtils;
import com.mivinex.lab.game.guesstalent.DeviceInfo;
import com.mivinex.lab.game.guesstalent.GameBitmaps;
import com.mivinex.lab.game.guesstalent.GameView;
import com.mivinex.lab.game.guesstalent.GuessTalentData;
import com.mivinex.lab.game.guesstalent.MusicPlayer;
import com.mivinex.lab.game.guesstalent.R;
import com.mivinex.lab.game.guesstalent.RandomUtil;
import com.mivinex.lab.game.guesstalent.WeChatShare;
import com.mivinex.lab.game.guesstalent.widget.AnimatedLabel;
import com.mivinex.lab.game.guesstalent.widget.FlipCard;
import com.mivinex.lab.game.guesstalent.widget.GameButton;
import com.mivinex.lab.game.guesstalent.widget.NumberDisplay;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GuessLevelScene extends Scene {
	
	private static final String TAG = GuessLevelScene.class.getName();
	
	/**
	 * True while the song is treated as playing. It drives the spinning disc and the pause icon in
	 * update. playSong and stopSong keep it in step with side button 5.
	 */
	public static boolean spinning;
	public static String songId;
	public static Bitmap levelIcon;
	public static String answerName;
	public static String answerText;
	public static String answerSuffix;
	public static String shuffledText;
	/**
	 * The 24 selectable character tiles. Each shows one character of shuffledText, and an answer
	 * slot refers to a tile by its index in this array.
	 */
	public static AnimatedLabel[] letterTiles;
	
	/**
	 * Indexed by popupType. Index 0 is shown before the 30-coin wrong-tile removal, 1 before the
	 * 90-coin reveal, 2 when no removable tile is left, and 3 when coins are short.
	 */
	private static final String[] popupMessages = {
		"确认花掉30个金币去掉一个错误答案吗？",
		"确认花掉90个金币获取一个正确答案吗？",
		"无法再使用此功能!",
		"您的金币不足，向朋友圈小伙伴们求助？"
	};
	
	private int titleY;
	private Bitmap background;
	private Bitmap header;
	private Bitmap decorTop;
	private Bitmap decorCloud;
	private Bitmap tileImage;
	private Bitmap shareImage;
	private Bitmap spinner;
	private Bitmap helpIcon;
	private Bitmap playIcon;
	private Bitmap pauseIcon;
	private Bitmap[] digitBitmaps;
	private NumberDisplay levelCounter;
	private Bitmap[] scoreDigitBitmaps;
	private NumberDisplay scoreCounter;
	private GameButton[] sideButtons;
	public Bitmap hintBitmap;
	public Bitmap tileFrame;
	private GameButton skipButton;
	private GameButton shareButton;
	private GameButton hintButton;
	/**
	 * FlipCard slots, one per answer character in answer order. labelIndex is the letterTiles
	 * index placed in the slot, or -1 when the slot is empty. hidden marks a slot locked by the
	 * reveal hint.
	 */
	private List answerSlots;
	/**
	 * Set together with wrongFlash on a wrong answer. While true, update alternates the slot
	 * colours and blocks touches. It clears itself after flashTick 8.
	 */
	private boolean rightFlash;
	/**
	 * Stays true after a wrong answer until the next placement or removal, which then clears the
	 * board or the colours before acting.
	 */
	private boolean wrongFlash;
	private int flashTick;
	/**
	 * While true, the slide-up panel covers the board and only its three buttons take touches, and
	 * only after the slide has finished.
	 */
	public boolean hintOpen;
	private boolean levelSolved;
	private int solvedTick;
	private Bitmap popupBitmap;
	private GameButton adButton;
	private GameButton coinButton;
	private GameButton friendButton;
	private boolean popupShown;
	/**
	 * Index into popupMessages. It also chooses the popup buttons: type 2 shows only friendButton,
	 * and every other type shows coinButton and adButton.
	 */
	private int popupType;
	
	/**
	 * Disc angle in degrees. It steps by 15 per frame while spinning and wraps at 360, so one turn
	 * takes 24 frames.
	 */
	private int rotation;
	private int startTick;
	/**
	 * Frame counter that delays playSong until the second update after startLevel.
	 */
	private int introTick;
	
	private Bitmap panelBitmap;
	/**
	 * Top edge of the slide-up panel in screen pixels. It goes from screenHeight up to 367 scaled
	 * pixels above it.
	 */
	private float slideY;
	private int slideTick;
	private boolean slideDone;
	
	private final int slotGap = 15;
	private final int slotWidth = 71;
	private final int titleFontSize = 24;
	private final int introDelay = 1;
	private final int popupFontSize = 18;
	private final int slideFrames = 10;
	
	public static void reset() {
		
	}
	
	/**
	 * Joins the tile text of every slot in order and compares it with answerText. On a match it
	 * records the result, advances progress and sets levelSolved. Otherwise it starts the
	 * wrong-answer flash.
	 */
	private void checkAnswer() {
		
		// Reads letterTiles[labelIndex] for each slot, so every slot must be filled before this
		// runs. Both callers check that first.
		StringBuffer sb = new StringBuffer();
		
		for (Iterator iten = answerSlots.iterator(); iten.hasNext();) {
			FlipCard fc = (FlipCard)iten.next();
			sb.append(letterTiles[fc.labelIndex].text);
		}
		
		// The comparison uses the tile characters, not the tile indices. Any tile with the right
		// character counts as correct, even a duplicate.
		if (sb.toString().equals(answerText)) {
			ResultScene.score = levelCounter.value;
			ResultScene.answerText = answerText;
			// guessItems holds three entries per level, so introCount is the number of levels in
			// the current type.
			int stageNum = GuessTalentData.guessItems.length;
			int introCount = GuessTalentData.guessItems[GameView.curType].length / 3;
			int stage = GameView.curType;
			int intro = GameView.curLevel + 1;
			boolean isOddStageNum = stageNum % 2 == 1;
			int difficult = 0;
			int couldTotal = 0;
			int couldUse1 = 0;
			int stageDifficult = 0;
			int halfStageNum = (isOddStageNum) ? (stageNum >> 1) + 1 : stageNum >> 1;
			
			// Stage weights rise towards the middle stage and fall again afterwards
			for (int i = 0; i < stageNum; i++) {
				// With an even stage count, the weight stays flat at the first stage after the
				// half. For example, 4 stages give weights 1, 2, 2, 1 (total 6), and 3 stages give
				// 1, 2, 1 (total 4).
				if (i < halfStageNum) {
					difficult += 1;
				} else if (i != halfStageNum || isOddStageNum) {
					difficult -= 1;
				}
				
				couldTotal += difficult;
				
				if (i < stage) {
					couldUse1 += difficult;
				} else if (i == stage) {
					stageDifficult = difficult;
				}
			}
			
			// The percentage is the weight of all earlier stages plus this stage's weight scaled
			// by how far through it the level is. For 4 stages, stage 1, level 5 of 20: p0 = 100/6
			// ≈ 16.67, p2 ≈ 33.33, p1 = 0.25, giving "25.00%".
			double p0 = (double) (couldUse1 * 100) / couldTotal;
			double p1 = (double)intro / introCount;
			double p2 = (double) (stageDifficult * 100) / couldTotal;
			double percent = (p0 + p2 * p1);
			String percentString = String.valueOf(String.format("%.2f", percent)); 
			ResultScene.opponentName = new StringBuilder(percentString).append("%").toString();
			ResultScene.showReward = false;
			
			// Moves to the next level inside the type. A reward is granted only when this passes
			// the furthest level reached so far in the furthest type.
			if (GameView.curLevel < GuessTalentData.guessItems[GameView.curType].length / 3 - 1) {
				GameView.curLevel++;
				
				if (GameView.curType == GameView.lastType && GameView.curLevel > GameView.lastLevel) {
					ResultScene.showReward = true;
					GameView.lastLevel = GameView.curLevel;
				}
				
			} else {
				// After the last level of a type, play wraps to level 0 of the next type. A type
				// beyond lastType is newly reached, so it raises the reward and marks the lock
				// scene to play its unlock.
				GameView.curLevel = 0;
				GameView.curType++;
				
				if (GameView.curType > GameView.lastType) {
					ResultScene.showReward = true;
					GameView.lastLevel = 0;
					GameView.lastType = GameView.curType;
					LockScene.unlocking = true;
				}
			}
			
			// The reward adds 3 coins. saveSelection then stores the advanced position before
			// update switches to the results state.
			if (ResultScene.showReward) {
				GameView.saveCoin(GameView.coin + 3);
			}
			
			GameView.saveSelection();
			levelSolved = true;
			
		} else {
			// rightFlash starts the colour flash in update, and wrongFlash makes the next tile or
			// slot release clear the wrong attempt first.
			wrongFlash = rightFlash = true;
			flashTick = 0;
		}
	}
	
	// Pads the answer with distinct filler characters up to 24 and shuffles them
	private static void shuffleLetters() {
		
		// Entry level*3+1 is the answer and level*3+2 is extra text. Both go into the tile pool,
		// so the suffix characters always appear as decoys.
		answerText = GuessTalentData.guessItems[GameView.curType][GameView.curLevel * 3 + 1];
		answerSuffix = GuessTalentData.guessItems[GameView.curType][GameView.curLevel * 3 + 2];
		shuffledText = new StringBuilder(answerText).append(answerSuffix).toString();
		
		StringBuffer sb = new StringBuffer(shuffledText);
		
		// lack is the number of filler characters needed to reach the 24 tiles. For a 4-character
		// answer with a 2-character suffix, lack is 18. That gives 1 from set four, 2 from set
		// three, 2 from set two and 13 from set one.
		int lack = 24 - shuffledText.length();
		String s = null;
		int t = 0;
		
		// This loop runs once. Each draw repeats until the chosen entry is not already in the
		// buffer, so a filler never duplicates a character already present.
		for (int i = 0; i <= 0; i++) {
			if (lack > 0) {
				do {
					t = RandomUtil.randomInRange(GuessTalentData.charSetFour.length - 1);
					s = GuessTalentData.charSetFour[t];
				} while (sb.toString().contains(s));
				sb.append(s);
				lack -= 1;
			}
		}
		
		for (int i = 1; i < 3; i++) {
			if (lack > 0) {
				do {
					t = RandomUtil.randomInRange(GuessTalentData.charSetThree.length - 1);
					s = GuessTalentData.charSetThree[t];
				} while (sb.toString().contains(s));
				sb.append(s);
				lack -= 1;
			}
		}
		
		for (int i = 1; i < 3; i++) {
			if (lack > 0) {
				do {
					t = RandomUtil.randomInRange(GuessTalentData.charSetTwo.length - 1);
					s = GuessTalentData.charSetTwo[t];
				} while (sb.toString().contains(s));
				sb.append(s);
				lack -= 1;
			}
		}
		
		// The remaining shortfall is stored in GuessTalentData.selectedIndex and filled from
		// charSetOne. If answer plus suffix is longer than 24, lack is negative, no filler is
		// added and only the first 24 shuffled characters reach the tiles.
		GuessTalentData.selectedIndex = lack;
		
		for (int i = 0; i < GuessTalentData.selectedIndex; i++) {
			do {
				t = RandomUtil.randomInRange(GuessTalentData.charSetOne.length - 1);
				s = GuessTalentData.charSetOne[t];
			} while (sb.toString().contains(s));
			sb.append(s);
		}
		
		StringBuffer sb2 = new StringBuffer();
		
		// Removes a random remaining character each step and appends it, which yields a random
		// permutation of the 24 characters.
		while (sb.length() > 0) {
			t = RandomUtil.randomInRange(sb.length() - 1);
			s = sb.substring(t, t + 1);
			sb.delete(t, t + 1);
			sb2.append(s);
		}
		
		shuffledText = sb2.toString();
	}
	
	/**
	 * Prepares the current GameView.curType and curLevel. It loads bitmaps on first use, resets
	 * every timer and flag, loads the level icon, fills the tiles and rebuilds the answer slots.
	 */
	public final void startLevel() {
		if (background == null) {
			loadBitmaps();
		}
		
		scoreCounter.value = GameView.coin;
		spinning = true;
		wrongFlash = rightFlash = false;
		flashTick = 0;
		levelSolved = false;
		solvedTick = 0;
		hintOpen = false;
		slideDone = false;
		slideTick = 0;
		popupShown = false;
		// Side button 5 stays hidden while spinning is true, matching the automatic playSong that
		// update triggers two frames later.
		sideButtons[5].hidden = true;
		introTick = 0;
		
		String type = "";
		String level = "";
		
		// Zero-pads the one-based type and level to three digits. For example, curType 0 and
		// curLevel 11 give "001" and "012", so songId is "g001012" and the icon asset is
		// "ic_g001012".
		if (GameView.curType < 9) {
			type = new StringBuilder(String.valueOf(type)).append("00").append(GameView.curType + 1).toString();
		} else {
			if (GameView.curType < 99) {
				type = new StringBuilder(String.valueOf(type)).append("0").append(GameView.curType + 1).toString();
			} else {
				type = new StringBuilder(String.valueOf(type)).append(GameView.curType + 1).toString();
			}
		}
		
		
		if (GameView.curLevel < 9) {
			level = new StringBuilder(String.valueOf(level)).append("00").append(GameView.curLevel + 1).toString();
		} else {
			if (GameView.curLevel < 99) {
				level = new StringBuilder(String.valueOf(level)).append("0").append(GameView.curLevel + 1).toString();
			} else {
				level = new StringBuilder(String.valueOf(level)).append(GameView.curLevel + 1).toString();
			}
		}
		
		songId = new StringBuilder("g").append(type).append(level).toString();
		String iconName = new StringBuilder("ic_g").append(type).append(level).toString();
		
		// The previous level's icon is recycled before it is replaced, because shareImage may
		// point at it and is reassigned below.
		if (levelIcon != null) {
			BitmapUtils.recycleBitmap(levelIcon);
		}
		
		Bitmap bmtemp = BitmapUtils.loadXorAsset(iconName, 102 + DeviceInfo.packageName.length());
		levelIcon = BitmapUtils.scaleBitmap(bmtemp, GameView.scaleX);
		
		// These specific songIds share the generic music logo instead of the level icon. Every
		// other level shares its own icon.
		if (songId.contains("001011") || songId.contains("001012") || songId.contains("002004") || songId.contains("002005") || songId.contains("002012") || songId.contains("004017")) {
			shareImage = GameBitmaps.wxMusicLogo;
		} else {
			shareImage = levelIcon;
		}
		
		// The displayed level number assumes 20 levels per type. For example, type 1 level index 4
		// shows 25.
		levelCounter.value = GameView.curType * 20 + GameView.curLevel + 1;
		float fx = GameView.scaleX * 360.0F;
		
		// Shifts the counter left for one digit and right for three digits, so numbers of any
		// width sit centred around the two-digit position.
		if (levelCounter.value < 10) {
			fx = GameView.scaleX * 339.0F;
		} else if (levelCounter.value >= 100) {
			fx = GameView.scaleX * 375.0F;
		}
		
		levelCounter.setX(fx);
		// Entry level*3 is a numeric index into categoryNames, and the result is drawn as the
		// title text.
		int introInt = Integer.parseInt(GuessTalentData.guessItems[GameView.curType][GameView.curLevel * 3]);
		answerName = GuessTalentData.categoryNames[introInt];
		shuffleLetters();
		
		// Resets each tile's animation and all its state flags. Tiles hidden by a removal hint or
		// disabled as placed would otherwise carry over into the new level.
		for (int i = 0; i < letterTiles.length; i++) {
			letterTiles[i].text = shuffledText.substring(i, i + 1);
			letterTiles[i].frameCounter = 0;
			letterTiles[i].finished = false;
			letterTiles[i].disabled = false;
			letterTiles[i].hidden = false;
			letterTiles[i].highlighted = false;
		}
		
		int num = answerText.length();
		
		// Slots are rebuilt each level because the answer length changes. The list is reused after
		// the first level.
		if (answerSlots == null) {
			answerSlots = new ArrayList();
		} else {
			answerSlots.clear();
		}
		
		float f1 = tileImage.getWidth();
		// Centres the row on the 720-unit design width using 71-unit slots and 15-unit gaps. For
		// example, 4 slots give (720 − 284 − 45) / 2 = 195 in integer maths. Spacing below uses
		// the real card width.
		float sx = GameView.scaleX * ((720 - num * 71 - (num - 1) * 15) / 2);
		float f3 = 784.0F * GameView.scaleX;
		
		for (int j = 0; j < num; j++) {
			float fx1 = sx + (f1 + GameView.scaleX * 15.0F) * j;
			float fy1 = f3;
			FlipCard fc = new FlipCard(tileImage, tileImage, fx1, fy1);
			answerSlots.add(fc);
		}
		
		
	}
	
	@Override
	public final void enter(int actionType, float x, float y) {
		// The superclass runs first. The inherited loaded flag is then set to true here as soon as
		// one tile or slot claims the event, so the later checks in the same call skip.
		super.enter(actionType, x, y);
		
		// Input is ignored during the wrong-answer flash and after a solve, until the scene
		// changes.
		if (rightFlash || levelSolved) return;
		
		// While a popup is open, only its buttons are checked, so the board underneath cannot be
		// touched.
		if (popupShown) {
			if (popupType == 2) {
				friendButton.checkTouch();
			} else {
				coinButton.checkTouch();
				adButton.checkTouch();
			}
			
		} else {
			
			if (!hintOpen) {
				for (int i = 0; i < sideButtons.length; i++) {
					sideButtons[i].checkTouch();
				}
				
				// Action 0 marks the tile or slot under the finger, 2 clears all marks and
				// re-marks under the new position, and 1 commits whatever is marked.
				switch (actionType) {
				
					case 0:
						
						if (!loaded) {
							for (int i = 0; i < letterTiles.length; i++) {
								if (letterTiles[i].contains(x, y)) {
									letterTiles[i].highlighted = true;
									loaded = true;
									break;
								}
							}
						}
						
						if (!loaded) {
							for (int i = 0; i < answerSlots.size(); i++) {
								FlipCard fc = (FlipCard)answerSlots.get(i);
								
								if (fc.contains(x, y)) {
									fc.flipped = true;
									loaded = true;
									break;
								}
							}
						}
						break;
						
					case 2:
						
						for (int i = 0; i < letterTiles.length; i++) {
							letterTiles[i].highlighted = false;
						}
						
						for (int i = 0; i < answerSlots.size(); i++) {
							((FlipCard)answerSlots.get(i)).flipped = false;
						}
						
						if (!loaded) {
							for (int i = 0; i < letterTiles.length; i++) {
								if (letterTiles[i].contains(x, y)) {
									letterTiles[i].highlighted = true;
									loaded = true;
									break;
								}
							}
						}
						
						if (!loaded) {
							for (int i = 0; i < answerSlots.size(); i++) {
								FlipCard fc = (FlipCard)answerSlots.get(i);
								
								if (fc.contains(x, y)) {
									fc.flipped = true;
									loaded = true;
									break;
								}
							}
						}
						break;
						
					case 1:
						
						if (!loaded) {
							for (int i = 0; i < letterTiles.length; i++) {
								// Releasing on a highlighted tile places it in the first empty
								// slot. If the previous attempt was wrong, every unlocked slot is
								// emptied and every tile re-enabled first.
								if (letterTiles[i].highlighted) {
									letterTiles[i].highlighted = false;
									
									if (wrongFlash) {
										
										for (int j = 0; j < letterTiles.length; j++) {
											letterTiles[j].disabled = false;
										}
										
										for (Iterator iten = answerSlots.iterator(); iten.hasNext();) {
											FlipCard fc = (FlipCard)iten.next();
											
											// Slots locked by the reveal hint keep their tile, so
											// a paid answer survives the reset.
											if (!fc.hidden) {
												fc.labelIndex = -1;
											}
											
											fc.labelColor = -1;
										}
										
										wrongFlash = false;
									}
									
									// The tile is disabled even when every slot is already full.
									// existCount counts the slots that were already filled plus
									// the one just filled.
									letterTiles[i].disabled = true;
									int existCount = 0;
									byte addFlag = 0;
									
									for (int j = 0; j < answerSlots.size(); j++) {
										FlipCard fc = (FlipCard)answerSlots.get(j);
										
										if (fc.labelIndex != -1) {
											existCount++;
										}
										
										if (addFlag == 0 && fc.labelIndex == -1) {
											fc.labelIndex = i;
											existCount++;
											addFlag = 1;
										}
									}
									
									// A full row triggers the answer check right after the last
									// tile is placed.
									if (existCount == answerSlots.size()) {
										checkAnswer();
									}
									
									loaded = true;
									break;
								}
							}
						}
						
						if (!loaded) {
							for (int i = 0; i < answerSlots.size(); i++) {
								FlipCard fc = (FlipCard)answerSlots.get(i);
								
								// Releasing on a pressed slot returns its tile to the grid. A
								// locked slot's tile is re-enabled, but the slot keeps its label.
								if (fc.flipped) {
									fc.flipped = false;
									
									if (wrongFlash) {
										for (Iterator iten = answerSlots.iterator(); iten.hasNext();) {
											FlipCard fc1 = (FlipCard)iten.next();
											fc1.labelColor = -1;
										}
										
										wrongFlash = false;
									}
									
									if (((FlipCard)answerSlots.get(i)).labelIndex != -1) {
										letterTiles[((FlipCard)answerSlots.get(i)).labelIndex].disabled = false;
										
										if (!((FlipCard)answerSlots.get(i)).hidden) {
											((FlipCard)answerSlots.get(i)).labelIndex = -1;
										}
									}
									
									loaded = true;
									break;
								}
							}
						}
				}
				
			} else {
				
				// Panel buttons ignore touches until the slide animation has set slideDone.
				if (slideDone) {
					shareButton.checkTouch();
					hintButton.checkTouch();
					skipButton.checkTouch();
				}
			}
		}
	}
	
	/**
	 * Loads and scales every bitmap and builds the counters, side buttons, tile grid and popup and
	 * panel buttons. startLevel calls it once, when background is still null.
	 */
	public final void loadBitmaps() {
		
		titleY = (int) (BitmapUtils.getTextBaseline(235.0F, titleFontSize) * GameView.scaleX);
		background = GameBitmaps.playBackground;
		header = BitmapUtils.loadScaledBitmap(R.drawable.bg_guess, GameView.bitmapScale);
		decorTop = BitmapUtils.loadScaledBitmap(R.drawable.cloud_top2, GameView.bitmapScale);
		decorCloud = BitmapUtils.loadScaledBitmap(R.drawable.cloud_2, GameView.bitmapScale);
		tileImage = BitmapUtils.loadScaledBitmap(R.drawable.card, GameView.bitmapScale);
		spinner = BitmapUtils.loadScaledBitmap(R.drawable.invincible, GameView.bitmapScale);
		helpIcon = BitmapUtils.loadScaledBitmap(R.drawable.invincible2, GameView.bitmapScale);
		playIcon = BitmapUtils.loadScaledBitmap(R.drawable.play, GameView.bitmapScale);
		pauseIcon = BitmapUtils.loadScaledBitmap(R.drawable.pause, GameView.bitmapScale);
		digitBitmaps = new Bitmap[10];
		
		// Digits are cut from one horizontal strip at 42×54 units each, so digit i starts at i*42.
		// The size is divided by bitmapScale when it differs from scaleX.
		float digitWidth = 42.0F;
		float digitHeight = 54.0F;
		
		if (GameView.scaleX != GameView.bitmapScale) {
			digitWidth /= GameView.bitmapScale;
			digitHeight /= GameView.bitmapScale;
		}
		
		for (int i = 0; i < digitBitmaps.length; i++) {
			digitBitmaps[i] = BitmapUtils.loadScaledBitmapRegion(R.drawable.words_count, GameView.bitmapScale, (int) (i * digitWidth), (int) digitWidth, (int) digitHeight);
		}
		
		float fx = 50.0F * GameView.scaleX;
		levelCounter = new NumberDisplay(digitBitmaps, 0.0F, fx, (byte) 0);
		levelCounter.value = GameView.curLevel + 1;
		scoreDigitBitmaps = new Bitmap[10];
		float scoreDigitWidth = 20.0F;
		float scoreDigitHeight = 30.0F;
		
		if (GameView.scaleX != GameView.bitmapScale) {
			scoreDigitWidth /= GameView.bitmapScale;
			scoreDigitHeight /= GameView.bitmapScale;
		}
		
		for (int j = 0; j < scoreDigitBitmaps.length; j++) {
			scoreDigitBitmaps[j] = BitmapUtils.loadScaledBitmapRegion(R.drawable.share001_2, GameView.bitmapScale, (int) (j * scoreDigitWidth), (int) scoreDigitWidth, (int) scoreDigitHeight);
		}
		
		float f1 = 662.0F * GameView.scaleX;
		float f2 = 32.0F * GameView.scaleX;
		scoreCounter = new NumberDisplay(scoreDigitBitmaps, f1, f2, (byte) 0);
		scoreCounter.value = GameView.coin;
		
		// Button ids are the messageId values sent to onMessage. Ids 0–5 are the side buttons,
		// 200–202 the popup buttons and 100–102 the panel buttons.
		int i = 0;
		int[] buttonIds = new int[] {
			0, 1, 2, 3, 4, 5
		};
		int[] sideIds = new int[] {
			R.drawable.hand_point, R.drawable.share_2, R.drawable.bomb, R.drawable.pick, R.drawable.flower, R.drawable.hook
		};
		int[] sideIdPressed = new int[] {
			R.drawable.hand_down, R.drawable.share_2, R.drawable.bomb2, R.drawable.pick2, R.drawable.flower2, R.drawable.hook2
		};
		float[] sideX = new float[] {
			18.0F, 490.0F, 10.0F, 10.0F, 602.0F, 131.0F
		};
		float[] sideY = new float[] {
			12.0F, 12.0F, 300.0F, 500.0F, 400.0F, 258.0F
		};
		sideButtons = new GameButton[buttonIds.length];
		
		for (i = 0; i < sideButtons.length; i++) {
			sideButtons[i] = new GameButton(this, buttonIds[i], sideIds[i], sideIdPressed[i], GameView.bitmapScale, GameView.scaleX * sideX[i], GameView.scaleX * sideY[i]);
		}
		
		hintBitmap = BitmapUtils.loadScaledBitmap(R.drawable.answer, GameView.bitmapScale);
		tileFrame = BitmapUtils.loadScaledBitmap(R.drawable.guess, GameView.bitmapScale);
		letterTiles = new AnimatedLabel[24];
		
		int row;
		
		// Lays the 24 tiles in 3 rows of 8. Each step is 88 units across and 90 units down from
		// (11, 894), so tile 9 sits at column 1, row 1: (99, 984).
		for (i = 0; i < 24; i++) {
			int col = i % 8;
			row = i / 8;
			float tx = 11.0F + col * 88.0F;
			float ty = 894.0F + row * 90.0F;
			letterTiles[i] = new AnimatedLabel(hintBitmap, tileFrame, GameView.scaleX * tx, GameView.scaleX * ty, i * 2);
		}
		
		// Three larger copies of the tile image are used as animation frames. Each offset is half
		// the size difference, so a frame stays centred over the base tile.
		AnimatedLabel.frame1 = BitmapUtils.loadScaledBitmap(R.drawable.answer, GameView.bitmapScale + 0.06F);
		AnimatedLabel.frame2 = BitmapUtils.loadScaledBitmap(R.drawable.answer, GameView.bitmapScale + 0.12F);
		AnimatedLabel.frame3 = BitmapUtils.loadScaledBitmap(R.drawable.answer, GameView.bitmapScale + 0.24F);
		row = hintBitmap.getWidth();
		int height = hintBitmap.getHeight();
		AnimatedLabel.offsetX1 = (AnimatedLabel.frame1.getWidth() - row) / 2;
		AnimatedLabel.offsetY1 = (AnimatedLabel.frame1.getHeight() - height) / 2;
		AnimatedLabel.offsetX2 = (AnimatedLabel.frame2.getWidth() - row) / 2;
		AnimatedLabel.offsetY2 = (AnimatedLabel.frame2.getHeight() - height) / 2;
		AnimatedLabel.offsetX3 = (AnimatedLabel.frame3.getWidth() - row) / 2;
		AnimatedLabel.offsetY3 = (AnimatedLabel.frame3.getHeight() - height) / 2;
		popupBitmap = BitmapUtils.loadScaledBitmap(R.drawable.cloud, GameView.bitmapScale);
		coinButton = new GameButton(this, 200, R.drawable.button, R.drawable.btn_play_prompt_no_p, GameView.bitmapScale, GameView.scaleX * 126.0F, GameView.scaleX * 662.0F);
		adButton = new GameButton(this, 201, R.drawable.button4, R.drawable.button5, GameView.bitmapScale, GameView.scaleX * 394.0F, GameView.scaleX * 662.0F);
		friendButton = new GameButton(this, 202, R.drawable.button2, R.drawable.btn_play_prompt_know_p, GameView.bitmapScale, GameView.scaleX * 225.0F, GameView.scaleX * 662.0F);
		panelBitmap = BitmapUtils.loadScaledBitmap(R.drawable.frame, GameView.bitmapScale);
		// The three panel buttons start at y 0. onMessage case 4 and update move them with the
		// panel.
		hintButton = new GameButton(this, 100, R.drawable.menu_sn, R.drawable.menu_sn, GameView.bitmapScale, GameView.scaleX * 104.0F, 0.0F);
		skipButton = new GameButton(this, 101, R.drawable.menu_wx, R.drawable.menu_wx, GameView.bitmapScale, GameView.scaleX * 262.0F, 0.0F);
		shareButton = new GameButton(this, 102, R.drawable.back, R.drawable.back2, GameView.bitmapScale, GameView.scaleX * 104.0F, 0.0F);
	}
	
	@Override
	public final void onMessage(int messageId) {
		
	// The labelled loop lets a case change messageId and dispatch again. Confirming the
	// not-enough-coins popup becomes message 4 and opens the share panel.
	forLoop:for (;;) {
			
			switch (messageId) {
				// Leaves for the level-select state with the current type preselected and restarts
				// the background music.
				case 0:
					LevelSelectScene.currentStage = GameView.curType;
					GameView.instance.setState(3);
					BackgroundMusic.playBgMusic();
					return;
					
				case 102:
					hintOpen = false;
					return;
					
				// Cases 101 and 100 share the same song link, title, answer name and image. They
				// differ only in the mode argument, 1 or 2.
				case 101:
					WeChatShare.shareMusic(GameView.activity, 1, new StringBuilder("http://media.example/songs/").append(songId).append(".mp3").toString(), GameView.activity.getResources().getString(R.string.share_title), answerName,
						shareImage);
					return;
					
				case 100:
					WeChatShare.shareMusic(GameView.activity, 2, new StringBuilder("http://media.example/songs/").append(songId).append(".mp3").toString(), GameView.activity.getResources().getString(R.string.share_title), answerName,
						shareImage);
					return;
					
				case 5:
					playSong();
					return;
					
				case 3:
					
					// The reveal hint needs 90 coins and at least one unlocked slot. When every
					// slot is already locked, the press does nothing.
					if (GameView.coin >= 90) {
						
						boolean isContain = false;
						
						for (int i = 0; i < answerSlots.size(); i++) {
							FlipCard fc = (FlipCard)answerSlots.get(i);
							
							if (!fc.hidden) {
								isContain = true;
								break;
							}
						}
						
						if (!isContain) {
							return;
						} else {
							popupType = 1;
						}
						
					} else {
						popupType = 3;
						popupShown = true;
					}
					
					popupShown = true;
					return;
					
				case 2:
					
					// The removal hint looks for a tile that is visible, not placed, and whose
					// character is not in the answer. If none exists, popup type 2 is shown
					// instead.
					if (GameView.coin >= 30) {
						
						boolean isContainButHide = false;
						
						for (int i = 0; i < letterTiles.length; i++) {
							
							if (letterTiles[i].hidden || letterTiles[i].disabled || answerText.contains(letterTiles[i].text)) {
								continue;
							}
							
							isContainButHide = true;
							break;
						}
						
						if (isContainButHide) {
							popupType = 0;
						} else {
							popupType = 2;
						}
						
					} else {
						popupType = 3;
					}
					
					popupShown = true;
					return;
					
				// Confirm button. The popup closes first, then the action for the popup type runs.
				// Type 2 has no action.
				case 201:
					popupShown = false;
					
					switch (popupType) {
						
						case 3:
							messageId = 4;
							continue forLoop;
							
						case 0:
							// Collects the same candidates that case 2 tested, hides one at random
							// and charges 30 coins. The list is non-empty here because popup type
							// 0 is chosen only when a candidate exists.
							List indexList = new ArrayList();
							int i = 0;
							
							for ( ; i < letterTiles.length; i++) {
								
								if (letterTiles[i].hidden || letterTiles[i].disabled || answerText.contains(letterTiles[i].text)) {
									continue;
								}
								
								indexList.add(Integer.valueOf(i));
							}
							
							int t = RandomUtil.randomInRange(indexList.size() - 1);
							i = ((Integer)indexList.get(t)).intValue();
							letterTiles[i].hidden = true;
							GameView.saveCoin(GameView.coin - 30);
							scoreCounter.value = GameView.coin;
							break;
							
						case 1:
							List indexList1 = new ArrayList();
							int j = 0;
							
							for ( ; j < answerSlots.size(); j++) {
								FlipCard fc = (FlipCard)answerSlots.get(j);
								
								if (fc.hidden) {
									continue;
								}
								
								indexList1.add(Integer.valueOf(j));
							}
							
							// Picks a random unlocked slot s, locks it and clears its colour. The
							// correct character is answerText at position s.
							int s = ((Integer) indexList1.get(RandomUtil.randomInRange(indexList1.size() - 1))).intValue();
							((FlipCard)answerSlots.get(s)).hidden = true;
							((FlipCard)answerSlots.get(s)).labelColor = -1;
							String textString = answerText.substring(s, s + 1);
							int fd;
							int k = 0;
							
							for ( ; k < letterTiles.length; k++) {
								
								// Finds the first visible tile with that character. Any tile
								// already in the slot is freed, the found tile is hidden and
								// placed in the slot, and any other unlocked slot that held it is
								// emptied.
								if (!(letterTiles[k].hidden || !letterTiles[k].text.equals(textString))) {
									fd = ((FlipCard)answerSlots.get(s)).labelIndex;
									
									if (fd != -1) {
										letterTiles[fd].disabled = false;
									}
									
									letterTiles[k].hidden = true;
									((FlipCard)answerSlots.get(s)).labelIndex = k;
									
									for (j = 0; j < answerSlots.size(); j++) {
										
										if (j != s && ((FlipCard)answerSlots.get(j)).labelIndex == k && !((FlipCard)answerSlots.get(j)).hidden) {
											((FlipCard)answerSlots.get(j)).labelIndex = -1;
										}
									}
									break;
								}
							}
							
							// If the reveal completes the row, the answer is checked immediately.
							// The 90 coins are taken first either way.
							boolean isAlreadyWin = true;
							
							for (j = 0; j < answerSlots.size(); j++) {
								FlipCard fc = (FlipCard)answerSlots.get(j);
								
								if (fc.labelIndex != -1) {
									continue;
								}
								
								isAlreadyWin = false;
								break;
							}
							
							GameView.saveCoin(GameView.coin - 90);
							scoreCounter.value = GameView.coin;
							
							if (isAlreadyWin) {
								checkAnswer();
							}
							break;
							
						default:
							break;
					}
					
					break;
					
				// Cancel buttons only close the popup, and nothing is charged.
				case 202:
				case 200:
					popupShown = false;
					return;
					
				// Opens the panel at the bottom edge, off screen. update then raises it over 10
				// frames.
				case 4:
					slideTick = 0;
					slideDone = false;
					hintOpen = true;
					slideY = GameView.screenHeight;
					shareButton.setY(GameView.screenHeight);
					hintButton.setY(GameView.screenHeight);
					skipButton.setY(GameView.screenHeight);
					return;
			}
			
			break;
		}
	}
	
	@Override
	public final void update() {
		// Runs once per frame. It advances the timers, then draws the full scene back to front on
		// GameView's shared canvas.
		int i = 0;
		
		// The first frame only counts. The second frame starts the song, and later frames skip
		// both branches.
		if (introTick <= 0) {
			introTick++;
			
		} else if (introTick == 1) {
			introTick++;
			playSong();
		}
		
		if (rightFlash) {
			// The colour switches every two frames: ticks 0–1 use -65536, ticks 2–3 use -1, and so
			// on. Locked slots stay -1. The flash ends after tick 8, that is 9 frames.
			int color = flashTick / 2 % 2 == 1 ? -1 : -65536;
			
			for (Iterator iten = answerSlots.iterator(); iten.hasNext();) {
				FlipCard fc = (FlipCard)iten.next();
				
				if (!fc.hidden) {
					fc.labelColor = color;
				} else {
					fc.labelColor = -1;
				}
			}
			
			if (flashTick == 8) {
				rightFlash = false;
			}
			
			flashTick++;
			
		} else if (levelSolved) {
			
			// Once solved, every slot turns green, and at solvedTick 5 the game switches to state
			// 5. solvedTick keeps rising, so the switch fires only once.
			for (Iterator iten = answerSlots.iterator(); iten.hasNext();) {
				FlipCard fc = (FlipCard)iten.next();
				fc.labelColor = Color.GREEN;
			}
			
			// The level-pass sound plays only when checkAnswer granted a reward, which means a new
			// furthest level was reached.
			if (solvedTick == 5) {
				GameView.instance.setState(5);
				
				if (ResultScene.showReward) {
					MusicPlayer.playEffect("level_pass");
				}
			}
			
			solvedTick++;
		}
		
		if (hintOpen) {
			
			if (slideTick < 10) {
				slideTick++;
			} else if (slideTick == 10) {
				slideDone = true;
			}
			
			// Raises the panel by a tenth of 367 scaled units per frame. With scaleX 1.5 and
			// screenHeight 1920, tick 5 gives 1920 − 275.25 = 1644.75.
			slideY = GameView.screenHeight - 367.0F * GameView.scaleX * slideTick / 10.0F;
			shareButton.setY(slideY + 180.0F * GameView.scaleX);
			hintButton.setY(slideY + 28.0F);
			skipButton.setY(slideY + 28.0F);
		}
		
		Canvas canvas = GameView.instance.canvas;
		Paint paint = GameView.instance.paint;
		
		canvas.drawBitmap(background, 0.0F, 0.0F, paint);
		canvas.drawBitmap(header, 0.0F, 0.0F, paint);
		canvas.drawBitmap(decorTop, 277.0F * GameView.scaleX, 0.0F, paint);
		canvas.drawBitmap(decorCloud, 130.0F * GameView.scaleX, 182.0F * GameView.scaleX, paint);
		canvas.drawBitmap(levelIcon, 146.0F * GameView.scaleX, 274.0F * GameView.scaleX, paint);
		
		// The disc is drawn at the current angle before rotation is advanced, so a stopped disc
		// keeps its last angle.
		BitmapUtils.drawRotatedBitmap(canvas, paint, spinner, 478.0F * GameView.scaleX, 624.0F * GameView.scaleX, this.rotation, 522.0F * GameView.scaleX, 668.0F * GameView.scaleX);
		
		if (spinning) {
			rotation += 15;
			
			if (rotation == 360) {
				rotation = 0;
			}
			
			canvas.drawBitmap(pauseIcon, 540.0F * GameView.scaleX, 644.0F * GameView.scaleX, paint);
			
		} else {
			canvas.drawBitmap(playIcon, 564.0F * GameView.scaleX, 642.0F * GameView.scaleX, paint);
		}
		
		canvas.drawBitmap(helpIcon, 562.0F * GameView.scaleX, 697.0F * GameView.scaleX, paint);
		
		for (i = 0; i < sideButtons.length; i++) {
			sideButtons[i].draw(canvas, paint);
		}
		
		// The bottom row is drawn first and the top row last, so tiles in higher rows paint over
		// the rows below them.
		letterTiles[16].draw(canvas, paint);
		letterTiles[17].draw(canvas, paint);
		letterTiles[18].draw(canvas, paint);
		letterTiles[19].draw(canvas, paint);
		letterTiles[20].draw(canvas, paint);
		letterTiles[21].draw(canvas, paint);
		letterTiles[22].draw(canvas, paint);
		letterTiles[23].draw(canvas, paint);
		letterTiles[8].draw(canvas, paint);
		letterTiles[9].draw(canvas, paint);
		letterTiles[10].draw(canvas, paint);
		letterTiles[11].draw(canvas, paint);
		letterTiles[12].draw(canvas, paint);
		letterTiles[13].draw(canvas, paint);
		letterTiles[14].draw(canvas, paint);
		letterTiles[15].draw(canvas, paint);
		letterTiles[0].draw(canvas, paint);
		letterTiles[1].draw(canvas, paint);
		letterTiles[2].draw(canvas, paint);
		letterTiles[3].draw(canvas, paint);
		letterTiles[4].draw(canvas, paint);
		letterTiles[5].draw(canvas, paint);
		letterTiles[6].draw(canvas, paint);
		letterTiles[7].draw(canvas, paint);
		
		for (i = 0; i < answerSlots.size(); i++) {
			FlipCard fc = (FlipCard)answerSlots.get(i);
			fc.draw(canvas, paint);
		}
		
		levelCounter.draw(canvas, paint);
		scoreCounter.draw(canvas, paint);
		paint.setColor(-1);
		paint.setTextSize(GameView.fontSize + 24);
		paint.setTextAlign(Align.CENTER);
		canvas.drawText(answerName, 360.0F * GameView.scaleX, titleY, paint);
		
		// The popup draws over the board with a translucent fill, its message text and either the
		// friend button or the coin and ad pair.
		if (popupShown) {
			canvas.drawColor(-1627389952);
			canvas.drawBitmap(popupBitmap, 50.0F * GameView.scaleX, 448.0F * GameView.scaleX, paint);
			paint.setColor(-1);
			paint.setTextSize(GameView.fontSize + 18);
			paint.setTextAlign(Align.CENTER);
			canvas.drawText(popupMessages[popupType], 360.0F * GameView.scaleX, 580.0F * GameView.scaleX, paint);
			
			if (popupType == 2) {
				friendButton.draw(canvas, paint);
				
			} else {
				coinButton.draw(canvas, paint);
				adButton.draw(canvas, paint);
			}
		}
		
		// The panel is drawn last, so it covers the board and any popup while it slides.
		if (hintOpen) {
			canvas.drawColor(-1627389952);
			canvas.drawBitmap(panelBitmap, 0.0F, slideY, paint);
			shareButton.draw(canvas, paint);
			hintButton.draw(canvas, paint);
			skipButton.draw(canvas, paint);
		}
	}

	/**
	 * Starts the level's song from songId and hides side button 5 while the disc spins. Message 5
	 * and the second update frame call it.
	 */
	public final void playSong() {
		spinning = true;
		sideButtons[5].hidden = true;
		MusicPlayer.playMusic(songId);
	}

	/**
	 * Stops the disc and shows side button 5 again, so message 5 can restart the song.
	 */
	public final void stopSong() {
		spinning = false;
		sideButtons[5].hidden = false;
	}
}
