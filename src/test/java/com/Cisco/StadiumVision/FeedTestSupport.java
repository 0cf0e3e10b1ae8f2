package com.Cisco.StadiumVision;

import com.Cisco.StadiumVision.Library.Utilities.UIControls.CustomProgressDialog;
import com.Cisco.StadiumVision.Library.Utilities.Utility;
import com.Cisco.StadiumVision.UIScreens.StadiumVisionMain;

import host.AppHost;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

/** Feed documents for the tests, and the reset of the app's statics between tests. */
public final class FeedTestSupport
{
	/** A copy of the sample feeds that a test may change. */
	public static File copyFeeds(File pTarget) throws IOException
	{
		Path lFrom = AppHost.SAMPLE_FEEDS.toPath();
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
}
