package com.Cisco.StadiumVision.DataHandler;

import android.content.Context;

import com.Cisco.StadiumVision.DataStructures.Macros;
import com.Cisco.StadiumVision.DataStructures.base.DataFeed;
import com.Cisco.StadiumVision.DataStructures.base.DataFeedAccessDescriptorHandler;
import com.Cisco.StadiumVision.DataStructures.base.DataFeeds;
import com.Cisco.StadiumVision.DataStructures.base.DataItem;
import com.Cisco.StadiumVision.DataStructures.datafeeds.WeatherDataFeed;
import com.Cisco.StadiumVision.DataStructures.dataitems.EachFloorLocationDataItem;
import com.Cisco.StadiumVision.DataStructures.dataitems.FinderDataItem;
import com.Cisco.StadiumVision.DataStructures.dataitems.FoodnDrinkListDataItem;
import com.Cisco.StadiumVision.DataStructures.dataitems.FoodnDrinkMenuAndPriceDataItem;
import com.Cisco.StadiumVision.DataStructures.dataitems.FoodnDrinkShopDataItem;
import com.Cisco.StadiumVision.DataStructures.dataitems.FoodnDrinkStoreEachFloorLocationDataItem;
import com.Cisco.StadiumVision.DataStructures.dataitems.FoodnDrinkStoreLocationDataItem;
import com.Cisco.StadiumVision.DataStructures.dataitems.NewsDataItem;
import com.Cisco.StadiumVision.DataStructures.dataitems.ScheduleDataItem;
import com.Cisco.StadiumVision.DataStructures.dataitems.WeatherDataItem;
import com.Cisco.StadiumVision.Library.Utilities.FileHandler;
import com.Cisco.StadiumVision.Library.Utilities.Transport.TransportListner;
import com.Cisco.StadiumVision.Library.Utilities.Transport.TransportManager;
import com.Cisco.StadiumVision.Library.Utilities.Transport.TransportPacketCommand;
import com.Cisco.StadiumVision.Library.Utilities.Utility;
import com.Cisco.StadiumVision.Library.Utilities.UtilityBean;
import com.Cisco.StadiumVision.Library.Utilities.XMLParser.Node;
import com.Cisco.StadiumVision.Library.Utilities.XMLParser.SAXHandler;
import com.Cisco.StadiumVision.Library.Utilities.XMLParser.SAXXMLParser;
import com.Cisco.StadiumVision.SplashScreen;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

/**
 * All the data related things, including other parsing syncing posting etc will happen here
 * 
 */
public final class DataHandler implements TransportListner, SAXHandler.SaxNodeGenHndlrIntrfc
{ // final class, not inherited

	/************************** MEMBER VARIABLES ***************************/

	// handle to representation of data feed
	public DataFeed m_cObjDataFeed;
	// hold the access descriptor object while parsing
	public DataFeedAccessDescriptorHandler m_cObjAccessDesc;
	// hold the current data item object which are currently being parsed
	public DataItem m_cCurrentDataItem;
	// hold the current FoodnDrink List data item object which are currently being parsed
	public FoodnDrinkListDataItem m_cCurrentFoodnDrinkItem;
	// Hold the current shop data item which are currently being parsed
	public FoodnDrinkShopDataItem m_cCurrentShopItem;
	// Hold the Each Floor Location data item which are currently being parsed
	public FoodnDrinkStoreLocationDataItem m_cObjEachFloorLocation;
	// Hold the Finder Data Item which are currently being parsed
	public FinderDataItem m_cObjLocationDetails;

	// transport manager handle
	public TransportManager m_cObjTransportManager;
	// hold the current request type
	public int m_cCurrentRequestType;
	// handle to the current post request
	private String m_cPostResult;
	// handle to existing transaction listener
	public TransactionListner m_cObjTransportListner;

	/**
	 * Fetched in initVars, so it is read at construction and again on Dispose.
	 */
	private UtilityBean utilityBean;

	// constructor
	public DataHandler()
	{
		initVars();
	}	

	public DataFeed getMcObjDataFeed() {
		return m_cObjDataFeed;
	}

	// dispose of all transient variables
	private void interimDispose()
	{
		// Runs at the start of every completed download so that partial holders from an earlier
		// parse are not attached to the new one. m_cCurrentDataItem and m_cObjAccessDesc are not
		// cleared here.
		m_cCurrentShopItem = null;
		m_cCurrentFoodnDrinkItem = null;
		m_cObjEachFloorLocation = null;
		m_cObjLocationDetails = null;
		m_cPostResult = null;
	}

	// initialise the member variable
	private void initVars()
	{
		// no transport manager yet
		m_cObjTransportManager = null;
		// initialise the request type
		m_cCurrentRequestType = 0;
		m_cPostResult = null;
		m_cObjDataFeed = null;
		
		// get the util bean
		utilityBean = Utility.getUtilBean();
	}

	// dispose the current data feed
	public void Dispose()
	{
		// Drops transient parse state and the transport manager, and resets the request type, feed
		// and post result. The listener, access descriptor and m_cCurrentDataItem are kept.
		interimDispose();

		// delete transport manager
		if (m_cObjTransportManager != null)
			m_cObjTransportManager = null;

		initVars();
	}

	// return the post result of the transaction
	public String getPostResult()
	{
		return m_cPostResult;
	}

	/**
	 * Copies the shared name, title, subtitle, icon and enabled attributes onto
	 * m_cCurrentDataItem, matched case-insensitively; other attributes are ignored. Callers must
	 * point m_cCurrentDataItem at the target first, or a matching attribute throws on a null
	 * target.
	 */
	private void parseDataItem(Node pObjNode)
	{
		Node lObjNode = null;
		Vector<Node> lAttributes = pObjNode.getAttributes();
		int lCnt = lAttributes.size();
		for (int i = 0; i < lCnt; i++)
		{
			lObjNode = lAttributes.elementAt(i);
			// match various attributes accordingly
			if (lObjNode.getNodeName().compareToIgnoreCase(TransportMacros.DATA_ITEM_NAME_ATTRIBUTE_NAME) == 0)
				m_cCurrentDataItem.setNamePtr(lObjNode.getNodeValue());
			else if (lObjNode.getNodeName().compareToIgnoreCase(TransportMacros.DATA_ITEM_TITLE_ATTRIBUTE_NAME) == 0)
				m_cCurrentDataItem.setTitlePtr(lObjNode.getNodeValue());
			else if (lObjNode.getNodeName().compareToIgnoreCase(TransportMacros.DATA_ITEM_SUBTITLE_ATTRIBUTE_NAME) == 0)
				m_cCurrentDataItem.setSubTitlePtr(lObjNode.getNodeValue());
			else if (lObjNode.getNodeName().compareToIgnoreCase(TransportMacros.DATA_ITEM_ICON_ATTRIBUTE_NAME) == 0)
				m_cCurrentDataItem.setIconNamePtr(lObjNode.getNodeValue());
			else if (lObjNode.getNodeName().compareToIgnoreCase(TransportMacros.DATA_ITEM_ISENABLED_ATTRIBUTE_NAME) == 0)
				m_cCurrentDataItem.setIsEnabled(lObjNode.getNodeValue());
		}
	}

