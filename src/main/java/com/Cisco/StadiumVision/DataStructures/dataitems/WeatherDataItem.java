/*
 * Holds one forecast entry entirely as strings: day and date, minimum and maximum temperatures in
 * two scales, a condition code and text, wind speed in two units, wind direction, sunset time and
 * precipitation probability. The constructor and dispose both null every field through initVars.
 * Six string constants name condition codes "1" to "6", but nothing here ties the stored code to
 * them.
 */
package com.Cisco.StadiumVision.DataStructures.dataitems;

import com.Cisco.StadiumVision.DataStructures.base.DataItem;

public class WeatherDataItem extends DataItem {
	
	/**
	 * Codes are strings, so compare them to m_cConditionCode with equals rather than ==. The
	 * setter accepts values outside this set.
	 */
	public static String CONDITION_CODE_SUNNY = "1";
	public static String CONDITION_CODE_CLOUDY = "2";
	public static String CONDITION_CODE_BREEZY = "3";
	public static String CONDITION_CODE_LIGHT_RAIN = "4";
	public static String CONDITION_CODE_HEAVY_RAIN = "5";
	public static String CONDITION_CODE_RAIN_WITH_LIGHTENING = "6";
	
	/**
	 * Paired values in the two scales and units are set separately, and nothing converts between
	 * them: setting m_cMaxTempFarenheit to "86" leaves m_cMaxTempCelcius unchanged.
	 */
	private String m_cDayPtr;
	private String m_cMaxTempFarenheit;
	private String m_cMinTempFarenheit;
	private String m_cMaxTempCelcius;
	private String m_cMinTempCelcius;
	private String m_cDatePtr;
	private String m_cConditionCode;
	private String m_cConditionString;
	private String m_cWidSpeedMPH;
	private String m_cWidSpeedKPH;  
	private String m_cWindDiectionPtr;
	private String m_cSunsetTimePtr;
	private String m_cProbPrecipitation;
		
	public WeatherDataItem(){
		initVars();
	}
	/**
	 * Resets all thirteen instance fields. A new field must be added here too, or it will keep its
	 * value after dispose.
	 */
	@Override
	public void initVars() {
		m_cConditionCode = null;
		m_cConditionString = null;
		m_cDayPtr = null;
		m_cDatePtr = null;
	    m_cMaxTempCelcius = null;
	    m_cMaxTempFarenheit = null;
	    m_cMinTempCelcius = null;
	    m_cMinTempFarenheit = null;
	    m_cWidSpeedKPH = null;
	    m_cWidSpeedMPH = null;
	    m_cWindDiectionPtr = null;		
	    m_cSunsetTimePtr = null;
	    m_cProbPrecipitation = null;
	}
	/**
	 * Only nulls the fields through initVars, so the item can be filled again afterwards.
	 */
	@Override
	public void dispose() {
		initVars();
		
	}
	/**
	 * Accessor names keep the field prefix, so callers use getM_cDayPtr and setM_cDayPtr rather
	 * than getDayPtr.
	 */
	public String getM_cDayPtr() {
		return m_cDayPtr;
	}
	public void setM_cDayPtr(String mCDayPtr) {
		m_cDayPtr = mCDayPtr;
	}
	public String getM_cDatePtr() {
		return m_cDatePtr;
	}
	public void setM_cDatePtr(String mCDatePtr) {
		m_cDatePtr = mCDatePtr;
	}
	public String getM_cMaxTempFarenheit() {
		return m_cMaxTempFarenheit;
	}
	public void setM_cMaxTempFarenheit(String mCMaxTempFarenheit) {
		m_cMaxTempFarenheit = mCMaxTempFarenheit;
	}
	public String getM_cMinTempFarenheit() {
		return m_cMinTempFarenheit;
	}
	public void setM_cMinTempFarenheit(String mCMinTempFarenheit) {
		m_cMinTempFarenheit = mCMinTempFarenheit;
	}
	public String getM_cMaxTempCelcius() {
		return m_cMaxTempCelcius;
	}
	public void setM_cMaxTempCelcius(String mCMaxTempCelcius) {
		m_cMaxTempCelcius = mCMaxTempCelcius;
	}
	public String getM_cMinTempCelcius() {
		return m_cMinTempCelcius;
	}
	public void setM_cMinTempCelcius(String mCMinTempCelcius) {
		m_cMinTempCelcius = mCMinTempCelcius;
	}
	public String getM_cConditionCode() {
		return m_cConditionCode;
	}
	/**
	 * Stores any string, including null. It does not update m_cConditionString, so callers must
	 * set the code and text together to keep them consistent.
	 */
	public void setM_cConditionCode(String mCConditionCode) {
		m_cConditionCode = mCConditionCode;
	}
	public String getM_cWidSpeedMPH() {
		return m_cWidSpeedMPH;
	}
	/**
	 * Independent of the KPH value, so a caller must set both to keep the two units in step.
	 */
	public void setM_cWidSpeedMPH(String mCWidSpeedMPH) {
		m_cWidSpeedMPH = mCWidSpeedMPH;
	}
	public String getM_cWidSpeedKPH() {
		return m_cWidSpeedKPH;
	}
	public void setM_cWidSpeedKPH(String mCWidSpeedKPH) {
		m_cWidSpeedKPH = mCWidSpeedKPH;
	}
	public String getM_cWindDiectionPtr() {
		return m_cWindDiectionPtr;
	}
	public void setM_cWindDiectionPtr(String mCWindDiectionPtr) {
		m_cWindDiectionPtr = mCWindDiectionPtr;
	}
	public String getM_cSunsetTimePtr() {
		return m_cSunsetTimePtr;
	}
	public void setM_cSunsetTimePtr(String mCSunsetTimePtr) {
		m_cSunsetTimePtr = mCSunsetTimePtr;
	}
	/**
	 * Stored as text with no range or format check, whatever scale the feed uses.
	 */
	public String getM_cProbPrecipitation() {
		return m_cProbPrecipitation;
	}
	public void setM_cProbPrecipitation(String mCProbPrecipitation) {
		m_cProbPrecipitation = mCProbPrecipitation;
	}
	public String getM_cConditionString() {
		return m_cConditionString;
	}
	public void setM_cConditionString(String mCConditionString) {
		m_cConditionString = mCConditionString;
	}
	
}
