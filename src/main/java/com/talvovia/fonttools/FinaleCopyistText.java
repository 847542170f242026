/*
 * Holds the character tables for one music text font as a single shared instance. At class load it
 * first unpacks a table of XOR-encoded strings, then builds the instance. The constructor fills
 * the inherited maps from that table, linking each character code to a name, a parent and a
 * reverse symbol entry, and then locks every map. A set of characters, built from an array,
 * answers isUnicodeOK.
 */
package com.talvovia.fonttools;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

final class FinaleCopyistText extends MusicTextFont {
	private static final FinaleCopyistText INSTANCE;
	/**
	 * Indexed directly by the constructor, so it must be filled before INSTANCE is built.
	 */
	private static final String[] strings;
	static {
		// Unpacks two blocks of length-prefixed, XOR-encoded strings
		String[] decoded = new String[66];
		int count = 0;
		String packed = "";
		int packedLength = packed.length();
		// Only the first segment of each block has the fixed length 11; each later length is read
		// from the char that follows the previous segment.
		char segmentLength = 11;
		// Starts at -1 so the ++position below begins the first segment at 0; after that it skips
		// the length char. For example, the first segment spans 0..10, position becomes 11 where
		// the length sits, and the next segment starts at 12.
		int position = -1;
		int key = 28;
		boolean secondBlock = false;
		while (packedLength > 0) {
			String segment = packed.substring(++position,
					position + segmentLength);
			decoded[count++] = decode(segment, key);
			position += segmentLength;
			// More data remains in this block, so read the next segment length and keep going.
			if (position < packedLength) {
				segmentLength = packed.charAt(position);
				continue;
			}
			if (secondBlock) {
				break;
			}
			// The first block is finished; reset the cursor and switch to the second block, which
			// uses key 52 instead of 28.
			packed = "";
			packedLength = packed.length();
			segmentLength = 11;
			position = -1;
			key = 52;
			secondBlock = true;
		}
		strings = decoded;
		// Created only after strings is assigned, because the constructor reads from it.
		INSTANCE = new FinaleCopyistText();
		unicodeOKValues = new Character[] { };
		// A hash set gives isUnicodeOK a constant-time lookup.
		unicodeOK= new HashSet<>(Arrays.asList(FinaleCopyistText.unicodeOKValues));
	}
	/**
	 * XORs each char with key ^ mask, where the mask cycles through seven values by index modulo
	 * 7. For key 28 at index 0 the combined value is 28 ^ 92 = 64. Results are interned so equal
	 * strings share one instance.
	 */
	private static String decode(String segment, int key) {
		char[] chars = segment.toCharArray();
		int length = chars.length;
		int index = 0;
		do {
			int mask;
			switch (index % 7) {
				case 0:
					mask = 92;
					break;
				case 1:
					mask = 91;
					break;
				case 2:
					mask = 43;
					break;
				case 3:
					mask = 65;
					break;
				case 4:
					mask = 66;
					break;
				case 5:
					mask = 29;
					break;
				default:
					mask = 53;
					break;
			}
			chars[index] = (char) (chars[index] ^ (key ^ mask));
			index++;
		} while (index < length);
		return new String(chars).intern();
	}
	/**
	 * Private so getInstance always hands out the one instance built during class initialization.
	 */
	private FinaleCopyistText() {
		try {
			names.put(35, strings[56]);
			parents.put(35, strings[65]);
			symbols.put(strings[28], 35);
			names.put(48, strings[46]);
			parents.put(48, strings[22]);
			symbols.put(strings[29], 48);
			names.put(49, strings[40]);
			parents.put(49, strings[33]);
			symbols.put(strings[61], 49);
			names.put(50, strings[5]);
			parents.put(50, strings[33]);
			symbols.put(strings[24], 50);
			names.put(51, strings[53]);
			parents.put(51, strings[33]);
			symbols.put(strings[14], 51);
			names.put(52, strings[8]);
			parents.put(52, strings[33]);
			symbols.put(strings[50], 52);
			names.put(53, strings[9]);
			parents.put(53, strings[33]);
			symbols.put(strings[37], 53);
			names.put(54, strings[23]);
			parents.put(54, strings[33]);
			symbols.put(strings[0], 54);
			names.put(55, strings[34]);
			parents.put(55, strings[33]);
			symbols.put(strings[64], 55);
			names.put(56, strings[58]);
			parents.put(56, strings[33]);
			symbols.put(strings[3], 56);
			names.put(57, strings[11]);
			parents.put(57, strings[33]);
			symbols.put(strings[20], 57);
			names.put(111, strings[62]);
			parents.put(111, strings[33]);
			symbols.put(strings[2], 111);
			names.put(132, strings[12]);
			parents.put(132, strings[48]);
			symbols.put(strings[6], 132);
			names.put(136, strings[21]);
			parents.put(136, strings[48]);
			symbols.put(strings[18], 136);
			names.put(226, strings[35]);
			parents.put(226, strings[25]);
			symbols.put(strings[41], 226);
			names.put(227, strings[44]);
			parents.put(227, strings[17]);
			symbols.put(strings[7], 227);
			names.put(228, strings[15]);
			parents.put(229, strings[17]);
			symbols.put(strings[32], 229);
			names.put(229, strings[13]);
			parents.put(228, strings[17]);
			symbols.put(strings[16], 228);
			names.put(231, strings[52]);
			parents.put(231, strings[17]);
			symbols.put(strings[1], 231);
			names.put(233, strings[10]);
			parents.put(233, strings[17]);
			symbols.put(strings[59], 233);
			names.put(243, strings[39]);
			parents.put(243, strings[43]);
			symbols.put(strings[51], 243);
			names.put(248, strings[45]);
			parents.put(248, strings[47]);
			symbols.put(strings[31], 248);
			names.put(250, strings[38]);
			parents.put(250, strings[54]);
			symbols.put(strings[57], 250);
			names.put(339, strings[4]);
			parents.put(339, strings[42]);
			names.put(710, strings[60]);
			parents.put(710, strings[42]);
			symbols.put(strings[36], 710);
			// Every table is locked only after its entries are in, including tables this font
			// leaves empty.
			names.lock();
			parents.lock();
			symbols.lock();
			smuflNames.lock();
			smuflParents.lock();
			smuflSymbols.lock();
			noteheadNames.lock();
			noteheadFilled.lock();
			noteheadOpen.lock();
			noteheadClosed.lock();
			acciNames.lock();
			acciSymbols.lock();
			chordNames.put(8211, "");
			chordSymbols.put("", 8211);
			chordNames.lock();
			chordSymbols.lock();
			// Keys are character codes, and several codes share the same string from the table.
			textEnclosureStart.put(91, strings[19]);
			textEnclosureStart.put(123, strings[26]);
			textEnclosureStart.put(128, strings[55]);
			textEnclosureStart.put(133, strings[27]);
			textEnclosureStart.put(146, strings[27]);
			textEnclosureStart.put(175, strings[27]);
			textEnclosureStart.lock();
			textEnclosureEnd.put(93, strings[27]);
			textEnclosureEnd.put(125, strings[63]);
			textEnclosureEnd.put(130, strings[30]);
			textEnclosureEnd.put(135, strings[27]);
			textEnclosureEnd.put(177, strings[27]);
			textEnclosureEnd.put(180, strings[27]);
			textEnclosureEnd.lock();
		}
		catch (final Exception e) {
			// Any failure while filling the maps is rethrown wrapped, with a message taken from
			// the decoded table.
			throw new FinaleFontRuntimeException(e, strings[49]);
		}
	}
	public static FinaleCopyistText getInstance() {
		return INSTANCE;
	}
	/**
	 * The char is boxed to Character to match the set's element type.
	 */
	static boolean isUnicodeOK(char c) {
		return unicodeOK.contains(c);
	}
	/**
	 * Declared after the static block but assigned inside it.
	 */
	private static final Character[] unicodeOKValues;
	private static final Set<Character> unicodeOK;
}
