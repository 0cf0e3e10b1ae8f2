package com.Cisco.StadiumVision.Library.Utilities.UIControls;

import android.content.res.Resources;

import com.Cisco.StadiumVision.R;

/**
 * Macro file holding all UI related information
 *
 */
public final class UIMacros {

	/**
	 * Byte value to identify splash screen.
	 */
	public static final byte SCREEN_TYPE_SPLASH_SCREEN = 1;
	
	/**
	 * Byte value to identify home screen.
	 */
	public static final byte SCREEN_TYPE_HOME_SCREEN = 2;
	
	/**
	 * Byte value to identify map screen.
	 */
	public static final byte SCREEN_TYPE_MAP_SCREEN = 3;
	
	/**
	 * Byte value to identify food and drinks screen.
	 */
	public static final byte SCREEN_TYPE_FOODNDRINK_SCREEN = 4;
	
	/**
	 * Byte value to identify events screen.
	 */
	public static final byte SCREEN_TYPE_EVENT_SCREEN = 5;
	
	/**
	 * Byte value to identify weather screen.
	 */
	public static final byte SCREEN_TYPE_WEATHER_SCREEN = 6;
        
	
	/**
	 * Handler to app resource file
	 */
	public static Resources RESOURCE_BUNDLE = null;
        
        
        public static String INTENT_SELECTED_SCRIPT_INDEX="SelectedScript";
	
	/**
	 * @return AppName
	 */
	public static final String APPLICATION_NAME() {

		// RESOURCE_BUNDLE must be assigned before this or any accessor below is called; while it
		// is null, every accessor throws NullPointerException.
		return RESOURCE_BUNDLE.getString(R.string.app_name);
	}

	/*******************************************************************************
	 * 
	 * DEFINING ALL THE APPLICATION SPECIFIC MACROS BELOW
	 * 
	 ********************************************************************************/

	/*******************************************************************************
	 * (1) DEFINING COMMON MACROS USED ACROSS ALL SCREENS
	 ********************************************************************************/
	/**
	 * @return Menu - Ok
	 */
	public static final String MENU_OK() {
		// Like every accessor here, this looks the string up on each call, so the result follows
		// whichever Resources was last assigned, including its locale.
		return RESOURCE_BUNDLE.getString(R.string.MENU_OK);
	}

	/**
	 * @return Menu - Cancel
	 */
	public static final String MENU_CANCEL() {
		return RESOURCE_BUNDLE.getString(R.string.MENU_CANCEL);
	}

	/**
	 * @return Button - Yes
	 */
	public static final String TEXT_YES() {
		return RESOURCE_BUNDLE.getString(R.string.TEXT_YES);
	}

	/**
	 * @return Button - No
	 */
	public static final String TEXT_NO() {
		return RESOURCE_BUNDLE.getString(R.string.TEXT_NO);
	}

	/*******************************************************************************
	 * (2) DEFINING START SCREEN MACROS
	 ********************************************************************************/
	/**
	 * @return Option - View All Scripts
	 */
	public static final String ID_STRING_VIEW_ALL_SCRIPTS() {
		return RESOURCE_BUNDLE.getString(R.string.ID_STRING_VIEW_ALL_SCRIPTS);
	}

	/**
	 * @return Option - Set Active Scripts
	 */
	public static final String ID_STRING_SET_ACTIVE_SCRIPTS() {
		return RESOURCE_BUNDLE.getString(R.string.ID_STRING_SET_ACTIVE_SCRIPTS);
	}

	/**
	 * @return Option - View Running Scripts
	 */
	public static final String ID_STRING_VIEW_RUNNING_SCRIPTS() {
		return RESOURCE_BUNDLE.getString(R.string.ID_STRING_VIEW_RUNNING_SCRIPTS);
	}

	/**
	 * @return ID_START_SCREEN_CAPTION
	 */
	public static final String ID_START_SCREEN_CAPTION() {
		return RESOURCE_BUNDLE.getString(R.string.ID_START_SCREEN_CAPTION);
	}

	/*******************************************************************************
	 * (3) DEFINING SCRIPT LIST SCREEN MACROS
	 ********************************************************************************/
	/**
	 * @return ID_SCRIPT_LIST_SCREEN_CAPTION
	 */
	public static final String ID_SCRIPT_LIST_SCREEN_CAPTION() {
		return RESOURCE_BUNDLE.getString(R.string.ID_SCRIPT_LIST_SCREEN_CAPTION);
	}

	/*******************************************************************************
	 * (4) DEFINING STRINGS USED IN SELECT_SCRIPT_SCREEN
	 ********************************************************************************/
	/**
	 * @return Select Script
	 */
	public static final String ID_STRING_SELECT_SCRIPT() {
		return RESOURCE_BUNDLE.getString(R.string.ID_STRING_SELECT_SCRIPT);
	}

