/*
 * Manages an ordered list of strings per floor that is created on the first non-null add and
 * cleared in place by dispose. The methods take and return Object but store only Strings, so adds
 * cast each item. Reads and removals bounds-check the index and return null or do nothing when it
 * is out of range. Inserts at a position rely on Vector for range checks.
 */
package com.Cisco.StadiumVision.DataStructures.dataitems;

import com.Cisco.StadiumVision.DataStructures.base.DataItem;

import java.util.Vector;

public class FoodnDrinkStoreLocationDataItem extends DataItem
{

	/**
	 * Package-private, so classes in this package can replace or edit it without going through
	 * these methods.
	 */
	Vector<String>                           m_cObjFloorWiseLocation;

	@Override
	public void initVars()
	{
		
		m_cObjFloorWiseLocation = null;
	   
	}

	public FoodnDrinkStoreLocationDataItem()
	{
		initVars();
	}

	@Override
	public void dispose()
	{
		// Clearing before the reset empties the Vector for every holder, not just this item.
		if (m_cObjFloorWiseLocation != null)
		{
			m_cObjFloorWiseLocation.removeAllElements();	
		}
		
		initVars();
	}
	
	public Object getLocationOnFloorAt(int pIndex)
	{
		Object lRetVal = null;
		
		// Both bounds are checked, so for ["A","B"] index 2 yields null rather than an exception.
		if (m_cObjFloorWiseLocation != null && m_cObjFloorWiseLocation.size() > pIndex && pIndex >= 0)
	    {
			lRetVal = m_cObjFloorWiseLocation.get(pIndex);	
	    }
		
		return lRetVal;
	}
	
	public int getLocationOnFloorCount()
	{
		int lRetVal = 0;
		
		if (m_cObjFloorWiseLocation != null)
		{
			lRetVal = m_cObjFloorWiseLocation.size();
		}
		
		return lRetVal;
	}
	
	public void addLocationOnFloorItem(Object pObjData)
	{
		if (pObjData != null)
		{
			if (m_cObjFloorWiseLocation == null)
			{
				m_cObjFloorWiseLocation = new Vector<String>();	
			}
			
			// A non-String argument throws ClassCastException here, after the list may already
			// have been created.
			m_cObjFloorWiseLocation.add((String)pObjData);
		}
	}

	public void addLocationOnFloorItemAt(Object pObjData,int pIndex)
	{
		if (pObjData != null)
		{
			if (m_cObjFloorWiseLocation == null)
			{
				m_cObjFloorWiseLocation = new Vector<String>();  
			}
			
			// For ["A","B"], index 2 appends, while index 3 makes Vector throw. A non-String
			// argument fails on the cast.
			m_cObjFloorWiseLocation.add(pIndex,(String)pObjData);
		}
	}
	

	public void removeLocationOnFloorItem(int pIndex)
	{
		// Silently ignores bad indexes and a null list.
		if (m_cObjFloorWiseLocation != null && m_cObjFloorWiseLocation.size() > pIndex && pIndex >= 0)
	    {
			 m_cObjFloorWiseLocation.remove(pIndex);
	    }
	}
}
