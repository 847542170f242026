package com.talvovia.fonttools;

/**
 * Registers glyph code points for several groups. Each init method fills the per-name maps (names,
 * parents, symbols) and the SMuFL maps, and wraps any failure with the method's name so the
 * failing group can be identified.
 */
final class SmuflFont extends MusicFont {

    private void initializePercussionPlayingTechniquesPictograms() {
        try {
            // Entries that only call addSmuflData get no entry in names, parents or symbols, so a
            // lookup by name never reaches them.
            addSmuflData(59376, "pictStickShot", "other-notation");
            addSmuflData(59377, "pictScrapeCenterToEdge", "other-notation");
            addSmuflData(59378, "pictScrapeEdgeToCenter", "other-notation");
            addSmuflData(59379, "pictScrapeAroundRim", "other-notation");
            addSmuflData(59380, "pictOnRim", "other-notation");
            addSmuflData(59381, "pictOpenRimShot", "other-notation");
            addSmuflData(59382, "pictHalfOpen1", "other-notation");
            addSmuflData(59383, "pictHalfOpen2", "other-notation");
            addSmuflData(59384, "pictOpen", "other-notation");
            addSmuflData(59385, "pictDamp1", "other-notation");
            addSmuflData(59386, "pictDamp2", "other-notation");
            addSmuflData(59387, "pictDamp3", "other-notation");
            addSmuflData(59388, "pictDamp4", "other-notation");
            addSmuflData(59389, "pictRimShotOnStem", "other-notation");

            // Three code points share the name "stick-location center", but only 59391 is entered
            // in symbols. A reverse lookup by that name therefore always yields 59391, while 59390
            // and 59392 still map forward to the name.
            names.put(59390, "stick-location center");
            parents.put(59390, "percussion");
            addSmuflData(59390, "pictCenter1", "other-notation");

            names.put(59391, "stick-location center");
            parents.put(59391, "percussion");
            // This is the single reverse entry for "stick-location center". Moving it to another
            // code point changes which glyph a name lookup returns.
            symbols.put("stick-location center", 59391);
            addSmuflData(59391, "pictCenter2", "other-notation");

            names.put(59392, "stick-location center");
            parents.put(59392, "percussion");
            addSmuflData(59392, "pictCenter3", "other-notation");

            // Same scheme as the center group: three code points share "stick-location rim", and
            // only 59394 is reachable by name.
            names.put(59393, "stick-location rim");
            parents.put(59393, "percussion");
            addSmuflData(59393, "pictRim1", "other-notation");

            names.put(59394, "stick-location rim");
            parents.put(59394, "percussion");
            symbols.put("stick-location rim", 59394);
            addSmuflData(59394, "pictRim2", "other-notation");

            names.put(59395, "stick-location rim");
            parents.put(59395, "percussion");
            addSmuflData(59395, "pictRim3", "other-notation");

            addSmuflData(59396, "pictNormalPosition", "other-notation");
            addSmuflData(59397, "pictChokeCymbal", "other-notation");
            addSmuflData(59398, "pictRightHandSquare", "other-notation");
            addSmuflData(59399, "pictLeftHandCircle", "other-notation");
            addSmuflData(59400, "pictSwishStem", "other-notation");
            addSmuflData(59401, "pictTurnRightStem", "other-notation");
            addSmuflData(59402, "pictTurnLeftStem", "other-notation");
            addSmuflData(59403, "pictTurnRightLeftStem", "other-notation");
            addSmuflData(59404, "pictCrushStem", "other-notation");
            addSmuflData(59405, "pictDeadNoteStem", "other-notation");
            addSmuflData(59406, "pictScrapeAroundRimClockwise", "other-notation");
        }
        catch (Exception e) {
            // Keeps the original exception as the cause and adds the group name, so a bad entry
            // anywhere in this block is reported against this method.
            throw new FinaleFontRuntimeException(e, "SmuflFont initializePercussionPlayingTechniquesPictograms");
        }
    }