	private void parseWeatherResponse(Node pObjNode)
	{
		Node lObjNode = null;

		// check for attributes
		if (pObjNode.hasAttributes())
		{
			if (pObjNode.getNodeName().compareToIgnoreCase(TransportMacros.WEATHER_INFO_ATTRIBUTE_NAME) == 0)
			{
				// allocate a new data item
				WeatherDataItem lObjDataItem = new WeatherDataItem();
				m_cCurrentDataItem = lObjDataItem;
				m_cObjDataFeed.addDataItem(lObjDataItem);

				// get the node attributes which may be nested within a particular node
				Vector<Node> lAttributes = pObjNode.getAttributes();
				int lCnt = lAttributes.size();
				for (int i = 0; i < lCnt; i++)
				{
					lObjNode = lAttributes.elementAt(i);

					// match various attributes accordingly
					if (lObjNode.getNodeName().compareToIgnoreCase(TransportMacros.DATE_ATTRIBUTE_NAME) == 0)
						lObjDataItem.setM_cDatePtr(lObjNode.getNodeValue());
					else if (lObjNode.getNodeName().compareToIgnoreCase(TransportMacros.DAY_ATTRIBUTE_NAME) == 0)
						lObjDataItem.setM_cDayPtr(lObjNode.getNodeValue());
					else if (lObjNode.getNodeName().compareToIgnoreCase(TransportMacros.WEATHER_HIGH_TEMP_FER_ATTRIBUTE_NAME) == 0)
						lObjDataItem.setM_cMaxTempFarenheit(lObjNode.getNodeValue());
					else if (lObjNode.getNodeName().compareToIgnoreCase(TransportMacros.WEATHER_LOW_TEMP_FER_ATTRIBUTE_NAME) == 0)
						lObjDataItem.setM_cMinTempFarenheit(lObjNode.getNodeValue());
					else if (lObjNode.getNodeName().compareToIgnoreCase(TransportMacros.WEATHER_HIGH_TEMP_CEL_ATTRIBUTE_NAME) == 0)
						lObjDataItem.setM_cMaxTempCelcius(lObjNode.getNodeValue());
					else if (lObjNode.getNodeName().compareToIgnoreCase(TransportMacros.WEATHER_LOW_TEMP_CEL_ATTRIBUTE_NAME) == 0)
						lObjDataItem.setM_cMinTempCelcius(lObjNode.getNodeValue());
					else if (lObjNode.getNodeName().compareToIgnoreCase(TransportMacros.WEATHER_CONDITION_ATTRIBUTE_NAME) == 0)
						lObjDataItem.setM_cConditionCode(lObjNode.getNodeValue());
					else if (lObjNode.getNodeName().compareToIgnoreCase(TransportMacros.WEATHER_CONDITION_STRING_ATTRIBUTE_NAME) == 0)
						lObjDataItem.setM_cConditionString(lObjNode.getNodeValue());
					else if (lObjNode.getNodeName().compareToIgnoreCase(TransportMacros.WEATHER_SPEED_KMPH_ATTRIBUTE_NAME) == 0)
						lObjDataItem.setM_cWidSpeedKPH(lObjNode.getNodeValue());
					else if (lObjNode.getNodeName().compareToIgnoreCase(TransportMacros.WEATHER_SPEED_MPH_ATTRIBUTE_NAME) == 0)
						lObjDataItem.setM_cWidSpeedMPH(lObjNode.getNodeValue());
					else if (lObjNode.getNodeName().compareToIgnoreCase(TransportMacros.WEATHER_DIRECTION_ATTRIBUTE_NAME) == 0)
						lObjDataItem.setM_cWindDiectionPtr(lObjNode.getNodeValue());
					else if (lObjNode.getNodeName().compareToIgnoreCase(TransportMacros.WEATHER_SUNSET_TIME_ATTRIBUTE_NAME) == 0)
						lObjDataItem.setM_cSunsetTimePtr(lObjNode.getNodeValue());
					else if (lObjNode.getNodeName().compareToIgnoreCase(TransportMacros.WEATHER_PERC_PRECIP_ATTRIBUTE_NAME) == 0)
						lObjDataItem.setM_cProbPrecipitation(lObjNode.getNodeValue());
					else if (lObjNode.getNodeName().compareToIgnoreCase(TransportMacros.VERSION_ATTRIBUTE_NAME) == 0)
						m_cObjDataFeed.getDataFeedDescriptorHandler().setDataVersion(lObjNode.getNodeValue());
					else if (lObjNode.getNodeName().compareToIgnoreCase(TransportMacros.WEATHER_COPYRIGHT_ATTRIBUTE_NAME) == 0)
						((WeatherDataFeed) m_cObjDataFeed).setCopyrightInfoPtr(lObjNode.getNodeValue());
				}
				return;
			}
			else if (pObjNode.getNodeName().compareToIgnoreCase(TransportMacros.DATA_ITEM_NODE_NAME) == 0)
			{
				// A DataItem node here creates no item; it updates whatever m_cCurrentDataItem
				// still refers to.
				parseDataItem(pObjNode);
			}
		}
	}

