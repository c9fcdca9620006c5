/*
 * Plays the game's main paths. Launch shows the character screen with menu music, and the start
 * button goes to the saved question or to the category pages. A solved question leads on to the
 * next question, to an unlocking type or to the ending, and progress is read back after a fresh
 * launch. The states used are 1 for the character screen, 2 for category pages, 3 for the level
 * list, 4 for a question, 5 for the result and 6 for the ending.
 */
package com.mivinex.lab.game.guesstalent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.mivinex.lab.game.guesstalent.scene.GuessLevelScene;
import com.mivinex.lab.game.guesstalent.scene.LockScene;
import com.mivinex.lab.game.guesstalent.scene.ResultScene;
import com.mivinex.lab.game.guesstalent.storage.GameDatabase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class GameFlowTest extends GameTestBase {
	@Test
	public void launchShowsCharacterScreenWithMenuMusic() throws Exception {
		launch();
		frames(1);
		assertTrue(playing(BackgroundMusic.player, "bg_menu"));
		// The pixel at (10, 10) shows the character screen's background colour.
		assertEquals(Color.rgb(0x3a, 0x5a, 0x40), GameSurface.screen.getPixel(10, 10));

		// After unloading the scene, entering state 1 again must reload it so the same colour is
		// drawn.
		GameView.characterScene.unload();
		view.setState(1);
		frames(1);
		assertEquals(Color.rgb(0x3a, 0x5a, 0x40), GameSurface.screen.getPixel(10, 10));
	}

	@Test
	public void startButtonLeadsToCurrentQuestionOrCategoryPages() throws Exception {
		// Arguments are coin, curType, curLevel, lastType, lastLevel: type 1, level 3 is current.
		saveProgress(0, 1, 3, 1, 3);
		launch();
		tap(360, 950);
		// Seventeen frames still show state 1; the eighteenth enters the question. Type 1, level 3
		// gives song g002004, so both numbers in the id count from one.
		frames(17);
		assertEquals(1, GameView.state);
		frames(1);
		assertEquals(4, GameView.state);
		assertEquals("g002004", GuessLevelScene.songId);

		// Type 5 lies past the last type (0 to 4), so start leads to the category pages instead of
		// a question.
		saveProgress(0, 5, 0, 5, 0);
		launch();
		tap(360, 950);
		frames(18);
		assertEquals(2, GameView.state);
	}

	@Test
	public void resultLeadsToNextQuestionOrUnlocksNextType() throws Exception {
		launch();
		startQuestion();
		solve();
		assertEquals("0.56%", ResultScene.opponentName);
		assertEquals(1, ResultScene.score);
		// (360, 905) is the result screen's continue button.
		tap(360, 905);
		assertEquals(4, GameView.state);
		assertEquals("g001002", GuessLevelScene.songId);

		// Level 19 is the last level of type 0, so continuing goes to the category pages with an
		// unlock animation running.
		saveProgress(0, 0, 19, 0, 19);
		launch();
		startQuestion();
		solve();
		assertEquals("11.11%", ResultScene.opponentName);
		tap(360, 905);
		assertEquals(2, GameView.state);
		assertTrue(LockScene.unlocking);
		// While the unlock runs, neither the back key nor the button at (100, 1158) leaves state
		// 2; 47 frames end it, and then the button returns to the character screen.
		back();
		tap(100, 1158);
		assertEquals(2, GameView.state);
		frames(47);
		assertFalse(LockScene.unlocking);
		// sounds() names every player created, so the unlock must have played lock_open and
		// lock_fly.
		assertTrue(sounds().contains("lock_open"));
		assertTrue(sounds().contains("lock_fly"));
		tap(100, 1158);
		assertEquals(1, GameView.state);
	}

	@Test
	public void endingFollowsLastTypeAndReturnsToCharacterScreen() throws Exception {
		// Type 4, level 19 is the last question of the last type, so continuing opens the ending,
		// state 6.
		saveProgress(0, 4, 19, 4, 19);
		launch();
		startQuestion();
		solve();
		assertEquals("100.00%", ResultScene.opponentName);
		tap(360, 905);
		assertEquals(6, GameView.state);
		assertTrue(sounds().contains("level_over"));
		frames(16);
		// After 16 frames the ending has drawn its colour near the bottom-left corner.
		assertEquals(Color.rgb(0x8e, 0xca, 0xe6), GameSurface.screen.getPixel(10, 1250));
		tap(100, 1158);
		assertEquals(1, GameView.state);
		assertTrue(playing(BackgroundMusic.player, "bg_menu"));
	}

	@Test
	public void progressSurvivesNewLaunch() throws Exception {
		// Solving the first question pays 3 coins and moves curLevel and lastLevel to 1; the
		// second launch must read these back from the database.
		launch();
		startQuestion();
		solve();
		launch();
		assertEquals(3, GameView.coin);
		assertEquals(1, GameView.curLevel);
		assertEquals(1, GameView.lastLevel);
		GameDatabase db = new GameDatabase(RuntimeEnvironment.getApplication());
		assertEquals(3, db.queryInt("play", "coin"));
		db.close();
		startQuestion();
		assertEquals("g001002", GuessLevelScene.songId);
	}
}
