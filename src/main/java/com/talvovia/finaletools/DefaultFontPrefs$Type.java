package com.talvovia.finaletools;

/**
 * This interface enumerates the indices of the default font types.
 */
interface DefaultFontPrefs$Type {

	/**
	 * This constant is used to specify the default music font.
	 */
	public final static short MUSIC = 0;

	/**
	 * This constant is used to specify the default key signature font.
	 */
	public final static short KEY = MUSIC + 1; // 1

	/**
	 * This constant is used to specify the default clef font.
	 */
	public final static short CLEF = KEY + 1; // 2

	/**
	 * This constant is used to specify the default time signature font.
	 */
	public final static short TIME = CLEF + 1; // 3

	/**
	 * This constant is used to specify the default chord symbol (root) font.
	 */
	public final static short CHORD_SYMBOL = TIME + 1; // 4
	/**
	 * This constant is used to specify the default chord alteration font.
	 */
	public final static short CHORD_ALTERATION = CHORD_SYMBOL + 1; // 5

	/**
	 * This constant is used to specify the default ending (repeat) font.
	 */
	public final static short ENDING = CHORD_ALTERATION + 1; // 6

	/**
	 * This constant is used to specify the default tuplet font.
	 */
	public final static short TUPLET = ENDING + 1; // 7

	/**
	 * This constant is used to specify the default text block font.
	 */
	public final static short TEXT_BLOCK = TUPLET + 1; // 8

	/**
	 * This constant is used to specify the default lyric verse font.
	 */
	public final static short LYRIC_VERSE = TEXT_BLOCK + 1; // 9

	/**
	 * This constant is used to specify the default lyric chorus font.
	 */
	public final static short LYRIC_CHORUS = LYRIC_VERSE + 1; // 10

	/**
	 * This constant is used to specify the default lyric section (?) font.
	 */
	public final static short LYRIC_SECTION = LYRIC_CHORUS + 1; // 11

	/**
	 * This constant is used to specify the default multimeasure rest font.
	 */
	public final static short MULTIREST = LYRIC_SECTION + 1; // 12

	/**
	 * This constant is used to specify the default chord symbol (suffix) font.
	 */
	public final static short CHORD_SUFFIX = MULTIREST + 2; // 14

	/**
	 * This constant is used to specify the default "expression" font.
	 */
	public final static short EXPR = CHORD_SUFFIX + 1; // 15

	/**
	 * This constant is used to specify the default repeat symbol (prefix) font.
	 */
	public final static short REPEAT = EXPR + 1; // 16

	/**
	 * This constant is used to specify the default chord (fretboard) font.
	 */
	public final static short CHORD_FRETBOARD = REPEAT + 1; // 17

	/**
	 * This constant is used to specify the default flags font.
	 */
	public final static short FLAGS = CHORD_FRETBOARD + 1; // 18

	/**
	 * This constant is used to specify the default accidentals font.
	 */
	public final static short ACCIS = FLAGS + 1; // 19

	/**
	 * This constant is used to specify the default alternate notehead font (slash).
	 */
	public final static short ALT_NOT_SLASH = ACCIS + 1; // 20

	/**
	 * This constant is used to specify the default alternate notehead font (numbers).
	 */
	public final static short ALT_NOT_NUM = ALT_NOT_SLASH + 1; // 21

	/**
	 * This constant is used to specify the default rests font.
	 */
	public final static short RESTS = ALT_NOT_NUM + 1; // 22

	/**
	 * This constant is used to specify the default repeat dots font.
	 */
	public final static short REPT_DOTS = RESTS + 1; // 23

	/**
	 * This constant is used to specify the default note heads font.
	 */
	public final static short NOTEHEADS = REPT_DOTS + 1; // 24

	/**
	 * This constant is used to specify the default augmentation dots font.
	 */
	public final static short AUG_DOTS = NOTEHEADS + 1; // 25

	/**
	 * This constant is used to specify the default time signature plus font.
	 */
	public final static short TIME_PLUS = AUG_DOTS + 1; // 26

	/**
	 * This constant is used to specify the default articulation font.
	 */
	public final static short ARTICULATION = TIME_PLUS + 1; // 27

	/**
	 * This constant is used to specify the default tablature font.
	 */
	public final static short DEF_TABLATURE = ARTICULATION + 1; // 28

	/**
	 * This constant is used to specify the default smart shape 8VA line font.
	 */
	public final static short SMARTSHAPE_8VA = DEF_TABLATURE + 1; // 29

	/**
	 * This constant is used to specify the default measure number font.
	 */
	public final static short MEASNUMB = SMARTSHAPE_8VA + 1; // 30

	/**
	 * This constant is used to specify the default staff names font.
	 */
	public final static short STAFF_NAMES = MEASNUMB + 1; // 31

	/**
	 * This constant is used to specify the default abbreviated staff names font.
	 */
	public final static short ABRV_STAFF_NAMES = STAFF_NAMES + 1; // 32

	/**
	 * This constant is used to specify the default group name font.
	 */
	public final static short GROUP_NAMES = ABRV_STAFF_NAMES + 1; // 33

	/**
	 * This constant is used to specify the default smart shape 8VB line font.
	 */
	public final static short SMARTSHAPE_8VB = GROUP_NAMES + 1; // 34

	/**
	 * This constant is used to specify the default smart shape 15MA line font.
	 */
	public final static short SMARTSHAPE_15MA = SMARTSHAPE_8VB + 1; // 35

	/**
	 * This constant is used to specify the default smart shape 15MB line font.
	 */
	public final static short SMARTSHAPE_15MB = SMARTSHAPE_15MA + 1; // 36

	/**
	 * This constant is used to specify the default smart shape TR line font.
	 */
	public final static short SMARTSHAPE_TR = SMARTSHAPE_15MB + 1; // 37

	/**
	 * This constant is used to specify the default smart shape WIGGLE line font.
	 */
	public final static short SMARTSHAPE_WIGGLE = SMARTSHAPE_TR + 1; // 38

	/**
	 * This constant is used to specify the default abbreviated group name font.
	 */
	public final static short ABRV_GROUP_NAMES = SMARTSHAPE_WIGGLE + 1; // 39

	/**
	 * This constant is used to specify the default full guitar bend font.
	 */
	public final static short GUITAR_BEND_FULL = ABRV_GROUP_NAMES + 1; // 40

	/**
	 * This constant is used to specify the default guitar bend amount font.
	 */
	public final static short GUITAR_BEND_NUMBER = GUITAR_BEND_FULL + 1; // 41

	/**
	 * This constant is used to specify the default guitar bend fraction font.
	 */
	public final static short GUITAR_BEND_FRACTION = GUITAR_BEND_NUMBER + 1; // 42

}
