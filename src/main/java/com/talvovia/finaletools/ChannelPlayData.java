/*
 * Stores volume, pan and reverb control levels for a channel, each paired with a flags word whose
 * bits are defined in saveFlags. The flag accessors read and write single bits, and the function
 * setters clear both the absolute and relative bits before setting one of them. setXmlPan and
 * setXmlVolume turn degree and percent values into levels. createXmlValues turns the levels back,
 * but only for controls whose on bit is set. None of these conversions touches the flags.
 */
package com.talvovia.finaletools;

class ChannelPlayData extends OtherNoInci {
	/**
	 * Bit masks within each flags word; FUNCTION_FLAGS spans the nibble holding the absolute and
	 * relative bits, and MASTER_CONTROL needs a cast because 0x8000 is beyond the positive short
	 * range.
	 */
	interface saveFlags {
		short CONTROL_ON = 0x0001;
		short FUNCTION_FLAGS = 0x00F0;
		short FUNCTION_ABSOLUTE = 0x0010;
		short FUNCTION_RELATIVE = 0x0020;
		short USE_ALT_CONTROLLER = 0x4000;
		short MASTER_CONTROL = (short) 0x8000;
	}

	private short volControlLevel = 0;
	private short volControlSaveFlags = 0;
	private short panControlLevel = 0;
	private short panControlSaveFlags = 0;
	private short revControlLevel = 0;
	private short revControlSaveFlags = 0;
	private int xmlPan = 0;
	private int xmlVolume = 0;

	ChannelPlayData(Pdk fx) {
		super(fx, Extag.XOT_CHANNEL_PLAY_DATA);
	}

	/**
	 * Sets or clears the given bits; the compound operators narrow the result back to short on
	 * their own, so no cast is needed.
	 */
	private void setVolFlagBit(short bit, boolean value) {
		if (value)
			volControlSaveFlags |= bit;
		else
			volControlSaveFlags &= ~bit;
	}

	private void setPanFlagBit(short bit, boolean value) {
		if (value)
			panControlSaveFlags |= bit;
		else
			panControlSaveFlags &= ~bit;
	}

	private void setRevFlagBit(short bit, boolean value) {
		if (value)
			revControlSaveFlags |= bit;
		else
			revControlSaveFlags &= ~bit;
	}

	short getVolControlLevel() {
		return volControlLevel;
	}

	void setVolControlLevel(short volControlLevel) {
		this.volControlLevel = volControlLevel;
	}

	short getVolControlSaveFlags() {
		return volControlSaveFlags;
	}

	void setVolControlSaveFlags(short volControlSaveFlags) {
		this.volControlSaveFlags = volControlSaveFlags;
	}

	short getPanControlLevel() {
		return panControlLevel;
	}

	void setPanControlLevel(short panControlLevel) {
		this.panControlLevel = panControlLevel;
	}

	short getPanControlSaveFlags() {
		return panControlSaveFlags;
	}

	void setPanControlSaveFlags(short panControlSaveFlags) {
		this.panControlSaveFlags = panControlSaveFlags;
	}

	short getRevControlLevel() {
		return revControlLevel;
	}

	void setRevControlLevel(short revControlLevel) {
		this.revControlLevel = revControlLevel;
	}

	short getRevControlSaveFlags() {
		return revControlSaveFlags;
	}

	void setRevControlSaveFlags(short revControlSaveFlags) {
		this.revControlSaveFlags = revControlSaveFlags;
	}

	int getXmlPan() {
		return xmlPan;
	}

