package com.Cisco.StadiumVision.Library.Utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.Cisco.StadiumVision.DataStructures.base.DataFeed;
import com.Cisco.StadiumVision.DataStructures.base.DataFeeds;
import com.Cisco.StadiumVision.Library.Utilities.Transport.TransportManager;
import com.Cisco.StadiumVision.Library.Utilities.UIControls.AlertHandler;
import com.Cisco.StadiumVision.Library.Utilities.UIControls.UIMacros;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * This is the Utility class of the SV application. This class contains a couple
 * of utility methods along with a singleton object. The shared objects that
 * are used across the entire project are held within UtilityBean.
 * 
 */
public class Utility {

	/**
	 * Created lazily by getInstance. killUtility clears it, so the next call builds a new instance
	 * with a new AlertHandler.
	 */
	private static Utility _utility = null;
	/**
	 * Held apart from the Utility instance, so killUtility leaves the shared bean and its state in
	 * place. Only killUtilityBean discards it.
	 */
	private static UtilityBean _utilityBean = null;

	/*
	 * This is an instance of AlertHandler class.
	 */
	private AlertHandler m_cObjAlertHandler;

	/**
	 * Default constructor. This is private so that the object of Utility cannot
	 * be instantiated outside the class.
	 */
	private Utility() {

	}

	/**
	 * This is the gateway to Utility object instance.
	 * 
	 * @return reference to Utility object
	 */
	public static Utility getInstance() {
		if (_utility == null) {
			_utility = new Utility();
		}

		return _utility;
	}

	/**
	 * This method will return the instance of UtilityBean object
	 * 
	 * @return {@link UtilityBean}
	 */
	public static UtilityBean getUtilBean() {
		if (_utilityBean == null) {
			_utilityBean = new UtilityBean();
		}

		return _utilityBean;
	}

	/**
	 * This method will return the instance of AlertHandler object
	 * 
	 * @return {@link AlertHandler}
	 */
	public AlertHandler getAlertHandler() {
		// One AlertHandler per Utility instance, created on first use, so showing and hiding
		// progress through the same instance reach the same handler.
		if (m_cObjAlertHandler == null) {
			m_cObjAlertHandler = new AlertHandler();
		}
		return m_cObjAlertHandler;
	}

	/**
	 * This method will return the {@link DataFeed} object which matches the
	 * data feed UUID. First it will lookup for IS/OS types of services the
	 * according to its availability. Meaning, if the device is registered as
	 * IS, then it will lookup for the feed in the IS feeds first.
	 * 
	 * @param pObjFeedUUIDPtr
	 *            String object of feed UUID
	 * @return {@link DataFeed}
	 */
	public DataFeed getDataFeed(String pObjFeedUUIDPtr) {
		DataFeed lObjRetVal = null;

		// Until feeds are loaded the result is null, the same as for an unknown UUID.
		if (getUtilBean().getMcObjDataFeeds() != null) {
			// A device registered in the stadium searches in-stadium feeds first. An
			// out-of-stadium feed with the same UUID is used only when no in-stadium one matches.
			if (getUtilBean().getMcObjDataFeeds().getIsInStadium()) {
				lObjRetVal = getUtilBean().getMcObjDataFeeds()
						.getDataFeedWithUUID(pObjFeedUUIDPtr,
								DataFeeds.FEED_TYPE_IN_STADIUM);
			}

			if (lObjRetVal == null) {
				lObjRetVal = getUtilBean().getMcObjDataFeeds()
						.getDataFeedWithUUID(pObjFeedUUIDPtr,
								DataFeeds.FEED_TYPE_OUT_STADIUM);
			}

			// If the retrieved object is not enabled then pass null.
			if (lObjRetVal != null) {
				// A disabled feed is returned as null, so callers cannot tell it apart from a
				// missing one.
				if (!lObjRetVal.getIsEnabled()) {
					lObjRetVal = null;
				}
			}

		}

		return lObjRetVal;
	}

