/*
 * Keeps a local SQLite database at schema version 1 with six tables, which are created on first
 * open and dropped and rebuilt when the version changes. createDataBase must run before any insert
 * or query method, because they all use m_cSQLiteDatabase, which stays null until createDataBase
 * or onCreate sets it. Each insert method copies its positional arguments into ContentValues and
 * returns SQLiteDatabase.insert's row id, or -1 when a NOT NULL column gets null. The read and
 * delete methods go through rawQuery and print to standard output. After close, the insert methods
 * throw NullPointerException and the query methods catch it and return null, until createDataBase
 * runs again.
 */
package com.Cisco.StadiumVision.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.Cisco.StadiumVision.DataStructures.Macros;

/**
 * Creates and Manages the database. 
 * 
 */
public class SvmDatabase extends SQLiteOpenHelper
{


    private static final String TAG = "SvmDatabase.db";

    public Context m_cContext = null;

    /**
     * Handle used by every insert and query method; set by createDataBase or onCreate, and reset
     * to null by close.
     */
    public SQLiteDatabase m_cSQLiteDatabase = null;


    /**
     * Database constructor.
     * @param context
     */
    public SvmDatabase(Context context)
    {
        // Version 1 with the default cursor factory; raising this number makes onUpgrade run on an
        // existing file, which wipes all data.
        super(context, Macros.DATABASE_NAME, null, 1);
        this.m_cContext = context;
    }

