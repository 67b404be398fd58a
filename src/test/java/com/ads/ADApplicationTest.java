/*
 * Robolectric tests for ADApplication's start-up, lifecycle forwarding and settings lookup. Two
 * shadows replace Umeng's static UMConfigure and MobclickAgent calls so the tests can read what
 * the app passed to them. ShadowUMConfigure keeps the last key and channel, and
 * ShadowMobclickAgent appends each page call to a shared list. The expected ids, secret and flag
 * are read from the settings the application loads when it starts.
 */
package com.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ADApplicationTest.ShadowUMConfigure.class, ADApplicationTest.ShadowMobclickAgent.class})
public class ADApplicationTest {

    /** Records how Umeng is started. */
    @Implements(UMConfigure.class)
    public static class ShadowUMConfigure {
        /**
         * Static so the test can read it after start-up; holds appKey and channel joined by one
         * space.
         */
        static String started;

        @Implementation
        protected static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
            started = appKey + " " + channel;
        }
    }

    /** Records what reaches Umeng's page tracking. */
    @Implements(MobclickAgent.class)
    public static class ShadowMobclickAgent {
        /**
         * Static and only appended to, so a test that checks it must clear it first.
         */
        static final List<String> calls = new ArrayList<>();

        @Implementation
        protected static void onResume(Context context) {
            calls.add("onResume " + context);
        }

        @Implementation
        protected static void onPause(Context context) {
            calls.add("onPause " + context);
        }
    }

    @Test
    public void appStartLoadsSdkconfigAndStartsTheSdks() {
        // No activity is built here: the Mi app info, secret, pay-point flag and Umeng start are
        // all expected from application start alone.
        MiCommplatform mi = MiCommplatform.getInstance();
        assertEquals("1000000000000000000", mi.appInfo.appId);
        assertEquals("1000000000000", mi.appInfo.appKey);
        assertEquals("placeholder-secret", SDKManager.MI_APP_SECRET);
        assertFalse(SDKManager.enablePayPoint);
        assertEquals("000000000000000000000000 placeholder", ShadowUMConfigure.started);
    }

    @Test
    public void activityStartsTheModulesAndPassesOnItsLifecycle() {
        ShadowMobclickAgent.calls.clear();
        // setup() runs create, start and resume, so one onResume is recorded before the explicit
        // pause.
        ActivityController<ADActivity> controller = Robolectric.buildActivity(ADActivity.class).setup();
        ADActivity activity = controller.get();
        assertSame(activity, UnityPlayer.currentActivity);
        // The ad SDK's init is expected to log the id and channel as its first message under the
        // tag decode.
        assertEquals("init id=900006 channel=2022", ShadowLog.getLogsForTag("decode").get(0).msg);
        // Together with setup this gives resume, pause, resume, pause; stop and destroy add no
        // Umeng calls, so the list ends with four entries.
        controller.pause().resume().pause().stop().destroy();
        assertEquals(List.of("onResume " + activity, "onPause " + activity, "onResume " + activity,
                "onPause " + activity), ShadowMobclickAgent.calls);
    }

    @Test
    public void settingsComeFromSdkconfigWithDefaultsWhenUnset() throws Exception {
        assertEquals("placeholder", ADApplication.getPropertie("UMENG_CHANNEL"));
        // An unset key gives an empty string, and an unset int-array key gives six entries of -1.
        assertEquals("", ADApplication.getPropertie("unset"));
        assertArrayEquals(new int[] {-1, -1, -1, -1, -1, -1}, ADApplication.getIntArrayPropertie("unset"));
        // The settings object is private, so reflection is used to put a list value into it
        // directly.
        Field prop = ADApplication.class.getDeclaredField("prop");
        prop.setAccessible(true);
        ((Properties) prop.get(null)).setProperty("list", "3,,7");
        // An empty element between commas is read as 0, so "3,,7" becomes {3, 0, 7}.
        assertArrayEquals(new int[] {3, 0, 7}, ADApplication.getIntArrayPropertie("list"));
    }
}
