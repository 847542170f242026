/*
 * Builds a single font-definition object whose inherited maps link character codes to entries of a
 * string table, plus reverse maps that lead from a string back to a code. The static block runs
 * first: it decodes a 230-entry string table from two encoded blocks and stores it. Only then does
 * it call the private constructor, which fills the maps one character pair at a time and locks
 * them. Static predicates sort a char into text or music ranges, both in the low range and in the
 * 0xF000 range. Two more predicates test membership in sets built from arrays.
 */
package com.talvovia.fonttools;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Finale symbol and text font definitions for the Maestro Times font.
 */
final class MaestroTimes extends MusicTextFont
{
	/**
	 * Table that the constructor reads by index. The static block fills 230 interned entries, so
	 * indices 0 to 229 are valid (strings[229] is the highest one used). It must be assigned
	 * before INSTANCE is built, because the constructor reads it.
	 */
	private static final String[] strings;
	/**
	 * The only instance, created as the last step of the static block. The constructor is private
	 * and is called only there.
	 */
	private static final MaestroTimes INSTANCE;

	/**
	 * No lazy creation or synchronization is needed here. Java finishes class initialization,
	 * including the static block, before any static method of the class can run, so INSTANCE is
	 * already set.
	 */
	public static MaestroTimes getInstance()
	{
		return INSTANCE;
	}

