package com.talvovia.finaletools;

import com.talvovia.fonttools.FinaleFont;
import com.talvovia.util.StringStringHashMap;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p>Utility class to manage RAWTEXT records. Use it to create
 * and delete them.</p>
 * <p>This class also has helper static methods to get the parsed text
 * of a record.</p>
 */
final class RawText {

// Instance variables

    private short rawTextNumber = 0;
    private String text = "";
    private String encoding = "ISO8859_1";
    private short font = 0;
    private short size = 0;
    private short efx = 0;
    private int red = 0;
    private int green = 0;
    private int blue = 0;
    private int tracking = 0;
    private int baselineShift = 0;
    private int superscript = 0;
    private final Extag tag;
    private final Pdk fx;
    private final Version version;
    private final int tagValue;
    private final int versionValue;
    private boolean scoreExpressionDependent = false;

    /**
     * Create a RawText object corresponding to RAWTEXT record of the given tag.
     * @param fx Pdk object
     * @param version Finale version
     * @param tag Tag value
     */
    RawText(final Pdk fx, final Version version, final Extag tag) {
        this.fx = fx;
        this.version = version;
        // The numeric tag and version values are cached once, because the tag and version fields
        // are final.
        this.versionValue = version.getValue();
        this.tag = tag;
        this.tagValue = tag.getValue();
        // From Finale 2012 on, text is Unicode and uses the encoding Pdk reports. Older versions
        // start out in ISO8859_1 until a font command says otherwise.
        if (version.GE(Version.FIN_2012)) {
// Get default Unicode encoding
            encoding = fx.getUnicodeEncoding();
        } else {
            encoding = "ISO8859_1";
        }
    }

    /**
     * Create a RawText object corresponding to RAWTEXT record of the given textType.
     * Unknown text types fall back to text blocks.
     * @param fx Pdk object
     * @param version Finale version
     * @param textType Text type value
     */
    RawText(final Pdk fx, final Version version, final short textType) {
        this.fx = fx;
        this.version = version;
        this.versionValue = version.getValue();
        // The combined key holds the Etag in the high 16 bits and the text type in the low bits.
        // For example, text type 3 occupies bits 0 to 15 beside the TEXT tag value.
        final Integer newTagValue = (Etag.TEXT.getValue() << 16) | textType;
        if (RawText.tags.containsKey(newTagValue)) {
            this.tag = RawText.tags.get(newTagValue);
        } else {
            // A text type that is not in the tags map falls back to a text block.
            this.tag = Extag.TX_TEXT_BLOCK; // default
        }
        this.tagValue = this.tag.getValue();
        if (version.GE(Version.FIN_2012)) {
// Get default Unicode encoding
            this.encoding = fx.getUnicodeEncoding();
        } else {
            this.encoding = "ISO8859_1";
        }
    }

// Getters and setters

    /**
     * Get field index
     * @return Field index
     */
    short getRawTextNumber() { return rawTextNumber; }

    /**
     * Get field text()
     * @return Field text()
     */
    String getText() { return text; }

    /**
     * Set field text()
     */
    void setText(final String text) { this.text = text; }


    /**
     * Get the Java encoding name needed to read or save this raw text.
     * @return encoding String containing the Java encoding name
     */
    String getEncoding() { return encoding; }


    /**
     * Set the encoding.
     * @param encoding Java-style encoding name
     */
    void setEncoding(final String encoding) {
        this.encoding = encoding;
    }

    /**
     * Get field fontNumber
     * @return Font number
     */
    short getFont() { return font; }

    /**
     * Get field size
     * @return Size
     */
    short getSize() { return size; }

    /**
     * Get field efx
     * @return efx
     */
    short getEfx() { return efx; }

    /**
     * Get red color component
     * @return Red
     */
    int getRed() { return red; }

    /**
     * Get green color component
     * @return Green
     */
    int getGreen() { return green; }

    /**
     * Get blue color component
     * @return Blue
     */
    int getBlue() { return blue; }

    /**
     * Get field tracking
     * @return Tracking
     */
    int getTracking() { return tracking; }

    /**
     * Get field baselineShift
     * @return Baseline Shift
     */
    int getBaselineShift() { return baselineShift; }

    /**
     * Get field superscript
     * @return Superscript level
     */
    int getSuperscript() { return superscript; }

    private boolean singleCaret = false;
    
    boolean isSingleCaret() { return singleCaret; }

    private int insertLength = 0;
    
    int getInsertLength() { return insertLength; }

    boolean isScoreExpressionDependent() { return scoreExpressionDependent; }

    private boolean forUrl = false;

    private boolean accidentalInsert = false;
    
    boolean isAccidentalInsert() { return accidentalInsert; }

    private boolean noEncodingReload = false;

    /**
     * These header texts and the page count are shared by all instances. They must be set before
     * parsing for the matching inserts to resolve to anything other than "".
     */
    private static String titleText = "";
    private static String composerText = "";
    private static String copyrightText = "";
    private static String descriptionText = "";
    private static String partnameText = "";
    private static String lyricistText = "";
    private static String arrangerText = "";
    private static String subtitleText = "";
    private static short pageCount = 0;
    private static String headerEncoding = "";

    /**
     * Returns the Title text.
     * @return Title text
     */
    static String getTitleText() { return titleText; }

    /**
     * Sets the Title text.
     */
    static void setTitleText(final String titleText) { RawText.titleText = titleText; }

    /**
     * Returns the Composer text.
     * @return Composer text
     */
    static String getComposerText() { return composerText; }

    /**
     * Sets the Composer text.
     */
    static void setComposerText(final String composerText) { RawText.composerText = composerText; }

    /**
     * Returns the Copyright text.
     * @return Copyright text
     */
    static String getCopyrightText() { return copyrightText; }

    /**
     * Sets the Copyright text.
     */
    static void setCopyrightText(final String copyrightText) { RawText.copyrightText = copyrightText; }

    /**
     * Returns the Description text.
     * @return Description text
     */
    static String getDescriptionText() { return descriptionText; }

