/*
 * Builds the fixed glyph tables for one percussion font by filling tables inherited from
 * PercussionFont. Each glyph code in the range 0x20 to 0xff is described from the code side:
 * general name and parent, notehead name and fill flag, accidental name, chord text, and SMuFL
 * name and parent. Reverse tables map names back to codes. Where several codes share a name, a
 * name lookup returns only the code that was written into the reverse table. A single instance is
 * built eagerly at class initialization, its private constructor fills every table in one pass and
 * then calls lockFontSpecificMaps, and getInstance hands out that one object.
 */
package com.talvovia.fonttools;

/**
 * Character table of the Maestro Percussion font.
 */
final class MaestroPercussion extends PercussionFont {

	/**
	 * Created while the class initializes, so the whole table is built once, before the first
	 * getInstance call can return. Because the constructor runs inside this static initializer,
	 * any exception it throws reaches the first user of the class wrapped in a class
	 * initialization error.
	 */
	private final static MaestroPercussion INSTANCE = new MaestroPercussion();

	/**
	 * Returns the shared eagerly built instance, so every caller works with the same set of tables
	 * and no call rebuilds them.
	 */
	public static MaestroPercussion getInstance() {
		return INSTANCE;
	}

	/**
	 * Private, so INSTANCE stays the only object of this class. The body fills the inherited
	 * tables one glyph code at a time, and each block is headed by the code it describes.
	 */
	private MaestroPercussion() {
		// Runs the parent's construction before any put below touches the inherited tables.
		super();
		// Every put sits in one try, so a failure anywhere while filling the tables is rewrapped
		// once, at the end, with this constructor's label.
		try {

			//--------------------------------------------------
			// 0x20
			//--------------------------------------------------

			names.put(0x20, "space");

			// The space glyph is filed under the metronome parent and also stands for the 'none'
			// notehead. Because 'none' maps to 0x20 in both the open and the closed table, asking
			// for a 'none' head of either fill returns the space code. The many blank codes named
			// 'none' below never reach these reverse tables.
			parents.put(0x20, "metronome");
			noteheadNames.put(0x20, "none");
			noteheadOpen.put("none", 0x20);
			noteheadClosed.put("none", 0x20);

			//--------------------------------------------------
			// 0x21
			//--------------------------------------------------

			noteheadNames.put(0x21, "triangle");
			// Fill flags are the strings 'yes' and 'no', not booleans. In this table, every glyph
			// flagged 'no' that gets a reverse entry goes into noteheadOpen. Every glyph flagged
			// 'yes' that gets one goes into noteheadClosed.
			noteheadFilled.put(0x21, "no");

			// One glyph answers to three open-head names: the shape, its arrow alias and the
			// syllable 'do'. The filled glyph 0x31 carries the same three names in noteheadClosed,
			// so the table a name is looked up in decides which of the two codes comes back.
			noteheadOpen.put("triangle", 0x21);
			noteheadOpen.put("arrow up", 0x21);
			noteheadOpen.put("do", 0x21);
			// Besides its notehead use, 0x21 is also the chord-symbol glyph for '^', and
			// chordSymbols gives the lookup from that text back to the code.
			chordNames.put(0x21, "^");
			chordSymbols.put("^", 0x21);

			smuflNames.put(0x21, "noteheadTriangleUpWhite");
			smuflParents.put(0x21, "other-notation");
			// Two SMuFL keys, the notehead form and the note-shape form, both resolve to 0x21.
			// Going from the code, smuflNames gives only the notehead form.
			smuflSymbols.put("noteheadTriangleUpWhite", 0x21);
			smuflSymbols.put("noteShapeTriangleUpWhite", 0x21);

			//--------------------------------------------------
			// 0x22 = none
			//--------------------------------------------------

			noteheadNames.put(0x22, "none");

			//--------------------------------------------------
			// 0x23
			//--------------------------------------------------

			noteheadNames.put(0x23, "diamond");
			// Open partner of 0x33. Both glyphs are named 'diamond' and 'mi', and they are told
			// apart only by which reverse table holds them.
			noteheadFilled.put(0x23, "no");

			noteheadOpen.put("diamond", 0x23);
			noteheadOpen.put("mi", 0x23);

			smuflNames.put(0x23, "noteheadDiamondWhite");
			smuflParents.put(0x23, "other-notation");
			smuflSymbols.put("noteheadDiamondWhite", 0x23);
			smuflSymbols.put("noteShapeDiamondWhite", 0x23);

			//--------------------------------------------------
			// 0x24
			//--------------------------------------------------

			noteheadNames.put(0x24, "fa up");
			noteheadFilled.put(0x24, "no");

			// 'fa up' is kept apart from plain 'fa' (0x2a open, 0x38 closed), so both triangle
			// orientations can be requested by name.
			noteheadOpen.put("fa up", 0x24);

			smuflNames.put(0x24, "noteheadTriangleUpRightWhite");
			smuflParents.put(0x24, "other-notation");
			smuflSymbols.put("noteheadTriangleUpRightWhite", 0x24);
			smuflSymbols.put("noteShapeTriangleLeftWhite", 0x24);

			//--------------------------------------------------
			// 0x25
			//--------------------------------------------------

			noteheadNames.put(0x25, "normal");
			// 0x25 is named 'normal' and flagged 'no' but gets no noteheadOpen entry. An open
			// 'normal' lookup therefore returns 0xfa, and 0x25 is reached only by its code.
			noteheadFilled.put(0x25, "no");

			// No smuflSymbols entry here either, so the SMuFL name 'noteheadHalf' resolves to
			// 0xfa, the code that registers it.
			smuflNames.put(0x25, "noteheadHalf");
			smuflParents.put(0x25, "other-notation");

			//--------------------------------------------------
			// 0x26
			//--------------------------------------------------

			noteheadNames.put(0x26, "ti");
			noteheadFilled.put(0x26, "no");

			// Open 'ti'; its closed partner is 0x37.
			noteheadOpen.put("ti", 0x26);

			smuflNames.put(0x26, "noteheadTriangleRoundDownWhite");
			smuflParents.put(0x26, "other-notation");
			smuflSymbols.put("noteheadTriangleRoundDownWhite", 0x26);
			smuflSymbols.put("noteShapeTriangleRoundWhite", 0x26);

			//--------------------------------------------------
			// 0x27 is empty
			//--------------------------------------------------

			noteheadNames.put(0x27, "none");

			//--------------------------------------------------
			// 0x28
			//--------------------------------------------------

			noteheadNames.put(0x28, "left triangle");
			noteheadFilled.put(0x28, "no");

			// Open 'left triangle'; its closed partner is 0x39, with the same name under
			// noteheadClosed.
			noteheadOpen.put("left triangle", 0x28);

			smuflNames.put(0x28, "noteheadTriangleRightWhite");
			smuflParents.put(0x28, "other-notation");
			smuflSymbols.put("noteheadTriangleRightWhite", 0x28);

			//--------------------------------------------------
			// 0x29
			//--------------------------------------------------

			noteheadNames.put(0x29, "square");
			noteheadFilled.put(0x29, "no");

			noteheadOpen.put("square", 0x29);
			// 'la' shares this glyph with 'square'. The closed pair 0x30 uses the same two keys in
			// the other reverse table.
			noteheadOpen.put("la", 0x29);

			smuflNames.put(0x29, "noteheadSquareWhite");
			smuflParents.put(0x29, "other-notation");
			smuflSymbols.put("noteheadSquareWhite", 0x29);
			smuflSymbols.put("noteShapeSquareWhite", 0x29);

			//--------------------------------------------------
			// 0x2a
			//--------------------------------------------------

			noteheadNames.put(0x2a, "fa");
			noteheadFilled.put(0x2a, "no");

			// Open 'fa'; its closed partner is 0x38.
			noteheadOpen.put("fa", 0x2a);

			smuflNames.put(0x2a, "noteheadTriangleLeftWhite");
			smuflParents.put(0x2a, "other-notation");
			smuflSymbols.put("noteheadTriangleLeftWhite", 0x2a);
			smuflSymbols.put("noteShapeTriangleRightWhite", 0x2a);

			//--------------------------------------------------
			// 0x2b
			//--------------------------------------------------

			names.put(0x2b, "stopped");
			// 0x2b is both a technical mark named 'stopped' and the 'cross' notehead. The general
			// names and symbols tables describe the mark, and the notehead tables describe the
			// head.
			parents.put(0x2b, "technical");

			symbols.put("stopped", 0x2b);

			noteheadNames.put(0x2b, "cross");
			// Cross has no fill flag and is entered in both the open and the closed table, so
			// either lookup of 'cross' returns this one glyph.
			noteheadOpen.put("cross", 0x2b);
			noteheadClosed.put("cross", 0x2b);

			// The same glyph is also the chord text '+', with a reverse entry in chordSymbols.
			chordNames.put(0x2b, "+");
			chordSymbols.put("+", 0x2b);

			smuflNames.put(0x2b, "noteheadPlusBlack");
			smuflParents.put(0x2b, "other-notation");
			smuflSymbols.put("noteheadPlusBlack", 0x2b);

			//--------------------------------------------------
			// 0x2c = none
			//--------------------------------------------------

			noteheadNames.put(0x2c, "none");

			//--------------------------------------------------
			// 0x2d
			//--------------------------------------------------

			noteheadNames.put(0x2d, "inverted triangle");
			// First filled head in the table, so its names go into noteheadClosed.
			noteheadFilled.put(0x2d, "yes");

			noteheadClosed.put("inverted triangle", 0x2d);
			// 'arrow down' is an alias of 'inverted triangle'. The open pair 0x5f registers both
			// names in noteheadOpen.
			noteheadClosed.put("arrow down", 0x2d);

			smuflNames.put(0x2d, "noteheadTriangleDownBlack");
			smuflParents.put(0x2d, "other-notation");
			smuflSymbols.put("noteheadTriangleDownBlack", 0x2d);

			//--------------------------------------------------
			// 0x2e empty
			//--------------------------------------------------

			noteheadNames.put(0x2e, "none");

			//--------------------------------------------------
			// 0x2f
			//--------------------------------------------------

			noteheadNames.put(0x2f, "slash");

			// Slash has no fill flag and serves both tables. The other slash glyphs, 0x3f and
			// 0x53, add no reverse entries, so a 'slash' lookup always lands here.
			noteheadOpen.put("slash", 0x2f);
			noteheadClosed.put("slash", 0x2f);

			smuflNames.put(0x2f, "noteheadSlashVerticalEnds");
			smuflParents.put(0x2f, "other-notation");
			smuflSymbols.put("noteheadSlashVerticalEnds", 0x2f);

			//--------------------------------------------------
			// 0x30
			//--------------------------------------------------

			noteheadNames.put(0x30, "square");
			// 0x30 reuses the names 'square' and 'la' of 0x29. The shared keys do not collide
			// because the two codes go into different reverse tables, closed versus open.
			noteheadFilled.put(0x30, "yes");

			noteheadClosed.put("square", 0x30);
			noteheadClosed.put("la", 0x30);

			smuflNames.put(0x30, "noteheadSquareBlack");
			smuflParents.put(0x30, "other-notation");
			smuflSymbols.put("noteheadSquareBlack", 0x30);
			smuflSymbols.put("noteShapeSquareBlack", 0x30);

			//--------------------------------------------------
			// 0x31
			//--------------------------------------------------

			noteheadNames.put(0x31, "triangle");
			noteheadFilled.put(0x31, "yes");

			noteheadClosed.put("triangle", 0x31);
			noteheadClosed.put("arrow up", 0x31);
			// Closed 'do', pairing with the open 0x21.
			noteheadClosed.put("do", 0x31);

			smuflNames.put(0x31, "noteheadTriangleUpBlack");
			smuflParents.put(0x31, "other-notation");
			smuflSymbols.put("noteheadTriangleUpBlack", 0x31);
			smuflSymbols.put("noteShapeTriangleUpBlack", 0x31);

			//--------------------------------------------------
			// 0x32
			//--------------------------------------------------

			noteheadNames.put(0x32, "re");
			noteheadFilled.put(0x32, "yes");

			// Closed 're'; the open partner 0x40 follows later in the table.
			noteheadClosed.put("re", 0x32);

			smuflNames.put(0x32, "noteheadMoonBlack");
			smuflParents.put(0x32, "other-notation");
			smuflSymbols.put("noteheadMoonBlack", 0x32);
			smuflSymbols.put("noteShapeMoonBlack", 0x32);

			//--------------------------------------------------
			// 0x33
			//--------------------------------------------------

			noteheadNames.put(0x33, "diamond");
			noteheadFilled.put(0x33, "yes");

			noteheadClosed.put("diamond", 0x33);
			// Closed 'mi', pairing with the open 0x23.
			noteheadClosed.put("mi", 0x33);

			smuflNames.put(0x33, "noteheadDiamondBlack");
			smuflParents.put(0x33, "other-notation");
			smuflSymbols.put("noteheadDiamondBlack", 0x33);
			smuflSymbols.put("noteShapeDiamondBlack", 0x33);

			//--------------------------------------------------
			// 0x34
			//--------------------------------------------------

			noteheadNames.put(0x34, "fa up");
			noteheadFilled.put(0x34, "yes");

			// Closed 'fa up', pairing with the open 0x24.
			noteheadClosed.put("fa up", 0x34);

			smuflNames.put(0x34, "noteheadTriangleUpRightBlack");
			smuflParents.put(0x34, "other-notation");
			smuflSymbols.put("noteheadTriangleUpRightBlack", 0x34);
			smuflSymbols.put("noteShapeTriangleLeftBlack", 0x34);

			//--------------------------------------------------
			// 0x35
			//--------------------------------------------------

			noteheadNames.put(0x35, "normal");
			// Like 0x25, this 'normal' head has only forward entries. A closed 'normal' lookup
			// returns 0xcf, and so does a reverse lookup of 'noteheadBlack'.
			noteheadFilled.put(0x35, "yes");

			smuflNames.put(0x35, "noteheadBlack");
			smuflParents.put(0x35, "other-notation");

			//--------------------------------------------------
			// 0x36
			//--------------------------------------------------

			noteheadNames.put(0x36, "rectangle");
			noteheadFilled.put(0x36, "yes");

			// Closed 'rectangle'; the open partner is 0x5e.
			noteheadClosed.put("rectangle", 0x36);

			// Shares its SMuFL name with 0x30 but adds no smuflSymbols entry, so that name
			// resolves to 0x30, not 0x36.
			smuflNames.put(0x36, "noteheadSquareBlack");
			smuflParents.put(0x36, "other-notation");

			//--------------------------------------------------
			// 0x37
			//--------------------------------------------------

			noteheadNames.put(0x37, "ti");
			noteheadFilled.put(0x37, "yes");

			// Closed 'ti', pairing with the open 0x26.
			noteheadClosed.put("ti", 0x37);

			smuflNames.put(0x37, "noteheadTriangleRoundDownBlack");
			smuflParents.put(0x37, "other-notation");
			smuflSymbols.put("noteheadTriangleRoundDownBlack", 0x37);
			smuflSymbols.put("noteShapeTriangleRoundBlack", 0x37);

			//--------------------------------------------------
			// 0x38
			//--------------------------------------------------

			noteheadNames.put(0x38, "fa");
			noteheadFilled.put(0x38, "yes");

			// Closed 'fa', pairing with the open 0x2a.
			noteheadClosed.put("fa", 0x38);

			smuflNames.put(0x38, "noteheadTriangleLeftBlack");
			smuflParents.put(0x38, "other-notation");
			smuflSymbols.put("noteheadTriangleLeftBlack", 0x38);
			smuflSymbols.put("noteShapeTriangleRightBlack", 0x38);

			//--------------------------------------------------
			// 0x39
			//--------------------------------------------------

			noteheadNames.put(0x39, "left triangle");
			noteheadFilled.put(0x39, "yes");

			// Closed 'left triangle', pairing with the open 0x28.
			noteheadClosed.put("left triangle", 0x39);

			smuflNames.put(0x39, "noteheadTriangleRightBlack");
			smuflParents.put(0x39, "other-notation");
			smuflSymbols.put("noteheadTriangleRightBlack", 0x39);

			//--------------------------------------------------
			// 0x3a - 0x3e are empty
			//--------------------------------------------------

			noteheadNames.put(0x3a, "none");
			// Blank codes still get the notehead name 'none', so the code-to-name table has a
			// value for them. None of these codes is added to any reverse table.
			noteheadNames.put(0x3b, "none");
			noteheadNames.put(0x3c, "none");
			noteheadNames.put(0x3d, "none");
			noteheadNames.put(0x3e, "none");

			//--------------------------------------------------
			// 0x3f
			//--------------------------------------------------

			noteheadNames.put(0x3f, "slash");

			// This second slash glyph has only forward entries plus a SMuFL name of its own. The
			// 'slash' keys in noteheadOpen and noteheadClosed keep pointing to 0x2f.
			smuflNames.put(0x3f, "noteheadSlashHorizontalEnds");
			smuflParents.put(0x3f, "other-notation");
			smuflSymbols.put("noteheadSlashHorizontalEnds", 0x3f);

			//--------------------------------------------------
			// 0x40
			//--------------------------------------------------

			noteheadNames.put(0x40, "re");
			noteheadFilled.put(0x40, "no");

			// Open 're', pairing with the closed 0x32.
			noteheadOpen.put("re", 0x40);

			smuflNames.put(0x40, "noteheadMoonWhite");
			smuflParents.put(0x40, "other-notation");
			smuflSymbols.put("noteheadMoonWhite", 0x40);
			smuflSymbols.put("noteShapeMoonWhite", 0x40);

			//--------------------------------------------------
			// 0x41
			//--------------------------------------------------

			// flat paren
			names.put(0x41, "flat paren");
			// 0x41 begins the accidentals. Each one that gets full entries fills names, parents
			// with 'accidental-mark', symbols, acciNames and the reverse acciSymbols with the same
			// name text.
			parents.put(0x41, "accidental-mark");

			symbols.put("flat paren", 0x41);

			acciNames.put(0x41, "flat paren");
			acciSymbols.put("flat paren", 0x41);

			smuflNames.put(0x41, "accidentalFlatParens");
			smuflParents.put(0x41, "other-notation");
			// Reading the SMuFL name back with get keeps the reverse key identical to the stored
			// forward value. The get must come after the put for the same code, or it would read
			// what the table held before.
			smuflSymbols.put(smuflNames.get(0x41), 0x41);

			//--------------------------------------------------
			// 0x42
			//--------------------------------------------------

			names.put(0x42, "quarter-flat");
			parents.put(0x42, "accidental-mark");

			// Reverse entry, so a 'quarter-flat' lookup in symbols gives 0x42. 0x69 and 0xf5 reuse
			// that name in names without adding a symbols key.
			symbols.put("quarter-flat", 0x42);

			acciNames.put(0x42, "quarter-flat");
			acciSymbols.put("quarter-flat", 0x42);

			smuflNames.put(0x42, "accidentalQuarterToneFlatStein");
			smuflParents.put(0x42, "other-notation");
			smuflSymbols.put(smuflNames.get(0x42), 0x42);

			//--------------------------------------------------
			// 0x43
			//--------------------------------------------------

			smuflNames.put(0x43, "fretboard3String");
			smuflParents.put(0x43, "other-notation");
			smuflSymbols.put(smuflNames.get(0x43), 0x43);

			//--------------------------------------------------
			// 0x44
			//--------------------------------------------------

			smuflNames.put(0x44, "fretboard4String");
			smuflParents.put(0x44, "other-notation");
			smuflSymbols.put(smuflNames.get(0x44), 0x44);

			//--------------------------------------------------
			// 0x45
			//--------------------------------------------------

			noteheadNames.put(0x45, "normal paren");
			noteheadFilled.put(0x45, "no");

			// Open 'normal paren'; the closed partner is 0x65.
			noteheadOpen.put("normal paren", 0x45);

			smuflNames.put(0x45, "noteheadHalfParens");
			smuflParents.put(0x45, "other-notation");
			smuflSymbols.put(smuflNames.get(0x45), 0x45);

			//--------------------------------------------------
			// 0x46
			//--------------------------------------------------

			noteheadNames.put(0x46, "circled");
			noteheadFilled.put(0x46, "no");

			noteheadOpen.put("circled", 0x46);

			smuflNames.put(0x46, "noteheadCircledHalfLarge");
			smuflParents.put(0x46, "other-notation");
			smuflSymbols.put(smuflNames.get(0x46), 0x46);
			// The circled head has two SMuFL keys: the 'Large' name that smuflNames returns for
			// the code, and a shorter alias. Both give 0x46.
			smuflSymbols.put("noteheadCircledHalf", 0x46);

			//--------------------------------------------------
			// 0x47
			//--------------------------------------------------

			noteheadNames.put(0x47, "slashed");
			noteheadFilled.put(0x47, "no");

			// Open 'slashed'. 0x4f uses the same notehead name but no reverse entry, so a lookup
			// of 'slashed' returns this code.
			noteheadOpen.put("slashed", 0x47);

			smuflNames.put(0x47, "noteheadSlashedHalf1");
			smuflParents.put(0x47, "other-notation");
			smuflSymbols.put(smuflNames.get(0x47), 0x47);

			//--------------------------------------------------
			// 0x48
			//--------------------------------------------------

			noteheadNames.put(0x48, "back slashed");
			noteheadFilled.put(0x48, "no");

			// Open 'back slashed'; the closed partner is 0x68.
			noteheadOpen.put("back slashed", 0x48);

			smuflNames.put(0x48, "noteheadSlashedHalf2");
			smuflParents.put(0x48, "other-notation");
			smuflSymbols.put(smuflNames.get(0x48), 0x48);

			//--------------------------------------------------
			// 0x49
			//--------------------------------------------------

			names.put(0x49, "three-quarters-flat");
			parents.put(0x49, "accidental-mark");

			symbols.put("three-quarters-flat", 0x49);

			acciNames.put(0x49, "three-quarters-flat");
			// Accidental name and reverse key are the same string, so acciSymbols can be queried
			// with whatever acciNames returned.
			acciSymbols.put("three-quarters-flat", 0x49);

			smuflNames.put(0x49, "accidentalFilledReversedFlatAndFlat");
			smuflParents.put(0x49, "other-notation");
			smuflSymbols.put(smuflNames.get(0x49), 0x49);

			//--------------------------------------------------
			// 0x4a
			//--------------------------------------------------

			names.put(0x4a, "flat-down");
			parents.put(0x4a, "accidental-mark");

			symbols.put("flat-down", 0x4a);

			acciNames.put(0x4a, "flat-down");
			// 'flat-down' is the lowered counterpart of 'flat-up' at 0x6a, with a different SMuFL
			// name.
			acciSymbols.put("flat-down", 0x4a);

			smuflNames.put(0x4a, "accidentalThreeQuarterTonesFlatArrowDown");
			smuflParents.put(0x4a, "other-notation");
			smuflSymbols.put(smuflNames.get(0x4a), 0x4a);

			//--------------------------------------------------
			// 0x4b
			//--------------------------------------------------

			names.put(0x4b, "natural-down");
			parents.put(0x4b, "accidental-mark");

			symbols.put("natural-down", 0x4b);

			acciNames.put(0x4b, "natural-down");
			// 'natural-down' pairs with 'natural-up' at 0x6b.
			acciSymbols.put("natural-down", 0x4b);

			smuflNames.put(0x4b, "accidentalQuarterToneFlatNaturalArrowDown");
			smuflParents.put(0x4b, "other-notation");
			smuflSymbols.put(smuflNames.get(0x4b), 0x4b);

			//--------------------------------------------------
			// 0x4c
			//--------------------------------------------------

			names.put(0x4c, "sharp-down");
			parents.put(0x4c, "accidental-mark");

			symbols.put("sharp-down", 0x4c);

			acciNames.put(0x4c, "sharp-down");
			// 'sharp-down' pairs with 'sharp-up' at 0x6c.
			acciSymbols.put("sharp-down", 0x4c);

			smuflNames.put(0x4c, "accidentalQuarterToneSharpArrowDown");
			smuflParents.put(0x4c, "other-notation");
			smuflSymbols.put(smuflNames.get(0x4c), 0x4c);

			//--------------------------------------------------
			// 0x4d
			//--------------------------------------------------

			names.put(0x4d, "double-sharp");
			parents.put(0x4d, "accidental-mark");

			symbols.put("double-sharp", 0x4d);

			acciNames.put(0x4d, "double-sharp");
			acciSymbols.put("double-sharp", 0x4d);

			// The SMuFL entry describes only the accidental use of this glyph, not the notehead
			// use added just below.
			smuflNames.put(0x4d, "accidentalDoubleSharp");
			smuflParents.put(0x4d, "other-notation");
			smuflSymbols.put(smuflNames.get(0x4d), 0x4d);

			// the same glyph also serves as an x note head
			noteheadNames.put(0x4d, "x");

			//--------------------------------------------------
			// 0x4e
			//--------------------------------------------------

			names.put(0x4e, "natural paren");
			parents.put(0x4e, "accidental-mark");

			symbols.put("natural paren", 0x4e);

			acciNames.put(0x4e, "natural paren");
			// Parenthesized natural. The plain natural is 0x6e, and the parenthesized flat and
			// sharp are 0x41 and 0x61.
			acciSymbols.put("natural paren", 0x4e);

			smuflNames.put(0x4e, "accidentalNaturalParens");
			smuflParents.put(0x4e, "other-notation");
			smuflSymbols.put(smuflNames.get(0x4e), 0x4e);

			//--------------------------------------------------
			// 0x4f
			//--------------------------------------------------

			noteheadNames.put(0x4f, "slashed");
			// Shares the notehead name 'slashed' with 0x47 but has no noteheadOpen entry, so its
			// only reverse use is the chord text below.
			noteheadFilled.put(0x4f, "no");

			// Half-diminished chord text, reachable both ways through chordNames and chordSymbols.
			chordNames.put(0x4f, "ø");
			chordSymbols.put("ø", 0x4f);

			smuflNames.put(0x4f, "csymHalfDiminished");
			smuflParents.put(0x4f, "other-notation");
			smuflSymbols.put(smuflNames.get(0x4f), 0x4f);

			//--------------------------------------------------
			// 0x50
			//--------------------------------------------------

			names.put(0x50, "harmon-mute no");
			parents.put(0x50, "technical");

			symbols.put("harmon-mute", 0x50);
			// Two symbols keys reach 0x50: the bare 'harmon-mute' and the full name 'harmon-mute
			// no', read back from names so that the key matches that stored value exactly.
			symbols.put(names.get(0x50), 0x50);

			smuflNames.put(0x50, "brassHarmonMuteStemOpen");
			// The harmon mute, harmonic and 0x70 glyphs use the SMuFL parent 'other-technical',
			// while the rest of the table uses 'other-notation'.
			smuflParents.put(0x50, "other-technical");
			smuflSymbols.put(smuflNames.get(0x50), 0x50);

			//--------------------------------------------------
			// 0x51
			//--------------------------------------------------

			names.put(0x51, "harmon-mute half right");
			parents.put(0x51, "technical");

			// Registered only under its full name. The bare 'harmon-mute half' key is given to
			// 0x71.
			symbols.put(names.get(0x51), 0x51);

			smuflNames.put(0x51, "brassHarmonMuteStemHalfRight");
			smuflParents.put(0x51, "other-technical");
			smuflSymbols.put(smuflNames.get(0x51), 0x51);

			//--------------------------------------------------
			// 0x52 is empty
			//--------------------------------------------------

			noteheadNames.put(0x52, "none");

			//--------------------------------------------------
			// 0x53
			//--------------------------------------------------

			noteheadNames.put(0x53, "slash");

			// Same SMuFL name as 0x2f and no reverse entry, so a lookup of that SMuFL name returns
			// 0x2f.
			smuflNames.put(0x53, "noteheadSlashVerticalEnds");
			smuflParents.put(0x53, "other-notation");

			//--------------------------------------------------
			// 0x54
			//--------------------------------------------------

			noteheadNames.put(0x54, "diamond");
			noteheadFilled.put(0x54, "no");

			// Same SMuFL name as 0x23 and no reverse entry, so lookups of 'diamond' or of that
			// SMuFL name return 0x23.
			smuflNames.put(0x54, "noteheadDiamondWhite");
			smuflParents.put(0x54, "other-notation");

			//--------------------------------------------------
			// 0x55
			//--------------------------------------------------

			smuflNames.put(0x55, "noteheadSlashWhiteWhole");
			// 0x55 and 0x56 carry SMuFL entries only, with no notation name.
			smuflParents.put(0x55, "other-notation");
			smuflSymbols.put(smuflNames.get(0x55), 0x55);

			//--------------------------------------------------
			// 0x56
			//--------------------------------------------------

			smuflNames.put(0x56, "noteheadDoubleWholeSquare");
			smuflParents.put(0x56, "other-notation");
			smuflSymbols.put(smuflNames.get(0x56), 0x56);

			//--------------------------------------------------
			// 0x57
			//--------------------------------------------------

			names.put(0x57, "breve");
			// 'breve' is filed under the metronome parent, like the space glyph, and its symbols
			// key is read back from names.
			parents.put(0x57, "metronome");

			symbols.put(names.get(0x57), 0x57);

			smuflNames.put(0x57, "noteheadDoubleWhole");
			smuflParents.put(0x57, "other-notation");
			smuflSymbols.put(smuflNames.get(0x57), 0x57);

			//--------------------------------------------------
			// 0x58
			//--------------------------------------------------

			noteheadNames.put(0x58, "circle-x");
			// No fill flag, so the glyph goes into both reverse notehead tables. 0x59 and 0x5a
			// share the name 'circle-x' but stay reachable only by code.
			noteheadOpen.put("circle-x", 0x58);
			noteheadClosed.put("circle-x", 0x58);

			smuflNames.put(0x58, "noteheadCircleX");
			smuflParents.put(0x58, "other-notation");
			smuflSymbols.put(smuflNames.get(0x58), 0x58);

			//--------------------------------------------------
			// 0x59
			//--------------------------------------------------

			noteheadNames.put(0x59, "circle-x");
			// A duplicate of 0x58's notehead and SMuFL names with no reverse entries, so every
			// name lookup returns 0x58.
			smuflNames.put(0x59, "noteheadCircleX");
			smuflParents.put(0x59, "other-notation");

			//--------------------------------------------------
			// 0x5a
			//--------------------------------------------------

			noteheadNames.put(0x5a, "circle-x");

			// Named 'circle-x' as a notehead but registered under its own distinct SMuFL name,
			// which resolves back here.
			smuflNames.put(0x5a, "noteheadXOrnateEllipse");
			smuflParents.put(0x5a, "other-notation");
			smuflSymbols.put(smuflNames.get(0x5a), 0x5a);

			//--------------------------------------------------
			// 0x5b - 0x5d are empty
			//--------------------------------------------------

			noteheadNames.put(0x5b, "none");
			// More blank codes given only the forward notehead name 'none'.
			noteheadNames.put(0x5c, "none");
			noteheadNames.put(0x5d, "none");

			//--------------------------------------------------
			// 0x5e
			//--------------------------------------------------

			noteheadNames.put(0x5e, "rectangle");
			noteheadFilled.put(0x5e, "no");

			// Open 'rectangle', pairing with the closed 0x36.
			noteheadOpen.put("rectangle", 0x5e);

			// Same SMuFL name as 0x29 and no reverse entry, so that name resolves to 0x29.
			smuflNames.put(0x5e, "noteheadSquareWhite");
			smuflParents.put(0x5e, "other-notation");

			//--------------------------------------------------
			// 0x5f
			//--------------------------------------------------

			noteheadNames.put(0x5f, "inverted triangle");
			noteheadFilled.put(0x5f, "no");

			noteheadOpen.put("inverted triangle", 0x5f);
			// 'arrow down' is an alias of 'inverted triangle' in the open table, mirroring 0x2d in
			// the closed one.
			noteheadOpen.put("arrow down", 0x5f);

			smuflNames.put(0x5f, "noteheadTriangleDownWhite");
			smuflParents.put(0x5f, "other-notation");
			smuflSymbols.put(smuflNames.get(0x5f), 0x5f);

			//--------------------------------------------------
			// 0x60 is empty
			//--------------------------------------------------

			noteheadNames.put(0x60, "none");

			//--------------------------------------------------
			// 0x61
			//--------------------------------------------------

			names.put(0x61, "sharp paren");
			// Parenthesized sharp, built in the same five-table pattern as the other full
			// accidentals.
			parents.put(0x61, "accidental-mark");

			symbols.put("sharp paren", 0x61);

			acciNames.put(0x61, "sharp paren");
			acciSymbols.put("sharp paren", 0x61);

			smuflNames.put(0x61, "accidentalSharpParens");
			smuflParents.put(0x61, "other-notation");
			smuflSymbols.put(smuflNames.get(0x61), 0x61);

			//--------------------------------------------------
			// 0x62
			//--------------------------------------------------

			names.put(0x62, "flat");
			parents.put(0x62, "accidental-mark");

			// Plain flat, reachable by 'flat' in symbols and acciSymbols and by 'accidentalFlat'
			// in smuflSymbols.
			symbols.put("flat", 0x62);

			acciNames.put(0x62, "flat");
			acciSymbols.put("flat", 0x62);

			smuflNames.put(0x62, "accidentalFlat");
			smuflParents.put(0x62, "other-notation");
			smuflSymbols.put(smuflNames.get(0x62), 0x62);

			//--------------------------------------------------
			// 0x63
			//--------------------------------------------------

			smuflNames.put(0x63, "fretboard3StringNut");
			// Fretboard glyphs with a nut: SMuFL entries only, like 0x43 and 0x44.
			smuflParents.put(0x63, "other-notation");
			smuflSymbols.put(smuflNames.get(0x63), 0x63);

			//--------------------------------------------------
			// 0x64
			//--------------------------------------------------

			smuflNames.put(0x64, "fretboard4StringNut");
			smuflParents.put(0x64, "other-notation");
			smuflSymbols.put(smuflNames.get(0x64), 0x64);

			//--------------------------------------------------
			// 0x65
			//--------------------------------------------------

			noteheadNames.put(0x65, "normal paren");
			noteheadFilled.put(0x65, "yes");

			// Closed 'normal paren', pairing with the open 0x45.
			noteheadClosed.put("normal paren", 0x65);

			smuflNames.put(0x65, "noteheadBlackParens");
			smuflParents.put(0x65, "other-notation");
			smuflSymbols.put(smuflNames.get(0x65), 0x65);

			//--------------------------------------------------
			// 0x66
			//--------------------------------------------------

			noteheadNames.put(0x66, "circled");
			noteheadFilled.put(0x66, "yes");

			noteheadClosed.put("circled", 0x66);

			smuflNames.put(0x66, "noteheadCircledBlackLarge");
			smuflParents.put(0x66, "other-notation");
			smuflSymbols.put(smuflNames.get(0x66), 0x66);

			// Second SMuFL key for the same glyph, matching the pattern used at 0x46.
			smuflSymbols.put("noteheadCircledBlack", 0x66);

			//--------------------------------------------------
			// 0x67
			//--------------------------------------------------

			noteheadNames.put(0x67, "slashed");
			noteheadFilled.put(0x67, "yes");

			// Closed 'slashed', pairing with the open 0x47.
			noteheadClosed.put("slashed", 0x67);

			smuflNames.put(0x67, "noteheadSlashedBlack1");
			smuflParents.put(0x67, "other-notation");
			smuflSymbols.put(smuflNames.get(0x67), 0x67);

			//--------------------------------------------------
			// 0x68
			//--------------------------------------------------

			noteheadNames.put(0x68, "back slashed");
			noteheadFilled.put(0x68, "yes");

			// Closed 'back slashed', pairing with the open 0x48.
			noteheadClosed.put("back slashed", 0x68);

			smuflNames.put(0x68, "noteheadSlashedBlack2");
			smuflParents.put(0x68, "other-notation");
			smuflSymbols.put(smuflNames.get(0x68), 0x68);

			//--------------------------------------------------
			// 0x69
			//--------------------------------------------------

			names.put(0x69, "quarter-flat");
			// Reuses the general name 'quarter-flat' but adds no symbols key, so that name still
			// resolves to 0x42. acciNames files this glyph as 'other', and acciSymbols gets no key
			// for it.
			parents.put(0x69, "accidental-mark");

			acciNames.put(0x69, "other");

			smuflNames.put(0x69, "accidentalQuarterToneFlatFilledReversed");
			smuflParents.put(0x69, "other-notation");
			smuflSymbols.put(smuflNames.get(0x69), 0x69);

			//--------------------------------------------------
			// 0x6a
			//--------------------------------------------------

			names.put(0x6a, "flat-up");
			parents.put(0x6a, "accidental-mark");

			// 'flat-up' pairs with 'flat-down' at 0x4a.
			symbols.put("flat-up", 0x6a);

			acciNames.put(0x6a, "flat-up");
			acciSymbols.put("flat-up", 0x6a);

			smuflNames.put(0x6a, "accidentalQuarterToneFlatArrowUp");
			smuflParents.put(0x6a, "other-notation");
			smuflSymbols.put(smuflNames.get(0x6a), 0x6a);

			//--------------------------------------------------
			// 0x6b
			//--------------------------------------------------

			names.put(0x6b, "natural-up");
			parents.put(0x6b, "accidental-mark");

			// 'natural-up' pairs with 'natural-down' at 0x4b.
			symbols.put("natural-up", 0x6b);

			acciNames.put(0x6b, "natural-up");
			acciSymbols.put("natural-up", 0x6b);

			smuflNames.put(0x6b, "accidentalQuarterToneSharpNaturalArrowUp");
			smuflParents.put(0x6b, "other-notation");
			smuflSymbols.put(smuflNames.get(0x6b), 0x6b);

			//--------------------------------------------------
			// 0x6c
			//--------------------------------------------------

			names.put(0x6c, "sharp-up");
			parents.put(0x6c, "accidental-mark");

			// 'sharp-up' pairs with 'sharp-down' at 0x4c.
			symbols.put("sharp-up", 0x6c);

			acciNames.put(0x6c, "sharp-up");
			acciSymbols.put("sharp-up", 0x6c);

			smuflNames.put(0x6c, "accidentalThreeQuarterTonesSharpArrowUp");
			smuflParents.put(0x6c, "other-notation");
			smuflSymbols.put(smuflNames.get(0x6c), 0x6c);

			//--------------------------------------------------
			// 0x6d
			//--------------------------------------------------

			names.put(0x6d, "sharp");
			parents.put(0x6d, "accidental-mark");

			// Plain sharp; the parenthesized form is 0x61 and the double sharp is 0x4d.
			symbols.put("sharp", 0x6d);

			acciNames.put(0x6d, "sharp");
			acciSymbols.put("sharp", 0x6d);

			smuflNames.put(0x6d, "accidentalSharp");
			smuflParents.put(0x6d, "other-notation");
			smuflSymbols.put(smuflNames.get(0x6d), 0x6d);

			//--------------------------------------------------
			// 0x6e
			//--------------------------------------------------

			names.put(0x6e, "natural");
			parents.put(0x6e, "accidental-mark");

			// Plain natural; the parenthesized form is 0x4e.
			symbols.put("natural", 0x6e);

			acciNames.put(0x6e, "natural");
			acciSymbols.put("natural", 0x6e);

			smuflNames.put(0x6e, "accidentalNatural");
			smuflParents.put(0x6e, "other-notation");
			smuflSymbols.put(smuflNames.get(0x6e), 0x6e);

			//--------------------------------------------------
			// 0x6f
			//--------------------------------------------------

			names.put(0x6f, "harmonic");
			parents.put(0x6f, "technical");

			symbols.put(names.get(0x6f), 0x6f);
			// The chord text '°' is stored only from code to text. With no chordSymbols key, that
			// text does not lead back to 0x6f.
			chordNames.put(0x6f, "°");

			smuflNames.put(0x6f, "stringsHarmonic");
			smuflParents.put(0x6f, "other-technical");
			smuflSymbols.put(smuflNames.get(0x6f), 0x6f);

			//--------------------------------------------------
			// 0x70
			//--------------------------------------------------

			smuflNames.put(0x70, "pictHalfOpen2");
			// SMuFL entries only, under the 'other-technical' parent.
			smuflParents.put(0x70, "other-technical");
			smuflSymbols.put(smuflNames.get(0x70), 0x70);

			//--------------------------------------------------
			// 0x71
			//--------------------------------------------------

			names.put(0x71, "harmon-mute half left");
			parents.put(0x71, "technical");

			// Two symbols keys, the bare 'harmon-mute half' and the full name ending in 'left'.
			// 0x51 holds only its own full name ending in 'right'.
			symbols.put("harmon-mute half", 0x71);
			symbols.put(names.get(0x71), 0x71);

			smuflNames.put(0x71, "brassHarmonMuteStemHalfLeft");
			smuflParents.put(0x71, "other-technical");
			smuflSymbols.put(smuflNames.get(0x71), 0x71);

			//--------------------------------------------------
			// 0x72
			//--------------------------------------------------

			names.put(0x72, "half rest");
			// The half rest is the only glyph filed under the 'other-direction' parent.
			parents.put(0x72, "other-direction");

			symbols.put(names.get(0x72), 0x72);

			smuflNames.put(0x72, "restHalf");
			smuflParents.put(0x72, "other-notation");
			smuflSymbols.put(smuflNames.get(0x72), 0x72);

			//--------------------------------------------------
			// 0x74
			//--------------------------------------------------

			noteheadNames.put(0x74, "diamond");
			noteheadFilled.put(0x74, "yes");

			// Same SMuFL name as 0x33 and no reverse entries, so it is reachable only by code.
			smuflNames.put(0x74, "noteheadDiamondBlack");
			smuflParents.put(0x74, "other-notation");

			//--------------------------------------------------
			// 0x75
			//--------------------------------------------------

			noteheadNames.put(0x75, "diamond");
			noteheadFilled.put(0x75, "no");

			// Its SMuFL name is unique, but it is added to no reverse table, so it is reachable
			// only by code.
			smuflNames.put(0x75, "noteheadDiamondWhole");
			smuflParents.put(0x75, "other-notation");

			//--------------------------------------------------
			// 0x76
			//--------------------------------------------------

			noteheadNames.put(0x76, "normal");
			noteheadFilled.put(0x76, "no");

			// Named 'normal' and flagged 'no' without a noteheadOpen entry, so an open 'normal'
			// lookup still returns 0xfa. Only its SMuFL name leads back here.
			smuflNames.put(0x76, "noteheadDoubleWholeAlt");
			smuflParents.put(0x76, "other-notation");
			smuflSymbols.put(smuflNames.get(0x76), 0x76);

			//--------------------------------------------------
			// 0x77
			//--------------------------------------------------

			noteheadNames.put(0x77, "normal");
			noteheadFilled.put(0x77, "no");

			smuflNames.put(0x77, "noteheadWhole");
			smuflParents.put(0x77, "other-notation");
			// The whole-note head, reachable by SMuFL name only. The notehead reverse tables use
			// 0xfa for 'normal'.
			smuflSymbols.put(smuflNames.get(0x77), 0x77);

			//--------------------------------------------------
			// 0x78
			//--------------------------------------------------

			noteheadNames.put(0x78, "x");
			// 'x' goes into both reverse tables because it has no fill flag. 0x4d, 0x79 and 0x7a
			// also carry the notehead name 'x' but are not looked up by it.
			noteheadOpen.put("x", 0x78);
			noteheadClosed.put("x", 0x78);

			smuflNames.put(0x78, "noteheadXBlack");
			smuflParents.put(0x78, "other-notation");
			smuflSymbols.put(smuflNames.get(0x78), 0x78);

			//--------------------------------------------------
			// 0x79
			//--------------------------------------------------

			noteheadNames.put(0x79, "x");

			// A duplicate of 0x78's names with no reverse entries, so every name lookup returns
			// 0x78.
			smuflNames.put(0x79, "noteheadXBlack");
			smuflParents.put(0x79, "other-notation");

			//--------------------------------------------------
			// 0x7a
			//--------------------------------------------------

			noteheadNames.put(0x7a, "x");

			// Forward name 'x' with a distinct SMuFL name that resolves back to this code.
			smuflNames.put(0x7a, "noteheadXOrnate");
			smuflParents.put(0x7a, "other-notation");
			smuflSymbols.put(smuflNames.get(0x7a), 0x7a);

			//--------------------------------------------------
			// 0x7b - 0x80 are empty
			//--------------------------------------------------

			noteheadNames.put(0x7b, "none");
			// Blank codes, forward notehead name only.
			noteheadNames.put(0x7c, "none");
			noteheadNames.put(0x7d, "none");
			noteheadNames.put(0x7e, "none");
			noteheadNames.put(0x7f, "none");
			noteheadNames.put(0x80, "none");

			//--------------------------------------------------
			// 0x81
			//--------------------------------------------------

			names.put(0x81, "double-sharp paren");
			parents.put(0x81, "accidental-mark");

			// Full accidental entries under 'double-sharp paren', with the symbols key read back
			// from names.
			symbols.put(names.get(0x81), 0x81);

			acciNames.put(0x81, "double-sharp paren");
			acciSymbols.put("double-sharp paren", 0x81);

			// the same glyph also serves as a parenthesized x note head
			noteheadNames.put(0x81, "x paren");
			// 'x paren' has no fill flag and is entered in both reverse tables, so the same glyph
			// is returned for either fill.
			noteheadOpen.put("x paren", 0x81);
			noteheadClosed.put("x paren", 0x81);

			//--------------------------------------------------
			// 0x82 - 0x8b are empty
			//--------------------------------------------------

			noteheadNames.put(0x82, "none");
			// A run of blank codes, each given only the forward notehead name 'none'.
			noteheadNames.put(0x83, "none");
			noteheadNames.put(0x84, "none");
			noteheadNames.put(0x85, "none");
			noteheadNames.put(0x86, "none");
			noteheadNames.put(0x87, "none");
			noteheadNames.put(0x88, "none");
			noteheadNames.put(0x89, "none");
			noteheadNames.put(0x8a, "none");
			noteheadNames.put(0x8b, "none");

			//--------------------------------------------------
			// 0x8c
			//--------------------------------------------------

			names.put(0x8c, "flat-flat paren");
			parents.put(0x8c, "accidental-mark");

			// 0x8c has accidental entries but no SMuFL entries, so it cannot be reached through
			// smuflSymbols.
			symbols.put("flat-flat paren", 0x8c);

			acciNames.put(0x8c, "flat-flat paren");
			acciSymbols.put("flat-flat paren", 0x8c);

			//--------------------------------------------------
			// 0x8d - 0xb4 are empty
			//--------------------------------------------------

			noteheadNames.put(0x8d, "none");
			// A long run of blank codes, each given only the forward notehead name 'none'.
			noteheadNames.put(0x8e, "none");
			noteheadNames.put(0x8f, "none");
			noteheadNames.put(0x90, "none");
			noteheadNames.put(0x91, "none");
			noteheadNames.put(0x92, "none");
			noteheadNames.put(0x93, "none");
			noteheadNames.put(0x94, "none");
			noteheadNames.put(0x95, "none");
			noteheadNames.put(0x96, "none");
			noteheadNames.put(0x97, "none");
			noteheadNames.put(0x98, "none");
			noteheadNames.put(0x99, "none");
			noteheadNames.put(0x9a, "none");
			noteheadNames.put(0x9b, "none");
			noteheadNames.put(0x9c, "none");
			noteheadNames.put(0x9d, "none");
			noteheadNames.put(0x9e, "none");
			noteheadNames.put(0x9f, "none");
			noteheadNames.put(0xa0, "none");
			noteheadNames.put(0xa1, "none");
			noteheadNames.put(0xa2, "none");
			noteheadNames.put(0xa3, "none");
			noteheadNames.put(0xa4, "none");
			noteheadNames.put(0xa5, "none");
			noteheadNames.put(0xa6, "none");
			noteheadNames.put(0xa7, "none");
			noteheadNames.put(0xa8, "none");
			noteheadNames.put(0xa9, "none");
			noteheadNames.put(0xaa, "none");
			noteheadNames.put(0xab, "none");
			noteheadNames.put(0xac, "none");
			noteheadNames.put(0xad, "none");
			noteheadNames.put(0xae, "none");
			noteheadNames.put(0xaf, "none");
			noteheadNames.put(0xb0, "none");
			noteheadNames.put(0xb1, "none");
			noteheadNames.put(0xb2, "none");
			noteheadNames.put(0xb3, "none");
			noteheadNames.put(0xb4, "none");

			//--------------------------------------------------
			// 0xb5
			//--------------------------------------------------

			names.put(0xb5, "quarter-sharp");
			// Full entries, so 'quarter-sharp' in symbols and acciSymbols resolves here rather
			// than to 0xc2.
			parents.put(0xb5, "accidental-mark");

			symbols.put("quarter-sharp", 0xb5);

			acciNames.put(0xb5, "quarter-sharp");
			acciSymbols.put("quarter-sharp", 0xb5);

			smuflNames.put(0xb5, "accidentalQuarterToneSharpStein");
			smuflParents.put(0xb5, "other-notation");
			smuflSymbols.put(smuflNames.get(0xb5), 0xb5);

			//--------------------------------------------------
			// 0xb6 - 0xb9 are empty
			//--------------------------------------------------

			noteheadNames.put(0xb6, "none");
			// Blank codes, forward notehead name only.
			noteheadNames.put(0xb7, "none");
			noteheadNames.put(0xb8, "none");
			noteheadNames.put(0xb9, "none");

			//--------------------------------------------------
			// 0xba
			//--------------------------------------------------

			names.put(0xba, "flat-flat");
			parents.put(0xba, "accidental-mark");

			// Reverse key read back from names, so it matches the stored name exactly.
			symbols.put(names.get(0xba), 0xba);

			acciNames.put(0xba, "flat-flat");
			acciSymbols.put("flat-flat", 0xba);

			smuflNames.put(0xba, "accidentalDoubleFlat");
			smuflParents.put(0xba, "other-notation");
			smuflSymbols.put(smuflNames.get(0xba), 0xba);

			//--------------------------------------------------
			// 0xbb - 0xc1 are empty
			//--------------------------------------------------

			noteheadNames.put(0xbb, "none");
			// Blank codes, forward notehead name only.
			noteheadNames.put(0xbc, "none");
			noteheadNames.put(0xbd, "none");
			noteheadNames.put(0xbe, "none");
			noteheadNames.put(0xbf, "none");
			noteheadNames.put(0xc0, "none");
			noteheadNames.put(0xc1, "none");

			//--------------------------------------------------
			// 0xc2
			//--------------------------------------------------

			names.put(0xc2, "quarter-sharp");
			parents.put(0xc2, "accidental-mark");

			// Like 0x69, this shares a general name with a fuller entry (0xb5) but is filed as
			// 'other' and gets no symbols or acciSymbols key.
			acciNames.put(0xc2, "other");

			smuflNames.put(0xc2, "accidentalQuarterToneSharp4");
			smuflParents.put(0xc2, "other-notation");
			smuflSymbols.put(smuflNames.get(0xc2), 0xc2);

			//--------------------------------------------------
			// 0xc3 - 0xce are empty
			//--------------------------------------------------

			noteheadNames.put(0xc3, "none");
			// Blank codes, forward notehead name only.
			noteheadNames.put(0xc4, "none");
			noteheadNames.put(0xc5, "none");
			noteheadNames.put(0xc6, "none");
			noteheadNames.put(0xc7, "none");
			noteheadNames.put(0xc8, "none");
			noteheadNames.put(0xc9, "none");
			noteheadNames.put(0xca, "none");
			noteheadNames.put(0xcb, "none");
			noteheadNames.put(0xcc, "none");
			noteheadNames.put(0xcd, "none");
			noteheadNames.put(0xce, "none");

			//--------------------------------------------------
			// 0xcf
			//--------------------------------------------------

			noteheadNames.put(0xcf, "normal");
			noteheadFilled.put(0xcf, "yes");

			noteheadClosed.put("normal", 0xcf);
			// The closed 'normal' head and the closed 'so', pairing with the open 0xfa. 0x35
			// shares the name and fill flag but is not in noteheadClosed.
			noteheadClosed.put("so", 0xcf);

			smuflNames.put(0xcf, "noteheadBlack");
			smuflParents.put(0xcf, "other-notation");
			smuflSymbols.put(smuflNames.get(0xcf), 0xcf);
			// Note-shape alias, so a note-shape lookup and a notehead lookup both give this glyph.
			smuflSymbols.put("noteShapeRoundBlack", 0xcf);

			//--------------------------------------------------
			// 0xd0 - 0xf4 are empty
			//--------------------------------------------------

			noteheadNames.put(0xd0, "none");
			// Blank codes, forward notehead name only.
			noteheadNames.put(0xd1, "none");
			noteheadNames.put(0xd2, "none");
			noteheadNames.put(0xd3, "none");
			noteheadNames.put(0xd4, "none");
			noteheadNames.put(0xd5, "none");
			noteheadNames.put(0xd6, "none");
			noteheadNames.put(0xd7, "none");
			noteheadNames.put(0xd8, "none");
			noteheadNames.put(0xd9, "none");
			noteheadNames.put(0xda, "none");
			noteheadNames.put(0xdb, "none");
			noteheadNames.put(0xdc, "none");
			noteheadNames.put(0xdd, "none");
			noteheadNames.put(0xde, "none");
			noteheadNames.put(0xdf, "none");
			noteheadNames.put(0xe0, "none");
			noteheadNames.put(0xe1, "none");
			noteheadNames.put(0xe2, "none");
			noteheadNames.put(0xe3, "none");
			noteheadNames.put(0xe4, "none");
			noteheadNames.put(0xe5, "none");
			noteheadNames.put(0xe6, "none");
			noteheadNames.put(0xe7, "none");
			noteheadNames.put(0xe8, "none");
			noteheadNames.put(0xe9, "none");
			noteheadNames.put(0xea, "none");
			noteheadNames.put(0xeb, "none");
			noteheadNames.put(0xec, "none");
			noteheadNames.put(0xed, "none");
			noteheadNames.put(0xee, "none");
			noteheadNames.put(0xef, "none");
			noteheadNames.put(0xf0, "none");
			noteheadNames.put(0xf1, "none");
			noteheadNames.put(0xf2, "none");
			noteheadNames.put(0xf3, "none");
			noteheadNames.put(0xf4, "none");

			//--------------------------------------------------
			// 0xf5
			//--------------------------------------------------

			names.put(0xf5, "quarter-flat");
			parents.put(0xf5, "accidental-mark");

			// A third general 'quarter-flat', filed as 'other' like 0x69. The name lookup stays
			// with 0x42.
			acciNames.put(0xf5, "other");

			smuflNames.put(0xf5, "accidentalQuarterToneFlat4");
			smuflParents.put(0xf5, "other-notation");
			smuflSymbols.put(smuflNames.get(0xf5), 0xf5);

			//--------------------------------------------------
			// 0xf6 is empty
			//--------------------------------------------------

			noteheadNames.put(0xf6, "none");

			//--------------------------------------------------
			// 0xf7
			//--------------------------------------------------

			names.put(0xf7, "three-quarters-sharp");
			parents.put(0xf7, "accidental-mark");

			// Full entries, so 'three-quarters-sharp' resolves to this code in both symbols and
			// acciSymbols.
			symbols.put(names.get(0xf7), 0xf7);

			acciNames.put(0xf7, "three-quarters-sharp");
			acciSymbols.put("three-quarters-sharp", 0xf7);

			smuflNames.put(0xf7, "accidentalThreeQuarterTonesSharpStein");
			smuflParents.put(0xf7, "other-notation");
			smuflSymbols.put(smuflNames.get(0xf7), 0xf7);

			//--------------------------------------------------
			// 0xf8, 0xf9 are empty
			//--------------------------------------------------

			noteheadNames.put(0xf8, "none");
			// Blank codes, forward notehead name only.
			noteheadNames.put(0xf9, "none");

			//--------------------------------------------------
			// 0xfa normal
			//--------------------------------------------------

			noteheadNames.put(0xfa, "normal");
			noteheadFilled.put(0xfa, "no");

			noteheadOpen.put("normal", 0xfa);
			// Open 'normal' and open 'so', pairing with the closed 0xcf. This is the code that the
			// earlier forward-only 'normal' heads defer to.
			noteheadOpen.put("so", 0xfa);

			smuflNames.put(0xfa, "noteheadHalf");
			smuflParents.put(0xfa, "other-notation");
			smuflSymbols.put(smuflNames.get(0xfa), 0xfa);
			// Both 'noteheadHalf' and the note-shape alias resolve here, not to 0x25.
			smuflSymbols.put("noteShapeRoundWhite", 0xfa);

			//--------------------------------------------------
			// 0xfb - 0xff are empty
			//--------------------------------------------------

			noteheadNames.put(0xfb, "none");
			// The last blank codes, ending the table at 0xff.
			noteheadNames.put(0xfc, "none");
			noteheadNames.put(0xfd, "none");
			noteheadNames.put(0xfe, "none");
			noteheadNames.put(0xff, "none");

			// Called only after every put above, so it sees the complete set of entries. Any new
			// glyph entry must be added above this call.
			lockFontSpecificMaps();
		} catch (Exception e) {
			// Rethrows any failure from filling the tables, together with a label naming this
			// constructor.
			throw new FinaleFontRuntimeException(e, "MaestroPercussion constructor");
		}
	}
}
