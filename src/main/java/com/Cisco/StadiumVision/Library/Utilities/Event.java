package com.Cisco.StadiumVision.Library.Utilities;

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
                // An interrupt ends the wait; the thread keeps its interrupted status.
                try
                {
                    m_cEventObject.wait();
                }
                catch(InterruptedException lError)
                {
                    Thread.currentThread().interrupt();
                }
            }
            // Lock order is m_cEventObject, then m_cSignalCntSem. SetEvent takes them one after
            // the other, never nested, so the order cannot invert.
            synchronized (m_cSignalCntSem)
            {
                // Decrements only a positive count: a wake-up by an interrupt or by resetEvent
                // consumes no signal, so a later SetEvent is not lost.
                if (m_cSignalCnt > 0)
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
                        // A pTime of 0 only polls. A negative pTime makes wait() throw
                        // IllegalArgumentException, which is not caught here.
                        if (0 < pTime)
                            m_cEventObject.wait(pTime);
                    }
                    catch(InterruptedException lError)
                    {
                        Thread.currentThread().interrupt();
                    }
                    // A timeout is a wait that ends, by time or by an interrupt, with no signal
                    // pending.
                    if (m_cSignalCnt <= 0)
                        lRetVal = WAIT_OBJECT_TIMEOUT;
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
    		 // Waiters released here find no signal to consume and leave the count at 0.
    		 m_cSignalCnt = 0;
         }
         // Signal an event to release any pending thread
         synchronized (m_cEventObject)
         {
             m_cEventObject.notifyAll();
         }
    }
}
