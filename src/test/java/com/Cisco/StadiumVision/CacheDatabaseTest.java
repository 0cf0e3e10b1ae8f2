/*
 * Exercises the SQLite cache through SvmDatabase. The holder gives one shared instance whose
 * database has the six tables of Macros, each table accepts a row, news rejects nulls, and
 * datafeed_details rows read back and delete. Each test drops the held instance first, so the
 * instance is obtained again for that test's application.
 */
package com.Cisco.StadiumVision;

import static org.junit.Assert.*;

import android.database.Cursor;

import com.Cisco.StadiumVision.Database.SvmDatabase;
import com.Cisco.StadiumVision.DataStructures.Macros;
import com.Cisco.StadiumVision.Library.Utilities.StadiumVisionDBInstanceHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CacheDatabaseTest
{
	private SvmDatabase db;

	@Before
	public void open()
	{
		// The holder keeps its instance statically; without clearing it, a test would get the
		// database built for an earlier test's application.
		StadiumVisionDBInstanceHolder.m_cDBInstance = null;
		db = StadiumVisionDBInstanceHolder.getDBInstance(RuntimeEnvironment.getApplication());
	}

	@Test
	public void oneInstanceWithItsSixTables()
	{
		assertSame(db, StadiumVisionDBInstanceHolder.getDBInstance(RuntimeEnvironment.getApplication()));
		Set<String> lTables = new HashSet<>();
		// sqlite_master lists the schema's tables; containsAll lets other tables, such as
		// android_metadata, exist as well.
		try (Cursor lCursor = db.m_cSQLiteDatabase.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null))
		{
			while (lCursor.moveToNext())
				lTables.add(lCursor.getString(0));
		}
		assertTrue(lTables.containsAll(java.util.Arrays.asList(Macros.TABLE_NAME_ACCESS_DESCRIPTOR, Macros.TABLE_NAME_DATAFEED,
				Macros.TABLE_NAME_DATAFEED_DETAILS, Macros.TABLE_NAME_MENU_CONCESSION, Macros.TABLE_NAME_NEWS, Macros.TABLE_NAME_SCHEDULE)));
	}

	@Test
	public void rowsOfEachTableAreStored()
	{
		// Insert methods return the new row id, which is positive on success and -1 on failure.
		assertTrue(db.insertDetailAccessDescriptor("Weather", "weather", "3", 600, "http://feeds/weather", null, null, "w1") > 0);
		assertTrue(db.insertDetailDataFeed("Weather", "com.cisco.sv.weather.datafeed", "Weather", "sunny", 1, 2, null) > 0);
		assertTrue(db.insertDetailMenu_Concession("Stand", "Hot Dog", "6.50", "nathanshotdogs_logo", 1, 1, 0) > 0);
		assertTrue(db.insertDetailNews("Headline", "2026-12-15T09:00:00Z", "Team", "http://feeds/news/1.html", 1, "Story") > 0);
		assertTrue(db.insertDetailSchedule("Game", null, "2026-12-16 19:30:00", "Giants", "Cowboys", null,
				"2026-12-15 00:00:00", "newyorkgiantslogo", "dallascowboys", null, null, "1") > 0);

		// every news column is NOT NULL
		assertEquals(-1, db.insertDetailNews("Headline", null, "Team", "http://feeds/news/1.html", 1, "Story"));
	}

	@Test
	public void feedDetailsAreReadBackAndDeleted()
	{
		// Two detail rows for the same feed uuid w1; the count of 2 below shows both are kept.
		db.insertDetailDataFeedDetails("copyright", "String", "w1");
		db.insertDetailDataFeedDetails("numForecastDays", "int", "w1");

		Cursor lDetails = db.getDetailDataFeedDetails();
		assertEquals(2, lDetails.getCount());
		assertTrue(lDetails.moveToFirst());
		assertEquals("copyright", lDetails.getString(lDetails.getColumnIndexOrThrow(Macros.COLUMN_NAME_VARIABLE_NAME)));
		lDetails.close();

		// deleteDetailDataFeedDetails returns a cursor, which is closed here right away.
		db.deleteDetailDataFeedDetails().close();
		Cursor lAfter = db.getDetailDataFeedDetails();
		assertEquals(0, lAfter.getCount());
		lAfter.close();
	}
}
