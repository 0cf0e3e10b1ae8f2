/*
 * Runs the home screen: it shows the next event with a live countdown, a news list and a rotating
 * set of advertisement images, and sends footer taps to the other screens. On the first load it
 * makes a DataHandler, stores it in the UtilBean and asks for the feed list. Later loads post
 * messages to m_cObjUIHandler instead. Each TransactionCompleted callback becomes a handler
 * message, and the handler draws one feed while it starts the next refresh, in the order schedule,
 * news, advertise. A CountDownTimer made in handleGameSchedules updates the day, hour, minute and
 * second fields and broadcasts a vibrate intent near the start. Static flags on this class and on
 * SplashScreen carry state between starts and screens.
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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.Cisco.StadiumVision.DataHandler.DataHandler;
import com.Cisco.StadiumVision.DataHandler.TransactionListner;
import com.Cisco.StadiumVision.DataHandler.TransportMacros;
import com.Cisco.StadiumVision.DataStructures.Macros;
import com.Cisco.StadiumVision.DataStructures.base.DataFeed;
import com.Cisco.StadiumVision.DataStructures.base.DataFeeds;
import com.Cisco.StadiumVision.DataStructures.base.DataItem;
import com.Cisco.StadiumVision.DataStructures.dataitems.NewsDataItem;
import com.Cisco.StadiumVision.DataStructures.dataitems.ScheduleDataItem;
import com.Cisco.StadiumVision.Library.Utilities.FileHandler;
import com.Cisco.StadiumVision.Library.Utilities.UIControls.AlertHandler;
import com.Cisco.StadiumVision.Library.Utilities.UIControls.CustomProgressDialog;
import com.Cisco.StadiumVision.Library.Utilities.UIControls.SleepModeReceiver;
import com.Cisco.StadiumVision.Library.Utilities.UIControls.UIMacros;
import com.Cisco.StadiumVision.Library.Utilities.Utility;
import com.Cisco.StadiumVision.R;
import com.Cisco.StadiumVision.SplashScreen;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/*
 * The Class StadiumVisionMain is the home screen of the application.
 * It displays the next event schedule with its countdown, the news feed and
 * the spotlight advertisements, and handles the footer navigation.
 */
public class StadiumVisionMain extends Activity implements TransactionListner,View.OnClickListener,View.OnFocusChangeListener
{

	/**
	 * Because this flag is static, a value set by one instance of this screen is still seen by any
	 * later instance.
	 */
	private static boolean 				isFromCheckFeed = false	;//Set when the feeds are refreshed, so that News and Advertise
																//feeds are refreshed after the Schedule feed
	private static int					isOnCreateExecuted =0;		//Counts the start-ups; the first start after loading
																//skips the refresh of the feeds.
	public  static int					SCREEN_ID 	= 0;
	/**
	 * onStart reads this: non-null means the user is coming back from another screen, so
	 * callOnStart runs directly instead of launching SplashScreen. onStart then clears it.
	 */
	public  static Activity 			m_cComingFromScreen = null; //Set when this screen moves to another Activity.
	/**
	 * onStart sets this to this Activity's runtime class on every start.
	 */
	public  static Class				m_cObjCurrentClass  = null;	 
	public  int		  				    m_cAdImgIndex;				//The index of the AdImages
	public  int							m_cControlIndex;			//The index of the controls	
	
	/**
	 * Dialog id that onCreateDialog builds itself; every other id is passed on to the
	 * AlertHandler.
	 */
	private final  int 					NO_NETWORK_COVERAGE = 1000;	//Constant for Alert messages
	/**
	 * convertEventTime output is compared to this without regard to case; a match means the feed
	 * gave no real start time.
	 */
	private final  String 				TBA_TIME 			= "12:00 AM"; //Event time shown as TBA
	/**
	 * Stored in time when the start time is unknown. The timer callbacks compare time against it
	 * to choose the "?" countdown and to skip the game-on background.
	 */
	private final  String 				TBA	 				= "TBA"; //Constant for message
	/**
	 * Taken from the Utility singleton and pointed at this Activity in initializGlobalObject and
	 * in callOnStart.
	 */
	private  AlertHandler        		m_cObjAlertHandler 		 ;//Object for AlertHandler to handle the Alert messages.
	/**
	 * Assigned in callOnStart from the manager that initializGlobalObject stored in the UtilBean;
	 * hasNetworkService reads it.
	 */
	private  ConnectivityManager 		m_cObjConnectivityMgr	 ;//Object used to check the network state
	private  Utility 					utility 				 ;//The Object handles the utility methods like
																//feeds, resource ids and date conversions.
	private  Bitmap 					lObjImage				 ;//Decoded logo images of the schedule.
	private  LinearLayout 				footerHomeLayout		 ;//Object which holds the Footer in Main Screen
	private  LinearLayout 				footerMapLayout  		 ;//Object which navigate to Map Screen
	private  LinearLayout 				footerFoodDrinkLayout	 ;//Object which navigate to Food and Drink Screen
	private  LinearLayout 				footerEventLayout	 	 ;//Object which navigate to Events and News Screen
	private  LinearLayout 				footerWeatherLayout	 	 ;//Object which navigate to Weather Screen
	private  Button						btnFooterHome			 ;//Object Button which handles the Click Events of Footer
	private  Button						btnFooterMap			 ;//Object Button used for Footer Btn in Map Screen
	private  Button						btnFooterFoodDrink		 ;//Object Button used for Footer Btn in Food and Drink Screen
	private  Button						btnFooterEvent			 ;//Object Button used for Footer Btn in Event Screen
	private  Button						btnFooterWeather		 ;//Object Button used for Footer Btn in Weather Screen
	private  DataFeeds					dataFeeds				 ;//Object Reference for DataFeeds
	private  DataHandler				dataHandler		 		 ;//Object Reference for DataHandler
	/**
	 * A new dialog is made on every load, and handler message 12 closes whichever one is current.
	 */
	private  CustomProgressDialog		customProgressDialog	 ;//Object Reference for CustomProgressBar
	/**
	 * Reused for every message this screen posts to m_cObjUIHandler.
	 */
	private  Message					lObjMsg				     ;//Object for handling Messages
	private  LayoutInflater 			inflater				 ;//Inflating the Layout XML from XML.
	private  Resources 					resources	 			 ;//Accessing the Resource Files
	private  BitmapFactory.Options 		options					 ;//Object to deal with the Bitmap format data.
	private  BroadcastReceiver 			mReceiver				 ;//Receiver for Sleep Mode
	/**
	 * At most one timer is live. handleGameSchedules and callOnStart cancel the old one before
	 * they drop it, so two timers never write the same fields.
	 */
	private  CountDownTimer 			m_cCountDownTimer		 ;//Timer for the next event countdown
	/**
	 * Read once in onCreate. Logo, event and news widths are fractions of it.
	 */
	private  int 						screenWidth				 ;//The Screen Width value.
	/**
	 * displayScheduleControls sets this. The timer callbacks read it later, so the schedule must
	 * be drawn before a timer starts.
	 */
	private	 String						time					 ;//Time variable used to store the time as String
	/**
	 * Assigned in initializeViewObject and written on every timer tick.
	 */
	private TextView txtDayLeft, txtHourLeft, txtMinuteLeft, txtSecondLeft;       //Countdown fields
	/**
	 * displayNewsFeedControls scrolls it back to the top each time the list is rebuilt.
	 */
	private  ScrollView					newsShowScrollView	;
	
