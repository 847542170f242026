package com.talvovia.finaletools;

/**
 * Enumeration of Finale objects.
 */
enum Extag {
	
	/** Allotment */
	OT_ALLOTMENT( Etag.OTHER,'D','A'),
	
	/** Articulation Definition */
	OT_ARTICULATION_DEFINITION( Etag.OTHER_4INCI,'I','X'),
	
	/** Backward Repeat */
	OT_BACKWARD_REPEAT( Etag.OTHER_2INCI,'B','R'),
	
	/** Beat Chart Element */
	OT_BEAT_CHART_ELEMENT( Etag.OTHER,'B','C'),
	
	/** Bookmark */
	OT_BOOKMARK( Etag.OTHER_6INCI,'B','K'),
	
	/** Bookmark 2012 */
	OT_BOOKMARK_2012( Etag.SPECIAL_OTHER,'B','K'),
	
	/** Category Staff List Force Parts */
	OT_CATEGORY_STAFF_LIST_FORCE_PARTS( Etag.OTHER,'C','o'),
	
	/** Category Staff List Force Score */
	OT_CATEGORY_STAFF_LIST_FORCE_SCORE( Etag.OTHER,'c','o'),
	
	/** Category Staff List Name */
	OT_CATEGORY_STAFF_LIST_NAME( Etag.OTHER,'C','L'),
	
	/** Category Staff List Parts */
	OT_CATEGORY_STAFF_LIST_PARTS( Etag.OTHER,'C','p'),
	
	/** Category Staff List Score */
	OT_CATEGORY_STAFF_LIST_SCORE( Etag.OTHER,'C','s'),
	
	/** Chord Suffix */
	OT_CHORD_SUFFIX( Etag.SPECIAL_OTHER,'I','V'),
	
	/** Composite Time Lower */
	OT_COMPOSITE_TIME_LOWER( Etag.OTHER,'T','L'),
	
	/** Composite Time Upper */
	OT_COMPOSITE_TIME_UPPER( Etag.OTHER,'T','U'),
	
	/** Custom Line Definition */
	OT_CUSTOM_LINE_DEFINITION( Etag.OTHER_6INCI,'l','s'),
	
	/** Custom Line Definition 2012 */
	OT_CUSTOM_LINE_DEFINITION_2012( Etag.SPECIAL_OTHER,'l','s'),
	
	/** Drum Staff 2010 */
	OT_DRUM_STAFF_2010( Etag.OTHER,'D','S'),
	
	/** Drum Staff Style 2010 */
	OT_DRUM_STAFF_STYLE_2010( Etag.OTHER,'F','Y'),
	
	/** Ending Repeat */
	OT_ENDING_REPEAT( Etag.SPECIAL_OTHER,'E','S'),
	
	/** Ending Repeat Text */
	OT_ENDING_REPEAT_TEXT( Etag.OTHER_STRING,'E','T'),
	
	/** Executable Shape Definition */
	OT_EXECUTABLE_SHAPE_DEF( Etag.OTHER,'X','S'),
	
	/** Executable Shape Samples */
	OT_EXECUTABLE_SHAPE_SAMPLES( Etag.OTHER,'X','L'),
	
	/** Font Info */
	OT_FONT_INFO( Etag.SPECIAL_OTHER,'F','N'),
	
	/** Fret Group */
	OT_FRET_GROUP( Etag.SPECIAL_OTHER,'f','g'),
	
	/** Freeze Measures */
	OT_FREEZE_MEASURES( Etag.OTHER,'F','M'),
	
	/** Instrument Definition */
	OT_INST_DEFINITION( Etag.OTHER,'O','C'),
	
	/** Instrument Definition Name */
	OT_INST_DEFINITION_NAME( Etag.OTHER_STRING,'o','c'),
	
	/** Instrument Used */
	OT_INSTRUMENT_USED( Etag.SPECIAL_OTHER,'I','u'),
	
	/** Marking Category */
	OT_MARKING_CATEGORY( Etag.SPECIAL_OTHER,'M','C'),
	
	/** Measure Number Region */
	OT_MEAS_NUMBER_REGION( Etag.SPECIAL_OTHER,'M','N'),
	
	/** Measure Spec */
	OT_MEASURE_SPEC( Etag.SPECIAL_OTHER,'M','S'),
	
	/** Multimeasure Rest */
	OT_MULTIMEASURE_REST( Etag.OTHER_2INCI,'X','I'),
	
	/** Multi Staff Inst Group */
	OT_MULTI_STAFF_INST_GROUP( Etag.OTHER,'M','G'),
	
	/** Name Pos Abbrv */
	OT_NAME_POS_ABBRV( Etag.OTHER,'n','s'),
	
	/** Name Pos Full */
	OT_NAME_POS_FULL( Etag.OTHER,'N','S'),
	
	/** Name Pos Abbrv Style */
	OT_NAME_POS_ABBRV_STYLE( Etag.OTHER,'N','Y'),
	
