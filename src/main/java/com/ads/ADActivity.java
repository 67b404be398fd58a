/*
 * Forwards the Unity host activity's create, resume, pause and destroy callbacks to ADApplication,
 * each after the superclass call, so the app's modules start with the activity and follow its
 * lifecycle.
 */
package com.ads;

import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

public class ADActivity extends UnityPlayerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first so UnityPlayer.currentActivity already holds this activity when
        // ADApplication.init runs.
        super.onCreate(savedInstanceState);
        ADApplication.init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ADApplication.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ADApplication.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ADApplication.onDestroy();
    }
}