    /**
     * Sets the Description text.
     */
    static void setDescriptionText(final String descriptionText) { RawText.descriptionText = descriptionText; }

    /**
     * Returns the Part Name text.
     * @return Part Name text
     */
    static String getPartnameText() { return partnameText; }

    /**
     * Sets the Part Name text.
     */
    static void setPartnameText(final String partnameText) { RawText.partnameText = partnameText; }

    /**
     * Returns the Lyricist text.
     * @return Lyricist text
     */
    static String getLyricistText() { return lyricistText; }

    /**
     * Sets the Lyricist text.
     */
    static void setLyricistText(final String lyricistText) { RawText.lyricistText = lyricistText; }

    /**
     * Returns the Arranger text.
     * @return Arranger text
     */
    static String getArrangerText() { return arrangerText; }

    /**
     * Sets the Arranger text.
     */
    static void setArrangerText(final String arrangerText) { RawText.arrangerText = arrangerText; }

    /**
     * Returns the Subtitle text.
     * @return Subtitle text
     */
    static String getSubtitleText() { return subtitleText; }

    /**
     * Sets the Subtitle text.
     */
    static void setSubtitleText(final String subtitleText) { RawText.subtitleText = subtitleText; }

    /**
     * Returns the header encoding.
     * @return header encoding
     */
    static String getHeaderEncoding() { return headerEncoding; }

    /**
     * Sets the header encoding.
     */
    static void setHeaderEncoding(final String headerEncoding) { RawText.headerEncoding = headerEncoding; }

    /**
     * Returns the page count.
     * @return page count
     */
    static short getPageCount() { return pageCount; }

    /**
     * Sets the page count.
     */
    static void setPageCount(final short pageCount) { RawText.pageCount = pageCount; }

    /**
     * Special characters used in parsed raw text.
     */
    final static char HARD_SPACE   = 0x00A0;
    final static char UNDERTIE     = 0x203F;
    final static char SOFT_HYPHEN  = 0x00AD;
    final static char EN_DASH      = 0x2013;

    /**
     * Caret insert commands.
     */
    final static String VALUE_INSERT        = "^value()";
    final static String CONTROL_INSERT      = "^control()";
    final static String TITLE_INSERT        = "^title()";
    final static String COMPOSER_INSERT     = "^composer()";
    final static String COPYRIGHT_INSERT    = "^copyright()";
    final static String DESCRIPTION_INSERT  = "^description()";
    final static String TOTPAGES_INSERT     = "^totpages()";
    final static String PARTNAME_INSERT     = "^partname()";
    final static String LYRICIST_INSERT     = "^lyricist()";
    final static String ARRANGER_INSERT     = "^arranger()";
    final static String SUBTITLE_INSERT     = "^subtitle()";
    final static String REHEARSAL_INSERT    = "^rehearsal()";

    final static private String PAGE_INSERT_START = "^page(";

// Other constants

    private static int saveVersion = 31;

    static int getSaveVersion() { return saveVersion; }

    static void setSaveVersion(final int saveVersion) { RawText.saveVersion = saveVersion; }

    private final HashSet<String> creditTypes = new HashSet<>();

    /**
     * Return credit types found while parsing.
     * @return If not empty, header metadata "credit types" exists
     */
    Set<String> getCreditTypes() { return Collections.unmodifiableSet(this.creditTypes); }

// URL data

    private String url = "";

    String getUrl() { return url; }

// Layout
    
    private static Layout layout = null;

    static void setLayout(final Layout layout) { RawText.layout = layout; }

// Caret command lookup tables

    private static final StringStringHashMap caretCommands;
    private static final StringStringHashMap caretAccidentalTexts;
    private static final StringStringHashMap caretAccidentalSmufls;
    static {
        caretCommands = new StringStringHashMap();
        caretCommands.put("^flat()","b");
        caretCommands.put("^sharp()","#");
        caretCommands.put("^natural()","-natural");
        caretCommands.put("^doubleflat()","bb");
        caretCommands.put("^doublesharp()","x");
        caretCommands.put("^cprsym()","\u00A9");
        caretCommands.put(VALUE_INSERT,VALUE_INSERT);
        caretCommands.put(CONTROL_INSERT,CONTROL_INSERT);
        caretCommands.put(TITLE_INSERT,TITLE_INSERT);
        caretCommands.put(COMPOSER_INSERT,COMPOSER_INSERT);
        caretCommands.put(COPYRIGHT_INSERT,COPYRIGHT_INSERT);
        caretCommands.put(DESCRIPTION_INSERT,DESCRIPTION_INSERT);
        caretCommands.put(PAGE_INSERT_START,PAGE_INSERT_START);
        caretCommands.put(PARTNAME_INSERT,PARTNAME_INSERT);
        caretCommands.put(LYRICIST_INSERT,LYRICIST_INSERT);
        caretCommands.put(ARRANGER_INSERT,ARRANGER_INSERT);
        caretCommands.put(SUBTITLE_INSERT,SUBTITLE_INSERT);
        caretCommands.put(REHEARSAL_INSERT,REHEARSAL_INSERT);
        caretCommands.put(TOTPAGES_INSERT,TOTPAGES_INSERT);
        caretCommands.put("^pass()","");
        caretCommands.put("^perftime()","");
        // The tables are locked after they are filled. Commands that map to themselves are
        // inserts; those mapped to "" are recognised but insert nothing.
        caretCommands.lock();
        caretAccidentalTexts = new StringStringHashMap();
        caretAccidentalTexts.put("^flat()","flat");
        caretAccidentalTexts.put("^sharp()","sharp");
        caretAccidentalTexts.put("^natural()","natural");
        caretAccidentalTexts.put("^doubleflat()","flat-flat");
        caretAccidentalTexts.put("^doublesharp()","double-sharp");
        caretAccidentalTexts.lock();
        caretAccidentalSmufls = new StringStringHashMap();
        caretAccidentalSmufls.put("^flat()","accidentalFlat");
        caretAccidentalSmufls.put("^sharp()","accidentalSharp");
        caretAccidentalSmufls.put("^natural()","accidentalNatural");
        caretAccidentalSmufls.put("^doubleflat()","accidentalDoubleFlat");
        caretAccidentalSmufls.put("^doublesharp()","accidentalDoubleSharp");
        caretAccidentalSmufls.lock();
    }

