/*
 * Plain value holder for how a feed is reached: a name, a service identifier, a data version, a
 * time to live and three URLs for in-stadium, out-of-stadium and multicast access, all kept as
 * unparsed strings. DataFeed holds one of these through its descriptor handler field.
 */
package com.Cisco.StadiumVision.DataStructures.base;

public class DataFeedAccessDescriptorHandler {
	public static String ACCESS_DESCRIPTOR_UUID_WEATHER = "com.cisco.sv.weather.accessdescriptor";
	private String m_cNamePtr;
	private String m_cServiceUUIDPtr;
	private String m_cDataVersion;
	/**
	 * Stored as given; no unit or number format is checked here.
	 */
	private String m_cTimeToLive;
	private String m_cOutStadiumURLPtr;
	private String m_cInStadiumURLPtr;
	private String m_cMultiCastURLPtr;
	
	public DataFeedAccessDescriptorHandler(){
		initVars();
	}
	
	public void initVars(){
		m_cDataVersion = null;
		m_cInStadiumURLPtr = null;
		m_cMultiCastURLPtr = null;
		m_cNamePtr = null;
		m_cOutStadiumURLPtr = null;
		m_cServiceUUIDPtr = null;
		m_cTimeToLive = null;
	}
	
	/**
	 * Only nulls the fields, since this class owns no collections to empty.
	 */
	public void dispose(){ 
		initVars();
	}
	
	public String getNamePtr() {
		return m_cNamePtr;
	}
	public void setNamePtr(String mCNamePtr) {
		this.m_cNamePtr = mCNamePtr;
	}
	public String getServiceUUIDPtr() {
		return m_cServiceUUIDPtr;
	}
	public void setServiceUUIDPtr(String mCServiceUUIDPtr) {
		this.m_cServiceUUIDPtr = mCServiceUUIDPtr;
	}
	public String getDataVersion() {
		return m_cDataVersion;
	}
	public void setDataVersion(String mCDataVersion) {
		this.m_cDataVersion = mCDataVersion;
	}
	public String getTimeToLive() {
		return m_cTimeToLive;
	}
	public void setTimeToLive(String mCTimeToLive) {
		this.m_cTimeToLive = mCTimeToLive;
	}
	public String getOutStadiumURLPtr() {
		return m_cOutStadiumURLPtr;
	}
	public void setOutStadiumURLPtr(String mCOutStadiumURLPtr) {
		this.m_cOutStadiumURLPtr = mCOutStadiumURLPtr;
	}
	public String getInStadiumURLPtr() {
		return m_cInStadiumURLPtr;
	}
	public void setInStadiumURLPtr(String mCInStadiumURLPtr) {
		this.m_cInStadiumURLPtr = mCInStadiumURLPtr;
	}
	public String getMultiCastURLPtr() {
		return m_cMultiCastURLPtr;
	}
	public void setMultiCastURLPtr(String mCMultiCastURLPtr) {
		this.m_cMultiCastURLPtr = mCMultiCastURLPtr;
	}
}