	/* Applications Main Handler for handling these transaction data and update in UI.
	 * The Main UI thread receives the messages and process the next step according to the 
	 * Request Type messages.
	 */
	private final Handler m_cObjUIHandler = new Handler()
	{
		// Messages are handled one by one on the thread that made this Handler, so feed drawing
		// never overlaps with other drawing.
		@SuppressWarnings("static-access")
		public void handleMessage(Message pObjMsg)
        {
			 // A finished news feed starts the advertise refresh, if this is a refresh cycle, and
			 // then draws the news rows.
			 if(TransportMacros.REQUEST_TYPE_GET_NEWSFEED_INFO == pObjMsg.what)
			 {
				getAdvertiseFeed();
				displayNewsFeedControls();
			 }
			 else if(TransportMacros.REQUEST_TYPE_GET_SCHEDULE_INFO == pObjMsg.what)
			 {
				// A finished schedule feed starts the news refresh first. Drawing the schedule
				// before the countdown sets time, which the countdown timer's callbacks read.
				getNewsFeed();
				displayScheduleControls();
				displayCountDownControls();
			 }
			 else if(TransportMacros.REQUEST_TYPE_GET_ADVERTISE_INFO == pObjMsg.what)
			 {
				// Advertise is the last link of the chain, so footer navigation is turned on here.
				displayAdvertiseControls();
				SplashScreen.isFooterEnable = true;
		     }
			 else if(10 == pObjMsg.what)
			 {
				 System.out.println("=== in m in handleGameSchedules handler==");
			 }
			 else if(11 == pObjMsg.what)
			 {
				// Message 11 is posted by displayAdvertiseControls, so the image flipper is built
				// on a later pass through the queue.
				AdImgTimer();
			 }
			 else if(12 == pObjMsg.what){
				 // Message 12 comes from TransactionCompleted once no requests are pending. It
				 // closes the progress dialog if one was made.
				 if(customProgressDialog!=null)
				 {
						customProgressDialog.killDialog();
						customProgressDialog.dismissDialog();
				 }
			 }
			 else
			 {
				// Any other code goes to the base Handler.
				super.handleMessage(pObjMsg);
	  		 }
		}
		
	};
	
	/**
	 * Filled in by displayScheduleControls and sent as extras by raiseNotification. They stay
	 * empty until a schedule item has been drawn.
	 */
	private String teamOneName = "";
	private String teamTwoName = "";
	/* Sets up the working folder and the views and starts loading the data feeds.
	 * Some Data's are stored to UtilBean in order to access these Data's in all over the 
	 * Application by creating Singleton Utility Methods.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
    {
    	// Views, the folder and the feeds are set up on every create, including a restore from
    	// saved state.
    	super.onCreate(savedInstanceState);
    	// Views, folder and feeds are set up on every create, a restore from saved state included.
	        setContentView(R.layout.homemain);
  			// Stored in a static field so that other classes can read resources without holding
  			// this Activity.
  			UIMacros.RESOURCE_BUNDLE 		=  getResources();
  			resources						=  getResources();
   		 	inflater 						=  (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        	// The folder lies in this app's private files area. A "/" is added when missing, so
        	// other code can add a file name straight on, e.g. ".../SmartStadium" becomes
        	// ".../SmartStadium/".
        	Macros.WORKING_FOLDER 			=  getFileStreamPath("SmartStadium").getAbsolutePath();
        	FileHandler.CreateFolder(Macros.WORKING_FOLDER);
        	if(Macros.WORKING_FOLDER.endsWith("/") == false)
        	{
        		Macros.WORKING_FOLDER 		+= "/";
        	}
        	
        	utility = Utility.getInstance();
	
				// Adds this Activity to the list that SplashScreen keeps.
				SplashScreen.setActivityList(this);
	
			
				DisplayMetrics lObjDisplayMatrics     		= new DisplayMetrics() ;
				getWindowManager().getDefaultDisplay().getMetrics(lObjDisplayMatrics);
				screenWidth = lObjDisplayMatrics.widthPixels;
				
				utility.clearHeapMemory();
         		
				// A sample size of 1 decodes every logo and event image at full resolution.
				options = new BitmapFactory.Options();
	    		options.inSampleSize = 1;
    		
				// The views must be looked up first, since the footer button and layout are used
				// right after displayHomeProgress.
				initializeViewObject(); 
				displayHomeProgress();
		
				// Marks Home as the selected footer tab.
				btnFooterHome.setBackgroundDrawable(resources.getDrawable(R.drawable.home_bg_h));
	        	footerHomeLayout.setBackgroundDrawable(resources.getDrawable(R.drawable.bottomnavigation_bg_h));
	   }
	 
	 @Override
	protected void onStart() {
		// Each start registers a fresh sleep-mode receiver, and onStop removes it.
		super.onStart();
		
		registerReceiver();
		// Coming back from a screen this one opened skips the splash. Every other start shows
		// SplashScreen first and continues in onActivityResult.
		if(m_cComingFromScreen != null)
		{
			m_cComingFromScreen = null;
			callOnStart();			
		}
		else
		{
        	// Tells SplashScreen and checkIfFeedAvailable that this start came from inside the
        	// app. onClick clears it again before navigating.
        	SplashScreen.isCallFromApplication = true;
        	Intent lObjIntent			= new Intent(this,SplashScreen.class);
        	startActivityForResult(lObjIntent, 0);
		}
		
		m_cObjCurrentClass 	= getClass();
	}
	
	/**
	 * Works only after a full load has finished (the flag set in TransactionCompleted). The first
	 * call after that load only moves the counter, because the display is already current. Later
	 * calls stop the timer, point the alert handler at this Activity again, and then either show
	 * the no-network dialog or refresh the feeds.
	 */
	private void callOnStart(){
		if(Utility.getUtilBean().getIsGetDataFeedsCalled())
		{
			if(isOnCreateExecuted==0)
			{
				isOnCreateExecuted++;
				System.out.println("GOES HERE MAIN "+isOnCreateExecuted);
			}
			else
			{
				// Cancelled here so the old countdown stops even when no new event leads to a new
				// timer.
				if(m_cCountDownTimer != null)
				{
					m_cCountDownTimer.cancel();
					m_cCountDownTimer = null;
				}
				
				utility = Utility.getInstance();
				m_cObjAlertHandler 	= utility.getAlertHandler();
				m_cObjAlertHandler.setObjParent(StadiumVisionMain.this);
				SplashScreen.setActivityList(StadiumVisionMain.this);
				
				// This is the connectivity service that initializGlobalObject stored as an Object.
				m_cObjConnectivityMgr = (ConnectivityManager)Utility.getUtilBean().getMcObjConMgr();
				if(!hasNetworkService())
				{
					// The countdown is redrawn from the cached feeds so the timer keeps running
					// while the dialog is shown.
					displayCountDownControls();
					showDialog(NO_NETWORK_COVERAGE);
				}
				else
				{
					checkIfFeedAvailable();
				}
			}
		}
	}
	
	/**
	 * Returns true only when the active network's state is CONNECTED. An exception, for example
	 * when no active network info is returned and getState is called on null, is caught and gives
	 * false.
	 */
	private boolean hasNetworkService()
	{
		boolean lRetVal 				= false ;
		try 
		{
			NetworkInfo lObjNetInfo = m_cObjConnectivityMgr.getActiveNetworkInfo();
			if(NetworkInfo.State.CONNECTED == lObjNetInfo.getState())
				lRetVal = true;
		} 
		catch (Exception ex) 
		{
			System.out.println("hasNetworkService " + ex.toString());
		}
		return lRetVal;
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
            super.onActivityResult(requestCode, resultCode, data);
            // Request code 0 is the SplashScreen launch in onStart. Only RESULT_OK carries on to
            // callOnStart; any other result leaves the screen as it is.
            switch (requestCode)
            {
               case 0:
                    if (resultCode == Activity.RESULT_OK)
                    {
                    	 callOnStart();
                    }
                      break;

              default:
                break;
            }
    }
	
	@Override
	protected void onStop() {
		super.onStop();
		System.out.println("----------------------------------------- CALIING MAIN");
		// Matches the registration in onStart, so the screen on/off receiver is active only while
		// this screen is started.
		unRegisterReceiver();
	}