    /**
     * Map the combined Etag and text type value to the Extag.
     */
    private static Map<Integer, Extag> tags;
    static {
        tags = new HashMap<>();
        tags.put(Extag.TX_TEXT_BLOCK.getValue(),     Extag.TX_TEXT_BLOCK);
        tags.put(Extag.TX_TEXT_EXPRESSION.getValue(), Extag.TX_TEXT_EXPRESSION);
        tags.put(Extag.TX_SMART_SHAPE.getValue(), Extag.TX_SMART_SHAPE);
        tags.put(Extag.TX_FILE_INFO.getValue(), Extag.TX_FILE_INFO);
        tags.put(Extag.TX_VERSE_LYRIC.getValue(), Extag.TX_VERSE_LYRIC);
        tags.put(Extag.TX_SECTION_LYRIC.getValue(), Extag.TX_SECTION_LYRIC);
        tags.put(Extag.TX_CHORUS_LYRIC.getValue(), Extag.TX_CHORUS_LYRIC);
        // The map is made read-only after it is filled. Keys are the full Extag values, so they
        // match the combined keys built in the text-type constructor.
        tags = Collections.unmodifiableMap(tags);
    }

// File info IDs for header metadata
    interface FileInfoID {
        short TITLE         = 1;
        short COMPOSER      = 2;
        short COPYRIGHT     = 3;
        short DESCRIPTION   = 4;
        short LYRICIST      = 5;
        short ARRANGER      = 6;
        short SUBTITLE      = 7;
    }

// Instance methods

    /**
     * <p>Create a RAWTEXT record of this tag and number from the data in this object.</p>
     * @param newRawTextNumber The item number to create
     * @return Whether the method succeeded
     * @see #delete()
     * @see #load(short)
     */
    boolean create(final short newRawTextNumber) {
        return fx.createRawText(this, newRawTextNumber);
    }

    /**
     * <p>Read the data from the indicated RAWTEXT record into this object instance.</p>
     * @param newRawTextNumber Index of the rawtext record to place in this instance's fields
     * @return true if data were loaded successfully
     */
    boolean load(final short newRawTextNumber) {
        // The rehearsal dependency flag is kept only when the same record is reloaded, as happens
        // after an encoding reset. Credit types always restart, because parsing adds them again.
        if (this.rawTextNumber != newRawTextNumber)
            this.scoreExpressionDependent = false;
        this.creditTypes.clear();
        return fx.loadRawText(this, newRawTextNumber, 0);
    }

    /**
     * <p>Save the data in this object instance to the rawtext record.</p>
     * @return true if data were saved successfully
     */
    boolean save() {
return fx.saveRawText(this);
    }

    /**
     * <p>Delete the rawtext record corresponding to this object instance.</p>
     * @return true if data was deleted successfully
     */
    boolean delete() {
        return fx.deleteRawText(this);
    }

    /**
     * <p>Load the previous record into this object.</p>
     * @return Whether there are any more records before the indicated one
     * @see #next(short)
     */
    boolean previous(final short newRawTextNumber) {
        // Stepping to another record must not carry over the previous record's dependency flag or
        // credit types.
        this.scoreExpressionDependent = false;
        this.creditTypes.clear();
        return fx.loadRawText(this, newRawTextNumber, -1);
    }

    /**
     * <p>Load the next record into this object.</p>
     * @return Whether there are any more records after the indicated one
     * @see #previous(short)
     */
    boolean next(final short newRawTextNumber) {
        this.scoreExpressionDependent = false;
        this.creditTypes.clear();
        return fx.loadRawText(this, newRawTextNumber, 1);
    }

    /**
     * Returns the accidental word for a caret command at the start of the input, or "" otherwise.
     * insertLength is always reset first, so a 0 afterwards means no accidental was found.
     */
    private String accidentalValue(final String input) {
        try {
        insertLength = 0;
        if (input.length() == 0) return "";
        if (input.charAt(0) != '^') return "";
        final int rightParen = input.indexOf(")");
        if (rightParen < 0) return "";
        final String result = RawText.caretAccidentalTexts.get(input.substring(0,rightParen+1));
        // An empty lookup result is treated as meaning the command is not an accidental.
        if (result.length() == 0)
            return "";
        // For example, "^sharp()abc" gives "sharp" with insertLength 8.
        insertLength = input.substring(0,rightParen+1).length();
        return result;
        } catch (final Exception e) {
            throw new DoletRuntimeException(e,"RawText accidentalValue");
        }
    }

    private void checkFileInfoEncoding(final short fileInfoID) {
        switch (fileInfoID) {
            default:
                break;
        }
    }

    /**
     * Converts the undertie slots of certain fonts to the Unicode undertie character.
     */
    private static String convertUnderties(final Pdk fx, final String input, final String fontName) {
        try {
        if (FinaleFont.isEngraverFontSet(fontName))
            return input.replace('I', UNDERTIE);
        if (!fx.finalePlatform().equals("Windows")) return input;
        if (!fontName.equals("Broadway Copyist Text Ext")) return input;
        return input.replace('_', UNDERTIE);
        } catch (final Exception e) {
            throw new DoletRuntimeException(e,"RawText convertUnderties");
        }
    }

