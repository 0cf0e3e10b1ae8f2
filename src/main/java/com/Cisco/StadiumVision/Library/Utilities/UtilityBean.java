package com.Cisco.StadiumVision.Library.Utilities;

import android.content.Context;

import com.Cisco.StadiumVision.DataHandler.DataHandler;
import com.Cisco.StadiumVision.DataStructures.base.DataFeeds;
import com.Cisco.StadiumVision.DataStructures.dataitems.FinderDataItem;
import com.Cisco.StadiumVision.DataStructures.dataitems.FoodnDrinkListDataItem;
import com.Cisco.StadiumVision.DataStructures.dataitems.FoodnDrinkShopDataItem;

/**
 * This bean class will hold all the utility objects so that these objects can
 * be accessible from anywhere.
 * 
 * 
 */
public class UtilityBean {

	/*
	 * This variable is used to indicate whether the data feeds have already
	 * been requested.
	 */
	private boolean isGetDataFeedsCalled = false;

	/*
	 * This event is waited on while the progress bar owner is being detached
	 * from the loading manager.
	 */
	private Event m_cPBOwnerDestroyedEvent;
	/*
	 * This attribute is used to indicate which owner should be temporarily
	 * detached from the loading manager.
	 */
	private Context m_cPBDestroyingOwner;
	/*
	 * This object is used as the reference to the manager instance.
	 */
	private Object m_cObjConMgr;
	/*
	 * This object is used as instance of DataFeeds.
	 */
	private DataFeeds m_cObjDataFeeds;
	/*
	 * This object is used as instance of DataHandler.
	 */
	private DataHandler m_cObjDataHandler;

	/*
	 * This object is used as instance of FinderDataItem.
	 */
	private FinderDataItem m_cObjFinderDataItem;

	/*
	 * Flag for Food & Drink, indicating whether the current flow comes from
	 * the Food & Drink section.
	 */
	private boolean isFromFoodDrink = false;

	/**
	 * These stay 0 or null until set. The bean is shared through Utility.getUtilBean, so values
	 * last across screens until killUtilityBean drops the whole bean.
	 */
	private int newsIndexClicked;
	private int mapIndexClicked;
	private String standName;
	private FoodnDrinkListDataItem m_cObjFoodnDrinkListDataItem;
	private FoodnDrinkShopDataItem m_cObjFoodnShopDataItem;

	/**
	 * Only records the flag. Nothing here requests feeds.
	 */
	public void setIsGetDataFeedsCalled(boolean value) {
		this.isGetDataFeedsCalled = value;
	}

	public boolean getIsGetDataFeedsCalled() {
		return this.isGetDataFeedsCalled;
	}

	/**
	 * Utility.displayProgress stores a new Event here before each owner handoff and then waits on
	 * it.
	 */
	public void setMcPBOwnerDestroyedEvent(Event event) {
		this.m_cPBOwnerDestroyedEvent = event;
	}

	public Event getMcPBOwnerDestroyedEvent() {
		return this.m_cPBOwnerDestroyedEvent;
	}

	/**
	 * Utility.displayProgress clears a non-null owner once a progress request from the same
	 * context has been handed over. Set it again for each later handoff.
	 */
	public void setMcPBDestroyingOwner(Context context) {
		this.m_cPBDestroyingOwner = context;

	}

	public Context getMcPBDestroyingOwner() {
		return this.m_cPBDestroyingOwner;
	}

	/**
	 * Stored as Object, so callers must cast it to the manager type.
	 */
	public void setMcObjConMgr(Object object) {
		this.m_cObjConMgr = object;
	}

	public Object getMcObjConMgr() {
		return this.m_cObjConMgr;
	}

	/**
	 * While this is null, Utility.getDataFeed returns null for every UUID.
	 */
	public void setMcObjDataFeeds(DataFeeds dataFeed) {
		this.m_cObjDataFeeds = dataFeed;
	}

	public DataFeeds getMcObjDataFeeds() {
		return this.m_cObjDataFeeds;
	}

	public void setMcObjDataHandler(DataHandler dataHandler) {
		this.m_cObjDataHandler = dataHandler;
	}

	public DataHandler getMcObjDataHandler() {
		return this.m_cObjDataHandler;
	}

	public void setMcObjFinderDataItem(FinderDataItem finderDataItem) {
		this.m_cObjFinderDataItem = finderDataItem;
	}

	public FinderDataItem getMcObjFinderDataItem() {
		return this.m_cObjFinderDataItem;
	}

	public void setIsFromFoodDrink(boolean value) {
		this.isFromFoodDrink = value;
	}

	public boolean getIsFromFoodDrink() {
		return this.isFromFoodDrink;
	}

	public void setObjFoodnDrinkListDataItem(FoodnDrinkListDataItem value) {
		this.m_cObjFoodnDrinkListDataItem = value;
	}

	public FoodnDrinkListDataItem getObjFoodnDrinkListDataItem() {
		return this.m_cObjFoodnDrinkListDataItem;
	}

	public void setObjFoodnShopDataItem(FoodnDrinkShopDataItem value) {
		this.m_cObjFoodnShopDataItem = value;
	}

	public FoodnDrinkShopDataItem getObjFoodnShopDataItem() {
		return this.m_cObjFoodnShopDataItem;
	}

	public void setNewsIndexClicked(int i) {
		newsIndexClicked = i;
	}

	public int getNewsIndexClicked() {
		return newsIndexClicked;
	}

	public void setMapIndexClicked(int i) {
		mapIndexClicked = i;
	}

	public int getMapIndexClicked() {
		return mapIndexClicked;
	}

	public void setStandName(String standName) {
		this.standName = standName;
	}

	public String getStandName() {
		return this.standName;
	}

}
