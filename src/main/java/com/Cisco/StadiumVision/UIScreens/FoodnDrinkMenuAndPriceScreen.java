/*
 * Shows the menu of one food-and-drink shop. The screen has a header with the stand name and the
 * shop's name, subtitle and icon, then one row per menu item, and a footer whose food-and-drink
 * tab is highlighted. Its input comes from the shared Utility bean, where the shop list screen
 * stores the stand name and the chosen shop before starting this screen. onCreate sets the layout,
 * wires listeners, then fills the screen, and onStart and onStop register and unregister a screen
 * on/off receiver as a pair. Every navigation path first sets
 * StadiumVisionMain.m_cComingFromScreen, and onStart clears that flag, opening the splash screen
 * when it finds it null.
 */
package com.Cisco.StadiumVision.UIScreens;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Cisco.StadiumVision.DataStructures.datafeeds.FoodnDrinkDataFeed;
import com.Cisco.StadiumVision.DataStructures.dataitems.FoodnDrinkMenuAndPriceDataItem;
import com.Cisco.StadiumVision.DataStructures.dataitems.FoodnDrinkShopDataItem;
import com.Cisco.StadiumVision.Library.Utilities.UIControls.AlertHandler;
import com.Cisco.StadiumVision.Library.Utilities.UIControls.SleepModeReceiver;
import com.Cisco.StadiumVision.Library.Utilities.Utility;
import com.Cisco.StadiumVision.R;
import com.Cisco.StadiumVision.SplashScreen;

/**
 * The activity is its own click and focus listener, so one onClick routes every footer button,
 * every footer layout and the map icon by view id.
 */
