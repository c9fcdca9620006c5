// Stand-in for the WeChat SDK's API (no WeChat app here): it keeps the app id it registered and
// the last request it was sent, so that they can be read back.
package com.tencent.mm.sdk.openapi;

public final class b {
	public static String registeredAppId;
	public static d lastRequest;

	public boolean registerApp(String appId) {
		return a(appId);
	}

	public boolean a(String appId) {
		registeredAppId = appId;
		return true;
	}

	public boolean a(d request) {
		lastRequest = request;
		return true;
	}
}
