/*
 * Keeps one shared instance that tracks activities in a list as they are added and removed;
 * getInstance creates that instance on the first call and returns it on every later call.
 */
package com.mivinex.lab.game.guesstalent;

import android.app.Activity;
import android.app.Application;

import java.util.LinkedList;
import java.util.List;

public class ActivityManager extends Application {

	private List activities = new LinkedList();
	private static ActivityManager instance;

	private ActivityManager() {
	}

	public static ActivityManager getInstance() {
		if (null == instance) {
			instance = new ActivityManager();
		}
		return instance;
	}
	public final void addActivity(Activity activity) {
		activities.add(activity);
	}
	public final void removeActivity(Activity activity) {
		activities.remove(activity);
	}
}
