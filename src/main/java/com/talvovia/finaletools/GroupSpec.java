package com.talvovia.finaletools;

import com.talvovia.fonttools.FinaleFont;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
* <p>The GroupSpec class is used to manage the Group Spec file as used by the
 * Finale "document options..."/brackets &amp; names dialog.</p>
* <p>The GroupSpec class is implemented as a DetailNoInci class.</p>
*/
final class GroupSpec extends DetailNoInci {
    interface Bracket {
        // bracID values:
        short NONE         = 0;
        short PLAIN        = 1;
        short CHORUS       = 2;
        short PIANO        = 3;
        short REV_CHORUS   = 4;
        short REV_PIANO    = 5;
        short CURVE_CHORUS = 6;
        short REV_CURVE_CHORUS = 7;
        short DESK         = 8;
        short REV_DESK     = 9;
    }
    interface Flags {
        /**
         * The justify fields are 3 bits wide at bits 0-2 and 3-5. They are reached only through
         * the raw flag.
         */
        short JUSTIFY_FULL             = 0x0007;
        short JUSTIFY_ABRV             = 0x0038;
        // barlineStyle values:
        short BARLINEBITS              = 0x03C0;
        short BARLINE_STYLE            = 0x0C00;
        short NORMAL_BARLINES          = 0x0000;
        short GROUP_BARLINES           = 0x0400;
        short MENSURSTRICHE            = 0x0800;
        short OWN_BARLINE              = 0x1000;
        short FULL_NAME_INDIV_POS      = 0x2000;
        short ABRV_NAME_INDIV_POS      = 0x4000;
        short HIDE_NAME                = (short)0x8000;
    }
    /**
     * Bits 11 and 12 are separate flags, so both remove options can be set at once.
     */
    private interface AuxFlags {
        short HALIGN_FULL = 0x0003;   // [0-1] horizontal alignment of full name
        short HALIGN_ABRV = 0x000C;   // [2-3] horizontal alignment of abbreviated name
        short EXPAND_FULL = (short)0x8000;   // [15]
        short EXPAND_ABRV = 0x4000;   // [14]
        // bit 11 (2048) and bit 12 (4096) control when the group is removed
        short OPT_REMOVE_WHEN_ALL_EMPTY = 0x0800;
        short OPT_REMOVE_NEVER = 0x1000;
    }
    interface BracFlags {
        short BRACKET_ON_SINGLE        = 0x0001;
    }
    // start - first staff instrument of a group
    private short startInst = 0;
    // end - last staff of a group
    private short endInst = 0;
    // fullNameID - group name TextBlock ID
    private short fullNameID = 0;
    // fullNameXadj - horizontal adjustment of full name
    private short fullNameXadj = 0;
    // fullNameYadj - vertical adjustment of full name
    private short fullNameYadj = 0;
    // bracID - bracket shape
    private short bracID = 0;
    // bracPos - horizontal position of bracket
    private short bracPos = 0;
    // bracTop - start of bracket as vertical percentage of system, 1-100%
    private short bracTop = 0;
    // bracBot - end of bracket as vertical percentage of system, 1-100%
    private short bracBot = 0;
    // bracFlag - bracket flags; 0x0001 - bracket on single staves
    private short bracFlag = 0;
    // flag - flag for all of the following features:
    // 0x0007 = full name justify (0=none, 1=left, 2=center, 3=right)
    // 0x0038 = abbreviation justify (0=none, 1=left, 2=center, 3=right)
    // 0x0c00 = barline style (00=no group barlines, 01=group barlines, 10=Mensurstrich)
    // 0x1000 = draw own barline
    // 0x2000 = full name individual position used
    // 0x4000 = abbrevation name individual position used
    // 0x8000 = hide name
    private short flag = 0;
    // abrvNameID - group name abbreviation TextBlock ID
    private short abrvNameID = 0;
    // abrvNameXadj - horizontal adjustment of abbreviated name
    private short abrvNameXadj = 0;
    // abrvNameYadj - vertical adjustment of abbreviated name
    private short abrvNameYadj = 0;
    // auxFlag - additional group flags
    // 0x0003 = horizontal alignment of full names (0=left, 1=center, 2=right, 3=justify)
    // 0x000c = horizontal alignment of abbreviated names (0=left, 1=center, 2=right, 3=justify)
    // 0x4000 = expand staff/cut-off abbreviated names to make room for other names
    // 0x8000 = expand staff/cut-off full names to make room for other names
    private short auxFlag = 0;
    // customBarShape - custom barline style, as defined by the BARL (barline definition) XML node
    private short customBarShape = 0;
    // startMeas - the measure the group spec becomes active
    private short startMeas = 0;
    // endMeas - the measure the group spec becomes inactive
    private short endMeas = 0;

