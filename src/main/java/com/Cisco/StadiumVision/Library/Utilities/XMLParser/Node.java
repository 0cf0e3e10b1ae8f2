package com.Cisco.StadiumVision.Library.Utilities.XMLParser;

import java.util.Vector;

/**
 * Tree node used both for elements and for their attributes, which are Nodes holding only a name
 * and a value. The children and attribute vectors are created on first add, so null means none.
 */
public final class Node
{
	//memeber variables
	private Node m_cNextSibling;
	private Node m_cPrevSibling;
	private String m_cNodeName;
	private String m_cNodeValue;
	private Node m_cParent;	
	private Vector<Node> m_cAttributes;
	private Vector<Node> m_cChildren;

	//constructor function
	public Node()
	{
		m_cChildren = null;
		m_cAttributes = null;
		// Both vectors are null here, so Dispose only resets the remaining fields.
		Dispose();
	}

	//deallocate the memeory
	public void Dispose()
	{
		// Attributes and children are disposed recursively, so disposing a root clears its whole
		// subtree. Parent and sibling links are only dropped; those nodes are not disposed.
		if(m_cAttributes !=null)
		{
			for(int i=0;i<m_cAttributes.size();i++)
			{
				m_cAttributes.elementAt(i).Dispose();				
			}
			m_cAttributes.removeAllElements();
		}
		
		if(m_cChildren !=null)
		{
			for(int i=0;i<m_cChildren.size();i++)
			{
				m_cChildren.elementAt(i).Dispose();				
			}
			m_cChildren.removeAllElements();
		}
		
		//other mem variables
		m_cNodeValue = null;
		m_cNodeName = null;
		m_cChildren = null;
		m_cAttributes = null;
		m_cNextSibling = null;
		m_cPrevSibling = null;
		m_cParent = null;
	}
	
	//get the first child, null if there are no children
	public Node getFirstChild()
	{
		Node lRetVal = null;
		
		// A non-null vector has had at least one addChild. If a caller empties the vector from
		// getChildren, firstElement throws NoSuchElementException.
		if(m_cChildren != null)
			lRetVal = m_cChildren.firstElement();
		
		return lRetVal;
	}
	
	//get the last child, null if there are no children
	public Node getLastChild()
	{
		Node lRetVal = null;
		
		if(m_cChildren != null)
			lRetVal = m_cChildren.lastElement();
		
		return lRetVal;
	}
	
	//get functions
	public Vector<Node> getAttributes()
	{
		return m_cAttributes;
	}
	
	//set attribute
	public void setAttribute(Node pAttribute)
	{
		if(m_cAttributes == null)
			m_cAttributes = new Vector<Node>();
		
		m_cAttributes.addElement(pAttribute);
	}
	
	//get children vectors
	public Vector<Node> getChildren()
	{
		return m_cChildren;
	}
	
	//add the child in the children vector
	public void addChild(Node pChild)
	{
		if(m_cChildren == null)
			m_cChildren = new Vector<Node>();
				
		m_cChildren.addElement(pChild);
	}	

	public Node getNextSibling()
	{
		return m_cNextSibling;
	}

	public void setNextSibling(Node pNextSibling)
	{
		m_cNextSibling = pNextSibling;
	}

	public String getNodeName()
	{
		return m_cNodeName;
	}

	public void setNodeName(String pNodeName)
	{
		m_cNodeName = pNodeName;
	}

	public String getNodeValue()
	{
		return m_cNodeValue;
	}

	public void setNodeValue(String pNodeValue)
	{
		m_cNodeValue = pNodeValue;	
	}

	public Node getParent()
	{
		return m_cParent;
	}

	public void setParent(Node pParent)
	{
		m_cParent = pParent;
	}

	public Node getPrevSibling()
	{
		return m_cPrevSibling;
	}

	public void setPrevSibling(Node pPrevSibling)
	{
		m_cPrevSibling = pPrevSibling;
	}
		
	//does it hold attributes
	public boolean hasAttributes()
	{
		// True as soon as the attribute vector exists, which is the first setAttribute call.
		boolean lRetVal = false;
		
		if(m_cAttributes != null)
			lRetVal = true;
		
		return lRetVal;
	}
	
	//does it has child nodes
	//return true if it has child nodes otherwise false
	public boolean hasChildNodes()
	{
		boolean lRetVal = false;
		
		if(m_cChildren != null)
			lRetVal = true;
		
		return lRetVal;
	}
	
	//get the node wirh name 
	public Node getChildNodeWithName(Node pNode, String pName,boolean is_contain)
	{
		Node lRetVal = null;
		if(pNode != null && pName != null)
		{
			String lNodeName = pNode.getNodeName();
			
			//check if the root node has the given name
			if(lNodeName!=null && ((is_contain==true && (lNodeName.indexOf(pName) >= 0))||(lNodeName.compareTo(pName) == 0)))
				lRetVal = pNode;
			
			//check in the child nodes
			if(lRetVal == null && pNode.getChildren()!=null)
			{
				int lNumChild = pNode.getChildren().size();
				Node lCurNode;
				
				//check in the children nodes
				for(int i= 0; i < lNumChild; i++)
				{
					lCurNode = pNode.getChildren().elementAt(i);
					lNodeName = lCurNode.getNodeName();
					if((is_contain==true && (lNodeName.indexOf(pName) >= 0))||(lNodeName.compareTo(pName) == 0))
					{
						lRetVal = lCurNode;
						break;
					}
					else
					{
						// pNode is reused as the cursor, so the sibling step below starts from the
						// last child visited.
						pNode = lCurNode;
						if(pNode != null && pName != null)
							lRetVal = getChildNodeWithName(pNode, pName,is_contain);
						if(lRetVal != null)
							break;
					}		
				}
			}
			
			//check in the siblings
			if(lRetVal == null)
			{
				pNode = pNode.getNextSibling();
				lRetVal = getChildNodeWithName(pNode, pName,is_contain);
			}
		}
		
		return lRetVal;
	}
	
	//get the node witht the attribute name
	public Node getNodeWithAttributeName(String pAttrName)
	{
		//local variables
		Node lRetVal = null;
		
		if(m_cAttributes != null)
		{
			// Exact-name linear search. On duplicate names the first one wins, and null is
			// returned when nothing matches.
			int lCnt = m_cAttributes.size();
			for(int i = 0; i < lCnt; i++)
			{
				lRetVal = m_cAttributes.elementAt(i);
			
				//compare the node name
				if(lRetVal.getNodeName().equals(pAttrName))
					return lRetVal;
				else
					lRetVal = null;
			}
		}
		
		return lRetVal;
	}
}
