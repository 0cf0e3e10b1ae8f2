package com.Cisco.StadiumVision.Library.Utilities.UIControls;

import android.app.ProgressDialog;
import android.content.Context;

import com.Cisco.StadiumVision.SplashScreen;

/**
 * Class responsible to display a progress bar
 *
 */
public class CustomProgressDialog {
	
	/**
	 * Flag to identify if progress dialog is displayed or not
	 */
	public static boolean isDialogShowing = false;

	/**
	 * Progress Dialog Object
	 */
	ProgressDialog progDialog = null;
	
	/**
	 * Method to setup the dialog properties.
	 * It displays a message "Loading..." with cancellable set to false, so that it cannot be cancelled by user
	 * @param context, to set up activity context to which it needs to be overlayed
	 */
	public void setUpDialog(Context context){
		// Built only once; later calls, even with a different context, keep the first dialog.
		if(progDialog == null){
			progDialog = new ProgressDialog(context);
			progDialog.setMessage("Loading...");
			progDialog.setIndeterminate(true);
			progDialog.setCancelable(false);
		}
	}
	
	/**
	 * Method to display the progress dialog. dialog state handled using a flag.
	 */
	public void showDialog(){
		// The flag is set even when setUpDialog was never called and nothing is shown.
		isDialogShowing = true;
		if(progDialog != null && !progDialog.isShowing()){
			progDialog.show();
		}
	}
	
	/**
	 * Method to dismiss the progress dialog. dialog state handled using a flag.	
	 */
	public void dismissDialog(){
		// Leaves isDialogShowing true; only killDialog clears it.
		if((progDialog != null) && progDialog.isShowing()){
			progDialog.dismiss();
			SplashScreen.isDialogOpened = false;
		}
	}
	
	/**
	 * Method to reset the dialog state flags.
	 */
	public void killDialog(){
		isDialogShowing = false;
		SplashScreen.isDialogOpened = false;
	}
	
	/**
	 * Method to check if the progress is displayed on the screen or not.
	 * @return  flag indicating the dialog state
	 */
	public boolean isProgressDialogShowing(){
		// Reports the static flag shared by all instances, not whether this dialog is actually
		// visible.
		return isDialogShowing;
	}

}
