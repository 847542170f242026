/*
 * Turns one character of a notation or text font, given by font name and symbol code, into
 * MusicXML DOM elements. The static factories choose the font lookup: generic, music, music text
 * or text. createFromFont then reads the char's name, parent and SMuFL data from the font tables,
 * with fallback names when there is no direct entry. createXml builds the main element, an
 * optional second element and a wrapping parent element that already holds both. Callers read the
 * results through the getters, and parseAsText gives a plain-text form from the same names. Static
 * tables hold the metronome parts, the SMuFL names of the standard accidentals and suffix lists
 * used in parsing; the static saveVersion changes output for every instance.
 */
package com.talvovia.finaletools;

import com.talvovia.fonttools.FinaleFont;
import com.talvovia.fonttools.MusicFont;
import com.talvovia.fonttools.MusicTextFont;
import com.talvovia.fonttools.TextFont;
import com.talvovia.util.StringHashSet;
import com.talvovia.util.StringStringHashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Each instance holds the result of one font lookup. Its fields are filled once during a factory
 * call and afterwards only read through the package-private getters.
 */
final class MusicChar {
	// MusicXML elements created for the char
	private Element xmlParent = null; // wrapping parent, e.g. notations or direction-type
	/**
	 * Reset to null at the start of createXml. It stays null when the font has nothing usable,
	 * when the parent is system-layout or empty, or when a parameterised name matches no known
	 * prefix.
	 */
	private Element element = null; // the created element
	private Element element2 = null; // for example a stop to match a start, or
										// an accidental-mark attached to a
										// trill-mark

	private String parent = ""; // obtained from Font
	private String name = ""; // obtained from Font
	/**
	 * acciName, noteheadName and chordName are queried as a chain, only while name is empty. Each
	 * is read only when the previous one came back empty, so at most one of them is taken from the
	 * font.
	 */
	private String acciName = ""; // obtained from Font
	private String noteheadName = ""; // obtained from Font
	private String chordName = ""; // obtained from Font
	private String smuflName = ""; // in SMUFL style from Font
	private String smuflParent = ""; // obtained from Font

	private final Pdk fx;

	// initialize metronomeDirectionNames and metronomeDirectionTexts and
	// metronomeBeatUnits
	private final static StringStringHashMap metronomeDirectionNames = new StringStringHashMap();
	/**
	 * Uses the same keys as metronomeDirectionNames: one map gives the element name, this one
	 * gives the element text.
	 */
	private final static StringStringHashMap metronomeDirectionTexts = new StringStringHashMap();
	/**
	 * Holds only the note-value keys. createBeatUnit and isValidBeatUnit consult it, so
	 * punctuation, digits and "equals" never become beat units.
	 */
	private final static StringHashSet metronomeBeatUnits = new StringHashSet();
	static {
		// Keys mapped to words produce literal punctuation or digits, and keys mapped to
		// other-direction produce a descriptive note name. For example, "4" gives <words>4</words>
		// and "half" gives <other-direction>half note</other-direction>.
		metronomeDirectionNames.put("space", "words");
		metronomeDirectionTexts.put("space", new Character('\u00A0').toString()); // non-breaking
																					// space
		metronomeDirectionNames.put("left paren", "words");
		metronomeDirectionTexts.put("left paren", "(");
		metronomeDirectionNames.put("right paren", "words");
		metronomeDirectionTexts.put("right paren", ")");
		metronomeDirectionNames.put("left bracket", "words");
		metronomeDirectionTexts.put("left bracket", "[");
		metronomeDirectionNames.put("right bracket", "words");
		metronomeDirectionTexts.put("right bracket", "]");
		metronomeDirectionNames.put("32nd", "other-direction");
		metronomeDirectionTexts.put("32nd", "32nd note");
		// Every note value is registered here as a beat unit as well as a direction.
		metronomeBeatUnits.add("32nd");
		metronomeDirectionNames.put("16th", "other-direction");
		metronomeDirectionTexts.put("16th", "16th note");
		metronomeBeatUnits.add("16th");
		metronomeDirectionNames.put("eighth", "other-direction");
		metronomeDirectionTexts.put("eighth", "eighth note");
		metronomeBeatUnits.add("eighth");
		metronomeDirectionNames.put("quarter", "other-direction");
		metronomeDirectionTexts.put("quarter", "quarter note");
		metronomeBeatUnits.add("quarter");
		metronomeDirectionNames.put("half", "other-direction");
		metronomeDirectionTexts.put("half", "half note");
		metronomeBeatUnits.add("half");
		metronomeDirectionNames.put("whole", "other-direction");
		metronomeDirectionTexts.put("whole", "whole note");
		metronomeBeatUnits.add("whole");
		metronomeDirectionNames.put("breve", "other-direction");
		metronomeDirectionTexts.put("breve", "breve note");
		metronomeBeatUnits.add("breve");
		metronomeDirectionNames.put("long", "other-direction");
		metronomeDirectionTexts.put("long", "long note");
		metronomeBeatUnits.add("long");
		metronomeDirectionNames.put("1", "words");
		metronomeDirectionTexts.put("1", "1");
		metronomeDirectionNames.put("2", "words");
		metronomeDirectionTexts.put("2", "2");
		metronomeDirectionNames.put("3", "words");
		metronomeDirectionTexts.put("3", "3");
		metronomeDirectionNames.put("4", "words");
		metronomeDirectionTexts.put("4", "4");
		metronomeDirectionNames.put("5", "words");
		metronomeDirectionTexts.put("5", "5");
		metronomeDirectionNames.put("6", "words");
		metronomeDirectionTexts.put("6", "6");
		metronomeDirectionNames.put("7", "words");
		metronomeDirectionTexts.put("7", "7");
		metronomeDirectionNames.put("8", "words");
		metronomeDirectionTexts.put("8", "8");
		metronomeDirectionNames.put("9", "words");
		metronomeDirectionTexts.put("9", "9");
		metronomeDirectionNames.put("0", "words");
		metronomeDirectionTexts.put("0", "0");
		metronomeDirectionNames.put("beat-unit-dot", "words");
		metronomeDirectionTexts.put("beat-unit-dot", ".");
		metronomeDirectionNames.put("equals", "words");
		metronomeDirectionTexts.put("equals", "=");
		// This key is not a beat unit itself, but createBeatUnit strips " note equals" from it and
		// resolves it to quarter.
		metronomeDirectionNames.put("quarter note equals", "other-direction");
		metronomeDirectionTexts.put("quarter note equals", "quarter note equals");
		// some extended symbols
		metronomeDirectionNames.put("ca.", "words");
		metronomeDirectionTexts.put("ca.", "ca.");
		metronomeDirectionNames.put("c.", "words");
		metronomeDirectionTexts.put("c.", "c.");
		metronomeDirectionNames.put("M.M.", "words");
		metronomeDirectionTexts.put("M.M.", "M.M.");
		// lock after load
		metronomeDirectionNames.lock();
		metronomeDirectionTexts.lock();
		metronomeBeatUnits.lock();
	}