	/**
	 * When the DataHandler already holds the feed list and no dialog is open, it refreshes the
	 * schedule feed, which starts the schedule, news and advertise chain. Without a feed list it
	 * downloads the list again behind a progress dialog. That download is skipped only when the
	 * start came from inside the app while a dialog is open.
	 */
	private void checkIfFeedAvailable()
	{
		if(dataHandler.getMcObjDataFeed()!=null)
		{
			System.out.println("IS DIALOG OPENED : "+SplashScreen.isDialogOpened);
			if(!SplashScreen.isDialogOpened)
			{
				// With this set, the handler's schedule and news messages start the next refresh,
				// not just the drawing.
				isFromCheckFeed = true;//News and Advertise feeds are refreshed after the Schedule feed
				
	   			boolean lIsNetworkCallInitiated    				= Utility.getUtilBean().getMcObjDataHandler().refreshDataFeed(
	   					StadiumVisionMain.this,StadiumVisionMain.this, "Downloading Schedules...",DataFeed.DATAFEED_UUID_SCHEDULE, true);
	   			
	   			// False means no network call was started. The schedule message is posted directly
	   			// so the chain still goes on from the cached data.
	   			if(!lIsNetworkCallInitiated)
	   			{
	   				 m_cObjUIHandler.sendEmptyMessage(TransportMacros.REQUEST_TYPE_GET_SCHEDULE_INFO);
	   				 SplashScreen.isFooterEnable = true;
	   			}		        
			}
		}
		else
		{
			if(SplashScreen.isCallFromApplication && !SplashScreen.isDialogOpened)
			{
				customProgressDialog = new CustomProgressDialog();
				customProgressDialog.setUpDialog(StadiumVisionMain.this); 
				if(!customProgressDialog.isProgressDialogShowing())
				{
					customProgressDialog.showDialog();
				}
				// Cleared so the messages from this download only draw their feeds and start no
				// more refreshes.
				isFromCheckFeed = false;
				dataHandler.getDataFeeds(StadiumVisionMain.this, com.Cisco.StadiumVision.Library.Utilities.Transport.TransportMacros.DATAFEEDS_URL);
			}
			else if(!SplashScreen.isCallFromApplication)
			{
				customProgressDialog = new CustomProgressDialog();
				customProgressDialog.setUpDialog(StadiumVisionMain.this); 
				if(!customProgressDialog.isProgressDialogShowing())
				{
					customProgressDialog.showDialog();
				}
				isFromCheckFeed = false;
				dataHandler.getDataFeeds(StadiumVisionMain.this, com.Cisco.StadiumVision.Library.Utilities.Transport.TransportMacros.DATAFEEDS_URL);
			}
		}
	}
	
	/*
	 * Shows the Progress Dialog and loads the data feeds when they are not loaded yet,
	 * otherwise displays the News, Schedule and Advertise controls.
	 */
	private void displayHomeProgress()
	{
		// A load that has not finished yet shows the progress dialog and starts the download.
		// Otherwise it reuses the stored DataHandler and posts the three feed messages, which the
		// handler runs in the order news, schedule, advertise. If isFromCheckFeed is still true,
		// the news and schedule messages also start the advertise and news refreshes.
		if(!Utility.getUtilBean().getIsGetDataFeedsCalled())
		{
			customProgressDialog = new CustomProgressDialog();
			customProgressDialog.setUpDialog(StadiumVisionMain.this); 
			if(!customProgressDialog.isProgressDialogShowing())
			{
				customProgressDialog.showDialog();
			}
			initializGlobalObject();
			
		}
		else
	 	{
	 		// the feeds' DataHandler, created by the instance that loaded them, refreshes here too
	 		dataHandler = Utility.getUtilBean().getMcObjDataHandler();
	 		// The messages are queued, so drawing happens after the current call returns, e.g.
	 		// after onCreate.
	 		lObjMsg = m_cObjUIHandler.obtainMessage(TransportMacros.REQUEST_TYPE_GET_NEWSFEED_INFO);
		    m_cObjUIHandler.sendMessage(lObjMsg);
		    
		    lObjMsg = m_cObjUIHandler.obtainMessage(TransportMacros.REQUEST_TYPE_GET_SCHEDULE_INFO);
		    m_cObjUIHandler.sendMessage(lObjMsg);
		    
		    lObjMsg = m_cObjUIHandler.obtainMessage(TransportMacros.REQUEST_TYPE_GET_ADVERTISE_INFO);
		    m_cObjUIHandler.sendMessage(lObjMsg);
		    
		    SplashScreen.isFooterEnable = true;
	 	}
	 }
	
	
	/*
	 * Creates the global objects, stores them in the UtilBean and requests the data feeds.
	 */
	private void initializGlobalObject(){
		
	  	// Kept as a plain Object in the UtilBean and cast back to ConnectivityManager in
	  	// callOnStart.
	  	Object m_cObjConMgr 	=  getSystemService(Context.CONNECTIVITY_SERVICE);
	  	
		utility = Utility.getInstance();
		m_cObjAlertHandler 		= utility.getAlertHandler();
		m_cObjAlertHandler.setObjParent(StadiumVisionMain.this);
		
		// These new DataFeeds and DataHandler objects are shared with the rest of the app through
		// the UtilBean.
		dataFeeds	    = new  DataFeeds();
		dataHandler	    = new  DataHandler();
		
		Utility.getUtilBean().setMcObjConMgr(m_cObjConMgr);
  		Utility.getUtilBean().setMcObjDataFeeds(dataFeeds);
  		
		isFromCheckFeed    = false;
		// TransactionCompleted and the refresh calls read this DataHandler back from the UtilBean,
		// so it is stored before the first download can report.
		Utility.getUtilBean().setMcObjDataHandler(dataHandler);
		// This Activity, which implements TransactionListner, is passed with the feed-list
		// address; its TransactionCompleted later receives the request results.
		dataHandler.getDataFeeds(this, com.Cisco.StadiumVision.Library.Utilities.Transport.TransportMacros.DATAFEEDS_URL);
	}
	
	/*
	 * Initializing the view objects of the page
	 */
	 private void initializeViewObject()
    {	
    	 ((TextView) findViewById(R.id.ID_Title_Message)).setText("Home");
    	// Widgets are looked up once here and reused by every later redraw.
    	newsShowScrollView = (ScrollView)findViewById(R.id.ID_NEWS_SCROLL);
    	
    	footerHomeLayout		   = (LinearLayout) findViewById(R.id.NV_HOME_LAYOUT);
		footerMapLayout		   	   = (LinearLayout) findViewById(R.id.NV_MAP_LAYOUT);
		footerFoodDrinkLayout 	   = (LinearLayout) findViewById(R.id.NV_FOODNDRINK_LAYOUT);
		footerEventLayout 		   = (LinearLayout) findViewById(R.id.NV_EVENTS_LAYOUT);
		footerWeatherLayout		   = (LinearLayout) findViewById(R.id.NV_WEATHER_LAYOUT);	
		
		btnFooterHome			   = (Button) findViewById(R.id.NV_HOME);
		btnFooterMap			   = (Button) findViewById(R.id.NV_MAP);
		btnFooterFoodDrink 		   = (Button) findViewById(R.id.NV_FOODNDRINK);
		btnFooterEvent 			   = (Button) findViewById(R.id.NV_EVENTS);
		btnFooterWeather  		   = (Button) findViewById(R.id.NV_WEATHER);	
		 	
		// Each footer button and the layout around it share this listener, so a tap on either goes
		// to the same screen. The Home ids are not in onClick's list, so tapping Home does
		// nothing.
		btnFooterHome.setOnClickListener(this);
		btnFooterMap.setOnClickListener(this);
		btnFooterFoodDrink.setOnClickListener(this);
		btnFooterEvent.setOnClickListener(this);
		btnFooterWeather.setOnClickListener(this);
		
		// onFocusChange is empty, so these registrations have no visible effect.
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
		
		// These four fields are the countdown that StartCountdownTimer and
		// startUnknownCountdownTimer write.
		txtDayLeft = (TextView)findViewById(R.id.ID_DAY_LEFT);
		txtHourLeft = (TextView)findViewById(R.id.ID_HOUR_LEFT);
		txtMinuteLeft = (TextView)findViewById(R.id.ID_MINUTE_LEFT);
		txtSecondLeft = (TextView)findViewById(R.id.ID_SECOND_LEFT);
    }
	 
//   Reference for Alert Messages and Dialog
    @Override
    protected Dialog onCreateDialog(int pID)
    {
    	// Marks a dialog as open before building it. checkIfFeedAvailable skips refreshes while
    	// this is true, and the OK button and onClick clear it.
    	SplashScreen.isDialogOpened  = true;
    	Dialog lObjDialog = null;
    	switch (pID) 
    	{
		// Built once with the app name and the connection-failed text.
		case NO_NETWORK_COVERAGE:
			 AlertDialog.Builder builder = new AlertDialog.Builder(this);
			    builder.setTitle(resources.getString(R.string.app_name));
			    builder.setMessage(resources.getString(com.Cisco.StadiumVision.R.string.ERR_SERVER_CONNECT_FAILED));
		        builder.setPositiveButton(UIMacros.MENU_OK(), new DialogInterface.OnClickListener() 
		        {
		                public void onClick(DialogInterface dialog, int id)
		                {
	           				// Clearing both flags lets footer taps and the next feed refresh go
	           				// ahead again.
	           				dialog.cancel();
	           				SplashScreen.isFooterEnable = true;
	           				SplashScreen.isDialogOpened = false;
		                }
		        });
		        lObjDialog = builder.create();
			break;
			
		default:
			// Any other id is built by the AlertHandler.
			lObjDialog 	= m_cObjAlertHandler.getDialog(pID);
			break;
		}
        return lObjDialog;
    }
    //   Reference for Alert Messages handling
    @Override
    protected void onPrepareDialog(int id, Dialog dialog)
    {
    	super.onPrepareDialog(id, dialog);
    	System.out.println("DIALOG : RUNNING ");
    	// Managed dialogs are made once per id and prepared on each later show, so the open flag
    	// is set again here.
    	SplashScreen.isDialogOpened  = true;
    }
    /* 
     * Footer Image Handling and proceeds to other Screens by 
     * Updating the static Activity access since now the current
     * Activity is moving to other Activitys
     */
    public void onClick(View pObjView)
    {
    	 // Set on every click, before navigating, so that when this screen starts again onStart
    	 // calls callOnStart without the splash.
    	 m_cComingFromScreen      = StadiumVisionMain.this;
   	  	SplashScreen.isCallFromApplication = false;
       	SplashScreen.isDialogOpened   = false;
       	
       	int viewId = pObjView.getId();
        
        // News rows carry their list index as a tag, set in displayNewsFeedControls. The index
        // goes into the UtilBean for the detail screen.
        if(pObjView.getId() == R.id.Layout_Custom_News)
		{
        	// The tag is an Integer, so this cast unboxes it.
        	int lPosition = (Integer) pObjView.getTag();
        	Utility.getUtilBean().setNewsIndexClicked(lPosition);
        	
			Intent lObjIntent 	= new Intent();
			lObjIntent.setClass(StadiumVisionMain.this, NewsFeedDetailViewScreen.class);
			startActivity(lObjIntent);
		}
        else if(	 viewId == R.id.NV_FOODNDRINK  || 
        		     viewId == R.id.NV_FOODNDRINK_LAYOUT ||
        		     viewId == R.id.NV_MAP  ||
        		     viewId == R.id.NV_MAP_LAYOUT ||
        		     viewId == R.id.NV_EVENTS  ||
        		     viewId == R.id.NV_EVENTS_LAYOUT ||
        		     viewId == R.id.NV_WEATHER  ||
        		     viewId == R.id.NV_WEATHER_LAYOUT)
    	 {
    		System.out.println("MAIN : "+SplashScreen.isFooterEnable);
    		// Footer navigation is ignored until isFooterEnable has been set by finished loading,
    		// a direct post or the dialog's OK.
    		if(SplashScreen.isFooterEnable){
    			SplashScreen.displayScreen(viewId, this);
    		}
         }
    }
    /* Resets the start-up counter and the application state of the AlertHandler
     * when the Activity is destroyed.
     */
    @Override
    public void onDestroy()
    {
    	System.out.println("onDestroy MAIN *****************************");
    	super.onDestroy();
    	// Resets the static start counter so the next instance of this screen counts from zero.
    	isOnCreateExecuted = 0;
    	m_cObjAlertHandler.resetApplication();
    }
    
