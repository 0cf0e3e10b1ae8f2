package com.Cisco.StadiumVision.UIScreens;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Cisco.StadiumVision.DataHandler.TransactionListner;
import com.Cisco.StadiumVision.DataHandler.TransportMacros;
import com.Cisco.StadiumVision.DataStructures.base.DataFeed;
import com.Cisco.StadiumVision.DataStructures.dataitems.NewsDataItem;
import com.Cisco.StadiumVision.Library.Utilities.UIControls.AlertHandler;
import com.Cisco.StadiumVision.Library.Utilities.UIControls.CustomProgressDialog;
import com.Cisco.StadiumVision.Library.Utilities.UIControls.SleepModeReceiver;
import com.Cisco.StadiumVision.Library.Utilities.UIControls.UIMacros;
import com.Cisco.StadiumVision.Library.Utilities.Utility;
import com.Cisco.StadiumVision.R;
import com.Cisco.StadiumVision.SplashScreen;

/**
 * NewsFeedDetailViewScreen activity. This class shows the detail page of the
 * news item that was clicked, loaded into a WebView.
 */
public class NewsFeedDetailViewScreen extends Activity implements TransactionListner, View.OnClickListener, View.OnFocusChangeListener {

    /** Singleton utility object */
    private Utility utility;

    /** Singleton alert handler object */
    private AlertHandler alertHandler;

    /** Singleton ConnectivityManager object */
    private ConnectivityManager m_cObjConnectivityMgr;

    /** Button to Go to HomeScreen */
    private Button btnFooterHome;

    /** Button to Go to MapScreen */
    private Button btnFooterMap;

    /** Button to Go to FoodNDrinkScreen */
    private Button btnFooterFoodDrink;

    /** Button to Go to EventScreen */
    private Button btnFooterEvent;

    /** Button to Go to WeatherScreen */
    private Button btnFooterWeather;

    /** News DataFeed object */
    private DataFeed m_cObjDataFeed;

    /** Linear Layout object for Home */
    private LinearLayout footerHomeLayout;

    /** Linear Layout object for Map */
    private LinearLayout footerMapLayout;

    /** Linear Layout object for FoodNDrink */
    private LinearLayout footerFoodDrinkLayout;

    /** Linear Layout object for Events */
    private LinearLayout footerEventLayout;

    /** Linear Layout object for Weather */
    private LinearLayout footerWeatherLayout;

    /** NewsDataItem object */
    private NewsDataItem m_cObjNewsDataItem;

    /** Resources object */
    private Resources resources;

    /** WebView object */
    private WebView m_cObjWebVIew;

    /** Progress dialog object */
    private CustomProgressDialog customProgressDialog;

    /** Constants */
    private final int SHOW_PROGRESS = 10;

    private final int NO_NETWORK_COVERAGE = 20;
    public static final int STATE_DONE = 0;
    public static final int STATE_RUNNING = 1;

    private int DELAY = 1000; // milli seconds
    private int TOTAL_DELAY = 7000;

    /**
     * Broadcast receiver to receive screen on/off intents.
     */
    private BroadcastReceiver mReceiver;

    /* Variables */
    volatile int mState;
    /**
     * Written by the watchdog thread and reset by the WebChromeClient, so both threads update this
     * count.
     */
    int loaded;
    private boolean isToShowNetworkDialog = false;

    /* Handler that shows the network dialog once loading takes too long */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int total = msg.getData().getInt("loaded");