	// maps standard accidental text values to the matching SMUFL accidental
	// character value
	private final static StringStringHashMap standardAccidentals = new StringStringHashMap();
	static {
		// Read in the accidental-mark branch of createXml. When the font's SMuFL name equals the
		// value here, the smufl attribute is left off because the text already implies it.
		standardAccidentals.put("flat", "accidentalFlat");
		standardAccidentals.put("natural", "accidentalNatural");
		standardAccidentals.put("sharp", "accidentalSharp");
		standardAccidentals.put("double-sharp", "accidentalDoubleSharp");
		standardAccidentals.put("flat-flat", "accidentalDoubleFlat");
		standardAccidentals.put("flat paren", "accidentalFlatParens");
		standardAccidentals.put("natural paren", "accidentalNaturalParens");
		standardAccidentals.put("sharp paren", "accidentalSharpParens");
		// some of these sharp/flat paren equivalents have no SMUFL value
		standardAccidentals.put("double-sharp paren", "");
		standardAccidentals.put("flat-flat paren", "");
		standardAccidentals.put("triple-sharp", "accidentalTripleSharp");
		standardAccidentals.put("triple-flat", "accidentalTripleFlat");
		standardAccidentals.put("natural-flat", "accidentalNaturalFlat");
		standardAccidentals.put("natural-sharp", "accidentalNaturalSharp");
		standardAccidentals.put("sharp-sharp", "accidentalSharpSharp");
		standardAccidentals.put("flat-up", "accidentalQuarterToneFlatArrowUp");
		standardAccidentals.put("flat-down", "accidentalThreeQuarterTonesFlatArrowDown");
		standardAccidentals.put("natural-up", "accidentalQuarterToneSharpNaturalArrowUp");
		standardAccidentals.put("natural-down", "accidentalQuarterToneFlatNaturalArrowDown");
		standardAccidentals.put("sharp-up", "accidentalThreeQuarterTonesSharpArrowUp");
		standardAccidentals.put("sharp-down", "accidentalQuarterToneSharpArrowDown");
		standardAccidentals.put("double-sharp-up", "accidentalFiveQuarterTonesSharpArrowUp");
		standardAccidentals.put("double-sharp-down", "accidentalThreeQuarterTonesSharpArrowDown");
		standardAccidentals.put("flat-flat-up", "accidentalThreeQuarterTonesFlatArrowUp");
		standardAccidentals.put("flat-flat-down", "accidentalFiveQuarterTonesFlatArrowDown");
		standardAccidentals.put("arrow-up", "accidentalArrowUp");
		standardAccidentals.put("arrow-down", "accidentalArrowDown");
		standardAccidentals.put("quarter-flat", "accidentalQuarterToneFlatStein");
		standardAccidentals.put("three-quarters-flat", "accidentalThreeQuarterTonesFlatZimmermann");
		standardAccidentals.put("quarter-sharp", "accidentalQuarterToneSharpStein");
		standardAccidentals.put("three-quarters-sharp", "accidentalThreeQuarterTonesSharpStein");
		standardAccidentals.put("double-slash-flat", "accidentalBuyukMucennebFlat");
		standardAccidentals.put("slash-flat", "accidentalBakiyeFlat");
		standardAccidentals.put("slash-quarter-sharp", "accidentalKucukMucennebSharp");
		standardAccidentals.put("slash-sharp", "accidentalBuyukMucennebSharp");
		standardAccidentals.put("sharp-1", "accidental1CommaSharp");
		standardAccidentals.put("sharp-2", "accidental2CommaSharp");
		standardAccidentals.put("sharp-3", "accidental3CommaSharp");
		standardAccidentals.put("sharp-5", "accidental5CommaSharp");
		standardAccidentals.put("flat-1", "accidental1CommaFlat");
		standardAccidentals.put("flat-2", "accidental2CommaFlat");
		standardAccidentals.put("flat-3", "accidental3CommaFlat");
		standardAccidentals.put("flat-4", "accidental4CommaFlat");
		standardAccidentals.put("koron", "accidentalKoron");
		standardAccidentals.put("sori", "accidentalSori");
		// lock after load
		standardAccidentals.lock();
	}

	// list of tip states for percussion sticks
	private final static String[] tipDirections = { "up", "down", "left", "right", "northwest", "northeast",
			"southeast", "southwest" };

	// list of arrow style states for arrows
	private final static String[] arrowStyles = { "single", "double", "filled", "hollow", "paired", "combined", "other" };

	/**
	 * A static field, so it is shared by every MusicChar. At 31 or above, other-direction chars
	 * that have a SMuFL name become symbol elements and "tied" names give a single let-ring tie.
	 * Below 31 they use the other-direction text and a start/stop tie pair.
	 */
	private static int saveVersion = 31; // selects for xml specification
											// differences

	// construction is only done by static class methods in this class

	private MusicChar(Pdk fx) {
		this.fx = fx;
	}

	/**
	 * A non-null element2 is also already a child of xmlParent, after element.
	 */
	Element getElement2() {
		return element2;
	}

	Element getElement() {
		return element;
	}

	String getName() {
		return name;
	}

	String getParent() {
		return parent;
	}

	String getSmuflName() {
		return smuflName;
	}

	String getSmuflParent() {
		return smuflParent;
	}

