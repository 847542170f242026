package com.talvovia.finaletools;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeFilter;

/**
 * An implementation of the NodeFilter interface.
 * 
 * This counts elements by tag, optionally checking for the presence or absence of a sub element and for an attribute
 * name and value.
 */
final class ElementCounter implements NodeFilter {
	/**
	 * count holds elements that pass every check; elementCount holds every element with the
	 * matching tag, even if a later check rejects it.
	 */
	private int count = 0;
	private int elementCount = 0;
	private String elementTag = ""; //$NON-NLS-1$
	private String subElementTag = ""; //$NON-NLS-1$
	/**
	 * Defaults to true, so the sub element must be present unless a constructor says otherwise.
	 */
	private boolean subElementPresent = true;
	private String attributeName = ""; //$NON-NLS-1$
	private String attributeValue = ""; //$NON-NLS-1$
	private boolean checkElementTag = false;
	private boolean checkSubElementTag = false;
	private boolean checkAttributeName = false;
	private boolean checkAttributeValue = false;

	/**
	 * Constructor: Use this to count any element, using the element tag.
	 */
	ElementCounter(String elementTag) {
		setElementTag(elementTag);
	}

	/**
	 * Constructor: This will count elements whose subElements match one of the sub element tag and its presence or
	 * absence. For example, if you wanted to find <note> elements which have sublements like <lyric>, then you would
	 * pass subElementPresent = true. To find notes that have no rests, you would set subElementPresent = false
	 */
	ElementCounter(String elementTag, String subElementTag, boolean subElementPresent) {
		setElementTag(elementTag);
		setSubElementTag(subElementTag);
		this.subElementPresent = subElementPresent;
	}

	/**
	 * Constructor: This will count only attribute names and attribute values that match the respective arguments. For
	 * example, if you wanted to find <instrument> elements that have an external attribute whose value was "true",
	 * you would declare this
	 * <p/>
	 * ElementCounter xref = new ElementCounter("instrument", "external", "true");
	 */
	ElementCounter(String elementTag, String attributeName, String attributeValue) {
		setElementTag(elementTag);
		setAttributeName(attributeName);
		setAttributeValue(attributeValue);
	}

	/**
	 * Constructor: This will allows you to number sub elements both by their presence and their absence, and attribute
	 * value
	 *
	 * @param subElementPresent lets you look at the presence of elements inside the target element
	 * @param attributeValue lets you look at the (target element, attribute name, attribute value)
	 */
	ElementCounter(String elementTag, String subElementTag, boolean subElementPresent, String attributeName,
			String attributeValue) {
		setElementTag(elementTag);
		setSubElementTag(subElementTag);
		this.subElementPresent = subElementPresent;
		setAttributeName(attributeName);
		setAttributeValue(attributeValue);
	}

	/**
	 * A get method which will tell how many elements match the filter criteria.
	 */
	int getCount() {
		return count;
	}

	int getElementCount() {
		return elementCount;
	}

	/**
	 * A get method that indicates the value the named attribute must have
	 */
	String getAttributeValue() {
		return attributeValue;
	}

	/**
	 * The attribute with this name must have a value matching that given by the attribute value. If only the attribute
	 * name is desired (without regard to value) then do not call this method. Use setAttributeName() instead. Note:
	 * calling this method with an empty attribute value suppresses any check of the attribute value.
	 */
	void setAttributeValue(String attributeValue) {
		this.attributeValue = attributeValue;
		// An empty value turns the value check off, leaving only the name check if a name is set.
		checkAttributeValue = attributeValue.length() > 0;
	}

	/**
	 * A get method that indicate the attribute name that must be present.
	 */
	String getAttributeName() {
		return attributeName;
	}

	/**
	 * Use this method to set the name of an attribute whose presence is being sought. Without an attribute value, its
	 * presence alone is checked.
	 */
	void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
		// An empty name turns off both attribute checks, since the value check is nested under the
		// name check.
		checkAttributeName = attributeName.length() > 0;
	}

	/**
	 * A get method that indicates which element tag must match the desired value
	 */
	String getElementTag() {
		return elementTag;
	}

	/**
	 * Use this method to set the tag of an element whose presence or absence is being sought. This must be an exact
	 * match.
	 */
	void setElementTag(String elementTag) {
		this.elementTag = elementTag;
		// With an empty tag, every element is checked and elementCount never increases.
		checkElementTag = elementTag.length() > 0;
	}

	/**
	 * A get method that indicate the sub element tag look for within the element that is being checked.
	 */
	String getSubElementTag() {
		return subElementTag;
	}

	/**
	 * Use this method to set the tag of a sub element whose presence or absence is being sought. Can be left blank if
	 * no such check is needed.
	 */
	void setSubElementTag(String subElementTag) {
		this.subElementTag = subElementTag;
		checkSubElementTag = subElementTag.length() > 0;
	}

	/**
	 * FILTER_ACCEPT when the element passes all enabled checks (and increment the count), FILTER_REJECT otherwise.
	 */
	@Override
	public short acceptNode(Node n) {
		Element e = (Element) n;
		if (checkElementTag) {
			if (!e.getTagName().equals(elementTag)) {
				return NodeFilter.FILTER_REJECT;
			}
			// count every element with the matching tag
			elementCount++;
		}
		if (checkSubElementTag) {
			// Looks for the sub element anywhere below the element, not only among its direct
			// children.
			Element sub = DomTools.getFirstOfAll(e, subElementTag);
			if (sub == null && subElementPresent) {
				return NodeFilter.FILTER_REJECT;
			}
			if (sub != null && !subElementPresent) {
				return NodeFilter.FILTER_REJECT;
			}
		}
		if (checkAttributeName) {
			if (checkAttributeValue) {
				// getAttribute returns an empty string for a missing attribute, so a missing
				// attribute fails this check.
				if (!e.getAttribute(attributeName).equals(attributeValue)) {
					return NodeFilter.FILTER_REJECT;
				}
			} else if (e.getAttributeNode(attributeName) == null) {
				return NodeFilter.FILTER_REJECT;
			}
		}
		count++;
		return NodeFilter.FILTER_ACCEPT; // we found the node
	}

	/**
	 * Descriptor: Reset the count to zero. Used when reusing the filter for another search.
	 */
	void resetCount() {
		count = 0;
		elementCount = 0;
	}
}
