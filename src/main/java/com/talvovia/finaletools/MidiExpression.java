package com.talvovia.finaletools;

/**
 * MIDI Expression Map {@link (DetailTag) DT_MIDI_EXPRESSION}. Class number
 * (Cmper1) indicates the MIDI Expression map number. A MIDI Expression map is
 * equivalent to a channel, and will have multiple instances, one for each
 * channel expression setting. The Instance number (Inci) indicates the actual
 * MIDI channel expression. Each MIDI Expression Map will have 16 instances.
 * Inci=X -> channel X+1, for example, instance 0 represents channel 1.
 * 
 */
final class MidiExpression extends Detail {
	/**
	 * The value of the note duration field.
	 * 
	 * @Enum
	 * @Bitfield
	 */
	private int eldur = 0;
	/**
	 * Holds the MIDI status value that goes with data1 and data2. No range is enforced here.
	 */
	private short status = 0;
	/** The value of the first MIDI data. */
	private short data1 = 0;
	/** The value of the second MIDI data. */
	private short data2 = 0;

	/**
	 * @param fx
	 */
	MidiExpression(Pdk fx) {
		super(fx, Extag.DT_MIDI_EXPRESSION);
	}

	/**
	 * @return the data1
	 */
	short getData1() {
		return this.data1;
	}

	/**
	 * @param data1
	 *            the data1 to set
	 */
	void setData1(short data1) {
		this.data1 = data1;
	}

	/**
	 * @return the data2
	 */
	short getData2() {
		return this.data2;
	}

	/**
	 * @param data2
	 *            the data2 to set
	 */
	void setData2(short data2) {
		this.data2 = data2;
	}

	/**
	 * @return the eldur
	 */
	int getEldur() {
		return this.eldur;
	}

	/**
	 * @param eldur
	 *            the eldur to set
	 */
	void setEldur(int eldur) {
		this.eldur = eldur;
	}

	/**
	 * @return the status
	 */
	short getStatus() {
		return this.status;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	void setStatus(short status) {
		this.status = status;
	}


}
