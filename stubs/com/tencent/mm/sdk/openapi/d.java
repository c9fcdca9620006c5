// Stand-in for the WeChat SDK's send-message request: transaction, message and scene.
package com.tencent.mm.sdk.openapi;

public final class d {
	public String a;
	public WXMediaMessage b;
	public int c_3;
}
