package com.talvovia.finaletools;

import com.talvovia.util.IntIntHashMap;
import com.talvovia.util.IntStringHashMap;
import com.talvovia.util.StringIntHashMap;

import org.w3c.dom.Element;

/**
 * Holds either a Finale Edu value [1/1024th of a whole note] or a musicXML type, and the number of dots. Simple methods
 * for getting edus from xml durations or xml divisions per quarter.
 */
final class Duration {
	/**
	 * Each constant is the edu length of the undotted symbol, four times its number in 1/1024ths;
	 * for example QUARTER = 1024 edus, a quarter of the 4096-edu whole note.
	 */
	interface Type {
		final short ONE_THOUSAND_TWENTY_FOURTH = 4;
		final short FIVE_HUNDRED_TWELFTH = 8;
		final short TWO_HUNDRED_FIFTY_SIXTH = 16;
		final short ONE_HUNDRED_TWENTY_EIGHT = 32;
		final short SIXTY_FOURTH = 64;
		final short THIRTY_SECOND = 128;
		final short SIXTEENTH = 256;
		final short EIGHTH = 512;
		final short QUARTER = 1024;
		final short HALF = 2048;
		final short WHOLE = 4096;
		final short BREVE = 8192;
		final short LONG = 16384;
	}
	/**
	 * The amount by which to alter the duration symbol value to adjust for two notes considered to "slightly" overlap,
	 * that is, enough to assign each to the same duration symbol. This applies both to adjacent notes (the first of
	 * which states the reference duration) and within a chord (where the smallest duration state the reference
	 * duration).
	 */
	static final short SLACK = 48;

	/**
	 * Fields keep their defaults until a parse call runs; valid stays false until one succeeds.
	 */
	private int edus = 0;
	private String type = "";
	private int dots = 0;
	private boolean valid = false;
	private final Pdk fx;

	private final static IntStringHashMap toTypeMap = new IntStringHashMap();
	/**
	 * Built with -1, which parse reads as "no entry", so an edu value outside the table can be
	 * told apart from an undotted entry with zero dots.
	 */
	private final static IntIntHashMap dotsMap = new IntIntHashMap(-1);
	private final static StringIntHashMap fromTypeMap = new StringIntHashMap();
	private final static StringIntHashMap beamsTypeMap = new StringIntHashMap();
	private final static IntStringHashMap typeBeamsMap = new IntStringHashMap();

