/*
 * Checks the start path: the home screen started through the launcher shows the teams and news
 * headlines from the sample feeds, and the splash screen on its own finishes after a delay with
 * RESULT_OK and records itself in m_cComingFromScreen.
 */
package com.Cisco.StadiumVision;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Cisco.StadiumVision.UIScreens.StadiumVisionMain;

import org.junit.Test;
import org.robolectric.Robolectric;

import host.AppHost;

import java.time.Duration;

public class StartTest extends AppTestCase
{
	@Test
	public void launcherLoadsTheFeedsAndHomeShowsThem() throws Exception
	{
		StadiumVisionMain lHome = startHome(AppHost.SAMPLE_FEEDS);

		assertEquals("New York Giants", text(lHome, R.id.ID_TEAM_1_NAME));
		assertEquals("Dallas Cowboys", text(lHome, R.id.ID_TEAM_2_NAME));
		LinearLayout lNews = (LinearLayout) lHome.findViewById(R.id.Layout_News_Inflate);
		assertEquals(3, lNews.getChildCount());
		assertEquals("Giants sign new kicker before home opener",
				((TextView) lNews.getChildAt(0).findViewById(R.id.ID_Message_Posted_Detail)).getText().toString());
	}

	@Test
	public void splashScreenReturnsOk()
	{
		SplashScreen lSplash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		assertFalse(lSplash.isFinishing());

		// Idling three seconds of looper time runs the splash's delayed close; before this it must
		// not be finishing.
		shadowOf(lSplash.getMainLooper()).idleFor(Duration.ofSeconds(3));

		assertTrue(lSplash.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(lSplash).getResultCode());
		assertSame(lSplash, StadiumVisionMain.m_cComingFromScreen);
	}
}
