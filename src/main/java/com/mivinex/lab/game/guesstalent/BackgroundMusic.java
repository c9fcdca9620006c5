/*
 * Plays one looping lobby track through a single shared static MediaPlayer, with playState, paused
 * and soundEnabled deciding whether playBgMusic builds a new player or resumes the current one.
 * playBgMusic loads through loadBgMusic, which looks up the raw resource by name using
 * GameView.activity and DeviceInfo.packageName, so both must be set before the first call.
 * pauseBgMusic pauses the player and marks it paused, so the next play resumes it instead of
 * reloading.
 */
package com.mivinex.lab.game.guesstalent;

import android.content.res.Resources;
import android.media.MediaPlayer;

/** 背景音乐播放类 */
public class BackgroundMusic {
	
	public static final String TAG = BackgroundMusic.class.getName();
	
	/*----音量开关----*/
	public static boolean soundEnabled = true;
	
	/*-----背景音乐-----*/
	public static MediaPlayer player;
	public static boolean paused = false;// 是否暂停了
	
	//0、为初始化状态；1、大厅音乐
	public static int playState = 0;
	
	/* 停止标记，暂停时重置为false */
	public static boolean stopped = false;
	
	/*----------------------------------------------------------*/

	/************************************ Music ************************************/
	
	/** 播放背景音乐 */
	public static void playBgMusic() {
		if(!soundEnabled) return;
		
		try {
			/**
			 * Check to see whether or not the player has already been
			 * initialized
			 */
			if (playState != 1) {
				// The state is set before loading. If the load fails, playState is still 1 and
				// player is null, so the next call takes the else branch and reloads.
				playState = 1;
				if (player != null) {
					try {
						player.stop();
						player.release();
						player = null;
					} catch (Exception e) {
						LogUtil.logError(TAG, "destoryMusic : " + e.getMessage());
					}
				}

				loadBgMusic();
				player.start();
			} else {
				if (player != null && paused) {
					player.start();
				} else {
					if(player == null) {
						loadBgMusic();
						player.start();
					}
				}
			}
		} catch (Exception e) {
			LogUtil.logError(TAG, "playMusic:" +e.getMessage());
		}
		
		// paused is cleared even when an exception was logged above.
		paused = false;
	}
	
	/**  暂停播放背景音乐 */
	public static void pauseBgMusic() {
		
		stopped = false;
		
		if(player != null) {
			try {
				player.pause();
				paused = true;
			} catch(Exception pe) {
				LogUtil.logError(TAG, "pauseMusic : " +pe.getMessage());
			}
		}
	}
	
	
	/** 加载并循环播放大厅音频。 */
	private static void loadBgMusic() {
		Resources res = GameView.activity.getResources(); 
		
		String key = "bg_menu";
		
		String mimetype = "raw";
		int id = res.getIdentifier(key, mimetype , DeviceInfo.packageName);

		player = MediaPlayer.create(GameView.activity, id);
		
		//循环播放
		player.setLooping(true);
	}

}