	private void parseScheduleResponse(Node pObjNode)
	{
		Node lObjNode = null;

		// check for validity of node
		if (pObjNode.hasAttributes())
		{
			if (pObjNode.getNodeName().compareToIgnoreCase(TransportMacros.SCHEDULE_INFO_ATTRIBUTE_NAME) == 0)
			{
				// allocate a new data item
				ScheduleDataItem lObjDataItem = new ScheduleDataItem();
				m_cCurrentDataItem = lObjDataItem;

				Vector<Node> lAttributes = pObjNode.getAttributes();
				int lCnt = lAttributes.size();
				for (int i = 0; i < lCnt; i++)
				{
					// The version attribute feeds the data version compared in
					// checkIfInStadiumDatValid.
					lObjNode = lAttributes.elementAt(i);

					// match the attributes accordingly
					if (lObjNode.getNodeName().compareToIgnoreCase(TransportMacros.SCHEDULE_TEAM_ONE_IMAGE_ATTRIBUTE_NAME) == 0)
						lObjDataItem.setHomeTeamHdrImgLogo(lObjNode.getNodeValue());
					else if (lObjNode.getNodeName().compareToIgnoreCase(TransportMacros.SCHEDULE_TEAM_ONE_NAME_ATTRIBUTE_NAME) == 0)
						lObjDataItem.setHomeTeamName(lObjNode.getNodeValue());
					else if (lObjNode.getNodeName().compareToIgnoreCase(TransportMacros.SCHEDULE_TEAM_TWO_IMAGE_ATTRIBUTE_NAME) == 0)
						lObjDataItem.setOppositionHdrTeamImgLogo(lObjNode.getNodeValue());
					else if (lObjNode.getNodeName().compareToIgnoreCase(TransportMacros.SCHEDULE_TEAM_TWO_NAME_ATTRIBUTE_NAME) == 0)
						lObjDataItem.setOppositionTeamName(lObjNode.getNodeValue());
					else if (lObjNode.getNodeName().compareToIgnoreCase(TransportMacros.SCHEDULE_CALENDAR_IMAGE_ATTRIBUTE_NAME) == 0)
						lObjDataItem.setCalendarImagePtr(lObjNode.getNodeValue());
					else if (lObjNode.getNodeName().compareToIgnoreCase(TransportMacros.SCHEDULE_WEATHER_IMAGE_ATTRIBUTE_NAME) == 0)
						lObjDataItem.setWeatherImagePtr(lObjNode.getNodeValue());
					else if (lObjNode.getNodeName().compareToIgnoreCase(TransportMacros.SCHEDULE_EVENT_IMAGE_ATTRIBUTE_NAME) == 0)
						lObjDataItem.setEventImagePtr(lObjNode.getNodeValue());
					else if (lObjNode.getNodeName().compareToIgnoreCase(TransportMacros.DATE_ATTRIBUTE_NAME) == 0)
						lObjDataItem.setDatePtr(lObjNode.getNodeValue());
					else if (lObjNode.getNodeName().compareToIgnoreCase(TransportMacros.SCHEDULE_END_TIME_ATTRIBUTE_NAME) == 0)
						lObjDataItem.setEventEndDatePtr(lObjNode.getNodeValue());
					else if(lObjNode.getNodeName().compareToIgnoreCase(TransportMacros.SCHEDULE_EVENT_TYPE_ATTRIBUTE_NAME) == 0)
						lObjDataItem.setEventType(lObjNode.getNodeValue());
					else if (lObjNode.getNodeName().compareToIgnoreCase(TransportMacros.VERSION_ATTRIBUTE_NAME) == 0)
						m_cObjDataFeed.getDataFeedDescriptorHandler().setDataVersion(lObjNode.getNodeValue());
				}
				m_cObjDataFeed.addDataItem(lObjDataItem);
				return;
			}
			else if (pObjNode.getNodeName().compareToIgnoreCase(TransportMacros.DATA_ITEM_NODE_NAME) == 0)
			{
				// A DataItem node here creates no item; it updates whatever m_cCurrentDataItem
				// still refers to.
				parseDataItem(pObjNode);
			}
		}
	}

	private void parseNewsResponse(Node pObjNode)
	{
		// check for validity of node
		if (pObjNode.hasAttributes() && (pObjNode.getNodeName().compareToIgnoreCase(TransportMacros.DATA_ITEM_NODE_NAME) == 0))
		{
			// allocate new element
			NewsDataItem lObjDataItem = new NewsDataItem();
			m_cCurrentDataItem = lObjDataItem;
			// Each DataItem node that has attributes becomes its own NewsDataItem. Nodes without
			// attributes are skipped.
			m_cObjDataFeed.addDataItem(lObjDataItem);

			parseDataItem(pObjNode);
		}
	}

	// pObjNode has to be <AccessDescriptor>
	private void parseDataAccessDescrip(Node pObjNode)
	{
		// A new descriptor replaces any earlier one that has not been consumed; it waits in
		// m_cObjAccessDesc until the next DataFeed node takes it.
		Node lObjNode = null;

		// check if it has attributes
		if (pObjNode.hasAttributes() && (pObjNode.getNodeName().compareToIgnoreCase(TransportMacros.ACCESS_DESCRIPTOR_NODE_NAME) == 0))
		{
			// allocate the access descriptor object
			m_cObjAccessDesc = new DataFeedAccessDescriptorHandler();

			// get all the attributes
			Vector<Node> lAttributes = pObjNode.getAttributes();
			int lCnt = lAttributes.size();
			for (int i = 0; i < lCnt; i++)
			{
				lObjNode = lAttributes.elementAt(i);

				// match various attributes accordingly
				if (lObjNode.getNodeName().compareToIgnoreCase(TransportMacros.DATA_ITEM_NAME_ATTRIBUTE_NAME) == 0)
					m_cObjAccessDesc.setNamePtr(lObjNode.getNodeValue());
				else if (lObjNode.getNodeName().compareToIgnoreCase(TransportMacros.SERVICE_UUID_ATTRIBUTE_NAME) == 0)
					m_cObjAccessDesc.setServiceUUIDPtr(lObjNode.getNodeValue());
				else if (lObjNode.getNodeName().compareToIgnoreCase(TransportMacros.TIME_TO_LIVE_ATTRIBUTE_NAME) == 0)
					m_cObjAccessDesc.setTimeToLive(lObjNode.getNodeValue());
				else if (lObjNode.getNodeName().compareToIgnoreCase(TransportMacros.GLOBAL_URL_ATTRIBUTE_NAME) == 0)
					m_cObjAccessDesc.setOutStadiumURLPtr(lObjNode.getNodeValue());
				else if (lObjNode.getNodeName().compareToIgnoreCase(TransportMacros.LOCAL_URL_ATTRIBUTE_NAME) == 0)
					m_cObjAccessDesc.setInStadiumURLPtr(lObjNode.getNodeValue());
				else if (lObjNode.getNodeName().compareToIgnoreCase(TransportMacros.MULTICAST_URL_ATTRIBUTE_NAME) == 0)
					m_cObjAccessDesc.setMultiCastURLPtr(lObjNode.getNodeValue());
			}
		}
	}

	private void parseWeatherDataFeed(Node pObjNode)
	{
		Node lObjNode = null;
		Vector<Node> lAttributes = null;

		// now check if its the weather data feed node
		if (pObjNode.hasAttributes() && (pObjNode.getNodeName().compareToIgnoreCase(TransportMacros.WEATHER_DATA_FEED_NODE_NAME) == 0))
		{
			// allocate the weather data feed object
			WeatherDataFeed lObjDataFeed = new WeatherDataFeed();
			// It is made the current feed so that the following DataFeed node reuses it instead of
			// creating a plain DataFeed.
			m_cObjDataFeed = lObjDataFeed;

			lAttributes = pObjNode.getAttributes();
			int lCnt = lAttributes.size();
			for (int i = 0; i < lCnt; i++)
			{
				lObjNode = lAttributes.elementAt(i);
				// match for the attributes for copyright info and number of days for forecast
				if (lObjNode.getNodeName().compareToIgnoreCase(TransportMacros.COPY_RIGHT_ATTRIBUTE_NAME) == 0)
				{
					lObjDataFeed.setCopyrightInfoPtr(lObjNode.getNodeValue());
				}
				else if (lObjNode.getNodeName().compareToIgnoreCase(TransportMacros.NUM_FORECAST_DAYS_ATTRIBUTE_NAME) == 0)
				{
					lObjDataFeed.setNumForcastDays(lObjNode.getNodeValue());
				}
			}
		}
	}

