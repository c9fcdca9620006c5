/*
 * Manages one shared background-song MediaPlayer plus separate short effect players, each found as
 * a raw resource by name through GameView.activity and DeviceInfo.packageName. playMusic resumes
 * the named song if it was paused; otherwise it stops and releases the old player and loads a new
 * one. loadMusic attaches BgmCompletionListener, so a finished song is released and reported to
 * the play scene. Each effect player releases itself when it completes, and each public method
 * logs its failures rather than throwing them.
 */
package com.mivinex.lab.game.guesstalent;

import android.content.res.Resources;
import android.media.MediaPlayer;

/** 音乐播放类 */
public class MusicPlayer {
	
	public static final String TAG = MusicPlayer.class.getName();
	
	/*----音量开关----*/
	public static boolean soundEnabled = true;
	
	/*-----背景音乐-----*/
	public static MediaPlayer player;
	public static boolean paused = false;// 是否暂停了
	
	public static String currentMusicName = "";// 当前正在播放的音乐的名字
	
	/*----------------------------------------------------------*/
	
	/** 停止正在播放的背景音乐  */
	public static void stopMusic() {
		/*----停止背景音乐----*/
		if(player != null) {
			try {
				player.stop();
				player.release();
				// Cleared only after release succeeds; if stop throws, player keeps the old
				// reference.
				player = null;
			} catch(Exception e) {
				LogUtil.logError(TAG, "destoryMusic : " +e.getMessage());
			}
		}
		/*----停止背景音乐----*/
	}
	
	
	/** 播放短音乐 */		
	public static void playEffect(String pName) {
		if(!soundEnabled ) return;
		
		if( pName == null || pName.equals("")) return; 
		
		try {
			Resources res = GameView.activity.getResources(); 
			String mimetype = "raw";
			int id = res.getIdentifier(pName, mimetype , DeviceInfo.packageName);
			
			MediaPlayer mp = null;
			mp = MediaPlayer.create(GameView.activity, id);
			// The listener holds mp so it can release it after playback. A null mp from create
			// makes this line throw, and the error is logged below.
			mp.setOnCompletionListener(new ReleaseOnCompletionListener(mp));
			mp.start();
		} catch(Exception e) {
			LogUtil.logError(TAG, "playShort:" +e.getMessage());
		}
	}
	
	
	
	/************************************ Music ************************************/
	
	/**  暂停播放背景音乐 */
	public static void pauseMusic() {
		if(player != null) {
			try {
				player.pause();
				paused = true;
			} catch(Exception pe) {
				LogUtil.logError(TAG, "pauseMusic : " +pe.getMessage());
			}
		}
	}
	
	
	/** 播放背景音乐 */
	public static void playMusic(String pName) {
		if(!soundEnabled) return;
		
		if( pName == null || pName.equals("")) return; 
		
		try {
			
			/**
			 * Check to see whether or not the player has already been
			 * initialized
			 */
			if(currentMusicName != null && currentMusicName.equals(pName)) {
				if(player != null && paused) {
					player.start();
				} else {
					stopMusic();
					loadMusic(pName);
					player.start();
				}
			} else {
				// The name is recorded before loading. A failed load still counts as current, and
				// the next call with that name reloads it.
				currentMusicName = pName;
				stopMusic();
				
				loadMusic(pName);
				player.start();
			}
		} catch (Exception e) {
			LogUtil.logError(TAG, "playMusic:" +e.getMessage());
		}
		
		paused = false;
	}
	
	
	/** 加载含播放音频。
	 * @param pName
	 */
	private static void loadMusic(String pName) {
		Resources res = GameView.activity.getResources(); 
		String mimetype = "raw";
		int id = res.getIdentifier(pName, mimetype , DeviceInfo.packageName);

		player = MediaPlayer.create(GameView.activity, id);
		
		player.setOnCompletionListener(new BgmCompletionListener());
	}

}