    /**
     * Build an element holding this raw text parsed into display-text
     * and accidental-text children.
     * @param doc XML document for which the element is to be created
     * @param elementName Target element name
     * @return The new element, or null if there is no text
     */
    private Element toNameDisplay(final Document doc, final String elementName) {
        // Returns null for empty text. Otherwise the element holds display-text and
        // accidental-text children in the order they appear in the text.
        try {
        if ((this.text == null) || (this.text.length() == 0)) return null;
        String input = this.text;
        StringBuffer output = new StringBuffer(this.text.length());
        int newIndex = 0;
        String insert = "";
        String oldInput;
        boolean done = false;
        boolean encodingReset = false;
        Element displayText = null;
        Element accidentalText = null;
        final Element nameDisplay = doc.createElement(elementName);
        short allFont = -1;
        boolean multipleFonts = false;
        while (!done) {
// Prevent infinite loop
            final String startInput = input;
// Parse for insertion carets
            newIndex = input.indexOf('^');
            if (newIndex < 0) {
                String newOutput = input;
                final String fontName = fx.fontNumToName(this.font);
                if (FinaleFont.isAsciiOnlyFont(fontName))
                    newOutput = MusicText.convertMusicTextToText(newOutput, fontName);
                else
                    newOutput = convertUnderties(fx, newOutput, fontName);
                output.append(newOutput);
                // allFont records the first font that produced visible output. Any later run in a
                // different font marks the text as multi-font, and after that the single font is
                // no longer tracked.
                if ((newOutput.length() > 0) && !multipleFonts) {
                    if (allFont < 0)
                        allFont = this.font;
                    else if (this.font != allFont)
                        multipleFonts = true;
                }
                done = true;
            } else {
// Handle non-null prefix
                if (newIndex > 0) {
                    String newOutput = input.substring(0,newIndex);
                    final String fontName = fx.fontNumToName(this.font);
                    if (FinaleFont.isAsciiOnlyFont(fontName))
                        newOutput = MusicText.convertMusicTextToText(newOutput, fontName);
                    output.append(newOutput);
                    if ((newOutput.length() > 0) && !multipleFonts) {
                        if (allFont < 0)
                            allFont = this.font;
                        else if (this.font != allFont)
                            multipleFonts = true;
                    }
                    input = input.substring(newIndex);
                }
                // An accidental command closes the current display-text run. The accidental itself
                // goes into its own accidental-text element, and a fresh run begins after it.
                insert = accidentalValue(input);
                // accidentalValue sets insertLength to the command length, or to 0 if the command
                // is not an accidental; the loop depends on that value here.
                if (insertLength > 0) {
                    if (output.length() > 0) {
                        final String outputContent = output.toString();
                        displayText = DomTools.createTextElement(doc, "display-text", outputContent, true);
                        // xml:space="preserve" is added only for save version 31 and later, and
                        // only when the text holds whitespace.
                        if ((RawText.saveVersion >= 31) && CharsetChooser.hasWhitespace(outputContent))
                            displayText.setAttribute("xml:space", "preserve");
                        // font-family is written only when every non-empty run used one font and
                        // that font differs from the layout's word font. RawText.layout must be
                        // set beforehand through setLayout.
                        if (!multipleFonts && (allFont >= 0)) {
                            final String fontFamily = fx.fontNumToName(allFont);
                            if (!RawText.layout.getWordFont().getFontName().equals(fontFamily))
                                DomTools.setTextAttribute(displayText, "font-family", fontFamily, false);
                        }
                        nameDisplay.appendChild(displayText);
                    }
                    accidentalText = DomTools.createTextElement(doc, "accidental-text", insert);
                    nameDisplay.appendChild(accidentalText);
                    input = input.substring(insertLength);
                    // A new buffer starts the next display-text run. allFont and multipleFonts are
                    // deliberately left unchanged, so the font check spans the whole text.
                    output = new StringBuffer(input.length());
                    continue;
                }
                insert = insertValue(input);
                if (insertLength > 0) {
                    output.append(insert);
                    if ((insert.length() > 0) && !multipleFonts) {
                        if (allFont < 0)
                            allFont = this.font;
                        else if (this.font != allFont)
                            multipleFonts = true;
                    }
                    input = input.substring(insertLength);
                    continue;
                }
                oldInput = input;
                input = fx.parseCaretCommand(this, oldInput);
if (input.equals(startInput) || input.equals(oldInput)) {
    input = "";
    done = true;
}
                if (version.LT(Version.FIN_2012)) {
                    final String newEncoding = FontInfo.findEncoding(fx, version, this.font);
                    if (!FontInfo.isUnknownEncoding(this.font)) {
                        if (!this.encoding.equals(newEncoding)) {
                            this.encoding = newEncoding;
                            // Before Finale 2012 a font command can change the encoding the record
                            // must be read with. The record is reloaded only if nothing has been
                            // output yet, and only once per call, so that text already decoded is
                            // not mixed with text read in another encoding.
                            if ((output.length() == 0) && !nameDisplay.hasChildNodes() && !encodingReset) {
                                // Reloading rereads this.text under the new encoding, so parsing
                                // restarts from the beginning of that fresh text.
                                load(this.rawTextNumber);
                                encodingReset = true;
                                input = this.text;
                                continue;
                            }
                        }
                    }
                }
                // singleCaret is set during caret parsing; it makes the caret appear as a literal
                // character instead of starting a command.
                if (singleCaret) {
                    output.append('^');
                    continue;
                }
                final String thisFontName = fx.fontNumToName(this.font);
                // In the Engraver font set, an 'I' straight after a caret command stands for an
                // undertie, as it does in plain runs in convertUnderties.
                if (FinaleFont.isEngraverFontSet(thisFontName)
                        && (input.length() > 0) && (input.charAt(0) == 'I')) {
                    output.append(UNDERTIE);
                    if (input.length() > 1)
                        input = input.substring(1);
                    else
                        input = "";
                }
            }
        }
        if (output.length() > 0) {
            final String outputContent = output.toString();
            displayText = DomTools.createTextElement(doc, "display-text", outputContent, true);
            if ((RawText.saveVersion >= 31) && CharsetChooser.hasWhitespace(outputContent))
                displayText.setAttribute("xml:space", "preserve");
            // font-family is written only when every non-empty run used one font and that font
            // differs from the layout's word font. RawText.layout must be set beforehand through
            // setLayout.
            if (!multipleFonts && (allFont >= 0)) {
                final String fontFamily = fx.fontNumToName(allFont);
                if (!RawText.layout.getWordFont().getFontName().equals(fontFamily))
                    DomTools.setTextAttribute(displayText, "font-family", fontFamily, false);
            }
            nameDisplay.appendChild(displayText);
        }
        return nameDisplay;
        } catch (final Exception e) {
            throw new DoletRuntimeException(e,"RawText toNameDisplay");
        }
    }

