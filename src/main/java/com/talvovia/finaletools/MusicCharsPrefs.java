/*
 * Holds a fixed set of symbol and layout values, each read and written through its own
 * package-private accessor, and renders them all as text in toString. Most symbol values are
 * stored twice: a short field written by a setSymNative method, and an int field that the same
 * method also fills with the widened value. The plain int setters write only the int side, so the
 * two can drift apart, and toString prints the short side of each pair. The version given at
 * construction is read only by toString, where it decides whether thirteen int-only symbol fields
 * appear.
 */
package com.talvovia.finaletools;

/**
 * Every instance is built with the same tag, Extag.PF_MUSIC_CHARS_PREFS. Until a setter runs,
 * every numeric field is 0 and straightFlags is false, so a fresh instance prints a text made
 * entirely of zeros and one false.
 */
class MusicCharsPrefs extends Prefs {

	/**
	 * Both arguments go to the Prefs constructor and are also kept in this class. A null version
	 * is accepted here, but it makes toString throw at its version check, and that
	 * NullPointerException comes out wrapped in a DoletRuntimeException.
	 */
	MusicCharsPrefs(Pdk fx, Version version) {
		// The tag is a constant, not a parameter, so callers cannot build this class under any
		// other tag.
		super(fx, Extag.PF_MUSIC_CHARS_PREFS, version);
		this.fx = fx;
		this.version = version;
	}

	/**
	 * Final and assigned only in the constructor; no accessor in this class exposes it.
	 */
	private final Pdk fx;
	
	/**
	 * Final and read in one place, the version.GE(Version.FIN_2012) call in toString, which gates
	 * thirteen int fields in the output.
	 */
	private final Version version;
	
	// 32 bit items
	private int symQuartHead = 0;
	private int symHalfHead = 0;
	private int symWholeHead = 0;
	private int symDwholeHead = 0;

	/**
	 * Rest symbol values. Each one has a short counterpart with Native in its name: setSymNative
	 * writes both, while setSym writes only this int. The same pairing holds for the head fields
	 * above.
	 */
	private int symOteRest = 0;
	private int symSxRest = 0;
	private int symTRest = 0;
	private int symSRest = 0;
	private int symERest = 0;
	private int symQRest = 0;
	private int symHRest = 0;
	private int symWRest = 0;
	private int symDwRest = 0;
	private int symDefMeasRest = 0;

	/**
	 * Flag symbol values, each paired with a short counterpart. The Hadj and Vadj shorts further
	 * down reuse the same flag names but are separate storage, and no setter here touches them.
	 */
	private int symFlgUp = 0;
	private int symFlgDn = 0;
	private int symFlg2Up = 0;
	private int symFlg2Dn = 0;
	private int symFlg16Up = 0;
	private int symFlg16Dn = 0;
	private int symFlgStUp = 0;
	private int symFlgStDn = 0;

	/**
	 * Four groups of five follow: plain, P, Chord and Keysig. All twenty have short counterparts,
	 * and toString prints them from the short side.
	 */
	private int symNatural = 0;
	private int symFlat = 0;
	private int symSharp = 0;
	private int symDblFlat = 0;
	private int symDblSharp = 0;

	private int symPNatural = 0;
	private int symPFlat = 0;
	private int symPSharp = 0;
	private int symPDblFlat = 0;
	private int symPDblSharp = 0;

	private int symChordNatural = 0;
	private int symChordFlat = 0;
	private int symChordSharp = 0;
	private int symChordDflat = 0;
	private int symChordDsharp = 0;

	private int symKeysigNatural = 0;		
	private int symKeysigFlat = 0; 			
	private int symKeysigSharp = 0; 		
	private int symKeysigDblFlat = 0; 	
	private int symKeysigDblSharp = 0; 	

	/**
	 * The first seven fields here, through symTwoBarRepeat, have short counterparts. From
	 * symRestLonga on there are none, so those values can only be set through int setters, and
	 * they appear in toString only under the version check.
	 */
	private int symSlashBar = 0;
	private int symQuartSlash = 0;
	private int symHalfSlash = 0;
	private int symWholeSlash = 0;
	private int symDwholeSlash = 0;
	private int symOneBarRepeat = 0;
	private int symTwoBarRepeat = 0;
	private int symRestLonga = 0;
	private int symTimeSigPlusParts = 0;
	private int symTimeSigAbrvCommon = 0;	
	private int symTimeSigAbrvCut = 0;
	private int symTimeSigAbrvCommonParts = 0;
	private int symTimeSigAbrvCutParts = 0;
	private int symBackRepeatDot = 0;

	/**
	 * These six also lack short counterparts. Together with the seven starting at symRestLonga
	 * they make up the thirteen fields gated by version in toString.
	 */
	private int symEightVaUp = 0;
	private int symEightVbDown = 0;
	private int symFifteenMaUp = 0;
	private int symFifteenMbDown = 0;
	private int symTrillChar = 0;
	private int symWiggleChar = 0;

	/**
	 * symDot, symForRepDot and symPlusForTimeSig have short counterparts. defStemLift does not,
	 * yet toString prints it for every version.
	 */
	private int symDot = 0;
	private int symForRepDot = 0;
	private int symPlusForTimeSig = 0;
	private int defStemLift = 0;

	int getSymQuartHead() {
		return symQuartHead;
	}

	/**
	 * Writes only the int field, so symNativeQuartHead keeps its old value. For example,
	 * setSymNativeQuartHead((short) 5) followed by setSymQuartHead(7) leaves getSymQuartHead at 7
	 * and getSymNativeQuartHead at 5. toString then prints setSymNativeQuartHead(5); because it
	 * reads the short side.
	 */
	void setSymQuartHead(int symQuartHead) {
		this.symQuartHead = symQuartHead;
	}

	int getSymHalfHead() {
		return symHalfHead;
	}

	void setSymHalfHead(int symHalfHead) {
		this.symHalfHead = symHalfHead;
	}

	int getSymWholeHead() {
		return symWholeHead;
	}

	void setSymWholeHead(int symWholeHead) {
		this.symWholeHead = symWholeHead;
	}

	int getSymDwholeHead() {
		return symDwholeHead;
	}

	void setSymDwholeHead(int symDwholeHead) {
		this.symDwholeHead = symDwholeHead;
	}

	/**
	 * Returns the int side only. After setSymNativeOteRest it holds the same number as the short.
	 * After setSymOteRest it can hold any int, including values outside the short range.
	 */
	int getSymOteRest() {
		return symOteRest;
	}

	void setSymOteRest(int symOteRest) {
		this.symOteRest = symOteRest;
	}

	int getSymSxRest() {
		return symSxRest;
	}

	void setSymSxRest(int symSxRest) {
		this.symSxRest = symSxRest;
	}

	int getSymTRest() {
		return symTRest;
	}

	void setSymTRest(int symTRest) {
		this.symTRest = symTRest;
	}

	int getSymSRest() {
		return symSRest;
	}

	void setSymSRest(int symSRest) {
		this.symSRest = symSRest;
	}

	int getSymERest() {
		return symERest;
	}

	void setSymERest(int symERest) {
		this.symERest = symERest;
	}

	int getSymQRest() {
		return symQRest;
	}

	void setSymQRest(int symQRest) {
		this.symQRest = symQRest;
	}

