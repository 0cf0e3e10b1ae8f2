package com.Cisco.StadiumVision;

import static com.Cisco.StadiumVision.FeedTestSupport.*;
import static host.AppHost.*;
import static org.junit.Assert.*;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.Cisco.StadiumVision.UIScreens.StadiumVisionMain;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import feedserver.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private FeedServer server;

	@Before
	public void setUp()
	{
		resetApp();
	}

	@After
	public void tearDown() throws Exception
	{
		if (server != null)
			server.stop();
	}

	private static String text(StadiumVisionMain pHome, int pId)
	{
		return ((TextView) pHome.findViewById(pId)).getText().toString();
	}

	@Test
	public void startShowsServedNextEventAndNews() throws Exception
	{
		server = serve(SAMPLE_FEEDS);
		StadiumVisionMain lHome = startHome().get();

		assertEquals("New York Giants", text(lHome, R.id.ID_TEAM_1_NAME));
		assertEquals("Dallas Cowboys", text(lHome, R.id.ID_TEAM_2_NAME));
		LinearLayout lNews = (LinearLayout) lHome.findViewById(R.id.Layout_News_Inflate);
		assertEquals(3, lNews.getChildCount());
		assertEquals("Giants sign new kicker before home opener",
				((TextView) lNews.getChildAt(0).findViewById(R.id.ID_Message_Posted_Detail)).getText().toString());
	}
}
