/*
 * Releases the one MediaPlayer given at construction when playback ends, so each effect player
 * frees itself without the caller keeping a reference.
 */
package com.mivinex.lab.game.guesstalent;

import android.media.MediaPlayer;

/** 播放完毕后释放对应的播放器 */
final class ReleaseOnCompletionListener implements
		MediaPlayer.OnCompletionListener {

	private final MediaPlayer player;

	ReleaseOnCompletionListener(MediaPlayer pplayer) {
		player = pplayer;
	}
	
	@Override
	public final void onCompletion(MediaPlayer mp) {
		player.release();
	}
}
