package com.talvovia.finaletools;

/**
 * Determine the stem direction and collect relevant information.
 * <p>
 * Stemming takes note collision avoidance settings and custom stem
 * parameters into consideration.
 * <p>
 * Pitch information is obtained from the current clef and the note's
 * pitch name (tcd) and from staff definition information.
 *
 * @see PartToXml
 */
class Stemming {
	/**
	 * Only consulted by entryStem when ignoreMetrics is false; turning it on also creates the
	 * metrics object if setMetrics had cleared it.
	 */
	private boolean useMetrics = false;
	/**
	 * Stem direction of the most recent beam start in layer 1; unbeamed entries that follow
	 * inherit it until a new beam bit or a non-beamable entry clears it.
	 */
	private String lastBeamBitV1 = "";
	/**
	 * Same as lastBeamBitV1, but for voice 2 entries, so the two voices never share a beam
	 * direction.
	 */
	private String lastBeamBitV2 = "";
	private String xmlStem = "";
	private String finaleStem = "";
	/**
	 * Set through setXmlOverride; when non-empty it
	 * replaces the MusicXML stem unless metrics succeeded, and "none" always wins.
	 */
	private String xmlOverride = "";
	private String instrument = "";
	private int defaultY = 0;
	private boolean metricsOK = false;
	private final Version version;
	private final Pdk fx;
	private final PartToXml toXml;
	private final PartFromXml fromXml;
	private final boolean importing;
	private EntryMetrics metrics = null;
	/**
	 * Set when the current entry begins a beam of more than one counted note, which makes
	 * entryStem record its stem as the last beam direction.
	 */
	private boolean beamStart = false;
	private String tonic = "";
	private int refOctave = 0;
	private Clef clef = null;
	private boolean percussionStaff = false;

	/**
	 * Initialize the stem class instance.
	 *
	 * @param fx
	 *            The Pdk instance.
	 * @param toXml
	 *            The controlling <code>PartToXml</code> instance.
	 * @param version
	 *            The PDK version information.
	 */
	Stemming(Pdk fx, PartToXml toXml, Version version) {
		this.fx = fx;
		this.toXml = toXml;
		this.fromXml = null;
		this.version = version;
		importing = false;
		// Metrics are created up front in both modes, so getMetrics returns non-null unless
		// setMetrics(null) is called.
		metrics = new EntryMetrics(fx, version);
	}

	/**
	 * Initialize the stem class instance for importing.
	 *
	 * @param fx
	 *            The Pdk instance.
	 * @param fromXml
	 *            The controlling <code>PartFromXml</code> instance.
	 * @param version
	 *            The PDK version information.
	 */
	Stemming(Pdk fx, PartFromXml fromXml, Version version) {
		this.fx = fx;
		this.fromXml = fromXml;
		this.toXml = null;
		this.version = version;
		importing = true;
		metrics = new EntryMetrics(fx, version);
	}

	/**
	 * Get the stem value in Finale terms.
	 *
	 * @return The Finale stem value.
	 */
	String getFinaleStem() {
		return finaleStem;
	}

	/**
	 * Get the stem value in MusicXML terms.
	 *
	 * @return The MusicXML stem value.
	 */
	String getXmlStem() {
		return xmlStem;
	}

	/**
	 * Sets the MusicXML stem value that overrides the computed one.
	 *
	 * @param xmlOverride
	 *            "up", "down" or "none"; an empty string means no override.
	 */
	void setXmlOverride(String xmlOverride) {
		this.xmlOverride = xmlOverride;
	}

	/**
	 * Gets the import instrument name.
	 *
	 * @return the instrument
	 */
	String getInstrument() {
		return instrument;
	}

	/**
	 * Sets the import instrument name.
	 *
	 * @param instrument
	 *            the instrument to set
	 */
	void setInstrument(String instrument) {
		this.instrument = instrument;
	}

	/**
	 * Is using metrics.
	 *
	 * @return true, if is use metrics
	 */
	boolean isUseMetrics() {
		return useMetrics;
	}