    private void initializeHandbells() {
        try {
            names.put(59408, "handbell martellato");
            parents.put(59408, "technical");
            symbols.put("handbell martellato", 59408);
            addSmuflData(59408, "handbellsMartellato", "other-technical");

            names.put(59409, "handbell martellato lift");
            parents.put(59409, "technical");
            symbols.put("handbell martellato lift", 59409);
            addSmuflData(59409, "handbellsMartellatoLift", "other-technical");

            names.put(59410, "handbell hand martellato");
            parents.put(59410, "technical");
            symbols.put("handbell hand martellato", 59410);
            addSmuflData(59410, "handbellsHandMartellato", "other-technical");

            names.put(59411, "handbell muted martellato");
            parents.put(59411, "technical");
            symbols.put("handbell muted martellato", 59411);
            addSmuflData(59411, "handbellsMutedMartellato", "other-technical");

            // "stopped" is also used by 59455 in initializeGuitar. Neither entry goes into
            // symbols, so the name maps forward only, from both code points.
            names.put(59412, "stopped");
            parents.put(59412, "technical");
            addSmuflData(59412, "handbellsMalletBellSuspended", "other-technical");

            names.put(59413, "handbell mallet table");
            parents.put(59413, "technical");
            symbols.put("handbell mallet table", 59413);
            addSmuflData(59413, "handbellsMalletBellOnTable", "other-technical");

            names.put(59414, "handbell mallet lift");
            parents.put(59414, "technical");
            symbols.put("handbell mallet lift", 59414);
            addSmuflData(59414, "handbellsMalletLft", "other-technical");

            names.put(59415, "handbell pluck lift");
            parents.put(59415, "technical");
            symbols.put("handbell pluck lift", 59415);
            addSmuflData(59415, "handbellsPluckLift", "other-technical");

            // The arrow names here and at 59417, 59424 and 59425 have no symbols entry, so these
            // glyphs resolve forward only.
            names.put(59416, "arrow up single");
            parents.put(59416, "technical");
            addSmuflData(59416, "handbellsSwingUp",  "other-technical");

            names.put(59417, "arrow down single");
            parents.put(59417, "technical");
            addSmuflData(59417, "handbellsSwingDown", "other-technical");
            
            names.put(59418, "handbell swing");
            parents.put(59418, "technical");
            symbols.put("handbell swing", 59418);
            addSmuflData(59418, "handbellsSwing", "other-technical");

            // 59419 and 59420 share "handbell echo". Only 59419 is entered in symbols, so a name
            // lookup returns 59419.
            names.put(59419, "handbell echo");
            parents.put(59419, "technical");
            symbols.put("handbell echo", 59419);
            addSmuflData(59419, "handbellsEcho1", "other-technical");

            names.put(59420, "handbell echo");
            parents.put(59420, "technical");
            addSmuflData(59420, "handbellsEcho2", "other-technical");

            names.put(59421, "handbell gyro");
            parents.put(59421, "technical");
            symbols.put("handbell gyro", 59421);
            addSmuflData(59421, "handbellsGyro", "other-technical");

            names.put(59422, "handbell damp");
            parents.put(59422, "technical");
            symbols.put("handbell damp", 59422);
            addSmuflData(59422, "handbellsDamp3", "other-technical");

            names.put(59423, "handbell belltree");
            parents.put(59423, "technical");
            symbols.put("handbell belltree", 59423);
            addSmuflData(59423, "handbellsBelltree", "other-technical");

            names.put(59424, "arrow southeast single");
            parents.put(59424, "technical");
            addSmuflData(59424, "handbellsTableSingleBell",  "other-technical");

            names.put(59425, "arrow southeast double");
            parents.put(59425, "technical");
            addSmuflData(59425, "handbellsTablePairBells", "other-technical");
        }
        catch (Exception e) {
            throw new FinaleFontRuntimeException(e, "SmuflFont initializeHandbells");
        }
    }

