/*
 * Android activity that lists the entries of the finder data feed as map rows above a five-tab
 * footer bar. On create, and again each time it comes back from another screen, it checks
 * connectivity and then either refreshes the feed it already holds or downloads the feed list
 * behind a progress dialog. Results arrive through TransactionCompleted, which posts message codes
 * to m_cObjUIHandler; the handler rebuilds the rows or dismisses the dialog. Static flags on
 * SplashScreen and StadiumVisionMain share dialog, footer and navigation state with the other
 * screens. Tapping an enabled row stores its feed index and opens MapScreen.
 */
package com.Cisco.StadiumVision.UIScreens;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Cisco.StadiumVision.DataHandler.TransactionListner;
import com.Cisco.StadiumVision.DataHandler.TransportMacros;
import com.Cisco.StadiumVision.DataStructures.base.DataFeed;
import com.Cisco.StadiumVision.DataStructures.base.DataItem;
import com.Cisco.StadiumVision.Library.Utilities.UIControls.AlertHandler;
import com.Cisco.StadiumVision.Library.Utilities.UIControls.CustomProgressDialog;
import com.Cisco.StadiumVision.Library.Utilities.UIControls.SleepModeReceiver;
import com.Cisco.StadiumVision.Library.Utilities.UIControls.UIMacros;
import com.Cisco.StadiumVision.Library.Utilities.Utility;
import com.Cisco.StadiumVision.R;
import com.Cisco.StadiumVision.SplashScreen;

