/*
 * Moves appearance defaults (line widths, note sizes, hyphen and beam distances, percussion clef,
 * multiple-rest options) between the open Finale document's options and an <appearance> XML
 * element. On export, createElement calls loadFromDocumentOptions to refill the fields from
 * version-specific preference objects, then writes child elements in tenths or percent. On import,
 * loadFromDefaults resets every field, computeFromDefaults parses the element into the same
 * fields, and loadSettings writes them back into Finale options. Each read or write picks the
 * newer *Prefs classes for FIN_26_2 and later, and the older SettingsNN classes otherwise.
 * setSaveVersion must be called first, because saveVersion gates reading and writing the hyphen
 * distance and writing both distances.
 */
package com.talvovia.finaletools;

import com.talvovia.util.StringIntHashMap;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Utilities for managing document appearance-related defaults.
 */
final class Appearance 
{
	/**
	 * Held in EVPU, where 1 tenth is 2.4 EVPU. Zero means unset, and both loadSettings and
	 * createElement skip non-positive values.
	 */
	private int hyphenDistance = 0;
	/**
	 * Beam separation in EVPU with the same zero-means-unset rule. It is a short because the
	 * import path casts the rounded value to short.
	 */
	private short beamDistance = 0;
	/**
	 * Starts at 12, and loadFromDefaults resets it to 12. computeFromDefaults sets 12 for
	 * unpitchedPercussionClef1 and 4 for unpitchedPercussionClef2.
	 */
	private short percussionClef = 12;
	/**
	 * Each Present flag records whether the XML gave an explicit yes or no. The matching Value
	 * flag only carries meaning while Present is true.
	 */
	private boolean multipleRestNumberPresent = false;
	private boolean multipleRestNumberValue = false;
	private boolean multipleRestRangePresent = false;
	private boolean multipleRestRangeValue = false;
	
	/**
	 * Compared against 30 in loadFromDocumentOptions and createElement. Below 30, hyphen distance
	 * is not read from the document and no distance elements are written.
	 */
	private int saveVersion = 0;
	
	/**
	 * Keyed by the MusicXML line-width type string, such as "light barline". Values are in Finale
	 * units of 1/64 EVPU.
	 */
	private final StringIntHashMap lineWidth = new StringIntHashMap(true);
	/**
	 * Keyed by the note-size type string, with values as integer percentages where 100 is full
	 * size.
	 */
	private final StringIntHashMap noteSize = new StringIntHashMap(true);
	
	private final Pdk fx;
	private final Version version;
	/**
	 * Shared by all of createElement's output. Its maximum fraction digits are switched between 4
	 * and 0 there, so each write must set the digits it needs first.
	 */
	private final NumberFormat formatter;
	
	Appearance(Pdk fx, Version version) 
	{
		this.fx=fx;
		this.version=version;
		
		// A US-locale instance always uses a period as the decimal separator, so output does not
		// depend on the default locale.
		this.formatter= NumberFormat.getNumberInstance(Locale.US);
		// Grouping is turned off so large values are written without thousands separators.
		formatter.setGroupingUsed(false);
	}
	
	short getBeamDistance()
	{
		return beamDistance;
	}
	
	int getHyphenDistance()
	{
		return hyphenDistance;
	}
	
