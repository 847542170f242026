/*
 * Represents where a mark sits relative to a note: at the note, at the stem, above, below or
 * unspecified. The five shared constants are compared by name alone. convertToXml turns a
 * placement and a stem direction ("up" or "down") into an "above" or "below" side, and flips it
 * when reversed. noteOrStem maps above and below back to note or stem for a given stem.
 * computeReverseSettings fills the two reverse fields that the getters read, and any exception in
 * these three methods is rethrown as DoletRuntimeException tagged with the method name.
 */
package com.talvovia.finaletools;

final class Placement {
	private static final int DEFAULT_NOTE_CUTOFF = 3;
	private static final int DEFAULT_STEM_CUTOFF = 48;

	private final String name;
	/**
	 * Both reverse fields keep their constructor defaults (false and DEFAULT_NOTE_CUTOFF) until
	 * computeReverseSettings overwrites them.
	 */
	private boolean reverseOffset;
	private int reverseCutoff;

	private Placement(String name) {
		this.reverseOffset = false;
		this.reverseCutoff = DEFAULT_NOTE_CUTOFF;
		this.name = name;
	}

	@Override
	public String toString() {
		return this.name;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		final Placement placement = (Placement) o;

		if (name != null ? !name.equals(placement.name) : placement.name != null) return false;

		return true;
	}

	@Override
	public int hashCode() {
		return (name != null ? name.hashCode() : 0);
	}

	boolean isReverseOffset() {
		return this.reverseOffset;
	}

	int getReverseCutoff() {
		return this.reverseCutoff;
	}

	static final Placement NOTE = new Placement("note");
	static final Placement STEM = new Placement("stem");
	static final Placement ABOVE = new Placement("above");
	static final Placement BELOW = new Placement("below");
	static final Placement UNSPECIFIED = new Placement("unspecified");

	/**
	 * ABOVE and BELOW ignore the stem, while NOTE and STEM need xmlStem to be "up" or "down". For
	 * example, STEM with "up" gives "above", or "below" when reversed. Every other combination
	 * gives an empty string. A null xmlStem is only read for non-directional placements, and the
	 * resulting exception is rethrown wrapped.
	 */
	String convertToXml(final boolean reversed, final String xmlStem) {
		try {
			if (equals(Placement.ABOVE)) {
				return reversed ? "below" : "above";
			} else if (equals(Placement.BELOW)) {
				return reversed ? "above" : "below";
			} else if (xmlStem.equals("up")) {
				if (equals(Placement.STEM)) {
					return reversed ? "below" : "above";
				} else if (equals(Placement.NOTE)) {
					return reversed ? "above" : "below";
				}
				return "";
			} else if (xmlStem.equals("down")) {
				if (equals(Placement.STEM)) {
					return reversed ? "above" : "below";
				} else if (equals(Placement.NOTE)) {
					return reversed ? "below" : "above";
				}

				return "";
			} else {
				return "";
			}
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "Placement convertToXml");
		}
	}

	void computeReverseSettings(final String stem) {
		try {
			// Resets to the defaults first so nothing from an earlier call survives. With "up",
			// NOTE gets offset true, BELOW keeps cutoff 3 and the others get -48. Any other stem
			// takes the else branch, where STEM gets offset true and cutoff 48, BELOW gets cutoff
			// 48 and the rest get -3.
			this.reverseOffset = false;
			this.reverseCutoff = DEFAULT_NOTE_CUTOFF;

			if (stem.equals("up")) {
				if (this.name.equals("note")) {
					this.reverseOffset = true;
				} else {
					if (!equals(Placement.BELOW)) {
						this.reverseCutoff = -DEFAULT_STEM_CUTOFF;			// hack
					}
				}
			} else {
				if (this.name.equals("stem")) {
					this.reverseOffset = true;
					this.reverseCutoff = DEFAULT_STEM_CUTOFF;
				} else if (this.name.equals("below")) {
					this.reverseCutoff = DEFAULT_STEM_CUTOFF;
				} else {
					this.reverseCutoff = -DEFAULT_NOTE_CUTOFF;		// hack
				}
			}
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "Placement computeReverseSettings");
		}
	}

	/**
	 * ABOVE becomes STEM for stem up and NOTE for stem down, BELOW the reverse, so convertToXml
	 * gives the same side back; any other stem gives UNSPECIFIED, and non-directional placements
	 * return themselves.
	 */
	Placement noteOrStem(final String stem) {
		try {
			Placement newPlac = UNSPECIFIED;

			if (equals(Placement.ABOVE)) {
				if (stem.equals("up")) {
					newPlac = Placement.STEM;
				} else if (stem.equals("down")) {
					newPlac = Placement.NOTE;
				}
			} else if (equals(Placement.BELOW)) {
				if (stem.equals("up")) {
					newPlac = Placement.NOTE;
				} else if (stem.equals("down")) {
					newPlac = Placement.STEM;
				}
			} else {
				newPlac = this;
			}

			return newPlac;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "Placement noteOrStem");
		}
	}
}
