package com.Cisco.StadiumVision.Library.Utilities.XMLParser;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/**
 * Builds a Node tree from SAX events. With a listener set, each finished element goes to the
 * listener instead of being linked to its parent.
 */
public class SAXHandler implements ContentHandler
{	
	/**
	 * Called once per end tag, so children arrive before their parent.
	 */
	public interface SaxNodeGenHndlrIntrfc
	{
		public void saxNodeGenHndlr(Node pNode);
	}
	
	//member variables
	private Stack<Node> m_cParentStack = null; 
	private Node m_cRootNode;
	private int m_cNodeCnt;
	private String m_cNdNmStrtPrsngFrm;
	private boolean m_cParsingStarted;
	private SaxNodeGenHndlrIntrfc m_cListner;
	private String m_cAltNdNmStrtPrsngFrm;
	
	//initializing the handler
	public void Initialize()
	{
		m_cParentStack = null;

		Dispose();
		
		// Must follow Dispose, which nulls the stack. The element and character callbacks use the
		// stack with no null check.
		m_cParentStack = new Stack<Node>();
	}
	
	public void Dispose()
	{
		//clear the stack
		if(m_cParentStack != null)
			m_cParentStack.removeAllElements();
		m_cParentStack = null;
		
		//clear the root node
		m_cRootNode = null;
		
		m_cNodeCnt = 0;
		
		//clear the parsing start node name
		m_cNdNmStrtPrsngFrm = null;
		// With no start node name, every element is collected from the first one.
		m_cParsingStarted = true;
		m_cListner = null;
		
		m_cAltNdNmStrtPrsngFrm = null;
	}
	
	//set the listener handle for the SAX parsed variable
	public void setListner(SaxNodeGenHndlrIntrfc pListner)
	{
		m_cListner = pListner;
	}
	
	//set the parsing start node
	public void setParsingStartNode(String pNodeName,String pAltNodeName)
	{
		m_cNdNmStrtPrsngFrm = pNodeName;
		m_cAltNdNmStrtPrsngFrm = pAltNodeName;
		
		// A null primary name turns filtering off even when an alternate name is given.
		if(m_cNdNmStrtPrsngFrm != null)
			m_cParsingStarted = false;
		else
			m_cParsingStarted = true;
	}
	
	public void endParsing()
	{
		// Both names are cleared, so startElement cannot switch collection back on for the rest of
		// the document.
		m_cParsingStarted = false;
		
		m_cNdNmStrtPrsngFrm = null;
		m_cAltNdNmStrtPrsngFrm = null;
	}
	
	//set the get method for ROOT node
	public Node GetRootNode()
	{
		return m_cRootNode;
	}
	
	public int getNodeCount()
	{
		return m_cNodeCnt;	
	}
	
	@Override
	public void characters(char[] ch, int start, int length)
	{
		//local variables
		String lCharVal;
		Node lCurNode;
		
		if(m_cParsingStarted)
		{
			// text outside any collected element has no node to go to
			lCurNode = m_cParentStack.empty() ? null : m_cParentStack.peek();
			//add the characters as node value for the top of the stack
			//top node in the stack is that node whose (from is opening tag till now)
			//characters are going to be added as value for that node
			if(lCurNode!=null)
			{
				// Text reported in several runs is joined into the value of the innermost open
				// element.
				lCharVal = new String(ch, start, length);
				lCurNode.setNodeValue((lCurNode.getNodeValue() == null) ? lCharVal : lCurNode.getNodeValue() + lCharVal);
			}
		}
	}

	@Override
	public void endDocument()
	{
		//clear the memory for the parent stack as parent stack doesn't requrire now.
		m_cParentStack = null;
	}

