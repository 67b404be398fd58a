/*
 * Robolectric tests for LocalNotification's alarm scheduling, cancelling and notification
 * clearing, and for the notification an alarm produces. Each test first builds ADActivity, then
 * reaches the application's alarm and notification services through their shadows. The second test
 * fires an alarm and runs the main looper so the receiver posts its notification. It then checks
 * the content, the icon, the tap target and that the wake lock is released after five seconds.
 */
package com.cyrator.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.ads.ADActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPowerManager;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationTest {
    private Application app;
    private ShadowAlarmManager alarms;
    private NotificationManager notifications;

    @Before
    public void startGame() {
        Robolectric.buildActivity(ADActivity.class).setup();
        app = RuntimeEnvironment.getApplication();
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void alarmsAreScheduledAndCancelledAndShownNotificationsCleared() {
        // As the assertions use them, the arguments are message, trigger time, repeat interval,
        // the id that cancelling uses and the notification id.
        LocalNotification.scheduleLocalNotification("once", 1000, 0, 1, 5);
        LocalNotification.scheduleLocalNotification("daily", 2000, 86400000, 2, 6);
        List<ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(2, scheduled.size());
        ScheduledAlarm once = scheduled.get(0);
        // Alarms are RTC_WAKEUP and keep the trigger time as given, here 1000 ms.
        assertEquals(AlarmManager.RTC_WAKEUP, once.getType());
        assertEquals(1000, once.getTriggerAtMs());
        // The interval is kept as given: 0 for this alarm and 86400000 ms for the daily one.
        assertEquals(0, once.getIntervalMs());
        assertEquals(86400000, scheduled.get(1).getIntervalMs());

        // Cancelling id 1 must remove only the first alarm and leave the 2000 ms one.
        LocalNotification.cancelScheduledNotification(1);
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(2000, alarms.getScheduledAlarms().get(0).getTriggerAtMs());

        // Posted directly rather than through an alarm, so clearing is shown not to be limited to
        // notifications from alarms.
        notifications.notify(5, new Notification());
        LocalNotification.clearAllNotifications();
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void alarmShowsItsMessage() {
        LocalNotification.scheduleLocalNotification("hello", 1000, 0, 1, 5);
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        // Firing only queues the receiver on the main looper; idling runs it so that notification
        // 5 exists.
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf(notifications).getNotification(5);
        assertEquals("Game", shadowOf(shown).getContentTitle());
        assertEquals("hello", shadowOf(shown).getContentText());
        // The small icon must be the app's notification_icon drawable, looked up by name; 0 would
        // mean the drawable is missing.
        int icon = app.getResources().getIdentifier("notification_icon", "drawable", app.getPackageName());
        assertNotEquals(0, icon);
        assertEquals(icon, shown.getSmallIcon().getResId());
        assertEquals(ADActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        // Auto-cancel removes the notification once it is tapped, and the tap opens ADActivity.
        assertTrue((shown.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // the receiver returns at once, the screen stays lit for five seconds
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        // Six seconds passes the five-second hold, so the wake lock must have been released.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }
}
