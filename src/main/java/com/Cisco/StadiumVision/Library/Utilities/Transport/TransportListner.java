/*
 * Callback receiving a TransportPacketCommand when its download completes or is cancelled.
 */
package com.Cisco.StadiumVision.Library.Utilities.Transport;

public interface TransportListner
{
	void downloadCompleted(TransportPacketCommand webDavCommand);

	void downloadCancelled(TransportPacketCommand webDavCommand);
}
