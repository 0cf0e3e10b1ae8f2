/*
 * Wraps one Vector of strings with a getter and a setter. The constructor and dispose both reset
 * it to null through initVars.
 */
package com.Cisco.StadiumVision.DataStructures.dataitems;

import com.Cisco.StadiumVision.DataStructures.base.DataItem;

import java.util.Vector;

public class FoodnDrinkListDataItem extends DataItem
{

	private Vector<String> m_cFoodnDrinkList;
	
	
public Vector<String> getFoodnDrinkList() {
		return m_cFoodnDrinkList;
	}

	public void setFoodnDrinkList(Vector<String> mCFoodnDrinkList) {
		m_cFoodnDrinkList = mCFoodnDrinkList;
	}

	@Override
	public void initVars()
	{
		m_cFoodnDrinkList = null;
	}

	public FoodnDrinkListDataItem()
	{
		initVars();
	}

	@Override
	public void dispose()
	{
		// Only drops the reference, so the Vector's elements stay untouched for any other holder.
		initVars();
	}
}
