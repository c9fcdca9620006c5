/*
 * Static helpers for game graphics. They decode drawable resources through GameView.activity and
 * scale them by one factor with a Matrix when that factor is not 1. They also read assets whose
 * stored bytes were altered with XOR, recycle bitmaps, draw text and rotated bitmaps, and test
 * whether touch points fall inside rectangles.
 */
package com.mivinex.lab.game.guesstalent;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** 位图操作 */
public class BitmapUtils {
	
	public static final String TAG = BitmapUtils.class.getName();

	/** 以文本框的中心点为基准的，返回一个基准点的y轴坐标 */
	public static final float getTextBaseline(float center_y, int textSize){
		Paint paint = new Paint();
		paint.setTextSize(textSize);
		FontMetrics fontMetrics = paint.getFontMetrics();
		// Half the font box height plus the centre, minus bottom enlarged by 1.3. For example,
		// with top -20, bottom 5 and centre 100 this is 12.5 + 100 - 6.5 = 106.
		float baseline = (fontMetrics.bottom - fontMetrics.top)/2 + center_y - fontMetrics.bottom * 1.30f;//bottom 放大了1.3倍。
		return baseline;
	}
	
	public static Bitmap loadScaledBitmap(int resId, float bitmapScale) {
		Bitmap sourceBitmap = BitmapFactory.decodeResource(GameView.activity.getResources(), resId); 
		return scaleBitmap(sourceBitmap, bitmapScale);
	}
	
	public static Bitmap loadScaledBitmapRegion(int resId, float bitmapScale, int src_x, int width, int height) {
		Bitmap sourceBitmap = BitmapFactory.decodeResource(GameView.activity.getResources(), resId);
		Matrix matrix = new Matrix();
		matrix.postScale(bitmapScale, bitmapScale);
		// Cuts a width×height strip that starts at src_x on the top row of the decoded source and
		// scales it in the same call. The region is given in unscaled source pixels and must fit
		// inside the source.
		Bitmap resizeBitmap = Bitmap.createBitmap(sourceBitmap, src_x, 0, width, height, matrix, true); 
		return resizeBitmap;
	}
	
	public static Bitmap scaleBitmap(Bitmap sourceBitmap, float bitmapScale) {
		// With a factor of exactly 1 the source bitmap itself is returned, so recycling the result
		// also recycles the source.
		if(bitmapScale != 1.0f) {
			// 缩放图片
			Matrix matrix = new Matrix();
			matrix.postScale(bitmapScale, bitmapScale);
			 return Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true); 
		} else {
			return sourceBitmap;
		}
	}

	/**
	 * 作XOR运算之后，再加载。
	 */
	public static Bitmap loadXorAsset(String resId, int xorKey) {
		AssetManager assetMgr = GameView.activity.getResources().getAssets();
	        //声明一个ByteArrayOutputStream对象去存储从Assets中读取的inputStream
	        ByteArrayOutputStream baos = new ByteArrayOutputStream();
	        //建立一个InputStream从Assets中读取文件信息
	        try (InputStream is = assetMgr.open(resId)) {
	                int len = 0;
	                byte[] temp = new byte[128];
				// Each read fills up to 128 bytes. Only the first byte of that read is XORed with
				// the low byte of xorKey before len bytes are appended, and the loop ends when
				// read returns -1.
				while ((len = is.read(temp)) >= 0) {
	                //每块的第一个字节作xor运算
	                temp[0] = (byte)(temp[0] ^ xorKey);
	                baos.write(temp, 0, len);
	            }
	            byte[] b = baos.toByteArray();
	            Bitmap sourceBitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
	            return sourceBitmap;
	        } catch (IOException ioe) {
	            // Returns null when the asset cannot be opened or read.
	            ioe.printStackTrace();
	            return null;
	        }
	}
	
	/**
	 * 释放图片。
	 */
	public static void recycleBitmap(Bitmap resBitmap){
		if(resBitmap != null){
			// 释放图片
			resBitmap.recycle();
		}
	}
	
	/**
	 * A null array and null slots are skipped; the array still holds the recycled bitmaps
	 * afterwards.
	 */
	public static void recycleBitmaps(Bitmap[] bitmapArr){
		int length;
		if(bitmapArr != null){
			length = bitmapArr.length;
			for(int i=0; i<length; i++){
				if(bitmapArr[i] != null){
					// 释放图片
					bitmapArr[i].recycle();
				}
			}
		}
	}
	
	/**
	 * 画文字。
	 */
	public static void drawText(Canvas canvas, Paint paint, float textSize, int color, String text, float x, float y){
		paint.setTextSize(textSize);// 字体大小  
		paint.setColor(color);// 字体颜色 
		canvas.drawText(text, x, y, paint); // 绘制文字
	}
	
	/**
	 * 画旋转图片。
	 */
	public static void drawRotatedBitmap(Canvas canvas, Paint paint, Bitmap source_bitmap, float xpos, float ypos, 
			float rotate_degree, float pivotx, float pivoty){
		
	    canvas.save();// 保存画布状态
	    // Rotation is about (pivotx, pivoty) in canvas coordinates, independent of xpos and ypos.
	    // save and restore keep the rotation from carrying into later draws.
	    canvas.rotate(rotate_degree, pivotx, pivoty);
	    canvas.drawBitmap(source_bitmap, xpos, ypos, paint); 
	    canvas.restore(); // 恢复保存的画布状态
	}
	
	/**
	 * 判断所点选的位置是否在矩形区域内，包括边线。
	 */
	public static final boolean isPointInRect(final float x, final float y, final float x_left, final float y_top, final float x_right, final float y_bottom){
		// Bounds may be given in either order, and edges count as inside. When x_left exceeds
		// x_right the test flips, so (5, 5) is inside both (0,0)-(10,10) and (10,10)-(0,0).
		return (x_left > x_right ? !(x > x_left) && !(x < x_right) : !(x < x_left) && !(x > x_right))
				&& (y_top > y_bottom ? !(y > y_top) && !(y < y_bottom) : !(y < y_top) && !(y > y_bottom));
	}
	
	
}
