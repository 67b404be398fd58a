/*
 * Keeps the activity passed to init and hands it, with a fixed ID and channel string, to
 * decode.init; application-level init and the lifecycle hooks do nothing.
 */
package com.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.theKezi.decode;

public class AdManger {

    private static final String DECODE_CHANNEL = "2022";
    private static final String DECODE_ID = "900006";
    private static Activity mActivity;


    /**
     * Bound to the main looper; any message posted to it is dropped.
     */
    public static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    public static void initSDK(Application application){}

    public static void init(Activity activity) {
        mActivity=activity;
        decode.init(mActivity, activity,DECODE_ID,DECODE_CHANNEL);
    }

    public static void onResume() {

    }

    public static void onPause() {

    }

    public static void onDestroy() {

    }

}
