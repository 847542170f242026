package com.talvovia.finaletools;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeFilter;

/**
 * This counts matches of an attribute. Not much to it.
 */
final class ElemAttrFilter implements NodeFilter {
	private int count = 0;
	private final String elemName;
	private final String attrName;
	private final String attrVal;

	ElemAttrFilter(String elemName, String attrName, String attrVal) {
		this.elemName = elemName;
		this.attrName = attrName;
		this.attrVal = attrVal;
	}

	/**
	 * The number of matches that we found.
	 */
	int getCount() {
		return count;
	}

	/**
	 * This implements the NodeFilter interface. FILTER_ACCEPT when we find the element (and increment the count),
	 * FILTER_REJECT otherwise.
	 */
	@Override
	public short acceptNode(Node n) {
		// Casting assumes only element nodes reach this filter.
		Element e = (Element) n;
		String tag = ""; //$NON-NLS-1$
		// With an empty elemName, tag stays empty and equals elemName, so any element name
		// matches.
		if (elemName.length() > 0) {
			tag = e.getTagName();
		}
		if (tag.equals(elemName) && e.hasAttribute(attrName)) {
			String thisAttrValue = e.getAttribute(attrName);
			// An empty attrVal counts any element with the attribute present, whatever its value.
			if (attrVal.length() == 0 || thisAttrValue.equals(attrVal)) {
				count++;
				return NodeFilter.FILTER_ACCEPT; // we found the
				// node
			}
		}
		return NodeFilter.FILTER_REJECT;
	}

	/**
	 * Reset to beginning so we can use the filter again using a new search.
	 */
	void reset() {
		count = 0;
	}
}
