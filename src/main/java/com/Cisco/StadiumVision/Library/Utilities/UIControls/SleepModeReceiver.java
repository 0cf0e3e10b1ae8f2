/*
 * Broadcast receiver that, on screen-off, finds the registered screen whose context delivered the
 * broadcast and records it in StadiumVisionMain.m_cComingFromScreen; screen-on is ignored.
 */
package com.Cisco.StadiumVision.Library.Utilities.UIControls;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.Cisco.StadiumVision.SplashScreen;
import com.Cisco.StadiumVision.UIScreens.StadiumVisionMain;

/**
 * Registered by every screen for screen on and off. When the device goes to sleep, the screen
 * that registered it is marked as the one the next start comes from, so waking up does not count
 * as a fresh start and does not show the splash screen again.
 */
public class SleepModeReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()))
		{
			// The context is the registering screen, or the base context it wraps.
			for (Context lScreen : SplashScreen.getActivityList())
			{
				// List entries are activities, so the ContextWrapper cast holds; if several
				// entries match, the last one in the list wins.
				if ((lScreen == context) || (((ContextWrapper) lScreen).getBaseContext() == context))
					StadiumVisionMain.m_cComingFromScreen = (Activity) lScreen;
			}
		}
	}
}
