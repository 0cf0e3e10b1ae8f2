/*
 * Shows a stadium map page in a WebView, choosing a bundled HTML asset from the map index stored
 * in the shared utility bean and titling the screen from the finder data feed entry at that same
 * index. A shared food-and-drink flag decides which footer tab is highlighted, whether the change
 * button shows, which list class is recorded in StadiumVisionMain and where the back key leads.
 * onCreate wires the views in initializeAll before getDataFeed and setupScreen, which depend on
 * those fields. Before leaving, navigation sets a static coming-from marker that onStart consumes;
 * a start without it opens SplashScreen. A screen on/off receiver is registered in onStart and
 * removed in onStop.
 */
package com.Cisco.StadiumVision.UIScreens;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Cisco.StadiumVision.DataStructures.base.DataFeed;
import com.Cisco.StadiumVision.DataStructures.dataitems.FinderDataItem;
import com.Cisco.StadiumVision.Library.Utilities.UIControls.AlertHandler;
import com.Cisco.StadiumVision.Library.Utilities.UIControls.SleepModeReceiver;
import com.Cisco.StadiumVision.Library.Utilities.Utility;
import com.Cisco.StadiumVision.R;
import com.Cisco.StadiumVision.SplashScreen;

/**
 * File:MapScreen.java
 * Display the Map for perticular item(i.e Food and beverage)
 */

