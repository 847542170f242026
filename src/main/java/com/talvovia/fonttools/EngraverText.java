/*
 * Builds the single EngraverText instance, which records which characters of one symbol font count
 * as text or as either text or symbol, and what each character code in the font is named. The
 * constructor first fills and locks the inherited match sets, then fills the per-code maps, and
 * finally locks the text tables and the font-specific maps. Each set or map is filled before it is
 * locked. Forward maps go from a code to a name; the symbols maps go from a name back to one
 * chosen code, so several codes can share a forward name while a reverse lookup returns only one
 * of them.
 */
package com.talvovia.fonttools;

import java.util.Arrays;

/**
 * The <code>EngraverText</code> class provides scheme symbol
 * data for the EngraverText font.
 * <p>
 * This font is used by Finale to display miscellaneous symbols
 * as special characters (letters) in a text font.
 * <p>
 * This class is a singleton: instances are obtained through the
 * <code>getInstance()</code> class method.
 */
final class EngraverText
        extends MusicTextFont {

    // Singleton

    public static EngraverText getInstance() {

        // Returns the object built once during class initialization, so every caller shares the
        // same locked maps; if the constructor failed, the first call here raises a
        // class-initialization error instead of returning null.
        return INSTANCE;
    }

    // Private Constructor

    private EngraverText() {

        // The sets and maps filled below are inherited, and Java runs this call before any of them
        // are touched.
        super();

        // Every step from the first addAll to the last lock sits in one try, so a failure at any
        // step aborts the whole build rather than producing a half-filled instance.
        try {

            // Declare section matches

            final Character[] text8BitValues
                    = {'\t', '\r', '\n',' ',   '(', ')', '+', ',', '-',   '.', '0', '1', '2', '3',   '4', '5', '6', '7', '8',
                       '9',  '=',  'A',  'B', 'C', 'D', 'E', 'F', 'G', '[', ']'};
            // 160 is an int constant; Java narrows and boxes it to a Character because it fits in
            // a char, so it can sit in a Character[] beside the char literals. This one-element
            // array feeds both text8BitMatches and unicodeTextMatches.
            final Character[] latin1Values = { 160 };

            // Declare section symbol matches

            final Character[] eitherValues
                    = {' ', '(', ')', '+', '-',  '.', '0', '1', '2', '3',  '4', '5', '6', '7', '8',
                       '9', '=', '{', '}', 160};

            // Initialize section matches

            text8BitMatches.addAll(Arrays.asList(text8BitValues));
            // After these two calls text8BitMatches holds 31 distinct characters: the 30 listed
            // above plus 160.
            text8BitMatches.addAll(Arrays.asList(latin1Values));

            // Initialize section symbol matches

            eitherMatches.addAll(Arrays.asList(eitherValues));

            // Set up Unicode character data

            unicodeTextMatches.addAll(Arrays.asList(latin1Values));

            // Set section and section symbol matches as locked

            text8BitMatches.lock();
            // eitherMatches is locked with 20 characters; '{' (123) and '}' (125) appear here but
            // not in text8BitMatches, and these are the two codes given paren text further down.
            eitherMatches.lock();
            // unicodeTextMatches holds only 160 when it is locked.
            unicodeTextMatches.lock();

            // Define font specific glyphs

            names.put(32, "space");
            // Each glyph gets a names entry and a parents entry under the same code; code 32 gets
            // no symbols entry, so no name leads back to it.
            parents.put(32, "metronome");

            // Code 40 is '(' from text8BitMatches; it shares its forward name with code 123, but
            // the symbols map later sends "left paren" to 123 only. Code 41 and code 125 pair up
            // the same way.
            names.put(40, "left paren");
            parents.put(40, "metronome");

            names.put(41, "right paren");
            parents.put(41, "metronome");

            names.put(43, "plus");
            parents.put(43, "");

            names.put(44, "comma");
            parents.put(44, "");

            names.put(45, "tenuto");
            parents.put(45, "articulations");
            symbols.put("tenuto", 45);

            // Code 45 is '-'. Both the Above and Below SMuFL names map back to 45, while
            // smuflNames gives only the Above form, so a lookup by code always yields
            // articTenutoAbove. Codes 46 and 62 follow the same pattern.
            smuflNames.put(45, "articTenutoAbove");
            smuflParents.put(45, "other-articulation");
            smuflSymbols.put("articTenutoAbove", 45);
            smuflSymbols.put("articTenutoBelow", 45);

            names.put(46, "staccato");
            parents.put(46, "articulations");
            symbols.put("staccato", 46);

            smuflNames.put(46, "articStaccatoAbove");
            smuflParents.put(46, "other-articulation");
            smuflSymbols.put("articStaccatoAbove", 46);
            smuflSymbols.put("articStaccatoBelow", 46);

            // Codes 48 through 57 are the ASCII digits '0' to '9'; each name is the digit itself
            // and maps back to its own code, e.g. "7" goes to 55.
            names.put(48, "0");
            parents.put(48, "metronome");
            symbols.put("0", 48);

            names.put(49, "1");
            parents.put(49, "metronome");
            symbols.put("1", 49);

            names.put(50, "2");
            parents.put(50, "metronome");
            symbols.put("2", 50);

            names.put(51, "3");
            parents.put(51, "metronome");
            symbols.put("3", 51);

            names.put(52, "4");
            parents.put(52, "metronome");
            symbols.put("4", 52);

            names.put(53, "5");
            parents.put(53, "metronome");
            symbols.put("5", 53);

            names.put(54, "6");
            parents.put(54, "metronome");
            symbols.put("6", 54);

            names.put(55, "7");
            parents.put(55, "metronome");
            symbols.put("7", 55);

            names.put(56, "8");
            parents.put(56, "metronome");
            symbols.put("8", 56);

            names.put(57, "9");
            parents.put(57, "metronome");
            symbols.put("9", 57);

            // Codes 58 and 59 get SMuFL names but no smuflSymbols entries; reverse lookups for
            // metricModulationArrowRight and metricModulationArrowLeft go to 124 and 92, which are
            // set further down.
            names.put(58, "arrow right single");
            parents.put(58, "technical");
            smuflNames.put(58, "metricModulationArrowRight");
            smuflParents.put(58, "other-notation");

            names.put(59, "arrow left single");
            parents.put(59, "technical");
            smuflNames.put(59, "metricModulationArrowLeft");
            smuflParents.put(59, "other-notation");

            names.put(61, "equals");
            parents.put(61, "metronome");
            symbols.put("equals", 61);

            names.put(62, "accent");
            parents.put(62, "articulations");
            symbols.put("accent", 62);

            smuflNames.put(62, "articAccentAbove");
            smuflParents.put(62, "other-articulation");
            smuflSymbols.put("articAccentAbove", 62);
            smuflSymbols.put("articAccentBelow", 62);

            // Codes 65 to 71 ('A' to 'G', all in text8BitMatches) get names and a parent but no
            // reverse entries, so none of them can be found by name.
            names.put(65, "words A");
            parents.put(65, "direction-type");

            names.put(66, "words B");
            parents.put(66, "direction-type");

            names.put(67, "words C");
            parents.put(67, "direction-type");

            names.put(68, "words D");
            parents.put(68, "direction-type");

            names.put(69, "words E");
            parents.put(69, "direction-type");

            names.put(70, "words F");
            parents.put(70, "direction-type");

            names.put(71, "words G");
            parents.put(71, "direction-type");

            names.put(72, "arpeggiate up");
            parents.put(72, "notations");
            symbols.put("arpeggiate up", 72);

            smuflNames.put(72, "arpeggiatoUp");
            smuflParents.put(72, "other-notation");
            smuflSymbols.put("arpeggiatoUp", 72);

            // Codes 73 and 74 repeat code 72's forward names in both tables, but only 72 is
            // registered under "arpeggiate up" and "arpeggiatoUp", so name lookups never return
            // these variants. Codes 76 and 77 relate to 75 in the same way.
            names.put(73, "arpeggiate up"); // ??? wavy
            parents.put(73, "notations"); // ??? other-notation
            smuflNames.put(73, "arpeggiatoUp");
            smuflParents.put(73, "other-notation");

            names.put(74, "arpeggiate up"); // ??? includes below
            parents.put(74, "notations"); // ??? other-notation
            smuflNames.put(74, "arpeggiatoUp");
            smuflParents.put(74, "other-notation");

            names.put(75, "arpeggiate down");
            parents.put(75, "notations");
            symbols.put("arpeggiate down", 75);

            smuflNames.put(75, "arpeggiatoDown");
            smuflParents.put(75, "other-notation");
            smuflSymbols.put("arpeggiatoDown", 75);

            names.put(76, "arpeggiate down"); // ??? wavy
            parents.put(76, "notations"); // ??? other-notation
            smuflNames.put(76, "arpeggiatoDown");
            smuflParents.put(76, "other-notation");

            names.put(77, "arpeggiate down"); // ??? includes above
            parents.put(77, "notations"); // ??? other-notation
            smuflNames.put(77, "arpeggiatoDown");
            smuflParents.put(77, "other-notation");

            // Codes 78 and 83 share their names with 110 and 115, and only those two carry the
            // reverse entries for "natural"/"accidentalNatural" and "sharp"/"accidentalSharp".
            names.put(78, "natural");
            parents.put(78, "accidental-mark");

            smuflNames.put(78, "accidentalNatural");
            smuflParents.put(78, "other-notation");

            names.put(79, "harp-pedals centered");
            parents.put(79, "direction-type");
            symbols.put("harp-pedals centered", 79);

            smuflNames.put(79, "harpPedalCentered");
            smuflParents.put(79, "other-notation");
            smuflSymbols.put("harpPedalCentered", 79);

            names.put(80, "harp-pedals divider");
            parents.put(80, "direction-type");
            symbols.put("harp-pedals divider", 80);

            smuflNames.put(80, "harpPedalDivider");
            smuflParents.put(80, "other-notation");
            smuflSymbols.put("harpPedalDivider", 80);

            // Code 82 has no symbols entry under "non-arpeggiate", because that name leads to 107;
            // its own SMuFL name csymBracketRightTall does lead back to 82.
            names.put(82, "non-arpeggiate"); // ??? bracket tall
            parents.put(82, "notations"); // ??? other-notation
            smuflNames.put(82, "csymBracketRightTall");
            smuflParents.put(82, "other-notation");
            smuflSymbols.put("csymBracketRightTall", 82);

            names.put(83, "sharp");
            parents.put(83, "accidental-mark");

            smuflNames.put(83, "accidentalSharp");
            smuflParents.put(83, "other-notation");

            // Two plain names, "arrowhead down" and "arrowhead down filled", both lead back to 84,
            // so either spelling finds the glyph.
            names.put(84, "arrowhead down filled"); // can use filled on standard symbols
            parents.put(84, "technical");
            symbols.put("arrowhead down", 84);
            symbols.put("arrowhead down filled", 84);

            smuflNames.put(84, "arrowheadBlackDown");
            smuflParents.put(84, "other-technical");
            smuflSymbols.put("arrowheadBlackDown", 84);

            names.put(85, "arrow up single"); // diagonal tail (though usually horizontal)
            parents.put(85, "technical");
            symbols.put("arrow up", 85);
            symbols.put("arrow up single", 85);

            smuflNames.put(85, "arrowBlackUp");
            smuflParents.put(85, "other-technical");
            smuflSymbols.put("arrowBlackUp", 85);

            // Codes 86 and 87 reuse code 85's forward names without reverse entries, so "arrow
            // up", "arrow up single" and "arrowBlackUp" all resolve to 85. Codes 89 and 90 follow
            // the same pattern with 88.
            names.put(86, "arrow up single"); // horizontal tail
            parents.put(86, "technical");

            smuflNames.put(86, "arrowBlackUp");
            smuflParents.put(86, "other-technical");

            names.put(87, "arrow up single"); // diagonal tail
            parents.put(87, "technical");

            smuflNames.put(87, "arrowBlackUp");
            smuflParents.put(87, "other-technical");

            names.put(88, "arrow down single"); // diagonal tail (though usually horizontal)
            parents.put(88, "technical");
            symbols.put("arrow down", 88);
            symbols.put("arrow down single", 88);

            smuflNames.put(88, "arrowBlackDown");
            smuflParents.put(88, "other-technical");
            smuflSymbols.put("arrowBlackDown", 88);

            names.put(89, "arrow down single"); // horizontal tail
            parents.put(89, "technical");

            smuflNames.put(89, "arrowBlackDown");
            smuflParents.put(89, "other-technical");

            names.put(90, "arrow down single"); // diagonal tail
            parents.put(90, "technical");

            smuflNames.put(90, "arrowBlackDown");
            smuflParents.put(90, "other-technical");

            // Code 91 is '[' and code 93 is ']', both in text8BitMatches; they are named but have
            // no reverse entries.
            names.put(91, "left bracket");

            parents.put(91, "metronome");

            names.put(92, "arrow left single"); // diagonal tail (though usually horizontal)
            parents.put(92, "technical");
            symbols.put("arrow left", 92);
            symbols.put("arrow left single", 92);

            // Code 92 carries two SMuFL reverse names, so both metricModulationArrowLeft and
            // arrowBlackLeft resolve here, and this is where code 59's SMuFL name lands on a
            // reverse lookup.
            smuflNames.put(92, "metricModulationArrowLeft");
            smuflParents.put(92, "other-notation");
            smuflSymbols.put("metricModulationArrowLeft", 92);
            smuflSymbols.put("arrowBlackLeft", 92);

            names.put(93, "right bracket");
            parents.put(93, "metronome");

            names.put(96, "words 15mb"); // ??? replace with glissando,
            parents.put(96, "direction-type"); // ??? or other text not (octave-shift)
            smuflNames.put(96, "quindicesimaBassaMb");
            smuflParents.put(96, "other-notation");
            smuflSymbols.put("quindicesimaBassaMb", 96);

            // Codes 98 and 117 are breve variants reachable only through their own SMuFL names;
            // the plain name "breve" leads to 118.
            names.put(98, "breve"); // dotted
            parents.put(98, "metronome");

            smuflNames.put(98, "noteDoubleWholeSquare");
            smuflParents.put(98, "other-notation");
            smuflSymbols.put("noteDoubleWholeSquare", 98);

            names.put(99, "c.");
            // textFor8BitChars gives the literal text that a code renders as: 99 renders as "c.",
            // 109 as "M.M." and 130 as "ca.", while 123 and 125 render as "(" and ")".
            textFor8BitChars.put(99, "c."); // ??? replace with circle

            parents.put(99, "metronome");
            symbols.put("c.", 99);

            names.put(100, "beat-unit-dot");

            parents.put(100, "metronome");
            symbols.put("beat-unit-dot", 100);

            smuflNames.put(100, "metAugmentationDot");
            smuflParents.put(100, "other-notation");
            smuflSymbols.put("metAugmentationDot", 100);
            // Code 100 answers to two SMuFL names, metAugmentationDot and augmentationDot; code
            // 235 further down shares its forward names but cannot be reached by name.
            smuflSymbols.put("augmentationDot", 100);

            names.put(101, "eighth");
            parents.put(101, "metronome");
            symbols.put("eighth", 101);

            smuflNames.put(101, "metNote8thUp");
            smuflParents.put(101, "other-notation");
            smuflSymbols.put("metNote8thUp", 101);
            // The note glyphs here and at 104, 113, 118, 119 and 120 share one pattern: the
            // metronome SMuFL name is stored forward, and both the met- and plain note names map
            // back, e.g. note8thUp goes to 101.
            smuflSymbols.put("note8thUp", 101);

            names.put(102, "flat");
            parents.put(102, "accidental-mark");
            symbols.put("flat", 102);

            smuflNames.put(102, "accidentalFlat");
            smuflParents.put(102, "other-notation");
            smuflSymbols.put("accidentalFlat", 102);

            // Code 103 repeats code 102's names without reverse entries, so "flat" and
            // "accidentalFlat" resolve to 102.
            names.put(103, "flat"); // ??? tall
            parents.put(103, "accidental-mark");

            smuflNames.put(103, "accidentalFlat");
            smuflParents.put(103, "other-notation");

            names.put(104, "half");

            parents.put(104, "metronome");
            symbols.put("half", 104);

            smuflNames.put(104, "metNoteHalfUp");
            smuflParents.put(104, "other-notation");
            smuflSymbols.put("metNoteHalfUp", 104);
            smuflSymbols.put("noteHalfUp", 104);

            names.put(107, "non-arpeggiate"); // ??? includes arpeggiate down
            parents.put(107, "notations"); // ??? other-notation
            // Codes 82, 107 and 114 share the forward name "non-arpeggiate", and only 107 owns its
            // reverse entry.
            symbols.put("non-arpeggiate", 107);

            smuflNames.put(107, "functionBracketLeft");
            smuflParents.put(107, "other-notation");
            smuflSymbols.put("functionBracketLeft", 107);

            names.put(109, "M.M.");
            textFor8BitChars.put(109, "M.M."); // ??? replace with metronome

            parents.put(109, "metronome");
            symbols.put("M.M.", 109);

            names.put(110, "natural");
            parents.put(110, "accidental-mark");
            symbols.put("natural", 110);

            smuflNames.put(110, "accidentalNatural");
            smuflParents.put(110, "other-notation");
            smuflSymbols.put("accidentalNatural", 110);

            names.put(111, "harp-pedals raised");
            parents.put(111, "direction-type");
            symbols.put("harp-pedals raised", 111);

            smuflNames.put(111, "harpPedalRaised");
            smuflParents.put(111, "other-notation");
            smuflSymbols.put("harpPedalRaised", 111);

            names.put(112, "harp-pedals lowered");
            parents.put(112, "direction-type");
            symbols.put("harp-pedals lowered", 112);

            smuflNames.put(112, "harpPedalLowered");
            smuflParents.put(112, "other-notation");
            smuflSymbols.put("harpPedalLowered", 112);

            names.put(113, "quarter");

            parents.put(113, "metronome");
            symbols.put("quarter", 113);

            smuflNames.put(113, "metNoteQuarterUp");
            smuflParents.put(113, "other-notation");
            smuflSymbols.put("metNoteQuarterUp", 113);
            smuflSymbols.put("noteQuarterUp", 113);

            names.put(114, "non-arpeggiate"); // ??? bracket tall
            parents.put(114, "notations"); // ??? other-notation
            smuflNames.put(114, "csymBracketLeftTall");
            smuflParents.put(114, "other-notation");
            smuflSymbols.put("csymBracketLeftTall", 114);

            names.put(115, "sharp");
            parents.put(115, "accidental-mark");
            symbols.put("sharp", 115);

            smuflNames.put(115, "accidentalSharp");
            smuflParents.put(115, "other-notation");
            smuflSymbols.put("accidentalSharp", 115);

            names.put(116, "arrowhead up filled"); // can use filled on standard symbols
            parents.put(116, "technical");
            symbols.put("arrowhead up", 116);
            symbols.put("arrowhead up filled", 116);

            smuflNames.put(116, "arrowheadBlackUp");
            smuflParents.put(116, "other-technical");
            smuflSymbols.put("arrowheadBlackUp", 116);

            names.put(117, "breve"); // not dotted

            parents.put(117, "metronome");

            smuflNames.put(117, "noteDoubleWholeAlt");
            smuflParents.put(117, "other-notation");
            smuflSymbols.put("noteDoubleWholeAlt", 117);

            names.put(118, "breve"); // not dotted
            parents.put(118, "metronome");
            symbols.put("breve", 118);

            smuflNames.put(118, "metNoteDoubleWhole");
            smuflParents.put(118, "other-notation");
            smuflSymbols.put("metNoteDoubleWhole", 118);
            smuflSymbols.put("noteDoubleWhole", 118);

            names.put(119, "whole"); // not dotted
            parents.put(119, "metronome");
            symbols.put("whole", 119);

            smuflNames.put(119, "metNoteWhole");
            smuflParents.put(119, "other-notation");
            smuflSymbols.put("metNoteWhole", 119);
            smuflSymbols.put("noteWhole", 119);

            names.put(120, "16th");

            parents.put(120, "metronome");
            symbols.put("16th", 120);

            smuflNames.put(120, "metNote16thUp");
            smuflParents.put(120, "other-notation");
            smuflSymbols.put("metNote16thUp", 120);
            smuflSymbols.put("note16thUp", 120);

            names.put(123, "left paren");
            // Code 123 is '{', which is in eitherMatches. It renders as "(" and, unlike code 40,
            // owns the reverse entry for "left paren".
            textFor8BitChars.put(123, "(");
            parents.put(123, "metronome");
            symbols.put("left paren", 123);

            names.put(124, "arrow right single"); // diagonal tail
            parents.put(124, "technical");
            // Both plain "arrow right" names and both SMuFL names resolve to 124, so 124 is also
            // where code 58's SMuFL name lands on a reverse lookup.
            symbols.put("arrow right", 124);
            symbols.put("arrow right single", 124);

            smuflNames.put(124, "metricModulationArrowRight");
            smuflParents.put(124, "other-notation");
            smuflSymbols.put("metricModulationArrowRight", 124);
            smuflSymbols.put("arrowBlackRight", 124);

            names.put(125, "right paren");
            textFor8BitChars.put(125, ")");
            parents.put(125, "metronome");
            symbols.put("right paren", 125);

            names.put(130, "ca.");
            textFor8BitChars.put(130, "ca."); // ??? replace with dot on c

            parents.put(130, "metronome");
            symbols.put("ca.", 130);

            // Codes 195, 215, 219 and 227 lie above 127 and are in none of the match sets filled
            // above; they are reachable by name only through their SMuFL names.
            names.put(195, "words 8va");

            parents.put(195, "direction-type");

            smuflNames.put(195, "ottavaBassa");
            smuflParents.put(195, "other-notation");
            smuflSymbols.put("ottavaBassa", 195);

            names.put(215, "words 8vb");

            parents.put(215, "direction-type");

            smuflNames.put(215, "ottavaBassaVb");
            smuflParents.put(215, "other-notation");
            smuflSymbols.put("ottavaBassaVb", 215);

            names.put(219, "words 15ma");

            parents.put(219, "direction-type");

            smuflNames.put(219, "quindicesimaBassa");
            smuflParents.put(219, "other-notation");
            smuflSymbols.put("quindicesimaBassa", 219);

            names.put(227, "words 8ba");

            parents.put(227, "direction-type");

            smuflNames.put(227, "ottavaBassaBa");
            smuflParents.put(227, "other-notation");
            smuflSymbols.put("ottavaBassaBa", 227);

            names.put(235, "beat-unit-dot"); // ??? metronome
            parents.put(235, "metronome"); // ??? metronome

            // Like code 100, this code stores metAugmentationDot forward, but smuflSymbols keeps
            // that name on 100, so 235 can only be reached by its code.
            smuflNames.put(235, "metAugmentationDot");
            smuflParents.put(235, "other-notation");

            // lock the match tables

            textFor8BitChars.lock();
            // Locks the two text tables after all textFor8BitChars entries (99, 109, 123, 125,
            // 130) are in; textForUnicodeChars receives no entries in this constructor.
            textForUnicodeChars.lock();

            // Runs after the last put, so every entry above is in place before this final locking
            // step.
            lockFontSpecificMaps();
        }
        catch (final Exception e) {

            // Wraps whatever failed under this label. FinaleFontRuntimeException's constructor
            // keeps the source and cause of an exception that is already of its type, so an inner
            // label takes precedence over this one. Because the instance is built during class
            // initialization, the failure reaches callers as an ExceptionInInitializerError on
            // first use of the class.
            throw new FinaleFontRuntimeException(e, "EngraverText constructor");
        }

    }

    /**
     * Initialized when the class is initialized, even though it is declared after the constructor;
     * the JVM runs this once, so getInstance needs no locking and always returns this object.
     */
    private static final EngraverText INSTANCE = new EngraverText();
}
