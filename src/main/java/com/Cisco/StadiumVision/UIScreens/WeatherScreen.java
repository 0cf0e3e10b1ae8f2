/*
 * Android activity that downloads a weather forecast and shows it as one row per day, with a
 * detail pane for the chosen day and a footer for moving to other screens. onCreate wires the
 * views and either warns that there is no network or calls checkIfFeedAvailable, which asks the
 * shared data handler for data and passes this activity as the listener. TransactionCompleted then
 * posts message codes to m_cObjUIHandler, which runs getDataFeed, setupScreen and setDetailView in
 * that order on the UI thread. State is shared through static flags on SplashScreen
 * (isFooterEnable, isDialogOpened, isCallFromApplication), StadiumVisionMain.m_cComingFromScreen
 * and the static isOnCreateExecuted counter.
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
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Cisco.StadiumVision.DataHandler.TransactionListner;
import com.Cisco.StadiumVision.DataHandler.TransportMacros;
import com.Cisco.StadiumVision.DataStructures.base.DataFeed;
import com.Cisco.StadiumVision.DataStructures.datafeeds.WeatherDataFeed;
import com.Cisco.StadiumVision.DataStructures.dataitems.ScheduleDataItem;
import com.Cisco.StadiumVision.DataStructures.dataitems.WeatherDataItem;
import com.Cisco.StadiumVision.Library.Utilities.UIControls.AlertHandler;
import com.Cisco.StadiumVision.Library.Utilities.UIControls.CustomProgressDialog;
import com.Cisco.StadiumVision.Library.Utilities.UIControls.SleepModeReceiver;
import com.Cisco.StadiumVision.Library.Utilities.UIControls.UIMacros;
import com.Cisco.StadiumVision.Library.Utilities.Utility;
import com.Cisco.StadiumVision.R;
import com.Cisco.StadiumVision.SplashScreen;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

/**
 * Acts as its own listener for footer and day-row clicks and focus changes, and for transport
 * completions.
 */
public class WeatherScreen extends Activity implements View.OnClickListener,View.OnFocusChangeListener, TransactionListner
{
	
	private AlertHandler alertHandler;
	private Resources resources;
	/**
	 * Static, so every instance shares it; onCreate and onDestroy reset it to 0, and callOnStart
	 * uses it to skip reloading on the first start after a create.
	 */
	private static int isOnCreateExecuted = 0;
	private CustomProgressDialog customProgressDialog;
	private ConnectivityManager m_cObjConnectivityMgr;
	private LinearLayout footerHomeLayout,footerMapLayout,footerFoodDrinkLayout,footerEventLayout,footerWeatherLayout;
	private Button btnFooterHome,btnFooterMap,btnFooterFoodDrink,btnFooterEvent,btnFooterWeather;
	LinearLayout lObjParentView, lObjParentWeatherView;
	private LayoutInflater inflater;
	private Bitmap lObjImage;
	/**
	 * Filled by getDataFeed and null while no weather feed is found; setupScreen, setDetailView
	 * and onFocusChange all read it.
	 */
	public WeatherDataFeed m_cObjWeatherDataFeed;
	private BroadcastReceiver mReceiver;
	/**
	 * Holds one entry per feed item at the same index, a decoded icon or null, so a row's tag can
	 * index both this list and the feed.
	 */
	private ArrayList<Bitmap> ObjWeatherAdImg;
	private BitmapFactory.Options options;
	private Utility utility;
	/**
	 * Both ids are passed to showDialog and built in onCreateDialog; any other id is delegated to
	 * alertHandler.
	 */
	private final int SHOW_NULL_DIALOG =1001;
	private final int NO_NETWORK_COVERAGE=1000;
	
	/*
	 * The Handler to Catch messages sent by the Sub-Thread created to get data from the HTTP Transport, to communicate
	 * back and do something on UI Thread, like update stuff or show some dialog asking for feedback 
	 * */
	private final Handler m_cObjUIHandler = new Handler()
      {
        
		// Codes arrive from three senders: the weather request type from TransactionCompleted, 101
		// from checkIfFeedAvailable when refreshDataFeed returns false, and 12 once the transport
		// has no requests left.
		public void handleMessage(Message pObjMsg)
             {  
		  
		       if(TransportMacros.REQUEST_TYPE_GET_WEATHER_INFO == pObjMsg.what)
		       {
		    	   getDataFeed();
		    	   // getDataFeed must come first because setupScreen reads ObjWeatherAdImg, which
		    	   // getDataFeed rebuilds for the current feed.
		    	   setupScreen();
		    	   setDetailView();
		    	   SplashScreen.isFooterEnable = true;
		       	}
		       else if(101 == pObjMsg.what)
			       {
				      getDataFeed();
				      setupScreen();
				      setDetailView();
				      SplashScreen.isFooterEnable = true;
			       }
		       else if(12 == pObjMsg.what)
		       {
		    	   // The progress dialog exists only if checkIfFeedAvailable created one, so with
		    	   // none the footer flag is left unchanged.
		    	   if(customProgressDialog != null)
		    	   {
		    		   customProgressDialog.killDialog();
		    		   customProgressDialog.dismissDialog();
		    		   SplashScreen.isFooterEnable = true;
		    	   }
		       }
		       else 
		       {
		     	   SplashScreen.isFooterEnable = true;
		    	   // Any other code re-enables the footer and falls back to the default Handler
		    	   // behaviour.
		    	   super.handleMessage(pObjMsg);
		       }
             }
      };
	
