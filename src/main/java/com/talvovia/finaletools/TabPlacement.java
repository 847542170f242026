package com.talvovia.finaletools;

import com.talvovia.util.IntIntHashMap;

import java.util.Arrays;

/**
 * Chooses string and fret numbers for tablature notes.
 *
 * @see PartToXml
 */
final class TabPlacement {
	/**
	 * One flag per string, up to 24; locked strings are marked while loading and chosen strings
	 * while computing.
	 */
	private final boolean[] stringsInUse = {false, false, false, false, false, false, false, false,
			false, false, false, false, false, false, false, false, false, false, false, false,
			false, false, false, false};
	/**
	 * Per-note arrays hold at most 12 notes; loadFromEntry caps numNotes to match.
	 */
	private final boolean[] locked = {false, false, false, false, false, false, false, false, false,
			false, false, false};
	private final int[] string = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	/**
	 * 32767 means no fret chosen yet; a candidate must be lower than this to be taken.
	 */
	private final int[] fret = {32767, 32767, 32767, 32767, 32767, 32767, 32767, 32767, 32767,
			32767, 32767, 32767};
	private final int[] noteID = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	private final int[] noteMidi = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	private int[] stringMidi = null;

	private boolean allNotesAssigned = false;
	private int numNotes = 0;
	private int numStrings = 0;
	private int numFrets = 0;
	private int capo = 0;
	private int entryNumber = 0;
	private int lowestFret = 0;
	/**
	 * Greatest fret distance from the frets already used that can be assigned at once, without
	 * looking for a closer fit.
	 */
	private final int preferredSpan = 3;
	private PartToXml part = null;

	private final Pdk fx;

	/**
	 * Initializes the TabPlacement object.
	 *
	 * @param fx The Pdk instance.
	 */
	TabPlacement(Pdk fx) {
		this.fx = fx;
	}

	/**
	 * Sets the pitch of the specified note.
	 * <p>
	 * Height is expressed as MIDI note number concert pitch for the entry.
	 *
	 * @param index The note to set.
	 * @param noteMidi The note's MIDI pitch value.
	 */
	void setNoteMidi(int index, int noteMidi) {
		// Indexes outside the loaded note count are ignored, so setNoteMidi must be called after
		// loadFromEntry.
		if ((index >= 0) && (index < numNotes)) {
			this.noteMidi[index] = noteMidi;
		}
	}

	/**
	 * Get a note's Finale string number.
	 *
	 * @param index The note to retrieve.
	 * @return The note's string number.
	 */
	int getString(int index) {
		if ((index >= 0) && (index < numNotes)) {
			return string[index];
		}
		return 0;
	}

	/**
	 * Reset all properties and flags to default values.
	 */
	private void reset() {
		try {
			Arrays.fill(stringsInUse, false);
			Arrays.fill(this.locked, false);
			Arrays.fill(string, 0);
			Arrays.fill(fret, 32767);
			Arrays.fill(this.noteID, 0);
			Arrays.fill(this.noteMidi, 0);
			this.entryNumber = 0;
			this.numNotes = 0;
			this.numStrings = 0;
			this.numFrets = 0;
			this.capo = 0;
			this.lowestFret = 0;
			this.part = null;
			this.stringMidi = null;
			allNotesAssigned = false;
		} catch (Exception x) {
			throw new DoletRuntimeException(x, "TabPlacement reset");
		}
	}

	/**
	 * Extract string information from the specified entry.
	 * <p>
	 * Extracts the stored string assignments for each note, if any.
	 *
	 * @param entry The entry to process.
	 * @param maxStrings The number of strings on the staff.
	 * @return True if all notes have strings assignments.
	 */
	boolean loadFromEntry(Entry entry, int maxStrings) {
		try {
			boolean allAssigned = true;
			// Clears the previous entry's data, including part tuning, so loadFromPart must be
			// called again after this.
			reset();
			this.entryNumber = entry.getEntnum();
			this.numNotes = entry.getNumNotes();
			if (numNotes > 12) {
				this.numNotes = 12;
			}

			final IntIntHashMap idMap = new IntIntHashMap(-1);

			if (entry.isNote()) {
				int noteIndex;

				for (short i = 0; i < numNotes; i++) {
					// Maps each note ID to its slot so that tablature records, which name notes by
					// ID, find the right note.
					this.noteID[i] = entry.getNote(i).getNoteID();
					idMap.put(noteID[i], i);
				}

				final TablatureMods tabMods = new TablatureMods(fx);
				for (short i = 0; i < numNotes; i++) {
					boolean tabOK = tabMods.load(entry.getEntnum(), i);
					if (!tabOK) {
						allAssigned = false;
						// The first missing record stops the loop; notes after it keep no assigned
						// string.
						break;
					} else {
						if ((tabMods.getStringNumber() > maxStrings)
								|| (tabMods.getStringNumber() <= 0)) {
							allAssigned = false;
						} else {
							noteIndex = idMap.get(tabMods.getNoteID());
							if ((noteIndex >= 0) && (noteIndex < numNotes)) {
								string[noteIndex] = tabMods.getStringNumber();
								locked[noteIndex] = true;
								if (string[noteIndex] > 0) {
									stringsInUse[string[noteIndex] - 1] = true;
								}
							} else {
								allAssigned = false;
							}
						}
					}
				}

			}
			this.allNotesAssigned = allAssigned;

			return allAssigned;
		} catch (Exception x) {
			throw new DoletRuntimeException(x, "TabPlacement loadFromEntry");
		}
	}

