package com.talvovia.finaletools;

import com.talvovia.util.StringPoll;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ProcessingInstruction;

/**
 * This class handles the clefs.
 */
final class Clef
{
    /** provides constant definitions for Finale clefs */
    interface Type
    {
        short TREBLE           =  0;
        short ALTO             =  1;
        short TENOR            =  2;
        short BASS             =  3;
        short PERCUSSION       =  4;
        short TREBLE_8VB       =  5;
        short BASS_8VB         =  6;
        short BARITONE         =  7;
        short FRENCH_VIOLIN    =  8;
        short BARITONE_C       =  9;
        short MEZZO_SOPRANO    = 10;
        short SOPRANO          = 11;
        short PERCUSSION_2     = 12;
        short TREBLE_8VA       = 13;
        short BASS_8VA         = 14;
        short NONE             = 15;
        short TAB_1            = 16;
        short TAB_2            = 17;
        short MAX_CLEF         = 17;
    }

    private final Pdk fx;
    private final Version version;
    private short finaleValue = 0;        // 0 to 17
    private String sign = "";             // default = no sign
    private int    line = 0;              // 1 to 5, 0 = no line
    private int    clefOctaveChange = 0;  // 0 = no change
                                          // positive or negative if used
    private String smuflName = "";        // empty means unknown
    private String checkErrorMessage = "";
    private short percussionDefault = Type.PERCUSSION_2;
    private short tabDefault = Type.TAB_1;
    private short subBassClef = -1;       // -1 = not yet created

    private static StringPoll percussionClefPoll = new StringPoll();

    private static final String[] signs =
            { "G", "C", "C", "F", "percussion", "G", "F", "F",
              "G", "C", "C", "C",
              "percussion", "G", "F", "none",
              "TAB", "TAB"
            };

    private static final int[] lines =
            { 2, 3, 4, 4, 0, 2, 4, 3,
              1, 5, 2, 1, 
              0, 2, 4, 0,
              5, 5 };

    private static final int[] octaveChanges =
            {  0,  0,  0,  0,  0, -1, -1,  0,
               0,  0,  0,  0,
               0,  1,  1,  0,
               0,  0 };   // -1 = clef specifies pitch-octave - 1

    private static final String[] smuflNames =
            {   "gClef", "cClef", "cClef", "fClef",
                "unpitchedPercussionClef2", "gClef8vb", "fClef8vb", "fClef",
                "gClef", "cClef", "cClef", "cClef",
                "unpitchedPercussionClef1", "gClef8va", "fClef8va", "",
                "6stringTabClef", "6stringTabClefSerif" };

    // the default lists are used to restore the lists above

    private static final String[] defaultSigns =
            { "G", "C", "C", "F", "percussion", "G", "F", "F",
              "G", "C", "C", "C",
              "percussion", "G", "F", "none",
              "TAB", "TAB"
            };

    private static final int[] defaultLines =
            { 2, 3, 4, 4, 0, 2, 4, 3,
              1, 5, 2, 1, 
              0, 2, 4, 0,
              5, 5 };

    private static final int[] defaultOctaveChanges =
            {  0,  0,  0,  0,  0, -1, -1,  0,
               0,  0,  0,  0,
               0,  1,  1,  0,
               0,  0 };   // -1 = clef specifies pitch-octave - 1

    private static final String[] defaultSmuflNames =
            {   "gClef", "cClef", "cClef", "fClef",
                "unpitchedPercussionClef2", "gClef8vb", "fClef8vb", "fClef",
                "gClef", "cClef", "cClef", "cClef",
                "unpitchedPercussionClef1", "gClef8va", "fClef8va", "",
                "6stringTabClef", "6stringTabClefSerif" };

    private static final boolean[] checked =
            {   false, false, false, false, false, false, false, false,
                false, false, false, false, false, false, false, false,
                false, false };