     @Override
	public void onCreate(Bundle savedInstanceState) 
	 {
 		super.onCreate(savedInstanceState);
 		// Setup runs on every create, a restore from saved state included.
	 		/* Reference the Layout XML */
	 		setContentView(R.layout.weather);
	 		
	 		/*Initialize all*/
	 		isOnCreateExecuted = 0;
	 		// Must run before hasNetworkService and the resource lookups below, since it sets the
	 		// connectivity manager and resources fields.
	 		initializeAll();
	 		utility.clearHeapMemory();
	 		((TextView)this.findViewById(R.id.ID_Title_Message)).setText("Weather");
	 		// Without a connected network only the warning dialog is shown and no data is
	 		// requested.
	 		if(!hasNetworkService())
	 		{
	 			showDialog(NO_NETWORK_COVERAGE);
	 		}
	 		else
	 		{
	 			checkIfFeedAvailable();
	 		}
	 		/*This will make the Button/Layout as Open as active screen having background image*/
	        btnFooterWeather.setBackgroundDrawable(resources.getDrawable(R.drawable.weather_bg_h));
	        footerWeatherLayout.setBackgroundDrawable(resources.getDrawable(R.drawable.bottomnavigation_bg_h));
	 }
     
     @Override
     protected void onStart() 
     {
    	 super.onStart();
  	     registerReceiver();
    	 // onClick sets this field before moving to another screen, so non-null means arrival from
    	 // within the app; it is cleared and loading continues here. Otherwise the splash screen
    	 // runs first and onActivityResult resumes loading.
    	 if(StadiumVisionMain.m_cComingFromScreen != null)
    	 {
    		 StadiumVisionMain.m_cComingFromScreen = null;
    		 callOnStart();
    	 }
    	 else
    	 {
    		 SplashScreen.isCallFromApplication = true;
    		 Intent lObjIntent = new Intent(this,SplashScreen.class);
    		 startActivityForResult(lObjIntent, 0);
    	 }
    	 // Records this class as the current screen in the shared field.
    	 StadiumVisionMain.m_cObjCurrentClass = this.getClass();
     }
     
     private void callOnStart()
     {
    	 // onCreate has already checked the network and started loading, so the first start after
    	 // a create only bumps the counter; e.g. create sets 0, first start makes it 1, and any
    	 // later start re-parents the alert handler and reloads.
    	 if(isOnCreateExecuted == 0)
    	 {
    		 isOnCreateExecuted++;
    		 System.out.println("GOES HERE WEATHER "+isOnCreateExecuted);
    	 }
    	 else
    	 {
    		 utility = Utility.getInstance();
     		alertHandler = utility.getAlertHandler();
     		alertHandler.setObjParent(this);
     		SplashScreen.setActivityList(this);
     		if(!hasNetworkService())
  	 		{
  	 			showDialog(NO_NETWORK_COVERAGE);
  	 		}
  	 		else
  	 		{
  	 			checkIfFeedAvailable();
  	 		}
    	 }
     }
     
     /**
      * Request code 0 matches the splash screen launched in onStart; only RESULT_OK continues
      * loading, so any other result leaves the screen as it is.
      */
     protected void onActivityResult(int requestCode, int resultCode, Intent data) 
     {
    	 super.onActivityResult(requestCode, resultCode, data);    	
         switch (requestCode) 
         {
         	   case 0:
     		   if (resultCode == RESULT_OK) 
     		   {    			   
     			   callOnStart();
     		   }
     		   break;
         	  default:break;
         }
    }
     
 
    @Override
	public void onDestroy() 
    {
    System.out.println("onDestroy WEATHER *****************************");
 	super.onDestroy();
 	// Resetting the static counter lets the next instance skip its first-start reload again.
 	isOnCreateExecuted = 0;
 	alertHandler.resetApplication();
 }

