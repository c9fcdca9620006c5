/*
 * Shows a long toast with a fixed message, using the CrashHandler's Context, on a thread with its
 * own Looper.
 */
package com.mivinex.lab.game.guesstalent;

import android.os.Looper;
import android.widget.Toast;

final class CrashToastThread extends Thread {
    final CrashHandler crashHandler;

    CrashToastThread(CrashHandler handler) {
        this.crashHandler = handler;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        Looper.prepare();
        Toast.makeText(this.crashHandler.context, "\u5f88\u62b1\u6b49\uff0c\u7a0b\u5e8f\u51fa\u73b0\u5f02\u5e38\uff0c\u5373\u5c06\u9000\u51fa\u3002", 1).show();
        // Blocks this thread, processing the toast, until the process is killed.
        Looper.loop();
    }
}