    private static final String[] staffStepPitch =
            { "C", "D", "B", "E", "C", "C", "E", "G", "E", "G", "F", "A", "C", "C", "E", "C", "C", "C" };
    private static final short[]  staffStepOctave =
            {  4,   3,   2,   2,   4,   3,   1,  2,   4,   2,   3,   3,   4,   5,   3,  4,   4,   4 };
    private static final String[] defaultStaffStepPitch =
            { "C", "D", "B", "E", "C", "C", "E", "G", "E", "G", "F", "A", "C", "C", "E", "C", "C", "C" };
    private static final short[]  defaultStaffStepOctave =
            {  4,   3,   2,   2,   4,   3,   1,  2,   4,   2,   3,   3,   4,   5,   3,  4,   4,   4 };


    // Finale's clef switch point default for modified clefs
    private static final String[] splitPointPitch =
            { "B", "C", "A", "D", "B", "B", "D", "F", "D", "D", "E", "G", "B", "B", "D", "B", "B", "B" };
    private static final int[]    splitPointOctave =
            {  4,   4,   3,   3,   4,   3,   2,   3,   5,   3,   4,   4,   4,   5,   4,   3,   3,   3  };
    private static final String[] defaultSplitPointPitch =
            { "B", "C", "A", "D", "B", "B", "D", "F", "D", "D", "E", "G", "B", "B", "D", "B", "B", "B" };
    private static final int[]    defaultSplitPointOctave =
            {  4,   4,   3,   3,   4,   3,   2,   3,   5,   3,   4,   4,   4,   5,   4,   3,   3,   3  };


    // Finale's adjust field for the basic clefs
    private static final short[] defaultFinaleAdjust =
            {	-10, -4, -2, 2, -10, -3, 9, 0, -12, 0, -6, -8, -10, -17, -5, -10, -10, -10 };

    // Finale's Y adjustment for the basic clefs
    private static final short[] defaultFinaleClefYdisp =
            {  -6, -4, -2, -2, -4, -6, -2, -4, -8, 0, -6, -8,  -6,  -6, -2,  -6,   0,  0 };

    /**
     * Creates a Clef object from Finale Data.
     * @param fx     The Pdk object.
     * @param finaleValue The Finale clef value.
     */
    Clef( Pdk fx, Version version, short finaleValue )
    {
        this.fx = fx;
        this.version = version;
        setFromFinale( finaleValue, false );
    }

    /**
     * Creates a Clef object from Finale Data.
     * @param fx     The Pdk object.
     * @param finaleValue The Finale clef value.
     */
    Clef( Pdk fx, Version version, short finaleValue, boolean transposeClef )
    {
        this.fx = fx;
        this.version = version;
        setFromFinale( finaleValue, transposeClef );
    }

    /**
     * Creates an empty Clef object.
     * @param fx     The Pdk object.
     * @param version The version.
     */
    Clef( Pdk fx, Version version )
    {
        this.fx = fx;
        this.version = version;
    }

    /**
     * Makes a copy of the old instance.
     * @param old Another clef to copy.
     */
    Clef (Clef old)
    {
        this.fx = old.fx;
        this.version = old.version;
        this.finaleValue = old.finaleValue;
        this.sign = old.sign;
        this.line = old.line;
        this.clefOctaveChange = old.clefOctaveChange;
        this.smuflName = old.smuflName;
        this.percussionDefault = old.percussionDefault;
        this.tabDefault = old.tabDefault;
    }

    /**
     * Compares two clefs to see if they are logically the same.
     * @param o Another object to compare.
     * @return True if the two objects are logically equal.
     * */
    public boolean equals( Object o )
    {
        if ( this == o ) return true;
        if ( o == null || getClass() != o.getClass() ) return false;

        Clef clef = (Clef)o;

        if ( finaleValue != clef.finaleValue ) return false;

        if ( clefOctaveChange != clef.clefOctaveChange ) return false;

        if ( line != clef.line ) return false;

        if ( sign != null ? !sign.equals(clef.sign) : clef.sign != null ) return false;

        if ( smuflName != null ? !smuflName.equals(clef.smuflName) : clef.smuflName != null ) return false;

        return true;
    }

    /**
     * Return the hashcode.
     * @return The hash code.
     */
    public int hashCode() {
        int result = (int)finaleValue;
        result = 31 * result + (sign != null ? sign.hashCode() : 0);
        result = 31 * result + line;
        result = 31 * result + clefOctaveChange;
        result = 31 * result + (smuflName != null ? smuflName.hashCode() : 0);
        return result;
    }

