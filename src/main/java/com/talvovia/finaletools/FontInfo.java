/*
 * Holds one font-definition record read through the OtherNoInci base with Extag.OT_FONT_INFO: a
 * packed charset/OS word, pitch and family, and a font name. From these it sorts the font into
 * music, music-text or text kinds and works out a Java encoding name. The static tables built at
 * class load translate between Windows or Mac charset values, Java encoding names, packed words,
 * XML language codes and direction hints. The static caches documentFonts, fontEncodings and
 * unknownEncodings are shared by every instance and are rebuilt for each document by resetStatics.
 * The load, next and previous overrides classify the record right after reading it, and read it
 * again when the encoding turns out to be one other than ISO8859_1.
 */
package com.talvovia.finaletools;

import com.talvovia.fonttools.FinaleFont;
import com.talvovia.util.IntStringHashMap;
import com.talvovia.util.StringHashSet;
import com.talvovia.util.StringIntHashMap;
import com.talvovia.util.StringStringHashMap;

import java.awt.Font;
import java.io.UnsupportedEncodingException;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Classification and encoding are computed lazily: the fontChecked flag guards the derived fields,
 * and the isXxx getters and getEncoding run checkFont when that flag is false.
 */
final class FontInfo extends OtherNoInci {
    /**
     * charsetAndOS packs a 12-bit charset value in its low bits and a platform bank in its top
     * four bits; for example, Windows charset 128 is stored as 0x2000 | 128 = 0x2080.
     */
    private interface Flags {
        short
            CHARSETVAL_MASK = (short)0x0FFF,
            CHARSETBANK_MASK = (short)0xF000,
            CHARSETBANK_MAC = (short)0x1000,
            CHARSETBANK_WIN = (short)0x2000;
    }

    /**
     * Packed word in the layout of Flags; it is split and rebuilt by the getCharsetBank,
     * getCharsetVal, setCharsetBank and setCharsetVal methods.
     */
    private short charsetAndOS = 0;
    private short pitchAndFamily = 0;
    private String fontName = "";

    private boolean musicFont = false;
    private boolean musicTextFont = false;
    private boolean textFont = false;
    private boolean standardTextFont = false;
    private boolean builtInTextFont = false;
    private boolean asciiOnlyFont = false;
    private String  encoding = "";

    private static boolean textEncodingKnown = false;
    private static boolean textEncodingMac = false;
    private static boolean awtFontUseChecked = false;
    private static boolean awtFontUseOK = true;

    private final Pdk fx;
    private final Version version;

    /**
     * When false, the derived kind flags and the encoding may be stale; create, load, next and
     * previous clear it, and checkFont sets it.
     */
    private boolean fontChecked = false;
    /**
     * Tri-state cache: -2 means the font has not been looked up yet, -1 means it was looked up and
     * not found, and any other value is its cmper.
     */
    private static short engraverFontSet = -2;
    /**
     * Set false only when the platform reported by fx is Windows and the JVM cannot decode with
     * the MacRoman charset; checkEncoding then uses Cp1252 in place of MacRoman.
     */
    private static boolean macEncodingOK = true;
    private static boolean macEncodingChecked = false;
    private static String defaultMusicFontName = "Maestro";

    /**
     * Keys are the low 12-bit charset values of fonts in the Windows bank; the values are Java
     * encoding names.
     */
    private static final IntStringHashMap winEncodings = new IntStringHashMap();
    private static final IntStringHashMap macEncodings = new IntStringHashMap();
    private static final StringStringHashMap encodingsToXmlLang = new StringStringHashMap();
    private static final StringStringHashMap encodingsToDir = new StringStringHashMap();
    /**
     * Reverse table from an encoding name to a full packed charsetAndOS word, with -1 for unlisted
     * names. Every packed value stays below 0x8000, so the short is never negative except for that
     * -1.
     */
    private static final StringIntHashMap allCharsetAndOS = new StringIntHashMap(-1);

    private static final StringStringHashMap genericWinTextFontFamilies = new StringStringHashMap();
    private static final StringStringHashMap genericMacTextFontFamilies = new StringStringHashMap();
    private static final StringStringHashMap genericMusicFontFamilies = new StringStringHashMap();
    private static final StringHashSet genericMusicXMLFamilies = new StringHashSet();

    /**
     * Maps both a bare font name and the name followed by its decimal packed word (for example
     * "Times" plus 0x2000 gives "Times8192") to a cmper, with -1 for a missing key.
     */
    private static final StringIntHashMap documentFonts = new StringIntHashMap(-1);
    private static final String UNKNOWN_ENCODING = "unknown";
    /**
     * Per-cmper cache filled by findEncoding. A missing entry reads as the "unknown" sentinel, so
     * a font whose encoding really is that string would never be cached.
     */
    private static final IntStringHashMap fontEncodings = new IntStringHashMap(UNKNOWN_ENCODING);
    /**
     * Cmpers whose record failed to load in findEncoding; isUnknownEncoding reports from this set.
     */
    private static final Set<Short> unknownEncodings = new HashSet<Short>();