	/**
	 * Each code is followed by its partner in the 0xF020–0xF0FF range. Forward maps are keyed by
	 * code. The reverse maps (symbols, smuflSymbols, acciSymbols, chordSymbols) are keyed by
	 * string and give a code. Reverse entries always point at the first code of a pair and never
	 * at its 0xF0xx partner. For example, the name stored for 0xF02D leads back to 45 through
	 * symbols.
	 */
	private MaestroTimes()
	{
		try
		{
			// For printable ASCII codes the partner is 0xF000 plus the same value: 32 (0x20) pairs
			// with 0xF020 and 45 (0x2D) with 0xF02D. Codes above ASCII use partners with no such
			// offset, such as 197 with 0xF081 and 8800 with 0xF0AD.
			names.put(32, strings[42]);
			parents.put(32, strings[130]);

			names.put(0xf020, strings[51]);
			parents.put(0xf020, strings[90]);

			// Both 40 and 0xF028 get chordNames entries, but only 40 gets a chordSymbols entry.
			// This follows the rule that reverse entries target the first code of a pair.
			names.put(40, strings[207]);
			parents.put(40, strings[90]);
			chordNames.put(40, "");
			chordSymbols.put("", 40);

			names.put(0xf028, strings[204]);
			parents.put(0xf028, strings[90]);
			chordNames.put(0xf028, "");

			names.put(41, strings[39]);
			parents.put(41, strings[90]);
			chordNames.put(41, "");
			chordSymbols.put("", 41);

			names.put(0xf029, strings[215]);
			parents.put(0xf029, strings[90]);
			chordNames.put(0xf029, "");

			names.put(43, strings[123]);
			parents.put(43, "");
			chordNames.put(43, "");
			chordSymbols.put("", 43);

			names.put(0xf02b, strings[112]);
			parents.put(0xf02b, "");
			chordNames.put(0xf02b, "");

			names.put(44, strings[85]);
			parents.put(44, "");

			names.put(0xf02c, strings[142]);
			parents.put(0xf02c, "");

			// The fullest form of a block: forward name and parent, then a symbols key equal to
			// the name given to 0xF02D just below, then smufl name and parent, then two
			// smuflSymbols keys. The first of these keys, strings[171], is again the partner's
			// smufl name.
			names.put(45, strings[136]);
			parents.put(45, strings[140]);
			symbols.put(strings[33], 45);
			smuflNames.put(45, strings[206]);
			smuflParents.put(45, strings[185]);
			smuflSymbols.put(strings[171], 45);
			smuflSymbols.put(strings[126], 45);

			names.put(0xf02d, strings[33]);
			parents.put(0xf02d, strings[92]);
			smuflNames.put(0xf02d, strings[171]);
			smuflParents.put(0xf02d, strings[29]);

			names.put(46, strings[164]);
			parents.put(46, strings[92]);
			symbols.put(strings[24], 46);
			smuflNames.put(46, strings[86]);
			smuflParents.put(46, strings[29]);
			smuflSymbols.put(strings[157], 46);
			smuflSymbols.put(strings[3], 46);

			names.put(0xf02e, strings[24]);
			parents.put(0xf02e, strings[92]);
			smuflNames.put(0xf02e, strings[157]);
			smuflParents.put(0xf02e, strings[29]);

			// For the digit codes 48 to 57, each code gets a name, a parent and a symbols entry.
			// Each partner, 0xF030 to 0xF039, gets only a name and a parent.
			names.put(48, "");
			parents.put(48, strings[90]);
			symbols.put("", 48);

			names.put(0xf030, "");
			parents.put(0xf030, strings[90]);

			names.put(49, "");
			parents.put(49, strings[90]);
			symbols.put("", 49);

			names.put(0xf031, "");
			parents.put(0xf031, strings[90]);

			names.put(50, "");
			parents.put(50, strings[90]);
			symbols.put("", 50);

			names.put(0xf032, "");
			parents.put(0xf032, strings[90]);

			names.put(51, "");
			parents.put(51, strings[90]);
			symbols.put("", 51);

			names.put(0xf033, "");
			parents.put(0xf033, strings[90]);

			names.put(52, "");
			parents.put(52, strings[90]);
			symbols.put("", 52);

			names.put(0xf034, "");
			parents.put(0xf034, strings[90]);

			names.put(53, "");
			parents.put(53, strings[90]);
			symbols.put("", 53);

			names.put(0xf035, "");
			parents.put(0xf035, strings[90]);

			names.put(54, "");
			parents.put(54, strings[90]);
			symbols.put("", 54);

			names.put(0xf036, "");
			parents.put(0xf036, strings[90]);

			names.put(55, "");
			parents.put(55, strings[90]);
			symbols.put("", 55);

			names.put(0xf037, "");
			parents.put(0xf037, strings[90]);

			names.put(56, "");
			parents.put(56, strings[90]);
			symbols.put("", 56);

			names.put(0xf038, "");
			parents.put(0xf038, strings[90]);

			names.put(57, "");
			parents.put(57, strings[90]);
			symbols.put("", 57);

			names.put(0xf039, "");
			parents.put(0xf039, strings[90]);

			names.put(61, strings[76]);
			parents.put(61, strings[90]);
			symbols.put(strings[56], 61);

			names.put(0xf03d, strings[56]);
			parents.put(0xf03d, strings[90]);

			names.put(91, strings[154]);
			parents.put(91, strings[90]);

			names.put(0xf05b, strings[226]);
			parents.put(0xf05b, strings[90]);

			names.put(93, strings[102]);
			parents.put(93, strings[90]);

			names.put(0xf05d, strings[2]);
			parents.put(0xf05d, strings[90]);

			// Partners need not share parents: 197 takes strings[99] while 0xF081 takes
			// strings[5]. Their smufl parents also differ (strings[179] against strings[205]).
			names.put(197, strings[10]);
			parents.put(197, strings[99]);
			symbols.put(strings[9], 197);
			smuflNames.put(197, strings[1]);
			smuflParents.put(197, strings[179]);
			smuflSymbols.put(strings[187], 197);

			names.put(0xf081, strings[9]);
			parents.put(0xf081, strings[5]);
			smuflNames.put(0xf081, strings[187]);
			smuflParents.put(0xf081, strings[205]);

			names.put(199, strings[120]);
			parents.put(199, strings[90]);

			names.put(0xf082, strings[6]);
			parents.put(0xf082, strings[90]);

			names.put(229, strings[2]);
			parents.put(229, strings[90]);

			names.put(0xf08c, strings[2]);
			parents.put(0xf08c, strings[90]);

			names.put(160, strings[51]);
			parents.put(160, strings[90]);

			names.put(0xf0ca, strings[51]);
			parents.put(0xf0ca, strings[90]);

			names.put(176, "");
			parents.put(176, strings[90]);

			names.put(0xf0a1, "");
			parents.put(0xf0a1, strings[90]);

			// 8800 and 0xF0AD copy the name, parent and smufl values of 0xF02D but add no reverse
			// entry. A symbols lookup with strings[33] therefore still gives 45, as set above, not
			// 8800.
			names.put(8800, strings[33]);
			parents.put(8800, strings[92]);
			chordNames.put(8800, "");
			smuflNames.put(8800, strings[171]);
			smuflParents.put(8800, strings[29]);

			names.put(0xf0ad, strings[33]);
			parents.put(0xf0ad, strings[92]);
			chordNames.put(0xf0ad, "");
			smuflNames.put(0xf0ad, strings[171]);
			smuflParents.put(0xf0ad, strings[29]);

			names.put(198, strings[54]);
			parents.put(198, strings[177]);
			symbols.put(strings[173], 198);
			symbols.put(strings[70], 198);
			smuflNames.put(198, strings[156]);
			smuflParents.put(198, strings[205]);
			smuflSymbols.put(strings[147], 198);
			smuflSymbols.put(strings[115], 198);

			names.put(0xf0ae, strings[70]);
			parents.put(0xf0ae, strings[114]);
			smuflNames.put(0xf0ae, strings[147]);
			smuflParents.put(0xf0ae, strings[205]);

			names.put(216, strings[87]);
			parents.put(216, strings[90]);

			names.put(0xf0af, strings[208]);
			parents.put(0xf0af, strings[90]);

			// 8734 and 0xF0B0 both carry acciNames strings[47]. 8730 and 0xF0C3 further down reuse
			// that name without an acciSymbols entry, so acciSymbols maps strings[47] to 8734
			// alone.
			names.put(8734, strings[62]);
			parents.put(8734, strings[201]);
			symbols.put(strings[47], 8734);
			acciNames.put(8734, strings[47]);
			acciSymbols.put(strings[47], 8734);
			smuflNames.put(8734, strings[26]);
			smuflParents.put(8734, strings[205]);
			smuflSymbols.put(strings[159], 8734);

			names.put(0xf0b0, strings[47]);
			parents.put(0xf0b0, strings[30]);
			acciNames.put(0xf0b0, strings[47]);
			smuflNames.put(0xf0b0, strings[159]);
			smuflParents.put(0xf0b0, strings[205]);

			// 177 and 0xF0B1 are the only codes given noteheadNames in this constructor. Each
			// member of the pair has its own notehead name and smufl values.
			names.put(177, strings[218]);
			parents.put(177, strings[114]);
			noteheadNames.put(177, strings[67]);
			chordNames.put(177, "");
			smuflNames.put(177, strings[189]);
			smuflParents.put(177, strings[20]);

			names.put(0xf0b1, strings[168]);
			parents.put(0xf0b1, strings[114]);
			noteheadNames.put(0xf0b1, strings[7]);
			chordNames.put(0xf0b1, "");
			smuflNames.put(0xf0b1, strings[45]);
			smuflParents.put(0xf0b1, strings[160]);

			// 8804 is entered in every reverse map: symbols, chord, acci and smufl. 175 and 0xF0F8
			// later reuse its names and parents but add no reverse entries, so lookups by
			// strings[128] or strings[152] land on 8804.
			names.put(8804, strings[223]);
			parents.put(8804, strings[30]);
			symbols.put(strings[128], 8804);
			chordNames.put(8804, "");
			chordSymbols.put("", 8804);
			acciNames.put(8804, strings[128]);
			acciSymbols.put(strings[128], 8804);
			smuflNames.put(8804, strings[165]);
			smuflParents.put(8804, strings[205]);
			smuflSymbols.put(strings[152], 8804);

			names.put(0xf0b2, strings[128]);
			parents.put(0xf0b2, strings[30]);
			chordNames.put(0xf0b2, "");
			acciNames.put(0xf0b2, strings[128]);
			smuflNames.put(0xf0b2, strings[152]);
			smuflParents.put(0xf0b2, strings[205]);

			names.put(8805, strings[133]);
			parents.put(8805, strings[30]);
			symbols.put(strings[34], 8805);
			chordNames.put(8805, "");
			chordSymbols.put("", 8805);
			acciNames.put(8805, strings[34]);
			acciSymbols.put(strings[34], 8805);
			smuflNames.put(8805, strings[225]);
			smuflParents.put(8805, strings[205]);
			smuflSymbols.put(strings[214], 8805);

			names.put(0xf0b3, strings[34]);
			parents.put(0xf0b3, strings[30]);
			chordNames.put(0xf0b3, "");
			acciNames.put(0xf0b3, strings[34]);
			smuflNames.put(0xf0b3, strings[214]);
			smuflParents.put(0xf0b3, strings[205]);

			// Two different symbols keys lead to 165. Its partner 0xF0B4 takes strings[212] as its
			// parent, the value 165 uses only as its smufl parent.
			names.put(165, "");
			parents.put(165, strings[107]);
			symbols.put("", 165);
			symbols.put(strings[216], 165);
			smuflNames.put(165, strings[135]);
			smuflParents.put(165, strings[212]);
			smuflSymbols.put(strings[110], 165);

			names.put(0xf0b4, "");
			parents.put(0xf0b4, strings[212]);
			smuflNames.put(0xf0b4, strings[110]);
			smuflParents.put(0xf0b4, strings[212]);

			names.put(181, strings[146]);
			parents.put(181, strings[53]);
			symbols.put(strings[124], 181);
			smuflNames.put(181, strings[213]);
			smuflParents.put(181, strings[212]);
			smuflSymbols.put(strings[210], 181);

			names.put(0xf0b5, strings[124]);
			parents.put(0xf0b5, strings[153]);
			smuflNames.put(0xf0b5, strings[210]);
			smuflParents.put(0xf0b5, strings[212]);

			names.put(8706, strings[211]);
			parents.put(8706, strings[153]);
			symbols.put(strings[0], 8706);
			smuflNames.put(8706, strings[96]);
			smuflParents.put(8706, strings[212]);
			smuflSymbols.put(strings[71], 8706);

			names.put(0xf0b6, strings[0]);
			parents.put(0xf0b6, strings[153]);
			smuflNames.put(0xf0b6, strings[71]);
			smuflParents.put(0xf0b6, strings[212]);

			names.put(8721, strings[229]);
			parents.put(8721, strings[153]);
			symbols.put(strings[59], 8721);
			smuflNames.put(8721, strings[40]);
			smuflParents.put(8721, strings[212]);
			smuflSymbols.put(strings[145], 8721);

			names.put(0xf0b7, strings[59]);
			parents.put(0xf0b7, strings[153]);
			smuflNames.put(0xf0b7, strings[145]);
			smuflParents.put(0xf0b7, strings[212]);

			// 8719's name differs from its partner's. 200 and 0xF0E9 later repeat the partner's
			// name, parent and smufl name. Only 8719 is registered in smuflSymbols under
			// strings[186], so that key resolves to 8719.
			names.put(8719, strings[28]);
			parents.put(8719, strings[105]);
			smuflNames.put(8719, strings[97]);
			smuflParents.put(8719, strings[205]);
			smuflSymbols.put(strings[186], 8719);

			names.put(0xf0b8, strings[132]);
			parents.put(0xf0b8, strings[17]);
			smuflNames.put(0xf0b8, strings[186]);
			smuflParents.put(0xf0b8, strings[205]);

			names.put(960, "");
			parents.put(960, strings[153]);
			symbols.put("", 960);
			smuflNames.put(960, strings[88]);
			smuflParents.put(960, strings[212]);
			smuflSymbols.put(strings[58], 960);

			names.put(0xf0b9, "");
			parents.put(0xf0b9, strings[153]);
			smuflNames.put(0xf0b9, strings[58]);
			smuflParents.put(0xf0b9, strings[212]);

			names.put(8747, strings[80]);
			parents.put(8747, strings[153]);
			symbols.put(strings[101], 8747);
			smuflNames.put(8747, strings[198]);
			smuflParents.put(8747, strings[212]);
			smuflSymbols.put(strings[170], 8747);

			names.put(0xf0ba, strings[101]);
			parents.put(0xf0ba, strings[153]);
			smuflNames.put(0xf0ba, strings[170]);
			smuflParents.put(0xf0ba, strings[212]);

			names.put(170, strings[204]);
			parents.put(170, strings[90]);

			names.put(0xf0bb, strings[204]);
			parents.put(0xf0bb, strings[90]);

			names.put(186, strings[215]);
			parents.put(186, strings[90]);

			names.put(0xf0bc, strings[215]);
			parents.put(0xf0bc, strings[90]);

			names.put(937, strings[137]);
			parents.put(937, strings[30]);
			symbols.put(strings[74], 937);
			chordNames.put(937, "");
			chordSymbols.put("", 937);
			acciNames.put(937, strings[74]);
			acciSymbols.put(strings[74], 937);
			smuflNames.put(937, strings[83]);
			smuflParents.put(937, strings[205]);
			smuflSymbols.put(strings[52], 937);

			names.put(0xf0bd, strings[74]);
			parents.put(0xf0bd, strings[30]);
			chordNames.put(0xf0bd, "");
			acciNames.put(0xf0bd, strings[74]);
			smuflNames.put(0xf0bd, strings[52]);
			smuflParents.put(0xf0bd, strings[205]);

			names.put(248, strings[183]);
			parents.put(248, strings[153]);
			symbols.put(strings[190], 248);
			smuflNames.put(248, strings[203]);
			smuflParents.put(248, strings[212]);
			smuflSymbols.put(strings[144], 248);

			names.put(0xf0bf, strings[190]);
			parents.put(0xf0bf, strings[153]);
			smuflNames.put(0xf0bf, strings[144]);
			smuflParents.put(0xf0bf, strings[212]);

			names.put(191, strings[79]);
			parents.put(191, strings[90]);
			smuflNames.put(191, strings[169]);
			smuflParents.put(191, strings[205]);

			names.put(0xf0c0, strings[49]);
			parents.put(0xf0c0, strings[90]);
			smuflNames.put(0xf0c0, strings[166]);
			smuflParents.put(0xf0c0, strings[205]);

			names.put(172, strings[192]);
			parents.put(172, strings[153]);
			symbols.put(strings[57], 172);
			smuflNames.put(172, strings[121]);
			smuflParents.put(172, strings[212]);
			smuflSymbols.put(strings[106], 172);

			names.put(0xf0c2, strings[57]);
			parents.put(0xf0c2, strings[153]);
			smuflNames.put(0xf0c2, strings[106]);
			smuflParents.put(0xf0c2, strings[212]);

			names.put(8730, strings[47]);
			parents.put(8730, strings[30]);
			acciNames.put(8730, strings[47]);
			smuflNames.put(8730, strings[159]);
			smuflParents.put(8730, strings[205]);

			names.put(0xf0c3, strings[47]);
			parents.put(0xf0c3, strings[30]);
			acciNames.put(0xf0c3, strings[47]);
			smuflNames.put(0xf0c3, strings[159]);
			smuflParents.put(0xf0c3, strings[205]);

			names.put(402, "");
			parents.put(402, strings[153]);
			symbols.put("", 402);
			smuflNames.put(402, strings[141]);
			smuflParents.put(402, strings[212]);
			smuflSymbols.put(strings[118], 402);

			names.put(0xf0c4, "");
			parents.put(0xf0c4, strings[153]);
			smuflNames.put(0xf0c4, strings[118]);
			smuflParents.put(0xf0c4, strings[212]);

			names.put(8776, strings[95]);
			parents.put(8776, strings[30]);
			symbols.put(strings[72], 8776);
			acciNames.put(8776, strings[72]);
			acciSymbols.put(strings[72], 8776);
			smuflNames.put(8776, strings[81]);
			smuflParents.put(8776, strings[205]);
			smuflSymbols.put(strings[108], 8776);

			names.put(0xf0c5, strings[72]);
			parents.put(0xf0c5, strings[30]);
			acciNames.put(0xf0c5, strings[72]);
			smuflNames.put(0xf0c5, strings[108]);
			smuflParents.put(0xf0c5, strings[205]);

			names.put(8710, strings[199]);
			parents.put(8710, strings[153]);
			symbols.put(strings[84], 8710);
			smuflNames.put(8710, strings[37]);
			smuflParents.put(8710, strings[212]);
			smuflSymbols.put(strings[43], 8710);

			names.put(0xf0c6, strings[84]);
			parents.put(0xf0c6, strings[153]);
			smuflNames.put(0xf0c6, strings[43]);
			smuflParents.put(0xf0c6, strings[212]);

			names.put(171, "");
			parents.put(171, strings[212]);
			smuflNames.put(171, strings[172]);
			smuflParents.put(171, strings[212]);
			smuflSymbols.put(strings[103], 171);

			names.put(0xf0c7, "");
			parents.put(0xf0c7, strings[212]);
			smuflNames.put(0xf0c7, strings[224]);
			smuflParents.put(0xf0c7, strings[212]);

			names.put(8230, strings[174]);
			parents.put(8230, strings[182]);
			symbols.put(strings[98], 8230);
			smuflNames.put(8230, strings[63]);
			smuflParents.put(8230, strings[5]);
			smuflSymbols.put(strings[4], 8230);

			names.put(0xf0c9, strings[98]);
			parents.put(0xf0c9, strings[188]);
			smuflNames.put(0xf0c9, strings[4]);
			smuflParents.put(0xf0c9, strings[5]);

			// Three smuflSymbols keys resolve to 338, while 0xF0CE's smufl name is only the first
			// of them, strings[117].
			names.put(338, strings[161]);
			parents.put(338, strings[90]);
			symbols.put(strings[13], 338);
			smuflNames.put(338, strings[149]);
			smuflParents.put(338, strings[205]);
			smuflSymbols.put(strings[117], 338);
			smuflSymbols.put(strings[35], 338);
			smuflSymbols.put(strings[138], 338);

			names.put(0xf0ce, strings[13]);
			parents.put(0xf0ce, strings[90]);
			smuflNames.put(0xf0ce, strings[117]);
			smuflParents.put(0xf0ce, strings[205]);

			names.put(339, strings[226]);
			parents.put(339, strings[90]);

			names.put(0xf0cf, strings[226]);
			parents.put(0xf0cf, strings[90]);

			names.put(8211, strings[61]);
			parents.put(8211, strings[90]);

			names.put(0xf0d0, strings[75]);
			parents.put(0xf0d0, strings[90]);

			// 9674 and 0xF0D7 get entries only in the smufl maps and have no names or parents
			// entry. 63743, 184, 733 and 731 below follow the same form with their partners.
			smuflNames.put(9674, strings[36]);
			smuflParents.put(9674, strings[205]);
			smuflSymbols.put(strings[228], 9674);

			smuflNames.put(0xf0d7, strings[228]);
			smuflParents.put(0xf0d7, strings[205]);

			// 376 and 0xF0D9 appear only in the chord and smufl maps. As elsewhere, the reverse
			// entries name 376 and not its partner.
			chordNames.put(376, "");
			chordSymbols.put("", 376);
			smuflNames.put(376, strings[163]);
			smuflParents.put(376, strings[205]);
			smuflSymbols.put(strings[8], 376);

			chordNames.put(0xf0d9, "");
			smuflNames.put(0xf0d9, strings[8]);
			smuflParents.put(0xf0d9, strings[205]);

			names.put(8260, "");
			parents.put(8260, strings[90]);

			names.put(0xf0da, "");
			parents.put(0xf0da, strings[90]);

			names.put(8364, "");
			parents.put(8364, strings[90]);

			names.put(0xf0db, "");
			parents.put(0xf0db, strings[90]);

			names.put(8249, "");
			parents.put(8249, strings[90]);

			names.put(0xf0dc, "");
			parents.put(0xf0dc, strings[90]);

			names.put(8250, "");
			parents.put(8250, strings[90]);

			names.put(0xf0dd, "");
			parents.put(0xf0dd, strings[90]);

			names.put(64257, "");
			parents.put(64257, strings[90]);

			names.put(0xf0de, "");
			parents.put(0xf0de, strings[90]);

			names.put(64258, "");
			parents.put(64258, strings[90]);

			names.put(0xf0df, "");
			parents.put(0xf0df, strings[90]);

			names.put(8225, "");
			parents.put(8225, strings[90]);

			names.put(0xf0e0, "");
			parents.put(0xf0e0, strings[90]);

			names.put(183, "");
			parents.put(183, strings[90]);

			names.put(0xf0e1, "");
			parents.put(0xf0e1, strings[90]);

			names.put(8218, "");
			parents.put(8218, strings[90]);

			names.put(0xf0e2, "");
			parents.put(0xf0e2, strings[90]);

			names.put(8222, strings[41]);
			parents.put(8222, strings[90]);
			symbols.put(strings[155], 8222);
			smuflNames.put(8222, strings[60]);
			smuflParents.put(8222, strings[205]);
			smuflSymbols.put(strings[38], 8222);

			names.put(0xf0e3, strings[155]);
			parents.put(0xf0e3, strings[90]);
			smuflNames.put(0xf0e3, strings[38]);
			smuflParents.put(0xf0e3, strings[205]);

			names.put(8240, strings[167]);
			parents.put(8240, strings[90]);
			symbols.put(strings[44], 8240);
			smuflNames.put(8240, strings[209]);
			smuflParents.put(8240, strings[205]);
			smuflSymbols.put(strings[23], 8240);
			smuflSymbols.put(strings[77], 8240);

			names.put(0xf0e4, strings[44]);
			parents.put(0xf0e4, strings[90]);
			smuflNames.put(0xf0e4, strings[23]);
			smuflParents.put(0xf0e4, strings[205]);

			names.put(194, strings[176]);
			parents.put(194, strings[90]);
			smuflNames.put(194, strings[143]);
			smuflParents.put(194, strings[205]);
			smuflSymbols.put(strings[113], 194);

			names.put(0xf0e5, strings[64]);
			parents.put(0xf0e5, strings[90]);
			smuflNames.put(0xf0e5, strings[113]);
			smuflParents.put(0xf0e5, strings[205]);

			names.put(202, strings[46]);
			parents.put(202, strings[90]);
			smuflNames.put(202, strings[194]);
			smuflParents.put(202, strings[205]);
			smuflSymbols.put(strings[48], 202);

			names.put(0xf0e6, strings[31]);
			parents.put(0xf0e6, strings[90]);
			smuflNames.put(0xf0e6, strings[48]);
			smuflParents.put(0xf0e6, strings[205]);

			names.put(193, strings[78]);
			parents.put(193, strings[90]);
			smuflNames.put(193, strings[162]);
			smuflParents.put(193, strings[205]);
			smuflSymbols.put(strings[127], 193);

			names.put(0xf0e7, strings[82]);
			parents.put(0xf0e7, strings[90]);
			smuflNames.put(0xf0e7, strings[127]);
			smuflParents.put(0xf0e7, strings[205]);

			names.put(203, strings[18]);
			parents.put(203, strings[90]);

			names.put(0xf0e8, strings[220]);
			parents.put(0xf0e8, strings[90]);

			names.put(200, strings[132]);
			parents.put(200, strings[17]);
			smuflNames.put(200, strings[186]);
			smuflParents.put(200, strings[205]);

			names.put(0xf0e9, strings[132]);
			parents.put(0xf0e9, strings[17]);
			smuflNames.put(0xf0e9, strings[186]);
			smuflParents.put(0xf0e9, strings[205]);

			names.put(205, strings[14]);
			parents.put(205, strings[90]);

			names.put(0xf0ea, strings[11]);
			parents.put(0xf0ea, strings[90]);

			names.put(206, strings[74]);
			parents.put(206, strings[30]);
			chordNames.put(206, "");
			acciNames.put(206, strings[74]);
			smuflNames.put(206, strings[52]);
			smuflParents.put(206, strings[205]);

			names.put(0xf0eb, strings[74]);
			parents.put(0xf0eb, strings[30]);
			chordNames.put(0xf0eb, "");
			acciNames.put(0xf0eb, strings[74]);
			smuflNames.put(0xf0eb, strings[52]);
			smuflParents.put(0xf0eb, strings[205]);

			names.put(207, strings[72]);
			parents.put(207, strings[30]);
			acciNames.put(207, strings[72]);
			smuflNames.put(207, strings[108]);
			smuflParents.put(207, strings[205]);

			names.put(0xf0ec, strings[72]);
			parents.put(0xf0ec, strings[30]);
			acciNames.put(0xf0ec, strings[72]);
			smuflNames.put(0xf0ec, strings[108]);
			smuflParents.put(0xf0ec, strings[205]);

			names.put(204, strings[69]);
			parents.put(204, strings[90]);
			symbols.put(strings[100], 204);
			smuflNames.put(204, strings[65]);
			smuflParents.put(204, strings[205]);
			smuflSymbols.put(strings[22], 204);
			smuflSymbols.put(strings[93], 204);

			names.put(0xf0ed, strings[100]);
			parents.put(0xf0ed, strings[90]);
			smuflNames.put(0xf0ed, strings[22]);
			smuflParents.put(0xf0ed, strings[205]);

			names.put(211, strings[221]);
			parents.put(211, strings[90]);
			symbols.put(strings[15], 211);
			smuflNames.put(211, strings[148]);
			smuflParents.put(211, strings[205]);
			smuflSymbols.put(strings[111], 211);
			smuflSymbols.put(strings[151], 211);

			names.put(0xf0ee, strings[15]);
			parents.put(0xf0ee, strings[90]);
			smuflNames.put(0xf0ee, strings[111]);
			smuflParents.put(0xf0ee, strings[205]);

			names.put(212, strings[150]);
			parents.put(212, strings[5]);
			symbols.put(strings[68], 212);
			smuflNames.put(212, strings[109]);
			smuflParents.put(212, strings[205]);
			smuflSymbols.put(strings[119], 212);

			names.put(0xf0ef, strings[68]);
			parents.put(0xf0ef, strings[5]);
			smuflNames.put(0xf0ef, strings[119]);
			smuflParents.put(0xf0ef, strings[205]);

			smuflNames.put(63743, strings[193]);
			smuflParents.put(63743, strings[205]);
			smuflSymbols.put(strings[184], 63743);

			smuflNames.put(0xf0f0, strings[184]);
			smuflParents.put(0xf0f0, strings[205]);

			names.put(210, strings[25]);
			parents.put(210, strings[5]);
			symbols.put(strings[200], 210);
			smuflNames.put(210, strings[191]);
			smuflParents.put(210, strings[205]);
			smuflSymbols.put(strings[180], 210);

			names.put(0xf0f1, strings[200]);
			parents.put(0xf0f1, strings[5]);
			smuflNames.put(0xf0f1, strings[180]);
			smuflParents.put(0xf0f1, strings[205]);

			names.put(218, strings[27]);
			parents.put(218, strings[114]);
			symbols.put(strings[104], 218);
			symbols.put(strings[197], 218);
			smuflNames.put(218, strings[16]);
			smuflParents.put(218, strings[205]);
			smuflSymbols.put(strings[116], 218);
			smuflSymbols.put(strings[134], 218);

			names.put(0xf0f2, strings[197]);
			parents.put(0xf0f2, strings[114]);
			smuflNames.put(0xf0f2, strings[116]);
			smuflParents.put(0xf0f2, strings[205]);

			names.put(219, strings[32]);
			parents.put(219, strings[90]);
			symbols.put(strings[219], 219);
			smuflNames.put(219, strings[217]);
			smuflParents.put(219, strings[205]);
			smuflSymbols.put(strings[158], 219);
			smuflSymbols.put(strings[94], 219);

			names.put(0xf0f3, strings[219]);
			parents.put(0xf0f3, strings[90]);
			smuflNames.put(0xf0f3, strings[158]);
			smuflParents.put(0xf0f3, strings[205]);

			names.put(217, strings[91]);
			parents.put(217, strings[90]);
			symbols.put(strings[19], 217);
			smuflNames.put(217, strings[129]);
			smuflParents.put(217, strings[205]);
			smuflSymbols.put(strings[73], 217);
			smuflSymbols.put(strings[122], 217);

			names.put(0xf0f4, strings[19]);
			parents.put(0xf0f4, strings[90]);

			// 0xF0F5 takes strings[12] as its name, not its partner's strings[222]. 710 below then
			// claims strings[12] in symbols, so a reverse lookup by that string yields 710, not
			// 305.
			names.put(305, strings[222]);
			parents.put(305, strings[90]);
			smuflNames.put(305, strings[89]);
			smuflParents.put(305, strings[205]);
			smuflSymbols.put(strings[202], 305);
			smuflSymbols.put(strings[178], 305);

			names.put(0xf0f5, strings[12]);
			parents.put(0xf0f5, strings[90]);
			smuflNames.put(0xf0f5, strings[202]);
			smuflParents.put(0xf0f5, strings[205]);

			names.put(710, strings[12]);
			parents.put(710, strings[90]);
			symbols.put(strings[12], 710);
			smuflNames.put(710, strings[181]);
			smuflParents.put(710, strings[205]);
			smuflSymbols.put(strings[196], 710);
			smuflSymbols.put(strings[227], 710);

			names.put(0xf0f6, strings[12]);
			parents.put(0xf0f6, strings[90]);
			smuflNames.put(0xf0f6, strings[196]);
			smuflParents.put(0xf0f6, strings[205]);

			names.put(732, strings[34]);
			parents.put(732, strings[30]);
			chordNames.put(732, "");
			acciNames.put(732, strings[34]);
			smuflNames.put(732, strings[214]);
			smuflParents.put(732, strings[205]);

			names.put(0xf0f7, strings[34]);
			parents.put(0xf0f7, strings[30]);
			chordNames.put(0xf0f7, "");
			acciNames.put(0xf0f7, strings[34]);
			smuflNames.put(0xf0f7, strings[214]);
			smuflParents.put(0xf0f7, strings[205]);

			names.put(175, strings[128]);
			parents.put(175, strings[30]);
			chordNames.put(175, "");
			acciNames.put(175, strings[128]);
			smuflNames.put(175, strings[152]);
			smuflParents.put(175, strings[205]);

			names.put(0xf0f8, strings[128]);
			parents.put(0xf0f8, strings[30]);
			chordNames.put(0xf0f8, "");
			acciNames.put(0xf0f8, strings[128]);
			smuflNames.put(0xf0f8, strings[152]);
			smuflParents.put(0xf0f8, strings[205]);

			// 728 registers strings[49] and strings[166] as reverse keys. These are the name and
			// smufl name already given to 0xF0C0, the partner of 191, so reverse lookups by them
			// give 728.
			names.put(728, strings[49]);
			parents.put(728, strings[90]);
			symbols.put(strings[49], 728);
			smuflNames.put(728, strings[166]);
			smuflParents.put(728, strings[205]);
			smuflSymbols.put(strings[166], 728);

			names.put(0xf0f9, strings[49]);
			parents.put(0xf0f9, strings[90]);
			smuflNames.put(0xf0f9, strings[166]);
			smuflParents.put(0xf0f9, strings[205]);

			smuflNames.put(184, strings[50]);
			smuflParents.put(184, strings[205]);
			smuflSymbols.put(strings[139], 184);

			smuflNames.put(0xf0fc, strings[139]);
			smuflParents.put(0xf0fc, strings[205]);

			smuflNames.put(733, strings[195]);
			smuflParents.put(733, strings[205]);
			smuflSymbols.put(strings[125], 733);

			smuflNames.put(0xf0fd, strings[125]);
			smuflParents.put(0xf0fd, strings[205]);

			smuflNames.put(731, strings[175]);
			smuflParents.put(731, strings[205]);
			smuflSymbols.put(strings[55], 731);

			smuflNames.put(0xf0fe, strings[55]);
			smuflParents.put(0xf0fe, strings[205]);

			// One value, strings[21], serves as the partner's name, the symbols key, the smufl
			// name and the smufl reverse key for 711.
			names.put(711, strings[131]);
			parents.put(711, strings[188]);
			symbols.put(strings[21], 711);
			smuflNames.put(711, strings[21]);
			smuflParents.put(711, strings[5]);
			smuflSymbols.put(strings[21], 711);

			names.put(0xf0ff, strings[21]);
			parents.put(0xf0ff, strings[188]);
			smuflNames.put(0xf0ff, strings[21]);
			smuflParents.put(0xf0ff, strings[5]);

			/* lock the hash maps */
			names.lock();
			// Every put comes before this sequence, so new entries belong above it. All sixteen
			// maps are locked, including ones this constructor fills for few or no codes.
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
			textEnclosureStart.lock();
			textEnclosureEnd.lock();
		}
		catch (Exception e)
		{
			// Any exception raised while filling or locking is wrapped with the strings[66]
			// message. The constructor runs inside the static block, so the error makes class
			// initialization fail. After that, later uses of the class throw NoClassDefFoundError.
			throw new FinaleFontRuntimeException(e, strings[66]);
		}
	}

