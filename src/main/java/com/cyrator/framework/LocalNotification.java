/*
 * Schedules and cancels alarms whose broadcast reaches NotificationReceiver with the message and
 * group as extras. notificationId is the PendingIntent request code, so the same ID is needed
 * later to cancel that alarm. Every method takes its context from UnityPlayer.currentActivity, so
 * a running Unity activity is required.
 */
package com.cyrator.framework;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.unity3d.player.UnityPlayer;

public class LocalNotification {

	/**
	 * time is wall-clock milliseconds and RTC_WAKEUP wakes the device. An interval above 0
	 * repeats, while 0 or less fires once. With FLAG_UPDATE_CURRENT, rescheduling the same ID
	 * updates the extras and replaces the earlier alarm.
	 */
	public static void scheduleLocalNotification(String message, long time,
			long repeatIntervel, int notificationId, int notificationGroup) {

		Context context = UnityPlayer.currentActivity.getApplicationContext();

		Intent intent = new Intent(context, NotificationReceiver.class);
		intent.putExtra("alarm_message", message);
		intent.putExtra("notification_group", notificationGroup);
		
        
		PendingIntent sender = PendingIntent.getBroadcast(context,
				notificationId, intent, 
				PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		if (repeatIntervel > 0)
			am.setRepeating(AlarmManager.RTC_WAKEUP, time,
					repeatIntervel, sender);
		else
			am.set(AlarmManager.RTC_WAKEUP, time, sender);
	}

	public static void cancelScheduledNotification(int notificationId) {

		Context context = UnityPlayer.currentActivity.getApplicationContext();

		// Must match the intent used when scheduling so the alarm is found
		Intent intent = new Intent(context, NotificationReceiver.class);
		// Intent matching ignores extras, so this bare intent still matches the scheduled one.
		PendingIntent sender = PendingIntent.getBroadcast(context,
				notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		am.cancel(sender);
	}
	
	/**
	 * Removes notifications already posted by the app; alarms still pending are not cancelled.
	 */
	public static void clearAllNotifications() {
		
		Context context = UnityPlayer.currentActivity.getApplicationContext();
		
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancelAll();
	}
}