    // fullNameText - the raw original full name text returned by getFullNameText()
    private String fullNameText     = "";
    // fullNameDisplay - the XML full name text corresponding to the original raw text
    private Element fullNameDisplay = null;
    // fullNameTextFound - false until fillFullName() called by get...() or set...() functions
    private boolean fullNameTextFound = false;
    // abrvNameText - the raw original text of the abbreviated name
    private String abrvNameText     = "";
    // abrvNameDisplay - the XML abbreviated name text corresponding to the original raw text
    private Element abrvNameDisplay = null;
    // abrvNameTextFound - false until fillAbrvName() called by get...() or set...() functions
    private boolean abrvNameTextFound = false;
    // document used to create fullNameDisplay and abrvNameDisplay from raw TextBlock/character sets
    private Document document = null;
    // groupNameFont is the initial group name font set from the document options
    private DefaultFontPrefs groupNameFont = null;
    // charsetChooser - used to determine character set for group name and abbreviation text
    private static CharsetChooser charsetChooser = null;
    // reference to Pdk and Version
    private final Pdk fx;
    private final Version version;

    // Constructors
    GroupSpec(Pdk fx, Version version) {
        super(fx, Extag.DT_GROUP_SPEC, version);
        this.fx = fx;
        this.version = version;
        try {
            // charsetChooser is static: it is built once from the first Pdk and Version and then
            // shared by all later instances.
            if (charsetChooser == null) {
                charsetChooser = new CharsetChooser(fx, version);
            }
        } catch (Throwable t) {
            throw new DoletRuntimeException(t, "GroupSpec constructor");
        }
    }
    /**
     * This is a field copy. The display Elements and groupNameFont are shared with ng, not cloned.
     * The document is not copied and stays null.
     */
    GroupSpec(GroupSpec ng) {
        super(ng);
        startInst = ng.startInst;
        endInst = ng.endInst;
        fullNameID = ng.fullNameID;
        fullNameXadj = ng.fullNameXadj;
        fullNameYadj = ng.fullNameYadj;
        bracID = ng.bracID;
        bracPos = ng.bracPos;
        bracTop = ng.bracTop;
        bracBot = ng.bracBot;
        bracFlag = ng.bracFlag;
        flag = ng.flag;
        abrvNameID = ng.abrvNameID;
        abrvNameXadj = ng.abrvNameXadj;
        abrvNameYadj = ng.abrvNameYadj;
        auxFlag = ng.auxFlag;
        customBarShape = ng.customBarShape;
        startMeas = ng.startMeas;
        endMeas = ng.endMeas;

        fullNameText = ng.fullNameText;
        fullNameDisplay = ng.fullNameDisplay;
        fullNameTextFound = ng.fullNameTextFound;
        abrvNameText = ng.abrvNameText;
        abrvNameDisplay = ng.abrvNameDisplay;
        abrvNameTextFound = ng.abrvNameTextFound;
        groupNameFont = ng.groupNameFont;

        fx = ng.fx;
        version = ng.version;
    }
    // setFlagBit sets/resets a specific bit (or bits) in the flag field
    private void setFlagBit(short bit, boolean value) {
        if (value) {
            flag |= bit;
        } else {
            flag &= ~bit;
        }
    }
    private void setAuxFlagBit(short bit, boolean value) {
        if (value) {
            auxFlag |= bit;
        } else {
            auxFlag &= ~bit;
        }
    }
    private void setBracFlagBit(short bit, boolean value) {
        if (value) {
            bracFlag |= bit;
        } else {
            bracFlag &= ~bit;
        }
    }
    // getStartInst
    short getStartInst() {
        return startInst;
    }
    // setStartInst
    void setStartInst(short startInst) {
        this.startInst = startInst;
    }
    // getEndInst
    short getEndInst() {
        return endInst;
    }
    // setEndInst
    void setEndInst(short endInst) {
        this.endInst = endInst;
    }
    // getFullNameID()
    short getFullNameID() {
        return fullNameID;
    }
    // setFullNameID()
    void setFullNameID(short fullNameID) {
        this.fullNameID = fullNameID;
    }
    // getFullNameXadj
    short getFullNameXadj() {
        return fullNameXadj;
    }
    // setFullNameXadj
    void setFullNameXadj(short fullNameXadj) {
        this.fullNameXadj = fullNameXadj;
    }
    // getFullNameYadj
    short getFullNameYadj() {
        return fullNameYadj;
    }
    // setFullNameYadj
    void setFullNameYadj(short fullNameYadj) {
        this.fullNameYadj = fullNameYadj;
    }
    // getBracID
    short getBracID() {
        return bracID;
    }
    // setBracID
    void setBracID(short bracID) {
        this.bracID = bracID;
    }
    // getBracPos
    short getBracPos() {
        return bracPos;
    }
    // setBracPos
    void setBracPos(short bracPos) {
        this.bracPos = bracPos;
    }
    // getBracTop
    short getBracTop() {
        return bracTop;
    }
    // setBracTop
    void setBracTop(short bracTop) {
        this.bracTop = bracTop;
    }
    // getBracBot
    short getBracBot() {
        return bracBot;
    }
    // setBracBot
    void setBracBot(short bracBot) {
        this.bracBot = bracBot;
    }
    // getBracFlag
    short getBracFlag() {
        return bracFlag;
    }
    // setBracFlag
    void setBracFlag(short bracFlag) {
        this.bracFlag = bracFlag;
    }
    // isBracketOnSingle
    boolean isBracketOnSingle() {
        return ((bracFlag & BracFlags.BRACKET_ON_SINGLE) != 0);
    }
    // setBracketOnSingle
    void setBracketOnSingle(boolean b) {
        setBracFlagBit(BracFlags.BRACKET_ON_SINGLE, b);
    }