	/**
	 * Codes listed in this array are the only ones isEitherCharacter accepts. The array is
	 * declared before the static block, so the set is built before INSTANCE.
	 */
	private static final Character[] eitherValues =
	{
	};
	/**
	 * The Character values are boxed. contains(c) in isEitherCharacter autoboxes its char
	 * argument, so the lookup compares by value.
	 */
	private static final Set<Character> either = new HashSet<Character>(Arrays.asList(eitherValues));

	static boolean isEitherCharacter(char c)
	{
		return either.contains(c);
	}

	//////////////////////////////////////
	// PRIVATE USE UNICODE
	//////////////////////////////////////

	static boolean isTextCharacter(char c)
	{
		// Codes from 0xF000 up are tested against the same ranges offset by 0xF000. For example,
		// 0xF041 lies in 0xF020–0xF07D and is text, while 0xF07E is not. Below 0xF000, 0x41 is
		// text and 0x1B is not, since only tab, line feed and carriage return are accepted beneath
		// 0x20.
		if (c >= 0xf000) {
			return ((c >= 0xf020 && c <= 0xf07d) ||
					(c == 0xf009 || c == 0xf00a || c == 0xf00d));
		}
		return ((c >= 0x20 && c <= 0x7d) ||
				(c == 0x09 || c == 0x0a || c == 0x0d));
	}

