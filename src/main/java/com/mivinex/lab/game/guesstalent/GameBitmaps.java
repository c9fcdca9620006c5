/*
 * Holds the play-screen and type-selection bitmaps in shared static fields, so drawing code can
 * reach them without passing references. loadBitmaps decodes each one from its drawable resource,
 * scaled by GameView.bitmapScale as read at call time. releaseBitmaps recycles them, but the
 * fields still point at the recycled bitmaps afterwards. loadBitmaps must therefore run again
 * before they are drawn.
 */
package com.mivinex.lab.game.guesstalent;

import android.graphics.Bitmap;

/**
 * 游戏位图
 * 
 *
 */
public class GameBitmaps {
	
	public static String TAG = GameBitmaps.class.getName();	
	
	public static Bitmap playBackground = null;
	
	public static Bitmap selectTypeBackground = null;
	
	public static Bitmap backButtonNormal = null;
	
	public static Bitmap backButtonPressed = null;
	
	public static Bitmap wxMusicLogo = null;
	
	/** 加载图片（参数为 drawable 资源 id） */
	public static void loadBitmaps() {
		playBackground = BitmapUtils.loadScaledBitmap(R.drawable.bg_play, GameView.bitmapScale);
		selectTypeBackground = BitmapUtils.loadScaledBitmap(R.drawable.bg_select_type, GameView.bitmapScale);
        backButtonNormal = BitmapUtils.loadScaledBitmap(R.drawable.btn_select_back_n, GameView.bitmapScale);
        backButtonPressed = BitmapUtils.loadScaledBitmap(R.drawable.btn_select_back_p, GameView.bitmapScale);
        wxMusicLogo = BitmapUtils.loadScaledBitmap(R.drawable.ic_wx_music_logo, GameView.bitmapScale);

    }

	/** 释放图片 - 释放游戏资源 */
	public static void releaseBitmaps() {
		// 释放图片
		BitmapUtils.recycleBitmap(playBackground);
		BitmapUtils.recycleBitmap(selectTypeBackground);
		BitmapUtils.recycleBitmap(backButtonNormal);
		BitmapUtils.recycleBitmap(backButtonPressed);
		BitmapUtils.recycleBitmap(wxMusicLogo);
	}
}