	/** Name Pos Full Style */
	OT_NAME_POS_FULL_STYLE( Etag.OTHER,'N','y'),
	
	/** Page Graphic */
	OT_PAGE_GRAPHIC( Etag.OTHER_3INCI,'p','g'),
	
	/** Page Spec */
	OT_PAGE_SPEC( Etag.SPECIAL_OTHER,'P','S'),
	
	/** Page Text */
	OT_PAGE_TEXT( Etag.OTHER_2INCI,'p','T'),
	
	/** Percussion Map Title */
	OT_PERCUSSION_MAP_TITLE( Etag.OTHER_STRING,'D','L'),
	
	/** Percussion Note Def 2010 */
	OT_PERCUSSION_NOTE_DEF_2010( Etag.OTHER,'D','i'),
	
	/** Percussion Note Def 2012 */
	OT_PERCUSSION_NOTE_DEF_2012( Etag.SPECIAL_OTHER,'D','i'),
	
	/** Play Dump */
	OT_PLAY_DUMP( Etag.OTHER,'P','D'),
	
	/** Play Dump Shape */
	OT_PLAY_DUMP_SHAPE( Etag.OTHER,'P','d'),
	
	/** Repeat Enclosure */
	OT_REPEAT_ENCLOSURE( Etag.OTHER,'R','x'),
	
	/** Score Expression */
	OT_SCORE_EXPRESSION( Etag.OTHER,'D','Y'),
	
	/** Score Expression 2009 */
	OT_SCORE_EXPRESSION_2009( Etag.SPECIAL_OTHER,'D','Y'),
	
	/** Separate Backward Repeat Placement */
	OT_SEPARATE_BACKWARD_REPEAT_PLACEMENT( Etag.OTHER,'B','I'),
	
	/** Separate Ending Repeat Placement */
	OT_SEPARATE_ENDING_REPEAT_PLACEMENT( Etag.OTHER,'E','I'),
	
	/** Separate Ending Repeat Text Placement */
	OT_SEPARATE_ENDING_REPEAT_TEXT_PLACEMENT( Etag.OTHER,'L','I'),
	
	/** Separate Score Expression Placement */
	OT_SEPARATE_SCORE_EXPRESSION_PLACEMENT( Etag.OTHER,'D','I'),
	
	/** Shape */
	OT_SHAPE( Etag.SPECIAL_OTHER,'S','D'),
	
	/** Shape Expression */
	OT_SHAPE_EXPRESSION( Etag.OTHER,'D','O'),
	
	/** Shape Expression 2004 */
	OT_SHAPE_EXPRESSION_2004( Etag.OTHER_3INCI,'D','O'),
	
	/** Shape Graphic */
	OT_SHAPE_GRAPHIC( Etag.OTHER_3INCI,'s','g'),
	
	/** Smart Shape */
	OT_SMART_SHAPE( Etag.OTHER_7INCI,'S','x'),
	
	/** Smart Shape 2004 */
	OT_SMART_SHAPE_2004( Etag.OTHER_8INCI,'S','x'),
	
	/** Smart Shape Measure Marker */
	OT_SMART_SHAPE_MEAS_MARK( Etag.OTHER,'M','x'),
	
	/** Staff Assign Staff List Force Parts */
	OT_STAFF_ASSIGN_STAFF_LIST_FORCE_PARTS( Etag.OTHER,'s','o'),
	
	/** Staff Assign Staff List Force Score */
	OT_STAFF_ASSIGN_STAFF_LIST_FORCE_SCORE( Etag.OTHER,'S','o'),
	
	/** Staff Assign Staff List Name */
	OT_STAFF_ASSIGN_STAFF_LIST_NAME( Etag.OTHER,'S','l'),
	
	/** Staff Assign Staff List Parts */
	OT_STAFF_ASSIGN_STAFF_LIST_PARTS( Etag.OTHER,'s','p'),
	
	/** Staff Assign Staff List Score */
	OT_STAFF_ASSIGN_STAFF_LIST_SCORE( Etag.OTHER,'s','s'),
	
	/** Staff List Force Parts */
	OT_STAFF_LIST_FORCE_PARTS( Etag.OTHER,'i','o'),
	
	/** Staff List Force Score */
	OT_STAFF_LIST_FORCE_SCORE( Etag.OTHER,'I','O'),
	
	/** Staff List Name */
	OT_STAFF_LIST_NAME( Etag.OTHER_STRING,'D','c'),
	
	/** Staff List Parts */
	OT_STAFF_LIST_PARTS( Etag.OTHER,'d','c'),
	
	/** Staff List Score */
	OT_STAFF_LIST_SCORE( Etag.OTHER,'D','C'),
	
	/** Staff Spec */
	OT_STAFF_SPEC( Etag.SPECIAL_OTHER,'I','S'),
	
