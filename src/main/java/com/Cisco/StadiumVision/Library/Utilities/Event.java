package com.Cisco.StadiumVision.Library.Utilities;

import java.util.Date;

/**********************************************************
 * 
 * Event Notification
 * @ Class Name: Event
 * @ Purpose   : This Class is responsible to provide Event notification to caller.
 * 
 **********************************************************/
public final class Event
{
    /* Unlocked when event gets in signaled state */
    public final static byte WAIT_OBJECT_0       = 0x02;

    /* Unlocked when timed out */
    public final static byte WAIT_OBJECT_TIMEOUT = 0x01;

    /* Handle to the event object */
    Object                   m_cEventObject      = new Object();

    /* Lock for the signal counter */
    Integer                  m_cSignalCntSem     = new Integer(0);

    /* Signal Counter */
    int                      m_cSignalCnt        = 0;

    /*****************************************************************
     * @Name    : WaitForSingleObject
     * 
     * @Details : block till the time the event gets signalled
     *            
     * @param   : None
     *                 
     * @return  : None
     *****************************************************************/
    public void WaitForSingleObject()
    {
        // Block the caller till the time the event gets signalled
        synchronized (m_cEventObject)
        {
            // check if any events were pending
            if (m_cSignalCnt <= 0)
            {
                // An interrupt is swallowed, and the method returns as if signalled.
                try
                {
                    m_cEventObject.wait();
                }
                catch(InterruptedException lError)
                {

                }
            }
            // Lock order is m_cEventObject, then m_cSignalCntSem. SetEvent takes them one after
            // the other, never nested, so the order cannot invert.
            synchronized (m_cSignalCntSem)
            {
                // Decrements even after a wake-up caused by an interrupt or by resetEvent, so the
                // count can drop below zero.
                m_cSignalCnt--;
            }
        }
    }

    /*****************************************************************
     * @Name    : WaitForSingleObject
     * 
     * @Details : block till the time the event gets signalled with time out
     *            
     * @param   : pTime : time out in msecs
     *                 
     * @return  : WAIT_OBJECT_0, WAIT_OBJECT_TIMEOUT
     *****************************************************************/
    public byte WaitForSingleObject(long pTime)
    {

        byte lRetVal = WAIT_OBJECT_0;
        // Dispose sets m_cEventObject to null; the method then returns WAIT_OBJECT_0 without
        // blocking.
        if (m_cEventObject != null)
        {
            // Block the caller for min time to see if
            // the event gets signalled in time
            synchronized (m_cEventObject)
            {
                // check if any events were pending
                if (m_cSignalCnt <= 0)
                {
                    try
                    {
                        long lObjStartTime = (new Date()).getTime();
                        // A pTime of 0 waits with no limit and then always reports a timeout,
                        // because any elapsed time is >= 0. A negative pTime makes wait() throw
                        // IllegalArgumentException, which is not caught here.
                        m_cEventObject.wait(pTime);
                        long lObjEndTime = (new Date()).getTime();
                        // A timeout is decided by the elapsed wall-clock time, not by whether
                        // notify arrived.
                        if ((lObjEndTime - lObjStartTime) >= pTime)
                            lRetVal = WAIT_OBJECT_TIMEOUT;
                    }
                    catch(InterruptedException lError)
                    {

                    }
                }

                synchronized (m_cSignalCntSem)
                {
                    // Decrements only a positive count, so a timed wait never drives it below
                    // zero.
                    if (m_cSignalCnt > 0)
                        m_cSignalCnt--;
                }
            }
        }

        return lRetVal;
    }

    /*****************************************************************
     * @Name    : SetEvent
     * 
     * @Details : Signal the event
     *            
     * @param   : None
     *                 
     * @return  : None
     *****************************************************************/

    public void SetEvent()
    {
        synchronized (m_cSignalCntSem)
        {
            // The count is raised before notify, so a thread woken by it, or one that has not yet
            // waited, sees the pending signal.
            m_cSignalCnt++;
        }
        // Signal an event to release any pending thread
        synchronized (m_cEventObject)
        {
            // notify wakes at most one waiter per signal.
            m_cEventObject.notify();
        }
    }

    /*****************************************************************
     * @Name    : Dispose
     * 
     * @Details : dispose the event
     *            
     * @param   : None
     *                 
     * @return  : None
     *****************************************************************/
    public void Dispose()
    {
        // After this, SetEvent, resetEvent and the untimed wait synchronize on null and throw
        // NullPointerException.
        m_cEventObject = null;
        m_cSignalCntSem = null;
        m_cSignalCnt = 0;
    }

    /* Clears pending signals and releases all waiting threads */
    public void resetEvent() 
    {
    	 synchronized (m_cSignalCntSem)
         {
    		 // Waiters released here still run their decrement: untimed ones take the count below
    		 // zero, and timed ones leave it at 0.
    		 m_cSignalCnt = 0;
         }
         // Signal an event to release any pending thread
         synchronized (m_cEventObject)
         {
             m_cEventObject.notifyAll();
         }
    }
}