	/**
	 * Initializes all appropriate values based on the specified PartToXml
	 * instance.
	 *
	 * @param part The PartToXml instance.
	 */
	private void initFromPart(PartToXml part) {
		try {
			this.part = part;
			this.numStrings = part.getStrings();
			this.numFrets = part.getFrets();
			// One tuning entry per string, indexed by string number minus one.
			this.stringMidi = new int[this.numStrings];

			this.capo = part.getCapo();
			this.lowestFret = part.getLowestFret();

			for (int i = 0; i < this.numStrings; i++) {
				stringMidi[i] = part.getStringTuning(i);
			}
		} catch (Exception x) {
			throw new DoletRuntimeException(x, "TabPlacement initFromPart");
		}
	}

	/**
	 * Computes string/fret assignments for all notes.
	 */
	private void computeFromPart() {
		try {
			int lowestFretUsed = 32767;
			int highestFretUsed = 0;

			// easy one iteration pass to find lowestFretUsed and highestFretUsed
			// for the restored strings.
			for (int i = 0; i < numNotes; i++) {
				if (string[i] > 0) {
					// Fret equals note pitch minus open string pitch minus capo; for example MIDI
					// 64 on a string tuned to 59 with capo 2 gives fret 3.
					fret[i] = noteMidi[i] - stringMidi[string[i] - 1] - capo;
					if ((fret[i] < lowestFretUsed) && (fret[i] >= 0)) {
						lowestFretUsed = fret[i];
					}
					if ((fret[i] > highestFretUsed) && (fret[i] <= numFrets)) {
						highestFretUsed = fret[i];
					}
				}
			}

			int bestSpanForNote;
			int bestSpanString;
			int bestSpanFret;
			int currSpan;
			int currFretNumber;
			int lowSpan;
			int highSpan;
			int lowestStringNum;
			int lowestStringMidiNum;
			int lowestStringFretNum;
			// Notes are placed from the last index down, and each placement narrows the hand
			// position for the next.
			for (int p = numNotes - 1; p >= 0; p--) {
				if (!locked[p]) {
					bestSpanForNote = 32767;
					bestSpanString = 0;
					bestSpanFret = 0;
					lowestStringNum = 0;
					lowestStringMidiNum = 32767;
					lowestStringFretNum = 0;

					for (int k = 0; k < numStrings; k++) {
						// The capo raises every open string, so frets are counted from the capo.
						int stringMidiNum = stringMidi[k] + capo;
						currFretNumber = noteMidi[p] - stringMidiNum;

						// Remembers the lowest-pitched string as a fallback even when it is
						// already in use or the fret would be out of range.
						if (stringMidiNum < lowestStringMidiNum) {
							// Save it!
							// In case all priority strings are exhausted,
							// this string has last priority. It is merely
							// the lowest physically capable string.
							lowestStringNum = k + 1;
							lowestStringFretNum = currFretNumber;
							lowestStringMidiNum = stringMidiNum;
						}

						// Only free strings giving a usable, lower fret
						// are considered for the note
						if (!stringsInUse[k] && (currFretNumber >= lowestFret)
								&& (currFretNumber <= numFrets)
								&& (currFretNumber < fret[p])) {
							lowSpan = 0;
							highSpan = 0;

							// If there's a left hand position in place,
							// determine the distance to it
							if (lowestFretUsed != 32767) {
								lowSpan = Math.abs(currFretNumber - lowestFretUsed);
							}

							if (highestFretUsed != 0) {
								highSpan = Math.abs(currFretNumber - highestFretUsed);
							}

							// Span is the larger distance to either edge of the current hand
							// position; with no frets used yet it is 0.
							currSpan = Math.max(highSpan, lowSpan);

							// If the distance is small enough,
							// assign now.
							if (currSpan < preferredSpan) {
								string[p] = k + 1;
								fret[p] = currFretNumber;
							} else {
								// Save it! If we never get within the "finger
								// span",
								// at least get the closest fit.
								if (currSpan < bestSpanForNote) {
									bestSpanForNote = currSpan;
									bestSpanString = k + 1;
									bestSpanFret = currFretNumber;
								}
							}
						}
					}

					// All possible strings failed the distance test
					if (string[p] == 0) {
						if (bestSpanString != 0) {
							// take the best compromise
							string[p] = bestSpanString;
							fret[p] = bestSpanFret;
						} else {
							// All strings used...
							// Give this note the lowest possible physical
							// placement on the fretboard.

							string[p] = lowestStringNum;
							fret[p] = lowestStringFretNum;
						}
					}

					if (string[p] > 0) {
						stringsInUse[string[p] - 1] = true;
					}
					if ((fret[p] < lowestFretUsed) && (fret[p] >= 0)) {
						lowestFretUsed = fret[p];
					}
					if ((fret[p] > highestFretUsed) && (fret[p] <= numFrets)) {
						highestFretUsed = fret[p];
					}
				}
			}
		} catch (Exception x) {
			throw new DoletRuntimeException(x, "TabPlacement computeFromPart");
		}
	}

	/**
	 * Computes string/fret placements for all notes.
	 * <p>
	 * Notes whose strings were loaded from the entry keep those strings.
	 *
	 * @param part The PartToXml instance.
	 *
	 * @see #loadFromEntry(Entry, int)
	 */
	void loadFromPart(PartToXml part) {
		try {
			initFromPart(part);
			computeFromPart();
		} catch (Exception x) {
			throw new DoletRuntimeException(x, "TabPlacement loadFromPart");
		}
	}
}