    private void initializeGuitar() {
        try {
            addSmuflData(59440, "guitarVibratoBarScoop", "other-technical");
            addSmuflData(59441, "guitarVibratoBarDip", "other-technical");
            addSmuflData(59442, "guitarShake", "other-technical");

            // The string numbers run from 0 to 9 on consecutive code points: 59443 + n gives
            // "string n". For example, "string 3" is 59446.
            names.put(59443, "string 0");
            parents.put(59443, "technical");
            symbols.put("string 0", 59443);
            addSmuflData(59443, "guitarString0", "other-technical");

            names.put(59444, "string 1");
            parents.put(59444, "technical");
            symbols.put("string 1", 59444);
            addSmuflData(59444, "guitarString1", "other-technical");

            names.put(59445, "string 2");
            parents.put(59445, "technical");
            symbols.put("string 2", 59445);
            addSmuflData(59445, "guitarString2", "other-technical");

            names.put(59446, "string 3");
            parents.put(59446, "technical");
            symbols.put("string 3", 59446);
            addSmuflData(59446, "guitarString3", "other-technical");

            names.put(59447, "string 4");
            parents.put(59447, "technical");
            symbols.put("string 4", 59447);
            addSmuflData(59447, "guitarString4", "other-technical");

            names.put(59448, "string 5");
            parents.put(59448, "technical");
            symbols.put("string 5", 59448);
            addSmuflData(59448, "guitarString5", "other-technical");

            names.put(59449, "string 6");
            parents.put(59449, "technical");
            symbols.put("string 6", 59449);
            addSmuflData(59449, "guitarString6", "other-technical");

            names.put(59450, "string 7");
            parents.put(59450, "technical");
            symbols.put("string 7", 59450);
            addSmuflData(59450, "guitarString7", "other-technical");

            names.put(59451, "string 8");
            parents.put(59451, "technical");
            symbols.put("string 8", 59451);
            addSmuflData(59451, "guitarString8", "other-technical");

            names.put(59452, "string 9");
            parents.put(59452, "technical");
            symbols.put("string 9", 59452);
            addSmuflData(59452, "guitarString9", "other-technical");

            // "open", "half-muted" and "stopped" are forward-only names. "stopped" is shared with
            // 59412 in the handbells group, so a symbols entry here would make that name
            // ambiguous.
            names.put(59453, "open");
            parents.put(59453, "technical");
            addSmuflData(59453, "guitarOpenPedal", "other-technical");

            names.put(59454, "half-muted");
            parents.put(59454, "technical");
            addSmuflData(59454, "guitarHalfOpenPedal", "other-technical");

            names.put(59455, "stopped");
            parents.put(59455, "technical");
            addSmuflData(59455, "guitarClosePedal", "other-technical");

            names.put(59456, "tap left");
            parents.put(59456, "technical");
            symbols.put("tap left", 59456);
            addSmuflData(59456, "guitarLeftHandTapping", "other-technical");

            names.put(59457, "tap right");
            parents.put(59457, "technical");
            // Two keys point at the same code point: both "tap" and "tap right" resolve to 59457,
            // while the forward name is "tap right". "tap left" at 59456 has only its own key.
            symbols.put("tap", 59457);
            symbols.put("tap right", 59457);
            addSmuflData(59457, "guitarRightHandTapping", "other-technical");

            names.put(59458, "golpe");
            parents.put(59458, "technical");
            symbols.put("golpe", 59458);
            addSmuflData(59458, "guitarGolpe", "other-technical");

            addSmuflData(59459, "guitarFadeIn", "other-technical");
            addSmuflData(59460, "guitarFadeOut", "other-technical");
            addSmuflData(59461, "guitarVolumeSwell", "other-technical");
            addSmuflData(59462, "guitarStrumUp", "other-technical");
            addSmuflData(59463, "guitarStrumDown", "other-technical");
            addSmuflData(59464, "guitarBarreFull", "other-technical");
            addSmuflData(59465, "guitarBarreHalf", "other-technical");
        }
        catch (Exception e) {
            throw new FinaleFontRuntimeException(e, "SmuflFont initializeGuitar");
        }
    }