    // getFlag
    short getFlag() {
        return flag;
    }
    // setFlag
    void setFlag(short flags) {
        this.flag = flags;
    }
    // getAbrvNameID
    short getAbrvNameID() {
        return abrvNameID;
    }
    // setAbrvNameID
    void setAbrvNameID(short abrvNameID) {
        this.abrvNameID = abrvNameID;
    }
    // getAbrvNameXadj
    short getAbrvNameXadj() {
        return abrvNameXadj;
    }
    // setAbrvNameXadj
    void setAbrvNameXadj(short abrvNameXadj) {
        this.abrvNameXadj = abrvNameXadj;
    }
    // getAbrvNameYadj
    short getAbrvNameYadj() {
        return abrvNameYadj;
    }
    // setAbrvNameYadj
    void setAbrvNameYadj(short abrvNameYadj) {
        this.abrvNameYadj = abrvNameYadj;
    }
    // getAuxFlag
    short getAuxFlag() {
        return auxFlag;
    }
    // setAuxFlag
    void setAuxFlag(short auxFlag) {
        this.auxFlag = auxFlag;
    }
    // getCustomBarShape
    short getCustomBarShape() {
        return customBarShape;
    }
    // setCustomBarShape
    void setCustomBarShape(short customBarShape) {
        this.customBarShape = customBarShape;
    }
    // getStartMeas
    short getStartMeas() {
        return startMeas;
    }
    // setStartMeas
    void setStartMeas(short startMeas) {
        this.startMeas = startMeas;
    }
    // getEndMeas
    short getEndMeas() {
        return endMeas;
    }
    // setEndMeas
    void setEndMeas(short endMeas) {
        this.endMeas = endMeas;
    }
    // getGroupNameFont
    DefaultFontPrefs getGroupNameFont() {
        return groupNameFont;
    }
    // setGroupNameFont
    void setGroupNameFont(DefaultFontPrefs groupNameFont) {
        this.groupNameFont = groupNameFont;
    }
    // getDocument
    Document getDocument() {
        return document;
    }
    // setDocument
    void setDocument(Document document) {
        this.document = document;
    }
    // getBarlineStyle - Flag bits [10-11] indicate barline style,
    // 00=no group barlines, 01=group barlines, 10=Mensurstrich
    short getBarlineStyle() {
        // This returns the masked bits without shifting. Group barlines read as 0x0400 and
        // Mensurstrich as 0x0800, matching the Flags constants.
        return (short)(flag & Flags.BARLINE_STYLE);
    }
    // setBarlineStyle
    void setBarlineStyle(short barlineStyle) {
        // The style field is cleared first, and only bits 10-11 of the argument are kept, so other
        // flag bits stay unchanged.
        flag &= ~Flags.BARLINE_STYLE;
        flag |= (barlineStyle & Flags.BARLINE_STYLE);
    }
    // isOwnBarline - true if group draws own barline
    boolean isOwnBarline() {
        return ((flag & Flags.OWN_BARLINE) != 0);
    }
    // setOwnBarline
    void setOwnBarline(boolean b) {
        setFlagBit(Flags.OWN_BARLINE, b);
    }
    // isFullNameIndivPos - true if full name individual position used
    boolean isFullNameIndivPos() {
        return ((flag & Flags.FULL_NAME_INDIV_POS) != 0);
    }
    // setFullNameIndivPos
    void setFullNameIndivPos(boolean b) {
        setFlagBit(Flags.FULL_NAME_INDIV_POS, b);
    }
    // isAbrvNameIndivPos
    boolean isAbrvNameIndivPos() {
        return ((flag & Flags.ABRV_NAME_INDIV_POS) != 0);
    }
    // setAbrvNameIndivPos
    void setAbrvNameIndivPos(boolean b) {
        setFlagBit(Flags.ABRV_NAME_INDIV_POS, b);
    }
    // isHideName
    boolean isHideName() {
        return ((flag & Flags.HIDE_NAME) != 0);
    }
    // setHideName
    void setHideName(boolean b) {
        setFlagBit(Flags.HIDE_NAME, b);
    }
    // isExpandFull
    boolean isExpandFull() {
        return ((auxFlag & AuxFlags.EXPAND_FULL) != 0);
    }
    // setExpandFull
    void setExpandFull(boolean b) {
        setAuxFlagBit(AuxFlags.EXPAND_FULL, b);
    }
    // isExpandAbrv
    boolean isExpandAbrv() {
        return ((auxFlag & AuxFlags.EXPAND_ABRV) != 0);
    }
    // setExpandAbrv
    void setExpandAbrv(boolean b) {
        setAuxFlagBit(AuxFlags.EXPAND_ABRV, b);
    }
    // isOptRemoveWhenAllEmpty
    boolean isOptRemoveWhenAllEmpty() {
        return ((auxFlag & AuxFlags.OPT_REMOVE_WHEN_ALL_EMPTY) != 0);
    }
    // setOptRemoveWhenAllEmpty
    void setOptRemoveWhenAllEmpty(boolean b) {
        setAuxFlagBit(AuxFlags.OPT_REMOVE_WHEN_ALL_EMPTY, b);
    }
    // isOptRemoveNever
    boolean isOptRemoveNever() {
        return ((auxFlag & AuxFlags.OPT_REMOVE_NEVER) != 0);
    }
    // setOptRemoveNever
    void setOptRemoveNever(boolean b) {
        setAuxFlagBit(AuxFlags.OPT_REMOVE_NEVER, b);
    }
    // fillFullName reads fullNameID TextBlock and generates
    // fullNameDisplay XML Element and fullNameText String values
    private void fillFullName() {
        try {
            TextBlock tx = new TextBlock(fx, version);
            boolean ok = tx.load(fullNameID);
            if (ok) {
                // From FIN_2012 on, the text comes from the auto-numbered name for startInst.
                // Music-font text in an ASCII-only font is turned into plain text. Before
                // FIN_2012, the text is the XML string of the display tree.
                if (version.GE(Version.FIN_2012)) {
                    fullNameText = fx.autoNumberedName(fullNameID, startInst, false);
                    String singleFontName = RawText.singleFontName(fx, version, tx.getTextTag(), tx.getTextID());
                    if (FinaleFont.isAsciiOnlyFont(singleFontName))
                        fullNameText = MusicText.convertMusicTextToText(fullNameText, singleFontName);
                    // The document must be set before the names are read, because the display
                    // Elements are created in it.
                    fullNameDisplay = RawText.getNameDisplay(fx, version, document,
                        "group-name-display", tx.getTextTag(), tx.getTextID(), fullNameID, startInst);
                } else {
                    fullNameDisplay = RawText.getNameDisplay(fx, version, document,
                        "group-name-display", tx.getTextTag(), tx.getTextID());
                    fullNameText = NameDisplay.toXmlString(fullNameDisplay);
                }
            } else {
                fullNameDisplay = null;
                fullNameText = "";
            }
            fullNameTextFound = true;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "GroupSpec fillFullName");
        }
    }

    // getFullNameDisplay returns the full name display tree. If fillFullName has not been called,
    // it is called to fill the full name members
    Element getFullNameDisplay() {
        try {
            if (!fullNameTextFound) {
                fillFullName();
            }
            return fullNameDisplay;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "GroupSpec getFullNameDisplay");
        }
    }
    // getFullNameText - return full name text.
    // If fillFullName() has not been called, call it to fill fullName.
    String getFullNameText() {
        try {
            if (!fullNameTextFound) {
                fillFullName();
            }
            return fullNameText;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "GroupSpec getFullNameText");
        }
    }
    // setFullNameText
    // NOTE: fullNameXadj, fullNameYadj and full alignment are NOT set.
    void setFullNameText(String fullNameText) {
        try {
            // Text is only rebuilt when it has changed or was never loaded. Every call with new
            // text creates a new RawText and TextBlock; any previous block is not deleted here.
            if (!fullNameTextFound || !this.fullNameText.equals(fullNameText))
            {
                // update fullNameID
                if (fullNameText.length() > 0) {
                    // create text
                    RawText text = new RawText(fx, version, Extag.TX_TEXT_BLOCK);
                    String carets = "";
                    // Before FIN_2012, the character set is picked from the text itself, and the
                    // group name font may be swapped for a variant of it in that encoding. From
                    // FIN_2012 on, the default group name font carets are always used. Both paths
                    // read groupNameFont, so it must be set before calling this.
                    if (version.LT(Version.FIN_2012)) {
                        // select character set
                        String encoding = charsetChooser.getEncoding(fullNameText);
                        // select font
                        FontInfo fn = new FontInfo(fx, version);
                        boolean newFont = false;
                        // An empty encoding, or a failed font lookup, keeps the default font.
                        // newFont is true only when the lookup gives a different font number.
                        if (encoding.length() > 0) {
                            fn.load(groupNameFont.getFont());
                            boolean fontOK = fn.loadFontNameEncoding(groupNameFont.getFontName(), encoding);
                            if (fontOK) {
                                newFont = (groupNameFont.getFont() != fn.getCmper());
                            }
                        }
                        // set text
                        text.setEncoding(encoding);
                        if (newFont) {
                            carets = fn.carets(false, groupNameFont.getSize(), groupNameFont.getEfx());
                        } else {
                            carets = groupNameFont.carets();
                        }
                    } else {
                        carets = groupNameFont.carets();
                    }
                    // The font carets go in front of the text so the stored raw text carries its
                    // font. fullNameText itself keeps the text without them.
                    text.setText(carets + fullNameText);
                    text.create((short)-1);
                    // create TextBlock
                    TextBlock tx = new TextBlock(fx, version);
                    tx.setImportDefaults();
                    tx.setTextID(text.getRawTextNumber());
                    tx.setTextTag(Extag.TX_TEXT_BLOCK.getLowValue());
                    tx.create((short)-1);
                    // use the TextBlock number to update fullNameID
                    fullNameID = tx.getCmper();
                } else {
                    fullNameID = 0;
                }
                this.fullNameText = fullNameText;
                fullNameTextFound = true;
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "GroupSpec setFullNameText");
        }
    }
    // fillAbrvName reads abrvNameID TextBlock and generates
    // abrvNameDisplay XML Element and abrvNameText String values
    private void fillAbrvName() {
        try {
            TextBlock tx = new TextBlock(fx, version);
            boolean ok = tx.load(abrvNameID);
            if (ok) {
                // This branches on version in the same way as fillFullName, but uses abrvNameID
                // with the abbreviation display tag.
                if (version.GE(Version.FIN_2012)) {
                    abrvNameText = fx.autoNumberedName(abrvNameID, startInst, false);
                    String singleFontName = RawText.singleFontName(fx, version, tx.getTextTag(), tx.getTextID());
                    if (FinaleFont.isAsciiOnlyFont(singleFontName))
                        abrvNameText = MusicText.convertMusicTextToText(abrvNameText, singleFontName);
                    abrvNameDisplay = RawText.getNameDisplay(fx, version, document,
                        "group-abbreviation-display", tx.getTextTag(), tx.getTextID(), abrvNameID, startInst);
                } else {
                    abrvNameDisplay = RawText.getNameDisplay(fx, version, document,
                        "group-abbreviation-display", tx.getTextTag(), tx.getTextID());
                    abrvNameText = NameDisplay.toXmlString(abrvNameDisplay);
                }
            } else {
                abrvNameDisplay = null;
                abrvNameText = "";
            }
            abrvNameTextFound = true;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "GroupSpec fillAbbrvName");
        }
    }
    // getAbrvNameDisplay returns the abbreviated name display tree. If fillAbrvName has not been called,
    // it is called to fill the abrvName members
    Element getAbrvNameDisplay() {
        try {
            if (!abrvNameTextFound) {
                fillAbrvName();
            }
            return abrvNameDisplay;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "GroupSpec getAbbrvNameDisplay");
        }
    }
    // getAbrvNameText - return abbreviated name text.
    // If fillAbrvName() has not been called, call it to fill abrvName.
    String getAbrvNameText() {
        try {
            if (!abrvNameTextFound) {
                fillAbrvName();
            }
            return abrvNameText;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "GroupSpec getAbrvNameText");
        }
    }
    // setAbrvNameText
    // NOTE: abrvNameXadj, abrvNameYadj and abrv alignment are NOT set.
    void setAbrvNameText(String abrvNameText) {
        try {
            if (!abrvNameTextFound || !this.abrvNameText.equals(abrvNameText))
            {
                // update abrvNameID
                if (abrvNameText.length() > 0) {
                    // create text
                    RawText text = new RawText(fx, version, Extag.TX_TEXT_BLOCK);
                    String carets = "";
                    // Before FIN_2012, the encoding and font are chosen per text, using
                    // groupNameFont, which must already be set.
                    if (version.LT(Version.FIN_2012)) {
                        // select character set
                        String encoding = charsetChooser.getEncoding(abrvNameText);
                        // select font
                        FontInfo fn = new FontInfo(fx, version);
                        boolean newFont = false;
                        if (encoding.length() > 0) {
                            fn.load(groupNameFont.getFont());
                            boolean fontOK = fn.loadFontNameEncoding(groupNameFont.getFontName(), encoding);
                            if (fontOK) {
                                newFont = (groupNameFont.getFont() != fn.getCmper());
                            }
                        }
                        // set text
                        text.setEncoding(encoding);
                        if (newFont) {
                            carets = fn.carets(false, groupNameFont.getSize(), groupNameFont.getEfx());
                        } else {
                            carets = groupNameFont.carets();
                        }
                    } else {
                        carets = groupNameFont.carets();
                    }
                    text.setText(carets + abrvNameText);
                    text.create((short)-1);
                    // create TextBlock
                    TextBlock tx = new TextBlock(fx, version);
                    tx.setImportDefaults();
                    tx.setTextID(text.getRawTextNumber());
                    tx.setTextTag(Extag.TX_TEXT_BLOCK.getLowValue());
                    tx.create((short)-1);
                    // use the TextBlock number to update abrvNameID
                    abrvNameID = tx.getCmper();
                } else {
                    abrvNameID = 0;
                }
                this.abrvNameText = abrvNameText;
                abrvNameTextFound = true;
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "GroupSpec setAbrvNameText");
        }
    }
    // method isCountable
    boolean isCountable() {
        try {
            // Only specs that start at measure 1 are counted.
            return (startMeas == 1);
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "GroupSpec isCountable");
        }
    }
    // countAll - return the number of countable GroupSpecs with cmper1 == 0 in the Finale file
    static short countAll(Pdk nfx, Version version) {
        try {
            GroupSpec groupSpec = new GroupSpec(nfx, version);
            short cmper2 = 0;
            short count = 0;
            boolean done = false;
            while (!done) {
                boolean result = groupSpec.next((short)0, cmper2);
                // Counting stops at the first record whose cmper1 is not 0. This relies on next
                // returning records in order with cmper1 == 0 first.
                if ((result) && (groupSpec.getCmper1() == 0)) {
                    cmper2 = groupSpec.getCmper2();
                    if (groupSpec.isCountable()) {
                        count++;
                    }
                } else {
                    done = true;
                }
            }
            return count;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "GroupSpec countAll");
        }
    }
    // method deleteAll deletes all GroupSpec Extags
    static void deleteAll(Pdk nfx, Version version) {
        try {
            GroupSpec groupSpec = new GroupSpec(nfx, version);
            boolean done = false;
            short cmper1 = 0;
            short cmper2 = 0;
            while (!done) {
                boolean result = groupSpec.next(cmper1, cmper2);
                if (result) {
                    // The cursor is taken before delete(), so the next lookup continues after the
                    // deleted record.
                    cmper1 = groupSpec.getCmper1();
                    cmper2 = groupSpec.getCmper2();
                    groupSpec.delete();
                } else {
                    done = true;
                }
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "GroupSpec deleteAll");
        }
    }
    // method rangeCheck checks that all staves in the group (this) contiguously meet
    // the requirements for a contiguous group
    // returns true if the tests succeed, otherwise returns false
    // rangeCheck ensures that:
    // 1.) no staff uses floating time or key signatures
    // 2.) no staff uses percussion notation
    // 3.) all staves have the same tansposition
    //    (should be identical, but simply checking transposition is sufficient)
    // 4.) at most one stave is a tab staff
    // TODO: should also add checks for:
    // 1.) all independent measure number and rest settings are the same
    // 2.) no clefs other than the LETTER_TAB clef are mid-staff
    // 3.) no tab settings other than thos of the first tab staff are mid-staff
    boolean rangeCheck(int pickupOffset) {
        try {
            // Staves are walked by slot order, not instrument number. The group covers every slot
            // from startInst's slot to endInst's slot, including any instruments placed between
            // them.
            short startSlot = fx.instToSlot(startInst);
            short endSlot = fx.instToSlot(endInst);
            // nStaves is the number of staves in the group
            int nStaves = endSlot - startSlot + 1;
            // If endInst sits in a slot before startInst, the group is reversed or empty, and the
            // check fails without loading anything.
            if (nStaves <= 0) {
                return false;
            }
            StaffSpec[] staffSpecs = new StaffSpec[nStaves];
            boolean done[] = new boolean[nStaves];
            short insts[] = new short[nStaves];
            boolean tabStaff[] = new boolean[nStaves];
            for (short i = 0; i < nStaves; i++) {
                insts[i] = fx.slotToInst((short)(i + startSlot));
                staffSpecs[i] = new StaffSpec(fx, version);
                staffSpecs[i].loadCurrent(insts[i], (short)1, pickupOffset);
            }
            // checkPassed will be set to false if a test is failed
            boolean checkPassed = true;
            // checking continues until every staff has range end == 32767
            boolean checking = true;
            while (checking) {
                boolean allDone = true;
                short nextMeas = 32767;
                // 0x7FFFFFFF is Integer.MAX_VALUE. If it is still this value at the next step, no
                // staff reported a range end edu, and loading starts at the next whole measure.
                int nextEdu = 0x7FFFFFFF;
                for (short i = 0; i < nStaves; i++) {
                    if ((staffSpecs[i].isFloatKeys())
                    || (staffSpecs[i].isFloatTime())
                    || (staffSpecs[i].isPercussionNotes())) {
                        // floating key, time or percussion notation
                        // => can't have full group bracket line
                        checkPassed = false;
                    } else {
                        // check for identical transposition
                        if (staffSpecs[i].getTransposition() != staffSpecs[0].getTransposition()) {
                            checkPassed = false;
                        }
                        // check for multiple active tab staves
                        else if (staffSpecs[i].isTabNotes()
                        && (staffSpecs[i].getFretInstID() > 0)) {
                            tabStaff[i] = true;
                        }
                    }
                    // get remaining measures
                    if (staffSpecs[i].getRangeEndMeas() == 32767) {
                        done[i] = true;
                    } else {
                        allDone = false;
                        // update next measure to check
                        if (staffSpecs[i].getRangeEndMeas() < nextMeas) {
                            nextMeas = staffSpecs[i].getRangeEndMeas();
                            nextEdu = staffSpecs[i].getRangeEndEdu();
                        } else if (staffSpecs[i].getRangeEndMeas() == nextMeas) {
                            nextEdu = Math.min(nextEdu, staffSpecs[i].getRangeEndEdu());
                        }
                    }
                }
                // The loop stops at the first failed test, even if other staves still have ranges
                // left to check.
                if ((!checkPassed) || (allDone)) {
                    // test failed or done testing all staves. Stop testing
                    checking = false;
                } else {
                    // get range check data starting after the current check data
                    for (short i = 0; i < nStaves; i++) {
                        if (!done[i]) {
                            if (nextEdu == 0x7FFFFFFF) {
                                staffSpecs[i].loadCurrent(insts[i], (short)(nextMeas + 1), 0);
                            } else {
                                // Loading begins one edu past the end of the current range.
                                // Measure 1 is shifted by pickupOffset, the same offset used for
                                // the first load at measure 1.
                                int loadEdu = nextEdu + 1;
                                if (nextMeas == 1) {
                                    loadEdu += pickupOffset;
                                }
                                staffSpecs[i].loadCurrent(insts[i], nextMeas, loadEdu);
                            }
                        }
                    }
                }
            }
            if (!checkPassed) {
                return false;
            }
            // make sure at most one tab staff is active
            short nTabStaves = 0;
            for (short i = 0; i < nStaves; i++) {
                if (tabStaff[i]) {
                    nTabStaves++;
                }
            }
            // More than one active tab staff (isTabNotes with a fret instrument ID above 0) fails
            // the check.
            return (nTabStaves <= 1);
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "GroupSpec rangeCheck");
        }
    }
    // method sameForXml returns true if the current (this) record is functionally
    // the same as ng for XML export, otherwise false.
    boolean sameForXml(GroupSpec ng) {
        try {
            if (ng == null) {
                return false;
            }
            if (startInst != ng.startInst) {
                return false;
            }
            if (endInst != ng.endInst) {
                return false;
            }
            if (bracID != ng.bracID) {
                return false;
            }
            if (bracTop != ng.bracTop) {
                return false;
            }
            if (bracBot != ng.bracBot) {
                return false;
            }
            // only the barline bits 6-12 of flag are compared here
            if (flag != ng.flag) {
                short thisFlag = flag;
                short otherFlag = ng.flag;
                thisFlag &= Flags.BARLINEBITS | Flags.BARLINE_STYLE | Flags.OWN_BARLINE;
                otherFlag &= Flags.BARLINEBITS | Flags.BARLINE_STYLE | Flags.OWN_BARLINE;
                if (thisFlag != otherFlag) {
                    return false;
                }
            }
            if (customBarShape != ng.customBarShape) {
                return false;
            }
            // The inner test repeats the outer one, so together they are a single check: the two
            // measure ranges do not overlap. Non-overlapping specs count as the same once the
            // fields above match, and the name, position and aux fields below are then not
            // compared.
            if ((startMeas > ng.endMeas) || (endMeas < ng.startMeas)) {
                if ((endMeas < ng.startMeas) || (startMeas > ng.endMeas)) {
                    return true;
                }
            }
            if (bracPos != ng.bracPos) {
                return false;
            }
            if (fullNameXadj != ng.fullNameXadj) {
                return false;
            }
            if (fullNameYadj != ng.fullNameYadj) {
                return false;
            }
            if (abrvNameXadj != ng.abrvNameXadj) {
                return false;
            }
            if (abrvNameYadj != ng.abrvNameYadj) {
                return false;
            }
            // only bits 0-5 and 15 of flag are compared here
            if (flag != ng.flag) {
                short thisFlag = flag;
                short otherFlag = ng.flag;
                // This mask clears bits 6-14, so only the justify bits 0-5 and HIDE_NAME (bit 15)
                // are left to compare. The individual-position bits 13-14 are never compared here,
                // even when ranges overlap.
                thisFlag &= ~(Flags.BARLINEBITS | Flags.BARLINE_STYLE | Flags.OWN_BARLINE
                        | Flags.FULL_NAME_INDIV_POS | Flags.ABRV_NAME_INDIV_POS);
                otherFlag &= ~(Flags.BARLINEBITS | Flags.BARLINE_STYLE | Flags.OWN_BARLINE
                        | Flags.FULL_NAME_INDIV_POS | Flags.ABRV_NAME_INDIV_POS);
                if (thisFlag != otherFlag) {
                    return false;
                }
            }
            if (auxFlag != ng.auxFlag) {
                return false;
            }
            // These calls may load both name TextBlocks on first use, so sameForXml can touch the
            // document, not just compare fields.
            if (!getFullNameText().equals(ng.getFullNameText())) {
                return false;
            }
            if (!getAbrvNameText().equals(ng.getAbrvNameText())) {
                return false;
            }
            return true;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "GroupSpec sameForXml");
        }
    }
}
