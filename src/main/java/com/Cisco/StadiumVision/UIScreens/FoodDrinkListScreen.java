/*
 * Shows the food and drink list screen: it checks for a network, makes sure the shared data feeds
 * are loaded, and draws one tappable row per feed item. Data arrives through TransactionCompleted,
 * which counts finished feed requests and posts messages to m_cObjUIHandler so that drawing and
 * dialog dismissal run on the thread that built the activity. The static flags on SplashScreen
 * (isDialogOpened, isCallFromApplication, isFooterEnable) and
 * StadiumVisionMain.m_cComingFromScreen are shared with other screens and decide which loading
 * path runs. Tapping a row hands the chosen item to the shared util bean before opening the shop
 * detail screen.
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
import com.Cisco.StadiumVision.DataStructures.dataitems.FoodnDrinkListDataItem;
import com.Cisco.StadiumVision.Library.Utilities.UIControls.AlertHandler;
import com.Cisco.StadiumVision.Library.Utilities.UIControls.CustomProgressDialog;
import com.Cisco.StadiumVision.Library.Utilities.UIControls.SleepModeReceiver;
import com.Cisco.StadiumVision.Library.Utilities.UIControls.UIMacros;
import com.Cisco.StadiumVision.Library.Utilities.Utility;
import com.Cisco.StadiumVision.R;
import com.Cisco.StadiumVision.SplashScreen;

/**
 * Serves as its own listener for feed transactions, clicks and focus changes, so every row and
 * footer view reports back to this instance.
 */
public class FoodDrinkListScreen extends Activity implements

