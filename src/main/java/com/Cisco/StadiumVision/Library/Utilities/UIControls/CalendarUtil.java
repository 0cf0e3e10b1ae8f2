/*
 * Builds a month grid of day cells for a calendar view, starting at today's month and stepping one
 * month back or forward. The constructor records today's date, then initializeCurrentMonth finds
 * the previous month's length, the shown month's length and the weekday of its first day, and
 * calls putDatesToArray, which picks a layout by that weekday. Each layout fills a fresh list with
 * trailing previous-month days flagged P, the month's days flagged C and leading next-month days
 * flagged N. previousMonths and nextMonths move calendarMonth and calendarYear and rebuild the
 * grid that getDatesArray returns.
 */
package com.Cisco.StadiumVision.Library.Utilities.UIControls;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * This is a class which is responsible for calendar and also gives dates for current month
 *
 */
public class CalendarUtil {

	/**
	 * Cells of the shown month in display order: 35 or 42 of them, or 28 for a 28-day month
	 * starting on Sunday. Each putDatesToArray call replaces the list rather than clearing it.
	 */
	private ArrayList<CellValues> cellDates;
	/**
	 * Day used when setting the calendar to the shown month: today's day while today's month is
	 * shown, otherwise 1.
	 */
	private int currentDay;
	/**
	 * Today's month (0-based) and year. Only the constructor sets them here, and month steps
	 * compare against them.
	 */
	private int currentMonth;
	private int currentYear;
	/**
	 * These three are set from calendarYear and calendarCurrentMonth on each rebuild, with the
	 * month 0-based as Calendar gives it.
	 */
	private int runningMonth;
	private int displayedMonth;
	private int runningYear;

	private Calendar calendar;
	/**
	 * Today's day of month. Month steps leave it unchanged, so it can be restored when the grid
	 * returns to today's month.
	 */
	private int calendarDay;
	/**
	 * Month (0-based) and year of the shown grid; previousMonths and nextMonths move these.
	 */
	private int calendarMonth;
	private int calendarYear;
	private int calendarCurrentMonth;
	private int dayOfCurrentMonth;
	private int dayOfPreviousMonth;
	private int calendarPreviousMonth;
	/**
	 * Calendar.DAY_OF_WEEK of the shown month's first day, from 1 for Sunday to 7 for Saturday.
	 */
	private int firstDayOfMonth;
	private int calendarNextMonth;

	/**
	 * Initialization of calendar controls
	 * 
	 */
	public CalendarUtil() {

		calendar = Calendar.getInstance();

		calendarDay = calendar.get(Calendar.DAY_OF_MONTH);
		calendarMonth = calendar.get(Calendar.MONTH);
		calendarYear = calendar.get(Calendar.YEAR);

		calendarCurrentMonth = calendarMonth;


		setCurrentDay(calendarDay);
		setCurrentMonth(calendarMonth);
		setCurrentYear(calendarYear);

		initializeCurrentMonth();

	}                                                                                                                 

	/**
	 * Initialize the calendar with current date etc.
	 * 
	 */
	private void initializeCurrentMonth() {

		// January (0) maps to 12 so that the minus 1 below gives 11, December of calendarYear. For
		// March (2) it gives 1, February.
		if (calendarCurrentMonth == Calendar.JANUARY)
			calendarPreviousMonth = 12;
		else
			calendarPreviousMonth = calendarCurrentMonth;

		// Day 1 keeps the calendar from rolling over into the following month
		calendar.set(calendarYear, calendarPreviousMonth - 1, 1);
		// Last day of the previous month; the P cells count back from it.
		dayOfPreviousMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		// currentDay is today's day or 1, so it lies inside this month and set does not roll into
		// the next one.
		calendar.set(calendarYear, calendarCurrentMonth, getCurrentDay());
		dayOfCurrentMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

		setRunningYear(calendarYear);
		setDisplayedMonthPosition(calendarCurrentMonth);
		setRunningMonth(calendarCurrentMonth);

		calendar.set(calendarYear, calendarCurrentMonth, 1);
		firstDayOfMonth = calendar.get(Calendar.DAY_OF_WEEK);

		// December maps to -1 so the plus 1 below gives January (0) of calendarYear. The calendar
		// is left on that month, and nothing here reads it before the next rebuild sets it again.
		if (calendarCurrentMonth == Calendar.DECEMBER)
			calendarNextMonth = -1;
		else
			calendarNextMonth = calendarCurrentMonth;

		calendar.set(calendarYear, calendarNextMonth + 1, getCurrentDay());
		putDatesToArray();

	}

	/**
	 * Refresh the calendar dates values for previous month
	 * 
	 */
	public void previousMonths() {

		// January of year Y becomes December of Y - 1.
		if (calendarMonth == Calendar.JANUARY) {
			calendarMonth = Calendar.DECEMBER;
			calendarYear--;
		}

		else
			calendarMonth--;

		// initializeCurrentMonth reads calendarCurrentMonth, so it must be updated before the
		// rebuild.
		calendarCurrentMonth = calendarMonth;

		// Today's day is restored when the step lands on today's month and year; otherwise day 1
		// is used.
		if (getCurrentMonth() == calendarMonth
				&& getCurrentYear() == calendarYear)
			setCurrentDay(calendarDay);
		else
			setCurrentDay(1);

		initializeCurrentMonth();

	}

