/*
 * When the application is created, it installs the crash handler with the application context.
 */
package com.mivinex.lab.game.guesstalent;

import android.app.Application;

public class CrashApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        CrashHandler.getInstance().init(getApplicationContext());
    }
}
