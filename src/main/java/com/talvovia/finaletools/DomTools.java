/*
 * Static helpers that build, read and edit a W3C DOM tree of MusicXML score data, such as notes,
 * notations, directions and credits. Text written into the tree has its control characters
 * stripped and, when asked, goes through a line-break step that turns CR/LF into LF and pads blank
 * text with hard spaces; getText reverses much of that on the way out, turning LF back into CR/LF
 * and hard spaces back into spaces. Lookups search either direct children or all descendants in
 * document order, and the number readers fall back to a default on empty or unparseable text.
 * Layout values given in evpus become tenths by dividing by 2.4, and font and spacing values are
 * written through one shared US-locale NumberFormat whose digit count is set again before each
 * use. A static count of error processing instructions carries across calls until
 * resetProcessingInstructionCount clears it, and most methods wrap any failure in
 * DoletRuntimeException with a label naming the method.
 */
package com.talvovia.finaletools;

import com.talvovia.util.StringHashSet;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Pattern;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

public final class DomTools
{
	/**
	 * Attribute names on a sound element that hasRepeatSound treats as repeat marks; filled once
	 * in the static block.
	 */
	private static final StringHashSet repeatSoundAttributes = new StringHashSet();

	/**
	 * Tags of direction-type children that addDirectionHalign may give a halign attribute, beyond
	 * the words, rehearsal and symbol cases it handles first.
	 */
	private static final StringHashSet halignDirections = new StringHashSet();

	/**
	 * Direction-type children whose default font size addDirectionDefaultFontSize takes from the
	 * layout's music font.
	 */
	private static final StringHashSet musicFontDirections = new StringHashSet();
	/**
	 * Direction-type children that take the layout's word font size instead; a tag in neither set
	 * gets no default size.
	 */
	private static final StringHashSet wordFontDirections = new StringHashSet();

	private static boolean useXPath = false;
	/**
	 * One US-locale formatter shared by every font-size, dash and letter-spacing write, so a
	 * decimal point is used whatever the default locale is. Callers set its maximum fraction
	 * digits right before each format call because that setting persists from one call to the
	 * next.
	 */
	private static final NumberFormat formatter = NumberFormat.getNumberInstance(Locale.US);

	/**
	 * Matches any ASCII control character except CR, LF and tab; text written into the tree goes
	 * through replaceAll("") with it, so those characters vanish.
	 */
	private static final Pattern ctrlChars;
	/**
	 * Matches a LF together with the single character before it; because '.' does not match line
	 * terminators here, a LF that follows a CR or another LF is left alone.
	 */
	private static final Pattern bareLf;

	/**
	 * Matches a single CR; formatLineBreaks applies it after crLf, so only lone CRs are left for
	 * it to replace.
	 */
	private static final Pattern cr;
	private static final Pattern lf;
	/**
	 * Matches a CR followed directly by a LF; replacing these first makes a pair become one LF
	 * rather than two.
	 */
	private static final Pattern crLf;

	/**
	 * Matches a single non-breaking space (U+00A0), which getText turns back into a regular space.
	 */
	private static final Pattern hardSpace;

	/**
	 * The three only-patterns are used with matches(), so the whole string must consist of the
	 * listed characters; the reluctant quantifier changes nothing there, and an empty string never
	 * matches because at least one character is needed.
	 */
	private static final Pattern onlyCrLf;
	private static final Pattern onlySpaceCrLf;
	private static final Pattern onlyHardSpaceCrLf;

	/**
	 * relative-x value, in tenths, at or below which a dashed bracket counts as a retrofit
	 * candidate; -5 qualifies, -4 does not.
	 */
	private static final int retrofitRelativeXCutoff = -5;

	/**
	 * Running count of error processing instructions shared across all documents: logError adds
	 * one, removeError subtracts one, and only resetProcessingInstructionCount sets it back to
	 * zero.
	 */
	private static int processingInstructionCount = 0;

	static {
		repeatSoundAttributes.add("dacapo");
		repeatSoundAttributes.add("coda");
		repeatSoundAttributes.add("segno");
		repeatSoundAttributes.add("dalsegno");
		repeatSoundAttributes.add("tocoda");
		repeatSoundAttributes.add("fine");

		// Each set is locked once it is filled; the methods below only call contains on these
		// sets.
		repeatSoundAttributes.lock();

		halignDirections.add("words");
		halignDirections.add("symbol");
		halignDirections.add("image");
		halignDirections.add("dynamics");
		halignDirections.add("rehearsal");
		halignDirections.add("metronome");
		halignDirections.add("pedal");
		halignDirections.add("percussion");
		halignDirections.add("eyeglasses");
		halignDirections.add("harp-pedals");
		halignDirections.add("damp");
		halignDirections.add("damp-all");
		halignDirections.add("principal-voice");
		halignDirections.add("staff-divide");
		halignDirections.add("other-direction");

		halignDirections.lock();

		musicFontDirections.add("segno");
		musicFontDirections.add("coda");
		musicFontDirections.add("symbol");
		musicFontDirections.add("dynamics");
		musicFontDirections.add("metronome");
		musicFontDirections.add("octave-shift");
		musicFontDirections.add("harp-pedals");
		musicFontDirections.add("damp");
		musicFontDirections.add("damp-all");
		musicFontDirections.add("eyeglasses");
		musicFontDirections.add("string-mute");
		musicFontDirections.add("principal-voice");
		musicFontDirections.add("percussion");
		musicFontDirections.add("accordion-registration");
		musicFontDirections.add("staff-divide");
		musicFontDirections.add("pedal");

		musicFontDirections.lock();

		wordFontDirections.add("words");
		wordFontDirections.add("rehearsal");
		wordFontDirections.add("other-direction");

		wordFontDirections.lock();

		// \p{Cntrl} covers U+0000 to U+001F and U+007F; the intersection removes CR, LF and tab
		// from that class, so line structure and tabs survive the strip.
		ctrlChars = Pattern.compile("[\\p{Cntrl}&&[^\\r\\n\\t]]");

		cr = Pattern.compile("[\\r]");
		lf = Pattern.compile("[\\n]");

		crLf = Pattern.compile("[\\r][\\n]");

		hardSpace = Pattern.compile("[\\u00A0]");

		onlyCrLf = Pattern.compile("[\\r\\n]+?");
		onlySpaceCrLf = Pattern.compile("[ \\r\\n]+?");
		onlyHardSpaceCrLf = Pattern.compile("[\\u00A0\\r\\n]+?");

		// Group 1 keeps the preceding character so replaceAll("$1\r\n") can put it back in front
		// of the new CR/LF; a LF at the very start of the string has no preceding character and is
		// left for getText's own leading-LF check.
		bareLf = Pattern.compile("(.)([\\n])");
	}

	/**
	 * Only static members; the private constructor keeps the class from being instantiated.
	 */
	private DomTools()
	{
	}

	/**
	 * True only when the whole input is one or more CR or LF characters: "\r\n" gives true, while
	 * "" and " \n" give false.
	 */
	static boolean onlyCrlfPresent(final String input)
	{
		return onlyCrLf.matcher(input).matches();
	}

	/**
	 * Turns text into the LF-only form stored in the tree and guards against text made only of
	 * line breaks and spaces. Worked: "\r\n" becomes "\n", which is all line breaks, so it comes
	 * back as a hard space plus "\n"; "  \r" becomes "  \n" and then two hard spaces plus "\n".
	 * Mixed text such as "a\r\nb" just becomes "a\nb".
	 */
	private static String formatLineBreaks(final String input)
	{
		try {
			String output = input;

			// normalize CR/LF pairs and lone CRs to bare LFs:
			output = crLf.matcher(input).replaceAll("\n");
			// Runs after the CR/LF pass; in the other order "\r\n" would first become "\n\n" and
			// end up as two line breaks.
			output = cr.matcher(output).replaceAll("\n");

			// If the text just has some line feeds, add an
			// initial non-breaking space to avoid getting a blank
			// element.
			if (onlyCrLf.matcher(output).matches())
			{
				// Only reached for non-empty text made solely of CR and LF; an empty string
				// matches neither pattern and is returned unchanged.
				output = '\u00A0' + output;
			}
			else if (onlySpaceCrLf.matcher(output).matches())
			{
				// text with just spaces and line breaks: make the
				// spaces non-breaking
				output = output.replace(' ', '\u00A0');
			}

			return output;
		}
		catch (final Exception e) {
			throw new DoletRuntimeException(e, "TextPortion formatLineBreaks");
		}
	}

	static Element createTextElement(final Document doc, final String elementName,
									final String elementText, final boolean formatLineBreaks)
	{
		try {

			// strip control characters other than CR, LF and tab:

			String newElementText = ctrlChars.matcher(elementText).replaceAll("");

			if (formatLineBreaks) {
				newElementText = formatLineBreaks(newElementText);
			}

			final Element element = doc.createElement(elementName);

			final Text text = doc.createTextNode(newElementText);

			element.appendChild(text);

			return element;

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools createTextElement string");
		}
	}

	/**
	 * Same as the four-argument form with line breaks kept as given; only control characters are
	 * stripped.
	 */
	static Element createTextElement(final Document doc, final String elementName,
									 final String elementText)
	{
		return createTextElement(doc, elementName, elementText, /*formatLineBreaks*/ false);
	}

	/**
	 * Integer form: the value is written with Integer.toString, so no stripping or line-break
	 * handling applies; -3 becomes "-3".
	 */
	static Element createTextElement(final Document doc, final String elementName,
									 final int value)
	{
		try {
			final Element element = doc.createElement(elementName);

			final Text text = doc.createTextNode(Integer.toString(value));

			element.appendChild(text);

			return element;

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools createTextElement int");
		}
	}

	/**
	 * Namespaced twin of createTextElement with the same strip-then-format order; the element
	 * comes from createElementNS, so it carries namespaceURI and the qualified name.
	 */
	static Element createTextElementNS(final Document doc, final String namespaceURI,
									   final String qualifiedName,
									   final String elementText,
									   final boolean formatLineBreaks)
	{
		try {

			// strip control characters other than CR, LF and tab:

			String newElementText = ctrlChars.matcher(elementText).replaceAll("");

			if (formatLineBreaks) {
				newElementText = formatLineBreaks(newElementText);
			}

			Element element = null;

			element = doc.createElementNS(namespaceURI, qualifiedName);

			final Text text = doc.createTextNode(newElementText);

			element.appendChild(text);

			return element;

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools createTextElementNS string");
		}
	}