	/**
	 * Every accessor looks up the same type string that computeFromDefaults takes from the XML and
	 * loadFromDocumentOptions uses as a key.
	 */
	int getLineWidthBeam() { return lineWidth.get("beam"); }    
	int getLineWidthBracket() { return lineWidth.get("bracket"); }
	int getLineWidthDashes() { return lineWidth.get("dashes"); }
	int getLineWidthEnclosure() { return lineWidth.get("enclosure"); }
	int getLineWidthEnding() { return lineWidth.get("ending"); }
	int getLineWidthExtend() { return lineWidth.get("extend"); }
	int getLineWidthHeavyBarline() { return lineWidth.get("heavy barline"); }
	int getLineWidthLeger() { return lineWidth.get("leger"); }
	int getLineWidthLightBarline() { return lineWidth.get("light barline"); }
	int getLineWidthOctaveShift() { return lineWidth.get("octave shift"); }
	int getLineWidthPedal() { return lineWidth.get("pedal"); }
	int getLineWidthSlurMiddle() { return lineWidth.get("slur middle"); }
	int getLineWidthSlurTip() { return lineWidth.get("slur tip"); }
	int getLineWidthStaff() { return lineWidth.get("staff"); }
	int getLineWidthStem() { return lineWidth.get("stem"); }
	int getLineWidthTieMiddle() { return lineWidth.get("tie middle"); }
	int getLineWidthTieTip() { return lineWidth.get("tie tip"); }
	int getLineWidthTupletBracket() { return lineWidth.get("tuplet bracket"); }
	int getLineWidthWedge() { return lineWidth.get("wedge"); }
	
	boolean isMultipleRestNumberPresent()
	{
		return multipleRestNumberPresent;
	}
	
	boolean isMultipleRestNumberValue()
	{
		return multipleRestNumberValue;
	}
	
	boolean isMultipleRestRangePresent()
	{
		return multipleRestRangePresent;
	}
	
	boolean isMultipleRestRangeValue()
	{
		return multipleRestRangeValue;
	}
	
	short getPercussionClef()
	{
		return percussionClef;
	}
	
	/**
	 * loadFromDocumentOptions fills only "grace" and "cue". "grace-cue" and "large" can only come
	 * from an imported element.
	 */
	int getNoteSizeCue() { return noteSize.get("cue"); }
	int getNoteSizeGrace() { return noteSize.get("grace"); }
	int getNoteSizeGraceCue() { return noteSize.get("grace-cue"); }
	int getNoteSizeLarge() { return noteSize.get("large"); }
	
	int getSaveVersion()
	{
		return saveVersion;
	}
	
	/**
	 * Must be set before createElement, or the version-30 gates use the previous value.
	 */
	void setSaveVersion(int saveVersion)
	{
		this.saveVersion=saveVersion;
	}
	