	/**
	 * Method parseEachFloorLocation parses Node object for X and Y value and initialize the X and Y in
	 * EachFloorLocationDataItem class
	 * 
	 * @param pObjNode
	 *            Node
	 */
	public void parseEachFloorLocation(Node pObjNode)
	{
		// allocate the Location Detail data item object for holding location details for an item of shop
		EachFloorLocationDataItem lObjMenLocation = new EachFloorLocationDataItem();
		// X goes into the title and Y into the subtitle of each point. Points accumulate in
		// m_cObjLocationDetails until the finder's location item node names the holder and files
		// it.
		if (m_cObjLocationDetails == null)
		{
			m_cObjLocationDetails = new FinderDataItem();
		}
		Node lObjNode = null;
		Vector<Node> lAttributes = pObjNode.getAttributes();
		int lCnt = lAttributes.size();
		for (int i = 0; i < lCnt; i++)
		{
			lObjNode = lAttributes.elementAt(i);
			if (lObjNode.getNodeName().compareToIgnoreCase(TransportMacros.X_COORDINATE_ITEM) == 0)
			{
				lObjMenLocation.setTitlePtr(lObjNode.getNodeValue());
			}
			else if (lObjNode.getNodeName().compareToIgnoreCase(TransportMacros.Y_COORDINATE_ITEM) == 0)
			{
				lObjMenLocation.setSubTitlePtr(lObjNode.getNodeValue());
			}
		}
		m_cObjLocationDetails.addDataItem(lObjMenLocation);
	}

	private void parseDataFeed(Node pObjNode)
	{
		Node lObjNode = null;
		int lFeedType = 0;

		// now check if its the data feed node
		if (pObjNode.hasAttributes())
		{
			// For the feed-list request m_cObjDataFeed starts null. A preceding weather feed node
			// leaves a WeatherDataFeed here to be reused; otherwise a plain DataFeed is created.
			if (pObjNode.getNodeName().compareToIgnoreCase(TransportMacros.DATA_FEED_NODE_NAME) == 0)
			{
				// now iterate through the node attributes and match for various attributes
				if (m_cObjDataFeed == null)
					m_cObjDataFeed = new DataFeed();

				Vector<Node> lAttributes = pObjNode.getAttributes();
				int lCnt = lAttributes.size();
				for (int i = 0; i < lCnt; i++)
				{
					lObjNode = lAttributes.elementAt(i);

					// match various attributes accordingly
					if (lObjNode.getNodeName().compareToIgnoreCase(TransportMacros.DATA_ITEM_NAME_ATTRIBUTE_NAME) == 0)
						m_cObjDataFeed.setNamePtr(lObjNode.getNodeValue());
					else if (lObjNode.getNodeName().compareToIgnoreCase(TransportMacros.DATA_FEED_UUID_ATTRIBUTE_NAME) == 0)
						m_cObjDataFeed.setUUIDPtr(lObjNode.getNodeValue());
					else if (lObjNode.getNodeName().compareToIgnoreCase(TransportMacros.DATA_ITEM_TITLE_ATTRIBUTE_NAME) == 0)
						m_cObjDataFeed.setTitlePtr(lObjNode.getNodeValue());
					else if (lObjNode.getNodeName().compareToIgnoreCase(TransportMacros.DATA_ITEM_ICON_ATTRIBUTE_NAME) == 0)
						m_cObjDataFeed.setImageNamePtr(lObjNode.getNodeValue());
					else if (lObjNode.getNodeName().compareToIgnoreCase(TransportMacros.DATA_ITEM_ISENABLED_ATTRIBUTE_NAME) == 0)
						m_cObjDataFeed.setIsEnabled(lObjNode.getNodeValue());
					else if (lObjNode.getNodeName().compareToIgnoreCase(TransportMacros.TYPE_ATTRIBUTE_NAME) == 0)
						try
						{
							lFeedType = Integer.parseInt(lObjNode.getNodeValue());
						}
						catch (NumberFormatException e)
						{
							e.printStackTrace();
						}
				}
				// A missing or non-numeric type attribute leaves lFeedType at 0. Every value other
				// than DATA_FEED_TYPE_OUT_STADIUM files the feed as in-stadium.
				if (TransportMacros.DATA_FEED_TYPE_OUT_STADIUM == lFeedType)
				{
					utilityBean.getMcObjDataFeeds().setDataFeed(m_cObjDataFeed, m_cObjDataFeed.getUUIDPtr(), DataFeeds.FEED_TYPE_OUT_STADIUM);
				}
				else
				{
					utilityBean.getMcObjDataFeeds().setDataFeed(m_cObjDataFeed, m_cObjDataFeed.getUUIDPtr(), DataFeeds.FEED_TYPE_IN_STADIUM);
				}
				// set the data feed descriptor object for the data feed
				m_cObjDataFeed.setDataFeedDescriptorHandler(m_cObjAccessDesc);
				// Clearing the data present and the members
				m_cObjAccessDesc = null;
				// Both are cleared once filed so the next DataFeed node starts from scratch. The
				// access descriptor and any WeatherDataFeed come from nodes reported before this
				// DataFeed node, so those must arrive first to be attached.
				m_cObjDataFeed = null;
				return;
			}
			else if (pObjNode.getNodeName().compareToIgnoreCase(TransportMacros.ACCESS_DESCRIPTOR_NODE_NAME) == 0)
			{
				parseDataAccessDescrip(pObjNode);
			}
			else if (pObjNode.getNodeName().compareToIgnoreCase(TransportMacros.WEATHER_DATA_FEED_NODE_NAME) == 0)
			{
				parseWeatherDataFeed(pObjNode);
			}
		}
	}