	/**
	 * Binds the shared helpers, registers this activity with the splash screen's list and the
	 * alert handler, and attaches this activity as click and focus listener on every footer button
	 * and layout; onClick handles both kinds of id.
	 */
	private void initializeAll() {
		utility = Utility.getInstance();
		alertHandler = utility.getAlertHandler();
		alertHandler.setObjParent(this);
		SplashScreen.setActivityList(this);
		m_cObjConnectivityMgr = (ConnectivityManager)Utility.getUtilBean().getMcObjConMgr();
		resources = this.getResources();
		inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		/* Footer Tab Related Work... */		
		footerHomeLayout=(LinearLayout)this.findViewById(R.id.NV_HOME_LAYOUT);
		footerMapLayout=(LinearLayout)this.findViewById(R.id.NV_MAP_LAYOUT);
		footerFoodDrinkLayout=(LinearLayout)this.findViewById(R.id.NV_FOODNDRINK_LAYOUT);
		footerEventLayout=(LinearLayout)this.findViewById(R.id.NV_EVENTS_LAYOUT);
		footerWeatherLayout=(LinearLayout)this.findViewById(R.id.NV_WEATHER_LAYOUT);
		/* All footer buttons */		
		btnFooterHome=(Button)findViewById(R.id.NV_HOME);
		btnFooterMap=(Button)findViewById(R.id.NV_MAP);
		btnFooterFoodDrink=(Button)findViewById(R.id.NV_FOODNDRINK);
		btnFooterEvent=(Button)findViewById(R.id.NV_EVENTS);
		btnFooterWeather=(Button)findViewById(R.id.NV_WEATHER);	
		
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
	    
	    options = new BitmapFactory.Options();
	    // A sample size of 1 makes every decode in this class load images at full resolution,
	    // since all decodes share these options.
	    options.inSampleSize = 1;
        /* Footer Tab Related Work... */
	}
	
    /**
	 *This Method Will check Whether network service is available or not	 
	 **/		
	private boolean hasNetworkService() 
	{
		// Returns true only when the active network is CONNECTED; getActiveNetworkInfo returns
		// null when there is no default network, and the resulting exception is caught and
		// reported as false.
		boolean lRetVal=false;
		try
		{
			NetworkInfo lObjNetInfo = m_cObjConnectivityMgr.getActiveNetworkInfo();
			if(NetworkInfo.State.CONNECTED == lObjNetInfo.getState())
				lRetVal = true;
		}
		catch (Exception ex) 
		{
			System.out.println("hasNetworkService "+ex.toString());
		}
		return lRetVal;
	}
	
    @Override
	protected void onStop() 
    {
	// Unregisters the receiver registered in onStart, so each start/stop pair registers exactly
	// one receiver.
	super.onStop();
	System.out.println("----------------------------------------- CALIING WEATHER");
	unRegisterReceiver();
	}
    
