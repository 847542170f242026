/*
 * Recognizes a fixed set of stored path shapes as tie marks and turns a match into XML notation
 * elements. Seven template shapes, four tagged over and three under, are built once into static
 * arrays when the first instance is constructed, using that instance's Pdk. A caller passes a
 * candidate shape to matches. On success the instance records which array held the matching
 * template, and a later createXml call copies that orientation into the tied elements it emits.
 * The element layout depends on the save version passed in, and any exception in these steps is
 * rethrown wrapped with the method's name.
 */
package com.talvovia.finaletools;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Each instance keeps its own match result, while all instances share the template shapes. To get
 * an orientation attribute, call matches on the same instance before createXml.
 */
final class TiedShape {

	/**
	 * Sizes of the two template arrays. The per-template count tables below need at least this
	 * many entries, or building a template fails and the failure is rethrown wrapped.
	 */
	private static final int OVER_SHAPE_COUNT = 4;
	private static final int UNDER_SHAPE_COUNT = 3;	// UNDER_SHAPE_COUNT <= OVER_SHAPE_COUNT

	/**
	 * Shared by every instance and filled lazily. The constructor checks only whether slot 0 is
	 * non-null to decide whether to build.
	 */
	private static final Shape tiedOverShapes[] = new Shape[OVER_SHAPE_COUNT];
	private static final Shape tiedUnderShapes[] = new Shape[UNDER_SHAPE_COUNT];	

	/**
	 * Instruction and data-entry capacities for each over template, by position. Each data count
	 * is one past the highest data index the template writes. For template 0 the last entry is
	 * index 16, giving 17, and its two closing instructions also point at 17.
	 */
	private static final int instructionCountsOver[] = { 4, 5, 9, 5 };
	private static final int dataCountsOver[] = { 17, 19, 38, 19 };

	/**
	 * These match the first three over entries because the under templates repeat the instruction
	 * layout of over templates 0 to 2.
	 */
	private static final int instructionCountsUnder[] = { 4, 5, 9 };
	private static final int dataCountsUnder[] = { 17, 19, 38 };
	
	/**
	 * Handed to every Shape built here. The shared templates are therefore built with the Pdk of
	 * whichever instance first finds the arrays empty.
	 */
	private final Pdk fx;
	private final Version version;
	/**
	 * Empty until a successful matches call sets it to over or under. createXml omits the
	 * orientation attribute while it is empty. A later failed match leaves an earlier value in
	 * place.
	 */
	private String matchOrientation = "";

	TiedShape(Pdk fx, Version version) {

		this.fx = fx;
		this.version = version;

        // Each array is checked and filled separately, so either one is built whenever its first
        // slot is still null.
        if (tiedOverShapes[0] == null) {
			initializeTiedOverShapes();
		}
        if (tiedUnderShapes[0] == null) {
			initializeTiedUnderShapes();
		}
	}