	// parse a single location of a Food n Drink store, kept apart from the main Food n Drink List structure
	private void parseFoodnDrinkStoreLocation(Node pObjNode)
	{
		// X goes into the title and Y into the subtitle. Points accumulate until a location item
		// node hands them to the current shop.
		FoodnDrinkStoreEachFloorLocationDataItem lObjMenLocation = null;
		// allocate the Location Detail data item object for holding location details for an item of shop
		lObjMenLocation = new FoodnDrinkStoreEachFloorLocationDataItem();
		if (m_cObjEachFloorLocation == null)
		{
			m_cObjEachFloorLocation = new FoodnDrinkStoreLocationDataItem();
		}
		Node lObjNode = null;
		Vector<Node> lAttributes = pObjNode.getAttributes();
		int lCnt = lAttributes.size();
		for (int i = 0; i < lCnt; i++)
		{
			lObjNode = lAttributes.elementAt(i);
			if (lObjNode.getNodeName().compareToIgnoreCase(TransportMacros.X_COORDINATE_ITEM) == 0)
			{
				lObjMenLocation.setTitlePtr(lObjNode.getNodeValue());
			}
			else if (lObjNode.getNodeName().compareToIgnoreCase(TransportMacros.Y_COORDINATE_ITEM) == 0)
			{
				lObjMenLocation.setSubTitlePtr(lObjNode.getNodeValue());
			}
		}
		m_cObjEachFloorLocation.addDataItem(lObjMenLocation);
	}

	// parse the menu and price which are subset of shop
	private void parseFoodnDrinkMenuAndPrice(Node pObjNode)
	{
		// Menu entries keep title and subtitle, and go into a shop created on demand until the
		// shop node files it.
		FoodnDrinkMenuAndPriceDataItem lObjMenunPrice = null;
		// Allocate the Menu and Price data item object
		lObjMenunPrice = new FoodnDrinkMenuAndPriceDataItem();
		if (m_cCurrentShopItem == null)
		{
			m_cCurrentShopItem = new FoodnDrinkShopDataItem();
		}
		Node lObjNode = null;
		Vector<Node> lAttributes = pObjNode.getAttributes();
		int lCnt = lAttributes.size();
		for (int i = 0; i < lCnt; i++)
		{
			lObjNode = lAttributes.elementAt(i);
			if (lObjNode.getNodeName().compareToIgnoreCase(TransportMacros.DATA_ITEM_TITLE_ATTRIBUTE_NAME) == 0)
			{
				lObjMenunPrice.setTitlePtr(lObjNode.getNodeValue());
			}
			else if (lObjNode.getNodeName().compareToIgnoreCase(TransportMacros.DATA_ITEM_SUBTITLE_ATTRIBUTE_NAME) == 0)
			{
				lObjMenunPrice.setSubTitlePtr(lObjNode.getNodeValue());
			}
		}
		m_cCurrentShopItem.addDataItem(lObjMenunPrice);
	}

	// parse the Shop details which are subset of Food n Drink
	private void parseFoodnDrinkShop(Node pObjNode)
	{
		// Allocate shop fields
		if (m_cCurrentShopItem == null)
		{
			m_cCurrentShopItem = new FoodnDrinkShopDataItem();
		}
		// parseDataItem writes through m_cCurrentDataItem, so it must point at the shop before the
		// call.
		m_cCurrentDataItem = m_cCurrentShopItem;
		parseDataItem(pObjNode);
		if (m_cCurrentFoodnDrinkItem == null)
		{
			m_cCurrentFoodnDrinkItem = new FoodnDrinkListDataItem();
		}
		m_cCurrentFoodnDrinkItem.addDataItem(m_cCurrentShopItem);
		// Nulled so that menus and locations collected next go to a new shop.
		m_cCurrentShopItem = null;
	}

	/**
	 * Food n Drink nodes build the tree bottom-up. Menu items and floor locations collect in the
	 * transient holders, a location item node moves the floor locations into the current shop, a
	 * shop node moves the shop into the current list, and a list node adds the list to the feed.
	 * Each holder is nulled once attached, so children must be reported before their parent.
	 */
	private void parseFoodnDrink(Node pObjNode)
	{

		if (pObjNode.getNodeName().compareToIgnoreCase(TransportMacros.MENU_ITEM) == 0)
		{
			parseFoodnDrinkMenuAndPrice(pObjNode);
		}
		else if (pObjNode.getNodeName().compareToIgnoreCase(TransportMacros.LOCATION_ITEM) == 0)
		{
			parseFoodnDrinkStoreLocation(pObjNode);
		}
		else if (pObjNode.getNodeName().compareToIgnoreCase(TransportMacros.FOOD_N_DRINK_SHOP) == 0)
		{
			parseFoodnDrinkShop(pObjNode);
		}
		else if (pObjNode.getNodeName().compareToIgnoreCase(TransportMacros.FOOD_N_DRINK_LOCATION_ITEM) == 0)
		{
			if (m_cObjEachFloorLocation == null)
			{
				m_cObjEachFloorLocation = new FoodnDrinkStoreLocationDataItem();
			}
			// parseDataItem writes through m_cCurrentDataItem, so it must point at the location
			// holder before the call.
			m_cCurrentDataItem = m_cObjEachFloorLocation;
			parseDataItem(pObjNode);
			if (m_cCurrentShopItem == null)
			{
				m_cCurrentShopItem = new FoodnDrinkShopDataItem();
			}
			m_cCurrentShopItem.addLocationItem(m_cObjEachFloorLocation);
			// Nulled so that floor points collected next are not merged into this location.
			m_cObjEachFloorLocation = null;
		}
		else if (pObjNode.getNodeName().compareToIgnoreCase(TransportMacros.FOOD_N_DRINK_ITEM_LIST) == 0)
		{
			// allocate a object to hold the data feed
			if (m_cCurrentFoodnDrinkItem == null)
				m_cCurrentFoodnDrinkItem = new FoodnDrinkListDataItem();
			// set the current data item
			m_cCurrentDataItem = m_cCurrentFoodnDrinkItem;
			// parseDataItem writes through m_cCurrentDataItem, so it must point at the list before
			// the call.
			parseDataItem(pObjNode);
			// add to the data feed accordingly
			m_cObjDataFeed.addDataItem(m_cCurrentFoodnDrinkItem);
			// Nulled so that the next list starts empty.
			m_cCurrentFoodnDrinkItem = null;
		}
	}