    /* Alert and option messages are displayed through the AlertHandler.
     */
    public 	void 	displayError(Context pOwner, String pErr)
    {
    	 	// The AlertHandler shows the message and owns the dialog.
    	 	m_cObjAlertHandler.alert(pOwner, pErr);
    }
     
    public 	boolean displayOptionMessage(Context pOwner, String pMsg)
    {
	    // Only an answer of -2 gives false; any other value from ask counts as a yes.
	    boolean lRetVal 			= true;
	    int lSelected				= m_cObjAlertHandler.ask(pOwner, pMsg);
	    if(lSelected == -2)
	    {
	    	lRetVal 				= false;
	    }
		return 	lRetVal;
	}
    
    public 	int	displayOptionMessage(Context pOwner, String pMsg, String pOptions[])
	{
	    // Returns the option index that the AlertHandler reports.
	    return m_cObjAlertHandler.displayOptions(pOwner, pMsg, pOptions);
	}
    
    /* 
     * Accessing the UtilBean to make the transaction with Server about the NewsFeed 
     * 
     */
    private void getNewsFeed()
    {
    	// Refreshes only during a refresh cycle. If no network call is started, the news message
    	// is posted directly so the chain still reaches the advertise step.
    	if(isFromCheckFeed)
    	{
			boolean lIsNetworkCallInitiated = Utility.getUtilBean().getMcObjDataHandler().refreshDataFeed(StadiumVisionMain.this, 
					StadiumVisionMain.this, "Downloading News Details...",
														DataFeed.DATAFEED_UUID_NEWSFEED, true);
			if(!lIsNetworkCallInitiated)
			{
				 m_cObjUIHandler.sendEmptyMessage(TransportMacros.REQUEST_TYPE_GET_NEWSFEED_INFO);
				 SplashScreen.isFooterEnable = true;
			}		                 			      
    	}
    }
    
    /* 
     * Accessing the UtilBean to make the transaction with Server about the Advertisement
     * 
     */
    private void getAdvertiseFeed()
    {
    	// Last refresh of the chain. A refresh that does not start posts the advertise message
    	// itself so the spotlight is still drawn.
    	if(isFromCheckFeed)
    	{
		    boolean lIsNetworkCallInitiated = Utility.getUtilBean().getMcObjDataHandler().refreshDataFeed(StadiumVisionMain.this,
		    		StadiumVisionMain.this,	"Downloading Advertise...",
							DataFeed.DATAFEED_UUID_ADVERTISEMENT, true);
	  		if(!lIsNetworkCallInitiated)
	  		{
	  			m_cObjUIHandler.sendEmptyMessage(TransportMacros.REQUEST_TYPE_GET_ADVERTISE_INFO);
	  			SplashScreen.isFooterEnable = true;
				}		           
    	}
    }

   /* TransactionCompleted are completed handled by the transaction class. 
    * Passing some essential messages in order to process the next step.
    * TRUE Transaction is Success and FALSE Failure  
    * 
    */
   @Override
public void TransactionCompleted(int pRequestType, boolean pIsSuccess)
{
		
		// Turns each callback into a handler message so drawing runs on the thread that made
		// m_cObjUIHandler, the one this Activity was built on.
		if(TransportMacros.REQUEST_TYPE_GET_NEWSFEED_INFO ==  pRequestType)
		{
			lObjMsg = m_cObjUIHandler.obtainMessage(pRequestType);
	       	m_cObjUIHandler.sendMessage(lObjMsg);
			System.out.println("----=====TransportMacros.REQUEST_TYPE_GET_NEWSFEED_INFO======"+pRequestType);
		}
		else if(TransportMacros.REQUEST_TYPE_GET_SCHEDULE_INFO ==  pRequestType)
		{
			lObjMsg = m_cObjUIHandler.obtainMessage(pRequestType);
	       	m_cObjUIHandler.sendMessage(lObjMsg);
		}
		else if(TransportMacros.REQUEST_TYPE_GET_ADVERTISE_INFO ==  pRequestType)
		{
			lObjMsg = m_cObjUIHandler.obtainMessage(pRequestType);
	       	m_cObjUIHandler.sendMessage(lObjMsg);
		}
		else if(TransportMacros.REQUEST_TYPE_GET_DATAFEEDS ==  pRequestType)
		{
			
		}
		
		System.out.println("************** TransactionCompleted111 ***************");
		// A pending count of zero means the whole batch is done. The load flag is set, the counter
		// goes up so callOnStart will refresh later, and message 12 closes the progress dialog.
		if(Utility.getUtilBean().getMcObjDataHandler().m_cObjTransportManager!=null
				&&Utility.getUtilBean().getMcObjDataHandler().m_cObjTransportManager.getRequestCount()==0){
			
			 Utility.getUtilBean().setIsGetDataFeedsCalled(true);
			 isOnCreateExecuted++;
			 
			 lObjMsg = m_cObjUIHandler.obtainMessage(12);
		     m_cObjUIHandler.sendMessage(lObjMsg);
		 
		 // A post result text from the DataHandler is shown as an error. Otherwise the footer is
		 // turned on, and NO_REFRESH_REQUIRED as the last request type shows the connection-failed
		 // message.
		 if(Utility.getUtilBean().getMcObjDataHandler().getPostResult()!=null)
			{
				displayError(StadiumVisionMain.this, Utility.getUtilBean().getMcObjDataHandler().getPostResult());
			}
			else
			{
					SplashScreen.isFooterEnable = true;
					if(pRequestType == TransportMacros.NO_REFRESH_REQUIRED)
					{
						displayError(StadiumVisionMain.this, resources.getString(R.string.ERR_SERVER_CONNECT_FAILED));
					}		
			  }
		}
		System.out.println("************** TransactionCompleted ***************");
		System.out.println("************** pRequestType ***************"+ pRequestType);
		System.out.println("************** pIsSuccess ***************"+pIsSuccess);
	}
   
