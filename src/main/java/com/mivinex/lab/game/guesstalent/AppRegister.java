/*
 * For every broadcast it receives, whatever the intent, the receiver registers the app ID with a
 * WeChat API instance created for that context.
 */
package com.mivinex.lab.game.guesstalent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		WXAPIFactory.createWXAPI(context, null).registerApp("YOUR_WECHAT_APP_ID");
	}
}
