/*
 * Opens a news headline from the home screen and checks the detail page: its title, the URL loaded
 * for the tapped headline, back returning home, and the page's progress watchdog thread ending
 * when the screen is destroyed. watchdogs snapshots the live watchdog threads so the test can tell
 * which one this screen started.
 */
package com.Cisco.StadiumVision;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.Cisco.StadiumVision.UIScreens.NewsFeedDetailViewScreen;
import com.Cisco.StadiumVision.UIScreens.StadiumVisionMain;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import host.AppHost;

import java.util.HashSet;
import java.util.Set;

public class NewsDetailTest extends AppTestCase
{
	@Test
	public void tappedHeadlineOpensItsPage() throws Exception
	{
		StadiumVisionMain lHome = startHome(AppHost.SAMPLE_FEEDS);
		((ViewGroup) lHome.findViewById(R.id.Layout_News_Inflate)).getChildAt(1).performClick();
		// Watchdogs alive before the detail opens are recorded, so that after removeAll only the
		// thread started by this screen remains.
		Set<Thread> lEarlier = watchdogs();
		ActivityController<NewsFeedDetailViewScreen> lController = open(NewsFeedDetailViewScreen.class, lHome);
		NewsFeedDetailViewScreen lNews = lController.get();

		assertEquals("Stadium News", text(lNews, R.id.ID_Title_Message));
		WebView lPage = (WebView) lNews.findViewById(R.id.Webview_News);
		// The tapped row at index 1 maps to the page /news/2.html on the local feed server.
		assertEquals(server.getBaseUrl() + "/news/2.html", shadowOf(lPage).getLastLoadedUrl());

		// back returns to the home screen
		assertTrue(lNews.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		Intent lBack = shadowOf(lNews).getNextStartedActivity();
		assertEquals(StadiumVisionMain.class.getName(), lBack.getComponent().getClassName());
		assertTrue(lNews.isFinishing());

		// the page watchdog ends with the screen
		Set<Thread> lWatchdogs = watchdogs();
		lWatchdogs.removeAll(lEarlier);
		assertEquals(1, lWatchdogs.size());
		// Destroying the controller is expected to end the watchdog; join waits at most 5 s per
		// thread before the thread must be dead.
		lController.destroy();
		for (Thread lWatchdog : lWatchdogs)
			lWatchdog.join(5000);
		assertFalse(lWatchdogs.iterator().next().isAlive());
	}

	/**
	 * Threads are matched by the simple class name NewsProgressThread rather than by type, and
	 * only live ones are collected.
	 */
	private static Set<Thread> watchdogs()
	{
		Set<Thread> lThreads = new HashSet<>();
		for (Thread lThread : Thread.getAllStackTraces().keySet())
			if ("NewsProgressThread".equals(lThread.getClass().getSimpleName()) && lThread.isAlive())
				lThreads.add(lThread);
		return lThreads;
	}
}
