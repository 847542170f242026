package com.talvovia.finaletools;

import com.talvovia.util.StringHashSet;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeFilter;

/**
 * This counts durations. Not much to it.
 */
final class DurationFilter implements NodeFilter {
	/**
	 * Only these tags are counted; any other element is rejected.
	 */
	private static final StringHashSet elementNames = new StringHashSet();
	static { // initialize the set
		elementNames.add("divisions"); // Name must exactly match the name of a metric element in the DTD. $NON-NLS-1$
		elementNames.add("duration"); // Name must exactly match the name of a metric element in the DTD. $NON-NLS-1$
		elementNames.add("offset"); // Name must exactly match the name of a metric element in the DTD. $NON-NLS-1$
		elementNames.add("sound"); // Name must exactly match the name of a metric element in the DTD. $NON-NLS-1$
		elementNames.lock();
	}
	private int count = 0;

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
		// The cast assumes the walker passes only element nodes to this filter.
		Element e = (Element) n;
		String tag = e.getTagName();
		if (elementNames.contains(tag)) {
			count++;
			// The count increases only for accepted nodes, so getCount matches the number of
			// accepted elements.
			return NodeFilter.FILTER_ACCEPT; // we found the node
		}
		// FILTER_REJECT on a tree walker also skips the rejected node's children, while a node
		// iterator treats it like a skip.
		return NodeFilter.FILTER_REJECT;
	}

	/**
	 * Reset to beginning so we can use the filter again using a new search.
	 */
	void reset() {
		count = 0;
	}
}
