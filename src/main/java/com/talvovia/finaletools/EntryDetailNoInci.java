package com.talvovia.finaletools;

/**
 *
 * Base class for all additional entry information that do not have an 'inci'.
 * Subclasses must implement a specific Extag.
 *
 */
abstract class EntryDetailNoInci extends EntryDetail {

	/**
	 * Shares the base constructors; only the INCI-free overloads below are added.
	 */
	EntryDetailNoInci(Pdk fx, Extag tag) {
		super(fx, tag);
	}

	EntryDetailNoInci(Pdk fx, Extag tag, Version version) {
		super(fx, tag, version);
	}

	/**
	 * Creates a new entry. For use with EntryDetailNoInci. Setting
	 * inci to 0.
	 *
	 * @param newEntryNumber The new entry number.
	 * @return True if creation succeeded.
	 */
	boolean create(int newEntryNumber) {
		// INCI is fixed at 0, so every record of such a tag lives at INCI 0 of its entry.
		return create(newEntryNumber, (short) 0);
	}

	/**
	 * Loads the entry into memory. For use with EntryDetailNoInci. Setting INCI
	 * to 0.
	 *
	 * @param newEntryNumber The new entry number.
	 * @return True if loading succeeded.
	 */
	boolean load(int newEntryNumber) {
		return load(newEntryNumber, (short) 0);
	}

	/**
	 * Loads the previous entry into memory. For use with EntryDetailNoINCI.
	 * Setting INCI to 0.
	 *
	 * @param newEntryNumber The entry number to start from.
	 * @return True if loading succeeded.
	 */
	boolean previous(int newEntryNumber) {
		// Iteration runs only across entry numbers, because INCI is always 0.
		return previous(newEntryNumber, (short) 0);
	}

	/**
	 * Loads the next entry into memory. For use with EntryDetailNoINCI. Setting
	 * INCI to 0.
	 *
	 * @param newEntryNumber The entry number to start from.
	 * @return True if loading succeeded.
	 */
	boolean next(int newEntryNumber) {
		return next(newEntryNumber, (short) 0);
	}

}
