/*
 * Holds one grid cell: a day number and a flag string, P, C or N as CalendarUtil uses them. Only
 * the constructor sets either value.
 */
package com.Cisco.StadiumVision.Library.Utilities.UIControls;

public class CellValues{

	private int _day;
	private String _flag;

	public CellValues(int day, String flag){
		setDay(day);
		setFlag(flag);
	}

	private void setDay(int value){
		_day = value;
	}

	public int getDay(){
		return _day;
	}

	public String getDayString(){
		return (new StringBuilder()).append(_day).toString();
	}
	private void setFlag(String value){
		_flag = value;
	}

	public String getFlag(){
		return _flag;
	}
}