	// implementing the sax node generation handling
	@Override
	public void saxNodeGenHndlr(Node pObjNode)
	{
		/*
		 * use this method to match different data types and allocate different objects accordingly
		 */
		// take appropriate steps according to the data type returned
		if (TransportMacros.REQUEST_TYPE_GET_WEATHER_INFO == m_cCurrentRequestType)
			parseWeatherResponse(pObjNode);
		else if (TransportMacros.REQUEST_TYPE_GET_SCHEDULE_INFO == m_cCurrentRequestType)
			parseScheduleResponse(pObjNode);
		else if (TransportMacros.REQUEST_TYPE_GET_NEWSFEED_INFO == m_cCurrentRequestType)
			parseNewsResponse(pObjNode);
		else if (TransportMacros.REQUEST_TYPE_GET_DATAFEEDS == m_cCurrentRequestType)
			parseDataFeed(pObjNode);
		else if (TransportMacros.REQUEST_TYPE_GET_FOODNDRINK_INFO == m_cCurrentRequestType)
			parseFoodnDrink(pObjNode);
		else if (TransportMacros.REQUEST_TYPE_GET_ADVERTISE_INFO == m_cCurrentRequestType)
		{
			// allocate a object to hold the data feed
			if (pObjNode.getNodeName().compareToIgnoreCase(TransportMacros.DATA_ITEM_NODE_NAME) == 0)
			{
				// Each advertisement DataItem node is filed as a plain DataItem.
				m_cCurrentDataItem = new DataItem();
				parseDataItem(pObjNode);
				// add to the data feed accordingly
				m_cObjDataFeed.addDataItem(m_cCurrentDataItem);
				m_cCurrentDataItem = null;
			}
		}
		else if (TransportMacros.REQUEST_TYPE_GET_FINDER_INFO == m_cCurrentRequestType)
		{
			// allocate a object to hold the data feed
			if (pObjNode.getNodeName().compareToIgnoreCase(TransportMacros.FOOD_N_DRINK_LOCATION_ITEM) == 0)
			{
				// LOCATION_ITEM nodes reported before this one have already collected points into
				// m_cObjLocationDetails. This node supplies the name and title and files the
				// holder.
				if (m_cObjLocationDetails == null)
				{
					m_cObjLocationDetails = new FinderDataItem();
				}
				m_cCurrentDataItem = m_cObjLocationDetails;
				parseDataItem(pObjNode);
				// add to the data feed accordingly
				m_cObjDataFeed.addDataItem(m_cObjLocationDetails);
				m_cObjLocationDetails = null;
				m_cCurrentDataItem = null;
			}
			else if (pObjNode.getNodeName().compareToIgnoreCase(TransportMacros.LOCATION_ITEM) == 0)
			{
				parseEachFloorLocation(pObjNode);
			}
		}
	}

	// function which is called by the transport manager when the download of current object is completed
	@Override
	public void downloadCompleted(TransportPacketCommand pObjTransportPacket)
	{
		// release all the transient variables
		interimDispose();

		// assume a failure condition initially
		boolean lIsSuccess = false;

		/*
		 * parse the current file and download completed successfully. stop the progress dialog and update the ui
		 * accordingly also use the existing post result variable for itself but set it to null before using
		 */
		m_cPostResult = null;

		// check on the http response code
		if (HttpURLConnection.HTTP_OK == pObjTransportPacket.m_cResponseCode)
		{

			// get the data feed handle from the transaction listener
			m_cObjDataFeed = (DataFeed) pObjTransportPacket.m_cObjUserData;

			// clear any previously existing datafeed
			if (m_cObjDataFeed != null)
			{
				// Emptied so that a re-download replaces the feed's items instead of appending to
				// them. For item requests the user data is the stored feed attached by
				// refreshDataFeed, so it is refilled in place. The feed-list request attaches
				// none, which leaves this null.
				m_cObjDataFeed.clearDataItem();
			}

			// get the current request type
			m_cCurrentRequestType = pObjTransportPacket.m_cRequestType;

			// parse the file accordingly

			System.out.println("COMPLETE : " + m_cCurrentRequestType + " >> " + pObjTransportPacket.m_cRequestType);

			// Every node callback in saxNodeGenHndlr dispatches on m_cCurrentRequestType, so it is
			// taken from the packet before parsing starts. It goes back to 0 only after the
			// listener has been told.
			SAXXMLParser lObjXMLParser = new SAXXMLParser();
			lObjXMLParser.getSAXHandler().setListner(DataHandler.this);

			// get the file stream
			InputStream lObjFileStream = FileHandler.GetFileInputStream(pObjTransportPacket.m_cObjResponseFileNamePtr);

			lObjXMLParser.ParseXML(lObjFileStream);

			FileHandler.closeInputStream(lObjFileStream);

			lIsSuccess = true;
			
			// update the last download time to current time
			if (m_cObjDataFeed != null)
				m_cObjDataFeed.setLastUpdateTime(new Date());

			// The update time is stamped before this call because getInitialDataItems reassigns
			// m_cObjDataFeed while it checks each feed. It queues item downloads for the feeds
			// just filed.
			if (TransportMacros.REQUEST_TYPE_GET_DATAFEEDS == m_cCurrentRequestType)
			{
				getInitialDataItems(m_cObjTransportListner);
			}
		}
		else
		{
			// Only an exact 200 is parsed. Any other code leaves the feed untouched and keeps the
			// transport manager's error text as the post result.
			m_cPostResult = m_cObjTransportManager.getRequestError();
		}

		// now delete the response file
		// remove the already downloaded file
		FileHandler.DeleteFileFolder(pObjTransportPacket.m_cObjResponseFileNamePtr);

		/* call the transaction listener (if exists) */
		if (m_cObjTransportListner != null)
			m_cObjTransportListner.TransactionCompleted(m_cCurrentRequestType, lIsSuccess);

		m_cCurrentRequestType = 0;
	}

	@Override
	public void downloadCancelled(TransportPacketCommand pObjTransportPacket)
	{

	}

	// function which creates a transport manager
	private TransportPacketCommand makeRequest(TransactionListner pObjListner, String pObjUrl, String pFileName, int pRequestType, Context pObjContext, String pProgString)
	{
		// assign the transaction listener
		m_cObjTransportListner = pObjListner;

		// allocate the transport packet
		TransportPacketCommand lObjCommand = new TransportPacketCommand();
		// Every call replaces m_cObjTransportListner, so all queued requests report to the
		// listener given last. Both callers pass RESPONSE_RECEIVE_FILE_NAME, and any file left at
		// that path is deleted before the request is queued.
		lObjCommand.m_cObjURLPtr = pObjUrl;
		lObjCommand.m_cObjRequestMethodPtr = TransportPacketCommand.REQUEST_METHOD_GET;
		String lDownloadPath = Macros.WORKING_FOLDER + pFileName;
		lObjCommand.m_cObjResponseFileNamePtr = lDownloadPath;
		// remove the already downloaded file
		FileHandler.DeleteFileFolder(lObjCommand.m_cObjResponseFileNamePtr);
		lObjCommand.m_cRequestType = pRequestType;
		lObjCommand.m_cObjListner = this;
		// check if its a progress display case
		if (pObjContext != null)
		{
			// Without a context, no progress bar is requested.
			lObjCommand.m_cObjProgressDisplayStringPtr = pProgString;
			lObjCommand.m_cIsDisplayProgressBar = true;

			// set the owner of the download
			lObjCommand.m_cObjOwner = pObjContext;

		}

		// The transport manager is created lazily, reused by later requests, and dropped by
		// Dispose.
		System.out.println("TRANSPORT MANAGER : " + m_cObjTransportManager);

		// create the transport manager if not yet available
		if (m_cObjTransportManager == null)
			m_cObjTransportManager = new TransportManager();

		return lObjCommand;

	}

