/*
 * Shared harness for the game tests. It resets the game's static state and launches MainActivity,
 * steps frames by calling GameView.draw on the test thread, sends touch and back-key events, and
 * writes progress rows before a launch. It also records every MediaPlayer created so sounds can be
 * named. Static fields outlive an activity, which is why launch() clears them before each start.
 * Higher-level helpers go from the character screen to a question and spell answers by locating
 * tiles in an 8-column grid.
 */
package com.mivinex.lab.game.guesstalent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.mivinex.lab.game.guesstalent.scene.GuessLevelScene;
import com.mivinex.lab.game.guesstalent.scene.LockScene;
import com.mivinex.lab.game.guesstalent.storage.GameDatabase;
import com.mivinex.lab.game.guesstalent.widget.AnimatedLabel;
import com.mivinex.lab.game.guesstalent.widget.FlipCard;
import com.tencent.mm.sdk.openapi.IWXAPI;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Runs the game on Robolectric's phone: launches, frames, touches, saved progress and sounds. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = GameSurface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTestBase {
	protected ActivityController<MainActivity> controller;
	protected GameView view;
	/**
	 * Shadows of the MediaPlayers created during one test, in creation order; each test instance
	 * gets a fresh list.
	 */
	private final List<ShadowMediaPlayer> created = new ArrayList<>();

	@Before
	public void listenToSounds() {
		// Each sound lasts 1000 ms of Robolectric time, so play(1100) runs a song to its end.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(shadow));
	}

	/** Names of the sounds created so far, in order. */
	protected List<String> sounds() {
		List<String> names = new ArrayList<>();
		for (ShadowMediaPlayer shadow : created) {
			// Maps each player's source resource id back to its resource name, such as bg_menu.
			names.add(RuntimeEnvironment.getApplication().getResources().getResourceEntryName(shadow.getSourceResId()));
		}
		return names;
	}

	/** Saves progress as the game does, before a launch reads it. */
	protected static void saveProgress(int coin, int curType, int curLevel, int lastType, int lastLevel) {
		// Each key is written as its own value under "play"; a key written here is read by the
		// next launch.
		GameDatabase db = new GameDatabase(RuntimeEnvironment.getApplication());
		db.updateInt("play", "coin", coin);
		db.updateInt("play", "curType", curType);
		db.updateInt("play", "curLevel", curLevel);
		db.updateInt("play", "lastType", lastType);
		db.updateInt("play", "lastLevel", lastLevel);
		db.close();
	}

	/** Starts the game as a new process would and draws until the character screen shows. */
	protected void launch() throws Exception {
		// Clearing MainActivity's static gameView makes the activity build a new view, as on a new
		// process.
		Field kept = MainActivity.class.getDeclaredField("gameView");
		kept.setAccessible(true);
		kept.set(null, null);
		BackgroundMusic.player = null;
		BackgroundMusic.playState = 0;
		BackgroundMusic.paused = false;
		MusicPlayer.player = null;
		MusicPlayer.currentMusicName = "";
		MusicPlayer.paused = false;
		GameView.paused = false;
		LockScene.unlocking = false;
		IWXAPI.lastRequest = null;
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		view = GameView.instance;
		// Draws until state 1 or for 20 s of wall time, so a launch that never reaches the
		// character screen fails the assertion instead of hanging.
		long end = System.currentTimeMillis() + 20000;
		while (GameView.state != 1 && System.currentTimeMillis() < end) {
			view.draw();
			Thread.sleep(20);
		}
		assertEquals(1, GameView.state);
	}

	/**
	 * Each draw is one game frame, and the tests count animations in these frames.
	 */
	protected void frames(int count) {
		for (int i = 0; i < count; i++) {
			view.draw();
		}
	}

	/** Lets Robolectric's clock run, so that sounds play on. */
	protected static void play(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	protected boolean touch(int action, float x, float y) {
		// Down time and event time are 0 with no meta state; the return value reports whether the
		// view handled the event.
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		boolean handled = view.onTouchEvent(event);
		event.recycle();
		return handled;
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	protected void back() {
		// Calls onKeyDown directly, so the activity's own back handling runs.
		controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/**
	 * A single move straight to the end point, then release there.
	 */
	protected void swipe(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		touch(MotionEvent.ACTION_MOVE, x2, y2);
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	/** From the character screen to the current question, its tiles shown. */
	protected void startQuestion() {
		// Seventeen frames still show the start transition, so 18 are needed to reach state 4; the
		// next 60 let the tiles finish appearing.
		tap(360, 950);
		frames(18);
		assertEquals(4, GameView.state);
		frames(60);
	}

	/** Taps the free tile that holds each letter, in order. */
	protected void spell(String letters) {
		// Tile i is tapped at x = 51 + (i % 8) * 88 and y = 934 + (i / 8) * 90; for example, tile
		// 10 is tapped at (227, 1024).
		AnimatedLabel[] tiles = GuessLevelScene.letterTiles;
		for (int c = 0; c < letters.length(); c++) {
			for (int i = 0; i < tiles.length; i++) {
				// Disabled or hidden tiles are skipped, so a repeated letter uses the next free
				// tile; a letter with no free tile is passed over without a tap.
				if (!tiles[i].disabled && !tiles[i].hidden && tiles[i].text.equals(letters.substring(c, c + 1))) {
					tap(51 + i % 8 * 88, 934 + i / 8 * 90);
					break;
				}
			}
		}
	}

	/** Spells the answer and waits for the result screen. */
	protected void solve() {
		spell(GuessLevelScene.answerText);
		// Six frames let the full-answer check run before the state is checked.
		frames(6);
		assertEquals(5, GameView.state);
	}

	@SuppressWarnings("unchecked")
	protected List<FlipCard> slots() throws Exception {
		return (List<FlipCard>) field(GameView.playScene, "answerSlots");
	}

	/** The letters in the answer slots, '_' for an empty one. */
	protected String slotText() throws Exception {
		StringBuilder text = new StringBuilder();
		for (FlipCard slot : slots()) {
			// A labelIndex of -1 marks an empty slot; otherwise it indexes letterTiles.
			text.append(slot.labelIndex == -1 ? "_" : GuessLevelScene.letterTiles[slot.labelIndex].text);
		}
		return text.toString();
	}

	protected void tapSlot(int index) {
		int count = GuessLevelScene.answerText.length();
		// Slots 71 wide with gaps of 15 are centred on a 720-wide screen; for four letters the row
		// starts at (720 - 284 - 45) / 2 = 195, so slot 0 is tapped at x = 230 and slot 1 at 316.
		tap((720 - count * 71 - (count - 1) * 15) / 2 + index * 86 + 35, 819);
	}

	protected static Object field(Object target, String name) throws Exception {
		// getDeclaredField looks only at the runtime class's own fields, not at inherited ones.
		Field field = target.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(target);
	}

	protected static boolean playing(MediaPlayer player, String sound) {
		// False for a missing or stopped player; otherwise the player's resource name must match.
		return player != null && player.isPlaying() && RuntimeEnvironment.getApplication().getResources()
				.getResourceEntryName(shadowOf(player).getSourceResId()).equals(sound);
	}
}
