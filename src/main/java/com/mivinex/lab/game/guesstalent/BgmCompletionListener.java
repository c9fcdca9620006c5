/*
 * When a song finishes, releases the shared MusicPlayer.player and then calls the play scene's
 * stopSong through GameView.
 */
package com.mivinex.lab.game.guesstalent;

import android.media.MediaPlayer;

/**
 * 	音频播放完毕后的onCompletion 回调
 *
 */
final class BgmCompletionListener implements MediaPlayer.OnCompletionListener {		
	
	@Override
	public final void onCompletion(MediaPlayer mp) {
		MusicPlayer.player.release();
		
		GameView.playScene.stopSong();
	}
}