    static {
        // The Windows charset values given as keys here are also packed with CHARSETBANK_WIN into
        // allCharsetAndOS below, so the two tables must be kept in step.
        winEncodings.put(0, "Cp1252");
        winEncodings.put(2, "ISO8859_1");
        winEncodings.put(238, "Cp1250");
        winEncodings.put(204, "Cp1251");
        winEncodings.put(161, "Cp1253");
        winEncodings.put(162, "Cp1254");
        winEncodings.put(177, "Cp1255");
        winEncodings.put(178, "Cp1256");
        winEncodings.put(186, "Cp1257");
        winEncodings.put(163, "Cp1258");
        winEncodings.put(222, "MS874");
        winEncodings.put(128, "MS932");
        winEncodings.put(129, "MS949");
        winEncodings.put(134, "MS936");
        winEncodings.put(136, "MS950");
        winEncodings.lock();

        allCharsetAndOS.put("Cp1252", (short) (Flags.CHARSETBANK_WIN | 0));
        allCharsetAndOS.put("ISO8859_1", (short) (Flags.CHARSETBANK_WIN | 2));
        allCharsetAndOS.put("Cp1250", (short) (Flags.CHARSETBANK_WIN | 238));
        allCharsetAndOS.put("Cp1251", (short) (Flags.CHARSETBANK_WIN | 204));
        allCharsetAndOS.put("Cp1253", (short) (Flags.CHARSETBANK_WIN | 161));
        allCharsetAndOS.put("Cp1254", (short) (Flags.CHARSETBANK_WIN | 162));
        allCharsetAndOS.put("Cp1255", (short) (Flags.CHARSETBANK_WIN | 177));
        allCharsetAndOS.put("Cp1256", (short) (Flags.CHARSETBANK_WIN | 178));
        allCharsetAndOS.put("Cp1257", (short) (Flags.CHARSETBANK_WIN | 186));
        allCharsetAndOS.put("Cp1258", (short) (Flags.CHARSETBANK_WIN | 163));
        allCharsetAndOS.put("MS874", (short) (Flags.CHARSETBANK_WIN | 222));
        allCharsetAndOS.put("MS932", (short) (Flags.CHARSETBANK_WIN | 128));
        allCharsetAndOS.put("MS949", (short) (Flags.CHARSETBANK_WIN | 129));
        allCharsetAndOS.put("MS936", (short) (Flags.CHARSETBANK_WIN | 134));
        allCharsetAndOS.put("MS950", (short) (Flags.CHARSETBANK_WIN | 136));

        // Mac charset values; 4095 is the largest value that fits CHARSETVAL_MASK, and it maps to
        // ISO8859_1.
        macEncodings.put(0, "MacRoman");
        macEncodings.put(4095, "ISO8859_1");
        macEncodings.put(1, "SJIS");
        macEncodings.put(2, "Big5");
        macEncodings.put(3, "EUC_KR");
        macEncodings.put(4, "MacArabic");
        macEncodings.put(5, "MacHebrew");
        macEncodings.put(6, "MacGreek");
        macEncodings.put(7, "MacCyrillic");
        macEncodings.put(21, "MacThai");
        macEncodings.put(25, "EUC_CN");
        macEncodings.put(29, "MacCentralEurope");
        macEncodings.put(33, "MacSymbol");
        macEncodings.put(34, "MacDingbat");
        macEncodings.put(35, "MacTurkish");
        macEncodings.put(36, "MacCroatian");
        macEncodings.put(37, "MacIceland");
        macEncodings.put(38, "MacRomania");
        macEncodings.put(152, "MacUkraine");
        macEncodings.lock();

        // ISO8859_1 is entered here a second time with the Mac bank, after its Windows entry, so
        // findCharsetAndOS returns whichever of the two packed words the map keeps for a repeated
        // key.
        allCharsetAndOS.put("MacRoman", (short) (Flags.CHARSETBANK_MAC | 0));
        allCharsetAndOS.put("ISO8859_1", (short) (Flags.CHARSETBANK_MAC | 4095));
        allCharsetAndOS.put("SJIS", (short) (Flags.CHARSETBANK_MAC | 1));
        allCharsetAndOS.put("Big5", (short) (Flags.CHARSETBANK_MAC | 2));
        allCharsetAndOS.put("EUC_KR", (short) (Flags.CHARSETBANK_MAC | 3));
        allCharsetAndOS.put("MacArabic", (short) (Flags.CHARSETBANK_MAC | 4));
        allCharsetAndOS.put("MacHebrew", (short) (Flags.CHARSETBANK_MAC | 5));
        allCharsetAndOS.put("MacGreek", (short) (Flags.CHARSETBANK_MAC | 6));
        allCharsetAndOS.put("MacCyrillic", (short) (Flags.CHARSETBANK_MAC | 7));
        allCharsetAndOS.put("MacThai", (short) (Flags.CHARSETBANK_MAC | 21));
        allCharsetAndOS.put("EUC_CN", (short) (Flags.CHARSETBANK_MAC | 25));
        allCharsetAndOS.put("MacCentralEurope", (short) (Flags.CHARSETBANK_MAC | 29));
        allCharsetAndOS.put("MacSymbol", (short) (Flags.CHARSETBANK_MAC | 33));
        allCharsetAndOS.put("MacDingbat", (short) (Flags.CHARSETBANK_MAC | 34));
        allCharsetAndOS.put("MacTurkish", (short) (Flags.CHARSETBANK_MAC | 35));
        allCharsetAndOS.put("MacCroatian", (short) (Flags.CHARSETBANK_MAC | 36));
        allCharsetAndOS.put("MacIceland", (short) (Flags.CHARSETBANK_MAC | 37));
        allCharsetAndOS.put("MacRomania", (short) (Flags.CHARSETBANK_MAC | 38));
        allCharsetAndOS.put("MacUkraine", (short) (Flags.CHARSETBANK_MAC | 152));

        allCharsetAndOS.lock();

        // Language codes for encodings tied to a single script; encodings not listed here have no
        // code.
        encodingsToXmlLang.put("Cp1255", "he");
        encodingsToXmlLang.put("Cp1256", "ar");
        encodingsToXmlLang.put("Cp1258", "vi");
        encodingsToXmlLang.put("MS874", "th");
        encodingsToXmlLang.put("MS932", "ja");
        encodingsToXmlLang.put("MS949", "ko");
        encodingsToXmlLang.put("MS936", "zh");
        encodingsToXmlLang.put("MS950", "zh");
        encodingsToXmlLang.put("SJIS", "ja");
        encodingsToXmlLang.put("Big5", "zh");
        encodingsToXmlLang.put("EUC_KR", "ko");
        encodingsToXmlLang.put("MacArabic", "ar");
        encodingsToXmlLang.put("MacHebrew", "he");
        encodingsToXmlLang.put("MacThai", "th");
        encodingsToXmlLang.put("EUC_CN", "zh");
        encodingsToXmlLang.lock();

        // Only the Hebrew and Arabic encodings, from both platforms, get a direction hint.
        encodingsToDir.put("Cp1255", "lro");
        encodingsToDir.put("Cp1256", "lro");
        encodingsToDir.put("MacArabic", "lro");
        encodingsToDir.put("MacHebrew", "lro");
        encodingsToDir.lock();

        // Generic CSS-style family names mapped to a concrete Windows font; cursive and fantasy
        // map to the empty string, so substitution yields "" for them.
        genericWinTextFontFamilies.put("serif", "Times New Roman");
        genericWinTextFontFamilies.put("sans-serif", "Arial");
        genericWinTextFontFamilies.put("cursive", "");
        genericWinTextFontFamilies.put("fantasy", "");
        genericWinTextFontFamilies.put("monospace", "Courier New");
        genericWinTextFontFamilies.lock();

        genericMacTextFontFamilies.put("serif", "Times");
        genericMacTextFontFamilies.put("sans-serif", "Helvetica");
        genericMacTextFontFamilies.put("cursive", "");
        genericMacTextFontFamilies.put("fantasy", "");
        genericMacTextFontFamilies.put("monospace", "Courier");
        genericMacTextFontFamilies.lock();

        // Generic music family names; "music" and "engraved" both resolve to Maestro.
        genericMusicFontFamilies.put("music", "Maestro");
        genericMusicFontFamilies.put("engraved", "Maestro");
        genericMusicFontFamilies.put("handwritten", "Jazz");
        genericMusicFontFamilies.lock();

        // Every generic family name, text and music alike; newFontName returns "" for a first
        // token found in this set.
        genericMusicXMLFamilies.add("serif");
        genericMusicXMLFamilies.add("sans-serif");
        genericMusicXMLFamilies.add("cursive");
        genericMusicXMLFamilies.add("fantasy");
        genericMusicXMLFamilies.add("monospace");

        // Finale's extensions for music
        genericMusicXMLFamilies.add("music");
        genericMusicXMLFamilies.add("engraved");
        genericMusicXMLFamilies.add("handwritten");

        genericMusicXMLFamilies.lock();
    }

