/*
 * Robolectric tests for SDKManager's pay, exit, request-id storage and toast paths, each run after
 * ADActivity is built so the SDKs are started. Pay answers are driven by the static
 * MiCommplatform.payCode. Exit is caught by a SecurityManager that rejects the VM exit. reset()
 * restores both after each test so later tests see the default pay answer and a normal exit.
 */
package com.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SDKManagerTest {
    /**
     * Built fresh in startGame before each test; the exit, request-id and toast tests use it
     * directly.
     */
    private ADActivity activity;

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(ADActivity.class).setup().get();
    }

    @After
    public void reset() {
        MiCommplatform.payCode = -18003;
        System.setSecurityManager(null);
    }

    @Test
    public void payAnswersReachTheGame() {
        // Parallel arrays pairing each pay code with the Unity method it must produce; null means
        // no message is sent.
        int[] codes = {0, -18005, -18004, -18003, -1, -18006};
        String[] methods = {"onPaySuccess", "onPaySuccess", "onPayCancelled", "onPayFailed", "onPayFailed", null};
        for (int i = 0; i < codes.length; i++) {
            // Cleared each round so only this pay call's Unity messages are counted.
            ShadowLog.clear();
            MiCommplatform.payCode = codes[i];
            SDKManager.pay("coins100", 6, "100 coins");
            List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("Unity");
            // Code -18006 must send nothing, and every other code here exactly one message.
            assertEquals(methods[i] == null ? 0 : 1, sent.size());
            if (methods[i] != null)
                assertEquals("AMenu " + methods[i] + " coins100", sent.get(0).msg);
        }
        // Without pay points the order carries the amount and the item id as user info, and no
        // product code.
        MiBuyInfo order = MiCommplatform.getInstance().buyInfo;
        assertEquals(6, order.amount);
        assertEquals("coins100", order.cpUserInfo);
        assertNull(order.productCode);

        // With pay points on, the order goes by product code instead: "product." plus the item, a
        // count of 1 and an amount of 0.
        SDKManager.enablePayPoint = true;
        SDKManager.pay("coins100", 6, "100 coins");
        order = MiCommplatform.getInstance().buyInfo;
        assertEquals("product.coins100", order.productCode);
        assertEquals(1, order.count);
        assertEquals(0, order.amount);
    }

    @Test
    public void exitFinishesTheActivityAndTheProcess() {
        // Throwing on the exitVM permission turns System.exit into a SecurityException, so the
        // test keeps running and reads the status from the permission name, "exitVM.0" for status
        // 0.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
                if (perm.getName().startsWith("exitVM"))
                    throw new SecurityException(perm.getName());
            }
        });
        try {
            SDKManager.exit();
            fail("System.exit not reached");
        } catch (SecurityException e) {
            assertEquals("exitVM.0", e.getMessage());
        }
        // The activity is also expected to be finishing by the time exit is attempted.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void requestIdsAreKeptInSharedPreferences() {
        // The same file and keys SDKManager uses: a count under RequestIdNums and entries item_0,
        // item_1 and so on.
        SharedPreferences prefs = activity.getSharedPreferences("RequestIdList", Context.MODE_PRIVATE);
        prefs.edit().putInt("RequestIdNums", 2).putString("item_0", "a").putString("item_1", "b").commit();
        SDKManager.getRequestIdList();
        // Clearing the file between load and save shows that save writes back the list held in
        // memory, not what is on disk.
        prefs.edit().clear().commit();
        SDKManager.saveRequestIdList();
        assertEquals(2, prefs.getInt("RequestIdNums", 0));
        assertEquals("a", prefs.getString("item_0", null));
        assertEquals("b", prefs.getString("item_1", null));
    }

    @Test
    public void toastShowsOnlyOnceAnActivityExists() throws Exception {
        // mActivity is private; setting it to null acts out a call made before any activity
        // exists, which must show no toast and not throw.
        Field current = SDKManager.class.getDeclaredField("mActivity");
        current.setAccessible(true);
        current.set(null, null);
        SDKManager.showToast("too early");
        assertNull(ShadowToast.getLatestToast());
        current.set(null, activity);
        SDKManager.showToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }
}
