package com.talvovia.finaletools;

/**
 * Flag values for Entry.ef
 */
                                                                interface Entry$EfFlags {
	/**
	 * Indicates a legal entry
	 */
	int SET_BIT = 0x80000000;
	/**
	 * Indicates note, rest, or grace note
	 */
	int NOTE_BIT = 0x40000000;
	int V1_CNTLR_BIT = 0x20000000;
	/**
	 * Indicates entry is 2nd-layer/"hidden voice" (V2), not 1st-layer voice (V1)
	 */
	int V2_BIT = 0x10000000;
	/**
	 * Indicates entry was created by HyperScribe
	 */
	int CREATED_BY_HP = 0x08000000;
	/**
	 * Indicates a part of a chord
	 */
	int CHORD_BIT = 0x04000000;
	/**
	 * If this field is false, HyperScribe did not disable play back of this entry
	 */
	int PLAY_DISABLED_BY_HP = 0x02000000;
	/**
	 * Indicates a floating rest
	 */
	int FLOAT_REST = 0x01000000;
	/**
	 * Indicates a grace note
	 */
	int GRACE_NOTE = 0x00800000;
	/**
	 * Indicates an entry with notedetail records
	 */
	int NOTE_DETAIL = 0x00400000;
	/**
	 * Indicates an entry with articulations
	 */
	int IMRK_DETAIL = 0x00200000;
	/**
	 * Indicates an entry with lyrics
	 */
	int LYRIC_DETAIL = 0x00100000;
	/**
	 * Indicates the beginning of a supertuplet
	 */
	int TUPL_START = 0x00080000;
	/**
	 * Indicates incoming MIDI data from Finale's realtime input
	 */
	int PRFM_DATA = 0x00020000;
	int TREMOLO = 0x00010000;
	/**
	 * Indicates an entry that should be ignored, rather than deleted
	 */
	int IGNORE_BIT = 0x00008000;
	/**
	 * Indicates an entry with beam extend detail records
	 */
	int BMEXT_DETAIL = 0x00004000;
	/**
	 * Indicates a tie curve is flipped
	 */
	int FLIP_TIE = 0x00002000;
	/**
	 * Indicates a MultiVoice entry with alternate notation
	 */
	int SPECIAL_ALTS = 0x00001000;
	/**
	 * Indicates beam connection to preceding note
	 */
	int BEAM_BIT = 0x00000800;
	/**
	 * Indicates beamed note secondary beam
	 */
	int SEC_BEAM_BIT = 0x00000400;
	/**
	 * Indicates stem is "frozen" (not recalculated)
	 */
	int FREEZE_STEM = 0x00000100;
	/**
	 * Indicates an entry with stemdetail records
	 */
	int STEM_DETAIL = 0x00000080;
	/**
	 * Indicates an entry with stemdetail records with cross-staff stems
	 */
	int CROSS_STAFF = 0x00000040;
	/**
	 * Indicates an entry with reversed upstem
	 */
	int REV_UPSTEM_BIT = 0x00000010;
	/**
	 * Indicates an entry with reversed downstem
	 */
	int REV_DWSTEM_BIT = 0x00000008;
	/**
	 * Indicates a double stem (formed by beaming across odd beats)
	 */
	int DBL_STEM_BIT = 0x00000004;
	/**
	 * Indicates an entry with an independent stem to split the note
	 */
	int SPLIT_BIT = 0x00000002;
	/**
	 * Indicates an entry with an upstem
	 */
	int UPSTEM_BIT = 0x00000001;
	int VOICE_BITS = 0x30000000;
	int ENTRY_DETAILS = 0x047A54C0;
}