	/**
	 * This method is invoke when the progressbar needs to be displayed
	 * 
	 * @param pOwner
	 *            {@link Context}
	 * @param pDispString
	 *            String object
	 * @param pIsCancellable
	 *            boolean flag
	 * @param pObjListner
	 *            {@link AlertHandler.ProgressBarListener}
	 */
	public void displayProgress(final Context pOwner,
			final String pDispString, final boolean pIsCancellable,
			final AlertHandler.ProgressBarListener pObjListner) {

		UtilityBean utilityBean = getUtilBean();
		Context lObjOwner = pOwner;

		// if a destroyableowner has been set and if the owner is the same
		// destroyableowner, the disassociate progress bar from owner.
		if (utilityBean.getMcPBDestroyingOwner() != null && lObjOwner != null) {
			// The handoff happens only when the context asking for progress is the one marked as
			// being destroyed. Any other owner goes straight to the handler.
			if (lObjOwner.equals(utilityBean.getMcPBDestroyingOwner())) {
				// Set up the owner destroyed event.
				utilityBean.setMcPBOwnerDestroyedEvent(new Event());

				// Fire command to loading owner to avoid leak.
				TransportManager.getInstance().updateOwner(pOwner,
						utilityBean.getMcPBDestroyingOwner());
				// The event is stored before updateOwner is called. This call waits on it before
				// the destroying owner is reused for the progress bar.
				utilityBean.getMcPBOwnerDestroyedEvent().WaitForSingleObject();
				// Assign the intermediate owner (which has disassociated
				// from UI components) to loading manager.
				lObjOwner = utilityBean.getMcPBDestroyingOwner();
				// Set the destroying owner to null so that it can be used when
				// we move on to a new screen.
				utilityBean.setMcPBDestroyingOwner(null);
			}
		}
		// Uses the caller's owner, or the destroying owner after the handoff above, which has been
		// cleared so the next screen does not repeat it.
		getAlertHandler().displayProgress(lObjOwner, pDispString,
				pIsCancellable, pObjListner);
	}

	/**
	 * This method will be invoked to stop the progress bar.
	 */
	public void stopProgressDisplay() {

		// Any exception from hiding the progress is printed and swallowed, so this method never
		// throws.
		try {
			AlertHandler alertHandler = getAlertHandler();
			if (alertHandler != null) {
				alertHandler.hideProgress();
			}

		} catch (Exception ex) {
			System.out.println("stopProgressDisplay " + ex.toString());
		}
	}

	/**
	 * This method will be used to get the resized bitmap.
	 */
	public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {

		// A null bitmap gives null rather than an exception.
		if (bm == null) {
			return null;
		}

		int width = bm.getWidth();
		int height = bm.getHeight();
		// Height comes before width in the parameters. Each axis scales on its own, so aspect
		// ratio is not kept: 200x100 with newWidth 100 and newHeight 100 gives scales 0.5 and 1.0
		// and a 100x100 result.
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// CREATE A MATRIX FOR THE MANIPULATION
		Matrix matrix = new Matrix();
		// RESIZE THE BIT MAP
		matrix.postScale(scaleWidth, scaleHeight);

		// "RECREATE" THE NEW BITMAP
		Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height,
				matrix, false);

