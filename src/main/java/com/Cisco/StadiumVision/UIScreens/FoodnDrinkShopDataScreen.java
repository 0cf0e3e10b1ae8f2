/*
 * Lists the food-and-drink shops of a stand, one row per shop, and opens the menu screen for a
 * shop the user taps. It reads the stand from the shared Utility bean and stores the stand's name
 * back there for the menu screen's header. On a tap it stores the chosen shop before starting
 * FoodnDrinkMenuAndPriceScreen. Only shops whose enabled flag is "1" get a clickable row; the
 * others use a second row layout with no listener. Like the menu screen, it guards onStart with
 * StadiumVisionMain.m_cComingFromScreen, sets that flag before each navigation, and keeps its
 * screen on/off receiver registered between onStart and onStop.
 */
package com.Cisco.StadiumVision.UIScreens;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import com.Cisco.StadiumVision.DataStructures.dataitems.FoodnDrinkListDataItem;
import com.Cisco.StadiumVision.DataStructures.dataitems.FoodnDrinkShopDataItem;
import com.Cisco.StadiumVision.Library.Utilities.UIControls.AlertHandler;
import com.Cisco.StadiumVision.Library.Utilities.UIControls.SleepModeReceiver;
import com.Cisco.StadiumVision.Library.Utilities.Utility;
import com.Cisco.StadiumVision.R;
import com.Cisco.StadiumVision.SplashScreen;

/**
 * This class will represent the Food/Drink Shop list screen of a stand;
 * selecting an enabled shop opens its menu & prices screen
 */