   /*
    * The date is retrieved and passed to the TextView hence this 
    * method is invoked convert the Date format to "MMM dd, yyyy"  
    */
   private String fetchNewsPostedDate(String pObjDate)
   {
	   	// Turns the ISO string into local time and formats it as short month, two-digit day, comma
	   	// and four-digit year, in the default locale. The news rows pass the item's title pointer
	   	// here.
	   	Date lObjDate 	= utility.getLocalTimeFromISOTime(pObjDate);
	   	DateFormat formatter = new SimpleDateFormat("MMM dd, yyyy");
	   	String lRetVal = formatter.format(lObjDate);
	   	System.out.println("==== asdasdasdasnd== >>>>>"+lRetVal+"<<<<<");
	   	return lRetVal;
   }

  //  Next Event will be processed here with its corresponding image display in Main Screen.
  public void displayScheduleControls()
  {
	  	// Draws nothing unless the schedule feed exists and is enabled, so the layout keeps its
	  	// previous state.
	  	DataFeed lObjScheduleFeed	=	utility.getDataFeed(DataFeed.DATAFEED_UUID_SCHEDULE);
  	
  		if(lObjScheduleFeed != null && lObjScheduleFeed.getIsEnabled())
  		{
  				ScheduleDataItem lObjScheduleInfo  					= null 	;
  				// Passing true finds the current or next event without starting a timer.
  				lObjScheduleInfo										= handleGameSchedules(true);			
  				
  			   	RelativeLayout lObjParentNewsView	   				= (RelativeLayout) findViewById(R.id.Layout_NEWS);
  			   	LinearLayout lObjParentSpotlightView   				= (LinearLayout) findViewById(R.id.Layout_ID_Text_SPOTLIGHT);
  			   	LinearLayout lObjParentEventView					= (LinearLayout)findViewById(R.id.Layout_Message_Next_Event);
  			   	
  			   //  Display of UI Controls
  			   	if(lObjScheduleInfo != null)
  			   	{
  			   		// The weights 0.40, 0.32 and 0.28 add up to 1 and each height is 0, so the
  			   		// event, news and spotlight areas split the height by these shares.
  			   		LinearLayout layout1 = (LinearLayout)findViewById(R.id.Layout_Message_Next_Event);
  			   		layout1.setVisibility(View.VISIBLE);
  			   // Dynamic layout configuration
  			   		LinearLayout.LayoutParams params1	= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                            0, 0.40f ); 
  			   		lObjParentEventView.setLayoutParams(params1);
  			   		
  			   		params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                            0, 0.32f ); 
  			   		lObjParentNewsView.setLayoutParams(params1);
  			   		
  			   		params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                            0, 0.28f ); 
  			   		lObjParentSpotlightView.setLayoutParams(params1);
  			   		//Team 1 
  			   			LinearLayout 	lObjView1   		    			= (LinearLayout) findViewById(R.id.LinearLayout_Team1_Schedule_Logo);
  			   			LinearLayout 	lObjView2   		    			= (LinearLayout) findViewById(R.id.LinearLayout_Team1_Name_Schedule);
  			   			ViewGroup.LayoutParams  lObjLayout1				= lObjView1.getLayoutParams() ;
  			   			ViewGroup.LayoutParams  lObjLayout2				= lObjView2.getLayoutParams() ;
  			   			// The team one columns take 29% of the screen, e.g. 480 px gives
  			   			// (int)139.2 = 139 px. With the event's 42.5% and team two's 28.5%, the
  			   			// row fills 100%.
  			   			lObjLayout1.width 								= (int)(screenWidth*0.29) ;
  			   			lObjLayout2.width 								= (int)(screenWidth*0.29) ;
  			   			
  			   			String lObjHomeTeamImg				= lObjScheduleInfo.getHomeTeamHdrImgLogo();
  			   			// A resource id of 0 means no drawable matches, so the logo decode is
  			   			// skipped and the old image stays.
  			   			int lObjHomeTeamImgIndex			= utility.getResourceId(lObjHomeTeamImg);
  			   			if(lObjHomeTeamImgIndex!=0)
  			   			{
  			   				// All three logos are decoded into the same lObjImage field, and
  			   				// clearHeapMemory runs after each one is set.
  			   				lObjImage = BitmapFactory.decodeResource(getResources(), lObjHomeTeamImgIndex, options);
	  			    		if(lObjImage != null)
	  			    		{
	  			    			((ImageView)findViewById(R.id.ID_TEAM_1_LOGO)).setImageBitmap(lObjImage);
	  			    		}
	  			    		utility.clearHeapMemory();
  			   			}
  			    		
		    		System.out.println("------lObjScheduleFeed.getTitlePtr()---"+lObjScheduleFeed.getTitlePtr());
		    		System.out.println("------lObjScheduleInfo.getHomeTeamHdrImgLogo()--"+lObjScheduleInfo.getHomeTeamHdrImgLogo());
		    		System.out.println("-------lObjScheduleInfo.getHomeTeamName()--"+lObjScheduleInfo.getHomeTeamName());
		    		teamOneName	= lObjScheduleInfo.getHomeTeamName();
  		    		((TextView)findViewById(R.id.ID_TEAM_1_NAME)).setText(teamOneName);
  		    		
  		    		
  			   		// Event Schedule
	  		    			LinearLayout 	lObjView3   		    			= (LinearLayout) findViewById(R.id.LinearLayout_Event_Schedule_Logo);
	  			   			LinearLayout 	lObjView4   		    			= (LinearLayout) findViewById(R.id.LinearLayout_Event_Schedule_Time);
	  			   			ViewGroup.LayoutParams  lObjLayout3				= lObjView3.getLayoutParams() ;
	  			   			ViewGroup.LayoutParams  lObjLayout4				= lObjView4.getLayoutParams() ;
	  			   			lObjLayout3.width 								= (int)(screenWidth*0.425) ;
	  			   			lObjLayout4.width 								= (int)(screenWidth*0.425) ;
		  		    		
	  			   				String lObjEventImg				= lObjScheduleInfo.getEventImagePtr();
	  			   				int lObjEventImgIndex			= utility.getResourceId(lObjEventImg);
	  			   				if(lObjEventImgIndex!=0)
	  			   				{
	  			   					lObjImage = BitmapFactory.decodeResource(getResources(), lObjEventImgIndex, options);
			  			    		if(lObjImage != null)
			  			    		{
			  			    			((ImageView)findViewById(R.id.ID_EVENT_LOGO)).setImageBitmap(lObjImage);
			  			    		}
			  			    		utility.clearHeapMemory();
	  			   				}
	  			   			System.out.println("-------lObjScheduleInfo.getEventEndDatePtr()--"+lObjScheduleInfo.getEventEndDatePtr());
	  		    			System.out.println("-------lObjScheduleInfo.getEventImagePtr()--"+lObjScheduleInfo.getEventImagePtr());
	  		    			// A start time of "12:00 AM" is treated as unknown. The text becomes
	  		    			// the date alone plus " @ TBA", and time becomes "TBA", so the timers
	  		    			// show "?" fields.
	  		    			String converted = lObjScheduleInfo.getDatePtr();
	  		    			String date= utility.fetchEventDateTime(converted);
	  		    			time = utility.convertEventTime(converted);
		    				if(time.equalsIgnoreCase(TBA_TIME)){
		    					converted = utility.fetchEventDate(converted);
		    					time = TBA;
		    					date = converted+" @ "+time;
		    				}
	  		    			((TextView)findViewById(R.id.ID_EVENT_START_DATE)).setText(date);
	  		    			
