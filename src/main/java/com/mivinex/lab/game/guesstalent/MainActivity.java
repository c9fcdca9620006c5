/*
 * Hosts the GameView and turns lifecycle and back-key events into game state. Pausing mutes and
 * pauses audio, and resuming restores it for the current scene. Back steps from play to level
 * select to lock to character, and it takes a double press to leave from the character scene.
 */
package com.mivinex.lab.game.guesstalent;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.mivinex.lab.game.guesstalent.scene.GuessLevelScene;
import com.mivinex.lab.game.guesstalent.scene.LockScene;
import com.umeng.update.UmengUpdateAgent;

public class MainActivity extends MyActivity {
	
	public static final String TAG = MainActivity.class.getName();
	/**
	 * Static, so a recreated activity in the same process reuses the existing view and its state.
	 */
	private static GameView gameView = null;
	
    private long lastBackTime;
	
	private static void restoreGame() {

		if (gameView != null) {
			// Audio resumes only after a pause: background music in states 1-3, or the level song
			// while GuessLevelScene is spinning.
			if (GameView.paused) {
				GameView.paused = false;
				GameView.wasPaused = false;
				if (GameView.running) {
					BackgroundMusic.soundEnabled = true;
					MusicPlayer.soundEnabled = true;
					if(GameView.state == 1 || GameView.state == 2 || GameView.state == 3) {
						BackgroundMusic.playBgMusic();
					}
					else if (GameView.state == 4) {
						if (GuessLevelScene.spinning) {
							GameView.playScene.playSong();
						}
					}
				}
			}
			// Runs on every resume and closes the hint in the play scene.
			if(GameView.state == 4 && GameView.playScene != null) {
				GameView.playScene.hintOpen = false;
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UmengUpdateAgent.update(this);
		ActivityManager.getInstance().addActivity(this);
		if (gameView == null) {
			gameView = new GameView(this);
		}
		setContentView(gameView);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityManager.getInstance().removeActivity(this);
		GameView.releaseScenes();
		// Ends the whole process after cleanup, so static game state does not outlive this
		// activity.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if(gameView != null) {
			GameView.paused = true;
			if (GameView.running) {
				BackgroundMusic.soundEnabled = false;
				MusicPlayer.soundEnabled = false;
				BackgroundMusic.pauseBgMusic();
				MusicPlayer.pauseMusic();
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		restoreGame();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		restoreGame();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			switch (GameView.state) {
			case 1:
				// The first back press in state 1 shows a toast, and a second press within 2000 ms
				// finishes the activity.
				if (System.currentTimeMillis() - lastBackTime > 2000L) {
					Toast.makeText(getApplicationContext(),
							"\u518d\u6309\u4e00\u6b21\u9000\u51fa\u6e38\u620f",
							Toast.LENGTH_SHORT).show();
					lastBackTime = System.currentTimeMillis();
				} else {
					finish();
				}
				break;
			case 2:
				// Back is ignored while an unlock is in progress.
				if(!LockScene.unlocking) {
					gameView.setState(1);
				}
				break;
			case 3:
				gameView.setState(2);
				break;
			case 4:
				BackgroundMusic.playBgMusic();
				gameView.setState(3);
				break;
			}
			// Back is consumed in every state, so states 0, 5 and 6 ignore it.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
