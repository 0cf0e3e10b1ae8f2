/*
 * Registry of DataFeed objects split into two maps by location, in stadium and out of stadium,
 * each keyed by a feed identifier string and created on first store. The location argument picks
 * the map; values other than FEED_TYPE_IN_STADIUM and FEED_TYPE_OUT_STADIUM read as absent, count
 * as zero and store nothing. A third map records per-feed in-stadium data versions as decimal
 * strings, read back as ints with -1 for unknown. Dispose empties and drops all three maps and
 * clears the in-stadium flag.
 */
package com.Cisco.StadiumVision.DataStructures.base;

import java.util.HashMap;

public final class DataFeeds { 
	public static int FEED_TYPE_IN_STADIUM = 1;
	public static int FEED_TYPE_OUT_STADIUM = 2;
	/**
	 * Public and null until the first in-stadium feed is stored, so code reading it directly must
	 * check for null.
	 */
	public  HashMap<String,DataFeed>  m_cObjInStadiumDataFeedsList;
	public HashMap<String,DataFeed>   m_cObjOutStadiumDataFeedsList;
	public HashMap<String,String>  	  m_cObjInStadiumDataFeedsVessionsList;
	private boolean m_cIsInStadium;
	private String m_cObjStadiumName;
	
	public DataFeeds(){ 
		initVars();
	}
	
	public void initVars() { 
		m_cObjInStadiumDataFeedsList = null;
		m_cObjOutStadiumDataFeedsList = null;
		m_cObjInStadiumDataFeedsVessionsList = null;
		// The stadium name is not reset here, so it survives Dispose.
		setIsInStadium(false);
	}
	
	public void Dispose() { 
		if(m_cObjInStadiumDataFeedsList!=null){ 
			// Clearing before nulling empties the map for any other code holding the same
			// reference through these public fields.
			m_cObjInStadiumDataFeedsList.clear();
			m_cObjInStadiumDataFeedsList = null;
		}
		if(m_cObjOutStadiumDataFeedsList!=null){ 
			m_cObjOutStadiumDataFeedsList.clear();
			m_cObjOutStadiumDataFeedsList = null;
		}
		if(m_cObjInStadiumDataFeedsVessionsList!=null){ 
			m_cObjInStadiumDataFeedsVessionsList.clear();
			m_cObjInStadiumDataFeedsVessionsList = null;
		}
		initVars();
	}
	
	public DataFeed getDataFeedWithUUID(String pObjUUIDPtr,int pLocation) { 
		DataFeed lRetVal = null;
		if(FEED_TYPE_IN_STADIUM==pLocation && null!=m_cObjInStadiumDataFeedsList) { 
			 lRetVal = m_cObjInStadiumDataFeedsList.get(pObjUUIDPtr);
		}
		else if(FEED_TYPE_OUT_STADIUM==pLocation && null!=m_cObjOutStadiumDataFeedsList) { 
			lRetVal = m_cObjOutStadiumDataFeedsList.get(pObjUUIDPtr);
		}
		return lRetVal;
	}
	
	public void setDataFeed(DataFeed pObjDataFeedPtr,String pObjKeyPtr,int pLocation,HashMap<String,DataFeed>pObjDict){
		// The lookup uses the map chosen by pLocation while removal uses pObjDict; the
		// three-argument overload passes the map that matches pLocation in both branches.
		DataFeed lExistValue = getDataFeedWithUUID(pObjKeyPtr,pLocation);
		if(null!=lExistValue) { 
			pObjDict.remove(pObjKeyPtr);
		}
		// HashMap.put replaces any existing value, so each key holds at most one feed; a null feed
		// can be stored and then reads back as absent.
		pObjDict.put(pObjKeyPtr, pObjDataFeedPtr);
	}
	
	/**
	 * Creates the target map on demand before delegating; an unknown location leaves both maps
	 * untouched.
	 */
	public void setDataFeed(DataFeed pObjDataFeedPtr,String pObjKeyPtr,int pLocation){
		if(FEED_TYPE_IN_STADIUM==pLocation) { 
			if(null==m_cObjInStadiumDataFeedsList) { 
				m_cObjInStadiumDataFeedsList = new HashMap<String,DataFeed>();
			}
			setDataFeed(pObjDataFeedPtr,pObjKeyPtr,pLocation,m_cObjInStadiumDataFeedsList);
		}
		else if(FEED_TYPE_OUT_STADIUM==pLocation) { 
			if(null==m_cObjOutStadiumDataFeedsList) { 
				m_cObjOutStadiumDataFeedsList = new HashMap<String,DataFeed>(); 
			}
			setDataFeed(pObjDataFeedPtr,pObjKeyPtr,pLocation,m_cObjOutStadiumDataFeedsList);
		}
	}
	
	public int getDataFeedCount(int pLocation) { 
		int lRetVal = 0;
		if(FEED_TYPE_IN_STADIUM==pLocation && null!=m_cObjInStadiumDataFeedsList) { 
			lRetVal = m_cObjInStadiumDataFeedsList.size();
		}
		else if(FEED_TYPE_OUT_STADIUM==pLocation && null!=m_cObjOutStadiumDataFeedsList) { 
			lRetVal = m_cObjOutStadiumDataFeedsList.size();
		}
		return lRetVal;
	}
	
	public void setInStadiumVerForDataFeed(int pVersion,String pDataFeedUUIDPtr) { 
		if(null==m_cObjInStadiumDataFeedsVessionsList){ 
			m_cObjInStadiumDataFeedsVessionsList = new HashMap<String,String>();
		}
		// Versions are kept as text: version 7 for a feed is stored as "7" and takes the place of
		// any earlier entry for that identifier.
		String lExistValue = m_cObjInStadiumDataFeedsVessionsList.get(pDataFeedUUIDPtr);
		if(null!=lExistValue){ 
			m_cObjInStadiumDataFeedsVessionsList.remove(pDataFeedUUIDPtr);
		}
		m_cObjInStadiumDataFeedsVessionsList.put(pDataFeedUUIDPtr, Integer.toString(pVersion));
	}
	
	public int getInStadiumServerDataVersion(String pDataFeedUUIDPtr) { 
		// -1 means no version was recorded for this identifier or no version map exists yet; a
		// stored "7" comes back as 7.
		int lRetVal = -1;
		if(null!=m_cObjInStadiumDataFeedsVessionsList) { 
			String lExistValue = m_cObjInStadiumDataFeedsVessionsList.get(pDataFeedUUIDPtr);
			if(null!=lExistValue) {
				lRetVal = Integer.parseInt(lExistValue);
			}
		}
		return lRetVal;
	}

	public String getObjStadiumName() {
		return m_cObjStadiumName;
	}

	public void setObjStadiumName(String mCObjStadiumName) {
		this.m_cObjStadiumName = mCObjStadiumName;
	}

	public boolean getIsInStadium() {
		return m_cIsInStadium;
	}

	public void setIsInStadium(boolean mCIsInStadium) {
		this.m_cIsInStadium = mCIsInStadium;
	}
}
