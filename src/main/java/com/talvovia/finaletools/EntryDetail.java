package com.talvovia.finaletools;

/**
 *
 * Base class for all additional entry information. Can represent detail for all
 * entries (note definitions). Subclasses must implement a specific Extag, and
 * if no INCI is required, they must descend from EntryDetailNoInci.
 *
 */
abstract class EntryDetail {

	/**
	 * Entry number and INCI start at 0 and are never assigned in this class; they change only
	 * through the Pdk calls below, which receive this object.
	 */
	private int entryNumber = 0;

	private short inci = 0;

	private final Version version;

	private final Extag tag;

	private final Pdk fx;

	private final int tagValue;

	private final int versionValue;

	@Override
	public String toString() {
		// Renders as tag code, entry number in parentheses, then INCI, so a detail that was never
		// loaded shows both numbers as 0.
		return tag.getCode() + "(" + Integer.toString(entryNumber) + "), " + Integer.toString(inci);
	}

	EntryDetail(Pdk fx, Extag tag) {
		this.fx = fx;
		this.tag = tag;
		this.tagValue = tag.getValue();
		// Without an explicit version the detail is tied to FIN_2011.
		this.version = Version.FIN_2011;
		this.versionValue = this.version.getValue();
	}

	EntryDetail(Pdk fx, Extag tag, Version version) {
		this.fx = fx;
		this.tag = tag;
		this.tagValue = tag.getValue();
		this.version = version;
		this.versionValue = this.version.getValue();
	}

	/* -- GETTERS -- */

	final int getEntryNumber() {
		return this.entryNumber;
	}

	final short getInci() {
		return this.inci;
	}

	final Version getVersion() {
		return this.version;
	}

	/* -- METHODS -- */

	/**
	 * Creates a new entry.
	 *
	 * @param newEntryNumber The new entry number.
	 * @param newInci The new INCI.
	 * @return True if creation succeeded.
	 */
	boolean create(int newEntryNumber, short newInci) {
		return fx.createEntryDetail(this, newEntryNumber, newInci);
	}

	/**
	 * Loads the entry into memory.
	 *
	 * @param newEntryNumber The new entry number.
	 * @param newInci The new INCI.
	 * @return True if loading succeeded.
	 */
	boolean load(int newEntryNumber, short newInci) {
		// The last argument picks the direction of the lookup: 0 loads the given entry itself, -1
		// steps to the previous one and 1 to the next.
		return fx.loadEntryDetail(this, newEntryNumber, newInci, 0);
	}

	/**
	 * Saves the entry currently in memory (obtained by other methods).
	 *
	 * @return True if saving succeeded.
	 */
	boolean save() {
		return fx.saveEntryDetail(this);
	}

	/**
	 * Deletes the entry currently in memory (obtained by other methods).
	 *
	 * @return True if deleting succeeded.
	 */
	boolean delete() {
		return fx.deleteEntryDetail(this);
	}

	/**
	 * Loads the previous entry into memory. Used for iterating through all
	 * entry infos of a certain type (tag and inci, for example).
	 *
	 * @param newEntryNumber The entry number to start from.
	 * @param newInci The INCI to start from.
	 * @return True if loading succeeded.
	 */
	boolean previous(int newEntryNumber, short newInci) {
		return fx.loadEntryDetail(this, newEntryNumber, newInci, -1);
	}

	/**
	 * Loads the next entry into memory. Used for iterating through all entry
	 * infos of a certain type (tag and inci, for example).
	 *
	 * @param newEntryNumber The entry number to start from.
	 * @param newInci The INCI to start from.
	 * @return True if loading succeeded.
	 */
	boolean next(int newEntryNumber, short newInci) {
		return fx.loadEntryDetail(this, newEntryNumber, newInci, 1);
	}

}