    /**
     * Create a human readable string of the object.
     * @return The string.
     */
    public String toString() {
        return "Finale = " + finaleValue + ", sign = " + sign + ", line = " + line + ", octave change = " + clefOctaveChange + ", smuflName = " + smuflName;
    }

    /** @return the clefOctavChange */
    int getClefOctaveChange() { return clefOctaveChange; }
    /** @return the finaleValue */
    short getFinaleValue() { return finaleValue; }
    /** @return the line where the clef is placed */
    int getLine() { return line; }
    /** @return the clef letters */
    String getSign() { return sign; }
    /** @return the smuflName */
    String getSmuflName() { return smuflName; }

    /** @return the percussionDefault */
    short getPercussionDefault() { return percussionDefault; }
    /** set the value to be used for percussion clefs */
    void setPercussionDefault( short percussionDefault ) { this.percussionDefault = percussionDefault; }

    /** @return the tabDefault */
    short getTabDefault() { return tabDefault; }
    /** set the value to be used for tab clefs */
    void setTabDefault( short tabDefault ) { this.tabDefault = tabDefault; }

    /** @return the name, if any, of the most commonly used percussion clef */
    static String getPercussionClefPollWinner() { return percussionClefPoll.getWinner(); }

    /** @return The percussion clef poll total count */
    static int getPercussionClefPollTotalCount() { return percussionClefPoll.getTotalCount(); }

    /*
     * Return the percussion clef poll % of votes for the given smuflName
     */
    static int getPercussionClefPollVotePercent( String key ) { return percussionClefPoll.getVotePercent( key ); }

    /**
     * Load and customizes the Finale clef representing an "f" clef
     * on the top line of the staff.
     * @return The Finale clef number, or -1 on failure.
     * @throws DoletRuntimeException If there is an error in the data.
     */
    private short loadSubBassClef() {
        try {
            // The sub-bass clef overwrites a percussion clef slot that the percussion default does
            // not use, so the percussion clef in use is left intact.
            short globalsNumber = Type.PERCUSSION;
            if (percussionDefault == Type.PERCUSSION) globalsNumber = Type.PERCUSSION_2;

            ClefDef cf = new ClefDef( fx, version );
            boolean ok = cf.load( globalsNumber );
            if( ok ) {
                // An adjust value of 4 is what computeLineAndOctaveChange maps to F on line 5.
                cf.setAdjust( (short)4 );
                cf.setClefChar( 63 );
                cf.setClefYdisp( (short)0 );
                cf.setBaseAdjust( (short)0 );
                cf.setShapeID( (short)0 );
                cf.setFont( (short)0 );
                cf.setSize( (short)0 );
                cf.setEfx( (short)0 );
                cf.setFlag( (short)0 );

                ok = cf.save();
            }

            // -1 reports failure. createFinale caches it in subBassClef, but because the cache
            // test there is >= 0, a failure is retried on the next clef.
            if ( !ok ) { globalsNumber = -1; }

            return globalsNumber;
        }
        catch( Exception e )
        {
            throw new DoletRuntimeException(e, "Clef loadSubBassClef");
        }
    }


    /** Fill in the write staff step and octave,
     *  which are used to compute note Finale top line ypositions.
     *  Also compute the textual representation of the split point
     *  for calculating which staff should get notes.
     *  Assume the adjust field is the correct vertical position of the clef.
     *  @param clefNumber The Finale value of the clef.
     * */
    private void computeStaffStep( short clefNumber )
    {
        try {
            ClefDef cf = new ClefDef( fx, version );
            boolean ok = cf.load( clefNumber );
            if ( ok )
            {
                // we need something relative to C4;
                // get a value for lines below C4
                // negative means below C4
                short stepTest = cf.getAdjust();
                // Starting at octave 3 with a window of -9 to -3 maps the adjust value to a step
                // and octave relative to C4. For example, adjust -10 becomes -3 with octave 4.
                short octave = 3;
                // first put the value between -9 and -3
                while (stepTest < -9) {
                    stepTest += 7;
                    octave++;
                }
                while (stepTest > -3) {
                    stepTest -= 7;
                    octave--;
                }
                // negate the stepTest to convert from Finale range
                // with step 0 at bottom to Pitch range with step 0 at top
                staffStepPitch[clefNumber] = Pitch.stepFinaleToXml(-(stepTest + 3));
                staffStepOctave[clefNumber] = octave;

                Pitch staffStep = new Pitch(staffStepPitch[clefNumber], staffStepOctave[clefNumber]);
                // The split point is built from the staff-step pitch and 6.
                Pitch splitPoint = new Pitch(staffStep, 6);
                splitPointPitch[clefNumber] = splitPoint.getStep();
                splitPointOctave[clefNumber] = splitPoint.getOctave();
            }
        }
        catch( Exception e )
        {
            throw new DoletRuntimeException(e, "Clef computeStaffStep");
        }
    }