    /**
     * checkMacEncoding runs on every construction, but it probes the JVM only once per class load
     * because of the static macEncodingChecked flag.
     */
    FontInfo(Pdk fx, Version version) {
        super(fx, Extag.OT_FONT_INFO, version);
        this.fx = fx;
        this.version = version;
        checkMacEncoding();
    }

    short getCharsetAndOS() {
        return charsetAndOS;
    }

    void setCharsetAndOS(short charsetAndOS) {
        this.charsetAndOS = charsetAndOS;
    }

    /**
     * Clears the value bits and keeps the bank; for example, 0x2080 gives 0x2000, which compares
     * equal to Flags.CHARSETBANK_WIN.
     */
    short getCharsetBank() {
        return (short) (charsetAndOS & ~Flags.CHARSETVAL_MASK);
    }

    /**
     * Keeps the current 12-bit value and replaces only the bank bits; any low bits in the argument
     * are dropped.
     */
    void setCharsetBank(short charsetBank) {
        charsetAndOS &= Flags.CHARSETVAL_MASK;
        charsetAndOS |= charsetBank & ~Flags.CHARSETVAL_MASK;
    }

    short getCharsetVal() {
        return (short) (charsetAndOS & Flags.CHARSETVAL_MASK);
    }

    /**
     * Keeps the bank and replaces the low 12 bits; for example, an argument of 0x1234 stores only
     * 0x234.
     */
    void setCharsetVal(short charsetVal) {
        charsetAndOS &= ~Flags.CHARSETVAL_MASK;
        charsetAndOS |= charsetVal & Flags.CHARSETVAL_MASK;
    }

    short getPitchAndFamily() {
        return pitchAndFamily;
    }

    void setPitchAndFamily(short pitchAndFamily) {
        this.pitchAndFamily = pitchAndFamily;
    }

    String getFontName() {
        return fontName;
    }

    /**
     * Triggers classification on first use, because the encoding depends on the font kind as well
     * as on the charset word.
     */
    String getEncoding() {
        if (!fontChecked) {
            checkFont();
        }
        return encoding;
    }

    static boolean isTextEncodingKnown() {
        return textEncodingKnown;
    }

    static void setTextEncodingKnown(boolean textEncodingKnown) {
        FontInfo.textEncodingKnown = textEncodingKnown;
    }

    static boolean isTextEncodingMac() {
        return textEncodingMac;
    }

    static void setTextEncodingMac(boolean textEncodingMac) {
        FontInfo.textEncodingMac = textEncodingMac;
    }

    static String getDefaultMusicFontName() {
        return defaultMusicFontName;
    }