	  		    			// Team 2 
	  		    			
	  		    			LinearLayout 	lObjView5   		    			= (LinearLayout) findViewById(R.id.LinearLayout_Team2_Schedule_Logo);
	  			   			LinearLayout 	lObjView6   		    			= (LinearLayout) findViewById(R.id.LinearLayout_Team2_Name_Schedule);
	  			   			ViewGroup.LayoutParams  lObjLayout5				= lObjView5.getLayoutParams() ;
	  			   			ViewGroup.LayoutParams  lObjLayout6				= lObjView6.getLayoutParams() ;
	  			   			lObjLayout5.width 								= (int)(screenWidth*0.285) ;
	  			   			lObjLayout6.width 								= (int)(screenWidth*0.285) ;
	  			   			
	  			   			String lObjOppositionTeamImg				= lObjScheduleInfo.getOppositionHdrTeamImgLogo();
	  			   			int lObjOppositionTeamImgIndex			= utility.getResourceId(lObjOppositionTeamImg);
	  			   			if(lObjOppositionTeamImgIndex!=0)
	  			   			{
	  			   				lObjImage = BitmapFactory.decodeResource(getResources(), lObjOppositionTeamImgIndex, options);
		  			    		if(lObjImage != null)
		  			    		{
		  			    			((ImageView)findViewById(R.id.ID_TEAM_2_LOGO)).setImageBitmap(lObjImage);
		  			    		}
		  			    		utility.clearHeapMemory();
	  			   			
	  			   			}
	  		    			
	  		    			System.out.println("-------lObjScheduleInfo.getOppositionHdrTeamImgLogo()"+lObjScheduleInfo.getOppositionHdrTeamImgLogo());
	  		    			System.out.println("-------lObjScheduleInfo.getOppositionTeamName()"+lObjScheduleInfo.getOppositionTeamName());
	  		    			System.out.println("-------lObjScheduleInfo.getCalendarImagePtr()"+lObjScheduleInfo.getCalendarImagePtr());
	  		    			teamTwoName = lObjScheduleInfo.getOppositionTeamName();
	  		    			((TextView)findViewById(R.id.ID_TEAM_2_NAME)).setText(teamTwoName);
  			   	}
  			   	else
  			   	{
  			   		
  			   	// Hiding the Event Schedule
  			   		LinearLayout layout2 = (LinearLayout)findViewById(R.id.Layout_Message_Next_Event);
  			   		// With no event the event area is hidden, and the news area takes its share:
  			   		// 0.72 for news and 0.28 for spotlight.
  			   		layout2.setVisibility(View.GONE);
  			    	
  			    	LinearLayout.LayoutParams params2	= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                            0, 0.72f ); 
  			    	lObjParentNewsView.setLayoutParams(params2);
  			    	
  			    	params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
  	                        0, 0.28f ); 
  			    	lObjParentSpotlightView.setLayoutParams(params2);
  			   	}
  		 }
  	}
  
  
  // Find the corresponding schedule details that list for the next up event 
  public ScheduleDataItem handleGameSchedules(boolean pIsForSchedule)
  {
	  // Goes through the schedule items in feed order and returns the first one that has not
	  // started yet, or that has started but not ended. Past items and null items are skipped, and
	  // null comes back when none is found. The first match in feed order wins, not the earliest
	  // time. With false passed in, it also starts a timer to that item's start or end.
	  ScheduleDataItem lObjScheduleInfo  					= null 	;
  		DataFeed lObjScheduleDownFeed	=	utility.getDataFeed(DataFeed.DATAFEED_UUID_SCHEDULE);
	  	if(lObjScheduleDownFeed != null)
	  	{
	  		// The current time comes from the Utility's EST-based clock, so start and end times
	  		// are compared in that time frame.
	  		Date lObjNow 	= new Date (utility.getLocalTimeToEst());
  		for(int i=0;i<lObjScheduleDownFeed.getDataCount();i++)
  		{
  			lObjScheduleInfo	=	(ScheduleDataItem) lObjScheduleDownFeed.getDataAt(i);
  			if(lObjScheduleInfo != null)
	  		{
	  			Date lObjScheduleDate 	 		= utility.getLocalTimeFromISOTime(lObjScheduleInfo.getDatePtr()) ;
	  			 // Seconds from now to the start, e.g. an event 90 s ahead gives 90.
	  			 long lDifference 				= dateDifference(lObjNow.getTime(), lObjScheduleDate.getTime());
	  		        // The test is strictly positive, so an event that starts within the current
	  		        // second counts as started.
	  		        if (0 < lDifference)
	  		        {
	  		        	if(!pIsForSchedule)
	  		        	{
	  		        		if(m_cCountDownTimer != null)
	  					    {
	  					    	m_cCountDownTimer.cancel();
	  					    	m_cCountDownTimer = null;
	  					    }
	  		        		// The total is the remaining seconds in milliseconds, with a tick
	  		        		// every second, so each tick holds the time left.
	  		        		m_cCountDownTimer = new CountDownTimer(lDifference*1000, 1000)
	  		        		{
	  		        			public void onTick(long millisUntilFinished)
	  		        			{
	  		        				System.out.println("Start Timer -- Left: >>>>>"+millisUntilFinished/1000+"<<<<<");
		  		        			// Milliseconds are cut down to whole seconds before they are
		  		        			// split into days, hours, minutes and seconds.
		  		        			long lTimeInterval = millisUntilFinished/1000;
		  		        			((LinearLayout)findViewById(R.id.Layout_CountDown_Full)).setBackgroundDrawable(null);
		  		        			((LinearLayout)findViewById(R.id.Layout_CountDown)).setVisibility(View.VISIBLE);
		  		        			runTheCntDwnTimerForTheInterval(lTimeInterval);
		  		        				
	  		        			}

	  		        			@Override
	  		        			public void onFinish()
	  		        			{
	  		        				System.out.println("------ Start Count Down is finished ------");
	  		        				// At the start time the fields go to zero, the display is
	  		        				// loaded again, which makes the end timer, and the vibrate
	  		        				// broadcast is sent.
	  		        				resetTextTimer();
	  		        				displayHomeProgress();
	  		        				raiseNotification();
	  		        			}
	  		        			
	  		        		};
	  		        		m_cCountDownTimer.start();
	  		        		
	  		        	}
	  		        	return lObjScheduleInfo;
	  		        }
	  		        else
	  		        {
	  		        	// The event has started, so the end time decides whether it is still
	  		        	// running.
	  		        	Date lObjScheduleEndDate =  utility.getLocalTimeFromISOTime(lObjScheduleInfo.getEventEndDatePtr());
	  		        	lDifference 	= dateDifference(lObjNow.getTime(), lObjScheduleEndDate.getTime());
	  		        	if (0 < lDifference)
		  		        {
	  		        		if(!pIsForSchedule)
	  		        		{
	  		        			if(m_cCountDownTimer != null)
	  						    {
	  						    	m_cCountDownTimer.cancel();
	  						    	m_cCountDownTimer = null;
	  						    }
	  		        			m_cCountDownTimer = new CountDownTimer(lDifference*1000, 1000)
	  		        			{

	  		        				public void onTick(long millisUntilFinished)
	  		        				{
	  		        					System.out.println("End Timer -- Left: >>>>>"+millisUntilFinished/1000+"<<<<<");
		  		        				// While the game runs the countdown is hidden and the
		  		        				// game-on background is shown. An event with an unknown
		  		        				// time keeps its countdown view.
		  		        				if(!time.equalsIgnoreCase(TBA)){
			  		        				((LinearLayout)findViewById(R.id.Layout_CountDown)).setVisibility(View.GONE);
			  		        				((LinearLayout)findViewById(R.id.Layout_CountDown_Full)).setBackgroundDrawable(resources.getDrawable(R.drawable.gameon));
			  		        						
		  		        				}
	  		        				}

	  		        				public void onFinish()
	  		        				{
	  		        					System.out.println("------ End Count Down is finished ------");
	  		        					if(!time.equalsIgnoreCase(TBA))
	  		        					{
		  		        				((LinearLayout)findViewById(R.id.Layout_CountDown_Full)).setBackgroundDrawable(null);
	  		        					((LinearLayout)findViewById(R.id.Layout_CountDown)).setVisibility(View.VISIBLE);
	  		        					}
		  		        				// At the end the countdown view comes back, and loading
		  		        				// again picks the next event.
		  		        				displayHomeProgress();
	  		        				}
	  		        				
	  		        			};
	  		        			m_cCountDownTimer.start();
	  		        		}
	  		        		return lObjScheduleInfo;
		  		        }
	  		        }
	  		    	// Cleared so a past item is not returned when the loop finds nothing later.
	  		    	lObjScheduleInfo =  null;
	  		}
	  	}
	  }
  	 return lObjScheduleInfo;
  }
    
  // Seconds from the current time to the schedule time
 private long dateDifference(long pCurrTime, long pScheduleTime)
 {
	 
	 // The Calendar round trip gives the same milliseconds. The result is (schedule - current) /
	 // 1000, cut toward zero, e.g. 1500 ms gives 1, -1500 ms gives -1, and 500 ms gives 0.
	 Calendar lCalendar1 		= Calendar.getInstance() ;
     Calendar lCalendar2 		= Calendar.getInstance() ;
     lCalendar1.setTimeInMillis(pCurrTime);
     lCalendar2.setTimeInMillis(pScheduleTime);
     long seconds 				= 0;
     long milliseconds1 		= lCalendar1.getTimeInMillis();
     long milliseconds2 		= lCalendar2.getTimeInMillis();
     long diff 					= milliseconds2 - milliseconds1;
     	seconds = diff / 1000;
     	return seconds;
 }
 