    /**
	 * Setup the Screen based on the Data which we are having from the Web Server
	 **/
	private void setupScreen() 
	{
		// The detail pane is filled from feed item 0, then the list is rebuilt with one row per
		// item; even indexes use customweather and odd ones customweathernew. Each row is tagged
		// with lRowNumber, which grows once per item and so equals i: three days give tags 0, 1, 2
		// with layouts A, B, A.
		int lRowNumber;
		String WeatherTempMax;
		String WeatherTempMin;
		if(null != m_cObjWeatherDataFeed && m_cObjWeatherDataFeed.getDataCount() > 0)
		{
			/*Setup Big Image and text View*/
			WeatherDataItem lSelectedItem = (WeatherDataItem) m_cObjWeatherDataFeed.getDataAt(0);
			// Schedule entries for the same calendar day are shown: the first in HomeTeamName, the
			// second in Time; further matches are not shown, and with no match both views are
			// hidden.
			Vector<Object> lObjSchedule = getSchedulesForDate(lSelectedItem.getM_cDatePtr());
			if(lObjSchedule != null)
			{
				for(int i=0; i<lObjSchedule.size();i++)
				{
					ScheduleDataItem obj = (ScheduleDataItem) lObjSchedule.get(i);
					if(i==0)
					{
						((TextView) this.findViewById(R.id.HomeTeamName)).setVisibility(View.VISIBLE);
						((TextView) this.findViewById(R.id.HomeTeamName)).setText(obj.getHomeTeamName() + " vs " + obj.getOppositionTeamName()+" @ "+formatedTime(obj.getDatePtr()));
					}
					else if(i==1)
					{
						((TextView) this.findViewById(R.id.Time)).setVisibility(View.VISIBLE);
						((TextView) this.findViewById(R.id.Time)).setText(obj.getHomeTeamName() + " vs " + obj.getOppositionTeamName()+" @ "+formatedTime(obj.getDatePtr()));
					}
				}
			} else
						{
							((TextView) this.findViewById(R.id.HomeTeamName)).setVisibility(View.GONE);
							((TextView) this.findViewById(R.id.Time)).setVisibility(View.GONE);
						}

			((TextView) this.findViewById(R.id.WeatherCondition)).setText(lSelectedItem.getM_cConditionString());
			((TextView) this.findViewById(R.id.SunsetTime)).setText("Sunset : "+ lSelectedItem.getM_cSunsetTimePtr());
			//That can be null if the Image does not exists in that resource or can not be fetched
			((TextView) this.findViewById(R.id.ProbabilityofPersip)).setText("Probability of Precip : "+ lSelectedItem.getM_cProbPrecipitation() + " %");
			// Index 0 holds null when the first day's icon name had no resource, in which case the
			// image keeps whatever it showed before.
			if(ObjWeatherAdImg.get(0) != null)
			{
				((ImageView)this.findViewById(R.id.ImageView01)).setImageBitmap(ObjWeatherAdImg.get(0));
			}
			utility.clearHeapMemory();
		}
		else
		{
			// A missing or empty feed shows the forecast-error dialog instead of the detail pane.
			showDialog(SHOW_NULL_DIALOG);
		}
		
		/*Sets the Footer View having the information about the Schedules*/
		//Parent View of Weather Forecast
		lObjParentView = (LinearLayout)this.findViewById(R.id.LinearLayout01);
		View lObjView;
		lRowNumber = 0;
		// Clearing first keeps repeated calls (one per handled message) from appending duplicate
		// rows.
		lObjParentView.removeAllViews();

		if(m_cObjWeatherDataFeed != null)
		for (int i = 0; i < m_cObjWeatherDataFeed.getDataCount(); i++)
		{
			String lobjEvent;
			int lObjImgIndex;
			if (i % 2 == 0)
			{
				lObjView = inflater.inflate(R.layout.customweather, null);
				lObjView.findViewById(R.id.ID_Weather_Day_Custom_Row).setTag(new Integer( lRowNumber ));
				lRowNumber++;
				lObjView.findViewById(R.id.ID_Weather_Day_Custom_Row).setOnClickListener(this);
				lObjView.findViewById(R.id.ID_Weather_Day_Custom_Row).setOnFocusChangeListener(this);
				// Only the first row is marked selected and asked for focus.
				if(i==0)
				{
					lObjView.setSelected(true);
					lObjView.requestFocus();
				}
			} 
			else 
			{
				lObjView = inflater.inflate(R.layout.customweathernew, null);
				lObjView.findViewById(R.id.ID_Weather_Day_Custom_Row).setTag(new Integer( lRowNumber ));
				lRowNumber++;
				lObjView.findViewById(R.id.ID_Weather_Day_Custom_Row).setOnClickListener(this);
				lObjView.findViewById(R.id.ID_Weather_Day_Custom_Row).setOnFocusChangeListener(this);
			}


			WeatherDataItem WeatherDataIfo = (WeatherDataItem)m_cObjWeatherDataFeed.getDataItems().get(i);
			((TextView)lObjView.findViewById(R.id.ID_Weather_Day)).setText(WeatherDataIfo.getM_cDayPtr());
			((TextView)lObjView.findViewById(R.id.ID_Weather_Date)).setText(this.formatedDate(WeatherDataIfo.getM_cDatePtr()).toUpperCase());
	        
	        WeatherTempMax = WeatherDataIfo.getM_cMaxTempFarenheit();
	        WeatherTempMin = WeatherDataIfo.getM_cMinTempFarenheit();
	        
	        // "N/A" is shown as it is; any other value gets a degree sign, so "72" becomes "72°".
	        if(WeatherTempMax.equals("N/A"))
			  ((TextView)lObjView.findViewById(R.id.ID_Weather_Temperature_High)).setText(WeatherTempMax);
	          else
	          ((TextView)lObjView.findViewById(R.id.ID_Weather_Temperature_High)).setText(WeatherTempMax+ "°");
	          if(WeatherTempMin.equals("N/A"))
	              ((TextView)lObjView.findViewById(R.id.ID_Weather_Temperature_Low)).setText(WeatherTempMin);
	          else
	              ((TextView)lObjView.findViewById(R.id.ID_Weather_Temperature_Low)).setText(WeatherTempMin+"°");
	        
			// The row's large icon comes from the first schedule entry on that day; with no
			// entries the vector is null and get(0) throws, which the catch below turns into a row
			// without that icon.
			Vector<Object> lObjSchedule = getSchedulesForDate(((WeatherDataItem)m_cObjWeatherDataFeed.getDataAt(i)).getM_cDatePtr());
			/*Sets Up Big Image*/
			try
			{
			lobjEvent = ((ScheduleDataItem)lObjSchedule.get(0)).getWeatherImagePtr();
			lObjImgIndex = utility.getResourceId(lobjEvent);
			// A resource id of 0 means the name matched no drawable, so nothing is decoded.
			if (lObjImgIndex != 0)
			{
				lObjImage = BitmapFactory.decodeResource(this.getResources(), lObjImgIndex, options);
				if(lObjImage != null)
				{
					((ImageView)lObjView.findViewById(R.id.ID_Icon)).setImageBitmap(lObjImage);
				}
				utility.clearHeapMemory();
			}
			}
			catch (Exception e) 
			{
				// no schedule or image for this day; the row stays without it
			}
			
			/*Sets Up Condition Image*/
			try
			{
			// The condition icon comes from the weather item's own icon name, looked up and
			// decoded the same way.
			String lObjAdImg = WeatherDataIfo.getIconNamePtr();
	        lObjImgIndex = utility.getResourceId(lObjAdImg);
			if (lObjImgIndex != 0)
			{
				lObjImage = BitmapFactory.decodeResource(this.getResources(), lObjImgIndex, options);
				if(lObjImage != null)
				{
					((ImageView)lObjView.findViewById(R.id.ID_Condition_Icon)).setImageBitmap(lObjImage);
				}
				utility.clearHeapMemory();
			}

			}
			catch (Exception e) 
			{
				// no condition image for this day; the row stays without it
			}
			// The row is added only after both icon steps, so a failed lookup never drops the row
			// itself.
			lObjParentView.addView(lObjView);
		}
		else
		{
			showDialog(SHOW_NULL_DIALOG);
		}
	}
	
