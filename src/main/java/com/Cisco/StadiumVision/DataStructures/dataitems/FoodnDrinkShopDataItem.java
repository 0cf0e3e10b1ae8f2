/*
 * Keeps an ordered list of location objects that the add methods create on the first non-null add,
 * so every reader treats a null list as empty. Reads and removals check the index against the
 * current size and, when it is out of range, quietly return null or do nothing. Both add methods
 * ignore null items.
 */
package com.Cisco.StadiumVision.DataStructures.dataitems;

import com.Cisco.StadiumVision.DataStructures.base.DataItem;

import java.util.Vector;

public class FoodnDrinkShopDataItem extends DataItem
{
	
public Vector<Object> m_cObjLocationsList;

	@Override
	public void initVars()
	{
		m_cObjLocationsList = null;
	}

	public FoodnDrinkShopDataItem()
	{
		initVars();
	}
	
	/**
	 * Empties the Vector in place before dropping it, so any other code holding the same Vector
	 * also sees it empty.
	 */
	public void despose()
	{
		if (m_cObjLocationsList != null)
		{
			m_cObjLocationsList.removeAllElements();	
		}
		
		initVars();
	}
	
	public Object getLocationAt(int pIndex)
	{
		Object lRetVal = null;
		
		// For a two-element list, an index of 2 or -1 returns null instead of throwing.
		if (m_cObjLocationsList != null && m_cObjLocationsList.size() > pIndex && pIndex >= 0)
	    {
			lRetVal = m_cObjLocationsList.get(pIndex);	
	    }
		
		return lRetVal;
	}
	
	public int getLocationCount()
	{
		int lRetVal = 0;
		
		if (m_cObjLocationsList != null)
		{
			lRetVal = m_cObjLocationsList.size();
		}
		
		return lRetVal;
	}
	
	public void addLocationItem(Object pObjData)
	{
		if (pObjData != null)
		{
			if (m_cObjLocationsList == null)
			{
				m_cObjLocationsList = new Vector<Object> ();	
			}
			
			m_cObjLocationsList.add(pObjData);
		}
	}

	/**
	 * Does no range check of its own: the index must lie between 0 and the current size, or
	 * Vector.add throws. On a new list only index 0 works.
	 */
	public void addLocationItemAt(Object pObjData,int pIndex)
	{
		if (pObjData != null)
		{
			if (m_cObjLocationsList == null)
			{
				m_cObjLocationsList = new Vector<Object> ();	
			}
			
			m_cObjLocationsList.add(pIndex,pObjData);
		}
	}
	

	/**
	 * An out-of-range index, or a list that is still null, leaves the list unchanged.
	 */
	public void removeLocationItem(int pIndex)
	{
		if (m_cObjLocationsList != null && m_cObjLocationsList.size() > pIndex && pIndex >= 0)
	    {
			 m_cObjLocationsList.remove(pIndex);
	    }
	}
}
