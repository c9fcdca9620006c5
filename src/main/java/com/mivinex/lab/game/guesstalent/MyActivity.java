/*
 * Base activity that reports each pause and resume to the Umeng analytics agent; on resume it also
 * collects device info while the recorded screen width is still zero.
 */
package com.mivinex.lab.game.guesstalent;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

public class MyActivity extends Activity {
	
	@Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		if(DeviceInfo.screenWidth == 0) {
			DeviceInfo.collectDeviceInfo(this);
		}
	}	
}