    /** Fill in line and octaveChanges
     * from the clef's adjust value, for G, F and C clefs
     * with known adjust values.
     * Percussion, TAB and none clefs get fixed values.
     *
     * This method assumes the sign has already been determined.
     *
     * @param clefNumber The Finale value of the clef.
     * @param adjust     The Finale value of the clef's adjust value.
     * @return true if the line and octaveChanges were computed.
     * */
    private boolean computeLineAndOctaveChange( short clefNumber, short adjust ) {
        try {
            boolean found = true;
            // Each case maps a known adjust value to a line and octave change. For example, G with
            // -3 is line 2, one octave down (treble 8vb). Any unlisted adjust returns false and
            // leaves the tables unchanged.
            if ( signs[clefNumber].equals( "G" ) ) {
                switch (adjust) {
                case -3:
                    lines[clefNumber] = 2;
                    octaveChanges[clefNumber] = -1;
                    break;
                case -10:
                    lines[clefNumber] = 2;
                    octaveChanges[clefNumber] = 0;
                    break;
                case -12:
                    lines[clefNumber] = 1;
                    octaveChanges[clefNumber] = 0;
                    break;
                case -17:
                    lines[clefNumber] = 2;
                    octaveChanges[clefNumber] = 1;
                    break;
                default:
                    found = false;
                }
            } else if ( signs[clefNumber].equals( "F" ) ) {
                switch (adjust) {
                case -5:
                    lines[clefNumber] = 4;
                    octaveChanges[clefNumber] = 1;
                    break;
                case 0:
                    lines[clefNumber] = 3;
                    octaveChanges[clefNumber] = 0;
                    break;
                case 2:
                    lines[clefNumber] = 4;
                    octaveChanges[clefNumber] = 0;
                    break;
                case 4:
                    lines[clefNumber] = 5;
                    octaveChanges[clefNumber] = 0;
                    break;
                case 9:
                    lines[clefNumber] = 4;
                    octaveChanges[clefNumber] = -1;
                    break;
                default:
                    found = false;
                }
            } else if ( signs[clefNumber].equals( "C" ) ) {
                switch (adjust) {
                case -8:
                    lines[clefNumber] = 1;
                    octaveChanges[clefNumber] = 0;
                    break;
                case -6:
                    lines[clefNumber] = 2;
                    octaveChanges[clefNumber] = 0;
                    break;
                case -4:
                    lines[clefNumber] = 3;
                    octaveChanges[clefNumber] = 0;
                    break;
                case -2:
                    lines[clefNumber] = 4;
                    octaveChanges[clefNumber] = 0;
                    break;
                case 0:
                    lines[clefNumber] = 5;
                    octaveChanges[clefNumber] = 0;
                    break;
                default:
                    found = false;
                }
            } else if ( signs[clefNumber].equals( "percussion" ) ) {
                // percussion has no line number
                lines[clefNumber] = 0;
                octaveChanges[clefNumber] = 0;
            } else if ( signs[clefNumber].equals( "TAB" ) ) {
                lines[clefNumber] = 5;
                octaveChanges[clefNumber] = 0;
            } else if ( signs[clefNumber].equals( "none" ) ) {
                lines[clefNumber] = 0;
                octaveChanges[clefNumber] = 0;
            } else { 
                // leave line number as is for unknown signs
                found = false;
            }
            return found;
        } catch (Exception e) {
            throw new DoletRuntimeException( e, "Clef computeLineAndOctaveChange" );
        }
    }

