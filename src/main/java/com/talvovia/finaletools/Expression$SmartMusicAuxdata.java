package com.talvovia.finaletools;

/** SMART MUSIC markers */
interface Expression$SmartMusicAuxdata {

	short IA_0					= 1;  // integer accuracy 0 flag
	short IA_2					= 2;  // integer accuracy 2 flag
	short IA_5					= 3;  // integer accuracy 5 flag
	short IA_8					= 4;  // integer accuracy 8 flag
	short IA_10					= 5;  // integer accuracy 10 flag
	short WAIT_FOR_END_OF_NOTE	= 6;  // play note and then wait
	short WAIT_FOR_NOTE_ON		= 7;  // wait for the note (key) to be played
	short FOOT_PEDAL			= 8;  // wait for a foot pedal to be depressed
	short RESUME				= 9;  // cancel an effect such as breath or foot pedal such as to resume playing
	short RESET_TEMPO			= 10; // resume playing at the tempo as specified by the last tempo marker
	short OPT_OCT_UP			= 11; // start an optional octave section going up
	short OPT_OCT_DOWN			= 12; // start an optional octave section going down
	short END_OPT_OCT			= 13; // end an optional octave section
	short REH_MARK				= 14; // rehearsal mark
	short REPEAT				= 15; // repeat marker
	short REPEAT_END			= 16; // end of structural user-defined repeat
	short REPEAT_ENDING			= 17; // ending of structural user-defined repeat
	short REPEAT_DS				= 18;
	short REPEAT_DC				= 19;
	short USE_DESCRIPTION		= 20; // use description for expression
	short SMALL_BREATH			= 21; // short breath
	short LARGE_BREATH			= 22; // large breath
	short BREATH_END			= 23; // resume from breath or foot pedal
	short RESET_MEASURE_COUNTER	= 24;

	short IA_1					= 25;
	short IA_3					= 26;
	short IA_4					= 27;
	short IA_6					= 28;
	short IA_7					= 29;
	short IA_9					= 30;
}
