/*
 * Covers the maps tab: the list built from the map feed, the map page that a row opens, the
 * change-map button shown when the map belongs to the food and drink flow, and the error raised
 * when the finder feed is disabled. openMaps starts home on the given feeds folder and taps the
 * map footer button. Tests check titles, loaded asset URLs, label visibility and which activity a
 * tap starts.
 */
package com.Cisco.StadiumVision;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.Cisco.StadiumVision.Library.Utilities.Utility;
import com.Cisco.StadiumVision.UIScreens.FoodDrinkListScreen;
import com.Cisco.StadiumVision.UIScreens.MapScreen;
import com.Cisco.StadiumVision.UIScreens.MapsListScreen;
import com.Cisco.StadiumVision.UIScreens.StadiumVisionMain;

import org.junit.Test;

import host.AppHost;

import java.io.File;

public class MapsTest extends AppTestCase
{
	private MapsListScreen openMaps(File pFeeds) throws Exception
	{
		StadiumVisionMain lHome = startHome(pFeeds);
		lHome.findViewById(R.id.NV_MAP).performClick();
		return open(MapsListScreen.class, lHome).get();
	}

	@Test
	public void listOpensTheMapPageOfAnEnabledItem() throws Exception
	{
		MapsListScreen lList = openMaps(AppHost.SAMPLE_FEEDS);
		assertEquals("Stadium Maps", text(lList, R.id.ID_Title_Message));
		ViewGroup lRows = (ViewGroup) lList.findViewById(R.id.Layout_News_Inflate);
		// The sample map feed yields eight rows; row 2 has no arrow view, while tapping row 3
		// opens a map and stores 3 as the clicked index in the util bean.
		assertEquals(8, lRows.getChildCount());
		assertEquals("100 Club", ((TextView) lRows.getChildAt(2).findViewById(R.id.ID_Title_Name)).getText().toString());
		assertNull(lRows.getChildAt(2).findViewById(R.id.ID_Menu_Custom_Arrow));

		lRows.getChildAt(3).performClick();
		MapScreen lMap = open(MapScreen.class, lList).get();
		assertEquals(3, Utility.getUtilBean().getMapIndexClicked());
		assertEquals("200 Concourse", text(lMap, R.id.ID_Title_Message));
		WebView lPage = (WebView) lMap.findViewById(R.id.ID_MAPVIEW);
		// Map pages are loaded from the app's asset folder; the change label is INVISIBLE when the
		// map is reached from the maps list.
		assertEquals("file:///android_asset/200_concourse.html", shadowOf(lPage).getLastLoadedUrl());
		assertEquals(View.INVISIBLE, lMap.findViewById(R.id.ID_MAP_CHANGE_LABLE).getVisibility());

		// the progress dialog goes when the page has loaded
		int lProgress = shadowOf(lMap).getLastShownDialogId();
		// The dialog shown last is the progress dialog; reporting 100 percent progress through the
		// web view's chrome client dismisses it, after which getDialogById returns null.
		assertNotNull(shadowOf(lMap).getDialogById(lProgress));
		shadowOf(lPage).getWebChromeClient().onProgressChanged(lPage, 100);
		assertNull(shadowOf(lMap).getDialogById(lProgress));
	}

	@Test
	public void changeMapButtonReturnsToTheList() throws Exception
	{
		MapScreen lMap = openShopMap(startHome(AppHost.SAMPLE_FEEDS));
		assertEquals("Plaza Level", text(lMap, R.id.ID_Title_Message));
		// the map belongs to the food and drink tab, also once it has started
		assertEquals(FoodDrinkListScreen.class, StadiumVisionMain.m_cObjCurrentClass);
		assertEquals(View.VISIBLE, lMap.findViewById(R.id.ID_MAP_CHANGE_LABLE).getVisibility());
		assertEquals("file:///android_asset/plazalevel.html", shadowOf((WebView) lMap.findViewById(R.id.ID_MAPVIEW)).getLastLoadedUrl());

		lMap.findViewById(R.id.ID_MAP_CHANGE_LABLE).performClick();

		// Tapping the change label starts the maps list and finishes the map screen, so going back
		// does not return to this map.
		Intent lList = shadowOf(lMap).getNextStartedActivity();
		assertEquals(MapsListScreen.class.getName(), lList.getComponent().getClassName());
		assertTrue(lMap.isFinishing());
	}

	@Test
	public void disabledFinderFeedShowsTheMapError() throws Exception
	{
		File lFeeds = copyFeeds();
		// Sets the Stadium Maps entry's isEnabled from 1 to 0 in a copied datafeeds.xml, so only
		// this test's feeds change; the replace matches the whole attribute run and does nothing
		// if the sample text differs.
		write(lFeeds, "svm/datafeeds.xml", read(lFeeds, "svm/datafeeds.xml")
				.replace("title=\"Stadium Maps\" icon=\"map_bg\" isEnabled=\"1\"", "title=\"Stadium Maps\" icon=\"map_bg\" isEnabled=\"0\""));
		MapsListScreen lList = openMaps(lFeeds);

		// With the feed disabled, the list stays empty and the latest alert carries the
		// ERR_MAP_SECTION string.
		assertEquals(lList.getString(R.string.ERR_MAP_SECTION), latestAlert());
		assertEquals(0, ((ViewGroup) lList.findViewById(R.id.Layout_News_Inflate)).getChildCount());
	}
}
