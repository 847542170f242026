package com.talvovia.finaletools;

import com.talvovia.util.StringStringHashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Name-display element.
 */
final class NameDisplay
{
	/**
	 * Maps accidental-text values to plain text for the XML-side string. Natural has no symbol, so
	 * it becomes the word "-natural".
	 */
	private static final StringStringHashMap accidentalDisplay =
			new StringStringHashMap();
	/**
	 * Maps the same accidental-text values to Finale insert codes. Both maps are locked once they
	 * are filled.
	 */
	private static final StringStringHashMap accidentalInsert =
			new StringStringHashMap();
	
	static
	{
		// accidental-text values mapped to plain display text.
		accidentalDisplay.put("flat", "b");
		accidentalDisplay.put("sharp", "#");
		accidentalDisplay.put("natural", "-natural");
		accidentalDisplay.put("flat-flat", "bb");
		accidentalDisplay.put("double-sharp", "x");
		accidentalDisplay.lock();
		
		// accidental-text values mapped to Finale insert codes.
		accidentalInsert.put("flat", "^flat()");
		accidentalInsert.put("sharp", "^sharp()");
		accidentalInsert.put("natural", "^natural()");
		accidentalInsert.put("flat-flat", "^doubleflat()");
		accidentalInsert.put("double-sharp", "^doublesharp()");
		accidentalInsert.lock();
	}
	
	private NameDisplay()
	{
	}
	
	/**
	 * Converts display-text and accidental-text elements to Finale syntax.
	 * 
	 * @param element name-display or abbreviation-display element
	 */
	static String toFinaleString(Element element)
	{
		// Any exception, including a DOM failure, is rethrown as a DoletRuntimeException.
		try
		{
			if (element == null)
			{
				return "";
			}
			else
			{
				StringBuffer				output;
				NodeList					nodes;
				int							len;
				int							i;
				Node						n;
				Element						e;
				String						accidental;
				
				output = new StringBuffer();
	
				nodes = element.getChildNodes();
				len = nodes.getLength();
				for (i = 0; i < len; i++)
				{
					n = nodes.item(i);
					
					// Only element children are read; text, comment and whitespace nodes between
					// them are skipped.
					if (n.getNodeType() == Node.ELEMENT_NODE)
					{
						e = (Element) n;
						
						if (e.getTagName().equals("display-text"))
						{
							output.append(DomTools.getText(e));
						}
						else if (e.getTagName().equals("accidental-text"))
						{
							accidental = DomTools.getText(e);
							// An accidental-text value that is not among the five keys looks up no
							// entry. Whatever get returns is then appended.
							output.append(accidentalInsert.get(accidental));
						}
					}
				}
	
				// trim only removes leading and trailing whitespace. Spaces between the joined
				// pieces stay as they are.
				return output.toString().trim();
			}
		}
		catch (Exception e)
		{
			throw new DoletRuntimeException(e, "NameDisplay toFinaleString");
		}
	}
	
	/**
	 * Do we have to generate formatting info for the group string?  True if we
	 * encounter a display-text with a font-family attribute, or any
	 * accidental-text.
	 */
	static boolean hasFormatting(Element element)
	{
		try
		{
			if (element == null)
			{
				return false;
			}
			else
			{
				NodeList					nodes;
				int							len;
				int							i;
				Node						n;
				Element						e;
				
				nodes = element.getChildNodes();
				len = nodes.getLength();
				for (i = 0; i < len; i++)
				{
					n = nodes.item(i);
					
					if (n.getNodeType() == Node.ELEMENT_NODE)
					{
						e = (Element) n;
						
						if (e.getTagName().equals("display-text"))
						{
							// A display-text without font-family does not stop the scan. The loop
							// goes on looking at later children.
							if (e.hasAttribute("font-family"))
								return true;
						}
						else if (e.getTagName().equals("accidental-text"))
						{
							// Any accidental-text counts as formatting, whatever its value.
							return true;
						}
					}
				}
	
				// Also reached when there are no element children at all.
				return false;
			}
		}
		catch (Exception e)
		{
			throw new DoletRuntimeException(e, "NameDisplay hasFormatting");
		}
	}