	/**
	 * @return No Script Selected
	 */
	public static final String ID_STRING_NO_SCRIPT_SELECTED() {
		return RESOURCE_BUNDLE.getString(R.string.ID_STRING_NO_SCRIPT_SELECTED);
	}

	/**
	 * @return ID_STRING_SELECT_DURATION
	 */
	public static final String ID_STRING_SELECT_DURATION() {
		return RESOURCE_BUNDLE.getString(R.string.ID_STRING_SELECT_DURATION);
	}

	/**
	 * @return Content Push
	 */
	public static final String ID_STRING_CONTENT_PUSH() {
		return RESOURCE_BUNDLE.getString(R.string.ID_STRING_CONTENT_PUSH);
	}

	/**
	 * @return ID_STRING_NO_CONTENT_PUSH
	 */
	public static final String ID_STRING_NO_CONTENT_PUSH() {
		return RESOURCE_BUNDLE.getString(R.string.ID_STRING_NO_CONTENT_PUSH);
	}

	/**
	 * @return Push To All DMPS
	 */
	public static final String ID_STRING_PUSH_TO_ALL_DMPS() {
		return RESOURCE_BUNDLE.getString(R.string.ID_STRING_PUSH_TO_ALL_DMPS);
	}

	/**
	 * @return Push To Script DMP
	 */
	public static final String ID_STRING_PUSH_TO_SCRIPT_DMP() {
		return RESOURCE_BUNDLE.getString(R.string.ID_STRING_PUSH_TO_SCRIPT_DMP);
	}

	/**
	 * @return ID_STRING_RESET_ACTIVE_SCRIPT
	 */
	public static final String ID_STRING_RESET_ACTIVE_SCRIPT() {
		return RESOURCE_BUNDLE.getString(R.string.ID_STRING_RESET_ACTIVE_SCRIPT);
	}

	/**
	 * @return ID_STRING_START_SCRIPT
	 */
	public static final String ID_STRING_START_SCRIPT() {
		return RESOURCE_BUNDLE.getString(R.string.ID_STRING_START_SCRIPT);
	}

	/**
	 * @return Refresh
	 */
	public static final String ID_STRING_REFRESH() {
		return RESOURCE_BUNDLE.getString(R.string.ID_STRING_REFRESH);
	}

	/**
	 * @return ID_STRING_STOP
	 */
	public static final String ID_STRING_STOP() {
		return RESOURCE_BUNDLE.getString(R.string.ID_STRING_STOP);
	}

	/**
	 * @return ID_STRING_ERROR_NO_SCRIPT_SELECTED
	 */
	public static final String ID_STRING_ERROR_NO_SCRIPT_SELECTED() {
		return RESOURCE_BUNDLE.getString(R.string.ID_STRING_ERROR_NO_SCRIPT_SELECTED);
	}

	/**
	 * @return ID_STRING_SCRIPT_START_SUCCESS
	 */
	public static final String ID_STRING_SCRIPT_START_SUCCESS() {
		return RESOURCE_BUNDLE.getString(R.string.ID_STRING_SCRIPT_START_SUCCESS);
	}

	/**
	 * @return ID_STRING_SCRIPT_START_FAILED
	 */
	public static final String ID_STRING_SCRIPT_START_FAILED() {
		return RESOURCE_BUNDLE.getString(R.string.ID_STRING_SCRIPT_START_FAILED);
	}

	/**
	 * @return ID_STRING_NO_SCRIPTS_AVAILABLE
	 */
	public static final String ID_STRING_NO_SCRIPTS_AVAILABLE() {
		return RESOURCE_BUNDLE.getString(R.string.ID_STRING_NO_SCRIPTS_AVAILABLE);
	}

	/*******************************************************************************
	 * (5) DEFINING COMMONLY USED ERROR STRINGS USED ALL ACROSS THE APPLICATION
	 ********************************************************************************/
	/**
	 * @return ERROR_SIM_NOT_PRESENT
	 */
	public static final String ERR_SIM_NOT_PRESENT() {
		return RESOURCE_BUNDLE.getString(R.string.ERR_SIM_NOT_PRESENT);
	}

	/**
	 * @return ERR_SERVER_CONNECT_FAILED
	 */
	public static final String ERR_SERVER_CONNECT_FAILED() {
		return RESOURCE_BUNDLE.getString(R.string.ERR_SERVER_CONNECT_FAILED);
	}

	/**
	 * @return ERR_SENDING_FAILED
	 */
	public static final String ERR_SENDING_FAILED() {
		return RESOURCE_BUNDLE.getString(R.string.ERR_SENDING_FAILED);
	}

	/**
	 * @return ERR_RECEIVING_FAILED
	 */
	public static final String ERR_RECEIVING_FAILED() {
		return RESOURCE_BUNDLE.getString(R.string.ERR_RECEIVING_FAILED);
	}

