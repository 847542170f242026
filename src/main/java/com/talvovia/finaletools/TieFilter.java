/*
 * Filters DOM nodes down to tie elements whose parent matches a chosen staff and voice, counting
 * each one it accepts. A staff or voice of zero turns that check off. noStaff and noVoice also let
 * through ties whose parent has no staff or voice element at all. Voices also match in a paired
 * layer, and reset zeroes the count between traversals.
 */
package com.talvovia.finaletools;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeFilter;

final class TieFilter implements NodeFilter {
	private int staff = 0;
	private int voice = 0;
	/**
	 * Grows by one per accepted node and is cleared only by reset.
	 */
	private int count = 0;
	private boolean noStaff = false;
	private boolean noVoice = false;
	
	TieFilter() {
	}


	TieFilter(short mVal) {
		this.staff = mVal;
	}

	boolean isNoStaff() {
		return this.noStaff;
	}

	void setNoStaff(boolean val) {
		this.noStaff = val;
	}

	boolean isNoVoice() {
		return this.noVoice;
	}

	void setNoVoice(boolean val) {
		this.noVoice = val;
	}

	int getStaff() {
		return this.staff;
	}

	void setStaff(int val) {
		this.staff = val;
	}

	int getVoice() {
		return this.voice;
	}

	void setVoice(int mVoice) {
		this.voice = mVoice;
	}

	int getCount() {
		return this.count;
	}

	/**
	 * Voices come in blocks of eight: positions 1 to 4 pair with 5 to 8, and 5 to 7 pair with 1 to
	 * 3. So 3 pairs with 7, 6 with 2 and 11 with 15, while a multiple of eight pairs with itself.
	 * The exact voice is tried first.
	 */
	boolean findVoiceInMatchingLayer(Element parent, int voiceSought) {
		try {
			int voiceModStaff = voiceSought % 8;
			if(voiceModStaff == 0) {
				voiceModStaff = 8;
			}
			int altVoice = voiceSought / 8;
			altVoice *= 8;
			if(voiceModStaff > 4) {
				if(voiceModStaff < 8) {
					altVoice += voiceModStaff - 4;
				}
			} else {
				altVoice += voiceModStaff + 4;
			}
			Element matchingVoice = DomTools.getFirstWithValue(parent, "voice", voiceSought);
			if (matchingVoice == null) {
				matchingVoice = DomTools.getFirstWithValue(parent, "voice", altVoice);
			}
			return matchingVoice != null;
		} catch(final Exception e) {
			throw new DoletRuntimeException(e, "TieFilter findVoiceInMatchingLayer");
		}
	}

	public short acceptNode(Node n) {
		try {
			// Every node passed in must be an Element; any other node raises ClassCastException,
			// which is rethrown wrapped.
			Element e = (Element)n;
			if(e.getTagName().equals("tie")) {
				final Element parent = (Element)e.getParentNode();
				if(staff > 0) {
					Element xmlStaff = DomTools.getFirstWithValue(parent, "staff", staff);
					if(xmlStaff== null) {
						// Without noStaff a missing match rejects the tie; with noStaff the tie is
						// kept only when its parent has no staff element at all.
						if(!noStaff) {
							return FILTER_REJECT;
						}
						xmlStaff = DomTools.getFirstOfAll(parent, "staff");
						if(xmlStaff != null) {
							return FILTER_REJECT;
						}
					}
				}
				if (voice > 0) {
					final boolean matchingVoice = this.findVoiceInMatchingLayer(parent, voice);
					if (!matchingVoice) {
						if (!noVoice) return FILTER_REJECT;
						Element xmlVoice = DomTools.getFirstOfAll(parent, "voice");
						if (xmlVoice != null) {
							return FILTER_REJECT;
						}
					}
				}
				++count;
				return FILTER_ACCEPT;
			}
			// Elements other than tie are rejected.
			return FILTER_REJECT;
		} catch(final Exception exc) {
			throw new DoletRuntimeException(exc, "TieFilter acceptNode");
		}
	}
	
	void reset() {
		count = 0;
	}
}
