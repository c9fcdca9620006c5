package com.mivinex.lab.game.guesstalent;

import android.graphics.Bitmap;

/**
 * 游戏位图
 * 
 *
 */
public class GameBitmaps {
	
	public static String TAG = GameBitmaps.class.getName();	
	
	public static Bitmap bitmap1 = null;
	
	public static Bitmap bitmap2 = null;
	
	public static Bitmap bitmap3 = null;
	
	public static Bitmap bitmap4 = null;
	
	public static Bitmap bitmap5 = null;
	
	/** 加载图片（参数为 drawable 资源 id） */
	public static void loadBitmaps() {
		// All five images are decoded at GameView.bitmapScale, so that scale must be set before
		// this runs.
		bitmap1 = BitmapUtils.loadScaledBitmap(2130837510, GameView.bitmapScale);
		bitmap2 = BitmapUtils.loadScaledBitmap(2130837517, GameView.bitmapScale);
        bitmap3 = BitmapUtils.loadScaledBitmap(2130837543, GameView.bitmapScale);
        bitmap4 = BitmapUtils.loadScaledBitmap(2130837544, GameView.bitmapScale);
        bitmap5 = BitmapUtils.loadScaledBitmap(2130837602, GameView.bitmapScale);

    }

	/** 释放图片 - 释放游戏资源 */
	public static void releaseBitmaps() {
		// 释放图片
		BitmapUtils.recycleBitmap(bitmap1);
		// Each entry is recycled but left assigned, so a bitmap must not be drawn after release
		// until loadBitmaps runs again.
		BitmapUtils.recycleBitmap(bitmap2);
		BitmapUtils.recycleBitmap(bitmap3);
		BitmapUtils.recycleBitmap(bitmap4);
		BitmapUtils.recycleBitmap(bitmap5);
	}
}
