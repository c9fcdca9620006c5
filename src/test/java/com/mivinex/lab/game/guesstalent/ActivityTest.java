/*
 * Drives activity-level behaviour through the GameTestBase harness. It covers the back key
 * stepping from the question (state 4) down to the character screen (state 1) and the two-press
 * exit, and pausing and resuming both music players. It also covers the default uncaught-exception
 * handler writing a crash log, showing a toast and ending the process, a refresh broadcast
 * registering the app id, and GameDatabase answering -1 before a row is saved. The last two tests
 * skip launch() and work on the application directly.
 */
package com.mivinex.lab.game.guesstalent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.MotionEvent;

import com.mivinex.lab.game.guesstalent.storage.GameDatabase;
import com.tencent.mm.sdk.openapi.IWXAPI;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.List;

public class ActivityTest extends GameTestBase {
	@Test
	public void backKeyStepsBackAndSecondPressExits() throws Exception {
		launch();
		startQuestion();
		// startQuestion leaves the game in state 4; each back press here lowers the state by one,
		// and reaching the level list (state 3) switches back to the menu music.
		back();
		assertEquals(3, GameView.state);
		assertTrue(playing(BackgroundMusic.player, "bg_menu"));
		back();
		assertEquals(2, GameView.state);
		back();
		assertEquals(1, GameView.state);
		// On the character screen the first press only shows a toast, and the activity finishes
		// only on the next press.
		back();
		assertEquals("再按一次退出游戏", ShadowToast.getTextOfLatestToast());
		assertFalse(controller.get().isFinishing());
		back();
		assertTrue(controller.get().isFinishing());
		// After destroy the activity must be gone from ActivityManager's private activities list,
		// which is read through reflection.
		controller.destroy();
		assertFalse(((List<?>) field(ActivityManager.getInstance(), "activities")).contains(controller.get()));
	}

	@Test
	public void pauseStopsSoundAndTouchesResumeRestartsIt() throws Exception {
		launch();
		controller.pause();
		assertFalse(BackgroundMusic.player.isPlaying());
		// While paused the view reports the touch as not handled, so the start button at (360,
		// 950) does nothing.
		assertFalse(touch(MotionEvent.ACTION_DOWN, 360, 950));
		controller.resume();
		assertTrue(playing(BackgroundMusic.player, "bg_menu"));

		startQuestion();
		tap(652, 450);
		controller.pause();
		assertFalse(MusicPlayer.player.isPlaying());
		controller.resume();
		assertTrue(playing(MusicPlayer.player, "g001001"));
		assertFalse(GameView.playScene.hintOpen);

		back();
		// Back to the level list, where (131, 245) starts a question and its song; pause and
		// resume follow immediately.
		tap(131, 245);
		controller.pause().resume();
		// Keeps the player that existed right after resume; two frames later it must be released
		// (END) while MusicPlayer.player, now a different object, is playing.
		MediaPlayer first = MusicPlayer.player;
		frames(2);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertTrue(MusicPlayer.player.isPlaying());
	}

	@Test
	public void crashWritesLogAndEndsProcess() throws Exception {
		// With external storage mounted, the crash handler can write its log under /sdcard/crash.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Starting one second early lets the filter below accept a log whose modification time was
		// rounded down to whole seconds.
		long start = System.currentTimeMillis() - 1000;
		// Every permission is allowed, but System.exit throws, so the handler's exit call returns
		// control to this test with its status in the message.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
					new IllegalStateException("boom"));
			// Reached only if the handler returns without trying to exit.
			fail();
		} catch (SecurityException exit) {
			assertEquals("exit 1", exit.getMessage());
		} finally {
			// Removed in finally so later tests run with normal exit handling.
			System.setSecurityManager(null);
		}
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertTrue(ShadowToast.showedToast("很抱歉，程序出现异常，即将退出。"));
		// Only crash-*.log files written since start count, so older logs do not change the
		// expected count of one.
		File[] logs = new File("/sdcard/crash").listFiles(
				(dir, name) -> name.startsWith("crash-") && name.endsWith(".log") && new File(dir, name).lastModified() >= start);
		assertEquals(1, logs.length);
		String log = new String(Files.readAllBytes(logs[0].toPath()));
		// Deleted after reading so logs from repeated runs do not pile up in the directory.
		logs[0].delete();
		assertTrue(log.contains("versionName=1.0\n"));
		assertTrue(log.contains("versionCode=1\n"));
		assertTrue(log.contains("MODEL="));
		assertTrue(log.contains("java.lang.IllegalStateException: boom"));
	}

	@Test
	public void weChatRefreshRegistersApp() {
		// Cleared first so the assertion sees only the registration caused by this broadcast.
		IWXAPI.registeredAppId = null;
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
		// Idling the main looper delivers the broadcast to its receiver before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("YOUR_WECHAT_APP_ID", IWXAPI.registeredAppId);
	}

	@Test
	public void databaseReadsMinusOneUntilTheRowIsSaved() {
		GameDatabase db = new GameDatabase(RuntimeEnvironment.getApplication());
		// With no saved row, queryInt answers -1; after updateInt each key reads back its own
		// value.
		assertEquals(-1, db.queryInt("play", "coin"));
		db.updateInt("play", "coin", 7);
		db.updateInt("play", "curType", 2);
		assertEquals(7, db.queryInt("play", "coin"));
		assertEquals(2, db.queryInt("play", "curType"));
		db.close();
	}
}
