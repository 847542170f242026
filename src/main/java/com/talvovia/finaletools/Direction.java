/*
 * Sorts the direction-type elements under one direction element into text, shape, smart shape and
 * graphic counts. Callers run analyze and then read the counts, the type count and the matched
 * node list. Before analyze runs, the counts and the type count are zero and the node list is
 * null. Three locked static sets, also exposed through the static tag checks, decide most tags.
 */
package com.talvovia.finaletools;

import com.talvovia.util.StringHashSet;

final class Direction {
	private final org.w3c.dom.Element direction;
	private final Version version;
	private int textCount = 0;
	private int shapeCount = 0;
	private int smartShapeCount = 0;
	private int graphicCount = 0;
	private final static StringHashSet textTags = new StringHashSet();
	private final static StringHashSet smartShapeTags = new StringHashSet();
	private final static StringHashSet graphicTags = new StringHashSet();

	static {
		textTags.add("rehearsal");
		textTags.add("segno");
		textTags.add("coda");
		textTags.add("words");
		textTags.add("symbol");
		textTags.add("dynamics");
		textTags.add("metronome");
		textTags.add("harp-pedals");
		textTags.add("damp");
		textTags.add("damp-all");
		textTags.add("eyeglasses");
		textTags.add("string-mute");
		textTags.add("principal-voice");
		textTags.add("percussion");
		textTags.add("accordion-registration");
		textTags.add("staff-divide");
		textTags.add("other-direction");
		textTags.lock();

		smartShapeTags.add("wedge");
		smartShapeTags.add("dashes");
		smartShapeTags.add("bracket");
		smartShapeTags.add("octave-shift");
		smartShapeTags.lock();

		graphicTags.add("image");
		graphicTags.lock();
	}

	/**
	 * One tag per direction-type element, or an empty string when that element has no child
	 * element.
	 */
	private String[] directionTypes = null;
	private org.w3c.dom.NodeList children = null;

	Direction(org.w3c.dom.Element direction, Version version) {
		this.direction = direction;
		this.version = version;
	}

	int getGraphicCount() {
		return graphicCount;
	}

	int getShapeCount() {
		return shapeCount;
	}

	int getSmartShapeCount() {
		return smartShapeCount;
	}

	int getTextCount() {
		return textCount;
	}

	int getTypeCount() {
		return directionTypes == null ? 0 : directionTypes.length;
	}

	org.w3c.dom.NodeList getChildren() {
		return children;
	}

	static boolean isGraphicTag(final String tag) {
		return graphicTags.contains(tag);
	}

	static boolean isSmartShapeTag(final String tag) {
		return smartShapeTags.contains(tag);
	}

	static boolean isTextTag(final String tag) {
		return textTags.contains(tag);
	}

	void analyze() {
		try {
			if (direction == null) {
				directionTypes = new String[0];
				children = null;
				return;
			}

			// Matches direction-type elements at any depth under the direction, in document order,
			// not only direct children.
			children = direction.getElementsByTagName("direction-type");
			final int typeCount = children.getLength();

			directionTypes = new String[typeCount];
			// All counts are reset here, so calling analyze twice does not add them up.
			smartShapeCount = 0;
			textCount = 0;
			shapeCount = 0;
			graphicCount = 0;

			for (int i = 0; i < typeCount; ++i) {
				final org.w3c.dom.Element element = (org.w3c.dom.Element) children.item(i);
				final org.w3c.dom.Element child = DomTools.getFirstChild(element);
				if (child == null) {
					directionTypes[i] = "";
				} else {
					final String tag = child.getTagName();
					directionTypes[i] = tag;
					// Pedal and metronome are decided before the set lookups. A pedal with
					// line="yes" is a smart shape and any other pedal is text. A metronome with a
					// metronome-note child is a shape, otherwise text, even though metronome is
					// also in the text set.
					if (tag.equals("pedal")) {
						if (child.getAttribute("line").equals("yes")) {
							smartShapeCount++;
						} else {
							textCount++;
						}
					} else if (tag.equals("metronome")) {
						final org.w3c.dom.Element metronomeNote = DomTools.getFirstChild(child,
								"metronome-note");
						if (metronomeNote != null) {
							shapeCount++;
						} else {
							textCount++;
						}
					} else if (textTags.contains(tag)) {
						textCount++;
					} else if (smartShapeTags.contains(tag)) {
						smartShapeCount++;
					} else if (graphicTags.contains(tag)) {
						graphicCount++;
					}
				}
			}
		} catch (Exception e) {
			// Any failure is rethrown unchecked, with this method's label as its source.
			throw new DoletRuntimeException(e, "Direction analyze");
		}
	}
}
