/*
 * Holds the MusicXML element names that font tables record as the parent of each glyph, so each
 * string value must match its MusicXML element name exactly.
 */
package com.talvovia.fonttools;

/**
 * SymbolParent is a simple interface containing names of MusicXML elements containing symbols.
 *
 */
public interface SymbolParent {

    // MusicXML elements which may be the parent of a symbol
    public static final String ACCIDENTAL_MARK = "accidental-mark";
    /**
     * Interface fields are implicitly public static final, so an implementing class such as
     * Rentaro can use them unqualified, as in parents.put(32, METRONOME).
     */
    public static final String ARTICULATIONS = "articulations";
    public static final String DIRECTION_TYPE = "direction-type";
    public static final String DYNAMICS = "dynamics";
    public static final String METRONOME = "metronome";
    public static final String NOTATIONS = "notations";
    public static final String ORNAMENTS = "ornaments";
    public static final String OTHER_ARTICULATION = "other-articulation";
    public static final String OTHER_DIRECTION = "other-direction";
    public static final String OTHER_DYNAMICS = "other-dynamics";
    public static final String OTHER_NOTATION = "other-notation";
    public static final String OTHER_ORNAMENT = "other-ornament";
    public static final String OTHER_TECHNICAL = "other-technical";
    public static final String PERCUSSION = "percussion";
    public static final String SYSTEM_LAYOUT = "system-layout";
    public static final String TECHNICAL = "technical";
    public static final String WORDS = "words";

}
