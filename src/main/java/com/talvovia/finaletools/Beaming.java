package com.talvovia.finaletools;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A beaming is used to encode a Finale beaming in a MusicXML beaming.
 */
final class Beaming {
	private int fromLeft = 0;
	private int possible = 0;
	private int fromRight = 0;
	private boolean overRest = false;
	private boolean showBeams = true;
	/**
	 * 10000 appears to be 100 percent scaled by 100; reset restores it.
	 */
	private int firstNoteMultipliedPercent = 10000;
	private final boolean alwaysSlashGrace;
	private final boolean secondaryBeamsOverRest;
	private final boolean checkGrace;
	private final Pdk fx;

	/**
	 * Memory for beams
	 */
	private static final int BEAM_LEVELS = 8;
	/**
	 * Scratch arrays reused on every addXml call, one slot per beam level; at most eight beam
	 * elements are ever written.
	 */
	private final boolean[] isFromLeft = new boolean[BEAM_LEVELS];
	private final boolean[] isPossible = new boolean[BEAM_LEVELS];
	private final boolean[] isFromRight = new boolean[BEAM_LEVELS];
	private final String[] value = new String[BEAM_LEVELS];

	/**
	 * Create a new Beaming
	 *
	 * @param fx the Pdk object to use
	 * @param alwaysSlashGrace true to always slash grace notes
	 * @param secondaryBeamsOverRest true to always add secondary beams over a rest
	 */
	Beaming(final Pdk fx, final boolean alwaysSlashGrace, final boolean secondaryBeamsOverRest) {
		this.fx = fx;
		this.checkGrace = true;
		this.alwaysSlashGrace = alwaysSlashGrace;
		this.secondaryBeamsOverRest = secondaryBeamsOverRest;
	}

	boolean isAlwaysSlashGrace() {
		return alwaysSlashGrace;
	}

	boolean isSecondaryBeamsOverRest() {
		return secondaryBeamsOverRest;
	}

	int getFromLeft() {
		return fromLeft;
	}

	void setFromLeft(final int fromLeft) {
		this.fromLeft = fromLeft;
	}

	int getFromRight() {
		return fromRight;
	}

	void setFromRight(final int fromRight) {
		this.fromRight = fromRight;
	}

	boolean isOverRest() {
		return overRest;
	}

	void setOverRest(final boolean overRest) {
		this.overRest = overRest;
	}

	int getPossible() {
		return possible;
	}

	void setPossible(final int possible) {
		this.possible = possible;
	}

	boolean isShowBeams() {
		return showBeams;
	}

	void setShowBeams(final boolean showBeams) {
		this.showBeams = showBeams;
	}

	int getFirstNoteMultipliedPercent() {
		return firstNoteMultipliedPercent;
	}

	void setFirstNoteMultipliedPercent(final int firstNoteMultipliedPercent) {
		this.firstNoteMultipliedPercent = firstNoteMultipliedPercent;
	}

