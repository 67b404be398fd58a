/*
 * Turns an alarm broadcast into a visible notification. It reads the message and group extras,
 * titles the notification with the app_name string, and opens the app's launch activity when
 * tapped. It also wakes the screen for five seconds. The group value is used as the notification
 * ID, so a new message in the same group replaces the one shown.
 */
package com.cyrator.framework;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

public class NotificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		// Any Error or Exception, for example from missing extras or resources, is printed and
		// swallowed so the broadcast does not crash the process.
		try {
			Bundle bundle = intent.getExtras();
			String message = bundle.getString("alarm_message");
			// getInt gives 0 when the extra is absent, so such alarms all share notification ID 0.
			int notificationGoup = bundle.getInt("notification_group");
			showNotification(context, message, notificationGoup);
		} catch (Error e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static void showNotification(Context context, String message,
			int notificationId) {

		Context applicationContext = context.getApplicationContext();
		ApplicationInfo info = applicationContext.getApplicationInfo();
		Intent notificationIntent = applicationContext.getPackageManager()
				.getLaunchIntentForPackage(info.packageName);
		PendingIntent contentIntent = PendingIntent.getActivity(
				applicationContext, 0, notificationIntent, 0);

		// Both resources are found by name at runtime, and getIdentifier returns 0 if a name is
		// absent; getString(0) then throws, and onReceive catches it.
		int iconID = applicationContext.getResources().getIdentifier(
				"notification_icon", "drawable",
				applicationContext.getPackageName());

		int appNameID = applicationContext.getResources().getIdentifier(
				"app_name", "string", applicationContext.getPackageName());

		Notification notification = new NotificationCompat.Builder(context)
				.setContentTitle(
						applicationContext.getResources().getString(appNameID))
				.setContentText(message).setContentIntent(contentIntent)
				.setSmallIcon(iconID).setGroup("NotificationsGroup").build();

		// Removes the notification once the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		 PowerManager pm = (PowerManager) context
				 .getSystemService(Context.POWER_SERVICE);
				 PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK 
				 | PowerManager.ACQUIRE_CAUSES_WAKEUP,
				 NotificationReceiver.class.getName());
		 // The timeout releases the wake lock after 5000 ms on its own, so no release call
		 // follows.
		 wl.acquire(5000);

		NotificationManager notificationManager = (NotificationManager) applicationContext
				.getSystemService(Context.NOTIFICATION_SERVICE);

		notificationManager.notify(notificationId, notification);
	}
}