	/**
	 * Converts display-text and accidental-text elements to xml format.
	 * 
	 * @param element name-display or abbreviation-display element
	 */
	static String toXmlString(Element element)
	{
		try
		{
			if (element == null)
			{
				return "";
			}
			else
			{
				StringBuffer				output;
				NodeList					nodes;
				int							len;
				int							i;
				Node						n;
				Element						e;
				String						accidental;
				
				output = new StringBuffer();
	
				nodes = element.getChildNodes();
				len = nodes.getLength();
				for (i = 0; i < len; i++)
				{
					n = nodes.item(i);
					
					if (n.getNodeType() == Node.ELEMENT_NODE)
					{
						e = (Element) n;
						
						if (e.getTagName().equals("display-text"))
						{
							output.append(DomTools.getText(e));
						}
						else if (e.getTagName().equals("accidental-text"))
						{
							accidental = DomTools.getText(e);
							// Uses the plain-text map instead of the insert codes, so a flat comes
							// out as "b" and not "^flat()".
							output.append(accidentalDisplay.get(accidental));
						}
					}
				}
	
				return output.toString().trim();
			}
		}
		catch (Exception e)
		{
			throw new DoletRuntimeException(e, "NameDisplay toXmlString");
		}
	}

	/**
	 * Copies a part display element into a group display element with the same children.
	 * 
	 * @param element a part-name-display or part-abbreviation-display
	 * @return a group-name-display or group-abbreviation-display element, or null
	 */
	static Element convertPartToGroup(Element element)
	{
		try
		{
			Element				group;
			Document			doc;
			String				newElementName;
			NodeList			children;
			int					len;
			int 				i;
			Node				child;
			
			if (element == null)
				return null;
			
			// Convert XML element name from part to group.
			newElementName = "";
			if (element.getTagName().equals("part-name-display"))
			{
				newElementName = "group-name-display";
			}
			else if (element.getTagName().equals("part-abbreviation-display"))
			{
				newElementName = "group-abbreviation-display";
			}
			// Any other tag name leaves newElementName empty, and the method returns null instead
			// of making an element.
			if (newElementName.length() == 0)
				return null;
			
			// Create a copy of the original element.
			doc = element.getOwnerDocument();
			// The new element belongs to the same document, but it is not inserted anywhere. The
			// caller decides where it goes.
			group = doc.createElement(newElementName);

			children = element.getChildNodes();
			len = children.getLength();
			for (i = 0; i < len; i++)
			{
				child = children.item(i);
				// Deep-clones each child, so the source element keeps its children and the copies
				// are independent. Attributes of the source element itself are not copied.
				group.appendChild(child.cloneNode(true));
			}
			
			return group;
		}
		catch (Exception e)
		{
			throw new DoletRuntimeException(e, "NameDisplay convertPartToGroup");
		}
	}

	/**
	 * Copies a group display element into a part display element with the same children.
	 * 
	 * @param element a group-name-display or group-abbreviation-display
	 * @return a part-name-display or part-abbreviation-display element, or null
	 */
	static Element convertGroupToPart(Element element)
	{
		try
		{
			Element				part;
			Document			doc;
			String				newElementName;
			NodeList			children;
			int					len;
			int					i;
			Node				child;
			
			if (element == null)
				return null;
			
			// Convert XML element name from group to part.
			newElementName = "";
			if (element.getTagName().equals("group-name-display"))
			{
				newElementName = "part-name-display";
			}
			else if (element.getTagName().equals("group-abbreviation-display"))
			{
				newElementName = "part-abbreviation-display";
			}
			// As in convertPartToGroup, an unmatched tag name returns null.
			if (newElementName.length() == 0)
				return null;
			
			// Create a copy of the original element.
			doc = element.getOwnerDocument();
			part = doc.createElement(newElementName);

			children = element.getChildNodes();
			len = children.getLength();
			for (i = 0; i < len; i++)
			{
				child = children.item(i);
				// Deep clones keep the group element intact. Its own attributes are not carried
				// over.
				part.appendChild(child.cloneNode(true));
			}
			
			return part;
		}
		catch (Exception e)
		{
			throw new DoletRuntimeException(e, "NameDisplay convertGroupToPart");
		}
	}
}
