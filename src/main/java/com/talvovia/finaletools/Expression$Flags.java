package com.talvovia.finaletools;

/**
 * Flag values for Expression.dyTypeFlags
 */
                                                             interface Expression$Flags {
	short VALUE_IS_EXEC = (short) 0x2000;              //    Indicates execution_flags.translevel == 1
	short USE_AUX_DATA = (short) 0x1000;               //    Indicates that this is a set_aux_data
	short DYTYPE_BITS = (short) 0x00FF;
	short TIME = 1;
	short AMPLITUDE = 2;
	short TRANSPOSE = 3;
	short DUMP = 4;
	short CHANNEL = 5;
	short REKEY = 6;
	short START_TDIAL = 7;
	short STOP_TDIAL = 8;
	short SWING = 14;                                  //    Anything from here...
	short SMARTMUSIC_MARKER = 15;                      //    ...to here is not really a DyType
	short MIDI_CONTROLLER = 0xB0;                      //    not really a DyType
	short MIDI_PATCH_CHANGE = 0xC0;                    //    not really a DyType
	short MIDI_PRESSURE = 0xD0;                        //    not really a DyType
	short MIDI_PITCH_WHEEL = 0xE0;                     //    not really a DyType
}