	/** Staff Style */
	OT_STAFF_STYLE( Etag.OTHER_8INCI,'S','Y'),
	
	/** Staff Style 2003 */
	OT_STAFF_STYLE_2003( Etag.OTHER_11INCI,'S','Y'),
	
	/** Staff Style Assign */
	OT_STAFF_STYLE_ASSIGN( Etag.OTHER_2INCI,'S','y'),
	
	/** Staff System Spec */
	OT_STAFF_SYSTEM_SPEC( Etag.SPECIAL_OTHER,'S','S'),
	
	/** Staff System Spec 2001 */
	OT_STAFF_SYSTEM_SPEC_2001( Etag.OTHER_2INCI,'S','S'),
	
	/** Current Staff Spec */
	OT_CURR_STAFF_SPEC( Etag.SPECIAL_OTHER,'S','C'),
	
	/** Tempo */
	OT_TEMPO( Etag.OTHER,'A','C'),
	
	/** Text Block */
	OT_TEXT_BLOCK( Etag.SPECIAL_OTHER,'T','X'),
	
	/** Text Expression */
	OT_TEXT_EXPRESSION( Etag.SPECIAL_OTHER,'D','T'),
	
	/** Text Expression Enclosure */
	OT_TEXT_EXP_ENCLOSURE( Etag.OTHER,'D','e'),
	
	/** Text Repeat Expression */
	OT_TEXT_REPEAT( Etag.OTHER,'R','U'),
	
	/** Text Repeat Expression 2005 */
	OT_TEXT_REPEAT_2005( Etag.SPECIAL_OTHER,'R','U'),
	
	/** Text Repeat Style */
	OT_TEXT_REPEAT_STYLE( Etag.SPECIAL_OTHER,'R','S'),
	
	/** Text Repeat Style Text */
	OT_TEXT_REPEAT_STYLE_TEXT( Etag.OTHER_STRING,'R','T'),
	
	/** Accidental Amount */
	XOT_ACCI_AMOUNT( Etag.OTHER,'A','p'),
	
	/** Accidental Order */
	XOT_ACCI_ORDER( Etag.OTHER,'O','p'),
	
	/** Audio Unit Info */
	XOT_AUDIO_UNIT_INFO( Etag.OTHER_45INCI,'A','i'),
	
	/** Audio Unit Info 25 3 */
	XOT_AUDIO_UNIT_INFO_25_3( Etag.OTHER_44INCI,'A','i'),
	
	/** Channel Play Data */
	XOT_CHANNEL_PLAY_DATA( Etag.OTHER,'C','P'),
	
	/** Chord Playback */
	XOT_CHORD_PLAYBACK( Etag.OTHER,'I','K'),
	
	/** Clef Element */
	XOT_CLEF_ELEMENT( Etag.OTHER,'C','E'),
	
	/** Field Info */
	XOT_FIELD_INFO( Etag.OTHER,'F','I'),
	
	/** File Alias */
	XOT_FILE_ALIAS( Etag.OTHER,'F','a'),
	
	/** File Desc */
	XOT_FILE_DESC( Etag.OTHER,'F','d'),
	
	/** File Path */
	XOT_FILE_PATH( Etag.OTHER_STRING,'F','p'),
	
	/** Fin Patch */
	XOT_FIN_PATCH( Etag.OTHER,'M','P'),
	
	/** Fret Group */
	XOT_FRET_GROUP( Etag.OTHER_5INCI,'f','g'),
	
	/** Fret Instrument */
	XOT_FRET_INSTRUMENT( Etag.OTHER_6INCI,'f','I'),
	
	/** Fret Style */
	XOT_FRET_STYLE( Etag.OTHER_13INCI,'f','t'),
	
	/** Frozen Split */
	XOT_FROZEN_SPLIT( Etag.OTHER,'F','s'),
	
	/** Human Playback */
	XOT_HUMAN_PLAYBACK( Etag.OTHER_3INCI,'h','p'),
	
	/** Key Format */
	XOT_KEY_FORMAT( Etag.OTHER,'K','F'),
	
	/** Key Map */
	XOT_KEY_MAP( Etag.OTHER,'K','M'),
	
	/** Keysig Attrib */
	XOT_KEYSIG_ATTRIB( Etag.OTHER,'K','A'),
	
	/** Ossia Bounds */
	XOT_OSSIA_BOUNDS( Etag.OTHER,'A','B'),
	
	/** Ossia Header */
	XOT_OSSIA_HEADER( Etag.OTHER,'A','H'),
	
	/** Ossia Music */
	XOT_OSSIA_MUSIC( Etag.OTHER,'A','M'),
	
	/** Page Ossia Assign */
	XOT_PAGE_OSSIA_ASSIGN( Etag.OTHER,'P','M'),
	
	/** Part Def */
	XOT_PART_DEF( Etag.OTHER,'p','D'),
	
	/** Play Inst */
	XOT_PLAY_INST( Etag.OTHER_2INCI,'P','L'),
	