	static { // initialize the maps
		// Dotted keys add halves of the base value: 1024 + 512 + 256 = 1792 is a double-dotted
		// quarter. The smallest types get fewer dots because a further half would not be a whole
		// number of edus.
		toTypeMap.put(4, "1024th");
		dotsMap.put(4, 0);
		toTypeMap.put(6, "1024th");
		dotsMap.put(6, 1);
		toTypeMap.put(7, "1024th");
		dotsMap.put(7, 2);
		toTypeMap.put(8, "512th");
		dotsMap.put(8, 0);
		toTypeMap.put(12, "512th");
		dotsMap.put(12, 1);
		toTypeMap.put(14, "512th");
		dotsMap.put(14, 2);
		toTypeMap.put(15, "512th");
		dotsMap.put(15, 3);
		toTypeMap.put(16, "256th");
		dotsMap.put(16, 0);
		toTypeMap.put(24, "256th");
		dotsMap.put(24, 1);
		toTypeMap.put(28, "256th");
		dotsMap.put(28, 2);
		toTypeMap.put(30, "256th");
		dotsMap.put(30, 3);
		toTypeMap.put(31, "256th");
		dotsMap.put(31, 4);
		toTypeMap.put(32, "128th");
		dotsMap.put(32, 0);
		toTypeMap.put(48, "128th");
		dotsMap.put(48, 1);
		toTypeMap.put(56, "128th");
		dotsMap.put(56, 2);
		toTypeMap.put(60, "128th");
		dotsMap.put(60, 3);
		toTypeMap.put(62, "128th");
		dotsMap.put(62, 4);
		toTypeMap.put(64, "64th");
		dotsMap.put(64, 0);
		toTypeMap.put(96, "64th");
		dotsMap.put(96, 1);
		toTypeMap.put(112, "64th");
		dotsMap.put(112, 2);
		toTypeMap.put(120, "64th");
		dotsMap.put(120, 3);
		toTypeMap.put(124, "64th");
		dotsMap.put(124, 4);
		toTypeMap.put(128, "32nd");
		dotsMap.put(128, 0);
		toTypeMap.put(192, "32nd");
		dotsMap.put(192, 1);
		toTypeMap.put(224, "32nd");
		dotsMap.put(224, 2);
		toTypeMap.put(240, "32nd");
		dotsMap.put(240, 3);
		toTypeMap.put(248, "32nd");
		dotsMap.put(248, 4);
		toTypeMap.put(256, "16th");
		dotsMap.put(256, 0);
		toTypeMap.put(384, "16th");
		dotsMap.put(384, 1);
		toTypeMap.put(448, "16th");
		dotsMap.put(448, 2);
		toTypeMap.put(480, "16th");
		dotsMap.put(480, 3);
		toTypeMap.put(496, "16th");
		dotsMap.put(496, 4);
		toTypeMap.put(512, "eighth");
		dotsMap.put(512, 0);
		toTypeMap.put(768, "eighth");
		dotsMap.put(768, 1);
		toTypeMap.put(896, "eighth");
		dotsMap.put(896, 2);
		toTypeMap.put(960, "eighth");
		dotsMap.put(960, 3);
		toTypeMap.put(992, "eighth");
		dotsMap.put(992, 4);
		toTypeMap.put(1024, "quarter");
		dotsMap.put(1024, 0);
		toTypeMap.put(1536, "quarter");
		dotsMap.put(1536, 1);
		toTypeMap.put(1792, "quarter");
		dotsMap.put(1792, 2);
		toTypeMap.put(1920, "quarter");
		dotsMap.put(1920, 3);
		toTypeMap.put(1984, "quarter");
		dotsMap.put(1984, 4);
		toTypeMap.put(2048, "half");
		dotsMap.put(2048, 0);
		toTypeMap.put(3072, "half");
		dotsMap.put(3072, 1);
		toTypeMap.put(3584, "half");
		dotsMap.put(3584, 2);
		toTypeMap.put(3840, "half");
		dotsMap.put(3840, 3);
		toTypeMap.put(3968, "half");
		dotsMap.put(3968, 4);
		toTypeMap.put(4096, "whole");
		dotsMap.put(4096, 0);
		toTypeMap.put(6144, "whole");
		dotsMap.put(6144, 1);
		toTypeMap.put(7168, "whole");
		dotsMap.put(7168, 2);
		toTypeMap.put(7680, "whole");
		dotsMap.put(7680, 3);
		toTypeMap.put(7936, "whole");
		dotsMap.put(7936, 4);
		toTypeMap.put(8192, "breve");
		dotsMap.put(8192, 0);
		toTypeMap.put(12288, "breve");
		dotsMap.put(12288, 1);
		toTypeMap.put(14336, "breve");
		dotsMap.put(14336, 2);
		toTypeMap.put(15360, "breve");
		dotsMap.put(15360, 3);
		toTypeMap.put(15872, "breve");
		dotsMap.put(15872, 4);
		toTypeMap.put(16384, "long");
		dotsMap.put(16384, 0);
		toTypeMap.put(24576, "long");
		dotsMap.put(24576, 1);
		toTypeMap.put(28672, "long");
		dotsMap.put(28672, 2);
		toTypeMap.put(30720, "long");
		dotsMap.put(30720, 3);
		toTypeMap.put(31744, "long");
		dotsMap.put(31744, 4);
		// The maps are locked after filling; nothing should add entries after this point.
		toTypeMap.lock(); // finished map #1;
		dotsMap.lock(); // finished map # 2;
		fromTypeMap.put("1024th", 4);
		fromTypeMap.put("512th", 8);
		fromTypeMap.put("256th", 16);
		fromTypeMap.put("128th", 32);
		fromTypeMap.put("64th", 64);
		fromTypeMap.put("32nd", 128);
		fromTypeMap.put("16th", 256);
		fromTypeMap.put("eighth", 512);
		fromTypeMap.put("quarter", 1024);
		fromTypeMap.put("half", 2048);
		fromTypeMap.put("whole", 4096);
		fromTypeMap.put("breve", 8192);
		fromTypeMap.put("long", 16384);
		fromTypeMap.lock(); // finished map #3;
		// Beam count rises by one each time the duration halves, from one beam on an eighth to
		// eight on a 1024th. Types of a quarter or longer have no entry.
		beamsTypeMap.put("eighth", 1);
		beamsTypeMap.put("16th", 2);
		beamsTypeMap.put("32nd", 3);
		beamsTypeMap.put("64th", 4);
		beamsTypeMap.put("128th", 5);
		beamsTypeMap.put("256th", 6);
		beamsTypeMap.put("512th", 7);
		beamsTypeMap.put("1024th", 8);
		beamsTypeMap.lock(); // finished map #4;
		typeBeamsMap.put(1, "eighth");
		typeBeamsMap.put(2, "16th");
		typeBeamsMap.put(3, "32nd");
		typeBeamsMap.put(4, "64th");
		typeBeamsMap.put(5, "128th");
		typeBeamsMap.put(6, "256th");
		typeBeamsMap.put(7, "512th");
		typeBeamsMap.put(8, "1024th");
		typeBeamsMap.lock(); // finished map #5;
	}