	/**
	 * Sets whether to use entry metrics for stem placement.
	 *
	 * @param useMetrics
	 *            Whether to take metrics into consideration.
	 */
	void setUseMetrics(boolean useMetrics) {
		this.useMetrics = useMetrics;
		if (useMetrics && metrics == null) {
			metrics = new EntryMetrics(fx, version);
		}
	}

	/**
	 * Returns the default-y for the entry, in Finale divisions. Note that this
	 * value is only valid after calling entryStem on this Entry. In other
	 * words, the default-y must be retrieved immediately after an entry's stem
	 * value.
	 *
	 * @return Y in Finale divisions
	 */
	int getDefaultY() {
		return defaultY;
	}

	/**
	 * Is the metrics found to be usable for the current entry?
	 *
	 * @return True if the metrics are usable for the current entry.
	 */
	boolean isMetricsOK() {
		return metricsOK;
	}

	/**
	 * Gets the current entry metrics information associated with this note.
	 *
	 * @return The current entry metrics.
	 */
	EntryMetrics getMetrics() {
		return metrics;
	}

	/**
	 * Sets the current note metrics information to use.
	 *
	 * @param metrics
	 *            The entry metrics to use.
	 */
	void setMetrics(EntryMetrics metrics) {
		this.metrics = metrics;
	}

	/**
	 * Is used when stem is "none" or a beam bit is not involved.
	 *
	 * @param tgf The staff layer's entries.
	 * @param gf the gf
	 * @param entryIndex The entry in the staff layer.
	 * @param staff The staff ID.
	 * @param layerStem The layer's stem direction, if available.
	 * @param followBeam Whether to look beyond an entry to its beam or non-beamable length.
	 * @param ignoreFreeze Whether to ignore frozen stem directions.
	 * @return The entry's stem direction.
	 */
	private String noStemStem(Tgf tgf, Gfhold gf, short entryIndex, int staff,
			String layerStem, boolean followBeam, boolean ignoreFreeze) {
		// If no beamable-bit is in effect, how should a 16th determine stem
		// direction?
		// If the entry has a frozen stem, that takes priority.
		// If not, then look for a layer stem. If available, that gets used.
		// If not, then revert to the stem calculation of a 16th without a
		// beam-bit.

		try {
			Entry entry = tgf.getEntry(entryIndex);
			// A frozen stem beats the layer stem, which in turn beats the computed default.
			if (entry.isFreezeStem() && !ignoreFreeze) {
				return entry.isUpstemBit() ? "up" : "down";
			} else if (!layerStem.isEmpty() && !entry.isCrossStaff()) {
				return layerStem;
			} else {
				return defaultStem(tgf, gf, entryIndex, staff, followBeam, ignoreFreeze);
			}
		} catch (Exception x) {
			throw new DoletRuntimeException(x, "Stemming noStemStem");
		}
	}

	/**
	 * Determines the stem direction of a single entry from its own notes.
	 *
	 * @param tgf The staff layer's entries.
	 * @param entryIndex The entry in the staff layer.
	 * @param staff The staff ID.
	 * @return The entry's stem direction.
	 */
	private String noBeamStem(Tgf tgf, short entryIndex, int staff) {
		int minStemSteps = 0;
		int maxStemSteps = 0;

		try {
			Entry entry = tgf.getEntry(entryIndex);
			final short len = entry.getNumNotes();
			for (short j = 0; j < len; j++) {
				Note note = entry.getNote(j);
				if (note == null) {
					break;
				}

				int stemSteps = 0;
				// Percussion notes are placed by the instrument's staff step rather than the
				// written pitch, so a drum map can put them anywhere on the staff.
				if (percussionStaff) {
					Percussion perc = null;
					if (importing) {
						perc = fromXml.getPercussion(instrument);
					} else {
						// On export the note type is tried first and the MIDI key is the fallback;
						// a type of zero or less means none is assigned.
						short percNoteType = PercNoteCode.getPercNoteType(fx, entry, note);
						if (percNoteType > 0) {
							perc = toXml.getPercussionByType(percNoteType);
						}
						if (perc == null) {
							short midiIndex = fx.noteToMidi(note, (short) 0);
							perc = toXml.getPercussionByMidi(midiIndex);
						}
					}
					if (perc != null && perc.isActive()) {
						Pitch staffStepPitch = importing ? fromXml.getStaffStepPitch(staff) : toXml
								.getStaffStepPitch(staff);
						stemSteps = Pitch.stepsFromCenter(perc.getStaffStep(),
								clef.getFinaleValue(), staffStepPitch.getStep(),
								staffStepPitch.getOctave());
					} else {
						// An unmapped or inactive percussion note is measured against C4 instead
						// of the key's tonic.
						stemSteps = Pitch.stepsFromCenter(note.getTcd(), clef.getFinaleValue(),
								"C", 4);
					}
				} else {
					stemSteps = Pitch.stepsFromCenter(note.getTcd(), clef.getFinaleValue(), tonic,
							refOctave);
				}

				// Only the farthest note below and the farthest note above the centre line count;
				// a note on the centre line has no effect.
				if (stemSteps < 0) {
					if (stemSteps < minStemSteps) {
						minStemSteps = stemSteps;
					}
				} else if (stemSteps > 0) {
					if (stemSteps > maxStemSteps) {
						maxStemSteps = stemSteps;
					}
				}
			}
		} catch (Exception x) {
			throw new DoletRuntimeException(x, "Stemming noBeamStem");
		}

		// The stem goes up only when the lowest note is strictly farther from the centre than the
		// highest; a tie, or an entry with no notes, gives "down".
		return (-minStemSteps > maxStemSteps ? "up" : "down");
	}