    private void initializeAnalytics() {
        try {
            // Each named analytics glyph is registered twice: once in this block and once at a
            // code point in the 119206–119208 range. Only the code points in this block are put in
            // symbols, so a reverse lookup by name always lands here.
            names.put(59488, "principal-voice start Hauptstimme");
            parents.put(59488, "direction-type");
            symbols.put("principal-voice start Hauptstimme", 59488);
            addSmuflData(59488, "analyticsHauptstimme", "other-direction");

            // Second code point for the same name and SMuFL glyph. It has no symbols entry, so it
            // does not replace 59488 in a reverse lookup.
            names.put(119206, "principal-voice start Hauptstimme");
            parents.put(119206, "direction-type");
            addSmuflData(119206, "analyticsHauptstimme", "other-direction");

            names.put(59489, "principal-voice start Nebenstimme");
            parents.put(59489, "direction-type");
            symbols.put("principal-voice start Nebenstimme", 59489);
            addSmuflData(59489, "analyticsNebenstimme", "other-direction");

            names.put(119207, "principal-voice start Nebenstimme");
            parents.put(119207, "direction-type");
            addSmuflData(119207, "analyticsNebenstimme", "other-direction");

            names.put(59490, "principal-voice start plain");
            parents.put(59490, "direction-type");
            symbols.put("principal-voice start plain", 59490);
            addSmuflData(59490, "analyticsStartStimme", "other-direction");

            // Here addSmuflData runs before the symbols.put, unlike the other entries. The final
            // map contents are the same, unless addSmuflData itself reads symbols.
            names.put(59491, "principal-voice stop plain");
            parents.put(59491, "direction-type");
            addSmuflData(59491, "analyticsEndStimme", "other-direction");
            symbols.put("principal-voice stop plain", 59491);

            names.put(119208, "principal-voice stop plain");
            parents.put(119208, "direction-type");
            addSmuflData(119208, "analyticsEndStimme", "other-direction");

            // The theme and rhythm glyphs have no MusicXML-style name and are registered through
            // addSmuflData only.
            addSmuflData(59492, "analyticsTheme", "other-direction");
            addSmuflData(59493, "analyticsThemeRetrograde", "other-direction");
            addSmuflData(59494, "analyticsThemeRetrogradeInversion", "other-direction");
            addSmuflData(59495, "analyticsThemeInversion", "other-direction");
            addSmuflData(59496, "analyticsTheme1", "other-direction");
            addSmuflData(59497, "analyticsInversion1", "other-direction");
            addSmuflData(59498, "analyticsChoralmelodie", "other-direction");
            addSmuflData(59499, "analyticsHauptrhythmus", "other-direction");
        }
        catch (Exception e) {
            throw new FinaleFontRuntimeException(e, "SmuflFont initializeAnalytics");
        }
    }

    private void initializeChordSymbols() {
        try {
            // Chord glyphs use the separate chordNames and chordSymbols maps instead of names,
            // parents and symbols, so chord text and notation names never collide.
            chordNames.put(59504, "\u00b0");
            chordSymbols.put("\u00b0", 59504);
            addSmuflData(59504, "csymDiminished", "other-notation");

            // Second code point for the diminished sign. With no chordSymbols entry, "°" still
            // resolves to 59504.
            chordNames.put(119209, "\u00b0");
            addSmuflData(119209, "csymDiminished", "other-notation");

            chordNames.put(59505, "\u00f8");
            chordSymbols.put("\u00f8", 59505);
            addSmuflData(59505, "csymHalfDiminished", "other-notation");

            chordNames.put(59506, "+");
            chordSymbols.put("+", 59506);
            addSmuflData(59506, "csymAugmented", "other-notation");

            chordNames.put(59507, "^");
            chordSymbols.put("^", 59507);
            addSmuflData(59507, "csymMajorSeventh", "other-notation");

            chordNames.put(59508, "-");
            chordSymbols.put("-", 59508);
            addSmuflData(59508, "csymMinor", "other-notation");

            chordNames.put(59509, "(");
            chordSymbols.put("(", 59509);
            addSmuflData(59509, "csymParensLeftTall", "other-notation");

            chordNames.put(59510, ")");
            chordSymbols.put(")", 59510);
            addSmuflData(59510, "csymParensRightTall", "other-notation");

            chordNames.put(59511, "[");
            chordSymbols.put("[", 59511);
            addSmuflData(59511, "csymBracketLeftTall", "other-notation");

            chordNames.put(59512, "]");
            chordSymbols.put("]", 59512);
            addSmuflData(59512, "csymBracketRightTall", "other-notation");

            // The very tall parentheses reuse "(" and ")" with no chordSymbols entry, so the text
            // "(" or ")" always resolves to the tall versions at 59509 and 59510.
            chordNames.put(59513, "(");
            addSmuflData(59513, "csymParensLeftVeryTall", "other-notation");

            chordNames.put(59514, ")");
            addSmuflData(59514, "csymParensRightVeryTall", "other-notation");

            // 59515 and 59516 are both named "/". Only 59516 is in chordSymbols, so a slash in
            // chord text maps to 59516.
            chordNames.put(59515, "/");
            addSmuflData(59515, "csymAlteredBassSlash", "other-notation");

            chordNames.put(59516, "/");
            chordSymbols.put("/", 59516);
            addSmuflData(59516, "csymDiagonalArrangementSlash", "other-notation");

        }
        catch (Exception e) {
            throw new FinaleFontRuntimeException(e, "SmuflFont initializeChordSymbols");
        }
    }

