package com.talvovia.fonttools;

/** This class holds Jazz specific information. */
final class JazzText extends MusicTextFont {

	/** Class specific constants, decoded once when the class is loaded. */
	private static final String[] d;

	/** Singleton instance of Jazz font. */
	private static final JazzText INSTANCE;

	static {
		final String[] strings = new String[98];
		final int count = decode(strings, 0, "", '\t', 97);
		decode(strings, count, "", '\u0004', 99);
		d = strings;
		INSTANCE = new JazzText();
	}

	/**
	 * Decodes a blob of length-prefixed, XOR-masked strings into the given
	 * array. The first chunk length is passed in; each further chunk is
	 * preceded by a character holding its length.
	 *
	 * @return the index after the last stored string
	 */
	private static int decode(final String[] out, int index, final String blob,
			char length, final int key) {
		final int[] mask = { 29, 31, 75, 98, 85, 43, 82 };
		int pos = 0;
		if (blob.isEmpty()) {
			return index;
		}
		while (true) {
			final char[] chars = blob.substring(pos, pos + length).toCharArray();
			int i = 0;
			do {
				chars[i] = (char) (chars[i] ^ (key ^ mask[i % 7]));
				i++;
			} while (i < chars.length);
			out[index++] = new String(chars).intern();
			pos += length;
			if (pos >= blob.length()) {
				return index;
			}
			length = blob.charAt(pos);
			pos++;
		}
	}

	/**
	 * JazzText returns a singleton instance of a JazzText object.
	 *
	 * @return a JazzText object
	 */
	public static JazzText getInstance() {
		return INSTANCE;
	}

