/*
 * A LyricBaseline that passes a caller-chosen tag and version straight through.
 */
package com.talvovia.finaletools;

final class SectionBaseline extends LyricBaseline {

	SectionBaseline(Pdk fx, Extag tag, Version version) {
		super(fx, tag, version);
	}

}
