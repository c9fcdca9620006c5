/*
 * Runs the render loop on its own thread. Each frame it calls GameView.draw, then spins with yield
 * until frameDelay milliseconds have passed since the frame started.
 */
package com.mivinex.lab.game.guesstalent;

final class GameThread extends Thread {
	
	final GameView view;
	/**
	 * volatile so that setting running to false from another thread is seen here; the loop ends
	 * after the current frame.
	 */
	public volatile boolean running = true;

	// -------------------------------------------------------------------------
	// public methods
	// -------------------------------------------------------------------------

	public GameThread(GameView pview) {
		view = pview;
	}

	@Override
	public final void run() {
		long startTime;
		long timeDiff;

		while (running) {
			startTime = System.currentTimeMillis();
			// Drawing is skipped while the game is paused unless a switch is in progress, but the
			// loop keeps its frame pacing.
			if (!GameView.paused || GameView.switching) {
				view.draw();
			}
			timeDiff = System.currentTimeMillis() - startTime;

			//运行速度太快了，要等一会
			while (timeDiff < GameView.frameDelay) {
				Thread.yield();
				timeDiff = System.currentTimeMillis() - startTime;
			}
		}
	}
}
