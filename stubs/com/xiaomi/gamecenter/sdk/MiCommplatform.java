// Stand-in for the Xiaomi game SDK (sign-in and billing, not rebuilt): it keeps the app info and the last order,
// answers sign-in with "not signed in" (-1), pay with payCode (unpaid unless a test sets it) and exit with 10001.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.Application;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public class MiCommplatform {
    public static int payCode = -18003;
    private static MiCommplatform instance;
    public MiAppInfo appInfo;
    public MiBuyInfo buyInfo;

    public static void Init(Application application, MiAppInfo appInfo) {
        instance = new MiCommplatform();
        instance.appInfo = appInfo;
    }

    public static MiCommplatform getInstance() {
        return instance;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        listener.finishLoginProcess(-1, null);
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        this.buyInfo = buyInfo;
        listener.finishPayProcess(payCode);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        listener.onExit(10001);
    }
}
