/*
 * Checks the category pages and the level list. It covers swipes and arrow taps flipping pages,
 * only unlocked types and levels opening, and the chosen level being saved. page() reads
 * LockScene's private level field, which holds the page shown.
 */
package com.mivinex.lab.game.guesstalent;

import static org.junit.Assert.assertEquals;


import com.mivinex.lab.game.guesstalent.scene.LevelSelectScene;
import com.mivinex.lab.game.guesstalent.storage.GameDatabase;
import com.mivinex.lab.game.guesstalent.widget.NumberDisplay;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MenuScreensTest extends GameTestBase {
	private int page() throws Exception {
		return (Integer) field(GameView.lockScene, "level");
	}

	/** From a question through the level list to the category pages. */
	private void toCategoryPages() {
		startQuestion();
		// (68, 62) on a question opens the level list, and (100, 1158) there moves to the category
		// pages.
		tap(68, 62);
		assertEquals(3, GameView.state);
		tap(100, 1158);
		assertEquals(2, GameView.state);
	}

	@Test
	public void categoryPagesFlipAndOpenOnlyUnlockedTypes() throws Exception {
		saveProgress(0, 1, 0, 1, 0);
		launch();
		toCategoryPages();
		assertEquals(1, page());
		// A 400 px leftward swipe flips to the next page once 8 frames of animation have run.
		swipe(600, 1000, 200, 1000);
		frames(8);
		assertEquals(2, page());
		// Type 2 is past lastType 1, so tapping the page centre stays in state 2.
		tap(360, 587);
		assertEquals(2, GameView.state);
		// (53, 593) steps one page back and (666, 593) one page forward.
		tap(53, 593);
		frames(8);
		assertEquals(1, page());
		swipe(200, 1000, 600, 1000);
		frames(8);
		assertEquals(0, page());
		tap(666, 593);
		frames(8);
		assertEquals(1, page());
		tap(360, 587);
		// Type 1 is unlocked, so its level list opens with currentStage 1.
		assertEquals(3, GameView.state);
		assertEquals(1, LevelSelectScene.currentStage);
	}

	@Test
	public void shortOrSteepMovesDoNotFlipPages() throws Exception {
		saveProgress(0, 5, 0, 5, 0);
		launch();
		tap(360, 950);
		frames(18);
		assertEquals(5, page());
		// A 40 px move and a steep move (40 across, 200 down) keep page 5; a 300 px rightward
		// swipe goes back to page 4.
		swipe(400, 1000, 360, 1000);
		frames(8);
		assertEquals(5, page());
		swipe(400, 1000, 360, 1200);
		frames(8);
		assertEquals(5, page());
		swipe(100, 1000, 400, 1000);
		frames(8);
		assertEquals(4, page());
	}

	@Test
	public void levelListOpensOnlyUnlockedLevelsAndSavesChoice() throws Exception {
		saveProgress(0, 1, 2, 1, 2);
		launch();
		startQuestion();
		tap(68, 62);
		assertEquals(3, GameView.state);
		// lastLevel 2 shows 3 unlocked levels on the counter.
		assertEquals(3, ((NumberDisplay) field(GameView.levelSelectScene, "levelCounter")).value);
		// (289, 403) is a level that is not yet open; (289, 245) opens level 1 and saves it as
		// curLevel.
		tap(289, 403);
		assertEquals(3, GameView.state);
		tap(289, 245);
		assertEquals(4, GameView.state);
		assertEquals(1, GameView.curLevel);
		GameDatabase db = new GameDatabase(RuntimeEnvironment.getApplication());
		assertEquals(1, db.queryInt("play", "curLevel"));
		db.close();

		back();
		tap(100, 1158);
		tap(53, 593);
		frames(8);
		tap(360, 587);
		assertEquals(3, GameView.state);
		// Type 0 lies before lastType 1, so all 20 of its levels are open, and (605, 877) starts
		// level 19.
		assertEquals(20, ((NumberDisplay) field(GameView.levelSelectScene, "levelCounter")).value);
		tap(605, 877);
		assertEquals(4, GameView.state);
		assertEquals(0, GameView.curType);
		assertEquals(19, GameView.curLevel);
	}
}