	int getSymHRest() {
		return symHRest;
	}

	void setSymHRest(int symHRest) {
		this.symHRest = symHRest;
	}

	int getSymWRest() {
		return symWRest;
	}

	void setSymWRest(int symWRest) {
		this.symWRest = symWRest;
	}

	int getSymDwRest() {
		return symDwRest;
	}

	/**
	 * The parameter is spelled symDWRest and the field symDwRest. Java treats identifiers as
	 * case-sensitive, so these are two names, and the right side here is the argument.
	 */
	void setSymDwRest(int symDWRest) {
		this.symDwRest = symDWRest;
	}

	int getSymDefMeasRest() {
		return symDefMeasRest;
	}

	void setSymDefMeasRest(int symDefMeasRest) {
		this.symDefMeasRest = symDefMeasRest;
	}

	/**
	 * Like every int setter in this group, this one has no range check. A value such as 70000 is
	 * stored as is, though no short counterpart could hold it.
	 */
	int getSymFlgUp() {
		return symFlgUp;
	}

	void setSymFlgUp(int symFlgUp) {
		this.symFlgUp = symFlgUp;
	}

	int getSymFlgDn() {
		return symFlgDn;
	}

	void setSymFlgDn(int symFlgDn) {
		this.symFlgDn = symFlgDn;
	}

	int getSymFlg2Up() {
		return symFlg2Up;
	}

	void setSymFlg2Up(int symFlg2Up) {
		this.symFlg2Up = symFlg2Up;
	}

	int getSymFlg2Dn() {
		return symFlg2Dn;
	}

	void setSymFlg2Dn(int symFlg2Dn) {
		this.symFlg2Dn = symFlg2Dn;
	}

	int getSymFlg16Up() {
		return symFlg16Up;
	}

	void setSymFlg16Up(int symFlg16Up) {
		this.symFlg16Up = symFlg16Up;
	}

	int getSymFlg16Dn() {
		return symFlg16Dn;
	}
	
	void setSymFlg16Dn(int symFlg16Dn) {
		this.symFlg16Dn = symFlg16Dn;
	}

	int getSymFlgStUp() {
		return symFlgStUp;
	}

	void setSymFlgStUp(int symFlgStUp) {
		this.symFlgStUp = symFlgStUp;
	}

	int getSymFlgStDn() {
		return symFlgStDn;
	}

	void setSymFlgStDn(int symFlgStDn) {
		this.symFlgStDn = symFlgStDn;
	}

	/**
	 * After setSymNativeNatural this returns the widened short. After setSymNatural it returns
	 * whatever int was last given, since the two setters overwrite the same int field.
	 */
	int getSymNatural() {
		return symNatural;
	}

	void setSymNatural(int symNatural) {
		this.symNatural = symNatural;
	}

	int getSymFlat() {
		return symFlat;
	}

	void setSymFlat(int symFlat) {
		this.symFlat = symFlat;
	}

	int getSymSharp() {
		return symSharp;
	}

	void setSymSharp(int symSharp) {
		this.symSharp = symSharp;
	}

	int getSymDblFlat() {
		return symDblFlat;
	}

	void setSymDblFlat(int symDblFlat) {
		this.symDblFlat = symDblFlat;
	}

	int getSymDblSharp() {
		return symDblSharp;
	}

	void setSymDblSharp(int symDblSharp) {
		this.symDblSharp = symDblSharp;
	}

	int getSymPNatural() {
		return symPNatural;
	}

	void setSymPNatural(int symPNatural) {
		this.symPNatural = symPNatural;
	}

	int getSymPFlat() {
		return symPFlat;
	}

	void setSymPFlat(int symPFlat) {
		this.symPFlat = symPFlat;
	}

	int getSymPSharp() {
		return symPSharp;
	}
	
	void setSymPSharp(int symPSharp) {
		this.symPSharp = symPSharp;
	}

	int getSymPDblFlat() {
		return symPDblFlat;
	}
	
	void setSymPDblFlat(int symPDblFlat) {
		this.symPDblFlat = symPDblFlat;
	}

	int getSymPDblSharp() {
		return symPDblSharp;
	}

	void setSymPDblSharp(int symPDblSharp) {
		this.symPDblSharp = symPDblSharp;
	}

	int getSymChordNatural() {
		return symChordNatural;
	}

	void setSymChordNatural(int symChordNatural) {
		this.symChordNatural = symChordNatural;
	}

	int getSymChordFlat() {
		return symChordFlat;
	}

	void setSymChordFlat(int symChordFlat) {
		this.symChordFlat = symChordFlat;
	}

	int getSymChordSharp() {
		return symChordSharp;
	}

	void setSymChordSharp(int symChordSharp) {
		this.symChordSharp = symChordSharp;
	}

	int getSymChordDflat() {
		return symChordDflat;
	}

	void setSymChordDflat(int symChordDflat) {
		this.symChordDflat = symChordDflat;
	}

	int getSymChordDsharp() {
		return symChordDsharp;
	}

	void setSymChordDsharp(int symChordDsharp) {
		this.symChordDsharp = symChordDsharp;
	}

	int getSymKeysigNatural() {
		return symKeysigNatural;
	}

	void setSymKeysigNatural(int symKeysigNatural) {
		this.symKeysigNatural = symKeysigNatural;
	}

	int getSymKeysigFlat() {
		return symKeysigFlat;
	}

	void setSymKeysigFlat(int symKeysigFlat) {
		this.symKeysigFlat = symKeysigFlat;
	}

	int getSymKeysigSharp() {
		return symKeysigSharp;
	}

	void setSymKeysigSharp(int symKeysigSharp) {
		this.symKeysigSharp = symKeysigSharp;
	}

	int getSymKeysigDblFlat() {
		return symKeysigDblFlat;
	}
	
	void setSymKeysigDblFlat(int symKeysigDblFlat) {
		this.symKeysigDblFlat = symKeysigDblFlat;
	}

	int getSymKeysigDblSharp() {
		return symKeysigDblSharp;
	}

	void setSymKeysigDblSharp(int symKeysigDblSharp) {
		this.symKeysigDblSharp = symKeysigDblSharp;
	}

	/**
	 * Returns the int side. toString never prints this field directly; it prints symNativeSlashBar
	 * instead.
	 */
	int getSymSlashBar() {
		return symSlashBar;
	}

	void setSymSlashBar(int symSlashBar) {
		this.symSlashBar = symSlashBar;
	}

	int getSymQuartSlash() {
		return symQuartSlash;
	}

	void setSymQuartSlash(int symQuartSlash) {
		this.symQuartSlash = symQuartSlash;
	}

	int getSymHalfSlash() {
		return symHalfSlash;
	}

	void setSymHalfSlash(int symHalfSlash) {
		this.symHalfSlash = symHalfSlash;
	}

	int getSymWholeSlash() {
		return symWholeSlash;
	}

	void setSymWholeSlash(int symWholeSlash) {
		this.symWholeSlash = symWholeSlash;
	}

	int getSymDwholeSlash() {
		return symDwholeSlash;
	}

	void setSymDwholeSlash(int symDwholeSlash) {
		this.symDwholeSlash = symDwholeSlash;
	}

	int getSymOneBarRepeat() {
		return symOneBarRepeat;
	}

	void setSymOneBarRepeat(int symOneBarRepeat) {
		this.symOneBarRepeat = symOneBarRepeat;
	}