	/**
	 * Null unless element was built and parent is non-empty. It already contains element and
	 * element2, and a DOM node has only one parent, so appending element elsewhere would move it
	 * out of this wrapper.
	 */
	Element getXmlParent() {
		return xmlParent;
	}

	/**
	 * Changes the static value, so it affects every MusicChar built afterwards, not only one
	 * instance.
	 */
	static void setSaveVersion(int saveVersion) {
		MusicChar.saveVersion = saveVersion;
	}

	// private methods below

	/**
	 * given a metronome font entry from StringMap constants, create the
	 * metronome direction for the char
	 */
	private Element createMetronomeCharDirection(Document doc) {
		try {
			// A swing tempo is delegated in full to SwingTempo and its element returned as is.
			if (name.equals("swing")) {
				return SwingTempo.createXmlMetronome(doc);
				// Note: this does not set element2
			} else {
				String directionName = metronomeDirectionNames.get(name);
				String directionText = metronomeDirectionTexts.get(name);
				// Both lookups must give non-empty text for an element to be made; otherwise the
				// char gets no metronome element and createXml builds no wrapper.
				if (directionName.length() > 0 && directionText.length() > 0) {
					return DomTools.createTextElement(doc, directionName, directionText, true);
				} else {
					return null;
				}
			}
		} catch (Exception e) {
			// Every method here wraps any exception in DoletRuntimeException tagged with its own
			// name, so failures inside the builders surface under that label.
			throw new DoletRuntimeException(e, "MusicChar createMetronomeCharDirection");
		}
	}

	/**
	 * check if the next is a ending arrow style, return empty if not,
	 * otherwise the ending
	 */
	private String endingArrowStyle(String input) {
		try {
			// This is a plain suffix test with no word boundary, and the first entry of
			// arrowStyles that matches wins. The caller removes the style length plus one
			// character for the separating space.
			for (String arrowStyle : arrowStyles) {
				if (input.endsWith(arrowStyle)) {
					return arrowStyle;
				}
			}
			return "";
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MusicChar endingArrowStyle");
		}
	}

	/**
	 * given an arrow or arrowhead font entry from StringMap constants, create
	 * the arrow for the char
	 */
	private Element createArrowTechnical(Document doc) {
		try {
			// The arrow element is created before the name is checked and is dropped when null is
			// returned.
			Element arrow = doc.createElement("arrow");
			String[] splits = name.split(" ", 2); // arrow the-rest or
													// arrowhead the-rest
			if (splits.length < 2) {
				return null;
			}
			// Only "arrow ..." and "arrowhead ..." names are accepted. The arrowhead form adds an
			// empty <arrowhead/> child in the non-circular case.
			boolean hasArrowhead = splits[0].equals("arrowhead");
			if (!hasArrowhead && !splits[0].equals("arrow")) {
				return null;
			} else {
				String arrowData = splits[1];
				String style = endingArrowStyle(arrowData);
				// For example, "arrow up double" gives arrowData "up double" and style "double";
				// removing 6+1 characters leaves "up".
				if (style.length() > 0) {
					arrowData = arrowData.substring(0, arrowData.length() - (style.length() + 1));
				}
				// "circular " is 9 characters. "arrow circular clockwise" gives
				// <arrow><circular-arrow>clockwise</circular-arrow></arrow>; any style suffix and
				// the arrowhead flag are dropped on this path.
				if (arrowData.startsWith("circular ")) {
					arrowData = arrowData.substring(9);
					Element circular = DomTools.createTextElement(doc, "circular-arrow", arrowData);
					arrow.appendChild(circular);
				} else {
					Element arrowDirection = DomTools.createTextElement(doc, "arrow-direction", arrowData);
					arrow.appendChild(arrowDirection);
					if (style.length() > 0) {
						Element arrowStyle = DomTools.createTextElement(doc, "arrow-style", style);
						arrow.appendChild(arrowStyle);
					}
					if (hasArrowhead) {
						Element arrowhead = doc.createElement("arrowhead");
						arrow.appendChild(arrowhead);
					}
				}
			}
			return arrow;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MusicChar createArrowTechnical");
		}
	}

	/**
	 * given a fermata font entry from StringMap constants, create the fermata
	 * for the char
	 */
	private Element createFermata(Document doc) {
		try {
			Element fermata = null;
			// With the limit of 3, a third word and everything after it stay in splits[2].
			// "fermata normal upright" gives text normal with type upright, and a two-word name
			// such as "fermata inverted" gives only type inverted.
			String[] splits = name.split(" ", 3); // fermata arch-type up/down
			if (splits.length == 3) {
				fermata = DomTools.createTextElement(doc, "fermata", splits[1]);
				// arch type is the text of the fermata per DTD
				fermata.setAttribute("type", splits[2]);
				// arch direction is the type of the fermata per DTD
			} else if (splits.length == 2) {
				fermata = doc.createElement("fermata");
				fermata.setAttribute("type", splits[1]);
				// arch direction is the type of the fermata per DTD
			} else {
				fermata = doc.createElement("fermata");
			}
			return fermata;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MusicChar createFermata");
		}
	}

	/**
	 * given a harmon mute font entry from StringMap constants, create the
	 * harmon mute for the char
	 */
	private Element createHarmonMute(Document doc) {
		try {
			// At least the closed value is required. "harmon-mute yes left" gives
			// <harmon-mute><harmon-closed location="left">yes</harmon-closed></harmon-mute>, and
			// location is omitted when there is no third word or it is empty.
			String[] splits = name.split(" ", 3); // harmon-mute harmon-closed
													// location
			if (splits.length < 2) {
				return null;
			} else {
				Element harmonMute = doc.createElement("harmon-mute");
				Element harmonClosed = DomTools.createTextElement(doc, "harmon-closed", splits[1]);
				if (splits.length > 2 && !splits[2].isEmpty()) {
					harmonClosed.setAttribute("location", splits[2]);
				}
				harmonMute.appendChild(harmonClosed);
				return harmonMute;
			}
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MusicChar createHarmonMute");
		}
	}