	/**
	 * Loads the appearance properties from the currently open Finale document.
	 */
	private void loadFromDocumentOptions()
	{
		try
		{
			// Reused for each preference object's load result. Each block only copies values when
			// its own load succeeded.
			boolean ok = false;
			
			// Only the two maps are cleared here. A key whose preference fails to load is then
			// absent and is not exported, while the scalar distances keep their earlier values.
			lineWidth.clear();
			noteSize.clear();
			
			// For 26.2 and later, stem, beam and grace settings come from Prefs objects; older
			// versions read the numbered Settings records.
			if(version.GE(Version.FIN_26_2))
			{
				final StemPrefs stemPrefs=new StemPrefs(fx, version);
				ok=stemPrefs.load();
				if(ok)
				{
					lineWidth.put("stem", stemPrefs.getStemWidth());
				}
				
				final BeamPrefs beamPrefs=new BeamPrefs(fx, version);
				ok=beamPrefs.load();
				if(ok)
				{
					beamDistance=beamPrefs.getBeamSeparation();
					lineWidth.put("beam", beamPrefs.getBeamWidth());
				}
				
				final GraceNotePrefs graceNotePrefs=new GraceNotePrefs(fx, version);
				ok=graceNotePrefs.load();
				if(ok)
				{
					// Finale keeps a single grace percentage, so that one value is stored under
					// both "grace" and "cue" and both are exported.
					noteSize.put("grace", graceNotePrefs.getGracePerc());
					noteSize.put("cue", graceNotePrefs.getGracePerc());
				}
			}
			else
			{
				final Settings64 s64 = new Settings64(fx);
				ok = s64.load();
				if(ok)
				{
					lineWidth.put("stem", s64.getStemThickness()); 
				}
				
				final Settings20 s20 = new Settings20(fx);
				ok = s20.load();
				if(ok)
				{
					beamDistance = s20.getBeamSecondarySepar();
				}
				
				final Settings62 s62 = new Settings62(fx);
				ok = s62.load();
				if(ok)
				{
					lineWidth.put("beam", s62.getBeamThickness()); 
				}
				
				final Settings23 s23 = new Settings23(fx);
				ok = s23.load();
				if (ok)
				{
					noteSize.put("grace", s23.getGraceNoteSize());
					noteSize.put("cue", s23.getGraceNoteSize());
				}
			}
			
			// In Finale 26.2 and later, the LineCurvePrefs covers several things we need to access
			boolean lineCurvePrefsOK = false;
			// Built once and loaded only on 26.2 and later. The staff, leger and enclosure blocks
			// below all read from it through lineCurvePrefsOK, so a single failed load skips all
			// three.
			final LineCurvePrefs lineCurvePrefs=new LineCurvePrefs(fx, version);
			if(version.GE(Version.FIN_26_2))
			{
				lineCurvePrefsOK=lineCurvePrefs.load();
			}
			
			if(version.GE(Version.FIN_26_2))
			{
				if(lineCurvePrefsOK)
				{
					lineWidth.put("staff", lineCurvePrefs.getStaffLineWidth());
				}
				
				final BarlinePrefs barlinePrefs=new BarlinePrefs(fx, version);
				if(barlinePrefs.load())
				{
					lineWidth.put("light barline", barlinePrefs.getBarlineWidth());
					lineWidth.put("heavy barline", barlinePrefs.getThickBarlineWidth());
				}
			}
			else
			{
				// On older versions, staff line and thin barline thickness share one record, and
				// heavy barline thickness lives in a separate one.
				final Settings58 s58 = new Settings58(fx, version);
				if(s58.load())
				{
					lineWidth.put("staff", s58.getStaffLineThickness());
					lineWidth.put("light barline", s58.getBarlineThinThickness());
				}
		
				final Settings67 s67 = new Settings67(fx);
				if(s67.load())
				{
					lineWidth.put("heavy barline", s67.getBarlineHeavyThickness());
				}
			}

			if(version.GE(Version.FIN_26_2))
			{
				if(lineCurvePrefsOK)
				{
					lineWidth.put("leger", lineCurvePrefs.getLegerLineWidth());
				}
			}
			else
			{
				final Settings59 s59 = new Settings59(fx);
				ok = s59.load();
				if(ok)
				{
					lineWidth.put("leger", s59.getLedgerThickness());
				}
			}
			
			if(version.GE(Version.FIN_26_2))
			{
				final RepeatPrefs repeatPrefs=new RepeatPrefs(fx, version);
				ok=repeatPrefs.load();
				if(ok)
				{
					lineWidth.put("ending", repeatPrefs.getBracketLineWidth());
				}
			}
			else
			{
				final Settings72 s72 = new Settings72(fx, version);
				ok = s72.load();
				if(ok)
				{
					lineWidth.put("ending", s72.getEndingLineThickness());
				}
			}
			
			if(version.GE(Version.FIN_26_2))
			{
				final SmartShapePrefs smartShapePrefs=new SmartShapePrefs(fx, version);
				if(smartShapePrefs.load())
				{
					lineWidth.put("wedge", smartShapePrefs.getCrescLineWidth());
				}
				
				if(lineCurvePrefsOK)
				{
					lineWidth.put("enclosure", lineCurvePrefs.getEnclosureWidth());
				}
				
				final TupletPrefs tupletPrefs=new TupletPrefs(fx, version);
				if(tupletPrefs.load())
				{
					lineWidth.put("tuplet bracket", tupletPrefs.getTupLineWidth());
				}
			}
			else
			{
				final FieldInfo fi = new FieldInfo(fx);
				// Index 11 with value slot 1 is the same pair loadSettings writes the wedge width
				// to, so reading and writing stay symmetric.
				ok = fi.load((short) 11);
				if(ok)
				{
					lineWidth.put("wedge", fi.getValues(1));
				}

				final Settings27 s27 = new Settings27(fx);
				if(s27.load())
				{
					lineWidth.put("enclosure", s27.getEnclosureThickness());
				}
				
				final Settings69 s69 = new Settings69(fx);
				if(s69.load())
				{
					lineWidth.put("tuplet bracket", s69.getTupletBracketThickness());
				}
			}
			
			// Hyphen spacing is read only for save version 30 or later, matching the gate on
			// writing distance elements in createElement.
			if(saveVersion>=30)
			{
				if(version.GE(Version.FIN_26_2))
				{
					final LyricPrefs lyricPrefs=new LyricPrefs(fx, version);
					ok=lyricPrefs.load();
					if(ok)
					{
						hyphenDistance=lyricPrefs.getMaxHyphenSeparation();
					}
				}
				else
				{
					final Settings15 s15 = new Settings15(fx);
					ok = s15.load();
					if(ok)
					{
						hyphenDistance = s15.getMaxHyphenSpace();		
					}
				}
			}
		}
		catch(Exception e)
		{
			// Any failure, including one thrown by a preference load, surfaces as a
			// DoletRuntimeException tagged with this method's name.
			throw new DoletRuntimeException(e, "Appearance loadFromDocumentOptions");
		}
	}
	
