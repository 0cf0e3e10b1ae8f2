/*
 * Splash activity that finishes itself two seconds after creation with RESULT_OK, after pointing
 * StadiumVisionMain.m_cComingFromScreen at itself. The class also holds the shared static flags
 * and the list of created screens, and it routes footer buttons to the tab screens. These statics
 * outlive any single activity, which is why AppTestCase resets them before each test.
 */
package com.Cisco.StadiumVision;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.Cisco.StadiumVision.Library.Utilities.Utility;
import com.Cisco.StadiumVision.UIScreens.CalendarScreen;
import com.Cisco.StadiumVision.UIScreens.FoodDrinkListScreen;
import com.Cisco.StadiumVision.UIScreens.MapsListScreen;
import com.Cisco.StadiumVision.UIScreens.StadiumVisionMain;
import com.Cisco.StadiumVision.UIScreens.WeatherScreen;

import java.util.ArrayList;

/**
 * The splash screen shown on a fresh start of any screen. It returns RESULT_OK after a short
 * while. It also holds the flags the screens share and the footer navigation.
 */
public class SplashScreen extends Activity
{
	// footer navigation is allowed
	public static boolean isFooterEnable = false;
	// one of the screens' dialogs is showing
	public static boolean isDialogOpened = false;
	// the screen was started by the application, not by navigation inside it
	public static boolean isCallFromApplication = false;

	/**
	 * Delay in milliseconds before the splash finishes.
	 */
	private static final int SPLASH_TIME = 2000;

	// every screen created, finished together by AlertHandler.resetApplication
	private static ArrayList<Context> m_cObjActivityList = new ArrayList<Context>();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);
		// The Handler is bound to the creating thread's looper, so setting the result and
		// finishing happen on the UI thread.
		new Handler().postDelayed(new Runnable()
		{
			public void run()
			{
				// The screen that started the splash comes back through onStart; this marks that
				// start as a return, so it does not start the splash again.
				StadiumVisionMain.m_cComingFromScreen = SplashScreen.this;
				setResult(RESULT_OK);
				finish();
			}
		}, SPLASH_TIME);
	}

	public static void setActivityList(Activity pObjActivity)
	{
		// contains compares with equals, which for activities is identity, so a screen that
		// registers again on a later create is listed only once.
		if (!m_cObjActivityList.contains(pObjActivity))
			m_cObjActivityList.add(pObjActivity);
	}

	public static ArrayList<Context> getActivityList()
	{
		// Returns the live list, not a copy: SleepModeReceiver iterates it and AppTestCase clears
		// it in place.
		return m_cObjActivityList;
	}

	/**
	 * Brings forward the tab screen of a footer button or its layout. Leaving through the footer
	 * ends the food and drink flow of the map screens.
	 */
	public static void displayScreen(int pViewId, Activity pObjActivity)
	{
		Class<?> lObjClass = null;
		if (pViewId == R.id.NV_HOME || pViewId == R.id.NV_HOME_LAYOUT)
			lObjClass = StadiumVisionMain.class;
		else if (pViewId == R.id.NV_MAP || pViewId == R.id.NV_MAP_LAYOUT)
			lObjClass = MapsListScreen.class;
		else if (pViewId == R.id.NV_FOODNDRINK || pViewId == R.id.NV_FOODNDRINK_LAYOUT)
			lObjClass = FoodDrinkListScreen.class;
		else if (pViewId == R.id.NV_EVENTS || pViewId == R.id.NV_EVENTS_LAYOUT)
			lObjClass = CalendarScreen.class;
		else if (pViewId == R.id.NV_WEATHER || pViewId == R.id.NV_WEATHER_LAYOUT)
			lObjClass = WeatherScreen.class;

		// An id that matches no footer button leaves lObjClass null, so nothing happens and the
		// food and drink flag is not reset either.
		if (lObjClass != null)
		{
			Utility.getUtilBean().setIsFromFoodDrink(false);
			Intent lObjIntent = new Intent(pObjActivity, lObjClass);
			// REORDER_TO_FRONT brings an existing instance of the tab screen forward instead of
			// creating another.
			lObjIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			pObjActivity.startActivity(lObjIntent);
		}
	}
}
