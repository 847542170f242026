/*
 * Turns one stored articulation definition into MusicXML, and for import builds new definitions
 * and per-entry details from mark names. The public loadFromFinale resets this object, loads the
 * definition by number, and resolves a main and a flipped side. Each side is either a font
 * character mapped to an element, a parent container name and a horizontal adjustment, or shape
 * XML built by MusicText. Callers then set the flipped flag and the offset fields before loadXml
 * writes the chosen side into a note's notations or a new direction. createDefinition builds and
 * saves a tuned definition, and createDetail attaches one to an entry.
 */
package com.talvovia.finaletools;

import com.talvovia.fonttools.FinaleFont;
import com.talvovia.fonttools.MusicFont;
import com.talvovia.fonttools.MusicTextFont;
import com.talvovia.util.IntIntHashMap;
import com.talvovia.util.StringIntHashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Instances are mutable and reused: both loaders overwrite the definition and number. The flipped
 * flag, which only the caller sets, picks the half that the side-dependent getters, loadXml and
 * getArticChar use. The accidental mark held between loadXml calls is the only state carried from
 * one export call to the next.
 */
final class Articulation {
    
    // Wraps an ArticulationDefinition and holds the 'main' and 'flipped'
    // export data resolved from it.
    
    private short number = 0;
    /**
     * Replaced by every loader and set to null after a failed load; getArticChar,
     * getFlippedArticChar, getArticFont and isCopyHorizontal check for that null, while isReversed
     * and createDetail read it without a check.
     */
    private ArticulationDefinition definition = null;
    
    /**
     * Element exported for the unflipped side, or null when the symbol is zero, the font fails to
     * load or no mapping is found. loadXml always clones it, so the stored element stays
     * unmodified across entries.
     */
    private Element mainElement = null;
    /**
     * Optional second element written after mainElement in the same container or in its own
     * direction-type; for music fonts a wavy-line without one gets a synthetic stop element here.
     */
    private Element mainElement2 = null;
    /**
     * Container name that loadXml switches on, such as notations, articulations, dynamics,
     * ornaments or direction-type; a mapped other-dynamics parent is rewritten to dynamics when
     * loaded.
     */
    private String mainParent = null;
    /**
     * Lookup name of the mapped symbol; besides export it drives hasVariantNames and the
     * arpeggiate and wavy-line cases in createDetail, and createDefinition stores the imported
     * name here with a smufl- prefix for SMuFL names.
     */
    private String mainName = null;
    /**
     * Horizontal adjustment from the posadds table, the per-font overrides or the music-text
     * formula; createDetail adds it to the entry's horizontal offset.
     */
    private short mainPosadd = 0;
    
    /**
     * Flipped counterparts of the main fields, filled by the same private loader when it is called
     * with isFlipped true; createDefinition never sets them.
     */
    private Element flippedElement = null;
    private Element flippedElement2 = null;
    private String flippedParent = null;
    private String flippedName = null;
    private short flippedPosadd = 0;
    
    /**
     * Accidental mark waiting for an ornaments element. loadXml stores a clone here when the note
     * has no ornaments yet, and the next call that creates an ornaments element appends it there
     * and clears this field.
     */
    private Element accidentalMark = null;

    /**
     * Copied from MusicText when a side is a shape and read through isWouldExportSvgIfCompressed
     * for the current side.
     */
    private boolean mainWouldExportSvgIfCompressed = false;
    private boolean flippedWouldExportSvgIfCompressed = false;

    /**
     * Chooses between the int char fields (FIN_2012 and later) and the short symbol fields of the
     * definition, and gates the FIN_25_6 and FIN_26_1 settings.
     */
    private final Version version;

    /**
     * Horizontal offset of the mark relative to its entry, set by the caller before loadXml. When
     * useDefaultX is false it also decides turn versus delayed-turn and the doit/scoop and
     * falloff/plop swaps.
     */
    private int relXevpus = 0;
    /**
     * Relative offset for the second element; only the wavy-line stop in the general container
     * branch of loadXml reads it.
     */
    private int relXevpus2 = 0;
    /**
     * Absolute offsets written instead of the relative one when the matching useDefault flag is
     * set; loadXml divides them by 2.4 for directions and shape fragments.
     */
    private int defaultXevpus = 0;
    private int defaultYevpus = 0;

    /**
     * Select default-x and default-y output instead of relative-x; set per mark by the caller.
     */
    private boolean useDefaultY = false;
    private boolean useDefaultX = false;
    /**
     * Which side the getters and loadXml read; the loaders fill both sides and never change this
     * flag.
     */
    private boolean flipped = false;

    /**
     * Handle passed to every definition, font and shape helper created here; getArticFont also
     * uses it to turn font numbers into names.
     */
    private final Pdk fx;

    /**
     * Horizontal adjustments keyed only by character code, shared by all instances and filled once
     * in the static block. loadFromFinale consults it for text and music fonts, and
     * createDefinition looks up the reference-font code in it.
     */
    private static final IntIntHashMap posadds = new IntIntHashMap(0);

    /**
     * Line-style mark names whose tag checkPositionArtics may swap by horizontal direction; only
     * membership matters, tested through hasVariantNames.
     */
    private static final StringIntHashMap variantNames = new StringIntHashMap();

    /**
     * Per-side shape output: the direction and notations fragments built by MusicText, and a flag
     * that is true when at least one of the two fragments exists.
     */
    private boolean mainIsShapeXml = false;
    private Element mainShapeDirection = null;
    private Element mainShapeNotations = null;
    private boolean flippedIsShapeXml = false;
    private Element flippedShapeDirection = null;
    private Element flippedShapeNotations = null;

    /**
     * Set when the number has no stored definition; definition is then null and neither side is
     * resolved.
     */
    private boolean loadFailed = false;
    /**
     * Set when the definition is marked not to print, in which case the loader returns before
     * resolving either side, or when both sides have a zero character.
     */
    private boolean noPrint = false;
    /**
     * Copied from the definition; a shape side skips character lookup and builds shape XML
     * instead, and isShapeArtic reports this flag rather than whether XML was produced.
     */
    private boolean mainIsShape = false;
    private boolean flippedIsShape = false;

    static {
        // Entries with value 0 still count: containsKey in the private loader lets any listed code
        // bypass the per-font overrides, so adding a code here changes which adjustment a music
        // font gets.
        posadds.put(33, 2);
        posadds.put(34, 11);
        posadds.put(35, 4);
        posadds.put(39, 11);
        posadds.put(42, -5);
        posadds.put(43, 0);
        posadds.put(44, 20);
        posadds.put(45, 1);
        posadds.put(46, 7);
        posadds.put(48, 4);
        posadds.put(49, 6);
        posadds.put(50, 4);
        posadds.put(51, 4);
        posadds.put(52, 3);
        posadds.put(53, 5);
        posadds.put(60, 1);
        posadds.put(62, -3);
        posadds.put(64, 2);
        posadds.put(70, 0);
        posadds.put(73, 4);
        posadds.put(77, -15);
        posadds.put(79, 1);
        posadds.put(80, 0);
        posadds.put(83, 0);
        posadds.put(84, -14);
        posadds.put(85, -17);
        posadds.put(90, 0);
        posadds.put(94, -3);
        posadds.put(98, 5);
        posadds.put(102, 0);
        posadds.put(103, -12);
        posadds.put(105, 5);
        posadds.put(109, -10);
        posadds.put(110, 5);
        posadds.put(111, 7);
        posadds.put(112, 0);
        posadds.put(117, -17);
        posadds.put(118, -3);
        posadds.put(126, -1);
        posadds.put(130, 0);
        posadds.put(141, 0);
        posadds.put(161, -22);
        posadds.put(167, 0);
        posadds.put(172, 1);
        posadds.put(174, 11);
        posadds.put(175, 0);
        posadds.put(178, 4);
        posadds.put(179, -1);
        posadds.put(181, -22);
        posadds.put(182, 0);
        posadds.put(184, 0);
        posadds.put(185, 0);
        posadds.put(190, 2);
        posadds.put(196, 0);
        posadds.put(217, 20);
        posadds.put(232, 1);
        posadds.put(223, 3);
        posadds.put(233, 5);
        posadds.put(234, 0);
        posadds.put(235, 0);
        posadds.put(236, 0);
        posadds.put(248, 1);
        posadds.put(249, 3);
        // Called after the last put; from here the table is only read, by every instance.
        posadds.lock();

        // The value 1 is never read; hasVariantNames only uses containsKey.
        variantNames.put("doit", 1);
        variantNames.put("falloff", 1);
        variantNames.put("plop", 1);
        variantNames.put("scoop", 1);
        variantNames.lock();
    }

    /**
     * The constructor makes an empty definition so it is never null before a load; both loaders
     * replace it with a new one.
     */
    Articulation(Pdk fx, Version version) {
        this.fx = fx;
        this.version = version;
        definition = new ArticulationDefinition(fx, version);
    }

    ArticulationDefinition getDefinition() {
        return definition;
    }

    short getNumber() {
        return number;
    }

    Element getMainElement() {
        return mainElement;
    }

    Element getMainElement2() {
        return mainElement2;
    }

    String getMainName() {
        return mainName;
    }

    String getMainParent() {
        return mainParent;
    }

    short getMainPosadd() {
        return mainPosadd;
    }

    Element getFlippedElement() {
        return flippedElement;
    }

    Element getFlippedElement2() {
        return flippedElement2;
    }

    String getFlippedName() {
        return flippedName;
    }

    String getFlippedParent() {
        return flippedParent;
    }

    short getFlippedPosadd() {
        return flippedPosadd;
    }

    /**
     * Each side-dependent getter from here returns the flipped or main field according to the
     * flipped flag at the moment of the call.
     */
    Element getElement() {
        return flipped ? flippedElement : mainElement;
    }

    Element getElement2() {
        return flipped ? flippedElement2 : mainElement2;
    }

    String getName() {
        return flipped ? flippedName : mainName;
    }

    String getParent() {
        return flipped ? flippedParent : mainParent;
    }

    short getPosadd() {
        return flipped ? flippedPosadd : mainPosadd;
    }

