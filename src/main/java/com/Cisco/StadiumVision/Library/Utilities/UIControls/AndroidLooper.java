/*
 * Runs an Android message loop on its own thread and hands each message its Handler receives to
 * the registered LooperCallBack.
 */
package com.Cisco.StadiumVision.Library.Utilities.UIControls;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class AndroidLooper extends Thread
{
	public Handler m_cObjHandler;
	public LooperCallBack m_cObjCallBack;
	
	private Looper m_cObjMuLooper;
	private AndroidLooper m_cThis = this;   
    public boolean m_cFlag;
	
	 public interface LooperCallBack 
	    {
		 void callBackFromMessageLooper(AndroidLooper pObjHandler, Message pObjMessage);
	    }
	
	/**
	 * The loop runs on a new Thread wrapping this object, not on this Thread itself; m_cObjHandler
	 * stays null until that thread reaches run.
	 */
	public AndroidLooper()
	{
		dispose();
		new Thread(this).start();
	}
	
	public void dispose()
	{		
		m_cObjHandler = null;
		m_cObjMuLooper = null;
		m_cObjCallBack = null;
		m_cFlag = false;
	}
    
    public void run() 
    {
		Looper.prepare();		
		m_cObjMuLooper = Looper.myLooper();
			// Created after Looper.prepare so it binds to this thread's looper; messages that
			// arrive while no callback is set are dropped.
			m_cObjHandler = new Handler() 
			{
			public void handleMessage(Message pObjMessage) 
			{
				if(null != m_cObjCallBack)
					m_cObjCallBack.callBackFromMessageLooper(m_cThis, pObjMessage);
			}
		};
		Looper.loop();
	}
    
    /**
     * Quits the loop, which ends the looper thread, before clearing the fields, so no callback
     * runs after exit.
     */
    public void exit()
    {
    	if(null != m_cObjMuLooper)
    		m_cObjMuLooper.quit();
    	dispose();    	
    }
}