    /**
     * @param name a SMuFL clef code point name
     * @return The sign: G, F, C, percussion or TAB,
     *         or "" if the sign cannot be determined
     */
    private static String signFromSmuflName( String name )
    {
        // The order matters, because the first matching substring wins, for example "gClef8vb"
        // gives G.
        if ( name.contains( "gClef" ) )                 { return "G";           }
        else if ( name.contains( "fClef" ) )            { return "F";           }
        else if ( name.contains( "cClef" ) )            { return "C";           }
        else if ( name.contains( "PercussionClef" ) )   { return "percussion";  }
        else if ( name.contains( "TabClef" ) )          { return "TAB";         }
        else                                            { return "";            }
    }

    /**
     * @param sign a sign: G, F, C, percussion or TAB
     * @return The SMuFL clef code point name,
     *         or "" if the name cannot be determined
     */
    private static String smuflNameFromSign( String sign )
    {
        if ( sign.equals( "G" ) )               { return "gClef";   }
        else if ( sign.equals( "F" ) )          { return "fClef";   }
        else if ( sign.equals( "C" ) )          { return "cClef";   }
        else if ( sign.equals( "percussion" ) ) { return "unpitchedPercussionClef1"; } // TODO - resolve ambiguity
        else if ( sign.equals( "TAB" ) )        { return "6stringTabClef";  } // TODO - resolve ambiguity
        else                                    { return "";        }
    }

    /**
     * Check whether the clef has had user modifications.
     * If so, reset the sign, line and octaveChanges
     * from scraping the visual appearance of the clef.
     * Set checkErrorMessage for later transfer to the XML document.
     * @param clefNumber The Finale value of the clef.
     * */
    private void check( short clefNumber )
    {
        try {

            // only check once
            if ( checked[clefNumber] ) { return; }

            ClefDef cf = new ClefDef( fx, version );
            boolean ok = cf.load( clefNumber );
            if ( ok )
            {
                // A clef counts as unmodified only when both its adjust and its Y displacement
                // equal the built-in values for this type.
                boolean matchesFinaleDefault
                        = cf.getAdjust() == defaultFinaleAdjust[clefNumber]
                        && cf.getClefYdisp() == defaultFinaleClefYdisp[clefNumber];
                boolean okToSetLineAndOctave = false;

                // correct the step of staff if it doesn't match the default
                if ( !matchesFinaleDefault ) {
                    // computeStaffStep rewrites the shared staff-step and split-point entries for
                    // this type, so it must run before any Pitch is built from them.
                    computeStaffStep( clefNumber );
                }

                // correct the sign and line for modified symbols
                String clefSmuflName = cf.getSmuflName();

                String clefSign = ""; // empty = unknown

                // if we fail to find the SMuFL clef code point,
                // instead try to get the MusicXML sign from the visual glyph
                if ( clefSmuflName.isEmpty() && ( cf.getClefChar() > 32 || cf.isShape() ) )
                {
                    smuflNames[clefNumber] = "";
                    if ( cf.isShape() )
                        checkErrorMessage = "Unknown shape " + cf.getShapeID()
                                                + " for clef type " + clefNumber;
                    else
                        checkErrorMessage = "Unknown character " + cf.getClefChar()
                                                + " in font " + cf.getFontName()
                                                + " for clef type " + clefNumber;

                    // Inference is tried only for moved clefs whose default sign is a single
                    // letter, never for percussion, TAB or none types.
                    if ( !matchesFinaleDefault && defaultSigns[clefNumber].length() == 1 )
                    {
                        // try and deduce the clef sign
                        clefSign = cf.computeSign();
                        if ( !clefSign.isEmpty() )
                        {
                            okToSetLineAndOctave = true;
                            // String.matches treats signs[clefNumber] as a regular expression; the
                            // sign values used here contain no special characters, so it acts like
                            // equals.
                            if ( !clefSign.matches( signs[clefNumber] ) )
                            {
                                signs[clefNumber] = clefSign;
                            }
                        }
                    }
                }
                else
                {
                    // An empty SMuFL name reaching this branch means there is no glyph at all, so
                    // the clef is treated as "none".
                    if ( clefSmuflName.isEmpty() )
                        clefSign = "none";
                    else
                        clefSign = signFromSmuflName( clefSmuflName );

                    // if the user has not changed the symbol,
                    // then it matches the default, but we prefered to check the symbol
                    if ( matchesFinaleDefault )
                        matchesFinaleDefault = clefSign.equals( defaultSigns[clefNumber] );

                    if ( !clefSign.isEmpty() )
                    {
                        if ( !matchesFinaleDefault )
                        {
                            okToSetLineAndOctave = true;
                            // verify single-letter signs against the computed sign
                            if ( clefSign.length() == 1 )
                            {
                                String checkSign = cf.computeSign();
                                if ( !clefSign.equals( checkSign ) )
                                {
                                    okToSetLineAndOctave = false;
                                    checkErrorMessage = "Mismatch between visual sign " + clefSign
                                                            + " and computed sign " + checkSign
                                                            + " for clef type " + clefNumber;
                                }
                            }
                            signs[clefNumber] = clefSign;
                        }
                        // use the SMuFL name without checking it
                        smuflNames[clefNumber] = clefSmuflName;
                    }
                    // too ambuguous!
                    else
                    {
                        checkErrorMessage = "Cannot determine MusicXML sign for SMuFL symbol "
                                                + clefSmuflName + " for clef type " + clefNumber;
                    }
                }
                // If the sign has changed then compute the line and octave
                if ( okToSetLineAndOctave )
                {
                    boolean computeOK = computeLineAndOctaveChange( clefNumber, cf.getAdjust() );
                    // An earlier, more specific message takes precedence over this generic one.
                    if ( !computeOK && checkErrorMessage.isEmpty() )
                    {
                        checkErrorMessage = "Could not compute MusicXML clef data for clef type "
                                                + clefNumber;
                    }
                }

                // A TAB glyph moves this type's split point down one octave, once per check cycle,
                // because checked stops repeat calls.
                if ( clefSign.equals("TAB") )
                    correctTabSplitPointOctave( clefNumber );
            }
            // cache the check for this type of clef
            checked[clefNumber] = true;
        }
        catch( Exception e )
        {
            throw new DoletRuntimeException(e, "Clef check");
        }
    }