    private void setDetailView()
    {
    	try 
    	{
    		if(m_cObjWeatherDataFeed != null){
    			((TextView)this.findViewById(R.id.copy)).setText("®");
    			((TextView)this.findViewById(R.id.LastUpdated)).setText("Last Updated:"+ formatedUpdateTime(m_cObjWeatherDataFeed.getLastUpdateTime())+" from The "+m_cObjWeatherDataFeed.getCopyrightInfoPtr());
    		}
    	}
    	catch(Exception e)
    	{
        	System.out.println("Exception (Alex)= "+e.toString());
    	}
    	
    }
	
    /**
	 * Displays the progress dialog and get the DataFeed Information from the Tranport Layer
	 */
	private void checkIfFeedAvailable()
	{
		if(Utility.getUtilBean().getMcObjDataHandler().getMcObjDataFeed() != null)
		{
			if(!SplashScreen.isDialogOpened)
				if (!Utility.getUtilBean().getMcObjDataHandler().refreshDataFeed(
						this, this, "Downloading Weather. Please wait...", DataFeed.DATAFEED_UUID_WEATHER,true))
					{
						m_cObjUIHandler.sendEmptyMessage(101);
						SplashScreen.isFooterEnable = true;
					}
		} 
		else if(SplashScreen.isCallFromApplication &&  !SplashScreen.isDialogOpened)
				{
					customProgressDialog = new CustomProgressDialog();
					customProgressDialog.setUpDialog(this);
					if(!customProgressDialog.isProgressDialogShowing())
						customProgressDialog.showDialog();
					// Completion reaches TransactionCompleted because this activity is passed as
					// the listener.
					Utility.getUtilBean().getMcObjDataHandler().getDataFeeds(this, com.Cisco.StadiumVision.Library.Utilities.Transport.TransportMacros.DATAFEEDS_URL);
				}
				else if(!SplashScreen.isCallFromApplication)
						{
							customProgressDialog = new CustomProgressDialog();
							customProgressDialog.setUpDialog(this);
							if(!customProgressDialog.isProgressDialogShowing())
								customProgressDialog.showDialog();
							Utility.getUtilBean().getMcObjDataHandler().getDataFeeds(this, com.Cisco.StadiumVision.Library.Utilities.Transport.TransportMacros.DATAFEEDS_URL);
						}
	}
	
	/**
	 * hh pads the hour to two digits, so five past three in the afternoon reads " 03:05 PM"
	 * followed by the date; the leading space separates it from the "Last Updated:" label.
	 */
	private String formatedUpdateTime(Date pObjDate){
	       String lobjFormattedString = null;
	       DateFormat formatter = new SimpleDateFormat(" hh:mm a, MM/dd/yy");
	        
	       lobjFormattedString = formatter.format(pObjDate);
           return lobjFormattedString;
	    
	}
	
