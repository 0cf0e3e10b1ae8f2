/*
 * Shared names for the data layer: the folder where each download lands, and the SQLite cache's
 * database file with its six tables and their columns, which CacheDatabaseTest checks against the
 * database that SvmDatabase creates.
 */
package com.Cisco.StadiumVision.DataStructures;

/**
 * Names shared by the data layer: the working folder for downloads and the cache database with
 * its tables and columns.
 */
public final class Macros
{
	// folder that holds downloaded responses; the home screen sets it, ending in "/"
	public static String WORKING_FOLDER = "";

	// cache database
	public static final String DATABASE_NAME = "SvmDatabase.db";

	// tables
	public static final String TABLE_NAME_ACCESS_DESCRIPTOR = "access_descriptor";
	/**
	 * All six tables must exist once the database opens;
	 * CacheDatabaseTest.oneInstanceWithItsSixTables lists exactly these constants.
	 */
	public static final String TABLE_NAME_DATAFEED = "datafeed";
	public static final String TABLE_NAME_DATAFEED_DETAILS = "datafeed_details";
	public static final String TABLE_NAME_MENU_CONCESSION = "menu_concession";
	/**
	 * Every column of the news table is NOT NULL, so an insert with any null value fails and
	 * returns -1.
	 */
	public static final String TABLE_NAME_NEWS = "news";
	public static final String TABLE_NAME_SCHEDULE = "schedule";

	// columns
	public static final String COLUMN_NAME_CNAME = "cname";
	/**
	 * Columns use snake case where the feed attributes of TransportMacros use camel case, for
	 * example service_uuid for serviceUUID and global_url for globalURL.
	 */
	public static final String COLUMN_NAME_SERVICE_UUID = "service_uuid";
	public static final String COLUMN_NAME_DATA_VERSION = "data_version";
	public static final String COLUMN_NAME_TTL = "ttl";
	public static final String COLUMN_NAME_GLOBAL_URL = "global_url";
	public static final String COLUMN_NAME_LOCAL_URL = "local_url";
	public static final String COLUMN_NAME_MULTICAST_URL = "multicast_url";
	public static final String COLUMN_NAME_DATAFEED_ID = "datafeed_id";
	public static final String COLUMN_NAME_UUID = "uuid";
	public static final String COLUMN_NAME_TITLE = "title";
	public static final String COLUMN_NAME_SUBTITLE = "subtitle";
	public static final String COLUMN_NAME_ICON = "icon";
	public static final String COLUMN_NAME_ENABLED = "enabled";
	public static final String COLUMN_NAME_TYPE = "type";
	public static final String COLUMN_NAME_VARIABLE_NAME = "variable_name";
	public static final String COLUMN_NAME_PARENT_ID = "parent_id";
	public static final String COLUMN_NAME_CONTENT = "content";
	public static final String COLUMN_NAME_SCHEDULE_NAME = "schedule_name";
	public static final String COLUMN_NAME_SCHEDULE_DESCRIPTION = "schedule_description";
	public static final String COLUMN_NAME_SCHEDULE_DATE = "schedule_date";
	public static final String COLUMN_NAME_TEAM_A = "team_a";
	public static final String COLUMN_NAME_TEAM_B = "team_b";
	public static final String COLUMN_NAME_STADIUM = "stadium";
	public static final String COLUMN_NAME_CREATED_DATE = "created_date";
	public static final String COLUMN_NAME_TEAM_A_ICON = "team_a_icon";
	public static final String COLUMN_NAME_TEAM_B_ICON = "team_b_icon";
	public static final String COLUMN_NAME_SCHEDULE_ICON = "schedule_icon";
	public static final String COLUMN_NAME_EVENT_ICON = "event_icon";
	public static final String COLUMN_NAME_EVENT_TYPE = "event_type";
}