	/**
	 * Rewrites text that is already present instead of adding a node. Unlike createTextElement it
	 * never runs formatLineBreaks, so CR/LF pairs are stored exactly as given.
	 */
	static void replaceText(final Element element, final String value)
	{
		try {
			// strip control characters other than CR, LF and tab:

			final String newValue = ctrlChars.matcher(value).replaceAll("");

			// Requires the element's first child to be a Text node; an empty element gives null
			// and a leading comment or element fails the cast, and both cases end in
			// DoletRuntimeException.
			final Text text = (Text) element.getFirstChild();

			text.setNodeValue(newValue);

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools replaceText string");
		}
	}

	/**
	 * Integer form of replaceText with the same rule that the first child must be a Text node.
	 */
	static void replaceText(final Element element, final int value)
	{
		try {
			final Text text = (Text) element.getFirstChild();

			text.setNodeValue(Integer.toString(value));

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools replaceText int");
		}
	}

	static void setTextAttribute(final Element element,
								 final String attribute,
								 final String value,
								 final boolean addEmpty)
	{
		try {
			// strip control characters other than CR, LF and tab:

			final String newValue = ctrlChars.matcher(value).replaceAll("");

			if (addEmpty || !newValue.isEmpty()) {
				element.setAttribute(attribute, newValue);
			}

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools setTextAttribute");
		}
	}

	/**
	 * Collects all text and CDATA under node, node itself included when it is text, in document
	 * order, with whitespace between child elements included. The result is put into CR/LF form,
	 * the reverse of formatLineBreaks: "Title\nSub" becomes "Title\r\nSub", and a stored hard
	 * space plus "\n" becomes " \r\n". A null node gives "".
	 */
	static String getText(final Node node)
	{
		try {
			if (node == null) {
				return "";
			}

			if (useXPath) {

				// this code path is not implemented

				return "";

			} else {

				// The iterator comes from the owner document cast to DocumentTraversal; a DOM
				// implementation without traversal support fails the cast here.
				final Document doc = node.getOwnerDocument();

				final DocumentTraversal traversable = (DocumentTraversal) doc;

				final int whatToShow = NodeFilter.SHOW_TEXT |
									   NodeFilter.SHOW_CDATA_SECTION;

				// The root is node itself; with a null filter only the whatToShow mask decides, so
				// just text and CDATA nodes are returned, and true expands entity references.
				final NodeIterator ni =
						traversable.createNodeIterator(node, whatToShow, null, true);

				final StringBuffer text = new StringBuffer();

				Node current;

				while ((current = ni.nextNode()) != null) {
					text.append(current.getNodeValue());
				}
				// Detaching releases the iterator from the document once every node has been read.
				ni.detach();

				// Worked order on "\n\n": bareLf changes nothing because neither LF follows a
				// non-terminator, the hard-space step does nothing, and the leading-LF step yields
				// "\r\n\n", so the second LF stays bare.
				String textVal = text.toString();

				// a bare LF that follows some character becomes CR/LF:

				textVal = bareLf.matcher(textVal).replaceAll("$1\r\n");

				// text made only of hard spaces and line breaks gets its
				// hard spaces turned back into regular spaces:

				if (onlyHardSpaceCrLf.matcher(textVal).matches()) {
					textVal = hardSpace.matcher(textVal).replaceAll(" ");
				}

				// a leading bare LF gets a CR in front of it:

				if (textVal.startsWith("\n")) {
					textVal = '\r' + textVal;
				}

				return textVal;
			}

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools getText");
		}
	}

	/**
	 * Joins the text of every credit-words descendant of credit in document order with no
	 * separator, so "A" and "B" give "AB"; each piece has gone through getText's CR/LF conversion.
	 * A credit without any gives "".
	 */
	static String getCreditText(final Element credit)
	{
		try {
			final StringBuffer creditText = new StringBuffer();

			final NodeList allWords = credit.getElementsByTagName("credit-words");

			for (int i = 0,len = allWords.getLength(); i < len; i++ ) {

				final Element creditWords = (Element) allWords.item(i);

				creditText.append(getText(creditWords));
			}

			return creditText.toString();

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools getCreditText");
		}
	}

	/**
	 * Reads node text as an int, accepting decimals by parsing as a double and rounding half up:
	 * "2.5" gives 3, "-2.5" gives -2, and " 7 " gives 7 after the trim. Empty or unparseable text,
	 * or a null node, gives defaultValue.
	 */
	static int getIntText(final Node node, final int defaultValue)
	{
		try {
			final String text = getText(node).trim();

			if (text.length() == 0) {
				return defaultValue;
			}

			try {
				final double val = Double.parseDouble(text);

				// Math.round returns a long that is narrowed to int, so values beyond the int
				// range keep only their low 32 bits; "NaN" parses and rounds to 0 instead of
				// falling back to the default.
				return (int) Math.round(val);

			} catch (final NumberFormatException e) {
				// fall through to the default
			}

			return defaultValue;

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools getIntText");
		}
	}

	/**
	 * Uses 0 as the default for empty or unparseable text.
	 */
	static int getIntText(final Node node)
	{
		return getIntText(node, 0);
	}

	/**
	 * Stricter than getIntText: Integer.parseInt rejects decimals, so "2.0" gives false here
	 * although getIntText reads it as 2. Empty text or a null node gives false, and "+5" gives
	 * true.
	 */
	static boolean isInteger(final Node node)
	{
		try {
			final String text = getText(node).trim();

			if (text.length() == 0) {
				return false;
			}

			try {
				Integer.parseInt(text);

				return true;

			} catch (final NumberFormatException e) {
				// fall through
			}

			return false;

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools isInteger");
		}
	}

	/**
	 * Like isInteger but the value must also fit in a short, so "32767" gives true and "32768"
	 * gives false.
	 */
	static boolean isShort(final Node node)
	{
		try {
			final String text = getText(node).trim();

			if (text.length() == 0) {
				return false;
			}

			try {
				Short.parseShort(text);

				return true;

			} catch (final NumberFormatException e) {
				// fall through
			}

			return false;

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools isInteger");
		}
	}

	/**
	 * Parses as a double and rounds like getIntText, then narrows to short, so values out of range
	 * wrap: "70000" gives 4464, which is 70000 minus 65536.
	 */
	static short getShortText(final Node node, final short defaultValue)
	{
		try {
			final String text = getText(node).trim();

			if (text.length() == 0) {
				return defaultValue;
			}

			try {
				final double val = Double.parseDouble(text);

				return (short) Math.round(val);

			} catch (final NumberFormatException e) {
				// fall through to the default
			}

			return defaultValue;

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools getShortText");
		}
	}

	static short getShortText(final Node node)
	{
		return getShortText(node, (short) 0);
	}

	/**
	 * Returns the trimmed text parsed as a double, or defaultValue when it is empty or
	 * unparseable; Double.parseDouble also accepts forms such as "1e3", "NaN" and "Infinity".
	 */
	static double getDoubleText(final Node node, final double defaultValue)
	{
		try {
			final String text = getText(node).trim();

			if (text.length() == 0) {
				return defaultValue;
			}

			try {
				return Double.parseDouble(text);

			} catch (final NumberFormatException e) {
				// fall through to the default
			}

			return defaultValue;

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools getDoubleText");
		}
	}

	static double getDoubleText(final Node node)
	{
		return getDoubleText(node, 0.0d);
	}

	/**
	 * True when the trimmed text parses as a double, so "3" and "3.5" both give true; empty text
	 * or a null node gives false.
	 */
	static boolean isDouble(final Node node)
	{
		try {
			final String text = getText(node).trim();

			if (text.length() == 0) {
				return false;
			}

			try {
				Double.parseDouble(text);

				return true;

			} catch (final NumberFormatException e) {
				// fall through
			}

			return false;

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools isDouble");
		}
	}

	/**
	 * Reads an attribute as a double. getAttribute returns "" for an absent attribute, so a
	 * missing value, an empty one and one such as "abc" all give defaultValue.
	 */
	static double getDoubleAttribute(final Element element, final String attribute,
									 final double defaultValue)
	{
		try {
			final String attValue = element.getAttribute(attribute);

			if (attValue.length() == 0) {
				return defaultValue;
			}

			try {
				return Double.parseDouble(attValue);

			} catch (final NumberFormatException e) {
				// fall through to the default
			}

			return defaultValue;

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools getDoubleAttribute");
		}
	}

	static double getDoubleAttribute(final Element element, final String attribute)
	{
		return getDoubleAttribute(element, attribute, 0.0d);
	}

	/**
	 * Attribute version of getIntText: "-4.6" rounds to -5 and "12.5" to 13, while absent, empty
	 * or unparseable values give defaultValue.
	 */
	static int getIntAttribute(final Element element, final String attribute,
							   final int defaultValue)
	{
		try {
			final String attValue = element.getAttribute(attribute);

			if (attValue.length() == 0) {
				return defaultValue;
			}

			try {
				final double val = Double.parseDouble(attValue);

				return (int) Math.round(val);

			} catch (final NumberFormatException e) {
				// fall through to the default
			}

			return defaultValue;

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools getIntAttribute");
		}
	}

	static int getIntAttribute(final Element element, final String attribute)
	{
		return getIntAttribute(element, attribute, 0);
	}

	/**
	 * Attribute version of getShortText: it rounds half up and then narrows to short, so values
	 * outside the short range wrap.
	 */
	static short getShortAttribute(final Element element, final String attribute,
								   final short defaultValue)
	{
		try {
			final String attValue = element.getAttribute(attribute);

			if (attValue.length() == 0) {
				return defaultValue;
			}

			try {
				final double val = Double.parseDouble(attValue);

				return (short) Math.round(val);

			} catch (final NumberFormatException e) {
				// fall through to the default
			}

			return defaultValue;

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools getShortAttribute");
		}
	}

	static short getShortAttribute(final Element element, final String attribute)
	{
		return getShortAttribute(element, attribute, (short) 0);
	}

	/**
	 * Maps the rounded integer text to an accidental string: 1 to "#", -1 to "b", 2 to "x", -2 to
	 * "bb". Any other value, including the 0 that empty or unparseable text yields, gives "";
	 * "1.4" rounds to 1 and so gives "#".
	 */
	static String getAlterText(final Element element)
	{
		try {
			final int rootAlterValue = getIntText(element);

			switch (rootAlterValue)
			{
				case 2:
					return "x";

				case -1:
					return "b";

				case -2:
					return "bb";

				case 1:
					return "#";

				default:
					return "";
			}

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools getAlterText");
		}
	}

