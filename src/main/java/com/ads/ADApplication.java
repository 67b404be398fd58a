/*
 * Loads key-value settings from the sdkconfig asset and passes application and activity lifecycle
 * calls on to the UMManager, AdManger, SDKManager and PatchText helpers. Each helper is called
 * only when isClassExist finds its class by name. onCreate loads the properties before any helper
 * starts, because helpers such as SDKManager read their settings through getPropertie. An activity
 * is expected to call init and then forward its onResume, onPause and onDestroy.
 */
package com.ads;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class ADApplication extends Application {
	/**
	 * Shared by every getter below; it is assigned only in initProperties, so onCreate must have
	 * run before any lookup.
	 */
	private static Properties prop;
	
	public void onCreate() {
		// 初始化文件
		initProperties(this);
		// 初始化友盟
		if (isClassExist("com.ads.UMManager"))
			UMManager.initSDK(this);
		// 初始化广告
		if (isClassExist("com.ads.AdManger"))
			AdManger.initSDK(this);
		// 初始化SDK
		if (isClassExist("com.ads.SDKManager"))
			SDKManager.initSDK(this);
	}

	public static void init(Activity activity) {
		// 初始化友盟
		if (isClassExist("com.ads.UMManager"))
			UMManager.init(activity);
		// 初始化广告
		if (isClassExist("com.ads.AdManger"))
			AdManger.init(activity);
		// 初始化SDK
		if (isClassExist("com.ads.SDKManager"))
			SDKManager.init(activity);
		// 检查补丁
		if (isClassExist("com.ads.PatchText"))
			PatchText.init(activity);
	}

	public static void onPause() {
		if(isClassExist("com.ads.UMManager"))
			UMManager.onPause();
		if(isClassExist("com.ads.AdManger"))
			AdManger.onPause();
		if(isClassExist("com.ads.SDKManager"))
			SDKManager.onPause();
	}

	public static void onDestroy() {
		if(isClassExist("com.ads.AdManger"))
			AdManger.onDestroy();
		if(isClassExist("com.ads.SDKManager"))
			SDKManager.onDestroy();
	}

	public static void onResume() {
		if(isClassExist("com.ads.UMManager"))
			UMManager.onResume();
		if(isClassExist("com.ads.AdManger"))
			AdManger.onResume();
		if(isClassExist("com.ads.SDKManager"))
			SDKManager.onResume();
	}
	
	/**
	 * Class.forName throws when the class cannot be loaded; catching Throwable turns that, or any
	 * linking error, into false.
	 */
	public static boolean isClassExist(String className) {
		boolean isExist = false;
		try {
			Class cls = Class.forName(className);
			if (cls != null) {
				isExist = true;
			} else {
				isExist = false;
			}
		} catch (Throwable e) {
		}
		return isExist;
	}
	
	/**
	 * If the asset is absent or unreadable, the stack trace is printed and prop stays empty, so
	 * every later lookup returns an empty string.
	 */
	public static void initProperties(Application application) {
		prop = new Properties();
		InputStream in = null;
		try {
			in = application.getAssets().open("sdkconfig");
			prop.load(new InputStreamReader(in, "utf-8"));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (Exception e) {
			}
		}
	}

	public static String getPropertie(String key) {
		return prop.getProperty(key, "");
	}

	/**
	 * For example "3,,7" gives {3,0,7} because empty pieces keep the array default 0, an absent or
	 * empty key gives six -1 values, and a non-numeric piece throws NumberFormatException.
	 */
	public static int[] getIntArrayPropertie(String key) {
		String value = prop.getProperty(key, "");
		int[] ret;
		if (TextUtils.isEmpty(value)) {
			ret = new int[] { -1, -1, -1, -1, -1, -1 };
		} else {
			String[] strValues = value.split(",");
			ret = new int[strValues.length];
			for (int i = 0; i < strValues.length; i++)
				if (!TextUtils.isEmpty(strValues[i]))
					ret[i] = Integer.parseInt(strValues[i]);
		}
		return ret;
	}
}