    /**
     * True when both sides produced shape XML, otherwise the current side decides; loadXml takes
     * its shape path on this result.
     */
    boolean isShapeXml() {
        if (flippedIsShapeXml && mainIsShapeXml)
            return true;
        return flipped ? flippedIsShapeXml : mainIsShapeXml;
    }

    /**
     * True if either side produced shape XML, regardless of the flipped flag.
     */
    boolean hasShapeXml() {
        return flippedIsShapeXml || mainIsShapeXml;
    }

    /**
     * Tests only mainName, whichever side is current.
     */
    boolean hasVariantNames() {
        return variantNames.containsKey(mainName);
    }

    Element getAccidentalMark() {
        return accidentalMark;
    }

    /**
     * Lets a pending mark be seeded before loadXml so that the next ornaments element created
     * there absorbs it.
     */
    void setAccidentalMark(Element accidentalMark) {
        this.accidentalMark = accidentalMark;
    }
    
    Version getVersion() {
        return version;
    }

    int getRelXevpus() {
        return relXevpus;
    }

    void setRelXevpus(int relXevpus) {
        this.relXevpus = relXevpus;
    }

    int getRelXevpus2() {
        return relXevpus2;
    }

    void setRelXevpus2(int relXevpus2) {
        this.relXevpus2 = relXevpus2;
    }

    int getDefaultXevpus() {
        return defaultXevpus;
    }

    void setDefaultXevpus(int defaultXevpus) {
        this.defaultXevpus = defaultXevpus;
    }

    int getDefaultYevpus() {
        return defaultYevpus;
    }

    void setDefaultYevpus(int defaultYevpus) {
        this.defaultYevpus = defaultYevpus;
    }

    boolean isUseDefaultX() {
        return useDefaultX;
    }

    void setUseDefaultX(boolean useDefaultX) {
        this.useDefaultX = useDefaultX;
    }

    boolean isUseDefaultY() {
        return useDefaultY;
    }

    void setUseDefaultY(boolean useDefaultY) {
        this.useDefaultY = useDefaultY;
    }

    boolean isFlipped() {
        return flipped;
    }

    void setFlipped(boolean flipped) {
        this.flipped = flipped;
    }

    boolean isLoadFailed() {
        return loadFailed;
    }

    boolean isNoPrint() {
        return noPrint;
    }

    /**
     * Reports the definition's shape flag for the current side, which can be true even when
     * MusicText returned no fragments.
     */
    boolean isShapeArtic() {
        return isFlipped() ? flippedIsShape : mainIsShape;
    }

    boolean isWouldExportSvgIfCompressed() {
        return isFlipped() ? flippedWouldExportSvgIfCompressed : mainWouldExportSvgIfCompressed;
    }

    /**
     * Returns 0 when no definition is loaded; otherwise the current side's code, from the char
     * fields for FIN_2012 and later or the symbol fields before. loadXml adds nothing to an
     * articulations container when this is 0.
     */
    int getArticChar() {
        if (definition == null)
            return 0;
        if (version.GE(Version.FIN_2012))
            return flipped ? definition.getCharAlt() : definition.getCharMain();
        else
            return flipped ? definition.getFlippedSymbol() : definition.getMainSymbol();
    }

    /**
     * Same lookup as getArticChar, but always for the flipped side.
     */
    int getFlippedArticChar() {
        if (definition == null)
            return 0;
        if (version.GE(Version.FIN_2012))
            return definition.getCharAlt();
        else
            return definition.getFlippedSymbol();
    }

    /**
     * Empty when there is no definition or the load failed; otherwise the current side's font
     * number turned into a name through fx.
     */
    String getArticFont() {
        if (definition == null || loadFailed)
            return "";
        return fx.fontNumToName(flipped ? definition.getFontAlt() : definition.getFontMain());
    }

