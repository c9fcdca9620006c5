// Stand-in for the WeChat SDK's music object.
package com.tencent.mm.sdk.openapi;

public final class WXMusicObject {
	public String musicUrl;
	public String musicLowBandUrl;
}
