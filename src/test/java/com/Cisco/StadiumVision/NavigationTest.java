/*
 * Checks how the tab screens are reached and left: restoring each from saved state, the footer
 * buttons that bring a tab forward, the back key on home and on a detail screen, leaving the food
 * and drink map flow, and telling a fresh start apart from waking after screen-off. Footer taps
 * are expected to start the target with FLAG_ACTIVITY_REORDER_TO_FRONT and record the current
 * screen in the static m_cComingFromScreen. Tests read started intents from the Robolectric shadow
 * rather than running the started screens.
 */
package com.Cisco.StadiumVision;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.Cisco.StadiumVision.Library.Utilities.Utility;
import com.Cisco.StadiumVision.UIScreens.CalendarScreen;
import com.Cisco.StadiumVision.UIScreens.FoodDrinkListScreen;
import com.Cisco.StadiumVision.UIScreens.MapScreen;
import com.Cisco.StadiumVision.UIScreens.MapsListScreen;
import com.Cisco.StadiumVision.UIScreens.StadiumVisionMain;
import com.Cisco.StadiumVision.UIScreens.WeatherScreen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import host.AppHost;

public class NavigationTest extends AppTestCase
{
	/**
	 * onKeyDown takes both the key code and an event, so this builds a key-down event for the back
	 * key.
	 */
	private static KeyEvent back()
	{
		return new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
	}

	@Test
	public void tabsRestoredFromSavedStateSetUpTheirScreens() throws Exception
	{
		startHome(AppHost.SAMPLE_FEEDS);
		Class<?>[] lScreens = { StadiumVisionMain.class, MapsListScreen.class, FoodDrinkListScreen.class, CalendarScreen.class, WeatherScreen.class };
		for (Class<?> lScreen : lScreens)
		{
			// setup with a Bundle takes the restore-from-saved-state path; an empty bundle is
			// enough, and every screen must still inflate its footer with the home button.
			Activity lRestored = Robolectric.buildActivity(lScreen.asSubclass(Activity.class)).setup(new Bundle()).get();
			assertNotNull(lScreen.getSimpleName(), lRestored.findViewById(R.id.NV_HOME));
		}
	}

	@Test
	public void footerBringsEachTabForward() throws Exception
	{
		StadiumVisionMain lHome = startHome(AppHost.SAMPLE_FEEDS);
		int[] lButtons = { R.id.NV_MAP, R.id.NV_FOODNDRINK_LAYOUT, R.id.NV_EVENTS, R.id.NV_WEATHER };
		Class<?>[] lScreens = { MapsListScreen.class, FoodDrinkListScreen.class, CalendarScreen.class, WeatherScreen.class };
		for (int i = 0; i < lButtons.length; i++)
		{
			lHome.findViewById(lButtons[i]).performClick();
			Intent lStarted = shadowOf(lHome).getNextStartedActivity();
			assertEquals(lScreens[i].getName(), lStarted.getComponent().getClassName());
			// Every footer button uses FLAG_ACTIVITY_REORDER_TO_FRONT, bringing an existing
			// instance forward rather than stacking a new one, and leaves the home screen in
			// m_cComingFromScreen.
			assertTrue((lStarted.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
			assertSame(lHome, StadiumVisionMain.m_cComingFromScreen);
		}

		// a tab screen's footer leads home again
		lHome.findViewById(R.id.NV_WEATHER_LAYOUT).performClick();
		WeatherScreen lWeather = open(WeatherScreen.class, lHome).get();
		lWeather.findViewById(R.id.NV_HOME).performClick();
		assertEquals(StadiumVisionMain.class.getName(), shadowOf(lWeather).getNextStartedActivity().getComponent().getClassName());
		// A tab screen's home button starts StadiumVisionMain but keeps the tab alive for
		// reordering later.
		assertFalse(lWeather.isFinishing());
	}

	@Test
	public void backMovesTabsToBackAndReturnsFromDetails() throws Exception
	{
		StadiumVisionMain lHome = startHome(AppHost.SAMPLE_FEEDS);
		// Back on home is consumed, returning true, and moves the whole task to the back instead
		// of finishing the screen.
		assertTrue(lHome.onKeyDown(KeyEvent.KEYCODE_BACK, back()));
		assertTrue(shadowOf(lHome).isTaskMovedToBack());
		assertFalse(lHome.isFinishing());

		lHome.findViewById(R.id.NV_MAP).performClick();
		MapsListScreen lList = open(MapsListScreen.class, lHome).get();
		lList.findViewById(R.id.Layout_News_Inflate).findViewById(R.id.ID_Menu_Custom_Arrow).performClick();
		MapScreen lMap = open(MapScreen.class, lList).get();

		// Back on a map detail starts the maps list reordered to front and finishes the map
		// screen.
		assertTrue(lMap.onKeyDown(KeyEvent.KEYCODE_BACK, back()));
		Intent lReturn = shadowOf(lMap).getNextStartedActivity();
		assertEquals(MapsListScreen.class.getName(), lReturn.getComponent().getClassName());
		assertTrue((lReturn.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
		assertTrue(lMap.isFinishing());
	}

	@Test
	public void footerEndsTheFoodAndDrinkMapFlow() throws Exception
	{
		MapScreen lMap = openShopMap(startHome(AppHost.SAMPLE_FEEDS));

		lMap.findViewById(R.id.NV_MAP).performClick();

		assertEquals(MapsListScreen.class.getName(), shadowOf(lMap).getNextStartedActivity().getComponent().getClassName());
		// Leaving the map through the footer clears the food-and-drink flag, so the next map
		// opened from the list is not shown in that flow.
		assertFalse(Utility.getUtilBean().getIsFromFoodDrink());
		assertTrue(lMap.isFinishing());
	}

	@Test
	public void wakingFromSleepIsNoFreshStart() throws Exception
	{
		startHome(AppHost.SAMPLE_FEEDS);
		ActivityController<StadiumVisionMain> lHome = home;

		// a fresh start shows the splash
		lHome.pause().stop().restart().resume();
		// A plain stop, restart and resume makes home start the splash for a result; after the
		// screen-off broadcast has been handled, the same cycle starts nothing.
		assertNotNull(shadowOf(lHome.get()).getNextStartedActivityForResult());

		// going to sleep and waking up does not
		lHome.get().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		AppHost.idle();
		lHome.pause().stop().restart().resume();
		assertNull(shadowOf(lHome.get()).getNextStartedActivityForResult());
	}
}
