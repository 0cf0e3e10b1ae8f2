/*
 * Bundles the text values of one schedule entry, namely its start and end dates, event type, team
 * names, header logos and calendar, event and weather image references, behind getters and
 * setters. The constructor and dispose both reset every field to null through initVars, so a
 * disposed item reads the same as a new one. No value is parsed or checked.
 */
package com.Cisco.StadiumVision.DataStructures.dataitems;

import com.Cisco.StadiumVision.DataStructures.base.DataItem;

public class ScheduleDataItem extends DataItem
{

	public String getDatePtr() {
		return m_cDatePtr;
	}

	public void setDatePtr(String mCDatePtr) {
		m_cDatePtr = mCDatePtr;
	}

	public String getHomeTeamHdrImgLogo() {
		return m_cHomeTeamHdrImgLogo;
	}

	public void setHomeTeamHdrImgLogo(String mCHomeTeamHdrImgLogo) {
		m_cHomeTeamHdrImgLogo = mCHomeTeamHdrImgLogo;
	}

	public String getHomeTeamName() {
		return m_cHomeTeamName;
	}

	public void setHomeTeamName(String mCHomeTeamName) {
		m_cHomeTeamName = mCHomeTeamName;
	}

	public String getOppositionHdrTeamImgLogo() {
		return m_cOppositionHdrTeamImgLogo;
	}

	public void setOppositionHdrTeamImgLogo(String mCOppositionHdrTeamImgLogo) {
		m_cOppositionHdrTeamImgLogo = mCOppositionHdrTeamImgLogo;
	}

	public String getOppositionTeamName() {
		return m_cOppositionTeamName;
	}

	public void setOppositionTeamName(String mCOppositionTeamName) {
		m_cOppositionTeamName = mCOppositionTeamName;
	}

	public String getCalendarImagePtr() {
		return m_cCalendarImagePtr;
	}

	public void setCalendarImagePtr(String mCCalendarImagePtr) {
		m_cCalendarImagePtr = mCCalendarImagePtr;
	}

	public String getWeatherImagePtr() {
		return m_cWeatherImagePtr;
	}

	public void setWeatherImagePtr(String mCWeatherImagePtr) {
		m_cWeatherImagePtr = mCWeatherImagePtr;
	}

	private String m_cHomeTeamHdrImgLogo;
	private String m_cHomeTeamName;
	private String m_cOppositionHdrTeamImgLogo;
	private String m_cOppositionTeamName;
	private String m_cCalendarImagePtr;
	private String m_cEventType;
	/**
	 * Unlike the other fields, this one and m_cDatePtr are public, so callers can also set them
	 * directly without the setters.
	 */
	public String m_cEventEndDatePtr;
	public String m_cDatePtr;
	private String m_cEventImagePtr;
	private String m_cWeatherImagePtr;
	
	/**
	 * Resets all ten fields. Any new field must be added here too, or it will survive dispose.
	 */
	@Override
	public void initVars() {
		m_cDatePtr = null;
		m_cHomeTeamHdrImgLogo = null;
		m_cHomeTeamName = null;
		m_cOppositionHdrTeamImgLogo = null;
		m_cOppositionTeamName = null;
		m_cEventType = null;
		m_cEventImagePtr = null;
		m_cEventEndDatePtr = null;  
		m_cCalendarImagePtr = null;
		m_cWeatherImagePtr = null;
	}

	public ScheduleDataItem() {
		initVars();
	}

	/**
	 * Reuses initVars, so dispose only nulls references and frees nothing else.
	 */
	@Override
	public void dispose() {
		initVars();
	}
	
	public String getEventType() {
		return m_cEventType;
	}

	public void setEventType(String mCEventType) {
		m_cEventType = mCEventType;
	}

	public String getEventImagePtr() {
		return m_cEventImagePtr;
	}

	public void setEventImagePtr(String mCEventImagePtr) {
		m_cEventImagePtr = mCEventImagePtr;
	}

	public String getEventEndDatePtr() {
		return m_cEventEndDatePtr;
	}

	/**
	 * Stored as given, with no check that it falls after the start date.
	 */
	public void setEventEndDatePtr(String mCEventEndDatePtr) {
		m_cEventEndDatePtr = mCEventEndDatePtr;
	}
}
