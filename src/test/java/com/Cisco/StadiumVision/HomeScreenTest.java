/*
 * Checks what the home screen builds from the schedule and advertise feeds: team names, the
 * formatted start date, the countdown, the running-event image, the alert posted fifteen minutes
 * before an event, and the spotlight flipper. startWithSchedule copies the sample feeds,
 * overwrites svm/schedule.xml in the copy with the given schedule and starts home on that copy, so
 * each test sets its own event times. The {{minutes:n}} and {{day:...}} values are relative times
 * passed to schedule(), which makes the countdown checks hold at any run time.
 */
package com.Cisco.StadiumVision;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.Cisco.StadiumVision.DataStructures.base.DataFeed;
import com.Cisco.StadiumVision.DataStructures.dataitems.ScheduleDataItem;
import com.Cisco.StadiumVision.Library.Utilities.Utility;
import com.Cisco.StadiumVision.UIScreens.StadiumVisionMain;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import host.AppHost;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.List;

public class HomeScreenTest extends AppTestCase
{
	private StadiumVisionMain startWithSchedule(String pSchedule) throws Exception
	{
		File lFeeds = copyFeeds();
		write(lFeeds, "svm/schedule.xml", pSchedule);
		return startHome(lFeeds);
	}

	@Test
	public void nextEventShowsTeamsDateCountdownAndSpotlight() throws Exception
	{
		StadiumVisionMain lHome = startWithSchedule(schedule(
				new String[] { "Rutgers", "Army", "{{minutes:1590}}", "{{minutes:1800}}" }));

		assertEquals("Rutgers", text(lHome, R.id.ID_TEAM_1_NAME));
		assertEquals("Army", text(lHome, R.id.ID_TEAM_2_NAME));
		// The expected date is derived from the date string the loaded schedule feed holds: it is
		// parsed with the feed's pattern and formatted with the screen's pattern, both in the
		// default time zone, so the test never hard-codes a date.
		String lServed = ((ScheduleDataItem) Utility.getInstance().getDataFeed(DataFeed.DATAFEED_UUID_SCHEDULE).getDataAt(0)).getDatePtr();
		String lDate = new SimpleDateFormat("EEE, MMM dd h:mm a").format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").parse(lServed));
		assertEquals(lDate, text(lHome, R.id.ID_EVENT_START_DATE));
		// 26 h 30 min ahead, less the seconds the start took
		assertEquals("1", text(lHome, R.id.ID_DAY_LEFT));
		// 1590 minutes splits into 1440 (one day) plus 150, which is 2 h 30 min; the seconds spent
		// starting up drop the minute field from 30 to 29.
		assertEquals("2", text(lHome, R.id.ID_HOUR_LEFT));
		assertEquals("29", text(lHome, R.id.ID_MINUTE_LEFT));
		assertEquals("Countdown to Kickoff", text(lHome, R.id.ID_Message_Next));

		assertEquals("Spotlight", text(lHome, R.id.ID_Message_Spotlight));
		// The spotlight container holds a single ViewFlipper as its first child, and the sample
		// advertise feed gives it three images; the first one is identified by the drawable
		// resource it was created from.
		ViewFlipper lFlipper = (ViewFlipper) ((LinearLayout) lHome.findViewById(R.id.ID_ADVERTISE)).getChildAt(0);
		assertEquals(3, lFlipper.getChildCount());
		assertEquals(R.drawable.sponsor_pepsi, shadowOf(lFlipper.getChildAt(0).getBackground()).getCreatedFromResId());
	}

	@Test
	public void midnightStartIsToBeAnnounced() throws Exception
	{
		StadiumVisionMain lHome = startWithSchedule(schedule(
				new String[] { "Navy", "Notre Dame", "{{day:3 00:00}}", "{{day:3 23:00}}" }));

		// A start at exactly midnight counts as not yet announced: the date text ends in " @ TBA"
		// and the hour, minute and second fields each show "?".
		assertTrue(text(lHome, R.id.ID_EVENT_START_DATE).endsWith(" @ TBA"));
		assertEquals("?", text(lHome, R.id.ID_HOUR_LEFT));
		assertEquals("?", text(lHome, R.id.ID_MINUTE_LEFT));
		assertEquals("?", text(lHome, R.id.ID_SECOND_LEFT));
	}