	/**
	 * Creates a new object with the Jazz metadata.
	 */
	private JazzText() {
		try {
			names.put(35, d[20]);
			parents.put(35, d[91]);
			symbols.put(d[54], 35);
			smuflNames.put(35, d[87]);
			smuflParents.put(35, d[69]);
			smuflSymbols.put(d[15], 35);
			names.put(48, d[57]);
			parents.put(48, d[75]);
			symbols.put(d[16], 48);
			names.put(49, d[73]);
			parents.put(49, d[65]);
			symbols.put(d[84], 49);
			names.put(50, d[11]);
			parents.put(50, d[65]);
			symbols.put(d[52], 50);
			names.put(51, d[67]);
			parents.put(51, d[65]);
			symbols.put(d[76], 51);
			names.put(52, d[32]);
			parents.put(52, d[65]);
			symbols.put(d[12], 52);
			names.put(53, d[77]);
			parents.put(53, d[65]);
			symbols.put(d[74], 53);
			names.put(54, d[49]);
			parents.put(54, d[65]);
			symbols.put(d[33], 54);
			names.put(55, d[63]);
			parents.put(55, d[65]);
			symbols.put(d[66], 55);
			names.put(56, d[36]);
			parents.put(56, d[65]);
			symbols.put(d[27], 56);
			names.put(57, d[19]);
			parents.put(57, d[65]);
			symbols.put(d[89], 57);
			names.put(96, d[53]);
			parents.put(96, d[65]);
			symbols.put(d[62], 96);
			smuflNames.put(96, d[50]);
			smuflParents.put(96, d[90]);
			smuflSymbols.put(d[9], 96);
			names.put(111, d[38]);
			parents.put(111, d[65]);
			symbols.put(d[1], 111);
			names.put(131, d[48]);
			parents.put(131, d[71]);
			symbols.put(d[80], 131);
			names.put(132, d[42]);
			parents.put(132, d[58]);
			symbols.put(d[46], 132);
			smuflNames.put(132, d[56]);
			smuflParents.put(132, d[51]);
			smuflSymbols.put(d[92], 132);
			names.put(136, d[95]);
			parents.put(136, d[58]);
			symbols.put(d[85], 136);
			smuflNames.put(136, d[31]);
			smuflParents.put(136, d[51]);
			smuflSymbols.put(d[81], 136);
			names.put(137, d[5]);
			parents.put(137, d[3]);
			symbols.put(d[59], 137);
			smuflNames.put(137, d[44]);
			smuflParents.put(137, d[51]);
			smuflSymbols.put(d[34], 137);
			smuflSymbols.put(d[18], 137);
			names.put(138, d[24]);
			parents.put(138, d[8]);
			symbols.put(d[30], 138);
			smuflNames.put(138, d[82]);
			smuflParents.put(138, d[51]);
			smuflSymbols.put(d[26], 138);
			smuflSymbols.put(d[83], 138);
			names.put(139, d[79]);
			parents.put(139, d[8]);
			symbols.put(d[21], 139);
			names.put(140, d[94]);
			parents.put(140, d[8]);
			symbols.put(d[28], 140);
			smuflNames.put(140, d[55]);
			smuflParents.put(140, d[51]);
			smuflSymbols.put(d[61], 140);
			smuflSymbols.put(d[2], 140);
			names.put(141, d[17]);
			parents.put(141, d[8]);
			symbols.put(d[96], 141);
			smuflNames.put(141, d[68]);
			smuflParents.put(141, d[51]);
			smuflSymbols.put(d[25], 141);
			smuflSymbols.put(d[45], 141);
			names.put(142, d[13]);
			parents.put(142, d[8]);
			symbols.put(d[97], 142);
			smuflNames.put(142, d[41]);
			smuflParents.put(142, d[51]);
			smuflSymbols.put(d[22], 142);
			smuflSymbols.put(d[0], 142);
			smuflNames.put(170, d[35]);
			smuflParents.put(170, d[51]);
			smuflSymbols.put(d[39], 170);
			smuflNames.put(171, d[78]);
			smuflParents.put(171, d[51]);
			smuflSymbols.put(d[93], 171);
			smuflNames.put(172, d[72]);
			smuflParents.put(172, d[51]);
			smuflSymbols.put(d[40], 172);
			names.put(191, d[16]);
			parents.put(191, d[65]);
			names.put(192, d[84]);
			parents.put(192, d[65]);
			names.put(193, d[52]);
			parents.put(193, d[65]);
			names.put(194, d[29]);
			parents.put(194, d[65]);
			names.put(195, d[12]);
			parents.put(195, d[65]);
			names.put(196, d[74]);
			parents.put(196, d[65]);
			names.put(197, d[33]);
			parents.put(197, d[65]);
			names.put(198, d[66]);
			parents.put(198, d[65]);
			names.put(199, d[27]);
			parents.put(199, d[65]);
			names.put(200, d[89]);
			parents.put(200, d[65]);
			names.put(243, d[23]);
			parents.put(243, d[4]);
			smuflNames.put(243, d[6]);
			smuflParents.put(243, d[64]);
			names.put(244, d[10]);
			parents.put(244, d[4]);
			smuflNames.put(244, d[14]);
			smuflParents.put(244, d[47]);
			names.put(245, d[6]);
			parents.put(245, d[4]);
			symbols.put(d[6], 245);
			smuflNames.put(245, d[6]);
			smuflParents.put(245, d[47]);
			smuflSymbols.put(d[6], 245);
			names.put(246, d[14]);
			parents.put(246, d[4]);
			symbols.put(d[14], 246);
			smuflNames.put(246, d[14]);
			smuflParents.put(246, d[47]);
			smuflSymbols.put(d[14], 246);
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
			chordNames.lock();
			chordSymbols.lock();
			textEnclosureStart.put(91, d[70]);
			textEnclosureStart.put(123, d[86]);
			textEnclosureStart.put(126, d[88]);
			textEnclosureStart.put(128, d[7]);
			textEnclosureStart.put(133, d[60]);
			textEnclosureStart.put(163, d[88]);
			textEnclosureStart.put(166, d[43]);
			textEnclosureStart.put(175, d[60]);
			textEnclosureStart.put(178, d[60]);
			textEnclosureStart.lock();
			textEnclosureEnd.put(93, d[60]);
			textEnclosureEnd.put(125, d[88]);
			textEnclosureEnd.put(130, d[43]);
			textEnclosureEnd.put(135, d[60]);
			textEnclosureEnd.put(165, d[88]);
			textEnclosureEnd.put(168, d[43]);
			textEnclosureEnd.put(177, d[60]);
			textEnclosureEnd.put(180, d[60]);
			textEnclosureEnd.lock();
		} catch (final Exception e) {
			final FinaleFontRuntimeException ffre = new FinaleFontRuntimeException(
					e, d[37]);
			throw ffre;
		}
	}
}
