/*
 * A mutable holder for cross-staff stem and beam data, read and written only through getters and
 * setters that store values as given, with no checks.
 */
package com.talvovia.finaletools;

final class InputCrossStem
{
	String getBaseStem() { return baseStem; }
	void setBaseStem(String baseStem) { this.baseStem = baseStem; }
	short getBeamIndex() { return beamIndex; }
	void setBeamIndex(short beamIndex) { this.beamIndex = beamIndex; }
	short getBeamStaff() { return beamStaff; }
	void setBeamStaff(short beamStaff) { this.beamStaff = beamStaff; }
	String getBeamStem() { return beamStem; }
	void setBeamStem(String beamStem) { this.beamStem = beamStem; }
	boolean isCrossed() { return crossed; }
	void setCrossed(boolean crossed) { this.crossed = crossed; }
	short getCrossStaffIndex() { return crossStaffIndex; }
	void setCrossStaffIndex(short crossStaffIndex) { this.crossStaffIndex = crossStaffIndex; }

	/**
	 * Until set, both stem strings are empty rather than null and the numeric fields are zero.
	 */
	private String 	beamStem = "";
	private short 	beamStaff = 0;
	private short 	beamIndex = 0;
	private boolean	crossed = false;
	private String 	baseStem = "";
	private short	crossStaffIndex = 0;
}
