/*
 * A Lyric with a caller-chosen tag. Its static any checks for TX_SECTION_LYRIC raw text without
 * loading a SectionLyric.
 */
package com.talvovia.finaletools;

final class SectionLyric extends Lyric {

	SectionLyric(Pdk fx, Extag tag, Version version) {
		super(fx, tag, version);
	}

	static boolean any(Pdk fx, Version version) {
		RawText section = new RawText(fx, version,
				Extag.TX_SECTION_LYRIC);
		return section.any();
	}

}
