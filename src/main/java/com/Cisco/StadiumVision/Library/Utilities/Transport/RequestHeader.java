package com.Cisco.StadiumVision.Library.Utilities.Transport;

/** 
 * 
<p>
This class represents a header within a Http Get request. The header
is a pair where one is the key and second is value.
 * 
 *
 */
public final class RequestHeader 
{
	/**
	* This member represents a value portion of a HTTP header. It is more like a value
	* of name value pair.
	*/
	public String	m_cValue;
	
	/**
	* This member represents a header name or the key in HTTP header.
	*/
	public String	m_cHeader;
	
	/**
	* 
	 * Default constructor; leaves both members unset.
	 */
	public RequestHeader ()
	{
		m_cValue	= null;
		m_cHeader	= null;
	}

	/**
	* Constructor allows to set value and header members with respective arguments.
	*/
	public RequestHeader (String pHeader, String pValue)
	{
		// Stores both references as given; null is accepted for either.
		m_cHeader = pHeader;
		m_cValue = pValue;
	}

	/**
	* The method allows to release the member variables held by this class.
	*/
	public void Dispose ()
	{
		// After this both members are null. The object can be refilled by assigning the public
		// fields.
		m_cValue = null;
		m_cHeader = null;
	}
}