    private void initializeTuplets() {
        try {
            // Tuplet digits fill the SMuFL maps directly instead of calling addSmuflData. The
            // digits run on consecutive code points: 59520 + d gives "d". For example, "7" is
            // 59527, and the colon follows at 59530.
            names.put(59520, "0");
            parents.put(59520, "metronome");
            // Every digit and the colon get a symbols entry under a bare one-character key. Any
            // later put with the same key, such as "3", would replace the entry and redirect that
            // lookup.
            symbols.put("0", 59520);
            // The SMuFL name, parent and reverse entry written here are the three entries that
            // addSmuflData receives as arguments elsewhere. Adding a digit means writing all
            // three.
            smuflNames.put(59520, "tuplet0");
            smuflParents.put(59520, "other-notation");
            smuflSymbols.put("tuplet0", 59520);

            names.put(59521, "1");
            parents.put(59521, "metronome");
            symbols.put("1", 59521);
            smuflNames.put(59521, "tuplet1");
            smuflParents.put(59521, "other-notation");
            smuflSymbols.put("tuplet1", 59521);

            names.put(59522, "2");
            parents.put(59522, "metronome");
            symbols.put("2", 59522);
            smuflNames.put(59522, "tuplet2");
            smuflParents.put(59522, "other-notation");
            smuflSymbols.put("tuplet2", 59522);

            names.put(59523, "3");
            parents.put(59523, "metronome");
            symbols.put("3", 59523);
            smuflNames.put(59523, "tuplet3");
            smuflParents.put(59523, "other-notation");
            smuflSymbols.put("tuplet3", 59523);

            names.put(59524, "4");
            parents.put(59524, "metronome");
            symbols.put("4", 59524);
            smuflNames.put(59524, "tuplet4");
            smuflParents.put(59524, "other-notation");
            smuflSymbols.put("tuplet4", 59524);

            names.put(59525, "5");
            parents.put(59525, "metronome");
            symbols.put("5", 59525);
            smuflNames.put(59525, "tuplet5");
            smuflParents.put(59525, "other-notation");
            smuflSymbols.put("tuplet5", 59525);

            names.put(59526, "6");
            parents.put(59526, "metronome");
            symbols.put("6", 59526);
            smuflNames.put(59526, "tuplet6");
            smuflParents.put(59526, "other-notation");
            smuflSymbols.put("tuplet6", 59526);

            names.put(59527, "7");
            parents.put(59527, "metronome");
            symbols.put("7", 59527);
            smuflNames.put(59527, "tuplet7");
            smuflParents.put(59527, "other-notation");
            smuflSymbols.put("tuplet7", 59527);

            names.put(59528, "8");
            parents.put(59528, "metronome");
            symbols.put("8", 59528);
            smuflNames.put(59528, "tuplet8");
            smuflParents.put(59528, "other-notation");
            smuflSymbols.put("tuplet8", 59528);

            names.put(59529, "9");
            parents.put(59529, "metronome");
            symbols.put("9", 59529);
            smuflNames.put(59529, "tuplet9");
            smuflParents.put(59529, "other-notation");
            smuflSymbols.put("tuplet9", 59529);

            names.put(59530, ":");
            parents.put(59530, "metronome");
            symbols.put(":", 59530);
            smuflNames.put(59530, "tupletColon");
            smuflParents.put(59530, "other-notation");
            smuflSymbols.put("tupletColon", 59530);
        }
        catch (Exception e) {
            throw new FinaleFontRuntimeException(e, "SmuflFont initializeTuplets");
        }
    }

    private void initializeConductorSymbols() {
        try {
            // Conductor glyphs sit on consecutive code points from 59536 to 59546 and are
            // registered through addSmuflData only, with no name-based entry.
            addSmuflData(59536, "conductorStrongBeat", "other-direction");
            addSmuflData(59537, "conductorLeftBeat", "other-direction");
            addSmuflData(59538, "conductorRightBeat", "other-direction");
            addSmuflData(59539, "conductorWeakBeat", "other-direction");
            addSmuflData(59540, "conductorBeat2Simple", "other-direction");
            addSmuflData(59541, "conductorBeat3Simple", "other-direction");
            addSmuflData(59542, "conductorBeat4Simple", "other-direction");
            addSmuflData(59543, "conductorBeat2Compound", "other-direction");
            addSmuflData(59544, "conductorBeat3Compound", "other-direction");
            addSmuflData(59545, "conductorBeat4Compound", "other-direction");
            addSmuflData(59546, "conductorUnconducted", "other-direction");
        }
        catch (Exception e) {
            throw new FinaleFontRuntimeException(e, "SmuflFont initializeConductorSymbols");
        }
    }

}