    /**
     * Set split point of tab clef one octave lower.
     * @param clefNumber the Finale cleftype value.
     */
    private void correctTabSplitPointOctave( short clefNumber )
    {
        splitPointOctave[clefNumber] --;
    }

    /**
     * Fills in appropriate values for this MusicXML clef.
     *
     * @param element   A clef element found in the MusicXML.
     * @return The Finale clef number, used to build a clef context.
     */
    short createFinale( Element element )
    {
        try {
            Element xmlSign = DomTools.getFirstChild( element, "sign" );
            // The sign is lowercased here, so the comparisons below use lowercase, while createXml
            // writes back the stored sign as it is.
            sign = DomTools.getText( xmlSign ).trim().toLowerCase();

            Element xmlLine = DomTools.getFirstChild( element, "line" );
            if( xmlLine!=null )
            {
                String lineText = DomTools.getText( xmlLine ).trim();

                try
                {
                    // A missing or non-numeric line is treated as 0, meaning no line.
                    line = Integer.parseInt( lineText );
                }
                catch( NumberFormatException e )
                {
                    line = 0;
                }
            }
            else
            {
                line = 0;
            }

            Element xmlChange = DomTools.getFirstChild( element, "clef-octave-change" );
            if( xmlChange!=null )
            {
                String changeText = DomTools.getText( xmlChange ).trim();
                try
                {
                    clefOctaveChange = Integer.parseInt( changeText );
                }
                catch( NumberFormatException e )
                {
                    clefOctaveChange = 0;
                }
            }
            else
            {
                clefOctaveChange = 0;
            }

            if ( sign.equals( "g" ) )
            {
                // Line 1 is tested first, so a G clef on line 1 with an octave change still
                // becomes FRENCH_VIOLIN.
                if ( line == 1 ) { finaleValue = Type.FRENCH_VIOLIN; }
                else if ( clefOctaveChange == -1 )  { finaleValue = Type.TREBLE_8VB; }
                else if ( clefOctaveChange == 1 )   { finaleValue = Type.TREBLE_8VA; }
                else                                { finaleValue = Type.TREBLE; }
            }
            else if ( sign.equals( "f" ) )
            {
                // F on line 5 has no fixed type. A percussion slot is reconfigured once per Clef
                // instance and then reused.
                if ( line == 3 )                { finaleValue = Type.BARITONE; }
                else if ( line == 5 )           {
                    if ( subBassClef >= 0 )
                    {
                        finaleValue = subBassClef;
                    }
                    else
                    {
                        finaleValue = loadSubBassClef();
                        subBassClef = finaleValue;
                    }
                }
                else if ( clefOctaveChange == -1 ) { finaleValue = Type.BASS_8VB; }
                else if ( clefOctaveChange == 1 )   { finaleValue = Type.BASS_8VA; }
                else                                { finaleValue = Type.BASS; }
            }
            else if ( sign.equals( "c" ) )
            {
                switch( line )
                {
                case 1: finaleValue = Type.SOPRANO; break;
                case 5: finaleValue = Type.BARITONE_C; break;
                case 4: finaleValue = Type.TENOR; break;
                case 2: finaleValue = Type.MEZZO_SOPRANO; break;
                case 3: finaleValue = Type.ALTO; break;
                // invalid but we have to set something
                default: finaleValue = Type.ALTO; break;
               }
            }
            else if ( sign.equals( "percussion" ) )
            {
                finaleValue = percussionDefault;
            }
            else if ( sign.equals( "tab" ) )
            {
                finaleValue = tabDefault;
            }
            else if ( sign.equals( "none" ) )
            {
                finaleValue = Type.NONE;
            }
            else
            {
                // Any unrecognised sign falls back to treble.
                finaleValue = Type.TREBLE;
            }

            return finaleValue;
        }
        catch( Exception e )
        {
            throw new DoletRuntimeException(e, "Clef createFinale");
        }
    }