	/**
	 * Pulls out the appearance-related information from the <appearance> element into
	 * appropriate maps for later use.
	 */
	private void computeFromDefaults(Element appearance)
	{
		try
		{
			// Line widths
			
			NodeList widths = appearance.getElementsByTagName("line-width");
			int len = widths.getLength();
			for(int i=0; i < len; i++)
			{
				Element width = (Element) widths.item(i);
				
				// Converts tenths to 1/64 EVPU by multiplying by 153.6. For example, 1.25 tenths
				// gives 1.25 × 64 × 2.4 = 192.
				double xmlVal = DomTools.getDoubleText(width);
				
				// Put this in Finale units (1/64th of an EVPU, 2.4 EVPU per 10th, unit of xmlVal is 10th)
				int finaleVal = (int) Math.round((xmlVal * 64.0 * 2.4));
				
				// Results that round to zero or below are dropped: 0.001 tenths gives 0.1536,
				// which rounds to 0, so no entry is made.
				if(finaleVal > 0)
				{
					// The type attribute is used verbatim as the key, so only the strings the
					// getters and loadSettings look up have any effect.
					lineWidth.put(width.getAttribute("type"), finaleVal);
				}
			}
			
			// Note sizes

			NodeList sizes = appearance.getElementsByTagName("note-size");
			int len1 = sizes.getLength();
			for(int i=0; i < len1; i++)
			{
				Element size = (Element) sizes.item(i);
				// Note sizes are already integer percentages, so no unit conversion is applied,
				// and non-positive values are ignored.
				int percent = DomTools.getIntText(size);
				if (percent > 0)
				{
					noteSize.put(size.getAttribute("type"), percent);
				}
			}
			
			// Distances
			
			NodeList distances = appearance.getElementsByTagName("distance");
			int len2 = distances.getLength();
			for(int i=0; i < len2; i++)
			{
				Element distance = (Element) distances.item(i);
				
				double xmlVal = DomTools.getDoubleText(distance);
				
				// Put this in EVPU (2.4 EVPU per 10th, unit of xmlVal is 10th)
				short finaleVal = (short) Math.round((xmlVal * 2.4));
				
				if(finaleVal > 0)
				{
					String distanceType=distance.getAttribute("type");
					// Only the "hyphen" and "beam" types are kept; other distance types are
					// ignored.
					if (distanceType.equals("hyphen"))
					{
						hyphenDistance=finaleVal;
					}
					else if (distanceType.equals("beam"))
					{
						beamDistance=finaleVal;
					}
				}
			}
			
			// Percussion clef
			
			NodeList glyphs = appearance.getElementsByTagName("glyph");
			int len3 = glyphs.getLength();
			for(int i=0; i < len3; i++)
			{
				Element glyph = (Element) glyphs.item(i);
				
				// Only the percussion-clef glyph matters. Any other glyph text leaves
				// percussionClef unchanged, and a later matching element overrides an earlier one.
				if (glyph.getAttribute("type").equals("percussion-clef"))
				{
					String smuflPercussionGlyph=DomTools.getText(glyph);
					if (smuflPercussionGlyph.equals("unpitchedPercussionClef1"))
					{
						percussionClef=12;
					}
					else if (smuflPercussionGlyph.equals("unpitchedPercussionClef2"))
					{
						percussionClef=4;
					}
				}
			}
			
			// multiple rests
			
			multipleRestNumberPresent=false;
			// Only the first other-appearance element carrying this type attribute is used.
			Element otherAppearanceNumber=DomTools.getFirstWithAttr(appearance, "other-appearance", "type", "multiple-rest-number-always");
			if (otherAppearanceNumber != null)
			{
				String multipleRestNumber=DomTools.getText(otherAppearanceNumber);
				if(multipleRestNumber.equals("yes"))
				{
					multipleRestNumberPresent=true;
					multipleRestNumberValue=true;
				}
				if(multipleRestNumber.equals("no"))
				{
					multipleRestNumberPresent=true;
					multipleRestNumberValue=false;
				}
			}
			
			multipleRestRangePresent=false;
			// Handled the same way as the number option: only an exact yes or no sets Present.
			Element otherAppearanceRange=DomTools.getFirstWithAttr(appearance, "other-appearance", "type", "multiple-rest-number-range");
			if(otherAppearanceRange != null)
			{
				String multipleRestRange=DomTools.getText(otherAppearanceRange);
				if(multipleRestRange.equals("yes"))
				{
					multipleRestRangePresent=true;
					multipleRestRangeValue=true;
				}
				else if (multipleRestRange.equals("no"))
				{
					multipleRestRangePresent=true;
					multipleRestRangeValue=false;
				}
			}
		}
		catch(Exception e)
		{
			throw new DoletRuntimeException(e, "Appearance computeFromDefaults");
		}
	}
	
