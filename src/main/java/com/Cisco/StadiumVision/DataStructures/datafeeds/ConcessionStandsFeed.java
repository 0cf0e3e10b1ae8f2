/*
 * Declares a DataFeed subtype that adds no fields or methods of its own.
 */
package com.Cisco.StadiumVision.DataStructures.datafeeds;

import com.Cisco.StadiumVision.DataStructures.base.DataFeed;

public class ConcessionStandsFeed extends DataFeed
{

}