	/**
	 * Tells an absent attribute apart from an empty one: absent gives defaultValue, while attr=""
	 * gives "". getAttribute alone returns "" in both cases, hence the getAttributeNode check
	 * first.
	 */
	static String getAttributeWithDefault(final Element element,
										  final String attribute,
										  final String defaultValue)
	{
		try {
			final Attr attr = element.getAttributeNode(attribute);

			if (attr == null) {
				return defaultValue;
			}

			return element.getAttribute(attribute);

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools getAttributeWithDefault");
		}
	}

	/**
	 * Counts direct element children only; text, comment and processing-instruction children are
	 * skipped, so <a> x <b/><c/></a> gives 2.
	 */
	static int getElementChildCount(final Element element)
	{
		try {
			final NodeList nodes = element.getChildNodes();

			int elements = 0;

			for (int i = 0,len = nodes.getLength(); i < len; i++) {

				final org.w3c.dom.Node n = nodes.item(i);

				if (n.getNodeType() == Node.ELEMENT_NODE) {
					++elements;
				}
			}

			return elements;

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools getElementChildCount");
		}
	}

	/**
	 * Worked cases: for <a><b><c/></b></a> the walk goes from a to b to c and returns c; for
	 * <a><b>text</b></a> it moves to b, finds no element child there and returns b; if a has two
	 * element children, or none at all, it returns null.
	 */
	static Element getSingleLeaf(final Element element)
	{
		try {
			// follow the chain of elements that have exactly one element
			// child. Returns the childless end of that chain, or the last
			// element in the chain that has no element children (but is not
			// the input element itself); otherwise null.

			Element checkElement = element;

			while (checkElement != null) {

				final org.w3c.dom.NodeList nodes = checkElement.getChildNodes();

				int nodeElements = 0;

				Element lastLeaf = null;

				for (int i = 0,len = nodes.getLength(); i < len; i++) {

					final org.w3c.dom.Node n = nodes.item(i);

					if (n.getNodeType() == Node.ELEMENT_NODE) {

						lastLeaf = (Element) n;

						++nodeElements;
					}
				}

				if (nodeElements == 1 && lastLeaf != null) {
					// hasChildNodes counts any node, so a child holding only whitespace text is
					// still descended into and then returned by the case for no element children.
					if (lastLeaf.hasChildNodes()) {
						checkElement = lastLeaf;
						continue;
					}
					else {
						return lastLeaf;
					}
				}
				else {
					// never return the input element itself

					if (lastLeaf == null && element != checkElement) {
						return checkElement;
					}

					// Reached when checkElement has two or more element children, or when the
					// input element itself has none.
					return null;
				}
			}

			return null;

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools getSingleLeaf");
		}
	}


	/**
	 * Searches all descendants, not the element itself, and returns the first match in document
	 * order, or null when there is none; "*" matches any tag.
	 */
	static Element getFirstOfAll(final Element element, final String tagName)
	{
		try {
			if (useXPath) {

				return null;

			} else {
				final NodeList nodes = element.getElementsByTagName(tagName);

				if (nodes.getLength() == 0) {
					return null;
				}

				return (Element) nodes.item(0);
			}

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools getFirstOfAll");
		}
	}

	/**
	 * Returns defaultValue both when no tagName descendant exists and when the first one has empty
	 * or unparseable text.
	 */
	static int getIntFirstOfAll(final Element element, final String tagName, final int defaultValue)
	{
		try {
			final Element first = getFirstOfAll(element, tagName);

			if (first == null) {
				return defaultValue;
			}

			return getIntText(first, defaultValue);

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools getIntFirstOfAll");
		}
	}

	/**
	 * Returns the direct children named tagName in document order. With no match it returns null
	 * rather than an empty array, so callers must check before reading length; getAllWithAttr, by
	 * contrast, returns an empty array.
	 */
	static Element[] getChildren(final Element element, final String tagName)
	{
		try {
			// walk the direct children only:

			final NodeList nodes = element.getChildNodes();

			final ArrayList<Element> elemList = new ArrayList<Element>();

			int count = 0;

			for (int i = 0,len = nodes.getLength(); i < len; i++) {

				final org.w3c.dom.Node n = nodes.item(i);

				if (n.getNodeType() == Node.ELEMENT_NODE) {

					final Element e = (Element) n;

					if (e.getTagName().equals(tagName)) {

						elemList.add(e);

						++count;
					}
				}
			}

			if (count == 0) {
				return null;
			}

			final Element[] elems = new Element[count];

			for (int i = 0; i < count; i++) {
				elems[i] = elemList.get(i);
			}

			return elems;

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools getChildren");
		}
	}

	/**
	 * First direct element child, skipping text and comments, or null when there is none;
	 * copyProcessingInstructions uses it as its insertion point.
	 */
	static Element getFirstChild(final Element element)
	{
		try {
			final NodeList nodes = element.getChildNodes();

			for (int i = 0,len = nodes.getLength(); i < len; i++) {

				final org.w3c.dom.Node n = nodes.item(i);

				if (n.getNodeType() == Node.ELEMENT_NODE) {
					return (Element) n;
				}
			}

			return null;

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools getFirstChild 1");
		}
	}

	/**
	 * First direct processing-instruction child, such as one appended by logError, or null when
	 * there is none.
	 */
	static ProcessingInstruction getFirstProcessingInstruction(final Element element)
	{
		try {
			final NodeList nodes = element.getChildNodes();

			for (int i = 0,len = nodes.getLength(); i < len; i++) {

				final org.w3c.dom.Node n = nodes.item(i);

				if (n.getNodeType() == Node.PROCESSING_INSTRUCTION_NODE) {
					return (ProcessingInstruction) n;
				}
			}

			return null;

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools getFirstProcessingInstruction");
		}
	}

	/**
	 * Scans the child list backwards, so the last element child is found first and any trailing
	 * whitespace text is skipped.
	 */
	static Element getLastChild(final Element element)
	{
		try {
			final NodeList nodes = element.getChildNodes();

			for (int i=nodes.getLength() - 1; i >= 0; i--) {

				final org.w3c.dom.Node n = nodes.item(i);

				if (n.getNodeType() == Node.ELEMENT_NODE) {
					return (Element) n;
				}
			}

			return null;

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools getLastChild");
		}
	}

	/**
	 * Finds the first direct child named tagName by filtering the descendant list down to nodes
	 * whose parent is element; because that list is in document order, a nested match that comes
	 * earlier in the tree is passed over rather than returned.
	 */
	static Element getFirstChild(final Element element, final String tagName)
	{
		try {
			if (useXPath) {

				return null;

			} else {
				final NodeList nodes = element.getElementsByTagName(tagName);

				for (int i = 0,len = nodes.getLength(); i < len; i++) {

					final Element e = (Element) nodes.item(i);

					if (e.getParentNode() == element) {
						return e;
					}
				}

				return null;
			}

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools getFirstChild 2");
		}
	}

	/**
	 * Returns the which-th direct child named tagName, counted from 1; a which below 1, or larger
	 * than the number of such children, gives null. Example: with children b, c, b, asking for "b"
	 * and 2 returns the second b.
	 */
	static Element getNthChild(final Element element, final String tagName, final int which)
	{
		try {
			if (which < 1) {
				return null;
			}

			if (useXPath) {

				return null;

			} else {
				final NodeList nodes = element.getElementsByTagName(tagName);

				int counter = 0;

				for (int i = 0,len = nodes.getLength(); i < len; i++) {

					final Element e = (Element) nodes.item(i);

					if (e.getParentNode() == element) {
						if (++counter == which) {
							return e;
						}
					}
				}

				return null;
			}

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools getNthChild");
		}
	}

	/**
	 * With childNodesOnly true it scans the direct child list; with false it delegates to the
	 * two-argument form, which also returns a direct child but finds it through the descendant
	 * list.
	 */
	static Element getFirstChild(final Element element, final String tagName,
								 final boolean childNodesOnly)
	{
		try {
			if (childNodesOnly) {
				final NodeList nodes = element.getChildNodes();

				for (int i = 0,len = nodes.getLength(); i < len; i++) {

					final org.w3c.dom.Node n = nodes.item(i);

					if (n.getNodeType() == Node.ELEMENT_NODE &&
						((Element) n).getTagName().equals(tagName))
					{
						return (Element) n;
					}
				}

				return null;

			} else {
				return getFirstChild(element, tagName);
			}

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools getFirstChild 3");
		}
	}

	/**
	 * Returns the first tagName descendant, in document order, that either has no number attribute
	 * or has number equal to value. An unnumbered element wins if it comes first: with <x
	 * number="2"/><x/><x number="1"/> and value 1, the second x is returned.
	 */
	static Element getFirstWithNumberOrNone(final Element element, final String tagName, final int value)
	{
		try {

			final NodeList nodes = element.getElementsByTagName(tagName);

			final String strValue = Integer.toString(value);

			for (int i = 0,len = nodes.getLength(); i < len; i++) {

				final Element e = (Element) nodes.item(i);

				if (!e.hasAttribute("number")) {
					return e;
				}

				// Exact string comparison, so number="01" does not match value 1.
				if (e.getAttribute("number").equals(strValue)) {
					return e;
				}
			}

			return null;

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools getFirstWithAttr");
		}
	}



	/**
	 * Returns the first tagName descendant that has the attribute at all, whatever its value, even
	 * an empty one, or null when none does.
	 */
	static Element getFirstWithAttr(final Element element, final String tagName,
									final String attribute)
	{
		try {
			if (useXPath) {

				final StringBuffer path = new StringBuffer(".//");

				path.append(tagName);
				path.append("[@");
				path.append(attribute);
				path.append("]");

				return null;

			} else {
				final NodeList nodes = element.getElementsByTagName(tagName);

				for (int i = 0,len = nodes.getLength(); i < len; i++) {

					final Element e = (Element) nodes.item(i);

					final Attr attrNode = e.getAttributeNode(attribute);

					if (attrNode != null) {
						return e;
					}
				}

				return null;
			}

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools getFirstWithAttr");
		}
	}

