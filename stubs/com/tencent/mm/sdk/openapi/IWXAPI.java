// Stand-in for the WeChat SDK's API (no WeChat app here): it keeps the app id it registered and
// the last request it was sent, so that they can be read back.
package com.tencent.mm.sdk.openapi;

public final class IWXAPI {
	public static String registeredAppId;
	public static SendMessageToWX.Req lastRequest;

	public boolean registerApp(String appId) {
		registeredAppId = appId;
		return true;
	}

	public boolean sendReq(SendMessageToWX.Req request) {
		lastRequest = request;
		return true;
	}
}
