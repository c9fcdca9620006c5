// Stand-in for the update library: there is no update server here, so no update is ever found.
package com.umeng.update;

import android.content.Context;

public final class UmengUpdateAgent {
	public static void update(Context context) {
	}
}
