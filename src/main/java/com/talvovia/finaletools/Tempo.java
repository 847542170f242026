package com.talvovia.finaletools;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Tempo record converting between stored ratio/unit and whole beats per minute for MusicXML sound
 * tempo output.
 */
class Tempo extends Other {
	private int eldur = 0;		// element duration
	private int ratio = 0;		// tempo ratio (interpreted as absolute or relative)
	private short unit = 0;		// absolute unit (e.g., BPM = 1000)
	private short flag = 0;
	private String playbackName = "";
	
	/**
	 * Interface defining flag-bit values for Tempo.
	 */
	interface Flags {
		/**
		 * ABSOLUTE is zero, so it names the state where RELATIVE is clear rather than a bit that
		 * can be tested.
		 */
		static final short ABSOLUTE      = (short)0x0000;
		static final short RELATIVE      = (short)0x0001;
		static final short RESERVED_FOR_HP = (short)0x0002;
	}
	
	private void setFlagBit(short bit, boolean value)
	{
		if (value)			// bit should be set?
			flag |= bit;	// yes: apply OR of this bit with current flag-state
		else				// bit should be reset?
			flag &= ~bit;	// yes: apply AND of this bit with current flag-state
	}
	
	Tempo(final Pdk fx) {
		super(fx, Extag.OT_TEMPO);
	}
	
	int getEldur() { return eldur; }
	void setEldur(int eldur) { this.eldur = eldur; }

	int getRatio() { return ratio; }
	void setRatio(int ratio) { this.ratio = ratio; }

	short getUnit() { return unit; }
	void setUnit(short unit) { this.unit = unit; }

	/**
	 * Retrieves the raw flag-value.
	 * @return The raw flag-value as a <code>short</code>.
	 */
	short getFlag() { return flag; }
	
	/**
	 * Sets the raw flag-value.
	 * @param flag	the flag-value to set
	 */
	void setFlag(short flag) { this.flag = flag; }

	/**
	 * Provides whether or not the tempo ratio is interpreted as
	 * absolute (e.g., beats per minute [BPM]) or relative (e.g., percentage
	 * change).
	 */
	boolean isRelative() { return (flag & Flags.RELATIVE) != 0; }

	/**
	 * Sets whether or not the tempo ratio is interpreted as
	 * absolute (e.g., beats per minute [BPM]) or relative (e.g., percentage
	 * change).
	 */
	void setRelative(boolean value) { setFlagBit(Flags.RELATIVE, value); }
	
	/**
	 * If the absolute eldur is non-zero, this property indicates
	 * that it should be used for Human Playback.
	 */
	boolean isReservedForHP() { return (flag & Flags.RESERVED_FOR_HP) != 0; }

	/**
	 * Sets the indication of whether or not the absolute eldur should
	 * be used for Human Playback.
	 */
	void setReservedForHP(boolean value) { setFlagBit(Flags.RESERVED_FOR_HP, value); }
	
	/** Retrieves the playback-tag name assigned during the last createPlayback() call */
	final String getPlaybackName() { return playbackName; }
	
	/**
	 * Calculates an BPM value based on this object's ratio/unit (or ratio-percentage)
	 * and a previous BPM.
	 * @param oldBpm	the old BPM value
	 * @return the calculated BPM value
	 */
	int getBpm(int oldBpm) {
		try {
			double tempBpm = 0.0;		// calculate BPM using temporary double
			if (isRelative())			// percentage relative to previous BPM?
				tempBpm = ratio * oldBpm / 100.0;
			else {						// absolute value?
				// Absolute tempo is ratio * unit * 60 / 1024 / 65536; with unit 1000, a ratio of
				// 71583 gives about 60 BPM.
				tempBpm = ratio * unit * 60.0 / 1024.0;	// (calculate using "magic" values from Finale file)
				tempBpm /= 65536.0;
			}
			// Rounds to the nearest whole BPM, so small ratios can round to 0, which
			// createPlayback treats as no tempo.
			return (int)Math.round(tempBpm);
		}
		catch (Exception e) {
			throw new DoletRuntimeException(e, "Tempo getBpm");
		}
	}
	
	/**
	 * Sets an absolute BPM (beats-per-minute) using this Tempo object's
	 * ratio and unit properties.
	 * @param bpm	the BPM value
	 */
	void setBpm(int bpm) {
		try {
			// A zero or negative unit would make the division below fail or go negative, so it
			// falls back to 1000 first.
			if (unit <= 0)			// uninitialized unit?
				unit = 1000;		// yes: initialize to "normal" BPM
			// The ratio computed below is only meaningful as an absolute value, so the relative
			// bit must be cleared.
			setRelative(false);		// clear relative flag-bit to indicate in absolute BPM term
			// Inverse of getBpm: 60 BPM with unit 1000 gives 60 * 1024 / 60 * 65536 / 1000, about
			// 71583.
			double tempRatio = bpm * 1024.0 / 60.0;	// (calculate using "magic" values from Finale file)
			tempRatio = tempRatio * 65536.0 / unit;
			ratio = (int)Math.round(tempRatio);
		}
		catch (Exception e) {
			throw new DoletRuntimeException(e, "Tempo setBpm");
		}
	}

	/**
	 * Generates the playback element(s) for this eldur.
	 * @param doc		document providing the element-creation methods
	 * @param oldTempo	old tempo for use in relative-calculations
	 * @return			new playback element(s):
	 * 					(1) sound:/tempo: first element of newly-created sub-tree
	 * 					(2) null if no elements created
	 */
	Element createPlayback(Document doc, int oldTempo) {
		try {
			// Cleared first so a call that produces no element leaves no stale name from an
			// earlier call.
			playbackName = "";
			Element sound = null;
			int bpm = getBpm(oldTempo);
			// Zero or negative BPM yields null and no element, leaving playbackName empty.
			if (bpm > 0) {
				sound = doc.createElement("sound");
				sound.setAttribute("tempo", Integer.toString(bpm));
				playbackName = "tempo-" + bpm;
			}
			return sound;
		}
		catch (Exception e) {
			throw new DoletRuntimeException(e, "Tempo createPlayback");
		}
	}
}