	int getSymTwoBarRepeat() {
		return symTwoBarRepeat;
	}

	void setSymTwoBarRepeat(int symTwoBarRepeat) {
		this.symTwoBarRepeat = symTwoBarRepeat;
	}

	int getSymDot() {
		return symDot;
	}

	void setSymDot(int symDot) {
		this.symDot = symDot;
	}

	int getSymForRepDot() {
		return symForRepDot;
	}

	void setSymForRepDot(int symForRepDot) {
		this.symForRepDot = symForRepDot;
	}

	int getSymPlusForTimeSig() {
		return symPlusForTimeSig;
	}

	void setSymPlusForTimeSig(int symPlusForTimeSig) {
		this.symPlusForTimeSig = symPlusForTimeSig;
	}

	/**
	 * symRestLonga is the first of the thirteen int-only fields. It is stored for every version,
	 * but it reaches toString output only when version.GE(Version.FIN_2012) returns true.
	 */
	int getSymRestLonga() {
		return symRestLonga;
	}

	void setSymRestLonga(int symRestLonga) {
		this.symRestLonga = symRestLonga;
	}

	int getSymTimeSigPlusParts() {
		return symTimeSigPlusParts;
	}

	void setSymTimeSigPlusParts(int symTimeSigPlusParts) {
		this.symTimeSigPlusParts = symTimeSigPlusParts;
	}

	int getSymTimeSigAbrvCommon() {
		return symTimeSigAbrvCommon;
	}

	void setSymTimeSigAbrvCommon(int symTimeSigAbrvCommon) {
		this.symTimeSigAbrvCommon = symTimeSigAbrvCommon;
	}

	int getSymTimeSigAbrvCut() {
		return symTimeSigAbrvCut;
	}

	void setSymTimeSigAbrvCut(int symTimeSigAbrvCut) {
		this.symTimeSigAbrvCut = symTimeSigAbrvCut;
	}

	int getSymTimeSigAbrvCommonParts() {
		return symTimeSigAbrvCommonParts;
	}

	void setSymTimeSigAbrvCommonParts(int symTimeSigAbrvCommonParts) {
		this.symTimeSigAbrvCommonParts = symTimeSigAbrvCommonParts;
	}

	int getSymTimeSigAbrvCutParts() {
		return symTimeSigAbrvCutParts;
	}

	void setSymTimeSigAbrvCutParts(int symTimeSigAbrvCutParts) {
		this.symTimeSigAbrvCutParts = symTimeSigAbrvCutParts;
	}
	
	int getSymBackRepeatDot() {
		return symBackRepeatDot;
	}

	void setSymBackRepeatDot(int symBackRepeatDot) {
		this.symBackRepeatDot = symBackRepeatDot;
	}

	int getSymEightVaUp() {
		return symEightVaUp;
	}

	void setSymEightVaUp(int symEightVaUp) {
		this.symEightVaUp = symEightVaUp;
	}

	int getSymEightVbDown() {
		return symEightVbDown;
	}

	void setSymEightVbDown(int symEightVbDown) {
		this.symEightVbDown = symEightVbDown;
	}

	int getSymFifteenMaUp() {
		return symFifteenMaUp;
	}

	void setSymFifteenMaUp(int symFifteenMaUp){
	this.symFifteenMaUp = symFifteenMaUp;
	}
	
	int getSymFifteenMbDown() {
		return symFifteenMbDown;
	}

	void setSymFifteenMbDown(int symFifteenMbDown) {
		this.symFifteenMbDown = symFifteenMbDown;
	}

	int getSymTrillChar() {
		return symTrillChar;
	}

	void setSymTrillChar(int symTrillChar) {
		this.symTrillChar = symTrillChar;
	}

	int getSymWiggleChar() {
		return symWiggleChar;
	}

	void setSymWiggleChar(int symWiggleChar) {
		this.symWiggleChar = symWiggleChar;
	}

	/**
	 * From here on, each short field is declared next to its accessors. The short type limits
	 * these values to -32768 through 32767, and the paired setter is the one place where both the
	 * short and the int side are written together.
	 */
	private short symNativeQuartHead = 0;

	/**
	 * Returns the value last passed to setSymNativeQuartHead, or 0 if that setter was never
	 * called; setSymQuartHead has no effect on it.
	 */
	short getSymNativeQuartHead() {
		return symNativeQuartHead;
	}

	/**
	 * Stores the short, then widens it into symQuartHead. Widening keeps the sign: (short) -2
	 * gives -2 in both fields, and (short) 40000 wraps to -25536 at the cast and is stored as
	 * -25536 in the int, not 40000.
	 */
	void setSymNativeQuartHead(short symNativeQuartHead) {
		this.symNativeQuartHead = symNativeQuartHead;
		this.symQuartHead = symNativeQuartHead;
	}

	private short symNativeHalfHead = 0;

	short getSymNativeHalfHead() {
		return symNativeHalfHead;
	}

	void setSymNativeHalfHead(short symNativeHalfHead) {
		this.symNativeHalfHead = symNativeHalfHead;
		this.symHalfHead = symNativeHalfHead;
	}

	private short symNativeWholeHead = 0;

	short getSymNativeWholeHead() {
		return symNativeWholeHead;
	}

	void setSymNativeWholeHead(short symNativeWholeHead) {
		this.symNativeWholeHead = symNativeWholeHead;
		this.symWholeHead = symNativeWholeHead;
	}

	private short symNativeDwholeHead = 0;

	short getSymNativeDwholeHead() {
		return symNativeDwholeHead;
	}

	void setSymNativeDwholeHead(short symNativeDwholeHead) {
		this.symNativeDwholeHead = symNativeDwholeHead;
		this.symDwholeHead = symNativeDwholeHead;
	}

	private short symNativeOteRest = 0;

	short getSymNativeOteRest() {
		return symNativeOteRest;
	}

	void setSymNativeOteRest(short symNativeOteRest) {
		this.symNativeOteRest = symNativeOteRest;
		this.symOteRest = symNativeOteRest;
	}

	private short symNativeSxRest = 0;

	short getSymNativeSxRest() {
		return symNativeSxRest;
	}

	void setSymNativeSxRest(short symNativeSxRest) {
		this.symNativeSxRest = symNativeSxRest;
		this.symSxRest = symNativeSxRest;
	}

	private short symNativeTRest = 0;

	short getSymNativeTRest() {
		return symNativeTRest;
	}

	void setSymNativeTRest(short symNativeTRest) {
		this.symNativeTRest = symNativeTRest;
		this.symTRest = symNativeTRest;
	}

	private short symNativeSRest = 0;

	short getSymNativeSRest() {
		return symNativeSRest;
	}

	void setSymNativeSRest(short symNativeSRest) {
		this.symNativeSRest = symNativeSRest;
		this.symSRest = symNativeSRest;
	}

	private short symNativeERest = 0;

	short getSymNativeERest() {
		return symNativeERest;
	}

	void setSymNativeERest(short symNativeERest) {
		this.symNativeERest = symNativeERest;
		this.symERest = symNativeERest;
	}


	private short symNativeQRest = 0;

	short getSymNativeQRest() {
		return symNativeQRest;
	}

	void setSymNativeQRest(short symNativeQRest) {
		this.symNativeQRest = symNativeQRest;
		this.symQRest = symNativeQRest;
	}

