// Stand-in for the WeChat SDK's media message.
package com.tencent.mm.sdk.openapi;

public final class WXMediaMessage {
	public Object mediaObject;
	public String title;
	public String description;
	public byte[] thumbData;
}
