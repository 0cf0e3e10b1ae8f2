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
    public static synchronized SvmDatabase getDBInstance(Context pContext)
    {
        // Synchronized, so first calls from different threads share one instance.
        if (m_cDBInstance == null)
        {
            // The instance is stored only once createDataBase has run, so after a failure a later
            // call tries again.
            SvmDatabase lDBInstance = new SvmDatabase(pContext);
            try
            {
                lDBInstance.createDataBase();
                m_cDBInstance = lDBInstance;
            }
            catch(Exception lEr)
            {
                throw new Error("Unable to create database");
            }
        }
        return m_cDBInstance;

    }

}
