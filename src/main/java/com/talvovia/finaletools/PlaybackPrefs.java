package com.talvovia.finaletools;

/**
 * Encapsulates the playback preferences data.
 */

final class PlaybackPrefs extends Prefs 
{
	PlaybackPrefs(Pdk p_pdk, Version p_fv) 
	{
		// The tag passed here selects which preferences record this object stands for, together
		// with the given version. It must stay paired with this class, because the fields below
		// follow that record's layout.
		super(p_pdk, Extag.PF_PLAYBACK_PREFS_26_2, p_fv);
	}
	/** Beats per minute. To get the tempo in terms of quarter note beats, 
	 * use the method getQuarterNoteTempo. */
	private short beatsPerMinute = 0;
	/** Number of edus per beat. */
	private int edusPerBeat = 0;
	/** Degree of swing, value from 0 to 100 */
	private short swingValue = 0;
	/** Base velocity. Sets the maximum velocity to which all note velocies are 
	 * scaled. Value from 0 to 127 */
	private short baseVelocity = 0;
	/** Start mode from which playback begins. Valid values are:
	 * <UL>
	 * <LI> 0  Beginning of document
	 * <LI> 1  Beginning of visible area
	 * <LI> 2  Cursor positioned at measure, start edu on beat
	 * <LI> 3  Cursor positioned at measure, start edu in click
	 * </UL>
	 */
	private short startMode = 0;
	/** Measure number from which playback begins. When set to -1 write entire selection. */
	private short startMeas = 0;
	/** Edu from which playback begins. When set to -1 write entire selection. */
	private int startEdu = 0;
	/** Measure number at which playback ends. When set to -1 write from start measure to end of document. */
	private short endMeas = 0;
	/** EDU at which playback ends. When set to -1 write from start edu to end of measure. */
	private int endEdu = 0;
	/** Start Pass. Valid values are:
	 * <UL>
	 * <LI> 1	First pass
	 * <LI> 2	Second pass
	 * <LI> 3	Third pass
	 * <LI> 4	Fourth pass
	 * </UL> */
	private short startPass = 0;
	/** End pass. Valid values are:
	 * <UL>
	 * <LI> 1	First pass
	 * <LI> 2	Second pass
	 * <LI> 3	Third pass
	 * <LI> 4	Fourth pass
	 * </UL>
	 */
	private short endPass = 0;
	/** Do Playback Repeats if true. */
	private boolean doPlaybackRepeats = false;
	/** SMPTE time type. Valid values are:
	 * <UL>
	 * <LI> 0	HR:MN:SS:FR:FS
	 * <LI> 1	30 FPS
	 * <LI> 2	96 FPS
	 * </UL>
	 */
	private short smpteTimeType = 0;
	/**  If in SMPTE, the starting time encoded as HR MN SC FR/FS hex 00XXFFFF. The 
    high byte is always 0. The XX is the HR value in hex. The FFFF is actually 
    2 bytes. The MN SC FR/FS is a binary number represented in hex. The frame/fs 	value is the low byte, and they are each two digits. */
	private int smpteStartTime = 0;
	/** Count off bars is an integer from 0 to 32 */
	private short countOffBars = 0;
	/** Count off when recording */
	private boolean countOffWhenRecording = false;
	/** Count off when playing */
	private boolean countOffWhenPlaying = false;
	/** Click when recording */
	private boolean clickWhenRecording = false;
	/** Click when playing */
	private boolean clickWhenPlaying = false;
	/** Click source type. Valid values are:
	 * <UL>
	 * <LI>0 HyperClick (Button 0)
	 * <LI>1 Selected channel...
	 * </UL>
	 */
	private short clickSourceType = 0;
	/** Send Click OFF messages */
	private boolean sendClickOff = false;
	/** HyperClick data type. Valid values are:
	 * <UL>
	 * <LI> 0	Note
	 * <LI> 1	Data only
	 * </UL>
	 */
	private short hyperClickDataType = 0;
	/** HyperClick Bar note virtual channel. Valid values 0..255 */
	private short hyperClickBarNoteVirtChannel = 0;
	/** HyperClick Bar note duration. Valid values 0..255 */
	private short hyperClickBarNoteDuration = 0;
	/** HyperClick Bar note Click ON data[0] */
	private byte hyperClickBarNoteClickOnData0 = 0;
	/** HyperClick Bar note Click ON data[1] */
	private byte hyperClickBarNoteClickOnData1 = 0;
	/** HyperClick Bar Data virtual channel. Valid values 0..255 */
	private short hyperClickBarDataVirtChannel = 0;
	/** HyperClick Bar Data duration. Valid values 0..255 */
	private short hyperClickBarDataDuration = 0;
	/** HyperClick Bar Data Click ON data[0] */
	private byte hyperClickBarDataClickOnData0 = 0;
	/** HyperClick Bar Data Click ON data[1] */
	private byte hyperClickBarDataClickOnData1 = 0;
	/** HyperClick Beat note virtual channel. Valid values 0..255 */
	private short hyperClickBeatNoteVirtChannel = 0;
	/** HyperClick Beat note duration. Valid values 0..255 */
	private short hyperClickBeatNoteDuration = 0;
	/** HyperClick Beat note Click ON status */
	private byte hyperClickBeatNoteClickOnStatus = 0;
	/** HyperClick Beat note Click ON data[0] */
	private byte hyperClickBeatNoteClickOnData0 = 0;
	/** HyperClick Beat note Click ON data[1] */
	private byte hyperClickBeatNoteClickOnData1 = 0;
	/** HyperClick Beat note Click OFF status */
	private byte hyperClickBeatNoteClickOffStatus = 0;
	/** HyperClick Beat note Click OFF data[0] */
	private byte hyperClickBeatNoteClickOffData0 = 0;
	/** HyperClick Beat note Click OFF data[1] */
	private byte hyperClickBeatNoteClickOffData1 = 0;
	/** HyperClick Beat Data virtual channel. Valid values 0..255 */
	private short hyperClickBeatDataVirtChannel = 0;
	/** HyperClick Beat Data duration. Valid values 0..255 */
	private short hyperClickBeatDataDuration = 0;
	/** HyperClick Beat Data Click ON status */
	private byte hyperClickBeatDataClickOnStatus = 0;
	/** HyperClick Beat Data Click ON data[0] */
	private byte hyperClickBeatDataClickOnData0 = 0;
	/** HyperClick Beat Data Click ON data[1] */
	private byte hyperClickBeatDataClickOnData1 = 0;
	/** HyperClick Beat Data Click OFF status */
	private byte hyperClickBeatDataClickOffStatus = 0;
	/** HyperClick Beat Data Click OFF data[0] */
	private byte hyperClickBeatDataClickOffData0 = 0;
	/** HyperClick Beat Data Click OFF data[1] */
	private byte hyperClickBeatDataClickOffData1 = 0;
	/**
	 * @return BPM
	 */
	short getBeatsPerMinute() { return beatsPerMinute; }
	/**
	 * @param newValue the new beats per minute
	 */
	void setBeatsPerMinute(short newValue) { beatsPerMinute = newValue; }
	/**
	 * @return number of edus per beat
	 */
	int getEdusPerBeat() { return edusPerBeat; }
	/**
	 * @param newValue edus per beat.
	 */
	void setEdusPerBeat(int newValue) { edusPerBeat = newValue; }
	/**
	 * @return swing value from 0 to 100, 0 for no swing. 
	 */
	short getSwingValue() { return swingValue; }
	/**
	 * @param newValue swing value from 0 to 100, 0 for no  
	 * swing. 
	 */
	void setSwingValue(short newValue) { swingValue = newValue; }
	/**
	 * @return base velocity, from from 0 to 127
	 */
	short getBaseVelocity() { return baseVelocity; }
	/**
	 * @param newValue the base velocity to set
	 */
	void setBaseVelocity(short newValue) { baseVelocity = newValue; }
	/**
	 * @return the start mode from which playback begins. Valid values are:
	 * <UL>
	 * <LI> 0  Beginning of document
	 * <LI> 1  Beginning of visible area
	 * <LI> 2  Cursor positioned at measure, start edu on beat
	 * <LI> 3  Cursor positioned at measure, start edu in click
	 * </UL>
	 */
	short getStartMode() { return startMode; }
	/**
	 * @param newValue Start mode from which playback begins. Valid values are:
	 * <UL>
	 * <LI> 0  Beginning of document
	 * <LI> 1  Beginning of visible area
	 * <LI> 2  Cursor positioned at measure, start edu on beat
	 * <LI> 3  Cursor positioned at measure, start edu in click
	 * </UL>
	 */
	void setStartMode(short newValue) { startMode = newValue; }
	/**
	 * @return the startMeas. When set to -1 write entire selection.
	 */
	short getStartMeas() { return startMeas; }
	/**
	 * @param newValue the startMeas to set When set to -1 write entire selection.
	 */
	void setStartMeas(short newValue) { startMeas = newValue; }
	/**
	 * @return the startEdu. When set to -1 write entire selection.
	 */
	int getStartEdu() { return startEdu; }
	/**
	 * @param newValue the startEdu to set. When set to -1 write entire selection.
	 */
	void setStartEdu(int newValue) { startEdu = newValue; }
	/**
	 * @return the endMeas. When set to -1 write from start measure to 
	 * end of document 
	 */
	short getEndMeas() { return endMeas; }
	/**
	 * @param newValue the endMeas to set. When set to -1 write from start measure to 
	 * end of document 
	 */
	void setEndMeas(short newValue) { endMeas = newValue; }
	/**
	 * @return the endEdu. When set to -1 write from start edu to end of 
	 * measure 
	 */
	int getEndEdu() { return endEdu; }
	/**
	 * @param newValue the endEdu to set
	 */
	void setEndEdu(int newValue) { endEdu = newValue; }
	/**
	 * @return the startPass
	 */
	short getStartPass() { return startPass; }
	/**
	 * @param newValue the startPass to set
	 */
	void setStartPass(short newValue) { startPass = newValue; }
	/**
	 * @return the endPass
	 */
	short getEndPass() { return endPass; }
	/**
	 * @param newValue the endPass to set
	 */
	void setEndPass(short newValue) { endPass = newValue; }
	/**
	 * @return the doPlaybackRepeats
	 */
	boolean isDoPlaybackRepeats() { return doPlaybackRepeats; }
	/**
	 * @param newValue the doPlaybackRepeats to set
	 */
	void setDoPlaybackRepeats(boolean newValue) { doPlaybackRepeats = newValue; }
	/**
	 * @return SMPTE time type. Valid values are:
	 * <UL>
	 * <LI> 0	HR:MN:SS:FR:FS
	 * <LI> 1	30 FPS
	 * <LI> 2	96 FPS
	 * </UL>
	 * 
	 */
	short getSmpteTimeType() { return smpteTimeType; }
	/**
	 * @param newValue SMPTE time type. Valid values are:
	 * <UL>
	 * <LI> 0	HR:MN:SS:FR:FS
	 * <LI> 1	30 FPS
	 * <LI> 2	96 FPS
	 * </UL>
	 */
	void setSmpteTimeType(short newValue) { smpteTimeType = newValue; }
	/**
	 * @return the SMPTE start time 
	 */
	int getSmpteStartTime() { return smpteStartTime; }
	/**
	 * @param newValue the SMPTE start time to set
	 */
	void setSmpteStartTime(int newValue) { smpteStartTime = newValue; }
	/**
	 * @return Count off bars, from 0 to 32.
	 */
	short getCountOffBars() { return countOffBars; }
	/**
	 * @param newValue Count off bars, from 0 to 32.
	 */
	void setCountOffBars(short newValue) { countOffBars = newValue; }
	/**
	 * @return Count off when recording.
	 */
	boolean isCountOffWhenRecording() { return countOffWhenRecording; }
	/**
	 * @param newValue Count off when recording.
	 */
	void setCountOffWhenRecording(boolean newValue) { countOffWhenRecording = newValue; }
	/**
	 * @return Count off when playing.
	 */
	boolean isCountOffWhenPlaying() { return countOffWhenPlaying; 	}
	/**
	 * @param newValue Count off when playing.
	 */
	void setCountOffWhenPlaying(boolean newValue) { countOffWhenPlaying = newValue; }
	/**
	 * @return Click when recording.
	 */
	boolean isClickWhenRecording() { return clickWhenRecording; }
	/**
	 * @param newValue Click when recording.
	 */
	void setClickWhenRecording(boolean newValue) { clickWhenRecording = newValue; }
	/**
	 * @return Click when playing.
	 */
	boolean isClickWhenPlaying() { return clickWhenPlaying; }
	/**
	 * @param newValue Click when playing.
	 */
	void setClickWhenPlaying(boolean newValue) { clickWhenPlaying = newValue; }
	/**
	 * @return Click source type.
	 * <LI>0 HyperClick (Button 0)
	 * <LI>1 Selected channel...
	 */
	short getClickSourceType() { return clickSourceType; }
	/**
	 * @param newValue Click source type.
	 */
	void setClickSourceType(short newValue) { clickSourceType = newValue; }
	/**
	 * @return Send Click OFF messages
	 */
	boolean isSendClickOff() { return sendClickOff; }
	/**
	 * @param newValue Send Click OFF messages
	 */
	void setSendClickOff(boolean newValue) { sendClickOff = newValue; }
	/**
	 * @return HyperClick data type.
	 * <UL>
	 * <LI> 0	Note
	 * <LI> 1	Data only
	 * </UL>
	 */
	short getHyperClickDataType() { return hyperClickDataType; }
	/**
	 * @param newValue HyperClick data type.
	 */
	void setHyperClickDataType(short newValue) { hyperClickDataType = newValue; }
	/**
	 * @return HyperClick Bar note virtual channel. Valid values 0..255
	 */
	short getHyperClickBarNoteVirtChannel() { return hyperClickBarNoteVirtChannel; }
	/**
	 * @param newValue HyperClick Bar note virtual channel. Valid values 0..255
	 */
	void setHyperClickBarNoteVirtChannel(short newValue) { hyperClickBarNoteVirtChannel = newValue; }
	/**
	 * @return HyperClick Bar note duration. Valid values 0..255
	 */
	short getHyperClickBarNoteDuration() { return hyperClickBarNoteDuration; }
	/**
	 * @param newValue HyperClick Bar note duration. Valid values 0..255
	 */
	void setHyperClickBarNoteDuration(short newValue) { hyperClickBarNoteDuration = newValue; }
	/**
	 * @return HyperClick Bar note Click ON data[0]
	 */
	byte getHyperClickBarNoteClickOnData0() { return hyperClickBarNoteClickOnData0; }
	/**
	 * @param newValue HyperClick Bar note Click ON data[0]
	 */
	void setHyperClickBarNoteClickOnData0(byte newValue) { hyperClickBarNoteClickOnData0 = newValue; }
	/**
	 * @return HyperClick Bar note Click ON data[1]
	 */
	byte getHyperClickBarNoteClickOnData1() { return hyperClickBarNoteClickOnData1; }
	/**
	 * @param newValue HyperClick Bar note Click ON data[1]
	 */
	void setHyperClickBarNoteClickOnData1(byte newValue) { hyperClickBarNoteClickOnData1 = newValue; }
	/**
	 * @return HyperClick Bar Data virtual channel. Valid values 0..255
	 */
	short getHyperClickBarDataVirtChannel() { return hyperClickBarDataVirtChannel; }
	/**
	 * @param newValue HyperClick Bar Data virtual channel. Valid values 0..255
	 */
	void setHyperClickBarDataVirtChannel(short newValue) { hyperClickBarDataVirtChannel = newValue; }
	/**
	 * @return HyperClick Bar Data duration. Valid values 0..255
	 */
	short getHyperClickBarDataDuration() { return hyperClickBarDataDuration; }
	/**
	 * @param newValue HyperClick Bar Data duration. Valid values 0..255
	 */
	void setHyperClickBarDataDuration(short newValue) { hyperClickBarDataDuration = newValue; }
	/**
	 * @return HyperClick Bar Data Click ON data[0]
	 */
	byte getHyperClickBarDataClickOnData0() { return hyperClickBarDataClickOnData0; }
	/**
	 * @param newValue HyperClick Bar Data Click ON data[0]
	 */
	void setHyperClickBarDataClickOnData0(byte newValue) { hyperClickBarDataClickOnData0 = newValue; }
	/**
	 * @return HyperClick Bar Data Click ON data[1]
	 */
	byte getHyperClickBarDataClickOnData1() { return hyperClickBarDataClickOnData1; }
	/**
	 * @param newValue HyperClick Bar Data Click ON data[1]
	 */
	void setHyperClickBarDataClickOnData1(byte newValue) { hyperClickBarDataClickOnData1 = newValue; }
	/**
	 * @return HyperClick Beat note virtual channel. Valid values 0..255
	 */
	short getHyperClickBeatNoteVirtChannel() { return hyperClickBeatNoteVirtChannel; }
	/**
	 * @param newValue HyperClick Beat note virtual channel. Valid values 0..255
	 */
	void setHyperClickBeatNoteVirtChannel(short newValue) { hyperClickBeatNoteVirtChannel = newValue; }
	/**
	 * @return HyperClick Beat note duration. Valid values 0..255
	 */
	short getHyperClickBeatNoteDuration() { return hyperClickBeatNoteDuration; }
	/**
	 * @param newValue HyperClick Beat note duration. Valid values 0..255
	 */
	void setHyperClickBeatNoteDuration(short newValue) { hyperClickBeatNoteDuration = newValue; }
	/**
	 * @return HyperClick Beat note Click ON status
	 */
	byte getHyperClickBeatNoteClickOnStatus() { return hyperClickBeatNoteClickOnStatus; }
	/**
	 * @param newValue HyperClick Beat note Click ON status
	 */
	void setHyperClickBeatNoteClickOnStatus(byte newValue) { hyperClickBeatNoteClickOnStatus = newValue; }
	/**
	 * @return HyperClick Beat note Click ON data[0]
	 */
	byte getHyperClickBeatNoteClickOnData0() { return hyperClickBeatNoteClickOnData0; }
	/**
	 * @param newValue HyperClick Beat note Click ON data[0]
	 */
	void setHyperClickBeatNoteClickOnData0(byte newValue) { hyperClickBeatNoteClickOnData0 = newValue; }
	/**
	 * @return HyperClick Beat note Click ON data[1]
	 */
	byte getHyperClickBeatNoteClickOnData1() { return hyperClickBeatNoteClickOnData1; }
	/**
	 * @param newValue HyperClick Beat note Click ON data[1]
	 */
	void setHyperClickBeatNoteClickOnData1(byte newValue) { hyperClickBeatNoteClickOnData1 = newValue; }
	/**
	 * @return HyperClick Beat note Click OFF status
	 */
	byte getHyperClickBeatNoteClickOffStatus() { return hyperClickBeatNoteClickOffStatus; }
	/**
	 * @param newValue HyperClick Beat note Click OFF status
	 */
	void setHyperClickBeatNoteClickOffStatus(byte newValue) { hyperClickBeatNoteClickOffStatus = newValue; }
	/**
	 * @return HyperClick Beat note Click OFF data[0]
	 */
	byte getHyperClickBeatNoteClickOffData0() { return hyperClickBeatNoteClickOffData0; }
	/**
	 * @param newValue HyperClick Beat note Click OFF data[0]
	 */
	void setHyperClickBeatNoteClickOffData0(byte newValue) { hyperClickBeatNoteClickOffData0 = newValue; }
	/**
	 * @return HyperClick Beat note Click OFF data[1]
	 */
	byte getHyperClickBeatNoteClickOffData1() { return hyperClickBeatNoteClickOffData1; }
	/**
	 * @param newValue HyperClick Beat note Click OFF data[1]
	 */
	void setHyperClickBeatNoteClickOffData1(byte newValue) { hyperClickBeatNoteClickOffData1 = newValue; }
	/**
	 * @return HyperClick Beat Data virtual channel. Valid values 0..255
	 */
	short getHyperClickBeatDataVirtChannel() { return hyperClickBeatDataVirtChannel; }
	/**
	 * @param newValue HyperClick Beat Data virtual channel. Valid values 0..255
	 */
	void setHyperClickBeatDataVirtChannel(short newValue) { hyperClickBeatDataVirtChannel = newValue; }
	/**
	 * @return HyperClick Beat Data duration. Valid values 0..255
	 */
	short getHyperClickBeatDataDuration() { return hyperClickBeatDataDuration; }
	/**
	 * @param newValue HyperClick Beat Data duration. Valid values 0..255
	 */
	void setHyperClickBeatDataDuration(short newValue) { hyperClickBeatDataDuration = newValue; }
	/**
	 * @return HyperClick Beat Data Click ON status
	 */
	short getHyperClickBeatDataClickOnStatus() { return hyperClickBeatDataClickOnStatus; }
	/**
	 * @param newValue HyperClick Beat Data Click ON status
	 */
	void setHyperClickBeatDataClickOnStatus(byte newValue) { hyperClickBeatDataClickOnStatus = newValue; }
	/**
	 * @return HyperClick Beat Data Click ON data[0]
	 */
	byte getHyperClickBeatDataClickOnData0() { return hyperClickBeatDataClickOnData0; }
	/**
	 * @param newValue HyperClick Beat Data Click ON data[0]
	 */
	void setHyperClickBeatDataClickOnData0(byte newValue) { hyperClickBeatDataClickOnData0 = newValue; }
	/**
	 * @return HyperClick Beat Data Click ON data[1]
	 */
	byte getHyperClickBeatDataClickOnData1() { return hyperClickBeatDataClickOnData1; }
	/**
	 * @param newValue HyperClick Beat Data Click ON data[1]
	 */
	void setHyperClickBeatDataClickOnData1(byte newValue) { hyperClickBeatDataClickOnData1 = newValue; }
	/**
	 * @return HyperClick Beat Data Click OFF status
	 */
	byte getHyperClickBeatDataClickOffStatus() { return hyperClickBeatDataClickOffStatus; }
	/**
	 * @param newValue HyperClick Beat Data Click OFF status
	 */
	void setHyperClickBeatDataClickOffStatus(byte newValue) { hyperClickBeatDataClickOffStatus = newValue; }
	/**
	 * @return HyperClick Beat Data Click OFF data[0]
	 */
	byte getHyperClickBeatDataClickOffData0() { return hyperClickBeatDataClickOffData0; }
	/**
	 * @param newValue HyperClick Beat Data Click OFF data[0]
	 */
	void setHyperClickBeatDataClickOffData0(byte newValue) { hyperClickBeatDataClickOffData0 = newValue; }
	/**
	 * @return HyperClick Beat Data Click OFF data[1]
	 */
	byte getHyperClickBeatDataClickOffData1() { return hyperClickBeatDataClickOffData1; }
	/**
	 * @param newValue HyperClick Beat Data Click OFF data[1]
	 */
	void setHyperClickBeatDataClickOffData1(byte newValue) { hyperClickBeatDataClickOffData1 = newValue; }
	/**
	 * @return tempo expressed as the quarter note BPM.
	 */
	int getQuarterNoteTempo() 
	// A quarter note (crotchet) is always 1024 edus.
	{ return (int)Math.round(beatsPerMinute * edusPerBeat / 1024.0); }
}
