package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.Cisco.StadiumVision.Library.Utilities.Transport.TransportMacros;
import com.Cisco.StadiumVision.Library.Utilities.Utility;
import com.Cisco.StadiumVision.SplashScreen;
import com.Cisco.StadiumVision.UIScreens.StadiumVisionMain;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import feedserver.FeedServer;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * Stand-in for the phone: starts the app in Robolectric as the launcher does, against the
 * stand-in feed server. Robolectric only records startActivityForResult, so the splash screen's
 * RESULT_OK is handed back here, and downloads report on the transport thread, so the main looper
 * is run while waiting.
 */
public final class AppHost
{
	public static final File SAMPLE_FEEDS = new File(System.getProperty("stubs.feeds", "stubs/feeds"));

	/** Serves pFolder and points the app's feed list (DATAFEEDS_URL) at it. */
	public static FeedServer serve(File pFolder) throws IOException
	{
		FeedServer lServer = new FeedServer(pFolder);
		lServer.start();
		TransportMacros.DATAFEEDS_URL = lServer.getBaseUrl() + "/svm/datafeeds";
		return lServer;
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

	/** Answers the splash screen that pActivity started for its result with RESULT_OK. */
	public static void returnFromSplash(Activity pActivity)
	{
		Intent lSplash = shadowOf(pActivity).getNextStartedActivityForResult().intent;
		if (!SplashScreen.class.getName().equals(lSplash.getComponent().getClassName()))
			throw new AssertionError("not the splash screen: " + lSplash);
		shadowOf(pActivity).receiveResult(lSplash, Activity.RESULT_OK, null);
		// the splash has been handled: later starts are the screen's own
		shadowOf(pActivity).clearNextStartedActivities();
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