	Duration(Pdk fx) {
		this.fx = fx;
	}

	/**
	 * Uses whatever the map returns for types without beams, such as "quarter" or the empty
	 * default.
	 */
	int getBeams() {
		return beamsTypeMap.get(type);
	}

	int getDots() {
		return dots;
	}

	String getType() {
		return type;
	}

	int getEdus() {
		return edus;
	}

	boolean isValid() {
		return valid;
	}

	/**
	 * Set the duration's edus using Finale's internal measure of duration (1/1024th of a whole note). From this value
	 * also set the XML musical type and number of dots.
	 * 
	 * @param edus an edu value like 256
	 * @return true if this edus value was able to be transformed into implied type and dots
	 */
	boolean parse(int edus) {
		// Every exception is rethrown wrapped, so a caller sees only DoletRuntimeException.
		try {
			this.edus = edus;
			type = toTypeMap.get(edus);
			dots = dotsMap.get(edus);
			// Both checks must pass: an unmapped edu value gives -1 dots from dotsMap.
			return valid = dots >= 0 && type.length() > 0; // undotted types have zero dots, so zero is valid
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "Duration parse"); //$NON-NLS-1$
		}
	}

	/**
	 * valid is false when the type is not in fromTypeMap, since symbolicEdus then gives 0.
	 */
	boolean parse(String type, int dots) {
		this.type = type;
		this.dots = dots;
		edus = symbolicEdus(type, dots);
		return valid = edus != 0;
	}

	/**
	 * Convert a MusicXML duration value to an edu value, using the divisions per quarter (divisions is an element of
	 * the <attributes> tag inside a <measure>) and an optional <time-modification> element.
	 * 
	 * @param xmlDuration the MusicXML duration, in divisions
	 * @return the duration in edus, or 0 if divisions is 0
	 */
	static int getEdus(int xmlDuration, int divisions, Element timeMod) {
		// This guard also keeps the division below from producing Infinity or NaN.
		if (divisions == 0) {
			return 0;
		}
		// Rounds to the nearest edu; with divisions = 3 and xmlDuration = 1 (a triplet eighth),
		// 1024/3 = 341.33 becomes 341.
		int temp = (int) Math.round((xmlDuration * 1024) / (double) divisions);
		if (timeMod == null) {
			return temp;
		}
		Element e = DomTools.getFirstChild(timeMod, "actual-notes"); //$NON-NLS-1$
		int timeModActual = DomTools.getIntText(e);
		e = DomTools.getFirstChild(timeMod, "normal-notes"); //$NON-NLS-1$
		int timeModNormal = DomTools.getIntText(e);
		// Time modification is applied only when both counts are positive; otherwise the plain
		// result is kept.
		if (timeModActual > 0 && timeModNormal > 0) {
			// Scales by actual/normal and converts to edus in one step, rounding once. Example:
			// duration 2, actual 3, normal 2, divisions 4 gives 768.
			temp = (int) Math.round((xmlDuration * (double) timeModActual * 1024) / ((double) timeModNormal * divisions));
		}
		return temp;
	}

	static int getEdus(int xmlDuration, int divisions) {
		return getEdus(xmlDuration, divisions, null);
	}

	/**
	 * Each dot adds half of the previous addition: a dotted half is 2048 + 1024 = 3072. An unknown
	 * type returns what the map returns and skips the loop.
	 */
	static int symbolicEdus(String type, int dots) {
		int duration = fromTypeMap.get(type);
		if (duration > 0) {
			int fraction = duration;
			for (int i = 0; i < dots; i++) {
				// Integer halving; past enough dots the fraction reaches 0 and further dots add
				// nothing.
				fraction /= 2;
				duration += fraction;
			}
		}
		return duration;
	}

	static String getTypeFromBeams(int beams) {
		return typeBeamsMap.get(beams);
	}

	static int getBeamsFromType(String type) {
		return beamsTypeMap.get(type);
	}
}