public class MapsListScreen extends Activity implements TransactionListner,
	View.OnClickListener, View.OnFocusChangeListener 
{
	/**
	 * Finder feed read by getDataFeed; if it is null or disabled, setupScreen shows
	 * SHOW_NULL_DIALOG instead of rows.
	 */
	private DataFeed m_cObjFinderDataFeed;
	private LinearLayout lObjParentView ;
	private LayoutInflater inflater;
	private ConnectivityManager m_cObjConnectivityMgr;
	private Resources resources;
	private LinearLayout footerHomeLayout, footerMapLayout,
						 footerFoodDrinkLayout, footerEventLayout, footerWeatherLayout;
	private Button btnFooterHome, btnFooterMap, btnFooterFoodDrink, btnFooterEvent, btnFooterWeather;
	/**
	 * Created anew each time a feed-list download starts, and dismissed by handler message 12; it
	 * stays null if no download has started.
	 */
	private CustomProgressDialog customProgressDialog;
	/**
	 * Non-null only between registerReceiver and unRegisterReceiver, so the null check there stops
	 * a second unregister.
	 */
	private BroadcastReceiver mReceiver;
	private Utility utility;
	private AlertHandler alertHandler;
	/**
	 * Static, so it is shared by all instances. onCreate and onDestroy reset it to 0, and
	 * callOnStart uses it to skip the first reload after a create.
	 */
	private static int isOnCreateExecuted = 0;
	/**
	 * Dialog ids handled in onCreateDialog; any other id is passed to alertHandler.
	 */
	private final int SHOW_NULL_DIALOG = 1001;
	private final int NO_NETWORK_COVERAGE = 1000;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Setup runs on every create, a restore from saved state included.
		setContentView(R.layout.maplistscreen);	
		// Reset before loading, so the first callOnStart after this create only bumps the counter
		// and does not repeat the load started just below.
		isOnCreateExecuted = 0;
		initializeAll();

		if( false == hasNetworkService() )
		{
			showDialog(NO_NETWORK_COVERAGE);
		}
		else
		{
			checkIfFeedAvailable();
		}

		
		// When reached from food and drink, FoodDrinkListScreen is recorded as the current class
		// and its footer tab is highlighted instead of the map tab.
		if(Utility.getUtilBean().getIsFromFoodDrink())
		{
			StadiumVisionMain.m_cObjCurrentClass = FoodDrinkListScreen.class;
			btnFooterFoodDrink.setBackgroundDrawable(resources.getDrawable(R.drawable.foodndrinks_bg_h));
			footerFoodDrinkLayout.setBackgroundDrawable(resources.getDrawable(R.drawable.bottomnavigation_bg_h));
		}
		else
		{
			StadiumVisionMain.m_cObjCurrentClass = getClass();
			btnFooterMap.setBackgroundDrawable(resources.getDrawable(R.drawable.map_bg_h));
			footerMapLayout.setBackgroundDrawable(resources.getDrawable(R.drawable.bottomnavigation_bg_h));
		}
		
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		
		registerReceiver();
		
		// m_cComingFromScreen is set by onClick and the back key before leaving for another
		// screen. If it is set, it is cleared and the list reloads. Otherwise SplashScreen runs
		// first with request code 0, and onActivityResult reloads only on RESULT_OK.
		if(StadiumVisionMain.m_cComingFromScreen != null)
		{
			StadiumVisionMain.m_cComingFromScreen = null;
			callOnStart();
		}else{
			SplashScreen.isCallFromApplication = true;
			Intent lObjIntent = new Intent(this,SplashScreen.class);
			startActivityForResult(lObjIntent,  0);
		}
		
		// Both tabs are set here, one highlighted and one plain, so a highlight left by an earlier
		// resume is cleared.
		if(Utility.getUtilBean().getIsFromFoodDrink())
		{
			btnFooterFoodDrink.setBackgroundDrawable(resources.getDrawable(R.drawable.foodndrinks_bg_h));
			footerFoodDrinkLayout.setBackgroundDrawable(resources.getDrawable(R.drawable.bottomnavigation_bg_h));
	
			btnFooterMap.setBackgroundDrawable(resources.getDrawable(R.drawable.map_bg));
			footerMapLayout.setBackgroundDrawable(resources.getDrawable(R.drawable.bottomnavigation_bg));
		}
		else
		{
			StadiumVisionMain.m_cObjCurrentClass = MapsListScreen.class;
			btnFooterMap.setBackgroundDrawable(resources.getDrawable(R.drawable.map_bg_h));
			footerMapLayout.setBackgroundDrawable(resources.getDrawable(R.drawable.bottomnavigation_bg_h));
	
			btnFooterFoodDrink.setBackgroundDrawable(resources.getDrawable(R.drawable.foodndrinks_bg));
			footerFoodDrinkLayout.setBackgroundDrawable(resources.getDrawable(R.drawable.bottomnavigation_bg));
		}
		
	}
	
	/*
	 * call the necessary refresh code  
	 * finder
	 */
	private void callOnStart()
	{
		// Example: after onCreate the counter is 0, so the first call raises it to 1 and returns.
		// Every later call rebinds the shared alert handler to this activity and rechecks network
		// and feed.
		if(isOnCreateExecuted == 0)
		{
			isOnCreateExecuted++;
			System.out.println("GOES HERE MAP LIST " + isOnCreateExecuted);
			
		}else
		{
			utility = Utility.getInstance();
			alertHandler = utility.getAlertHandler();
			alertHandler.setObjParent(this);
			SplashScreen.setActivityList(this);
			if( false == hasNetworkService() )
			{
				showDialog(NO_NETWORK_COVERAGE);
			}
			else
			{
				checkIfFeedAvailable();	
			}
			
			
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 0 with RESULT_OK reloads; a cancelled splash leaves the screen as it is.
		switch(requestCode)
		{
			case 0:
			{
				if(resultCode == RESULT_OK)
				{
					callOnStart();
				}
			}
		}
    }
	
	@Override
	public void onDestroy() {
		System.out.println("onDestroy MAP LIST *****************************");
		super.onDestroy();
		// Reset so the next instance's first callOnStart is skipped again.
		isOnCreateExecuted = 0;
		alertHandler.resetApplication();
	}
	
	@Override
	protected void onStop(){
	   super.onStop();
	   System.out.println("----------------------------------------- CALIING MAP LIST");
	   unRegisterReceiver();
	}

	private void initializeAll()
	{
		utility = Utility.getInstance();
		alertHandler = utility.getAlertHandler();
		alertHandler.setObjParent(this);
		SplashScreen.setActivityList(this);
		// The connectivity manager comes from the shared bean, not from getSystemService.
		m_cObjConnectivityMgr = (ConnectivityManager) Utility.getUtilBean().getMcObjConMgr();
		resources = getResources();
		inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);

		footerHomeLayout = (LinearLayout)findViewById(R.id.NV_HOME_LAYOUT);
		footerMapLayout = (LinearLayout)findViewById(R.id.NV_MAP_LAYOUT);
		footerFoodDrinkLayout = (LinearLayout)findViewById(R.id.NV_FOODNDRINK_LAYOUT);
		footerEventLayout = (LinearLayout)findViewById(R.id.NV_EVENTS_LAYOUT);
		footerWeatherLayout = (LinearLayout)findViewById(R.id.NV_WEATHER_LAYOUT);
		btnFooterHome = (Button)findViewById(R.id.NV_HOME);
		btnFooterMap = (Button)findViewById(R.id.NV_MAP);
		btnFooterFoodDrink = (Button)findViewById(R.id.NV_FOODNDRINK);
		btnFooterEvent = (Button)findViewById(R.id.NV_EVENTS);
		btnFooterWeather = (Button)findViewById(R.id.NV_WEATHER);
		
		// Both the buttons and their surrounding layouts get the click listener, and onClick
		// accepts either id, so a tap anywhere on a tab counts.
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
	}
	
	
	
	/*
	 * Check If Network Services Are Available
	 * 
	 * @param No Param
	 * 
	 * @return true : Keep going false : Explain to user and stop going
	 */
	private boolean hasNetworkService() 
	{
		boolean lRetVal = false;
		try 
		{
			// getActiveNetworkInfo returns null when no network is active; the exception that
			// follows is caught and the method returns false.
			NetworkInfo lObjNetInfo =  m_cObjConnectivityMgr.getActiveNetworkInfo();

			if(NetworkInfo.State.CONNECTED== lObjNetInfo.getState())
			{
				lRetVal = true;
			}
		} catch (Exception ex)
		{
			System.out.println("hasNetworkService " + ex.toString());
		}				
		return lRetVal;
	}
	
	private void checkIfFeedAvailable()
	{
		// Feeds already held: unless a dialog is open, the finder feed is refreshed with its own
		// progress message. If refreshDataFeed returns false, message 100 builds the list from the
		// feed on hand and enables the footer.
		if(Utility.getUtilBean().getMcObjDataHandler().getMcObjDataFeed() != null )
		{
			if(!SplashScreen.isDialogOpened){
				if(false == Utility.getUtilBean().getMcObjDataHandler().refreshDataFeed(this, this,
						"Downloading Map Detail. Please wait...",
						DataFeed.DATAFEED_UUID_FINDER , true)){
		                m_cObjUIHandler.sendEmptyMessage(100);
		                SplashScreen.isFooterEnable = true;
				}
			}
			
		}else
		{
			// No feeds yet: show the progress dialog and fetch the feed list from DATAFEEDS_URL;
			// the result comes back through TransactionCompleted. When started from the app this
			// waits until no dialog is open, but in-app navigation fetches regardless.
			if(SplashScreen.isCallFromApplication && !SplashScreen.isDialogOpened){
				customProgressDialog = new CustomProgressDialog();
				customProgressDialog.setUpDialog(this);
				if(!customProgressDialog.isProgressDialogShowing())
				{
					customProgressDialog.showDialog();
				}
	        
				Utility.getUtilBean().getMcObjDataHandler().getDataFeeds(this, 
					com.Cisco.StadiumVision.Library.Utilities.Transport.TransportMacros.DATAFEEDS_URL);
				
			}else if(!SplashScreen.isCallFromApplication){
				customProgressDialog = new CustomProgressDialog();
				customProgressDialog.setUpDialog(this);
				if(!customProgressDialog.isProgressDialogShowing())
				{
					customProgressDialog.showDialog();
				}
		        
				Utility.getUtilBean().getMcObjDataHandler().getDataFeeds(this, 
					com.Cisco.StadiumVision.Library.Utilities.Transport.TransportMacros.DATAFEEDS_URL);
			}
		}
	}
	
	private void getDataFeed()
	{
		 // May yield null; setupScreen handles that case.
		 m_cObjFinderDataFeed  = utility.getDataFeed(DataFeed.DATAFEED_UUID_FINDER);
		  
	}
	
	private void setupScreen()
	{
		lObjParentView = (LinearLayout)findViewById(R.id.Layout_News_Inflate);
		
		// Old rows are cleared first, so repeated rebuilds do not stack duplicates.
		lObjParentView.removeAllViews();

		if( m_cObjFinderDataFeed != null && m_cObjFinderDataFeed.getIsEnabled())
		{
			((TextView)findViewById(R.id.ID_Title_Message)).setText(m_cObjFinderDataFeed.getTitlePtr());
		
			for(int i = 0 ; i < m_cObjFinderDataFeed.getDataCount();i++)
			{
				View lObjView ;
				DataItem lObjFinderListDataItem = (DataItem)m_cObjFinderDataFeed.getDataAt(i);
				
				// Item enablement is a string; "1" gives a clickable arrow row tagged with feed
				// index i. Example: with three items and the second disabled, the arrow rows carry
				// tags 0 and 2, and the middle row has no arrow or listener.
				if(lObjFinderListDataItem.getIsEnabled().equalsIgnoreCase("1"))
				{
					lObjView = inflater.inflate(R.layout.customrowarrow, null);
					lObjView.findViewById(R.id.ID_Menu_Custom_Arrow).setTag(new Integer(i));	
					lObjView.findViewById(R.id.ID_Menu_Custom_Arrow).setOnClickListener(this);
					lObjView.findViewById(R.id.ID_Menu_Custom_Arrow).setOnFocusChangeListener(this);
					((TextView)lObjView.findViewById(R.id.ID_Title_Name)).setText(lObjFinderListDataItem.getNamePtr());
				}
				else
				{
					lObjView = inflater.inflate(R.layout.customrownoarrow, null);
					((TextView)lObjView.findViewById(R.id.ID_Title_Name)).setText(lObjFinderListDataItem.getNamePtr());
				}
				lObjParentView.addView(lObjView);
			}
		}else{
			// A missing or disabled feed shows the map-section error; its OK button enables the
			// footer again.
			showDialog(SHOW_NULL_DIALOG);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.Cisco.StadiumVision.DataHandler.TransactionListner#TransactionCompleted(int, boolean)
	 */
	public void TransactionCompleted(int pRequestType, boolean pIsSuccess) 
	{	
		
                // UI work is handed to m_cObjUIHandler, so the rebuild runs on the handler's
                // looper thread, the one that built the activity.
                if(TransportMacros.REQUEST_TYPE_GET_FINDER_INFO == pRequestType)
                {
                    Message lObjMsg = m_cObjUIHandler.obtainMessage(pRequestType);				
                    m_cObjUIHandler.sendMessage(lObjMsg);
                    System.out.println("----=====TransportMacros.REQUEST_TYPE_GET_FINDER_INFO======"+pRequestType);
                }

                // Once the transport manager has no pending requests, message 12 dismisses the
                // progress dialog. Then the post result error is shown if there is one, otherwise
                // the server-connect error for NO_REFRESH_REQUIRED.
                if(0 == Utility.getUtilBean().getMcObjDataHandler().m_cObjTransportManager.getRequestCount())
                {
                    {
	                    Message lObjMsg = m_cObjUIHandler.obtainMessage(12);
	                    m_cObjUIHandler.sendMessage(lObjMsg);
                    }
                    	
                    if(Utility.getUtilBean().getMcObjDataHandler().getPostResult() != null)
                    {
                        String lErrorMsg = Utility.getUtilBean().getMcObjDataHandler().getPostResult();
                        displayError(this,lErrorMsg);
                    }
                    else if(pRequestType == TransportMacros.NO_REFRESH_REQUIRED) 
                    {
                        {
                        String lErrorMsg = resources.getString(R.string.ERR_SERVER_CONNECT_FAILED) ;
                        displayError(this,lErrorMsg);
                        }
                    }
                }
                        
	}
	
	/**
	 * Routes errors through the shared alert handler, which setObjParent has bound to this
	 * activity.
	 */
	public void displayError(Context pOwner, String pErr)
	{
		alertHandler.alert(pOwner,pErr);
	}
	
	@Override
	protected Dialog onCreateDialog(int pID) 
	{
		// The flag makes checkIfFeedAvailable skip refreshes while a dialog is up; each OK button
		// clears it and enables the footer.
		SplashScreen.isDialogOpened = true;
		Dialog lObjDialog = null;
		switch (pID) 
		{
			case NO_NETWORK_COVERAGE:
				{
						AlertDialog.Builder builder = new AlertDialog.Builder(this);
						builder.setTitle(resources.getString(R.string.app_name));
						builder.setMessage(resources.getString(R.string.ERR_SERVER_CONNECT_FAILED));
						builder.setPositiveButton( UIMacros.MENU_OK(),
							     new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
									  dialog.cancel();
									  SplashScreen.isFooterEnable = true;
									  SplashScreen.isDialogOpened = false;
							    }
							});
						lObjDialog = builder.create();
				}break;	
			case SHOW_NULL_DIALOG:
			{
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("Message");
					builder.setMessage(resources.getString(R.string.ERR_MAP_SECTION));
					builder.setPositiveButton( "OK",
						     new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
								  dialog.cancel();
								  SplashScreen.isFooterEnable = true;
								  SplashScreen.isDialogOpened = false;
						    }
						});
					lObjDialog = builder.create();
			}break;
			default:
			{
				// Any other id is built by the shared alert handler.
				lObjDialog = alertHandler.getDialog(pID);
			}
		}
		return lObjDialog;
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) 
	{
		super.onPrepareDialog(id, dialog);
		// showDialog calls onCreateDialog only once per id but onPrepareDialog on every show, so
		// the flag is set again when a cached dialog reappears.
		SplashScreen.isDialogOpened = true;
	}
	
	public void onClick(View pObjView)
	{
		// Recording this screen makes the next onResume reload directly instead of launching
		// SplashScreen; clearing isDialogOpened lets that reload refresh the feed.
		StadiumVisionMain.m_cComingFromScreen =  this;
		SplashScreen.isCallFromApplication = false;
		SplashScreen.isDialogOpened = false;
		int viewId = pObjView.getId();
		if(R.id.ID_Menu_Custom_Arrow ==  pObjView.getId())
		{
			// The tag is the feed index set in setupScreen, not the row position among enabled
			// rows.
			int lPosition = (Integer)pObjView.getTag();
			Utility.getUtilBean().setMapIndexClicked(lPosition);
			Intent lObjIntent = new Intent();
			// setFlags replaces all flags and addFlags adds to them, so NO_HISTORY must be set
			// before REORDER_TO_FRONT is added or it would be lost.
			if(Utility.getUtilBean().getIsFromFoodDrink())
			{
				lObjIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			}
			lObjIntent.setClass(this, MapScreen.class);
			lObjIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(lObjIntent);
			
		}
		else if(viewId == R.id.NV_HOME ||
				viewId == R.id.NV_HOME_LAYOUT ||
				viewId == R.id.NV_FOODNDRINK ||
				viewId == R.id.NV_FOODNDRINK_LAYOUT ||
				viewId == R.id.NV_EVENTS ||
				viewId == R.id.NV_EVENTS_LAYOUT ||
				viewId == R.id.NV_WEATHER ||
				viewId == R.id.NV_WEATHER_LAYOUT){
			System.out.println("MAP : "+SplashScreen.isFooterEnable);
			// Footer taps are ignored until isFooterEnable is set by a finished load or a
			// dismissed dialog. The map tab ids are not in the list above, so tapping the map tab
			// does nothing.
			if(SplashScreen.isFooterEnable){
				SplashScreen.displayScreen(viewId, this);
			}
			
		}
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Menu and search keys are consumed and do nothing.
		if (keyCode == KeyEvent.KEYCODE_MENU)
		{
			result = true;
		} 
		else if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			// From food and drink, back returns to MapScreen and finishes this screen. Otherwise
			// the whole task moves to the background and this activity stays alive.
			if(Utility.getUtilBean().getIsFromFoodDrink())
			{
				StadiumVisionMain.m_cComingFromScreen =  this;
				Intent lObjIntent = new Intent(this,MapScreen.class);
				lObjIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(lObjIntent);
				finish();
			}else
			{
				moveTaskToBack(true);
			}
			result = true;
		} 
		else if (keyCode == KeyEvent.KEYCODE_SEARCH) 
		{
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	
	/*
	 * Handler class to handle the completion of the transaction
	 * (100: feed already present, 12: dismiss the progress dialog)
	 */
	private final Handler m_cObjUIHandler = new Handler()
	{
		@Override
		public void handleMessage(Message pObjMsg)
		{
		   // A finished finder request and message 100 both reload the feed, rebuild the rows and
		   // enable the footer.
		   if(TransportMacros.REQUEST_TYPE_GET_FINDER_INFO == pObjMsg.what)
		   {
			   getDataFeed();
			   setupScreen();
			   SplashScreen.isFooterEnable = true;
			   
		   }else if(100 == pObjMsg.what)
		   {
			   getDataFeed();
			   setupScreen();
			   SplashScreen.isFooterEnable = true;
			   
		   }else if(12 == pObjMsg.what)
		   {
			   // Null when no download was started, as on the refresh path.
			   if(customProgressDialog != null)
			   {
				   customProgressDialog.killDialog();
				   customProgressDialog.dismissDialog();
			   }
			   
		   }
		   else
		   {
		      super.handleMessage(pObjMsg);
		   }
	   }
   };
   
   
   private void registerReceiver()
	{
		// The receiver is registered in onResume and removed in onStop. A new one is made on each
		// resume, after the one of a resume without a stop is removed.
		unRegisterReceiver();
		// Listens for screen on and off while the activity is between resume and stop.
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		mReceiver = new SleepModeReceiver();
		registerReceiver(mReceiver, filter); 
	}
	
	private void unRegisterReceiver(){
	
		// Unregistering a receiver that is not registered throws IllegalArgumentException, so the
		// field is cleared after a successful unregister.
		if(mReceiver !=null){
			unregisterReceiver(mReceiver);
			mReceiver = null;
		}
	}

}
