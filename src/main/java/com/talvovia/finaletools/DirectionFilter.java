/*
 * A DOM traversal filter that accepts only nodes whose parent is a direction-type element and
 * counts each acceptance until reset is called.
 */
package com.talvovia.finaletools;

import org.w3c.dom.traversal.NodeFilter;

final class DirectionFilter implements org.w3c.dom.traversal.NodeFilter {
	private int count = 0;

	int getCount() {
		return count;
	}

	@Override
	public short acceptNode(final org.w3c.dom.Node n) {
		final org.w3c.dom.Node p = n.getParentNode();
		if (p.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE) {
			final org.w3c.dom.Element e = (org.w3c.dom.Element) p;
			if (e.getTagName().equals("direction-type")) {
				count++;
				return NodeFilter.FILTER_ACCEPT;
			}
			// With a TreeWalker, FILTER_REJECT also skips the node's subtree; with a NodeIterator
			// it skips only the node.
			return NodeFilter.FILTER_REJECT;
		}
		return NodeFilter.FILTER_REJECT;
	}

	void reset() {
		count = 0;
	}
}