	/**
	 * Refresh the calendar dates values for next month
	 * 
	 */
	public void nextMonths() {

		// December of year Y becomes January of Y + 1.
		if (calendarMonth == Calendar.DECEMBER) {
			calendarMonth = Calendar.JANUARY;
			calendarYear++;
		}

		else
			calendarMonth++;

		calendarCurrentMonth = calendarMonth;

		// Mirror of previousMonths: today's day is restored only when the step lands on today's
		// month and year.
		if (getCurrentMonth() == calendarMonth
				&& getCurrentYear() == calendarYear)
			setCurrentDay(calendarDay);
		else
			setCurrentDay(1);

		initializeCurrentMonth();

	}

	/**
	 * Putting the dates in array list
	 * 
	 */
	public void putDatesToArray() {

		// A list returned earlier by getDatesArray keeps the old month, because a new list takes
		// its place here.
		cellDates = new ArrayList<>();

		// Each layout places one fewer previous-month cell than the Calendar day value.
		switch (firstDayOfMonth) {

		case Calendar.SUNDAY:
			putCellDatesForSunday();
			break;
		case Calendar.MONDAY:
			putCellDatesForMonday();
			break;
		case Calendar.TUESDAY:
			putCellDatesForTuesday();
			break;
		case Calendar.WEDNESDAY:
			putCellDatesForWednesday();
			break;
		case Calendar.THURSDAY:
			putCellDatesForThursday();
			break;
		case Calendar.FRIDAY:
			putCellDatesForFriday();
			break;
		case Calendar.SATURDAY:
			putCellDatesForSaturday();
			break;
		}

	}

	/**
	 * Sunday layout: no P cells. A 28-day month fills exactly four rows and gets no N cells;
	 * otherwise N cells pad to 35, so 30 days get 5.
	 */
	private void putCellDatesForSunday() {

		for (int curr_count = 0; curr_count < dayOfCurrentMonth; curr_count++) {

			CellValues cellValues = new CellValues(curr_count + 1, "C");
			cellDates.add(cellValues);
		}

		int nextLength;
		if (cellDates.size() == 28)
			nextLength = 0;
		else
			nextLength = 35 - dayOfCurrentMonth;

		for (int next_count = 0; next_count < nextLength; next_count++) {

			CellValues cellValues = new CellValues(next_count + 1, "N");
			cellDates.add(cellValues);
		}

	}

	/**
	 * Monday layout: one P cell holding the previous month's last day. For an n-day month the
	 * inclusive loop below adds 34 - n N cells, so the total is 1 + n + 34 - n = 35.
	 */
	private void putCellDatesForMonday() {
		CellValues cellPrevValues = new CellValues(dayOfPreviousMonth, "P");
		cellDates.add(cellPrevValues);

		for (int curr_count = 0; curr_count < dayOfCurrentMonth; curr_count++) {

			CellValues cellCurrValues = new CellValues(curr_count + 1, "C");
			cellDates.add(cellCurrValues);
		}

		int nextLength;

		if (cellDates.size() > 35)
			nextLength = 42 - (dayOfCurrentMonth + 2);
		else
			nextLength = 35 - (dayOfCurrentMonth + 2);

		for (int next_count = 0; next_count <= nextLength; next_count++) {

			CellValues cellNextValues = new CellValues(next_count + 1, "N");
			cellDates.add(cellNextValues);
		}
	}

	private void putCellDatesForTuesday() {

		// Tuesday layout: prev_count 3 then 2 gives the previous month's last two days in
		// ascending order, such as 30 and 31. The layouts below repeat this pattern with one more
		// P cell each.
		for (int prev_count = 3; prev_count > 1; prev_count--) {

			CellValues cellPrevValues = new CellValues(dayOfPreviousMonth - (prev_count - 2), "P");
			cellDates.add(cellPrevValues);
		}

		for (int curr_count = 0; curr_count < dayOfCurrentMonth; curr_count++) {

			CellValues cellCurrValues = new CellValues(curr_count + 1, "C");
			cellDates.add(cellCurrValues);
		}

		int nextLength;
		// With at most 33 cells so far, the N cells bring the total to 2 + n + (33 - n) = 35.
		if (cellDates.size() > 35)
			nextLength = 42 - (dayOfCurrentMonth + 3);
		else
			nextLength = 35 - (dayOfCurrentMonth + 3);

		for (int next_count = 0; next_count <= nextLength; next_count++) {

			CellValues cellNextValues = new CellValues(next_count + 1, "N");
			cellDates.add(cellNextValues);
		}
	}

