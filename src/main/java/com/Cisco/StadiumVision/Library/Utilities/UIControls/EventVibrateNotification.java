package com.Cisco.StadiumVision.Library.Utilities.UIControls;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.Cisco.StadiumVision.R;

/**
 * <p>Broadcast receiver that posts a vibrating notification for the next upcoming event.
 * </p>
 */

public class EventVibrateNotification extends BroadcastReceiver {

	/**
	 * Numeric locator for notification bar
	 */
	private static final int NOTIFICATION_ID = 1;
	
	/**
	 * Name given to this broadcast receiver. This may be used to register this receiver.
	 */
	public static final String VIBRATE_RECEIVER = "com.Cisco.StadiumVision.Library.Utilities.UIControls.notification.VIBRATE_NOTIFICATION";

	
	NotificationManager myNotificationManager;
	@Override
	/**
	 * Builds the notification with its icon, ticker text, the two team names from the intent
	 * and a vibrate pattern, then posts it.
	 * 
	 */
	public void onReceive(Context context, Intent intent) {

		int icon = R.drawable.event_bg_h;

		CharSequence tickerText = "Event Alert";

		long when = System.currentTimeMillis();

		Notification notification = new Notification(icon, tickerText, when);

		String ns = Context.NOTIFICATION_SERVICE;

		myNotificationManager = (NotificationManager) context.getSystemService(ns);

		CharSequence contentTitle = "Next upcoming event";
		String teamOne = intent.getStringExtra("TEAM_ONE");

		String teamTwo = intent.getStringExtra("TEAM_TWO");
		// A missing extra reads as null and is printed as the text "null".
		CharSequence contentText =  teamOne +" vs " + teamTwo;

		// a tap opens the app as its launcher icon does
		Intent notificationIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());

		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

		notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);

		// Android reads the pattern as an initial delay, then alternating on and off times in
		// milliseconds: wait 0.5 s, vibrate 2.5 s, pause 0.5 s, vibrate 2.5 s.
		notification.vibrate= new long[]{500,2500,500,2500};

		// The fixed ID 1 makes each alert replace the one still showing rather than stack.
		myNotificationManager.notify(NOTIFICATION_ID, notification);

	}

}