	/**
	 * @return ERR_NETWORK_COVERAGE
	 */
	public static final String ERR_NETWORK_COVERAGE() {
		return RESOURCE_BUNDLE.getString(R.string.ERR_NETWORK_COVERAGE);
	}

	/**
	 * @return ERR_SERVER_RESPOND_FAILED
	 */
	public static final String ERR_SERVER_RESPOND_FAILED() {
		return RESOURCE_BUNDLE.getString(R.string.ERR_SERVER_RESPOND_FAILED);
	}

	/**
	 * @return ERR_INVALID_SESSION_ID
	 */
	public static final String ERR_INVALID_SESSION_ID() {
		return RESOURCE_BUNDLE.getString(R.string.ERR_INVALID_SESSION_ID);
	}

	/**
	 * @return ERR_SERVICE_UNAVAILABLE
	 */
	public static final String ERR_SERVICE_UNAVAILABLE() {
		return RESOURCE_BUNDLE.getString(R.string.ERR_SERVICE_UNAVAILABLE);
	}

	/**
	 * @return MSG_DOWNLOADING_PLZ_WAIT
	 */
	public static final String MSG_DOWNLOADING_PLZ_WAIT() {
		return RESOURCE_BUNDLE.getString(R.string.MSG_DOWNLOADING_PLZ_WAIT);
	}

	/**
	 * @return TEXT_RUNNING
	 */
	public static final String TEXT_RUNNING() {
		return RESOURCE_BUNDLE.getString(R.string.TEXT_RUNNING);
	}
	/**
	 * @return TEXT_NOT_RUNNING
	 */
	public static final String TEXT_NOT_RUNNING() {
		return RESOURCE_BUNDLE.getString(R.string.TEXT_NOT_RUNNING);
	}

	/**
	 * @return TEXT_SURE_TO_STOP_SCRIPT
	 */
	public static final String TEXT_SURE_TO_STOP_SCRIPT() {
		return RESOURCE_BUNDLE.getString(R.string.TEXT_SURE_TO_STOP_SCRIPT);
	}

	/**
	 * @return TEXT_EXIT
	 */
	public static final String TEXT_EXIT() {
		return RESOURCE_BUNDLE.getString(R.string.TEXT_EXIT);
	}


	/*******************************************************************************
	 * (6) DEFINING MACROS USED FOR LOGIN SCREEN
	 ********************************************************************************/
	/**
	 * @return TEXT_LOGIN
	 */
	public static final String TEXT_LOGIN() {
		return RESOURCE_BUNDLE.getString(R.string.TEXT_LOGIN);
	}

	/**
	 * @return CAPTION_USER_NAME
	 */
	public static final String CAPTION_USER_NAME() {
		return RESOURCE_BUNDLE.getString(R.string.CAPTION_USER_NAME);
	}

	/**
	 * @return CAPTION_PASSWORD
	 */
	public static final String CAPTION_PASSWORD() {
		return RESOURCE_BUNDLE.getString(R.string.CAPTION_PASSWORD);
	}

	/**
	 * @return TEXT_DISPLAY_PASSWORD_IN_NORMAL_TEXT
	 */
	public static final String TEXT_DISPLAY_PASSWORD_IN_NORMAL_TEXT() {
		return RESOURCE_BUNDLE.getString(R.string.TEXT_DISPLAY_PASSWORD_IN_NORMAL_TEXT);
	}

	/**
	 * @return TEXT_CONFIRM_EXIT
	 */
	public static final String TEXT_CONFIRM_EXIT() {
		return RESOURCE_BUNDLE.getString(R.string.TEXT_CONFIRM_EXIT);
	}

	/**
	 * @return ERROR_USER_NAME_NOT_PROVIDED
	 */
	public static final String ERROR_USER_NAME_NOT_PROVIDED() {
		return RESOURCE_BUNDLE.getString(R.string.ERROR_USER_NAME_NOT_PROVIDED);
	}

	/**
	 * @return ERROR_PASSWORD_NOT_PROVIDED
	 */
	public static final String ERROR_PASSWORD_NOT_PROVIDED() {
		return RESOURCE_BUNDLE.getString(R.string.ERROR_PASSWORD_NOT_PROVIDED);
	}

	/**
	 * @return TEXT_LOGIN_SCREEN_CAPTION
	 */
	public static final String TEXT_LOGIN_SCREEN_CAPTION() {
		return RESOURCE_BUNDLE.getString(R.string.TEXT_LOGIN_SCREEN_CAPTION);
	}

	/**
	 * @return SELECT_FROM_LIST_CAPTION
	 */
	public static final String SELECT_FROM_LIST_CAPTION() {
		return RESOURCE_BUNDLE.getString(R.string.SELECT_FROM_LIST_CAPTION);
	}

}