// Countdown timer to display the time left for the next event
public void displayCountDownControls()
{
		 // The countdown title comes from its own feed, but the timer is driven by the schedule
		 // feed. When the schedule feed has no items, no timer starts and the fields keep their
		 // old text.
		 DataFeed lObjCountDownFeed		= utility.getDataFeed(DataFeed.DATAFEED_UUID_COUNTDOWN);
		 if(lObjCountDownFeed != null && lObjCountDownFeed.getIsEnabled())
		 {
			
				((TextView)findViewById(R.id.ID_Message_Next)).setText(lObjCountDownFeed.getTitlePtr());
				lObjCountDownFeed	=	utility.getDataFeed(DataFeed.DATAFEED_UUID_SCHEDULE);
		      	
				if(lObjCountDownFeed != null && lObjCountDownFeed.getDataCount()>0)
				{
					handleGameSchedules(false);
				}
		 }
		 else
		 {
			LinearLayout layout = (LinearLayout)findViewById(R.id.Layout_CountDown);
			layout.setVisibility(View.GONE);
		}
}

//Displays the News feed by inflating a row for each news item, tagged with its index
public void displayNewsFeedControls()
 {
	    // Old rows are removed first, so calling this again rebuilds the list instead of adding to
	    // it.
	    newsShowScrollView.scrollTo(0, 0);  
		DataFeed lObjNewsFeed		= utility.getDataFeed(DataFeed.DATAFEED_UUID_NEWSFEED);
		LinearLayout lObjParentView = (LinearLayout) findViewById(R.id.Layout_News_Inflate);
	  	lObjParentView.removeAllViews();
	  	
	  	if(lObjNewsFeed != null && lObjNewsFeed.getIsEnabled())
	   	{
	  	  	RelativeLayout relativeLayoutNEWS =(RelativeLayout)findViewById(R.id.Layout_NEWS);
	  		relativeLayoutNEWS.setVisibility(View.VISIBLE);
	  		System.out.println("===lObjNewsFeed.getTitlePtr()==="+lObjNewsFeed.getTitlePtr());
			((TextView)findViewById(R.id.ID_Message_News)).setText(lObjNewsFeed.getTitlePtr());
		   	System.out.println("............lObjNewsFeed.getDataCount()..."+lObjNewsFeed.getDataCount());
		   	if(lObjNewsFeed.getDataCount()>0)
		   	{
		   		for(int i=0;i<lObjNewsFeed.getDataCount();i++)
		   		{
		   			NewsDataItem NewsDataInfo = (NewsDataItem) lObjNewsFeed.getDataItems().get(i);
		   			View lObjView = inflater.inflate(R.layout.newscustomrow, null);
		   			// The index tag is read back in onClick to open that news item's details.
		   			lObjView.findViewById(R.id.Layout_Custom_News).setTag(new Integer(i));
		   			lObjView.findViewById(R.id.Layout_Custom_News).setOnClickListener(this);
		   			lObjView.findViewById(R.id.Layout_Custom_News).setOnFocusChangeListener(this);
		   			System.out.println("?////////NewsDataInfo.getTitlePtr()//////"+NewsDataInfo.getTitlePtr());
		   			String newsDetail = NewsDataInfo.getNamePtr();
		   			LinearLayout lObjLLView = (LinearLayout)lObjView.findViewById(R.id.Layout_Message_Posted_Detail);
		   			ViewGroup.LayoutParams lObjLayout = lObjLLView.getLayoutParams();
		   			// Each row is 97% of the screen width, e.g. 480 px gives (int)465.6 = 465 px.
		   			lObjLayout.width = (int)(screenWidth*0.97); 
		   			// Text of 44 characters or more is cut to its first 44 and gets "..." added.
		   			// So a 50-character headline shows as 47 characters, and one of exactly 44
		   			// also gets the dots.
		   			if(newsDetail.length()>=44)
					{
		   			newsDetail = newsDetail.substring(0,44);
		   			newsDetail+="...";
					}
		     		((TextView)lObjView.findViewById(R.id.ID_Message_Posted_Detail)).setText(newsDetail);

		     		((TextView)lObjView.findViewById(R.id.ID_Posetd_Time)).setText(fetchNewsPostedDate(NewsDataInfo.getTitlePtr()));
	   	      		lObjParentView.addView(lObjView);
	   		}
	   	}
	   	}
	  	else
	  	{
	  		RelativeLayout relativeLayoutNEWS =(RelativeLayout)findViewById(R.id.Layout_NEWS);
	  		relativeLayoutNEWS.setVisibility(View.GONE);
		}

 }

public void displayAdvertiseControls(){
	  // Shows the spotlight section and title only when the advertise feed exists and is enabled.
	  // The images are added later, when message 11 is handled.
	  DataFeed lObjAdFeed	=	utility.getDataFeed(DataFeed.DATAFEED_UUID_ADVERTISEMENT);
	  if(lObjAdFeed != null && lObjAdFeed.getIsEnabled())
	  {
		  LinearLayout layoutSPOTLIGHT =(LinearLayout)findViewById(R.id.Layout_ID_Text_SPOTLIGHT);
		  layoutSPOTLIGHT.setVisibility(View.VISIBLE);
		  ((TextView)findViewById(R.id.ID_Message_Spotlight)).setText(lObjAdFeed.getTitlePtr());
		  m_cObjUIHandler.sendEmptyMessage(11);
		  System.out.println("=======lObjAdFeed.getTitlePtr();======="+lObjAdFeed.getTitlePtr());
		  
	  }
	  else
	  {
			LinearLayout layoutSPOTLIGHT =(LinearLayout)findViewById(R.id.Layout_ID_Text_SPOTLIGHT);
			layoutSPOTLIGHT.setVisibility(View.GONE);
		}
}