	/**
	 * Determines the stem direction from the entry and, when followBeam is
	 * true, the following entries of its beam.
	 *
	 * @param tgf The staff layer's entries.
	 * @param gf the gf
	 * @param entryIndex The entry in the staff layer.
	 * @param staff The staff ID.
	 * @param followBeam Whether to look beyond an entry to its beam or non-beamable length.
	 * @param ignoreFreeze Whether to ignore frozen stem directions.
	 * @return The entry's stem direction.
	 */
	private String defaultStem(Tgf tgf, Gfhold gf, short entryIndex, int staff, boolean followBeam,
			boolean ignoreFreeze) {
		int minStemSteps = 0;
		int maxStemSteps = 0;

		try {
			// Mid-beam clef changes are followed only when a gf is given and, on export, the part
			// allows its clef to change.
			final boolean checkClefChange = importing ? (gf != null) : toXml
					.isClefCanChange() && gf != null;
			Entry entry = tgf.getEntry(entryIndex);
			this.tonic = importing ? fromXml.getTonic() : toXml.getTonic();
			// With no tonic no pitch can be measured, so an empty direction is returned and
			// callers keep any other source.
			if (tonic.isEmpty()) {
				return "";
			}

			if (importing) {
				this.refOctave = fromXml.getOctave();
				clef = fromXml.getClef(staff);
				this.percussionStaff = fromXml.isPercussionStaff();
			} else {
				this.refOctave = toXml.getOctave();
				this.clef = toXml.getClef(staff);
				this.percussionStaff = toXml.isPercussionStaff();

				if (checkClefChange) {
					// The clef in effect at the entry's position replaces the staff's default
					// clef.
					final Clef newClef = gf.findClef(entry.getElldur());
					if (newClef != null) {
						clef = newClef;
					}
				}
			}

			short i = entryIndex;
			int entryCount = 0;
			boolean beamV2 = entry.isV2();
			boolean beamGrace = entry.isGraceNote();
			String frozenStem = "";

			while (true) {
				// Entries from the other voice, or grace notes mixed with normal notes, are
				// skipped without ending the scan.
				if (entry.isV2() == beamV2 && entry.isGraceNote() == beamGrace) {
					// A new beam or a non-beamable entry ends the search.
					if (i > entryIndex && (entry.isBeamBit() || (entry.getDura() >= 1024))) {
						break;
					}
					// Only process notes...rests are fine but don't count
					// towards the total.
					if (entry.isNote() && !entry.isGraceNote()) {
						if (entry.isFreezeStem() && !ignoreFreeze) {
							// The first frozen stem in the beam decides the direction for the
							// whole beam; later frozen stems are ignored.
							if (frozenStem.isEmpty()) {
								frozenStem = entry.isUpstemBit() ? "up" : "down";
							}
						} else {
							final short len2 = entry.getNumNotes();
							for (short j = 0; j < len2; j++) {
								Note note = entry.getNote(j);
								if (note == null) {
									break;
								}

								int stemSteps = 0;
								if (percussionStaff) {
									Percussion perc = null;
									if (importing) {
										perc = fromXml.getPercussion(instrument);
									} else {
										short percNoteType = PercNoteCode.getPercNoteType(fx,
												entry, note);
										if (percNoteType > 0) {
											perc = toXml.getPercussionByType(percNoteType);
										}
										if (perc == null) {
											short midiIndex = fx.noteToMidi(note, (short) 0);
											perc = toXml.getPercussionByMidi(midiIndex);
										}
									}
									if (perc != null && perc.isActive()) {
										Pitch staffStepPitch = importing ? fromXml
												.getStaffStepPitch(staff) : toXml
												.getStaffStepPitch(staff);
										stemSteps = Pitch.stepsFromCenter(perc.getStaffStep(),
												clef.getFinaleValue(), staffStepPitch.getStep(),
												staffStepPitch.getOctave());
									} else {
										stemSteps = Pitch.stepsFromCenter(note.getTcd(),
												clef.getFinaleValue(), "C", 4);
									}
								} else {
									stemSteps = Pitch.stepsFromCenter(note.getTcd(),
											clef.getFinaleValue(), tonic, refOctave);
								}

								if (stemSteps < 0) {
									if (stemSteps < minStemSteps) {
										minStemSteps = stemSteps;
									}
								} else if (stemSteps > 0) {
									if (stemSteps > maxStemSteps) {
										maxStemSteps = stemSteps;
									}
								}
							}
						}

						// Counts notes, frozen or not, so beamStart reflects whether the beam
						// really holds more than one note.
						entryCount++;
					}
				}

				i++;

				// Without followBeam only the starting entry is examined.
				if (i >= tgf.getNumEntries()) {
					break;
				} else if (!followBeam) {
					break;
				}

				entry = tgf.getEntry(i);
				if (entry == null) {
					break;
				}

				if (checkClefChange) {
					final Clef newClef = gf.findClef(entry.getElldur());
					if (newClef != null) {
						clef = newClef;
					}
				}
			}

			if (followBeam) {
				// A one-note "beam" does not count as a start, so it is not recorded as the last
				// beam direction.
				beamStart = entryCount > 1;
			}

			if (!frozenStem.isEmpty()) {
				return (frozenStem);
			}
		} catch (Exception x) {
			throw new DoletRuntimeException(x, "Stemming defaultStem");
		}

		// The same comparison as noBeamStem, applied to the extremes of every note across the
		// beam; a tie gives "down".
		return (-minStemSteps > maxStemSteps ? "up" : "down");

	}

