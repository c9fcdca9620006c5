/*
 * Shares a music link to WeChat. It registers the app ID with the SDK, wraps musicUrl in a music
 * object with title and description, and attaches a thumbnail scaled to 240×240. It then sends the
 * request to a chat or to the timeline depending on type.
 */
package com.mivinex.lab.game.guesstalent;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXMusicObject;
import com.tencent.mm.sdk.platformtools.o;

public class WeChatShare {
	
	private static final String TAG = WeChatShare.class.getName();

	private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
	
	/************************* 微信分享 *********************************************/

	/** 分享音乐
	 *  type分享目标：1、2 分别对应请求的场景值 0、1
	 *  description:描述
	 */
	public static void shareMusic(Activity amActivity, int type,
			String musicUrl, String title, String description, Bitmap musicBmp) {

		System.out.println("musicUrl:" + musicUrl);
		System.out.println("description:" + description);
		// musicBmp must not be null, because it is dereferenced here before any other use.
		System.out.println("musicBmp:" + musicBmp.getByteCount());
		IWXAPI api = WXAPIFactory.createWXAPI(amActivity, WECHAT_APP_ID);
		api.registerApp(WECHAT_APP_ID);

		WXMusicObject music = new WXMusicObject();
		music.musicLowBandUrl = musicUrl;
		music.musicUrl = musicUrl; // 点击音乐分享后跳转的链接
		

		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = music;
		msg.title = title;
		msg.description = description; // 摘要

		float srcWidth  = musicBmp.getWidth();
		float srcHeight = musicBmp.getHeight();
		
		// Uniform scale that fits the longer side to 240: a 480×320 bitmap gets 0.5 and becomes
		// 240×160.
		float scale = 240/srcHeight;
		if(srcWidth > srcHeight){
			scale = 240/srcWidth;
		}
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		musicBmp = Bitmap.createBitmap(musicBmp, 0, 0, musicBmp.getWidth(), musicBmp.getHeight(),
				matrix, true);
		
		int bmpWidth = musicBmp.getWidth();
		int bmpHeight = musicBmp.getHeight();
		float scaleW = (float) (240.0 / bmpWidth);
		float scaleH = (float) (240.0 / bmpHeight);
		
		// This second pass stretches each axis separately to reach exactly 240×240 and does not
		// keep the aspect ratio. For example, 240×160 gets scaleH 1.5.
		if(scaleW != 1.0f || scaleH != 1.0f){
			Matrix matrix2 = new Matrix();
			matrix2.postScale(scaleW, scaleH);
			musicBmp = Bitmap.createBitmap(musicBmp, 0, 0, bmpWidth, bmpHeight,
					matrix2, true);
		}
		
		msg.thumbData = o.a(musicBmp);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The timestamp gives calls made in different milliseconds distinct transaction strings.
		req.transaction = "music" + System.currentTimeMillis();
		req.message = msg;

		// Type 1 targets a chat and type 2 the timeline. Any other value leaves scene at the
		// request's default.
		if (type == 1) {
			req.scene = SendMessageToWX.Req.WXSceneSession;
		} else if (type == 2) {
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
		}

		api.sendReq(req);

	}

}