	/**
	 * given a pedal font entry from StringMap constants, create the pedal for
	 * the char
	 */
	private Element createPedal(Document doc) {
		try {
			Element pedal = doc.createElement("pedal");
			// substring(6) relies on createXml calling this only for names that start with "pedal
			// ". The suffix " abbreviated" is 12 characters, so "pedal start abbreviated" gives
			// type start with abbreviated="yes".
			String typeAbbrv = name.substring(6); // skip pedal
			boolean abbreviated = false;
			if (typeAbbrv.endsWith(" abbreviated")) {
				abbreviated = true;
				typeAbbrv = typeAbbrv.substring(0, typeAbbrv.length() - 12);
			}
			pedal.setAttribute("type", typeAbbrv);
			// line is set to "no" on every pedal this method creates.
			pedal.setAttribute("line", "no");
			if (abbreviated) {
				pedal.setAttribute("abbreviated", "yes");
			}
			return pedal;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MusicChar createPedal");
		}
	}

	/** check if the next is a stick direction, return empty if not, otherwise the direction */
	private String endingTipDirection(String input) {
		try {
			// Checked in the order of tipDirections with a plain suffix test. The first entry that
			// ends the input is returned, and the caller strips it together with the space before
			// it.
			for (String tipDirection : tipDirections) {
				if (input.endsWith(tipDirection)) {
					return tipDirection;
				}
			}
			return "";
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MusicChar endingTipDirection");
		}
	}

	/** given an mordent library-element, create the mordent for the char */
	private Element createMordent(Document doc) {
		try {
			Element mordent = null;
			// The kind is decided by prefix, while every other feature is found by searching the
			// whole name.
			if (name.startsWith("inverted-mordent")) {
				mordent = doc.createElement("inverted-mordent");
			} else {
				mordent = doc.createElement("mordent");
			}
			// handle extra mordent features
			if (name.contains("long")) {
				mordent.setAttribute("long", "yes");
			}
			int approachStart = name.indexOf("approach ");
			if (approachStart >= 0) {
				// "approach " is 9 characters and "departure " is 10. For example, "mordent long
				// approach below departure above" gives long="yes", approach="below" and
				// departure="above"; any other value after either keyword sets no attribute.
				String approach = name.substring(approachStart + 9); // skip
																		// 'approach '
				if (approach.startsWith("above")) {
					mordent.setAttribute("approach", "above");
				} else if (approach.startsWith("below")) {
					mordent.setAttribute("approach", "below");
				}
			}
			int departureStart = name.indexOf("departure ");
			if (departureStart >= 0) {
				String departure = name.substring(departureStart + 10); // skip
																		// 'departure '
				if (departure.startsWith("above")) {
					mordent.setAttribute("departure", "above");
				} else if (departure.startsWith("below")) {
					mordent.setAttribute("departure", "below");
				}
			}
			return mordent;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MusicChar createMordent");
		}
	}

	/** given a turn element, create the turn for the char */
	private Element createTurn(Document doc) {
		try {
			// The tag is the first word, so the name must contain a space. createXml calls this
			// only inside its branch for names that contain a space, otherwise indexOf would
			// return -1 and substring would throw. "slash" anywhere in the name adds slash="yes".
			Element turn = doc.createElement(name.substring(0, name.indexOf(" ")));
			// element includes 'turn', 'inverted-turn', 'delayed-turn', or
			// 'delayed-inverted-turn'
			if (name.contains("slash")) {
				turn.setAttribute("slash", "yes");
			}
			return turn;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MusicChar createTurn");
		}
	}

	/**
	 * given a percussion font entry from StringMap constants, create the direction for the char
	 */
	private Element createPercussionDirection(Document doc) { // NOPMD
		try {
			Element percussion = doc.createElement("percussion");
			// With limit 2, the first word is the kind and the rest of the name stays together as
			// its data.
			String[] splits = name.split(" ", 2); // kind and the rest
			if(splits.length < 1) {
				return null;
			} else { 
				// A single word gives output only for timpani, as
				// <percussion><timpani/></percussion>; any other single word gives null.
				if(splits.length == 1) {
					if(splits[0].equals("timpani")) {
						Element timpani = doc.createElement(splits[0]);
						percussion.appendChild(timpani);
						return percussion;
					} else {
						return null;					
					}
				} else {
					// The tip direction is stripped first, then the stick-type prefix is matched.
					// Each substring length includes the trailing space. For example, "stick
					// timpani soft up" gives tip "up", stickData "timpani soft", stick-type
					// timpani and stick-material soft.
					if(splits[0].equals("stick")) {
						Element stick = doc.createElement("stick");
						Element stickType = null;
						Element stickMaterial = null;
						String stickData = splits[1];
						String tipDirection = endingTipDirection(stickData);
						if(tipDirection.length() > 0) {
							stickData = stickData.substring(0, stickData.length() - (tipDirection.length() + 1));
							// strip off tip direction plus leading space
						}
						if(stickData.startsWith("xylophone ")) {
							stickType = DomTools.createTextElement(doc, "stick-type", "xylophone");
							stickMaterial = DomTools.createTextElement(doc, "stick-material", stickData.substring(10));
						} else if(stickData.startsWith("timpani ")) {
							stickType = DomTools.createTextElement(doc, "stick-type", "timpani");
							stickMaterial = DomTools.createTextElement(doc, "stick-material", stickData.substring(8));
						} else if(stickData.startsWith("yarn ")) {
							stickType = DomTools.createTextElement(doc, "stick-type", "yarn");
							stickMaterial = DomTools.createTextElement(doc, "stick-material", stickData.substring(5));
						} else if(stickData.startsWith("bass drum ")) {
							stickType = DomTools.createTextElement(doc, "stick-type", "bass drum");
							stickMaterial = DomTools.createTextElement(doc, "stick-material", stickData.substring(10));
						} else if(stickData.startsWith("double bass drum ")) {
							stickType = DomTools.createTextElement(doc, "stick-type", "double bass drum");
							stickMaterial = DomTools.createTextElement(doc, "stick-material", stickData.substring(17));
						} else if(stickData.startsWith("glockenspiel ")) {
							stickType = DomTools.createTextElement(doc, "stick-type", "glockenspiel");
							stickMaterial = DomTools.createTextElement(doc, "stick-material", stickData.substring(13));
						} else if(stickData.startsWith("superball ")) {
							stickType = DomTools.createTextElement(doc, "stick-type", "superball");
							stickMaterial = DomTools.createTextElement(doc, "stick-material", stickData.substring(10));
						} else if(stickData.startsWith("wound ")) {
							stickType = DomTools.createTextElement(doc, "stick-type", "wound");
							stickMaterial = DomTools.createTextElement(doc, "stick-material", stickData.substring(6));
						} else if(stickData.startsWith("gum ")) {
							stickType = DomTools.createTextElement(doc, "stick-type", "gum");
							stickMaterial = DomTools.createTextElement(doc, "stick-material", stickData.substring(4));
						} else if(stickData.startsWith("hammer ")) {
							stickType = DomTools.createTextElement(doc, "stick-type", "hammer");
							stickMaterial = DomTools.createTextElement(doc, "stick-material", stickData.substring(7));
						}
						// If no known stick type matched, the whole percussion result becomes
						// null, so nothing is emitted for the char.
						if(stickType != null && stickMaterial != null) {
							stick.appendChild(stickType);
							stick.appendChild(stickMaterial);
							if(tipDirection.length() > 0) {
								stick.setAttribute("tip", tipDirection);
							}
							percussion.appendChild(stick);
						} else {
							percussion = null;
						}
					} else if(splits[0].equals("beater")) {
						// Beater text is whatever remains after the tip is removed, written with
						// no check against known beater values.
						String beaterData = splits[1];
						String tipDirection = endingTipDirection(beaterData);
						if(tipDirection.length() > 0) {
							beaterData = beaterData.substring(0, beaterData.length() - (tipDirection.length() + 1));
							// strip off tip direction plus leading space
						} 
						Element beater = DomTools.createTextElement(doc, "beater", beaterData);
						if(tipDirection.length() > 0) {
							beater.setAttribute("tip", tipDirection);
						}
						percussion.appendChild(beater);
					} else {
						// Any other first word becomes the child tag and the rest becomes its
						// text, for example "membrane snare drum" gives <membrane>snare
						// drum</membrane>.
						Element child = DomTools.createTextElement(doc, splits[0], splits[1]);
						percussion.appendChild(child);						
					}
				}
			} 
			return percussion;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MusicChar createPercussionDirection");
		}
	}

