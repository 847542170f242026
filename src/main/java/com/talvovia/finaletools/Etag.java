/*
 * Maps two-character entity tags to int codes and lets callers turn a raw shape tag code back into
 * its constant. Each constant packs its two characters into value when it is built. The static
 * block then indexes the ST_ shape constants and ZERO by that value in shapeMap, which getShapeTag
 * reads. Constants outside that group can be reached only by name, not by a code lookup.
 */
package com.talvovia.finaletools;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Enum for entity tags
 */
enum
Etag {
	/**
	 * In the numbered OTHER, DETAIL and ENTRY_DETAIL tags, the second character is the char whose
	 * code equals the number in the name. It is written as an octal escape, a named escape or a
	 * plain character.
	 */
	OTHER                   ('o','t'),
	SPECIAL_OTHER           ('S','O'),
	OTHER_STRING            ('o','s'),
	OTHER_NULL_TERM_ARRAY   ('o','n'),
	OTHER_2INCI             ('O','\2'),
	OTHER_3INCI             ('O','\3'),
	OTHER_4INCI             ('O','\4'),
	OTHER_5INCI             ('O','\5'),
	OTHER_6INCI             ('O','\6'),
	OTHER_7INCI             ('O','\7'),
	OTHER_8INCI             ('O','\b'),
	OTHER_9INCI             ('O','\t'),
	OTHER_10INCI            ('O','\n'),
	OTHER_11INCI            ('O','\13'),
	OTHER_12INCI            ('O','\14'),
	OTHER_13INCI            ('O','\r'),
	/**
	 * '\25' is octal for 21, so this packs to 'O'*256 + 21 = 79*256 + 21 = 20245.
	 */
	OTHER_21INCI            ('O','\25'),
	/**
	 * ',' and '-' have codes 44 and 45.
	 */
	OTHER_44INCI            ('O',','),
	OTHER_45INCI            ('O','-'),
	DETAIL                  ('d','t'),
	SPECIAL_DETAIL          ('S','D'),
	DETAIL_STRING           ('d','s'),
	DETAIL_2INCI            ('D','\2'),
	DETAIL_3INCI            ('D','\3'),
	DETAIL_4INCI            ('D','\4'),
	DETAIL_21INCI           ('D','\25'),
	ENTRY_DETAIL            ('e','d'),
	SPECIAL_ENTRY_DETAIL    ('S','d'),
	ENTRY_DETAIL_2INCI      ('E','\2'),
	ENTRY_DETAIL_3INCI      ('E','\3'),
	TEXT                    ('t','x'),
	PREFS                   ('p','f'),
	GLOBALS                 ('g','b'),
	/**
	 * Uses the same pair ('b','l') as ST_SET_BLACK and so has the same value. getShapeTag for that
	 * value returns ST_SET_BLACK, never this constant.
	 */
	TTP_TEXT_BLOCK          ('b','l'),
	TTP_VERSE_LYRIC		    ('v','e'),
	TTP_SECTION_LYRIC		('s','e'),
	TTP_CHORUS_LYRIC        ('c','h'),
	TTP_VERSE_LYRIC_2011	('v','E'),
	TTP_SECTION_LYRIC_2011	('s','E'),
	TTP_CHORUS_LYRIC_2011	('c','H'),
	TTP_SMART_SHAPE         ('s','s'),
	TTP_TEXT_EXPRESSION     ('x','p'),
	TTP_FILE_INFO           ('f','i'),
	TTP_BOOKMARK            ('b','m'),
	SHAPE_NOTE              ('H','I'),
	SHAPE_NOTE_STYLE        ('H','Y'),

	//
	// Shape tags
	//
	ST_CLOSE_PATH           ('c','p'),
	ST_CURVE_TO             ('c','v'),
	ST_DRAW_CHAR            ('d','c'),
	ST_FILL_ALT             ('f','l'),
	ST_FILL_SOLID           ('f','s'),
	ST_GOTO_START           ('g','s'),
	ST_GOTO_ORIGIN          ('g','o'),
	ST_LINE_WIDTH           ('l','w'),
	ST_RLINE_TO             ('r','l'),
	ST_RMOVE_TO             ('r','m'),
	ST_SET_DASH             ('s','d'),
	ST_SET_ARROWHEAD        ('s','a'),
	ST_SET_ARROWHEAD_INFO   ('a','h'),
	ST_SET_FONT             ('s','f'),
	ST_SLUR                 ('s','l'),
	ST_TIE                  ('t','i'),
	ST_START_OBJECT         ('s','o'),
	ST_STROKE               ('s','t'),
	ST_SET_GRAY             ('s','g'),
	ST_ELLIPSE              ('e','l'),
	ST_RECTANGLE            ('r','e'),
	ST_EXT_GRAPHIC          ('x','g'),
	ST_NULL                 ('n','u'),
	ST_SET_WHITE			('w','o'),
	ST_SET_BLACK			('b','l'),
	ST_START_GROUP			('s','r'),
	ST_END_GROUP			('e','r'),
	ST_BRACKET				('b','r'),
	ST_CLONE_CHAR			('c','c'),
	ST_VERT_MODE			('v','m'),
	ST_TEXT_BLOCK			('t','b'),
	ST_STRETCH_HORZ			('s','h'),
	ST_STRETCH_VERT			('s','v'),
	ST_SHAPE				('S','H'),
	ST_CLONE_SHAPE			('c','S'),

	/**
	 * Packs to 0 and is the only non-ST_ constant indexed in shapeMap, so getShapeTag(0) returns
	 * ZERO.
	 */
	ZERO					('\0','\0');

	/**
	 * The first character times 256 plus the second. Each constant's value is unique except for
	 * TTP_TEXT_BLOCK and ST_SET_BLACK.
	 */
	private final int value;

	/**
	 * Keyed by packed value; holds only the ST_ constants and ZERO.
	 */
	private static Map<Integer, Etag> shapeMap = new HashMap<Integer, Etag>();
	static {
		// Runs after every enum constant has been built, so getValue already returns the packed
		// codes here.
		shapeMap.put(ST_CLOSE_PATH.getValue(), ST_CLOSE_PATH);
		shapeMap.put(ST_CURVE_TO.getValue(), ST_CURVE_TO);
		shapeMap.put(ST_DRAW_CHAR.getValue(), ST_DRAW_CHAR);
		shapeMap.put(ST_FILL_ALT.getValue(), ST_FILL_ALT);
		shapeMap.put(ST_FILL_SOLID.getValue(), ST_FILL_SOLID);
		shapeMap.put(ST_GOTO_START.getValue(), ST_GOTO_START);
		shapeMap.put(ST_GOTO_ORIGIN.getValue(), ST_GOTO_ORIGIN);
		shapeMap.put(ST_LINE_WIDTH.getValue(), ST_LINE_WIDTH);
		shapeMap.put(ST_RLINE_TO.getValue(), ST_RLINE_TO);
		shapeMap.put(ST_RMOVE_TO.getValue(), ST_RMOVE_TO);
		shapeMap.put(ST_SET_DASH.getValue(), ST_SET_DASH);
		shapeMap.put(ST_SET_ARROWHEAD.getValue(), ST_SET_ARROWHEAD);
		shapeMap.put(ST_SET_ARROWHEAD_INFO.getValue(), ST_SET_ARROWHEAD_INFO);
		shapeMap.put(ST_SET_FONT.getValue(), ST_SET_FONT);
		shapeMap.put(ST_SLUR.getValue(), ST_SLUR);
		shapeMap.put(ST_TIE.getValue(), ST_TIE);
		shapeMap.put(ST_START_OBJECT.getValue(), ST_START_OBJECT);
		shapeMap.put(ST_STROKE.getValue(), ST_STROKE);
		shapeMap.put(ST_SET_GRAY.getValue(), ST_SET_GRAY);
		shapeMap.put(ST_ELLIPSE.getValue(), ST_ELLIPSE);
		shapeMap.put(ST_RECTANGLE.getValue(), ST_RECTANGLE);
		shapeMap.put(ST_EXT_GRAPHIC.getValue(), ST_EXT_GRAPHIC);
		shapeMap.put(ST_NULL.getValue(), ST_NULL);
		shapeMap.put(ST_SET_WHITE.getValue(), ST_SET_WHITE);
		shapeMap.put(ST_SET_BLACK.getValue(), ST_SET_BLACK);
		shapeMap.put(ST_START_GROUP.getValue(), ST_START_GROUP);
		shapeMap.put(ST_END_GROUP.getValue(), ST_END_GROUP);
		shapeMap.put(ST_BRACKET.getValue(), ST_BRACKET);
		shapeMap.put(ST_CLONE_CHAR.getValue(), ST_CLONE_CHAR);
		shapeMap.put(ST_VERT_MODE.getValue(), ST_VERT_MODE);
		shapeMap.put(ST_TEXT_BLOCK.getValue(), ST_TEXT_BLOCK);
		shapeMap.put(ST_STRETCH_HORZ.getValue(), ST_STRETCH_HORZ);
		shapeMap.put(ST_STRETCH_VERT.getValue(), ST_STRETCH_VERT);
		shapeMap.put(ST_SHAPE.getValue(), ST_SHAPE);
		shapeMap.put(ST_CLONE_SHAPE.getValue(), ST_CLONE_SHAPE);
		shapeMap.put(ZERO.getValue(), ZERO);

		// Replaced by a read-only view once filled, so any later put throws
		// UnsupportedOperationException.
		shapeMap = Collections.unmodifiableMap(shapeMap);
	}

	// Packs the two tag characters into a single value
	Etag(char newFirst, char newSecond) {
		// Example: ST_CLOSE_PATH ('c','p') gives 99*256 + 112 = 25456. Both chars widen to int
		// before the arithmetic.
		value = newFirst*256 + newSecond;
	}

	int
	getValue() {
		return value;
	}

	static Etag
	getShapeTag(int tag) {
		// Returns null for any code not in shapeMap, including the codes of non-shape constants
		// such as TEXT.
		return shapeMap.get(tag);
	}
}