	/**
	 * Scans a given list for the first element whose attribute equals value; every item must be an
	 * Element or the cast fails. Since getAttribute returns "" for a missing attribute, value ""
	 * also matches elements that lack it.
	 */
	static Element getFirstWithAttr(final NodeList nodes, final String attribute,
									final String value)
	{
		try {

			for (int i = 0,len = nodes.getLength(); i < len; i++) {

				final Element e = (Element) nodes.item(i);

				final String thisAttrValue = e.getAttribute(attribute);

				if (thisAttrValue.equals(value)) {
					return e;
				}
			}

			return null;

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools getFirstWithAttr");
		}
	}

	/**
	 * Gathers the tagName descendants and hands the attribute comparison to the NodeList form.
	 */
	static Element getFirstWithAttr(final Element element, final String tagName, final String attribute,
									final String value)
	{
		try {
			if (useXPath) {

				final StringBuffer path = new StringBuffer(".//");

				path.append(tagName);
				path.append("[@");
				path.append(attribute);
				path.append("='");
				path.append(value);
				path.append("']");

				return null;

			} else {
				final NodeList nodes = element.getElementsByTagName(tagName);

				return getFirstWithAttr(nodes, attribute, value);
			}

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools getFirstWithAttr");
		}
	}

	/**
	 * Like the NodeList form of getFirstWithAttr but accepts either of two values, returning
	 * whichever element in list order matches first.
	 */
	static Element getFirstWithEitherAttrValue(final NodeList nodes, final String attribute,
											   final String value1, final String value2)
	{
		try {

			for (int i = 0,len = nodes.getLength(); i < len; i++) {

				final Element e = (Element) nodes.item(i);

				final String thisAttrValue = e.getAttribute(attribute);

				if (thisAttrValue.equals(value1) || thisAttrValue.equals(value2)) {
					return e;
				}
			}

			return null;

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools getFirstWithEitherAttrValue");
		}
	}

	/**
	 * Descendant version: gathers the tagName descendants and passes them to the NodeList form.
	 */
	static Element getFirstWithEitherAttrValue(final Element element, final String tagName,
											   final String attribute, final String value1,
											   final String value2)
	{
		try {
			final NodeList nodes = element.getElementsByTagName(tagName);

			return getFirstWithEitherAttrValue(nodes, attribute, value1, value2);

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools getFirstWithEitherAttrValue");
		}
	}

	/**
	 * Integer form: value 3 is compared as the string "3", so an attribute written "3.0" does not
	 * match.
	 */
	static Element getFirstWithAttr(final Element element, final String tagName, final String attribute, final int value)
	{
		return getFirstWithAttr(element, tagName, attribute, Integer.toString(value));
	}

	/**
	 * Direct-children counterpart of the three-argument getFirstWithAttr: a child qualifies when
	 * its tag matches and the attribute is present, even with an empty value.
	 */
	static Element getFirstChildWithAttr(final Element element,
										 final String tagName, final String attribute)
	{
		try {

			if (useXPath) {
				final StringBuffer path = new StringBuffer(tagName);

				path.append("[@");
				path.append(attribute);
				path.append("]");

				return null;

			} else {
				// walk the direct children only:

				final NodeList nodes = element.getChildNodes();

				for (int i = 0,len = nodes.getLength(); i < len; i++) {

					final org.w3c.dom.Node n = nodes.item(i);

					if (n.getNodeType() == Node.ELEMENT_NODE) {
						final Element e = (Element) nodes.item(i);

						if (e.getTagName().equals(tagName) && e.hasAttribute(attribute)) {
							return e;
						}
					}
				}

				return null;
			}

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools getFirstChildWithAttr");
		}
	}

	/**
	 * Direct child named tagName whose attribute equals value exactly; as with getFirstWithAttr,
	 * value "" also matches a child that lacks the attribute.
	 */
	static Element getFirstChildWithAttr(final Element element,
										 final String tagName, final String attribute,
										 final String value)
	{
		try {
			if (useXPath) {

				final StringBuffer path = new StringBuffer(tagName);

				path.append("[@");
				path.append(attribute);
				path.append("='");
				path.append(value);
				path.append("']");

				return null;

			} else {
				final NodeList nodes = element.getChildNodes();

				for (int i = 0,len = nodes.getLength(); i < len; i++) {

					final org.w3c.dom.Node n = nodes.item(i);

					if (n.getNodeType() == Node.ELEMENT_NODE) {
						final Element e = (Element) nodes.item(i);

						if (e.getTagName().equals(tagName)) {

							final String thisAttrValue = e.getAttribute(attribute);

							if (thisAttrValue.equals(value)) {
								return e;
							}
						}
					}
				}

				return null;
			}

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools getFirstChildWithAttr");
		}
	}

	static Element getFirstChildWithAttr(final Element element, final String tagName, final String attribute,
										 final int value)
	{
		return getFirstChildWithAttr(element, tagName, attribute, Integer.toString(value));
	}

	/**
	 * Returns the first tagName descendant whose getText result equals value exactly. The text is
	 * not trimmed and has been through getText's CR/LF conversion, so " 5", or text spread over
	 * several lines, will not equal "5".
	 */
	static Element getFirstWithValue(final Element element, final String tagName,
									 final String value)
	{
		try {
			if (useXPath) {
				final StringBuffer path = new StringBuffer(".//");

				path.append(tagName);
				path.append("[normalize-space() = '");
				path.append(value);
				path.append("']");

				return null;

			} else {
				final NodeList nodes = element.getElementsByTagName(tagName);

				for (int i = 0,len = nodes.getLength(); i < len; i++) {

					final Element e = (Element) nodes.item(i);

					final String thisValue = getText(e);

					if (thisValue.equals(value)) {
						return e;
					}
				}

				return null;
			}

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools int getFirstWithValue");
		}
	}

	/**
	 * Integer and short forms compare against the decimal string of value.
	 */
	static Element getFirstWithValue(final Element element, final String tagName,
									 final int value)
	{
		return getFirstWithValue(element, tagName, Integer.toString(value));
	}

	static Element getFirstWithValue(final Element element, final String tagName,
									 final short value)
	{
		return getFirstWithValue(element, tagName, Short.toString(value));
	}

	/**
	 * Direct-children version of getFirstWithValue with the same exact, untrimmed text comparison.
	 */
	static Element getFirstChildWithValue(final Element element,
										  final String tagName,
										  final String value)
	{
		try {
			if (useXPath) {

				final StringBuffer path = new StringBuffer(tagName);

				path.append("[normalize-space() ='");
				path.append(value);
				path.append("']");

				return null;

			} else {
				final NodeList nodes = element.getChildNodes();

				for (int i = 0,len = nodes.getLength(); i < len; i++) {

					final org.w3c.dom.Node n = nodes.item(i);

					if (n.getNodeType() == Node.ELEMENT_NODE) {
						final Element e = (Element) nodes.item(i);

						if (e.getTagName().equals(tagName)) {

							final String thisValue = getText(e);

							if (thisValue.equals(value)) {
								return e;
							}
						}
					}
				}

				return null;
			}

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools getFirstChildWithAttr");
		}
	}

	static Element getFirstChildWithValue(final Element element,
										  final String tagName,
										  final int value)
	{
		return getFirstChildWithValue(element, tagName, Integer.toString(value));
	}

	static Element getFirstChildWithValue(final Element element,
										  final String tagName,
										  final short value)
	{
		return getFirstChildWithValue(element,tagName,Short.toString(value));
	}

	/**
	 * Returns the element child only when the element has exactly one element child and it is
	 * named tag, otherwise null. Non-element children are ignored, so <a> <b/> </a> with tag "b"
	 * returns b, while <a><b/><c/></a> returns null.
	 */
	static Element getOneChild(final Element element, final String tag)
	{
		try {
			final NodeList nodes = element.getChildNodes();

			int elementCount = 0;
			int tagCount = 0;

			Element target = null;

			for (int i = 0,len = nodes.getLength(); i < len; i++) {

				final org.w3c.dom.Node n = nodes.item(i);

				if (n.getNodeType() == Node.ELEMENT_NODE) {

					++elementCount;

					target = (Element) n;

					if (target.getTagName().equals(tag)) {
						++tagCount;
					}
					else {
						// A non-matching element clears target, and any such element also makes
						// elementCount larger than tagCount, so the final check rejects it as
						// well.
						target = null;
					}
				}
			}

			// tagCount 1 with elementCount 1 means the single element child is the match; a
			// tagCount of 2, or any extra element, gives null.
			if (tagCount != 1 || elementCount != tagCount) {
				return null;
			}

			return target;

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools isOneChild");
		}
	}

	/**
	 * Collects accepted elements in document order with a NodeIterator rooted at element, letting
	 * ElemAttrFilter decide which elements to accept; the root itself is part of the walk. Returns
	 * an empty array, not null, when nothing is accepted.
	 */
	static Element[] getAllWithAttr(final Element element, final String tagName,
									final String attribute, final String value)
	{
		try {
			final Document doc = element.getOwnerDocument();

			final DocumentTraversal traversal = (DocumentTraversal) doc;

			final ElemAttrFilter elemFilter = new ElemAttrFilter(tagName, attribute, value);

			final NodeIterator iterator = traversal.createNodeIterator(element, NodeFilter.SHOW_ELEMENT, elemFilter, true);

			final ArrayList<Element> elemList = new ArrayList<Element>();

			int count = 0;

			while (true) {

				final Element e = (Element) iterator.nextNode();

				if (e == null) {//no more elements
					break;
				}

				elemList.add(e);

				++count;
			}
			// Detached after the loop so the document no longer has to keep the iterator up to
			// date.
			iterator.detach();

			final Element[] elems = new Element[count];

			for (int i = 0; i < count; i++) {
				elems[i] = elemList.get(i);
			}

			return elems;

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools getAllWithAttr");
		}
	}

	/**
	 * Passes "" as the value; what that means for matching is decided inside ElemAttrFilter.
	 */
	static Element[] getAllWithAttr(final Element element, final String tagName,
									final String attribute)
	{
		return getAllWithAttr(element, tagName, attribute, "");
	}

	/**
	 * Walks the following siblings until an element turns up, skipping text, comments and
	 * processing instructions; null when none follows.
	 */
	static Element nextElementSibling(final Node node)
	{
		try {
			if (useXPath) {

				return null;
			}
			else {
				Node next = node.getNextSibling();

				while (next != null) {
					if (next.getNodeType() == Node.ELEMENT_NODE) {
						return (Element) next;
					}
					next = next.getNextSibling();
				}

				return null;
			}

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools nextElementSibling");
		}
	}

