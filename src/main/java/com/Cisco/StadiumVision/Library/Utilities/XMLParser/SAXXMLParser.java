/*
 * Parses XML from a string or stream with the xmlpull SAX2 driver, sending events to one
 * SAXHandler that the constructor initializes, then keeps that handler's root node as the result
 * of getRootNode. The string form turns the text into bytes and goes through the stream form. A
 * separate overload drives a caller-supplied ContentHandler instead and leaves the stored root
 * unchanged.
 */
package com.Cisco.StadiumVision.Library.Utilities.XMLParser;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xmlpull.v1.sax2.Driver;

public final class SAXXMLParser
{	
	//member variables
	private Node m_cParsedNodes;
	private SAXHandler m_cObjSAXHandler = new SAXHandler();
	
	//dispose the member memory
	public void Dispose()
	{
		if(m_cParsedNodes!=null)
			m_cParsedNodes.Dispose();
		
		if(m_cObjSAXHandler!=null)
			m_cObjSAXHandler.Dispose();
		
		m_cObjSAXHandler = null;
		m_cParsedNodes = null;
	}
	
	public SAXXMLParser()
	{
		m_cObjSAXHandler.Initialize();
	}
	
	public SAXHandler getSAXHandler()
	{
		return m_cObjSAXHandler;
	}
		
	public void ParseXML(String pXMLBuffer)
	{
		m_cParsedNodes = null;
		
		// getBytes encodes the string with the platform default charset.
		ByteArrayInputStream lXmlBuf = new ByteArrayInputStream(pXMLBuffer.getBytes());	
		
		ParseXML(lXmlBuf);
	}

	public void ParseXML(ByteArrayInputStream pXMLBuffer)
	{
		ParseXML((InputStream)pXMLBuffer);
	}
	
	public void ParseXML(InputStream pXMLBuffer)
	{	
		m_cParsedNodes = null;
		
		try
		{
			XMLReader lObjSAXParser = new Driver();
			lObjSAXParser.setContentHandler(m_cObjSAXHandler);
	
			InputSource lObjInSource = new InputSource(pXMLBuffer);
			try
			{
				// A SAXException is only printed, and the handler's root is still read below, so
				// the result can be a tree built up to the point of failure.
				lObjSAXParser.parse(lObjInSource);
			}
			catch(SAXException e1)
			{
				System.out.println("---------e.toString()--------"+e1.toString());
				e1.printStackTrace();
			}
			m_cParsedNodes = m_cObjSAXHandler.GetRootNode();
		}
		catch(Exception e)
		{
			System.out.println("SAXXMLParser ParseXML "+e.toString());
		}
	}
	
	public void ParseXML(InputStream pXMLBuffer, ContentHandler pObjHandler)
	{
		try
		{
			XMLReader lObjSAXParser = new Driver();
			lObjSAXParser.setContentHandler(pObjHandler);
		
			InputSource lObjInSource = new InputSource(pXMLBuffer);
			lObjSAXParser.parse(lObjInSource);
		}
		catch(Exception e)
		{
		}
	}
	
	public Node getRootNode()
	{
		return m_cParsedNodes;
	}
}
