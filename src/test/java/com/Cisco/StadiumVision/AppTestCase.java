/*
 * Base for the app tests under Robolectric. Before each test it clears the static state the app
 * keeps across activities, and after each test it stops any feed server the test started. In
 * between it offers helpers to copy and edit the sample feeds, build schedule documents, start the
 * home screen and follow it into the screens it launches.
 */
package com.Cisco.StadiumVision;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.Cisco.StadiumVision.Library.Utilities.UIControls.CustomProgressDialog;
import com.Cisco.StadiumVision.Library.Utilities.Utility;
import com.Cisco.StadiumVision.UIScreens.MapScreen;
import com.Cisco.StadiumVision.UIScreens.StadiumVisionMain;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import feedserver.FeedServer;
import host.AppHost;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

/** Runs the app against the stand-in feed server; resets the statics that live across tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase
{
	/**
	 * TemporaryFolder gives each test fresh folders, deleted afterwards, for its copies of the
	 * feeds.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	protected FeedServer server;
	protected ActivityController<StadiumVisionMain> home;

	@Before
	public void resetApp()
	{
		// Statics survive from one test to the next in the same process, so every one the app
		// reads is reset here; otherwise a flag set by one test would leak into the next.
		Utility.getInstance().killUtilityBean();
		Utility.getInstance().killUtility();
		StadiumVisionMain.m_cComingFromScreen = null;
		StadiumVisionMain.m_cObjCurrentClass = null;
		SplashScreen.isFooterEnable = false;
		SplashScreen.isDialogOpened = false;
		SplashScreen.isCallFromApplication = false;
		SplashScreen.getActivityList().clear();
		CustomProgressDialog.isDialogShowing = false;
	}

	@After
	public void stopServer() throws IOException
	{
		// Tests that stop the server themselves set it to null so that it is not stopped twice.
		if (server != null)
			server.stop();
	}

	/** A copy of the sample feeds that a test may change. */
	protected File copyFeeds() throws IOException
	{
		Path lFrom = AppHost.SAMPLE_FEEDS.toPath();
		File lTarget = tmp.newFolder();
		// Files.walk lists the root first and parents before children, so each folder exists
		// before files are copied into it; the try closes the stream.
		try (Stream<Path> lPaths = Files.walk(lFrom))
		{
			for (Path lPath : (Iterable<Path>) lPaths::iterator)
			{
				// The root relativizes to an empty path and maps onto the target folder, which
				// already exists.
				Path lTo = lTarget.toPath().resolve(lFrom.relativize(lPath).toString());
				if (Files.isDirectory(lPath))
					Files.createDirectories(lTo);
				else
					Files.copy(lPath, lTo);
			}
		}
		return lTarget;
	}

	protected static void write(File pFolder, String pPath, String pText) throws IOException
	{
		Files.write(new File(pFolder, pPath).toPath(), pText.getBytes(StandardCharsets.UTF_8));
	}

	protected static String read(File pFolder, String pPath) throws IOException
	{
		return new String(Files.readAllBytes(new File(pFolder, pPath).toPath()), StandardCharsets.UTF_8);
	}

	/** A schedule document of one ScheduleInfo item per entry of pEvents: {home, away, start, end}. */
	protected static String schedule(String[]... pEvents)
	{
		// Values go in unescaped, so entries must not contain quotes or ampersands. For example,
		// {Navy, Notre Dame, start, end} gives one DataItem named Game whose ScheduleInfo holds
		// those four values along with fixed images and event type 1.
		StringBuilder lDoc = new StringBuilder("<DataItems>");
		for (String[] lEvent : pEvents)
		{
			lDoc.append("<DataItem name=\"Game\"><ScheduleInfo homeTeamName=\"").append(lEvent[0])
					.append("\" homeTeamImage=\"newyorkgiantslogo.png\" awayTeamName=\"").append(lEvent[1])
					.append("\" awayTeamImage=\"dallascowboys.png\" calendarImage=\"football_sch.png\" weatherImage=\"helmatblue.png\"")
					.append(" eventImage=\"football_h.png\" date=\"").append(lEvent[2]).append("\" endDate=\"").append(lEvent[3])
					.append("\" eventType=\"1\"/></DataItem>");
		}
		return lDoc.append("</DataItems>").toString();
	}

	/** Serves pFeeds and starts the app on them, as the launcher does. */
	protected StadiumVisionMain startHome(File pFeeds) throws IOException
	{
		// The server is kept in the field so that stopServer stops it after the test.
		server = AppHost.serve(pFeeds);
		home = AppHost.startHome();
		return home.get();
	}

	/** Creates the screen that pFrom has just started, with the intent it used. */
	protected static <T extends Activity> ActivityController<T> open(Class<T> pScreen, Activity pFrom)
	{
		// getNextStartedActivity removes the intent it returns, so each started screen can be
		// opened only once, and in the order it was started.
		Intent lIntent = shadowOf(pFrom).getNextStartedActivity();
		assertEquals(pScreen.getName(), lIntent.getComponent().getClassName());
		// setup runs the whole create, start and resume sequence, and idle then lets posted work
		// settle.
		ActivityController<T> lController = Robolectric.buildActivity(pScreen, lIntent).setup();
		AppHost.idle();
		return lController;
	}

	/** The map of a shop, opened from its menu: the first map, in the food and drink flow. */
	protected static MapScreen openShopMap(StadiumVisionMain pFrom)
	{
		// Sets the state a menu click would: the food and drink flag, map index 0 and the home
		// screen as the one the map came from; the map is then built with no intent.
		Utility.getUtilBean().setIsFromFoodDrink(true);
		Utility.getUtilBean().setMapIndexClicked(0);
		StadiumVisionMain.m_cComingFromScreen = pFrom;
		return Robolectric.buildActivity(MapScreen.class).setup().get();
	}

	/** The message of the alert shown last. */
	protected static String latestAlert()
	{
		// String.valueOf turns a missing message into the text null rather than throwing.
		return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	protected static String text(Activity pScreen, int pId)
	{
		return ((TextView) pScreen.findViewById(pId)).getText().toString();
	}
}
