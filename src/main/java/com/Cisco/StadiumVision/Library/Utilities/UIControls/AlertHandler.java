/*
 * Shows blocking message boxes and progress dialogs for an activity from a caller's thread. Each
 * request stores its text and type in fields, then sends a message to a private AndroidLooper
 * thread. That thread's callback builds the dialog and shows it through the parent activity's
 * showDialog. ask, alert and displayOptions then wait on one shared Event until a button handler
 * or a hide case calls SetEvent, so their answer is in m_cAlertResponse when they return.
 * setObjParent must be called before any dialog is requested, because each display and hide step
 * goes through getObjParent().
 */
package com.Cisco.StadiumVision.Library.Utilities.UIControls;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.Cisco.StadiumVision.Library.Utilities.Event;
import com.Cisco.StadiumVision.Library.Utilities.Utility;
import com.Cisco.StadiumVision.SplashScreen;
import com.Cisco.StadiumVision.UIScreens.CalendarScreen;
import com.Cisco.StadiumVision.UIScreens.FoodDrinkListScreen;
import com.Cisco.StadiumVision.UIScreens.MapsListScreen;
import com.Cisco.StadiumVision.UIScreens.StadiumVisionMain;
import com.Cisco.StadiumVision.UIScreens.WeatherScreen;

import java.util.ArrayList;

public final class AlertHandler implements  AndroidLooper.LooperCallBack
{
	private static final int ALERT_MESSAGE_TYPE_DISPLAY_MESSAGEBOX = 1;
	private static final int ALERT_MESSAGE_TYPE_PROGRESS = 2;
	
	private Activity m_cObjParent;
	private int m_cAlertResponse;
	
	public void setObjParent(Activity value)
	{
		m_cObjParent = value;
	}
	
	public Activity getObjParent()
	{
		return m_cObjParent;
	}
	public static final byte MSGBOX_TYPE_OK 					= 1; 
	public static final byte MSGBOX_TYPE_OK_CANCEL 				= 2; 
	public static final byte MSGBOX_TYPE_YES_NO 				= 3; 
	public static final byte MSGBOX_TYPE_SINGLE_CHOICE_FROM_LIST= 4; 
	
	public static final int LOOPER_MESSAGE_TYPE_DISPLAY_MESAGEBOX = 1;
	private static final int LOOPER_MESSAGE_TYPE_DISPLAY_PROGRESSBAR = 2;
	private static final int LOOPER_MESSAGE_TYPE_HIDE_PROGRESSBAR = 3;
	private static final int LOOPER_MESSAGE_TYPE_HIDE_MESAGEBOX = 4;
	/**
	 * Created with no looper argument, so it posts to the looper of the thread that builds this
	 * AlertHandler; the enable runnables below run there rather than on the dialog thread.
	 */
	private Handler uiAlertDialogHandler =new Handler();
	/**
	 * Posted after OK on the home screen: clears the dialog flag, turns the footer back on and
	 * redraws the countdown controls, which requires the parent to be a StadiumVisionMain.
	 */
	private Runnable enableHome = new Runnable() {
		
		@Override
		public void run() {
			SplashScreen.isDialogOpened = false;
			SplashScreen.isFooterEnable = true;
			((StadiumVisionMain)getObjParent()).displayCountDownControls();
		}
	};
	
	private Runnable enableMap = new Runnable() {
		
		@Override
		public void run() {
			SplashScreen.isFooterEnable = true;
			SplashScreen.isDialogOpened = false;
		}
	};
	
	private Runnable enableFood = new Runnable() {
		
		@Override
		public void run() {
			SplashScreen.isFooterEnable = true;
			SplashScreen.isDialogOpened = false;
		}
	};
	
	/**
	 * Like the home runnable, but casts the parent to CalendarScreen and refreshes its date cell
	 * instead of the countdown controls.
	 */
	private Runnable enableCalendar = new Runnable() {
		
		@Override
		public void run() {
			SplashScreen.isDialogOpened = false;
			SplashScreen.isFooterEnable = true;
			((CalendarScreen)getObjParent()).updateDateCell();
		}
	};
	
	private Runnable enableWeather = new Runnable() {
		
		@Override
		public void run() {
			SplashScreen.isFooterEnable = true;
			SplashScreen.isDialogOpened = false;
		}
	};
	
	private AndroidLooper m_cObjMsgboxHndler;
			