		return resizedBitmap;
	}

	/**
	 * This method is used to convert the Escape sequence (XML format) to HTML.
	 * Since HTML webviews cannot render escape characters in html format, we
	 * need to convert the html characters to appropriate characters so that it
	 * renders correctly.
	 * 
	 * @param aText
	 *            String object
	 * @return aText String object
	 */
	public static String toHTML(String aText) {
		final StringBuffer result = new StringBuffer();

		// aText must not be null. A piece before a semicolon that ends in an entity name, after
		// trimming and ignoring case, has that entity replaced and the text before it kept:
		// "a &LT;" gives "a <". Any other piece keeps its semicolon.
		String[] characterArray = aText.split(";", -1);

		for (int i = 0; i < characterArray.length; i++) {
			int lAmp = Math.max(characterArray[i].lastIndexOf('&'), 0);
			String lEntity = characterArray[i].substring(lAmp).trim();
			result.append(characterArray[i].substring(0, lAmp));
			if (lEntity.equalsIgnoreCase("&amp")) {
				result.append("&");
			} else if (lEntity.equalsIgnoreCase("&lt")) {
				result.append("<");
			} else if (lEntity.equalsIgnoreCase("&gt")) {
				result.append(">");
			} else if (lEntity.equalsIgnoreCase("&apos")) {
				result.append("'");
			} else if (lEntity.equalsIgnoreCase("&quot")) {
				result.append("\"");
			} else {
				result.append(characterArray[i].substring(lAmp));
				if (i < characterArray.length - 1)
					result.append(';');
			}
		}

		// return the modified string
		return result.toString();
	}

	/**
	 * This method will convert the String date into Date object.The return
	 * value is a Date object.
	 * 
	 * @param pObjDate
	 *            String object
	 * @return {@link Date}
	 */
	public Date convertEventDateTime(String pObjDate) {
		DateFormat formatter;
		Date lObjDate = null;
		// The trailing 'Z' is matched as a literal letter, so the time is read in the device's
		// default time zone, not UTC. A string that fails to parse gives null.
		formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		try {
			lObjDate = formatter.parse(pObjDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return lObjDate;
	}

	/**
	 * This method will be used to convert the Date into String object formated
	 * as MMMM dd,yyyy.
	 * 
	 * @param pObjDate
	 *            String object
	 * @return String object
	 */
	public String convertEventDate(String pObjDate) {
		DateFormat formatter;
		Date lObjDate = null;
		formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		try {
			lObjDate = formatter.parse(pObjDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		formatter = new SimpleDateFormat("MMMM dd, yyyy");
		// Example: "2012-03-05T19:30:00Z" gives "March 05, 2012". Month names follow the default
		// locale.
		// a date that did not parse gives the empty string
		String lRetVal = (null == lObjDate) ? "" : formatter.format(lObjDate);

		return lRetVal;
	}

	/**
	 * This method will accept String date/Time and converts into date, formats
	 * into a String object and returns in format EEE, MMM dd h:mm a
	 * 
	 * @param pObjDate
	 *            String object
	 * @return String format
	 */
	public String fetchEventDateTime(String pObjDate) {
		DateFormat formatter;
		Date lObjDate = null;
		formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		try {
			lObjDate = formatter.parse(pObjDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		formatter = new SimpleDateFormat("EEE, MMM dd h:mm a");
		// Example: "2012-03-05T19:30:00Z" gives "Mon, Mar 05 7:30 PM".
		// a date that did not parse gives the empty string
		String lRetVal = (null == lObjDate) ? "" : formatter.format(lObjDate);

		return lRetVal;
	}

	/**
	 * This method will accept String date/Time and converts into date, formats
	 * into a String object and returns in format EEE, MMM dd
	 * 
	 * @param pObjDate
	 *            String object
	 * @return String format
	 */
	public String fetchEventDate(String pObjDate) {
		DateFormat formatter;
		Date lObjDate = null;
		formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		try {
			lObjDate = formatter.parse(pObjDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		formatter = new SimpleDateFormat("EEE, MMM dd");
		// Example: "2012-03-05T19:30:00Z" gives "Mon, Mar 05".
		// a date that did not parse gives the empty string
		String lRetVal = (null == lObjDate) ? "" : formatter.format(lObjDate);

		return lRetVal;
	}

	/**
	 * This method is used to convert the String object into formated time.
	 * 
	 * @param pObjDate
	 *            String object
	 * @return String (formated time)
	 */
	public String convertEventTime(String pObjDate) {
		DateFormat formatter;
		Date lObjDate = null;
		formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		try {
			lObjDate = formatter.parse(pObjDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		formatter = new SimpleDateFormat("h:mm a");
		// Example: "2012-03-05T19:30:00Z" gives "7:30 PM". The hour runs 1 to 12 with no leading
		// zero.
		// a date that did not parse gives the empty string
		String lRetVal = (null == lObjDate) ? "" : formatter.format(lObjDate);

		return lRetVal;
	}

	/**
	 * This method is used to convert the String object into formated Date.
	 * 
	 * @param pObjDate
	 *            {@link String}
	 * @return formated date
	 */
	public String convertToFormattedString(String pObjDate) {
		DateFormat formatter;
		Date lObjDate = null;
		formatter = new SimpleDateFormat("yyyy-MM-dd");
		try {
			// parse reads from the start and ignores trailing text, so "2012-03-05T19:30:00Z" also
			// gives "March 05, 2012".
			lObjDate = formatter.parse(pObjDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		formatter = new SimpleDateFormat("MMMM dd, yyyy");
		// a date that did not parse gives the empty string
		String lRetVal = (null == lObjDate) ? "" : formatter.format(lObjDate);

		return lRetVal;
	}

	/**
	 * This method will calculate the current offset of either the default time
	 * zone or the EST time zone.
	 * 
	 * @param pIsDefault
	 *            boolean
	 * @return timeoffset
	 */
	private long getTimeZoneOffSet(boolean pIsDefault) {
		long lRetVal;
		Calendar lObjNow = Calendar.getInstance();
		lObjNow.setTime(new Date());

		TimeZone lObjTimeZone;
		// "EST5EDT" follows US Eastern daylight saving, so this offset is -5 or -4 hours.
		if (!pIsDefault) {
			// Use EST as time zone
			lObjTimeZone = TimeZone.getTimeZone("EST5EDT");
		} else {
			lObjTimeZone = TimeZone.getDefault();
		}
		// Offset in milliseconds, daylight saving included, for the current local date and time.
		// The millisecond-in-day value uses only hour, minute and second: 14:30:15 gives
		// 52,215,000.
		lRetVal = lObjTimeZone.getOffset(GregorianCalendar.AD, // era
				lObjNow.get(Calendar.YEAR), // year in era
				lObjNow.get(Calendar.MONTH), // month in year
				lObjNow.get(Calendar.DAY_OF_MONTH), // day in month
				lObjNow.get(Calendar.DAY_OF_WEEK), // day of week
				(lObjNow.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000)
						+ (lObjNow.get(Calendar.MINUTE) * 60 * 1000)
						+ (lObjNow.get(Calendar.SECOND) * 1000)); // millisecond
																	// in day

		return lRetVal;
	}

	/**
	 * This method will calculate the local time to EST time.
	 * 
	 * @return timeoffset
	 */
	public long getLocalTimeToEst() {
		long lRawTZOffset;
		long lOffsetTime;
		long lLocalTime;
		// Local offset minus Eastern offset. With the device on UTC in winter, the difference is 0
		// - (-18,000,000) = 18,000,000, and the result is now minus 5 hours.
		lRawTZOffset = getTimeZoneOffSet(true);
		lRawTZOffset -= getTimeZoneOffSet(false);
		lLocalTime = System.currentTimeMillis();
		lOffsetTime = lLocalTime - lRawTZOffset;
		long lRetVal = lOffsetTime;
		return lRetVal;
	}

	/***
	 * This method will accept String date and converts into local date.
	 * 
	 * @param pObjDate
	 *            String object
	 * @return Date
	 */
	public Date getLocalTimeFromISOTime(String pObjDate) {

		String lDateString = pObjDate;
		Date lRetVal = null;
		int year = 1970;
		int month = 0; // months here are 0-indexed
		int day = 1;
		int hour = 0;
		int minute = 0;
		int second = 0;
		int dashIndex;

		// A missing separator or a non-numeric field anywhere resets every field. The result is
		// midnight, 1 January 1970, in the default time zone rather than a partial date.
		try {
			// Each field ends at the next '-', 'T', ':' or 'Z'. "2012-03-05T19:30:00Z" reads as
			// year 2012, month 2, day 5, hour 19, minute 30, second 0.
			year = Integer.parseInt(lDateString.substring(0,
					dashIndex = lDateString.indexOf('-')));
			// the string holds a 1-indexed month, Calendar needs 0-indexed
			month = Integer.parseInt(lDateString.substring(dashIndex + 1,
					dashIndex = lDateString.indexOf('-', dashIndex + 1))) - 1;
			day = Integer.parseInt(lDateString.substring(dashIndex + 1,
					dashIndex = lDateString.indexOf('T', dashIndex + 1)));
			hour = Integer.parseInt(lDateString.substring(dashIndex + 1,
					dashIndex = lDateString.indexOf(':', dashIndex + 1)));
			minute = Integer.parseInt(lDateString.substring(dashIndex + 1,
					dashIndex = lDateString.indexOf(':', dashIndex + 1)));
			second = Integer.parseInt(lDateString.substring(dashIndex + 1,
					dashIndex = lDateString.indexOf('Z', dashIndex + 1)));
			lDateString.substring(dashIndex + 1);
		} catch (Exception e) {
			// initialize to epoch time
			year = 1970;
			month = 0; // months here are 0-indexed
			day = 1;
			hour = 0;
			minute = 0;
			second = 0;
			// fall through to get an epoch date
		}

		// The calendar starts from the current time in the default time zone, and only the fields
		// set below are overwritten.
		Calendar lObjCal = Calendar.getInstance();
		lObjCal.set(Calendar.DATE, day);
		lObjCal.set(Calendar.MONTH, month);
		lObjCal.set(Calendar.YEAR, year);
		lObjCal.set(Calendar.HOUR_OF_DAY, hour);
		lObjCal.set(Calendar.MINUTE, minute);
		lObjCal.set(Calendar.SECOND, second);
		lRetVal = new Date(lObjCal.getTimeInMillis());

		return lRetVal;
	}

	/**
	 * This method is used to get the resource id of the String object. This
	 * will be useful for dynamic rendering of the UIComponents.
	 * 
	 * @param pObjResourceName
	 *            {@link String}
	 * @return int
	 */
	public int getResourceId(String pObjResourceName) {
		// The extension is cut at the last dot, dashes become underscores, then the name is
		// lowercased: "Team-Logo.png" gives "team_logo". Replacing '-' with '_' keeps the length,
		// so the index from the original string still fits.
		int lIndex = pObjResourceName.length();
		if (pObjResourceName.indexOf(".") != -1) {
			lIndex = pObjResourceName.lastIndexOf('.');
		}
		String lObjImgName = pObjResourceName.replace("-", "_").substring(0,
				lIndex);
		lObjImgName = lObjImgName.toLowerCase();
		// Looks up a drawable in the "com.Cisco.StadiumVision" package. getIdentifier returns 0
		// when no such resource exists.
		return UIMacros.RESOURCE_BUNDLE.getIdentifier(lObjImgName,
				"drawable",
				"com.Cisco.StadiumVision");
	}

	/**
	 * This method will kill the instance of Utility class
	 */
	public void killUtility() {
		// Callers still holding the old instance keep using it and its AlertHandler.
		_utility = null;
	}

	/**
	 * This method will kill the instance of UtilityBean class
	 */
	public void killUtilityBean() {
		_utilityBean = null;
	}

	/**
	 * This method will clear the heap memory of the application.
	 */
	public void clearHeapMemory() {
		// Both calls only request a collection. The printed figures are in bytes.
		System.gc();
		Runtime.getRuntime().gc();
		long lFreeMe = Runtime.getRuntime().freeMemory();
		long lMaxMe = Runtime.getRuntime().maxMemory();
		long lTotalMe = Runtime.getRuntime().totalMemory();
		System.out.println(">>>>>>> FREE " + lFreeMe + " >>>>>>> MAX >>>>>>> "
				+ lMaxMe + " >>>>>>> TOTAL >>>>>>> " + lTotalMe);
	}
}