	void setXmlPan(int xmlPan) {
		try {
			this.xmlPan = xmlPan;
			int stereoPan = xmlPan;
			short newValue = 0;
			// Angles past ±90 are folded back, e.g. 120 becomes 60 and -135 becomes -45. Left is
			// scaled over 64 steps and right over 63, then shifted by 64, so -90 gives 0, 0 gives
			// 64, 90 gives 127 and 45 gives 96.
			if (stereoPan < 0) {
				if (stereoPan < -90)
					stereoPan = -180 - stereoPan;
				newValue = (short) Math.round(64.0 * stereoPan / 90.0);
			} else if (stereoPan > 0) {
				if (stereoPan > 90)
					stereoPan = 180 - stereoPan;
				newValue = (short) Math.round(63.0 * stereoPan / 90.0);
			}
			panControlLevel = (short) (newValue + 64);
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "ChannelPlayData setXmlPan");
		}
	}

	int getXmlVolume() {
		return xmlVolume;
	}

	void setXmlVolume(int xmlVolume) {
		this.xmlVolume = xmlVolume;
		// Percent maps onto 0 to 127 with rounding, e.g. 50 gives 64; nothing clamps the input.
		this.volControlLevel = (short) Math
				.round(127.0 * xmlVolume / 100.0);
	}

	boolean isVolControlOn() {
		return (volControlSaveFlags & saveFlags.CONTROL_ON) != 0;
	}

	void setVolControlOn(boolean value) {
		setVolFlagBit(saveFlags.CONTROL_ON, value);
	}

	boolean isVolControlAbsolute() {
		return (volControlSaveFlags & saveFlags.FUNCTION_ABSOLUTE) != 0;
	}

	void setVolControlAbsolute(boolean value) {
		// Clearing the whole function nibble first means that passing false leaves neither
		// absolute nor relative set.
		setVolFlagBit(saveFlags.FUNCTION_FLAGS, false);
		setVolFlagBit(saveFlags.FUNCTION_ABSOLUTE, value);
	}

	boolean isVolControlRelative() {
		return (volControlSaveFlags & saveFlags.FUNCTION_RELATIVE) != 0;
	}

	void setVolControlRelative(boolean value) {
		setVolFlagBit(saveFlags.FUNCTION_FLAGS, false);
		setVolFlagBit(saveFlags.FUNCTION_RELATIVE, value);
	}

	boolean isPanControlOn() {
		return (panControlSaveFlags & saveFlags.CONTROL_ON) != 0;
	}

	void setPanControlOn(boolean value) {
		setPanFlagBit(saveFlags.CONTROL_ON, value);
	}

	boolean isPanControlAbsolute() {
		return (panControlSaveFlags & saveFlags.FUNCTION_ABSOLUTE) != 0;
	}

	void setPanControlAbsolute(boolean value) {
		setPanFlagBit(saveFlags.FUNCTION_FLAGS, false);
		setPanFlagBit(saveFlags.FUNCTION_ABSOLUTE, value);
	}

	boolean isPanControlRelative() {
		return (panControlSaveFlags & saveFlags.FUNCTION_RELATIVE) != 0;
	}

	void setPanControlRelative(boolean value) {
		setPanFlagBit(saveFlags.FUNCTION_FLAGS, false);
		setPanFlagBit(saveFlags.FUNCTION_RELATIVE, value);
	}

	boolean isRevControlOn() {
		return (revControlSaveFlags & saveFlags.CONTROL_ON) != 0;
	}

	void setRevControlOn(boolean value) {
		setRevFlagBit(saveFlags.CONTROL_ON, value);
	}

	boolean isRevControlAbsolute() {
		return (revControlSaveFlags & saveFlags.FUNCTION_ABSOLUTE) != 0;
	}

	void setRevControlAbsolute(boolean value) {
		setRevFlagBit(saveFlags.FUNCTION_FLAGS, false);
		setRevFlagBit(saveFlags.FUNCTION_ABSOLUTE, value);
	}

	boolean isRevControlRelative() {
		return (revControlSaveFlags & saveFlags.FUNCTION_RELATIVE) != 0;
	}

	void setRevControlRelative(boolean value) {
		setRevFlagBit(saveFlags.FUNCTION_FLAGS, false);
		setRevFlagBit(saveFlags.FUNCTION_RELATIVE, value);
	}

	void createXmlValues() {
		try {
			// Levels are converted back only when the on bit is set; otherwise volume defaults to
			// 100 and pan to centre. Level 64 gives round(50.39) = 50.
			if (isVolControlOn()) {
				xmlVolume = (int) Math
						.round(100.0 * volControlLevel / 127.0);
			} else {
				xmlVolume = 100;
			}
			if (isPanControlOn()) {
				// The offset from centre is clamped to -64..63 and scaled back to degrees, e.g.
				// level 96 gives 32 and then 46, so a 45 degree pan does not survive the round
				// trip exactly.
				int newValue = panControlLevel - 64;
				xmlPan = 0;
				if (newValue < 0) {
					if (newValue < -64)
						newValue = -64;
					xmlPan = (int) Math.round(90.0 * newValue / 64.0);
				} else if (newValue > 0) {
					if (newValue > 63)
						newValue = 63;
					xmlPan = (int) Math.round(90.0 * newValue / 63.0);
				}
			} else {
				xmlPan = 0;
			}
		} catch (Exception e) {
			throw new DoletRuntimeException(e,
					"ChannelPlayData createXmlValues");
		}
	}
}
