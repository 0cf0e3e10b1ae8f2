/*
 * Callback contract through which the DataHandler reports each finished request to the screen that
 * queued it.
 */
package com.Cisco.StadiumVision.DataHandler;

/**
 * Told by the DataHandler when a queued request has finished: its request type (0 for a failure
 * or when nothing was queued) and whether the response was parsed.
 */
public interface TransactionListner
{
	void TransactionCompleted(int pRequestType, boolean pIsSuccess);
}