    public void createDataBase() throws SQLException {
        // getWritableDatabase opens the file, or creates it and calls onCreate first; onCreate
        // then receives this same handle, so the field ends up equal either way. Throws if the
        // database cannot be opened.
        m_cSQLiteDatabase = SvmDatabase.this.getWritableDatabase();
    }
    /**
     * Creates the database. Should be called only once.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Stored here as well because onCreate runs inside getWritableDatabase, before that call
        // has returned.
        m_cSQLiteDatabase = db;


        {

            // IF NOT EXISTS keeps this harmless if a table is still present when onCreate runs.
            // SQLite does not enforce the VARCHAR lengths, and int(10) gets INTEGER affinity.
            // Name, service uuid, data version, TTL and datafeed id are NOT NULL, so a null in any
            // of them makes the insert return -1.
            final String TABLE_CREATE_ACCESS_DESCRIPTOR = "CREATE TABLE IF NOT EXISTS " +
                    Macros.TABLE_NAME_ACCESS_DESCRIPTOR + "(" +
                    "id integer primary key autoincrement," +
                    Macros.COLUMN_NAME_CNAME + " VARCHAR(255) NOT NULL," +
                    Macros.COLUMN_NAME_SERVICE_UUID+" VARCHAR(255) NOT NULL,"+
                    Macros.COLUMN_NAME_DATA_VERSION+" int(10) NOT NULL,"+
                    Macros.COLUMN_NAME_TTL+" int(10) NOT NULL,"+
                    Macros.COLUMN_NAME_GLOBAL_URL+" VARCHAR(255) DEFAULT NULL,"+
                    Macros.COLUMN_NAME_LOCAL_URL+" VARCHAR(255) DEFAULT  NULL," +
                    Macros.COLUMN_NAME_MULTICAST_URL+" VARCHAR(255) DEFAULT  NULL, " +
                    Macros.COLUMN_NAME_DATAFEED_ID+" VARCHAR(255) NOT NULL" +
                    ");";

            db.execSQL(TABLE_CREATE_ACCESS_DESCRIPTOR);
        }

        {

            // The '1' defaults on enabled and type apply only when the column is left out of an
            // insert; insertDetailDataFeed always supplies both.
            final String TABLE_CREATE_DATAFEED =  "CREATE TABLE IF NOT EXISTS " +
                    Macros.TABLE_NAME_DATAFEED + "(" +
                    "id integer primary key autoincrement," +
                    Macros.COLUMN_NAME_CNAME + " VARCHAR(255) NOT NULL," +
                    Macros.COLUMN_NAME_UUID+" VARCHAR(255) NOT NULL,"+
                    Macros.COLUMN_NAME_TITLE+" VARCHAR(255) NOT NULL,"+
                    Macros.COLUMN_NAME_ICON+" VARCHAR(255) NOT NULL,"+
                    Macros.COLUMN_NAME_ENABLED+" TINYINT(3) NOT NULL DEFAULT '1',"+
                    Macros.COLUMN_NAME_TYPE+" TINYINT(3) NOT NULL DEFAULT '1',"+
                    Macros.COLUMN_NAME_SUBTITLE+" VARCHAR(255) DEFAULT NULL"+
                    ");";

            db.execSQL(TABLE_CREATE_DATAFEED);
        }

        {

            // The same TYPE column name is text here but TINYINT in the datafeed table, so values
            // read back under that name differ in type between the two tables.
            final String  TABLE_CREATE_DATAFEED_DETAILS = "CREATE TABLE IF NOT EXISTS " +
                    Macros.TABLE_NAME_DATAFEED_DETAILS + "(" +
                    "id integer primary key autoincrement," +
                    Macros.COLUMN_NAME_VARIABLE_NAME+" VARCHAR(255) NOT NULL,"+
                    Macros.COLUMN_NAME_TYPE+" VARCHAR(50) NOT NULL, "+
                    Macros.COLUMN_NAME_DATAFEED_ID +" VARCHAR(255) NOT NULL"+
                    ");";


            db.execSQL(TABLE_CREATE_DATAFEED_DETAILS);
        }

        {

            // Every data column here accepts NULL, so inserts into this table do not fail on
            // missing values.
            final String  TABLE_CREATE_MENU_CONCESSION= "CREATE TABLE IF NOT EXISTS " +
                    Macros.TABLE_NAME_MENU_CONCESSION + "(" +
                    "id integer primary key autoincrement," +
                    Macros.COLUMN_NAME_CNAME+" VARCHAR(255) DEFAULT NULL,"+
                    Macros.COLUMN_NAME_TITLE+" VARCHAR(255) DEFAULT NULL,"+
                    Macros.COLUMN_NAME_SUBTITLE+" VARCHAR(255) DEFAULT NULL,"+
                    Macros.COLUMN_NAME_ICON+" VARCHAR(255) DEFAULT NULL,"+
                    Macros.COLUMN_NAME_ENABLED+" TINYINT(1) DEFAULT NULL,"+
                    Macros.COLUMN_NAME_TYPE+" VARCHAR(10) DEFAULT NULL, "+
                    Macros.COLUMN_NAME_PARENT_ID+" bigint(5) DEFAULT NULL"+
                    ");";


            db.execSQL(TABLE_CREATE_MENU_CONCESSION);
        }

        {

            // Every column but id is NOT NULL; the 4000 length is not enforced by SQLite, so
            // longer content is stored whole.
            final String  TABLE_CREATE_NEWS = "CREATE TABLE IF NOT EXISTS " +
                    Macros.TABLE_NAME_NEWS + "(" +
                    "id integer primary key autoincrement," +
                    Macros.COLUMN_NAME_CNAME+" VARCHAR(100)  NOT NULL,"+
                    Macros.COLUMN_NAME_TITLE+" VARCHAR(255) NOT NULL,"+
                    Macros.COLUMN_NAME_SUBTITLE+" VARCHAR(100) NOT NULL," +
                    Macros.COLUMN_NAME_ICON+" VARCHAR(255)  NOT NULL,"+
                    Macros.COLUMN_NAME_ENABLED+" TINYINT(3) NOT NULL," +
                    Macros.COLUMN_NAME_CONTENT+" VARCHAR(4000) NOT NULL"+
                    ");";


            db.execSQL(TABLE_CREATE_NEWS);
        }

        {
            // DATETIME columns get NUMERIC affinity in SQLite, so date strings that are not
            // numbers are kept as text. Description, stadium, schedule icon and event icon are the
            // only nullable columns.
            final String TABLE_CREATE_SCHEDULE = "CREATE TABLE IF NOT EXISTS " +
                    Macros.TABLE_NAME_SCHEDULE + "(" +
                    "id integer primary key autoincrement," +
                    Macros.COLUMN_NAME_SCHEDULE_NAME+" VARCHAR(255) NOT NULL,"+
                    Macros.COLUMN_NAME_SCHEDULE_DESCRIPTION+" VARCHAR(255) DEFAULT NULL,"+
                    Macros.COLUMN_NAME_SCHEDULE_DATE+" DATETIME NOT NULL DEFAULT DATETIME,"+
                    Macros.COLUMN_NAME_TEAM_A+" VARCHAR(255) NOT NULL,"+
                    Macros.COLUMN_NAME_TEAM_B+" VARCHAR(255) NOT NULL,"+
                    Macros.COLUMN_NAME_STADIUM+" VARCHAR(255) DEFAULT NULL," +
                    Macros.COLUMN_NAME_CREATED_DATE+" DATETIME NOT NULL DEFAULT '0000-00-00 00:00:00',"+
                    Macros.COLUMN_NAME_TEAM_A_ICON+" VARCHAR(255) NOT NULL,"+
                    Macros.COLUMN_NAME_TEAM_B_ICON+" VARCHAR(255) NOT NULL," +
                    Macros.COLUMN_NAME_SCHEDULE_ICON+" VARCHAR(255) DEFAULT NULL,"+
                    Macros.COLUMN_NAME_EVENT_ICON+" VARCHAR(255) DEFAULT NULL,"+
                    Macros.COLUMN_NAME_EVENT_TYPE+" VARCHAR(5) NOT NULL DEFAULT '1'"+");";
            db.execSQL(TABLE_CREATE_SCHEDULE);
        }

    }


    /**
     * Updates the database. Should be done by dropping all existing tables and recreating new ones.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                + newVersion + ", which will destroy all old data");

        // No foreign keys are declared, so the drop order does not matter; IF EXISTS lets the
        // upgrade run even if a table is already gone.
        db.execSQL("DROP TABLE IF EXISTS " + Macros.TABLE_NAME_ACCESS_DESCRIPTOR);
        db.execSQL("DROP TABLE IF EXISTS " + Macros.TABLE_NAME_DATAFEED);
        db.execSQL("DROP TABLE IF EXISTS " + Macros.TABLE_NAME_DATAFEED_DETAILS);
        db.execSQL("DROP TABLE IF EXISTS " + Macros.TABLE_NAME_MENU_CONCESSION );
        db.execSQL("DROP TABLE IF EXISTS " + Macros.TABLE_NAME_NEWS);
        db.execSQL("DROP TABLE IF EXISTS " + Macros.TABLE_NAME_SCHEDULE);
        // Rebuilds the empty schema and also points m_cSQLiteDatabase at this handle.
        onCreate(db);
    }


    @Override
    public synchronized void close() {

        // The isOpen check avoids closing a handle twice when close is called repeatedly; the
        // stored handle is closed before the helper releases its own.
        if (m_cSQLiteDatabase != null && m_cSQLiteDatabase.isOpen()){
            m_cSQLiteDatabase.close();
        }

        super.close();

        // Clearing the field makes later inserts fail fast with NullPointerException instead of
        // using a closed handle.
        m_cSQLiteDatabase = null;
        m_cContext = null;

    }


    // ---insert a Access Descriptor record into the database---
    public long insertDetailAccessDescriptor(String column1,
                                             String column2, String column3,int  col_number, String col_4, String col_5, String col_6, String  column)
    {
        // column3 is text going into an INTEGER-affinity column, so "3" is stored as 3, while
        // non-numeric text stays as text. The three URLs may be null; any other null makes the
        // insert return -1.
        ContentValues initialValues = new ContentValues();
        initialValues.put(Macros.COLUMN_NAME_CNAME, column1);
        initialValues.put(Macros.COLUMN_NAME_SERVICE_UUID, column2);
        initialValues.put(Macros.COLUMN_NAME_DATA_VERSION, column3);
        initialValues.put(Macros.COLUMN_NAME_TTL, col_number);
        initialValues.put(Macros.COLUMN_NAME_GLOBAL_URL, col_4);
        initialValues.put(Macros.COLUMN_NAME_LOCAL_URL, col_5);
        initialValues.put(Macros.COLUMN_NAME_MULTICAST_URL, col_6);
        initialValues.put(Macros.COLUMN_NAME_DATAFEED_ID, column);
        return m_cSQLiteDatabase.insert( Macros.TABLE_NAME_ACCESS_DESCRIPTOR, null,
                initialValues);
    }


    // ---insert a Data Feed record into the database---
    public long insertDetailDataFeed(String column1,
                                             String column2, String column3,String  col_number, int col_4, int col_5, String col_6)
    {
        // col_number fills the icon column, col_4 enabled and col_5 type; both ints are always
        // written, so the table defaults never apply. Only the subtitle may be null.
        ContentValues initialValues = new ContentValues();
        initialValues.put(Macros.COLUMN_NAME_CNAME, column1);
        initialValues.put(Macros.COLUMN_NAME_UUID, column2);
        initialValues.put(Macros.COLUMN_NAME_TITLE, column3);
        initialValues.put(Macros.COLUMN_NAME_ICON, col_number);
        initialValues.put(Macros.COLUMN_NAME_ENABLED, col_4);
        initialValues.put(Macros.COLUMN_NAME_TYPE, col_5);
        initialValues.put(Macros.COLUMN_NAME_SUBTITLE, col_6);
        return m_cSQLiteDatabase.insert( Macros.TABLE_NAME_DATAFEED, null,
                initialValues);
    }

    // ---insert a column into the database---
    public long insertDetailDataFeedDetails(String column1,
                                            String column2,  String col)
    {
        // All three values feed NOT NULL columns; a null in any of them gives -1.
        ContentValues initialValues = new ContentValues();
        initialValues.put(Macros.COLUMN_NAME_VARIABLE_NAME, column1);
        initialValues.put(Macros.COLUMN_NAME_TYPE, column2);
        initialValues.put(Macros.COLUMN_NAME_DATAFEED_ID, col);
        return m_cSQLiteDatabase.insert( Macros.TABLE_NAME_DATAFEED_DETAILS, null,
                initialValues);
    }

    // ---insert a column into the database---
    public long insertDetailMenu_Concession(String column1,
                                            String column2, String column3,String  col_number, int col_4, int col_5, int column)
    {
        // col_5 is an int going into a text column, so 2 is stored as '2' and reads back as a
        // string. The ints can never be null, and the strings may be.
        ContentValues initialValues = new ContentValues();
        initialValues.put(Macros.COLUMN_NAME_CNAME, column1);
        initialValues.put(Macros.COLUMN_NAME_TITLE, column2);
        initialValues.put(Macros.COLUMN_NAME_SUBTITLE, column3);
        initialValues.put(Macros.COLUMN_NAME_ICON, col_number);
        initialValues.put(Macros.COLUMN_NAME_ENABLED, col_4);
        initialValues.put(Macros.COLUMN_NAME_TYPE, col_5);
        initialValues.put(Macros.COLUMN_NAME_PARENT_ID, column);
        return m_cSQLiteDatabase.insert( Macros.TABLE_NAME_MENU_CONCESSION, null,
                initialValues);
    }

    // ---insert a column into the database---
    public long insertDetailNews(String column1,
                                            String column2, String column3,String  col_number, int col_4, String col_5 )
    {
        // Every column is NOT NULL, so a null title, subtitle, icon, name or content makes the
        // insert return -1.
        ContentValues initialValues = new ContentValues();
        initialValues.put(Macros.COLUMN_NAME_CNAME, column1);
        initialValues.put(Macros.COLUMN_NAME_TITLE, column2);
        initialValues.put(Macros.COLUMN_NAME_SUBTITLE, column3);
        initialValues.put(Macros.COLUMN_NAME_ICON, col_number);
        initialValues.put(Macros.COLUMN_NAME_ENABLED, col_4);
        initialValues.put(Macros.COLUMN_NAME_CONTENT, col_5);
        return m_cSQLiteDatabase.insert( Macros.TABLE_NAME_NEWS, null,
                initialValues);
    }

    public long insertDetailSchedule(String  schedule_name,
                                 String schedule_describ,
                                 String  schedule_date,
                                 String teamA,
                                 String   teamB,
                                 String  stadium,
                                 String  created_date,
                                 String   icon_TeamA,
                                 String  icon_TeamB,
                                 String  icon_schedule,
                                 String  icon_event,
                                 String   type_event)
    {

        // Every column is written explicitly, so a null created_date or event type stores NULL
        // instead of the default and breaks NOT NULL, making the insert return -1.
        ContentValues initialValues = new ContentValues();
        initialValues.put(Macros.COLUMN_NAME_SCHEDULE_NAME, schedule_name);
        initialValues.put(Macros.COLUMN_NAME_SCHEDULE_DESCRIPTION, schedule_describ);
        initialValues.put(Macros.COLUMN_NAME_SCHEDULE_DATE,  schedule_date);
        initialValues.put(Macros.COLUMN_NAME_TEAM_A, teamA);
        initialValues.put(Macros.COLUMN_NAME_TEAM_B, teamB);
        initialValues.put(Macros.COLUMN_NAME_STADIUM, stadium);
        initialValues.put(Macros.COLUMN_NAME_CREATED_DATE, created_date);
        initialValues.put(Macros.COLUMN_NAME_TEAM_A_ICON, icon_TeamA);
        initialValues.put(Macros.COLUMN_NAME_TEAM_B_ICON, icon_TeamB);
        initialValues.put(Macros.COLUMN_NAME_SCHEDULE_ICON, icon_schedule);
        initialValues.put(Macros.COLUMN_NAME_EVENT_ICON, icon_event);
        initialValues.put(Macros.COLUMN_NAME_EVENT_TYPE,type_event);
        return m_cSQLiteDatabase.insert( Macros.TABLE_NAME_SCHEDULE, null,
                initialValues);
    }
public Cursor getDetailDataFeedDetails()
{
    // Whatever the cursor holds when an exception is caught is returned, so callers may get null
    // or a cursor that was partly used.
    Cursor  lCursor = null;
    try

    {

        String lselect = "Select * From " + Macros.TABLE_NAME_DATAFEED_DETAILS;
        // SELECT * returns columns in table order (id, variable name, type, datafeed id), so index
        // 1 below is the variable name.
        lCursor = m_cSQLiteDatabase.rawQuery(lselect,null);

        System.out.println("Total No of Row is " + lCursor.getCount());

        // This loop leaves the cursor after the last row, so a caller must call moveToFirst before
        // reading. The cursor is not closed here; whoever receives it owns it.
        while(lCursor.moveToNext())
        {
            System.out.println("column value is " + lCursor.getString(1));
        }
        return lCursor;
    } catch (Exception e) {

        System.out.println("Exception Quick " + e);
    }
    return lCursor;
}

    public Cursor deleteDetailDataFeedDetails() {
        Cursor  lCursor = null;
        try {

            String lselect = "Delete From " + Macros.TABLE_NAME_DATAFEED_DETAILS;
            // DELETE returns no rows, so the count printed below is 0 even when, for example, five
            // rows were removed.
            lCursor = m_cSQLiteDatabase.rawQuery(lselect,null);

            // getCount() steps the cursor, which runs the delete
            System.out.println("Total No of Row is " + lCursor.getCount());


            // The returned cursor holds no rows and serves only as a handle for the caller to
            // close.
            return lCursor;
        } catch (Exception e) {

            System.out.println("Exception Quick " + e);
        }
        return lCursor;

    }

    public Cursor deleteDetailFromAll() {
        return null;
    }

    /**
     * Runs the same row DELETE as deleteDetailDataFeedDetails; the table itself remains, with its
     * autoincrement counter.
     */
    public Cursor dropDetailDataFeedDetails() {
        Cursor  lCursor = null;
        try {

            String lselect = "Delete From " + Macros.TABLE_NAME_DATAFEED_DETAILS;
            // As above, the statement runs only once getCount steps the cursor.
            lCursor = m_cSQLiteDatabase.rawQuery(lselect,null);

            System.out.println("Total No of Row is " + lCursor.getCount());

            return lCursor;
        } catch (Exception e) {

            System.out.println("Exception Quick " + e);
        }
        // Reached only after a caught exception; the value is null if rawQuery itself failed.
        return lCursor;
    }

}