	/**
	 * given a principal-voice font entry from StringMap constants, create the principal-voice for the char
	 */
	private Element createPrincipalVoice(Document doc) {
		try {
			// Both a type and a symbol are required. "principal-voice start Hauptstimme" gives
			// type="start" and symbol="Hauptstimme", and any further words stay in the symbol.
			String[] splits = name.split(" ", 3); // principal-voice 'type' symbol
			if (splits.length < 3) {
				return null;
			} else {
				Element principalVoice = doc.createElement("principal-voice");
				principalVoice.setAttribute("type", splits[1]);
				principalVoice.setAttribute("symbol", splits[2]);
				return principalVoice;
			}
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MusicChar createPrincipalVoice");
		}
	}

	/**
	 * given a tremolo font entry from StringMap constants, create the tremolo for the char
	 */
	private Element createTremolo(Document doc) {
		try {
			// The text after "tremolo " becomes the element text. For example, "tremolo 3" gives
			// <tremolo type="single">3</tremolo>, and only the text "0" is treated as unmeasured.
			String tremoloText = name.substring(8); // skip tremolo
			Element tremolo = DomTools.createTextElement(doc, "tremolo", tremoloText);
			if (tremoloText.equals("0")) {
				// buzz, stemless, etc.
				tremolo.setAttribute("type", "unmeasured");
				if (smuflName != null && !smuflName.isEmpty() && !smuflName.equals("buzzRoll")) { 
					// Note: SMUFL buzzRoll is the default unmeasured tremolo, so no smufl attribute is needed
					tremolo.setAttribute("smufl", smuflName);
				}
			} else {
				tremolo.setAttribute("type", "single");
			}
			return tremolo;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MusicChar createTremolo");
		}
	}

