package com.talvovia.finaletools;

/**
 * Finale PDK XOT Settings data structure
 */
abstract class Settings {

	private final Extag tag;
	private final Pdk fx;
	private final Version version;
	private final int tagValue;
	private final int versionValue;
	/**
	 * Six 16-bit slots hold the whole record, and subclasses choose the meaning of each index. An
	 * index outside 0 to 5 throws.
	 */
	private final short[] values = new short[] {0, 0, 0, 0, 0, 0};

	Settings(Pdk fx, Extag tag) {
		this.fx = fx;
		this.tag = tag;
		this.tagValue = tag.getValue();
		// When no version is given, it defaults to FIN_2011.
		this.version = Version.FIN_2011;
		this.versionValue = version.getValue();
	}

	Settings(Pdk fx, Extag tag,	Version version) {
		this.fx = fx;
		this.tag = tag;
		this.tagValue = tag.getValue();
		this.version = version;
		this.versionValue = version.getValue();
	}
	
	@Override
	public String toString() {
		// The numbers are constants and do not come from the loaded record.
		return tag.getCode() + "(" + Integer.toString(65534) + "), "
				+ Integer.toString(0);
	}
	
	protected final short getValues(int index) {
		return values[index];
	}

	protected final void setValues(int index, short value) {
		values[index] = value;
	}

	/** convert boolean to short value */
	protected final short toShort(boolean value) {
		return (value) ? (short)1 : (short)0;
	}

	/**
	 * Get four byte value where values[index] contains the high part and
	 * values[index + 1] the low part.
	 * 
	 * @param index
	 *            index of the high part of the four byte value
	 * @return four byte value
	 */
	protected int getFourbyteValueHiLo(int index) {
		// The low part is masked so that its sign does not spread into the high half. For example,
		// [1, -1] gives 0x0001FFFF.
		return ((values[index] << 16))
				| (values[index + 1] & 0x0000ffff);
	}

	/**
	 * Set four byte value where values[index] contains the high part and
	 * values[index + 1] the low part.
	 * 
	 * @param index
	 *            index of the high part of the four byte value
	 * @param value
	 *            four byte value
	 */
	protected void setFourbyteValueHiLo(int index, int value) {
		short valueHi = (short) ((value & 0xffff0000) >> 16);
		short valueLo = (short) (value & 0x0000ffff);
		values[index] = valueHi;
		values[index + 1] = valueLo;
	}

	/**
	 * Get four byte value where values[index] contains the low part and
	 * values[index + 1] the high part.
	 * 
	 * @param index
	 *            index of the low part of the four byte value
	 * @return four byte value
	 */
	protected int getFourbyteValueLoHi(int index) {
		return ((values[index + 1] << 16)) | (values[index] & 0x0000ffff);

	}

	/**
	 * Set four byte value where values[index] contains the low part and
	 * values[index + 1] the high part.
	 * 
	 * @param index
	 *            index of the low part of the four byte value
	 * @param value
	 *            four byte value
	 */
	protected void setFourbyteValueLoHi(int index, int value) {
		// Same split as the HiLo setter, with the order reversed. The caller must pass index 4 or
		// lower.
		short valueHi = (short) ((value & 0xffff0000) >> 16);
		short valueLo = (short) (value & 0x0000ffff);
		values[index] = valueLo;
		values[index + 1] = valueHi;
	}
	
	boolean load() {
		// Every load and save uses inci 0, so an instance only reaches the first record of its
		// tag.
		return fx.loadSettings(this, (short) 0);
	}

	boolean save() {
		return fx.saveSettings(this, (short) 0);
	}

}