	@Override
	public void endElement(String uri, String localName, String qName)
	{
		//local variables
		Node lCurNode = null;
		Node lParentNode = null;
		
		if(m_cParsingStarted)
		{
			//check if parent node is empty or not
			if(!m_cParentStack.empty())
			{
				//pop it and add it as child to its parent
				lCurNode = m_cParentStack.peek();
				// The pop comes first so that the peek below yields the enclosing element.
				m_cParentStack.pop();
			}
			
			// When the stack is empty after the pop, the node has no parent and stays reachable
			// only as the root or through the listener. With a listener, nodes are never linked,
			// so the listener gets a node with its attributes and value but no children.
			if(m_cListner==null)
			{
				//if it has parent in the stack
				if(!m_cParentStack.empty())
				{
					//peek the top of the element which is parent of current node
					lParentNode = m_cParentStack.peek();
					
					//set the left and right sibling
					if(lParentNode.hasChildNodes())
					{
						// This must run before addChild, while lastElement is still the previous
						// sibling.
						lCurNode.setPrevSibling(lParentNode.getChildren().lastElement());
						lParentNode.getChildren().lastElement().setNextSibling(lCurNode);
					}
					
					//add the current node to the vector of children
					lParentNode.addChild(lCurNode);
					
					lCurNode.setParent(lParentNode);
				}
			}
			else if(lCurNode!=null)
			{
				m_cListner.saxNodeGenHndlr(lCurNode);
			}
		}
	}

	@Override
	public void endPrefixMapping(String prefix) throws SAXException
	{
		
	}

	@Override
	public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException
	{
		
	}

	@Override
	public void processingInstruction(String target, String data) throws SAXException
	{
		
	}

	@Override
	public void setDocumentLocator(Locator locator)
	{
		
	}

	@Override
	public void skippedEntity(String name) throws SAXException
	{
		
	}

	/**
	 * Each document is built from an empty stack into a new root; the listener and the start
	 * node stay.
	 */
	@Override
	public void startDocument() throws SAXException
	{
		m_cParentStack = new Stack<Node>();
		m_cRootNode = null;
	}

	@Override
	public void startElement(String uri, String pLocalName, String qName, Attributes attributes)
	{
		//local varaibles
		Node lNewNode = null;
		Node lAttrNode = null;
		int lCnt = 0;
		Attributes lAttr = null;
		
		if(m_cParsingStarted)
		{
			//create a new node
			lNewNode = new Node();
			
			//taking all the attributes of the node
			lAttr = attributes;
			
			lCnt = lAttr.getLength();
			if(lCnt > 0)
			{
				for(int i=0;i < lCnt;i++)
				{
					//add each attribute as a node with its local name and value
					lAttrNode = new Node();
					
					// Attribute nodes take the local name, while elements take qName when it is
					// non-empty.
					lAttrNode.setNodeName(lAttr.getLocalName(i));
					lAttrNode.setNodeValue(lAttr.getValue(i));
					lNewNode.setAttribute(lAttrNode);
				}
			}
			
			//at qname u get <samsung:abc> we have samsung:abc in qname and abc in localName
			if(qName!=null && qName.length() > 0)
				lNewNode.setNodeName(qName);
			else
				lNewNode.setNodeName(pLocalName);
			
			//push it to the stack and it may be parent in future
			m_cParentStack.push(lNewNode);
			
			//if it is root node then keep it else it must have a parent in parent stack
			if(m_cRootNode==null)
				m_cRootNode = lNewNode;	
			m_cNodeCnt += 1;
		}
		
		// This runs after the creation block, so the matching element is not collected and its
		// first child becomes the root. Matching is case-insensitive against qName or the local
		// name.
		if(m_cParsingStarted==false && (m_cNdNmStrtPrsngFrm!=null))
		{
			//set the  parsing started if it is parsing start node else return
			if(((qName!=null && qName.length() > 0) && m_cNdNmStrtPrsngFrm.equalsIgnoreCase(qName))||
				(m_cNdNmStrtPrsngFrm.equalsIgnoreCase(pLocalName)))
				m_cParsingStarted = true;
		}
		
		if(m_cParsingStarted==false && (m_cAltNdNmStrtPrsngFrm!=null))
		{
			//set the  parsing started if it is parsing start node else return
			if(((qName!=null && qName.length() > 0) && m_cAltNdNmStrtPrsngFrm.equalsIgnoreCase(qName))||
				(m_cAltNdNmStrtPrsngFrm.equalsIgnoreCase(pLocalName)))
				m_cParsingStarted = true;
		}
	}

	@Override
	public void startPrefixMapping(String prefix, String uri) throws SAXException
	{
		
	}
}