	/** Play Inst 2006 */
	XOT_PLAY_INST_2006( Etag.OTHER_4INCI,'P','L'),
	
	/** Playback Data Prefs */
	XOT_PLAYBACK_DATA_PREFS( Etag.OTHER,'p','d'),
	
	/** Separate Text Repeat Placement */
	XOT_SEPARATE_TEXT_REPEAT_PLACEMENT( Etag.OTHER,'R','I'),
	
	/** Settings 01 */
	XOT_SETTINGS_01( Etag.OTHER,'0','1'),
	
	/** Settings 02 */
	XOT_SETTINGS_02( Etag.OTHER,'0','2'),
	
	/** Settings 03 */
	XOT_SETTINGS_03( Etag.OTHER,'0','3'),
	
	/** Settings 05 */
	XOT_SETTINGS_05( Etag.OTHER,'0','5'),
	
	/** Settings 09 */
	XOT_SETTINGS_09( Etag.OTHER,'0','9'),
	
	/** Settings 12 */
	XOT_SETTINGS_12( Etag.OTHER,'1','2'),
	
	/** Settings 13 */
	XOT_SETTINGS_13( Etag.OTHER,'1','3'),
	
	/** Settings 14 */
	XOT_SETTINGS_14( Etag.OTHER,'1','4'),
	
	/** Settings 15 */
	XOT_SETTINGS_15( Etag.OTHER,'1','5'),
	
	/** Settings 16 */
	XOT_SETTINGS_16( Etag.OTHER,'1','6'),
	
	/** Settings 17 */
	XOT_SETTINGS_17( Etag.OTHER,'1','7'),
	
	/** Settings 18 */
	XOT_SETTINGS_18( Etag.OTHER,'1','8'),
	
	/** Settings 19 */
	XOT_SETTINGS_19( Etag.OTHER,'1','9'),
	
	/** Settings 20 */
	XOT_SETTINGS_20( Etag.OTHER,'2','0'),
	
	/** Settings 21 */
	XOT_SETTINGS_21( Etag.OTHER,'2','1'),
	
	/** Settings 22 */
	XOT_SETTINGS_22( Etag.OTHER,'2','2'),
	
	/** Settings 23 */
	XOT_SETTINGS_23( Etag.OTHER,'2','3'),
	
	/** Settings 25 */
	XOT_SETTINGS_25( Etag.OTHER,'2','5'),
	
	/** Settings 26 */
	XOT_SETTINGS_26( Etag.OTHER,'2','6'),
	
	/** Settings 27 */
	XOT_SETTINGS_27( Etag.OTHER,'2','7'),
	
	/** Settings 34 */
	XOT_SETTINGS_34( Etag.OTHER,'3','4'),
	
	/** Settings 35 */
	XOT_SETTINGS_35( Etag.OTHER,'3','5'),
	
	/** Settings 36 */
	XOT_SETTINGS_36( Etag.OTHER,'3','6'),
	
	/** Settings 37 */
	XOT_SETTINGS_37( Etag.OTHER,'3','7'),
	
	/** Settings 39 */
	XOT_SETTINGS_39( Etag.OTHER,'3','9'),
	
	/** Settings 41 */
	XOT_SETTINGS_41( Etag.OTHER,'4','1'),
	
	/** Settings 44 */
	XOT_SETTINGS_44( Etag.OTHER,'4','4'),
	
	/** Settings 45 */
	XOT_SETTINGS_45( Etag.OTHER,'4','5'),
	
	/** Settings 47 */
	XOT_SETTINGS_47( Etag.OTHER,'4','7'),
	
	/** Settings 51 */
	XOT_SETTINGS_51( Etag.OTHER,'5','1'),
	
	/** Settings 52 */
	XOT_SETTINGS_52( Etag.OTHER,'5','2'),
	
	/** Settings 57 */
	XOT_SETTINGS_57( Etag.OTHER,'5','7'),
	
	/** Settings 58 */
	XOT_SETTINGS_58( Etag.OTHER,'5','8'),
	
	/** Settings 59 */
	XOT_SETTINGS_59( Etag.OTHER,'5','9'),
	
	/** Settings 62 */
	XOT_SETTINGS_62( Etag.OTHER,'6','2'),
	
	/** Settings 64 */
	XOT_SETTINGS_64( Etag.OTHER,'6','4'),
	
	/** Settings 67 */
	XOT_SETTINGS_67( Etag.OTHER,'6','7'),
	
	/** Settings 68 */
	XOT_SETTINGS_68( Etag.OTHER,'6','8'),
	
	/** Settings 69 */
	XOT_SETTINGS_69( Etag.OTHER,'6','9'),
	
	/** Settings 70 */
	XOT_SETTINGS_70( Etag.OTHER,'7','0'),
	
	/** Settings 71 */
	XOT_SETTINGS_71( Etag.OTHER,'7','1'),
	
