/*
 * Holds one entry within a feed: name, title, subtitle, icon name, an enabled value and its own
 * lazily created list of child objects. Its list handling matches DataFeed's: nulls are skipped on
 * add, out-of-range reads return null and removals with bad indexes do nothing, while insertion by
 * index relies on Vector's own bounds check. Unlike DataFeed, the enabled value is returned as the
 * raw string.
 */
package com.Cisco.StadiumVision.DataStructures.base;

import java.util.Vector;

public class DataItem {
	private String 				m_sNamePtr;
	/**
	 * Null until the first non-null add or setDataItems call; counts and reads treat null as
	 * empty.
	 */
	private Vector<Object>  	m_sDataItems;
	private String				m_sTitlePtr;
	private String				m_cIconNamePtr;
	private String 				m_sSubTitlePtr;
	private String				m_sIsEnabled;

	public void initVars() { 
		m_sNamePtr = null;
		m_sDataItems = null;
		m_sTitlePtr = null;
		m_cIconNamePtr = null;
		m_sSubTitlePtr = null;
		m_sIsEnabled = null;
	}
	public DataItem(){
		initVars();
	}
	
	public void dispose(){ 
		if(null!=m_sDataItems) {
			// clear empties the same Vector that getDataItems may have handed out, before the
			// reference is dropped.
			m_sDataItems.clear();
		}
		initVars();
	}

	public Object getDataAt(int pIndex ) { 
		Object lRetVal = null;
		if( null!=m_sDataItems && m_sDataItems.size()>pIndex && pIndex>=0 ){ 
			lRetVal = m_sDataItems.get(pIndex);
		}
		return lRetVal;
	}
	
	public int getDataCount() { 
		int lRetVal = 0;
		if( null!=m_sDataItems ){ 
			lRetVal = m_sDataItems.size();
		}
		return lRetVal;
	}
	
	public void addDataItem(Object pObjData) {
		if(null!=pObjData) {
			if(null==m_sDataItems) {
				m_sDataItems = new Vector<Object>();
			}
			m_sDataItems.add(pObjData);
		}
	}
	
	public void addDataItemAt(Object pObjData,int pIndex) {
		if(null!=pObjData) {
			if(null==m_sDataItems) {
				m_sDataItems = new Vector<Object>();
			}
			// With n items, indexes 0 to n are accepted and n appends; anything else makes Vector
			// throw ArrayIndexOutOfBoundsException.
			m_sDataItems.add(pIndex,pObjData);
		}
	}
	
	public void removeDataItem(int pIndex){ 
		if(null!=m_sDataItems && m_sDataItems.size()>pIndex && pIndex>=0) { 
			m_sDataItems.removeElementAt(pIndex);
		}
	}
	
	public String getNamePtr() {
		return m_sNamePtr;
	}
	public void setNamePtr(String mSNamePtr) {
		this.m_sNamePtr = mSNamePtr;
	}
	public Vector<Object> getDataItems() {
		return m_sDataItems;
	}
	public void setDataItems(Vector<Object> mSDataItems) {
		this.m_sDataItems = mSDataItems;
	}

	public String getTitlePtr() {
		return m_sTitlePtr;
	}

	public void setTitlePtr(String mSTitlePtr) {
		this.m_sTitlePtr = mSTitlePtr;
	}
	public String getSubTitlePtr() {
		return m_sSubTitlePtr;
	}

	public void setSubTitlePtr(String mSSubTitlePtr) {
		this.m_sSubTitlePtr = mSSubTitlePtr;
	}
	public String getIconNamePtr() {
		return m_cIconNamePtr;
	}

	public void setIconNamePtr(String mCIconNamePtr) {
		this.m_cIconNamePtr = mCIconNamePtr;
	}
	/**
	 * Returns the stored string unchanged, possibly null, with no test for "1".
	 */
	public String getIsEnabled() {
		return m_sIsEnabled;
	}

	public void setIsEnabled(String mSIsEnabled) {
		this.m_sIsEnabled = mSIsEnabled;
	}
	
}