	/**
	 * Mirror of nextElementSibling, walking backwards through the previous siblings.
	 */
	static Element previousElementSibling(final Node node)
	{
		try {
			if (useXPath) {

				return null;
			}
			else {
				Node previous = node.getPreviousSibling();

				while (previous != null) {
					if (previous.getNodeType() == Node.ELEMENT_NODE) {
						return (Element) previous;
					}
					previous = previous.getPreviousSibling();
				}

				return null;
			}

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools previousElementSibling");
		}
	}

	// add all child nodes of notations to the note element.
	// copy child nodes that aren't technical, ornaments or
	// articulations; merge the contents of the others

	static void addNotations(final Element note, final Element notations)
	{
		// When there is nothing to merge into, the notations element itself is moved into note;
		// when merging, its children are cloned instead, so the passed-in notations stays where it
		// was and keeps its children.
		try {
			// look for existing notations in the note:

			Element oldNotations = getFirstOfAll(note, "notations");

			// if either the old or the new notations hold a level or
			// footnote, don't merge into the old notations:

			if (oldNotations != null) {
				// Checks in turn for level in the old notations, footnote in the old, level in the
				// new and footnote in the new; the first hit ends the search and turns off
				// merging.
				Element editorial = getFirstOfAll(oldNotations, "level");

				if (editorial == null) {
					editorial = getFirstOfAll(oldNotations, "footnote");

					if (editorial == null) {
						editorial = getFirstOfAll(notations, "level");

						if (editorial == null) {
							editorial = getFirstOfAll(notations, "footnote");
						}
					}
				}

				if (editorial != null) {
					oldNotations = null;
				}
			}

			if (oldNotations == null) {
				// insert the new notations before any lyric
				// (lyric is null when note doesn't have lyrics,
				// which appends):
				final Element lyric = getFirstOfAll(note, "lyric");

				note.insertBefore(notations, lyric);
			}
			else {
				// Merge the two.

				final NodeList newChildren = notations.getChildNodes();

				// newChildren is a live list, but the loop only clones from it, so its length
				// stays fixed while iterating.
				for (int i = 0,len = newChildren.getLength(); i < len; i++) {

					final Node child = newChildren.item(i);

					String tag = "";

					Element childElem = null;

					// Non-element children such as whitespace text keep tag "" and are cloned over
					// as they are by the final else.
					if (child.getNodeType() == Node.ELEMENT_NODE) {
						childElem = (Element) child;
						tag = childElem.getTagName();
					}

					if (tag.equals("technical") || tag.equals("articulations") || tag.equals("ornaments")) {
						// find an existing collection with the same name to
						// merge into; otherwise copy the whole child over.

						Element oldCollection = getFirstOfAll(oldNotations, tag);

						// don't merge ornaments when either side holds an
						// accidental-mark:

						if (oldCollection != null && tag.equals("ornaments")) {

							Element accidentalMark =
								getFirstOfAll(oldCollection, "accidental-mark");

							if (accidentalMark == null && childElem != null) {
								accidentalMark = getFirstOfAll(childElem, "accidental-mark");
							}

							if (accidentalMark != null) {
								oldCollection = null;
							}
						}

						if (oldCollection == null) {
							// just append the child
							oldNotations.appendChild(child.cloneNode(true));
						}
						else {
							// copy all of the child nodes over to the
							// oldCollection

							final NodeList newGrandchildren = child.getChildNodes();

							// Grandchildren are appended after whatever the existing collection
							// already holds: old <articulations><accent/></articulations> plus new
							// <articulations><staccato/></articulations> gives accent then
							// staccato, along with any whitespace text between them.
							for (int j = 0,jlen = newGrandchildren.getLength(); j < jlen; j++) {

								Node grandchild = newGrandchildren.item(j);

								oldCollection.appendChild(grandchild.cloneNode(true));
							}
						}
					}
					else {
						oldNotations.appendChild(child.cloneNode(true));
					}
				}
			}

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools addNotations");
		}
	}


	/**
	 * Appends a duration child holding the integer text; a null element is ignored, and zero or
	 * negative durations are written as given.
	 */
	static void appendDuration(final Element element, final int duration)
	{
		try {

			if (element == null) {
				return;
			}

			final Document doc = element.getOwnerDocument();

			final Element e = createTextElement(doc,"duration",duration);

			element.appendChild(e);

		} catch (final Exception exc) {
			throw new DoletRuntimeException(exc, "DomTools appendDuration");
		}
	}

	/**
	 * Reads the direct duration child as an int, giving 0 for a null element, a missing child,
	 * unparseable text or any value of zero or less: "480" gives 480 and "-5" gives 0.
	 */
	static int getDuration(final Element element)
	{
		try {

			if (element == null)
				return 0;

			final Element duration = getFirstChild(element,"duration");

			if (duration == null)
				return 0;

			final int durVal = getIntText(duration);

			return (durVal > 0) ? durVal : 0;

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools getDuration");
		}
	}

	/**
	 * Appends a voice child; unlike appendStaff it writes any value, 0 included.
	 */
	static void appendVoice(final Element element, final int voice)
	{
		try {

			if (element == null) {
				return;
			}

			final Document doc = element.getOwnerDocument();

			final Element e = createTextElement(doc,"voice",voice);

			element.appendChild(e);

		} catch (final Exception exc) {
			throw new DoletRuntimeException(exc, "DomTools appendVoice");
		}
	}

	/**
	 * Appends a staff child only for staff 1 or above; 0 or a negative number adds nothing.
	 */
	static void appendStaff(final Element element, final int staff)
	{
		try {

			if (element == null) {
				return;
			}

			if (staff > 0) {
				final Document doc = element.getOwnerDocument();

				final Element e = createTextElement(doc,"staff",staff);

				element.appendChild(e);
			}

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools appendStaff");
		}
	}

	/**
	 * Builds <backup><duration>n</duration></backup> and appends it to element; appendDuration
	 * runs before the append, so the backup is complete when it enters the tree.
	 */
	static void appendBackup(final Element element, final int duration)
	{
		try {

			if (element == null) {
				return;
			}

			final Document doc = element.getOwnerDocument();

			final Element backup = doc.createElement("backup");

			appendDuration(backup,duration);

			element.appendChild(backup);

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools appendBackup");
		}
	}

	/**
	 * Same as appendBackup but with a forward element.
	 */
	static void appendForward(final Element element, final int duration)
	{
		try {

			if (element == null) {
				return;
			}

			final Document doc = element.getOwnerDocument();

			final Element forward = doc.createElement("forward");

			appendDuration(forward,duration);

			element.appendChild(forward);

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools appendForward");
		}
	}

	/**
	 * The duration is appended before the voice, so the forward holds them in that order.
	 */
	static void appendForward(final Element element, final int duration, final int voice)
	{
		try {

			if (element == null) {
				return;
			}

			final Document doc = element.getOwnerDocument();

			final Element forward = doc.createElement("forward");

			appendDuration(forward,duration);

			appendVoice(forward,voice);

			element.appendChild(forward);

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools appendForward");
		}
	}


	/**
	 * Sets xmlns:xlink, xlink:href and xlink:show="new" as plain attributes whose names carry the
	 * prefix; setAttribute is not namespace-aware, so the written xmlns:xlink declaration is what
	 * binds the prefix in the serialized output.
	 */
	static Element createLink(final Document doc, final String url)
	{
		try {
			final Element link = doc.createElement("link");

			link.setAttribute("xmlns:xlink", "http://www.w3.org/1999/xlink");

			link.setAttribute("xlink:href", url);
			link.setAttribute("xlink:show", "new");

			return link;

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools createLink");
		}
	}

	/**
	 * Children are written as diatonic, chromatic and then, when present, octave-change. Example:
	 * diatonic -1, chromatic -2, octaveChange 0 and alwaysOctaveChange false give only the first
	 * two children.
	 */
	static Element createTranspose(final Document doc, final int diatonic, final int chromatic,
								   final int octaveChange, final boolean alwaysOctaveChange)
	{
		try {
			final Element transpose = doc.createElement("transpose");

			Element e = createTextElement(doc, "diatonic", diatonic);

			transpose.appendChild(e);

			e = createTextElement(doc, "chromatic", chromatic);

			transpose.appendChild(e);

			// the octave-change can be left out when it's zero:

			if (octaveChange != 0 || alwaysOctaveChange) {

				e = createTextElement(doc, "octave-change", octaveChange);

				transpose.appendChild(e);
			}

			return transpose;

		} catch (final Exception exc) {
			throw new DoletRuntimeException(exc, "DomTools createTranspose");
		}
	}

	// true if there is at least one elementName descendant and all of
	// them have print-object="no":

	static boolean hasAllElementsInvisible(final Element element, final String elementName)
	{
		// Searches all descendants. A missing print-object reads as "", which is not "no", so one
		// such element makes the answer false; with no elementName descendants at all the answer
		// is false too.
		try {

			if (element == null) {
				return false;
			}

			if (useXPath) {

				return false;
			}
			else {
				final NodeList nodes = element.getElementsByTagName(elementName);

				final int len = nodes.getLength();

				if (len == 0) {
					return false;
				}

				for (int i = 0; i < len; i++) {

					final Element e = (Element) nodes.item(i);

					if (!e.getAttribute("print-object").equals("no")) {
						return false;
					}
				}

				return true;
			}

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools hasVisibleElement");
		}
	}

	// A time signature made only of an empty senza-misura element is
	// not visible; if senza-misura has text, that text is visible.

	static boolean hasVisibleTimeSignature(final Element element)
	{
		try {

			if (element == null) {
				return false;
			}

			if (useXPath) {

				return false;
			}
			else {
				// Returns true at the first time element that counts as visible; time elements
				// with print-object="no" are skipped, and if all of them are skipped, or there are
				// none, the result is false.
				final NodeList nodes = element.getElementsByTagName("time");

				final int len = nodes.getLength();

				for (int i = 0; i < len; i++) {

					final Element e = (Element) nodes.item(i);

					if (e.getAttribute("print-object").equals("no")) {
						continue;
					}

					// Only a direct senza-misura child is considered, and its text is trimmed, so
					// content made only of whitespace still counts as empty.
					final Element senzaMisura = getFirstChild(e, "senza-misura");

					// we're visible if there is no senza-misura within the time element

					if (senzaMisura == null) {
						return true;
					}

					// we are also visible if there is content inside
					// senza-misura

					if (!getText(senzaMisura).trim().isEmpty()) {
						return true;
					}
				}

				return false;
			}

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools hasVisibleTimeSignature");
		}
	}