    /**
     * Parse the caret command at the start of the input.
     * @param input Raw text starting with a caret command
     * @return The input remaining after the command
     */
    String parseCaretCommand(final String input) {
        return this.fx.parseCaretCommand(this, input);
    }

    /**
     * Test this tag for any records.
     * @return Whether the tag and text type have any RAWTEXT records in the document
     */
    boolean any() { return fx.anyRawText(this); }

    /**
     * Parse the text so that the encoding is brought up to date with its fonts.
     */
    void checkEncoding() {
// Called only for its side effect: parsing may update this.encoding, and may reload the record, as
// font commands are met.
toString();
    }

    /**
     * Get the name of the single font used by the raw text of the indicated type and number.
     * @param fx Finale application-specific object
     * @param version Finale version
     * @param textType The type of text to get, e.g. text-block
     * @param textID The id number of the text of the indicated textType
     * @return The font name, or "" if there is no text or more than one font
     */
    static String singleFontName(final Pdk fx, final Version version, final short textType, final short textID) {
      try {
        final RawText rt = new RawText(fx, version, textType);
        // From Finale 2012 the Unicode encoding is used. Before that the encoding is left empty,
        // so the first font command always differs and sets it.
        if (version.GE(Version.FIN_2012))
            rt.encoding = fx.getUnicodeEncoding();
        else
            rt.encoding = "";
        final boolean rtOK = rt.load(textID);
        if (!rtOK) return "";
        if (rt.text == null) return "";
        if (rt.text.length() == 0) return "";
        String input = rt.text;
        boolean done = false;
        short allFont = -1;
        boolean multipleFonts = false;
        while (!done) {
// Prevent infinite loop
            final String startInput = input;
// Parse for insertion carets
            final int newIndex = input.indexOf('^');
            if (newIndex < 0) {
                if ((input.length() > 0) && !multipleFonts) {
                    if (allFont < 0)
                        allFont = rt.font;
                    else if (rt.font != allFont)
                        multipleFonts = true;
                }
                done = true;
            } else {
// Handle non-null prefix
                if (newIndex > 0) {
                    if (!multipleFonts) {
                        if (allFont < 0)
                            allFont = rt.font;
                        else if (rt.font != allFont)
                            multipleFonts = true;
                    }
                    input = input.substring(newIndex);
                }
                final String oldInput = input;
                input = fx.parseCaretCommand(rt, oldInput);
// Same loop guard as in toString: an unchanged input ends the scan instead of looping forever.
if (input.equals(startInput) || input.equals(oldInput))
{
input = "";
done = true;}
            }
        }
        if (multipleFonts) return "";
        if (allFont < 0) return "";
        return fx.fontNumToName(allFont);
        } catch (final Exception e) {
            throw new DoletRuntimeException(e,"RawText singleFontName");
        }
    }

    /**
     * For score metadata work.
     * If the input String is a ^url(<rawtextnumber>) command, sets the url String to the
     * resulting parse output (if any).
     * @param input An input string, which does not yet have its control characters processed
     * @return true if a valid ^url(<rawtextnumber>) command was read, else false
     */
    boolean parseUrl(final String input) {
      try {
        // The shortest valid command, "^url(1)", is 7 characters long.
        final int shortestUrlStringLength = 7;
        if (input.length() < shortestUrlStringLength) return false;
        String urlTextBlockNum;
        final String urlHeadString = "^url(";
        if (input.startsWith(urlHeadString)) {
            final int rightParen = input.indexOf(")");
            // The closing parenthesis must come after at least one digit, so for "^url(" its index
            // must be 6 or more.
            if (rightParen < urlHeadString.length() + 1) return false;
            final int startOfUrlLength = urlHeadString.length();
                urlTextBlockNum = input.substring(startOfUrlLength,rightParen);
                short urlTextBlock = 0;
                try {
                    urlTextBlock = Short.parseShort(urlTextBlockNum);
                } catch (final NumberFormatException e) {
                    return false;
                }
                // The number names a text block. Its text is parsed with forUrl set, which skips
                // the font conversions.
                this.url = getUrlParsedText(fx, version, Extag.TX_TEXT_BLOCK, urlTextBlock);
                return true;
            } else {
// If no ^url() command, no need to store it!
                return false;
            }
        } catch (final Exception e) {
            throw new DoletRuntimeException(e,"RawText parseUrl");
        }
    }

