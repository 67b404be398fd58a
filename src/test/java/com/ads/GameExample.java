/*
 * Runs a short play session in Robolectric and prints what a game script would see: the channel
 * setting, the answer to a pay call, a toast's text and the time of a local-notification alarm. It
 * asserts nothing. ShadowLog output goes to standard output so the SDK and Unity messages appear
 * alongside the prints.
 */
package com.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.cyrator.framework.LocalNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Starts the game and does what its scripts would: mvn -q test -Dtest=GameExample */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void play() {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(ADActivity.class).setup();
        System.out.println("UMENG_CHANNEL = " + ADApplication.getPropertie("UMENG_CHANNEL"));
        // With the default MiCommplatform.payCode the game is told onPayFailed for this item.
        SDKManager.pay("coins100", 6, "100 coins");
        SDKManager.showToast("Welcome back");
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        // The trigger time is scheduled as given, so the alarm time printed below is 3600000 ms.
        LocalNotification.scheduleLocalNotification("Come back and play", 3600000, 0, 1, 1);
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        System.out.println("alarm at " + shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs() + " ms");
    }
}