	// a retrofit candidate has exactly two descendants: a direction-type
	// and a bracket with a dashed line-type and a relative-x at or below
	// the cutoff:

	static boolean isBracketRetrofitCandidate(final Element element)
	{
		// Takes every descendant in document order through "*"; the element itself is not in that
		// list, so it must have exactly two descendants.
		try {

			if (element == null)
				return false;

			if (useXPath)
			{
				return false;
			}
			else
			{
				final NodeList nodes = element.getElementsByTagName("*");

				if (nodes.getLength() != 2)
					return false;

				final Element directionType = (Element) nodes.item(0);
				final Element bracket = (Element) nodes.item(1);

				// getIntAttribute gives 0 for a missing relative-x, so such a bracket fails;
				// "-4.6" rounds to -5 and passes, while "-4.4" rounds to -4 and fails.
				if (!(directionType.getTagName().equals("direction-type") &&
						bracket.getTagName().equals("bracket") &&
						bracket.getAttribute("line-type").equals("dashed") &&
						getIntAttribute(bracket,"relative-x") <= retrofitRelativeXCutoff)
						)
				{
					return false;
				}

				return true;
			}

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools isBracketRetrofitCandidate");
		}
	}

	// find the first descendant a clef has to be inserted before:

	static Element getClefInsertPoint(final Element element)
	{
		// Returns the earliest descendant in document order named staff-details, transpose,
		// directive or measure-style, or null; a null passed on to insertBefore makes it append.
		try {
			if (element == null) {
				return null;
			}

			if (useXPath) {

				return null;
			}
			else {
				final NodeList nodes = element.getElementsByTagName("*");

				for (int i = 0,len = nodes.getLength(); i < len; i++) {

					final Element e = (Element) nodes.item(i);

					final String tag = e.getTagName();

					if (tag.equals("staff-details") || tag.equals("transpose") ||
							tag.equals("directive") || tag.equals("measure-style"))
					{
						return e;
					}
				}

				return null;
			}

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools getClefInsertPoint");
		}
	}

	// get the first note or forward child, or null if there is none:

	static Element getDirectionInsertPoint(final Element element)
	{
		try {
			if (element == null)
				return null;

			if (useXPath)
			{
				return null;
			}
			else
			{
				// Direct children only, so a note nested deeper in the tree is not found.
				final NodeList nodes = element.getChildNodes();

				for (int i = 0,len = nodes.getLength(); i < len; i++) {

					final org.w3c.dom.Node n = nodes.item(i);

					if (n.getNodeType() == Node.ELEMENT_NODE) {

						final Element e = (Element) n;

						final String tag = e.getTagName();

						if (tag.equals("note") || tag.equals("forward")) {
							return e;
						}
					}
				}

				return null;
			}

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools getDirectionInsertPoint");
		}
	}

	// Like getClefInsertPoint, find the first descendant a staff-details
	// element has to be inserted before:

	static Element getStaffDetailsInsertPoint(final Element element)
	{
		// Same scan as getClefInsertPoint except that staff-details is not one of the stop tags.
		try {
			if (element == null)
				return null;

			if (useXPath)
			{
				return null;
			}
			else
			{
				final NodeList nodes = element.getElementsByTagName("*");

				for (int i = 0,len = nodes.getLength(); i < len; i++) {

					final Element e = (Element) nodes.item(i);

					final String tag = e.getTagName();

					if (tag.equals("transpose") || tag.equals("directive") ||
							tag.equals("measure-style"))
					{
						return e;
					}
				}

				return null;
			}

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools getStaffDetailsInsertPoint");
		}
	}

	// inserts an offset into a direction, harmony, or (when sound is set)
	// sound element

	static void insertOffset(final Element element, final int value,
							 final boolean sound, final PartToXml part)
	{
		try {

			if (element == null) {
				return;
			}

			// The tag decides where the offset goes. The offset element is built before the tag
			// checks, so for any other tag, or for a sound element with sound false, it is
			// discarded and part is left untouched.
			final String tag = element.getTagName();

			final Document doc = element.getOwnerDocument();

			final Element offset = createTextElement(doc, "offset", value);

			// sound="yes" is set before the tag check, so a direction or harmony offset can carry
			// it as well.
			if (sound) {
				offset.setAttribute("sound", "yes");
			}

			// direction: insert after the last direction-type element.
			// harmony: insert before footnote, else level, else staff.
			// sound: append at the end.

			if (tag.equals("direction")) {

				if (useXPath) {
					return;
				}
				else {

					// the offset needs to be after all of the direction
					// types, so we have to get the last one:

					NodeList list = element.getElementsByTagName("direction-type");

					if (list.getLength() > 0) {

						final Element lastType = (Element) list.item(list.getLength() - 1);

						// getNextSibling returns null when the last direction-type is the final
						// child, and insertBefore with null then appends the offset.
						element.insertBefore(offset,lastType.getNextSibling());
					}
					else {
						// no direction-type element; put the offset first
						element.insertBefore(offset, element.getFirstChild());
					}

					// part is used only in the three inserting branches, so it must be non-null
					// whenever an offset is actually inserted.
					part.setAnyOffset(true);
				}
			}
			else if (tag.equals("harmony")) {
				Element insertPoint = getFirstChild(element, "footnote");

				if (insertPoint == null) {
					insertPoint = getFirstChild(element, "level");

					if (insertPoint == null) {
						insertPoint = getFirstChild(element, "staff");
					}
					// if there is no staff either, insertPoint is null
					// and the offset is appended
				}

				element.insertBefore(offset, insertPoint);

				part.setAnyOffset(true);
			}
			else if (tag.equals("sound") && sound) {
				element.appendChild(offset);

				part.setAnyOffset(true);
			}

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools insertOffset");
		}
	}

	// inserts a positive offset into a direction built from a page-level item:

	static void insertOffsetForPageItem(final Element direction, final int value)
	{
		// Unlike insertOffset, a zero or negative value adds nothing and no part is told of an
		// offset; the placement after the last direction-type follows the same rule.
		try {
			if (direction == null)
				return;

			if (value <= 0)
				return;

			final Document doc = direction.getOwnerDocument();

			final Element offset = createTextElement(doc,"offset",value);

			// the offset needs to be after all of the direction
			// types, so we have to get the last one:

			final NodeList list = direction.getElementsByTagName("direction-type");

			if (list.getLength() > 0) {

				final Element lastType = (Element) list.item(list.getLength() - 1);

				direction.insertBefore(offset,lastType.getNextSibling());
			}
			else {
				// no direction-type element; put the offset first

				direction.insertBefore(offset,direction.getFirstChild());
			}

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools insertOffsetForPageItem");
		}
	}

	/**
	 * Records error as a processing instruction appended to element and counts it, stripping
	 * control characters first; a null element records nothing and leaves the count unchanged.
	 */
	static void logError(final Element element, final String error)
	{
		try {
			if (element == null) {
				return;
			}

			final Document doc = element.getOwnerDocument();

			// strip control characters other than CR, LF and tab:

			final String newError = ctrlChars.matcher(error).replaceAll("");

			final ProcessingInstruction pi =
					doc.createProcessingInstruction("DoletFinale", newError);

			element.appendChild(pi);

			++processingInstructionCount;

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools logError String");
		}
	}

	/**
	 * Only the count changes; nothing is added to the tree.
	 */
	static void logError(final ProcessingInstruction pi)
	{
		++processingInstructionCount;
	}

	/**
	 * Removes error from parent and then lowers the count; if removeChild fails, for example
	 * because error is not a child of parent, the count stays as it was.
	 */
	static void removeError(final Element parent, final ProcessingInstruction error)
	{
		try {

			parent.removeChild(error);

			--processingInstructionCount;

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools removeError");
		}
	}

	// copies the processing instruction children of source into dest,
	// in front of the first element child of dest:

	static void copyProcessingInstructions(final Element source, final Element dest)
	{
		// insertPoint is taken once before the loop, so every copy goes in front of the same
		// element and the copies keep their source order; when dest has no element child they are
		// appended. Only direct processing-instruction children of source are copied, and the
		// count does not change.
		try {

			final NodeList nodes = source.getChildNodes();

			final Element insertPoint = getFirstChild(dest);

			for (int i = 0,len = nodes.getLength(); i < len; i++) {

				final org.w3c.dom.Node n = nodes.item(i);

				if (n.getNodeType() == Node.PROCESSING_INSTRUCTION_NODE) {
					dest.insertBefore(n.cloneNode(true),insertPoint);
				}
			}

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools copyProcessingInstructions");
		}
	}

	/**
	 * The count is not tied to any document, so counts from separate documents add up until this
	 * is called.
	 */
	static void resetProcessingInstructionCount()
	{
		processingInstructionCount = 0;
	}

	static int getProcessingInstructionCount()
	{
		return processingInstructionCount;
	}

	/**
	 * For a fermata, "below" gives type="inverted" and "above" gives type="upright"; any other
	 * value changes nothing. For other elements an empty placement is ignored and any other value
	 * is written as placement. A null placement fails and surfaces as DoletRuntimeException.
	 */
	static void setPlacement(final Element element, final String placement)
	{
		try {
			if (element == null)
				return;

			if (element.getTagName().equals("fermata"))
			{
				// fermatas express placement through their type:
				if (placement.equals("below"))
					element.setAttribute("type","inverted");
				else if (placement.equals("above"))
					element.setAttribute("type","upright");
			}
			else if (placement.length() > 0)
			{
				element.setAttribute("placement",placement);
			}
		}
		catch (final Exception e)
		{
			throw new DoletRuntimeException(e,"DomTools setPlacement");
		}
	}