	private Context m_cObjContext;
	private ProgressDialog m_cObjProgressDlg;
	private AlertDialog m_cObjAlertDialog;
	private String m_cMessageString;
	private String[] m_cMessageStrings;
	private byte m_cMessageBoxType;
	private boolean m_cDisplayProgressCancel;
	private ProgressBarListener m_cObjProgressListner;
	private String m_cRegistrationKey;		
 	/**
 	 * Shared by message box and progress waits: the callers' WaitForSingleObject calls are matched
 	 * by the SetEvent calls in the button handlers and in the two hide cases.
 	 */
 	private Event m_cObjMessageEvent;
 	
 		
	/**
	 * Starts the looper thread at once and registers this object as its callback, so messages sent
	 * to m_cObjHandler come back to callBackFromMessageLooper.
	 */
	public AlertHandler()
	{
		m_cObjMsgboxHndler = new AndroidLooper();
		m_cObjMsgboxHndler.m_cObjCallBack = this;
		m_cObjContext = null;
		m_cObjProgressDlg = null;
		m_cObjAlertDialog = null; 
		m_cObjProgressListner = null;
		m_cRegistrationKey = null;
		m_cObjMessageEvent = new Event();
	}
	
	public interface ProgressBarListener
	{
		void handleCancleProgress();			
	}
	
	/**
	 * Hides the progress dialog first, then the message box, waiting after each hide message so
	 * the matching dialog field is null before returning.
	 */
	private  void cancelAlert()
	{
		cancelProgress();
		if(null != m_cObjAlertDialog)
		{
			Message lObjMsg = m_cObjMsgboxHndler.m_cObjHandler.obtainMessage(LOOPER_MESSAGE_TYPE_HIDE_MESAGEBOX);
			m_cObjMsgboxHndler.m_cObjHandler.sendMessage(lObjMsg);
			m_cObjMessageEvent.WaitForSingleObject();
		}
	}
	