    /**
     * Look for a value insert command. Process it if it is one.
     * @param input A rawtext part of a raw text record
     * @param exp parent expression for needed dependent RawText value insertion, or null if the desired function is not needed
     * @param dy parent score expression for possible use in finding rehearsal marks
     * @param pageNumber Page number without regard to numbering scheme
     * @return If a caret command was read at the beginning of input, an insertion string, else ""
     */
    String insertValue(final String input, final Expression exp, final ScoreExpression dy, final int pageNumber) {
      try {
        insertLength = 0;
accidentalInsert = false;
        if (input.length() == 0) return "";
        if (input.charAt(0) != '^') return "";
        final int rightParen = input.indexOf(")");
        if (rightParen < 0) return "";
        final String command = input.substring(0,rightParen+1);
        if (command.startsWith(PAGE_INSERT_START)) {
            // Page inserts are resolved only when a page number is given; the one-argument
            // overload passes 0 and so never resolves them.
            if (pageNumber == 0) return "";
// Can grab specified page offset with pageNumber
            int pageOffset = 0;
            boolean hasPageOffset;
            // The offset is the text between "^page(" and ")". For example, "^page(2)" on page 5
            // gives "7", with insertLength 8.
            final String pageOffsetText = input.substring(PAGE_INSERT_START.length(),rightParen);
            try {
                pageOffset = Integer.parseInt(pageOffsetText);
                hasPageOffset = true;
            } catch (final NumberFormatException e) {
                hasPageOffset = false;
            }
            if (!hasPageOffset) return "";
            insertLength = command.length();
            this.creditTypes.add("page number");
            return Integer.toString(pageNumber+pageOffset);
        }
// Look up the command
        final String result = RawText.caretCommands.get(command);
        // An empty result means the command is not a known insert, or is one that maps to nothing,
        // such as ^pass(). In both cases insertLength stays 0 and the caller parses it as a
        // formatting command.
        if (result.isEmpty())
            return "";
        // Inserts map to themselves in caretCommands; any other non-empty value is a literal
        // replacement text.
        if (result.equals(command)) {
// The command stands for itself: insert the corresponding value
            if (result.equals(TITLE_INSERT)) {
                insertLength = command.length();
                this.creditTypes.add("title");
                return titleText;
            }
            if (result.equals(COMPOSER_INSERT)) {
                insertLength = command.length();
                this.creditTypes.add("composer");
                return composerText;
            }
            if (result.equals(COPYRIGHT_INSERT)) {
                insertLength = command.length();
                this.creditTypes.add("rights");
                return copyrightText;
            }
            if (result.equals(DESCRIPTION_INSERT)) {
                // Description is the only header insert that does not add a credit type.
                insertLength = command.length();
                return descriptionText;
            }
            if (result.equals(LYRICIST_INSERT)) {
                insertLength = command.length();
                this.creditTypes.add("lyricist");
                return lyricistText;
            }
            if (result.equals(ARRANGER_INSERT)) {
                insertLength = command.length();
                this.creditTypes.add("arranger");
                return arrangerText;
            }
            if (result.equals(SUBTITLE_INSERT)) {
                insertLength = command.length();
                this.creditTypes.add("subtitle");
                return subtitleText;
            }
            if (result.equals(PARTNAME_INSERT)) {
                insertLength = command.length();
                this.creditTypes.add("part name");
                return partnameText;
            }
            if (result.equals(TOTPAGES_INSERT)) {
                insertLength = command.length();
                return Short.toString(pageCount);
            }
            // The remaining inserts depend on a parent expression. Without one they are not
            // consumed: insertLength stays 0 and the caller goes on to parse them further.
            if (exp == null)
                return "";
            if (result.equals(VALUE_INSERT)) {
                insertLength = command.length();
                return Short.toString(exp.getValue());
            }
            if (result.equals(REHEARSAL_INSERT)) {
          // insertLength is set before the dy check, so without a score expression the command is
          // still consumed but inserts nothing.
          insertLength = command.length();
if (dy == null) return "";
              final String autoRehearsal = this.fx.autoRehearsalInsert(exp.getCmper(), dy.getCmper(), dy.getRehearsalMarkOffset());
              if (autoRehearsal == null) return "";
              // Marks the text as depending on its score expression, because the rehearsal text
              // comes from that expression's placement.
              scoreExpressionDependent = true;
              return autoRehearsal;
          }
            if (result.equals(CONTROL_INSERT)) {
                insertLength = command.length();
                return Short.toString(exp.getAuxdata1());
            }
            return "";
        } else {
// Now find out otherwise if it's an accidental command.
          if ((RawText.caretAccidentalSmufls.containsKey(command))) {
          insertLength = command.length();
            accidentalInsert = true;

          final String fontName = fx.fontNumToName(this.font);
          final FinaleFont currentFont = FinaleFont.findFont(fontName,true,false);
          if (currentFont == null) return result;
          final int smuflSymbol = currentFont.getSmuflSymbol(RawText.caretAccidentalSmufls.get(command));
          if (smuflSymbol > 0)
              return new String(Character.toChars(smuflSymbol));
          else
              return result;
            }
        }
        // Other mapped commands, such as ^cprsym(), are replaced by their literal text.
        insertLength = command.length();
        return result;
        } catch (final Exception e) {
            throw new DoletRuntimeException(e,"RawText insertValue");
        }
    }

    /**
     * Look for a value insert command. Process it if it is one.
     * @param input A rawtext part of a raw text record
     * @return Insertion string if a caret command was read at the beginning of input, else ""
     */
    private String insertValue(final String input) {
        return insertValue(input,null,null,0);
    }

    /**
     * Strip the formatting caret commands from the start of the text.
     * Insert commands and escaped carets stop the stripping.
     * If the text is hidden and no caret command remains, the result is "".
     * @return Text with its initial formatting caret commands processed
     */
    String stripInitialFormatCarets() {
        try {
        if (this.text.isEmpty()) return "";
        int rightParen;
        int newCaret;
        String oldParsed;
        String parsed = this.text;
        // Only leading commands are stripped. An insert command, a "^^" escape, a command with no
        // closing parenthesis, or a command that parsing leaves unchanged each ends the stripping.
        while (parsed.indexOf('^') == 0) {
            rightParen = parsed.indexOf(')');
            if (rightParen < 0) break;
// Stop at insert commands
            final String command = parsed.substring(0,rightParen+1);
            if (!RawText.caretCommands.get(command).isEmpty()) break;
            if ((parsed.length() > 1) && (parsed.charAt(1) == '^')) break;
// Likely to be a formatting command
            oldParsed = parsed;
            parsed = fx.parseCaretCommand(this,oldParsed);
            if (oldParsed.equals(parsed)) break;
        }
        // Hidden text with no caret left has nothing to show, so it returns "".
        if (Efx.isHidden(efx)) {
            newCaret = parsed.indexOf('^');
            if (newCaret < 0) return "";
        }
        return parsed;
        } catch (final Exception e) {
            throw new DoletRuntimeException(e,"RawText stripInitialFormatCarets");
        }
    }