    static void setDefaultMusicFontName(String defaultMusicFontName) {
        FontInfo.defaultMusicFontName = defaultMusicFontName;
    }

    /**
     * Returns -1 when the key is absent; the key may be a bare name or a name with its packed word
     * appended.
     */
    static short getDocumentFont(String fontName) {
        return (short) documentFonts.get(fontName);
    }

    static String getXmlLang(String encoding) {
        return encodingsToXmlLang.get(encoding);
    }

    static String getDir(String encoding) {
        return encodingsToDir.get(encoding);
    }

    /**
     * The probe decodes a single space byte with MacRoman; only an UnsupportedEncodingException
     * marks the charset unavailable, and any other failure is rethrown wrapped.
     */
    private void checkMacEncoding () {
        try {
            if (!macEncodingChecked) {
                macEncodingOK = true;
                if (fx.finalePlatform().equals("Windows")) {
                    byte[] b = new byte[1];
                    b[0]=(byte)32;
                    try {
                        new String(b,"MacRoman");
                    } catch(UnsupportedEncodingException  us) {
                        macEncodingOK = false;
                    }
                }
                macEncodingChecked = true;
            }
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "FontInfo checkMacEncoding");
        }
    }

    /**
     * Clears fontChecked so that the kind and encoding of the new record are recomputed on the
     * next query.
     */
    @Override boolean create(short newCmper, short newInci) {
        fontChecked = false;
        return super.create(newCmper, newInci);
    }

    @Override boolean create(short newCmper) {
        return create(newCmper, (short)0);
    }

    /**
     * The encoding is emptied before reading so that checkFont starts from a blank state. The
     * result returned is that of the last base read.
     */
    @Override boolean load(short newCmper, short newInci) {
        try {
            fontChecked = false;
            encoding = "";
            boolean result = super.load(newCmper, newInci);
            // Runs even when the base load fails, so the flags then describe whatever fields
            // remain from the previous record.
            checkFont();
            // A second read happens only for encodings other than "" and ISO8859_1, that is, for
            // fonts whose charset names a real code page.
            if (!(encoding.length() == 0 || encoding.equals("ISO8859_1"))) {
                // reload now that the font's encoding is known
                result = super.load(newCmper, newInci);
                checkFont();
            }

            return result;
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "FontInfo load");
        }
    }

    @Override boolean load(short newCmper) {
        return load(newCmper, (short)0);
    }

    /**
     * Same two-pass scheme as load, but the second pass uses load with getCmper and getInci, which
     * re-reads the record that previous just moved to.
     */
    @Override boolean previous(short newCmper, short newInci) {
        try {
            fontChecked = false;
            encoding = "";
            boolean result = super.previous(newCmper, newInci);
            checkFont();
            // An empty encoding or ISO8859_1 skips the re-read, just as in load.
            if (!(encoding.length() == 0 || encoding.equals("ISO8859_1"))) {
                // reload now that the font's encoding is known
                result = super.load(getCmper(), getInci());
                checkFont();
            }

            return result;
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "FontInfo previous");
        }
    }

    @Override boolean previous(short newCmper) {
        return previous(newCmper, (short)0);
    }

    /**
     * Mirrors previous: the first read steps forward, and any second read reloads the record that
     * was reached, by its own cmper and inci.
     */
    @Override boolean next(short newCmper, short newInci) {
        try {
            fontChecked = false;
            encoding = "";
            boolean result = super.next(newCmper, newInci);
            checkFont();
            if (!(encoding.length() == 0 || encoding.equals("ISO8859_1"))) {
                // reload now that the font's encoding is known
                result = super.load(getCmper(), getInci());
                checkFont();
            }

            return result;
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "FontInfo next");
        }
    }

    @Override boolean next(short newCmper) {
        return next(newCmper, (short)0);
    }

    /**
     * Like the other kind getters, this classifies lazily, so it is correct even for a record that
     * was only created.
     */
    boolean isAsciiOnlyFont() {
        if (!fontChecked) {
            checkFont();
        }
        return asciiOnlyFont;
    }

    boolean isMusicFont() {
        if (!fontChecked) {
            checkFont();
        }
        return musicFont;
    }

    boolean isMusicTextFont() {
        if (!fontChecked) {
            checkFont();
        }
        return musicTextFont;
    }

    boolean isStandardTextFont() {
        if (!fontChecked) {
            checkFont();
        }
        return standardTextFont;
    }

    boolean isTextFont() {
        if (!fontChecked) {
            checkFont();
        }
        return textFont;
    }

    /**
     * Builds and creates a font record named fontName. Its charset word comes from the encoding
     * when that encoding is known, and otherwise from the reference font at refFontCmper, which
     * also supplies pitch and family. The new cmper is registered in documentFonts. Returns that
     * cmper, or -1 if create fails.
     */
    static short createNewFont(Pdk fx, Version version, String fontName, String encoding, short refFontCmper) {
        try {
            FontInfo refFont = new FontInfo (fx, version);
            FontInfo newFont = new FontInfo (fx, version);
            newFont.encoding = encoding;
            newFont.fontName = fontName;
            // An unlisted or empty encoding yields -1 here, which the checks below treat as "not
            // known yet".
            newFont.charsetAndOS = findCharsetAndOS(encoding);
            boolean ok = refFont.load(refFontCmper);
            if (ok) {
                // With an unknown encoding, the reference font's word is copied, except when the
                // reference is ASCII-only and the new font is not; that case falls back to the
                // platform default, MacRoman (0x1000 = 4096) on Mac and Cp1252 (0x2000 = 8192)
                // elsewhere.
                if (newFont.charsetAndOS < 0) {
                    // ASCII-only fonts can have a charsetAndOS appropriate for other fonts.
                    // Copy the charsetAndOS from the reference font when we can;
                    // otherwise, use the platform's default.
                    if (FinaleFont.isAsciiOnlyFont(refFont.fontName) && !FinaleFont.isAsciiOnlyFont(newFont.fontName)) {
                        if (fx.finalePlatform().equals("Mac")) {
                            newFont.charsetAndOS = findCharsetAndOS("MacRoman");
                        }
                        else {
                            newFont.charsetAndOS = findCharsetAndOS("Cp1252");
                        }
                    }
                    else {
                        newFont.charsetAndOS = refFont.charsetAndOS;
                    }
                }
                // Pitch and family are copied only when the reference font loaded.
                newFont.pitchAndFamily = refFont.pitchAndFamily;
            }
            // If the reference load failed and the encoding is unknown, the word is still -1 here
            // and becomes 0.
            if (newFont.charsetAndOS < 0) newFont.charsetAndOS = 0;
            ok = newFont.create((short)-1);
            if (!ok) {
                return -1;
            }

            // The name-plus-word key is always written; for example, "Arial" with Cp1251 becomes
            // "Arial" + (0x2000 | 204) = "Arial8396".
            documentFonts.put(newFont.fontName + newFont.charsetAndOS, newFont.getCmper());
            // The bare name is bound to the new cmper when no encoding was asked for, or when no
            // cmper holds that name yet, so an existing bare-name binding survives
            // encoding-specific creation.
            if (encoding.length() == 0 || documentFonts.get(newFont.fontName) == -1) {
                documentFonts.put(newFont.fontName, newFont.getCmper());
            }
            return newFont.getCmper();
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "FontInfo createNewFont");
        }
    }

    /**
     * Only standard text fonts get a charset-derived encoding; music, symbol and ASCII-only fonts
     * always get ISO8859_1. Charset value 0 combined with textEncodingKnown overrides the bank
     * entirely.
     */
    private void checkEncoding() {
        try {
            short charsetVal = getCharsetVal();
            if (standardTextFont) {
                // For value 0 under a known text encoding, MacRoman is used only when the document
                // text is Mac and the JVM supports MacRoman; otherwise Cp1252 is used.
                if ((charsetVal == 0) && textEncodingKnown)  {
                    encoding = textEncodingMac && macEncodingOK ? "MacRoman" : "Cp1252";
                }
                else if (getCharsetBank() == Flags.CHARSETBANK_WIN) {
                    encoding = winEncodings.get(charsetVal);
                }
                else if (getCharsetBank() == Flags.CHARSETBANK_MAC) {
                    encoding = macEncodings.get(charsetVal);
                    // Mac value 0 would map to MacRoman, which the JVM cannot decode when
                    // macEncodingOK is false, so Cp1252 is substituted.
                    if (!macEncodingOK && (charsetVal == 0)) encoding = "Cp1252";
                }
                else {
                    encoding = "";
                }

                // ISO8859_1 arises from Windows value 2 or Mac value 4095. For built-in text fonts
                // it is reinterpreted: a bank that matches the running platform yields "", and a
                // foreign bank yields that bank's usual code page; for example, Mac bank 4095 on
                // Windows gives MacRoman.
                if (encoding.equals("ISO8859_1") && builtInTextFont ) {
                    if (fx.finalePlatform().equals("Mac")) {
                        if (getCharsetBank() == Flags.CHARSETBANK_MAC) {
                            encoding = "";
                        }
                        else {
                            encoding = "Cp1252";
                        }
                    }
                    else {
                        if (getCharsetBank() == Flags.CHARSETBANK_WIN) {
                            encoding = "";
                        }
                        else {
                            encoding = macEncodingOK ? "MacRoman" : "Cp1252";
                        }
                    }
                }
            }
            else {
                // Non-standard fonts end here, which makes load, next and previous skip their
                // second read.
                encoding = "ISO8859_1";
            }
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "FontInfo checkEncoding");
        }
    }

    /**
     * Empty names are left as they are; otherwise the name is normalised through FinaleFont before
     * classification, so every kind test below sees the adjusted name.
     */
    private void checkFontName() {
        try {
            if (fontName.isEmpty()) {
                return;
            }
            
            // Only names starting with a lowercase letter pass through getFromLowerCase.
            if(Character.isLowerCase(fontName.charAt(0))) {
                fontName = FinaleFont.getFromLowerCase(fontName);
            }
            
            // The prefix test runs after any lowercase mapping, so a name that getFromLowerCase
            // turns into one starting with "Engraver" is also passed to getRemoveSpaces.
            if(fontName.startsWith("Engraver")) {
                fontName = FinaleFont.getRemoveSpaces(fontName);
            }
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "FontInfo checkFontName");
        }
    }

    /**
     * Normalises the name, sets the six kind flags, then derives the encoding, which reads
     * standardTextFont and builtInTextFont. That order must hold, because checkEncoding relies on
     * the flags set here.
     */
    private void checkFont() {
        try {
            checkFontName();
            // Cmper 0 is always treated as a music font, whatever its name.
            if (getCmper() == 0) {
                musicFont = true;
                musicTextFont = false;
                textFont = false;
                standardTextFont = false;
                builtInTextFont = false;
                asciiOnlyFont = false;
            }
            else if (fontName.isEmpty()){
                musicFont = false;
                musicTextFont = false;
                textFont = true;
                standardTextFont = true;
                builtInTextFont = false;
                asciiOnlyFont = false;
            }
            else {
                // builtInTextFont is computed independently of textFont, so a font can be flagged
                // built-in and still be classed as a music or symbol font.
                musicFont = FinaleFont.isMusicFont(fontName);
                musicTextFont = FinaleFont.isMusicTextFont(fontName);
                builtInTextFont = FinaleFont.isTextFont(fontName);
                boolean otherSymbolFont = FinaleFont.isPercussionFont(fontName) ||
                    FinaleFont.isChordFont(fontName) ||
                    FinaleFont.isSpecialFont(fontName);
                // A font counts as text only when none of the music, music-text, percussion, chord
                // or special tests match.
                textFont = !(musicFont || musicTextFont || otherSymbolFont);
                if (textFont) {
                    asciiOnlyFont = FinaleFont.isAsciiOnlyFont(fontName);
                    // ASCII-only text fonts are excluded from standard text, so they receive
                    // ISO8859_1 in checkEncoding.
                    standardTextFont = asciiOnlyFont ? false : true;
                }
                else {
                    asciiOnlyFont = false;
                    standardTextFont = false;
                }
            }
            // fontChecked is set only after the encoding is computed, so an exception leaves the
            // flag false and the next query retries.
            checkEncoding();
            fontChecked = true;
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "FontInfo checkFont");
        }
    }

    /**
     * Produces a tag such as "^fontTxt(Times,8192)", or "^font(Font0,0)" for cmper 0. It reads
     * musicFont directly, without the lazy check, so it reflects the last classification that ran.
     */
    String carets(boolean identifyFontType) {
        try {
            StringBuffer buf = new StringBuffer("^font");
            if (identifyFontType) {
                if (musicFont) {
                    buf.append("Mus");
                }
                else {
                    buf.append("Txt");
                }
            }
            buf.append('(');

            // Cmper 0 is written with a fixed name and word, not its stored ones.
            if (getCmper() == 0) {
                buf.append("Font0,0");
            }
            else {
                buf.append(fontName);
                buf.append(',');
                buf.append(Integer.toString(charsetAndOS));
            }
            buf.append(')');
            return buf.toString();
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "FontInfo carets");
        }
    }

    /**
     * Appends a size and the effects tag to the font tag; for example, size 12 adds "^size(12)"
     * followed by the result of Efx.carets(efx).
     */
    String carets(boolean identifyFontType, short size, short efx) {
        try {
            StringBuffer buf = new StringBuffer(carets(identifyFontType));
            buf.append("^size(");
            buf.append(size);
            buf.append(")");
            buf.append(Efx.carets(efx));
            return buf.toString();
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "FontInto carets size efx");
        }
    }

    /**
     * The current default music font name counts as music even if FinaleFont does not list it.
     */
    static boolean isMusicFont(Pdk fx, String fontName) {
        if (fontName.equals(defaultMusicFontName)) {
            return true;
        }
        return FinaleFont.isMusicFont(fontName);
    }

    /**
     * With canCreate, the number comes from fontNameToNum, which may ask fx for a new number;
     * without it, only names already present in documentFonts load, and a missing name returns
     * false with no read.
     */
    boolean loadFont(String fontName, boolean canCreate) {
        try {
            if (canCreate) {
                short cmper = fontNameToNum(fx, version, fontName);
                return load(cmper);
            }
            else {
                // A missing name returns the map default of -1, which the sign check below
                // rejects.
                short cmper = (short) documentFonts.get(fontName);
                if (cmper < 0) {
                    return false;
                }
                return load(cmper);
            }
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "FontInfo loadFont");
        }
    }

    /**
     * Never creates a font: it uses loadFont with canCreate false and returns null when the name
     * is not already in documentFonts.
     */
    static FontInfo findFont(Pdk fx, Version version, String fontName) {
        FontInfo fn = new FontInfo (fx, version);
        if (fn.loadFont(fontName, false)) {
            return fn;
        }
        else {
            return null;
        }
    }

    /**
     * The lookup runs once per reset; a missing font is cached as -1 so later calls do not search
     * again.
     */
    static short getEngraverFontSet(Pdk fx, Version version) {
        try {
            if (engraverFontSet < -1) {
                FontInfo fn = findFont(fx, version, "EngraverFontSet");
                if (fn == null) {
                    engraverFontSet = -1;
                }
                else {
                    engraverFontSet = fn.getCmper();
                }
            }
            return engraverFontSet;
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "FontInfo getEngraverFontSet");
        }
    }

    /**
     * Clears the per-document state and rebuilds documentFonts by scanning. The once-per-process
     * checks for MacRoman support and AWT font use are not reset.
     */
    static void resetStatics(Pdk fx, Version version) {
        try {
            engraverFontSet = -2;
            textEncodingKnown = false;
            textEncodingMac = false;
            defaultMusicFontName = "Maestro";
            fontEncodings.clear();
            unknownEncodings.clear();
            // Scans and loads records with this class's load, so it uses textEncodingKnown and
            // textEncodingMac as just reset.
            initializeDocumentFonts(fx, version);
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "FontInfo resetStatics");
        }
    }

    /**
     * Chooses an Engraver text font whose preference order follows the requested family:
     * sans-serif families (Arial, Helvetica or "sans-serif") prefer H, Times prefers T, and names
     * starting with "New" prefer NCS. Each branch falls back through the other two. Returns
     * whether any of them loaded.
     */
    boolean loadEngraverText(String textFont, boolean canCreate) {
        try {
            boolean ok = false;
   
            // In the first three branches each fallback may create the font.
            if (textFont.startsWith("Arial") || textFont.startsWith("Helvetica") || textFont.equals("sans-serif")) {
                ok = loadFont("EngraverTextH", true);
                if (!ok) {
                    ok = loadFont("EngraverTextT", true);
                    if (!ok) {
                        ok = loadFont("EngraverTextNCS", true);
                    }
                }
            }
            else if (textFont.startsWith("Times")) {
                ok = loadFont("EngraverTextT", true);
                if (!ok) {
                    ok = loadFont("EngraverTextNCS", true);
                    if (!ok) {
                        ok = loadFont("EngraverTextH", true);
                    }
                }
            }
            else if (textFont.startsWith("New")) {    // for New Century Schoolbook family
                ok = loadFont("EngraverTextNCS", true);
                if (!ok) {
                    ok = loadFont("EngraverTextT", true);
                    if (!ok) {
                        ok = loadFont("EngraverTextH", true);
                    }
                }
            }
            else {
                // For other families, existing fonts are tried first without creating any; only if
                // all three are absent is EngraverTextT loaded with creation allowed.
                ok = loadFont("EngraverTextT", false);
                if (!ok) {
                    ok = loadFont("EngraverTextH", false);
                    if (!ok) {
                        ok = loadFont("EngraverTextNCS", false);
                    }
                }
                if (!ok) {
                    ok = loadFont("EngraverTextT", true);
                }
            }
            return ok;
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "FontInfo loadEngraverText");
        }
    }

    /**
     * Returns the cached encoding for a cmper, loading the record on a cache miss.
     */
    static String findEncoding(Pdk fx, Version version, short font) {
        try {
            String newEncoding = fontEncodings.get(font);
            // A missing cache entry reads as the sentinel, which is how a miss is detected.
            if (newEncoding.equals(UNKNOWN_ENCODING)) {
                FontInfo fn = new FontInfo (fx, version);
                boolean fnOk = fn.load(font);
                if (fnOk) {
                    newEncoding = fn.getEncoding();
                    fontEncodings.put(font, newEncoding);
                }
                else {
                    // Failures are recorded here but not cached in fontEncodings, so a later call
                    // tries the load again.
                    unknownEncodings.add(font);
                    newEncoding = UNKNOWN_ENCODING;
                }
            }
            return newEncoding;
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "FontInfo findEncoding");
        }
    }

    /**
     * True only for cmpers whose load failed in findEncoding since the last reset.
     */
    static boolean isUnknownEncoding (short font) {
        return unknownEncodings.contains(font);
    }

    /**
     * Loads cmpers 0, 1, 2 and so on until the first load fails, so a gap in numbering ends the
     * scan. The first cmper found for each key wins.
     */
    static void initializeDocumentFonts(Pdk fx, Version version) {
        try {
            documentFonts.clear();
            FontInfo fn = new FontInfo(fx, version);
            short cmper = 0;
            for (;;) {
                boolean result = fn.load(cmper);
                if (!result) {
                    return;
                }
                // A bare name that repeats under several charsets keeps the lowest cmper, while
                // each name-plus-word key still gets its own entry.
                if (!documentFonts.containsKey(fn.fontName)) {
                    documentFonts.put(fn.fontName, cmper);

                }
                if (!documentFonts.containsKey(fn.fontName + fn.charsetAndOS)) {
                    documentFonts.put(fn.fontName + fn.charsetAndOS, cmper);

                }
                ++cmper;
            }
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "FontInfo initializeDocumentFonts");
        }
    }

    /**
     * Answers from documentFonts when it can; otherwise it asks fx for the number and caches it
     * under the bare name and the name-plus-word key.
     */
    static short fontNameToNum (Pdk fx, Version version, String fontName) {
        try {
            short cmper = (short) documentFonts.get(fontName);
            if (cmper >= 0) {
                return cmper;
            }
            // On a cache miss the number comes from fx.
            cmper = fx.fontNameToNum(fontName);
            FontInfo fn = new FontInfo (fx, version);

            // The number from fx is returned even if the load fails; it is only left uncached in
            // that case.
            boolean ok = fn.load(cmper);
            if (ok) {
                if (!documentFonts.containsKey(fontName)) {
                    documentFonts.put(fontName, cmper);
                }
                if (!documentFonts.containsKey(fontName + fn.charsetAndOS)) {
                    documentFonts.put(fontName + fn.charsetAndOS, cmper);
                }
            }

            return cmper;
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "FontInfo fontNameToNum");
        }
    }

    /**
     * Only the first comma-separated token is ever used, because both platform branches return
     * inside the loop. Tokens are not trimmed, so " serif" does not match "serif". For example,
     * "serif,Arial" on Windows with substitution gives "Times New Roman". An empty family gives
     * "".
     */
    static String newTextFontName(Pdk fx, String fontFamily, int fontSize, boolean substituteDefault) {
        try {
            boolean isMac = fx.finalePlatform().equals("Mac");
            StringTokenizer tokenizer = new StringTokenizer(fontFamily, ",");
            String newFontName;

            for (int i = 0, len = tokenizer.countTokens(); i < len; i++) {
                newFontName = tokenizer.nextToken();
                if (isMac) {
                    if (genericMacTextFontFamilies.containsKey (newFontName)) {
                        return substituteDefault ? genericMacTextFontFamilies.get(newFontName) : newFontName;
                    }
                    return newFontName;
                }
                else {
                    if (genericWinTextFontFamilies.containsKey (newFontName)) {
                        return substituteDefault ? genericWinTextFontFamilies.get(newFontName) : newFontName;
                    }
                    return newFontName;
                }
            }
            return "";
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "FontInfo newTextFontName");
        }
    }

    /**
     * Unlike the text version, this scans every token: the first built-in music font, or the first
     * generic music family (mapped to Maestro or Jazz), wins. Otherwise the first token is
     * returned; for example, "Foo,handwritten" gives "Jazz", and "Foo,Bar" gives "Foo".
     */
    static String newMusicFontName(Pdk fx, String fontFamily) {
        try {
            StringTokenizer tokenizer = new StringTokenizer(fontFamily, ",");

            String newFontName;
            String firstFontName = "";

            for (int i = 0, len = tokenizer.countTokens(); i < len; i++) {
                newFontName = tokenizer.nextToken();
                if (FinaleFont.isBuiltinMusicFont(newFontName)) {
                    return newFontName;
                }
                else if (genericMusicFontFamilies.containsKey(newFontName)) {
                    return genericMusicFontFamilies.get(newFontName);
                }
                else {
                    if (firstFontName.length() == 0) {
                        firstFontName = newFontName;
                    }
                }
            }

            return firstFontName;
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "FontInfo newMusicFontName");
        }
    }

    /**
     * Looks only at the first token: a generic family name gives "", and anything else is returned
     * as it is.
     */
    static String newFontName(String fontFamily, boolean notFoundOK) {
        try {
            StringTokenizer tokenizer = new StringTokenizer(fontFamily, ",");
            String newFontName;

            for (int i = 0, len = tokenizer.countTokens(); i < len; i++) {
                newFontName = tokenizer.nextToken();
                if (!genericMusicXMLFamilies.contains(newFontName)) {
                    return newFontName;
                }
                return "";
            }
            return "";
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "FontInfo newMusicFontName");
        }
    }

    /**
     * The result is computed once and cached; AWT lookup is turned off only when java.version
     * starts with "1.4" and os.name starts with "Mac".
     */
    private static boolean canUseAwtFont() {
        try {
            if (awtFontUseChecked) {
                return awtFontUseOK;
            }
            Properties systemProperties = System.getProperties();
            String javaVersion = systemProperties.getProperty("java.version");
            String osName = systemProperties.getProperty("os.name");
            awtFontUseOK = !(javaVersion.startsWith("1.4") && osName.startsWith("Mac"));
            awtFontUseChecked = true;
            return awtFontUseOK;
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "FontInfo canUseAwtFont");
        }
    }

    /**
     * Font.decode returns a Dialog-family font when the name is not found, so presence is judged
     * by an exact match of the family name; otherwise the check is delegated to
     * FinaleFont.isStandardFont.
     */
    static boolean isFontPresent(Pdk fx, String fontFamily) {
        try {
            if (canUseAwtFont()) {
               Font javaFont = Font.decode(fontFamily);
               return javaFont.getFamily().equals(fontFamily);
            }
            else {
                return FinaleFont.isStandardFont(fx, fontFamily);
            }
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "FontInfo isFontPresent(family)");
        }

    }

    /**
     * Decodes a string such as "Arial 12"; a size of zero or less is left out of the decode
     * string.
     */
    static boolean isFontPresent(Pdk fx, String fontFamily, int fontSize) {
        try {
            if (canUseAwtFont()) {
                String javaFontCheck = fontFamily + ' ' + fontSize;
                if (fontSize <= 0) javaFontCheck = fontFamily;
                Font javaFont = Font.decode(javaFontCheck);
                return javaFont.getFamily().equals(fontFamily);
            }
            else {
                return FinaleFont.isStandardFont(fx, fontFamily);
            }
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "FontInfo isFontPresent(family, size)");
        }

    }

    /**
     * Switches this object to a font named after fontFamily, creating one modelled on the current
     * record if needed. Returns false only when creation fails, and true without reloading when
     * the target is already loaded.
     */
    boolean loadFontNameEncoding(String fontFamily, String encoding) {
        try {
            String newFontName = newFontName(fontFamily, true);

            // before Finale 2012 the font lookup also depends on the encoding
            String searchEncoding = "";
            // From Finale 2012 on, the key is the bare name; earlier versions append the packed
            // word, for example "Times" with Cp1252 gives "Times8192", and an unlisted encoding
            // gives "Times-1".
            if (version.LT(Version.FIN_2012)) {
                searchEncoding = encoding;
                // ASCII-only families always search with ISO8859_1, whatever encoding was asked
                // for.
                if (FinaleFont.isAsciiOnlyFont(fontFamily)) {
                    searchEncoding = "ISO8859_1";
                }
            }

            String fontSearchKey = newFontName;
            if (searchEncoding.length() > 0) {
                fontSearchKey += findCharsetAndOS(searchEncoding);
            }

            // A key that is absent reads as -1.
            short newFontNumber = getDocumentFont(fontSearchKey);
            // Both a missing key and cmper 0 lead to creation, so this lookup never selects font
            // 0.
            if (newFontNumber <= 0) {
                newFontNumber = createNewFont(fx, version, newFontName, searchEncoding, getCmper());
            }

            if (newFontNumber < 0) {
                return false;
            }
            // The current record already matches, so the reload, with its re-classification, is
            // skipped.
            if (newFontNumber == getCmper()) {
                return true;
            }
            return load(newFontNumber);
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "FontInto loadFontNameEncoding");
        }
    }

    /**
     * Returns the full packed word with its bank bits, or -1 for an encoding not in the tables.
     */
    static short findCharsetAndOS (String encoding) {
        return (short) allCharsetAndOS.get(encoding);
    }
}