	private short symNativeHRest = 0;

	short getSymNativeHRest() {
		return symNativeHRest;
	}

	void setSymNativeHRest(short symNativeHRest) {
		this.symNativeHRest = symNativeHRest;
		this.symHRest = symNativeHRest;
	}

	private short symNativeWRest = 0;

	short getSymNativeWRest() {
		return symNativeWRest;
	}

	void setSymNativeWRest(short symNativeWRest) {
		this.symNativeWRest = symNativeWRest;
		this.symWRest = symNativeWRest;
	}

	private short symNativeDwRest = 0;

	short getSymNativeDwRest() {
		return symNativeDwRest;
	}

	/**
	 * The parameter is spelled symNativeDWRest. Both assignments use it, so the short field and
	 * symDwRest receive the same value.
	 */
	void setSymNativeDwRest(short symNativeDWRest) {
		this.symNativeDwRest = symNativeDWRest;
		this.symDwRest = symNativeDWRest;
	}
	private short symNativeDefMeasRest = 0;

	short getSymNativeDefMeasRest() {
		return symNativeDefMeasRest;
	}

	/**
	 * Same pattern as the other native setters: the short comes first, then symDefMeasRest gets
	 * the widened copy. Call order against setSymDefMeasRest decides which value the int side ends
	 * with.
	 */
	void setSymNativeDefMeasRest(short symNativeDefMeasRest) {
		this.symNativeDefMeasRest = symNativeDefMeasRest;
		this.symDefMeasRest = symNativeDefMeasRest;
	}
	private short symNativeFlgUp = 0;

	short getSymNativeFlgUp() {
		return symNativeFlgUp;
	}

	void setSymNativeFlgUp(short symNativeFlgUp) {
		this.symNativeFlgUp = symNativeFlgUp;
		this.symFlgUp = symNativeFlgUp;
	}

	private short symNativeFlgDn = 0;

	short getSymNativeFlgDn() {
		return symNativeFlgDn;
	}

	void setSymNativeFlgDn(short symNativeFlgDn) {
		this.symNativeFlgDn = symNativeFlgDn;
		this.symFlgDn = symNativeFlgDn;
	}

	private short symNativeFlg2Up = 0;

	short getSymNativeFlg2Up() {
		return symNativeFlg2Up;
	}

	void setSymNativeFlg2Up(short symNativeFlg2Up) {
		this.symNativeFlg2Up = symNativeFlg2Up;
		this.symFlg2Up = symNativeFlg2Up;
	}

	private short symNativeFlg2Dn = 0;

	short getSymNativeFlg2Dn() {
		return symNativeFlg2Dn;
	}

	void setSymNativeFlg2Dn(short symNativeFlg2Dn) {
		this.symNativeFlg2Dn = symNativeFlg2Dn;
		this.symFlg2Dn = symNativeFlg2Dn;
	}
	private short symNativeFlg16Up = 0;

	short getSymNativeFlg16Up() {
		return symNativeFlg16Up;
	}

	void setSymNativeFlg16Up(short symNativeFlg16Up) {
		this.symNativeFlg16Up = symNativeFlg16Up;
		this.symFlg16Up = symNativeFlg16Up;
	}

	private short symNativeFlg16Dn = 0;

	short getSymNativeFlg16Dn() {
		return symNativeFlg16Dn;
	}

	void setSymNativeFlg16Dn(short symNativeFlg16Dn) {
		this.symNativeFlg16Dn = symNativeFlg16Dn;
		this.symFlg16Dn = symNativeFlg16Dn;
	}

	private short symNativeFlgStUp = 0;

	short getSymNativeFlgStUp() {
		return symNativeFlgStUp;
	}

	void setSymNativeFlgStUp(short symNativeFlgStUp) {
		this.symNativeFlgStUp = symNativeFlgStUp;
		this.symFlgStUp = symNativeFlgStUp;
	}

	private short symNativeFlgStDn = 0;

	short getSymNativeFlgStDn() {
		return symNativeFlgStDn;
	}

	void setSymNativeFlgStDn(short symNativeFlgStDn) {
		this.symNativeFlgStDn = symNativeFlgStDn;
		this.symFlgStDn = symNativeFlgStDn;
	}

	private short symNativeNatural = 0;

	short getSymNativeNatural() {
		return symNativeNatural;
	}

	void setSymNativeNatural(short symNativeNatural) {
		this.symNativeNatural = symNativeNatural;
		this.symNatural = symNativeNatural;
	}

	private short symNativeFlat = 0;

	short getSymNativeFlat() {
		return symNativeFlat;
	}

	void setSymNativeFlat(short symNativeFlat) {
		this.symNativeFlat = symNativeFlat;
		this.symFlat = symNativeFlat;
	}

	private short symNativeSharp = 0;

	short getSymNativeSharp() {
		return symNativeSharp;
	}

	void setSymNativeSharp(short symNativeSharp) {
		this.symNativeSharp = symNativeSharp;
		this.symSharp = symNativeSharp;
	}
	private short symNativeDblFlat = 0;

	short getSymNativeDblFlat() {
		return symNativeDblFlat;
	}

	void setSymNativeDblFlat(short symNativeDblFlat) {
		this.symNativeDblFlat = symNativeDblFlat;
		this.symDblFlat = symNativeDblFlat;
	}
	private short symNativeDblSharp = 0;

	short getSymNativeDblSharp() {
		return symNativeDblSharp;
	}

	void setSymNativeDblSharp(short symNativeDblSharp) {
		this.symNativeDblSharp = symNativeDblSharp;
		this.symDblSharp = symNativeDblSharp;
	}

	private short symNativePNatural = 0;

	short getSymNativePNatural() {
		return symNativePNatural;
	}

	void setSymNativePNatural(short symNativePNatural) {
		this.symNativePNatural = symNativePNatural;
		this.symPNatural = symNativePNatural;
	}
	private short symNativePFlat = 0;

	short getSymNativePFlat() {
		return symNativePFlat;
	}

	void setSymNativePFlat(short symNativePFlat) {
		this.symNativePFlat = symNativePFlat;
		this.symPFlat = symNativePFlat;
	}

	private short symNativePSharp = 0;

	short getSymNativePSharp() {
		return symNativePSharp;
	}

	void setSymNativePSharp(short symNativePSharp) {
		this.symNativePSharp = symNativePSharp;
		this.symPSharp = symNativePSharp;
	}

	private short symNativePDblFlat = 0;

	short getSymNativePDblFlat() {
		return symNativePDblFlat;
	}

	void setSymNativePDblFlat(short symNativePDblFlat) {
		this.symNativePDblFlat = symNativePDblFlat;
		this.symPDblFlat = symNativePDblFlat;
	}

	private short symNativePDblSharp = 0;

	short getSymNativePDblSharp() {
		return symNativePDblSharp;
	}

	void setSymNativePDblSharp(short symNativePDblSharp) {
		this.symNativePDblSharp = symNativePDblSharp;
		this.symPDblSharp = symNativePDblSharp;
	}

	private short symNativeChordNatural = 0;

	short getSymNativeChordNatural() {
		return symNativeChordNatural;
	}