            System.out.println("NEWS " + total);
            // With DELAY 1000 and TOTAL_DELAY 7000, the limit is reached on the seventh tick
            // without a progress report (1000, 2000, … 7000). Setting STATE_DONE stops the
            // watchdog loop after its current tick.
            if (total >= TOTAL_DELAY) {
                mState = STATE_DONE;
                isToShowNetworkDialog = true;
                // Messages already queued past the limit run this again. showDialog with the same
                // ID reuses the single managed dialog, so it does not stack.
                post(m_cObjDialogRunnable);
            }
        }
    };

    public Message lObjMsg;

    /**
     * Inflate the view and load the news feed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news);
        initializeAll();

        // With no network, loading is skipped entirely and only the error dialog is shown.
        if (false == hasNetworkService()) {
            // Show error dialog
            showDialog(NO_NETWORK_COVERAGE);
        }
        else {
            checkIfFeedAvailable();
        }
        // Highlights the Home footer entry while this screen is shown.
        btnFooterHome.setBackgroundDrawable(resources.getDrawable(R.drawable.home_bg_h));
        footerHomeLayout.setBackgroundDrawable(resources.getDrawable(R.drawable.bottomnavigation_bg_h));
    }

    /**
     * When the screens comes in to foreground this method is called first. Here
     * we register for the screen on/off intents.
     */
    @Override
    protected void onStart() {
        super.onStart();
        registerReceiver();
        System.out.println("NEWS >>>>>>>>>>>>>>>>>>>>>>> " + StadiumVisionMain.m_cComingFromScreen);
        // The flag is set by onClick and the back key just before navigating, and it is cleared
        // here. An onStart without it, for example a return to this task from outside the app,
        // sends the user to SplashScreen instead.
        if (StadiumVisionMain.m_cComingFromScreen != null) {
            StadiumVisionMain.m_cComingFromScreen = null;
        }
        else {
            Intent lObjIntent = new Intent(this, SplashScreen.class);
            startActivity(lObjIntent);
        }
        // Records this screen as current every time it comes to the foreground, not only on first
        // creation.
        StadiumVisionMain.m_cObjCurrentClass = getClass();

    }

    /*
     * Unregister the broadcast receiver and any other cleanup.
     * 
     * @see android.app.Activity#onStop()
     */
    @Override
    protected void onStop() {
        super.onStop();
        System.out.println("----------------------------------------- CALIING NEWS SCREEN");
        unRegisterReceiver();
    }

    /**
     * This method initializes all the variables that need to be initialized
     */
    private void initializeAll() {
        utility = Utility.getInstance();
        alertHandler = utility.getAlertHandler();
        // Alerts raised through the shared handler are attached to this activity.
        alertHandler.setObjParent(this);
        SplashScreen.setActivityList(this);
        m_cObjConnectivityMgr = (ConnectivityManager) Utility.getUtilBean().getMcObjConMgr();
        // UIMacros reads RESOURCE_BUNDLE, so it must be set before onCreateDialog builds the
        // no-network dialog.
        UIMacros.RESOURCE_BUNDLE = getResources();
        resources = getResources();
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

        // The footer layouts also get the click listener, so tapping outside a button still
        // navigates. onClick passes the clicked view's ID to displayScreen.
        footerHomeLayout.setOnClickListener(this);
        footerMapLayout.setOnClickListener(this);
        footerFoodDrinkLayout.setOnClickListener(this);
        footerEventLayout.setOnClickListener(this);
        footerWeatherLayout.setOnClickListener(this);
        m_cObjWebVIew = (WebView) findViewById(R.id.Webview_News);
        m_cObjWebVIew.setBackgroundColor(resources.getColor(R.color.black));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the page watchdog ends with the screen
        mState = STATE_DONE;
    }

    /**
     * This method will check if feed is already inflated or not.If the data is
     * not available then it will make server request for the data.It not then
     * the data from cache will be setup on the UI.
     * 
     */
    private void checkIfFeedAvailable() {
        if (Utility.getUtilBean().getMcObjDataHandler().getMcObjDataFeed() != null) {
            /* Get Feed for a particular UUID */
            if (false == (Utility.getUtilBean().getMcObjDataHandler().refreshDataFeed(this, this,
                    "Downloading News Detail.Please wait...", DataFeed.DATAFEED_UUID_NEWSFEED, true))) {
                m_cObjUIHandler.sendEmptyMessage(100);
            }
        }
        else {
            // Create a progress dialog and initialize it
            customProgressDialog = new CustomProgressDialog();
            // This dialog is closed only by message 12, which is sent when the transport has no
            // pending requests.
            customProgressDialog.setUpDialog(this);
            if (customProgressDialog.isProgressDialogShowing() == false) {
                customProgressDialog.showDialog();
            }
            // get datafeeds
            Utility.getUtilBean().getMcObjDataHandler().getDataFeeds(this,
                    com.Cisco.StadiumVision.Library.Utilities.Transport.TransportMacros.DATAFEEDS_URL);
        }
    }

    /**
     * This method will get the data from the cache for the particular
     * DATAFEED_UUID_NEWSFEED data feed.
     */
    private void getDataFeed() {
        m_cObjDataFeed = utility.getDataFeed(DataFeed.DATAFEED_UUID_NEWSFEED);
        if (m_cObjDataFeed != null) {
            ((TextView) findViewById(R.id.ID_Title_Message)).setText(m_cObjDataFeed.getTitlePtr());
        }
    }

    /**
     * This method is called to create any Alert or dialog to displayed on the
     * screen.
     * 
     * @param pID
     *            Dialog ID
     * @return a valid Dialog object
     */
    @Override
    protected Dialog onCreateDialog(int pID) {
        Dialog dialog = null;
        switch (pID) {
            case SHOW_PROGRESS:
                ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Downloading...");
                // Not cancelable, so only removeDialog closes it: on page completion or in
                // m_cObjDialogRunnable.
                progressDialog.setCancelable(false);
                progressDialog.show();
                dialog = progressDialog;
                break;
            case NO_NETWORK_COVERAGE:
                final AlertDialog.Builder lDlgBuilder = new AlertDialog.Builder(this);
                lDlgBuilder.setTitle(UIMacros.APPLICATION_NAME());
                lDlgBuilder.setMessage(UIMacros.ERR_SERVER_CONNECT_FAILED());
                lDlgBuilder.setNegativeButton(UIMacros.MENU_OK(), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                dialog = lDlgBuilder.create();

                break;
            default:
                // Any other ID is built by the shared alert handler.
                dialog = alertHandler.getDialog(pID);
                break;
        }
        return dialog;
    }

    /**
     * Description - Method to populate news feed data on to UI Input - Void
     * Output - Void
     * 
     */
    private void setupScreen() {
        // Without a connection this does nothing. onCreate has already shown the no-network dialog
        // in that case.
        if (hasNetworkService()) {
            // with no news feed held there is no item either
            m_cObjNewsDataItem = (m_cObjDataFeed == null) ? null : (NewsDataItem) m_cObjDataFeed.getDataAt(Utility.getUtilBean().getNewsIndexClicked());
            if (m_cObjNewsDataItem != null) {
                String urlDetail = m_cObjNewsDataItem.getIconNamePtr();
                m_cObjWebVIew = (WebView) findViewById(R.id.Webview_News);
                if (urlDetail != null) {
                    m_cObjWebVIew.getSettings().setJavaScriptEnabled(true);
                    m_cObjWebVIew.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
                    // Clearing the cache makes each opening of a story load the page again instead
                    // of reusing a cached copy.
                    m_cObjWebVIew.clearCache(true);
                    isToShowNetworkDialog = false;
                    // The progress dialog and the watchdog thread start before loadUrl, so the
                    // timeout also covers a page that never reports progress.
                    showDialog(SHOW_PROGRESS);
                    NewsProgressThread newsProgressThread = new NewsProgressThread();
                    newsProgressThread.start();
                    m_cObjWebVIew.setWebChromeClient(new WebChromeClient() {
                        public void onProgressChanged(WebView view, int progress) {
                            // Any progress report, not only 100, resets the watchdog count, so the
                            // timeout dialog appears only after about seven seconds with no
                            // progress report at all.
                            loaded = 0;
                            // At 100 the watchdog stops and both dialogs close, including a
                            // timeout dialog that was already shown for a slow page.
                            if (progress == 100) {
                                loaded = 0;
                                isToShowNetworkDialog = false;
                                mState = STATE_DONE;

                                removeDialog(SHOW_PROGRESS);
                                removeDialog(NO_NETWORK_COVERAGE);
                            }
                        }
                    });
                    m_cObjWebVIew.setWebViewClient(new WebViewClient() {

                        public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {

                            // Only a toast is shown. The progress dialog stays until progress
                            // reaches 100 or the watchdog times out.
                            Toast.makeText(NewsFeedDetailViewScreen.this, "Oh no! " + description, Toast.LENGTH_SHORT).show();
                        }


                    });
                    m_cObjWebVIew.loadUrl(urlDetail);
                }
            }
            else {
                // A missing item at the clicked index is reported as a network error. A null URL
                // shows nothing at all.
                showDialog(NO_NETWORK_COVERAGE);
            }
        }
    }

    /**
     * This method checks the availability of the network coverage
     * 
     * @return true if network is available
     */
    private boolean hasNetworkService() {
        try {
            // Get available network information
            NetworkInfo lObjNetInfo = m_cObjConnectivityMgr.getActiveNetworkInfo();
            // Check if Network Is available
            if (NetworkInfo.State.CONNECTED == lObjNetInfo.getState()) {
                return true;
            }
        }
        catch (Exception ex) {
            System.out.println("hasNetworkService " + ex.toString());
        }
        return false;
    }

    /**
     * On click listener callback for this class
     * 
     * @param pObjView
     *            View that was clicked
     */
    public void onClick(View pObjView) {
        // Must be set before navigating, so the flag is present when the next screen starts.
        StadiumVisionMain.m_cComingFromScreen = this;
        SplashScreen.displayScreen(pObjView.getId(), this);
        // Finishing here keeps only one detail screen alive after footer navigation.
        this.finish();

    }

    /**
     * Asynthronous response from Server
     * 
     * @param pRequestType
     *            Request type which was send
     * @param pIsSuccess
     *            true if request is successful, false otherwise
     * @return void
     */
    public void TransactionCompleted(int pRequestType, boolean pIsSuccess) {
        if (TransportMacros.REQUEST_TYPE_GET_NEWSFEED_INFO == pRequestType) {
            // Data feed response received
            lObjMsg = m_cObjUIHandler.obtainMessage(pRequestType);
            m_cObjUIHandler.sendMessage(lObjMsg);
        }

        // Dismiss the progress dialog once no requests are pending
        if (0 == Utility.getUtilBean().getMcObjDataHandler().m_cObjTransportManager.getRequestCount()) {
            lObjMsg = m_cObjUIHandler.obtainMessage(12);
            m_cObjUIHandler.sendMessage(lObjMsg);
            // A stored post result takes priority. The generic connect-failed error is shown only
            // when there is none and the request type is NO_REFRESH_REQUIRED.
            if (Utility.getUtilBean().getMcObjDataHandler().getPostResult() != null) {
                displayError(
                        this,
                        Utility.getUtilBean().getMcObjDataHandler().getPostResult());
            }
            else if (pRequestType == TransportMacros.NO_REFRESH_REQUIRED) {
                displayError(this,
                        resources.getString(R.string.ERR_SERVER_CONNECT_FAILED));
            }
        }
    }

    /**
     * Method to display the Error DIalog
     * 
     * @param pOwner
     *            Dialog owner
     * @param pErr
     *            Error string
     * @return void
     */
    public void displayError(Context pOwner, String pErr) {
        alertHandler.alert(pOwner, pErr);
    }

    /**
     * Callback of Key Press
     * 
     * @param keyCode
     *            Key pressed
     * @param event
     *            Key pressed event
     * @return boolean - KeyEvent is consumed
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Menu and Search are consumed so they have no effect on this screen.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // Menu Key
            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            // Search Key
            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back Key
        	StadiumVisionMain.m_cComingFromScreen=this;
            Intent lObjIntent = new Intent(this,StadiumVisionMain.class);
            // REORDER_TO_FRONT brings an existing StadiumVisionMain forward instead of creating
            // another one on top.
            lObjIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(lObjIntent);
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * This method is used to handle the event do any operation on view when
     * loses focus.
     * 
     * @param v
     *            the view that loses/gains focus
     * @param hasFocus
     *            true gains focus else losses
     * @return void
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    /**
     * Register for the screen on/off broadcast intents.
     */
    private void registerReceiver() {
        IntentFilter screenOnfilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screenOnfilter.addAction(Intent.ACTION_SCREEN_OFF);
        mReceiver = new SleepModeReceiver();
        // Registered in onStart and unregistered in onStop, so the receiver is only active while
        // the screen is visible.
        registerReceiver(mReceiver, screenOnfilter);
    }

    /**
     * Unregister the broadcast receiver.
     */
    private void unRegisterReceiver() {
        // The null check and reset mean a second call does nothing. Unregistering a receiver that
        // is not registered would throw IllegalArgumentException.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    /**
     * Update UI after the news feed information is received
     * 
     */
    private final Handler m_cObjUIHandler = new Handler() {

        @Override
        public void handleMessage(Message pObjMsg) {
            // REQUEST_TYPE_GET_NEWSFEED_INFO (a fresh download) and 100 (cached data) both render
            // the page. 12 closes the feed-download progress dialog.
            if (TransportMacros.REQUEST_TYPE_GET_NEWSFEED_INFO == pObjMsg.what) {
                // Get the shared news feed object
                getDataFeed();
                setupScreen();
            }
            else if (100 == pObjMsg.what) {
                // Get the shared news feed object
                getDataFeed();
                setupScreen();

            }
            else if (12 == pObjMsg.what) {
                if (customProgressDialog != null) {
                    customProgressDialog.killDialog();
                    customProgressDialog.dismissDialog();
                }

            }
            else {
                super.handleMessage(pObjMsg);
            }
        }

    };

    /**
     * Thread to proceed in the handler for the progress of the loading of the
     * page
     * 
     */
    private class NewsProgressThread extends Thread {

        public void run() {
            mState = STATE_RUNNING;
            loaded = DELAY;
            // The loop sends the current count, then adds DELAY, and re-checks mState only after
            // sending. After a page progress report resets loaded to 0, the next tick reports 0,
            // so the timeout restarts from each report.
            while (mState == STATE_RUNNING) {
                try {
                    Thread.sleep(DELAY);
                }
                catch (InterruptedException e) {
                    // An interrupt does not stop the watchdog. The loop continues until mState
                    // changes.
                    Log.e("ERROR", "Thread Interrupted");
                }
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putInt("loaded", loaded);
                msg.setData(b);
                handler.sendMessage(msg);
                loaded += DELAY;
            }
        }
    }

    /**
     * Runnable to remove the progress dialog in UI thread and show the
     * network dialog if needed
     */
    private Runnable m_cObjDialogRunnable = new Runnable() {

        public void run() {
            // This runs on the main thread through handler. The progress dialog is always removed,
            // and the error is shown only after a timeout.
            removeDialog(SHOW_PROGRESS);
            if (isToShowNetworkDialog) {
                showDialog(NO_NETWORK_COVERAGE);    
            }
        }
    };
}
