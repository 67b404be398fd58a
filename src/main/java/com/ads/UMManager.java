/*
 * Starts Umeng analytics with the UMENG_APPKEY and UMENG_CHANNEL settings, then reports page
 * resume and pause for the activity kept by init. init must run before onResume or onPause, since
 * both pass on the kept activity.
 */
package com.ads;

import android.app.Activity;
import android.app.Application;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class UMManager {
    /**
     * Set by init and null until then; passed as is to MobclickAgent.
     */
    private static Activity mActivity;

    public static void initSDK(Application application) {
        UMConfigure.init(application, ADApplication.getPropertie("UMENG_APPKEY"),
                ADApplication.getPropertie("UMENG_CHANNEL"), UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    public static void init(Activity activity) {
        mActivity = activity;
    }

    public static void onResume() {
        MobclickAgent.onResume(mActivity);
    }

    public static void onPause() {
        MobclickAgent.onPause(mActivity);
    }
}