	void setSymNativeChordNatural(short symNativeChordNatural) {
		this.symNativeChordNatural = symNativeChordNatural;
		// The this prefix is left off here, but the name still refers to the field
		// symChordNatural, because the parameter is named symNativeChordNatural and nothing local
		// hides the field.
		symChordNatural = symNativeChordNatural;
	}

	private short symNativeChordFlat = 0;

	short getSymNativeChordFlat() {
		return symNativeChordFlat;
	}

	void setSymNativeChordFlat(short symNativeChordFlat) {
		this.symNativeChordFlat = symNativeChordFlat;
		symChordFlat = symNativeChordFlat;
	}

	private short symNativeChordSharp = 0;

	short getSymNativeChordSharp() {
		return symNativeChordSharp;
	}

	void setSymNativeChordSharp(short symNativeChordSharp) {
		this.symNativeChordSharp = symNativeChordSharp;
		symChordSharp = symNativeChordSharp;
	}

	private short symNativeChordDflat = 0;

	short getSymNativeChordDflat() {
		return symNativeChordDflat;
	}

	void setSymNativeChordDflat(short symNativeChordDflat) {
		this.symNativeChordDflat = symNativeChordDflat;
		this.symChordDflat = symNativeChordDflat;
	}

	private short symNativeChordDsharp = 0;

	short getSymNativeChordDsharp() {
		return symNativeChordDsharp;
	}

	void setSymNativeChordDsharp(short symNativeChordDsharp) {
		this.symNativeChordDsharp = symNativeChordDsharp;
		this.symChordDsharp = symNativeChordDsharp;
	}

	private short symNativeKeysigNatural = 0;

	short getSymNativeKeysigNatural() {
		return symNativeKeysigNatural;
	}

	void setSymNativeKeysigNatural(short symNativeKeysigNatural) {
		this.symNativeKeysigNatural = symNativeKeysigNatural;
		this.symKeysigNatural = symNativeKeysigNatural;
	}

	private short symNativeKeysigFlat = 0;

	short getSymNativeKeysigFlat() {
		return symNativeKeysigFlat;
	}

	void setSymNativeKeysigFlat(short symNativeKeysigFlat) {
		this.symNativeKeysigFlat = symNativeKeysigFlat;
		this.symKeysigFlat = symNativeKeysigFlat;
	}

	private short symNativeKeysigSharp = 0;

	short getSymNativeKeysigSharp() {
		return symNativeKeysigSharp;
	}

	void setSymNativeKeysigSharp(short symNativeKeysigSharp) {
		this.symNativeKeysigSharp = symNativeKeysigSharp;
		this.symKeysigSharp = symNativeKeysigSharp;
	}

	private short symNativeKeysigDblFlat = 0;

	short getSymNativeKeysigDblFlat() {
		return symNativeKeysigDblFlat;
	}

	void setSymNativeKeysigDblFlat(short symNativeKeysigDblFlat) {
		this.symNativeKeysigDblFlat = symNativeKeysigDblFlat;
		this.symKeysigDblFlat = symNativeKeysigDblFlat;
	}

	private short symNativeKeysigDblSharp = 0;

	short getSymNativeKeysigDblSharp() {
		return symNativeKeysigDblSharp;
	}

	void setSymNativeKeysigDblSharp(short symNativeKeysigDblSharp) {
		this.symNativeKeysigDblSharp = symNativeKeysigDblSharp;
		this.symKeysigDblSharp = symNativeKeysigDblSharp;
	}

	private short symNativeSlashBar = 0;

	short getSymNativeSlashBar() {
		return symNativeSlashBar;
	}

	void setSymNativeSlashBar(short symNativeSlashBar) {
		this.symNativeSlashBar = symNativeSlashBar;
		this.symSlashBar = symNativeSlashBar;
	}

	private short symNativeQuartSlash = 0;

	short getSymNativeQuartSlash() {
		return symNativeQuartSlash;
	}

	void setSymNativeQuartSlash(short symNativeQuartSlash) {
		this.symNativeQuartSlash = symNativeQuartSlash;
		this.symQuartSlash = symNativeQuartSlash;
	}

	private short symNativeHalfSlash = 0;

	short getSymNativeHalfSlash() {
		return symNativeHalfSlash;
	}

	void setSymNativeHalfSlash(short symNativeHalfSlash) {
		this.symNativeHalfSlash = symNativeHalfSlash;
		this.symHalfSlash = symNativeHalfSlash;
	}

	private short symNativeWholeSlash = 0;

	short getSymNativeWholeSlash() {
		return symNativeWholeSlash;
	}

	void setSymNativeWholeSlash(short symNativeWholeSlash) {
		this.symNativeWholeSlash = symNativeWholeSlash;
		this.symWholeSlash = symNativeWholeSlash;
	}

	private short symNativeDwholeSlash = 0;

	short getSymNativeDwholeSlash() {
		return symNativeDwholeSlash;
	}

	void setSymNativeDwholeSlash(short symNativeDwholeSlash) {
		this.symNativeDwholeSlash = symNativeDwholeSlash;
		this.symDwholeSlash = symNativeDwholeSlash;
	}

	private short symNativeOneBarRepeat = 0;

	short getSymNativeOneBarRepeat() {
		return symNativeOneBarRepeat;
	}

	void setSymNativeOneBarRepeat(short symNativeOneBarRepeat) {
		this.symNativeOneBarRepeat = symNativeOneBarRepeat;
		this.symOneBarRepeat = symNativeOneBarRepeat;
	}

	private short symNativeTwoBarRepeat = 0;

	short getSymNativeTwoBarRepeat() {
		return symNativeTwoBarRepeat;
	}

	void setSymNativeTwoBarRepeat(short symNativeTwoBarRepeat) {
		this.symNativeTwoBarRepeat = symNativeTwoBarRepeat;
		this.symTwoBarRepeat = symNativeTwoBarRepeat;
	}

	private short symNativeDot = 0;

	short getSymNativeDot() {
		return symNativeDot;
	}

	/**
	 * Keeps symNativeDot and symDot equal until setSymDot is called on its own. setSymDot changes
	 * only the int, which toString does not print.
	 */
	void setSymNativeDot(short symNativeDot) {
		this.symNativeDot = symNativeDot;
		this.symDot = symNativeDot;
	}

	private short symNativeForRepDot = 0;

	short getSymNativeForRepDot() {
		return symNativeForRepDot;
	}

	void setSymNativeForRepDot(short symNativeForRepDot) {
		this.symNativeForRepDot = symNativeForRepDot;
		this.symForRepDot = symNativeForRepDot;
	}

	private short symNativePlusForTimeSig = 0;

	/**
	 * Returns the short side, which is what toString prints as setSymNativePlusForTimeSig. Values
	 * stored through setSymPlusForTimeSig do not show up there.
	 */
	short getSymNativePlusForTimeSig() {
		return symNativePlusForTimeSig;
	}

	void setSymNativePlusForTimeSig(short symNativePlusForTimeSig) {
		this.symNativePlusForTimeSig = symNativePlusForTimeSig;
		this.symPlusForTimeSig = symNativePlusForTimeSig;
	}
	/**
	 * defStemLift is an int with only this plain pair of accessors. toString prints it first in
	 * the layout section, outside the version check.
	 */
	int getDefStemLift() {
		return defStemLift;
	}

	void setDefStemLift(int defStemLift) {
		this.defStemLift = defStemLift;
	}