	static boolean isMusicCharacter(char c)
	{
		// The text ranges end at 0x7D and 0xF07D, and the music ranges start at 0x7E and 0xF07E,
		// so no char is both. 8800 (0x2260) counts as music. Control codes such as 0x1B and 0xF01B
		// are neither text nor music.
		if (c >= 0xf000) {
			return (c >= 0xf07e);
		}
		return (c >= 0x7e);
	}

	// Characters needing/wanting to put into the Unicode block where the MAESTRO characters are defined
	private static final Character[] unicodeTextOKValues =
	{
	};
	/**
	 * Membership works like the either set above: only chars listed in unicodeTextOKValues make
	 * isUnicodeTextOK return true.
	 */
	private static final Set<Character> unicodeTextOK = new HashSet<Character>(Arrays.asList(unicodeTextOKValues));

	static boolean isUnicodeTextOK(char charValue)
	{
		return unicodeTextOK.contains(charValue);
	}

	//////////////////////////////////////
	// end PRIVATE USE UNICODE
	//////////////////////////////////////

	static
	{
		// decode the string table: two encoded blocks, each chunk followed by the length of the next one
		String[] strs = new String[230];
		// strCount is the next free slot in strs. The chunks across both blocks must number no
		// more than the 230 slots, or the store overflows the array.
		int strCount = 0;
		// curStr is the block being decoded. Its length controls the loop, and the block is
		// swapped for the second one once the first runs out.
		String curStr = "";
		int curStrLen = curStr.length();
		// curC is the length of the next chunk. It is 2 for the first chunk of the first block and
		// 17 for the second block. After that it is read from the character that follows each
		// chunk.
		char curC = 2;
		// The key is 93 for the first block and 47 for the second. It is combined with a mask that
		// depends on the position within the chunk.
		int key = 93;
		boolean firstBlock = true;
		// i starts at -1 so that the i++ at the top of the loop lands on 0. For later chunks the
		// same i++ steps past the length character. Trace: a first chunk of length 2 covers
		// positions 0–1, its length char sits at 2, and the next chunk starts at 3.
		int i = -1;
		while (curStrLen > 0)
		{
			i++;
			char[] c1 = curStr.substring(i, i + curC).toCharArray();
			int j = 0;
			// The do-while decodes at least one character per chunk before testing j.
			do
			{
				int mask;
				// The mask cycles through seven positions and restarts at 0 for each chunk, since
				// j is reset. Positions 0 and 6 share 117, and positions 1 and 4 share 53.
				switch (j % 7)
				{
					case 0:
						mask = 117;
						break;
					case 1:
						mask = 53;
						break;
					case 2:
						mask = 9;
						break;
					case 3:
						mask = 112;
						break;
					case 4:
						mask = 53;
						break;
					case 5:
						mask = 19;
						break;
					default:
						mask = 117;
						break;
				}
				// Each char is XORed with key ^ mask. In the first block, position 0 uses 93 ^ 117
				// = 40. Position 7 of a long chunk wraps back to mask 117.
				c1[j] = (char) (c1[j] ^ (key ^ mask));
				j++;
			}
			while (j < c1.length);
			// Interning makes equal decoded strings share one object, which is what String.intern
			// guarantees.
			strs[strCount++] = new String(c1).intern();

			// After the chunk, i points at the character holding the next chunk's length. If that
			// position is still inside the block, the length is read there and the loop goes on.
			if ((i += curC) < curStrLen)
			{
				curC = curStr.charAt(i);
				continue;
			}
			// Running out of the second block ends decoding. Running out of the first switches to
			// the second.
			if (!firstBlock)
				break;

			// The switch resets i to -1 and sets the second block's starting length and key, so
			// its first chunk starts at position 0, the same as the first block's.
			firstBlock = false;
			curStr = "";
			curStrLen = curStr.length();
			curC = 17;
			key = 47;
			i = -1;
		}
		// This order is required. If INSTANCE were created before strings is assigned, the
		// constructor would read a null table.
		strings = strs;
		INSTANCE = new MaestroTimes();
	}
}