	/** Settings 72 */
	XOT_SETTINGS_72( Etag.OTHER,'7','2'),
	
	/** Settings 75 */
	XOT_SETTINGS_75( Etag.OTHER,'7','5'),
	
	/** Settings 76 */
	XOT_SETTINGS_76( Etag.OTHER,'7','6'),
	
	/** Settings 77 */
	XOT_SETTINGS_77( Etag.OTHER,'7','7'),
	
	/** Settings 79 */
	XOT_SETTINGS_79( Etag.OTHER,'7','9'),
	
	/** Settings 80 */
	XOT_SETTINGS_80( Etag.OTHER,'8','0'),
	
	/** Settings 87 */
	XOT_SETTINGS_87( Etag.OTHER,'8','7'),
	
	/** Settings 90 */
	XOT_SETTINGS_90( Etag.OTHER,'9','0'),
	
	/** Settings 91 */
	XOT_SETTINGS_91( Etag.OTHER,'9','1'),
	
	/** Settings 92 */
	XOT_SETTINGS_92( Etag.OTHER,'9','2'),
	
	/** Settings 93 */
	XOT_SETTINGS_93( Etag.OTHER,'9','3'),
	
	/** Settings 94 */
	XOT_SETTINGS_94( Etag.OTHER,'9','4'),
	
	/** Settings 97 */
	XOT_SETTINGS_97( Etag.OTHER,'9','7'),
	
	/** Settings 98 */
	XOT_SETTINGS_98( Etag.OTHER,'9','8'),
	
	/** Settings 99 */
	XOT_SETTINGS_99( Etag.OTHER,'9','9'),
	
	/** SMP Options */
	XOT_SMP_OPTIONS( Etag.OTHER,'S','p'),
	
	/** Style Play Inst */
	XOT_STYLE_PLAY_INST( Etag.OTHER_4INCI,'s','P'),
	
	/** Tone Center */
	XOT_TONE_CENTER( Etag.OTHER,'T','p'),
	
	/** VST Info */
	XOT_VST_INFO( Etag.OTHER_45INCI,'V','i'),
	
	/** VST Info 25 3 */
	XOT_VST_INFO_25_3( Etag.OTHER_44INCI,'V','i'),
	
	/** Voicing Def */
	XOT_VOICING_DEF( Etag.OTHER,'V','D'),
	
	/** Center Shape */
	DT_CENTER_SHAPE( Etag.DETAIL_3INCI,'C','x'),
	
	/** Chord 2010 */
	DT_CHORD_2010( Etag.SPECIAL_DETAIL,'C','h'),
	
	/** GFHold */
	DT_GFHOLD( Etag.SPECIAL_DETAIL,'G','F'),
	
	/** Group Spec */
	DT_GROUP_SPEC( Etag.SPECIAL_DETAIL,'N','G'),
	
	/** LearnedChord */
	DT_LEARNED_CHORD( Etag.DETAIL,'h','C'),
	
	/** Meas Graphic */
	DT_MEAS_GRAPHIC( Etag.DETAIL_4INCI,'m','g'),
	
	/** Meas Number Separate */
	DT_MEAS_NUMBER_SEPARATE( Etag.DETAIL_3INCI,'M','I'),
	
	/** Measure Text */
	DT_MEASURE_TEXT( Etag.DETAIL,'m','t'),
	
	/** MidiExpression */
	DT_MIDI_EXPRESSION( Etag.DETAIL,'M','E'),
	
	/** Percussion Note Name */
	DT_PERCUSSION_NOTE_NAME( Etag.DETAIL_STRING,'D','N'),
	
	/** Shape Notes */
	DT_SHAPE_NOTES( Etag.DETAIL_21INCI,'H','I'),
	
	/** Shape Notes Style */
	DT_SHAPE_NOTES_STYLE( Etag.DETAIL_21INCI,'H','Y'),
	
	/** Staff Enduction */
	DT_STAFF_ENDUCTION( Etag.DETAIL,'L','P'),
	
	/** Chord Baseline */
	XDT_CHORD_BASELINE( Etag.DETAIL,'C','L'),
	
	/** Chord Baseline Adjust 2007 */
	XDT_CHORD_BASELINE_ADJUST_2007( Etag.DETAIL,'C','l'),
	
	/** Clef Octave */
	XDT_CLEF_OCTAVE( Etag.DETAIL,'C','p'),
	
	/** Fretboard */
	XDT_FRETBOARD( Etag.DETAIL,'f','b'),
	
	/** Fretboard Baseline */
	XDT_FRETBOARD_BASELINE( Etag.DETAIL,'G','L'),
	
	/** Fretboard Baseline Adjust 2007 */
	XDT_FRETBOARD_BASELINE_ADJUST_2007( Etag.DETAIL,'G','l'),
	
	/** Key Symbol List */
	XDT_KEY_SYMBOL_LIST( Etag.DETAIL,'K','S'),
	