	/**
	 * The five drop fields, through drop128thRest, are plain shorts with no int counterpart. Their
	 * setters store the argument unchanged.
	 */
	private short drop8thRest = 0;

	short getDrop8thRest() {
		return drop8thRest;
	}

	void setDrop8thRest(short drop8thRest) {
		this.drop8thRest = drop8thRest;
	}

	private short drop16thRest = 0;

	short getDrop16thRest() {
		return drop16thRest;
	}

	void setDrop16thRest(short drop16thRest) {
		this.drop16thRest = drop16thRest;
	}

	private short drop32ndRest = 0;

	short getDrop32ndRest() {
		return drop32ndRest;
	}

	void setDrop32ndRest(short drop32ndRest) {
		this.drop32ndRest = drop32ndRest;
	}

	private short drop64thRest = 0;

	/**
	 * Starts at 0 like the other drop values. toString prints it between drop32ndRest and
	 * drop128thRest, in declaration order.
	 */
	short getDrop64thRest() {
		return drop64thRest;
	}

	void setDrop64thRest(short drop64thRest) {
		this.drop64thRest = drop64thRest;
	}

	private short drop128thRest = 0;

	short getDrop128thRest() {
		return drop128thRest;
	}

	void setDrop128thRest(short drop128thRest) {
		this.drop128thRest = drop128thRest;
	}
	/**
	 * Eight Hadj shorts follow, one for each flag symbol name. Nothing in the code links them to
	 * the symbol fields of the same name, and each setter only stores its argument.
	 */
	private short flgUpHadj = 0;

	short getFlgUpHadj() {
		return flgUpHadj;
	}

	void setFlgUpHadj(short flgUpHadj) {
		this.flgUpHadj = flgUpHadj;
	}

	private short flgDnHadj = 0;

	short getFlgDnHadj() {
		return flgDnHadj;
	}

	void setFlgDnHadj(short flgDnHadj) {
		this.flgDnHadj = flgDnHadj;
	}

	private short flg2UpHadj = 0;

	short getFlg2UpHadj() {
		return flg2UpHadj;
	}

	void setFlg2UpHadj(short flg2UpHadj) {
		this.flg2UpHadj = flg2UpHadj;
	}

	private short flg2DnHadj = 0;

	short getFlg2DnHadj() {
		return flg2DnHadj;
	}

	void setFlg2DnHadj(short flg2DnHadj) {
		this.flg2DnHadj = flg2DnHadj;
	}

	private short flg16UpHadj = 0;

	short getFlg16UpHadj() {
		return flg16UpHadj;
	}

	void setFlg16UpHadj(short flg16UpHadj) {
		this.flg16UpHadj = flg16UpHadj;
	}

	private short flg16DnHadj = 0;

	short getFlg16DnHadj() {
		return flg16DnHadj;
	}

	void setFlg16DnHadj(short flg16DnHadj) {
		this.flg16DnHadj = flg16DnHadj;
	}

	private short flgStUpHadj = 0;

	short getFlgStUpHadj() {
		return flgStUpHadj;
	}

	void setFlgStUpHadj(short flgStUpHadj) {
		this.flgStUpHadj = flgStUpHadj;
	}

	private short flgStDnHadj = 0;

	short getFlgStDnHadj() {
		return flgStDnHadj;
	}

	void setFlgStDnHadj(short flgStDnHadj) {
		this.flgStDnHadj = flgStDnHadj;
	}
	/**
	 * Eight Vadj shorts, named like the Hadj block and stored independently of it. toString prints
	 * them in the same Up/Dn order as the Hadj block.
	 */
	private short flgUpVadj = 0;

	short getFlgUpVadj() {
		return flgUpVadj;
	}

	void setFlgUpVadj(short flgUpVadj) {
		this.flgUpVadj = flgUpVadj;
	}

	private short flgDnVadj = 0;

	short getFlgDnVadj() {
		return flgDnVadj;
	}

	void setFlgDnVadj(short flgDnVadj) {
		this.flgDnVadj = flgDnVadj;
	}

	private short flg2UpVadj = 0;

	short getFlg2UpVadj() {
		return flg2UpVadj;
	}

	void setFlg2UpVadj(short flg2UpVadj) {
		this.flg2UpVadj = flg2UpVadj;
	}

	private short flg2DnVadj = 0;

	short getFlg2DnVadj() {
		return flg2DnVadj;
	}

	void setFlg2DnVadj(short flg2DnVadj) {
		this.flg2DnVadj = flg2DnVadj;
	}

	private short flg16UpVadj = 0;

	short getFlg16UpVadj() {
		return flg16UpVadj;
	}

	void setFlg16UpVadj(short flg16UpVadj) {
		this.flg16UpVadj = flg16UpVadj;
	}

	private short flg16DnVadj = 0;

	short getFlg16DnVadj() {
		return flg16DnVadj;
	}

	void setFlg16DnVadj(short flg16DnVadj) {
		this.flg16DnVadj = flg16DnVadj;
	}

	private short flgStUpVadj = 0;

	short getFlgStUpVadj() {
		return flgStUpVadj;
	}

	void setFlgStUpVadj(short flgStUpVadj) {
		this.flgStUpVadj = flgStUpVadj;
	}

	private short flgStDnVadj = 0;

	short getFlgStDnVadj() {
		return flgStDnVadj;
	}

	void setFlgStDnVadj(short flgStDnVadj) {
		this.flgStDnVadj = flgStDnVadj;
	}
	/**
	 * A stand-alone short whose accessors capitalize the leading letter, as getUFlagSepar and
	 * setUFlagSepar; toString prints it under the setter name.
	 */
	private short uFlagSepar = 0;

	short getUFlagSepar() {
		return uFlagSepar;
	}

	/**
	 * Stores the argument with no range check beyond the short parameter type, which callers with
	 * an int must cast to.
	 */
	void setUFlagSepar(short uFlagSepar) {
		this.uFlagSepar = uFlagSepar;
	}

	private short uFlagExtra = 0;

	short getUFlagExtra() {
		return uFlagExtra;
	}

	void setUFlagExtra(short uFlagExtra) {
		this.uFlagExtra = uFlagExtra;
	}
	/**
	 * The four lift values, quartSlashLift through twoMeasNumLift, are independent shorts. They
	 * share words with symQuartSlash and symHalfSlash, but neither setter touches the other.
	 */
	private short quartSlashLift = 0;

	short getQuartSlashLift() {
		return quartSlashLift;
	}

	void setQuartSlashLift(short quartSlashLift) {
		this.quartSlashLift = quartSlashLift;
	}

	private short quartSlashStemLift = 0;

	short getQuartSlashStemLift() {
		return quartSlashStemLift;
	}

	void setQuartSlashStemLift(short quartSlashStemLift) {
		this.quartSlashStemLift = quartSlashStemLift;
	}

	private short halfSlashStemLift = 0;

	short getHalfSlashStemLift() {
		return halfSlashStemLift;
	}

	void setHalfSlashStemLift(short halfSlashStemLift) {
		this.halfSlashStemLift = halfSlashStemLift;
	}

	private short twoMeasNumLift = 0;

	short getTwoMeasNumLift() {
		return twoMeasNumLift;
	}

	void setTwoMeasNumLift(short twoMeasNumLift) {
		this.twoMeasNumLift = twoMeasNumLift;
	}

