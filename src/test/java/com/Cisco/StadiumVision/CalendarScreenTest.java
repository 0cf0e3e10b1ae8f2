/*
 * Drives CalendarScreen on a schedule written for the current month, with three events spread over
 * two days. It checks the day cells' backgrounds and the event text shown on a click, steps months
 * forward across the year end and back, and finally tests CalendarUtil alone as if today were in
 * December. Days are computed from today, so the checks hold in any month.
 */
package com.Cisco.StadiumVision;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.Cisco.StadiumVision.Library.Utilities.UIControls.CalendarUtil;
import com.Cisco.StadiumVision.UIScreens.CalendarScreen;
import com.Cisco.StadiumVision.UIScreens.StadiumVisionMain;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarScreenTest extends AppTestCase
{
	private final Calendar today = Calendar.getInstance();
	// three days of this month other than today: one event, two events, none
	private final int oneEventDay = (today.get(Calendar.DAY_OF_MONTH) % 28) + 1;
	private final int twoEventDay = ((today.get(Calendar.DAY_OF_MONTH) + 5) % 28) + 1;
	private final int freeDay = ((today.get(Calendar.DAY_OF_MONTH) + 10) % 28) + 1;

	private String date(int pDay, String pTime)
	{
		// Builds the ISO form the schedule uses, with seconds of 00 and a Z; day 3 at 13:00 ends
		// in -03T13:00:00Z.
		return String.format("%04d-%02d-%02dT%s:00Z", today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, pDay, pTime);
	}

	private CalendarScreen openCalendar() throws Exception
	{
		File lFeeds = copyFeeds();
		write(lFeeds, "svm/schedule.xml", schedule(
				new String[] { "Rutgers", "Army", date(oneEventDay, "19:30"), date(oneEventDay, "22:30") },
				new String[] { "Navy", "Notre Dame", date(twoEventDay, "13:00"), date(twoEventDay, "16:00") },
				new String[] { "Jets", "Dolphins", date(twoEventDay, "20:15"), date(twoEventDay, "23:00") }));
		StadiumVisionMain lHome = startHome(lFeeds);
		lHome.findViewById(R.id.NV_EVENTS).performClick();
		return open(CalendarScreen.class, lHome).get();
	}

	/** The 42 day cells in grid order. */
	private static List<Button> cells(CalendarScreen pScreen)
	{
		// Climbs from the first cell to its TableRow and then to the TableLayout that holds all
		// the rows.
		TableLayout lGrid = (TableLayout) pScreen.findViewById(R.id.ID_CALENDAR_CELL_ONE).getParent().getParent();
		List<Button> lCells = new ArrayList<>();
		for (int r = 0; r < lGrid.getChildCount(); r++)
		{
			TableRow lRow = (TableRow) lGrid.getChildAt(r);
			for (int c = 0; c < lRow.getChildCount(); c++)
				lCells.add((Button) lRow.getChildAt(c));
		}
		return lCells;
	}

	/** The cell of a day of the month shown, pMonth being today's month plus pMonthsAhead. */
	private Button cell(CalendarScreen pScreen, int pDay, int pMonthsAhead)
	{
		Calendar lFirst = (Calendar) today.clone();
		lFirst.add(Calendar.MONTH, pMonthsAhead);
		lFirst.set(Calendar.DAY_OF_MONTH, 1);
		// The grid starts on Sunday, so DAY_OF_WEEK of the month's first day minus 1 is its
		// column; if the first falls on a Wednesday (4), day 10 is cell 3 + 9 = 12.
		return cells(pScreen).get(lFirst.get(Calendar.DAY_OF_WEEK) - 1 + pDay - 1);
	}

	private static int background(Button pCell)
	{
		// Compares backgrounds by the drawable resource they were created from.
		return shadowOf(pCell.getBackground()).getCreatedFromResId();
	}

	@Test
	public void monthShowsEventDaysAndTheirEvents() throws Exception
	{
		CalendarScreen lScreen = openCalendar();
		String[] lMonths = lScreen.getResources().getStringArray(R.array.month_array);
		assertEquals(lMonths[today.get(Calendar.MONTH)] + " " + today.get(Calendar.YEAR), text(lScreen, R.id.ID_CALENDAR_MONTH_SHOW));
		assertEquals("Events", text(lScreen, R.id.ID_Title_Message));

		Button lToday = cell(lScreen, today.get(Calendar.DAY_OF_MONTH), 0);
		assertEquals(R.drawable.date_cell_selected, background(lToday));
		assertEquals(Color.WHITE, lToday.getCurrentTextColor());
		// A day with one event shows that event's calendarImage, football_sch, while a day with
		// two events shows mutual_sch instead.
		assertEquals(R.drawable.football_sch, background(cell(lScreen, oneEventDay, 0)));
		assertEquals(R.drawable.mutual_sch, background(cell(lScreen, twoEventDay, 0)));
		assertEquals(R.drawable.date_cell_normal, background(cell(lScreen, freeDay, 0)));

		cell(lScreen, twoEventDay, 0).performClick();
		// Both events are listed in start order with 12-hour times, each line ending in a newline.
		assertEquals("Navy vs Notre Dame @ 1:00 PM\nJets vs Dolphins @ 8:15 PM\n", text(lScreen, R.id.ID_CALENDAR_SHOW_EVENT));

		Button lFree = cell(lScreen, freeDay, 0);
		lFree.performClick();
		// The chosen date is shown as the month name, a two-digit day and the year.
		assertEquals(String.format("%s %02d, %d", lMonths[today.get(Calendar.MONTH)], freeDay, today.get(Calendar.YEAR)),
				text(lScreen, R.id.ID_CALENDAR_SHOW_EVENT_DATE));
		assertEquals("No event", text(lScreen, R.id.ID_CALENDAR_SHOW_EVENT));
		assertEquals(R.drawable.date_cell_tab, background(lFree));
	}

	@Test
	public void steppingAcrossTheYearAndBackLandsOnToday() throws Exception
	{
		CalendarScreen lScreen = openCalendar();
		// MONTH is 0-based, so 12 minus it is the number of steps to January of next year; in
		// December that is one step.
		int lSteps = 12 - today.get(Calendar.MONTH);
		for (int i = 0; i < lSteps; i++)
			lScreen.findViewById(R.id.ID_CALENDAR_NEXT_MONTH).performClick();
		assertTrue(text(lScreen, R.id.ID_CALENDAR_MONTH_SHOW).startsWith("January " + (today.get(Calendar.YEAR) + 1)));
		// After moving to another month, the first day is the selected one.
		assertEquals(R.drawable.date_cell_selected, background(cell(lScreen, 1, lSteps)));

		for (int i = 0; i < lSteps; i++)
			lScreen.findViewById(R.id.ID_CALENDAR_PREV_MONTH).performClick();

		assertEquals(R.drawable.date_cell_selected, background(cell(lScreen, today.get(Calendar.DAY_OF_MONTH), 0)));
		// Skipped when today is the 1st, since then the selected cell and day 1 are the same cell.
		if (today.get(Calendar.DAY_OF_MONTH) != 1)
			assertNotEquals(R.drawable.date_cell_selected, background(cell(lScreen, 1, 0)));
	}

	@Test
	public void stepBackIntoTodaysMonthFromTheNextYearRestoresToday()
	{
		// today taken as December of this year: next leads into January, previous back to it
		CalendarUtil lCalendar = new CalendarUtil();
		int lYear = today.get(Calendar.YEAR);
		// Steps the running month forward until December, at most 11 steps, then declares that
		// month and year as today.
		while (lCalendar.getRunningMonth() != Calendar.DECEMBER)
			lCalendar.nextMonths();
		lCalendar.setCurrentMonth(Calendar.DECEMBER);
		lCalendar.setCurrentYear(lCalendar.getRunningYear());

		lCalendar.nextMonths();
		// In a month other than today's, the current day becomes 1; stepping back must bring
		// today's day back.
		assertEquals(1, lCalendar.getCurrentDay());
		lCalendar.previousMonths();

		assertEquals(today.get(Calendar.DAY_OF_MONTH), lCalendar.getCurrentDay());
	}
}
