/*
 * Gathers screen, telephony, OS and package details from an Activity into public static fields
 * that other code reads, such as packageName for looking up resources by name. collectDeviceInfo
 * must run before those reads; until then the fields hold 0 or null. A telephony failure is caught
 * and leaves both identifier fields as empty strings. A failed package lookup leaves the version
 * fields unchanged.
 */
package com.mivinex.lab.game.guesstalent;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;

import java.lang.reflect.Field;

/** 获取设备信息 */
public class DeviceInfo {
	private static String TAG = DeviceInfo.class.getName();
    public static int screenWidth;
    public static int screenHeight;
    public static String subscriberId;
    public static String packageName;
    public static String versionName;
    public static int sdkVersion;
    public static int versionCode;
    public static String deviceId;
    public static int statusBarHeight;
    public static int densityDpi;//屏幕密度
    public static double scaledDensity;//密度比例
    public static double screenAspectRatio;//屏幕高宽比
    
    /** 采集设备信息 */
    public static void collectDeviceInfo(Activity pActivity) {

    	/* 获取屏幕分辨率 */
    	DisplayMetrics dm = new DisplayMetrics();     
    	Display display = pActivity.getWindowManager().getDefaultDisplay();      
    	// Fills dm in place, and every screen field below is read from it.
    	display.getMetrics(dm);  
    	
    	screenWidth = dm.widthPixels;
    	screenHeight = dm.heightPixels;
    	densityDpi = dm.densityDpi;
    	scaledDensity = dm.scaledDensity;
    	// Height over width, for example 1920/1080 ≈ 1.78. The cast to double avoids integer
    	// division, which would give 1.
    	screenAspectRatio = (double)dm.heightPixels/dm.widthPixels;
    	String sWidth = "屏幕宽度：" + screenWidth;//屏幕宽度
    	String sHeight = "屏幕高度：" + screenHeight;//屏幕高度
    	String dpi = "屏幕密度：" + densityDpi;//屏幕密度
    	String density = "缩放比例：" + scaledDensity;//密度比例
    	String ratio = "屏幕高宽比：" + screenAspectRatio;//屏幕高宽比
    	 
    	//获取状态栏的高度==>  
    	statusBarHeight = getStatusBarHeight(pActivity);
    	String sBarHeight = "状态栏高度：" + statusBarHeight;  
        
        /* 获取设备信息 */
        try{
        	// Any exception in this block resets both identifiers to empty strings, including a
        	// SecurityException when the phone-state permission is missing.
        	TelephonyManager tm = (TelephonyManager) pActivity.getSystemService(Activity.TELEPHONY_SERVICE);
        		//IMSI
                subscriberId = tm.getSubscriberId();
                // Only subscriberId is changed from null to empty. deviceId keeps whatever
                // getDeviceId returns, which may be null.
                if(null == subscriberId) {
                	subscriberId = "";
                }
        		//IMEI
                deviceId = tm.getDeviceId();
                
                String imsi = "IMSI : " +subscriberId;
                String imei = "IMEI : " +deviceId;
        } catch(Exception e) {
        	subscriberId = "";
        	deviceId = "";
        	LogUtil.logError(TAG, "TelephonyManager : " +e.getMessage());
        }
        /* Android系统版本号 */
        sdkVersion = android.os.Build.VERSION.SDK_INT;
        String version = "Android系统版本号：" + sdkVersion;
    	
    	/* 获取程序版本 */
        PackageManager pm = pActivity.getPackageManager();
        // packageName comes from the Activity before getPackageInfo, so it is set even when the
        // lookup below fails.
        packageName = pActivity.getPackageName();
        String name = "程序的包名：" +packageName;
		try {
			// Flag 0 asks for basic package data only. NameNotFoundException leaves versionCode
			// and versionName at their earlier values.
			PackageInfo pinfo = pm.getPackageInfo(packageName, 0);
	        versionCode = pinfo.versionCode;
	        versionName = pinfo.versionName;
	        String verCode = "程序版本号：" +versionCode;
	        String verName = "程序版本名：" +versionName;
		} catch (PackageManager.NameNotFoundException nnfe) {
			String err = "NameNotFoundException:" +nnfe.getMessage();
		}
	}
    
    //获取状态栏高度==>
    private static int getStatusBarHeight (Activity activity)
    {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            // The top of the visible frame is taken as the bar height. It can read 0, for example
            // before the window is laid out, which triggers the fallback below.
            int statusBarHeight = frame.top;
       if(statusBarHeight == 0){//取不到时通过系统资源读取
             try {  
                 // The fallback reads the internal status_bar_height dimension id by reflection
                 // and converts it to pixels. If any of the caught exceptions occurs, it is
                 // printed and the result stays 0.
                 Class<?> c = Class.forName("com.android.internal.R$dimen");  
                 Object obj = c.newInstance();  
                 Field field = c.getField("status_bar_height");  
                 int x = Integer.parseInt(field.get(obj).toString());  
                 statusBarHeight = activity.getResources().getDimensionPixelSize(x);  
             } catch (ClassNotFoundException e) {  
                 e.printStackTrace();  
             } catch (IllegalAccessException e) {  
                 e.printStackTrace();  
             } catch (InstantiationException e) {  
                 e.printStackTrace();  
            } catch (NumberFormatException e) {  
                 e.printStackTrace();  
             } catch (IllegalArgumentException e) {  
                e.printStackTrace();  
            } catch (SecurityException e) {  
                 e.printStackTrace();  
             } catch (NoSuchFieldException e) {  
                 e.printStackTrace();  
             }  
       }  
       return statusBarHeight;  
    }

}
