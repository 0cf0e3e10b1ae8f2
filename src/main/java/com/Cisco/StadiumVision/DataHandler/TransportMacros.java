/*
 * Constants that tie the feed documents to the code reading them: the node and attribute names
 * looked up in each XML response, the integer refresh conditions and request types passed between
 * the DataHandler and the screens, and the response file name. Request types and refresh
 * conditions are plain ints from overlapping ranges, so the value alone does not tell which kind a
 * number is; the call it travels through decides that.
 */
package com.Cisco.StadiumVision.DataHandler;

/**
 * Names of the feed documents' nodes and attributes, the refresh conditions and the request types
 * that the DataHandler and the screens share. Node and attribute names are matched
 * case-insensitively.
 */
public final class TransportMacros
{
	// file the transport writes each response to, in the working folder
	public static final String RESPONSE_RECEIVE_FILE_NAME = "response.xml";

	// refresh conditions; NO_REFRESH_REQUIRED is also the request type reported for a failure
	public static final int NO_REFRESH_REQUIRED = 0;
	/**
	 * These reuse 1 to 3, the values of the first three request types, so the two sets can only be
	 * told apart by where they are used.
	 */
	public static final int IN_STADIUM_FEED_EXPIRED = 1;
	public static final int IN_STADIUM_FEED_NOT_SUPPORTED = 2;
	public static final int OUT_STADIUM_FEED_EXPIRED = 3;

	// request types, apart from the screens' own handler codes (10, 11, 12, 100, 101)
	public static final int REQUEST_TYPE_GET_DATAFEEDS = 1;
	/**
	 * Request types start at 1 and stay below the screens' own codes of 10 and up, so none
	 * collides with those codes or with the 0 that TransactionListner reports for a failure.
	 */
	public static final int REQUEST_TYPE_GET_WEATHER_INFO = 2;
	public static final int REQUEST_TYPE_GET_SCHEDULE_INFO = 3;
	public static final int REQUEST_TYPE_GET_NEWSFEED_INFO = 4;
	public static final int REQUEST_TYPE_GET_FOODNDRINK_INFO = 5;
	public static final int REQUEST_TYPE_GET_ADVERTISE_INFO = 6;
	public static final int REQUEST_TYPE_GET_FINDER_INFO = 7;

	// value of a DataFeed's type attribute for a feed served out of the stadium; any other value
	// files the feed in-stadium
	public static final int DATA_FEED_TYPE_OUT_STADIUM = 2;

	// nodes
	public static final String DATA_FEED_NODE_NAME = "DataFeed";
	public static final String ACCESS_DESCRIPTOR_NODE_NAME = "AccessDescriptor";
	public static final String WEATHER_DATA_FEED_NODE_NAME = "WeatherDataFeed";
	public static final String DATA_ITEM_NODE_NAME = "DataItem";
	/**
	 * WeatherInfo and ScheduleInfo are element names despite the ATTRIBUTE suffix:
	 * AppTestCase.schedule writes ScheduleInfo as the child element of each DataItem.
	 */
	public static final String WEATHER_INFO_ATTRIBUTE_NAME = "WeatherInfo";
	public static final String SCHEDULE_INFO_ATTRIBUTE_NAME = "ScheduleInfo";
	public static final String FOOD_N_DRINK_ITEM_LIST = "FoodnDrinkList";
	public static final String FOOD_N_DRINK_SHOP = "Shop";
	public static final String MENU_ITEM = "MenuItem";
	public static final String FOOD_N_DRINK_LOCATION_ITEM = "LocationItem";
	public static final String LOCATION_ITEM = "Location";