	/**
	 * True when the direct sound child carries any attribute named in repeatSoundAttributes, such
	 * as dacapo or fine, whatever its value; a missing sound child gives false.
	 */
	static boolean hasRepeatSound(final Element element)
	{
		try {

			if (element == null)
				return false;

			if (useXPath) {

				return false;
			}
			else
			{
				final Element sound = getFirstChild(element,"sound");

				if (sound != null) {

					final NamedNodeMap attributes = sound.getAttributes();

					for (int i = 0,len = attributes.getLength(); i < len; i++) {

						final Attr attr = (Attr) attributes.item(i);

						if (repeatSoundAttributes.contains(attr.getName())) {
							return true;
						}
					}
				}

				return false;
			}
		}
		catch (final Exception e)
		{
			throw new DoletRuntimeException(e,"DomTools hasRepeatSound");
		}
	}

	/**
	 * Counts the element children of every direction-type descendant: two direction-types holding
	 * words and dynamics give 2. A null direction fails.
	 */
	static int getDirectionTypeChildCount(final Element direction)
	{
		try {
			int childCount = 0;

			final NodeList dirTypes = direction.getElementsByTagName("direction-type");

			for (int i = 0,len = dirTypes.getLength(); i < len; i++) {

				final Element dirType = (Element) dirTypes.item(i);

				final org.w3c.dom.NodeList list = dirType.getChildNodes();

				for (int j = 0,jlen = list.getLength(); j < jlen; j++) {

					final org.w3c.dom.Node n = list.item(j);

					if (n.getNodeType() == Node.ELEMENT_NODE) {
						++childCount;
					}
				}
			}

			return childCount;

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools getDirectionTypeChildCount");
		}
	}

	/**
	 * Returns the first element child of the first direction-type, in document order, that has
	 * one; the position, alignment and font helpers below all write to this element.
	 */
	private static Element getFirstDirectionTypeChild(final Element direction)
	{
		try {
			if (direction == null)
				return null;

			final NodeList dirTypes =
				    direction.getElementsByTagName("direction-type");

			for (int i = 0,len = dirTypes.getLength(); i < len; i++) {

				final Element dirType = (Element) dirTypes.item(i);

				final org.w3c.dom.NodeList list = dirType.getChildNodes();

				for (int j = 0,jlen = list.getLength(); j < jlen; j++) {

					final org.w3c.dom.Node n = list.item(j);

					if (n.getNodeType() == Node.ELEMENT_NODE) {
						return (Element) n;
					}
				}
			}

			return null;

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools getFirstDirectionTypeChild");
		}
	}

	/**
	 * True only when at least one direction-type child exists and every one is words or symbol; a
	 * direction with words and dynamics gives false, and so does one with no children.
	 */
	static boolean isAllWordsAndSymbol(final Element direction)
	{
		try {
			int nonWordsSymbolCount = 0;
			int wordsSymbolCount = 0;

			final NodeList dirTypes =
				    direction.getElementsByTagName("direction-type");

			for (int i = 0,len = dirTypes.getLength(); i < len; i++) {

				final Element dirType = (Element) dirTypes.item(i);

				final org.w3c.dom.NodeList list = dirType.getChildNodes();

				for (int j = 0,jlen = list.getLength(); j < jlen; j++) {

					final org.w3c.dom.Node n = list.item(j);

					if (n.getNodeType() == Node.ELEMENT_NODE) {

						final Element child = (Element) n;

						if (child.getTagName().equals("words") ||
								child.getTagName().equals("symbol"))
						{
							++wordsSymbolCount;
						}
						else {
							++nonWordsSymbolCount;
						}
					}
				}
			}

			return nonWordsSymbolCount == 0 && wordsSymbolCount > 0;

		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools isAllWordsAndSymbol");
		}
	}

