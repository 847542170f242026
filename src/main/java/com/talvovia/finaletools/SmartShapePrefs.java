/*
 * Holds smart shape preferences as plain fields behind getter and setter pairs: hairpin sizes,
 * line and hook widths, dash lengths, slur shape, break and avoidance settings, line style values
 * and guitar bend options. The constructor gives the superclass one fixed tag with the given
 * version and sets every field to zero or false. No accessor checks or converts its value, and no
 * field depends on another. The object holds exactly what callers last set.
 */
package com.talvovia.finaletools;

final class SmartShapePrefs extends Prefs {

	// Allocate variables
	private short shortHairpinOpeningWidth;
	/**
	 * Widths, lengths and amounts stored as short each hold -32768 to 32767; the few declared int
	 * below take wider values.
	 */
	private short longHairpinOpeningWidth;
	private short maximumShortHairpinLength;
	private short crescLineWidth;
	private short hookLength;
	private short smartLineWidth;
	/**
	 * Flags start false, both by Java default and in the constructor, so an unset flag reads as
	 * false.
	 */
	private boolean showOctavaAsText;
	/**
	 * Unlike most sizes here, the dash on and off lengths are int, so values beyond the short
	 * range fit without narrowing.
	 */
	private int smartDashOn;
	private int smartDashOff;
	private boolean crescHorizontal;
	private short direction;
	/**
	 * These four shorts give X and Y for two control points; each is set on its own, so changing
	 * one coordinate leaves the other three as they were.
	 */
	private short slurThicknessCp1X;
	private short slurThicknessCp1Y;
	private short slurThicknessCp2X;
	private short slurThicknessCp2Y;
	private boolean slurAvoidAccidentals;
	/**
	 * This amount is separate from the slurAvoidStaffLines flag declared below; setting either
	 * leaves the other unchanged.
	 */
	private short slurAvoidStaffLinesAmt;
	/**
	 * The stretch and lift limits are int, while the percentage form of the stretch limit further
	 * down is a short.
	 */
	private int maxSlurStretch;
	private int maxSlurLift;
	private short slurSymmetry;
	private boolean useEngraverSlurs;
	private short slurLeftBreakHorzAdj;
	private short slurRightBreakHorzAdj;
	private short slurBreakVertAdj;
	private boolean slurAvoidStaffLines;
	private short slurPadding;
	private short maxSlurAngle;
	private short slurAcciPadding;
	/**
	 * This flag, the percent flag and the percent limit are independent fields, and nothing in
	 * this class ties them together.
	 */
	private boolean slurDoStretchFirst;
	private boolean slurStretchByPercent;
	private short maxSlurStretchPercent;
	private short articAvoidSlurAmt;
	/**
	 * Four line style values, one general and three named per shape kind, are each stored as a
	 * short with no lookup or check.
	 */
	private short ssLineStyleCmpCustom;
	private short ssLineStyleCmp_Glissando;
	private short ssLineStyleCmp_TabSlide;;
	private short ssLineStyleCmp_TabBendCurve;
	/**
	 * The tip width is int, like the dash lengths.
	 */
	private int smartSlurTipWidth;
	/**
	 * Four guitar bend flags follow; each is independent and false until set.
	 */
	private boolean guitarBendUseParens;
	private boolean guitarBendHideBendTo;
	private boolean guitarBendGenText;
	private boolean guitarBendUseFull;
	
	
	// Initialize values
	SmartShapePrefs(Pdk fx, Version version)
	{
		// The tag is the same fixed constant for every instance; only the version varies with the
		// caller.
		super(fx, Extag.PF_SMART_SHAPE_PREFS_26_2, version);
		// These assignments repeat Java's field defaults of zero and false, so dropping them would
		// not change the starting state, but they list every field in one place; keep any new
		// field in this list to preserve that.
		shortHairpinOpeningWidth = 0;
		longHairpinOpeningWidth = 0;
		maximumShortHairpinLength = 0;
		crescLineWidth = 0;
		hookLength = 0;
		smartLineWidth = 0;
		showOctavaAsText = false;
		smartDashOn = 0;
		smartDashOff = 0;
		crescHorizontal = false;
		direction = 0;
		slurThicknessCp1X = 0;
		slurThicknessCp1Y = 0;
		slurThicknessCp2X = 0;
		slurThicknessCp2Y = 0;
		slurAvoidAccidentals = false;
		slurAvoidStaffLinesAmt = 0;
		maxSlurStretch = 0;
		maxSlurLift = 0;
		slurSymmetry = 0;
		useEngraverSlurs = false;
		slurLeftBreakHorzAdj = 0;
		slurRightBreakHorzAdj = 0;
		slurBreakVertAdj = 0;
		slurAvoidStaffLines = false;
		slurPadding = 0;
		maxSlurAngle = 0;
		slurAcciPadding = 0;
		slurDoStretchFirst = false;
		slurStretchByPercent = false;
		maxSlurStretchPercent = 0;
		articAvoidSlurAmt = 0;
		ssLineStyleCmpCustom = 0;
		ssLineStyleCmp_Glissando = 0;
		ssLineStyleCmp_TabSlide = 0;
		ssLineStyleCmp_TabBendCurve = 0;
		smartSlurTipWidth = 0;
		guitarBendUseParens = false;
		guitarBendHideBendTo = false;
		guitarBendGenText = false;
		guitarBendUseFull = false;
	}