	/** Measure Float */
	XDT_MEASURE_FLOAT( Etag.DETAIL_2INCI,'F','L'),
	
	/** Meas Ossia Assign */
	XDT_MEAS_OSSIA_ASSIGN( Etag.DETAIL,'M','M'),
	
	/** Expr Baseline Above */
	XDT_EXPR_BASELINE_ABOVE( Etag.DETAIL,'X','A'),
	
	/** Expr Baseline Below */
	XDT_EXPR_BASELINE_BELOW( Etag.DETAIL,'X','B'),
	
	/** Expr Baseline Above Adjust 2007 */
	XDT_EXPR_BASELINE_ABOVE_ADJUST_2007( Etag.DETAIL,'X','a'),
	
	/** Expr Baseline Below Adjust 2007 */
	XDT_EXPR_BASELINE_BELOW_ADJUST_2007( Etag.DETAIL,'X','b'),
	
	/** Chorus Baseline 2006 */
	XDT_CHORUS_BASELINE_2006( Etag.DETAIL,'B','c'),
	
	/** Section Baseline 2006 */
	XDT_SECTION_BASELINE_2006( Etag.DETAIL,'B','s'),
	
	/** Verse Baseline 2006 */
	XDT_VERSE_BASELINE_2006( Etag.DETAIL,'B','v'),
	
	/** Chorus Baseline Adjust 2007 */
	XDT_CHORUS_BASELINE_ADJUST_2007( Etag.DETAIL,'b','c'),
	
	/** Section Baseline Adjust 2007 */
	XDT_SECTION_BASELINE_ADJUST_2007( Etag.DETAIL,'B','S'),
	
	/** Verse Baseline Adjust 2007 */
	XDT_VERSE_BASELINE_ADJUST_2007( Etag.DETAIL,'b','v'),
	
	/** Accidental Mods */
	ED_ACCIDENTAL_MODS( Etag.ENTRY_DETAIL_2INCI,'A','h'),
	
	/** Alter */
	ED_ALTER( Etag.ENTRY_DETAIL,'A','S'),
	
	/** Articulation */
	ED_ARTICULATION( Etag.ENTRY_DETAIL,'I','M'),
	
	/** Beam Above Mods */
	ED_BEAM_ABOVE_MODS( Etag.ENTRY_DETAIL_2INCI,'B','H'),
	
	/** Beam Below Mods */
	ED_BEAM_BELOW_MODS( Etag.ENTRY_DETAIL_2INCI,'B','L'),
	
	/** Beam Above Mods Secondary */
	ED_BEAM_ABOVE_MODS_SECONDARY( Etag.ENTRY_DETAIL_2INCI,'b','H'),
	
	/** Beam Below Mods Secondary */
	ED_BEAM_BELOW_MODS_SECONDARY( Etag.ENTRY_DETAIL_2INCI,'b','L'),
	
	/** Beam Ext Above Mods */
	ED_BEAM_EXT_ABOVE_MODS( Etag.ENTRY_DETAIL,'U','E'),
	
	/** Beam Ext Below Mods */
	ED_BEAM_EXT_BELOW_MODS( Etag.ENTRY_DETAIL,'D','E'),
	
	/** Beam Stem Mods */
	ED_BEAM_STEM_MODS( Etag.ENTRY_DETAIL,'S','t'),
	
	/** Broken Beam Mods */
	ED_BROKEN_BEAM_MODS( Etag.ENTRY_DETAIL,'u','b'),
	
	/** Chorus Lyric 2011 */
	ED_CHORUS_LYRIC_2011( Etag.SPECIAL_ENTRY_DETAIL,'c','H'),
	
	/** Cross Staff */
	ED_CROSS_STAFF( Etag.ENTRY_DETAIL,'C','D'),
	
	/** Custom Stem Mods Up */
	ED_CUSTOM_STEM_MODS_UP( Etag.ENTRY_DETAIL,'S','U'),
	
	/** Custom Stem Mods Down */
	ED_CUSTOM_STEM_MODS_DOWN( Etag.ENTRY_DETAIL,'s','l'),
	
	/** Dot Mods */
	ED_DOT_MODS( Etag.ENTRY_DETAIL,'d','o'),
	
	/** Lyric Entry Info */
	ED_LYRIC_ENTRY_INFO( Etag.ENTRY_DETAIL,'L','E'),
	
	/** Notehead Mods */
	ED_NOTEHEAD_MODS( Etag.ENTRY_DETAIL,'C','N'),
	
	/** Notehead Mods 2002 */
	ED_NOTEHEAD_MODS_2002( Etag.ENTRY_DETAIL_2INCI,'c','n'),
	
	/** Perc Note Code */
	ED_PERC_NOTE_CODE( Etag.ENTRY_DETAIL,'n','C'),
	
	/** Performance Data */
	ED_PERFORMANCE_DATA( Etag.ENTRY_DETAIL,'a','c'),
	