public class MapScreen extends Activity implements OnClickListener, OnFocusChangeListener  {
	private DataFeed 			m_cObjDataFeed;	
	private WebView         m_cObjWebVIew;
	/**
	 * Dialog id used by showDialog, by removeDialog in the page progress callback and by
	 * onCreateDialog.
	 */
	private static final int SHOW_PROGRESS = 10;
	private Utility          utility;
	private AlertHandler     alertHandler;
	private BroadcastReceiver mReceiver;
	private Resources resources;
	/**
	 * The change button is shown only in the food-and-drink flow; in the map flow it stays
	 * invisible.
	 */
	private Button           btnMapChangeLable, btnFooterHome, btnFooterMap, btnFooterFoodDrink, btnFooterEvent, btnFooterWeather;
	private LinearLayout footerHomeLayout, footerMapLayout, footerFoodDrinkLayout, footerEventLayout,footerWeatherLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mapview);
		// Must run before the visibility call below and before getDataFeed, which use the buttons,
		// layouts and resources assigned there.
		initializeAll();
		/** -----------------------------------------------
		 * If clicked from Food and Drink then 
		 * Set the Class name as FoodDrinkListScreen()
		 */
		if ( Utility.getUtilBean().getIsFromFoodDrink() )
		{
			StadiumVisionMain.m_cObjCurrentClass = FoodDrinkListScreen.class;
			btnMapChangeLable.setVisibility(View.VISIBLE);
		}
		else
		{
			/** -----------------------------------------------
			 * If clicked From Map Screen then set the Maps list class name
			 */
			StadiumVisionMain.m_cObjCurrentClass = MapsListScreen.class;
			btnMapChangeLable.setVisibility(Button.INVISIBLE);
		}
		m_cObjWebVIew = (WebView) findViewById(R.id.ID_MAPVIEW);
		m_cObjWebVIew.getSettings().setBuiltInZoomControls(true);
		m_cObjWebVIew.getSettings().setJavaScriptEnabled(true);
		getDataFeed();
		setupScreen();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		registerReceiver();
		// A non-null marker means this start came from in-app navigation; clearing it means the
		// next start that no navigation prepared opens SplashScreen.
		if ( StadiumVisionMain.m_cComingFromScreen != null )
		{
			StadiumVisionMain.m_cComingFromScreen = null;
		}
		else
		{
			Intent 	lObjIntent = new Intent(this, SplashScreen.class);
			startActivity(lObjIntent);
		}
		// The list class that onCreate chose is recorded again on every start.
		StadiumVisionMain.m_cObjCurrentClass = Utility.getUtilBean().getIsFromFoodDrink() ? FoodDrinkListScreen.class : MapsListScreen.class;
	}
	private void initializeAll() 
	{
		utility    = Utility.getInstance();
		alertHandler = utility.getAlertHandler();
		alertHandler.setObjParent(this);
		SplashScreen.setActivityList(this);
		resources = getResources();

		btnMapChangeLable  = (Button)findViewById(R.id.ID_MAP_CHANGE_LABLE);
		
		//footer
		footerHomeLayout 	   = (LinearLayout) findViewById(R.id.NV_HOME_LAYOUT);
		footerMapLayout 	   = (LinearLayout) findViewById(R.id.NV_MAP_LAYOUT);
		footerFoodDrinkLayout  = (LinearLayout) findViewById(R.id.NV_FOODNDRINK_LAYOUT);
		footerEventLayout 	   = (LinearLayout) findViewById(R.id.NV_EVENTS_LAYOUT);
		footerWeatherLayout    = (LinearLayout) findViewById(R.id.NV_WEATHER_LAYOUT);

		btnFooterHome 			= (Button)findViewById(R.id.NV_HOME);
		btnFooterMap 			= (Button)findViewById(R.id.NV_MAP);
		btnFooterFoodDrink 		= (Button)findViewById(R.id.NV_FOODNDRINK);
		btnFooterEvent 			= (Button)findViewById(R.id.NV_EVENTS);
		btnFooterWeather 		= (Button)findViewById(R.id.NV_WEATHER);

		btnFooterHome.setOnClickListener(this);
		btnFooterMap.setOnClickListener(this);
		btnFooterFoodDrink.setOnClickListener(this);
		btnFooterEvent.setOnClickListener(this);
		btnFooterWeather.setOnClickListener(this);

		btnFooterHome.setOnFocusChangeListener(this);
		btnFooterMap.setOnFocusChangeListener(this);
		btnFooterFoodDrink.setOnFocusChangeListener(this);
		btnFooterEvent.setOnFocusChangeListener(this);
		btnFooterWeather.setOnFocusChangeListener(this);

		footerHomeLayout.setOnClickListener(this);
		footerMapLayout.setOnClickListener(this);
		footerFoodDrinkLayout.setOnClickListener(this);
		footerEventLayout.setOnClickListener(this);
		footerWeatherLayout.setOnClickListener(this);
		btnMapChangeLable.setOnClickListener(this);
	}
	/**-----------------------------------------------
	 * Called to Get data feed
	 */
	private void getDataFeed()
	{
		m_cObjDataFeed 	=	utility.getDataFeed(DataFeed.DATAFEED_UUID_FINDER);
		if ( Utility.getUtilBean().getIsFromFoodDrink() )
		{
			// The feed entry at the clicked map index names the screen; when there is no entry,
			// the title falls back to the fixed plaza-level text.
			FinderDataItem lSingleObj = (FinderDataItem)m_cObjDataFeed.getDataAt(Utility.getUtilBean().getMapIndexClicked());
			if(lSingleObj!=null)
				((TextView)findViewById(R.id.ID_Title_Message)).setText(lSingleObj.getNamePtr());
			else
				((TextView)findViewById(R.id.ID_Title_Message)).setText("Plaza Level");

			// Highlights the food-and-drink footer tab; the map branch below highlights the map
			// tab instead.
			btnFooterFoodDrink.setBackgroundDrawable(resources.getDrawable(R.drawable.foodndrinks_bg_h));
			footerFoodDrinkLayout.setBackgroundDrawable(resources.getDrawable(R.drawable.bottomnavigation_bg_h));			
		}
		else
		{
			FinderDataItem lSingleObj = (FinderDataItem)m_cObjDataFeed.getDataAt(Utility.getUtilBean().getMapIndexClicked());
			if(lSingleObj!=null)
				((TextView)findViewById(R.id.ID_Title_Message)).setText(lSingleObj.getNamePtr());
			else
				((TextView)findViewById(R.id.ID_Title_Message)).setText("Plaza Level");

			btnFooterMap.setBackgroundDrawable(resources.getDrawable(R.drawable.map_bg_h));
			footerMapLayout.setBackgroundDrawable(resources.getDrawable(R.drawable.bottomnavigation_bg_h));
		}
		System.out.println("Finder feed" + m_cObjDataFeed);
	}
	private void setupScreen()
	{
		/** 
		 * Get the clicked index and
		 * Set the specified HTML page
		 */
		int lMapCount = Utility.getUtilBean().getMapIndexClicked();
		// The progress dialog stays up until the WebChromeClient reports 100 percent. removeDialog
		// then discards it, so the next showDialog call builds a new one through onCreateDialog.
		showDialog(SHOW_PROGRESS);
		m_cObjWebVIew.setWebChromeClient(new WebChromeClient(){
			public void onProgressChanged(WebView view, int progress) {   if(progress == 100) {removeDialog(SHOW_PROGRESS);}}
		});
		m_cObjWebVIew.getSettings().setBuiltInZoomControls(true);
		// Only indices 0, 1, 3, 6 and 7 have pages; for example, index 3 loads the 200 concourse
		// asset. Any other index loads no page.
		switch ( lMapCount )
		{
		case 0:
			m_cObjWebVIew.loadUrl("file:///android_asset/plazalevel.html");
			m_cObjWebVIew.clearCache(true);
			break;
		case 1:
			m_cObjWebVIew.loadUrl("file:///android_asset/100_concourse.html");
			m_cObjWebVIew.clearCache(true);
			break;
		case 3:
			m_cObjWebVIew.loadUrl("file:///android_asset/200_concourse.html");
			m_cObjWebVIew.clearCache(true);
			break;
		case 6:
			m_cObjWebVIew.loadUrl("file:///android_asset/300_concourse.html");
			m_cObjWebVIew.clearCache(true);
			break;
			
		case 7:
			m_cObjWebVIew.loadUrl("file:///android_asset/parkingmap.html");
			m_cObjWebVIew.clearCache(true);
			break;
		}
	}
	
	@Override
	protected void onStop() {		
		super.onStop();
		System.out.println("----------------------------------------- CALIING MAP SCREEN");
		unRegisterReceiver();
	}
	
	/**
	 * Override the method onCreateDialog() and 
	 * Show the the Progress dialog as long as 
	 * page is loading 
	 */
	@Override
	protected Dialog onCreateDialog(int pID) {
		Dialog dialog;
		switch (pID)
		{
		case  SHOW_PROGRESS:
			ProgressDialog progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("Downloading...");
			progressDialog.setCancelable(true);
			progressDialog.show();
			dialog = progressDialog;
			break;
		default:
			// Ids other than SHOW_PROGRESS come from the alert handler, whose parent was set to
			// this activity in initializeAll.
			dialog = alertHandler.getDialog(pID);
			break;
		}
		return dialog;
	}
	
	@Override
	public void onClick(View pObjView) {
		// Set before leaving so that a start check like the one in onStart sees a non-null marker
		// and does not route to SplashScreen.
		StadiumVisionMain.m_cComingFromScreen = this;
		if ( R.id.ID_MAP_CHANGE_LABLE == pObjView.getId() )
		{
			Intent lObjIntent = new Intent(this, MapsListScreen.class );
			// setFlags replaces any existing flags and addFlags then ORs in REORDER_TO_FRONT, so
			// both flags apply to the list screen.
			lObjIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			lObjIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(lObjIntent);
			// Records the food-and-drink flow in the shared bean for the screens that read it
			// next.
			Utility.getUtilBean().setIsFromFoodDrink(true);
			finish();
		}
		else
		{
			// Any other clicked view, whether a footer button or its layout, is routed by id
			// through SplashScreen.displayScreen, and this screen then closes.
			SplashScreen.displayScreen(pObjView.getId(), this);
			finish();
		}
	}
	/**
	 * ----------------------------------------------------------------
	 * Override the onKeyDown() to consume Menu & Search key presses
	 * and to go back to the previous list on back key press
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes menu and search presses, so no default handling runs for them.
		if(keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			return true;
		} else if ( keyCode == KeyEvent.KEYCODE_BACK ) {
			StadiumVisionMain.m_cComingFromScreen = this;
			Intent 	lObjIntent = null;
			if ( Utility.getUtilBean().getIsFromFoodDrink() )
			{
				// In the food-and-drink flow back returns to the menu-and-price screen, otherwise
				// to the maps list. REORDER_TO_FRONT brings forward an existing instance of that
				// screen if one is in the task.
				lObjIntent = new Intent(this, FoodnDrinkMenuAndPriceScreen.class);
			}
			else
			{
				lObjIntent = new Intent(this, MapsListScreen.class);
			}
			lObjIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(lObjIntent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Registered on all five footer buttons in initializeAll, but focus changes do nothing.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
	}
	
	private void registerReceiver() 
	{
		final IntentFilter theFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
	    theFilter.addAction(Intent.ACTION_SCREEN_OFF);
	    
	    // A new receiver is created on each start and pairs with the unregister in onStop.
	    mReceiver = new SleepModeReceiver();
		registerReceiver(mReceiver, theFilter);
	}

	private void unRegisterReceiver() {
		// Unregistering a receiver that is not registered throws, so the null check and the reset
		// below make a repeated call do nothing.
		if(mReceiver != null) {
			unregisterReceiver(mReceiver);
			mReceiver = null;
		}
	}
}
