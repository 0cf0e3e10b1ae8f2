package com.Cisco.StadiumVision.DataStructures.datafeeds;

import com.Cisco.StadiumVision.DataStructures.base.DataFeed;

/*
Feed for the FoodnDrink Module.
*/
public class FoodnDrinkDataFeed extends DataFeed
{
}