	// Method to check whether the data needs to be refreshed or not internal use only
	private int checkIfInStadiumDatValid(String pObjFeedUUIDPtr)
	{
		// This also leaves the looked-up in-stadium feed in m_cObjDataFeed, and refreshDataFeed
		// reads its URL from there.
		int lRetVal = TransportMacros.NO_REFRESH_REQUIRED;
		m_cObjDataFeed = utilityBean.getMcObjDataFeeds().getDataFeedWithUUID(pObjFeedUUIDPtr, DataFeeds.FEED_TYPE_IN_STADIUM);

		if (m_cObjDataFeed == null)
		{
			lRetVal = TransportMacros.IN_STADIUM_FEED_EXPIRED;
		}
		else if (m_cObjDataFeed.getDataFeedDescriptorHandler().getInStadiumURLPtr() != null)
		{
			// A server version of -1 means none is known, and no refresh is forced. An unreadable
			// local version counts as 0. For example, server 5 against local "3" expires the feed,
			// and server 2 against local "3" does not.
			int lServerVersion = utilityBean.getMcObjDataFeeds().getInStadiumServerDataVersion(pObjFeedUUIDPtr);
			int lDataVersion = 0;
			try
			{
				lDataVersion = Integer.parseInt(m_cObjDataFeed.getDataFeedDescriptorHandler().getDataVersion());
			}
			catch (NumberFormatException e)
			{
				e.printStackTrace();
			}
			if (-1 != lServerVersion)
			{
				if (lServerVersion > lDataVersion)
				{
					lRetVal = TransportMacros.IN_STADIUM_FEED_EXPIRED;
				}
			}
		}
		else
		{
			// A feed without an in-stadium URL falls back to the out-stadium check in
			// checkIfRefreshRequired.
			lRetVal = TransportMacros.IN_STADIUM_FEED_NOT_SUPPORTED;
		}
		return lRetVal;
	}

	// Method to check whether the other data to be fetched as the time expired or not
	private int checkIfOutStadiumDatValid(String pObjFeedUUIDPtr)
	{
		// The feed expires when it is absent, empty or never updated, or when its age in whole
		// seconds reaches its time to live. This also leaves the feed in m_cObjDataFeed for
		// refreshDataFeed.
		int lRetVal = TransportMacros.NO_REFRESH_REQUIRED;

		final long lCurrTime = System.currentTimeMillis();
		m_cObjDataFeed = utilityBean.getMcObjDataFeeds().getDataFeedWithUUID(pObjFeedUUIDPtr, DataFeeds.FEED_TYPE_OUT_STADIUM);

		if (m_cObjDataFeed == null)
		{
			lRetVal = TransportMacros.OUT_STADIUM_FEED_EXPIRED;
		}
		else if (m_cObjDataFeed.getDataCount() == 0)
		{
			lRetVal = TransportMacros.OUT_STADIUM_FEED_EXPIRED;
		}
		else if (m_cObjDataFeed.getLastUpdateTime() == null)
		{
			lRetVal = TransportMacros.OUT_STADIUM_FEED_EXPIRED;
		}
		else
		{
			long lOldTime = m_cObjDataFeed.getLastUpdateTime().getTime();
			// An unparsable time to live, or any other exception in this block, leaves
			// NO_REFRESH_REQUIRED, so the cached feed is kept.
			try
			{
				long lTimeToLive = Long.parseLong(m_cObjDataFeed.getDataFeedDescriptorHandler().getTimeToLive());
				// The time to live is in seconds. A feed updated 90,000 ms ago with a time to live
				// of "60" gives 90 >= 60, so it has expired.
				if (dateDifference(lOldTime, lCurrTime) >= lTimeToLive)
				{
					lRetVal = TransportMacros.OUT_STADIUM_FEED_EXPIRED;
				}
			}
			catch (Exception e)
			{

			}
		}

		return lRetVal;
	}

	/**
	 * Returns whole seconds from the first argument to the second, truncated toward zero; for
	 * example, 1,000 and 3,500 ms give 2. The only caller passes the older time first, so the
	 * result is not negative.
	 */
	private long dateDifference(long pCurrTime, long pScheduleTime)
	{
		Calendar lCalendar1 = Calendar.getInstance();
		Calendar lCalendar2 = Calendar.getInstance();

		lCalendar1.setTimeInMillis(pCurrTime);
		lCalendar2.setTimeInMillis(pScheduleTime);

		// Now use timeInMillis method to know the milliseconds. 
		long milliseconds1 = lCalendar1.getTimeInMillis();
		long milliseconds2 = lCalendar2.getTimeInMillis();

		// Finally get the difference between two dates in seconds
		long lDiffSeconds = (milliseconds2 - milliseconds1) / 1000;

		return lDiffSeconds;
	}

	// Method to check whether the data feed is to be refreshed or not
	public int checkIfRefreshRequired(String pObjFeedUUIDPtr)
	{
		// In stadium, the in-stadium check runs first, and the out-stadium check replaces its
		// result only when the feed has no in-stadium URL. Out of stadium, only the out-stadium
		// check runs.
		int lRetVal = TransportMacros.NO_REFRESH_REQUIRED;
		if (utilityBean.getMcObjDataFeeds().getIsInStadium() == true)
		{
			// Check if the in stadium data feed is valid for a refresh
			lRetVal = checkIfInStadiumDatValid(pObjFeedUUIDPtr);
		}

		if ((utilityBean.getMcObjDataFeeds().getIsInStadium() == false) || (TransportMacros.IN_STADIUM_FEED_NOT_SUPPORTED == lRetVal))
		{
			// Check if the out stadium data feed is valid for a refresh
			lRetVal = checkIfOutStadiumDatValid(pObjFeedUUIDPtr);
		}

		return lRetVal;
	}