    /**
     * Creates a MusicXML clef element from Finale data.
     *
     * @param doc A Document.
     * @return The Node created.
     */
    Node createXml( Document doc )
    {
        try
        {
            Element xmlClef;

            // A blank sign produces no clef element. A pending check error is returned as a
            // processing instruction so it is not lost, and null is returned when there is nothing
            // to report.
            if ( sign.trim().isEmpty() )
            {
                if (! checkErrorMessage.isEmpty() )
                {
                    // save this error message for a possible later transfer
                    ProcessingInstruction pi = doc.createProcessingInstruction( "DoletFinale",
                                                                                checkErrorMessage );
                    // Clearing the message ensures each check error is reported only once, even
                    // though this Clef may be written again.
                    checkErrorMessage = "";
                    return pi;
                }
                else
                {
                    return null;
                }
            }
            else
            {
                xmlClef = doc.createElement( "clef" );

                // if there were any clef error messages, add them to the clef
                if ( !checkErrorMessage.isEmpty() )
                {
                    DomTools.logError( xmlClef, checkErrorMessage );
                    checkErrorMessage = "";
                }
            }

            Element xmlSign = DomTools.createTextElement( doc, "sign", sign );
            xmlClef.appendChild( xmlSign );

            // Line 0 and an octave change of 0 mean "not present", so those elements are omitted.
            if( line > 0 )
            {
                Element xmlLine = DomTools.createTextElement( doc, "line", line );
                xmlClef.appendChild( xmlLine );
            }

            if( clefOctaveChange != 0 )
            {
                Element xmlChange = DomTools.createTextElement( doc, "clef-octave-change", clefOctaveChange );
                xmlClef.appendChild( xmlChange );
            }

            // keep track of all percussion clefs used in the score
            if ( sign.equals( "percussion" ) )
            {
                // the smuflName includes a number for disambiguation
                percussionClefPoll.addVote( smuflName );
            }

            return xmlClef;
        }
        catch( Exception e )
        {
            throw new DoletRuntimeException(e, "Clef createXml");
        }
    }

