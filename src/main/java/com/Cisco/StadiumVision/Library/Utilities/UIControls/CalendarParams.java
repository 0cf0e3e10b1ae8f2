/*
 * Fixed values for the calendar grid: image sizes, flags for next, current and previous month, and
 * the first and last row numbers, 1 and 6.
 */
package com.Cisco.StadiumVision.Library.Utilities.UIControls;

public class CalendarParams {

	public static final int CALCULATED_IMAGE_HEIGHTS=119;
	public static final int FIXED_SIZE=35;
	public static final int ADJUST_SIZE=7;
	public static final String NEXT_MON_FLAG="N";
	public static final String CURR_MON_FLAG="C";
	public static final String PREV_MON_FLAG="P";
	public static final int FIRST_ROW=1;
	public static final int LAST_ROW=6;
}