    /**
     * Get the parsed form of this raw text, with number transform carets, headers and footers,
     * and name lookup carets, resolved accordingly.
     * @return Corresponding direct Java output String
     * @see #getHeaderEncoding()
     */
    @Override
    public String toString() {
      try {
        if (this.text.isEmpty()) return "";
        String input = this.text;
        StringBuffer output = new StringBuffer(this.text.length());
        int newIndex = 0;
        String insert = "";
        String oldInput;
        boolean done = false;
        boolean encodingReset = false;
        while (!done) {
// Prevent infinite loop
            final String startInput = input;
// Parse for insertion carets
            newIndex = input.indexOf('^');
            if (newIndex < 0) {
                String newOutput = input;
// URL text keeps its characters as they are: the music-font and undertie conversions are skipped.
if (!forUrl) {
                final String fontName = fx.fontNumToName(this.font);
                if (FinaleFont.isAsciiOnlyFont(fontName))
                    newOutput = MusicText.convertMusicTextToText(input, fontName);
                else
                    newOutput = convertUnderties(fx, input, fontName);
                }
                output.append(newOutput);
                done = true;
            } else {
// Handle non-null prefix
                if (newIndex > 0) {
                    String newOutput = input.substring(0,newIndex);
                    if (!forUrl) {
                    final String fontName = fx.fontNumToName(this.font);
                    if (FinaleFont.isAsciiOnlyFont(fontName))
                        newOutput = MusicText.convertMusicTextToText(newOutput, fontName);
                    }
                    output.append(newOutput);
                    input = input.substring(newIndex);
                }
                insert = insertValue(input);
                if (insertLength > 0) {
                    output.append(insert);
                    input = input.substring(insertLength);
                    continue;
                }
                oldInput = input;
                input = fx.parseCaretCommand(this, oldInput);
// Parsing a caret command can leave the input unchanged, either against the start of this pass or
// against the input just before the call; either case would loop forever, so the rest of the text
// is dropped and the loop ends.
if (input.equals(startInput) || input.equals(oldInput)) {
    input = "";
    done = true;
}
// Only need to check encoding (and reload) in versions before Finale 2012
                if (version.LT(Version.FIN_2012)) {
                    final String newEncoding = FontInfo.findEncoding(fx, version, this.font);
                    if (!FontInfo.isUnknownEncoding(this.font)) {
                        if (!this.encoding.equals(newEncoding)) {
                            this.encoding = newEncoding;
                            // The reload happens only if nothing has been output yet and only
                            // once, so decoded text is never mixed across encodings. It never
                            // happens when noEncodingReload is set, because text passed in
                            // directly has no record to reload.
                            if ((output.length() == 0) && !encodingReset && !noEncodingReload) {
                                    // Reloading replaces this.text, so parsing restarts from the
                                    // start of the reloaded text.
                                    load(this.rawTextNumber);
                                    encodingReset = true;
                                    input = this.text;
                                    continue;
                            }
                        }
                    }
                }
                // singleCaret is set during caret parsing; it makes the caret appear as a literal
                // character instead of starting a command.
                if (singleCaret) {
                    output.append('^');
                    continue;
                }
                // In the Engraver font set, an 'I' straight after a caret command stands for an
                // undertie, as it does in plain runs in convertUnderties.
                final String thisFontName = fx.fontNumToName(this.font);
                if (FinaleFont.isEngraverFontSet(thisFontName)
                        && (input.length() > 0) && (input.charAt(0) == 'I')) {
                    output.append(UNDERTIE);
                    if (input.length() > 1)
                        input = input.substring(1);
                    else
                        input = "";
                }
            }
        }
        return output.toString();
        } catch (final Exception e) {
            throw new DoletRuntimeException(e,"RawText toString");
        }
    }

// Static parse methods

    /**
     * Get the parsed form of the raw text of a URL, without font conversions.
     * @param fx Finale application-specific object
     * @param version Finale version
     * @param tag one of the tags starting with Extag.TX_, e.g. Extag.TX_TEXT_BLOCK
     * @param textID The id number of the text
     * @return The parsed text from the given record
     */
    private static String getUrlParsedText(final Pdk fx, final Version version, final Extag tag, final short textID) {
      try {
        // forUrl must be set before the load and toString calls, since toString reads it.
        final RawText rt = new RawText(fx, version, tag);
        rt.forUrl = true;
        if (version.GE(Version.FIN_2012))
            rt.encoding = fx.getUnicodeEncoding();
        else
            rt.encoding = "";
        rt.load(textID);
        return rt.toString();
        } catch (final Exception e) {
            throw new DoletRuntimeException(e,"RawText getUrlParsedText");
        }
    }

    /**
     * <p>Get the parsed form of this raw text, with number transform carets, headers and footers,
     * and name lookup carets, resolved accordingly.</p>
     * @param fx Finale application-specific object
     * @param version Finale version
     * @param tag one of the tags starting with Extag.TX_, e.g. Extag.TX_TEXT_BLOCK
     * @param textID The id number of the text
     * @return The parsed text from the given record
     */
    static String getParsedText(final Pdk fx, final Version version, final Extag tag, final short textID) {
      try {
        final RawText rt = new RawText(fx, version, tag);
        if (version.GE(Version.FIN_2012))
            rt.encoding = fx.getUnicodeEncoding();
        else
            rt.encoding = "";
        rt.load(textID);
        return rt.toString();
        } catch (final Exception e) {
            throw new DoletRuntimeException(e,"RawText getParsedText");
        }
    }

    /**
     * Get the parsed text from raw text of the indicated type and number.
     * @param fx Finale application-specific object
     * @param version Finale version
     * @param textType The type of text to get, e.g. text-block
     * @param textID The id number of the text of the indicated textType
     * @return The parsed text from the given record
     */
    static String getParsedText(final Pdk fx, final Version version, final short textType, final short textID) {
      try {
        final RawText rt = new RawText(fx, version, textType);
        if (version.GE(Version.FIN_2012))
            rt.encoding = fx.getUnicodeEncoding();
        else
            rt.encoding = "";
        rt.load(textID);
        return rt.toString();
        } catch (final Exception e) {
            throw new DoletRuntimeException(e,"RawText getParsedText");
        }
    }

