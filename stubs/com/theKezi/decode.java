// Stand-in for the outside ad SDK, which can't be had: init logs the id and channel it is given and decodes nothing.
package com.theKezi;

import android.app.Activity;
import android.util.Log;

public class decode {
    public static void init(Activity activity, Activity context, String id, String channel) {
        Log.i("decode", "init id=" + id + " channel=" + channel);
    }
}
