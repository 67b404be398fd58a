/*
 * Connects the game to the MiCommplatform SDK for login, payment and exit. The app ID, key, secret
 * and pay-point flag come from the sdkconfig properties that ADApplication loads. initSDK must run
 * from ADApplication.onCreate before init(activity) stores mActivity and logs in. pay, exit,
 * showToast and the request-ID storage methods all use that stored activity. Payment results go
 * back to the Unity object "AMenu" as onPaySuccess, onPayCancelled or onPayFailed, with the
 * product ID as the argument.
 */
package com.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SDKManager {
    /**
     * Filled in by initSDK; a key absent from sdkconfig leaves an empty string.
     */
    public static String MI_SDK_APP_ID, MI_APP_KEY, MI_APP_SECRET;
    /**
     * Boolean.parseBoolean is true only for "true" in any case, so an absent key gives false.
     */
    public static boolean enablePayPoint;
    /**
     * Set by init and read by exit, pay, showToast and the SharedPreferences methods, so init must
     * come before any of them.
     */
    private static Activity mActivity;
    /**
     * In-memory copy of the stored request IDs; getRequestIdList refills it and saveRequestIdList
     * writes it back.
     */
    private static List<String> requestIdList = new ArrayList<String>();

    /**
     * Relies on ADApplication.initProperties having loaded prop, which the order in
     * ADApplication.onCreate ensures.
     */
    public static void initSDK(Application application) {

        MI_SDK_APP_ID = ADApplication.getPropertie("MI_SDK_APP_ID");
        MI_APP_KEY = ADApplication.getPropertie("MI_APP_KEY");
        MI_APP_SECRET = ADApplication.getPropertie("MI_APP_SECRET");
        enablePayPoint = Boolean.parseBoolean(ADApplication.getPropertie("pay.point.enable"));

        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId(MI_SDK_APP_ID);
        appInfo.setAppKey(MI_APP_KEY);

        MiCommplatform.Init(application, appInfo);
    }

    public static void init(Activity activity) {

        mActivity = activity;

        // Runs after mActivity is assigned, because getRequestIdList opens SharedPreferences
        // through it.
        getRequestIdList();

        MiCommplatform.getInstance().miLogin(mActivity,
                new OnLoginProcessListener() {
                    public void finishLoginProcess(int code,
                            MiAccountInfo accountinfo) {
                        switch (code) {
                        case 0:
                            accountinfo.getUid(); // 获取用户的登陆后的
                                                  // UID（即用户唯一标识）
                            break;
                        default:
                            break;
                        }
                    }
                });
    }

    public static void checkUpdate() {

    }

    /**
     * Starts the SDK's exit flow; the callback logs the code, and only code 10001 finishes the
     * activity and ends the process, while any other code leaves the game running.
     */
    public static void exit() {

        MiCommplatform.getInstance().miAppExit(mActivity, new OnExitListner() {

            public void onExit(int code) {
                Log.e("errorCode===", code + "");
                if (code == 10001) {
                    mActivity.finish(); // 退出游戏
                    System.exit(0);
                }
            }
        });
    }

    public static void patchOrder() {
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void onDestroy() {
    }

    /**
     * Each call gets a fresh random UUID as the order ID. With enablePayPoint, productId is used
     * as an sdkconfig key whose value becomes the product code, the count is 1 and price is not
     * sent. Otherwise productId travels as pass-through info and price as the amount, so
     * pay("gem10", 600, name) sends amount 600 with info "gem10".
     */
    public static void pay(final String productId, int price, String productName) {
        MiBuyInfo buyInfo = new MiBuyInfo();
        buyInfo.setCpOrderId(UUID.randomUUID().toString());// 订单号唯一
        if (enablePayPoint) {
            buyInfo.setProductCode(ADApplication.getPropertie(productId));
            buyInfo.setCount(1);
        } else {
            buyInfo.setCpUserInfo(productId);// 透传信息
            buyInfo.setAmount(price);
        }
        MiCommplatform.getInstance().miUniPay(mActivity, buyInfo,
                new OnPayProcessListener() {
                    // Codes 0 and -18005 report success, -18004 reports a cancel, and -18003 or
                    // any unlisted code reports failure; -18006 sends nothing to Unity.
                    public void finishPayProcess(int code) {
                        switch (code) {
                        case -18006:
                            break;
                        case -18005:
                            UnityPlayer.UnitySendMessage("AMenu",
                                    "onPaySuccess", productId);
                            break;
                        case -18004:
                            UnityPlayer.UnitySendMessage("AMenu",
                                    "onPayCancelled", productId);
                            break;
                        case -18003:
                            UnityPlayer.UnitySendMessage("AMenu",
                                    "onPayFailed", productId);
                            break;
                        case 0:
                            UnityPlayer.UnitySendMessage("AMenu",
                                    "onPaySuccess", productId);
                            break;
                        default:
                            UnityPlayer.UnitySendMessage("AMenu",
                                    "onPayFailed", productId);
                            break;
                        }
                    }
                });
    }

    /**
     * Stores the count under RequestIdNums and the entries under item_0 to item_n-1, and commit
     * writes synchronously; older item keys past the new count stay but are never read.
     */
    public static void saveRequestIdList() {
        SharedPreferences preferDataList = mActivity.getSharedPreferences(
                "RequestIdList", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferDataList.edit();
        editor.putInt("RequestIdNums", requestIdList.size());
        for (int i = 0; i < requestIdList.size(); i++) {
            editor.putString("item_" + i, requestIdList.get(i));
        }
        editor.commit();
    }

    public static void getRequestIdList() {
        // Cleared first so that repeated loads do not append duplicates; a missing item key is
        // read as an empty string.
        requestIdList.clear();
        SharedPreferences preferDataList = mActivity.getSharedPreferences(
                "RequestIdList", Context.MODE_PRIVATE);
        int requestIdNums = preferDataList.getInt("RequestIdNums", 0);
        for (int i = 0; i < requestIdNums; i++) {
            String requestId = preferDataList.getString("item_" + i, "");
            requestIdList.add(requestId);
        }
    }

    /**
     * Returns silently before init has run; otherwise the toast is posted to the UI thread, so
     * callers on any thread can use it.
     */
    public static void showToast(final String msg) {
        if (mActivity == null)
            return;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
