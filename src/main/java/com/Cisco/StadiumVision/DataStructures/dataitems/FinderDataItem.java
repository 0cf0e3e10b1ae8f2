/*
 * Declares a DataItem subtype that adds no fields or methods of its own.
 */
package com.Cisco.StadiumVision.DataStructures.dataitems;

import com.Cisco.StadiumVision.DataStructures.base.DataItem;

public class FinderDataItem extends DataItem {

}
