package com.talvovia.finaletools;

/** K2Slot. */
final class K2Slot {

	/** Bank number. */
	private int bank = 0;
	/** Slot index. */
	private int slotIndex = 0;
	/** Library ID. */
	private int libraryID = 0;
	/** MIDI channel. */
	private int midiChannel = 0;
	/** File name. */
	private String fileName = "";

	/** Pdk. */
	private final Pdk fx;

	/** Version for compatibility tests. */
	private final Version version;

	/** Version value. */
	private final int versionValue;

	/**
	 * Creates a new K2 slot.
	 * @param fx0 Pointer to Pdk.
	 * @param version0 the Version object.
	 */
	K2Slot(final Pdk fx0, final Version version0) {
		this.fx = fx0;
		this.version = version0;
		// The version value is read once here; the Version object is not consulted again later.
		versionValue = this.version.getValue();
	}

	/**
	 * Return the bank number.
	 * @return The bank number.
	 */
	int getBank() {
		return bank;
	}

	/**
	 * Return the slot index.
	 * @return The slot index.
	 */
	int getSlotIndex() {
		return slotIndex;
	}

	/**
	 * Return the library ID.
	 * @return The library ID.
	 */
	int getLibraryID() {
		return libraryID;
	}

	/**
	 * Set the library ID.
	 * @param libraryID0 The library ID.
	 */
	void setLibraryID(final int libraryID0) {
		this.libraryID = libraryID0;
	}

	/**
	 * Return the MIDI channel.
	 * @return The MIDI channel.
	 */
	int getMidiChannel() {
		return midiChannel;
	}

	/**
	 * Set the MIDI channel.
	 * @param midiChannel0 The MIDI channel.
	 */
	void setMidiChannel(final int midiChannel0) {
		this.midiChannel = midiChannel0;
	}

	/**
	 * Return the file name.
	 * @return The file name.
	 */
	String getFileName() {
		return fileName;
	}

	/**
	 * Set the file name.
	 * @param fileName0 The file name.
	 */
	void setFileName(final String fileName0) {
		this.fileName = fileName0;
	}

	/**
	 * Query a K2 slot.
	 * @param bank0 the bank number.
	 * @param slotIndex0 the slot index.
	 * @return true on success.
	 */
	boolean query(final int bank0, final int slotIndex0) {
		try {
			// Bank and slot are stored before the query because Pdk reads them from this object.
			// Pdk fills the other fields from them.
			this.bank = bank0;
			this.slotIndex = slotIndex0;
			return fx.queryK2Slot(this);
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "K2Slot query");
		}
	}

	@Override
	public String toString() {
		try {
			final StringBuffer buffer = new StringBuffer();
			buffer.append("Bank = ");
			buffer.append(bank);
			buffer.append(", slot = ");
			buffer.append(slotIndex);
			buffer.append(", library ID = ");
			buffer.append(libraryID);
			buffer.append("\nFile = ");
			buffer.append(fileName);
			return buffer.toString();
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "K2Slot toString");
		}
	}
}
