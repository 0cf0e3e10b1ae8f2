/*
 * Holds the shared HTTP constants used when building requests (default ports, protocol names,
 * header names and values, CRLF), plus a substring replacement helper that works without regular
 * expressions.
 */
package com.Cisco.StadiumVision.Library.Utilities.Transport;

/**
 * @brief Utility class for transport layer
 */

 
public final class TransportMacros
{
	public static final boolean PRINT_LOG = true;
	
	public static short DEFAULT_SERVER_HTTP_PORT = 80;
	
	public static short DEFAULT_SERVER_HTTPS_PORT = 443;
	
	public static String SERVER_PROTOCOL_HTTP = "http";
	
	public static String SERVER_PROTOCOL_HTTPS = "https";
	
	public static String CONTENT_LENGTH_HEADER = "Content-Length";
	
	public static String HOST_HEADER = "Host";
	
	public static String HTTP_VERSION = "HTTP/1.1";
	
	public static String CONNECTION_TYPE_HEADER = "Connection";
	
	public static String CONNECTION_TYPE_VALUE_ALIVE = "Keep-Alive";
	
	public static String CONNECTION_TYPE_VALUE_CLOSE = "Close";
	
	public static String AUTHORIZATION = "Authorization";
	
	public static String NEGOTIATE = "Negotiate ";
	
	public static String BASIC = "Basic ";
	
	public static String TRANSFER_ENCODING_CHUNKED = "Transfer-Encoding: chunked";
	
	public static String DATAFEEDS_URL = "http://203.0.113.10:8080/svm/datafeeds";
	
	public static String CRLF = "\r\n";
	
	/**
	 * Rebuilds the string piece by piece: the text before each match is copied, then the
	 * replacement, and scanning goes on in the remainder. Any null argument gives null, and no
	 * match returns the input unchanged. Example: ("a-b-c", "-", "+", true) gives "a+b+c", while
	 * with false only the first match is replaced, giving "a+b-c".
	 */
	public static String replaceSubString(String pOrgStr, String pReplaceStr, String pReplacingStr, boolean pReplaceAll)
	{
		String lRetVal = null;

		if((pOrgStr == null) || (pReplaceStr == null) || (pReplacingStr == null))
		{
			return lRetVal;
		}
		
		int lIndex = pOrgStr.indexOf(pReplaceStr);
		if(-1 == lIndex)
		{
			lRetVal = pOrgStr;
			return lRetVal;
		}
		
		StringBuffer lTemp = new StringBuffer();
		while(-1 != lIndex)
		{
			String lTempStore = pOrgStr.substring(0,lIndex);
			lTemp.append(lTempStore).append(pReplacingStr);
			pOrgStr = pOrgStr.substring(lIndex+pReplaceStr.length());
			
			if(false == pReplaceAll)
			{
				lTemp.append(pOrgStr);
				break;
			}
			
			//else keep substituting till no more occurances of substititute are found
			lIndex = pOrgStr.indexOf(pReplaceStr);
			// The tail after the last match is appended only when it is non-empty, so "a-" with
			// "-" replaced by "+" yields "a+".
			if((-1 == lIndex) && (pOrgStr.length() > 0))
			{
				lTemp.append(pOrgStr);
			}
		}
		
		lRetVal = lTemp.toString();
		return lRetVal;
	}
	
}