	private void putCellDatesForWednesday() {

		// Wednesday layout: three P cells, then N cells up to 35.
		for (int prev_count = 4; prev_count > 1; prev_count--) {

			CellValues cellPrevValues = new CellValues(dayOfPreviousMonth - (prev_count - 2), "P");
			cellDates.add(cellPrevValues);
		}

		for (int curr_count = 0; curr_count < dayOfCurrentMonth; curr_count++) {

			CellValues cellCurrValues = new CellValues(curr_count + 1, "C");
			cellDates.add(cellCurrValues);
		}

		int nextLength;
		if (cellDates.size() > 35)
			nextLength = 42 - (dayOfCurrentMonth + 4);
		else
			nextLength = 35 - (dayOfCurrentMonth + 4);

		for (int next_count = 0; next_count <= nextLength; next_count++) {

			CellValues cellNextValues = new CellValues(next_count + 1, "N");
			cellDates.add(cellNextValues);
		}
	}

	private void putCellDatesForThursday() {

		// Thursday layout: four P cells. A 31-day month reaches exactly 35, so nextLength is -1
		// and no N cell is added.
		for (int prev_count = 5; prev_count > 1; prev_count--) {

			CellValues cellPrevValues = new CellValues(dayOfPreviousMonth - (prev_count - 2), "P");
			cellDates.add(cellPrevValues);
		}

		for (int curr_count = 0; curr_count < dayOfCurrentMonth; curr_count++) {

			CellValues cellCurrValues = new CellValues(curr_count + 1, "C");
			cellDates.add(cellCurrValues);
		}

		int nextLength;
		if (cellDates.size() > 35)
			nextLength = 42 - (dayOfCurrentMonth + 5);
		else
			nextLength = 35 - (dayOfCurrentMonth + 5);

		for (int next_count = 0; next_count <= nextLength; next_count++) {

			CellValues cellNextValues = new CellValues(next_count + 1, "N");
			cellDates.add(cellNextValues);
		}

	}

	/**
	 * Friday layout: five P cells. A 31-day month makes 36 cells, over 35, so nextLength is 42 -
	 * 37 = 5 and the inclusive loop adds 6, giving 42. A 30-day month makes 35, and nextLength -1
	 * adds none.
	 */
	private void putCellDatesForFriday() {

		for (int prev_count = 6; prev_count > 1; prev_count--) {

			CellValues cellPrevValues = new CellValues(dayOfPreviousMonth - (prev_count - 2), "P");
			cellDates.add(cellPrevValues);
		}

		for (int curr_count = 0; curr_count < dayOfCurrentMonth; curr_count++) {

			CellValues cellCurrValues = new CellValues(curr_count + 1, "C");
			cellDates.add(cellCurrValues);
		}

		int nextLength;
		if (cellDates.size() > 35)
			nextLength = 42 - (dayOfCurrentMonth + 6);
		else
			nextLength = 35 - (dayOfCurrentMonth + 6);

		for (int next_count = 0; next_count <= nextLength; next_count++) {

			CellValues cellNextValues = new CellValues(next_count + 1, "N");
			cellDates.add(cellNextValues);
		}

	}

	private void putCellDatesForSaturday() {

		// Saturday layout: six P cells, running from the previous month's last day minus 5 up to
		// its last day. With 30 or 31 days the list passes 35 and pads to 42; 29 days give exactly
		// 35.
		for (int prev_count = 7; prev_count > 1; prev_count--) {

			CellValues cellPrevValues = new CellValues(dayOfPreviousMonth - (prev_count - 2), "P");
			cellDates.add(cellPrevValues);
		}

		for (int curr_count = 0; curr_count < dayOfCurrentMonth; curr_count++) {

			CellValues cellCurrValues = new CellValues(curr_count + 1, "C");
			cellDates.add(cellCurrValues);

		}

		int nextLength;
		if (cellDates.size() > 35)
			nextLength = 42 - (dayOfCurrentMonth + 7);
		else
			nextLength = 35 - (dayOfCurrentMonth + 7);

		for (int next_count = 0; next_count <= nextLength; next_count++) {

			CellValues cellNextValues = new CellValues(next_count + 1, "N");
			cellDates.add(cellNextValues);
		}

	}

	/**
	 * Getting all dates and its Flag in array list
	 * 
	 * @return
	 */
	public ArrayList<CellValues> getDatesArray() {
		// Returns the list field itself, so a caller's changes stay until the next rebuild
		// replaces it.
		return cellDates;
	}

	/**
	 * Setter and getter methods for calendar
	 * 
	 */

	public int getCurrentDay() {
		return currentDay;
	}

	/**
	 * initializeCurrentMonth sets the calendar with this day before reading the month's length.
	 */
	public void setCurrentDay(int day) {
		currentDay = day;
	}

	public void setCurrentMonth(int month) {
		currentMonth = month;

	}

	public int getCurrentMonth() {

		return currentMonth;
	}

	public void setCurrentYear(int year) {
		currentYear = year;
	}

	public int getCurrentYear() {
		return currentYear;
	}

	public void setRunningMonth(int value) {
		runningMonth = value;
	}

	public int getRunningMonth() {
		return runningMonth;
	}

	public void setDisplayedMonthPosition(int monthPosition) {
		displayedMonth = monthPosition;
	}

	public int getDisplayedMonthPosition() {
		return displayedMonth;
	}

	public void setRunningYear(int year) {
		runningYear = year;
	}

	public int getRunningYear() {
		return runningYear;
	}

}
