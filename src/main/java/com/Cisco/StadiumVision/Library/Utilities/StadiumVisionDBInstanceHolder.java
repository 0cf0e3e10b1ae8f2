package com.Cisco.StadiumVision.Library.Utilities;

import android.content.Context;

import com.Cisco.StadiumVision.Database.SvmDatabase;

/*******************************************************
 * @Class Name: StadiumVisionDBInstanceHolder
 * @Details   : Creates a Single instance of SVMDatabase and provides to all other SVM Database classes  
 * 
 *******************************************************/
public class StadiumVisionDBInstanceHolder
{
    public static SvmDatabase m_cDBInstance;

    /*
     * 
     * creates a Single instance of SVMDatabase(Singleton design) and provides to all other SVM Database classes 
     * @parms
     *pContext : application context
     *
     * @Return
     *the SvmDatabase object; throws an Error if the database can not be created
    */
    public static SvmDatabase getDBInstance(Context pContext)
    {
        // There is no locking: first calls made at the same time from different threads may each
        // create an instance.
        if (m_cDBInstance == null)
        {
            // The instance is stored before createDataBase runs, so after a failure later calls
            // return it without trying again.
            m_cDBInstance = new SvmDatabase(pContext);
            try
            {
                m_cDBInstance.createDataBase();
            }
            catch(Exception lEr)
            {
                throw new Error("Unable to create database");
            }
        }
        return m_cDBInstance;

    }

}