	/**
	 * Within each direction-type only the first element child is looked at, because of the break.
	 * The x attribute goes on the first of these children, and default-y goes on the first of them
	 * that lacks one, so an existing default-y is kept.
	 */
	static void addDirectionPosition(final Element direction, final int xtenths,
									 final int defaultYtenths, final boolean isDefaultX)
	{
		try {

			if (direction == null) {
				return;
			}

			// the x position goes on the first element child of a
			// direction-type; default-y goes on the first one that
			// doesn't have it yet.

			final boolean addX = isDefaultX || Math.abs(xtenths) > 2.5;

			// xtenths is an int, so the > 2.5 test means a relative-x needs a size of at least 3
			// tenths: -2 is dropped and 3 is written. A default-x is written whatever its value,
			// even 0, as long as there is a child to take it.
			final String xattr = (isDefaultX) ? "default-x" : "relative-x";

			final NodeList dirTypes =
				    direction.getElementsByTagName("direction-type");

			int xCount = 0;
			int yCount = 0;

			for (int i = 0,len = dirTypes.getLength(); i < len; i++) {

				final Element dirType = (Element) dirTypes.item(i);

				final org.w3c.dom.NodeList list = dirType.getChildNodes();

				for (int j = 0,jlen = list.getLength(); j < jlen; j++) {

					final org.w3c.dom.Node n = list.item(j);

					if (n.getNodeType() == Node.ELEMENT_NODE) {

						final Element e = (Element) n;

						if (xCount == 0 && addX) {
							e.setAttribute(xattr, Integer.toString(xtenths));

							++xCount;
						}

						if (yCount == 0 && !e.hasAttribute("default-y")) {
							e.setAttribute("default-y",Integer.toString(defaultYtenths));

							++yCount;
						}

						// Stops after the first element child of this direction-type and moves on
						// to the next direction-type.
						break;
					}
				}
			}
		}
		catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools addDirectionPosition");
		}
	}

	static void addDirectionPositionFromEvpus(final Element direction, final double xEvpus,
			final double yEvpus, final boolean isDefaultX)
	{
		try {
			// Evpus become tenths by dividing by 2.4 and rounding: 24 evpus give 10 tenths, and
			// 3.6 give 2 because 1.5 rounds up.
			final int xTenths = (int) Math.round(xEvpus / 2.4);
			final int yTenths = (int) Math.round(yEvpus / 2.4);

			addDirectionPosition(direction, xTenths, yTenths, isDefaultX);

		} catch (final Exception e) {
			throw new DoletRuntimeException(e,"DomTools addDirectionPositionFromEvpus");
		}
	}

	/**
	 * X-only variant of addDirectionPosition with the same 3-tenth threshold for relative-x; it
	 * writes only to the element getFirstDirectionTypeChild returns and overwrites any value
	 * already there.
	 */
	static void addDirectionXPosition(final Element direction, final int xtenths,
									  final boolean isDefaultX)
	{
		try {

			if (direction == null) {
				return;
			}

			final String xattr = (isDefaultX) ? "default-x" : "relative-x";

			final boolean addX = isDefaultX || Math.abs(xtenths) > 2.5;

			if (addX) {

				final Element e = getFirstDirectionTypeChild(direction);

				if (e != null) {
					e.setAttribute(xattr, Integer.toString(xtenths));
				}
			}
		}
		catch (final Exception e) {
			throw new DoletRuntimeException(e,"DomTools addDirectionXPosition");
		}
	}

	// set relative-y, but only if abs(relativeY) is greater than 5

	static void addDirectionYPosition(final Element direction, final int relativeY)
	{
		try {
			if (direction == null)
				return;

			// Integer test, so 6 or more tenths in either direction is written, and -5 through 5
			// are dropped.
			final boolean addY = Math.abs(relativeY) > 5;

			if (addY) {

				final Element e = getFirstDirectionTypeChild(direction);

				if (e != null) {

					// keep an existing relative-y:
					if (!e.hasAttribute("relative-y")) {
						e.setAttribute("relative-y", Integer.toString(relativeY));
					}
				}
			}
		}
		catch (final Exception e) {
			throw new DoletRuntimeException(e,"DomTools addDirectionYPosition");
		}
	}

	// Find a direction-type that takes a @halign attribute and add the attribute:
	static boolean addDirectionHalign(final Element direction, final String halign)
	{
		try {
			if (direction == null || halign.isEmpty()) {
				return false;
			}

			final Element e = getFirstDirectionTypeChild(direction);

			if (e == null) {
				return false;
			}

			final String tag = e.getTagName();

			if (tag.equals("words") || tag.equals("rehearsal") || tag.equals("symbol")) {
				// leave halign out when it matches @justify, or when there
				// is no @justify and halign is left:

				final String justify = e.getAttribute("justify");

				// Worked: justify "" with halign "left" is skipped; justify "" with "center" is
				// written; justify "center" with "center" is skipped; justify "right" with "left"
				// is written.
				if (!justify.equals(halign) && (justify.length() != 0 || !halign.equals("left"))) {
					e.setAttribute("halign", halign);
				}

				// Returns true for these three tags even when the attribute was skipped, so the
				// result says only that the element takes halign.
				return true;
			}

			// Other tags get halign written without further checks if listed in halignDirections;
			// a tag in neither group returns false and nothing is written.
			if (!halignDirections.contains(tag)) {
				return false;
			}

			e.setAttribute("halign", halign);

			return true;
		}
		catch (final Exception e) {
			throw new DoletRuntimeException(e,"DomTools addDirectionHalign");
		}
	}

	// Sets @justify on the first direction-type child if it is words or symbol:
	static  boolean addDirectionJustify(final Element direction, final String justify)
	{
		try {
			if (direction == null || justify.isEmpty()) {
				return false;
			}

			final Element e = getFirstDirectionTypeChild(direction);

			if (e == null) {
				return false;
			}

			final String tag = e.getTagName();

			// Only words and symbol take justify; any other first child, such as dynamics, gives
			// false and no change.
			if (!(tag.equals("words") || tag.equals("symbol"))) {
				return false;
			}

			e.setAttribute("justify", justify);

			return true;
		}
		catch (final Exception e) {
			throw new DoletRuntimeException(e,"DomTools addDirectionJustify");
		}
	}

	// Find a direction-type that takes a @valign attribute and add the attribute:

	static boolean addDirectionValign(final Element direction, final String valign)
	{
		try {
			if (direction == null || valign.isEmpty()) {
				return false;
			}

			final Element e = getFirstDirectionTypeChild(direction);

			if (e == null) {
				return false;
			}

			final String tag = e.getTagName();

			// words, image and symbol are the only tags that receive valign here.
			if (!(tag.equals("words") || tag.equals("image") || tag.equals("symbol"))) {
				return false;
			}

			e.setAttribute("valign", valign);

			return true;
		}
		catch (final Exception e) {
			throw new DoletRuntimeException(e,"DomTools addDirectionValign");
		}
	}

	// Sets the font-size of the first direction-type child from the
	// layout's word font or music font, depending on the direction type,
	// unless it already has a font-size.

	static void addDirectionDefaultFontSize(final Element direction)
	{
		try {
			if (direction == null)
				return;

			final Element e = getFirstDirectionTypeChild(direction);

			// An existing font-size always wins, so this only fills in a missing one.
			if (e == null || e.hasAttribute("font-size"))
				return;

			final String tag = e.getTagName();

			short fontSize = 0;
			short fontEfx = 0;

			// MusicText.getLayout supplies the default page layout; without one nothing is
			// written.
			final Layout defaultPageLayout = MusicText.getLayout();

			if (defaultPageLayout == null)
				return;

			if (wordFontDirections.contains(tag))
			{
				fontSize = defaultPageLayout.getWordFont().getSize();
				fontEfx = defaultPageLayout.getWordFont().getEfx();
			}
			else
			{
				if (!musicFontDirections.contains(tag))
					return;

				// pedals drawn without a sign don't use the music font:
				if (tag.equals("pedal") &&
						(e.getAttribute("sign").equals("no") ||
						(e.getAttribute("line").equals("yes") &&
							!e.getAttribute("sign").equals("yes"))))
					return;

				// Reached for music-font tags that passed the pedal check: a pedal with sign="no",
				// or with line="yes" and sign not "yes", returned earlier, while a pedal with
				// neither attribute still gets the music font size.
				fontSize = defaultPageLayout.getMusicFont().getSize();
				fontEfx = defaultPageLayout.getMusicFont().getEfx();
			}

			// A font whose size is 0 or less adds nothing.
			if (fontSize <= 0)
				return;

			// inSystem true makes addFontSize apply the system scaling factor on top of the page
			// factor when the size is relative.
			addFontSize(e,fontSize,fontEfx,/*inSystem*/true);
		}

		catch (final Exception e)
		{
			throw new DoletRuntimeException(e,"DomTools addDirectionDefaultFontSize");
		}
	}


	/**
	 * Writes attribute as rounded tenths when the absolute evpus value is at least slack, which is
	 * also measured in evpus. With slack 12, 11.9 evpus write nothing and 12 evpus write 5; with
	 * slack 0 every value is written, 0 included.
	 */
	private static void addPositionFromEvpus(final Element element, final String attribute,
											 final double evpus, final int slack)
	{
		try {
			if (element == null) {
				return;
			}

			final boolean addPos = Math.abs(evpus) >= slack;

			if (addPos) {
				// Math.round on a double returns a long, so the value is written with no fraction:
				// -7.3 evpus give -3.04, written as "-3".
				final long pos = Math.round(evpus / 2.4);

				element.setAttribute(attribute, Long.toString(pos));
			}
		}
		catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools addPositionFromEvpus");
		}
	}

	/**
	 * Absolute positions use zero slack, so even tiny values are kept.
	 */
	static void addDefaultX(final Element element, final double xevpus)
	{
		addPositionFromEvpus(element, "default-x", xevpus, /*slack*/0);
	}

	static void addDefaultY(final Element element, final double yevpus)
	{
		addPositionFromEvpus(element, "default-y", yevpus, /*slack*/0);
	}

	static void addEndLength(final Element element, final double yevpus)
	{
		addPositionFromEvpus(element, "end-length", yevpus, /*slack*/0);
	}

	// relative x and y values are very noisy. Default slack is up to 5 tenths
	// before we keep the value:

	static void addRelativeX(final Element element, final double xevpus, final int slack)
	{
		addPositionFromEvpus(element,"relative-x", xevpus, slack);
	}

	/**
	 * Default slack of 12 evpus, which is 5 tenths after dividing by 2.4.
	 */
	static void addRelativeX(final Element element, final double xevpus)
	{
		addPositionFromEvpus(element, "relative-x", xevpus, /*slack*/12);
	}

	static void addRelativeY(final Element element, final double yevpus, final int slack)
	{
		addPositionFromEvpus(element, "relative-y", yevpus, slack);
	}

	static void addRelativeY(final Element element, final double yevpus)
	{
		addPositionFromEvpus(element, "relative-y", yevpus, /*slack*/12);
	}

	/**
	 * Bezier control points use zero slack, like default-x and default-y.
	 */
	static void addBezierX(final Element element, final double xevpus)
	{
		addPositionFromEvpus(element, "bezier-x", xevpus, /*slack*/0);
	}

	static void addBezierY(final Element element, final double yevpus)
	{
		addPositionFromEvpus(element, "bezier-y", yevpus, /*slack*/0);
	}

	static void addBezierX2(final Element element, final double xevpus)
	{
		addPositionFromEvpus(element, "bezier-x2", xevpus, /*slack*/0);
	}

	static void addBezierY2(final Element element, final double yevpus)
	{
		addPositionFromEvpus(element, "bezier-y2", yevpus, /*slack*/0);
	}

	// Set the font-size attribute of the element; relative sizes are
	// scaled by the page (and optionally system) scaling factor:

	static void addFontSize(final Element element, final short size, final short efx,
							final boolean inSystem)
	{
		try {
			// endsWith catches both arpeggiate and non-arpeggiate, neither of which gets a
			// font-size here.
			if (element == null || element.getTagName().endsWith("arpeggiate")) {
				return;
			}

			// An absolute size, as Efx.isAbsolute decides, is written as the whole number given,
			// with no scaling.
			if (Efx.isAbsolute(efx)) {
				element.setAttribute("font-size", Integer.toString(size));
			}
			else {
				double newSize = size;

				// Worked: size 10 with page factor 0.85 and inSystem false gives 8.5, written
				// "8.5"; size 12 with factor 0.8125 gives 9.75, a quarter value, written "9.75".
				newSize *= Position.getPageScalingFactor();

				if (inSystem) {
					newSize *= Position.getSystemScalingFactor();
				}

				final double fraction = newSize - (int) newSize;

				// Quarter fractions keep two digits so .25 and .75 survive; other values round to
				// one digit with the formatter's half-even rounding, so 9.33 becomes "9.3" and 9.0
				// becomes "9".
				final boolean quarterValue =
						Pdk.almostEquals(fraction,0.25) ||
								Pdk.almostEquals(fraction,0.75);

				if (quarterValue) {
					formatter.setMaximumFractionDigits(2);
				}
				else {
					formatter.setMaximumFractionDigits(1);
				}

				element.setAttribute("font-size", formatter.format(newSize));
			}
		}
		catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools addFontSize");
		}
	}

	static void addDashFormatting(final Element element, final double dashLength,
								  final double spaceLength)
	{
		try {
			// Both lengths must be positive or neither attribute is written; values get at most
			// one decimal, so 3.25 becomes "3.2" under half-even rounding.
			if (dashLength > 0 && spaceLength > 0) {
				formatter.setMaximumFractionDigits(1);

				element.setAttribute("dash-length", formatter.format(dashLength));
				element.setAttribute("space-length", formatter.format(spaceLength));
			}
		}
		catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools addDashFormatting");
		}
	}

	// E.g., tracking of 120 needs a value of 0.12 for MusicXML
	// Note that we assume en.US locale for now, for which
	// the '.' is used as a separator:

	static void addLetterSpacing(final Element element, final int tracking)
	{
		try {
			// Worked: tracking 120 gives 0.12; tracking 125 gives 0.125, which the two-digit
			// half-even formatter writes as "0.12"; tracking 0 gives "0" and -50 gives "-0.05".
			final double letterSpacing = (double) tracking / 1000.0;

			formatter.setMaximumFractionDigits(2);

			element.setAttribute("letter-spacing", formatter.format(letterSpacing));
		}
		catch (final Exception e) {
			throw new DoletRuntimeException(e, "DomTools addLetterSpacing");
		}
	}

	// multiply every font-size attribute found under element by scaling:

	static void scaleFontSize(final Element element, final double scaling)
	{
		try {
			if (element == null)
				return;

			// The element list comes from getAllWithAttr with an empty tag name and the font-size
			// attribute, so which elements get scaled depends on how ElemAttrFilter treats those
			// arguments.
			final Element[] elems =
				DomTools.getAllWithAttr(element, "", "font-size");

			for (int i = 0, len = elems.length; i < len; i++) {

				final Element e = elems[i];

				double size = 0;

				// The catch returns rather than continuing: elements already scaled keep their new
				// size and the rest are left as they were.
				try {
					size = Double.parseDouble(e.getAttribute("font-size")) * scaling;

				} catch (final NumberFormatException exc) {
					// stop at the first unparseable size
					return;
				}

				// Same quarter-value rounding as addFontSize: 10 scaled by 0.975 gives 9.75 and is
				// written "9.75".
				final double fraction = size - (int) size;

				final boolean quarterValue =
						Pdk.almostEquals(fraction, 0.25) ||
								Pdk.almostEquals(fraction, 0.75);

				if (quarterValue)
					formatter.setMaximumFractionDigits(2);
				else
					formatter.setMaximumFractionDigits(1);

				e.setAttribute("font-size", formatter.format(size));
			}
		}
		catch (final Exception e)
		{
			throw new DoletRuntimeException(e, "DomTools scaleFontSize");
		}
	}

	/**
	 * Sets JVM-wide system properties that name the Xerces classes for DOM implementation lookup,
	 * DocumentBuilderFactory and the W3C XML Schema SchemaFactory. JAXP reads these properties
	 * when a factory's newInstance looks up an implementation, so this must run before those
	 * factories are created to affect them, and it then applies to every later lookup in the
	 * process.
	 */
	public static void setXercesProperties()
	{
		try {
			// select the Xerces implementations for the DOM implementation
			// source list, the document builder factory and the schema factory:
			System.setProperty("org.w3c.dom.DOMImplementationSourceList",
					"org.apache.xerces.dom.DOMXSImplementationSourceImpl");
			System.setProperty("javax.xml.parsers.DocumentBuilderFactory",
					"org.apache.xerces.jaxp.DocumentBuilderFactoryImpl");

			String schemaFactoryProperty =
					"javax.xml.validation.SchemaFactory:http://www.w3.org/2001/XMLSchema";
			// The schema factory property key is the SchemaFactory class name joined to the schema
			// language URI by a colon.
			System.setProperty(schemaFactoryProperty,
					"org.apache.xerces.jaxp.validation.XMLSchemaFactory");
		}
		catch (final Exception e) {
			throw new DoletRuntimeException(e,"DomTools setXercesProperties");
		}
	}
}