    /**
     * Determines key MusicXML values for the clef.
     *
     * @param fromFinale    The Finale clef value.
     * @param transposeClef True to take the clef from the high byte.
     */
    void setFromFinale( short fromFinale, boolean transposeClef )
    {
        try {
            if ( transposeClef )
            {
                int tempClef = (fromFinale & 0xff00) >>> 8;
                finaleValue = (short)tempClef;
            }
            else
            {
                // Only the low byte selects the clef; with transposeClef the high byte is used
                // instead. For example, 0x0503 gives 3 (BASS) normally and 5 (TREBLE_8VB) when
                // transposing.
                finaleValue = (short)(fromFinale & 0xff);
            }

            // if we haven't already, check whether a glyph is modified
            if ( finaleValue >= 0 && finaleValue <= 17 )
                check( finaleValue );

            // Values 0 to 17 read the per-type tables, which check may already have corrected for
            // this document; anything else falls back to the treble defaults with no SMuFL name.
            if ( finaleValue >= 0 && finaleValue <= 17 )
            {
                sign = signs[finaleValue];
                line = lines[finaleValue];
                clefOctaveChange = octaveChanges[finaleValue];
                smuflName = smuflNames[finaleValue];
            }
            else
            {
                sign = defaultSigns[0];
                line = defaultLines[0];
                clefOctaveChange = defaultOctaveChanges[0];
                smuflName = "";
            }
        }
        catch( Exception e )
        {
            throw new DoletRuntimeException(e, "clef SetFromFinale");
        }
    }

    /**
     * Returns the MusicXML staff step reference pitch of the clef.
     *
     * @return The staff step reference pitch.
     */
    Pitch staffStepReference()
    {
        try
        {
            // An out-of-range value is replaced by treble and written back into this clef's
            // finaleValue.
            if ( finaleValue < 0 || finaleValue > 17  )
            {
                finaleValue = 0;
            }

            return new Pitch( staffStepPitch[finaleValue], staffStepOctave[finaleValue] );
        }
        catch( Exception e )
        {
            throw new DoletRuntimeException(e, "Clef staffStepReference");
        }
    }

    /**
     * Returns the MusicXML pitch of the staff's split point.
     *
     * @return The lowest written pitch.
     */
    Pitch splitPointReference()
    {
        try
        {
            if ( finaleValue < 0 || finaleValue > 17 )
            {
                finaleValue = 0;
            }

           return new Pitch( splitPointPitch[finaleValue], splitPointOctave[finaleValue] );
        }
        catch( Exception e )
        {
            throw new DoletRuntimeException(e, "Clef splitPointReference");
        }
    }
    
    /**
     * Returns the MusicXML pitch of the given staff's split point.
     *
     * @param clefNumber The Finale clef number.
     * @return The lowest written pitch.
     */
    static Pitch splitPointReference( short clefNumber )
    {
        try
        {
            if ( clefNumber < 0  || clefNumber > 17)
            {
                clefNumber = 0;
            }

           return new Pitch( splitPointPitch[clefNumber],
                                    splitPointOctave[clefNumber] );
        }
        catch( Exception e )
        {
            throw new DoletRuntimeException(e, "Clef splitPointReference static");
        }
    }

    /** reset the clef static tables */
    static void resetAll()
    {
        try
        {
            // Every per-type table is restored together with its checked flag, so that the next
            // check recomputes from a clean default.
            for ( int i=0; i<=17; i++ )
            {
                signs[i] = defaultSigns[i];
                lines[i] = defaultLines[i];
                octaveChanges[i] = defaultOctaveChanges[i];
                smuflNames[i] = defaultSmuflNames[i];
                staffStepPitch[i] = defaultStaffStepPitch[i];
                staffStepOctave[i] = defaultStaffStepOctave[i];
                splitPointPitch[i] = defaultSplitPointPitch[i];
                splitPointOctave[i] = defaultSplitPointOctave[i];
                checked[i] = false;
            }
            percussionClefPoll.clear();
        }
        catch( Exception e )
        {
            throw new DoletRuntimeException(e, "Clef resetAll");
        }
    }

    /** reset the percussion clef poll */
    static void resetPoll()
    {
        percussionClefPoll.clear();
    }

}
