package com.talvovia.fonttools;

/**
 * A class representing SMuFL fonts.
 */
final class SmuflFont extends MusicFont {

	/**
	 * Registers the note-name noteheads in three runs of consecutive code points. The eight
	 * solfege names take 57680-57687 (whole), 57688-57695 (half) and 57696-57703 (black), so a
	 * half glyph sits 8 above its whole glyph. The 23 letter names take 57704-57726, 57727-57749
	 * and 57750-57772, so a half glyph sits 23 above its whole glyph. The three "normal" glyphs
	 * follow at 57773-57775. Inserting or removing an entry in any run breaks these offsets for
	 * everything after it.
	 */
	private void initializeNoteNameNoteheads() {
		// Any failure while filling the tables is rethrown unchecked, so construction cannot
		// continue with partly filled maps.
		try {
			// Do note names
			noteheadNames.put(57680, "text-Do");
			// Whole glyphs count as not filled, like the half glyphs. Only the black variants are
			// marked "yes".
			noteheadFilled.put(57680, "no");
			addSmuflData(57680, "noteDoWhole",
					"other-notation");
			// Re note names
			noteheadNames.put(57681, "text-Re");
			noteheadFilled.put(57681, "no");
			addSmuflData(57681, "noteReWhole",
					"other-notation");
			// Mi note names
			noteheadNames.put(57682, "text-Mi");
			noteheadFilled.put(57682, "no");
			addSmuflData(57682, "noteMiWhole",
					"other-notation");
			// Fa note names
			noteheadNames.put(57683, "text-Fa");
			noteheadFilled.put(57683, "no");
			addSmuflData(57683, "noteFaWhole",
					"other-notation");
			// So note names
			noteheadNames.put(57684, "text-So");
			noteheadFilled.put(57684, "no");
			addSmuflData(57684, "noteSoWhole",
					"other-notation");
			// La note names
			noteheadNames.put(57685, "text-La");
			noteheadFilled.put(57685, "no");
			addSmuflData(57685, "noteLaWhole",
					"other-notation");
			// Ti note names
			noteheadNames.put(57686, "text-Ti");
			noteheadFilled.put(57686, "no");
			addSmuflData(57686, "noteTiWhole",
					"other-notation");
			// Si note names
			noteheadNames.put(57687, "text-Si");
			noteheadFilled.put(57687, "no");
			addSmuflData(57687, "noteSiWhole",
					"other-notation");
			// Do note names
			noteheadNames.put(57688, "text-Do");
			noteheadFilled.put(57688, "no");
			// Each name is put into noteheadOpen only once, here in the half run. A second put for
			// the same name would replace this code point.
			noteheadOpen.put("text-Do", 57688);
			addSmuflData(57688, "noteDoHalf",
					"other-notation");
			// Re note names
			noteheadNames.put(57689, "text-Re");
			noteheadFilled.put(57689, "no");
			noteheadOpen.put("text-Re", 57689);
			addSmuflData(57689, "noteReHalf",
					"other-notation");
			// Mi note names
			noteheadNames.put(57690, "text-Mi");
			noteheadFilled.put(57690, "no");
			noteheadOpen.put("text-Mi", 57690);
			addSmuflData(57690, "noteMiHalf",
					"other-notation");
			// Fa note names
			noteheadNames.put(57691, "text-Fa");
			noteheadFilled.put(57691, "no");
			noteheadOpen.put("text-Fa", 57691);
			addSmuflData(57691, "noteFaHalf",
					"other-notation");
			// So note names
			noteheadNames.put(57692, "text-So");
			noteheadFilled.put(57692, "no");
			noteheadOpen.put("text-So", 57692);
			addSmuflData(57692, "noteSoHalf",
					"other-notation");
			// La note names
			noteheadNames.put(57693, "text-La");
			noteheadFilled.put(57693, "no");
			noteheadOpen.put("text-La", 57693);
			addSmuflData(57693, "noteLaHalf",
					"other-notation");
			// Ti note names
			noteheadNames.put(57694, "text-Ti");
			noteheadFilled.put(57694, "no");
			noteheadOpen.put("text-Ti", 57694);
			addSmuflData(57694, "noteTiHalf",
					"other-notation");
			// Si note names
			noteheadNames.put(57695, "text-Si");
			noteheadFilled.put(57695, "no");
			noteheadOpen.put("text-Si", 57695);
			addSmuflData(57695, "noteSiHalf",
					"other-notation");
			// Do note names
			noteheadNames.put(57696, "text-Do");
			noteheadFilled.put(57696, "yes");
			// Black glyphs are the only ones put into noteheadClosed. Together with noteheadOpen,
			// this gives each name exactly one open and one filled glyph.
			noteheadClosed.put("text-Do", 57696);
			addSmuflData(57696, "noteDoBlack",
					"other-notation");
			// Re note names
			noteheadNames.put(57697, "text-Re");
			noteheadFilled.put(57697, "yes");
			noteheadClosed.put("text-Re", 57697);
			addSmuflData(57697, "noteReBlack",
					"other-notation");
			// Mi note names
			noteheadNames.put(57698, "text-Mi");
			noteheadFilled.put(57698, "yes");
			noteheadClosed.put("text-Mi", 57698);
			addSmuflData(57698, "noteMiBlack",
					"other-notation");
			// Fa note names
			noteheadNames.put(57699, "text-Fa");
			noteheadFilled.put(57699, "yes");
			noteheadClosed.put("text-Fa", 57699);
			addSmuflData(57699, "noteFaBlack",
					"other-notation");
			// So note names
			noteheadNames.put(57700, "text-So");
			noteheadFilled.put(57700, "yes");
			noteheadClosed.put("text-So", 57700);
			addSmuflData(57700, "noteSoBlack",
					"other-notation");
			// La note names
			noteheadNames.put(57701, "text-La");
			noteheadFilled.put(57701, "yes");
			noteheadClosed.put("text-La", 57701);
			addSmuflData(57701, "noteLaBlack",
					"other-notation");
			// Ti note names
			noteheadNames.put(57702, "text-Ti");
			noteheadFilled.put(57702, "yes");
			noteheadClosed.put("text-Ti", 57702);
			addSmuflData(57702, "noteTiBlack",
					"other-notation");
			// Si note names
			noteheadNames.put(57703, "text-Si");
			noteheadFilled.put(57703, "yes");
			noteheadClosed.put("text-Si", 57703);
			addSmuflData(57703, "noteSiBlack",
					"other-notation");
			// Ab note names
			noteheadNames.put(57704, "text-Ab");
			noteheadFilled.put(57704, "no");
			addSmuflData(57704, "noteAFlatWhole",
					"other-notation");
			// A note names
			noteheadNames.put(57705, "text-A");
			noteheadFilled.put(57705, "no");
			addSmuflData(57705, "noteAWhole",
					"other-notation");
			// A# note names
			noteheadNames.put(57706, "text-A#");
			noteheadFilled.put(57706, "no");
			addSmuflData(57706, "noteASharpWhole",
					"other-notation");
			// Bb note names
			noteheadNames.put(57707, "text-Bb");
			noteheadFilled.put(57707, "no");
			addSmuflData(57707, "noteBFlatWhole",
					"other-notation");
			// B note names
			noteheadNames.put(57708, "text-B");
			noteheadFilled.put(57708, "no");
			addSmuflData(57708, "noteBWhole",
					"other-notation");
			// B# note names
			noteheadNames.put(57709, "text-B#");
			noteheadFilled.put(57709, "no");
			addSmuflData(57709, "noteBSharpWhole",
					"other-notation");
			// Cb note names
			noteheadNames.put(57710, "text-Cb");
			noteheadFilled.put(57710, "no");
			addSmuflData(57710, "noteCFlatWhole",
					"other-notation");
			// C note names
			noteheadNames.put(57711, "text-C");
			noteheadFilled.put(57711, "no");
			addSmuflData(57711, "noteCWhole",
					"other-notation");
			// C# note names
			noteheadNames.put(57712, "text-C#");
			noteheadFilled.put(57712, "no");
			addSmuflData(57712, "noteCSharpWhole",
					"other-notation");
			// Db note names
			noteheadNames.put(57713, "text-Db");
			noteheadFilled.put(57713, "no");
			addSmuflData(57713, "noteDFlatWhole",
					"other-notation");
			// D note names
			noteheadNames.put(57714, "text-D");
			noteheadFilled.put(57714, "no");
			addSmuflData(57714, "noteDWhole",
					"other-notation");
			// D# note names
			noteheadNames.put(57715, "text-D#");
			noteheadFilled.put(57715, "no");
			addSmuflData(57715, "noteDSharpWhole",
					"other-notation");
			// Eb note names
			noteheadNames.put(57716, "text-Eb");
			noteheadFilled.put(57716, "no");
			addSmuflData(57716, "noteEFlatWhole",
					"other-notation");
			// E note names
			noteheadNames.put(57717, "text-E");
			noteheadFilled.put(57717, "no");
			addSmuflData(57717, "noteEWhole",
					"other-notation");
			// E# note names
			noteheadNames.put(57718, "text-E#");
			noteheadFilled.put(57718, "no");
			addSmuflData(57718, "noteESharpWhole",
					"other-notation");
			// Fb note names
			noteheadNames.put(57719, "text-Fb");
			noteheadFilled.put(57719, "no");
			addSmuflData(57719, "noteFFlatWhole",
					"other-notation");
			// F note names
			noteheadNames.put(57720, "text-F");
			noteheadFilled.put(57720, "no");
			addSmuflData(57720, "noteFWhole",
					"other-notation");
			// F# note names
			noteheadNames.put(57721, "text-F#");
			noteheadFilled.put(57721, "no");
			addSmuflData(57721, "noteFSharpWhole",
					"other-notation");
			// Gb note names
			noteheadNames.put(57722, "text-Gb");
			noteheadFilled.put(57722, "no");
			addSmuflData(57722, "noteGFlatWhole",
					"other-notation");
			// G note names
			noteheadNames.put(57723, "text-G");
			noteheadFilled.put(57723, "no");
			addSmuflData(57723, "noteGWhole",
					"other-notation");
			// G# note names
			noteheadNames.put(57724, "text-G#");
			noteheadFilled.put(57724, "no");
			addSmuflData(57724, "noteGSharpWhole",
					"other-notation");
			// H note names
			noteheadNames.put(57725, "text-H");
			noteheadFilled.put(57725, "no");
			addSmuflData(57725, "noteHWhole",
					"other-notation");
			// H# note names
			noteheadNames.put(57726, "text-H#");
			noteheadFilled.put(57726, "no");
			addSmuflData(57726, "noteHSharpWhole",
					"other-notation");
			// Ab note names
			noteheadNames.put(57727, "text-Ab");
			noteheadFilled.put(57727, "no");
			// The letter half run starts at 57727, which is 23 above the letter whole run. For
			// example, "text-Ab" whole is 57704 and half is 57727.
			noteheadOpen.put("text-Ab", 57727);
			addSmuflData(57727, "noteAFlatHalf",
					"other-notation");
			// A note names
			noteheadNames.put(57728, "text-A");
			noteheadFilled.put(57728, "no");
			noteheadOpen.put("text-A", 57728);
			addSmuflData(57728, "noteAHalf",
					"other-notation");
			// A# note names
			noteheadNames.put(57729, "text-A#");
			noteheadFilled.put(57729, "no");
			noteheadOpen.put("text-A#", 57729);
			addSmuflData(57729, "noteASharpHalf",
					"other-notation");
			// Bb note names
			noteheadNames.put(57730, "text-Bb");
			noteheadFilled.put(57730, "no");
			noteheadOpen.put("text-Bb", 57730);
			addSmuflData(57730, "noteBFlatHalf",
					"other-notation");
			// B note names
			noteheadNames.put(57731, "text-B");
			noteheadFilled.put(57731, "no");
			noteheadOpen.put("text-B", 57731);
			addSmuflData(57731, "noteBHalf",
					"other-notation");
			// B# note names
			noteheadNames.put(57732, "text-B#");
			noteheadFilled.put(57732, "no");
			noteheadOpen.put("text-B#", 57732);
			addSmuflData(57732, "noteBSharpHalf",
					"other-notation");
			// Cb note names
			noteheadNames.put(57733, "text-Cb");
			noteheadFilled.put(57733, "no");
			noteheadOpen.put("text-Cb", 57733);
			addSmuflData(57733, "noteCFlatHalf",
					"other-notation");
			// C note names
			noteheadNames.put(57734, "text-C");
			noteheadFilled.put(57734, "no");
			noteheadOpen.put("text-C", 57734);
			addSmuflData(57734, "noteCHalf",
					"other-notation");
			// C# note names
			noteheadNames.put(57735, "text-C#");
			noteheadFilled.put(57735, "no");
			noteheadOpen.put("text-C#", 57735);
			addSmuflData(57735, "noteCSharpHalf",
					"other-notation");
			// Db note names
			noteheadNames.put(57736, "text-Db");
			noteheadFilled.put(57736, "no");
			noteheadOpen.put("text-Db", 57736);
			addSmuflData(57736, "noteDFlatHalf",
					"other-notation");
			// D note names
			noteheadNames.put(57737, "text-D");
			noteheadFilled.put(57737, "no");
			noteheadOpen.put("text-D", 57737);
			addSmuflData(57737, "noteDHalf",
					"other-notation");
			// D# note names
			noteheadNames.put(57738, "text-D#");
			noteheadFilled.put(57738, "no");
			noteheadOpen.put("text-D#", 57738);
			addSmuflData(57738, "noteDSharpHalf",
					"other-notation");
			// Eb note names
			noteheadNames.put(57739, "text-Eb");
			noteheadFilled.put(57739, "no");
			noteheadOpen.put("text-Eb", 57739);
			addSmuflData(57739, "noteEFlatHalf",
					"other-notation");
			// E note names
			noteheadNames.put(57740, "text-E");
			noteheadFilled.put(57740, "no");
			noteheadOpen.put("text-E", 57740);
			addSmuflData(57740, "noteEHalf",
					"other-notation");
			// E# note names
			noteheadNames.put(57741, "text-E#");
			noteheadFilled.put(57741, "no");
			noteheadOpen.put("text-E#", 57741);
			addSmuflData(57741, "noteESharpHalf",
					"other-notation");
			// Fb note names
			noteheadNames.put(57742, "text-Fb");
			noteheadFilled.put(57742, "no");
			noteheadOpen.put("text-Fb", 57742);
			addSmuflData(57742, "noteFFlatHalf",
					"other-notation");
			// F note names
			noteheadNames.put(57743, "text-F");
			noteheadFilled.put(57743, "no");
			noteheadOpen.put("text-F", 57743);
			addSmuflData(57743, "noteFHalf",
					"other-notation");
			// F# note names
			noteheadNames.put(57744, "text-F#");
			noteheadFilled.put(57744, "no");
			noteheadOpen.put("text-F#", 57744);
			addSmuflData(57744, "noteFSharpHalf",
					"other-notation");
			// Gb note names
			noteheadNames.put(57745, "text-Gb");
			noteheadFilled.put(57745, "no");
			noteheadOpen.put("text-Gb", 57745);
			addSmuflData(57745, "noteGFlatHalf",
					"other-notation");
			// G note names
			noteheadNames.put(57746, "text-G");
			noteheadFilled.put(57746, "no");
			noteheadOpen.put("text-G", 57746);
			addSmuflData(57746, "noteGHalf",
					"other-notation");
			// G# note names
			noteheadNames.put(57747, "text-G#");
			noteheadFilled.put(57747, "no");
			noteheadOpen.put("text-G#", 57747);
			addSmuflData(57747, "noteGSharpHalf",
					"other-notation");
			// H note names
			noteheadNames.put(57748, "text-H");
			noteheadFilled.put(57748, "no");
			noteheadOpen.put("text-H", 57748);
			addSmuflData(57748, "noteHHalf",
					"other-notation");
			// H# note names
			noteheadNames.put(57749, "text-H#");
			noteheadFilled.put(57749, "no");
			noteheadOpen.put("text-H#", 57749);
			addSmuflData(57749, "noteHSharpHalf",
					"other-notation");
			// Ab note names
			noteheadNames.put(57750, "text-Ab");
			noteheadFilled.put(57750, "yes");
			noteheadClosed.put("text-Ab", 57750);
			addSmuflData(57750, "noteAFlatBlack",
					"other-notation");
			// A note names
			noteheadNames.put(57751, "text-A");
			noteheadFilled.put(57751, "yes");
			noteheadClosed.put("text-A", 57751);
			addSmuflData(57751, "noteABlack",
					"other-notation");
			// A# note names
			noteheadNames.put(57752, "text-A#");
			noteheadFilled.put(57752, "yes");
			noteheadClosed.put("text-A#", 57752);
			addSmuflData(57752, "noteASharpBlack",
					"other-notation");
			// Bb note names
			noteheadNames.put(57753, "text-Bb");
			noteheadFilled.put(57753, "yes");
			noteheadClosed.put("text-Bb", 57753);
			addSmuflData(57753, "noteBFlatBlack",
					"other-notation");
			// B note names
			noteheadNames.put(57754, "text-B");
			noteheadFilled.put(57754, "yes");
			noteheadClosed.put("text-B", 57754);
			addSmuflData(57754, "noteBBlack",
					"other-notation");
			// B# note names
			noteheadNames.put(57755, "text-B#");
			noteheadFilled.put(57755, "yes");
			noteheadClosed.put("text-B#", 57755);
			addSmuflData(57755, "noteBSharpBlack",
					"other-notation");
			// Cb note names
			noteheadNames.put(57756, "text-Cb");
			noteheadFilled.put(57756, "yes");
			noteheadClosed.put("text-Cb", 57756);
			addSmuflData(57756, "noteCFlatBlack",
					"other-notation");
			// C note names
			noteheadNames.put(57757, "text-C");
			noteheadFilled.put(57757, "yes");
			noteheadClosed.put("text-C", 57757);
			addSmuflData(57757, "noteCBlack",
					"other-notation");
			// C# note names
			noteheadNames.put(57758, "text-C#");
			noteheadFilled.put(57758, "yes");
			noteheadClosed.put("text-C#", 57758);
			addSmuflData(57758, "noteCSharpBlack",
					"other-notation");
			// Db note names
			noteheadNames.put(57759, "text-Db");
			noteheadFilled.put(57759, "yes");
			noteheadClosed.put("text-Db", 57759);
			addSmuflData(57759, "noteDFlatBlack",
					"other-notation");
			// D note names
			noteheadNames.put(57760, "text-D");
			noteheadFilled.put(57760, "yes");
			noteheadClosed.put("text-D", 57760);
			addSmuflData(57760, "noteDBlack",
					"other-notation");
			// D# note names
			noteheadNames.put(57761, "text-D#");
			noteheadFilled.put(57761, "yes");
			noteheadClosed.put("text-D#", 57761);
			addSmuflData(57761, "noteDSharpBlack",
					"other-notation");
			// Eb note names
			noteheadNames.put(57762, "text-Eb");
			noteheadFilled.put(57762, "yes");
			noteheadClosed.put("text-Eb", 57762);
			addSmuflData(57762, "noteEFlatBlack",
					"other-notation");
			// E note names
			noteheadNames.put(57763, "text-E");
			noteheadFilled.put(57763, "yes");
			noteheadClosed.put("text-E", 57763);
			addSmuflData(57763, "noteEBlack",
					"other-notation");
			// E# note names
			noteheadNames.put(57764, "text-E#");
			noteheadFilled.put(57764, "yes");
			noteheadClosed.put("text-E#", 57764);
			addSmuflData(57764, "noteESharpBlack",
					"other-notation");
			// Fb note names
			noteheadNames.put(57765, "text-Fb");
			noteheadFilled.put(57765, "yes");
			noteheadClosed.put("text-Fb", 57765);
			addSmuflData(57765, "noteFFlatBlack",
					"other-notation");
			// F note names
			noteheadNames.put(57766, "text-F");
			noteheadFilled.put(57766, "yes");
			noteheadClosed.put("text-F", 57766);
			addSmuflData(57766, "noteFBlack",
					"other-notation");
			// F# note names
			noteheadNames.put(57767, "text-F#");
			noteheadFilled.put(57767, "yes");
			noteheadClosed.put("text-F#", 57767);
			addSmuflData(57767, "noteFSharpBlack",
					"other-notation");
			// Gb note names
			noteheadNames.put(57768, "text-Gb");
			noteheadFilled.put(57768, "yes");
			noteheadClosed.put("text-Gb", 57768);
			addSmuflData(57768, "noteGFlatBlack",
					"other-notation");
			// G note names
			noteheadNames.put(57769, "text-G");
			noteheadFilled.put(57769, "yes");
			noteheadClosed.put("text-G", 57769);
			addSmuflData(57769, "noteGBlack",
					"other-notation");
			// G# note names
			noteheadNames.put(57770, "text-G#");
			noteheadFilled.put(57770, "yes");
			noteheadClosed.put("text-G#", 57770);
			addSmuflData(57770, "noteGSharpBlack",
					"other-notation");
			// H note names
			noteheadNames.put(57771, "text-H");
			noteheadFilled.put(57771, "yes");
			noteheadClosed.put("text-H", 57771);
			addSmuflData(57771, "noteHBlack",
					"other-notation");
			// H# note names
			noteheadNames.put(57772, "text-H#");
			noteheadFilled.put(57772, "yes");
			noteheadClosed.put("text-H#", 57772);
			addSmuflData(57772, "noteHSharpBlack",
					"other-notation");
			// Normal note shapes
			noteheadNames.put(57773, "normal");
			noteheadFilled.put(57773, "no");
			addSmuflData(57773, "noteEmptyWhole",
					"other-notation");
			noteheadNames.put(57774, "normal");
			noteheadFilled.put(57774, "no");
			addSmuflData(57774, "noteEmptyHalf",
					"other-notation");
			noteheadNames.put(57775, "normal");
			// This black variant is the only "normal" glyph marked as filled. Its whole and half
			// siblings are marked "no".
			noteheadFilled.put(57775, "yes");
			addSmuflData(57775, "noteEmptyBlack",
					"other-notation");

		} catch (Exception except) {
			// The context string names this class and method, so a failure can be traced to this
			// table without a stack trace.
			throw new FinaleFontRuntimeException(except,
					"SmuflFont initializeNoteNameNoteheads");
		}
		return;
	}

}
