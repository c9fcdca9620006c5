// Stand-in for the WeChat SDK's API factory (no WeChat app here): hands out the stand-in API.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public final class WXAPIFactory {
	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI();
	}
}