	/**
	 * given font and char parsed earlier, fill element field with an XML element
	 */
	@SuppressWarnings("PMD.CyclomaticComplexity") // long but simple
	private void createXml(Document doc, String unknownParent) {
		try {
			// All outputs are cleared first, so each element built below starts from null.
			element = null;
			element2 = null;
			xmlParent = null;
			// When the font has no name, the fallbacks decide. With no SMuFL name, only chord text
			// can produce output; with a SMuFL name, unknownParent or smuflParent is used.
			if (name.isEmpty()) {
				if (smuflName.isEmpty()) {
					if (chordName.isEmpty()) {
						return; // no element or parent set
					} else {
						// An unknownParent that starts with "credit" switches to credit-words.
						// Setting parent to direction-type makes the wrapper below a
						// direction-type element.
						String whichElement = unknownParent.startsWith("credit") ? "credit-words" : "words";
						element = DomTools.createTextElement(doc, whichElement, chordName);
						parent = "direction-type";
					}
				} else {
					if (unknownParent.isEmpty()) {
						if (smuflParent.isEmpty()) {
							return; // no element or parent set
						} else {
							// For example, a smuflParent of accidental-mark gives
							// <notations><accidental-mark smufl="..."/></notations> through the
							// wrapper mapping below.
							element = doc.createElement(smuflParent); // example
																		// accidental-mark
																		// or
																		// words
							element.setAttribute("smufl", smuflName);
							if (element.getTagName().equals("other-notation")) {
								element.setAttribute("type", "single");
							}
							parent = smuflParent;
						}
					} else {
						// Here the SMuFL name becomes the text of an element named by the caller's
						// unknownParent, not a smufl attribute.
						element = DomTools.createTextElement(doc, unknownParent, smuflName);
						parent = "direction-type";
					}
				}
			} else {
				if (parent.equals("other-direction") || parent.equals("other-dynamics") || parent.equals("other-notation")
						|| parent.equals("other-ornament") || parent.equals("other-technical") || parent.equals("other-articulation")) {
					// The parent stays other-direction, so the symbol element is still wrapped in
					// direction-type.
					if(MusicChar.saveVersion >= 31 && parent.equals("other-direction")
					   && !this.smuflName.isEmpty()) {
						// for other-direction, if SMUFL is available
						// export the character in the SMUFL symbol element
						element = DomTools.createTextElement(doc, "symbol", smuflName);
					} else {
						// Other Dynamics and similar are exported
						// as other-dynamics etc.
						element = DomTools.createTextElement(doc, parent, name);
						// no smufl attribute is exported for other-dynamics
						if (!smuflName.isEmpty() && !parent.equals("other-dynamics")) {
							element.setAttribute("smufl", smuflName);
						}
						// Every other-notation element built by createXml gets type="single", both
						// here and in the SMuFL-only branch above.
						if (element.getTagName().equals("other-notation")) {
							element.setAttribute("type", "single");
						}
					}
				} else {
					if (parent.equals("accidental-mark")) {
						boolean addParen = false;
						String acciName = name;
						// " paren" is 6 characters. "sharp paren" gives <accidental-mark
						// parentheses="yes">sharp</accidental-mark>.
						if (name.endsWith(" paren")) {
							addParen = true;
							acciName = name.substring(0, name.length() - 6);
						}
						element = DomTools.createTextElement(doc, parent, acciName);
						if (addParen) {
							element.setAttribute("parentheses", "yes");
						}
						// The lookup uses the full name, including " paren", so "sharp paren" is
						// compared with accidentalSharpParens, not accidentalSharp.
						if (!smuflName.isEmpty() && !standardAccidentals.get(name).equals(smuflName)) { 
							// don't add smufl attr if we can create it from the text
							element.setAttribute("smufl", smuflName);
						}
					} else {
						// Both builders here may return null, and then no wrapper is created.
						if (parent.equals("metronome")) {
							element = createMetronomeCharDirection(doc);
						} else if(parent.equals("percussion")) {
							element = createPercussionDirection(doc);
						} else {
							// These parents never produce an element, so xmlParent also stays
							// null.
							if (parent.equals("system-layout") || parent.isEmpty()) {
								element = null; // no element for these parents
							} else {
								// A name with a space carries parameters after a known prefix, and
								// each branch strips its prefix by length. A spaced name that
								// matches no prefix leaves element null.
								if (name.contains(" ")) {
									if (name.startsWith("fingering ")) {
										element = DomTools.createTextElement(doc, "fingering", name.substring(10));
									} else if (name.startsWith("fermata ")) {
										element = createFermata(doc);
									} else if (name.startsWith("pedal ")) {
										element = createPedal(doc);
									} else if (name.startsWith("string-mute ")) {
										element = doc.createElement("string-mute");
										element.setAttribute("type", name.substring(12)); // skip
																							// "string-mute
																							// "
									} else if (name.startsWith("principal-voice ")) {
										element = createPrincipalVoice(doc);
									} else if (name.startsWith("tremolo ")) {
										element = createTremolo(doc);
									} else if (name.startsWith("breath-mark ")) {
										element = DomTools.createTextElement(doc, "breath-mark", name.substring(12));
										// skip
										// "breath-mark "
									} else if (name.startsWith("caesura ")) {
										element = DomTools.createTextElement(doc, "caesura", name.substring(8)); 
										// skip "caesura "
									} else if (name.startsWith("pluck ")) {
										element = DomTools.createTextElement(doc, "pluck", name.substring(6)); 
										// skip "pluck "
									} else if (name.startsWith("string ")) {
										element = DomTools.createTextElement(doc, "string", name.substring(7)); 
										// skip "string "
									} else if (name.startsWith("handbell ")) {
										element = DomTools.createTextElement(doc, "handbell", name.substring(9)); 
										// skip "handbell "
									} else if (name.startsWith("arrow ") || name.startsWith("arrowhead ")) {
										element = createArrowTechnical(doc);
									} else if (name.startsWith("staff-divide ")) {
										element = doc.createElement("staff-divide");
										element.setAttribute("type", name.substring(13));
									} else if (name.startsWith("strong-accent ")) {
										// "strong-accent up" is 16 characters and "strong-accent
										// down" is 18, so substring(17) and substring(19) also
										// skip the following space. A name with neither up nor
										// down leaves element null and adds no second element.
										String restOfName = "";
										if (name.startsWith("strong-accent down")) {
											element = doc.createElement("strong-accent");
											element.setAttribute("type", "down");
											if(name.length() > 19) {
												restOfName = name.substring(19); // skip "strong-accent down "
											}
										} else if (name.startsWith("strong-accent up")) {
											element = doc.createElement("strong-accent");
											element.setAttribute("type", "up");
											if(name.length() > 17) {
												restOfName = name.substring(17); // skip "strong-accent up "
											}
										}
										if (!restOfName.isEmpty()) {
											// example "strong-accent up staccato" where the restOfName is "staccato"
											element2 = doc.createElement(restOfName);
										}
									} else if (name.startsWith("accent ")) {
										element = doc.createElement("accent");
										// As with strong-accent, the second word becomes a sibling
										// element, e.g. "accent staccato" gives
										// <accent/><staccato/>.
										element2 = doc.createElement(name.substring(7)); // skip "accent "
									} else if (name.startsWith("soft-accent ")) {
										element = doc.createElement("soft-accent");
										element2 = doc.createElement(name.substring(12)); // skip "soft-accent "
									} else if (name.startsWith("trill-mark ")) {
										element = doc.createElement("trill-mark");
										// The accidental text after "trill-mark " becomes a
										// separate accidental-mark sibling that follows the
										// trill-mark.
										element2 = DomTools.createTextElement(doc, "accidental-mark", name.substring(11)); 
										// skip "trill-mark "
									} else if(name.startsWith("arpeggiate ")) {
										element = doc.createElement("arpeggiate");
										// "arpeggiate " is 11 characters, so the direction is set
										// only when text follows it, e.g. "arpeggiate up" gives
										// direction="up".
										if (name.length() > 11) {
											element.setAttribute("direction", name.substring(11)); 
											// skip "arpeggiate "
										}
										// example "arpeggiate up"
									} else if (name.startsWith("inverted-mordent") || name.startsWith("mordent")) {
										element = createMordent(doc);
									} else if (name.startsWith("turn") || name.startsWith("inverted-turn")
											|| name.startsWith("delayed-turn") || name.startsWith("delayed-inverted-turn")) {
										element = createTurn(doc);
									} else if(name.startsWith("tied ")) {
										element = doc.createElement("tied"); // starting element created
										// From version 31 on, one let-ring tie is made. Earlier
										// versions get a start/stop pair numbered 3 that share the
										// orientation, with the stop held in element2.
										if(saveVersion >= 31) {
											element.setAttribute("type", "let-ring");
											element.setAttribute("orientation", name.substring(5)); // skip "tied "
										} else {
											element.setAttribute("type", "start");
											element.setAttribute("number","3");
											element.setAttribute("orientation", name.substring(5)); // skip "tied "
											element2 = doc.createElement("tied"); // stopping element created
											element2.setAttribute("type","stop");
											element2.setAttribute("number","3");
											element2.setAttribute("orientation", name.substring(5)); // skip "tied "
										}
									} else if(name.startsWith("doit ") || name.startsWith("falloff ") ||
											  name.startsWith("plop ") ||name.startsWith("scoop ")) {
										// The tag is the first word. Line type, shape and length
										// are found anywhere in the name, and the first match in
										// each group wins. "falloff dashed curved short" gives
										// line-type dashed, line-shape curved and line-length
										// short.
										element = doc.createElement(name.substring(0, name.indexOf(" ")));
										if (name.contains("solid")) {
											element.setAttribute("line-type", "solid");
										} else if (name.contains("dashed")) {
											element.setAttribute("line-type", "dashed");
										} else if (name.contains("dotted")) {
											element.setAttribute("line-type", "dotted");
										} else if (name.contains("wavy")) {
											element.setAttribute("line-type", "wavy");
										}
										if (name.contains("curved")) {
											element.setAttribute("line-shape", "curved");
										} else if (name.contains("straight")) {
											element.setAttribute("line-shape", "straight");
										}
										if (name.contains("short")) {
											element.setAttribute("line-length", "short");
										} else if (name.contains("medium")) {
											element.setAttribute("line-length", "medium");
										} else if (name.contains("long")) {
											element.setAttribute("line-length", "long");
										}
									} else if(name.startsWith("words ")) {
										element = DomTools.createTextElement(doc, "words", name.substring(6)); 
										// skip "words "
									} else if(name.startsWith("rehearsal ")) {
										element = DomTools.createTextElement(doc, "rehearsal", name.substring(10)); 
										// skip "rehearsal "
									} else if (name.startsWith("harmon-mute")) {
										element = createHarmonMute(doc);
									} else if(name.startsWith("tap")) {
										// substring(4) assumes one separator after "tap". "tap
										// left" gives <tap hand="left"/>, while any other
										// remainder becomes the text of the tap element.
										String restOfName = name.substring(4); // skip "tap "
										if (restOfName.equals("left") || restOfName.equals("right")) {
											element = doc.createElement("tap");
											element.setAttribute("hand", restOfName);
										} else {
											element = DomTools.createTextElement(doc, "tap", restOfName);
										}
									}
								} else {
									// A single-word name is used directly as the tag; three tags
									// also get a fixed attribute.
									element = doc.createElement(name);
									if (name.equals("harmonic")) {
										element.setAttribute("print-object", "yes");
									} else if (name.equals("wavy-line")) {
										element.setAttribute("type", "start");
									} else if(name.equals("non-arpeggiate")) {
										element.setAttribute("type", "bottom");
									}
								}
							}
						}
					}
				}
			}
			// A wrapper is built only when an element exists and parent is non-empty. The other-*
			// parents map to their MusicXML containers, and every other parent is used as the
			// wrapper tag itself.
			if (element != null) {
				if (!parent.isEmpty()) {
					if (parent.equals("accidental-mark") || parent.equals("other-notation")) {
						xmlParent = doc.createElement("notations");
						// <notations><accidental-mark>x</accidental-mark></notations>
					} else if (parent.equals("other-direction") || parent.equals("metronome") || parent.equals("percussion")) {
						xmlParent = doc.createElement("direction-type");
						// <direction-type><words>

					} else if (parent.equals("other-dynamics")) {
						xmlParent = doc.createElement("dynamics");
					} else if (parent.equals("other-technical")) {
						xmlParent = doc.createElement("technical");
					} else if (parent.equals("other-ornament")) {
						xmlParent = doc.createElement("ornaments");
					} else if (parent.equals("other-articulation")) {
						xmlParent = doc.createElement("articulations");
					} else {
						// This case covers, for example, the direction-type set above for chord
						// text and unknownParent text.
						xmlParent = doc.createElement(parent);
					}
					xmlParent.appendChild(element);
					// element2 is appended after element, so the second element always follows the
					// main one inside the wrapper.
					if (element2 != null) {
						xmlParent.appendChild(element2);
					}
				}
			}
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MusicChar createXml");
		}
	}