    /**
     * Swaps a line-style tag for its mirror when the horizontal offset points the other way: doit
     * and falloff become scoop and plop for negative offsets, scoop and plop become doit and
     * falloff for positive ones. The new element carries only line-type, line-shape and
     * line-length from the old one. Each test compares the original tagName and the signs exclude
     * each other, so at most one swap happens: doit with -12 becomes scoop, and the later scoop
     * test still sees doit. A zero offset or any other tag returns artic itself.
     */
    private Element checkPositionArtics(Element artic, String tagName, int xevpus) {
        try {
            Document doc = artic.getOwnerDocument();

            // Stays the input element unless one of the four swaps applies, so callers can always
            // use the return value.
            Element newXml = artic;
            if (tagName.equals("doit") && xevpus < 0) {
                newXml = doc.createElement("scoop");
                if (artic.hasAttribute("line-type"))
                    newXml.setAttribute("line-type", artic.getAttribute("line-type"));
                if (artic.hasAttribute("line-shape"))
                    newXml.setAttribute("line-shape", artic.getAttribute("line-shape"));
                if (artic.hasAttribute("line-length"))
                    newXml.setAttribute("line-length", artic.getAttribute("line-length"));
            }
            if (tagName.equals("falloff") && xevpus < 0) {
                newXml = doc.createElement("plop");
                if (artic.hasAttribute("line-type"))
                    newXml.setAttribute("line-type", artic.getAttribute("line-type"));
                if (artic.hasAttribute("line-shape"))
                    newXml.setAttribute("line-shape", artic.getAttribute("line-shape"));
                if (artic.hasAttribute("line-length"))
                    newXml.setAttribute("line-length", artic.getAttribute("line-length"));
            }
            if (tagName.equals("scoop") && xevpus > 0) {
                newXml = doc.createElement("doit");
                if (artic.hasAttribute("line-type"))
                    newXml.setAttribute("line-type", artic.getAttribute("line-type"));
                if (artic.hasAttribute("line-shape"))
                    newXml.setAttribute("line-shape", artic.getAttribute("line-shape"));
                if (artic.hasAttribute("line-length"))
                    newXml.setAttribute("line-length", artic.getAttribute("line-length"));
            }
            if (tagName.equals("plop") && xevpus > 0) {
                newXml = doc.createElement("falloff");
                if (artic.hasAttribute("line-type"))
                    newXml.setAttribute("line-type", artic.getAttribute("line-type"));
                if (artic.hasAttribute("line-shape"))
                    newXml.setAttribute("line-shape", artic.getAttribute("line-shape"));
                if (artic.hasAttribute("line-length"))
                    newXml.setAttribute("line-length", artic.getAttribute("line-length"));
            }
            
            return newXml;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "Articulation checkPositionArtics");
        }
    }

    /**
     * Reports whether the XML placement contradicts the definition's usual side for the given
     * stem; createDetail mirrors its vertical values when it does. With autoNoteStem set, or an
     * empty stem or placement string, the answer is false. STEM and NOTE placements compare
     * against the converted default; ABOVE and BELOW flag only the opposite word. Any other
     * placement treats a default vertical position of 0 or more as above, so a position of -16
     * with "above" is reversed, and 16 with "below" is too.
     */
    private boolean isReversed(String xmlPlacement, String stem) {

        try {
            if (definition.isAutoNoteStem()) {
                // when an articulation has autoNoteStem=true, its placement should never be forced
                return false;
            }

            // Without both strings there is nothing to compare, so the placement counts as not
            // reversed.
            if (stem.length() == 0 || xmlPlacement.length() == 0)
                return false;

            // get the normal placement for the articulation
            String defaultPlacement = definition.getPlacement().convertToXml(false, stem);

            // detect a mismatch between defaultplacement and xml placement attribute
            if (definition.getPlacement().equals(Placement.STEM) || definition.getPlacement().equals(Placement.NOTE)) {
                // convertToXml can yield an empty string, and then no mismatch is reported.
                if (defaultPlacement.length() > 0 && xmlPlacement.length() > 0) {
                    if (!defaultPlacement.equals(xmlPlacement))
                        return true;
                    return false;
                }
                return false;
            }
            // Fixed placements only reverse for the opposite word; an unrecognised placement
            // string never counts as reversed.
            if (definition.getPlacement().equals(Placement.ABOVE)) {
                if (xmlPlacement.equals("below"))
                    return true;
                return false;
            }
            if (definition.getPlacement().equals(Placement.BELOW)) {
                if (xmlPlacement.equals("above"))
                    return true;
                return false;
            }
            // Remaining placements: a default vertical position of 0 or more counts as above, so
            // only "below" reverses it.
            if (definition.getDefVertPos() >= 0) {
                if (xmlPlacement.equals("below"))
                    return true;
                return false;
            }
            // A negative default vertical position counts as below, so only "above" reverses it.
            if (!xmlPlacement.equals("above"))
                return false;
            return true;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "Articulation isReversed");
        }
    }

    /**
     * Resolves one side from a font number and character code and writes name, parent, elements
     * and posadd into the main or flipped fields chosen by isFlipped. Lookups run in order: the
     * named mapping of the character, an unnamed mapped element, then for non-music fonts a
     * literal other-articulation holding the character's text. If the font cannot be loaded the
     * method returns before touching any field, so the side keeps the values the public loader
     * reset it to.
     */
    private void loadFromFinale(Document doc, int symbol, short fontNumber, short efx, short size, boolean isFlipped) {

        try {
            FontInfo fontInfo = new FontInfo(fx, version);
            boolean fontOk = fontInfo.load(fontNumber);
            if (!fontOk)
                return;

            // An empty name with a null element means the side exports nothing; posadd stays 0 in
            // that case.
            String name = "";
            String parent = null;
            Element element = null;
            Element element2 = null;
            short posadd = 0;

            MusicChar musicChar = MusicChar.create(fx, doc, symbol, fontInfo.getFontName(), "");
            // A named mapping supplies name, parent and both elements directly.
            if (musicChar.getName().length() > 0) {
                name = musicChar.getName();
                parent = musicChar.getParent();
                element = musicChar.getElement();
                element2 = musicChar.getElement2();
            }
            else if (musicChar.getElement() != null) {
                // Mapped element without a name: its tag becomes the name and the mapping's XML
                // parent element supplies the container name.
                element = musicChar.getElement();
                element2 = musicChar.getElement2();
                name = element.getTagName();
                parent = musicChar.getXmlParent().getTagName();
            } else if (! fontInfo.isMusicFont()) {
                // Text and music-text fonts can still be exported as other-articulation carrying
                // the character's text under articulations.
                String otherArticulationText = "";
                // Character.toChars turns codes above 0xFFFF into a surrogate pair, so the full
                // code point reaches the element text.
                if (fontInfo.isTextFont())
                    otherArticulationText = new String(Character.toChars(symbol)); // support for astral plane
                else if (fontInfo.isMusicTextFont()) {
                    // Music-text fonts translate the code through their own table; an empty result
                    // leaves the side unexported.
                    MusicTextFont musicTextFont = MusicTextFont.getFont(fontInfo.getFontName());
                    otherArticulationText = musicTextFont.getTextForCharacter(symbol);
                }
                if (! otherArticulationText.isEmpty()) {
                    name = "other-articulation";
                    parent = "articulations";
                    element = DomTools.createTextElement(doc, name, otherArticulationText);
                    element2 = null;
                }
            }

            // An adjustment is chosen by font kind only when an element will be exported.
            if (element != null) {
                // Music-text fonts ignore the table: posadd is -36 minus the main x offset, so an
                // x offset of 12 gives -48.
                if (fontInfo.isMusicTextFont())
                    posadd = (short) (-36 - definition.getXOffsetMain());
                else if (fontInfo.isTextFont())
                    posadd = (short) posadds.get(symbol);
                else if (fontInfo.isMusicFont()) {
                    // A music-font wavy-line without a second element gets a second wavy-line
                    // element with type stop, which loadXml appends after the first.
                    if (name.equals("wavy-line") && element2 == null) {
                        element2 = doc.createElement("wavy-line");
                        element2.setAttribute("type", "stop");
                    }
                    FinaleFont.findFont(fontInfo.getFontName(), false, true);
                    // A table entry wins even when its value is 0; only codes missing from posadds
                    // and with a non-empty name reach the overrides below.
                    if (posadds.containsKey(symbol)) {
                        posadd = (short) posadds.get(symbol);
                    }
                    else if (name.length() > 0) {
                        // font-specific adjustments for symbols without a table entry
                        switch (symbol) {
                            case 84: {
                                if (fontInfo.getFontName().equals("Jazz"))
                                    posadd = 0;
                                break;
                            }
                            case 103: {
                                posadd -= definition.getXOffsetMain();
                                break;
                            }
                            default:
                                break;
                        }

                        // Font-family overrides run after the symbol switch and replace its value
                        // for the codes they list; fonts outside these families keep whatever the
                        // switch left.
                        if (MusicFont.isMaestroCompatible(fontInfo.getFontName())) {
                            switch (symbol) {
                                case 137:
                                case 138:
                                    posadd = -3;
                                    break;
                                case 171:
                                case 216:
                                    posadd = 9;
                                    break;
                                default:
                                    break;
                            }
                        }
                        else if (fontInfo.getFontName().equals("GoldenAgeMusic")) {
                            switch (symbol) {
                                case 68:
                                case 100:
                                    posadd = -3;
                                    break;
                                case 218:
                                    posadd = 0;
                                    break;
                                default:
                                    break;
                            }
                        }
                        else if (fontInfo.getFontName().equals("Jazz")) {
                            switch (symbol) {
                                case 107:
                                    posadd = -3;
                                    break;
                                case 146:
                                case 252:
                                    posadd = -3;
                                    break;
                                case 161:
                                    posadd = -1;
                                    break;
                                case 174:
                                    posadd = 0;
                                    break;
                                default:
                                    break;
                            }
                        }
                        else if (FinaleFont.isEngraverFontSet(fontInfo.getFontName())) {
                            switch (symbol) {
                                case 94:
                                case 118:
                                    posadd = 0;
                                    break;
                                case 169:
                                    posadd = 0;
                                    break;
                                case 240:
                                case 251:
                                    posadd = -3;
                                    break;
                                case 253:
                                    posadd = 0;
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            }

            // Dynamics-type marks are exported under the dynamics branch of loadXml, which wraps
            // each one in its own dynamics element.
            if (parent != null && parent.equals("other-dynamics"))
                parent = "dynamics";

            // Only the selected side's fields are written; the other side keeps what it had.
            if (isFlipped) {
                flippedElement = element;
                flippedElement2 = element2;
                flippedParent = parent;
                flippedName = name;
                flippedPosadd = posadd;
            } else {
                mainElement = element;
                mainElement2 = element2;
                mainParent = parent;
                mainName = name;
                mainPosadd = posadd;
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "Articulation loadFromFinale private");
        }
    }

    /**
     * True only when both the mark-iterant and horizontal-iterant flags are set; false when no
     * definition is loaded.
     */
    boolean isCopyHorizontal() {
        if (definition == null)
            return false;
        return definition.isImrkIterant() && definition.isHorzIterant();
    }

    /**
     * Decides whether this definition should be kept over newArtic's. Automatic vertical placement
     * is compared first: if only the new one is automatic, this one is preferred unless the new
     * mode is AUTO_NOTE_STEM; if only this one is, it is preferred exactly when its mode is
     * AUTO_NOTE_STEM. When both are automatic with different modes, AUTO_NOTE_STEM decides for its
     * owner. Otherwise automatic horizontal placement breaks the tie: equal flags return false,
     * else this one wins only if it has the flag. E.g. both auto-vertical with equal modes, this
     * auto-horizontal and the new not, gives true.
     */
    boolean isPreferredForImportOver(Articulation newArtic) {

        try {
            ArticulationDefinition oldIx = definition;
            ArticulationDefinition newIx = newArtic.definition;

            if (newIx.isAutoVert()) {
                if (!oldIx.isAutoVert())
                    return newIx.getAutoVertMode() != ArticulationDefinition.AutoVertModes.AUTO_NOTE_STEM;
                short oldIxMode = oldIx.getAutoVertMode();
                short newIxMode = newIx.getAutoVertMode();
                if (oldIxMode != newIxMode) {
                    if (oldIxMode == ArticulationDefinition.AutoVertModes.AUTO_NOTE_STEM)
                        return true;
                    if (newIxMode == ArticulationDefinition.AutoVertModes.AUTO_NOTE_STEM)
                        return false;
                }
            }
            else if (oldIx.isAutoVert()) {
                return oldIx.getAutoVertMode() == ArticulationDefinition.AutoVertModes.AUTO_NOTE_STEM;
            }
            // Reached with equal vertical modes, differing modes neither of which is
            // AUTO_NOTE_STEM, or neither side automatic.
            if (oldIx.isAutoHorz() == newIx.isAutoHorz())
                return false;
            return oldIx.isAutoHorz();
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "Articulation isPreferredForImportOver");
        }
    }

    /**
     * Reloads this object from definition number `number`. Every side field is reset first so
     * nothing from an earlier load survives, then the definition is loaded; on failure definition
     * becomes null and loadFailed is set, and a no-print definition stops before either side is
     * resolved. Each side then goes through the private character loader or, for a shape side,
     * through MusicText, which builds direction and notations fragments with the exporter.
     */
    void loadFromFinale(Document doc, short number, FinaleToXml exporter) {
        try {
            // initialize the main and flipped members
            mainElement = null;
            mainElement2 = null;
            // Main name and parent reset to empty strings while the flipped ones reset to null, so
            // a flipped side that never loads returns null from getName and getParent.
            mainParent = "";
            mainName = "";
            mainPosadd = 0;
            mainIsShapeXml = false;
            mainShapeDirection = null;
            mainShapeNotations = null;
            flippedElement = null;
            flippedElement2 = null;
            flippedParent = null;
            flippedName = null;
            flippedPosadd = 0;
            flippedIsShapeXml = false;
            flippedShapeDirection = null;
            flippedShapeNotations = null;
                                                        
            // Stored before loading so getNumber reports it even when the load fails.
            this.number = number;
            loadFailed = false;
            noPrint = false;
            mainIsShape = false;
            flippedIsShape = false;

            // A fresh definition every time; the one from the constructor or an earlier load is
            // discarded.
            definition = new ArticulationDefinition(fx, version);
            boolean result = definition.load(number);
            if (!result) {
                // if there is no matching ArticulationDefinition, then there is no Articulation
                definition = null;
                loadFailed = true;
                return;
            }

            if (definition.isNoPrint()) {
                noPrint = true;
                return;
            }

            mainIsShape = definition.isMainIsShape();
            flippedIsShape = definition.isFlippedIsShape();

            // A zero code means no character on that side; a shape side leaves its flag false.
            boolean mainSymbolZero = false;
            boolean flippedSymbolZero = false;
            
            // main part first
            if (! mainIsShape) {
                short fontNumber = definition.getFontMain();
                short size = definition.getSizeMain();
                short efx = definition.getEfxMain();
                int symbol = 0;
                // FIN_2012 and later keep the code in the int char field, older versions in the
                // short symbol field; getArticChar uses the same split.
                if (version.GE(Version.FIN_2012))
                    symbol = definition.getCharMain();
                else
                    symbol = definition.getMainSymbol();
                mainSymbolZero = symbol == 0;
                if (! mainSymbolZero)
                    loadFromFinale(doc, symbol, fontNumber, efx, size, false);
            } else {
                // Shape side: the fragments come back from MusicText, and the side counts as shape
                // XML only if at least one of them is non-null.
                MusicText musicText = new MusicText(fx, version);
                musicText.createShapeXml(doc, definition.getMainShape(), exporter);
                mainShapeDirection = musicText.getDirection();
                mainShapeNotations = musicText.getNotations();
                mainIsShapeXml = mainShapeDirection != null || mainShapeNotations != null;
                mainWouldExportSvgIfCompressed = musicText.isWouldExportSvgIfCompressed();
            }

            // now, the flipped part
            if (! flippedIsShape) {
                // Same steps as the main side, but with the alternate font, size, effects and
                // character, writing into the flipped fields.
                short fontNumber = definition.getFontAlt();
                short size = definition.getSizeAlt();
                short efx = definition.getEfxAlt();
                int symbol = 0;
                if (version.GE(Version.FIN_2012))
                    symbol = definition.getCharAlt();
                else
                    symbol = definition.getFlippedSymbol();
                flippedSymbolZero = symbol == 0;
                if (! flippedSymbolZero) {
                    loadFromFinale(doc, symbol, fontNumber, efx, size, true);    // this one puts data in flipped members
                }
            } else {
                MusicText musicText = new MusicText(fx, version);
                musicText.createShapeXml(doc, definition.getFlipShape(), exporter);
                flippedShapeDirection = musicText.getDirection();
                flippedShapeNotations = musicText.getNotations();
                flippedIsShapeXml = flippedShapeDirection != null || flippedShapeNotations != null;
                flippedWouldExportSvgIfCompressed = musicText.isWouldExportSvgIfCompressed();
            }

            // Both flags can only be true when neither side is a shape, so a shape side always
            // leaves noPrint false here.
            if (mainSymbolZero && flippedSymbolZero) {
                // if both main and flipped symbols are zeros, there is nothing to draw
                noPrint = true;
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "Articulation loadFromFinale public");
        }
    }

    /**
     * Writes the current side into a note's notations element, or into a new direction in the
     * enclosing measure, applying the offset fields the caller set. notations must sit two levels
     * below the measure, because directions go into its grandparent before the last child there.
     * Returns whether anything was written: the shape path reports whether a fragment was added,
     * the element path always returns true. The element path clones the side's element, so a null
     * element ends in the wrapped runtime exception.
     */
    boolean loadXml(Element notations, int displayStaff, int staves, String placement, int entnum) {
        try {
            boolean anyLoad = false;

            if (isShapeXml()) {
                // here, we modify the supplied shape xml to add location attributes

                Element shapeDirection = flipped ? flippedShapeDirection : mainShapeDirection;
                Element shapeNotations = flipped ? flippedShapeNotations : mainShapeNotations;
                // The stored fragment is cloned before staff and position are added, so later
                // calls for other entries start from the unmodified original.
                if (shapeDirection != null) {
                    Element newShapeDirection = (Element) shapeDirection.cloneNode(true);
                    DomTools.appendStaff(newShapeDirection, displayStaff);
                    
                    // Offsets are divided by 2.4 and rounded: 30 gives 13 because 12.5 rounds up,
                    // and -30 gives -12 because Math.round moves halves toward positive infinity.
                    int tRelativeX = (int) Math.round(relXevpus / 2.4);
                    int tDefaultX = (int) Math.round(defaultXevpus / 2.4);
                    int tDefaultY = (int) Math.round(defaultYevpus / 2.4);
                    int tX = useDefaultX ? tDefaultX : tRelativeX;
                    
                    // Only offsets of 0 or more force above and -40 or less force below:
                    // defaultYevpus -60 gives -25 and keeps the placement as built, while -100
                    // gives -42 and sets below.
                    if (useDefaultY) {                  
                        DomTools.addDirectionPosition(newShapeDirection, tX, tDefaultY, false);
                        // placement is derived from the sign and size of the vertical offset
                        if (tDefaultY >= 0)
                            DomTools.setPlacement(newShapeDirection, "above");
                        else if (tDefaultY <= -40)
                            DomTools.setPlacement(newShapeDirection, "below");
                    } else {
                        DomTools.addDirectionXPosition(newShapeDirection, tX, false);
                    }
                    
                    // Inserting before the measure's last child puts the direction just ahead of
                    // the node currently last; with an empty measure insertBefore appends it.
                    Element measure = (Element) notations.getParentNode().getParentNode();
                    measure.insertBefore(newShapeDirection, measure.getLastChild());
                    anyLoad = true;
                }

                if (shapeNotations != null) {
                    // Only element children are copied; text and other node types inside the
                    // fragment are skipped, and a fragment with none leaves anyLoad unchanged.
                    NodeList shapeList = shapeNotations.getChildNodes();
                    int len = shapeList.getLength();
                    for (int i = 0; i < len; ++i) {
                        Node node = shapeList.item(i);
                        if (node.getNodeType() == Node.ELEMENT_NODE) {
                            Element notation = (Element) node;
                            notations.appendChild(notation.cloneNode(true));
                            anyLoad = true;
                        }
                    }
                }

                return anyLoad;
            }

            // From here the method always reports success.
            anyLoad = true;

            Element element = getElement();
            Element element2 = getElement2();
            String parent = getParent();
            String name = getName();
            Document doc = notations.getOwnerDocument();
            // Work on a clone so the stored element can be reused for the next entry.
            Element newXml = (Element) element.cloneNode(true);

            // Existing ornaments and technical containers are looked up first so several marks on
            // one note share them.
            Element ornaments = DomTools.getFirstChild(notations, "ornaments");
            Element technical = DomTools.getFirstChild(notations, "technical");

            boolean firstOrnament = false;
            boolean firstTechnical = false;
            
            // Set for delayed-turn and tremolo so that no relative-x is written for them.
            boolean noRelativeX = false;

            // other-dynamics holding "z" is exported as an unmeasured tremolo
            String tagName = newXml.getTagName();
            // The replacement carries text 0 and type unmeasured and moves to ornaments, and the
            // updated tagName sends it into the tremolo case below, which suppresses relative-x.
            if (tagName.equals("other-dynamics")) {
                if (DomTools.getText(newXml).equals("z")) {
                    newXml = DomTools.createTextElement(doc, "tremolo", "0");
                    newXml.setAttribute("type", "unmeasured");
                    tagName = "tremolo";
                    name = "tremolo 0";
                    parent = "ornaments";
                }
            }

            // special case for turn becoming delayed-turn
            if (tagName.equals("turn")) {
                // The threshold uses whichever horizontal offset would be written: 72 or more
                // replaces the turn with an empty delayed-turn element, so relXevpus 80 with
                // useDefaultX false gives delayed-turn and 60 keeps turn.
                boolean delayedTurnEvpu = false;
                if (useDefaultX)
                    delayedTurnEvpu = defaultXevpus >= 72;
                else
                    delayedTurnEvpu = relXevpus >= 72;
                if (delayedTurnEvpu) {
                    newXml = doc.createElement("delayed-turn");
                    noRelativeX = true;
                }
            }

            // special case for tremolo
            else if (tagName.equals("tremolo")) {
                noRelativeX = true;
            }

            // special case for beat-unit-dot becoming staccato
            else if (name.equals("beat-unit-dot")) {
                // beat-unit-dot is rewritten to an empty staccato and filed under articulations
                // regardless of its mapped parent.
                newXml = doc.createElement("staccato");
                parent = "articulations";
                tagName = "staccato";
            }

            // Marks placed straight in notations; position attributes go only on a single element,
            // never on either half of a pair.
            if (parent.equals("notations")) {
                DomTools.setPlacement(newXml, placement);
                // endsWith matches both arpeggiate and non-arpeggiate, and the number attribute
                // carries the display staff when one is given.
                if (tagName.endsWith("arpeggiate") && displayStaff > 0) {
                    newXml.setAttribute("number", Integer.toString(displayStaff));
                }
                notations.appendChild(newXml);
                if (element2 == null) {
                    if (useDefaultX)
                        DomTools.addDefaultX(newXml, defaultXevpus);
                    else if (!noRelativeX)
                        DomTools.addRelativeX(newXml, relXevpus, 24);
                    if (useDefaultY)
                        DomTools.addDefaultY(newXml, defaultYevpus);
                }
                // The second element gets placement but no position.
                if (element2 != null) {
                    newXml = (Element) element2.cloneNode(true);
                    DomTools.setPlacement(newXml, placement);
                    notations.appendChild(newXml);
                }
            } else if (parent.equals("direction-type") || parent.equals("metronome") || parent.equals("percussion") || parent.equals("other-direction")) {
                // move to direction type
                // MusicXML requires metronome and percussion inside direction-type
                // and other-direction goes there too
                Element measure = (Element) notations.getParentNode().getParentNode();
                // One direction holds both elements, each in its own direction-type.
                Element direction = doc.createElement("direction");
                DomTools.setPlacement(direction, placement);
                Element directionType = doc.createElement("direction-type");
                directionType.appendChild(newXml);
                direction.appendChild(directionType);
                if (element2 != null) {
                    newXml = (Element) element2.cloneNode(true);
                    directionType = doc.createElement("direction-type");
                    directionType.appendChild(newXml);
                    direction.appendChild(directionType);
                }
                // Records when a single pedal is moved to staff 2 so that the default-y computed
                // for the display staff is not written; the x offset still is unless suppressed.
                boolean staffChanged = false;
                if (displayStaff > 0) {
                    Element staff = null;
                    // Only on parts with exactly two staves and only for a lone pedal element; a
                    // display staff of 0 or less adds no staff at all.
                    if (tagName.equals("pedal") && element2 == null && staves == 2) {
                        // a single pedal marking on a two-staff part goes to staff 2
                        staff = DomTools.createTextElement(doc, "staff", 2);
                        if (displayStaff != 2)
                            staffChanged = true;
                    } else {
                        staff = DomTools.createTextElement(doc, "staff", displayStaff);
                    }
                    direction.appendChild(staff);
                }
                // Offsets divided by 2.4 and rounded as in the shape path, so relXevpus 24 gives
                // 10; noRelativeX forces the x value to 0.
                int tRelativeX = noRelativeX ? 0 : (int) Math.round(relXevpus / 2.4);
                int tDefaultY = (int) Math.round(defaultYevpus / 2.4);
                if (useDefaultY && !staffChanged)
                    DomTools.addDirectionPosition(direction, tRelativeX, tDefaultY, false);
                else if (!noRelativeX)
                    DomTools.addDirectionXPosition(direction, tRelativeX, false);
                measure.insertBefore(direction, measure.getLastChild());
            } else if (parent.equals("accidental-mark")) {
                                                                    // accidental marks go into the ornaments
                                                                    // if ornaments are available, otherwise
                                                                    // that must wait.
                if (useDefaultX)
                    DomTools.addDefaultX(newXml, defaultXevpus);
                else if (!noRelativeX)
                    DomTools.addRelativeX(newXml, relXevpus, 24);
                if (useDefaultY)
                    DomTools.addDefaultY(newXml, defaultYevpus);
                // Without ornaments the mark is held for a later call instead of being placed; a
                // second held mark replaces the first.
                if (ornaments == null)
                    accidentalMark = (Element) newXml.cloneNode(true);
                else
                    ornaments.appendChild(newXml);
            } else if (parent.equals("other-ornament")) {
                // A new ornaments element is attached to notations once, and any held accidental
                // mark follows the new mark inside it.
                if (ornaments == null) {
                    ornaments = doc.createElement("ornaments");
                    firstOrnament = true;
                }
                ornaments.appendChild(newXml);
                if (firstOrnament) {
                    notations.appendChild(ornaments);
                    if (accidentalMark != null) {
                        ornaments.appendChild(accidentalMark);
                        accidentalMark = null;
                    }
                    firstOrnament = false;
                }
            } else if (parent.equals("other-technical")) {
                // Same reuse-or-create rule as ornaments, without the held accidental mark.
                if (technical == null) {
                    technical = doc.createElement("technical");
                    firstTechnical = true;
                }
                technical.appendChild(newXml);
                if (firstTechnical) {
                    notations.appendChild(technical);
                    firstTechnical = false;
                }
            } else if (parent.equals("dynamics")) {
                // A fresh dynamics wrapper per mark; placement and position go on the wrapper, and
                // addRelativeX gets 12 here rather than the 24 used for most marks.
                Element dynamics = doc.createElement("dynamics");                
                DomTools.setPlacement(dynamics, placement);
                if (useDefaultX)
                    DomTools.addDefaultX(dynamics, defaultXevpus);
                else if (!noRelativeX)
                    DomTools.addRelativeX(dynamics, relXevpus, 12);
                if (useDefaultY)
                    DomTools.addDefaultY(dynamics, defaultYevpus);
                dynamics.appendChild(newXml);
                notations.appendChild(dynamics);
            } else if (parent.equals("articulations")) {
                // An existing articulations element is reused; appending it again later moves it
                // to the end of notations under DOM rules.
                Element xmlParent = DomTools.getFirstChild(notations, parent);  // <articulations> or creates a new one
                if (xmlParent == null) {
                    xmlParent = doc.createElement(parent);
                }

                // The swap uses the same offset that will be written, default or relative.
                newXml = checkPositionArtics(newXml, tagName, useDefaultX ? defaultXevpus : relXevpus);

                // caesura gets no placement attribute
                if (! tagName.equals("caesura"))
                    DomTools.setPlacement(newXml, placement);

                // Position attributes only for a single element, as in the notations branch.
                if (element2 == null) {
                    if (useDefaultX)
                        DomTools.addDefaultX(newXml, defaultXevpus);
                    else
                        if (!noRelativeX)
                            DomTools.addRelativeX(newXml, relXevpus, 24); 
                    if (useDefaultY)
                        DomTools.addDefaultY(newXml, defaultYevpus);
                }

                // A zero code means the side has no character, and then nothing is added to the
                // container.
                int articChar = getArticChar();
                if (articChar > 0) {
                    // Fallbacks to other-articulation are logged unless the font is a text or
                    // music-text font. Codes under 256 print in decimal and larger ones as U+ with
                    // uppercase hex, so 58560 prints as U+E4C0.
                    if (newXml != null && newXml.getTagName().equals("other-articulation")) {
                        if (!FinaleFont.isTextFont(getArticFont()) && !FinaleFont.isMusicTextFont(getArticFont())) {
                            String whichArtic = flipped ? " for flipped articulation " : " for main articulation ";
                            String articCharNumber = articChar < 256 ? Integer.toString(articChar) : "U+" + Integer.toHexString(articChar).toUpperCase();
                            DomTools.logError(xmlParent, "Unknown character " + articCharNumber + " in font " + getArticFont() + whichArtic + number + " exported as other-articulation at entry " + entnum);
                               
                        }
                    }
                    xmlParent.appendChild(newXml);
                    
                    // The second element gets placement only and is checked and logged the same
                    // way as the first.
                    if (element2 != null) {
                        newXml = (Element) element2.cloneNode(true);
                        DomTools.setPlacement(newXml, placement);
                        if (newXml.getTagName().equals("other-articulation")) {
                            if (!FinaleFont.isTextFont(getArticFont()) && !FinaleFont.isMusicTextFont(getArticFont()) ) {
                                String whichArtic = flipped ? " for flipped articulation " : " for main articulation ";
                                String articCharNumber = articChar < 256 ? Integer.toString(articChar) : "U+" + Integer.toHexString(articChar).toUpperCase();
                                DomTools.logError(xmlParent, "Unknown character " + articCharNumber + " in font " + getArticFont() + whichArtic + number + " exported as combined other-articulation at entry " + entnum);
                            }
                        }
                        xmlParent.appendChild(newXml);
                    }
                }
                // A new empty container is not attached; an existing one is moved to the end of
                // notations.
                if (xmlParent.hasChildNodes()) {
                    notations.appendChild(xmlParent);
                }
            } else {        // handles "ornaments" and the other parents
                // Other containers, including ornaments, are found with getFirstOfAll or created;
                // creating ornaments is what lets the held accidental mark be placed below.
                Element xmlParent = DomTools.getFirstOfAll(notations, parent);
                if (xmlParent == null) {
                    xmlParent = doc.createElement(parent);
                    if (parent.equals("ornaments"))
                        firstOrnament = true;
                }
                // tremolo gets no placement attribute
                if (!tagName.equals("tremolo"))
                    DomTools.setPlacement(newXml, placement);
                
                // wavy-line passes 12 to addRelativeX, other marks pass 24 unless relative-x is
                // suppressed.
                if (useDefaultX)
                    DomTools.addDefaultX(newXml, defaultXevpus);
                else if (name.equals("wavy-line"))
                    DomTools.addRelativeX(newXml, relXevpus, 12);
                else if (!noRelativeX)
                    DomTools.addRelativeX(newXml, relXevpus, 24);

                if (useDefaultY)
                    DomTools.addDefaultY(newXml, defaultYevpus);
                    
                xmlParent.appendChild(newXml);
                // For a wavy-line the second element gets its own relative offset from relXevpus2.
                if (element2 != null) {
                    newXml = (Element) element2.cloneNode(true);
                    DomTools.setPlacement(newXml, placement);
                    if (name.equals("wavy-line"))
                        DomTools.addRelativeX(newXml, relXevpus2, 12);
                    xmlParent.appendChild(newXml);
                }
                if (firstOrnament) {
                    if (accidentalMark != null) {
                        xmlParent.appendChild(accidentalMark);
                        accidentalMark = null;
                    }
                    firstOrnament = false;
                }
                // Appending moves an existing container to the end of notations or attaches the
                // new one.
                if (parent.equals("ornaments")) {
                    ornaments = (Element) notations.appendChild(xmlParent);
                } else {
                    notations.appendChild(xmlParent);
                }
            }
            return anyLoad;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "Articulation loadXml");
        }
    }

    /**
     * Creates the per-entry detail that links entry entryNumber to this definition number, turning
     * import offsets into the detail's horizontal and vertical adjustments. Only the main side's
     * name and posadd are used. Needs a loaded definition, since placement, offsets and flags are
     * read from it. Returns null when the detail cannot be created.
     */
    ArticulationDetail createDetail(int entryNumber, String xmlPlacement, String stem, int xevpus, int yevpus) {

        try {
            String name = mainName;
            short posadd = mainPosadd;
            short noteadd = 0;
            short lonoadd = 0;
            boolean autoNoteStem = definition.isAutoNoteStem();
            boolean reversed = isReversed(xmlPlacement, stem);
            ArticulationDetail detail = new ArticulationDetail(fx, version);
            detail.setImrkdef(number);

            // From FIN_25_6 the slur-avoid flag follows the definition's slur mode, and -1 is
            // passed as the number of avoided slurs.
            if (version.GE(Version.FIN_25_6)) {
                detail.setAvoidSlur(definition.getSlurMode() == ArticulationDefinition.SlurModes.AVOID_SLUR);
                detail.setNumSlursAvoided((short) -1);
            }

            // Below placements not tied to note or stem use the negated default vertical position,
            // so 16 becomes -16.
            if (definition.getPlacement().equals(Placement.BELOW) && !autoNoteStem)
                noteadd = (short)-definition.getDefVertPos();
            else
                noteadd = definition.getDefVertPos();

            // A zero horizontal offset keeps the table adjustment, except from FIN_25_6 with
            // automatic horizontal placement, where no posadd is set at all.
            if (xevpus == 0) {
                // allow the auto-horizontal placement to determine position
                if (! version.GE(Version.FIN_25_6) || ! definition.isAutoHorz())
                    detail.setPosadd(posadd);
            }
            else {
                // Otherwise the offset is added and the definition's own x offset removed: posadd
                // 4, xevpus 10 and x offset 2 give 12.
                detail.setPosadd((short) (posadd + xevpus - definition.getXOffsetMain()));
            }

            // arpeggiate and wavy-line get fixed vertical values that replace the computed
            // noteadd.
            if (name.equals("arpeggiate")) {
                noteadd = -7;
                lonoadd = -31;
            } else if (name.equals("wavy-line")) {
                detail.setPosadder((short) 41);
                noteadd = 48;
                lonoadd = 48;
            }

            // Reversal mirrors both values and pushes any nonzero result 100 further from zero:
            // noteadd 12 becomes -112, noteadd -16 becomes 116, and lonoadd 0 stays 0. arpeggiate
            // is never mirrored.
            final short STEM_DEFAULT = 100;
            if (reversed && !name.equals("arpeggiate")) {
                noteadd = (short) -noteadd;
                if (noteadd < 0)
                    noteadd -= STEM_DEFAULT;
                else
                    if (noteadd > 0)
                        noteadd += STEM_DEFAULT;
                lonoadd = (short) -lonoadd;
                if (lonoadd < 0)
                    lonoadd -= STEM_DEFAULT;
                else if (lonoadd > 0)
                    lonoadd += STEM_DEFAULT;
            }

            // vertical offsets are left to Finale when placement is fully automatic
            boolean noVertPos = version.GE(Version.FIN_25_6) && autoNoteStem && definition.isAutoHorz() && lonoadd == 0;
            // lonoadd is nonzero only for wavy-line here, or for arpeggiate; when noVertPos is set
            // neither vertical value is written.
            if (!noVertPos) {
                // yevpus only applies when not tied to note or stem: noteadd plus yevpus minus the
                // y offset, so 16, 30 and -4 give 50.
                if (yevpus != 0 && !autoNoteStem) {
                    detail.setNoteadd((short) (noteadd + yevpus - definition.getYOffsetMain()));
                } else {
                    detail.setNoteadd(noteadd);
                }
                detail.setLonoadd(lonoadd);
            }

            // The detail is written only here, after all fields are set.
            boolean result = detail.create(entryNumber, (short) -1);
            if (!result)
                return null;

            return detail;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "Articulation createDetail");
        }
    }

    /**
     * Creates and saves a new definition for an imported mark named newName, read as a SMuFL glyph
     * name when smuflName is set. The font is searched starting from the preference font; returns
     * false when no font holds the name, or when a version before FIN_2012 would need a code above
     * 255. The definition is created before the adjustments and saved after them, and number takes
     * the new cmper. mainName, mainParent and mainPosadd then describe the new mark; the flipped
     * fields are untouched.
     */
    boolean createDefinition(String newName, DefaultFontPrefs fontPrefs, boolean smuflName) {

        try {
            String origFontName = fontPrefs.getFontName();
            String foundFontName = "";
            if (smuflName)
                foundFontName = FinaleFont.findFontForSmuflGlyph(newName, origFontName);
            else
                foundFontName = FinaleFont.findFontForSymbol(newName, origFontName);
            
            if (foundFontName.isEmpty())
                return false;
            FinaleFont thisFont = FinaleFont.findFont(foundFontName, false, true);
            FinaleFont maestroFont = FinaleFont.findFont("Maestro", false, true);

            // lookupSymbol is the code in the found font; refSymbol is the same name looked up in
            // maestroFont, and only refSymbol selects the table adjustment and the switch case
            // below.
            int lookupSymbol = smuflName ? thisFont.getSmuflSymbol(newName) : thisFont.getSymbol(newName);
            int newSymbol = lookupSymbol;
            int refSymbol = smuflName ? maestroFont.getSmuflSymbol(newName) : maestroFont.getSymbol(newName);

            definition = new ArticulationDefinition(fx, version);
            // Both sides start with the same character in whichever field the version uses.
            if (version.GE(Version.FIN_2012)) {
                definition.setCharMain(newSymbol);
                definition.setCharAlt(definition.getCharMain());
            } else {
                if (newSymbol > 255)
                    return false;
                definition.setMainSymbol((short) newSymbol);
                definition.setFlippedSymbol(definition.getMainSymbol());
            }

            // The preference's font number is kept when the search landed on the same font;
            // otherwise the found name is converted to a number.
            if (origFontName.equals(foundFontName)) {
                definition.setFontMain(fontPrefs.getFont());
            } else {
                definition.setFontMain(FontInfo.fontNameToNum(fx, version, foundFontName));
            }

            // The size is halved and rounded when a music preference font gives way to an engraver
            // text font, except for arrowhead and arpeggiate names: 24 gives 12 and 13 gives 7.
            short fontSize = fontPrefs.getSize();
            // engraver music font to text font case
            if (FinaleFont.isEngraverText(foundFontName) && FinaleFont.isMusicFont(origFontName)
              && !newName.startsWith("arrowhead") && !newName.startsWith("arpeggiate"))
                fontSize = (short) Math.round(fontSize / 2.0);
            definition.setSizeMain(fontSize);
            definition.setEfxMain(fontPrefs.getEfx());

            // The flipped side copies the main font, size and effects; the defaults are automatic
            // horizontal, AUTO_NOTE_STEM vertical and outside the staff, plus stacking and slur
            // avoidance from FIN_25_6. The switch below overrides these per mark.
            definition.setFontAlt(definition.getFontMain());
            definition.setSizeAlt(definition.getSizeMain());
            definition.setEfxAlt(definition.getEfxMain());
            definition.setAutoHorz(true);
            definition.setAutoVertMode(ArticulationDefinition.AutoVertModes.AUTO_NOTE_STEM);
            definition.setOutsideStaff(true);

            if (version.GE(Version.FIN_25_6)) {
                definition.setStack(true);
                definition.setSlurMode(ArticulationDefinition.SlurModes.AVOID_SLUR);
            }

            // The table adjustment comes from the reference code, while the parent comes from the
            // found font's own code.
            mainPosadd = (short) posadds.get(refSymbol);
            mainParent = thisFont.getParent(lookupSymbol);

            // create runs before the switch so number can be read from the new cmper; the changes
            // that follow reach storage only through save at the end.
            definition.create((short) -1);
            number = definition.getCmper();

            switch (refSymbol) {                 // now adjust the new IMRK values to make things look right
                // No reference code: settings are chosen by name prefix and mainPosadd starts at 0
                // instead of the table value. The four line-style prefixes turn off automatic
                // horizontal placement and stacking, sit at the note side inside the staff with
                // their own offsets, and halve the size for one specific found font, so size 24
                // becomes 12.
                case 0:	{
                    mainPosadd = 0;
                    short halfSize = (short) Math.round(definition.getSizeMain() / 2.0);
                    if (newName.startsWith("doit")) {
                        definition.setAutoVertMode(ArticulationDefinition.AutoVertModes.NOTE_SIDE);
                        definition.setAutoHorz(false);
                        definition.setStack(false);
                        definition.setOutsideStaff(false);
                        definition.setXOffsetMain((short) 12);
                        definition.setXOffsetAlt((short) 12);
                        definition.setYOffsetMain((short) -12);
                        definition.setYOffsetAlt((short) -36);
                        if (foundFontName.equals("Jazz")) {
                            definition.setSizeMain(halfSize);
                            definition.setSizeAlt(halfSize);
                        }
                    }
                    else if (newName.startsWith("falloff")) {
                        definition.setAutoVertMode(ArticulationDefinition.AutoVertModes.NOTE_SIDE);
                        definition.setAutoHorz(false);
                        definition.setStack(false);
                        definition.setOutsideStaff(false);
                        definition.setXOffsetMain((short) 12);
                        definition.setXOffsetAlt((short) 12);
                        definition.setYOffsetMain((short) 0);
                        definition.setYOffsetAlt((short) 0);
                        if (foundFontName.equals("Jazz")) {
                            definition.setSizeMain(halfSize);
                            definition.setSizeAlt(halfSize);
                        }
                    }
                    else if (newName.startsWith("plop")) {
                        definition.setAutoVertMode(ArticulationDefinition.AutoVertModes.NOTE_SIDE);
                        definition.setAutoHorz(false);
                        definition.setStack(false);
                        definition.setOutsideStaff(false);
                        definition.setXOffsetMain((short) -48);
                        definition.setXOffsetAlt((short) -48);
                        definition.setYOffsetMain((short) 36);
                        definition.setYOffsetAlt((short) 60);
                        if (foundFontName.equals("Jazz")) {
                            definition.setSizeMain(halfSize);
                            definition.setSizeAlt(halfSize);
                        }
                    }
                    else if (newName.startsWith("scoop")) {
                        definition.setAutoVertMode(ArticulationDefinition.AutoVertModes.NOTE_SIDE);
                        definition.setAutoHorz(false);
                        definition.setStack(false);
                        definition.setOutsideStaff(false);
                        definition.setXOffsetMain((short) -54);
                        definition.setXOffsetAlt((short) -54);
                        definition.setYOffsetMain((short) -24);
                        definition.setYOffsetAlt((short) -12);
                        if (foundFontName.equals("Jazz")) {
                            definition.setSizeMain(halfSize);
                            definition.setSizeAlt(halfSize);
                        }
                    }
                    else if (newName.startsWith("arpeggiate")) {
                        // Arpeggio names turn off automatic placement and slur handling and enable
                        // playback; "arpeggiate down" sets the start-top-note value to -256, any
                        // other arpeggiate name sets the start-bottom-note value.
                        definition.setAutoVert(false);
                        definition.setAutoHorz(false);
                        definition.setStack(false);
                        definition.setOutsideStaff(false);
                        definition.setSlurMode(ArticulationDefinition.SlurModes.NONE);
                        definition.setXOffsetMain((short) -36);
                        definition.setXOffsetAlt((short) -36);
                        definition.setYOffsetMain((short) 36);
                        definition.setYOffsetAlt((short) 36);
                        definition.setPlay(true);
                        if (newName.equals("arpeggiate down"))
                            definition.setStartTopNote((short) -256);
                        else
                            definition.setStartBotNote((short) -256);
                    }
                    else if (newName.startsWith("non-arpeggiate")) {
                        // Same manual placement as arpeggiate with a larger y offset, but no
                        // playback settings.
                        definition.setAutoVert(false);
                        definition.setAutoHorz(false);
                        definition.setStack(false);
                        definition.setOutsideStaff(false);
                        definition.setSlurMode(ArticulationDefinition.SlurModes.NONE);
                        definition.setXOffsetMain((short) -36);
                        definition.setXOffsetAlt((short) -36);
                        definition.setYOffsetMain((short) 84);
                        definition.setYOffsetAlt((short) 84);
                    }
                    else if (newName.startsWith("snap-pizzicato")) {
                        // Placed above the entry with its own vertical position and x offsets;
                        // from FIN_26_1 it also stays on the stem side with multiple layers.
                        definition.setAutoVertMode(ArticulationDefinition.AutoVertModes.ABOVE_ENTRY);
                        if (version.GE(Version.FIN_26_1))
                            definition.setStemSideWhenMultipleLayers(true);
                        definition.setDefVertPos((short) 16);
                        definition.setXOffsetMain((short) 8);
                        definition.setXOffsetAlt((short) 8);
                    }
                    else if (newName.startsWith("arrow")) {
                        // Only arrow up, arrow down and arrowhead names get settings; other arrow
                        // names keep the defaults set before create.
                        if (newName.startsWith("arrow up") || newName.startsWith("arrow down") || newName.startsWith("arrowhead")) {
                            definition.setAutoVertMode(ArticulationDefinition.AutoVertModes.ABOVE_ENTRY);
                            if (version.GE(Version.FIN_26_1))
                                definition.setStemSideWhenMultipleLayers(true);
                            definition.setAvoidStaffLines(true);
                            definition.setDefVertPos((short) 24);
                            definition.setYOffsetMain((short) 24);
                            mainPosadd = 6;
                        }
                    }
                    else if (newName.startsWith("handbell")) {
                        definition.setAutoVertMode(ArticulationDefinition.AutoVertModes.NOTE_SIDE);
                        definition.setDefVertPos((short) 16);
                        definition.setXOffsetMain((short) 8);
                        definition.setXOffsetAlt((short) 8);
                        definition.setYOffsetMain((short) -4);
                        definition.setYOffsetAlt((short) -34);
                    }
                    else if (newName.startsWith("fermata")) {
                        // For even codes from 0xE4C0 to 0xE4CC the flipped character is the next
                        // code, so 0xE4C0 gives 0xE4C1. Such codes exceed 255, so versions before
                        // FIN_2012 never get here, having returned false earlier.
                        if ((newSymbol >= 0xE4C0) && (newSymbol <= 0xE4CC) && ((newSymbol % 2) == 0)) {
                            definition.setCharAlt(newSymbol + 1);
                            definition.setBelowSymbol(true);
                        }
                        definition.setDefVertPos((short) 23);
                    }
                    else if (newName.startsWith("caesura")) {
                        // Manual horizontal placement above the entry with fixed offsets;
                        // reference code 34 gets the same values.
                        definition.setAutoHorz(false);
                        definition.setStack(false);
                        definition.setAutoVertMode(ArticulationDefinition.AutoVertModes.ABOVE_ENTRY);
                        definition.setDefVertPos((short) 12);
                        definition.setXOffsetMain((short) 36);
                        definition.setYOffsetMain((short) -36);
                    }
                    else if (newName.startsWith("breath-mark")) {
                        // Manual horizontal placement above the entry with fixed offsets;
                        // reference code 44 gets the same values.
                        definition.setAutoHorz(false);
                        definition.setStack(false);
                        definition.setAutoVertMode(ArticulationDefinition.AutoVertModes.ABOVE_ENTRY);
                        definition.setDefVertPos((short) 36);
                        definition.setXOffsetMain((short) 24);
                        definition.setYOffsetMain((short) 8);
                    }
                    else if (newName.startsWith("tremolo")) {
                        // From FIN_25_6 the mark is placed always on the stem with a distance from
                        // the stem end; earlier versions use stem-side mode with explicit offsets
                        // and a posadd of 6.
                        if (version.GE(Version.FIN_25_6)) {
                            definition.setAutoVertMode(ArticulationDefinition.AutoVertModes.ALWAYS_ON_STEM);
                            definition.setDefVertPos((short) 10);
                            definition.setDistanceFromStemEnd((short) 20);
                        }
                        else {
                            definition.setAutoVertMode(ArticulationDefinition.AutoVertModes.STEM_SIDE);
                            definition.setDefVertPos((short) 24);
                            definition.setXOffsetMain((short) 13);
                            definition.setXOffsetAlt((short) -14);
                            definition.setYOffsetMain((short) -54);
                            definition.setYOffsetAlt((short) 24);
                            mainPosadd = 6;
                        }
                        definition.setStack(false);
                        definition.setSlurMode(ArticulationDefinition.SlurModes.NONE);
                        definition.setOutsideStaff(false);
                    }
                    break;
                }

                // The four codes share stem-attached settings. From FIN_25_6 they sit always on
                // the stem with a per-code vertical position and distance from the stem end;
                // earlier they use stem-side mode with x offsets of 12 and -12, vertical position
                // 24 for 122 and -48 otherwise, and per-code y offsets. None stack, handle slurs
                // or go outside the staff.
                case 33:
                case 64:
                case 122:
                case 190:
                    if (version.GE(Version.FIN_25_6)) {
                        definition.setAutoVertMode(ArticulationDefinition.AutoVertModes.ALWAYS_ON_STEM);
                        if (refSymbol == 33) {
                            definition.setDefVertPos((short) 21);
                            definition.setDistanceFromStemEnd((short) 12);
                        }
                        else if (refSymbol == 64) {
                            definition.setDefVertPos((short) 12);
                            definition.setDistanceFromStemEnd((short) 7);
                        }
                        else if (refSymbol == 122) {
                            definition.setDefVertPos((short) 10);
                            definition.setDistanceFromStemEnd((short) 20);
                        }
                        else {
                            definition.setDefVertPos((short) 11);
                            definition.setDistanceFromStemEnd((short) 7);
                        }
                    }
                    else {
                        definition.setAutoVertMode(ArticulationDefinition.AutoVertModes.STEM_SIDE);
                        definition.setDefVertPos((short) ((refSymbol == 122) ? 24 : -48));
                        definition.setXOffsetMain((short) 12);
                        definition.setXOffsetAlt((short) -12);
                        if (refSymbol == 33) {
                            definition.setYOffsetMain((short) -12);
                            definition.setYOffsetAlt((short) -16);
                        }
                        else if (refSymbol == 64) {
                            definition.setYOffsetMain((short) -16);
                            definition.setYOffsetAlt((short) -20);
                        }
                        else if (refSymbol == 122) {
                            definition.setYOffsetMain((short) -54);
                            definition.setYOffsetAlt((short) 24);
                        }
                        else {
                            definition.setYOffsetMain((short) -24);
                            definition.setYOffsetAlt((short) -32);
                        }
                    }
                    definition.setStack(false);
                    definition.setSlurMode(ArticulationDefinition.SlurModes.NONE);
                    definition.setOutsideStaff(false);
                    break;

                case 34:
                    definition.setAutoHorz(false);
                    definition.setStack(false);
                    definition.setAutoVertMode(ArticulationDefinition.AutoVertModes.ABOVE_ENTRY);
                    definition.setDefVertPos((short) 12);
                    definition.setXOffsetMain((short) 36);
                    definition.setYOffsetMain((short) -36);
                    break;

                // Inside the staff, avoiding staff lines, with its own vertical position.
                case 43:
                    definition.setAvoidStaffLines(true);
                    definition.setOutsideStaff(false);
                    definition.setDefVertPos((short) 23);
                    break;

                case 44:
                    definition.setAutoHorz(false);
                    definition.setStack(false);
                    definition.setAutoVertMode(ArticulationDefinition.AutoVertModes.ABOVE_ENTRY);
                    definition.setDefVertPos((short) 36);
                    definition.setXOffsetMain((short) 24);
                    definition.setYOffsetMain((short) 8);
                    break;

                // Placed inside slurs and inside the staff, and played with duration set as a
                // percentage, 105 for both bottom and top notes.
                case 45:
                    definition.setSlurMode(ArticulationDefinition.SlurModes.INSIDE_SLUR);
                    definition.setAvoidStaffLines(true);
                    definition.setOutsideStaff(false);
                    definition.setDefVertPos((short) 13);
                    definition.setYOffsetAlt((short) 16);
                    definition.setPlay(true);
                    definition.setDurPercent(true);
                    definition.setDurBotNote((short) 105);
                    definition.setDurTopNote((short) 105);
                    break;

                // Like the previous case but with duration percentage 40, a y offset of -4 on both
                // sides, and stem centring from FIN_25_6.
                case 46:
                    definition.setSlurMode(ArticulationDefinition.SlurModes.INSIDE_SLUR);
                    definition.setAvoidStaffLines(true);
                    definition.setOutsideStaff(false);
                    if (version.GE(Version.FIN_25_6)) {
                        definition.setCenterOnStemWhenStemSide(true);
                    }
                    definition.setDefVertPos((short) 16);
                    definition.setYOffsetMain((short) -4);
                    definition.setYOffsetAlt((short) -4);
                    definition.setPlay(true);
                    definition.setDurPercent(true);
                    definition.setDurBotNote((short) 40);
                    definition.setDurTopNote((short) 40);
                    break;

                // Six consecutive codes share the same inside-staff placement.
                case 48:
                case 49:
                case 50:
                case 51:
                case 52:
                case 53:
                    definition.setAvoidStaffLines(true);
                    definition.setOutsideStaff(false);
                    definition.setDefVertPos((short) 16);
                    break;

                // Played with amplitude set as a percentage, 125 for both bottom and top notes.
                case 62:
                    definition.setDefVertPos((short) 14);
                    definition.setYOffsetMain((short) -4);
                    definition.setYOffsetAlt((short) -23);
                    definition.setPlay(true);
                    definition.setAmpPercent(true);
                    definition.setAmpBotNote((short) 125);
                    definition.setAmpTopNote((short) 125);
                    break;

                // Ten codes share placement above the entry with vertical position 48 and a y
                // offset of 10 on both sides.
                case 73:
                case 91:
                case 93:
                case 105:
                case 123:
                case 186:
                case 210:
                case 211:
                case 220:
                case 233:
                    definition.setAutoVertMode(ArticulationDefinition.AutoVertModes.ABOVE_ENTRY);
                    definition.setDefVertPos((short) 48);
                    definition.setYOffsetMain((short) 10);
                    definition.setYOffsetAlt((short) 10);
                    break;

                case 77:
                    definition.setDefVertPos((short) 36);
                    definition.setYOffsetMain((short) -13);
                    definition.setYOffsetAlt((short) -13);
                    break;

                // When the mark was found in one specific font, both sides switch to the font
                // named for maestroFont; the character codes stay unchanged.
                case 84:
                    if (foundFontName.equals("Jazz")) {
                        definition.setFontMain(FontInfo.fontNameToNum(fx, version, "Maestro"));
                        definition.setFontAlt(definition.getFontMain());
                    }
                    definition.setDefVertPos((short) 48);
                    definition.setYOffsetMain((short) 10);
                    break;

                // Sets a fixed flipped code in whichever field the version uses and marks the
                // flipped side as a below symbol.
                case 85:
                    if (version.GE(Version.FIN_2012))
                        definition.setCharAlt(0x75);
                    else
                        definition.setFlippedSymbol((short) 0x75);
                    definition.setBelowSymbol(true);
                    definition.setDefVertPos((short) 23);
                    break;

                case 94:
                    if (version.GE(Version.FIN_2012))
                        definition.setCharAlt(0x76);
                    else
                        definition.setFlippedSymbol((short) 0x76);
                    definition.setBelowSymbol(true);
                    definition.setDefVertPos((short) 16);
                    definition.setYOffsetMain((short) -8);
                    definition.setYOffsetAlt((short) -32);
                    break;

                // Manual placement with the mark iterant, played from the bottom note using -256,
                // and mainPosadd forced to 0 over the table value.
                case 103:
                    definition.setAutoHorz(false);
                    definition.setAutoVert(false);
                    definition.setStack(false);
                    definition.setImrkIterant(true);
                    definition.setSlurMode(ArticulationDefinition.SlurModes.NONE);
                    definition.setXOffsetMain((short) -30);
                    definition.setXOffsetAlt((short) -30);
                    definition.setPlay(true);
                    definition.setStartBotNote((short) -256);
                    mainPosadd = 0;
                    break;

                case 109:
                    definition.setDefVertPos((short) 36);
                    definition.setYOffsetMain((short) -13);
                    definition.setYOffsetAlt((short) -13);
                    break;

                case 111:
                    definition.setAvoidStaffLines(true);
                    definition.setOutsideStaff(false);
                    definition.setDefVertPos((short) 14);
                    break;

                // Flipped and sometimes main codes depend on the found font; a font outside the
                // listed ones is switched to the one named for maestroFont. The same choices are
                // written to the char fields from FIN_2012 and to the symbol fields before.
                case 138:
                    if (version.GE(Version.FIN_2012)) {
                        if (foundFontName.equals("Maestro") || foundFontName.equals("Maestro Wide")) {
                            definition.setCharAlt(0x89);
                        }
                        else {
                            if (foundFontName.equals("Jazz")) {
                                definition.setCharMain(0x92);
                                definition.setCharAlt(0xFC);
                            }
                            else {
                                if (FinaleFont.isEngraverFontSet(foundFontName)) {
                                    definition.setCharMain(0xFB);
                                    definition.setCharAlt(0xF0);
                                }
                                else {
                                    if (foundFontName.equals("GoldenAgeMusic")) {
                                        definition.setCharMain(0x44);
                                        definition.setCharAlt(0x64);
                                    }
                                    else {
                                        definition.setFontMain(FontInfo.fontNameToNum(fx, version, "Maestro"));
                                        definition.setFontAlt(definition.getFontMain());
                                        definition.setCharAlt(0x89);
                                    }
                                }
                            }
                        }
                    }
                    else {
                        if (foundFontName.equals("Maestro") || foundFontName.equals("Maestro Wide"))
                            definition.setFlippedSymbol((short) 0x89);
                        else {
                            if (foundFontName.equals("Jazz")) {
                                definition.setMainSymbol((short) 0x92);
                                definition.setFlippedSymbol((short) 0xFC);
                            }
                            else {
                                if (FinaleFont.isEngraverFontSet(foundFontName)) {
                                    definition.setMainSymbol((short) 0xFB);
                                    definition.setFlippedSymbol((short) 0xF0);
                                }
                                else {
                                    if (foundFontName.equals("GoldenAgeMusic")) {
                                        definition.setMainSymbol((short) 0x44);
                                        definition.setFlippedSymbol((short) 0x64);
                                    }
                                    else {
                                        definition.setFontMain(FontInfo.fontNameToNum(fx, version, "Maestro"));
                                        definition.setFontAlt(definition.getFontMain());
                                        definition.setFlippedSymbol((short) 0x89);
                                    }
                                }
                            }
                        }
                    }
                    // Shared by every font choice above: below symbol on the flipped side,
                    // amplitude percentage 125, and mainPosadd -1.
                    definition.setBelowSymbol(true);
                    definition.setYOffsetAlt((short) -30);                    
                    definition.setPlay(true);
                    definition.setAmpPercent(true);
                    definition.setAmpBotNote((short) 125);
                    definition.setAmpTopNote((short) 125);
                    mainPosadd = -1;
                    break;

                // Same pattern as the previous font-dependent case with its own codes; the
                // vertical settings then differ between FIN_25_6 and earlier.
                case 171:
                    if (version.GE(Version.FIN_2012)) {
                         if (foundFontName.equals("Maestro") || foundFontName.equals("Maestro Wide")) {
                            definition.setCharAlt(0xD8);
                        }
                        else {
                            if (foundFontName.equals("Kousaku")) {
                                definition.setCharMain(0x64);
                            }
                            else {
                                definition.setFontMain(FontInfo.fontNameToNum(fx, version, "Maestro"));
                                definition.setFontAlt(definition.getFontMain());
                                definition.setCharAlt(0xD8);
                            }
                        }
                    }
                    else {
                        if (foundFontName.equals("Maestro") || foundFontName.equals("Maestro Wide")) {
                            definition.setFlippedSymbol((short)0xD8);
                        }
                        else {
                            if (foundFontName.equals("Kousaku")) {
                                definition.setMainSymbol((short)0x64);
                            }
                            else {
                                definition.setFontMain(FontInfo.fontNameToNum(fx, version, "Maestro"));
                                definition.setFontAlt(definition.getFontMain());
                                definition.setFlippedSymbol((short)0xD8);
                            }
                        }
                    }
                    definition.setBelowSymbol(true);
                    definition.setAvoidStaffLines(true);
                    if (version.GE(Version.FIN_25_6)) {
                        definition.setCenterOnStemWhenStemSide(true);
                        definition.setDefVertPos((short) 12);
                        definition.setYOffsetMain((short) 12);
                        definition.setYOffsetAlt((short) -22);
                    }
                    else {
                        definition.setDefVertPos((short) 16);
                        definition.setYOffsetMain((short) -8);
                        definition.setYOffsetAlt((short) -32);
                    }
                    definition.setPlay(true);
                    definition.setDurPercent(true);
                    definition.setDurBotNote((short) 30);
                    definition.setDurTopNote((short) 30);
                    mainPosadd = -1;
                    break;

                // Sets the flipped code 232 in whichever field the version uses, with below-symbol
                // placement and fixed offsets.
                case 172:
                    if (version.GE(Version.FIN_2012))
                        definition.setCharAlt(232);
                    else
                        definition.setFlippedSymbol((short)232);
                    definition.setBelowSymbol(true);
                    definition.setDefVertPos((short) 16);
                    definition.setYOffsetMain((short) -8);
                    definition.setYOffsetAlt((short) -34);
                    break;

                // For two specific found fonts, both sides switch to the font named for
                // maestroFont and the flipped code is set; other fonts keep their codes.
                case 174:
                    if (foundFontName.equals("Jazz") || foundFontName.equals("Kousaku")) {
                        definition.setFontMain(FontInfo.fontNameToNum(fx, version, "Maestro"));
                        definition.setFontAlt(definition.getFontMain());
                        if (version.GE(Version.FIN_2012)) {
                            definition.setCharAlt(0x27);
                        }
                        else {
                            definition.setFlippedSymbol((short) 0x27);
                        }
                    }
                    definition.setBelowSymbol(true);
                    definition.setAvoidStaffLines(true);
                    if (version.GE(Version.FIN_25_6)) {
                        definition.setCenterOnStemWhenStemSide(true);
                        definition.setDefVertPos((short) 12);
                        definition.setYOffsetMain((short) 12);
                        definition.setYOffsetAlt((short) -22);
                    }
                    else {
                        definition.setDefVertPos((short) 16);
                        definition.setYOffsetMain((short) -8);
                        definition.setYOffsetAlt((short) -32);
                    }
                    break;

                // Codes 178 and 179 get identical above-entry settings.
                case 178:
                    definition.setAutoVertMode(ArticulationDefinition.AutoVertModes.ABOVE_ENTRY);
                    definition.setDefVertPos((short) 12);
                    break;

                case 179:
                    definition.setAutoVertMode(ArticulationDefinition.AutoVertModes.ABOVE_ENTRY);
                    definition.setDefVertPos((short) 12);
                    break;

                case 181:
                    definition.setDefVertPos((short) 36);
                    definition.setYOffsetMain((short) -13);
                    definition.setYOffsetAlt((short) -13);
                    break;

                case 217:
                    definition.setDefVertPos((short) 36);
                    break;

                // Flipped code set by version, placed inside slurs and inside the staff, played
                // with duration percentage 75.
                case 248:
                    if (version.GE(Version.FIN_2012))
                        definition.setCharAlt(0x003c);
                    else
                        definition.setFlippedSymbol((short) 0x3c);
                    definition.setSlurMode(ArticulationDefinition.SlurModes.INSIDE_SLUR);
                    definition.setOutsideStaff(false);
                    definition.setBelowSymbol(true);
                    definition.setAvoidStaffLines(true);
                    definition.setDefVertPos((short) 16);
                    definition.setYOffsetMain((short) -2);
                    definition.setYOffsetAlt((short) -21);
                    definition.setPlay(true);
                    definition.setDurPercent(true);
                    definition.setDurBotNote((short) 75);
                    definition.setDurTopNote((short) 75);
                    break;

                // Flipped code 223 set by version, with below-symbol placement and a flipped y
                // offset of -35.
                case 249:
                    if (version.GE(Version.FIN_2012))
                        definition.setCharAlt(223);
                    else
                        definition.setFlippedSymbol((short) 223);
                    definition.setBelowSymbol(true);
                    definition.setDefVertPos((short) 19);
                    definition.setYOffsetAlt((short) -35);
                    break;
            }

            // Stores every adjustment made after create; mainName is only set after this succeeds.
            definition.save();
            // SMuFL glyph names get a "smufl-" prefix
            mainName = smuflName ? "smufl-" + newName : newName;
            return true;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "Articulation createDefinition");
        }
    }
}
