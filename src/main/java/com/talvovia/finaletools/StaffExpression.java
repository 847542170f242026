/*
 * Holds a staff expression's entry detail: an expression number, position and line adjustments, a
 * current value and a 16-bit flag word. The boolean accessors read and write single bits of the
 * flag word through one shared helper, while setFlag replaces the whole word. The note-below bit
 * is written only when the version is earlier than FIN_2K4.
 */
package com.talvovia.finaletools;

class StaffExpression extends EntryDetail {
	
	private interface Flags {
		
		/**
		 * The cast is needed because 0x8000 exceeds the short range; it becomes the sign bit.
		 */
		short ETEXT_OBJECT = (short) 0x8000;
		short NOTE_BELOW = 0x0800;
		short EVECTOR_START = 0x0100;
		
		/**
		 * This value masks bits 4 to 7, and the constants below are codes within that field rather
		 * than separate bits.
		 */
		short CHANNEL_SWITCH = 0x00f0;
		short NO_CHANNEL_SWITCH = 0x0000;
		short CHANNEL_SWITCH_TO_L1 = 0x0010;
		short CHANNEL_SWITCH_TO_L2 = 0x0020;
		short CHANNEL_SWITCH_TO_L3 = 0x0030;
		short CHANNEL_SWITCH_TO_L4 = 0x0040;
		short CHANNEL_SWITCH_TO_CHORD = 0x00e0;
		short CHANNEL_SWITCH_TO_DYN = 0x00f0;
	}
	
	private short dynumber = 0;
	private short posadd = 0; // Position adjustment
	private short lineadd = 0; // Line adjustment
	private short current = 0;
	private short flag = 0;


	StaffExpression(Pdk pdk) {
		super(pdk, Extag.ED_STAFF_EXPRESSION);
	}

	private void setFlagBit(short bit, boolean state) {
		if (state) {
			flag |= bit;
		} else {
			// For bit 0x0100, ~bit gives 0xFEFF, which clears that bit and keeps every other bit.
			flag &= (~bit);
		}
	}

	public short getCurrent() {
		return current;
	}
	public void setCurrent(short current) {
		this.current = current;
	}
	public short getDynumber() {
		return dynumber;
	}
	public void setDynumber(short dynumber) {
		this.dynumber = dynumber;
	}
	public short getFlag() {
		return flag;
	}
	public void setFlag(short flag) {
		this.flag = flag;
	}
	public short getLineadd() {
		return lineadd;
	}
	public void setLineadd(short lineadd) {
		this.lineadd = lineadd;
	}
	public short getPosadd() {
		return posadd;
	}
	public void setPosadd(short posadd) {
		this.posadd = posadd;
	}
	public boolean isNoteBelow() {
		return (flag & Flags.NOTE_BELOW) != 0;
	}
	public void setNoteBelow(boolean doIt) {
		if (this.getVersion().LT(Version.FIN_2K4)) {
			setFlagBit(Flags.NOTE_BELOW, doIt);
		}
	}
	public boolean isTextObject() {
		return (flag & Flags.ETEXT_OBJECT) != 0;
	}
	public void setTextObject(boolean state) {
		setFlagBit(Flags.ETEXT_OBJECT, state);
	}
	public boolean isVectorStart() {
		return (flag & Flags.EVECTOR_START) != 0;
	}
	public void setVectorStart(boolean state) {
		setFlagBit(Flags.EVECTOR_START, state);
	}

}