public class FoodnDrinkShopDataScreen extends Activity implements
		View.OnClickListener, View.OnFocusChangeListener {

	// Footer Views
	private Button btnFooterHome, btnFooterMap, btnFooterFoodDrink,
			btnFooterEvent, btnFooterWeather;

	private LinearLayout footerHomeLayout, footerMapLayout,
			footerFoodDrinkLayout, footerEventLayout, footerWeatherLayout;

	// Class members
	private Resources resources;
	private LayoutInflater inflater;
	/**
	 * Reused for each row's icon: every decode replaces it, while earlier bitmaps remain on their
	 * rows' image views.
	 */
	private Bitmap lObjImage;
	/**
	 * The stand whose shops are listed, filled in setUpScreen from the shared bean.
	 */
	FoodnDrinkListDataItem m_cObjFoodnDrinkListDataItem;
	LinearLayout lObjParentView;
	private Utility utility;
	private AlertHandler alertHandler;
	private BitmapFactory.Options options;
	/**
	 * Screen on/off receiver, non-null only between onStart and onStop.
	 */
	private BroadcastReceiver mReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.foodndrinkshopdatascreen);

		// The order is fixed: initializeAll needs this layout's views, and setUpScreen needs the
		// inflater and footer views set by initializeAll.
		initializeAll();
		setUpScreen();

	}

	@Override
	protected void onStart() {
		super.onStart();
		registerReceiver();
		// Same guard as in the menu screen: a null flag means no screen set it before starting
		// this one, so the splash screen is opened.
		if (StadiumVisionMain.m_cComingFromScreen != null) {
			StadiumVisionMain.m_cComingFromScreen = null;
		} else {
			Intent lObjIntent = new Intent(this, SplashScreen.class);
			startActivity(lObjIntent);
		}
		StadiumVisionMain.m_cObjCurrentClass = getClass();

	}

	@Override
	protected void onStop() {
		super.onStop();
		System.out.println("----------------------------------------- CALIING FOOD SHOP SCREEN");
		unRegisterReceiver();
	}

	/**
	 * Initialize all UI views and events
	 */
	private void initializeAll() {
		utility = Utility.getInstance();
		alertHandler = utility.getAlertHandler();
		alertHandler.setObjParent(this);
		SplashScreen
				.setActivityList((Activity) FoodnDrinkShopDataScreen.this);
		resources = getResources();
		inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

		// Focus change listeners on footer buttons
		btnFooterHome.setOnFocusChangeListener(this);
		btnFooterMap.setOnFocusChangeListener(this);
		btnFooterFoodDrink.setOnFocusChangeListener(this);
		btnFooterEvent.setOnFocusChangeListener(this);
		btnFooterWeather.setOnFocusChangeListener(this);

		btnFooterHome.setOnClickListener(this);
		btnFooterMap.setOnClickListener(this);
		btnFooterFoodDrink.setOnClickListener(this);
		btnFooterEvent.setOnClickListener(this);
		btnFooterWeather.setOnClickListener(this);
		footerHomeLayout.setOnClickListener(this);
		footerMapLayout.setOnClickListener(this);
		footerFoodDrinkLayout.setOnClickListener(this);
		footerEventLayout.setOnClickListener(this);
		footerWeatherLayout.setOnClickListener(this);

		options = new BitmapFactory.Options();
		// Full-size decode for each shop icon.
		options.inSampleSize = 1;
	}

	/**
	 * set up all UI views for this screen
	 */
	private void setUpScreen() {
		utility.clearHeapMemory();
		System.out
				.println("onResume FoodnDrinkShopDataScreen****************************");
		// Precondition: an earlier screen has stored the chosen stand in the shared bean.
		m_cObjFoodnDrinkListDataItem = Utility.getUtilBean()
				.getObjFoodnDrinkListDataItem();

		// Stored for FoodnDrinkMenuAndPriceScreen, which reads it for its header in screenSetUp
		// and in onConfigurationChanged.
		Utility.getUtilBean().setStandName(
				m_cObjFoodnDrinkListDataItem.getNamePtr());
		((TextView) findViewById(R.id.ID_Title_Message))
				.setText(m_cObjFoodnDrinkListDataItem.getNamePtr());
		setupScreen();

		btnFooterFoodDrink.setBackgroundDrawable(resources
				.getDrawable(R.drawable.foodndrinks_bg_h));
		footerFoodDrinkLayout.setBackgroundDrawable(resources
				.getDrawable(R.drawable.bottomnavigation_bg_h));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.out
				.println("onDestroy FoodnDrinkShopDataScreen****************************");
	}

	/**
	 * Add the screen views
	 */
	private void setupScreen() {

		lObjParentView = (LinearLayout) findViewById(R.id.LinearLayout01);
		// Clearing first keeps a repeated call from adding the rows twice.
		lObjParentView.removeAllViews();
		for (int i = 0; i < m_cObjFoodnDrinkListDataItem.getDataCount(); i++) {
			FoodnDrinkShopDataItem lObjItem = (FoodnDrinkShopDataItem) m_cObjFoodnDrinkListDataItem
					.getDataAt(i);

			View lObjView;
			// Compared ignoring case against "1"; any other value gives the second layout, which
			// gets no tag or listener and so cannot open a menu.
			if (lObjItem.getIsEnabled().equalsIgnoreCase("1")) {
				lObjView = inflater.inflate(
						R.layout.customfooddrinkshopdatascreen, null);
				// Tag holds the shop's index in the full list
				lObjView.findViewById(R.id.Layout_Custom_Food_Drink_Shop)
						.setTag(new Integer(i));
				lObjView.findViewById(R.id.Layout_Custom_Food_Drink_Shop)
						.setOnClickListener(this);
				lObjView.findViewById(R.id.Layout_Custom_Food_Drink_Shop)
						.setOnFocusChangeListener(this);
			} else {
				lObjView = inflater.inflate(
						R.layout.customfooddrinkshopdatascreennew, null);
			}

			// Icon errors are dropped inside the loop, so a bad icon does not stop the remaining
			// rows from being built.
			try {
				String lObjAdImg = lObjItem.getIconNamePtr();
				int lObjImgIndex = utility.getResourceId(lObjAdImg);
				// A lookup result of 0 skips decoding and leaves the row layout's own icon.
				if (!(lObjImgIndex == 0)) {
					lObjImage = BitmapFactory.decodeResource(getResources(),
							lObjImgIndex, options);

					if (lObjImage != null) {
						((ImageView) lObjView.findViewById(R.id.ID_Shop_Icon))
								.setImageBitmap(lObjImage);
					}
					utility.clearHeapMemory();
				}
			} catch (Exception e) {

			}

			// Both row layouts are filled through the same child ids for the icon and the two text
			// views.
			String lobjNameString = lObjItem.getNamePtr();
			((TextView) lObjView.findViewById(R.id.ID_Food_Drink_List_Shop_One))
					.setText(lobjNameString);
			String lobjTitleString = lObjItem.getTitlePtr();
			((TextView) lObjView.findViewById(R.id.ID_Food_Drink_List_Shop_Two))
					.setText(lobjTitleString);

			lObjParentView.addView(lObjView);
		}

	}

	// Shop row and footer buttons click event
	@Override
	public void onClick(View pObjView) {
		// Set before either branch; FoodnDrinkMenuAndPriceScreen.onStart clears it instead of
		// opening the splash screen.
		StadiumVisionMain.m_cComingFromScreen = this;
		if (R.id.Layout_Custom_Food_Drink_Shop == pObjView.getId()) {

			// Because the tag indexes the full list, a disabled row before this one does not shift
			// the lookup. With shops A enabled, B disabled and C enabled, tapping C gives 2, and
			// getDataAt(2) returns C.
			int lPosition = ((Integer) pObjView.getTag()).intValue();
			// Stored before startActivity, because the menu screen reads it when it is created.
			Utility.getUtilBean().setObjFoodnShopDataItem(
					(FoodnDrinkShopDataItem) m_cObjFoodnDrinkListDataItem
							.getDataAt(lPosition));

			// Start the FoodnDrinkMenuAndPriceScreen
			Intent lObjIntent = new Intent();
			lObjIntent.setClass(this, FoodnDrinkMenuAndPriceScreen.class);
			// This screen is not finished, so back from the menu brings this instance forward
			// again with REORDER_TO_FRONT.
			startActivity(lObjIntent);

		} else {
			// Footer buttons and layouts are resolved by id in SplashScreen.displayScreen, and
			// then this screen closes.
			SplashScreen.displayScreen(pObjView.getId(), this);
			finish();

		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
	}

	// Handling the back press event
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Menu and search keys are swallowed.
		if (keyCode == KeyEvent.KEYCODE_MENU) {

			return true;
		}

		else if (keyCode == KeyEvent.KEYCODE_SEARCH) {

			return true;
		}
		// Back goes to FoodDrinkListScreen, bringing forward an existing instance in the task if
		// there is one, and closes this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			StadiumVisionMain.m_cComingFromScreen = this;
			Intent lObjIntent = new Intent(this, FoodDrinkListScreen.class);
			lObjIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(lObjIntent);
			finish();
			return true;

		}

		return super.onKeyDown(keyCode, event);

	}

	private void registerReceiver() {
		// Registered from every onStart; the receiver gets screen on and off broadcasts until
		// onStop.
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		mReceiver = new SleepModeReceiver();
		registerReceiver(mReceiver, filter);
	}

	private void unRegisterReceiver() {
		// The null check and the reset make an unmatched second call do nothing.
		if (mReceiver != null) {
			unregisterReceiver(mReceiver);
			mReceiver = null;
		}
	}

}