public class FoodnDrinkMenuAndPriceScreen extends Activity implements
		View.OnClickListener, View.OnFocusChangeListener {
	private Button btnFooterHome, btnFooterMap, btnFooterFoodDrink,
			btnFooterEvent, btnFooterWeather;

	private LinearLayout footerHomeLayout, footerMapLayout,
			footerFoodDrinkLayout, footerEventLayout, footerWeatherLayout;
	/**
	 * Holds the last decoded shop icon and is assigned only in screenSetUp.
	 */
	private Bitmap lObjImage;
	private Resources resources;

	private LayoutInflater inflater;

	FoodnDrinkDataFeed m_cObjFoodnShopDataFeed;

	/**
	 * The selected shop, read once in initializeAll; its name, subtitle, icon and menu items fill
	 * the screen.
	 */
	FoodnDrinkShopDataItem m_cObjFoodnShopDataItem;

	LinearLayout lObjParentView;

	private Utility utility;
	private AlertHandler alertHandler;
	private ImageView mapImage;
	/**
	 * Decode options shared by the icon decode; inSampleSize 1 keeps the full resolution.
	 */
	private BitmapFactory.Options options;
	/**
	 * Screen on/off receiver, non-null only between onStart and onStop.
	 */
	private BroadcastReceiver mReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Must come before initializeAll, whose findViewById calls look up views in this layout.
		setContentView(R.layout.fooddrinkpricenmenuscreen);

		initializeAll();

		// Runs after initializeAll because it uses the shop item, the utility, the inflater and
		// the footer views set there.
		screenSetUp();
	}

	@Override
	protected void onStart() {
		super.onStart();
		registerReceiver();
		// A non-null value means a screen set this flag just before starting this one; clearing it
		// means a later onStart without it falls back to the splash screen.
		if (StadiumVisionMain.m_cComingFromScreen != null) {
			StadiumVisionMain.m_cComingFromScreen = null;
		} else {
			Intent lObjIntent = new Intent(this, SplashScreen.class);
			startActivity(lObjIntent);
		}
		StadiumVisionMain.m_cObjCurrentClass = getClass();
	}

	private void initializeAll() {

		utility = Utility.getInstance();
		alertHandler = utility.getAlertHandler();
		alertHandler.setObjParent(this);
		SplashScreen
				.setActivityList((Activity) FoodnDrinkMenuAndPriceScreen.this);
		resources = getResources();
		inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Precondition: the shop list screen has stored the chosen shop in the bean before
		// starting this activity.
		m_cObjFoodnShopDataItem = Utility.getUtilBean()
				.getObjFoodnShopDataItem();

		mapImage = (ImageView) findViewById(R.id.MapIcon);

		footerHomeLayout = (LinearLayout) findViewById(R.id.NV_HOME_LAYOUT);
		footerMapLayout = (LinearLayout) findViewById(R.id.NV_MAP_LAYOUT);
		footerFoodDrinkLayout = (LinearLayout) findViewById(R.id.NV_FOODNDRINK_LAYOUT);
		footerEventLayout = (LinearLayout) findViewById(R.id.NV_EVENTS_LAYOUT);
		footerWeatherLayout = (LinearLayout) findViewById(R.id.NV_WEATHER_LAYOUT);

		btnFooterHome = (Button) findViewById(R.id.NV_HOME);
		btnFooterMap = (Button) findViewById(R.id.NV_MAP);
		btnFooterFoodDrink = (Button) findViewById(R.id.NV_FOODNDRINK);
		btnFooterEvent = (Button) findViewById(R.id.NV_EVENTS);
		btnFooterWeather = (Button) findViewById(R.id.NV_WEATHER);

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
		mapImage.setOnClickListener(this);
		btnFooterHome.setOnClickListener(this);
		options = new BitmapFactory.Options();
		// 1 means the bitmap is decoded at full size, with no downsampling.
		options.inSampleSize = 1;

	}

	@Override
	protected void onStop() {
		super.onStop();
		System.out.println("----------------------------------------- CALIING FOOD MENU SCREEN");
		unRegisterReceiver();
	}

	private void screenSetUp() {
		utility.clearHeapMemory();
		String standName = Utility.getUtilBean().getStandName();
		int lobjTitlelength = standName.length();
		// Names longer than 15 chars are cut to 15 plus "...", so a 16-char name becomes 18 chars,
		// while a name of exactly 15 chars stays whole.
		if (lobjTitlelength > 15) {
			standName = standName.substring(0, 15).concat("...");
			((TextView) findViewById(R.id.ID_LABEL_FIRST_ROW))
					.setText(standName);

		} else {
			((TextView) findViewById(R.id.ID_LABEL_FIRST_ROW))
					.setText(standName);
		}
		((TextView) findViewById(R.id.ID_Food_Drink_List_Shop_One))
				.setText(m_cObjFoodnShopDataItem.getNamePtr());
		((TextView) findViewById(R.id.ID_Food_Drink_List_Shop_Three))
				.setText(m_cObjFoodnShopDataItem.getSubTitlePtr());

		// Any exception while looking up or decoding the icon is dropped, so the rest of the setup
		// still runs.
		try {
			String lObjAdImg = m_cObjFoodnShopDataItem.getIconNamePtr();
			int lObjImgIndex = utility.getResourceId(lObjAdImg);
			// When the lookup yields 0, nothing is decoded and the layout's own icon stays.
			if (!(lObjImgIndex == 0)) {
				lObjImage = BitmapFactory.decodeResource(getResources(),
						lObjImgIndex, options);
				// decodeResource returns null when the data cannot be decoded, so the icon is
				// replaced only on success.
				if (lObjImage != null) {
					((ImageView) findViewById(R.id.ID_Shop_Icon))
							.setImageBitmap(lObjImage);
				}
				utility.clearHeapMemory();
			}
		} catch (Exception e) {

		}

		setupScreen();

		// Marks the food-and-drink tab as current in the footer; onConfigurationChanged applies
		// the same drawables again.
		btnFooterFoodDrink.setBackgroundDrawable(resources
				.getDrawable(R.drawable.foodndrinks_bg_h));
		footerFoodDrinkLayout.setBackgroundDrawable(resources
				.getDrawable(R.drawable.bottomnavigation_bg_h));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.out
				.println("onDestroy FoodnDrinkMenuAndPriceScreen *****************************");
	}

	private void setupScreen() {

		lObjParentView = (LinearLayout) findViewById(R.id.LinearLayout01);

		// Rises in step with i, so each row's tag equals its item's index.
		int lRowNumveber = 0;
		// Clears earlier rows so that a repeated call does not duplicate the list.
		lObjParentView.removeAllViews();
		// No_Menu is hidden inside the loop, so with zero menu items the body never runs and the
		// no-menu text stays visible.
		for (int i = 0; i < m_cObjFoodnShopDataItem.getDataCount(); i++) {
			((TextView) findViewById(R.id.No_Menu)).setVisibility(View.GONE);
			View lObjView = inflater.inflate(
					R.layout.customfooddrinkpricemenu, null);
			// The tag is set, but this screen attaches no click listener to menu rows.
			lObjView.findViewById(R.id.ID_Menu_Custom_Row).setTag(
					new Integer(lRowNumveber));
			lRowNumveber++;

			FoodnDrinkMenuAndPriceDataItem lObjItem = (FoodnDrinkMenuAndPriceDataItem) m_cObjFoodnShopDataItem
					.getDataAt(i);

			((TextView) lObjView.findViewById(R.id.ID_Menu))
					.setText(lObjItem.getTitlePtr());
			lObjParentView.addView(lObjView);

		}

	}

	/**
	 * Landscape shows the full stand name.
	 * Portrait cuts at 16 chars rather than the 15 used in screenSetUp. The cut uses >=, so a name
	 * of exactly 16 chars still gains "...". A 20-char name becomes 16 chars plus "..." (19
	 * chars). Cutting it again at 237 yields the same text, since the first 16 chars do not
	 * change.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		String standName = Utility.getUtilBean().getStandName();
		// Landscape has room for the whole stand name, so it is set without cutting.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

			((TextView) findViewById(R.id.ID_LABEL_FIRST_ROW))
					.setText(standName);
			// The footer highlight is applied again in both orientations.
			btnFooterFoodDrink.setBackgroundDrawable(resources
					.getDrawable(R.drawable.foodndrinks_bg_h));
			footerFoodDrinkLayout.setBackgroundDrawable(resources
					.getDrawable(R.drawable.bottomnavigation_bg_h));
			((TextView) findViewById(R.id.ID_LABEL_FIRST_ROW))
					.setText(standName);

		} else {

			if (standName.length() >= 16) {
				standName = standName.substring(0, 16).concat("...");
			}

			btnFooterFoodDrink.setBackgroundDrawable(resources
					.getDrawable(R.drawable.foodndrinks_bg_h));
			footerFoodDrinkLayout.setBackgroundDrawable(resources
					.getDrawable(R.drawable.bottomnavigation_bg_h));
			int lobjTitlelength = standName.length();
			if (lobjTitlelength >= 16) {
				standName = standName.substring(0, 16).concat("...");
				((TextView) findViewById(R.id.ID_LABEL_FIRST_ROW))
						.setText(standName);

			} else {
				((TextView) findViewById(R.id.ID_LABEL_FIRST_ROW))
						.setText(standName);
			}

		}
	}

	@Override
	public void onClick(View pObjView) {
		// Set before either branch; the onStart of both screens shown here clears this flag and
		// opens the splash screen when it is null.
		StadiumVisionMain.m_cComingFromScreen = this;
		if (R.id.MapIcon == pObjView.getId()) {
			int lPosition = 0;
			// The map icon always opens the map at index 0.
			Utility.getUtilBean().setMapIndexClicked(lPosition);
			Intent lObjIntent = new Intent();
			lObjIntent.setClass(this, MapScreen.class);
			// NO_HISTORY keeps the map out of the back stack once the user leaves it; this
			// activity is not finished, so it stays underneath.
			lObjIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			Utility.getUtilBean().setIsFromFoodDrink(true);
			startActivity(lObjIntent);

		} else {

			// Any other clicked view, a footer button or layout, is resolved by its id in
			// SplashScreen.displayScreen, and then this screen closes.
			SplashScreen.displayScreen(pObjView.getId(), this);
			finish();
		}

	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Menu and search keys are consumed and do nothing.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_SEARCH) {

			return true;
		}
		// Back returns to the shop list. REORDER_TO_FRONT brings an existing instance forward
		// instead of creating a new one, and then this screen finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			StadiumVisionMain.m_cComingFromScreen = this;
			Intent lObjIntent = new Intent(this, FoodnDrinkShopDataScreen.class);
			lObjIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(lObjIntent);
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	private void registerReceiver() {
		// Called from every onStart; a new receiver listens for screen on and off broadcasts until
		// onStop.
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		mReceiver = new SleepModeReceiver();
		registerReceiver(mReceiver, filter);
	}

	private void unRegisterReceiver() {
		// The null check and the reset make a second call without a matching register do nothing.
		if (mReceiver != null) {
			unregisterReceiver(mReceiver);
			mReceiver = null;
		}
	}

}