	/**
	 * Builds the four over templates. Each opens with a start-object instruction covering data
	 * entries 0 to 10. Each closes with a solid-fill instruction and then a ZERO instruction, both
	 * carrying no data and both pointing at the index just past the last entry.
	 */
	private void initializeTiedOverShapes() {
		try {

			tiedOverShapes[0] = new Shape(fx, instructionCountsOver[0], dataCountsOver[0]);
			// In every PathInst here, the second argument equals the number of data entries
			// written right after it, and the third equals the index of the first of them. Here
			// that is 11 entries from index 0, so the next instruction starts at 11.
			tiedOverShapes[0].setPathInst(0, new PathInst(Etag.ST_START_OBJECT.getValue(), 11, 0));
			tiedOverShapes[0].setPathData(0, new PathData(0x0));
			tiedOverShapes[0].setPathData(1, new PathData(0x0));
			tiedOverShapes[0].setPathData(2, new PathData(0x0));
			tiedOverShapes[0].setPathData(3, new PathData(0x10));
			tiedOverShapes[0].setPathData(4, new PathData(0x2e));
			tiedOverShapes[0].setPathData(5, new PathData(0x0));
			tiedOverShapes[0].setPathData(6, new PathData(0x3e8));
			tiedOverShapes[0].setPathData(7, new PathData(0x3e8));
			tiedOverShapes[0].setPathData(8, new PathData(0x0));
			tiedOverShapes[0].setPathData(9, new PathData(0x0));
			tiedOverShapes[0].setPathData(10, new PathData(0x0));
			// The slur takes six entries, 11 through 16, so the fill after it starts at 17, which
			// is this template's full data count.
			tiedOverShapes[0].setPathInst(1, new PathInst(Etag.ST_SLUR.getValue(), 6, 11));
			tiedOverShapes[0].setPathData(11, new PathData(0x8));
			tiedOverShapes[0].setPathData(12, new PathData(0x10));
			tiedOverShapes[0].setPathData(13, new PathData(0x1e));
			tiedOverShapes[0].setPathData(14, new PathData(0x0));
			tiedOverShapes[0].setPathData(15, new PathData(0x8));
			tiedOverShapes[0].setPathData(16, new PathData(-16));
			tiedOverShapes[0].setPathInst(2, new PathInst(Etag.ST_FILL_SOLID.getValue(), 0, 17));
			tiedOverShapes[0].setPathInst(3, new PathInst(Etag.ZERO.getValue(), 0, 17));

			tiedOverShapes[1] = new Shape(fx, instructionCountsOver[1], dataCountsOver[1]);
			tiedOverShapes[1].setPathInst(0, new PathInst(Etag.ST_START_OBJECT.getValue(), 11, 0));
			tiedOverShapes[1].setPathData(0, new PathData(0x3));
			tiedOverShapes[1].setPathData(1, new PathData(0x0));
			tiedOverShapes[1].setPathData(2, new PathData(0x0));
			tiedOverShapes[1].setPathData(3, new PathData(0x18));
			tiedOverShapes[1].setPathData(4, new PathData(0x48));
			tiedOverShapes[1].setPathData(5, new PathData(0xffffffff));
			tiedOverShapes[1].setPathData(6, new PathData(0xf2));
			tiedOverShapes[1].setPathData(7, new PathData(0xf2));
			tiedOverShapes[1].setPathData(8, new PathData(0x0));
			tiedOverShapes[1].setPathData(9, new PathData(0x0));
			tiedOverShapes[1].setPathData(10, new PathData(0x0));
			// Unlike template 0, this template and the next two put a two-entry relative move at
			// 11 and 12 before the slur. That shifts the slur to 13 through 18 and the data count
			// to 19, matching the instruction count of 5.
			tiedOverShapes[1].setPathInst(1, new PathInst(Etag.ST_RMOVE_TO.getValue(), 2, 11));
			tiedOverShapes[1].setPathData(11, new PathData(-12));
			tiedOverShapes[1].setPathData(12, new PathData(0x0));
			tiedOverShapes[1].setPathInst(2, new PathInst(Etag.ST_SLUR.getValue(), 6, 13));
			tiedOverShapes[1].setPathData(13, new PathData(0x51));
			tiedOverShapes[1].setPathData(14, new PathData(0x5f));
			tiedOverShapes[1].setPathData(15, new PathData(0x8e));
			tiedOverShapes[1].setPathData(16, new PathData(0x4));
			tiedOverShapes[1].setPathData(17, new PathData(0x4b));
			tiedOverShapes[1].setPathData(18, new PathData(-99));
			tiedOverShapes[1].setPathInst(3, new PathInst(Etag.ST_FILL_SOLID.getValue(), 0, 19));
			tiedOverShapes[1].setPathInst(4, new PathInst(Etag.ZERO.getValue(), 0, 19));

			// Holds two complete objects back to back, which is why it needs 9 instructions and 38
			// entries.
			tiedOverShapes[2] = new Shape(fx, instructionCountsOver[2], dataCountsOver[2]);
			tiedOverShapes[2].setPathInst(0, new PathInst(Etag.ST_START_OBJECT.getValue(), 11, 0));
			tiedOverShapes[2].setPathData(0, new PathData(0x0));
			tiedOverShapes[2].setPathData(1, new PathData(0x0));
			tiedOverShapes[2].setPathData(2, new PathData(0x0));
			tiedOverShapes[2].setPathData(3, new PathData(0x0));
			tiedOverShapes[2].setPathData(4, new PathData(0x0));
			tiedOverShapes[2].setPathData(5, new PathData(-6));
			tiedOverShapes[2].setPathData(6, new PathData(0x0));
			tiedOverShapes[2].setPathData(7, new PathData(0x0));
			tiedOverShapes[2].setPathData(8, new PathData(0x0));
			tiedOverShapes[2].setPathData(9, new PathData(0x0));
			tiedOverShapes[2].setPathData(10, new PathData(0x0));
			tiedOverShapes[2].setPathInst(1, new PathInst(Etag.ST_RMOVE_TO.getValue(), 2, 11));
			tiedOverShapes[2].setPathData(11, new PathData(0x0));
			tiedOverShapes[2].setPathData(12, new PathData(0x0));
			tiedOverShapes[2].setPathInst(2, new PathInst(Etag.ST_SLUR.getValue(), 6, 13));
			tiedOverShapes[2].setPathData(13, new PathData(0x48));
			tiedOverShapes[2].setPathData(14, new PathData(0x48));
			tiedOverShapes[2].setPathData(15, new PathData(0x90));
			tiedOverShapes[2].setPathData(16, new PathData(0x0));
			tiedOverShapes[2].setPathData(17, new PathData(0x48));
			tiedOverShapes[2].setPathData(18, new PathData(-72));
			tiedOverShapes[2].setPathInst(3, new PathInst(Etag.ST_FILL_SOLID.getValue(), 0, 19));
			// The second object repeats the first one's pattern from index 19: 11 start-object
			// entries (19 to 29), a move at 30 and 31, and a slur at 32 to 37. The closing
			// instructions therefore point at 38.
			tiedOverShapes[2].setPathInst(4, new PathInst(Etag.ST_START_OBJECT.getValue(), 11, 19));
			tiedOverShapes[2].setPathData(19, new PathData(0x0));
			tiedOverShapes[2].setPathData(20, new PathData(0x0));
			tiedOverShapes[2].setPathData(21, new PathData(0x0));
			tiedOverShapes[2].setPathData(22, new PathData(0xf));
			tiedOverShapes[2].setPathData(23, new PathData(47));
			tiedOverShapes[2].setPathData(24, new PathData(0xffffffff));
			tiedOverShapes[2].setPathData(25, new PathData(164));
			tiedOverShapes[2].setPathData(26, new PathData(208));
			tiedOverShapes[2].setPathData(27, new PathData(0x0));
			tiedOverShapes[2].setPathData(28, new PathData(0x0));
			tiedOverShapes[2].setPathData(29, new PathData(0x0));
			tiedOverShapes[2].setPathInst(5, new PathInst(Etag.ST_RMOVE_TO.getValue(), 2, 30));
			tiedOverShapes[2].setPathData(30, new PathData(0x0));
			tiedOverShapes[2].setPathData(31, new PathData(0x0));
			tiedOverShapes[2].setPathInst(6, new PathInst(Etag.ST_SLUR.getValue(), 6, 32));
			tiedOverShapes[2].setPathData(32, new PathData(0x48));
			tiedOverShapes[2].setPathData(33, new PathData(0x48));
			tiedOverShapes[2].setPathData(34, new PathData(0x90));
			tiedOverShapes[2].setPathData(35, new PathData(0x0));
			tiedOverShapes[2].setPathData(36, new PathData(0x48));
			tiedOverShapes[2].setPathData(37, new PathData(-72));
			tiedOverShapes[2].setPathInst(7, new PathInst(Etag.ST_FILL_SOLID.getValue(), 0, 38));
			tiedOverShapes[2].setPathInst(8, new PathInst(Etag.ZERO.getValue(), 0, 38));

			tiedOverShapes[3] = new Shape(fx, instructionCountsOver[3], dataCountsOver[3]);
			tiedOverShapes[3].setPathInst(0, new PathInst(Etag.ST_START_OBJECT.getValue(), 11, 0));
			tiedOverShapes[3].setPathData(0, new PathData(-4));
			tiedOverShapes[3].setPathData(1, new PathData(0x0));
			tiedOverShapes[3].setPathData(2, new PathData(0x2cc));
			tiedOverShapes[3].setPathData(3, new PathData(-4333));
			tiedOverShapes[3].setPathData(4, new PathData(0x2f6));
			tiedOverShapes[3].setPathData(5, new PathData(-4345));
			tiedOverShapes[3].setPathData(6, new PathData(0x92));
			tiedOverShapes[3].setPathData(7, new PathData(0x92));
			tiedOverShapes[3].setPathData(8, new PathData(0x0));
			tiedOverShapes[3].setPathData(9, new PathData(0x0));
			tiedOverShapes[3].setPathData(10, new PathData(0x0));
			tiedOverShapes[3].setPathInst(1, new PathInst(Etag.ST_RMOVE_TO.getValue(), 2, 11));
			tiedOverShapes[3].setPathData(11, new PathData(0x0));
			tiedOverShapes[3].setPathData(12, new PathData(0x0));
			tiedOverShapes[3].setPathInst(2, new PathInst(Etag.ST_SLUR.getValue(), 6, 13));
			tiedOverShapes[3].setPathData(13, new PathData(0x48));
			tiedOverShapes[3].setPathData(14, new PathData(0x48));
			tiedOverShapes[3].setPathData(15, new PathData(0x90));
			tiedOverShapes[3].setPathData(16, new PathData(0x0));
			tiedOverShapes[3].setPathData(17, new PathData(0x48));
			tiedOverShapes[3].setPathData(18, new PathData(-72));
			tiedOverShapes[3].setPathInst(3, new PathInst(Etag.ST_FILL_SOLID.getValue(), 0, 19));
			tiedOverShapes[3].setPathInst(4, new PathInst(Etag.ZERO.getValue(), 0, 19));
		
		} catch (Exception exception) {
			// Any exception from building the templates is rethrown as DoletRuntimeException
			// tagged with this method's name, so construction fails instead of leaving the caller
			// with a checked exception.
			throw new DoletRuntimeException(exception,"TiedShape initializeTiedOverShapes");
		}
	}

