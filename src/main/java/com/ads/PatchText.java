/*
 * Static hook that ignores the activity it is given and only calls SDKManager.patchOrder.
 */
package com.ads;

import android.app.Activity;

public class PatchText {

    public static void init(Activity activity) {
        SDKManager.patchOrder();
    }
}