private void AdImgTimer(){
	// Builds a new flipper with one full-size image per advertise item whose icon resolves to a
	// drawable. Each image fades in and out over 2000 ms, and startFlipping cycles them at the
	// flipper's default interval.
	DataFeed lObjAdFeed		= utility.getDataFeed(DataFeed.DATAFEED_UUID_ADVERTISEMENT);
	
	
	 ViewFlipper mFlipper = new ViewFlipper(this);
	// Add flipper to the layout
	 LinearLayout linearLayout = (LinearLayout)findViewById(R.id.ID_ADVERTISE);
	 LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
     		LinearLayout.LayoutParams.FILL_PARENT,
             LinearLayout.LayoutParams.FILL_PARENT);
	for(int i=0;i<lObjAdFeed.getDataCount();i++)
	{
		DataItem lObjAdItem	= (DataItem) lObjAdFeed.getDataAt(i);
		int lResId		= utility.getResourceId(lObjAdItem.getIconNamePtr());
		// an icon with no drawable is left out, as the logos are
		if(lResId == 0)
			continue;
		 ImageView imageView = new ImageView(this);
       
	     imageView.setLayoutParams(params);
	     imageView.setBackgroundDrawable(resources.getDrawable(lResId));
		mFlipper.addView(imageView);
		utility.clearHeapMemory();
	}
	Animation animation_fade_in = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
    animation_fade_in.setDuration(2000);
    mFlipper.setInAnimation(animation_fade_in);
	
    Animation animation_fade_out = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
    animation_fade_out.setDuration(2000);
    mFlipper.setOutAnimation(animation_fade_out);
    
	mFlipper.startFlipping();
	// the flipper of an earlier display is replaced, not stacked
	linearLayout.removeAllViews();
	linearLayout.addView(mFlipper);
}

	private void runTheCntDwnTimerForTheInterval(long pTimeInterval)
	{

	    	// Splits the remaining seconds, e.g. 200000 s is 2 days (172800), then 27200 s left is
	    	// 7 hours, then 2000 s left is 33 minutes and 20 seconds.
	    	int  lNoOfDaysLeft    = (int)pTimeInterval/86400;
	        long lRemainingSeconds = pTimeInterval%86400;
	        int  lNoOfHrsLeft      = (int)lRemainingSeconds/3600;
	        lRemainingSeconds      = lRemainingSeconds%3600;
	        long lNoOfMinsLeft     = lRemainingSeconds/60;
	        long lNoOfSecsLeft     = lRemainingSeconds%60;
	        
	        // With an unknown start time only the day count is real; the other fields blink "?".
	        if(time.equalsIgnoreCase(TBA))
	        	startUnknownCountdownTimer(lNoOfDaysLeft);
	        else 
	        	StartCountdownTimer(lNoOfSecsLeft, lNoOfMinsLeft, lNoOfHrsLeft, lNoOfDaysLeft);
		
	}
	
	private void startUnknownCountdownTimer(int pDays)
	{
    	// A day count of 1 or more is written as the number and 0 as "0". A negative count leaves
    	// the field unchanged.
    	if( (pDays > 0) && (9 >= pDays))
        {
    		txtDayLeft.setText(""+pDays);
        }
        else if(9 < pDays)
        {
        	txtDayLeft.setText(""+pDays);
        }
        else if(pDays == 0)
        {
        	txtDayLeft.setText("0");
        }
    	txtHourLeft.setText("?");
        txtMinuteLeft.setText("?");
        txtSecondLeft.setText("?");
    	eventAnimation(txtHourLeft);
        eventAnimation(txtMinuteLeft);
    	eventAnimation(txtSecondLeft);
	}
	
	public void StartCountdownTimer(long pSecs, long pMins, int pHours, int pDays)
	{
				      	// Each field shows its number when it is positive and "0" otherwise, so
				      	// negative values show 0. There is no zero padding, e.g. 5 minutes shows
				      	// "5".
				      	if( (pDays > 0) && (9 >= pDays))
				        {
				    		txtDayLeft.setText(""+pDays);
				        }
				        else if(9 < pDays)
				        {
				        	txtDayLeft.setText(""+pDays);
				        }
				        else
				        {
				        	txtDayLeft.setText("0");
				        }
				      
				        //Display number of hours remaining for the next event.
				        if( (pHours > 0) && (9 >= pHours))
				        {
				    		txtHourLeft.setText(""+pHours);
				        }
				        else if(9 < pHours)
				        {
				    		txtHourLeft.setText(""+pHours);
				        }
				        else
				        {
				    		txtHourLeft.setText("0");
				        }
				        
				        //Display number of minutes remaining for the next event.
				        if( (0 < pMins) && (9 >= pMins))
				        {
				    		txtMinuteLeft.setText(""+pMins);
				        }
				        else if(9 < pMins)
				        {
				        	txtMinuteLeft.setText(""+pMins);
				        } 
				        else
				        {
				        	txtMinuteLeft.setText("0");
				        }
				        
				        //Display number of seconds reamining for the next event
				        if( (0 < pSecs) && (9 >= pSecs))
				        {
				    		txtSecondLeft.setText(""+pSecs);
				        }
				        else if(9 < pSecs)
				        {
				        	txtSecondLeft.setText(""+pSecs);
				        }
				        else
				        {
				        	txtSecondLeft.setText("0");
				        }
				        
				        //Notify 15 and 10 minutes before the event
				        if(pDays == 0)
				        {
				        	// In the last hour a vibrate broadcast goes out on the tick at 14 min
				        	// 59 s left (899 s) and on the one at 9 min 59 s left (599 s).
				        	if(pHours == 0)
				        	{
				        		if( (9 >= pMins) && (pSecs == 59 && pMins == 9))
					        	{
					        		raiseNotification();
					        	}
					        	else if(pSecs == 59 && pMins == 14)
					        	{
					        		raiseNotification();
					        	}
				        	}
				        }
				        
				        // Once fewer than 900 seconds remain, every tick restarts the blink on all
				        // four fields.
				        if(pDays == 0 && pHours == 0 && pMins <= 14 && pSecs <=59 )
				        {
				        	eventAnimation(txtDayLeft);
				        	eventAnimation(txtHourLeft);
				        	eventAnimation(txtMinuteLeft);
					    	eventAnimation(txtSecondLeft);
				        }
	}
	private void eventAnimation(TextView textView) {
		// The textblink resource is loaded as an AnimationSet, which needs a set at its root.
		// Clearing first restarts the blink from the beginning on each tick.
		AnimationSet as = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.textblink);
		textView.clearAnimation();
		textView.startAnimation(as);
	}
	
	//Raise a vibration notification on reaching a certain time before a game.
	private void raiseNotification() {
		// The broadcast carries both team names, which are empty strings if no schedule has been
		// drawn.
		Intent statusBarVibrateIntent = new Intent("com.Cisco.StadiumVision.Library.Utilities.UIControls.notification.VIBRATE_NOTIFICATION");
		statusBarVibrateIntent.putExtra("TEAM_ONE", teamOneName);
		statusBarVibrateIntent.putExtra("TEAM_TWO", teamTwoName);
		sendBroadcast(statusBarVibrateIntent);
	}

	private void resetTextTimer() {
		// Called when the start countdown ends, so the fields read zero until the next timer
		// ticks.
		txtDayLeft.setText("0");
		txtHourLeft.setText("0");
		txtMinuteLeft.setText("0");
		txtSecondLeft.setText("0");
    }
	
	//Menu and search keys are consumed, back moves the task to the background
  	@Override
  	public boolean onKeyDown(int keyCode, KeyEvent event) 
  	{
  		// Menu and search are consumed and do nothing. Back moves the whole task to the background
  		// instead of finishing this screen. Other keys go to the base class.
  		boolean lIsHandled = true;
      	if (keyCode == KeyEvent.KEYCODE_MENU) 
      	{
          	lIsHandled = true;
      	}
      	else if (keyCode == KeyEvent.KEYCODE_BACK) 
      	{
      		moveTaskToBack(true);
           	lIsHandled = true;
      	}
      	else if(keyCode == KeyEvent.KEYCODE_SEARCH)
      	{
      		lIsHandled = true;
      	}
          else
          {
              lIsHandled = super.onKeyDown(keyCode, event);
          }
          return lIsHandled;
	 }
	
  	/**
  	 * Left empty on purpose: focus changes on the footer buttons and news rows change nothing.
  	 */
  	@Override
  	public void onFocusChange(View v, boolean hasFocus)
	{
	}
	
	/*
	 * This method is invoked from onStart(). It is responsible to register
	 * the receiver for Screen off and Screen on action.
	 * It handles whether the device is in sleep mode or not.
	 */
	private void registerReceiver()
	{	        	  
		  // Screen on and off broadcasts are only delivered to receivers registered in code, as
		  // here.
		  IntentFilter filter = new IntentFilter("android.intent.action.SCREEN_ON");
		  filter.addAction("android.intent.action.SCREEN_OFF");     
		  // A new receiver is made on each start, and unRegisterReceiver drops it in onStop.
		  mReceiver = new SleepModeReceiver();
		  registerReceiver(mReceiver, filter);		    		    	
	}
	
	/*
	 * This method is invoked from onStop(). It is responsible
	 * to unregister the receiver that was registered for sleep mode.
	 */
	private void unRegisterReceiver()
	{
		// The null check and the reset make a second stop, or a stop with no receiver, skip
		// unregistering.
		if(mReceiver != null)
		{
			unregisterReceiver(mReceiver);
			mReceiver = null;
		}
	}
}
