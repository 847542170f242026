/*
 * Holds the SMP options record as read-only values and offers a static lookup from SmartMusic
 * instrument numbers to MusicXML sound ids. Every field starts at zero, false, null or an empty
 * string, and the shown code only reads the fields through getters and toString. Each create,
 * save, previous, next and delete override returns false, so this record cannot be created, saved,
 * navigated or deleted through these methods. The lookup table is filled once in the static
 * initializer before any call to getSmInstXmlSound.
 */
package com.talvovia.finaletools;

import com.talvovia.util.IntStringHashMap;

/**
 * Options for SMPlayer.
 *
 * @see Pdk
 */
final class SmpOptions extends OtherNoInci {

	/**
	 * toString prints soloStaff, soloInst and partIDForDisplay on every call, even when they are
	 * 0.
	 */
	private short soloStaff = 0;
	private short soloInst = 0;
	private boolean iaEnabled = false;
	private boolean includeMusFile = false;
	private boolean isAssessable = false;
	private boolean includeAudio = false;
	private boolean useLinkedPartsForSMInsts = false;
	private short partIDForDisplay = 0;
	/**
	 * A null accompList means there is no list: getAccompListSize then returns 0, and
	 * getAccompList would throw.
	 */
	private short[] accompList = null;
	/**
	 * toString prints these four strings whenever they are non-null, so an empty title still gives
	 * a line "title: ".
	 */
	private String smInstName = "";
	private String title = "";
	private String composer = "";
	private String copyright = "";

	//  Maps SmartMusic instrument numbers to MusicXML sound ids
    private static final IntStringHashMap smInstToXmlSound;

    static {   // Initialize the hash table
    	// Keys are not contiguous, and some keys share a sound id: 12 and 19 both give
    	// "brass.french-horn", and 55 and 56 both give "brass.euphonium".
    	smInstToXmlSound = new IntStringHashMap();

        smInstToXmlSound.put(1, "wind.flutes.flute.piccolo");
        smInstToXmlSound.put(2, "wind.flutes.flute");
        smInstToXmlSound.put(3, "wind.reed.oboe");
        smInstToXmlSound.put(4, "wind.reed.bassoon");
        smInstToXmlSound.put(5, "wind.reed.clarinet.eflat");
        smInstToXmlSound.put(6, "wind.reed.clarinet.bflat");
        smInstToXmlSound.put(7, "wind.reed.clarinet.alto");
        smInstToXmlSound.put(8, "wind.reed.clarinet.bass");
        smInstToXmlSound.put(9, "wind.reed.saxophone.alto");
        smInstToXmlSound.put(10, "wind.reed.saxophone.tenor");
        smInstToXmlSound.put(11, "wind.reed.saxophone.baritone");
        smInstToXmlSound.put(12, "brass.french-horn");
        smInstToXmlSound.put(13, "brass.trumpet.bflat");
        smInstToXmlSound.put(14, "brass.trombone");
        smInstToXmlSound.put(16, "brass.tuba");
        smInstToXmlSound.put(17, "wind.reed.english-horn");
        smInstToXmlSound.put(18, "wind.reed.saxophone.soprano");
        smInstToXmlSound.put(19, "brass.french-horn");
        smInstToXmlSound.put(25,"voice.soprano");
        smInstToXmlSound.put(26,"voice.tenor");
        smInstToXmlSound.put(27,"voice.tenor");
        smInstToXmlSound.put(28,"voice.bass");
        smInstToXmlSound.put(41,"brass.trombone.bass");
        smInstToXmlSound.put(44,"pitched-percussion.marimba");
        smInstToXmlSound.put(45,"pitched-percussion.xylophone");
        smInstToXmlSound.put(46,"pitched-percussion.bells");
        smInstToXmlSound.put(47,"pitched-percussion.vibraphone");
        smInstToXmlSound.put(48,"pluck.guitar");
        smInstToXmlSound.put(49,"strings.violin");
        smInstToXmlSound.put(50,"strings.viola");
        smInstToXmlSound.put(51,"strings.cello");
        smInstToXmlSound.put(52,"strings.contrabass");
        smInstToXmlSound.put(53,"pluck.bass.electric");
        smInstToXmlSound.put(54,"wind.reed.clarinet.contra-alto");
        smInstToXmlSound.put(55,"brass.euphonium");
        smInstToXmlSound.put(56,"brass.euphonium");
        smInstToXmlSound.put(58,"keyboard.piano.electric");
        smInstToXmlSound.put(65,"wind.flutes.recorder.alto");
        smInstToXmlSound.put(66,"wind.reed.clarinet.a");
        smInstToXmlSound.put(67,"brass.trumpet.c");
        smInstToXmlSound.put(68,"wind.flutes.recorder.soprano");
        smInstToXmlSound.put(78,"brass.mellophone");

        // Keys from 200 upward hold the unpitched percussion and drum sounds, apart from the gap
        // at 204.
        smInstToXmlSound.put(200,"drum.bass-drum");
        smInstToXmlSound.put(201,"drum.snare-drum");
        smInstToXmlSound.put(202,"drum.tom-tom");
        smInstToXmlSound.put(203,"metal.cymbal.crash");
        smInstToXmlSound.put(205,"drum.timpani");
        smInstToXmlSound.put(206,"effect.hand-clap");
        smInstToXmlSound.put(207,"wood.claves");
        smInstToXmlSound.put(208,"metal.bells.cowbell");
        smInstToXmlSound.put(209,"drum.group.set");
        smInstToXmlSound.put(210,"drum.tambourine");
        smInstToXmlSound.put(211,"wood.temple-block");
        smInstToXmlSound.put(212,"metal.triangle");
        smInstToXmlSound.put(213,"wood.wood-block");

        // All puts happen before this call and before the class can serve a lookup, so
        // getSmInstXmlSound always sees the complete table.
        smInstToXmlSound.lock();
    }
	
