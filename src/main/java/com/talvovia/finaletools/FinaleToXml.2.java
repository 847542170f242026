package com.talvovia.finaletools;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class FinaleToXml
{
    private final LyricSyllPosStyle lyricSyllPosStyle;
    private final DefaultFontPrefs noteheadFont;
    private final DefaultFontPrefs percussionFont;
    private final DefaultFontPrefs tabFont;
    private final DefaultFontPrefs acciFont;
    private final DefaultFontPrefs chordFont;
    private final DefaultFontPrefs timePlusFont;
    private final MusicCharsPrefs musicCharsPrefs;
    private final LayerPrefs[] layerPrefs;
    private final TupletPrefs tupletPrefs;
    private boolean exportTempo = false;
    private Document doc = null;
    private Element root = null;
    private short instruments = 0;
    private final Pdk fx;                 // PDK
    private final Version version;        // Finale version
    private boolean anyTranspose = false;
    private int saveVersion = 31;
    private PartToXml[] xmlParts = null;
    private MeasureItems[] items = null;          // [instruments]
    private boolean[] newSystem = null;
    private boolean[] newPage = null;
    private int[] blankPage = null;
    private PageNumbering pageNumbering = null;
    private String currentFilePath = "";
    private Element defaults = null;
    private boolean abbreviateCommon = true;
    private boolean abbreviateCut = true;
    private boolean timesigSingleNumber = false;
    private boolean alwaysSlashGrace = false;
    private boolean displayPartExpressions = false;
    private boolean displayTransposed = true;
    private boolean keysigCancelOutgoing = false;
    private boolean keysigModeChange = false;
    private boolean keysigCancelBetweenSharpsAndFlats = false;
    private boolean autoDoubleBarlineBeforeKeyChange = false;
    private boolean secondaryBeamsOverRest = false;
    private boolean noFloatRests = false;
    private boolean finalBarline = false;
    private boolean showFretboards = false;
    private boolean smartWordExtensions = false;
    private boolean autoNumberVerses = false;
    private boolean autoNumberChoruses = false;
    private boolean autoNumberSections = false;
    private boolean autoNumberAlign = false;
    private int defaultTempo = 0;
    private short defaultWedgeSpread = 0;
    private short defaultShortWedgeSpread = 0;
    private short defaultWedgeSpreadCutoff = 0;
    private short chordHAlign = 2;
    private boolean chordItalicizeCapo = false;
    private boolean chordSimplifySpelling = true;
    private boolean bendParentheses = true;
    private boolean bendHideNumber = true;
    private int pickupOffset = 0;
    private double dashLengthTenths = 0.0;
    private double spaceLengthTenths = 0.0;
    private boolean linearTimeSigScaling = false;
    private short playbackSystem = 0;
    private boolean virtInstPlayback = false;
    private final Layout layout;
    private final int MAX_LAYERS;

    private void setDefaultGlyphs()
    {
        try {
            // The percussion clef glyph is written only when votes exist, the winner is non-empty
            // and it holds at least 75 percent of them.
            if (Clef.getPercussionClefPollTotalCount() == 0) return;
            String clefWinner = Clef.getPercussionClefPollWinner();
            if (Clef.getPercussionClefPollVotePercent(clefWinner) < 75 || clefWinner.isEmpty()) return;

            // insert percussion clef glyph into <defaults>
            Element defaults = DomTools.getFirstChild(root, "defaults");
            if (defaults != null) {
                Element appearance = DomTools.getFirstChild(defaults, "appearance");
                if (appearance != null) {
                    Element insertRef = DomTools.getFirstChild(appearance,"other-appearance");
                    Element glyphPercussionClef = DomTools.createTextElement(doc, "glyph", clefWinner);
                    glyphPercussionClef.setAttribute("type", "percussion-clef");
                    // The glyph goes before <other-appearance>, keeping the child order of
                    // <appearance>. If that child is absent, insertRef is null and the glyph is
                    // appended at the end.
                    appearance.insertBefore(glyphPercussionClef, insertRef);
                }
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleToXml setDefaultGlyphs");
        }
    }
    
    private void warnAboutTranspositionsInConcertPitch()
    {
        try {
            // The warning matters only when some part is transposed and the document shows concert
            // pitch.
            if (!anyTranspose) return;
            PartPrefs pg = new PartPrefs(fx, version);
            boolean ok = pg.load();
            if (ok && !pg.isShowTransposed()) {
                Element defaults = DomTools.getFirstChild(root, "defaults");
                if (defaults != null) {
                    Element appearance = DomTools.getFirstChild(defaults, "appearance");
                    if (appearance != null)
                        DomTools.logError(appearance, "Transposed music displayed in concert pitch during export");
                }
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleToXml warnAboutTranspositionsInConcertPitch");
        }
    }
    
    private Element createPrint(int measureIndex, int partIndex, PageSpec ps, StaffSystemSpec ss,
        double thisTopExtra, double lastBottomExtra)
    {
        try {
            // With no page or system break and no page or system spec for this measure, no <print>
            // is needed at all.
            if (!newPage[measureIndex] && !newSystem[measureIndex] &&
                ps == null && ss == null) return null;

            int firstVisible = firstVisiblePart();

            Element print = doc.createElement("print");

            if (newPage[measureIndex]) {
                print.setAttribute("new-page", "yes");
                // blank-page is written only for a positive count of blank pages, and only with
                // new-page.
                if (blankPage[measureIndex] > 0)
                    print.setAttribute("blank-page", Integer.toString(blankPage[measureIndex]));
            }

            else if (newSystem[measureIndex]) {
                print.setAttribute("new-system", "yes");
            }

            // Page layout goes only on the part at index 0, and only at a new page or at measure 1
            // (the first measure, since measure 0 is a pickup slot). A ps supplied for any other
            // measure adds nothing.
            if ((newPage[measureIndex] || (measureIndex == 1)) && ps != null) {
                if (partIndex == 0) {
                    Element pageLayout = layout.createPageLayout(doc, ps);
                    if (pageLayout != null) {
                        print.appendChild(pageLayout);
                    }
                }
            }

            if ((newPage[measureIndex] || newSystem[measureIndex] || (measureIndex == 1)) && ss != null) {
                if (partIndex == firstVisible) {
                    // A system whose cmper is 1 is treated as the start of a page even when
                    // newPage is false, so the first system always gets page-level system layout
                    // and a page number.
                    boolean atNewPage = newPage[measureIndex] || (ss.getCmper() == 1);
                    if (atNewPage) {
                        if (ps != null) {
                            // if we had a PageSpec, get the page number from that
                            if (pageNumbering.isNumbered(ps.getCmper())) {
                                print.setAttribute("page-number",
                                    Integer.toString(pageNumbering.getNumber(ps.getCmper())));
                            }
                        }
                        else if (ss.getCmper() == 1) {
                            // first system is on page 1
                            if (pageNumbering.isNumbered(1)) {
                                print.setAttribute("page-number",
                                    Integer.toString(pageNumbering.getNumber(1)));
                            }
                        }
                    }
                    Element systemLayout = layout.createSystemLayout(doc, ps, ss, atNewPage,
                        thisTopExtra, lastBottomExtra);
                    if (systemLayout != null) {
                        print.appendChild(systemLayout);
                    }
                }

                // in any case (including first visible part), call addStaffLayouts when a new system begins
                PartToXml distancePart = xmlParts[partIndex];
                if (distancePart.isVisible()) {
                    boolean isFirstVisiblePart = (partIndex == firstVisible);
                    layout.addStaffLayouts(print, ss, distancePart, lastBottomExtra, isFirstVisiblePart);

                }
            }

            // discard <print> if it's empty
            if (print.hasAttributes() || print.hasChildNodes())
                return print;
            else
                return null;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleToXml createPrint");
        }
    }
    
    private int getDefaultTempo()
    {
        try {
            // tempo = Settings13.metBeat * Settings39.metSpeed / 1024

            int qtempo = 0;

            if (version.GE(Version.FIN_26_2)) {
                PlaybackPrefs playbackPrefs = new PlaybackPrefs(fx, version);
                boolean ok = playbackPrefs.load();
                if (ok) qtempo = playbackPrefs.getQuarterNoteTempo();
            } else {
                // get Settings13.metBeat and Settings39.metSpeed from PDK
                Settings13 s13 = new Settings13(fx);
                Settings39 s39 = new Settings39(fx);
                boolean ok = s13.load();
                if (ok) ok = s39.load();

                // The metronome speed and beat are scaled by 1024, so the product is divided by
                // 1024.0 and rounded. For example, speed 120 and beat 1024 give a tempo of 120. If
                // either settings load fails, the tempo stays 0.
                if (ok) qtempo = (int) Math.round(s39.getMetronomeSpeed() * s13.getMetronomeBeat() / 1024.0);
            }
            return qtempo;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleToXml getDefaultTempo");
        }
    }
    
    private void initializeChord(Chord ch, BeatChart bc)
    {
        try {
            MeasureItem item = new MeasureItem(fx, version, "Ch", ch.getCmper1(),
                ch.getInci(), ch.getCmper2(), ch.getHorzEdu(), true, this);

            short slot = fx.instToSlot(ch.getCmper1());
            // Slots are 1-based. A chord whose instrument maps to slot 0 or past the instrument
            // count is dropped, which keeps items[slot-1] within bounds.
            if (slot > 0 && slot <= instruments)
                items[slot-1].getItems().add(item);
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleToXml initializeChord");
        }
    }
    
    private void initializeDefaults()
    {
        try {
            // The defaults need to know whether the first page is even, so pageNumbering must be
            // set before this call.
            defaults = layout.createDefaults(doc, pageNumbering.isFirstPageEven());
            if (defaults != null) {
                root.appendChild(defaults);
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleToXml initializeDefaults");
        }
    }
    
    private void initializeDocumentPrefs()
    {
        try {
            // The shared static state of FontInfo, Chord, PageSpec, StaffSystemSpec and Position
            // is reset here, before any per-document value is read, so nothing carries over from a
            // previously exported file.
            FontInfo.resetStatics(fx, version);
            Chord.resetStatics();

            PageSpec.computeStatics(fx, currentFilePath);
            StaffSystemSpec.computeStatics(fx, version, currentFilePath);

            // compute the original EVPU factor
            Position.computeOriginalEvpuFactor(fx, version);
            
            playbackSystem = fx.getPlaybackSystem();
            virtInstPlayback = (playbackSystem == 4);

            // Every layer index from 0 to MAX_LAYERS-1 gets a fresh LayerPrefs, so the array must
            // hold at least MAX_LAYERS entries.
            for (short i = 0; i < MAX_LAYERS; i++) {
                // load the preferences of each layer
                layerPrefs[i] = new LayerPrefs(fx, version);
                layerPrefs[i].load(i);
            }

            tupletPrefs.load();

            LyricPrefs lyricPrefs = new LyricPrefs(fx, version);
            // lyricPrefs is loaded only in the 26.2-and-later branch. Smart word extensions and
            // auto-number settings later read it only when this flag is true, so they keep their
            // defaults if that load failed.
            boolean lyricPrefsOK = false;

            // get lyric alignment and justification from Settings87
            if (version.GE(Version.FIN_26_2)) {
                lyricPrefsOK = lyricPrefs.load();
                lyricSyllPosStyle.load(lyricPrefs);
            }
            else {
                Settings87 lyricAlignJustiPrefs = new Settings87(fx); // lyric Align and Justification
                lyricAlignJustiPrefs.load();
                lyricSyllPosStyle.load(lyricAlignJustiPrefs);
            }

            // get Settings09 final barline
            if (version.GE(Version.FIN_26_2)) {
                BarlinePrefs barlinePrefs = new BarlinePrefs(fx, version);
                if (barlinePrefs.load())
                    finalBarline = barlinePrefs.isDrawFinalBarlineOnLastMeas();
            }
            else {
                Settings09 s09 = new Settings09(fx);
                if (s09.load())
                    finalBarline = s09.isFinalBarline();
            }

            // get Settings16 display Part Expressions
            if (version.GE(Version.FIN_26_2)) {
                MiscPrefs miscPrefs = new MiscPrefs(fx, version);
                if (miscPrefs.load())
                    displayPartExpressions = miscPrefs.isShowRepeatsForParts();
            }
            else {
                Settings16 s16 = new Settings16(fx);
                if (s16.load())
                    displayPartExpressions = s16.isDisplayPartExpressions();
            }

            // get pickup measure from Settings17
            if (version.GE(Version.FIN_26_2)) {
                MiscPrefs miscPrefs = new MiscPrefs(fx, version);
                if (miscPrefs.load())
                    pickupOffset = miscPrefs.getPickupValue();
            }
            else {
                Settings17 s17 = new Settings17(fx);
                if (s17.load())
                    pickupOffset = s17.getPickupMeasure();
            }
            // A positive pickup value is turned into an offset: the full duration of measure 1
            // minus the pickup value. For example, a 4096-EDU measure with a 1024 pickup gives
            // 3072. A zero or negative value means no pickup.
            if (pickupOffset > 0)
                pickupOffset = fx.getMeasureDuration((short) 0, (short) 1) - pickupOffset;
            else
                pickupOffset = 0;

            // get Settings19 abbreviate common and abbreviate cut and settings67.vertScore flag
            short timeSignatureLowerLift = 0;
            if (version.GE(Version.FIN_26_2)) {
                TimeSignaturePrefs timeSignaturePrefs = new TimeSignaturePrefs(fx, version);
                if (timeSignaturePrefs.load()) {
                    abbreviateCommon = timeSignaturePrefs.isTimeSigDoAbrvCommon();
                    abbreviateCut = timeSignaturePrefs.isTimeSigDoAbrvCut();
                    timeSignatureLowerLift = timeSignaturePrefs.getTimeLowerLift();
                }
            }
            else {
                Settings19 s19 = new Settings19(fx);
                s19.load();
                abbreviateCommon = s19.isAbbrCommon();
                abbreviateCut = s19.isAbbrCut();
                Settings67 s67 = new Settings67(fx);
                s67.load();
                timeSignatureLowerLift = s67.getTimesigBottomSymbolVertScore();
            }
            // The flag is cleared first so it never carries over from a previous call; it is set
            // only when the lift exceeds the cutoff.
            timesigSingleNumber = false;
            short timesigSingleNumberCutoff = 32000;
            // A lower-lift magnitude of 32000 or more marks a time signature shown as a single
            // number. Values near the short limit of 32767 act as a flag rather than a real
            // offset.
            if (Math.abs(timeSignatureLowerLift) >= timesigSingleNumberCutoff)
                timesigSingleNumber = true;

            if (version.GE(Version.FIN_26_2)) {
                ChordPrefs chordPrefs = new ChordPrefs(fx, version);
                boolean ok = chordPrefs.load();
                if (ok) chordHAlign = chordPrefs.getDefChordAlignment();

                GraceNotePrefs graceNotePrefs = new GraceNotePrefs(fx, version);
                ok = graceNotePrefs.load();
                if (ok) alwaysSlashGrace = graceNotePrefs.isSlashFlaggedGraceNotes();
            }
            else {
                // get Settings44 chord alignment and "always slash grace notes" flag
                Settings44 s44 = new Settings44(fx);
                s44.load();
                chordHAlign = s44.getChordHAlign();
                alwaysSlashGrace = s44.isGraceAlwaysSlash();
            }
            // Save versions before 20 get alignment -1 for both Harmony and Chord. Whatever
            // chordHAlign was read above is ignored for them.
            if (saveVersion < 20) {
                // older save versions: use a fixed horizontal chord alignment
                Harmony.setChordHAlign((short) -1);
                Chord.setChordHAlign((short) -1);
            }
            else {
                Harmony.setChordHAlign(chordHAlign);
                Chord.setChordHAlign(chordHAlign);
            }

            // get displayTransposed from PartPrefs
            PartPrefs pg = new PartPrefs(fx, version);
            if (pg.load())
                displayTransposed = pg.isShowTransposed();

            if (version.GE(Version.FIN_26_2)) {
                KeySignaturePrefs keySigPrefs = new KeySignaturePrefs(fx, version);
                if (keySigPrefs.load()) {
                    keysigCancelOutgoing = keySigPrefs.isDoKeyCancel();
                    keysigModeChange = keySigPrefs.isDoBankDiff();
                    keysigCancelBetweenSharpsAndFlats = keySigPrefs.isDoKeyCancelBetweenSharpsFlats();
                }
            }
            else {
                // get Settings12 key signature preferences
                Settings12 s12 = new Settings12(fx, version);
                if (s12.load()) {
                    keysigCancelOutgoing = s12.isKeysigCancelOutgoing();
                    keysigModeChange = s12.isKeysigModeChange();
                    keysigCancelBetweenSharpsAndFlats = s12.isKeysigCancelBetweenSharpsAndFlats();
                }
            }

            // Auto Double-Barline before key changes is read from Finale 2014.5 on; off for older versions
            if (version.GE(Version.FIN_2014_5)) {
                if (version.GE(Version.FIN_26_2)) {
                    BarlinePrefs barlinePrefs = new BarlinePrefs(fx, version);
                    barlinePrefs.load();
                    autoDoubleBarlineBeforeKeyChange = barlinePrefs.isDrawDoubleBarlineBeforeKeyChanges();
                }
                else {
                    Settings22 s22 = new Settings22(fx);
                    s22.load();
                    autoDoubleBarlineBeforeKeyChange = s22.isDrawDoubleBarlineBeforeKeyChanges();
                }
            }
            else {
                autoDoubleBarlineBeforeKeyChange = false;
            }

            // get smartWordExtensions from Settings34
            if (version.GE(Version.FIN_26_2)) {
                if (lyricPrefsOK)
                    smartWordExtensions = lyricPrefs.isUseSmartWordExtensions();
            }
            else {
                Settings34 s34 = new Settings34(fx);
                s34.load();
                smartWordExtensions = s34.isSmartWordExtensions();
            }
            
            // get beam settings and chord preferences
            if (version.GE(Version.FIN_26_2)) {
                BeamPrefs beamPrefs = new BeamPrefs(fx, version);
                boolean ok = beamPrefs.load();
                if (ok) {
                    secondaryBeamsOverRest = beamPrefs.isSecondaryBeamsOverRests();
                    noFloatRests = beamPrefs.isNoFloatRests();
                }

                ChordPrefs chordPrefs = new ChordPrefs(fx, version);
                ok = chordPrefs.load();
                if (ok) {
                    showFretboards = chordPrefs.isShowFretboards();
                    chordItalicizeCapo = chordPrefs.isItalicizeCapoChords();
                    chordSimplifySpelling = chordPrefs.isUseSimpleChordSpelling();
                }
            }
            else {
                Settings41 s41 = new Settings41(fx, version);
                s41.load();

                secondaryBeamsOverRest = s41.isSecondaryBeamsOverRests();
                noFloatRests = s41.isNoFloatRests();
                showFretboards = s41.isShowFretboards();
                chordItalicizeCapo = s41.isChordItalicizeCapo();

                Settings45 s45 = new Settings45(fx);
                s45.load();
                chordSimplifySpelling = s45.isChordSimplifySpelling();
            }

            // get lyrics auto-number preferences
            if (version.GE(Version.FIN_26_2)) {
                if (lyricPrefsOK) {
                    autoNumberVerses = lyricPrefs.isAutoNumberVerses();
                    autoNumberChoruses = lyricPrefs.isAutoNumberChoruses();
                    autoNumberSections = lyricPrefs.isAutoNumberSections();
                    autoNumberAlign = lyricPrefs.getLyricAutoNumType() == 1;
                }
            }
            else {
                Settings58 s58 = new Settings58(fx, version);
                s58.load();

                autoNumberVerses = s58.isAutoNumberVerses();
                autoNumberChoruses = s58.isAutoNumberChoruses();
                autoNumberSections = s58.isAutoNumberSections();
                autoNumberAlign = s58.getAutoNumberType() == 1;
            }

            // get wedge spreads and dash lengths
            if (version.GE(Version.FIN_26_2)) {

                SmartShapePrefs smartShapePrefs = new SmartShapePrefs(fx, version);
                dashLengthTenths = 0;
                spaceLengthTenths = 0;
                if (smartShapePrefs.load()) {
                    defaultWedgeSpread = smartShapePrefs.getLongHairpinOpeningWidth();

                    defaultWedgeSpreadCutoff = smartShapePrefs.getMaximumShortHairpinLength();
                    defaultShortWedgeSpread = smartShapePrefs.getShortHairpinOpeningWidth();

                    if (saveVersion >= 30) {
                        // compute dash and space length in tenths from SmartLineDashOn and SmartLineDashOff
                        dashLengthTenths = smartShapePrefs.getSmartDashOn() / 2.4;
                        spaceLengthTenths = smartShapePrefs.getSmartDashOff() / 2.4;
                    }
                }
                else {
                    defaultWedgeSpread = 0;
                    defaultWedgeSpreadCutoff = 0;
                    defaultShortWedgeSpread = 0;
                }

            }
            else {
                FieldInfo fi11 = new FieldInfo(fx);
                boolean ok = fi11.load((short) 11);
                if (ok) defaultWedgeSpread = fi11.getValues(0);
                else defaultWedgeSpread = 0;

                FieldInfo fi12 = new FieldInfo(fx);
                boolean fi12ok = fi12.load((short) 12);
                dashLengthTenths = 0;
                spaceLengthTenths = 0;
                if (saveVersion >= 30 && fi12ok) {
                    // compute dash and space length in tenths from SmartLineDashOn and SmartLineDashOff
                    dashLengthTenths = fi12.getFourbyteValue(0) / 2.4;
                    spaceLengthTenths = fi12.getFourbyteValue(2) / 2.4;
                }
                if (version.GE(Version.FIN_25_3)) {
                    // get cutoff for setting default wedgeSpread of short wedges
                    if (fi12ok) defaultWedgeSpreadCutoff = fi12.getValues(5);
                    else defaultWedgeSpreadCutoff = 0;
                    // get default wedgeSpread of short wedges (if enabled)
                    FieldInfo fi13 = new FieldInfo(fx);
                    boolean fi13ok = fi13.load((short) 13);
                    if (fi13ok) defaultShortWedgeSpread = fi13.getValues(0);
                    else defaultShortWedgeSpread = 0;
                }
                else {
                    // Before version 25.3 there is no separate short-wedge setting, so short
                    // wedges use the long spread and the cutoff is 0.
                    defaultShortWedgeSpread = defaultWedgeSpread;
                    defaultWedgeSpreadCutoff = 0;
                }
            }
            noteheadFont.load((short) 24);
            // From Finale 2012 on, the percussion and tab fonts come from slots 28 and 13. Older
            // files use slots 24 and 28. Swapping these would load the wrong fonts.
            if (version.GE(Version.FIN_2012)) {
                percussionFont.load((short) 28);
                tabFont.load((short) 13);
            }
            else {
                percussionFont.load((short) 24);
                tabFont.load((short) 28);
            }
            acciFont.load((short) 19);
            chordFont.load((short) 4);
            timePlusFont.load((short) 26);
            Harmony.setChordFont(chordFont);

            // get music character preferences
            musicCharsPrefs.load();
            KeyTime.computeTimeRelation(timePlusFont, musicCharsPrefs, version);

            // get default music font name
            DefaultFontPrefs musicFont = new DefaultFontPrefs(fx, version);
            musicFont.load((short) 0);
            // The default music font name is replaced only when a non-empty name was loaded.
            if (musicFont.getFontName().length() > 0)
                FontInfo.setDefaultMusicFontName(musicFont.getFontName());

            // getDefaultTempo reads its own preferences, so its result does not depend on the
            // order of the earlier loads.
            defaultTempo = getDefaultTempo();

            // we can only export tempo if not human playback
            {
                boolean tempoOK = true;
                // Tempo is exported only from save version 20 on, when the playback data allows
                // tempo changes, and when human playback style is 1. A failed load leaves the
                // previous check's result in place.
                if (saveVersion < 20) exportTempo = false;
                else {
                    PlaybackDataPrefs pd = new PlaybackDataPrefs(fx, version);
                    boolean ok = pd.load((short) 0);
                    if (ok) tempoOK = pd.isTempoChanges();

                    if (tempoOK) {
                        HumanPlayback hp = new HumanPlayback(fx);
                        ok = hp.load((short) 1);
                        if (ok) tempoOK = (hp.getStyle() == 1);
                    }

                    exportTempo = tempoOK;
                }
            }

            Barlines.initializeSettings(fx, version);

            // set line styles for glissando, tab slide and guitar bend shapes
            if (version.GE(Version.FIN_26_2)) {
                SmartShapePrefs smartShapePrefs = new SmartShapePrefs(fx, version);
                if (smartShapePrefs.load()) {
                    SmartShape.setGlissandoLineID(smartShapePrefs.getSsLineStyleCmp_Glissando());
                    SmartShape.setTabSlideLineID(smartShapePrefs.getSsLineStyleCmp_TabSlide());
                    SmartShape.setGuitarBendLineID(smartShapePrefs.getSsLineStyleCmp_TabBendCurve());
                    bendParentheses = smartShapePrefs.isGuitarBendUseParens();
                    bendHideNumber = smartShapePrefs.isGuitarBendHideBendTo();
                }

                MusicSpacingPrefs musicSpacingPrefs = new MusicSpacingPrefs(fx, version);
                boolean ok = musicSpacingPrefs.load();
                // Linear time-signature scaling applies only when the scaling factor is exactly
                // 20000 and allotment tables are off. The same rule holds in both version
                // branches.
                if (ok) linearTimeSigScaling = (musicSpacingPrefs.getScalingFactor() == 20000) &&
                    !musicSpacingPrefs.isUseAllotmentTables();
            }
            else {
                Settings92 s92 = new Settings92(fx);
                boolean ok = s92.load();
                if (ok) {
                    SmartShape.setGlissandoLineID(s92.getGlissandoStyle());
                    SmartShape.setTabSlideLineID(s92.getTabSlideStyle());
                    SmartShape.setGuitarBendLineID(s92.getGuitarBendStyle());
                }

                Settings94 s94 = new Settings94(fx);
                ok = s94.load();
                if (ok) {
                    // Linear Time Signature scaling is automatically applied if the Metronome Measure
                    // Allotment Table scaling factor is set to 20000 and the Use Allotment Tables flag
                    // is off.
                    linearTimeSigScaling = (s94.getScalingFactor() == 20000) && !s94.isUseAllotmentTables();
                }

                Settings97 s97 = new Settings97(fx, version);
                ok = s97.load();
                if (ok) {
                    bendParentheses = s97.isBendParentheses();
                    bendHideNumber = s97.isBendHideNumber();
                }
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FinaleToXml initializeDocumentPrefs");
        }
    }

}
