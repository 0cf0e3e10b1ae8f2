package com.Cisco.StadiumVision.Library.Utilities;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/*******************************************************
 * @Class Name: FileHandler
 * @Details   : This Class provides the required methods to create/manipulate a file/directory/folder
 * 
 *******************************************************/

final public class FileHandler
{
    /*****************************************************************
     * @Name    : CreateFolder
     * 
     * @Details : Create Folder
     *            
     * @param   : pPathPtr : path to create folder
     *                 
     * @return  : true on success, false for other error.
     *****************************************************************/
    public static boolean CreateFolder(String pPathPtr)
    {
        boolean lRetVal = false;
        File fc = null;
        try
        {
            if (pPathPtr != null)
            {
                fc = new File(pPathPtr);
                // mkdirs also creates missing parents. It returns false when the folder already
                // exists, so false does not always mean an error.
                lRetVal = fc.mkdirs();
            }
        }
        catch(Exception e)
        {
        }

        // False for a null path and for any exception, such as a SecurityException.
        return lRetVal;
    }

    /*****************************************************************
     * @Name    : GetFileSize
     * 
     * @Details : get the size of the file
     *            
     * @param   : pFilePath  : path of file to get the length.
     *                 
     * @return  : file length
     *****************************************************************/
    public static long GetFileSize(String pFilePath)
    {
        long lSize = 0;
        File fc = null;
        try
        {
            if (pFilePath != null)
            {
                fc = new File(pFilePath);
                if (fc.exists())
                {
                    lSize = fc.length();
                }
            }
        }
        catch(Exception e)
        {
        }

        // 0 for a null path, a missing file or any exception, so 0 cannot be told apart from an
        // empty file.
        return lSize;
    }

    /*****************************************************************
     * @Name    : DeleteFileFolder
     * 
     * @Details : delete the file/folder
     *            
     * @param   : pPath  : path of file to delete
     *                 
     * @return  : void
     *****************************************************************/
    public static void DeleteFileFolder(String pPath)
    {
        File fc = null;
        try
        {
            if (pPath != null)
            {
                fc = new File(pPath);
                if (fc.exists())
                {
                    // File.delete removes only files and empty directories, and its result is
                    // ignored, so the caller gets no failure signal.
                    fc.delete();
                }
            }
        }
        catch(Exception e)
        {
        }
    }

    /*****************************************************************
     * @Name    : GetFileOutputStream
     * 
     * @Details : gets the file output stream
     *            
     * @param   : pFilePath  : path of file
     * @param   : pIsCreate  : true to create the file if it does not exist
     *                 
     * @return  : BufferedOutputStream
     *****************************************************************/
    public static BufferedOutputStream GetFileOutputStream(String pFilePath,
                                                           boolean pIsCreate)
    {
        File fc = null;
        FileOutputStream lFileOutputStream = null;
        BufferedOutputStream lRetVal = null;

        try
        {
            if (pFilePath != null)
            {
                fc = new File(pFilePath);
                if (fc.exists())
                {
                    // An existing file is opened in append mode, never truncated.
                    lFileOutputStream = new FileOutputStream(fc, true);
                }
                else if (pIsCreate == true)
                {
                    // Creating the file throws when parent folders are missing, and the method
                    // then returns null.
                    fc.createNewFile();
                    lFileOutputStream = new FileOutputStream(fc);
                }
                if (lFileOutputStream != null)
                {
                    lRetVal = new BufferedOutputStream(lFileOutputStream);
                }
            }
        }

        catch(Exception e)
        {
        }

        // null for a null path, for a missing file when pIsCreate is false, or on any error. The
        // caller owns the stream and closes it with closeOutPutStream.
        return lRetVal;
    }

    /*****************************************************************
     * @Name    : GetFileInputStream
     * 
     * @Details : gets the file input stream
     *            
     * @param   : pFilePath  : path of file
     * 
     *                 
     * @return  : BufferedInputStream
     *****************************************************************/
    public static BufferedInputStream GetFileInputStream(String pFilePath)
    {
        File fc = null;
        BufferedInputStream lRetVal = null;

        try
        {
            if (pFilePath != null)
            {
                fc = new File(pFilePath);
                if (fc.exists())
                {
                    // A path that exists but is a directory makes FileInputStream throw, so the
                    // method returns null.
                    FileInputStream lFileIputStream = new FileInputStream(fc);
                    lRetVal = new BufferedInputStream(lFileIputStream);
                }
            }
        }

        catch(Exception e)
        {
        }

        // null when the path is null, the file is missing or opening fails. The caller closes the
        // stream with closeInputStream.
        return lRetVal;
    }

    /*****************************************************************
    * @Name    : closeInputStream
    * 
    * @Details : close the input stream
    *            
    * @param   : pObjStream  : file input stream
    *                 
    * @return  : void 
    *****************************************************************/
    public static void closeInputStream(InputStream pObjStream)
    {
        try
        {
            if (pObjStream != null)
            {
                // Accepts null and swallows close failures, so it can run unconditionally in
                // cleanup.
                pObjStream.close();
            }
        }
        catch(Exception e)
        {

        }
    }

    /*****************************************************************
     * @Name    : closeOutPutStream
     * 
     * @Details : close the OutPut stream
     *            
     * @param   : pObjStream  : file output stream
     *                 
     * @return  : void 
     *****************************************************************/
    public static void closeOutPutStream(OutputStream pObjStream)
    {
        try
        {
            if (pObjStream != null)
            {
                // Closing a BufferedOutputStream flushes it first; a flush or close failure is
                // swallowed here.
                pObjStream.close();
            }
        }
        catch(Exception e)
        {

        }
    }

}
