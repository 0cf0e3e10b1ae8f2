/*
 * Holds one content feed: its display strings, an enabled flag, a lazily created list of data
 * items, a last-update time and the access descriptor that goes with it. Items are added,
 * inserted, read and removed by index through the Vector, and reads and removals with out-of-range
 * indexes do nothing instead of throwing. dispose empties the item list, then initVars sets every
 * field back to null, as after construction.
 */
package com.Cisco.StadiumVision.DataStructures.base;

import java.util.Date;
import java.util.Vector;

public class DataFeed {

	public  static String DATAFEED_UUID_WEATHER = "com.cisco.sv.weather.datafeed";
	public  static String DATAFEED_UUID_SCHEDULE = "com.cisco.sv.schedule.datafeed";
	public  static String DATAFEED_UUID_NEWSFEED = "com.cisco.sv.news.datafeed";
	public  static String DATAFEED_UUID_FOODNDRINK = "com.cisco.sv.foodndrink.datafeed";
	public static String DATAFEED_UUID_COUNTDOWN = "com.cisco.sv.countdown.datafeed";
	public static String DATAFEED_UUID_ADVERTISEMENT = "com.cisco.sv.advertise.datafeed";
	public static String DATAFEED_UUID_FINDER = "com.cisco.vs.finder.datafeed";
	
	private DataFeedAccessDescriptorHandler m_cDataFeedDescriptorHandler;
	private String m_cNamePtr;
	private String m_cUUIDPtr;
	/**
	 * Kept as the raw string given to setIsEnabled; getIsEnabled turns it into a boolean when
	 * asked.
	 */
	private String m_cIsEnabled;
	private String m_cTitlePtr;
	private String m_cSubTitlePtr;
	private String m_cImageNamePtr;
	/**
	 * Stays null until the first non-null item is added or setDataItems is called; getDataCount
	 * and getDataAt treat null as an empty list.
	 */
	private Vector<Object> m_cDataItems;
	private Date m_cLastUpdateTime;

	public DataFeed() { 
		initVars();
	}
	
	public void initVars() { 
		m_cNamePtr = null;
		m_cUUIDPtr = null;
		m_cTitlePtr = null;
		m_cSubTitlePtr = null;
		m_cImageNamePtr = null;
		m_cIsEnabled = null;
		m_cDataItems = null;
		m_cDataFeedDescriptorHandler = null;
		m_cLastUpdateTime = null;
	}
	
	public void dispose() { 
		if(null!=m_cDataItems) { 
			// Clearing empties the Vector itself, so a caller still holding the reference from
			// getDataItems sees it empty too.
			m_cDataItems.clear();
		}
		initVars();
	}

	public Object getDataAt(int pIndex ) { 
		Object lRetVal = null;
		// A missing list and negative or out-of-range indexes return null instead of throwing;
		// with 2 items, index 2 gives null.
		if( null!=m_cDataItems && m_cDataItems.size()>pIndex && pIndex>=0 ){ 
			lRetVal = m_cDataItems.get(pIndex);
		}
		return lRetVal;
	}
	
	public int getDataCount() { 
		int lRetVal = 0;
		if( null!=m_cDataItems ){ 
			lRetVal = m_cDataItems.size();
		}
		return lRetVal;
	}
	
	public void addDataItem(Object pObjData) {
		// Null items are dropped, so they are never added through this method.
		if(null!=pObjData) {
			if(null==m_cDataItems) {
				m_cDataItems = new Vector<Object>();
			}
			m_cDataItems.add(pObjData);
		}
	}
	
	public void addDataItemAt(Object pObjData,int pIndex) {
		if(null!=pObjData) {
			if(null==m_cDataItems) {
				m_cDataItems = new Vector<Object>();
			}
			// The index goes straight to Vector.add; with 3 items, index 3 appends, while index 4
			// or -1 makes Vector throw ArrayIndexOutOfBoundsException.
			m_cDataItems.add(pIndex,pObjData);
		}
	}
	
	public void removeDataItem(int pIndex){ 
		if(null!=m_cDataItems && m_cDataItems.size()>pIndex && pIndex>=0) { 
			// Bad indexes and a missing list are ignored rather than throwing.
			m_cDataItems.removeElementAt(pIndex);
		}
	}
	
	public void clearDataItem(){ 
		if(null!=m_cDataItems) { 
			m_cDataItems.clear();
		}
	}
	
	public String getNamePtr() {
		return m_cNamePtr;
	}

	public void setNamePtr(String mCNamePtr) {
		this.m_cNamePtr = mCNamePtr;
	}

	public String getUUIDPtr() {
		return m_cUUIDPtr;
	}

	public void setUUIDPtr(String mCUUIDPtr) {
		this.m_cUUIDPtr = mCUUIDPtr;
	}

	public DataFeedAccessDescriptorHandler getDataFeedDescriptorHandler() {
		return m_cDataFeedDescriptorHandler;
	}

	public void setDataFeedDescriptorHandler(
			DataFeedAccessDescriptorHandler mDataFeedDescriptor) {
		this.m_cDataFeedDescriptorHandler = mDataFeedDescriptor;
	}

	/**
	 * Returns the live Vector, or null if none exists yet; changes made through it change this
	 * feed.
	 */
	public Vector<Object> getDataItems() {
		return m_cDataItems;
	}

	/**
	 * Stores the caller's Vector as is, so later adds, removals and clears act on that same
	 * object.
	 */
	public void setDataItems(Vector<Object> mCDataItems) {
		this.m_cDataItems = mCDataItems;
	}

	public String getTitlePtr() {
		return m_cTitlePtr;
	}

	public void setTitlePtr(String mCTitlePtr) {
		this.m_cTitlePtr = mCTitlePtr;
	}

	public String getSubTitlePtr() {
		return m_cSubTitlePtr;
	}

	public void setSubTitlePtr(String mCSubTitlePtr) {
		this.m_cSubTitlePtr = mCSubTitlePtr;
	}

	public String getImageNamePtr() {
		return m_cImageNamePtr;
	}

	public void setImageNamePtr(String mCImageNamePtr) {
		this.m_cImageNamePtr = mCImageNamePtr;
	}

	public boolean getIsEnabled() {
		boolean lBoolRet = false;
		// Only "1", after trimming whitespace, counts as enabled: " 1 " gives true, while null,
		// "true" or "0" give false.
		if(m_cIsEnabled!=null && m_cIsEnabled.trim().equals("1")){
			lBoolRet = true;
		}
		return lBoolRet;
	}

	public void setIsEnabled(String mCIsEnabled) {
		this.m_cIsEnabled = mCIsEnabled;
	}

	public Date getLastUpdateTime() {
		return m_cLastUpdateTime;
	}

	public void setLastUpdateTime(Date mCLastUpdateTime) {
		this.m_cLastUpdateTime = mCLastUpdateTime;
	}

}