	// Get the request type from the UUID
	private int getRequestType(String pObjFeedUUIDPtr)
	{
		// An unknown UUID yields 0, which matches no branch in saxNodeGenHndlr, so the nodes of
		// its response are ignored.
		int lRetVal = 0;

		if (pObjFeedUUIDPtr.compareToIgnoreCase(DataFeed.DATAFEED_UUID_WEATHER) == 0)
		{
			lRetVal = TransportMacros.REQUEST_TYPE_GET_WEATHER_INFO;
		}
		else if (pObjFeedUUIDPtr.compareToIgnoreCase(DataFeed.DATAFEED_UUID_SCHEDULE) == 0)
		{
			lRetVal = TransportMacros.REQUEST_TYPE_GET_SCHEDULE_INFO;
		}
		else if (pObjFeedUUIDPtr.compareToIgnoreCase(DataFeed.DATAFEED_UUID_NEWSFEED) == 0)
		{
			lRetVal = TransportMacros.REQUEST_TYPE_GET_NEWSFEED_INFO;
		}
		else if (pObjFeedUUIDPtr.compareToIgnoreCase(DataFeed.DATAFEED_UUID_FOODNDRINK) == 0)
		{
			lRetVal = TransportMacros.REQUEST_TYPE_GET_FOODNDRINK_INFO;
		}
		else if (pObjFeedUUIDPtr.compareToIgnoreCase(DataFeed.DATAFEED_UUID_ADVERTISEMENT) == 0)
		{
			lRetVal = TransportMacros.REQUEST_TYPE_GET_ADVERTISE_INFO;

		}
		else if (pObjFeedUUIDPtr.compareToIgnoreCase(DataFeed.DATAFEED_UUID_FINDER) == 0)
		{
			lRetVal = TransportMacros.REQUEST_TYPE_GET_FINDER_INFO;

		}
		return lRetVal;
	}

	/**
	 * Method refreshDataFeed Refresh the particular data feed
	 * 
	 * @param pObjListner
	 *            TransactionListner
	 * @param pObjContext
	 *            Context
	 * @param pProgString
	 *            String
	 * @param pObjFeedUUIDPtr
	 *            String
	 * @param pIsDownloadNow
	 *            boolean
	 * @return boolean
	 */
	public boolean refreshDataFeed(TransactionListner pObjListner, Context pObjContext, String pProgString, String pObjFeedUUIDPtr, boolean pIsDownloadNow)
	{
		// Returns true only when a download was queued. It relies on checkIfRefreshRequired
		// leaving the matching feed in m_cObjDataFeed. NO_REFRESH_REQUIRED, or an expired result
		// with no feed, queues nothing.
		boolean lIsDataAdded = false;
		String lObjURL = null;

		SplashScreen.isFooterEnable = false;

		int lRefreshCondition = checkIfRefreshRequired(pObjFeedUUIDPtr);
		if ((TransportMacros.IN_STADIUM_FEED_EXPIRED == lRefreshCondition) && (m_cObjDataFeed != null))
		{
			lObjURL = m_cObjDataFeed.getDataFeedDescriptorHandler().getInStadiumURLPtr();
		}
		else if ((TransportMacros.OUT_STADIUM_FEED_EXPIRED == lRefreshCondition) && (m_cObjDataFeed != null))
		{
			lObjURL = m_cObjDataFeed.getDataFeedDescriptorHandler().getOutStadiumURLPtr();
			System.out.println(m_cObjDataFeed.getDataFeedDescriptorHandler().getOutStadiumURLPtr() + " INNER " + m_cObjDataFeed.getDataFeedDescriptorHandler());
		}

		if (lObjURL != null)
		{
			// append simple HTTP GET args
			lObjURL += "/?appid=1";
			System.out.println(">>>>>>>>>>>>>>>>>>>>>> URL " + lObjURL + " >>>>>>>>>>>>>>>>>>>>>>");

			TransportPacketCommand lObjCommand = makeRequest(pObjListner, lObjURL, TransportMacros.RESPONSE_RECEIVE_FILE_NAME, getRequestType(pObjFeedUUIDPtr), pObjContext, pProgString);
			// The feed goes along as user data so that downloadCompleted parses into this same
			// object.
			lObjCommand.m_cObjUserData = m_cObjDataFeed;

			// add the request to the transport manager
			m_cObjTransportManager.addRequestCommand(lObjCommand);
			lIsDataAdded = true;
		}
		return lIsDataAdded;

	}

	/**
	 * Queues weather, schedule, news, advertisement and finder refreshes in that order, and
	 * returns true if any of them was queued.
	 */
	private boolean getInitialDataItems(TransactionListner pObjListner)
	{
		boolean lIsDataAdded = false;

		// Get all the Weather related
		if (refreshDataFeed(pObjListner, null, null, DataFeed.DATAFEED_UUID_WEATHER, false) == true)
		{
			lIsDataAdded = true;
		}

		// Get all the Schedule related
		if (refreshDataFeed(pObjListner, null, null, DataFeed.DATAFEED_UUID_SCHEDULE, false) == true)
		{
			lIsDataAdded = true;
		}

		// Get all the News Feed items
		if (refreshDataFeed(pObjListner, null, null, DataFeed.DATAFEED_UUID_NEWSFEED, false) == true)
		{
			lIsDataAdded = true;
		}

		// Get all the Advertisements
		if (refreshDataFeed(pObjListner, null, null, DataFeed.DATAFEED_UUID_ADVERTISEMENT, false) == true)
		{
			lIsDataAdded = true;
		}
		
		// Get finder data
		if (refreshDataFeed(pObjListner, null, null, DataFeed.DATAFEED_UUID_FINDER, false) == true)
		{
			lIsDataAdded = true;
		}

		return lIsDataAdded;
	}

	/**
	 * Method getDataFeeds gets the List of Data Feeds from the server
	 * 
	 * @param pObjListner
	 *            TransactionListner
	 * @param pObjURL
	 *            String
	 */
	public void getDataFeeds(TransactionListner pObjListner, String pObjURL)
	{
		// true if atleast one object of data has been added to the transaction manager
		boolean lIsDataAdded = false;
		System.out.println("DATA FEED : " + utilityBean.getMcObjDataFeeds().getDataFeedCount(DataFeeds.FEED_TYPE_IN_STADIUM));
		System.out.println("DATA FEED : " + utilityBean.getMcObjDataFeeds().getDataFeedCount(DataFeeds.FEED_TYPE_OUT_STADIUM));
		// Feeds are refreshed directly only when both the in-stadium and the out-stadium feed
		// lists are already known. Otherwise the feed list is fetched first, and its completion in
		// downloadCompleted queues the item refreshes.
		if ((utilityBean.getMcObjDataFeeds().getDataFeedCount(DataFeeds.FEED_TYPE_IN_STADIUM) != 0) && (utilityBean.getMcObjDataFeeds().getDataFeedCount(DataFeeds.FEED_TYPE_OUT_STADIUM) != 0))
		{
			lIsDataAdded = getInitialDataItems(pObjListner);
		}
		else
		{
			TransportPacketCommand lObjCommand = makeRequest(pObjListner, pObjURL, TransportMacros.RESPONSE_RECEIVE_FILE_NAME, TransportMacros.REQUEST_TYPE_GET_DATAFEEDS, null, null);
			m_cObjTransportManager.addRequestCommand(lObjCommand);
			lIsDataAdded = true;
		}

		// Nothing was queued, so no completion callback will follow. The listener is told at once,
		// with request type 0 and success.
		if (lIsDataAdded == false)
		{
			// invoke the transaction completed immediately and exit
			pObjListner.TransactionCompleted(0, true);
		}

	}
} // class DataHandler
