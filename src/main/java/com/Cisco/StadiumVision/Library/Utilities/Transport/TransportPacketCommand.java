/*
 * Holds the settings for one transport request and the fields its result is written back into:
 * URL, method, body, file names, headers, credentials, progress text, listener, response code and
 * error. Callers set the public fields directly. The constructor and Dispose both run initVars to
 * reset them. Request headers can only be added through addRequestHeader.
 */
package com.Cisco.StadiumVision.Library.Utilities.Transport;

import android.content.Context;

import java.util.Vector;

public final class TransportPacketCommand
{

	public String m_cObjURLPtr; 
	/**
	 * Created lazily by addRequestHeader, so it stays null until the first non-null header
	 * arrives; initVars sets it back to null.
	 */
	private Vector<RequestHeader> m_cObjRequestHeadersListPtr; 
	public String m_cObjRequestMethodPtr;  // GET, POST, PUT, DELETE
	public String m_cObjRequestBodyPtr; 
	public String m_cObjRequestAddlBodyPtr; 
	public String m_cObjRequestFileNamePtr;
	public String m_cObjResponseFileNamePtr; 
	public int m_cFileSize;     
    public boolean m_cIsDownloadedFileB64DecodeRequire; 
	public byte[] m_cObjResponseData;  
    public boolean m_cIsMemoryPtrValid;
    public boolean m_cIsFileNameValid;
    public boolean m_cIsAddlMemoryPtrValid;
    public boolean m_cIsFileBase64EncodingRequired;
	public boolean m_cRequireAuthentication; 
	/**
	 * Holds one of the AUTHENTICATION_TYPE constants below; initVars leaves it at 0, which matches
	 * neither of them.
	 */
	public byte m_cAuthenticationType; 
    public String m_cObjUserNamePtr; 
    public String m_cObjPasswordPtr; 
    public String m_cObjDomainPtr; 
    public int m_cRequestType; 
    public Context m_cObjOwner; 
    public Object m_cObjUserData; 
    public boolean m_cIsDisplayProgressBar; 
    public String m_cObjProgressDisplayStringPtr; 
    public String m_cProcessingDisplayStringPtr; 
    public String m_cObjSkipTextPtr; 
    public int m_cResponseCode; 
    public TransportListner m_cObjListner; 
    public int m_cError; 
	public boolean m_cIs100ConRequired; 
	
	public static final byte AUTHENTICATION_TYPE_BASIC = 1;
	public static final byte AUTHENTICATION_TYPE_NTLM = 2;
	
	public static String REQUEST_METHOD_GET = "GET";
	public static String REQUEST_METHOD_POST = "POST";
	public static String REQUEST_METHOD_PUT = "PUT";
	public static String REQUEST_METHOD_DELETE = "DELETE";
	
	public TransportPacketCommand()
	{
		initVars();
	}
	
    /**
     * Resets fields to null, 0 and false, but m_cObjOwner is not touched here, so a command reset
     * through Dispose keeps its owner context.
     */
    private void initVars()
	{
    	m_cObjURLPtr = null;
    	m_cObjRequestHeadersListPtr = null;
    	m_cObjRequestMethodPtr = null;
    	m_cObjRequestBodyPtr = null;
    	m_cObjRequestAddlBodyPtr = null;
    	m_cObjRequestFileNamePtr = null;
    	m_cObjResponseFileNamePtr = null;
    	m_cFileSize = 0;
        m_cIsDownloadedFileB64DecodeRequire = false; 
    	m_cObjResponseData = null;
        m_cIsMemoryPtrValid = false;
        m_cIsFileNameValid = false;
        m_cIsAddlMemoryPtrValid = false;
        m_cIsFileBase64EncodingRequired = false;
    	m_cObjUserNamePtr = null;
    	m_cObjPasswordPtr = null;
    	m_cObjDomainPtr = null;
    	m_cRequestType = 0;
    	m_cObjUserData = null;
    	m_cIsDisplayProgressBar = false;
    	m_cObjProgressDisplayStringPtr = null;
        m_cProcessingDisplayStringPtr = null;
        m_cObjSkipTextPtr = null;
        m_cResponseCode = 0;
    	m_cObjListner = null;
    	m_cError = 0;
    	m_cRequireAuthentication = false;
    	m_cAuthenticationType = 0; 
        m_cIs100ConRequired = false; 
	}
   
	public void Dispose()
	{
		initVars();
	}
	
    /**
     * Null headers are ignored; duplicates are kept, since the Vector is appended to without any
     * check, in the order they are added.
     */
    public void addRequestHeader(RequestHeader pObjRequestHeader)
    {
    	if(null != pObjRequestHeader)
    	{
    		if(null == m_cObjRequestHeadersListPtr)
    			m_cObjRequestHeadersListPtr = new Vector<RequestHeader>();
    		m_cObjRequestHeadersListPtr.add(pObjRequestHeader);
    	}
    }
    
	/**
	 * Returns the list itself, not a copy, or null when no header has been added since the last
	 * reset, so callers must check for null.
	 */
	public Vector<RequestHeader> getRequestHeaders()
	{
		return m_cObjRequestHeadersListPtr;
	}
}