	/**
	 * Stores the defaults into their Finale options.
	 */
	@SuppressWarnings("deprecation")
	private void loadSettings()
	{
		try
		{ 
			// Nothing is touched when no note sizes were imported.
			if(noteSize.size() > 0)
			{
				if(version.GE(Version.FIN_26_2))
				{
					final GraceNotePrefs graceNotePrefs=new GraceNotePrefs(fx, version);
					boolean ok=graceNotePrefs.load();
					if (ok)
					{
						// Finale stores one grace size, so "grace" wins over "cue". If neither is
						// present, the loaded preferences are saved back unchanged.
						if (noteSize.containsKey("grace"))
						{
							graceNotePrefs.setGracePerc((short)noteSize.get("grace"));
						}
						else if (noteSize.containsKey("cue"))
						{
							graceNotePrefs.setGracePerc((short)noteSize.get("cue"));
						}
						graceNotePrefs.save();
					}
				}
				else
				{
					final Settings23 s23 = new Settings23(fx);
					boolean ok = s23.load();
					if (ok)
					{
						// Take only one size, grace first then cue
						if (noteSize.containsKey("grace"))
						{
							s23.setGraceNoteSize((short)noteSize.get("grace"));
						}
						else if (noteSize.containsKey("cue"))
						{
							s23.setGraceNoteSize((short)noteSize.get("cue"));
						}
						s23.save();
					}
				}
			}
			
			// Each block below only loads and saves a preference object when its key was imported,
			// so Finale options the XML does not mention keep their current values.
			if(lineWidth.containsKey("enclosure"))
			{
				if(version.GE(Version.FIN_26_2))
				{
					final LineCurvePrefs lineCurvePrefs=new LineCurvePrefs(fx, version);
					boolean ok=lineCurvePrefs.load();
					if(ok)
					{
						lineCurvePrefs.setEnclosureWidth((short)lineWidth.get("enclosure"));
						lineCurvePrefs.save();
					}
				}
				else
				{
					final Settings27 s27 = new Settings27(fx);
					boolean ok = s27.load();
					if(ok)
					{
						s27.setEnclosureThickness((short)lineWidth.get("enclosure"));
						s27.save();
					}
				}
			}
			
			boolean hasLightBarline=lineWidth.containsKey("light barline");
			boolean hasStaff=lineWidth.containsKey("staff");
			boolean hasLeger=lineWidth.containsKey("leger");
			boolean hasHeavyBarline=lineWidth.containsKey("heavy barline");
			
			// These four widths share preference records, so they are grouped so that each record
			// is loaded and saved once with all of its changed fields.
			if(hasLightBarline || hasStaff || hasLeger || hasHeavyBarline)
			{
				// This test is the inverse of the GE checks elsewhere, so the older Settings
				// records come first here.
				if(version.LT(Version.FIN_26_2))
				{
					final Settings58 s58 = new Settings58(fx, version);
					final Settings59 s59 = new Settings59(fx);
					final Settings67 s67 = new Settings67(fx);
					
					if(s58.load())
					{
						if(hasLightBarline)
						{
							s58.setBarlineThinThickness((short)lineWidth.get("light barline"));
						}			
						if(hasStaff)
						{
							s58.setStaffLineThickness((short)lineWidth.get("staff"));
						}
						s58.save();
					}			
					
					// The load is attempted only when a leger width exists, which avoids saving an
					// unchanged record.
					if(hasLeger && s59.load())
					{
						s59.setLedgerThickness((short)lineWidth.get("leger"));
						s59.save();
					}			

					if(hasHeavyBarline && s67.load())
					{	
						s67.setBarlineHeavyThickness((short)lineWidth.get("heavy barline"));
						s67.save();
					}
				}
				else
				{
					final BarlinePrefs barlinePrefs=new BarlinePrefs(fx, version);
					if(barlinePrefs.load())
					{
						if(hasLightBarline)
						{
							barlinePrefs.setBarlineWidth((short)lineWidth.get("light barline"));
						}
						if(hasHeavyBarline)
						{
							barlinePrefs.setThickBarlineWidth((short)lineWidth.get("heavy barline"));
						}
						barlinePrefs.save();
					}
					
					final LineCurvePrefs lineCurvePrefs=new LineCurvePrefs(fx, version);
					if(lineCurvePrefs.load())
					{
						if(hasStaff)
						{
							lineCurvePrefs.setStaffLineWidth((short)lineWidth.get("staff"));
						}
						if(hasLeger)
						{
							lineCurvePrefs.setLegerLineWidth((short)lineWidth.get("leger"));
						}
						lineCurvePrefs.save();
					}
				}
			}
			
			if(lineWidth.containsKey("beam"))
			{
				if(version.GE(Version.FIN_26_2))
				{
					final BeamPrefs beamPrefs=new BeamPrefs(fx, version);
					boolean ok=beamPrefs.load();
					if(ok)
					{
						// Unlike the other widths, beam width is passed without a short cast.
						beamPrefs.setBeamWidth(lineWidth.get("beam"));
						beamPrefs.save();
					}
				}
				else
				{
					final Settings62 s62 = new Settings62(fx);
					boolean ok = s62.load();
					if(ok)
					{
						s62.setBeamThickness(lineWidth.get("beam"));
						s62.save();
					}
				}
			}
			
			if(lineWidth.containsKey("stem"))
			{
				if(version.GE(Version.FIN_26_2))
				{
					final StemPrefs stemPrefs=new StemPrefs(fx, version);
					boolean ok=stemPrefs.load();
					if (ok)
					{
						stemPrefs.setStemWidth((short)lineWidth.get("stem"));
						stemPrefs.save();
					}
				}
				else
				{
					final Settings64 s64 = new Settings64(fx);
					boolean ok = s64.load();
					if(ok)
					{
						s64.setStemThickness((short)lineWidth.get("stem"));
						s64.save();
					}
				}
			}
			
			if(lineWidth.containsKey("tuplet bracket"))
			{
				if(version.GE(Version.FIN_26_2))
				{
					final TupletPrefs tupletPrefs=new TupletPrefs(fx, version);
					if(tupletPrefs.load())
					{
						tupletPrefs.setTupLineWidth((short)lineWidth.get("tuplet bracket"));
						tupletPrefs.save();
					}
				}
				else
				{
					final Settings69 s69 = new Settings69(fx);
					if(s69.load())
					{
						s69.setTupletBracketThickness((short)lineWidth.get("tuplet bracket"));
						s69.save();
					}
				}
			}
			
			if(lineWidth.containsKey("ending"))
			{
				if(version.GE(Version.FIN_26_2))
				{
					final RepeatPrefs repeatPrefs=new RepeatPrefs(fx, version);
					boolean ok=repeatPrefs.load();
					if(ok)
					{
						repeatPrefs.setBracketLineWidth((short)lineWidth.get("ending"));
						repeatPrefs.save();
					}
				}
				else
				{
					final Settings72 s72 = new Settings72(fx, version);
					boolean ok = s72.load();
					if(ok)
					{
						s72.setEndingLineThickness((short)lineWidth.get("ending"));
						s72.save();
					}
				}
			}
			
			// Wedge
			if(lineWidth.containsKey("wedge"))
			{
				if(version.GE(Version.FIN_26_2))
				{
					final SmartShapePrefs smartShapePrefs=new SmartShapePrefs(fx, version);
					if(smartShapePrefs.load())
					{
						smartShapePrefs.setCrescLineWidth((short)lineWidth.get("wedge"));
						smartShapePrefs.save();
					}
				}
				else
				{
					final FieldInfo fi = new FieldInfo(fx);
					boolean ok = fi.load((short) 11);
					if(ok)
					{
						fi.setValues(1, (short)lineWidth.get("wedge"));
						fi.save();
					}
				}
			}
			
			// Hyphen distance
			if (hyphenDistance > 0)
			{
				if(version.GE(Version.FIN_26_2))
				{
					final LyricPrefs lyricPrefs=new LyricPrefs(fx, version);
					boolean ok=lyricPrefs.load();
					if(ok)
					{
						lyricPrefs.setMaxHyphenSeparation(hyphenDistance);
						lyricPrefs.save();
					}
				}
				else
				{
					final Settings15 s15 = new Settings15(fx);
					boolean ok = s15.load();
					if(ok)
					{
						s15.setMaxHyphenSpace(hyphenDistance);
						s15.save();
					}
				}
			}
			
			// Beam distance
			if (beamDistance > 0)
			{
				if(version.GE(Version.FIN_26_2))
				{
					final BeamPrefs beamPrefs=new BeamPrefs(fx, version);
					boolean ok=beamPrefs.load();
					if(ok)
					{
						beamPrefs.setBeamSeparation(beamDistance);
						beamPrefs.save();
					}
				}
				else
				{
					final Settings20 s20 = new Settings20(fx);
					boolean ok = s20.load();
					if(ok)
					{
						s20.setBeamSecondarySepar(beamDistance);
						s20.save();
					}
				}
			}
		}
		catch(Exception e)
		{
			// Wraps any failure from a load, setter or save in a DoletRuntimeException naming this
			// method.
			throw new DoletRuntimeException(e, "Appearance loadSettings");
		}
	}
	