	// Getters & setters
	short getShortHairpinOpeningWidth() { return shortHairpinOpeningWidth; };
	/**
	 * Setters store the argument as given. A caller narrowing an int to short wraps silently: for
	 * example, (short) 40000 becomes -25536.
	 */
	void setShortHairpinOpeningWidth(short p) { shortHairpinOpeningWidth = p; };
	short getLongHairpinOpeningWidth() { return longHairpinOpeningWidth; };
	void setLongHairpinOpeningWidth(short p) { longHairpinOpeningWidth = p; };
	short getMaximumShortHairpinLength() { return maximumShortHairpinLength; };
	void setMaximumShortHairpinLength(short p) { maximumShortHairpinLength = p; };
	short getCrescLineWidth() { return crescLineWidth; };
	void setCrescLineWidth(short p) { crescLineWidth = p; };
	short getHookLength() { return hookLength; };
	void setHookLength(short p) { hookLength = p; };
	short getSmartLineWidth() { return smartLineWidth; };
	void setSmartLineWidth(short p) { smartLineWidth = p; };
	boolean isShowOctavaAsText() { return showOctavaAsText; };
	void setShowOctavaAsText(boolean p) { showOctavaAsText = p; };
	/**
	 * The dash accessors take and return int, matching their fields, so no cast is needed on
	 * either side.
	 */
	int getSmartDashOn() { return smartDashOn; };
	void setSmartDashOn(int p) { smartDashOn = p; };
	int getSmartDashOff() { return smartDashOff; };
	void setSmartDashOff(int p) { smartDashOff = p; };
	boolean isCrescHorizontal() { return crescHorizontal; };
	void setCrescHorizontal(boolean p) { crescHorizontal = p; };
	short getDirection() { return direction; };
	void setDirection(short p) { direction = p; };
	short getSlurThicknessCp1X() { return slurThicknessCp1X; };
	void setSlurThicknessCp1X(short p) { slurThicknessCp1X = p; };
	short getSlurThicknessCp1Y() { return slurThicknessCp1Y; };
	void setSlurThicknessCp1Y(short p) { slurThicknessCp1Y = p; };
	short getSlurThicknessCp2X() { return slurThicknessCp2X; };
	void setSlurThicknessCp2X(short p) { slurThicknessCp2X = p; };
	short getSlurThicknessCp2Y() { return slurThicknessCp2Y; };
	void setSlurThicknessCp2Y(short p) {slurThicknessCp2Y = p; };
	boolean isSlurAvoidAccidentals() { return slurAvoidAccidentals; };
	void setSlurAvoidAccidentals(boolean p) {  slurAvoidAccidentals = p; };
	short getSlurAvoidStaffLinesAmt() { return slurAvoidStaffLinesAmt; };
	void setSlurAvoidStaffLinesAmt(short p) {  slurAvoidStaffLinesAmt = p; };
	int getMaxSlurStretch() { return maxSlurStretch; };
	void setMaxSlurStretch(int p) {  maxSlurStretch = p; };
	int getMaxSlurLift() { return maxSlurLift; };
	void setMaxSlurLift(int p) {  maxSlurLift = p; };
	short getSlurSymmetry() { return slurSymmetry; };
	void setSlurSymmetry(short p) {  slurSymmetry = p; };
	boolean isUseEngraverSlurs() { return useEngraverSlurs; };
	void setUseEngraverSlurs(boolean p) {  useEngraverSlurs = p; };
	short getSlurLeftBreakHorzAdj() { return slurLeftBreakHorzAdj; };
	void setSlurLeftBreakHorzAdj(short p) {  slurLeftBreakHorzAdj = p; };
	short getSlurRightBreakHorzAdj() { return slurRightBreakHorzAdj; };
	void setSlurRightBreakHorzAdj(short p) {  slurRightBreakHorzAdj = p; };
	short getSlurBreakVertAdj() { return slurBreakVertAdj; };
	void setSlurBreakVertAdj(short p) {  slurBreakVertAdj = p; };
	boolean isSlurAvoidStaffLines() { return slurAvoidStaffLines; };
	void setSlurAvoidStaffLines(boolean p) {  slurAvoidStaffLines = p; };
	short getSlurPadding() { return slurPadding; };
	void setSlurPadding(short p) {  slurPadding = p; };
	short getMaxSlurAngle() { return maxSlurAngle; };
	void setMaxSlurAngle(short p) {  maxSlurAngle = p; };
	short getSlurAcciPadding() { return slurAcciPadding; };
	void setSlurAcciPadding(short p) {  slurAcciPadding = p; };
	boolean isSlurDoStretchFirst() { return slurDoStretchFirst; };
	void setSlurDoStretchFirst(boolean p) {  slurDoStretchFirst = p; };
	boolean isSlurStretchByPercent() { return slurStretchByPercent; };
	void setSlurStretchByPercent(boolean p) {  slurStretchByPercent= p; };
	short getMaxSlurStretchPercent() { return maxSlurStretchPercent; };
	void setMaxSlurStretchPercent(short p) {  maxSlurStretchPercent = p; };
	short getArticAvoidSlurAmt() { return articAvoidSlurAmt; };
	void setArticAvoidSlurAmt(short p) {  articAvoidSlurAmt = p; };
	short getSsLineStyleCmpCustom() { return ssLineStyleCmpCustom; };
	void setSsLineStyleCmpCustom(short p) {  ssLineStyleCmpCustom = p; };
	short getSsLineStyleCmp_Glissando() { return ssLineStyleCmp_Glissando; };
	void setSsLineStyleCmp_Glissando(short p) {  ssLineStyleCmp_Glissando = p; };
	short getSsLineStyleCmp_TabSlide() { return ssLineStyleCmp_TabSlide; };
	void setSsLineStyleCmp_TabSlide(short p) {  ssLineStyleCmp_TabSlide = p; };
	short getSsLineStyleCmp_TabBendCurve() { return ssLineStyleCmp_TabBendCurve; };
	void setSsLineStyleCmp_TabBendCurve(short p) {  ssLineStyleCmp_TabBendCurve = p; };
	/**
	 * The tip width accessors are int; the getter returns the field exactly as last stored, or
	 * zero if it was never set.
	 */
	int getSmartSlurTipWidth() { return smartSlurTipWidth; };
	void setSmartSlurTipWidth(int p) {  smartSlurTipWidth = p; };
	boolean isGuitarBendUseParens() { return guitarBendUseParens; };
	void setGuitarBendUseParens(boolean p) {  guitarBendUseParens = p; };
	boolean isGuitarBendHideBendTo() { return guitarBendHideBendTo; };
	void setGuitarBendHideBendTo(boolean p) {  guitarBendHideBendTo = p; };
	boolean isGuitarBendGenText() { return guitarBendGenText; };
	void setGuitarBendGenText(boolean p) {  guitarBendGenText = p; };
	/**
	 * A getter for a field that was never set returns the constructor's false or zero.
	 */
	boolean isGuitarBendUseFull() { return guitarBendUseFull; };
	void setGuitarBendUseFull(boolean p) {  guitarBendUseFull = p; };

}
	// class SmartShapePrefs