TransactionListner,View.OnClickListener,View.OnFocusChangeListener
{
	LinearLayout lObjParentView;
	private LayoutInflater inflater ;
	public DataFeed m_cObjFoodnDrinkDataFeed;

	/**
	 * Static, so its value is shared by every instance of this screen; it lets callOnStart skip
	 * the first start after onCreate, which has already run the network and feed check.
	 */
	private static int isOnCreateExecuted=0;

	private LinearLayout footerHomeLayout,footerMapLayout,footerFoodDrinkLayout,footerEventLayout,footerWeatherLayout;

	private Button btnFooterHome,btnFooterMap,btnFooterFoodDrink,btnFooterEvent,btnFooterWeather;
	private AlertHandler alertHandler;
	private CustomProgressDialog customProgressDialog;
	private Utility utility;
	private BroadcastReceiver mReceiver;
	private Resources resources;
	private ConnectivityManager m_cObjConnectivityMgr;
	/**
	 * Counts finished non-food feed requests across instances; five of them mean the full feed set
	 * has arrived, and it is reset to 0 once the feed is found to be present.
	 */
	private static int requestCount=0;
	/**
	 * Dialog ids passed to showDialog; any other id goes to the alert handler in onCreateDialog.
	 */
	private final int SHOW_NULL_DIALOG = 1001;
	private final int NO_NETWORK_COVERAGE = 1000;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Setup runs on every create, a restore from saved state included.
		setContentView(R.layout.fooddrinklist);
		// Resets the static skip flag so the onStart that follows this create does not repeat the
		// feed check.
		isOnCreateExecuted=0;


		initializeAll();	
		utility.clearHeapMemory();

		// With no connected network only the error dialog is shown and no feed request is made.
		if(hasNetworkService()!=true)
		{
			showDialog(NO_NETWORK_COVERAGE);	
		}
		else
		{
			checkIfFeedAvailable();
		}
		// Highlights the food and drink footer entry as the current screen.
		btnFooterFoodDrink.setBackgroundDrawable(resources.getDrawable(R.drawable.foodndrinks_bg_h));
		footerFoodDrinkLayout.setBackgroundDrawable(resources.getDrawable(R.drawable.bottomnavigation_bg_h));
	}


	@Override
	protected void onStart() 
	{

		super.onStart();
		registerReceiver();
		// A non-null value means the user came here from another screen in the app, so the screen
		// is refreshed directly; otherwise the splash screen runs first and callOnStart follows
		// from onActivityResult.
		if(StadiumVisionMain.m_cComingFromScreen!=null)
		{
			StadiumVisionMain.m_cComingFromScreen=null;
			callOnStart();
		}
		else
		{
			SplashScreen.isCallFromApplication=true;
			Intent lObjIntent=new Intent(this,SplashScreen.class);
			startActivityForResult(lObjIntent, 0);

		}
		// Records this class as the one in front, for code elsewhere that reads it.
		StadiumVisionMain.m_cObjCurrentClass=this.getClass();

	}
	/* *************************************************************************************
	 * Function Name  	 : callOnStart
	 * Description   	 : the method is called to setup the screen and also to check if any request is already done, if not then make fresh request.
	 * Arguments 		 : N/A
	 * Return type  	 : void
	 * ************************************************************************************* */	
	private void callOnStart()
	{
		// The first call after onCreate only sets the flag to 1; later calls, such as a restart
		// after returning from the shop screen, refetch the helpers and redo the network and feed
		// check.
		if(isOnCreateExecuted==0){
			isOnCreateExecuted++;
			System.out.println("GOES HERE FOOD "+isOnCreateExecuted);
		}else
		{
			utility = Utility.getInstance();
			alertHandler = utility.getAlertHandler();
			alertHandler.setObjParent(this);
			SplashScreen.setActivityList(this);
			if(hasNetworkService()!=true)
			{
				showDialog(NO_NETWORK_COVERAGE);	
			}
			else
			{
				checkIfFeedAvailable();
			}
		}
	}
	/* *************************************************************************************
	 * Function Name  	 : onActivityResult
	 * Description   	 : the method will be called when a particular activity finishes with the specified result. 
	 * Arguments 		 : pRequestCode
	 *	     			   pResultCode
	 *         			   pObjData
	 * Return type  	 : void
	 * ************************************************************************************* */	
	protected void onActivityResult(int pRequestCode,int pResultCode,Intent pObjData)
	{    
		super.onActivityResult(pRequestCode, pResultCode, pObjData);

		switch (pRequestCode) {
		case 0:
			// Only a successful splash result (request code 0) sets up the screen; a cancelled one
			// leaves it empty.
			if (pResultCode == RESULT_OK) 
			{
				callOnStart();

			}

			break;

		default:
			break;
		}
	}
	/* *************************************************************************************
	 * Function Name  	 : initializeAll
	 * Description   	 : the method is called to initialize all the variables at once. 
	 * Arguments 		 : N/A
	 * Return type  	 : void
	 * ************************************************************************************* */
	private void initializeAll()
	{
		utility = Utility.getInstance();
		alertHandler =  utility.getAlertHandler();
		alertHandler.setObjParent(this);
		SplashScreen.setActivityList(this);

		// The connectivity manager comes from the shared util bean rather than from this
		// activity's own system service.
		m_cObjConnectivityMgr = (ConnectivityManager)(Utility.getUtilBean().getMcObjConMgr());

		lObjParentView = (LinearLayout)findViewById(R.id.LinearLayout01);
		resources = getResources();
		inflater = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE );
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

		// Both the buttons and their surrounding layouts take clicks, so a tap anywhere in a
		// footer cell is handled by onClick.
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

	@Override
	public void onDestroy()
	{
		System.out.println("onDestroy FOOD DRINK *****************************");
		super.onDestroy();
		// Cleared so the next created instance starts from a clean flag.
		isOnCreateExecuted=0;
		alertHandler.resetApplication();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		System.out.println("----------------------------------------- CALIING FOOD LIST");
		unRegisterReceiver();
	}
	/* *************************************************************************************
	 * Function Name  	 : hasNetworkService
	 * Description   	 : the method is called to check if the valid network coverage exist.
	 * Arguments 		 : N/A
	 * Return type  	 : boolean
	 * ************************************************************************************* */	
	private boolean hasNetworkService() 
	{       
		// A null active network info makes getState throw inside the try; the exception is caught
		// and the result stays false, so no network counts as no service.
		boolean lRetVal = false;
		NetworkInfo lObjNetInfo = null;
		try
		{
			lObjNetInfo = m_cObjConnectivityMgr.getActiveNetworkInfo();
			if(NetworkInfo.State.CONNECTED == lObjNetInfo.getState())
				lRetVal = true;
		}
		catch(Exception ex)
		{
			System.out.println("hasNetworkService "+ex.toString());
		}
		return lRetVal;
	}

	/* *************************************************************************************
	 * Function Name  	 : setupScreen
	 * Description   	 : the method is called to construct the UI.
	 * Arguments 		 : N/A
	 * Return type  	 : void
	 * ************************************************************************************* */
	private void setupScreen()
	{
		View lObjView = null;
		int lRowNumber = 0; 

		// Clears earlier rows so that a repeat call does not add duplicates.
		lObjParentView.removeAllViews();

		if(m_cObjFoodnDrinkDataFeed != null)
		{
			if(m_cObjFoodnDrinkDataFeed.getDataCount() > 0)
			{
				for(int i =0; i<m_cObjFoodnDrinkDataFeed.getDataCount();i++)
				{

					// Each row is tagged with its position, which onClick later uses as the index
					// into the feed; with three items the tags are 0, 1 and 2, and tapping the
					// second row selects getDataAt(1).
					lObjView =  inflater.inflate(R.layout.customfooddrink, null);        					
					( lObjView.findViewById(R.id.Layout_Custom_Food_Drink)).setTag(new Integer(lRowNumber++));
					( lObjView.findViewById(R.id.Layout_Custom_Food_Drink)).setOnClickListener(this);
					( lObjView.findViewById(R.id.Layout_Custom_Food_Drink)).setOnFocusChangeListener(this);
					

					FoodnDrinkListDataItem  FoodnDrinkListDataIfo = (FoodnDrinkListDataItem)m_cObjFoodnDrinkDataFeed.getDataItems().get(i);
					((TextView)lObjView.findViewById(R.id.ID_Food_Drink_List)).setText(FoodnDrinkListDataIfo.getNamePtr());
					lObjParentView.addView(lObjView);
				}
			}
		}else
		{
			// A null feed shows the empty-list message; a feed with zero items leaves the list
			// blank without a dialog.
			showDialog(SHOW_NULL_DIALOG);	
		}
		SplashScreen.isFooterEnable=true;

	}

	private void checkIfFeedAvailable()
	{
		// Three cases follow: the feed set is already loaded, so only the food feed is refreshed
		// or drawn; it is not loaded and the call came from the application with no dialog open;
		// or it is not loaded and the call came from inside the app, in which case an open dialog
		// does not block the download.
		if(Utility.getUtilBean().getMcObjDataHandler().getMcObjDataFeed()!=null){
			// Resets the counter so that the next batch of five completions triggers a new check.
			requestCount=0;
			System.out.println("HERE IN FOOD DRINK OUTER");
			
			// While a dialog is open nothing is refreshed or drawn.
			if(!SplashScreen.isDialogOpened){
				System.out.println("HERE IN FOOD DRINK INNER");
				// A true result means a refresh was started and the feed will be drawn when the
				// food request completes; false means the stored feed is used now.
				if(Utility.getUtilBean().getMcObjDataHandler().refreshDataFeed(this,this, "Downloading . Please wait...",DataFeed.DATAFEED_UUID_FOODNDRINK,true) == false)  // List is Available
				{
					m_cObjFoodnDrinkDataFeed = utility.getDataFeed(DataFeed.DATAFEED_UUID_FOODNDRINK);
					if(m_cObjFoodnDrinkDataFeed != null)
					{
						((TextView)findViewById(R.id.ID_Title_Message)).setText(m_cObjFoodnDrinkDataFeed.getTitlePtr());
						setupScreen();
						SplashScreen.isFooterEnable=true;
					}else
					{
						showDialog(SHOW_NULL_DIALOG);	
					}
				}
			}
		}else if(SplashScreen.isCallFromApplication && !SplashScreen.isDialogOpened){
			System.out.println("HERE 1");
			// A fresh progress dialog is created each time; it is dismissed by message 12 once
			// enough requests have completed.
			customProgressDialog = new CustomProgressDialog();
			customProgressDialog.setUpDialog(this);
			if(!customProgressDialog.isProgressDialogShowing())
				customProgressDialog.showDialog();
			Utility.getUtilBean().getMcObjDataHandler().getDataFeeds(this,com.Cisco.StadiumVision.Library.Utilities.Transport.TransportMacros.DATAFEEDS_URL);
		}else if(!SplashScreen.isCallFromApplication)
		{
			System.out.println("HERE 2");
			customProgressDialog = new CustomProgressDialog();
			customProgressDialog.setUpDialog(this);
			if(!customProgressDialog.isProgressDialogShowing())
				customProgressDialog.showDialog();
			Utility.getUtilBean().getMcObjDataHandler().getDataFeeds(this,com.Cisco.StadiumVision.Library.Utilities.Transport.TransportMacros.DATAFEEDS_URL);
		}
	}

	@Override
	public void TransactionCompleted(int pRequestType, boolean val) 
	{
		Message lObjMsg;

		/*------------------We need to make all the above data to complete the transaction-------------*/
		if(TransportMacros.REQUEST_TYPE_GET_NEWSFEED_INFO==pRequestType)
		{
			requestCount++;
		}
		else if(TransportMacros.REQUEST_TYPE_GET_SCHEDULE_INFO==pRequestType)
		{
			requestCount++;
		}	
		else if(TransportMacros.REQUEST_TYPE_GET_ADVERTISE_INFO==pRequestType)
		{
			requestCount++;
		}
		else if(TransportMacros.REQUEST_TYPE_GET_WEATHER_INFO==pRequestType)
		{
			requestCount++;
		}
		else if(TransportMacros.REQUEST_TYPE_GET_FINDER_INFO==pRequestType)
		{
			requestCount++;
		}
		else if(TransportMacros.REQUEST_TYPE_GET_FOODNDRINK_INFO==pRequestType)
		{
			lObjMsg = m_cObjUIHandler.obtainMessage(pRequestType);
			m_cObjUIHandler.sendMessage(lObjMsg);
			System.out.println(requestCount+"----=====TransportMacros.REQUEST_TYPE_GET_NEWSFEED_INFO======"+pRequestType);
		}

		// With five or more completed requests the progress dialog is dismissed and the feed check
		// runs again, and from there the list is drawn or the food feed refresh starts.
		if(requestCount>=5)
		{
			// 12: dismiss the progress dialog
			lObjMsg = m_cObjUIHandler.obtainMessage(12);
			m_cObjUIHandler.sendMessage(lObjMsg);
			if(hasNetworkService()!=true)
			{
				showDialog(NO_NETWORK_COVERAGE);	
			}
			else
			{
				checkIfFeedAvailable();
			}
		}
		// When the transport has no pending requests the progress dialog is dismissed, and an
		// error is shown from the stored post result or, if there is none, for a no-refresh
		// completion.
		if(Utility.getUtilBean().getMcObjDataHandler().m_cObjTransportManager.getRequestCount()==0)
		{
			lObjMsg = m_cObjUIHandler.obtainMessage(12);
			m_cObjUIHandler.sendMessage(lObjMsg);
			if(Utility.getUtilBean().getMcObjDataHandler().getPostResult()!=null)
			{
				displayError(this, Utility.getUtilBean().getMcObjDataHandler().getPostResult());
			}
			else if(pRequestType==TransportMacros.NO_REFRESH_REQUIRED)
			{
				displayError(this,resources.getString(R.string.ERR_SERVER_CONNECT_FAILED));
			}
		}
	}

	/**
	 * Created as a field, so it is bound to the looper of the thread that builds the activity, and
	 * transaction callbacks update views through it.
	 */
	private final Handler m_cObjUIHandler = new Handler()
	{				
		/**
		 * handleMessage : Inherited from Handler. This method will be automatically
		 * called when a message is processed.
		 * @param pObjMsg : Message object containing the details of message to be processed
		 */
		public void handleMessage(Message pObjMsg)
		{
			if(TransportMacros.REQUEST_TYPE_GET_FOODNDRINK_INFO == pObjMsg.what)
			{
				// Reads the food feed from the shared store after its download finishes, then sets
				// the title and draws the rows.
				m_cObjFoodnDrinkDataFeed = utility.getDataFeed(DataFeed.DATAFEED_UUID_FOODNDRINK);
				if(m_cObjFoodnDrinkDataFeed != null)
				{
					((TextView)findViewById(R.id.ID_Title_Message)).setText(m_cObjFoodnDrinkDataFeed.getTitlePtr());
					setupScreen();
					SplashScreen.isFooterEnable=true;
				}else
				{
					showDialog(SHOW_NULL_DIALOG);	
				}
			}
			else if(12 == pObjMsg.what)
			{
				// Skipped when no progress dialog was ever created, for example when the feed was
				// already loaded.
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

	public void displayError(Context pOwner, String pErr)
	{
		alertHandler.alert(pOwner,pErr);
	}
	protected Dialog onCreateDialog(int pID)
	{
		Dialog dialog = null;
		AlertDialog.Builder builder = null;
		// Marks a dialog as open so that checkIfFeedAvailable holds off; the OK buttons clear the
		// flag.
		SplashScreen.isDialogOpened=true;
		switch (pID)
		{

		case NO_NETWORK_COVERAGE:
			builder = new AlertDialog.Builder(this);
			builder.setTitle(resources.getString(R.string.app_name));
			builder.setMessage(resources.getString(R.string.ERR_SERVER_CONNECT_FAILED));
			builder.setPositiveButton(UIMacros.MENU_OK(), new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int id)
				{
					// Dismissing also re-enables the footer, so navigation works again after an
					// error.
					dialog.cancel();
					SplashScreen.isFooterEnable=true;
					SplashScreen.isDialogOpened=false;
				}
			});
			dialog = builder.create();
			break;
		case SHOW_NULL_DIALOG:
			builder = new AlertDialog.Builder(this);
			builder.setTitle("Message");
			builder.setMessage(resources.getString(R.string.ERR_FOOD_DRINK));
			builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int id)
				{
					dialog.cancel();
					SplashScreen.isFooterEnable=true;
					SplashScreen.isDialogOpened=false;
				}
			});
			dialog = builder.create();
			break;		
		default:
			// Ids other than the two local ones are built by the shared alert handler.
			dialog = alertHandler.getDialog(pID);
		break;
		}
		return dialog;
	}



	/* *************************************************************************************
	 * Function Name  	 : onPrepareDialog
	 * Description   	 : the method is called before displaying a dialog.
	 * Arguments 		 : id
	 *	     			   dialog
	 * Return type  	 : void
	 * ************************************************************************************* */ 

	protected void onPrepareDialog(int id , Dialog dialog)
	{
		super.onPrepareDialog(id, dialog);
		// Managed dialogs are built once per id and reused, so the open flag is set again here
		// each time one is shown.
		SplashScreen.isDialogOpened=true;

	}

	public void onClick(View pObjView)
	{
		Intent lObjIntent = new Intent();
		// Marks navigation from inside the app, so that the onStart of this screen tests this
		// value and takes the callOnStart path instead of the splash.
		StadiumVisionMain.m_cComingFromScreen=this;
		SplashScreen.isCallFromApplication=false;
		SplashScreen.isDialogOpened=false;
		int viewId = pObjView.getId();

		if( R.id.Layout_Custom_Food_Drink == pObjView.getId())
		{
			// The row tag holds the feed index set in setupScreen; the chosen item is stored in
			// the util bean for the shop screen to read.
			int lPosition = (Integer) pObjView.getTag();
			Utility.getUtilBean().setObjFoodnDrinkListDataItem((FoodnDrinkListDataItem)m_cObjFoodnDrinkDataFeed.getDataAt(lPosition));
			lObjIntent.setClass(this, FoodnDrinkShopDataScreen.class);
			startActivity(lObjIntent);
		}
		else if(viewId==R.id.NV_HOME||viewId==R.id.NV_HOME_LAYOUT||viewId==R.id.NV_MAP||viewId==R.id.NV_MAP_LAYOUT||viewId==R.id.NV_WEATHER||viewId==R.id.NV_WEATHER_LAYOUT||viewId==R.id.NV_EVENTS||viewId==R.id.NV_EVENTS_LAYOUT)
		{
			System.out.println("FOOD DRINK : "+SplashScreen.isFooterEnable);
			// Footer navigation waits until the list has been drawn or an error dialog has been
			// dismissed.
			if(SplashScreen.isFooterEnable)
				SplashScreen.displayScreen(viewId,this);
		}
		}
	public void onFocusChange(View v, boolean hasFocus) {
		
	}
	public boolean onKeyDown(int keyCode,KeyEvent msg)
	{
		// The menu and search keys are consumed and do nothing.
		boolean rv = true;
		if(keyCode==KeyEvent.KEYCODE_MENU)
		{
			rv = true;
		}
		else if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			// Back sends the whole task to the background instead of finishing this screen.
			moveTaskToBack(true);
			rv = true;
		}
		else if(keyCode==KeyEvent.KEYCODE_SEARCH)
		{
			rv=true;
		}
		else
		{
			rv = super.onKeyDown(keyCode, msg);
		}
		return rv;
	}
	private void registerReceiver()
	{
		// Listens for the screen turning on and off while this screen is started; it is
		// unregistered in onStop.
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
	    filter.addAction(Intent.ACTION_SCREEN_OFF);
	    mReceiver = new SleepModeReceiver();
	    this.registerReceiver(mReceiver, filter);
	}
	/**
	 * unRegisterReceiver
	 * Un register screen receivers
	 */
	private void unRegisterReceiver()
	{
		// The null check and reset keep a second stop from unregistering the same receiver twice.
		if(mReceiver != null)
		{
			this.unregisterReceiver(mReceiver);
			mReceiver = null;
		}
	}

}