	// attributes of data feeds, data items and access descriptors
	public static final String DATA_ITEM_NAME_ATTRIBUTE_NAME = "name";
	public static final String DATA_ITEM_TITLE_ATTRIBUTE_NAME = "title";
	public static final String DATA_ITEM_SUBTITLE_ATTRIBUTE_NAME = "subTitle";
	public static final String DATA_ITEM_ICON_ATTRIBUTE_NAME = "icon";
	public static final String DATA_ITEM_ISENABLED_ATTRIBUTE_NAME = "isEnabled";
	/**
	 * Feed attributes are camel case, while Macros stores the matching values under snake-case
	 * columns, such as serviceUUID and service_uuid or globalURL and global_url.
	 */
	public static final String DATA_FEED_UUID_ATTRIBUTE_NAME = "uuid";
	public static final String TYPE_ATTRIBUTE_NAME = "type";
	public static final String VERSION_ATTRIBUTE_NAME = "version";
	public static final String SERVICE_UUID_ATTRIBUTE_NAME = "serviceUUID";
	public static final String TIME_TO_LIVE_ATTRIBUTE_NAME = "timeToLive";
	public static final String GLOBAL_URL_ATTRIBUTE_NAME = "globalURL";
	public static final String LOCAL_URL_ATTRIBUTE_NAME = "localURL";
	public static final String MULTICAST_URL_ATTRIBUTE_NAME = "multicastURL";
	public static final String COPY_RIGHT_ATTRIBUTE_NAME = "copyright";
	public static final String NUM_FORECAST_DAYS_ATTRIBUTE_NAME = "numForecastDays";
	/**
	 * date is also the start of a schedule event, paired with endDate; AppTestCase.schedule writes
	 * both as ISO timestamps ending in Z.
	 */
	public static final String DATE_ATTRIBUTE_NAME = "date";
	public static final String DAY_ATTRIBUTE_NAME = "day";

	// weather
	public static final String WEATHER_HIGH_TEMP_FER_ATTRIBUTE_NAME = "highF";
	public static final String WEATHER_LOW_TEMP_FER_ATTRIBUTE_NAME = "lowF";
	public static final String WEATHER_HIGH_TEMP_CEL_ATTRIBUTE_NAME = "highC";
	public static final String WEATHER_LOW_TEMP_CEL_ATTRIBUTE_NAME = "lowC";
	public static final String WEATHER_CONDITION_ATTRIBUTE_NAME = "conditionCode";
	public static final String WEATHER_CONDITION_STRING_ATTRIBUTE_NAME = "condition";
	public static final String WEATHER_SPEED_KMPH_ATTRIBUTE_NAME = "windKPH";
	public static final String WEATHER_SPEED_MPH_ATTRIBUTE_NAME = "windMPH";
	public static final String WEATHER_DIRECTION_ATTRIBUTE_NAME = "windDirection";
	public static final String WEATHER_SUNSET_TIME_ATTRIBUTE_NAME = "sunset";
	public static final String WEATHER_PERC_PRECIP_ATTRIBUTE_NAME = "precipitation";
	public static final String WEATHER_COPYRIGHT_ATTRIBUTE_NAME = "copyright";

	// schedule
	public static final String SCHEDULE_TEAM_ONE_IMAGE_ATTRIBUTE_NAME = "homeTeamImage";
	/**
	 * TEAM_ONE is the home team and TEAM_TWO the away team; CalendarScreenTest expects an event to
	 * be listed as home vs away, as in Navy vs Notre Dame.
	 */
	public static final String SCHEDULE_TEAM_ONE_NAME_ATTRIBUTE_NAME = "homeTeamName";
	public static final String SCHEDULE_TEAM_TWO_IMAGE_ATTRIBUTE_NAME = "awayTeamImage";
	public static final String SCHEDULE_TEAM_TWO_NAME_ATTRIBUTE_NAME = "awayTeamName";
	/**
	 * calendarImage names the background of a day cell with one event: AppTestCase.schedule sets
	 * football_sch.png and CalendarScreenTest expects R.drawable.football_sch.
	 */
	public static final String SCHEDULE_CALENDAR_IMAGE_ATTRIBUTE_NAME = "calendarImage";
	public static final String SCHEDULE_WEATHER_IMAGE_ATTRIBUTE_NAME = "weatherImage";
	public static final String SCHEDULE_EVENT_IMAGE_ATTRIBUTE_NAME = "eventImage";
	public static final String SCHEDULE_END_TIME_ATTRIBUTE_NAME = "endDate";
	public static final String SCHEDULE_EVENT_TYPE_ATTRIBUTE_NAME = "eventType";

	// map points
	public static final String X_COORDINATE_ITEM = "x";
	public static final String Y_COORDINATE_ITEM = "y";
}
