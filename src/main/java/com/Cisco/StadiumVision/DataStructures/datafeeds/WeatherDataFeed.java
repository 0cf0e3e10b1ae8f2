/*
 * Extends DataFeed with two string fields, m_cNumForcastDays and m_cCopyrightInfoPtr. The
 * constructor resets both to null through initVars, and plain getters and setters expose them.
 */
package com.Cisco.StadiumVision.DataStructures.datafeeds;

import com.Cisco.StadiumVision.DataStructures.base.DataFeed;

public class WeatherDataFeed extends DataFeed 
{
	private String m_cNumForcastDays;
	private String m_cCopyrightInfoPtr;
	
  public WeatherDataFeed() {
    initVars();
  }

	/**
	 * Overrides the DataFeed hook, so a later call clears both fields back to null.
	 */
	@Override
	public void initVars() {
	    m_cNumForcastDays		= null;
	    m_cCopyrightInfoPtr	= null;
	}
	public String getCopyrightInfoPtr() {
		return m_cCopyrightInfoPtr;
	}
	public void setCopyrightInfoPtr(String mCCopyrightInfoPtr) {
		m_cCopyrightInfoPtr = mCCopyrightInfoPtr;
	}
	public String getNumForcastDays() {
		return m_cNumForcastDays;
	}
	public void setNumForcastDays(String mCNumForcastDays) {
		m_cNumForcastDays = mCNumForcastDays;
	}


}