	/**
	 * Builds the three under templates. Their instruction sequences, counts and data offsets are
	 * the same as over templates 0, 1 and 2, and they differ from those only in data values.
	 */
	private void initializeTiedUnderShapes() {
		try {

			// Same layout as over template 0: eleven start-object entries, then a six-entry slur
			// at 11 to 16, closed at 17.
			tiedUnderShapes[0] = new Shape(fx, instructionCountsUnder[0], dataCountsUnder[0]);
			tiedUnderShapes[0].setPathInst(0, new PathInst(Etag.ST_START_OBJECT.getValue(), 11, 0));
			tiedUnderShapes[0].setPathData(0, new PathData(0x0));
			tiedUnderShapes[0].setPathData(1, new PathData(0x0));
			tiedUnderShapes[0].setPathData(2, new PathData(0x0));
			tiedUnderShapes[0].setPathData(3, new PathData(0x0));
			tiedUnderShapes[0].setPathData(4, new PathData(0x2d));
			tiedUnderShapes[0].setPathData(5, new PathData(-17));
			tiedUnderShapes[0].setPathData(6, new PathData(0x3e8));
			tiedUnderShapes[0].setPathData(7, new PathData(0x3e8));
			tiedUnderShapes[0].setPathData(8, new PathData(0x0));
			tiedUnderShapes[0].setPathData(9, new PathData(0x0));
			tiedUnderShapes[0].setPathData(10, new PathData(0x0));
			tiedUnderShapes[0].setPathInst(1, new PathInst(Etag.ST_SLUR.getValue(), 6, 11));
			tiedUnderShapes[0].setPathData(11, new PathData(0x8));
			tiedUnderShapes[0].setPathData(12, new PathData(-17));
			tiedUnderShapes[0].setPathData(13, new PathData(0x1e));
			tiedUnderShapes[0].setPathData(14, new PathData(0x0));
			tiedUnderShapes[0].setPathData(15, new PathData(0x7));
			tiedUnderShapes[0].setPathData(16, new PathData(0x11));
			tiedUnderShapes[0].setPathInst(2, new PathInst(Etag.ST_FILL_SOLID.getValue(), 0, 17));
			tiedUnderShapes[0].setPathInst(3, new PathInst(Etag.ZERO.getValue(), 0, 17));

			// Same layout as over template 1, with the relative move at 11 and 12 and the slur at
			// 13 to 18.
			tiedUnderShapes[1] = new Shape(fx, instructionCountsUnder[1], dataCountsUnder[1]);
			tiedUnderShapes[1].setPathInst(0, new PathInst(Etag.ST_START_OBJECT.getValue(), 11, 0));
			tiedUnderShapes[1].setPathData(0, new PathData(0x4));
			tiedUnderShapes[1].setPathData(1, new PathData(0x0));
			tiedUnderShapes[1].setPathData(2, new PathData(0x1));
			tiedUnderShapes[1].setPathData(3, new PathData(0x1));
			tiedUnderShapes[1].setPathData(4, new PathData(0x48));
			tiedUnderShapes[1].setPathData(5, new PathData(-21));
			tiedUnderShapes[1].setPathData(6, new PathData(0xae));
			tiedUnderShapes[1].setPathData(7, new PathData(0xae));
			tiedUnderShapes[1].setPathData(8, new PathData(0x0));
			tiedUnderShapes[1].setPathData(9, new PathData(0x0));
			tiedUnderShapes[1].setPathData(10, new PathData(0x0));
			tiedUnderShapes[1].setPathInst(1, new PathInst(Etag.ST_RMOVE_TO.getValue(), 2, 11));
			tiedUnderShapes[1].setPathData(11, new PathData(-17));
			tiedUnderShapes[1].setPathData(12, new PathData(0x0));
			tiedUnderShapes[1].setPathInst(2, new PathInst(Etag.ST_SLUR.getValue(), 6, 13));
			tiedUnderShapes[1].setPathData(13, new PathData(0x6c));
			tiedUnderShapes[1].setPathData(14, new PathData(-122));
			tiedUnderShapes[1].setPathData(15, new PathData(0xc0));
			tiedUnderShapes[1].setPathData(16, new PathData(0x0));
			tiedUnderShapes[1].setPathData(17, new PathData(0x6d));
			tiedUnderShapes[1].setPathData(18, new PathData(122));
			tiedUnderShapes[1].setPathInst(3, new PathInst(Etag.ST_FILL_SOLID.getValue(), 0, 19));
			tiedUnderShapes[1].setPathInst(4, new PathInst(Etag.ZERO.getValue(), 0, 19));

			// Two objects back to back, like over template 2. The second starts at data index 19
			// and the whole template ends at 38.
			tiedUnderShapes[2] = new Shape(fx, instructionCountsUnder[2], dataCountsUnder[2]);
			tiedUnderShapes[2].setPathInst(0, new PathInst(Etag.ST_START_OBJECT.getValue(), 11, 0));
			tiedUnderShapes[2].setPathData(0, new PathData(0x0));
			tiedUnderShapes[2].setPathData(1, new PathData(0x0));
			tiedUnderShapes[2].setPathData(2, new PathData(0x0));
			tiedUnderShapes[2].setPathData(3, new PathData(0x0));
			tiedUnderShapes[2].setPathData(4, new PathData(0x0));
			tiedUnderShapes[2].setPathData(5, new PathData(-6));
			tiedUnderShapes[2].setPathData(6, new PathData(0x0));
			tiedUnderShapes[2].setPathData(7, new PathData(0x0));
			tiedUnderShapes[2].setPathData(8, new PathData(0x0));
			tiedUnderShapes[2].setPathData(9, new PathData(0x0));
			tiedUnderShapes[2].setPathData(10, new PathData(0x0));
			tiedUnderShapes[2].setPathInst(1, new PathInst(Etag.ST_RMOVE_TO.getValue(), 2, 11));
			tiedUnderShapes[2].setPathData(11, new PathData(0x0));
			tiedUnderShapes[2].setPathData(12, new PathData(0x0));
			tiedUnderShapes[2].setPathInst(2, new PathInst(Etag.ST_SLUR.getValue(), 6, 13));
			tiedUnderShapes[2].setPathData(13, new PathData(0x48));
			tiedUnderShapes[2].setPathData(14, new PathData(0x48));
			tiedUnderShapes[2].setPathData(15, new PathData(0x90));
			tiedUnderShapes[2].setPathData(16, new PathData(0x0));
			tiedUnderShapes[2].setPathData(17, new PathData(0x48));
			tiedUnderShapes[2].setPathData(18, new PathData(-72));
			tiedUnderShapes[2].setPathInst(3, new PathInst(Etag.ST_FILL_SOLID.getValue(), 0, 19));
			tiedUnderShapes[2].setPathInst(4, new PathInst(Etag.ST_START_OBJECT.getValue(), 11, 19));
			tiedUnderShapes[2].setPathData(19, new PathData(0x0));
			tiedUnderShapes[2].setPathData(20, new PathData(0x0));
			tiedUnderShapes[2].setPathData(21, new PathData(0x0));
			tiedUnderShapes[2].setPathData(22, new PathData(0x1));
			tiedUnderShapes[2].setPathData(23, new PathData(47));
			tiedUnderShapes[2].setPathData(24, new PathData(-14));
			tiedUnderShapes[2].setPathData(25, new PathData(164));
			tiedUnderShapes[2].setPathData(26, new PathData(208));
			tiedUnderShapes[2].setPathData(27, new PathData(0x0));
			tiedUnderShapes[2].setPathData(28, new PathData(0x0));
			tiedUnderShapes[2].setPathData(29, new PathData(0x0));
			tiedUnderShapes[2].setPathInst(5, new PathInst(Etag.ST_RMOVE_TO.getValue(), 2, 30));
			tiedUnderShapes[2].setPathData(30, new PathData(0x0));
			tiedUnderShapes[2].setPathData(31, new PathData(0x0));
			tiedUnderShapes[2].setPathInst(6, new PathInst(Etag.ST_SLUR.getValue(), 6, 32));
			tiedUnderShapes[2].setPathData(32, new PathData(0x48));
			tiedUnderShapes[2].setPathData(33, new PathData(-68));
			tiedUnderShapes[2].setPathData(34, new PathData(0x90));
			tiedUnderShapes[2].setPathData(35, new PathData(0x0));
			tiedUnderShapes[2].setPathData(36, new PathData(0x48));
			tiedUnderShapes[2].setPathData(37, new PathData(68));
			tiedUnderShapes[2].setPathInst(7, new PathInst(Etag.ST_FILL_SOLID.getValue(), 0, 38));
			tiedUnderShapes[2].setPathInst(8, new PathInst(Etag.ZERO.getValue(), 0, 38));

		} catch (Exception exception) {
			throw new DoletRuntimeException(exception,"TiedShape initializeTiedUnderShapes");
		}
	}

