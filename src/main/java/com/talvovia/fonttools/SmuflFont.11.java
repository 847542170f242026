package com.talvovia.fonttools;

    /**
     * The SmuflFont class creates an object represeting a SMuFL font.
     *
     * Font encoding and Unicode ranges refer to public or private use areas in
     * the Unicode Basic Multilingual Plane. See <a
     * href="http://www.unicode.org">http://www.unicode.org</a>.
     *
     * @see <a href="http://www.smufl.org">http://www.smufl.org</a>.
     */
    final class SmuflFont extends MusicFont {

        /**
         * Each lyrics glyph is registered only under its SMuFL name, so none of them gets a
         * names/symbols entry and none can be looked up by a notation name.
         */
        private void initializeLyrics() {
            try {
                addSmuflData(0xE550,"lyricsElisionNarrow", "other-notation");
                addSmuflData(0xE551,"lyricsElision", "other-notation");
                addSmuflData(0xE552,"lyricsElisionWide", "other-notation");
                addSmuflData(0xE553,"lyricsHyphenBaseline", "other-notation");
                addSmuflData(0xE554,"lyricsHyphenBaselineNonBreaking", "other-notation");
                addSmuflData(0xE555,"lyricsTextRepeat", "other-notation");
            } catch (Exception e) {
                // Any failure is rethrown unchecked and tagged with the method name. Entries after
                // the failing one in this block are never registered, so a group is either
                // complete or the font fails to initialise.
                throw new FinaleFontRuntimeException(e, "SmuflFont initializeLyrics");
            }
        }
        /**
         * Each ornament is registered twice: under a notation name (names, parents, symbols) and
         * under its SMuFL name (smuflNames, smuflParents, smuflSymbols). The two groups are keyed
         * by the same code point.
         */
        private void initializeCommonOrnaments() {
            try {
                // The line that fills names and parents and the line that fills symbols form a
                // pair. If the symbols line is dropped, the code point still gets a name, but the
                // name no longer leads back to it.
                names.put(0xE566,"trill-mark");	parents.put(0xE566,"ornaments");
                symbols.put("trill-mark",0xE566);
                smuflNames.put(0xE566,"ornamentTrill"); smuflParents.put(0xE566,"other-ornament");
                smuflSymbols.put("ornamentTrill",0xE566);
                // The 0x1D19x code points get only names and parents, never a symbols or
                // smuflSymbols entry. A lookup by "trill-mark" or "ornamentTrill" therefore always
                // yields 0xE566, not 0x1D196.
                names.put(0x1D196,"trill-mark"); parents.put(0x1D196,"ornaments");
                smuflNames.put(0x1D196,"ornamentTrill"); smuflParents.put(0x1D196,"other-ornament"); // ossia for trill

                names.put(0xE567,"turn"); parents.put(0xE567,"ornaments");
                symbols.put("turn",0xE567);
                // Two notation names resolve to one glyph: "turn" and "delayed-turn" both give
                // 0xE567. The reverse map names holds only "turn" for that code point.
                symbols.put("delayed-turn",0xE567);
                smuflNames.put(0xE567,"ornamentTurn"); smuflParents.put(0xE567,"other-ornament");
                smuflSymbols.put("ornamentTurn",0xE567);
                names.put(0x1D197,"turn"); parents.put(0x1D197,"ornaments");
                smuflNames.put(0x1D197,"ornamentTurn"); smuflParents.put(0x1D197,"other-ornament"); // ossia for turn

                names.put(0xE568,"inverted-turn"); parents.put(0xE568,"ornaments");
                symbols.put("inverted-turn",0xE568);
                // The same applies here: "delayed-inverted-turn" gives the inverted-turn glyph,
                // while names returns only "inverted-turn".
                symbols.put("delayed-inverted-turn",0xE568);
                smuflNames.put(0xE568,"ornamentTurnInverted"); smuflParents.put(0xE568,"other-ornament");
                smuflSymbols.put("ornamentTurnInverted",0xE568);
                names.put(0x1D198,"inverted-turn"); parents.put(0x1D198,"ornaments");
                smuflNames.put(0x1D198,"ornamentTurnInverted"); smuflParents.put(0x1D198,"other-ornament");

                names.put(0xE569,"turn slash"); parents.put(0xE569,"ornaments");
                symbols.put("turn slash",0xE569);
                smuflNames.put(0xE569,"ornamentTurnSlash"); smuflParents.put(0xE569,"other-ornament");
                smuflSymbols.put("ornamentTurnSlash",0xE569);
                names.put(0x1D199,"turn slash"); parents.put(0x1D199,"ornaments");
                smuflNames.put(0x1D199,"ornamentTurnSlash"); smuflParents.put(0x1D199,"other-ornament");

                names.put(0xE56A,"vertical-turn"); parents.put(0xE56A,"ornaments");
                symbols.put("vertical-turn",0xE56A);
                smuflNames.put(0xE56A,"ornamentTurnUp"); smuflParents.put(0xE56A,"other-ornament");
                smuflSymbols.put("ornamentTurnUp",0xE56A);
                names.put(0x1D19A,"vertical-turn"); parents.put(0x1D19A,"ornaments");
                smuflNames.put(0x1D19A,"ornamentTurnUp"); smuflParents.put(0x1D19A,"other-ornament");

                // This turn has no 0x1D1xx counterpart, unlike the four turns above.
                names.put(0xE56B,"inverted-vertical-turn"); parents.put(0xE56B,"ornaments");
                symbols.put("inverted-vertical-turn",0xE56B);
                smuflNames.put(0xE56B,"ornamentTurnUpS"); smuflParents.put(0xE56B,"other-ornament");
                smuflSymbols.put("ornamentTurnUpS",0xE56B);

                names.put(0xE56C,"inverted-mordent"); parents.put(0xE56C,"ornaments");
                symbols.put("inverted-mordent",0xE56C);
                smuflNames.put(0xE56C,"ornamentMordent"); smuflParents.put(0xE56C,"other-ornament");
                smuflSymbols.put("ornamentMordent",0xE56C);

                names.put(0xE56D,"mordent"); parents.put(0xE56D,"ornaments");
                symbols.put("mordent",0xE56D);
                smuflNames.put(0xE56D,"ornamentMordentInverted"); smuflParents.put(0xE56D,"other-ornament");
                smuflSymbols.put("ornamentMordentInverted",0xE56D);

                names.put(0xE56E,"inverted-mordent long"); parents.put(0xE56E,"ornaments");
                symbols.put("inverted-mordent long",0xE56E);
                smuflNames.put(0xE56E,"ornamentTremblement"); smuflParents.put(0xE56E,"other-ornament");
                smuflSymbols.put("ornamentTremblement",0xE56E);

                names.put(0xE56F,"haydn"); parents.put(0xE56F,"ornaments");
                symbols.put("haydn",0xE56F);
                smuflNames.put(0xE56F,"ornamentHaydn"); smuflParents.put(0xE56F,"other-ornament");
                smuflSymbols.put("ornamentHaydn",0xE56F);


            } catch (Exception e) {
                // As in the other groups, a failure here stops registration of the remaining
                // ornaments in this block.
                throw new FinaleFontRuntimeException(e, "SmuflFont initializeCommonOrnaments");
            }
        }
        private void initializeOtherBaroqueOrnaments() {
            try {
                addSmuflData(0xE570,"ornamentPortDeVoixV", "other-ornament");
                addSmuflData(0xE571,"ornamentRightFacingHalfCircle", "other-ornament");
                addSmuflData(0xE572,"ornamentLeftFacingHalfCircle", "other-ornament");
                addSmuflData(0xE573,"ornamentRightFacingHook", "other-ornament");
                addSmuflData(0xE574,"ornamentLeftFacingHook", "other-ornament");
                addSmuflData(0xE575,"ornamentHookBeforeNote", "other-ornament");
                addSmuflData(0xE576,"ornamentHookAfterNote", "other-ornament");
                addSmuflData(0xE577,"ornamentUpCurve", "other-ornament");
                addSmuflData(0xE578,"ornamentDownCurve", "other-ornament");
                addSmuflData(0xE579,"ornamentShortObliqueLineBeforeNote", "other-ornament");
                addSmuflData(0xE57A,"ornamentShortObliqueLineAfterNote", "other-ornament");
                addSmuflData(0xE57B,"ornamentObliqueLineBeforeNote", "other-ornament");
                addSmuflData(0xE57C,"ornamentObliqueLineAfterNote", "other-ornament");
                addSmuflData(0xE57D,"ornamentDoubleObliqueLinesBeforeNote", "other-ornament");
                addSmuflData(0xE57E,"ornamentDoubleObliqueLinesAfterNote", "other-ornament");
                addSmuflData(0xE57F,"ornamentObliqueLineHorizBeforeNote", "other-ornament");
                addSmuflData(0xE580,"ornamentObliqueLineHorizAfterNote", "other-ornament");
                addSmuflData(0xE581,"ornamentComma", "other-ornament");
                addSmuflData(0xE582,"ornamentShake3", "other-ornament");
                addSmuflData(0xE583,"ornamentVerticalLine", "other-ornament");
                addSmuflData(0xE584,"ornamentShakeMuffat1", "other-ornament");
                addSmuflData(0xE585,"glissandoUp", "other-ornament");
                // glissandoUp and glissandoDown are each registered at two code points under the
                // same SMuFL name. What a lookup by that name returns depends on how addSmuflData
                // stores the second entry.
                addSmuflData(0x1D1B1,"glissandoUp", "other-ornament");
                addSmuflData(0xE586,"glissandoDown", "other-ornament");
                addSmuflData(0x1D1B2,"glissandoDown", "other-ornament");
                // Schleifer is the only glyph in this group that also gets a notation name. Those
                // entries are written directly, because addSmuflData fills only the SMuFL side.
                names.put(0xE587,"schleifer"); parents.put(0xE587,"ornaments");
                symbols.put("schleifer",0xE587);
                addSmuflData(0xE587,"ornamentSchleifer", "other-ornament");
                addSmuflData(0xE588,"ornamentPinceCouperin", "other-ornament");
                addSmuflData(0xE589,"ornamentTremblementCouperin", "other-ornament");


            } catch (Exception e) {
                throw new FinaleFontRuntimeException(e, "SmuflFont initializeOtherBaroqueOrnaments");
            }
        }
        /**
         * Several notation names here are shared by more than one code point, so the order of the
         * symbols.put calls decides where a name resolves. For example, "inverted-mordent
         * departure above" is put for 0xE5B0 and again for 0xE5C5, so 0xE5C5 is what remains.
         */
        private void initializePrecomposedTrillsAndMordents() {
            try {
              names.put(0xE5B0,"inverted-mordent departure above"); parents.put(0xE5B0,"ornaments");
              symbols.put("inverted-mordent departure above",0xE5B0);
              smuflNames.put(0xE5B0,"ornamentPrecompSlide"); smuflParents.put(0xE5B0,"other-ornament");
              smuflSymbols.put("ornamentPrecompSlide",0xE5B0);

              // No symbols entry is made for 0xE5B1. "inverted-mordent departure below" still
              // resolves, but to 0xE5C8, which is registered further down.
              names.put(0xE5B1,"inverted-mordent departure below"); parents.put(0xE5B1,"ornaments");
              smuflNames.put(0xE5B1,"ornamentPrecompDescendingSlide"); smuflParents.put(0xE5B1,"other-ornament");
              smuflSymbols.put("ornamentPrecompDescendingSlide",0xE5B1);

              names.put(0xE5B2,"inverted-mordent long approach above"); parents.put(0xE5B2,"ornaments");
              symbols.put("inverted-mordent long approach above",0xE5B2);
              smuflNames.put(0xE5B2,"ornamentPrecompAppoggTrill"); smuflParents.put(0xE5B2,"other-ornament");
              smuflSymbols.put("ornamentPrecompAppoggTrill",0xE5B2);

              // This long notation name is split across two lines. It is still a single
              // names/parents pair for 0xE5B3.
              names.put(0xE5B3,"inverted-mordent approach above departure above");
              parents.put(0xE5B3,"ornaments");
              symbols.put("inverted-mordent approach above departure above",0xE5B3);
              smuflNames.put(0xE5B3,"ornamentPrecompAppoggTrillSuffix");
              smuflParents.put(0xE5B3,"other-ornament");
              smuflSymbols.put("ornamentPrecompAppoggTrillSuffix",0xE5B3);

              names.put(0xE5B4,"inverted-mordent long approach above departure above");
              parents.put(0xE5B4,"ornaments");
              symbols.put("inverted-mordent long approach above departure above",0xE5B4);
              smuflNames.put(0xE5B4,"ornamentPrecompTurnTrillDAnglebert");
              smuflParents.put(0xE5B4,"other-ornament");
              smuflSymbols.put("ornamentPrecompTurnTrillDAnglebert",0xE5B4);

              // 0xE5B5 gets no symbols entry, so "inverted-mordent approach below" resolves to
              // 0xE5C1.
              names.put(0xE5B5,"inverted-mordent approach below"); parents.put(0xE5B5,"ornaments");
              smuflNames.put(0xE5B5,"ornamentPrecompSlideTrillDAnglebert");
              smuflParents.put(0xE5B5,"other-ornament");
              smuflSymbols.put("ornamentPrecompSlideTrillDAnglebert",0xE5B5);

              names.put(0xE5B6,"inverted-mordent approach below departure above");
              parents.put(0xE5B6,"ornaments");
              // The same name is put again for 0xE5BA, which replaces this entry. After the block
              // runs, the name resolves to 0xE5BA, not 0xE5B6.
              symbols.put("inverted-mordent approach below departure above",0xE5B6);
              smuflNames.put(0xE5B6,"ornamentPrecompSlideTrillMarpurg");
              smuflParents.put(0xE5B6,"other-ornament");
              smuflSymbols.put("ornamentPrecompSlideTrillMarpurg",0xE5B6);

              // "mordent long approach above" is put for 0xE5B7, 0xE5C4 and 0xE5C7 in that order,
              // so the name finally resolves to 0xE5C7. Reordering these blocks changes the
              // result.
              names.put(0xE5B7,"mordent long approach above"); parents.put(0xE5B7,"ornaments");
              symbols.put("mordent long approach above",0xE5B7);
              smuflNames.put(0xE5B7,"ornamentPrecompTurnTrillBach");
              smuflParents.put(0xE5B7,"other-ornament");
              smuflSymbols.put("ornamentPrecompTurnTrillBach",0xE5B7);

              names.put(0xE5B8,"mordent long approach below"); parents.put(0xE5B8,"ornaments");
              symbols.put("mordent long approach below",0xE5B8);
              smuflNames.put(0xE5B8,"ornamentPrecompSlideTrillBach");
              smuflParents.put(0xE5B8,"other-ornament");
              smuflSymbols.put("ornamentPrecompSlideTrillBach",0xE5B8);

              // 0xE5B9 shares its notation name with 0xE5B6 and 0xE5BA but adds no symbols entry,
              // so the name never resolves here.
              names.put(0xE5B9,"inverted-mordent approach below departure above");
              parents.put(0xE5B9,"ornaments");
              smuflNames.put(0xE5B9,"ornamentPrecompSlideTrillMuffat");
              smuflParents.put(0xE5B9,"other-ornament");
              smuflSymbols.put("ornamentPrecompSlideTrillMuffat",0xE5B9);
    
              names.put(0xE5BA,"inverted-mordent approach below departure above");
              parents.put(0xE5BA,"ornaments");
              symbols.put("inverted-mordent approach below departure above",0xE5BA);
              smuflNames.put(0xE5BA,"ornamentPrecompSlideTrillSuffixMuffat");
              smuflParents.put(0xE5BA,"other-ornament");
              smuflSymbols.put("ornamentPrecompSlideTrillSuffixMuffat",0xE5BA);

              names.put(0xE5BB,"inverted-mordent long departure above"); parents.put(0xE5BB,"ornaments");
              symbols.put("inverted-mordent long departure above",0xE5B2);
              smuflNames.put(0xE5BB,"ornamentPrecompTrillSuffixDandrieu");
              smuflParents.put(0xE5BB,"other-ornament");
              smuflSymbols.put("ornamentPrecompTrillSuffixDandrieu",0xE5BB);

              // 0xE5BC reuses a notation name without a symbols entry. A reverse lookup reaches it
              // only through smuflSymbols.
              names.put(0xE5BC,"mordent long approach above"); parents.put(0xE5BC,"ornaments");
              smuflNames.put(0xE5BC,"ornamentPrecompPortDeVoixMordent");
              smuflParents.put(0xE5BC,"other-ornament");
              smuflSymbols.put("ornamentPrecompPortDeVoixMordent",0xE5BC);

              names.put(0xE5BD,"mordent long"); parents.put(0xE5BD,"ornaments");
              symbols.put("mordent long",0xE5BD);
              smuflNames.put(0xE5BD,"ornamentPrecompTrillWithMordent");
              smuflParents.put(0xE5BD,"other-ornament");
              smuflSymbols.put("ornamentPrecompTrillWithMordent",0xE5BD);

              names.put(0xE5BE,"inverted-mordent approach above"); parents.put(0xE5BE,"ornaments");
              symbols.put("inverted-mordent approach above",0xE5BE);
              smuflNames.put(0xE5BE,"ornamentPrecompCadence");
              smuflParents.put(0xE5BE,"other-ornament");
              smuflSymbols.put("ornamentPrecompCadence",0xE5BE);

              names.put(0xE5BF,"mordent approach above"); parents.put(0xE5BF,"ornaments");
              symbols.put("mordent approach above",0xE5BF);
              smuflNames.put(0xE5BF,"ornamentPrecompCadenceWithTurn");
              smuflParents.put(0xE5BF,"other-ornament");
              smuflSymbols.put("ornamentPrecompCadenceWithTurn",0xE5BF);

              // 0xE5C0 has no symbols entry. The name "inverted-mordent long approach above" ends
              // at 0xE5C6, because that is the last put for it.
              names.put(0xE5C0,"inverted-mordent long approach above"); parents.put(0xE5C0,"ornaments");
              smuflNames.put(0xE5C0,"ornamentPrecompDoubleCadenceLowerPrefix");
              smuflParents.put(0xE5C0,"other-ornament");
              smuflSymbols.put("ornamentPrecompDoubleCadenceLowerPrefix",0xE5C0);

              names.put(0xE5C1,"inverted-mordent approach below"); parents.put(0xE5C1,"ornaments");
              symbols.put("inverted-mordent approach below",0xE5C1);
              smuflNames.put(0xE5C1,"ornamentPrecompCadenceUpperPrefix");
              smuflParents.put(0xE5C1,"other-ornament");
              smuflSymbols.put("ornamentPrecompCadenceUpperPrefix",0xE5C1);

              names.put(0xE5C2,"mordent approach below"); parents.put(0xE5C2,"ornaments");
              symbols.put("mordent approach below",0xE5C2);
              smuflNames.put(0xE5C2,"ornamentPrecompCadenceUpperPrefixTurn");
              smuflParents.put(0xE5C2,"other-ornament");
              smuflSymbols.put("ornamentPrecompCadenceUpperPrefixTurn",0xE5C2);

              // The names entry here says "approach below", while the symbols key says "approach
              // above". The two maps therefore disagree on this code point's notation name.
              names.put(0xE5C3,"inverted-mordent long approach below"); parents.put(0xE5C3,"ornaments");
              symbols.put("inverted-mordent long approach above",0xE5C3);
              smuflNames.put(0xE5C3,"ornamentPrecompDoubleCadenceUpperPrefix");
              smuflParents.put(0xE5C3,"other-ornament");
              smuflSymbols.put("ornamentPrecompDoubleCadenceUpperPrefix",0xE5C3);

              // As with 0xE5C3, names and symbols use different notation names for 0xE5C4.
              names.put(0xE5C4,"mordent long approach below"); parents.put(0xE5C4,"ornaments");
              symbols.put("mordent long approach above",0xE5C4);
              smuflNames.put(0xE5C4,"ornamentPrecompDoubleCadenceUpperPrefixTurn");
              smuflParents.put(0xE5C4,"other-ornament");
              smuflSymbols.put("ornamentPrecompDoubleCadenceUpperPrefixTurn",0xE5C4);

              names.put(0xE5C5,"inverted-mordent departure above"); parents.put(0xE5C5,"ornaments");
              symbols.put("inverted-mordent departure above",0xE5C5);
              smuflNames.put(0xE5C5,"ornamentPrecompMordentRelease");
              smuflParents.put(0xE5C5,"other-ornament");
              smuflSymbols.put("ornamentPrecompMordentRelease",0xE5C5);

              names.put(0xE5C6,"inverted-mordent long approach above"); parents.put(0xE5C6,"ornaments");
              symbols.put("inverted-mordent long approach above",0xE5C6);
              smuflNames.put(0xE5C6,"ornamentPrecompMordentUpperPrefix");
              smuflParents.put(0xE5C6,"other-ornament");
              smuflSymbols.put("ornamentPrecompMordentUpperPrefix",0xE5C6);

              names.put(0xE5C7,"mordent long approach above"); parents.put(0xE5C7,"ornaments");
              symbols.put("mordent long approach above",0xE5C7);
              smuflNames.put(0xE5C7,"ornamentPrecompInvertedMordentUpperPrefix");
              smuflParents.put(0xE5C7,"other-ornament");
              smuflSymbols.put("ornamentPrecompInvertedMordentUpperPrefix",0xE5C7);

              names.put(0xE5C8,"inverted-mordent departure below"); parents.put(0xE5C8,"ornaments");
              symbols.put("inverted-mordent departure below",0xE5C8);
              smuflNames.put(0xE5C8,"ornamentPrecompTrillLowerSuffix");
              smuflParents.put(0xE5C8,"other-ornament");
              smuflSymbols.put("ornamentPrecompTrillLowerSuffix",0xE5C8);

            } catch (Exception e) {
                // A failure in any entry rethrows with this method's name, and the precomposed
                // glyphs after it are not registered.
                throw new FinaleFontRuntimeException(e, "SmuflFont initializePrecomposedTrillsAndMordents");
            }
        }

    }