	/**
	 * Remove a slash attribute from the grace element of a note if it has one.
	 *
	 * @param note the note to remove the slash from
	 */
	private void removeGraceSlash(final Element note) {
		try {
			final Element grace = DomTools.getFirstChild(note, "grace");
			if (grace != null && grace.hasAttribute("slash")) {
				// The grace element is cloned and swapped in, not edited in place, so the note
				// ends up holding a new element without the slash.
				final Element newGrace = (Element) grace.cloneNode(true);
				newGrace.removeAttribute("slash");
				note.replaceChild(newGrace, grace);
			}
		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "Beaming removeGraceSlash");
		}
	}

	/**
	 * Add a beam or beams to a note, if required.
	 * <P>
	 * If a note has one or more beams, the appropriate MusicXML beam elements will be added. Rests and notes that
	 * already have beam elements are left unchanged.
	 *
	 * @param note the XML note to be beamed
	 * @param entryNum the Entry number used to open beamMods, only used if broken beams are required
	 */
	private void addXml(final Element note, final int entryNum) {
		try {
			if (note == null) {
				overRest = false;
				return;
			}
			if (!note.getTagName().equals("note")) {
				overRest = false;
				return;
			}
			Element test = DomTools.getFirstChild(note, "rest");
			// Every early return clears overRest, as the normal path does.
			if (test != null) { // Rests get no beams
				overRest = false;
				return;
			}
			test = DomTools.getFirstChild(note, "beam");
			if (test != null) { // Has it already been beamed?
				overRest = false;
				return;
			}

			// Check to see if we have any beams
			final boolean noBeams = !showBeams || possible == 0 || fromLeft == 0 && fromRight == 0;
			int beamCount = 0;

			if (!noBeams) {
				final Document doc = note.getOwnerDocument();

				Element where = DomTools.getFirstChild(note, "notations");
				// Beams go before notations, or before lyric if there are none; if both are
				// missing, insertBefore with null appends at the end.
				if (where == null) {
					where = DomTools.getFirstChild(note, "lyric");
				}
				Element beam;
				for (int i = 0; i < BEAM_LEVELS; ++i) {
					isFromLeft[i] = i < fromLeft;
					isPossible[i] = i < possible;
					isFromRight[i] = i < fromRight;
					// A level joined on both sides continues, joined only on the left it ends, and
					// joined only on the right it begins.
					if (isFromLeft[i] && isPossible[i]) {
						value[i] = isFromRight[i] ? "continue" : "end";
					} else if (isPossible[i] && isFromRight[i]) {
						value[i] = "begin";
					} else {
						if (isPossible[i]) {
							final BrokenBeamMods ub = new BrokenBeamMods(fx);
							boolean ubOk = ub.load(entryNum);
							if (ubOk) {
								// Beam directions other than the two known ones count as a failed
								// load and use the fallback below.
								if (ub.getBeamDir() == BrokenBeamMods.BeamDir.TO_LEFT) {
									value[i] = "backward hook";
								} else if (ub.getBeamDir() == BrokenBeamMods.BeamDir.TO_RIGHT) {
									value[i] = "forward hook";
								} else {
									ubOk = false;
								}
							}
							if (!ubOk) {
								// No usable broken beam mods: hook toward the side with more beams
								value[i] = fromRight > fromLeft ? "forward hook" : "backward hook";
							}
						} else {
							value[i] = "";
						}
					}
					if (value[i].length() > 0) {
						beam = DomTools.createTextElement(doc, "beam", value[i]);
						// MusicXML beam numbers start at 1, so level i is written as i + 1.
						beam.setAttribute("number", Integer.toString(i + 1));
						note.insertBefore(beam, where);
						beamCount += 1;
					}
				}
			}
			overRest = false;
			// Grace notes that got beams lose their slash.
			if (checkGrace && beamCount > 0) {
				removeGraceSlash(note);
			}
		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "Beaming addXml");
		}
	}

	/**
	 * Compute beaming effects and add beams to a note.
	 * <P>
	 * The note acquires any beams it needs from the information set during the previous invocation, then the state
	 * is updated for the next note.
	 *
	 * @param note the XML note to be beamed
	 * @param entryNum the Entry number used to open beamMods, only used if broken beams are required
	 * @param actualRight number of beams actually connecting to the next note
	 * @param possibleRight number of beams possible on next note
	 * @param isRest true if the note is a rest
	 */
	void add(final Element note, final int entryNum, final int actualRight, final int possibleRight, final boolean isRest) {
		try {
			// The beams that leave this note on the right are the ones the next note will receive
			// from the left.
			fromRight = actualRight;

			// Over a rest, only the primary beam continues unless secondary beams over rests are enabled
			if (overRest && fromRight > 1 && !secondaryBeamsOverRest) {
				fromRight = 1;
			}
			if (showBeams) {
				addXml(note, entryNum);
			}
			// The state is updated only after addXml, so this note is drawn with the previous
			// note's possible count and the next note sees the new one.
			fromLeft = Math.min(possible, fromRight);
			if (isRest) {
				// A rest carries possible beams forward only when a beam arrives from the left;
				// otherwise the beam group ends there.
				possible = fromLeft > 0 ? possibleRight : 0;
			} else {
				possible = possibleRight;
			}
		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "Beaming computeAndAddBeams");
		}
	}

	/**
	 * Add a beam or beams to a note, if required, with no beams continuing to the right.
	 *
	 * @param note the XML note to be beamed
	 * @param entryNum the Entry number used to open beamMods, only used if broken beams are required
	 */
	void add(final Element note, final int entryNum) {
		// With no beams continuing right, the next note's fromLeft becomes 0.
		add(note, entryNum, 0, 0, false);
	}

	/**
	 * Reset the state of the Beaming.
	 */
	void reset() {
		fromLeft = 0;
		possible = 0;
		fromRight = 0;
		overRest = false;
		firstNoteMultipliedPercent = 10000;
	}
}
