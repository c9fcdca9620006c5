/*
 * Loads shared bitmaps and five scenes' resources on its own thread, then sets the intro scene's
 * volatile loadDone flag so its logo can fade out.
 */
package com.mivinex.lab.game.guesstalent.scene;

import com.mivinex.lab.game.guesstalent.GameBitmaps;
import com.mivinex.lab.game.guesstalent.GameView;

final class LoadThread extends Thread {
	final IntroScene owner;

	LoadThread(IntroScene owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		GameBitmaps.loadBitmaps();
		GameView.lockScene.loadResources();
		GameView.characterScene.load();
		GameView.playScene.loadBitmaps();
		GameView.scoreScene.loadResources();
		GameView.levelSelectScene.load();
		owner.loadDone = true;
	}
}
