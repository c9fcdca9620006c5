// Stand-in for the WeChat SDK's obfuscated API factory (no WeChat app here).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public final class e {
	public static b a(Context context, String appId) {
		return new b();
	}
}