	Element createElement(Document doc)
	{
		try
		{
			Element appearance = doc.createElement("appearance");
			
			// Refills the fields from the open document, so the element reflects current Finale
			// options rather than any earlier imported defaults.
			loadFromDocumentOptions();
			
			// line widths are stored in 1/64ths of an EVPU, 2.4 EVPU per 10th
			double tenthsFactor= 1 / (64.0 * 2.4);
			// note size is saved as the integer percentage, 100 = 100% of the default.
			
			// Set the formatter's MaximumFractionDigits to apply to whichever data is
			// about to be formatted.
			
			formatter.setMaximumFractionDigits(4);
			
			for(Map.Entry<String,Integer> widthEntry : lineWidth.entrySet())
			{ 
				// Finale units (1/64th of an EVPU, 2.4 EVPU per 10th), unit of written value is 10th
				String widthType = widthEntry.getKey();
				int  widthValue = widthEntry.getValue(); 

				if(widthValue > 0)
				{
					double widthTenths=tenthsFactor * widthValue;
					Element newWidth = DomTools.createTextElement(doc, "line-width", formatter.format(widthTenths));
					newWidth.setAttribute("type", widthType);
					appearance.appendChild(newWidth);
				}
			}

			// Note sizes are whole percentages, so no fraction digits are printed.
			formatter.setMaximumFractionDigits(0);
			
			for(Map.Entry<String,Integer> sizeEntry : noteSize.entrySet())
			{ 
				// unit of value is %, xs:integer
				String sizeType = sizeEntry.getKey(); 
				int sizeValue = sizeEntry.getValue(); 
				
				if(sizeValue > 0)
				{
					Element newSize = DomTools.createTextElement(doc, "note-size", formatter.format(sizeValue));
					newSize.setAttribute("type", sizeType);
					appearance.appendChild(newSize);	
				}
			}
			
			// Distances are divided by 2.4 to give tenths. For example, a beam distance of 12 EVPU
			// prints as 5, and 10 EVPU prints as 4.1667.
			formatter.setMaximumFractionDigits(4);
			
            // Distances are only written for save version 30 and later
            if(saveVersion>=30)
            {
                if(hyphenDistance>0)
                {
                	double hyphenTenths=hyphenDistance/2.4;
                	Element newDistance = DomTools.createTextElement(doc, "distance", formatter.format(hyphenTenths));
                	newDistance.setAttribute("type", "hyphen");
                	appearance.appendChild(newDistance);
                }
                if(beamDistance>0)
                {
                    double beamTenths=beamDistance/2.4;
                    Element newDistance = DomTools.createTextElement(doc, "distance", formatter.format(beamTenths));
                    newDistance.setAttribute("type","beam");
                    appearance.appendChild(newDistance);
                }
            }
            
			// if no children are present, discard this element
			if (!appearance.hasChildNodes())
			{
				// An element with no children is not returned, so callers must handle a null
				// result.
				appearance = null;
			} 
			
			return appearance;
		}
		catch(Exception e)
		{
			throw new DoletRuntimeException(e, "Appearance createElement");
		}
	}
	
	/**
	 * Resets every field to its starting value before parsing, so nothing carries over from an
	 * earlier call. With a null element, only the reset happens and no Finale options are written.
	 */
	void loadFromDefaults(Element appearance)
	{
		try
		{
			lineWidth.clear();
			noteSize.clear();
			hyphenDistance=0;
			beamDistance=0;
			percussionClef = 12;
			multipleRestNumberPresent=false;
			multipleRestNumberValue=false;
			multipleRestRangePresent=false;
			multipleRestRangeValue=false;
			
			if(appearance != null)
			{
				// Must run before loadSettings, which writes only what this parse has filled in.
				computeFromDefaults(appearance);
				loadSettings();
			}
		}
		catch(Exception e)
		{
			throw new DoletRuntimeException(e, "Appearance loadFromDefaults");
		}
	}
}