	/** Secondary Beam Break Mods */
	ED_SECONDARY_BEAM_BREAK_MODS( Etag.ENTRY_DETAIL,'s','B'),
	
	/** Section Lyric 2011 */
	ED_SECTION_LYRIC_2011( Etag.SPECIAL_ENTRY_DETAIL,'s','E'),
	
	/** Smart Shape Ent Mark */
	ED_SMART_SHAPE_ENT_MARK( Etag.ENTRY_DETAIL,'E','x'),
	
	/** Stem Mods */
	ED_STEM_MODS( Etag.ENTRY_DETAIL,'S','T'),
	
	/** Tablature Mods */
	ED_TABLATURE_MODS( Etag.ENTRY_DETAIL,'G','N'),
	
	/** Tie Mods Start */
	ED_TIE_MODS_START( Etag.ENTRY_DETAIL_3INCI,'T','s'),
	
	/** Tie Mods End */
	ED_TIE_MODS_END( Etag.ENTRY_DETAIL_3INCI,'T','e'),
	
	/** Tuplet */
	ED_TUPLET( Etag.ENTRY_DETAIL_3INCI,'T','P'),
	
	/** Verse Lyric 2011 */
	ED_VERSE_LYRIC_2011( Etag.SPECIAL_ENTRY_DETAIL,'v','E'),
	
	/** Text Block */
	TX_TEXT_BLOCK( Etag.TEXT,'b','l'),
	
	/** Verse Lyric */
	TX_VERSE_LYRIC( Etag.TEXT,'v','e'),
	
	/** Section Lyric */
	TX_SECTION_LYRIC( Etag.TEXT,'s','e'),
	
	/** Chorus Lyric */
	TX_CHORUS_LYRIC( Etag.TEXT,'c','h'),
	
	/** Smart Shape */
	TX_SMART_SHAPE( Etag.TEXT,'s','s'),
	
	/** Text Expression */
	TX_TEXT_EXPRESSION( Etag.TEXT,'x','p'),
	
	/** File Info */
	TX_FILE_INFO( Etag.TEXT,'f','i'),
	
	/** Bookmark */
	TX_BOOKMARK( Etag.TEXT,'b','m'),
	
	/** General Prefs */
	PF_GENERAL_PREFS( Etag.PREFS,'g','p'),
	
	/** Chord Prefs */
	PF_CHORD_PREFS( Etag.PREFS,'c','p'),
	
	/** Default Font Prefs */
	PF_DEFAULT_FONT_PREFS( Etag.PREFS,'d','f'),
	
	/** Layer Prefs */
	PF_LAYER_PREFS( Etag.PREFS,'L','A'),
	
	/** Music Chars Prefs */
	PF_MUSIC_CHARS_PREFS( Etag.PREFS,'m','c'),
	
	/** Part Prefs */
	PF_PART_PREFS( Etag.PREFS,'P','G'),
	
	/** Tuplet Prefs */
	PF_TUPLET_PREFS( Etag.PREFS,'T','P'),
	
	/** Alternate Notation Prefs 26 2 */
	PF_ALTERNATE_NOTATION_PREFS_26_2( Etag.PREFS,'O','N'),
	
	/** Augmentation Dot Prefs 26 2 */
	PF_AUGMENTATION_DOT_PREFS_26_2( Etag.PREFS,'O','D'),
	
	/** Barline Prefs 26 2 */
	PF_BARLINE_PREFS_26_2( Etag.PREFS,'O','B'),
	
	/** Beam Prefs 26 2 */
	PF_BEAM_PREFS_26_2( Etag.PREFS,'O','b'),
	
	/** Chord Prefs 26 2 */
	PF_CHORD_PREFS_26_2( Etag.PREFS,'O','Y'),
	
	/** Clef Prefs 26 2 */
	PF_CLEF_PREFS_26_2( Etag.PREFS,'O','Z'),
	
	/** Font Prefs 26 2 */
	PF_FONT_PREFS_26_2( Etag.PREFS,'O','F'),
	
	/** Grace Note Prefs 26 2 */
	PF_GRACE_NOTE_PREFS_26_2( Etag.PREFS,'O','G'),
	
	/** Key Signature Prefs 26 2 */
	PF_KEY_SIGNATURE_PREFS_26_2( Etag.PREFS,'O','K'),
	
	/** Line Curve Prefs 26 2 */
	PF_LINE_CURVE_PREFS_26_2( Etag.PREFS,'O','l'),
	
	/** Lyric Prefs 26 2 */
	PF_LYRIC_PREFS_26_2( Etag.PREFS,'O','L'),
	
	/** Misc Prefs 26 2 */
	PF_MISC_PREFS_26_2( Etag.PREFS,'O','M'),
	
	/** MultiMeasure Rest Prefs 26 2 */
	PF_MULTIMEASURE_REST_PREFS_26_2( Etag.PREFS,'O','e'),
	
