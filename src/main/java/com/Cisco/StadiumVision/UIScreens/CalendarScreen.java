/*
 * Shows a month grid of up to 42 date buttons, marks the days that have events from the schedule
 * data feed, and lists a chosen day's events under the grid. Start-up runs onCreate, then onStart.
 * onStart either continues at once, when another screen set StadiumVisionMain.m_cComingFromScreen,
 * or first launches SplashScreen and continues in onActivityResult; both paths reach callOnStart
 * and then checkIfFeedAvailable. Feed requests report back through TransactionCompleted, which
 * posts to m_cObjUIHandler so the feed is reloaded and the grid redrawn through updateDateCell.
 * The static flags on SplashScreen (isDialogOpened, isFooterEnable, isCallFromApplication) are
 * shared with other screens and decide when data is fetched and when footer navigation is allowed.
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
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import com.Cisco.StadiumVision.DataHandler.TransactionListner;
import com.Cisco.StadiumVision.DataHandler.TransportMacros;
import com.Cisco.StadiumVision.DataStructures.base.DataFeed;
import com.Cisco.StadiumVision.DataStructures.dataitems.ScheduleDataItem;
import com.Cisco.StadiumVision.Library.Utilities.UIControls.AlertHandler;
import com.Cisco.StadiumVision.Library.Utilities.UIControls.CalendarUtil;
import com.Cisco.StadiumVision.Library.Utilities.UIControls.CellValues;
import com.Cisco.StadiumVision.Library.Utilities.UIControls.CustomProgressDialog;
import com.Cisco.StadiumVision.Library.Utilities.UIControls.SleepModeReceiver;
import com.Cisco.StadiumVision.Library.Utilities.UIControls.UIMacros;
import com.Cisco.StadiumVision.Library.Utilities.Utility;
import com.Cisco.StadiumVision.R;
import com.Cisco.StadiumVision.SplashScreen;

import java.util.ArrayList;
import java.util.Date;

/**
 * This class is used to implement calendar
 * 
 */
public class CalendarScreen extends Activity implements View.OnClickListener, TransactionListner, View.OnFocusChangeListener
{
	/**
	 * Static, so it is shared by every instance of this screen. onCreate and onDestroy reset it to
	 * 0, and the first callOnStart after a create raises it to 1. That way the fetch that onCreate
	 * already started is not repeated when the first onStart follows, while each later onStart of
	 * the same instance fetches again.
	 */
	private static int isOnCreateExecuted = 0;
	
	private ScrollView calendarShowEventsScrollView;
	private CustomProgressDialog customProgressDialog;
	private Resources resources;
	private String[] monthArray;
	private CalendarUtil calendarUtil;
	/**
	 * Formatted event time that the feed uses when no real start time is known; it is shown to the
	 * user as "TBA" instead.
	 */
	private final String TBA_TIME ="12:00 AM";
	private TextView calendarHeaderTitle;
	/**
	 * Schedule feed looked up by UUID in getDataFeed; it stays null until a schedule-info or "up
	 * to date" message arrives, so the title and event list fall back to defaults while it is
	 * null.
	 */
	private DataFeed calendarDataFeed;	
	private Button todayButton;
	/**
	 * previousSelectedButton and currentSelectedButton hold the last two cells picked by
	 * selectButtonOnCellClick, so the older one can be reset to the normal background when a new
	 * one is picked; todayButton is the cell that setEventBackground highlighted for the current
	 * day or for day 1.
	 */
	private Button previousSelectedButton;
	private Button currentSelectedButton;
	/**
	 * Screen on/off receiver, registered in onStart and dropped in onStop; it is set to null after
	 * unregistering so a second onStop does not unregister it twice.
	 */
	private BroadcastReceiver receiver;
	/**
	 * The fifth and sixth rows of the grid; checkExistanceOfAdjustRows hides them when the running
	 * month needs only 28 or 35 cells.
	 */
	private TableRow calendarAdjustRowOne,calendarAdjustRowTwo;
	
	public Handler handler = null;
	
	//Date cells of calendar layout
	private Button btnCalendarCellOne, btnCalendarCellTwo, btnCalendarCellThree, btnCalendarCellFour, btnCalendarCellFive;
	private Button btnCalendarCellSix, btnCalendarCellSeven, btnCalendarCellEight, btnCalendarCellNine, btnCalendarCellTen;
	private Button btnCalendarCellEleven, btnCalendarCellTweleve, btnCalendarCellThirteen, btnCalendarCellForteen, btnCalendarCellFifteen;
	private Button btnCalendarCellSixteen, btnCalendarCellSeventeen, btnCalendarCellEighteen, btnCalendarCellNinteen, btnCalendarCellTwenty;
	private Button btnCalendarCellTwentyOne, btnCalendarCellTwentyTwo, btnCalendarCellTwentyThree, btnCalendarCellTwentyFour, btnCalendarCellTwentyFive;
	private Button btnCalendarCellTwentySix, btnCalendarCellTwentySeven, btnCalendarCellTwentyEight, btnCalendarCellTwentyNine, btnCalendarCellThirty;
	private Button btnCalendarCellThirtyOne, btnCalendarCellThirtyTwo, btnCalendarCellThirtyThree, btnCalendarCellThirtyFour, btnCalendarCellThirtyFive;
	private Button btnCalendarCellThirtySix, btnCalendarCellThirtySeven, btnCalendarCellThirtyEight,btnCalendarCellThirtyNine, btnCalendarCellForty;
	private Button btnCalendarCellFortyOne, btnCalendarCellFortyTwo;
	//Buttons of calendar layout
	private Button btnCalendarNextMonth, btnCalendarPrevMonth;
	private TextView calendarShowEvents, calendarShowEventDate;
	private TextView calendarMonthShow;
	
	//Footer Button and layouts
	private LinearLayout footerHomeLayout;
	private LinearLayout footerMapLayout;
	private LinearLayout footerFoodDrinkLayout;
	private LinearLayout footerEventLayout;
	private LinearLayout footerWeatherLayout; 
	private Button btnFooterHome, btnFooterMap, btnFooterFoodDrink, btnFooterEvent, btnFooterWeather;
	
	// Footer button section end
	
	private ArrayList<CellValues> cellDates;
	/**
	 * Events of the running month only, rebuilt by getEventsForCurrentMonthCell;
	 * dayCellBackground, showCurrentDateEvents and showImmidiateFirstEvent all read this list
	 * rather than the whole feed.
	 */
	private ArrayList<ScheduleDataItem> cellDataItem;
	private ConnectivityManager m_cObjConnectivityMgr;
	private AlertHandler alertHandler;
	private Utility utility;
	
	/**
	 * Dialog id handed to showDialog and matched in onCreateDialog; any other id is passed on to
	 * alertHandler.getDialog.
	 */
	private final int NO_NETWORK_COVERAGE = 1000;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Setup runs on every create, a rebuild from saved state included.
		setContentView(R.layout.calendar);
		// Reset so that the callOnStart reached from the onStart right after this create only
		// counts the create and does not fetch the feed a second time.
		isOnCreateExecuted = 0;
		handler = new Handler();
		resources = getResources();
		calendarUtil = new CalendarUtil();
		utility = Utility.getInstance();
		alertHandler = utility.getAlertHandler();
		alertHandler.setObjParent(this);
		SplashScreen.setActivityList(this);
		// The connectivity manager comes from the shared util bean, not from getSystemService;
		// hasNetworkService reads it.
		m_cObjConnectivityMgr =(ConnectivityManager) Utility.getUtilBean().getMcObjConMgr();

