/*
 * Holds one percussion note definition (a note type, a staff step and four notehead values) and
 * fills it from a Percussion object. initFromPercussion always copies the type and step, then uses
 * the stored version to choose where the noteheads go: int fields from FIN_2012 on, or the short
 * Native fields before it. Any failure while copying is rethrown as DoletRuntimeException.
 */
package com.talvovia.finaletools;

final class PercussionNoteDef2010 extends Other {

	PercussionNoteDef2010(Pdk pdk, Version version) {
		super(pdk, Extag.OT_PERCUSSION_NOTE_DEF_2012, version);
		this.pdk = pdk;
		// The version is fixed here and later decides which notehead fields initFromPercussion
		// writes.
		this.version = version;
	}

	public short getPercNoteType() {
		return percNoteType;
	}

	public void setPercNoteType(short pnt) {
		percNoteType = pnt;
	}

	/**
	 * Holds the value copied from Percussion.getStaffStep.
	 */
	public short getHLev() {
		return hLev;
	}

	public void setHLev(short hLev) {
		this.hLev = hLev;
	}

	public int getClosedNoteHead() {
		return closedNoteHead;
	}

	public void setClosedNoteHead(int cnh) {
		closedNoteHead = cnh;
	}

	public int getHalfNoteHead() {
		return halfNoteHead;
	}

	public void setHalfNoteHead(int hnh) {
		halfNoteHead = hnh;
	}

	public int getWholeNoteHead() {
		return wholeNoteHead;
	}

	public void setWholeNoteHead(int wnh) {
		wholeNoteHead = wnh;
	}

	public int getDWholeNoteHead() {
		return dWholeNoteHead;
	}

	public void setDWholeNoteHead(int dwnh) {
		dWholeNoteHead = dwnh;
	}

	public short getClosedNoteHeadNative() {
		return closedNoteHeadNative;
	}

	public void setClosedNoteHeadNative(short closedNoteHeadNative) {
		this.closedNoteHeadNative = closedNoteHeadNative;
	}

	public short getHalfNoteHeadNative() {
		return halfNoteHeadNative;
	}

	public void setHalfNoteHeadNative(short halfNoteHeadNative) {
		this.halfNoteHeadNative = halfNoteHeadNative;
	}

	public short getWholeNoteHeadNative() {
		return wholeNoteHeadNative;
	}

	public void setWholeNoteHeadNative(short wholeNoteHeadNative) {
		this.wholeNoteHeadNative = wholeNoteHeadNative;
	}

	public short getDWholeNoteHeadNative() {
		return dWholeNoteHeadNative;
	}

	public void setDWholeNoteHeadNative(short dWholeNoteHeadNative) {
		this.dWholeNoteHeadNative = dWholeNoteHeadNative;
	}
	
	public void initFromPercussion(Percussion perc) {
		try {
			
			percNoteType = perc.getPercNoteType();
			hLev = perc.getStaffStep();
			
			// Only one set of four notehead fields is written per call; the other set keeps
			// whatever it held before, 0 by default.
			if(version.GE(Version.FIN_2012)){
				closedNoteHead = perc.getClosedNotehead();
				halfNoteHead = perc.getHalfNotehead();
				wholeNoteHead = perc.getWholeNotehead();
				dWholeNoteHead = perc.getDWholeNotehead();
			}else{
				// The short cast keeps only the low 16 bits, so a notehead of 70000 is stored as
				// 4464.
				closedNoteHeadNative = (short)perc.getClosedNotehead();
				halfNoteHeadNative = (short)perc.getHalfNotehead();
				wholeNoteHeadNative = (short)perc.getWholeNotehead();
				dWholeNoteHeadNative = (short)perc.getDWholeNotehead();
			}
			
		} catch (Exception e) {
			// A null perc also ends here, as a wrapped NullPointerException; fields assigned
			// before the failure stay changed.
			throw new DoletRuntimeException(e, errorMessage);
		}
	}

	private final Pdk pdk;
	private final Version version;
	
	// Percdef fields
	private short percNoteType = 0;
	private short hLev = 0;
	private int closedNoteHead = 0;
	private int halfNoteHead = 0;
	private int wholeNoteHead = 0;
	private int dWholeNoteHead = 0;
		
	
	//Fields for versions before 2012
	private short closedNoteHeadNative = 0;
	private short halfNoteHeadNative = 0;
	private short wholeNoteHeadNative = 0;
	private short dWholeNoteHeadNative = 0;
	
	private static final String errorMessage = StringEncryption.decrypt("");
}