	/**
	 * Converts the ISO string to local time, then formats it as the full month name and a
	 * two-digit day; the caller uppercases the result.
	 */
	private String formatedDate(String pObjDate)
	{
	  	 
	  	    String lobjFormattedString = null;
	        Date dt = utility.getLocalTimeFromISOTime(pObjDate);
	     
	        DateFormat formatter = new SimpleDateFormat("MMMM dd");
	      
	        lobjFormattedString = formatter.format(dt);
	        
			return lobjFormattedString;
	    }
	
	/**
	 * The h pattern does not pad the hour, so five past seven in the evening reads "7:05 PM".
	 */
	private String formatedTime(String pObjDate)
	{
       
  	    String lobjFormattedString = null;
        Date dt = utility.getLocalTimeFromISOTime(pObjDate);
     
        DateFormat formatter = new SimpleDateFormat("h:mm a");
        lobjFormattedString = formatter.format(dt);
        return lobjFormattedString;
    }
	
	/**
	 * Looks up the weather feed by its UUID and rebuilds ObjWeatherAdImg with exactly one entry
	 * per item, a decoded bitmap or null, so list index and feed index always match.
	 * lObjAdImgName.get(i) is valid because each pass adds exactly one name. With no feed the
	 * error dialog is shown and ObjWeatherAdImg keeps its previous contents.
	 */
	private void getDataFeed()
	{
		m_cObjWeatherDataFeed = (WeatherDataFeed)utility.getDataFeed(DataFeed.DATAFEED_UUID_WEATHER);
		if(m_cObjWeatherDataFeed != null)
		{
			ArrayList<String> lObjAdImgName = new ArrayList<String>();
			ObjWeatherAdImg = new ArrayList<Bitmap>();
			for (int i = 0; i < m_cObjWeatherDataFeed.getDataCount(); i++)
			{
				WeatherDataItem lSelectedItem = (WeatherDataItem) m_cObjWeatherDataFeed.getDataAt(i);
				lObjAdImgName.add(lSelectedItem.getIconNamePtr());
				int lObjImgIndex = utility.getResourceId(lObjAdImgName.get(i));
				if (lObjImgIndex != 0)
				{
					ObjWeatherAdImg.add(BitmapFactory.decodeResource(this.getResources(), lObjImgIndex, options));
				}
				else
				{
					// keep one entry per day so positions match the feed
					ObjWeatherAdImg.add(null);
				}
				
			}
		}

		else
		{
			showDialog(SHOW_NULL_DIALOG);
		}
		
	}
	
	/**
	 * This method is triggered when there's a Response or Error retrieved in the Transport Layer
	 */
	@Override
	public void TransactionCompleted(int pRequestType, boolean pIsSuccess) 
	{
		System.out.println("********** WeatherScreen TransactionCompleted **********");
		System.out.println("********** WeatherScreen pRequestType **********"+pRequestType);
		System.out.println("********** WeatherScreen pIsSuccess **********"+pIsSuccess);
		 // A weather-info completion posts its own request type, which the handler answers by
		 // rebuilding the screen.
		 if(TransportMacros.REQUEST_TYPE_GET_WEATHER_INFO == pRequestType)
			{
			  Message lObjMsg = m_cObjUIHandler.obtainMessage(pRequestType);
			  m_cObjUIHandler.sendMessage(lObjMsg);
	   	   
			}
		 
		 // When no requests remain, code 12 closes the progress dialog; then a pending post result
		 // is shown as an error, or the connect-failed message when the request type is
		 // NO_REFRESH_REQUIRED.
		 if(Utility.getUtilBean().getMcObjDataHandler().m_cObjTransportManager.getRequestCount() == 0)
	    	   {
				 Message lObjMsg = m_cObjUIHandler.obtainMessage(12);
	             m_cObjUIHandler.sendMessage(lObjMsg);
	           
	             if(Utility.getUtilBean().getMcObjDataHandler().getPostResult() != null)
	             {
				 displayError(WeatherScreen.this, Utility.getUtilBean().getMcObjDataHandler().getPostResult());
	             }
	             else if(pRequestType == TransportMacros.NO_REFRESH_REQUIRED)
	            	 displayError(WeatherScreen.this, resources.getString(R.string.ERR_SERVER_CONNECT_FAILED));	   
	    	   }
}
	
