/*
 * Six process-wide static Cursor slots, each null at start; nothing in this class opens, fills,
 * moves or closes them.
 */
package com.Cisco.StadiumVision.Database;

import android.database.Cursor;

public class DBCursorMacros {
    public static Cursor Cursor_Access_Descriptor=null;
    public static Cursor Cursor_Data_Feeds=null;
    public static Cursor Cursor_DataFeed_Details=null;
    public static Cursor Cursor_Menu_Concession=null;
    public static Cursor Cursor_News=null;
    public static Cursor Cursor_Schedule=null;
}