	private void cancelProgress()
	{
		// A progress dialog still waiting on the looper to be shown is hidden too: the hide
		// message follows it there.
		if((null != m_cObjProgressDlg) || m_cObjMsgboxHndler.m_cObjHandler.hasMessages(LOOPER_MESSAGE_TYPE_DISPLAY_PROGRESSBAR))
		{
			Message lObjMsg = m_cObjMsgboxHndler.m_cObjHandler.obtainMessage(LOOPER_MESSAGE_TYPE_HIDE_PROGRESSBAR);
			m_cObjMsgboxHndler.m_cObjHandler.sendMessage(lObjMsg);
			m_cObjMessageEvent.WaitForSingleObject();
		}
	}
	
	
	/**
	 * Runs on the looper thread. The list type replaces the title with the message and starts with
	 * item 0 checked; a click stores the item index, for example 2 for the third option. Yes/No
	 * and OK/Cancel store the button id passed to onClick, DialogInterface.BUTTON_POSITIVE or
	 * BUTTON_NEGATIVE. Any other type gets a single OK button.
	 */
	private void displayMessageBox()
	{
		AlertDialog.Builder lDlgBuilder = new AlertDialog.Builder(m_cObjContext);
		lDlgBuilder.setTitle(UIMacros.APPLICATION_NAME());
		if(MSGBOX_TYPE_SINGLE_CHOICE_FROM_LIST == m_cMessageBoxType)
		{
			lDlgBuilder.setTitle(m_cMessageString);
	    	lDlgBuilder.setSingleChoiceItems(m_cMessageStrings, 0, new DialogInterface.OnClickListener() 
	    	{
	    	    public void onClick(DialogInterface dialog, int item) 
	    	    {	    	    	
	    	    	m_cAlertResponse = item;
	    	    	dialog.cancel();
	    	    	m_cObjMessageEvent.SetEvent();	    	    	
	    	    }
	    	}).setCancelable(false);
		}
		else
		{
			lDlgBuilder.setMessage(m_cMessageString).setCancelable(false);			
			if(MSGBOX_TYPE_YES_NO == m_cMessageBoxType)
			{			
				lDlgBuilder.setPositiveButton(UIMacros.TEXT_YES(), new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{
						dialog.cancel();
						m_cAlertResponse = id;	
                        m_cObjMessageEvent.SetEvent();
					}
				}).setNegativeButton(UIMacros.TEXT_NO(), new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{
						m_cAlertResponse = id;
						dialog.cancel();
                        m_cObjMessageEvent.SetEvent();						
					}
				});
			}
			else if(MSGBOX_TYPE_OK_CANCEL == m_cMessageBoxType)
			{
				lDlgBuilder.setPositiveButton(UIMacros.MENU_OK(), new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{
						dialog.cancel();
						m_cAlertResponse = id;	
                        m_cObjMessageEvent.SetEvent();
					}
				}).setNegativeButton(UIMacros.MENU_CANCEL(), new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{
						dialog.cancel();
						m_cAlertResponse = id;
                        m_cObjMessageEvent.SetEvent();						
					}
				});
			}
			else
			{
				lDlgBuilder.setNegativeButton(UIMacros.MENU_OK(), new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{
						dialog.cancel();
						m_cAlertResponse = id;
                        m_cObjMessageEvent.SetEvent();
                        // The runnable is picked by the screen class currently recorded in
                        // StadiumVisionMain; for any other class, including null, nothing is
                        // posted and the footer and dialog flags stay as they are.
                        if(StadiumVisionMain.m_cObjCurrentClass == StadiumVisionMain.class){
                        	uiAlertDialogHandler.post(enableHome);
						}else if(StadiumVisionMain.m_cObjCurrentClass ==  WeatherScreen.class){
							uiAlertDialogHandler.post(enableWeather);
						}else if(StadiumVisionMain.m_cObjCurrentClass ==  CalendarScreen.class){
							uiAlertDialogHandler.post(enableCalendar);
						}else if(StadiumVisionMain.m_cObjCurrentClass ==  FoodDrinkListScreen.class){
							uiAlertDialogHandler.post(enableFood);
						}else if(StadiumVisionMain.m_cObjCurrentClass ==  MapsListScreen.class){
							uiAlertDialogHandler.post(enableMap);
						}
                        
					}
				});
			}
		}
		
		// Kept in a field so getDialog can return it for this id after showDialog.
		m_cObjAlertDialog = lDlgBuilder.create();
		getObjParent().showDialog(ALERT_MESSAGE_TYPE_DISPLAY_MESSAGEBOX);
	}
	
	/**
	 * Opens the home screen, then finishes the parent and each activity listed by SplashScreen. It
	 * clears the static screen state and the Utility singletons, then ends the process with
	 * killProcess and System.exit.
	 */
	public void resetApplication()
	{
	    Intent setIntent = new Intent(Intent.ACTION_MAIN);
	    setIntent.addCategory(Intent.CATEGORY_HOME);
	    setIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        setIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    getObjParent().startActivity(setIntent);
	    getObjParent().finish();
	    
	    ArrayList<Context> lAllActivites = SplashScreen.getActivityList();
	    if(lAllActivites!=null){
	    	for(int act=0;act<lAllActivites.size();act++){
	    		((Activity)lAllActivites.get(act)).finish();
	    	}
	    }
	    StadiumVisionMain.m_cComingFromScreen = null;
	    StadiumVisionMain.m_cObjCurrentClass = null;
	    Utility.getInstance().killUtility();
	    Utility.getInstance().killUtilityBean();
	    
	    android.os.Process.killProcess(android.os.Process.myPid());
	    System.exit(0);
	}
	
	/**
	 * -100 marks that no button id or list index has been stored yet. The first cancelAlert clears
	 * any earlier dialogs. The wait lasts until a click calls SetEvent, and the last cancelAlert
	 * removes the dialog that was just answered.
	 */
	private void doMessageBox()
	{
		m_cAlertResponse = -100;
        m_cRegistrationKey = null;
        cancelAlert();
        Message lObjMsg = m_cObjMsgboxHndler.m_cObjHandler.obtainMessage(LOOPER_MESSAGE_TYPE_DISPLAY_MESAGEBOX);
    	m_cObjMsgboxHndler.m_cObjHandler.sendMessage(lObjMsg);
    	m_cObjMessageEvent.WaitForSingleObject();
    	cancelAlert();
	}
	
	private void displayProgressBar()
	{
		m_cObjProgressDlg = new ProgressDialog(m_cObjContext);
		m_cObjProgressDlg.setMessage(m_cMessageString);
		m_cObjProgressDlg.setCancelable(false);
		
		getObjParent().showDialog(ALERT_MESSAGE_TYPE_PROGRESS);
	}
	
	/**
	 * Returns the progress dialog for ALERT_MESSAGE_TYPE_PROGRESS and the message box for any
	 * other id; either may be null if it has not been built yet or was already removed.
	 */
	public Dialog getDialog(int pID)
	{
		Dialog lRetVal = m_cObjAlertDialog;
		System.out.println("SSSSSSSSSSSSSSSSSSSSSS"+pID+" RRRRRRRRRRRRRRR "+m_cObjProgressDlg);
		if(ALERT_MESSAGE_TYPE_PROGRESS == pID)
			lRetVal = m_cObjProgressDlg;
		
		return lRetVal;
	}
	
	public int ask(Context pObjContext, String pMessage)
	{
		return ask(pObjContext, pMessage, MSGBOX_TYPE_YES_NO);
	}
	
	public int ask(Context pObjContext, String pMessage, byte pType)
    {
		m_cObjContext = pObjContext;
		m_cMessageString = pMessage;
		m_cMessageBoxType = pType;
		doMessageBox();
    	return m_cAlertResponse;
    }
	
	public void alert(Context pObjContext, String pMessage)
	{
		m_cObjContext = pObjContext;
		m_cMessageString = pMessage;
		m_cMessageBoxType = MSGBOX_TYPE_OK;
		doMessageBox();
	}
	
	public int displayOptions(Context pObjContext, String pMessage, String[] options)
	{
		m_cObjContext = pObjContext;
		m_cMessageString = pMessage;
		m_cMessageStrings = options;
		m_cMessageBoxType = MSGBOX_TYPE_SINGLE_CHOICE_FROM_LIST;
		doMessageBox();
		return m_cAlertResponse;
	}

	public String getRegKey()
	{
		return m_cRegistrationKey;		
	}
	
	public void displayProgress(Context pObjContext, String pMessage, boolean pIsCancel, ProgressBarListener pObjListner)
	{
		// If the same progress dialog is already up, with an equal context, message and cancel
		// flag, only the listener is swapped, so repeated calls leave the shown dialog in place.
		if( (null != m_cObjProgressDlg) &&
				pObjContext.equals(m_cObjContext) && 
						(0 == m_cMessageString.compareTo(pMessage)) && pIsCancel == m_cDisplayProgressCancel)
		{
			m_cObjProgressListner = pObjListner; 
			return;
			
		}
		// A different dialog is hidden first; hideProgress waits until the looper has removed it.
		if(null != m_cObjProgressDlg)
			hideProgress();
		
		m_cObjContext = pObjContext;
		m_cMessageString = pMessage;
		m_cDisplayProgressCancel = pIsCancel;
		m_cObjProgressListner = pObjListner;
		
		// Unlike the message box calls, this returns right after sending, without waiting for the
		// dialog to appear; cancelProgress checks hasMessages to catch one still queued.
		Message lObjMsg = m_cObjMsgboxHndler.m_cObjHandler.obtainMessage(LOOPER_MESSAGE_TYPE_DISPLAY_PROGRESSBAR);
    	m_cObjMsgboxHndler.m_cObjHandler.sendMessage(lObjMsg);
	}
	
	public void hideProgress()
    {   
    	cancelProgress();
    }

	/**
	 * Runs on the looper thread for each message from m_cObjHandler. The two hide cases remove the
	 * dialog, null its field and only then call SetEvent, so the waiting caller sees the field
	 * already cleared.
	 */
	@Override
	public void callBackFromMessageLooper(AndroidLooper pObjHandler, Message pObjMessage) 
	{		
		switch (pObjMessage.what) 
		{
			case LOOPER_MESSAGE_TYPE_DISPLAY_MESAGEBOX:
			{
				displayMessageBox();				
			}
			break;
			case LOOPER_MESSAGE_TYPE_DISPLAY_PROGRESSBAR:
			{
				displayProgressBar();
			}
			break;	
			case LOOPER_MESSAGE_TYPE_HIDE_PROGRESSBAR:
			{
				getObjParent().removeDialog(ALERT_MESSAGE_TYPE_PROGRESS);
				m_cObjProgressDlg = null;
				m_cObjMessageEvent.SetEvent(); 
			}
			break;
			
			case LOOPER_MESSAGE_TYPE_HIDE_MESAGEBOX:
			{
				getObjParent().removeDialog(ALERT_MESSAGE_TYPE_DISPLAY_MESSAGEBOX);
				m_cObjAlertDialog = null; 
				m_cObjMessageEvent.SetEvent(); 
			}
			break;
			default:
			{
				pObjHandler.m_cObjHandler.handleMessage(pObjMessage);
			}
		}		
	}
	
	/**
	 * Stops the looper thread through exit, which also clears its handler and callback.
	 */
	public void Dispose()
	{
		m_cObjMsgboxHndler.exit();
	}
}
