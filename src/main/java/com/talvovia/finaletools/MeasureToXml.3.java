package com.talvovia.finaletools;

import com.talvovia.util.IntIntHashMap;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;

final class MeasureToXml
{
	private final Version version;

	private final PartToXml part;
	private final FinaleToXml exporter;

	private final Document doc;
	private final short measureIndex;
	private Element measure = null;
	private final TimeModification timeMod;

	private final MeasureSpec measureSpec;
	private Tgf tgf = null;
	private Entry entry = null;
	private short entryIndex = -1;
	private Note note = null;
	private short noteIndex = -1;

	private final Duration dur;
	private final Stemming stemming;
	private final boolean useMetrics;
	private int noteheadPercent = 0;
	private final boolean oldTab;
	private OldTabAnalysis tab = null;

	private short staff = 0;
	private int displayStaff = 0;
	private short layer = 0;
	private short tgfInst = 0;
	
	private boolean usingPercussionClef = false;
	private boolean hasVoicingDef = false;
	private VoicingDef voicingDef = null;
	private boolean useVoicingNoteSelection = false;

	private String printObject = "";
	private Beaming entryBeam = null;
	private EntryMetrics entryMetrics = null;
	private boolean entryMetricsValid = false;

	// Converts the current entry into MusicXML elements appended to the current measure.
	// Returns the first element created for the entry, or null if nothing was created.
	private Element loadEntry(boolean tiesFollowStems)
	{
		int step = 0;
		try
		{
			step = 1;

			Element xmlEntry = null;
			boolean entryNoPlayback = false;
			boolean entryNoSpacing = false;
			boolean entryLv = false;
			boolean entryLvChecked = false;

			Pitch pitch = new Pitch();

			boolean realWholeRest = false;

			// Metrics are used only when they are on and this staff's measure metrics exist.
			boolean useMetricsForEntry = useMetrics && measureMetrics[staff] != null;

			boolean convertedToRestEntry = false;
			int numVoicedNotes = entry.getNumNotes();
			if (hasVoicingDef)
				if (useVoicingNoteSelection)
				{
					numVoicedNotes = voicingDef.getNumNotes(entry);
					if (numVoicedNotes == 0)
					{
						if (entry.isGraceNote())
						{
							// Skip this entry - a grace rest would be invalid MusicXML.

							return null;
						}

						// No notes selected by the voicing: output the entry as a rest.

						else
						{
							convertedToRestEntry = true;
						}
					}
				}

			// Detect number of voices actually used.

			entryNoPlayback = entry.isNoPlayback();
			entryNoSpacing = entry.isNoSpacing();
			int voice = getVoice();

			// Each voice is counted once per part.
			if (!part.isVoicesUsed(voice))
			{
				part.setVoicesUsed(voice, true);
				part.setVoices(part.getVoices() + 1);
			}

			step = 2;
			if (entry.isForward())
			{
				// Handle time-modified rests as time-modified notes.

				Element xmlTimeMod = timeMod.loadFromFinale(doc, tgf, entry, entryIndex, version);
				boolean hasLyric = entry.isLyricDetail() && part.isExportLyrics(layer, staff);
				// A hidden rest is kept as a note when it carries a tuplet, grace or lyric, since
				// a forward element cannot hold those.
				if (xmlTimeMod != null || entry.isGraceNote() || hasLyric)
				{
					Element xmlNote = (Element) doc.createElement("note");
					xmlNote.setAttribute("print-object", "no");

					// Create rest.

					if (entry.isGraceNote())
					{
						Element grace = (Element) doc.createElement("grace");
						xmlNote.appendChild(grace);
					}

					Element rest = (Element) doc.createElement("rest");
					xmlNote.appendChild(rest);

					if (!entry.isGraceNote())
					{
						DomTools.appendDuration(xmlNote, entry.getActdur());
						part.checkDuration(entry.getDura(), timeMod.getActualNotes(), timeMod.getNormalNotes());
					}

					DomTools.appendVoice(xmlNote, voice);

					// Add type and dots.

					if (dur.isValid())
					{
						Element type = DomTools.createTextElement(doc, "type", dur.getType());
						xmlNote.appendChild(type);

						for (int j = 0; j < dur.getDots(); j++)
						{
							Element dot = (Element) doc.createElement("dot");
							xmlNote.appendChild(dot);
						}

						// Suppress display of non-rhythmic dots

						if (dur.getDots() > 0)
							xmlNote.setAttribute("print-dot", "no");
					}

					if (xmlTimeMod != null)
						xmlNote.appendChild(xmlTimeMod);

					DomTools.appendStaff(xmlNote, displayStaff);

					// Add lyric info in <lyric> tag.

					if (hasLyric)
					{
						boolean firstOnSystem = (entryIndex == 0) && exporter.isFirstMeasureOnSystem(measureIndex);
						hasLyric = Lyric.loadAll(fx, version, xmlNote, entry, part, staff, tgfInst, firstOnSystem, measureMetrics[staff]);

						// Indicate that this rest IS used at the end of an extended lyric.

						if (exporter.getSaveVersion() >= 30)
						{
							int endExtendCount = part.getEndExtendEntryCount(entry.getEntnum());
							if (endExtendCount > 0)
							{
								int lyricsCreated = addEndExtendLyrics(xmlNote, endExtendCount);
								if (!hasLyric)
									hasLyric = lyricsCreated > 0;
							}
						}

						// A hidden rest with lyrics still prints them and takes space, unless
						// print-lyric is already no.
						if (hasLyric)
							if (!(xmlNote.getAttribute("print-lyric").equals("no")))
							{
								xmlNote.setAttribute("print-lyric", "yes");

								// Lyric-only notes should have print-spacing = yes.

								xmlNote.setAttribute("print-spacing", "yes");
							}
					}

					// Append entry.

					xmlEntry = (Element) measure.appendChild(xmlNote);

					// Handle tab lines.

					if (oldTab)
						tab.add(xmlNote, entry.getElldur(), entryIndex, noteIndex);
				}
				else
				{
					// Create <forward> for a Finale rest.

					if (entry.getActdur() > 0)
					{
						Element forward = (Element) doc.createElement("forward");

						// A whole-note duration of 4096 in a layer holding only this one entry is
						// taken as a full-measure rest, so the measure's own length is written
						// instead of the entry's duration.
						realWholeRest = (entry.getDura() == 4096) && (tgf.getNumEntries() == 1);
						if (realWholeRest)
						{
							// Spanning measure rests always get spanning measure length.

							int measDuration = fx.getMeasureDuration(tgf.getInst(), tgf.getMeas());
							DomTools.appendDuration(forward, measDuration);
						}
						else
						{
							DomTools.appendDuration(forward, entry.getActdur());
						}

						DomTools.appendVoice(forward, voice);
						DomTools.appendStaff(forward, displayStaff);
						xmlEntry = (Element) measure.appendChild(forward);
					}
				}
			}
			else
			{
				// Create a note for each actual note - may generate multiple notes for a chord.

				step = 3;
				Element xmlNote = null;
				note = null;

				// For cross-staff notes, make a slot map showing which notes need <staff> tag.

				IntIntHashMap crossStaffMap;
				if (entry.isCrossStaff())
					crossStaffMap = CrossStaff.createSlotMap(fx, entry.getEntnum());
				else
					crossStaffMap = new IntIntHashMap(-1);

				double entryOffset = 0;

				entryOffset = entry.getOrgposi() / Position.getEvpuFactor();

				// A rest entry has no notes to loop over, so it takes one pass.
				short notesToCheck = (entry.isNote() ? entry.getNumNotes(): (short) 1);
				Element arpeggiate = null;
				Element nonArpeggiate = null;
				boolean doubleNoteTremolo = false;
				String tremoloType = "";
				int tremoloDots = 0;
				int tremoloDura = 0;
				short percNoteType = 0;
				int notesAdded = 0;

				TabPlacement tabPlacement = new TabPlacement(fx);
				if (staff == part.getTabStaff())
				{
					// Use the tab assignments stored with the entry. If not all notes are assigned,
					// assign strings and frets from the notes' MIDI pitches.

					boolean allNotesAssigned = tabPlacement.loadFromEntry(entry, part.getStrings());
					if (!allNotesAssigned)
					{
						for (short i = 0; i < entry.getNumNotes(); i++)
						{
							Note tabNote = entry.getNote(i);
							Element tabXmlPitch = pitch.createXmlPitch(doc, tabNote, part, staff, entry.getElldur());
							short midiPitch = Pitch.midiNote(tabXmlPitch);
							tabPlacement.setNoteMidi(i, midiPitch);
						}
						tabPlacement.loadFromPart(part);
					}
				}

				// Handle notes within entry.
				// For rests, we only get called once.

				for (short i = 0; i < notesToCheck; i++)
				{
					step = 4;

					note = null;
					if (entry.getNumNotes() > 0)
						note = entry.getNote(i);

					noteIndex = i;
					xmlNote = (Element) doc.createElement("note");

					boolean cue = false;
					boolean tieStart = false;
					boolean tieEnd = false;
					boolean tieLv = false;
					boolean tiedLvNotehead = false;
					String tiedLvOrientation = "";
					boolean noPrint = false;
					boolean reportNoteheadError = false;
					int reportNoteheadErrorNoteChar = 0;
					String reportNoteheadErrorFont = "";
					boolean reportShapeNoteNonLinearKey = false;
					Element xmlPitch = null;
					Element notehead = null;

					int xmlStaffVal = staff + 1;

					boolean atFirstNote = false;
					boolean atLastNote = false;

					boolean isRest = !entry.isNote();

					// Convert to rest if the voicing selects no notes.

					if (!isRest)
						if (hasVoicingDef)
							if (numVoicedNotes == 0)
							{
								isRest = true;

								// Hide the rest if rests are not shown on this staff.

								if (!part.isShowRests(staff))
									printObject = "no";
							}

					if (isRest)
					{
						step = 5;

						// Create <rest>.

						Element rest = null;

						// Add print-object.

						if (!printObject.equals(""))
						{
							xmlNote.setAttribute("print-object", printObject);
							noPrint = printObject.equals("no");
						}

						if (entry.isGraceNote())
						{
							Element grace = (Element) doc.createElement("grace");
							xmlNote.appendChild(grace);
						}
						// Float rests and voiced entries get a plain rest with no display
						// position.
						if (!entry.isFloatRest())
							if (!hasVoicingDef)
								if (note != null)
									rest = pitch.createXmlRest(doc, note, part, staff, entry.getElldur(), usingPercussionClef);

						if (rest == null)
							rest = (Element) doc.createElement("rest");

						xmlNote.appendChild(rest);

						// Move a print-object attribute from the rest to the note,
						// unless the note already has one.

						if (rest.hasAttribute("print-object"))
						{
							String printObjectValue = rest.getAttribute("print-object");
							rest.removeAttribute("print-object");

							if (!xmlNote.hasAttribute("print-object"))
								xmlNote.setAttribute("print-object", printObjectValue);
						}

						atFirstNote = true;
						atLastNote = true;

						// Output rest dura.

						realWholeRest = (entry.getDura() == 4096) && (tgf.getNumEntries() == 1);
						if (realWholeRest)
						{
							// Spanning measure rests always get spanning measure length.

							int measDuration = fx.getMeasureDuration(tgf.getInst(), tgf.getMeas());
							DomTools.appendDuration(xmlNote, measDuration);
						}
						else if (!entry.isGraceNote())
						{
							// Grace rests don't get durations.

							DomTools.appendDuration(xmlNote, entry.getActdur());
						}

						if (!noPrint)
						{
							// Use default-x from metrics if available, otherwise relative-x for the entry offset.

							double measureLeft = exporter.getMeasureLeft(measureIndex);

							double etRelativeX = 0;
							// A full-measure rest is not given its entry offset.
							if (!entry.isGraceNote())
								if ((tgf.getNumEntries() != 1) || (entry.getDura() < 4096))
									if (entryOffset != 0)
										etRelativeX = entryOffset;

							// Location is based on left edge of note.

							if (useMetricsForEntry && entryMetricsValid && (measureLeft >= 0))
							{
								double epNoteX = entryMetrics.getHeadRect().getLeft() - exporter.getMeasureLeft(measureIndex);
								double etNoteX = epNoteX / measureMetrics[staff].getXReduction();
								etNoteX *= measureMetrics[staff].getAdjustX();
								DomTools.addDefaultX(xmlNote, etNoteX);
							}
							else if (etRelativeX != 0)
								DomTools.addRelativeX(xmlNote, etRelativeX);
						}

						// Append entry.

						xmlEntry = (Element) measure.appendChild(xmlNote);
					}
					else
					{
						step = 6;

						// Skip notes not selected by the voicing.

						if (hasVoicingDef)
							if (useVoicingNoteSelection)
								if (!voicingDef.isNoteSelected(entry, i))
									continue;

						// Add print-object.

						if (!printObject.isEmpty())
						{
							xmlNote.setAttribute("print-object", printObject);
							noPrint = printObject.equals("no");
						}

						// Add print-spacing.

						if (entryNoSpacing || note.isNoSpacing() || getLayerPrefs(layer).isNoSpacing())
							xmlNote.setAttribute("print-spacing", "no");

						// Append entry.
						// Only the first note of a chord is returned as the entry.

						if (notesAdded == 0)
							xmlEntry = (Element) measure.appendChild(xmlNote);
						else
							measure.appendChild(xmlNote);

						notesAdded++;
						atFirstNote = (i == 0);
						atLastNote = (i == (notesToCheck - 1));

						if (hasVoicingDef)
							if (useVoicingNoteSelection)
							{
								// With voicing selection, skipped notes leave gaps in i, so first
								// and last are judged by how many notes were actually written.
								atFirstNote = (notesAdded == 1);

								int voicingNotesToCheck = voicingDef.getNumNotes(entry);
								if (voicingNotesToCheck == notesAdded)
									atLastNote = true;
							}

						step = 7;

						if (entry.isGraceNote())
						{
							Element grace = (Element) doc.createElement("grace");

							if (entry.isSlashGrace() || exporter.isAlwaysSlashGrace())
								grace.setAttribute("slash", "yes");
							else
								grace.setAttribute("slash", "no");

							// Approximate an appoggiatura with steal-time-following.

							if (entry.isPerformanceData())
							{
								int appoggiatura = checkAppoggiatura();
								if (appoggiatura > 0)
									grace.setAttribute("steal-time-following", Integer.toString(appoggiatura));
							}

							xmlNote.appendChild(grace);
						}

						// Handle cue note - entry no playback.

						if (entryNoPlayback || note.isNoPlayback() || getLayerPrefs(layer).isNoPlayback())
						{
							cue = true;

							// Before version 3.1, a non-playing grace note gets steal-time-previous instead of <cue>.

							if (exporter.getSaveVersion() < 31)
								if (entry.isGraceNote())
								{
									Element grace = DomTools.getFirstOfAll(xmlNote, "grace");
									if (grace != null)
										grace.setAttribute("steal-time-previous", "0");
								}
								else
								{
									Element xmlCue = (Element) doc.createElement("cue");
									xmlNote.appendChild(xmlCue);
								}
							else
							{
								Element xmlCue = (Element) doc.createElement("cue");
								xmlNote.appendChild(xmlCue);
							}
						}

						// Mark the remaining notes of a chord.

						if (notesAdded > 1)
						{
							Element chord = (Element) doc.createElement("chord");
							xmlNote.appendChild(chord);
						}

						// Percussion notes are unpitched, with the instrument found by note type or MIDI note.

						step = 8;
						if (part.isPercussionStaff())
						{
							percNoteType = PercNoteCode.getPercNoteType(fx, entry, note);
							Percussion perc = null;
							if (percNoteType > 0)
							{
								xmlPitch = pitch.createXmlUnpitched(doc, note, part, staff, percNoteType, false);
								perc = part.getPercussionByType(percNoteType);
							}
							else
							{
								// With no percussion note type, the instrument is found by the
								// note's MIDI number.
								short midiIndex = fx.noteToMidi(note, (short) 0);
								xmlPitch = pitch.createXmlUnpitched(doc, note, part, staff, midiIndex, true);
								perc = part.getPercussionByMidi(midiIndex);
							}

							if (perc != null)
								if (perc.isActive())
								{
									String noteheadFont = part.getNoteheadFont(staff);
									int noteheadChar = perc.getNotehead(entry.getDura());
									notehead = Notehead.createXml(fx, doc, noteheadChar, noteheadFont, entry.getDura(), false);

									if (Notehead.isLastCreateXmlUnknown())
									{
										reportNoteheadError = true;
										reportNoteheadErrorNoteChar = noteheadChar;
										reportNoteheadErrorFont = noteheadFont;
									}
								}
						}
						else
						{
							if (usingPercussionClef)
								xmlPitch = pitch.createXmlUnpitched(doc, note, part, staff, entry.getElldur());
							else
								xmlPitch = pitch.createXmlPitch(doc, note, part, staff, entry.getElldur());

							// Write shape notehead if needed.

							if (part.isShapeNotesLoaded(staff))
							{
								// Shape noteheads depend on a linear key, so under a non-linear
								// key only an error is logged.
								if (part.isNonLinearKey())
								{
									// Don't load shape notes if using non-linear key.

									reportShapeNoteNonLinearKey = true;
								}
								else
								{
									String noteheadFont = part.getNoteheadFont(staff);

									int noteheadChar = part.getShapeNoteNoteheadChar(staff, entry.getDura(), note.getTcd(), part.getXmlFifths(), part.getXmlMode().equals("minor"));

									notehead = Notehead.createXml(fx, doc, noteheadChar, noteheadFont, entry.getDura(), false);
									if (Notehead.isLastCreateXmlUnknown())
									{
										reportNoteheadError = true;
										reportNoteheadErrorNoteChar = noteheadChar;
										reportNoteheadErrorFont = noteheadFont;
									}
								}
							}
						}

						xmlNote.appendChild(xmlPitch);

						if (!entry.isGraceNote())
						{
							int xmlDurationVal = entry.getActdur();
							// An actual duration of 0 falls back to the notated duration, so every
							// non-grace note is written with a duration.
							if (xmlDurationVal == 0)
								xmlDurationVal = entry.getDura();

							DomTools.appendDuration(xmlNote, xmlDurationVal);
						}

						// Add ties. A tie that lets the note ring (lv) is not a normal tie start.

						step = 9;
						tieStart = note.isTieStart();
						tieEnd = note.isTieEnd();
						if (tieStart)
						{
							// Whether the entry rings (lv) is asked once and cached, so every tied
							// note of the chord gets the same answer.
							if (entryLvChecked)
								tieLv = entryLv;
							else
							{
								tieLv = isLvNote();
								entryLv = tieLv;
								entryLvChecked = true;
							}

							// A let-ring tie is written as its own tied element later, so it must
							// not also produce a normal tie start here.
							if (tieLv)
								tieStart = false;
						}

						// Don't add <tie> elements for cue notes.

						if (!cue)
						{
							// A tie end at the start of an ending or repeat is kept even without a matching start.

							if (tieEnd)
							{
								// The first entry of an ending or repeat bar may continue a tie
								// from a measure that does not come just before it in the file, so
								// its stop is kept with no matching start.
								boolean jumpTie = (measureSpec.isBarEnding() || measureSpec.isRepeats()) && (entryIndex == 0);

								Element matchingTie = startOfTie(xmlNote, voice);
								// A tie end with no matching start in the same voice is dropped,
								// so no stop is ever written without a start outside the jump
								// case.
								if ((!jumpTie) && (matchingTie == null))
								{
									tieEnd = false;
								}
								else
								{
									Element stopTie = (Element) doc.createElement("tie");
									stopTie.setAttribute("type", "stop");
									xmlNote.appendChild(stopTie);
								}
							}

							if (tieStart)
							{
								Element startTie = (Element) doc.createElement("tie");
								startTie.setAttribute("type", "start");
								xmlNote.appendChild(startTie);
							}
						}

						// Check for a tie continuing across the pickup offset.

						if (measureIndex == 2)
							if (entryIndex == 0)
								if (exporter.getPickupOffset() > 0)
									if (!tieEnd)
									{
										Element matchingTie = startOfTie(xmlNote, voice);
										if (matchingTie != null)
										{
											tieEnd = true;

											if (!cue)
											{
												Element stopTie = (Element) doc.createElement("tie");
												stopTie.setAttribute("type", "stop");
												xmlNote.appendChild(stopTie);
											}
										}
									}

						// Hide tied-to notes if ties aren't shown.

						if (tieEnd)
							if (!part.isShowTies(staff))
							{
								xmlNote.setAttribute("print-object", "no");
								noPrint = true;
							}

						if (!noPrint)
						{
							double measureLeft = exporter.getMeasureLeft(measureIndex);

							double etRelativeX = 0;
							if (!entry.isGraceNote())
								if (entryOffset != 0)
									etRelativeX = entryOffset;

							// Location is based on left edge of note.

							if (useMetricsForEntry && entryMetricsValid && (measureLeft >= 0))
							{
								double epNoteX = entryMetrics.getNoteX(note) - exporter.getMeasureLeft(measureIndex);
								double etNoteX = epNoteX / measureMetrics[staff].getXReduction();
								etNoteX *= measureMetrics[staff].getAdjustX();
								DomTools.addDefaultX(xmlNote, etNoteX);
							}
							else if (etRelativeX != 0)
								DomTools.addRelativeX(xmlNote, etRelativeX);

							// Report entry no-leger detail.

							if (entry.isNoLeger())
								if (exporter.getSaveVersion() >= 31)
								{
									xmlNote.setAttribute("print-leger", "no");
								}
								else
								{
									// Before version 3.1, use a processing instruction on the first note.

									if (atFirstNote)
									{
										ProcessingInstruction pi = doc.createProcessingInstruction("Finale", "leger=\"no\"");
										xmlNote.appendChild(pi);
									}
								}
						}
					}

					// Add instrument for percussion notes, or for parts with several instruments.

					step = 10;
					if (part.isPercussionStaff())
					{
						if (note != null)
						{
							short midiIndex = fx.noteToMidi(note, (short) 0);

							if (percNoteType > 0)
							{
								Element newInst = part.createPercInstrumentFromType(percNoteType, midiIndex);
								if (newInst != null)
									xmlNote.appendChild(newInst);
							}
							else
							{
								Element newInst = part.createPercInstrumentFromMidi(midiIndex);
								if (newInst != null)
									xmlNote.appendChild(newInst);
							}
						}
					}
					else if (part.getInstrumentCount() > 1)
					{
						Element newInst = (Element) doc.createElement("instrument");
						String instID = part.getLayerInstruments(layer, staff);
						// Instrument is written only when the layer maps to an instrument id.
						if ((instID != null) && (!instID.isEmpty()))
						{
							newInst.setAttribute("id", instID);
							xmlNote.appendChild(newInst);
							part.addXmlInstrument(instID);
						}
					}

					// Append voice.

					DomTools.appendVoice(xmlNote, voice);

					// Load time modification for the first note, clone it for the rest of the chord.

					Element xmlTimeMod = null;
					// Tuplet data is loaded once per entry on the first note and cloned onto the
					// rest of the chord, so all notes share the same ratio.
					if (atFirstNote)
					{
						xmlTimeMod = timeMod.loadFromFinale(doc, tgf, entry, entryIndex, version);
						doubleNoteTremolo = timeMod.isTremolo();
						tremoloType = timeMod.getTremoloType();
						tremoloDots = timeMod.getTremoloDots();
						tremoloDura = timeMod.getTremoloDura();
					}
					else
					{
						xmlTimeMod = timeMod.cloneElement(entry);
					}

					step = 11;

					// Add type, size and dots.

					if (dur.isValid() || doubleNoteTremolo)
					{
						Element type = null;
						if (doubleNoteTremolo)
							type = DomTools.createTextElement(doc, "type", tremoloType);
						else
							type = DomTools.createTextElement(doc, "type", dur.getType());

						// Full size is the default, so a size attribute is only needed on cue
						// notes, to stop them rendering small.
						if ((!entry.isNoteDetail() && !entry.isGraceNote() && ((entryBeam == null) || (entryBeam.getFirstNoteMultipliedPercent() == 10000))) || convertedToRestEntry)
						{
							if (cue)
								type.setAttribute("size", "full");
						}
						else
						{
							if (!entry.isNoteDetail() && !entry.isGraceNote())
								noteheadPercent = (int) Math.round(entryBeam.getFirstNoteMultipliedPercent() / 100.0);
							else
							{
								boolean alwaysOutput = (notehead != null);

								// Use this notehead instead of original one if present.

								Element tempNotehead = loadNoteheadMods(staff, alwaysOutput);
								if (tempNotehead != null)
								{
									notehead = tempNotehead;

									if (doubleNoteTremolo)
										notehead = null;

									reportNoteheadError = false;
									reportShapeNoteNonLinearKey = false;
								}
								else if (Notehead.isLastCreateXmlUnknown())
								{
									reportNoteheadError = true;
									reportNoteheadErrorNoteChar = Notehead.getLastCreateXmlNoteChar();
									reportNoteheadErrorFont = Notehead.getLastCreateXmlFont();
								}
								else
								{
									reportNoteheadError = false;
									reportNoteheadErrorNoteChar = 0;
									reportNoteheadErrorFont = "";
								}
							}

							// Sizes are judged against a point midway between full size and grace note size.

							int graceNoteSize = exporter.getNoteSizeGrace();
							int midwayOffset = 0;

							// Grace sizes at or below 10 or at or above 90 would give an offset
							// too small or too large to be useful, so a fixed offset of 10 is used
							// there.
							if ((graceNoteSize <= 10) || (graceNoteSize >= 90))
								midwayOffset = 10;
							else
								midwayOffset = (int) (Math.round(100 - graceNoteSize) * 1.0 / 3.0);

							if ((noteheadPercent > 0) && (noteheadPercent <= (100 - midwayOffset)))
							{
								if (!entry.isGraceNote())
									if (!cue)
										type.setAttribute("size", "cue");
							}
							else if (noteheadPercent >= (100 + midwayOffset))
							{
								type.setAttribute("size", "large");
							}
							else if (entry.isGraceNote() || cue)
							{
								type.setAttribute("size", "full");
							}
						}

						// Append type value after size attribute.

						xmlNote.appendChild(type);

						// A double-note tremolo takes its type and dots from the tremolo, not from
						// the entry's duration.
						int dots = (doubleNoteTremolo ? tremoloDots : dur.getDots());
						if (dots > 0)
						{
							boolean showDots = part.isShowDots(staff);

							for (int j = 0; j < dots; j++)
							{
								Element dot = (Element) doc.createElement("dot");

								// Don't load modded dot positions when using voicing.

								if (entry.isDotTieAlts() && showDots && !hasVoicingDef)
									loadDotMods(dot, j + 1);

								xmlNote.appendChild(dot);
							}

							if (!showDots)
								xmlNote.setAttribute("print-dot", "no");
						}
					}

					// Append <accidental> if displayed, or for chromatic transpositions before Finale 2014.

					step = 12;
					if (entry.isNote() && !convertedToRestEntry)
						if (staff != part.getTabStaff())
							if (!part.isPercussionStaff())
							{
								boolean showAccidental = false;
								// From Finale 2014 on, accidental display comes from entry
								// metrics, so with no valid metrics no accidental is shown.
								if (version.GE(Version.FIN_2014))
								{
									if (useMetricsForEntry && entryMetricsValid)
										showAccidental = entryMetrics.isAccidentalDisplayed(note);
								}
								else
								{
									showAccidental = note.isAccidental();
								}

								if (showAccidental)
								{
									String normalAccidentalValue = Accidental.fromAlter(pitch.getXmlAlter());
									Element accidental = null;

									if (entry.isNoteDetail())
									{
										accidental = loadAccidentalMods(doc, normalAccidentalValue);

										if (accidental != null)
										{
											// A quarter-tone or SMuFL accidental replaces the alter value.

											String newAlter = Accidental.getQuarterToneAlter(DomTools.getText(accidental));
											// A quarter-tone accidental is tried first, then a
											// SMuFL one; whichever gives an alter replaces the
											// pitch's alter.
											if (newAlter.isEmpty())
												newAlter = Accidental.getSmuflAcciAlter(accidental.getAttribute("smufl"));

											if (!newAlter.isEmpty())
											{
												// Remove old xml alter element.

												Element xmlAlter = DomTools.getFirstChild(xmlPitch, "alter");
												Element xmlOctave = DomTools.getFirstChild(xmlPitch, "octave");

												if (xmlAlter != null)
													xmlPitch.removeChild(xmlAlter);

												xmlAlter = DomTools.createTextElement(doc, "alter", newAlter);
												// The new alter is put back before octave, keeping
												// the step, alter, octave order MusicXML requires.
												xmlPitch.insertBefore(xmlAlter, xmlOctave);
											}
										}
									}

									if ((accidental == null) && !normalAccidentalValue.isEmpty())
									{
										accidental = DomTools.createTextElement(doc, "accidental", normalAccidentalValue);
									}

									// Add parenthesis info - if accidental is present.

									if (accidental != null)
									{
										if (note.isParenAccidental())
											accidental.setAttribute("parentheses", "yes");

										xmlNote.appendChild(accidental);
									}
								}
								else if (part.isTransposeChromatic() && (version.LT(Version.FIN_2014)))
								{
									// Save accidentals for chromatic transpositions even if Finale doesn't report one.

									if (!note.isFreezeAcci())
										if (!note.isTieEnd())
										{
											String accidental = Accidental.fromAlter(pitch.getXmlAlter());

											// A natural is not forced for chromatic transposition;
											// only notes with a nonzero alter get an accidental.
											if ((!accidental.isEmpty()) && pitch.getXmlAlter() != 0)
											{
												Element acc = DomTools.createTextElement(doc, "accidental", accidental);
												if (note.isParenAccidental())
													acc.setAttribute("parentheses", "yes");
												xmlNote.appendChild(acc);
											}
										}
								}
							}

					if (xmlTimeMod != null)
					{
						xmlNote.appendChild(xmlTimeMod);

						if (atFirstNote)
							part.checkDuration(entry.getDura(), timeMod.getActualNotes(), timeMod.getNormalNotes());
					}
					else
					{
						// For single-dotted durations, check the undotted third.

						if (atFirstNote)
						{
							int duraTest = entry.getDura();
							if (dur.isValid())
								if (dur.getDots() == 1)
									duraTest /= 3;
							part.checkDuration(duraTest);
						}
					}

					// Find the staff of cross-staff notes.

					step = 13;
					if (staves > 1)
						if (entry.isNote())
							if (note.isCrossStaff())
							{
								if (!convertedToRestEntry)
								{
									int crossSlot = crossStaffMap.get(note.getNoteID());
									if (crossSlot > 0)
										xmlStaffVal = crossSlot - part.getStartSlot() + 1;
								}
							}

					// Append <stem> for notes shorter than a whole note.

					step = 14;
					String stemVal = stemming.getXmlStem();
					int stemDura = entry.getDura();
					if (doubleNoteTremolo)
						stemDura = tremoloDura;

					if (entry.isNote())
						if (stemDura < 4096)
							if (!convertedToRestEntry)
							{
								boolean addDefaultY = false;

								// A split stem is double for one note; in a chord each note gets
								// up or down by its split side.
								if (entry.isSplitStem() && (!(stemVal.equals("none"))))
								{
									if (entry.getNumNotes() == 1)
										stemVal = "double";
									else if (note.isUpSplit())
										stemVal = "up";
									else
										stemVal = "down";
								}
								else if (atFirstNote)
									if (stemming.isMetricsOK())
										addDefaultY = true;

								if (!stemVal.isEmpty())
								{
									Element stem = DomTools.createTextElement(doc, "stem", stemVal);
									// Stem default-y is only worth computing once per chord, and
									// not for old tab or stemless notes.
									if ((notesAdded > 1) || oldTab || (stemVal.equals("none")))
										addDefaultY = false;

									int noteStaff = xmlStaffVal - 1;

									// Cross-staff notes need metrics for their own staff.

									if (addDefaultY)
									{
										// A staff index outside this part's staves cannot have
										// metrics, so default-y is dropped rather than indexing
										// measureMetrics out of range.
										if (noteStaff != staff)
											if ((noteStaff >= 0) && (noteStaff < staves))
											{
												// A cross-staff note on a staff with no metrics yet
												// gets them from a dummy entry; if that fails the
												// stem keeps no default-y.
												if (measureMetrics[noteStaff] == null)
													addDefaultY = addMetricsViaDummyEntry(noteStaff);
											}
											else
												addDefaultY = false;

										if (addDefaultY)
											addStemDefaultY(stem, noteStaff);
									}

									xmlNote.appendChild(stem);
								}
							}

					if (notehead != null)
					{
						// A "tied" attribute on the notehead marks a let-ring tie.
						// Remove mark if present.

						if (notehead.hasAttribute("tied"))
						{
							tiedLvNotehead = true;
							tiedLvOrientation = notehead.getAttribute("tied");
							notehead.removeAttribute("tied");
						}

						// A notehead with empty text is not written.
						if (!DomTools.getText(notehead).isEmpty())
							xmlNote.appendChild(notehead);
					}
					else if (reportNoteheadError && note != null)
					{
						DomTools.logError(xmlNote, "Unknown notehead " + reportNoteheadErrorNoteChar + " from font " + reportNoteheadErrorFont + " at entry " + entry.getEntnum() + ", note ID " + note.getNoteID());
					}
					else if (reportShapeNoteNonLinearKey && note != null)
					{
						DomTools.logError(xmlNote, "Unexported shape notehead in custom key signature at entry " + entry.getEntnum() + ", note ID " + note.getNoteID());
					}

					// Append <staff> tag for multi-staff parts.

					if (staves > 1)
						DomTools.appendStaff(xmlNote, xmlStaffVal);

					// Append notations at end of note

					Element notations = DomTools.getFirstChild(xmlNote, "notations");
					if (notations == null)
					{
						notations = (Element) doc.createElement("notations");
						xmlNote.appendChild(notations);
					}

					// Append <tied> elements.

					step = 15;
					if ((part.isShowTies(staff) || tiedLvNotehead) && !convertedToRestEntry)
					{
						int noteStaff = xmlStaffVal - 1;

						if (tieEnd)
						{
							Element tied = (Element) doc.createElement("tied");
							tied.setAttribute("type", "stop");

							String orientation = "";
							TieModsEnd te = new TieModsEnd(fx);
							boolean teLoaded = false;
							if (entry.isDotTieAlts() && !hasVoicingDef)
							{
								teLoaded = te.loadForNote(entry, note);
								if (teLoaded)
									orientation = te.getOrientation();
							}

							if (entry.isDotTieAlts() && !hasVoicingDef && teLoaded)
								if (te.getYstart() != 0) // don't bother with 0 offset
									if (useMetricsForEntry)
									{
										double eRelativeY = te.getYstart();
										if (measureMetrics[noteStaff].isUseAdjustY())
											eRelativeY *= measureMetrics[noteStaff].getAdjustY();
										DomTools.addRelativeY(tied, eRelativeY);
									}

							if (!orientation.isEmpty())
								tied.setAttribute("orientation", orientation);

							notations.appendChild(tied);
						}

						// Append <tied> tag for start of tie

						if (tieStart || tieLv || tiedLvNotehead)
						{
							Element tied = (Element) doc.createElement("tied");

							// Export lv as let-ring from version 3.1.

							String tiedType = "start";
							boolean exportingLv = false;
							if (exporter.getSaveVersion() >= 31)
								if (tieLv || tiedLvNotehead)
								{
									tiedType = "let-ring";
									exportingLv = true;
								}

							tied.setAttribute("type", tiedType);

							// When a note both ends a tie and starts an lv tie without let-ring,
							// number 2 keeps the lv pair apart from the stop of the real tie.
							if (tieEnd)
								if ((tieLv || tiedLvNotehead) && !exportingLv)
									tied.setAttribute("number", "2");

							String orientation = "";
							if (tiedLvNotehead)
								orientation = tiedLvOrientation;
							else
							{
								TieModsStart ts = new TieModsStart(fx);
								boolean tsLoaded = false;
								if (entry.isDotTieAlts() && !hasVoicingDef)
								{
									tsLoaded = ts.loadForNote(entry, note);
									if (tsLoaded)
										orientation = ts.getOrientation();
								}

								if (entry.isDotTieAlts() && !hasVoicingDef && tsLoaded)
									if (ts.getYstart() != 0) // don't bother with 0 offset
										if (useMetricsForEntry)
										{
											double eRelativeY = ts.getYstart();
											if (measureMetrics[noteStaff].isUseAdjustY())
												eRelativeY *= measureMetrics[noteStaff].getAdjustY();
											DomTools.addRelativeY(tied, eRelativeY);
										}
							}

							if (!orientation.isEmpty())
								tied.setAttribute("orientation", orientation);

							// Ties follow stems: over for up stems, under for down stems.

							else if (tiesFollowStems)
							{
								String tieStemVal = stemVal;
								// A stemless whole-note or longer takes the stem direction of its
								// entry for the tie.
								if (tieStemVal.isEmpty())
									if (entry.getDura() >= 4096)
										tieStemVal = stemming.getFinaleStem();

								if (!tieStemVal.isEmpty())
								{
									if (tieStemVal.equals("up"))
									{
										tied.setAttribute("orientation", "over");
										orientation = "over";
									}
									else if (tieStemVal.equals("down"))
									{
										tied.setAttribute("orientation", "under");
										orientation = "under";
									}
								}
							}

							notations.appendChild(tied);

							// Without let-ring, end the lv tie with a matching stop.

							if ((tieLv || tiedLvNotehead) && !exportingLv)
							{
								Element tiedLv = (Element) doc.createElement("tied");
								tiedLv.setAttribute("type", "stop");

								if (tieEnd)
									tiedLv.setAttribute("number", "2");

								if (!orientation.isEmpty())
									tiedLv.setAttribute("orientation", orientation);

								notations.appendChild(tiedLv);
							}
						}
					}

					if (atFirstNote)
					{
						timeMod.appendXmlTuplets(notations, tgf, entryIndex, stemming.getFinaleStem(), part, staff);

						// A beam extension is only supported as a tremolo; any other kind is
						// logged.
						if (entry.isBeamExtendDetail())
							if (DomTools.getFirstOfAll(notations, "tremolo") == null)
								DomTools.logError(xmlNote, "Unknown beam extension at entry " + entry.getEntnum() + " in part " + part.getPartID() + ", measure " + getMeasureNumberAttribute());
					}

					// Handle entry shapes.

					if (entry.isSmartShapeDetail() && part.isExportSmartShapes(layer, staff))
						loadEntryShape(notations, atFirstNote, atLastNote, xmlStaffVal);

					// Slur direction follows the Finale stem when there's no usable stem value.

					if (atFirstNote && slurs.inUse())
					{
						String slurStemVal = stemVal;
						// Slurs on whole notes or stemless notes take the entry's stem direction.
						if (entry.getDura() >= 4096 || slurStemVal.equals("none") || slurStemVal.isEmpty())
							slurStemVal = stemming.getFinaleStem();
						addSlurAutoDirectionDetails(slurStemVal, tgf.getInst());
					}

					step = 16;
					boolean articStaffExprTest = atFirstNote && !convertedToRestEntry;
					if (articStaffExprTest)
						articStaffExprTest = entry.isArticulation();

					if (articStaffExprTest)
					{
						boolean exportTest = part.isExportArticulations(layer, staff);
						if (exportTest)
							if (entry.isArticulation())
							{
								String articStem = computeArticStemOverride();
								if (articStem.isEmpty())
									articStem = stemming.getFinaleStem();
								loadArticulation(notations, articStem);

								// Keep the arpeggiate and the first non-arpeggiate for the other notes of the chord.

								arpeggiate = DomTools.getFirstChild(notations, "arpeggiate");

								// Only one non-arpeggiate is exported; log and remove any others.

								NodeList nonArpeggiates = notations.getElementsByTagName("non-arpeggiate");

								int naLength = nonArpeggiates.getLength();
								// The first non-arpeggiate becomes the bottom of the chord; any
								// further ones are removed and logged, since only one pair is
								// written.
								for (int na = 0; na < naLength; na++)
								{
									Element thisNonArpeggiate = (Element) nonArpeggiates.item(na);

									if (na == 0)
									{
										nonArpeggiate = thisNonArpeggiate;
										nonArpeggiate.setAttribute("type", "bottom");
									}
									else
									{
										Element nonArpeggiateParent = (Element) thisNonArpeggiate.getParentNode();
										nonArpeggiateParent.removeChild(thisNonArpeggiate);

										DomTools.logError(nonArpeggiateParent, "Multiple non-arpeggiate symbols not exported for entry " + entry.getEntnum()
												+ " in part " + part.getPartID() + ", measure " + getMeasureNumberAttribute());
									}
								}
							}
					}
					else
					{
						// Copy the arpeggiate to the other notes of the chord.

						if (arpeggiate != null)
							notations.appendChild(arpeggiate.cloneNode(true));

						// The non-arpeggiate top goes on the last note of the chord.

						if (nonArpeggiate != null)
							if (atLastNote)
							{
								Element nonArpeggiateClone = (Element) nonArpeggiate.cloneNode(true);
								nonArpeggiateClone.setAttribute("type", "top");
								notations.appendChild(nonArpeggiateClone);
							}
					}

					// Load tab for tab staves.

					if (entry.isNote())
						if (!convertedToRestEntry)
							if (oldTab || (staff == part.getTabStaff()))
								loadTab(notations, tabPlacement, Pitch.midiNote(xmlPitch));

					// Remove <notations> if it wasn't used.

					boolean hasNotations = notations.hasChildNodes();
					// An empty notations element is removed so no empty tag is written.
					if (!hasNotations)
						xmlNote.removeChild(notations);

					// Append lyric info in <lyric> tag.

					step = 17;
					boolean hasLyric = false;
					boolean exportLyric = part.isExportLyrics(layer, staff);

					if (exportLyric)
						if (!convertedToRestEntry)
						{
							if (atFirstNote)
								if (entry.isLyricDetail())
									if (exportLyric)
									{
										boolean firstOnSystem = (entryIndex == 0) && exporter.isFirstMeasureOnSystem(measureIndex);
										hasLyric = Lyric.loadAll(fx, version, xmlNote, entry, part, staff, tgfInst, firstOnSystem, measureMetrics[staff]);

										// Lyrics on hidden notes are still printed.

										if (hasLyric)
											if (xmlNote.getAttribute("print-object").equals("no"))
												if (!xmlNote.getAttribute("print-lyric").equals("no"))
												{
													xmlNote.setAttribute("print-lyric", "yes");

													// Lyric-only notes should have print-spacing equal yes.

													xmlNote.setAttribute("print-spacing", "yes");
												}
									}

							// Indicate that this note IS used at the end of an extended lyric.

							if (exporter.getSaveVersion() >= 30)
								if (atFirstNote)
								{
									int endExtendCount = part.getEndExtendEntryCount(entry.getEntnum());
									if (endExtendCount > 0)
									{
										// A note that ends an extended lyric counts as having a
										// lyric when any end lyrics were made.
										int lyricsCreated = addEndExtendLyrics(xmlNote, endExtendCount);
										if (!hasLyric)
											hasLyric = (lyricsCreated > 0);
									}
								}
						}

					// Add to old tab analysis if anything else is present.

					if (oldTab)
						if (entry.isNote() || (xmlTimeMod != null) || hasNotations || hasLyric)
							tab.add(xmlNote, entry.getElldur(), entryIndex, noteIndex);

					// Stop after one note if the voicing selected no notes.

					if (hasVoicingDef)
						if (numVoicedNotes == 0)
							return xmlEntry;
				}
			}

			return xmlEntry;
		}
		catch (Exception e)
		{
			// Every failure inside the conversion is rethrown with the last step reached and the
			// entry number, so step must be advanced before each stage for the message to point at
			// the right part of the code.
			throw (new DoletRuntimeException(e, "MeasureToXml loadEntry at step " + step + ", entry " + entry.getEntnum()));
		}
	}

	private final short staves;
	private final SlurOutputShapes slurs;
	private final Pdk fx;
	private final MeasureMetrics[] measureMetrics;
}