	/** Music Spacing Prefs 26 2 */
	PF_MUSIC_SPACING_PREFS_26_2( Etag.PREFS,'O','Q'),
	
	/** Music Symbol Prefs 26 2 */
	PF_MUSIC_SYMBOL_PREFS_26_2( Etag.PREFS,'O','q'),
	
	/** Note Rest Prefs 26 2 */
	PF_NOTE_REST_PREFS_26_2( Etag.PREFS,'O','r'),
	
	/** Page Format Prefs 26 2 */
	PF_PAGE_FORMAT_PREFS_26_2( Etag.PREFS,'O','a'),
	
	/** Piano Brace Bracket Prefs 26 2 */
	PF_PIANO_BRACE_BRACKET_PREFS_26_2( Etag.PREFS,'O','i'),
	
	/** Playback Prefs 26 2 */
	PF_PLAYBACK_PREFS_26_2( Etag.PREFS,'O','P'),
	
	/** Repeat Prefs 26 2 */
	PF_REPEAT_PREFS_26_2( Etag.PREFS,'O','R'),
	
	/** Score Manager Prefs 26 2 */
	PF_SCORE_MANAGER_PREFS_26_2( Etag.PREFS,'O','o'),
	
	/** Smart Shape Prefs 26 2 */
	PF_SMART_SHAPE_PREFS_26_2( Etag.PREFS,'O','h'),
	
	/** Staff Prefs 26 2 */
	PF_STAFF_PREFS_26_2( Etag.PREFS,'O','S'),
	
	/** Stem Prefs 26 2 */
	PF_STEM_PREFS_26_2( Etag.PREFS,'O','s'),
	
	/** Text Prefs 26 2 */
	PF_TEXT_PREFS_26_2( Etag.PREFS,'O','T'),
	
	/** Tie Prefs 26 2 */
	PF_TIE_PREFS_26_2( Etag.PREFS,'O','t'),
	
	/** Time Signature Prefs 26 2 */
	PF_TIME_SIGNATURE_PREFS_26_2( Etag.PREFS,'O','u'),
	
	/** Tuplet Prefs 26 2 */
	PF_TUPLET_PREFS_26_2( Etag.PREFS,'O','U'),
	
	/** Clef Def */
	GB_CLEF_DEF( Etag.GLOBALS,'c','f');

	/**
	 * Category this constant belongs to. Several constants reuse the same two characters
	 * (OT_BOOKMARK and OT_BOOKMARK_2012 are both 'B','K'), and only this field tells them apart.
	 */
	private final Etag etag;
	
	/**
	 * Packed identifier: the category value sits in the upper 16 bits and the two code characters
	 * in the lower 16 bits. It is computed once in the constructor and never changes.
	 */
	private final int value;
	
	/**
	 * The two identifier characters as a String, in the order they were given. This is not unique
	 * across constants, so a lookup by code alone can match more than one entry.
	 */
	private final String code;
	
	/**
	 * Creates a new enumeration.
	 * @param etag The etag this belongs to
	 * @param char1 The first character of the 2-character object identifier
	 * @param char2 The second character of the 2-character object identifier
	 */
	Extag(Etag etag, 
			char char1,
			char char2) {
		// The category is stored before the packed value is built, but the packed value reads the
		// etag parameter directly, so these two lines can be swapped.
		this.etag=etag;
		// Java evaluates + before |, so this reads as (etag << 16) | (char1*256 + char2). The
		// first character becomes the high byte of the low half and the second character the low
		// byte. For 'B','K' that gives 66*256 + 75 = 16971 = 0x424B. Every character used above is
		// plain ASCII below 128, so the low half stays below 0x8000 and never spills into the
		// category bits. A character of 256 or more would carry into the upper half and corrupt
		// the category part. The category value is shifted by 16, so any of its bits above bit 15
		// are lost. Bit 15 lands in the sign bit and makes the int negative.
		value=(etag.getValue()<<16) | (char1*256) + char2;
		// The String is built from exactly these two chars, so getCode() always has length 2.
		// Nothing here checks the characters, and it does not depend on the packed value.
		char[] data={char1, char2};
		this.code=new String(data);
	}

	/**
	 * Returns the full packed int, category and code together. Two constants with the same
	 * characters but different categories give different values here, provided their categories
	 * have different getValue() results.
	 */
	int getValue() {
		return value;
	}
	
	/**
	 * Keeps only the two code characters and drops the category. Constants that share characters
	 * return the same result, for example both Bookmark entries return 0x424B. The largest pair
	 * used above is 'z','z' at most (0x7A7A), which fits below 0x8000, so the cast to short never
	 * gives a negative number for these constants.
	 */
	short getLowValue() {
		return (short) (value & 0xFFFF);
	}
	
	/**
	 * Returns the two-character identifier. Since it ignores the category, pair it with the etag
	 * field or use getValue() when the result must identify a single constant.
	 */
	String getCode() {
		return code;
	}
}