		// Views must be looked up before initializeListener runs, because that method calls
		// setOnClickListener on every field this one fills.
		initialiseViewObjects();
		initializeListener();
		// With no connected network the alert is shown instead of fetching; its OK button still
		// draws the calendar, just without fresh feed data.
		if (!hasNetworkService()) {
			showDialog(NO_NETWORK_COVERAGE);
		} else {
			checkIfFeedAvailable();
		}
	}

	protected void onStart() 
	{
		super.onStart();
		// Paired with unRegisterReceiver in onStop, so the receiver is active only while the
		// screen is started.
		registerReceiver();
		// A non-null value means the user came here through footer navigation (onClick sets it
		// before displayScreen), so the splash step is skipped; the value is cleared so the next
		// cold start goes through SplashScreen again.
		if (StadiumVisionMain.m_cComingFromScreen != null) {
			StadiumVisionMain.m_cComingFromScreen = null;
			callOnStart();
		} else {
			// Marks this as a launch from the app itself; checkIfFeedAvailable then starts its
			// initial download only when no dialog is open. The result of request code 0 comes
			// back in onActivityResult.
			SplashScreen.isCallFromApplication = true;
			Intent lObjIntent=new Intent (this, SplashScreen.class);
			startActivityForResult(lObjIntent, 0);
		}
		
		// Records this screen as the one in front, in shared static state that other screens read.
		StadiumVisionMain.m_cObjCurrentClass=getClass();

	}
	
	/**
	 * Called from onStart (coming from another screen) and from onActivityResult (after the
	 * splash). The first call after onCreate only bumps the counter, because onCreate already
	 * checked the network and the feed. Later calls rebuild the helpers, point the alert handler
	 * at this activity again, and repeat that check.
	 */
	private void callOnStart() {
		if (isOnCreateExecuted == 0) {
			isOnCreateExecuted = isOnCreateExecuted + 1;
			System.out.println("GOES HERE CALENDAR " + isOnCreateExecuted);
		} else {
			// A new CalendarUtil is made here; judging by onCreate, the displayed month starts
			// over rather than keeping the one the user browsed to.
			calendarUtil = new CalendarUtil();
			utility = Utility.getInstance();
			alertHandler = utility.getAlertHandler();
			alertHandler.setObjParent(this);
			SplashScreen.setActivityList(this);
			
			if (!hasNetworkService()) {
				showDialog(NO_NETWORK_COVERAGE);
			} else {
				checkIfFeedAvailable();
			}
		}
	}

	protected void onStop() 
	{
		super.onStop();
		System.out.println("----------------------------------------- CALIING CALENDAR");
		// Removes the screen on/off receiver registered in onStart; unRegisterReceiver does
		// nothing if none is registered.
		unRegisterReceiver();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) 
		{
		case 0:
				// Only a successful splash result continues start-up; any other result code leaves
				// the screen without a feed check.
				if(resultCode == RESULT_OK)
				{
					callOnStart();
					
				}
			break;
		}
	}

	@Override
	protected Dialog onCreateDialog(int pID) {
		// Set before any dialog is built so that checkIfFeedAvailable will not start a download
		// while an alert is on screen.
		SplashScreen.isDialogOpened = true;
		AlertDialog lObjDialog;
		switch (pID) {
		case NO_NETWORK_COVERAGE:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(resources.getString(R.string.app_name));
			builder.setMessage(resources.getString(R.string.ERR_SERVER_CONNECT_FAILED))
					.setPositiveButton(UIMacros.MENU_OK(), new DialogInterface.OnClickListener() {
						

						// Closing the alert draws the grid with whatever feed is loaded (the title
						// falls back to the events string when none is), turns footer navigation
						// back on and clears the shared dialog flag so later fetches may run.
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
							updateDateCell();
							SplashScreen.isFooterEnable = true;
							SplashScreen.isDialogOpened = false;
						}
					});
			lObjDialog = builder.create();
			break;
		default:
			// Dialog ids other than NO_NETWORK_COVERAGE are built by the alert handler, and the
			// result is cast to AlertDialog.
			lObjDialog = (AlertDialog) alertHandler.getDialog(pID);
			break;
		}
		return lObjDialog;
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) 
	{
	    super.onPrepareDialog(id, dialog);
		// Android reuses a dialog once it has been created, so onCreateDialog runs only the first
		// time; the flag is set here as well so that every showing of the dialog marks it as open.
		SplashScreen.isDialogOpened = true;
	}
	
	public void TransactionCompleted(int pRequestType, boolean pIsSuccess) 
	{
		// View updates are posted to m_cObjUIHandler, which was created on the main thread, so the
		// redraw runs there whatever thread delivers this callback.
		if(TransportMacros.REQUEST_TYPE_GET_SCHEDULE_INFO == pRequestType)
		{
			Message lObjMsg=m_cObjUIHandler.obtainMessage(pRequestType);
			m_cObjUIHandler.sendMessage(lObjMsg);
		}
		
		// The progress dialog is closed and errors are reported only when no requests are left
		// pending, so a batch of feed requests ends with one close and at most one alert.
		if(Utility.getUtilBean().getMcObjDataHandler().m_cObjTransportManager.getRequestCount()==0)
		{
			// 12 closes the progress dialog
			Message lObjMsg1=m_cObjUIHandler.obtainMessage(12);
			m_cObjUIHandler.sendMessage(lObjMsg1);
			// A stored post result from the data handler is shown as the error text; when there is
			// none and the request type is NO_REFRESH_REQUIRED, the generic server-connect error
			// is shown instead.
			if(Utility.getUtilBean().getMcObjDataHandler().getPostResult()!=null)	
			{	
				
				displayError(CalendarScreen.this, Utility.getUtilBean().getMcObjDataHandler().getPostResult());
			}	
			else if(pRequestType==TransportMacros.NO_REFRESH_REQUIRED)	
			{	
				
				displayError(this, resources.getString(R.string.ERR_SERVER_CONNECT_FAILED));
			}	
		}
		
		
	}

	/**
	 * Handles the UI updates requested from transaction callbacks
	 */
	private final Handler m_cObjUIHandler = new Handler()
	{
		// Both the schedule-info message and message 100 reload the schedule feed before
		// redrawing, because updateDateCell reads calendarDataFeed. The footer is enabled only
		// once a redraw has happened.
		public void handleMessage(android.os.Message msg) 
		{
			if(TransportMacros.REQUEST_TYPE_GET_SCHEDULE_INFO==msg.what)
			{
				getDataFeed();
				updateDateCell();
				SplashScreen.isFooterEnable=true;
			}
			// 100: feed is already up to date
			else if(100==msg.what)
			{
				getDataFeed();
				updateDateCell();
				SplashScreen.isFooterEnable=true;
			}
			
			// 12: close the progress dialog
			else if(12==msg.what)
			{
				// customProgressDialog is set only in checkIfFeedAvailable's download branches, so
				// the null check covers a refresh that never showed a dialog.
				if(customProgressDialog!=null)
				{
					customProgressDialog.killDialog();
					customProgressDialog.dismissDialog();
				}
			}
			else
				super.handleMessage(msg);
		}
	};

	public void onFocusChange(View v, boolean hasFocus)
	{
	}

	public void onDestroy() 
	{
		System.out.println("onDestroy CALENDAR *****************************");
		super.onDestroy();		
		// Cleared so that a new instance's first callOnStart again counts as the one that follows
		// onCreate.
		isOnCreateExecuted = 0;
		// Delegates shutdown to the shared alert handler; this runs only when the activity is
		// really destroyed, not when the back key moves the task to the background.
		alertHandler.resetApplication();
	}
	
	/**
	 * Binds the 42 grid cells (six rows of seven), the header and month text, the two extra-row
	 * containers, the month arrows, the event scroll area and the footer. Every field filled here
	 * is used without a null check later.
	 */
	private void initialiseViewObjects(){
		btnCalendarCellOne = (Button) findViewById(R.id.ID_CALENDAR_CELL_ONE);
		btnCalendarCellTwo = (Button) findViewById(R.id.ID_CALENDAR_CELL_TWO);
		btnCalendarCellThree = (Button) findViewById(R.id.ID_CALENDAR_CELL_THREE);
		btnCalendarCellFour = (Button) findViewById(R.id.ID_CALENDAR_CELL_FOUR);
		btnCalendarCellFive = (Button) findViewById(R.id.ID_CALENDAR_CELL_FIVE);
		btnCalendarCellSix = (Button) findViewById(R.id.ID_CALENDAR_CELL_SIX);
		btnCalendarCellSeven = (Button) findViewById(R.id.ID_CALENDAR_CELL_SEVEN);
		btnCalendarCellEight = (Button) findViewById(R.id.ID_CALENDAR_CELL_EIGHT);
		
		btnCalendarCellNine = (Button) findViewById(R.id.ID_CALENDAR_CELL_NINE);
		btnCalendarCellTen = (Button) findViewById(R.id.ID_CALENDAR_CELL_TEN);
		btnCalendarCellEleven = (Button) findViewById(R.id.ID_CALENDAR_CELL_ELEVEN);
		btnCalendarCellTweleve = (Button) findViewById(R.id.ID_CALENDAR_CELL_TWELVE);
		btnCalendarCellThirteen = (Button) findViewById(R.id.ID_CALENDAR_CELL_THIRTEEN);
		btnCalendarCellForteen = (Button) findViewById(R.id.ID_CALENDAR_CELL_FORTEEN);
		btnCalendarCellFifteen = (Button) findViewById(R.id.ID_CALENDAR_CELL_FIFTEEN);
		btnCalendarCellSixteen = (Button) findViewById(R.id.ID_CALENDAR_CELL_SIXTEEN);
		
		btnCalendarCellSeventeen = (Button) findViewById(R.id.ID_CALENDAR_CELL_SEVENTEEN);
		btnCalendarCellEighteen = (Button) findViewById(R.id.ID_CALENDAR_CELL_EIGHTEEN);
		btnCalendarCellNinteen = (Button) findViewById(R.id.ID_CALENDAR_CELL_NINTEEN);
		btnCalendarCellTwenty = (Button) findViewById(R.id.ID_CALENDAR_CELL_TWENTY);
		btnCalendarCellTwentyOne = (Button) findViewById(R.id.ID_CALENDAR_CELL_TWENTYONE);
		btnCalendarCellTwentyTwo = (Button) findViewById(R.id.ID_CALENDAR_CELL_TWENTYTWO);
		btnCalendarCellTwentyThree = (Button) findViewById(R.id.ID_CALENDAR_CELL_TWENTYTHREE);
		btnCalendarCellTwentyFour = (Button) findViewById(R.id.ID_CALENDAR_CELL_TWENTYFOUR);
		
		btnCalendarCellTwentyFive = (Button) findViewById(R.id.ID_CALENDAR_CELL_TWENTYFIVE);
		btnCalendarCellTwentySix = (Button) findViewById(R.id.ID_CALENDAR_CELL_TWENTYSIX);
		btnCalendarCellTwentySeven = (Button) findViewById(R.id.ID_CALENDAR_CELL_TWENTYSEVEN);
		btnCalendarCellTwentyEight = (Button) findViewById(R.id.ID_CALENDAR_CELL_TWENTYEIGHT);
		btnCalendarCellTwentyNine = (Button) findViewById(R.id.ID_CALENDAR_CELL_TWENTYNINE);
		btnCalendarCellThirty = (Button) findViewById(R.id.ID_CALENDAR_CELL_THIRTY);
		btnCalendarCellThirtyOne = (Button) findViewById(R.id.ID_CALENDAR_CELL_THIRTYONE);
		btnCalendarCellThirtyTwo = (Button) findViewById(R.id.ID_CALENDAR_CELL_THIRTYTWO);
		
		btnCalendarCellThirtyThree = (Button) findViewById(R.id.ID_CALENDAR_CELL_THIRTYTHREE);
		btnCalendarCellThirtyFour = (Button) findViewById(R.id.ID_CALENDAR_CELL_THIRTYFOUR);
		btnCalendarCellThirtyFive = (Button) findViewById(R.id.ID_CALENDAR_CELL_THIRTYFIVE);
		btnCalendarCellThirtySix = (Button) findViewById(R.id.ID_CALENDAR_CELL_THIRTYSIX);
		btnCalendarCellThirtySeven = (Button) findViewById(R.id.ID_CALENDAR_CELL_THIRTYSEVEN);
		btnCalendarCellThirtyEight = (Button) findViewById(R.id.ID_CALENDAR_CELL_THIRTYEIGHT);
		btnCalendarCellThirtyNine = (Button) findViewById(R.id.ID_CALENDAR_CELL_THIRTYNINE);
		btnCalendarCellForty = (Button) findViewById(R.id.ID_CALENDAR_CELL_FORTY);
		btnCalendarCellFortyOne = (Button) findViewById(R.id.ID_CALENDAR_CELL_FORTYONE);
		btnCalendarCellFortyTwo = (Button) findViewById(R.id.ID_CALENDAR_CELL_FORTYTWO);
		
		calendarHeaderTitle =(TextView) findViewById(R.id.ID_Title_Message);
		calendarMonthShow = (TextView) findViewById(R.id.ID_CALENDAR_MONTH_SHOW);
		calendarShowEvents = (TextView) findViewById(R.id.ID_CALENDAR_SHOW_EVENT);
		calendarShowEventDate = (TextView) findViewById(R.id.ID_CALENDAR_SHOW_EVENT_DATE);
		calendarAdjustRowOne = (TableRow) findViewById(R.id.ID_CALENDAR_ADJUST_ROW_ONE);
		calendarAdjustRowTwo = (TableRow) findViewById(R.id.ID_CALENDAR_ADJUST_ROW_TWO);
		btnCalendarPrevMonth = (Button) findViewById(R.id.ID_CALENDAR_PREV_MONTH);
		btnCalendarNextMonth = (Button) findViewById(R.id.ID_CALENDAR_NEXT_MONTH);
		calendarShowEventsScrollView = (ScrollView) findViewById(R.id.ID_CALENDAR_SHOW_EVENT_SCROLL_VIEW);
		// Load the bottom navigation content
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

				// Set the focus Mark on the events footer item
				btnFooterEvent.setBackgroundDrawable(resources.getDrawable(R.drawable.event_bg_h));
				// The events footer item and its layout are drawn highlighted because this screen
				// is the events screen; onClick gives that item no action.
				footerEventLayout.setBackgroundDrawable(resources.getDrawable(R.drawable.bottomnavigation_bg_h));
	}
	
	
	/**
	 * One listener, this activity, handles the arrows, all 42 cells and every footer button and
	 * layout; onClick tells them apart by view id. Focus changes on the footer buttons go to
	 * onFocusChange, which does nothing.
	 */
	private void initializeListener() {
		btnCalendarPrevMonth.setOnClickListener(this);
		btnCalendarNextMonth.setOnClickListener(this);
		btnCalendarCellOne.setOnClickListener(this);
		btnCalendarCellTwo.setOnClickListener(this);
		btnCalendarCellThree.setOnClickListener(this);
		btnCalendarCellFour.setOnClickListener(this);
		btnCalendarCellFive.setOnClickListener(this);
		btnCalendarCellSix.setOnClickListener(this);
		btnCalendarCellSeven.setOnClickListener(this);
		
		btnCalendarCellEight.setOnClickListener(this);
		btnCalendarCellNine.setOnClickListener(this);
		btnCalendarCellTen.setOnClickListener(this);
		btnCalendarCellEleven.setOnClickListener(this);
		btnCalendarCellTweleve.setOnClickListener(this);
		btnCalendarCellThirteen.setOnClickListener(this);
		btnCalendarCellForteen.setOnClickListener(this);
		btnCalendarCellFifteen.setOnClickListener(this);
		btnCalendarCellSixteen.setOnClickListener(this);
		
		btnCalendarCellSeventeen.setOnClickListener(this);
		btnCalendarCellEighteen.setOnClickListener(this);
		btnCalendarCellNinteen.setOnClickListener(this);
		btnCalendarCellTwenty.setOnClickListener(this);
		btnCalendarCellTwentyOne.setOnClickListener(this);
		btnCalendarCellTwentyTwo.setOnClickListener(this);
		btnCalendarCellTwentyThree.setOnClickListener(this);
		btnCalendarCellTwentyFour.setOnClickListener(this);
		btnCalendarCellTwentyFive.setOnClickListener(this);
		btnCalendarCellTwentySix.setOnClickListener(this);
		btnCalendarCellTwentySeven.setOnClickListener(this);
		btnCalendarCellTwentyEight.setOnClickListener(this);
		btnCalendarCellTwentyNine.setOnClickListener(this);
		
		btnCalendarCellThirty.setOnClickListener(this);
		btnCalendarCellThirtyOne.setOnClickListener(this);
		btnCalendarCellThirtyTwo.setOnClickListener(this);
		btnCalendarCellThirtyThree.setOnClickListener(this);
		btnCalendarCellThirtyFour.setOnClickListener(this);
		btnCalendarCellThirtyFive.setOnClickListener(this);
		btnCalendarCellThirtySix.setOnClickListener(this);
		btnCalendarCellThirtySeven.setOnClickListener(this);
		btnCalendarCellThirtyEight.setOnClickListener(this);
		
		btnCalendarCellThirtyNine.setOnClickListener(this);
		btnCalendarCellForty.setOnClickListener(this);
		btnCalendarCellFortyOne.setOnClickListener(this);
		btnCalendarCellFortyTwo.setOnClickListener(this);
		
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

	/**
	 * Returns true only when the active network reports CONNECTED. A missing active network
	 * (getActiveNetworkInfo returns null) or any other exception is caught and logged, so the
	 * method then returns false.
	 */
	private boolean hasNetworkService() {
		boolean lRetVal = false;
		try {
			NetworkInfo lObjNetInfo = m_cObjConnectivityMgr.getActiveNetworkInfo();
			if (NetworkInfo.State.CONNECTED == lObjNetInfo.getState()) {
				lRetVal = true;
			}
		} catch (Exception ex) {
			System.out.println("hasNetworkService " + ex.toString());
		}
		return lRetVal;
	}
	

	/**
	 * Three cases, decided by shared state. If the data handler already holds feeds, the schedule
	 * feed is refreshed unless a dialog is open. If it holds none and the launch came from the
	 * app, the full feed list is downloaded only when no dialog is open. If it holds none and the
	 * launch did not come from the app, it is downloaded whatever the dialog flag says. In every
	 * case the results arrive through TransactionCompleted.
	 */
	private void checkIfFeedAvailable(){
		
		System.out.println("FROM CALENDAR SCREEN");
		if(Utility.getUtilBean().getMcObjDataHandler().getMcObjDataFeed()!=null) 
		{
			if(!SplashScreen.isDialogOpened) {
			// refreshDataFeed is given this activity as listener and progress owner; a false
			// return means no request was sent, so message 100 redraws at once from the feed
			// already cached.
			if(!Utility.getUtilBean().getMcObjDataHandler().refreshDataFeed(this, this, "Downloading Events. Please wait...", DataFeed.DATAFEED_UUID_SCHEDULE, true)) {
				m_cObjUIHandler.sendEmptyMessage(100);
				SplashScreen.isFooterEnable=true;
			}
			}

		}
		else if(SplashScreen.isCallFromApplication&&!SplashScreen.isDialogOpened)
		{
			// A new progress dialog is created on each download; message 12 from
			// TransactionCompleted later closes the one this field holds.
			customProgressDialog = new CustomProgressDialog();
			customProgressDialog.setUpDialog(CalendarScreen.this);
			if(!customProgressDialog.isProgressDialogShowing())
				customProgressDialog.showDialog();

			// The full class name is needed here because a different TransportMacros class (from
			// DataHandler) is imported; this one supplies the URL of the feed list.
			Utility.getUtilBean().getMcObjDataHandler().getDataFeeds(this, com.Cisco.StadiumVision.Library.Utilities.Transport.TransportMacros.DATAFEEDS_URL);
		}
		else if(!SplashScreen.isCallFromApplication)
		{
			customProgressDialog = new CustomProgressDialog();
			customProgressDialog.setUpDialog(CalendarScreen.this);
			if(!customProgressDialog.isProgressDialogShowing())
				customProgressDialog.showDialog();

			Utility.getUtilBean().getMcObjDataHandler().getDataFeeds(this, com.Cisco.StadiumVision.Library.Utilities.Transport.TransportMacros.DATAFEEDS_URL);
		
		}
	}
	
	/**
	 * Copies the cached schedule feed out of Utility; it must run before updateDateCell, which
	 * reads calendarDataFeed through setScheduleTitle and getEventsForCurrentMonthCell.
	 */
	private void getDataFeed(){
		calendarDataFeed = utility.getDataFeed(DataFeed.DATAFEED_UUID_SCHEDULE);
	}
	
	/**
	 * The only path that redraws the grid. The order matters: texts, backgrounds, tags and the
	 * selection fields are cleared first, so cells left from the month shown before cannot keep an
	 * old number, image or event tag. The event list is then rebuilt before updateCellsEvent reads
	 * it. An empty date list from CalendarUtil leaves the screen as it was.
	 */
	public void updateDateCell(){
		cellDates = calendarUtil.getDatesArray();
		if (cellDates.size() > 0) {
			setScheduleTitle();
			refreshEventInfoData();
			refreshDayCellsBackground();
			refreshDayCellsText();
			// Tags must be cleared before dayCellBackground tags the event cells again, because
			// showCurrentDateEvents treats any tag as "this day has events".
			refreshDayCellsTagOfButtons();
			refreshShowEventScroll();
			// Clears todayButton before setEventBackground picks the highlighted cell again, so a
			// cell from the month shown before is never treated as today.
			refreshSelectButtons();
			checkExistanceOfAdjustRows();
			// Must come before updateCellsEvent: setEventBackground and showImmidiateFirstEvent
			// read cellDataItem, which this call rebuilds.
			getEventsForCurrentMonthCell();
			// Also loads monthArray, which the no-event branch of showCurrentDateEvents needs to
			// build its date caption.
			setDisplayedCalendar();
			updateCellsEvent();
		}
	}
	
	/**
	 * set title of the screen
	 */
	private void setScheduleTitle()
	{
		// The feed's own title takes priority; the string resource is used while no schedule feed
		// is loaded.
		if (calendarDataFeed != null) {
			calendarHeaderTitle.setText(calendarDataFeed.getTitlePtr());
		} else {
			calendarHeaderTitle.setText(resources.getString(R.string.events));
		}
	}
	
	/**
	 * This method is used to set Month name/year number on calendar
	 */
	private void setDisplayedCalendar(){
		// getDisplayedMonthPosition is used as a zero-based index into the month_array resource,
		// followed by the running year.
		monthArray = resources.getStringArray(R.array.month_array);
		calendarMonthShow.setText(monthArray[calendarUtil.getDisplayedMonthPosition()] + " " + calendarUtil.getRunningYear());
	}
	
	/**
	 * This method is used to update the day text and background of each date cell
	 * according to the events of that day.
	 */
	private void updateCellsEvent() {
		// Cell buttons map to positions 0 to 41 of cellDates in row order, seven per row. The
		// first four rows (indices 0–27) are always painted; the fifth and sixth rows are painted
		// only when cellDates is long enough, which matches the rows checkExistanceOfAdjustRows
		// leaves visible.
		setEventBackground(btnCalendarCellOne, 0);
		setEventBackground(btnCalendarCellTwo, 1);
		setEventBackground(btnCalendarCellThree, 2);
		setEventBackground(btnCalendarCellFour, 3);
		setEventBackground(btnCalendarCellFive, 4);
		setEventBackground(btnCalendarCellSix, 5);
		setEventBackground(btnCalendarCellSeven, 6);
		setEventBackground(btnCalendarCellEight, 7);

		setEventBackground(btnCalendarCellNine, 8);
		setEventBackground(btnCalendarCellTen, 9);
		setEventBackground(btnCalendarCellEleven, 10);
		setEventBackground(btnCalendarCellTweleve, 11);
		setEventBackground(btnCalendarCellThirteen, 12);
		setEventBackground(btnCalendarCellForteen, 13);
		setEventBackground(btnCalendarCellFifteen, 14);
		setEventBackground(btnCalendarCellSixteen, 15);

		setEventBackground(btnCalendarCellSeventeen, 16);
		setEventBackground(btnCalendarCellEighteen, 17);
		setEventBackground(btnCalendarCellNinteen, 18);
		setEventBackground(btnCalendarCellTwenty, 19);
		setEventBackground(btnCalendarCellTwentyOne, 20);
		setEventBackground(btnCalendarCellTwentyTwo, 21);
		setEventBackground(btnCalendarCellTwentyThree, 22);
		setEventBackground(btnCalendarCellTwentyFour, 23);

		setEventBackground(btnCalendarCellTwentyFive, 24);
		setEventBackground(btnCalendarCellTwentySix, 25);
		setEventBackground(btnCalendarCellTwentySeven, 26);
		setEventBackground(btnCalendarCellTwentyEight, 27);
		// A size above 28 means at least five rows (35 cells); indices 28–34 exist only then.
		if (cellDates.size() > 28) {
			setEventBackground(btnCalendarCellTwentyNine, 28);
			setEventBackground(btnCalendarCellThirty, 29);
			setEventBackground(btnCalendarCellThirtyOne, 30);
			setEventBackground(btnCalendarCellThirtyTwo, 31);

			setEventBackground(btnCalendarCellThirtyThree, 32);
			setEventBackground(btnCalendarCellThirtyFour, 33);
			setEventBackground(btnCalendarCellThirtyFive, 34);
		}
		// A size above 35 means six rows (42 cells), which covers indices 35–41.
		if (cellDates.size() > 35) {
			setEventBackground(btnCalendarCellThirtySix, 35);
			setEventBackground(btnCalendarCellThirtySeven, 36);
			setEventBackground(btnCalendarCellThirtyEight, 37);
			setEventBackground(btnCalendarCellThirtyNine, 38);

			setEventBackground(btnCalendarCellForty, 39);
			setEventBackground(btnCalendarCellFortyOne, 40);
			setEventBackground(btnCalendarCellFortyTwo, 41);
		}
		// Runs after every cell is painted, so the event panel shows the running month's first
		// event that has not ended, replacing what refreshEventInfoData cleared.
		showImmidiateFirstEvent();
	}
	
	/**
	 * Check existance of 5 and 6 row date cell
	 * If 4 row of rows than hides 5 and 6 rows
	 * if 5 row than hides only 6 row
	 * if 6 row than displays 5 and 6 rows
	 */
	private void checkExistanceOfAdjustRows(){
		// Exactly 28 cells hides both extra rows; a size from 29 to 35 shows the fifth row only; a
		// size above 35 shows both.
		if(cellDates.size() == 28){
			calendarAdjustRowOne.setVisibility(View.GONE);
			calendarAdjustRowTwo.setVisibility(View.GONE);
		}else{
			calendarAdjustRowOne.setVisibility(View.VISIBLE);
			if(cellDates.size() > 35){
				calendarAdjustRowTwo.setVisibility(View.VISIBLE);
			}else{
				calendarAdjustRowTwo.setVisibility(View.GONE);
			}
		}
	}
	

	
	/**
	 * A cell with an event image gets only that background. Its text stays empty because
	 * refreshDayCellsText cleared it and this branch never sets it, so clicks on event cells reach
	 * showCurrentDateEvents through the empty-text path. Cells without events get their day
	 * number, the normal background, and possibly the "selected" look.
	 */
	private void setEventBackground(Button viewButton, int index) {
		String dayString = "";
		String flagString = "";
		int resId = 0;

		if (cellDates.size() > 0) {
			dayString = cellDates.get(index).getDayString();
			flagString = cellDates.get(index).getFlag();
			// The flag decides the text colour: "C" marks a day of the displayed month (black);
			// any other flag is drawn black_gray.
			viewButton.setTextColor(textColor(flagString));

			// Also tags the button with that day's first event when there is one; a return of 0
			// means the day has no event in the running month.
			resId = dayCellBackground(dayString, flagString, viewButton);
		}

		if (resId != 0) {

			viewButton.setBackgroundDrawable(resources.getDrawable(resId));
		} else {
			// dayString stays empty when cellDates is empty, which gives a blank cell with the
			// normal background.
			viewButton.setText(dayString);
			viewButton.setBackgroundDrawable(resources.getDrawable(R.drawable.date_cell_normal));

			// to display selection in current month
			int currentMonth = calendarUtil.getCurrentMonth();
			int currentYear = calendarUtil.getCurrentYear();

			int currentDay = calendarUtil.getCurrentDay();
			int runningMonth = calendarUtil.getRunningMonth();
			int runningYear = calendarUtil.getRunningYear();

			// if Date are in same month and year 
			boolean isCompared = monthYearcompare(currentMonth, currentYear, runningMonth, runningYear);
			
			// When the running month is the real current month, the cell of today's date is
			// highlighted in white on the selected background. In any other month the first day is
			// highlighted instead, without changing the text colour. Only cells flagged "C"
			// qualify, so a leading or trailing day from a nearby month with the same number is
			// skipped.
			if (isCompared) {
				
				//show selection on current date
				if (dayString.equals(String.valueOf(currentDay)) && flagString == "C") {
					// update layout and selected button
					viewButton.setBackgroundDrawable(resources.getDrawable(R.drawable.date_cell_selected));
					viewButton.setTextColor(Color.WHITE);
					todayButton = viewButton;
				}
			}else{
				//show selection on 1st date
				if (dayString.equals(String.valueOf(1)) && flagString == "C") {
					// update layout and selected button
					viewButton.setBackgroundDrawable(resources.getDrawable(R.drawable.date_cell_selected));
					todayButton = viewButton;
				}
			}
		}

	}

	/**
	 * This method is used to collect the events of the running month
	 */
	private void getEventsForCurrentMonthCell(){
		// The list is rebuilt only when a schedule feed is loaded and enabled; otherwise
		// cellDataItem keeps whatever it held before.
		if(calendarDataFeed != null && calendarDataFeed.getIsEnabled()){
			int currentMonth = calendarUtil.getRunningMonth(); 
			int currentYear = calendarUtil.getRunningYear();
			cellDataItem = new ArrayList<ScheduleDataItem>();
			int dataCount = calendarDataFeed.getDataCount();//Total Number of events
			// Keep only the events of the running month
			for(int i = 0 ; i < dataCount; i++){
				ScheduleDataItem dataItem = (ScheduleDataItem) calendarDataFeed.getDataAt(i);
				String date  = dataItem.getDatePtr();// yyyy-MM-dd HH:mm:ss
				// The date text is read as yyyy-MM-dd..., so characters 0–3 give the year and
				// characters 5–6 the month. The month has 1 subtracted so it matches the
				// zero-based running month: "03" becomes index 2.
				int comingYear = Integer.parseInt(date.substring(0, 4));
				int comingMonth = Integer.parseInt(date.substring(5, 7))-1;

				boolean isCompared = monthYearcompare(currentMonth, currentYear, comingMonth, comingYear);

				//if Date are in same month and year 
				if (isCompared) {
					// Feed order is kept, so showImmidiateFirstEvent later picks the first
					// upcoming event by feed order, not by sorting on time.
					cellDataItem.add(dataItem);
				}
			}
		}
	}

	/**
	 * @param dayString Current value of date
	 * @param flagString Represents date is in current/other month state
	 * @param viewButton Date cell, tagged with the first event of that day
	 * @return background resource of the event if only one event exists on the day,
	 * the mutual schedule resource if two or more events exist, 0 if none.
	 */
	private int dayCellBackground(String dayString, String flagString, Button viewButton) {
		// Counts the running-month events whose day matches this cell. The first match tags the
		// button with its event and selects that event's calendar image. Each further match
		// switches to the shared "mutual_sch.png" image while the tag keeps the first event.
		// Example: two events on day 7 give the first event's tag and the mutual image.
		int count = 0;
		int resId = 0;
		if (cellDataItem != null) {
			for (int start = 0; start < cellDataItem.size(); start++) {
				ScheduleDataItem dataItem = cellDataItem.get(start);
				// Characters 8–9 hold the day; parsing them as an int drops the leading zero, so
				// "07" becomes "7" and can match the cell text produced by CellValues.
				String day = new StringBuilder().append(Integer.parseInt(dataItem.getDatePtr().substring(8, 10))).toString();
				// check for day and is filled with blue color
				if (isDayCellBackground(day, dayString, flagString)) {
					count = count + 1;
					if (count == 1) {
						viewButton.setTag(dataItem);
						resId = utility.getResourceId(dataItem.getCalendarImagePtr());
					} else {
						resId = utility.getResourceId("mutual_sch.png");
					}
				}
			}
		}
		return resId;
	}
	
	/**
	 * @param day Day number to be matched
	 * @param dayString Current date cell value
	 * @param flagString Date cell is blue/gray flag
	 * @return boolean
	 */
	private boolean isDayCellBackground(String day, String dayString, String flagString) {
		// True only for cells of the displayed month (flag "C") whose day number matches, so a
		// trailing day 7 of a nearby month never takes an event of day 7.
		return (flagString == "C" && day.equalsIgnoreCase(dayString));
	}

	/**
	 * @param flag
	 * @return Blue/gray value of date
	 */
	private int textColor(String flag) {
		// The flag is compared ignoring case here, unlike the other flag checks in this class.
		return flag.equalsIgnoreCase("C") ? resources.getColor(R.color.black) : resources.getColor(R.color.black_gray);
	}
	
	/**
	 * This listener is used to solves all click events
	 * click on footer : opens the selected screen
	 * click on previous/next button : shows previous/next month
	 * click on date : shows events of that day or moves to the adjacent month
	 */
	@Override
	public void onClick(View viewObject) {
		int viewId = viewObject.getId();
		// Any click clears both shared flags. Afterwards checkIfFeedAvailable treats a restart as
		// not launched from the app, and no dialog is considered open.
		SplashScreen.isCallFromApplication=false;
		SplashScreen.isDialogOpened=false;
		// Home, map, food and drink, and weather (button or layout) switch screens, but only once
		// a redraw has enabled the footer. The events footer matches none of these and falls
		// through to the switch's default, so it does nothing.
		if (viewId == R.id.NV_HOME || viewId == R.id.NV_HOME_LAYOUT
				|| viewId == R.id.NV_MAP || viewId == R.id.NV_MAP_LAYOUT
				|| viewId == R.id.NV_FOODNDRINK
				|| viewId == R.id.NV_FOODNDRINK_LAYOUT
				|| viewId == R.id.NV_WEATHER
				|| viewId == R.id.NV_WEATHER_LAYOUT) 
		{
			 System.out.println("CALENDAR : " + SplashScreen.isFooterEnable);
			if(SplashScreen.isFooterEnable){ 
				// Set before leaving so that this screen's next onStart skips the splash screen
				// and goes straight to callOnStart.
				StadiumVisionMain.m_cComingFromScreen = this;
				SplashScreen.displayScreen(viewId, this);

			}
			// handles all event footer
		} else {
			switch (viewId) {

			// The arrows only move CalendarUtil's running month; updateDateCell then rebuilds the
			// cells, the events and the header text for it.
			case R.id.ID_CALENDAR_PREV_MONTH:
				calendarUtil.previousMonths();
				updateDateCell();
				break;
	
			case R.id.ID_CALENDAR_NEXT_MONTH:
				calendarUtil.nextMonths();
				updateDateCell();
				break;
			// The first row may begin with trailing days of the month before, so its cells go
			// through checkForPreviousEvent.
			case R.id.ID_CALENDAR_CELL_ONE:
			case R.id.ID_CALENDAR_CELL_TWO:
			case R.id.ID_CALENDAR_CELL_THREE:
			case R.id.ID_CALENDAR_CELL_FOUR:
			case R.id.ID_CALENDAR_CELL_FIVE:
			case R.id.ID_CALENDAR_CELL_SIX:
			case R.id.ID_CALENDAR_CELL_SEVEN:
				checkForPreviousEvent(viewObject.getId());
				break;
			// Rows two to four (cells 8–28) are handled directly as days of the running month.
			case R.id.ID_CALENDAR_CELL_EIGHT:
			case R.id.ID_CALENDAR_CELL_NINE:
			case R.id.ID_CALENDAR_CELL_TEN:
			case R.id.ID_CALENDAR_CELL_ELEVEN:
			case R.id.ID_CALENDAR_CELL_TWELVE:
			case R.id.ID_CALENDAR_CELL_THIRTEEN:
			case R.id.ID_CALENDAR_CELL_FORTEEN:
			case R.id.ID_CALENDAR_CELL_FIFTEEN:
			case R.id.ID_CALENDAR_CELL_SIXTEEN:
			case R.id.ID_CALENDAR_CELL_SEVENTEEN:
			case R.id.ID_CALENDAR_CELL_EIGHTEEN:
			case R.id.ID_CALENDAR_CELL_NINTEEN:
			case R.id.ID_CALENDAR_CELL_TWENTY:
			case R.id.ID_CALENDAR_CELL_TWENTYONE:
			case R.id.ID_CALENDAR_CELL_TWENTYTWO:
			case R.id.ID_CALENDAR_CELL_TWENTYTHREE:
			case R.id.ID_CALENDAR_CELL_TWENTYFOUR:
			case R.id.ID_CALENDAR_CELL_TWENTYFIVE:
			case R.id.ID_CALENDAR_CELL_TWENTYSIX:
			case R.id.ID_CALENDAR_CELL_TWENTYSEVEN:
			case R.id.ID_CALENDAR_CELL_TWENTYEIGHT:
				showCurrentDateEvents(viewObject.getId());
				break;
			// Rows five and six may end with leading days of the month after, so their cells go
			// through checkForNextEvent.
			case R.id.ID_CALENDAR_CELL_TWENTYNINE:
			case R.id.ID_CALENDAR_CELL_THIRTY:
			case R.id.ID_CALENDAR_CELL_THIRTYONE:
			case R.id.ID_CALENDAR_CELL_THIRTYTWO:
			case R.id.ID_CALENDAR_CELL_THIRTYTHREE:
			case R.id.ID_CALENDAR_CELL_THIRTYFOUR:
			case R.id.ID_CALENDAR_CELL_THIRTYFIVE:
			case R.id.ID_CALENDAR_CELL_THIRTYSIX:
			case R.id.ID_CALENDAR_CELL_THIRTYSEVEN:
			case R.id.ID_CALENDAR_CELL_THIRTYEIGHT:
			case R.id.ID_CALENDAR_CELL_THIRTYNINE:
			case R.id.ID_CALENDAR_CELL_FORTY:
			case R.id.ID_CALENDAR_CELL_FORTYONE:
			case R.id.ID_CALENDAR_CELL_FORTYTWO:
				checkForNextEvent(viewObject.getId());
				break;
			
			default:
				break;
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pObjEvent) 
	{	
        // Menu and search are consumed with no action. Back moves the whole task to the background
        // instead of finishing, so this activity is not destroyed by it and onDestroy is not
        // triggered by back.
        boolean lRetVal=false;
        if(pKeyCode==KeyEvent.KEYCODE_MENU)
        {
        	return true;
        }
        else if(pKeyCode==KeyEvent.KEYCODE_BACK)
        {
			moveTaskToBack(true);
			return true;	
        }
        else if(pKeyCode==KeyEvent.KEYCODE_SEARCH)
        	return true;
        else
			lRetVal=super.onKeyDown(pKeyCode, pObjEvent);
        return lRetVal;
	}
	
	
	/**
	 * This method is used to handle any click in the last date cell rows.
	 * if the day (1 to 6) belongs to the next month then shows next month,
	 * otherwise shows the events of that day.
	 * @param viewId
	 */
	private void checkForNextEvent(int viewId){
		// A cell with text is a plain day. Numbers 1–6 in these rows belong to the month after, so
		// the view moves forward one month; other numbers show that day's events. A cell without
		// text is an event cell (setEventBackground never writes text there) and shows its events
		// through the tag.
		Button viewButton = (Button)findViewById(viewId);
		if(viewButton.getText().toString() != ""){
			// The row argument 6 only needs to differ from 1 for isValueBetween to apply the 1–6
			// rule.
			boolean isBetween = isValueBetween(Integer.parseInt(viewButton.getText().toString()),6);
			if(isBetween){
				calendarUtil.nextMonths();
				updateDateCell();
			}else{
				showCurrentDateEvents(viewId);
			}
		}else{
			showCurrentDateEvents(viewId);
		}
	}
	
	/**
	 * This method is used to handle any click in the first date cell row.
	 * if the day (above 7) belongs to the previous month then shows previous month,
	 * otherwise shows the events of that day.
	 * @param viewId
	 */
	private  void checkForPreviousEvent(int viewId){
		// In the first row a number above 7 can only be a trailing day of the month before; for
		// example 30 in cell one moves back one month, while 3 shows that day's events.
		Button viewButton = (Button)findViewById(viewId);
		if(viewButton.getText().toString() != ""){
			boolean isBetween = isValueBetween(Integer.parseInt(viewButton.getText().toString()), 1);
			if(isBetween){
				calendarUtil.previousMonths();
				updateDateCell();
			}else{
				showCurrentDateEvents(viewId);
			}
		}else{
			showCurrentDateEvents(viewId);
		}
	}
	
	/**
	 * This method is used to show events of current date cell.
	 * If one or more event exits it shows.
	 * and if not exist, then shows message.
	 * @param viewId
	 */
	private void showCurrentDateEvents(int viewId) {
		String dataString = "";
		String date = "";
		// The cell's tag, set by dayCellBackground, decides the branch. A tagged cell lists every
		// running-month event on the same yyyy-MM-dd as the tagged event, one per line. An
		// untagged cell has its text parsed as the day and shows the no-event caption.
		Button viewButton = (Button)findViewById(viewId);
		ScheduleDataItem cellItem = (ScheduleDataItem)viewButton.getTag();
		// The event text scrolls back to the top before new text goes in, so a long earlier list
		// does not leave the view scrolled down.
		refreshShowEventScroll();
		if (cellItem != null) {
			// The first 10 characters of the stored date (yyyy-MM-dd) are compared as plain
			// strings against every event in cellDataItem.
			String dateString = cellItem.getDatePtr().substring(0, 10);// yyyy-MM-dd
			for (int i = 0; i < cellDataItem.size(); i++) {
				ScheduleDataItem scheduleDataItem = cellDataItem.get(i);
				String converted = scheduleDataItem.getDatePtr();
				String feedDateString = converted.substring(0, 10);
				if (dateString.equals(feedDateString)) {
					date = utility.convertEventDate(converted);
					// The date caption is set from the last matching event; all matches share the
					// same day, so every match gives the same caption.
					String time =  utility.convertEventTime(converted);
					if(time.equalsIgnoreCase(TBA_TIME))
						time = "TBA";
					// Each match adds a line "home <between> opposition @ time", where the time
					// becomes "TBA" when it equals TBA_TIME.
					dataString += scheduleDataItem.getHomeTeamName() + " " + resources.getString(R.string.EVENT_BETWEEN) + " " + scheduleDataItem.getOppositionTeamName() + " @ " + time
									+ "\n";
				}
			}
			calendarShowEventDate.setText(date);
			if (dataString != "") {
				calendarShowEvents.setText(dataString);
			} else {
				calendarShowEvents.setText(resources.getString(R.string.NO_EVENT_CAPTION));
			}

			// Event cells keep their event image and are not marked as selected; only the plain
			// cells last marked as selected are reset to normal.
			clearButtonOnCellClick();
		}else{
			// Integer.parseInt would throw on empty text, so this branch depends on plain cells
			// always carrying their day number.
			int day = Integer.parseInt(viewButton.getText().toString());
			String dayString;
			// Days below 10 get a leading zero: day 5 is shown as "05", between the month name and
			// the running year.
			if(day < 10){
				dayString="0"+day;
			}else{
				dayString = String.valueOf(day);
			}
			calendarShowEventDate.setText(monthArray[calendarUtil.getDisplayedMonthPosition()] + " " + dayString + ", "+ calendarUtil.getRunningYear());
			calendarShowEvents.setText(resources.getString(R.string.NO_EVENT_CAPTION));
			// Plain cells without events get the tab highlight, so the user sees which day the
			// no-event caption refers to.
			selectButtonOnCellClick(viewButton);
		}
	}
	
	/**
	 * This method is used to show the first not yet ended event of current/running month
	 * if event exists show them otherwise shows no-event message
	 */
	private void showImmidiateFirstEvent(){
		// Walks cellDataItem in feed order and shows the first event whose end time is now or
		// later. If every event has ended, or the month has no events, the panel shows the running
		// year and month with today's day number, plus the no-event caption.
		boolean isEventOverForMonth = false;
		if (cellDataItem != null && cellDataItem.size() > 0) {
			Date today = new Date();
			long todayInMillisecond = today.getTime();
			for (int i = 0; i < cellDataItem.size(); i++) {
				String dataString = "";
				String date = "";
				ScheduleDataItem scheduleDataItem = cellDataItem.get(i);
				String eventDateString = scheduleDataItem.getDatePtr();
				String eventEndDateString = scheduleDataItem.getEventEndDatePtr();
				// The event's end time, not its start time, decides whether it has passed, so an
				// event still in progress is shown.
				Date eventEndDate = utility.convertEventDateTime(eventEndDateString);
				long eventDateInMillisecond = eventEndDate.getTime();

				if (eventDateInMillisecond - todayInMillisecond >= 0) {
					date = utility.convertEventDate(eventDateString);
					String time = utility.convertEventTime(eventDateString);
					if(time.equalsIgnoreCase(TBA_TIME))
						time = "TBA";
					dataString = scheduleDataItem.getHomeTeamName() + " " + resources.getString(R.string.EVENT_BETWEEN) + " " + scheduleDataItem.getOppositionTeamName() + " @ " + time;
					calendarShowEventDate.setText(date);
					if (dataString != "") {
						calendarShowEvents.setText(dataString);
					} else {
						calendarShowEvents.setText(resources.getString(R.string.NO_EVENT_CAPTION));
					}
					isEventOverForMonth = false;
					// Stops at the first upcoming event, so the flag keeps the value false only
					// when some event qualified.
					break; //jump out of for loop
				}else{
					isEventOverForMonth = true;
				}
			}
		}else{
			// Built as year-month-day without zero padding: running month index 2 and current day
			// 9 give "<year>-3-9", which convertToFormattedString turns into the display text. The
			// day is today's date even when another month is on display.
			String dateString = calendarUtil.getRunningYear() +"-"+ (calendarUtil.getRunningMonth()+1) +"-"+ calendarUtil.getCurrentDay(); 
			String formatedDate = utility.convertToFormattedString(dateString);
			calendarShowEventDate.setText(formatedDate);
			calendarShowEvents.setText(resources.getString(R.string.NO_EVENT_CAPTION));
			isEventOverForMonth = false;
		}
		
		// Reached when the loop found only ended events; it shows the same fallback date and
		// caption as the empty-list branch.
		if(isEventOverForMonth){
			String dateString = calendarUtil.getRunningYear() +"-"+ (calendarUtil.getRunningMonth()+1) +"-"+ calendarUtil.getCurrentDay(); 
			String formatedDate = utility.convertToFormattedString(dateString);
			calendarShowEventDate.setText(formatedDate);
			calendarShowEvents.setText(resources.getString(R.string.NO_EVENT_CAPTION));
		}
	}
	
	/**
	 * This method is used to select button Tab of selected date cell
	 * removes selection of last selected date
	 * @param viewButton
	 */
	private void selectButtonOnCellClick(Button viewButton) {
		// Picking todayButton resets the last two picked cells to normal and leaves today's
		// highlight alone. Picking any other cell moves the tab highlight there. On the first pick
		// both fields point at the same cell; after that the older cell is reset while the new one
		// is highlighted.
		if (viewButton != todayButton) {
			if (previousSelectedButton == null) {
				previousSelectedButton = viewButton;
				currentSelectedButton = previousSelectedButton;
			} else {
				// The old current cell becomes the previous one, so its tab background can be
				// cleared before the new cell is highlighted.
				previousSelectedButton = currentSelectedButton;
				currentSelectedButton = viewButton;
			}
			previousSelectedButton.setBackgroundDrawable(resources.getDrawable(R.drawable.date_cell_normal));
			currentSelectedButton.setBackgroundDrawable(resources.getDrawable(R.drawable.date_cell_tab));
		}else{
			// Null checks are needed because refreshSelectButtons clears both fields on every
			// redraw.
			if(previousSelectedButton != null){
				previousSelectedButton.setBackgroundDrawable(resources.getDrawable(R.drawable.date_cell_normal));
			}
			if(currentSelectedButton != null){
				currentSelectedButton.setBackgroundDrawable(resources.getDrawable(R.drawable.date_cell_normal));
			}
		}
	}
	
	/**
	 * This method is used to reset the background of the
	 * previously and currently selected date buttons to normal.
	 */
	private void clearButtonOnCellClick(){
		// Resets the picked cells without clearing the fields, so a later selectButtonOnCellClick
		// can still reset them again.
		if(previousSelectedButton != null){
			previousSelectedButton.setBackgroundDrawable(resources.getDrawable(R.drawable.date_cell_normal));
		}
		
		if(currentSelectedButton != null){
			currentSelectedButton.setBackgroundDrawable(resources.getDrawable(R.drawable.date_cell_normal));
		}
	}
	
	/**
	 * This method is used to display alert the type of error
	 * 
	 * @param pOwner
	 * @param pErr
	 */
	public void displayError(Context pOwner, String pErr) 
	{		
		// Shows the message through the shared alert handler, with pOwner as the owning context.
		alertHandler.alert(pOwner, pErr);
	}

	/**
	 * Row 1: days above 7 belong to the previous month.
	 * Other rows: days 1 to 6 belong to the next month.
	 */
	public boolean isValueBetween(int value,int rowNo)
	{
		// For row 1, any value above 7 is a trailing day of the month before, since the month on
		// display cannot reach day 8 within its first seven cells. For any other row number,
		// values 1 to 6 are leading days of the month after. Example: value 3 with row 6 gives
		// true; value 3 with row 1 gives false.
		if (rowNo == 1) 
		{
			if(value>7)
			{
			return true;
			}
		}
		else if (value>=1&&value<=6) 
		{
			return true;
		}	
	return false;
	}
	
	/**
	 * @param currentMonth Current month position
	 * @param currentYear Current year number
	 * @param comingMonth Comming month position
	 * @param comingYear  Comming year number
	 * @return True if months and years are same otherwise false
	 */
	private boolean monthYearcompare(int currentMonth, int currentYear, int comingMonth, int comingYear) {
		// Month values are zero-based positions, as CalendarUtil supplies them and as
		// getEventsForCurrentMonthCell produces them.
		return ((currentMonth == comingMonth) && (currentYear == comingYear));
	}
	
	/**
	 * Used to refresh event scroll view to initial position
	 */
	private void refreshShowEventScroll(){
		// Scrolls the event text back to its top-left corner.
		calendarShowEventsScrollView.scrollTo(0, 0);
	}
	
	/**
	 * Refreshes all buttons of calendar UI
	 */
	private void refreshSelectButtons() {
		// Cleared on every redraw, because the buttons are reused for the new month and the old
		// references would point at cells that now show different days.
		previousSelectedButton = null;
		currentSelectedButton = null;
		todayButton = null;
	}

	/**
	 * Refresh All date text
	 */
	private void refreshDayCellsText() {

		// Every cell text is cleared before painting; cells beyond the running month's size and
		// cells with event images keep this empty text.
		btnCalendarCellOne.setText("");
		btnCalendarCellTwo.setText("");
		btnCalendarCellThree.setText("");
		btnCalendarCellFour.setText("");
		btnCalendarCellFive.setText("");
		btnCalendarCellSix.setText("");
		btnCalendarCellSeven.setText("");
		
		btnCalendarCellEight.setText("");
		btnCalendarCellNine.setText("");
		btnCalendarCellTen.setText("");
		btnCalendarCellEleven.setText("");
		btnCalendarCellTweleve.setText("");
		btnCalendarCellThirteen.setText("");
		btnCalendarCellForteen.setText("");	
		btnCalendarCellFifteen.setText("");
	
		btnCalendarCellSixteen.setText("");
		btnCalendarCellSeventeen.setText("");
		btnCalendarCellEighteen.setText("");
		btnCalendarCellNinteen.setText("");
		btnCalendarCellTwenty.setText("");
		btnCalendarCellTwentyOne.setText("");
		btnCalendarCellTwentyTwo.setText("");
		btnCalendarCellTwentyThree.setText("");
		
		btnCalendarCellTwentyFour.setText("");
		btnCalendarCellTwentyFive.setText("");
		btnCalendarCellTwentySix.setText("");
		btnCalendarCellTwentySeven.setText("");
		btnCalendarCellTwentyEight.setText("");
		btnCalendarCellTwentyNine.setText("");
		btnCalendarCellThirty.setText("");
		
		btnCalendarCellThirtyOne.setText("");
		btnCalendarCellThirtyTwo.setText("");
		btnCalendarCellThirtyThree.setText("");
		btnCalendarCellThirtyFour.setText("");
		btnCalendarCellThirtyFive.setText("");
		btnCalendarCellThirtySix.setText("");
		
		btnCalendarCellThirtySeven.setText("");
		btnCalendarCellThirtyEight.setText("");
		btnCalendarCellThirtyNine.setText("");
		btnCalendarCellForty.setText("");
		btnCalendarCellFortyOne.setText("");
		btnCalendarCellFortyTwo.setText("");
		
	}
	
	/**
	 * Initializes all text of Event details on UI
	 */
	private void refreshEventInfoData(){
		
		// Cleared at the start of a redraw; showImmidiateFirstEvent fills the panel again at the
		// end of updateCellsEvent.
		calendarShowEvents.setText("");
		calendarShowEventDate.setText("");
	}
	
	/**
	 * Refreshes all background of date cells
	 * This is called when calendar is being initialized
	 */
	private void refreshDayCellsBackground(){ 
		
		// Every cell gets the normal background, which removes event images, today's highlight and
		// the tab highlight left from the month shown before.
		btnCalendarCellOne.setBackgroundDrawable(resources.getDrawable(R.drawable.date_cell_normal));
		btnCalendarCellTwo.setBackgroundDrawable(resources.getDrawable(R.drawable.date_cell_normal));
		btnCalendarCellThree.setBackgroundDrawable(resources.getDrawable(R.drawable.date_cell_normal));
		btnCalendarCellFour.setBackgroundDrawable(resources.getDrawable(R.drawable.date_cell_normal));
		btnCalendarCellFive.setBackgroundDrawable(resources.getDrawable(R.drawable.date_cell_normal));
		btnCalendarCellSix.setBackgroundDrawable(resources.getDrawable(R.drawable.date_cell_normal));
		btnCalendarCellSeven.setBackgroundDrawable(resources.getDrawable(R.drawable.date_cell_normal));
		
		btnCalendarCellEight.setBackgroundDrawable(resources.getDrawable(R.drawable.date_cell_normal));
		btnCalendarCellNine.setBackgroundDrawable(resources.getDrawable(R.drawable.date_cell_normal));
		btnCalendarCellTen.setBackgroundDrawable(resources.getDrawable(R.drawable.date_cell_normal));
		btnCalendarCellEleven.setBackgroundDrawable(resources.getDrawable(R.drawable.date_cell_normal));
		btnCalendarCellTweleve.setBackgroundDrawable(resources.getDrawable(R.drawable.date_cell_normal));
		btnCalendarCellThirteen.setBackgroundDrawable(resources.getDrawable(R.drawable.date_cell_normal));
		btnCalendarCellForteen.setBackgroundDrawable(resources.getDrawable(R.drawable.date_cell_normal));
		
		btnCalendarCellFifteen.setBackgroundDrawable(resources.getDrawable(R.drawable.date_cell_normal));
		btnCalendarCellSixteen.setBackgroundDrawable(resources.getDrawable(R.drawable.date_cell_normal));
		btnCalendarCellSeventeen.setBackgroundDrawable(resources.getDrawable(R.drawable.date_cell_normal));
		btnCalendarCellEighteen.setBackgroundDrawable(resources.getDrawable(R.drawable.date_cell_normal));
		btnCalendarCellNinteen.setBackgroundDrawable(resources.getDrawable(R.drawable.date_cell_normal));
		btnCalendarCellTwenty.setBackgroundDrawable(resources.getDrawable(R.drawable.date_cell_normal));
		btnCalendarCellTwentyOne.setBackgroundDrawable(resources.getDrawable(R.drawable.date_cell_normal));
		
		btnCalendarCellTwentyTwo.setBackgroundDrawable(resources.getDrawable(R.drawable.date_cell_normal));
		btnCalendarCellTwentyThree.setBackgroundDrawable(resources.getDrawable(R.drawable.date_cell_normal));
		btnCalendarCellTwentyFour.setBackgroundDrawable(resources.getDrawable(R.drawable.date_cell_normal));
		btnCalendarCellTwentyFive.setBackgroundDrawable(resources.getDrawable(R.drawable.date_cell_normal));
		btnCalendarCellTwentySix.setBackgroundDrawable(resources.getDrawable(R.drawable.date_cell_normal));
		btnCalendarCellTwentySeven.setBackgroundDrawable(resources.getDrawable(R.drawable.date_cell_normal));
		btnCalendarCellTwentyEight.setBackgroundDrawable(resources.getDrawable(R.drawable.date_cell_normal));
		
		btnCalendarCellTwentyNine.setBackgroundDrawable(resources.getDrawable(R.drawable.date_cell_normal));
		btnCalendarCellThirty.setBackgroundDrawable(resources.getDrawable(R.drawable.date_cell_normal));
		btnCalendarCellThirtyOne.setBackgroundDrawable(resources.getDrawable(R.drawable.date_cell_normal));
		btnCalendarCellThirtyTwo.setBackgroundDrawable(resources.getDrawable(R.drawable.date_cell_normal));
		btnCalendarCellThirtyThree.setBackgroundDrawable(resources.getDrawable(R.drawable.date_cell_normal));
		btnCalendarCellThirtyFour.setBackgroundDrawable(resources.getDrawable(R.drawable.date_cell_normal));
		btnCalendarCellThirtyFive.setBackgroundDrawable(resources.getDrawable(R.drawable.date_cell_normal));
		
		btnCalendarCellThirtySix.setBackgroundDrawable(resources.getDrawable(R.drawable.date_cell_normal));
		btnCalendarCellThirtySeven.setBackgroundDrawable(resources.getDrawable(R.drawable.date_cell_normal));
		btnCalendarCellThirtyEight.setBackgroundDrawable(resources.getDrawable(R.drawable.date_cell_normal));
		btnCalendarCellThirtyNine.setBackgroundDrawable(resources.getDrawable(R.drawable.date_cell_normal));
		btnCalendarCellForty.setBackgroundDrawable(resources.getDrawable(R.drawable.date_cell_normal));
		btnCalendarCellFortyOne.setBackgroundDrawable(resources.getDrawable(R.drawable.date_cell_normal));
		btnCalendarCellFortyTwo.setBackgroundDrawable(resources.getDrawable(R.drawable.date_cell_normal));
	}
	
	/**
	 * Refreshes all tags of date cells
	 */
	private void refreshDayCellsTagOfButtons(){
		
		// Removes the event tags from the month shown before; showCurrentDateEvents would
		// otherwise list stale events for a cell.
		btnCalendarCellOne.setTag(null);
		btnCalendarCellTwo.setTag(null);
		btnCalendarCellThree.setTag(null);
		btnCalendarCellFour.setTag(null);
		btnCalendarCellFive.setTag(null);
		btnCalendarCellSix.setTag(null);
		btnCalendarCellSeven.setTag(null);
		
		btnCalendarCellEight.setTag(null);
		btnCalendarCellNine.setTag(null);
		btnCalendarCellTen.setTag(null);
		btnCalendarCellEleven.setTag(null);
		btnCalendarCellTweleve.setTag(null);
		btnCalendarCellThirteen.setTag(null);
		btnCalendarCellForteen.setTag(null);
		
		btnCalendarCellFifteen.setTag(null);
		btnCalendarCellSixteen.setTag(null);
		btnCalendarCellSeventeen.setTag(null);
		btnCalendarCellEighteen.setTag(null);
		btnCalendarCellNinteen.setTag(null);
		btnCalendarCellTwenty.setTag(null);
		btnCalendarCellTwentyOne.setTag(null);
		
		btnCalendarCellTwentyTwo.setTag(null);
		btnCalendarCellTwentyThree.setTag(null);
		btnCalendarCellTwentyFour.setTag(null);
		btnCalendarCellTwentyFive.setTag(null);
		btnCalendarCellTwentySix.setTag(null);
		btnCalendarCellTwentySeven.setTag(null);
		btnCalendarCellTwentyEight.setTag(null);
		
		btnCalendarCellTwentyNine.setTag(null);
		btnCalendarCellThirty.setTag(null);
		btnCalendarCellThirtyOne.setTag(null);
		btnCalendarCellThirtyTwo.setTag(null);
		btnCalendarCellThirtyThree.setTag(null);
		btnCalendarCellThirtyFour.setTag(null);
		btnCalendarCellThirtyFive.setTag(null);
		
		btnCalendarCellThirtySix.setTag(null);
		btnCalendarCellThirtySeven.setTag(null);
		btnCalendarCellThirtyEight.setTag(null);
		btnCalendarCellThirtyNine.setTag(null);
		btnCalendarCellForty.setTag(null);
		btnCalendarCellFortyOne.setTag(null);
		btnCalendarCellFortyTwo.setTag(null);
	}

	/**
	 * Listens for screen on and screen off broadcasts with a new SleepModeReceiver each time; a
	 * new instance replaces the field, so onStop must run before the next onStart registers again.
	 */
	private void registerReceiver(){
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		receiver = new SleepModeReceiver();
		registerReceiver(receiver, filter);
	}

	/**
	 * Unregisters only when a receiver is held, which guards against onStop running without a
	 * matching registration.
	 */
	private void unRegisterReceiver(){
		if(receiver != null){
			unregisterReceiver(receiver);
			receiver = null;
		}
	}
}