	/**
	 * Returns true when the candidate equals any template under equalsExceptHeader, so whatever
	 * that method counts as header takes no part in the comparison. It relies on the constructor
	 * having filled both arrays, because the loops call a method on every slot.
	 */
	boolean matches(Shape shape) {
		try {

			// A null candidate returns false without touching matchOrientation.
			if (shape == null) {
				return false;
			}

			// Over templates are tried first and the loop stops at the first hit. A shape equal to
			// templates in both arrays is therefore reported as over.
			for (Shape tiedOverShape : tiedOverShapes) {
				if (tiedOverShape.equalsExceptHeader(shape)) {
					matchOrientation = "over";
					return true;
				}
			}

			for (Shape tiedUnderShape : tiedUnderShapes) {
				if (tiedUnderShape.equalsExceptHeader(shape)) {
					matchOrientation = "under";
					return true;
				}
			}

			// Nothing matched, and matchOrientation keeps whatever it held before this call.
			return false;

		} catch (Exception exception) {
			throw new DoletRuntimeException(exception,"TiedShape matches");
		}
	}

	/**
	 * Builds a notations element from doc but does not attach it, so the caller must append the
	 * returned element. The orientation comes from the last successful matches call on this
	 * instance.
	 */
	Element createXml(Document doc, int saveVersion)
	{
		try {

			// Every tied element below goes under this single parent, whichever branch runs.
			Element notations = doc.createElement("notations");

			// From save version 31 upward, one tied element of type let-ring is written. Below
			// that, the mark is written as a start and stop pair. For example, saveVersion 30
			// after an under match yields two tied elements, start then stop, both with number 3
			// and orientation under.
			if (saveVersion >= 31) {

				Element tied = doc.createElement("tied");
				tied.setAttribute("type", "let-ring");
				// Only set after a successful match. On a fresh instance the element carries only
				// its type.
				if (matchOrientation.length() > 0) {
					tied.setAttribute("orientation", matchOrientation);
				}
				notations.appendChild(tied);

			} else {

				// The start element is appended before the stop element, so they appear in that
				// order under notations.
				Element tiedStart = doc.createElement("tied");
				tiedStart.setAttribute("type", "start");
				tiedStart.setAttribute("number", "3");
				if (matchOrientation.length() > 0) {
					tiedStart.setAttribute("orientation", matchOrientation);
				}
				notations.appendChild(tiedStart);

				// The stop element copies the start element's number and orientation, so both stay
				// consistent whatever matchOrientation holds.
				Element tiedStop = doc.createElement("tied");
				tiedStop.setAttribute("type", "stop");
				tiedStop.setAttribute("number", "3");
				if (matchOrientation.length() > 0) {
					tiedStop.setAttribute("orientation", matchOrientation);
				}
				notations.appendChild(tiedStop);

			}

			return notations;

		} catch (Exception exception) {
			// Document API failures are rethrown wrapped with this method's name, like the other
			// methods here.
			throw new DoletRuntimeException(exception,"TiedShape createXml");
		}
	}
}