	// font can be MusicFont or MusicTextFont or TextFont
	private void createFromFont(FinaleFont font, Document doc, int symbol, String unknownParent) {
		try {
			// A null font leaves every name empty and builds nothing, so the char has no element
			// or wrapper.
			if (font != null) {
				int testSymbol = symbol;
				name = font.getName(testSymbol);
				parent = font.getParent(testSymbol);
				if (name.isEmpty()) {
					// The F000 retry re-reads name and parent only when stripping changes the
					// code.
					testSymbol = font.stripF000(symbol);
					// retry with the F000 prefix stripped if that changed the symbol
					if (testSymbol != symbol) {
						name = font.getName(testSymbol);
						parent = font.getParent(testSymbol);
					}
					if (name.isEmpty()) {
						// If both lookups give no name, the fallback chain runs on testSymbol:
						// accidental, then notehead, then chord.
						acciName = font.getAcciName(testSymbol);
						if (acciName.isEmpty()) {
							noteheadName = font.getNoteheadName(testSymbol);
							if (noteheadName.isEmpty()) {
								chordName = font.getChordName(testSymbol);
							}
						}
					}
				}
				// The SMuFL data uses testSymbol, which is the stripped code whenever the first
				// name lookup was empty, even if the retry found no name either.
				smuflName = font.getSmuflName(testSymbol);
				smuflParent = font.getSmuflParent(testSymbol);
				// This must run last because createXml reads every field set above.
				createXml(doc, unknownParent);
			}
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MusicChar createFromFont");
		}
	}