	SmpOptions(Pdk fx, Version version) { super(fx, Extag.XOT_SMP_OPTIONS, version); }

	/**
	 * Callers should take the size from here before calling getAccompList; a null list reports 0
	 * instead of throwing.
	 */
	int getAccompListSize() {
		if (accompList == null) {
			return 0;
		}
		return accompList.length;
	}
	
	short getSoloStaff() { return soloStaff; }
	short getSoloInst() { return soloInst; }
	boolean isIaEnabled() { return iaEnabled; }
	boolean isIncludeMusFile() { return includeMusFile; }
	boolean isAssessable() { return isAssessable; }
	boolean isIncludeAudio() { return includeAudio; }
	boolean isUseLinkedPartsForSMInsts() { return useLinkedPartsForSMInsts; }
    short getPartIDForDisplay() { return partIDForDisplay; }
	/**
	 * Indexes the array directly, so the index must be between 0 and getAccompListSize() minus 1,
	 * and the list must be non-null.
	 */
	short getAccompList(int index) { return accompList[index]; }
	String getSmInstName() { return smInstName; }
	String getTitle() { return title; }
	String getComposer() { return composer; }
	String getCopyright() { return copyright; }
    /**
     * Example: getSmInstXmlSound(6) returns "wind.reed.clarinet.bflat" and getSmInstXmlSound(200)
     * returns "drum.bass-drum".
     */
    static String getSmInstXmlSound(int smInst) { return smInstToXmlSound.get(smInst); }

    @Override

	public String toString() {

		// Each line ends with CRLF, and a boolean flag appears only as its bare name when it is
		// true.
		StringBuilder sb = new StringBuilder();

		sb.append("soloStaff = "); sb.append(soloStaff); sb.append("\r\n");
		sb.append("soloInst = "); sb.append(soloInst); sb.append("\r\n");
		if (iaEnabled) {
			sb.append("iaEnabled\r\n");
		}
		if (includeMusFile) {
			sb.append("includeMusFile\r\n");
		}
		if (isAssessable) {
			sb.append("isAssessable\r\n");
		}
		if (includeAudio) {
			sb.append("includeAudio\r\n");
		}
		if (useLinkedPartsForSMInsts) {
			sb.append("useLinkedPartsForSMInsts\r\n");
		}
		sb.append("partIDForDisplay = "); sb.append(partIDForDisplay); sb.append("\r\n");
		if (accompList != null) {
			sb.append("accompList:");
			// With a list of {3, 5}, this loop produces "accompList: 3 5" followed by a line
			// break.
			for (short accomp : accompList) {
				sb.append(" "); sb.append(accomp);
			}
			sb.append("\r\n");
		}
		if (smInstName != null) {
			sb.append("smInstName: "); sb.append(smInstName); sb.append("\r\n");
		}
		if (title != null) {
			sb.append("title: "); sb.append(title); sb.append("\r\n");
		}
		if (composer != null) {
			sb.append("composer: "); sb.append(composer); sb.append("\r\n");
		}
		if (copyright != null) {
			sb.append("copyright: "); sb.append(copyright); sb.append("\r\n");
		}
		
		return sb.toString();
	}

	/**
	 * This create override and the six navigation, save and delete overrides below it all report
	 * failure by returning false.
	 */
	@Override
	boolean create(short newCmper) {
		return false;
	}
	
	@Override
	boolean create(short newCmper, short newInci) {
		return false;
	}
	
	@Override
	boolean save() {
		return false;
	}
	
	@Override
	boolean previous(short newCmper) {
		return false;
	}
	
	@Override
	boolean previous(short newCmper, short newInci) {
		return false;
	}
	
	@Override
	boolean next(short newCmper) {
		return false;
	}
	
	@Override
	boolean next(short newCmper, short newInci) {
		return false;
	}
	
	@Override
	boolean delete() { return false; }
	
}
