/*
 * Checks the alerts the home screen raises when its first download cannot finish: no active
 * network, a feed server that has been stopped, and one feed URL pointing at a missing path. Each
 * test starts the home screen and waits for getIsGetDataFeedsCalled before it looks at dialogs.
 */
package com.Cisco.StadiumVision;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;

import com.Cisco.StadiumVision.Library.Utilities.Utility;
import com.Cisco.StadiumVision.UIScreens.StadiumVisionMain;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import host.AppHost;

import java.io.File;

public class AlertsTest extends AppTestCase
{
	/** Starts the home screen and waits until its first download has reported. */
	private StadiumVisionMain startUntilReported() throws Exception
	{
		ActivityController<StadiumVisionMain> lHome = Robolectric.buildActivity(StadiumVisionMain.class).setup();
		// Blocks until the first data feeds request has reported, so the checks run after that
		// report.
		AppHost.waitFor(() -> Utility.getUtilBean().getIsGetDataFeedsCalled());
		return lHome.get();
	}

	@Test
	public void withoutNetworkHomeSaysSoAndItsOkEnablesTheFooter() throws Exception
	{
		server = AppHost.serve(AppHost.SAMPLE_FEEDS);
		ConnectivityManager lNetwork = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the app see no connectivity.
		shadowOf(lNetwork).setActiveNetworkInfo(null);
		StadiumVisionMain lHome = startUntilReported();

		// The splash result is delivered first, and the no-network dialog is read only after that
		// return.
		AppHost.returnFromSplash(lHome);

		// the home screen's own no-network dialog
		AlertDialog lDialog = (AlertDialog) shadowOf(lHome).getDialogById(1000);
		assertTrue(lDialog.isShowing());
		assertEquals("server connect failed", shadowOf(lDialog).getMessage().toString());
		assertFalse(SplashScreen.isFooterEnable);
		// Pressing OK is what enables the footer and clears the dialog flag; idle lets that run
		// before the asserts.
		lDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.idle();
		assertTrue(SplashScreen.isFooterEnable);
		assertFalse(SplashScreen.isDialogOpened);
	}

	@Test
	public void stoppedFeedServerShowsConnectFailed() throws Exception
	{
		server = AppHost.serve(AppHost.SAMPLE_FEEDS);
		// Stopping the server before the start leaves every feed URL unreachable.
		server.stop();
		server = null;
		startUntilReported();

		AppHost.waitFor(() -> "server connect failed".equals(latestAlert()));
	}

	@Test
	public void missingFeedShowsServiceUnavailable() throws Exception
	{
		File lFeeds = copyFeeds();
		// the finder feed is the last one the start downloads
		write(lFeeds, "svm/datafeeds.xml", read(lFeeds, "svm/datafeeds.xml").replace("{{base}}/svm/finder", "{{base}}/svm/missing"));
		// Only the finder URL changes, so every other feed still downloads.
		server = AppHost.serve(lFeeds);
		StadiumVisionMain lHome = startUntilReported();

		// Feeds that did arrive still reach the screen: the schedule's home team shows even though
		// the last feed failed.
		AppHost.waitFor(() -> "service unavailable".equals(latestAlert()));
		// what did arrive is shown
		assertEquals("New York Giants", text(lHome, R.id.ID_TEAM_1_NAME));
	}
}