	/**
	 * given font and music char parsed earlier, return the plain text for it, or empty if it has none
	 */
	String parseAsText() {
		try {
			// Without a name, text comes only from the accidental fallback, and only five
			// accidental names are translated, e.g. sharp to "#" and flat-flat to "bb".
			if (name.isEmpty()) {
				if (!acciName.isEmpty()) { // example a music text char parsed as an accidental
					if (acciName.equals("sharp")) {
						return "#";
					} else if (acciName.equals("flat")) {
						return "b";
					} else if (acciName.equals("double-sharp")) {
						return "x";
					} else if (acciName.equals("flat-flat")) {
						return "bb";
					} else if (acciName.equals("sharp-sharp")) {
						return "##";
					} else {
						return ""; // don't know what acciName is, it isn't
									// translated
					}
				} else {
					return ""; // don't know what this is, it isn't defined
				}
			} else if (name.equals("space")) {
				return " ";
			} else if (name.equals("left paren")) {
				return "(";
			} else if (name.equals("right paren")) {
				return ")";
			} else if (name.equals("left bracket")) {
				return "[";
			} else if (name.equals("right bracket")) {
				return "]";
			} else if (name.equals("ca.")) {
				return "ca.";
			} else if (name.equals("c.")) {
				return "c.";
			} else if (name.startsWith("fingering ")) {
				return name.substring(10); // skip "fingering "
			} else if (name.equals("staccato") || name.equals("beat-unit-dot")) {
				return ".";
			} else if (name.equals("tenuto")) {
				return "-";
			} else if (name.equals("stopped") || name.equals("plus")) {
				return "+";
			} else if (name.equals("en-dash")) {
				return "-";
			} else if (name.equals("equals")) {
				return "=";
			} else if (name.equals("quarter note equals")) {
				return "";
			} else if (name.equals("sharp")) {
				return "#";
			} else if (name.equals("flat")) {
				return "b";
			} else if (name.equals("double-sharp")) {
				return "x";
			} else if (name.equals("flat-flat")) {
				return "bb";
			} else if (name.equals("sharp-sharp")) {
				return "##";
			} else if (Pdk.isStringAnInteger(name)) {
				return name;
			} else if (name.startsWith("words ") && name.length() > 6) {
				return name.substring(6); // skip 'words '
			} else if (name.startsWith("rehearsal ") && name.length() > 10) {
				return name.substring(10); // skip 'rehearsal '
			} else {
				return "";
			}
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MusicChar parseAsText");
		}
	}

	/**
	 * for a given text beat type, return a corresponding metronome beat unit, or null if it is not a beat unit
	 */
	static Element createBeatUnit(Document doc, String name) {
		try {
			String lookupName = name;
			// " note equals" is 12 characters. "quarter note equals" looks up "quarter" and gives
			// <beat-unit>quarter</beat-unit>, while "equals" or "4" give null.
			if (name.endsWith(" note equals")) {
				lookupName = name.substring(0, name.length() - 12); // strip off
																	// ' note
																	// equals'
			}
			if (!metronomeBeatUnits.contains(lookupName)) {
				return null;
			} else {
				return DomTools.createTextElement(doc, "beat-unit", lookupName);
			}
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MusicChar createBeatUnit");
		}
	}

	/** check whether beat unit is valid */
	static boolean isValidBeatUnit(String name) {
		// Unlike createBeatUnit, this does not strip " note equals", so only bare note values such
		// as "half" pass.
		return metronomeBeatUnits.contains(name);
	}

	/**
	 * given a font name, symbol, and unknownParent to lookup, create and return a MusicChar
	 */
	static MusicChar create(Pdk fx, Document doc, int symbol, String fontName, String unknownParent) {
		try {
			// If the font search yields null, createFromFont leaves the char empty and the
			// returned MusicChar has no element.
			MusicChar ch = new MusicChar(fx);
			FinaleFont font = FinaleFont.findFont(fontName, false, true);
			ch.createFromFont(font, doc, symbol, unknownParent);
			return ch;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MusicChar create");
		}
	}

	/** factory method for creating music char from either Music or MusicText font */
	static MusicChar createFromMusic(Pdk fx, Document doc, int symbol, String fontName, String unknownParent) {
		try {
			MusicChar ch = new MusicChar(fx);
			// Music text font names are routed to createFromMusicText; any other name uses the
			// MusicFont tables.
			if (FinaleFont.isMusicTextFont(fontName)) {
				return createFromMusicText(fx, doc, symbol, fontName, unknownParent);
			} else {
				MusicFont font = MusicFont.getFont(fontName);
				ch.createFromFont(font, doc, symbol, unknownParent);
				return ch;
			}
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MusicChar createFromMusic");
		}
	}

	/** factory method for creating music char from music text font */
	static MusicChar createFromMusicText(Pdk fx, Document doc, int symbol, String fontName, String unknownParent) {
		try {
			MusicChar ch = new MusicChar(fx);
			MusicTextFont font = MusicTextFont.getFont(fontName);
			ch.createFromFont(font, doc, symbol, unknownParent);
			return ch;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MusicChar createFromMusicText");
		}
	}

	/** factory method for creating chars from a text font, or from a music text font */
	static MusicChar createFromText(Pdk fx, Document doc, int symbol, String fontName, String unknownParent) {
		try {
			// The same music text routing applies here; any other name uses the TextFont tables.
			if (FinaleFont.isMusicTextFont(fontName)) {
				return createFromMusicText(fx, doc, symbol, fontName, unknownParent);
			} else {
				MusicChar ch = new MusicChar(fx);
				TextFont font = TextFont.getFont(fontName);
				ch.createFromFont(font, doc, symbol, unknownParent);
				return ch;
			}
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MusicChar createFromText");
		}
	}
}