	/**
	 * Hands the message to the shared alert handler, which was given this activity as its parent.
	 */
	public void displayError(Context pOwner, String pErr) {
		alertHandler.alert(pOwner, pErr);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog alertDialog;
		SplashScreen.isDialogOpened = true;
		switch(id) {
		case NO_NETWORK_COVERAGE:
			AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
			builder1.setTitle(resources.getString(R.string.app_name));
			builder1.setMessage(resources.getString(R.string.ERR_SERVER_CONNECT_FAILED));
			builder1.setPositiveButton(UIMacros.MENU_OK(), 
        			new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                              dialog.cancel(); 
                              SplashScreen.isFooterEnable = true;
                              SplashScreen.isDialogOpened = false;
                              
                         }
                     });
			alertDialog = builder1.create();
			
			
			break;
		case SHOW_NULL_DIALOG:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Message");
			builder.setMessage(resources.getString(R.string.ERR_WEATHER_FORECAST));
			builder.setPositiveButton("OK", 
        			new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                              dialog.cancel(); 
                              SplashScreen.isFooterEnable = true;
                              SplashScreen.isDialogOpened = false;
                         }
                     });
			alertDialog = builder.create();
			break;
		default:
			// Ids not defined here are built by the alert handler and cast to AlertDialog.
			alertDialog = (AlertDialog) alertHandler.getDialog(id);
			break;
		}
		
		return alertDialog;
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		SplashScreen.isDialogOpened = true;
	}

	@Override
	public void onClick(View pObjView) {
		SplashScreen.isCallFromApplication = false;
 		SplashScreen.isDialogOpened = false;
		int viewId = pObjView.getId();
		switch (viewId) {
		case R.id.NV_HOME:
		case R.id.NV_HOME_LAYOUT:
		case R.id.NV_MAP:
		case R.id.NV_MAP_LAYOUT:
		case R.id.NV_FOODNDRINK:
		case R.id.NV_FOODNDRINK_LAYOUT:
		case R.id.NV_EVENTS:
		case R.id.NV_EVENTS_LAYOUT:
	     	System.out.println("WEATHER : "+SplashScreen.isFooterEnable);
	     	// Navigation happens only while the footer is enabled; this screen is stored in the
	     	// field that onStart checks. The weather button and day rows match no case and do
	     	// nothing.
	     	if(SplashScreen.isFooterEnable)
			{
			     	StadiumVisionMain.m_cComingFromScreen = this;
					SplashScreen.displayScreen(viewId, this);			
			}
			break;
		}
	}

	@Override
	/**
	 * This one is called when any View focus changes.
	 */
	public void onFocusChange(View pObjView, boolean hasFocus)
    {
    	 int lPosition;
	  	 switch(pObjView.getId()) 
	  	 {
	  	 case R.id.ID_Weather_Day_Custom_Row:
	  		 	lPosition = (Integer) pObjView.getTag();
	  		 	
	  		 	if(hasFocus)
	  		  	{
	  		 		((TextView)pObjView.findViewById(R.id.ID_Weather_Day)).setTextColor(Color.GRAY);
	  		 		((TextView)pObjView.findViewById(R.id.ID_Weather_Date)).setTextColor(Color.GRAY);
	  		 		((TextView)pObjView.findViewById( R.id.ID_Weather_Temperature_High )).setTextColor(Color.GRAY);
	  		 		((TextView)pObjView.findViewById( R.id.ID_Weather_Temperature_Low )).setTextColor(Color.GRAY);
	  		  	}
	  		 	else
	  		  	{
	  		 		((TextView)pObjView.findViewById(R.id.ID_Weather_Day)).setTextColor(Color.WHITE);
	  		 		((TextView)pObjView.findViewById(R.id.ID_Weather_Date)).setTextColor(Color.WHITE);
	  		 		((TextView)pObjView.findViewById(R.id.ID_Weather_Temperature_High)).setTextColor(Color.WHITE);
	  		 		((TextView)pObjView.findViewById(R.id.ID_Weather_Temperature_Low)).setTextColor(Color.WHITE);
	  		  	}
	  		 	if(null != m_cObjWeatherDataFeed && m_cObjWeatherDataFeed.getDataCount() > 0)
	  		     {
	  		    	// The tag set in setupScreen equals the feed index, so it can also index
	  		    	// ObjWeatherAdImg.
	  		    	WeatherDataItem lSelectedItem = (WeatherDataItem) m_cObjWeatherDataFeed.getDataAt(lPosition);
	  				Vector<Object> lObjSchedule = getSchedulesForDate(lSelectedItem.getM_cDatePtr());
	  				if(lObjSchedule != null)
	  				{
	  					for(int i=0; i<lObjSchedule.size();i++)
	  					{
	  						ScheduleDataItem obj = (ScheduleDataItem) lObjSchedule.get(i);
	  						if(i==0)
	  						{
	  							((TextView) this.findViewById(R.id.HomeTeamName)).setVisibility(View.VISIBLE);
	  							((TextView) this.findViewById(R.id.HomeTeamName)).setText(obj.getHomeTeamName() + " vs " + obj.getOppositionTeamName()+" @ "+formatedTime(obj.getDatePtr()));
	  						}
	  						else if(i==1)
	  						{
	  							((TextView) this.findViewById(R.id.Time)).setVisibility(View.VISIBLE);
	  							((TextView) this.findViewById(R.id.Time)).setText(obj.getHomeTeamName() + " vs " + obj.getOppositionTeamName()+" @ "+formatedTime(obj.getDatePtr()));
	  						}
	  					}
	  				}
	  				else
	  				{
	  					((TextView) this.findViewById(R.id.HomeTeamName)).setVisibility(View.GONE);
	  					((TextView) this.findViewById(R.id.Time)).setVisibility(View.GONE);
	  				}

	  				((TextView) this.findViewById(R.id.WeatherCondition)).setText(lSelectedItem.getM_cConditionString());
	  				((TextView) this.findViewById(R.id.SunsetTime)).setText("Sunset : "+ lSelectedItem.getM_cSunsetTimePtr());
	  				((TextView) this.findViewById(R.id.ProbabilityofPersip)).setText("Probability of Precip : "+ lSelectedItem.getM_cProbPrecipitation() + " %");
	  				if(ObjWeatherAdImg.get(lPosition) != null)
	  				{
	  					((ImageView)this.findViewById(R.id.ImageView01)).setImageBitmap(ObjWeatherAdImg.get(lPosition));
	  				}
	  				utility.clearHeapMemory();
	  			}
	  		    break;
	     }
    }
	
    /**
     * Matches on the first 10 characters of both ISO strings, the date part, case-insensitively,
     * keeping schedule feed order. It returns null, not an empty vector, when nothing matches or
     * there is no schedule feed; a string shorter than 10 characters makes substring throw.
     */
    public Vector<Object> getSchedulesForDate(String pObjDate) 
	{
		Vector<Object> lRetVal = null;		
		String lObjDatePart=pObjDate.substring(0, 10);
		DataFeed lObjScheduleFeed = utility.getDataFeed(DataFeed.DATAFEED_UUID_SCHEDULE);
		if (lObjScheduleFeed != null) 
		{
			int lCnt = lObjScheduleFeed.getDataCount();
			String lObjEventDate;
			for (int i = 0; i < lCnt; i++) 
			{
				ScheduleDataItem lObjEvent = (ScheduleDataItem) lObjScheduleFeed.getDataAt(i);
				lObjEventDate=lObjEvent.getDatePtr().substring(0, 10);			  
				if (lObjEventDate.compareToIgnoreCase(lObjDatePart)==0)
				{
			      if(lRetVal == null)
					lRetVal = new Vector<Object>();
			      lRetVal.add(lObjEvent);
				}
			}
		}
		return lRetVal;
	}
    
    @Override
     public boolean onKeyDown(int keyCode, KeyEvent event) 
     {
 	   // Menu and search are consumed with no action; back moves the whole task to the background
 	   // instead of finishing this activity; other keys get the default handling.
 	   boolean lObjRetVal=false;
 	   if(keyCode == KeyEvent.KEYCODE_MENU)
 	   {
 		   lObjRetVal=true;
 	   }
 	   else if (keyCode == KeyEvent.KEYCODE_BACK) 
	   {
		   moveTaskToBack(true);
	       lObjRetVal=true;
	   } 
 	   else if (keyCode == KeyEvent.KEYCODE_SEARCH) 
	   {
	      lObjRetVal=true;
	   } 
 	   else
 		{
 		  lObjRetVal=super.onKeyDown(keyCode, event);
 		}
 	  return lObjRetVal;
 }

    /**
     * Creates a new SleepModeReceiver for screen on and off broadcasts on each start; onStop
     * unregisters it.
     */
    private void registerReceiver()
    {
    	IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
    	filter.addAction(Intent.ACTION_SCREEN_OFF);
    	mReceiver = new SleepModeReceiver();
    	registerReceiver(mReceiver, filter);
    }
    
    private void unRegisterReceiver() {
    	// The null check and reset keep a second call from unregistering an already removed
    	// receiver, which would throw IllegalArgumentException.
    	if(mReceiver != null)
    	{
    		unregisterReceiver(mReceiver);
    		mReceiver = null;
    	}
    }
}
