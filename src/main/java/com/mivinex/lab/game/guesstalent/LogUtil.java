/*
 * Writes error-level log lines and replaces a null message with the text "null".
 */
package com.mivinex.lab.game.guesstalent;

import android.util.Log;

public final class LogUtil {

	public static void logError(String tag, final String msg){
        Log.e(tag, msg == null ? "null" : msg);
	}
}
