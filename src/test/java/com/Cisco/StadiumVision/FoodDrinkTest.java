/*
 * Drives the food and drink flow from the home footer through the stand list, one stand's shop
 * list and one shop's menu, and ends at the map opened from that menu. openStands starts home on
 * the sample feeds, taps the footer button and waits until the stand list holds its two rows,
 * because the rows arrive after the screen opens. openShops builds on it by tapping the first
 * stand. row reads the n-th child of the LinearLayout01 container, which all three screens use for
 * their rows.
 */
package com.Cisco.StadiumVision;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Cisco.StadiumVision.Library.Utilities.Utility;
import com.Cisco.StadiumVision.UIScreens.FoodDrinkListScreen;
import com.Cisco.StadiumVision.UIScreens.FoodnDrinkMenuAndPriceScreen;
import com.Cisco.StadiumVision.UIScreens.FoodnDrinkShopDataScreen;
import com.Cisco.StadiumVision.UIScreens.MapScreen;
import com.Cisco.StadiumVision.UIScreens.StadiumVisionMain;

import org.junit.Test;

import host.AppHost;

public class FoodDrinkTest extends AppTestCase
{
	/** The stand list, fetched when the tab opens. */
	private FoodDrinkListScreen openStands() throws Exception
	{
		StadiumVisionMain lHome = startHome(AppHost.SAMPLE_FEEDS);
		lHome.findViewById(R.id.NV_FOODNDRINK).performClick();
		FoodDrinkListScreen lStands = open(FoodDrinkListScreen.class, lHome).get();
		// Waits for exactly two rows, the count the sample stand feed yields; reading rows before
		// this would see an empty or partial list.
		AppHost.waitFor(() -> ((ViewGroup) lStands.findViewById(R.id.LinearLayout01)).getChildCount() == 2);
		return lStands;
	}

	/**
	 * getChildAt returns null when pIndex is past the last row, so a caller's following
	 * findViewById or performClick then throws NullPointerException.
	 */
	private static View row(Activity pScreen, int pIndex)
	{
		return ((ViewGroup) pScreen.findViewById(R.id.LinearLayout01)).getChildAt(pIndex);
	}

	private FoodnDrinkShopDataScreen openShops() throws Exception
	{
		FoodDrinkListScreen lStands = openStands();
		row(lStands, 0).performClick();
		return open(FoodnDrinkShopDataScreen.class, lStands).get();
	}

	@Test
	public void standShopsAndMenu() throws Exception
	{
		FoodDrinkListScreen lStands = openStands();
		assertEquals("Food & Drink", text(lStands, R.id.ID_Title_Message));
		assertEquals("Section 230 Club Stand", ((TextView) row(lStands, 1).findViewById(R.id.ID_Food_Drink_List)).getText().toString());

		row(lStands, 0).performClick();
		FoodnDrinkShopDataScreen lShops = open(FoodnDrinkShopDataScreen.class, lStands).get();
		assertEquals("Section 111 Concourse Stand", text(lShops, R.id.ID_Title_Message));
		assertEquals(3, ((ViewGroup) lShops.findViewById(R.id.LinearLayout01)).getChildCount());
		assertEquals("Nathan's Famous", ((TextView) row(lShops, 0).findViewById(R.id.ID_Food_Drink_List_Shop_One)).getText().toString());

		row(lShops, 0).performClick();
		FoodnDrinkMenuAndPriceScreen lMenu = open(FoodnDrinkMenuAndPriceScreen.class, lShops).get();
		// The menu's first-row label holds the stand name cut short with "..." appended, while the
		// shop screen's title shows the full name.
		assertEquals("Section 111 Con...", text(lMenu, R.id.ID_LABEL_FIRST_ROW));
		assertEquals("Nathan's Famous", text(lMenu, R.id.ID_Food_Drink_List_Shop_One));
		assertEquals("Near gate A", text(lMenu, R.id.ID_Food_Drink_List_Shop_Three));
		ViewGroup lItems = (ViewGroup) lMenu.findViewById(R.id.LinearLayout01);
		assertEquals(2, lItems.getChildCount());
		assertEquals("Hot Dog $6.50", ((TextView) lItems.getChildAt(0).findViewById(R.id.ID_Menu)).getText().toString());
		// No_Menu stays GONE whenever the shop has at least one menu item.
		assertEquals(View.GONE, lMenu.findViewById(R.id.No_Menu).getVisibility());

		// its map icon opens the map in the food and drink flow
		lMenu.findViewById(R.id.MapIcon).performClick();
		MapScreen lMap = open(MapScreen.class, lMenu).get();
		// Opening the map from a menu leaves the util bean's food-and-drink flag set, and the map
		// then shows its change label; MapsTest finds that label INVISIBLE when the map is reached
		// from the maps list.
		assertTrue(Utility.getUtilBean().getIsFromFoodDrink());
		assertEquals(View.VISIBLE, lMap.findViewById(R.id.ID_MAP_CHANGE_LABLE).getVisibility());
	}

	@Test
	public void disabledShopDoesNotOpenAndShopWithoutMenuSaysSo() throws Exception
	{
		FoodnDrinkShopDataScreen lShops = openShops();
		View lClosed = row(lShops, 1);
		// The closed shop's row has no Layout_Custom_Food_Drink_Shop view, and tapping the row
		// starts no activity.
		assertNull(lClosed.findViewById(R.id.Layout_Custom_Food_Drink_Shop));
		lClosed.performClick();
		assertNull(shadowOf(lShops).getNextStartedActivity());

		row(lShops, 2).performClick();
		FoodnDrinkMenuAndPriceScreen lMenu = open(FoodnDrinkMenuAndPriceScreen.class, lShops).get();
		assertEquals("Premio", text(lMenu, R.id.ID_Food_Drink_List_Shop_One));
		// A shop without menu items shows the No_Menu text and leaves the item container with zero
		// children.
		assertEquals(View.VISIBLE, lMenu.findViewById(R.id.No_Menu).getVisibility());
		assertEquals("No menu available", text(lMenu, R.id.No_Menu));
		assertEquals(0, ((ViewGroup) lMenu.findViewById(R.id.LinearLayout01)).getChildCount());
	}
}