	/**
	 * Similar functionality to defaultStem, but always traverses the beam when
	 * determining direction.
	 *
	 * @param tgf The staff layer's entries.
	 * @param gf the gf
	 * @param entryIndex The entry in the staff layer.
	 * @param staff The staff ID.
	 * @return The entry's stem direction.
	 */
	String defaultStem(Tgf tgf, Gfhold gf, short entryIndex, int staff) {
		return (defaultStem(tgf, gf, entryIndex, staff, true, false));
	}

	/**
	 * Determine the stem direction for the requested entry.
	 * <p>
	 * Custom stems and layer stem direction overrides are taken into
	 * consideration. If available, note metrics are used.
	 * <p>
	 * Note that some stem results may be temporarily stored based a requested
	 * layer stem directions, not in effect, in order to determine the stem
	 * direction of other notes in a beam.
	 * <p>
	 * In addition, at the end of each measure, a call to <code>reset</code>
	 * <i>must</i> be made to prevent bad stem values from previous bars
	 * bleeding into the current measure.
	 * <p>
	 * When using metrics, the default-y of the entry is made available. Note
	 * that zero means "no default-y available". See <code>getDefaultY</code>.
	 *
	 * @param tgf The staff layer's entries.
	 * @param gf the gf
	 * @param entryIndex The entry in the staff layer.
	 * @param staff The staff ID.
	 * @param layerStem The layer's stem direction.
	 * @param ignoreFreeze Whether to ignore frozen stem directions.
	 * @param ignoreMetrics Whether to ignore note metrics.
	 * @return The entry's stem direction.
	 */
	String entryStem(Tgf tgf, Gfhold gf, short entryIndex, int staff, String layerStem,
			boolean ignoreFreeze, boolean ignoreMetrics) {
		boolean stemBlanked = false;

		try {
			// Every per-entry result is cleared first, so getDefaultY and isMetricsOK describe
			// only this call.
			xmlStem = "";
			finaleStem = "";
			beamStart = false;
			defaultY = 0;
			metricsOK = false;

			tonic = importing ? fromXml.getTonic() : toXml.getTonic();
			if (tonic.isEmpty()) {
				return ("");
			}

			if (importing) {
				refOctave = fromXml.getOctave();
				clef = fromXml.getClef(staff);
				this.percussionStaff = fromXml.isPercussionStaff();
			} else {
				refOctave = toXml.getOctave();
				clef = toXml.getClef(staff);
				this.percussionStaff = toXml.isPercussionStaff();
			}

			Entry entry = tgf.getEntry(entryIndex);
			// A rest returns an empty MusicXML stem, but a rest that starts a beam still records
			// the beam's direction for the notes after it.
			if (!entry.isNote()) {
				finaleStem = noStemStem(tgf, gf, entryIndex, staff, layerStem, false, ignoreFreeze);
				if (entry.isBeamBit() && (entry.getDura() < 1024)) {
					if (entry.isV2()) {
						lastBeamBitV2 = noStemStem(tgf, gf, entryIndex, staff, layerStem, true,
								ignoreFreeze);
					} else {
						lastBeamBitV1 = noStemStem(tgf, gf, entryIndex, staff, layerStem, true,
								ignoreFreeze);
					}
					beamStart = false;
				}
				return ("");
			}

			if (entry.isStemDetail()) {
				// Up-stem modifications are checked first; down-stem modifications are used only
				// when there is no up record.
				final CustomStemModsUp stemModsUp = new CustomStemModsUp(fx);
				final CustomStemModsDown stemModsDown = new CustomStemModsDown(fx);
				boolean stemOk = stemModsUp.load(entry.getEntnum());
				short shapeID = 0;
				if (!stemOk) {
					stemOk = stemModsDown.load(entry.getEntnum());
					if (stemOk) {
						shapeID = stemModsDown.getShapeID();
					}
				} else {
					shapeID = stemModsUp.getShapeID();
				}

				if (stemOk) {
					// Shape ID 0, or a shape that loads and is empty, means the stem was hidden
					// and is exported as "none".
					if (shapeID == 0) {
						stemBlanked = true;
					} else {
						Shape shape = new Shape(fx);
						boolean shapeOK = shape.load(shapeID);
						if (shapeOK) {
							stemBlanked = shape.isEmpty();
						}
					}
				}
			}

			// A new beam or a non-beamable entry ends the inherited direction for its voice before
			// this entry's direction is worked out.
			if (entry.isBeamBit() || (entry.getDura() >= 1024)) {
				if (entry.isV2()) {
					lastBeamBitV2 = "";
				} else {
					lastBeamBitV1 = "";
				}
			}

			// Durations of 4096 or more never get a stem here; they take the noStemStem path.
			if (entry.getDura() < 4096) {
				if (entry.getDura() < 1024) {
					finaleStem = defaultStem(tgf, gf, entryIndex, staff, true, ignoreFreeze);
				}

				if (entry.isDoubleStem()) {
					xmlStem = "double";
					finaleStem = (entry.isUpstemBit() ? "up" : "down");
					beamStart = false;
				} else if (entry.isSplitStem()) {
					xmlStem = "";
					finaleStem = (entry.isUpstemBit() ? "up" : "down");
					beamStart = false;
				} else {
					// A metrics direction is kept as the MusicXML value but does not stop the
					// frozen, layer or beam rules below from overriding finaleStem.
					if (useMetrics && !ignoreMetrics) {
						xmlStem = metrics.getStemDirection();
						if (!xmlStem.isEmpty()) {
							metricsOK = true;
							finaleStem = xmlStem;
							defaultY = metrics.getStemDefaultY();
						} else if (metrics.isStemZeroedOut()) {
							stemBlanked = true;
						}
					}
					if (entry.isFreezeStem() && !ignoreFreeze) {
						finaleStem = entry.getFrozenStem();
					} else if (!layerStem.isEmpty() && !entry.isCrossStaff()) {
						if (layerStem.equals("up")) {
							finaleStem = (entry.isReverseUpstem() ? "down" : "up");
						} else if (layerStem.equals("down")) {
							finaleStem = (entry.isReverseDownstem() ? "up" : "down");
						} else {
							finaleStem = layerStem;
						}
						beamStart = false;
					} else if (entry.isGraceNote() || entry.isV1Controller() || entry.isV2()) {
						finaleStem = entry.getFrozenStem();
						if (entry.isGraceNote()) {
							beamStart = false;
						}
					} else if (entry.isBeamBit() && (entry.getDura() < 1024)) {
						beamStart = true;
					} else if (!entry.isV2() && !lastBeamBitV1.isEmpty()) {
						// A cross-staff note does not inherit the beam direction; its own pitches
						// are measured again.
						if (entry.isCrossStaff()) // stem deficiency exists
						{
							finaleStem = noBeamStem(tgf, entryIndex, staff);
						} else {
							finaleStem = lastBeamBitV1;
						}
					} else if (entry.isV2() && !lastBeamBitV2.isEmpty()) {
						if (entry.isCrossStaff()) // stem deficiency exists
						{
							finaleStem = noBeamStem(tgf, entryIndex, staff);
						} else {
							finaleStem = lastBeamBitV2;
						}
					} else if (entry.getDura() >= 1024) {
						finaleStem = noBeamStem(tgf, entryIndex, staff);
						beamStart = false;
					}

					// The Finale direction fills in the MusicXML value only when metrics gave
					// none.
					if (xmlStem.isEmpty() && !finaleStem.isEmpty()) {
						xmlStem = finaleStem;
					}
				}
			} else {
				finaleStem = noStemStem(tgf, gf, entryIndex, staff, layerStem, false, ignoreFreeze);
			}

			if (finaleStem.isEmpty()) {
				finaleStem = xmlStem;
			}

			// An override replaces metrics output only when the override is "none"; once applied,
			// the metrics result no longer counts as used.
			if (!xmlOverride.isEmpty() && (!metricsOK || xmlOverride.equals("none"))) {
				if (!xmlStem.equals(xmlOverride)) {
					xmlStem = xmlOverride;
					metricsOK = false;
				}
			}

			// A hidden stem wins over every other choice, including overrides and double stems.
			if (stemBlanked) {
				xmlStem = "none";
			}

			if (beamStart || (entry.isBeamBit() && (entry.getDura() < 1024))) {
				if (entry.isV2()) {
					// "double" is not a direction, so the Finale value is stored in its place for
					// later entries.
					if (!xmlStem.isEmpty() && !xmlStem.equals("double")) {
						lastBeamBitV2 = xmlStem;
					} else {
						lastBeamBitV2 = finaleStem;
					}
				} else {
					if (!xmlStem.isEmpty() && !xmlStem.equals("double")) {
						lastBeamBitV1 = xmlStem;
					} else {
						lastBeamBitV1 = finaleStem;
					}
				}
			}
		} catch (Exception x) {
			throw new DoletRuntimeException(x, "Stemming entryStem");
		}

		return (xmlStem);
	}

	/**
	 * Completes cleanup and initialization at the end of the current measure.
	 * MUST be done at the end of each measure, else stale information may bleed
	 * onto the next measure.
	 *
	 * @see #entryStem(Tgf, Gfhold, short, int, String, boolean, boolean)
	 * @see #defaultStem(Tgf, Gfhold, short, int)
	 */
	void reset() {
		// Beam directions carry over between entries within a measure, so they must be cleared at
		// every barline.
		lastBeamBitV1 = "";
		lastBeamBitV2 = "";
		beamStart = false;
		xmlStem = "";
		finaleStem = "";
		defaultY = 0;
		metricsOK = false;
	}
}