	/**
	 * The one boolean field in the class. Its getter uses the is prefix, and toString prints it as
	 * the word true or false rather than a number.
	 */
	private boolean straightFlags = false;

	boolean isStraightFlags() {
		return straightFlags;
	}
	
	
	/**
	 * Stores the flag as given; it starts as false and is never changed by any other setter.
	 */
	void setStraightFlags(boolean straightFlags) {
		this.straightFlags = straightFlags;
	}

	/**
	 * eighthHoist is the last value printed by toString, after straightFlags. Like the other
	 * layout shorts, it has no int counterpart.
	 */
	private short eighthHoist = 0;
	
	short getEighthHoist() {
		return eighthHoist;
	}
	
	void setEighthHoist(short eighthHoist) {
		this.eighthHoist = eighthHoist;
	}
		
	 /**
	  * Builds a multi-line text in which each value appears as a setter name, the value in
	  * parentheses and a semicolon, with groups separated by blank lines. It reads fields directly
	  * and changes nothing. For paired symbols it prints the short side, so a value set only
	  * through an int setter such as setSymFlat is not shown.
	  */
	 @Override
	 public String toString() {
		 // Any exception raised while building the text is caught below and rethrown wrapped, so
		 // callers only ever see a DoletRuntimeException from this method.
		 try {
		        // The buffer is local to this call, so each call starts from empty text and leaves
		        // no state behind.
		        StringBuffer buf = null;

		        buf = new StringBuffer();

		        // The text opens with a newline, so its first line is empty.
		        buf.append("\n");
		        // Each value line takes three appends: the setter name with an opening
		        // parenthesis, the number, and the closing characters. StringBuffer.append(short)
		        // writes decimal digits with a leading minus when negative, so a
		        // symNativeQuartHead of -3 gives the line setSymNativeQuartHead(-3);.
		        buf.append("setSymNativeQuartHead("); buf.append(symNativeQuartHead); buf.append(");\n");
		        buf.append("setSymNativeHalfHead("); buf.append(symNativeHalfHead); buf.append(");\n");
		        buf.append("setSymNativeWholeHead("); buf.append(symNativeWholeHead); buf.append(");\n");
		        // The double newline after the last head line leaves an empty line before the rest
		        // group. The same pattern closes each group below.
		        buf.append("setSymNativeDwholeHead("); buf.append(symNativeDwholeHead); buf.append(");\n\n");
		        
		        // Rest values print in declaration order, from symNativeOteRest through
		        // symNativeDefMeasRest, ten lines in all.
		        buf.append("setSymNativeOteRest("); buf.append(symNativeOteRest); buf.append(");\n");
		        buf.append("setSymNativeSxRest("); buf.append(symNativeSxRest); buf.append(");\n");
		        buf.append("setSymNativeTRest("); buf.append(symNativeTRest); buf.append(");\n");
		        buf.append("setSymNativeSRest("); buf.append(symNativeSRest); buf.append(");\n");
		        buf.append("setSymNativeERest("); buf.append(symNativeERest); buf.append(");\n");
		        buf.append("setSymNativeQRest("); buf.append(symNativeQRest); buf.append(");\n");
		        buf.append("setSymNativeHRest("); buf.append(symNativeHRest); buf.append(");\n");
		        buf.append("setSymNativeWRest("); buf.append(symNativeWRest); buf.append(");\n");
		        buf.append("setSymNativeDwRest("); buf.append(symNativeDwRest); buf.append(");\n");
		        buf.append("setSymNativeDefMeasRest("); buf.append(symNativeDefMeasRest); buf.append(");\n\n");


		        // Flag symbols print Up before Dn for each of the four name pairs, with no blank
		        // line between the pairs.
		        buf.append("setSymNativeFlgUp("); buf.append(symNativeFlgUp); buf.append(");\n");
				buf.append("setSymNativeFlgDn(");  buf.append(symNativeFlgDn); buf.append(");\n");

				buf.append("setSymNativeFlg2Up(");  buf.append(symNativeFlg2Up); buf.append(");\n");
				buf.append("setSymNativeFlg2Dn(");  buf.append(symNativeFlg2Dn); buf.append(");\n");				
				buf.append("setSymNativeFlg16Up(");  buf.append(symNativeFlg16Up); buf.append(");\n");
				buf.append("setSymNativeFlg16Dn(");  buf.append(symNativeFlg16Dn); buf.append(");\n");

				buf.append("setSymNativeFlgStUp(");  buf.append(symNativeFlgStUp); buf.append(");\n");
				buf.append("setSymNativeFlgStDn(");  buf.append(symNativeFlgStDn); buf.append(");\n\n");				

				// Plain and P accidentals share one block of ten lines. The Chord and Keysig
				// groups each get their own blank-line separation.
				buf.append("setSymNativeNatural(");  buf.append(symNativeNatural); buf.append(");\n");
				buf.append("setSymNativeFlat(");  buf.append(symNativeFlat); buf.append(");\n");
				buf.append("setSymNativeSharp(");  buf.append(symNativeSharp); buf.append(");\n");
				buf.append("setSymNativeDblFlat(");  buf.append(symNativeDblFlat); buf.append(");\n");
				buf.append("setSymNativeDblSharp(");  buf.append(symNativeDblSharp); buf.append(");\n");
				buf.append("setSymNativePNatural(");  buf.append(symNativePNatural); buf.append(");\n");
				buf.append("setSymNativePFlat(");  buf.append(symNativePFlat); buf.append(");\n");
				buf.append("setSymNativePSharp(");  buf.append(symNativePSharp); buf.append(");\n");
				buf.append("setSymNativePDblFlat(");  buf.append(symNativePDblFlat); buf.append(");\n");
				buf.append("setSymNativePDblSharp(");  buf.append(symNativePDblSharp); buf.append(");\n\n");				
				
				buf.append("setSymNativeChordNatural(");  buf.append(symNativeChordNatural); buf.append(");\n");
				buf.append("setSymNativeChordFlat(");  buf.append(symNativeChordFlat); buf.append(");\n");
				buf.append("setSymNativeChordSharp(");  buf.append(symNativeChordSharp); buf.append(");\n");
				buf.append("setSymNativeChordDflat(");  buf.append(symNativeChordDflat); buf.append(");\n");
				buf.append("setSymNativeChordDsharp(");  buf.append(symNativeChordDsharp); buf.append(");\n\n");				
				
				buf.append("setSymNativeKeysigNatural(");  buf.append(symNativeKeysigNatural); buf.append(");\n");
				buf.append("setSymNativeKeysigFlat(");  buf.append(symNativeKeysigFlat); buf.append(");\n");
				buf.append("setSymNativeKeysigSharp(");  buf.append(symNativeKeysigSharp); buf.append(");\n");
				buf.append("setSymNativeKeysigDblFlat(");  buf.append(symNativeKeysigDblFlat); buf.append(");\n");
				buf.append("setSymNativeKeysigDblSharp(");  buf.append(symNativeKeysigDblSharp); buf.append(");\n\n");				
								
				// The seven slash and bar-repeat shorts print here. The fields that follow them in
				// declaration order, from symRestLonga on, have no short counterpart and come from
				// the int fields inside the version block.
				buf.append("setSymNativeSlashBar(");  buf.append(symNativeSlashBar); buf.append(");\n");
				buf.append("setSymNativeQuartSlash(");  buf.append(symNativeQuartSlash); buf.append(");\n");
				buf.append("setSymNativeHalfSlash(");  buf.append(symNativeHalfSlash); buf.append(");\n");
				buf.append("setSymNativeWholeSlash(");  buf.append(symNativeWholeSlash); buf.append(");\n");
				buf.append("setSymNativeDwholeSlash(");  buf.append(symNativeDwholeSlash); buf.append(");\n");
				buf.append("setSymNativeOneBarRepeat(");  buf.append(symNativeOneBarRepeat); buf.append(");\n");
				buf.append("setSymNativeTwoBarRepeat(");  buf.append(symNativeTwoBarRepeat); buf.append(");\n\n");
				
				// These three close the short-counterpart section. By this point all fifty-two
				// symNative fields have been printed, for every version.
				buf.append("setSymNativeDot(");  buf.append(symNativeDot); buf.append(");\n");
				buf.append("setSymNativeForRepDot(");  buf.append(symNativeForRepDot); buf.append(");\n");
				buf.append("setSymNativePlusForTimeSig(");  buf.append(symNativePlusForTimeSig); buf.append(");\n\n");				
				

				// The thirteen int-only symbol fields are printed only when
				// version.GE(Version.FIN_2012) returns true. Otherwise the output jumps straight
				// to setDefStemLift, and their stored values are left out with no marker.
				if(version.GE(Version.FIN_2012)) {
					// These lines append int values, so a number outside the short range, such as
					// 70000, prints in full.
					buf.append("setSymRestLonga("); buf.append(symRestLonga); buf.append(");\n");
					buf.append("setSymTimeSigPlusParts("); buf.append(symTimeSigPlusParts); buf.append(");\n");
					buf.append("setSymTimeSigAbrvCommon("); buf.append(symTimeSigAbrvCommon); buf.append(");\n");
					buf.append("setSymTimeSigAbrvCut("); buf.append(symTimeSigAbrvCut); buf.append(");\n");
					buf.append("setSymTimeSigAbrvCommonParts("); buf.append(symTimeSigAbrvCommonParts); buf.append(");\n");
					buf.append("setSymTimeSigAbrvCutParts("); buf.append(symTimeSigAbrvCutParts); buf.append(");\n");						
					buf.append("setSymBackRepeatDot("); buf.append(symBackRepeatDot); buf.append(");\n");
					buf.append("setSymEightVaUp("); buf.append(symEightVaUp); buf.append(");\n");
					buf.append("setSymEightVbDown("); buf.append(symEightVbDown); buf.append(");\n");
					buf.append("setSymFifteenMaUp("); buf.append(symFifteenMaUp); buf.append(");\n");
					buf.append("setSymFifteenMbDown("); buf.append(symFifteenMbDown); buf.append(");\n");
					buf.append("setSymTrillChar("); buf.append(symTrillChar); buf.append(");\n");
					buf.append("setSymWiggleChar("); buf.append(symWiggleChar); buf.append(");\n");
					// The separating blank line is appended inside the block, so when the check
					// fails no extra empty line appears here.
					buf.append("\n");
				}

				// Everything from here to the end is printed for every version. defStemLift is
				// appended as an int and the drop values as shorts.
				buf.append("setDefStemLift(");  buf.append(defStemLift); buf.append(");\n");
				buf.append("setDrop8thRest(");  buf.append(drop8thRest); buf.append(");\n");
				buf.append("setDrop16thRest(");  buf.append(drop16thRest); buf.append(");\n");
				buf.append("setDrop32ndRest(");  buf.append(drop32ndRest); buf.append(");\n");
				buf.append("setDrop64thRest(");  buf.append(drop64thRest); buf.append(");\n");
				buf.append("setDrop128thRest(");  buf.append(drop128thRest); buf.append(");\n\n");				
				
				// Hadj values print in the same flag-name order used for the symbol flags above:
				// Up, Dn, 2Up, 2Dn, 16Up, 16Dn, StUp, StDn.
				buf.append("setFlgUpHadj(");  buf.append(flgUpHadj); buf.append(");\n");
				buf.append("setFlgDnHadj(");  buf.append(flgDnHadj); buf.append(");\n");
				buf.append("setFlg2UpHadj(");  buf.append(flg2UpHadj); buf.append(");\n");
				buf.append("setFlg2DnHadj(");  buf.append(flg2DnHadj); buf.append(");\n");
				buf.append("setFlg16UpHadj(");  buf.append(flg16UpHadj); buf.append(");\n");
				buf.append("setFlg16DnHadj(");  buf.append(flg16DnHadj); buf.append(");\n");			
				buf.append("setFlgStUpHadj(");  buf.append(flgStUpHadj); buf.append(");\n");
				buf.append("setFlgStDnHadj(");  buf.append(flgStDnHadj); buf.append(");\n\n");				
				
				// Vadj values use the same order, so matching lines in the Hadj and Vadj blocks
				// share a flag name.
				buf.append("setFlgUpVadj(");  buf.append(flgUpVadj); buf.append(");\n");
				buf.append("setFlgDnVadj(");  buf.append(flgDnVadj); buf.append(");\n");
				buf.append("setFlg2UpVadj(");  buf.append(flg2UpVadj); buf.append(");\n");
				buf.append("setFlg2DnVadj(");  buf.append(flg2DnVadj); buf.append(");\n");
				buf.append("setFlg16UpVadj(");  buf.append(flg16UpVadj); buf.append(");\n");
				buf.append("setFlg16DnVadj(");  buf.append(flg16DnVadj); buf.append(");\n");			
				buf.append("setFlgStUpVadj(");  buf.append(flgStUpVadj); buf.append(");\n");
				buf.append("setFlgStDnVadj(");  buf.append(flgStDnVadj); buf.append(");\n\n");				
				
				// The remaining stand-alone shorts print in declaration order, followed by a blank
				// line before the boolean.
				buf.append("setUFlagSepar(");  buf.append(uFlagSepar); buf.append(");\n");
				buf.append("setUFlagExtra(");  buf.append(uFlagExtra); buf.append(");\n");
				buf.append("setQuartSlashLift(");  buf.append(quartSlashLift); buf.append(");\n");
				buf.append("setQuartSlashStemLift(");  buf.append(quartSlashStemLift); buf.append(");\n");
				buf.append("setHalfSlashStemLift(");  buf.append(halfSlashStemLift); buf.append(");\n");
				buf.append("setTwoMeasNumLift(");  buf.append(twoMeasNumLift); buf.append(");\n\n");		
				// StringBuffer.append(boolean) writes true or false, so this line reads
				// setStraightFlags(true); or setStraightFlags(false);.
				buf.append("setStraightFlags(");  buf.append(straightFlags); buf.append(");\n");
				buf.append("setEighthHoist(");  buf.append(eighthHoist); buf.append(");\n");				
				// The last line ends with a single newline, so the text ends in a newline but not
				// an empty line.
				return buf.toString();	
		 } catch(Exception e) {
			 // The caught exception is passed to DoletRuntimeException with a fixed message naming
			 // this class and method. A NullPointerException from a null version is one case that
			 // ends up here.
			 throw new DoletRuntimeException(e, "MusicCharsPrefs toString");
		 }
	 }

}
