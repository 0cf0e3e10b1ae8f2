package com.Cisco.StadiumVision;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.Cisco.StadiumVision.Library.Utilities.Transport.TransportMacros;
import com.Cisco.StadiumVision.Library.Utilities.UIControls.CustomProgressDialog;
import com.Cisco.StadiumVision.Library.Utilities.Utility;
import com.Cisco.StadiumVision.UIScreens.StadiumVisionMain;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import feedserver.FeedServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

/** Starts the stand-in feed server and the app as the launcher does. */
public final class FeedTestSupport
{
	public static final File SAMPLE_FEEDS = new File(System.getProperty("stubs.feeds", "stubs/feeds"));

	/** A copy of the sample feeds that a test may change. */
	public static File copyFeeds(File pTarget) throws IOException
	{
		Path lFrom = SAMPLE_FEEDS.toPath();
		try (Stream<Path> lPaths = Files.walk(lFrom))
		{
			for (Path lPath : (Iterable<Path>) lPaths::iterator)
			{
				Path lTo = pTarget.toPath().resolve(lFrom.relativize(lPath).toString());
				if (Files.isDirectory(lPath))
					Files.createDirectories(lTo);
				else
					Files.copy(lPath, lTo);
			}
		}
		return pTarget;
	}

	public static void write(File pFolder, String pPath, String pText) throws IOException
	{
		Files.write(new File(pFolder, pPath).toPath(), pText.getBytes(StandardCharsets.UTF_8));
	}

	/** A schedule document of one event whose start and end are given as server placeholders. */
	public static String schedule(String pHome, String pAway, String pStart, String pEnd)
	{
		return "<DataItems><DataItem name=\"Game\"><ScheduleInfo homeTeamName=\"" + pHome + "\" homeTeamImage=\"newyorkgiantslogo.png\""
				+ " awayTeamName=\"" + pAway + "\" awayTeamImage=\"dallascowboys.png\" calendarImage=\"football_sch.png\""
				+ " weatherImage=\"helmatblue.png\" eventImage=\"football_h.png\" date=\"" + pStart + "\" endDate=\"" + pEnd
				+ "\" eventType=\"1\"/></DataItem></DataItems>";
	}

	/** Serves pFolder and points the app's feed list at it. */
	public static FeedServer serve(File pFolder) throws IOException
	{
		FeedServer lServer = new FeedServer(pFolder);
		lServer.start();
		TransportMacros.DATAFEEDS_URL = lServer.getBaseUrl() + "/svm/datafeeds";
		return lServer;
	}

	/** Clears the statics that live across tests in one JVM. */
	public static void resetApp()
	{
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

	public static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until pCondition holds; fails after 30 seconds. */
	public static void waitFor(BooleanSupplier pCondition)
	{
		long lDeadline = System.currentTimeMillis() + 30000;
		while (!pCondition.getAsBoolean())
		{
			if (System.currentTimeMillis() > lDeadline)
				throw new AssertionError("timed out waiting");
			idle();
			try
			{
				Thread.sleep(50);
			}
			catch (InterruptedException e)
			{
				throw new AssertionError(e);
			}
		}
		idle();
	}

	/** Answers the splash screen that pActivity started for its result. */
	public static void returnFromSplash(Activity pActivity)
	{
		Intent lSplash = shadowOf(pActivity).getNextStartedActivityForResult().intent;
		if (!SplashScreen.class.getName().equals(lSplash.getComponent().getClassName()))
			throw new AssertionError("not the splash screen: " + lSplash);
		shadowOf(pActivity).receiveResult(lSplash, Activity.RESULT_OK, null);
		idle();
	}

	/** The launcher's start: the home screen loads the feeds, and the splash returns. */
	public static ActivityController<StadiumVisionMain> startHome()
	{
		ActivityController<StadiumVisionMain> lHome = Robolectric.buildActivity(StadiumVisionMain.class).setup();
		waitFor(() -> Utility.getUtilBean().getIsGetDataFeedsCalled() && SplashScreen.isFooterEnable);
		returnFromSplash(lHome.get());
		return lHome;
	}
}
