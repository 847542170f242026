/*
 * Describes one event for XML output: its DOM element, its staff, slot and layer placement, its
 * start, both Finale and XML durations, and its output flags.
 */
package com.talvovia.finaletools;

import org.w3c.dom.Element;

interface XmlEvent {

	Element getElement();

	short getStaff();

	short getSlot();

	short getDisplayStaff();

	short getLayer();

	int getStart();

	short getFinaleDuration();

	int getXmlDuration();

	boolean isNewEntry();

	boolean isNewNote();

	boolean isNoOutput();

	boolean isCueSize();

}