    /**
     * Get a text-block or text expression with caret codes and non-ASCII characters
     * parsed based on font and encoding, as an element of the given name.<br/>
     * The resulting XML display-text or accidental-text element may contain whitespace.
     * @param doc XML document for which nameDisplay is to be created
     * @param elementName Target element name.
     * @param textType The type of text to get, e.g. text-block
     * @param textID text-block or text-expression number.
     * @return The new element, or null if not found
     */
    static Element getNameDisplay(final Pdk fx, final Version version, final Document doc, final String elementName, final short textType, final short textID) {
      try {
        if (doc == null) return null;
        final RawText rt = new RawText(fx, version, textType);
        if (version.GE(Version.FIN_2012))
            rt.encoding = fx.getUnicodeEncoding();
        else
            rt.encoding = "";
        final boolean rtOK = rt.load(textID);
        if (!rtOK) return null;
        return rt.toNameDisplay(doc, elementName);
        } catch (final Exception e) {
            throw new DoletRuntimeException(e,"RawText getNameDisplay");
        }
    }

    /**
     * For use with autonumbers, which require the staffNumber.
     * Where rawTextID is unknown, use 0.
     * @param fx Finale application-specific object
     * @param version Finale version
     * @param doc XML document for which nameDisplay is to be created
     * @param elementName Target element name.
     * @param textType The type of text to get, e.g. text-block
     * @param rawTextID fresh from Expression.getTextID or RawText.getRawTextNumber
     * @param textBlockID text block number
     * @param staffNumber of text
     */
    static Element getNameDisplay(final Pdk fx, final Version version, final Document doc, final String elementName, final short textType, final short rawTextID, final short textBlockID, final short staffNumber) {
      try {
        if (doc == null) return null;
        final RawText rt = new RawText(fx, version, textType);
        // Auto-numbered names exist only from Finale 2012, so earlier versions give null.
        if (version.LT(Version.FIN_2012)) return null;
        rt.text = fx.autoNumberedName(textBlockID, staffNumber, true);
        rt.rawTextNumber = rawTextID;
        rt.encoding = fx.getUnicodeEncoding();
        if (rt.text.length() <= 0) return null;
        return rt.toNameDisplay(doc, elementName);
        } catch (final Exception e) {
            throw new DoletRuntimeException(e,"RawText getNameDisplay staffNumber");
        }
    }

    /**
     * For parsing the alternate encoding choice.
     * @param fx Finale application-specific object
     * @param version Finale version
     * @param tag Extag tag value
     * @param text The raw text to parse
     * @param rawTextID Needed for autoNumbered texts
     * @param font Sets this as the default font if the raw text does not have its own font command
     * @param encoding for Finale 2012 or later, ignored and set to Unicode output
     * @return parsed text in Java Unicode encoding
     */
    static String getParsedText(final Pdk fx, final Version version, final Extag tag, final String text, final short rawTextID, final short font, final String encoding) {
      try {
        final RawText rt = new RawText(fx, version, tag);
        // Before Finale 2012 the caller's encoding is used as the starting encoding. From 2012 on
        // it is ignored and Unicode is used.
        if (version.LT(Version.FIN_2012))
            rt.encoding = encoding;
        else
            rt.encoding = fx.getUnicodeEncoding();
        rt.text = text;
        rt.rawTextNumber = rawTextID;
        rt.font = font;
        // This text did not come from a record, so an encoding change must not trigger a reload
        // that would replace it.
        rt.noEncodingReload = true;
        return rt.toString();
        } catch (final Exception e) {
            throw new DoletRuntimeException(e,"RawText getParsedText");
        }
    }

    /**
     * Delete all records of the indicated tag.
     * @param fx Finale application-specific object
     * @param version Finale version
     * @param tag the Extag constant that identifies the item to delete all of
     */
    static void deleteAll(final Pdk fx, final Version version, final Extag tag) {
        try {
        final RawText rt = new RawText(fx, version, tag);
        boolean ok;
        short number = 0;
        // Each pass finds the next record after the last deleted number, so the loop ends only
        // when next() finds no record. If a delete fails silently, next() still moves past that
        // record because the number advances.
        while (true) {
            ok = rt.next(number);
            if (!ok) return;
            number = rt.getRawTextNumber();
            rt.delete();
        }
        } catch (final Exception e) {
            throw new DoletRuntimeException(e,"RawText deleteAll");
        }
    }

    /**
     * Create a RawText to a new file info of the given number.
     * @param fx Finale application-specific object
     * @param version Finale version
     * @param fileInfoID FILE_INFO number
     * @param text Data to create, in Java Unicode encoding
     * @param encoding for Finale 2012 or later, ignored
     * @return Newly created file info record, or null on failure
     */
    static RawText createFileInfo(final Pdk fx, final Version version, final short fileInfoID, final String text, final String encoding) {
      try {
        final RawText rt = new RawText(fx, version, Extag.TX_FILE_INFO);
        rt.setText(text);
        // From Finale 2012 on, the constructor's Unicode encoding is kept and the encoding
        // argument is ignored.
        if (version.LT(Version.FIN_2012))
            rt.setEncoding(encoding);
        final boolean ok = rt.create(fileInfoID);
        return ok? rt: null;
        } catch (final Exception e) {
            throw new DoletRuntimeException(e,"RawText createFileInfo");
        }
    }

    /**
     * Get the parsed form of the RawText corresponding to the given fileInfoID,
     * with number transform carets, headers and footers,
     * and name lookup carets, resolved accordingly.
     * @param fx Finale application-specific object
     * @param version Finale version
     * @param fileInfoID item number
     * @return Parsed form of the file info, or "" if not found
     */
    static String getFileInfo(final Pdk fx, final Version version, final short fileInfoID) {
      try {
        final RawText rt = new RawText(fx, version, Extag.TX_FILE_INFO);
        final boolean ok = rt.load(fileInfoID);
        if (!ok) return "";
        return rt.toString();
        } catch (final Exception e) {
            throw new DoletRuntimeException(e,"RawText getFileInfo");
        }
    }

}