	@Test
	public void runningEventShowsGameOn() throws Exception
	{
		StadiumVisionMain lHome = startWithSchedule(schedule(
				new String[] { "Rutgers", "Army", "{{minutes:-30}}", "{{minutes:90}}" }));

		// With the start 30 minutes past and the end 90 minutes ahead, the countdown layout is
		// GONE and the full-width layout carries the game-on drawable.
		assertEquals(View.GONE, lHome.findViewById(R.id.Layout_CountDown).getVisibility());
		assertEquals(R.drawable.gameon,
				shadowOf(lHome.findViewById(R.id.Layout_CountDown_Full).getBackground()).getCreatedFromResId());
	}

	@Test
	public void fifteenMinutesAheadPostsTheEventAlert() throws Exception
	{
		StadiumVisionMain lHome = startWithSchedule(schedule(
				new String[] { "Rutgers", "Army", "{{minutes:16}}", "{{minutes:200}}" }));
		NotificationManager lManager = (NotificationManager) lHome.getSystemService(Context.NOTIFICATION_SERVICE);
		// A start 16 minutes ahead is outside the alert window, so nothing has been posted yet.
		assertTrue(shadowOf(lManager).getAllNotifications().isEmpty());

		// the countdown passes 0:14:59 (it started a few seconds under 16 minutes)
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(75));

		// After 75 s of looper time the countdown has passed 14:59 and exactly one notification
		// exists; its content intent is an activity intent aimed at StadiumVisionMain.
		List<Notification> lPosted = shadowOf(lManager).getAllNotifications();
		assertEquals(1, lPosted.size());
		assertEquals("Next upcoming event", lPosted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Rutgers vs Army", lPosted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// a tap opens the app
		assertTrue(shadowOf(lPosted.get(0).contentIntent).isActivityIntent());
		assertEquals(StadiumVisionMain.class.getName(), shadowOf(lPosted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void spotlightShowsOneFlipperOfTheKnownImages() throws Exception
	{
		File lFeeds = copyFeeds();
		// Adds an enabled advertise item whose icon has no matching drawable; the flipper still
		// has three children afterwards, so such an item adds no child.
		write(lFeeds, "svm/advertise.xml", read(lFeeds, "svm/advertise.xml")
				.replace("</DataItems>", "<DataItem name=\"Unknown\" icon=\"no_such_sponsor.png\" isEnabled=\"1\"/></DataItems>"));
		StadiumVisionMain lHome = startHome(lFeeds);

		// shown again on a later start
		home.stop();
		// Stop and restart send home through the splash return again; once the footer is enabled,
		// the container must still hold one flipper, which shows that a restart does not add a
		// second one.
		home.restart();
		AppHost.returnFromSplash(lHome);
		AppHost.waitFor(() -> SplashScreen.isFooterEnable);

		LinearLayout lSpotlight = (LinearLayout) lHome.findViewById(R.id.ID_ADVERTISE);
		assertEquals(1, lSpotlight.getChildCount());
		assertEquals(3, ((ViewFlipper) lSpotlight.getChildAt(0)).getChildCount());
	}

	@Test
	public void anotherHomeScreenRefreshesTheLoadedFeeds() throws Exception
	{
		StadiumVisionMain lFirst = startHome(AppHost.SAMPLE_FEEDS);
		// The static m_cComingFromScreen is set to the first home before each start of the second
		// instance, and the second instance is expected to show the news title after its restart.
		StadiumVisionMain.m_cComingFromScreen = lFirst;
		ActivityController<StadiumVisionMain> lSecond = Robolectric.buildActivity(StadiumVisionMain.class).setup();
		// Runs the main-looper work queued by creating the second instance before it is stopped.
		AppHost.idle();

		StadiumVisionMain.m_cComingFromScreen = lFirst;
		lSecond.stop();
		lSecond.restart();
		AppHost.waitFor(() -> SplashScreen.isFooterEnable);
		assertEquals("Stadium News", text(lSecond.get(), R.id.ID_Message_News));
	}
}
