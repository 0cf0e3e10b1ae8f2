/*
 * Opens the weather screen through the home screen's weather item against a feed folder. It then
 * checks the forecast rows and the detail panel, which shows one day's details before any row is
 * focused and then follows whichever row takes focus. A second test empties the weather feed and
 * expects the forecast error alert instead.
 */
package com.Cisco.StadiumVision;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Cisco.StadiumVision.UIScreens.StadiumVisionMain;
import com.Cisco.StadiumVision.UIScreens.WeatherScreen;

import org.junit.Test;

import host.AppHost;

import java.io.File;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

public class WeatherScreenTest extends AppTestCase
{
	private WeatherScreen openWeather(File pFeeds) throws Exception
	{
		StadiumVisionMain lHome = startHome(pFeeds);
		lHome.findViewById(R.id.NV_WEATHER).performClick();
		return open(WeatherScreen.class, lHome).get();
	}

	private static String rowText(View pRow, int pId)
	{
		return ((TextView) pRow.findViewById(pId)).getText().toString();
	}

	@Test
	public void forecastRowsAndTheFocusedDaysDetail() throws Exception
	{
		WeatherScreen lScreen = openWeather(AppHost.SAMPLE_FEEDS);
		ViewGroup lRows = (ViewGroup) lScreen.findViewById(R.id.LinearLayout01);
		assertEquals(3, lRows.getChildCount());

		// Tomorrow is taken in US Eastern time, the zone FeedServer fills its date placeholders
		// in, so the expected second row does not slip a day when the machine's zone differs.
		LocalDate lTomorrow = LocalDate.now(ZoneId.of("America/New_York")).plusDays(1);
		View lSecond = lRows.getChildAt(1);
		assertEquals(lTomorrow.getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, Locale.US), rowText(lSecond, R.id.ID_Weather_Day));
		// "MMMM dd" upper-cased gives, for example, "MARCH 06".
		assertEquals(DateTimeFormatter.ofPattern("MMMM dd", Locale.US).format(lTomorrow).toUpperCase(), rowText(lSecond, R.id.ID_Weather_Date));
		assertEquals("68°", rowText(lSecond, R.id.ID_Weather_Temperature_High));
		assertEquals("51°", rowText(lSecond, R.id.ID_Weather_Temperature_Low));
		assertEquals("N/A", rowText(lRows.getChildAt(2), R.id.ID_Weather_Temperature_High));
		assertNotNull(((ImageView) lSecond.findViewById(R.id.ID_Condition_Icon)).getDrawable());
		// only the second day has a game, so only its row shows the game's icon
		assertNotNull(((ImageView) lSecond.findViewById(R.id.ID_Icon)).getDrawable());
		assertNull(((ImageView) lRows.getChildAt(0).findViewById(R.id.ID_Icon)).getDrawable());

		assertEquals("Sunny", text(lScreen, R.id.WeatherCondition));
		assertTrue(text(lScreen, R.id.LastUpdated).matches("Last Updated: \\d\\d:\\d\\d [AP]M, \\d\\d/\\d\\d/\\d\\d from The Weather Channel"));

		// The assertions follow the focus request with no looper run, so the panel is expected to
		// update within the focus change itself.
		lSecond.findViewById(R.id.ID_Weather_Day_Custom_Row).requestFocus();

		assertEquals("Partly Cloudy", text(lScreen, R.id.WeatherCondition));
		assertEquals("Sunset : 7:44 PM", text(lScreen, R.id.SunsetTime));
		assertEquals("Probability of Precip : 20 %", text(lScreen, R.id.ProbabilityofPersip));
		assertEquals("New York Giants vs Dallas Cowboys @ 7:30 PM", text(lScreen, R.id.HomeTeamName));
	}

	@Test
	public void forecastWithoutDaysShowsTheForecastError() throws Exception
	{
		File lFeeds = copyFeeds();
		// The empty feed is written into the folder copyFeeds returned, not into SAMPLE_FEEDS,
		// which the other test reads.
		write(lFeeds, "svm/weather.xml", "<DataItems/>");
		// openWeather returns before the alert shows; waitFor runs the main looper between checks
		// and fails after 30 seconds.
		WeatherScreen lScreen = openWeather(lFeeds);

		// the empty feed is fetched again when the screen opens, then the screen is built
		AppHost.waitFor(() -> lScreen.getString(R.string.ERR_WEATHER_FORECAST).equals(latestAlert()));

	}
}
