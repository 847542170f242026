/*
 * Playback preferences record under the XOT_PLAYBACK_DATA_PREFS tag. Its flag word packs several
 * on/off options as single bits. Each option is read by an is-method and changed by a setter that
 * goes through setFlagBit. The other short fields start at zero, and expression has its own
 * accessors.
 */
package com.talvovia.finaletools;

final class PlaybackDataPrefs extends OtherNoInci {
	/**
	 * Each value is a distinct power of two, all below the short limit of 32767. For example,
	 * SCROLLING plus TEMPO_CHANGES gives 1024 + 32 = 1056.
	 */
	interface Flags {
		short   SYNC_PATCHES =				8192;
		short   SYNC_CONTINUOUS_DATA =		4096;
		short   RESET_REPEATS =				2048;
		short   SCROLLING =					1024;
		short   CONTINUOUS_DATA =			128;
		short   TEMPO_CHANGES =				32;
		short   TIME_SMPTE =				8;
		short   KEY_VELOCITIES =			2;
		short   NOTE_DURATIONS =			1;
	}

	private short		loSmpteStartTime;
	private short		hiSmpteStartTime;
	private short		expression;
	private short		display;
	/**
	 * Starts at 0, so every option reads false until it is set.
	 */
	private short		flag;

	PlaybackDataPrefs(final Pdk fx, final Version version) {
		super(fx, Extag.XOT_PLAYBACK_DATA_PREFS, version);

		this.loSmpteStartTime	=	0;
		this.hiSmpteStartTime	=	0;
		this.expression			=	0;
		this.display			=	0;
		this.flag				=	0;
	}

	/**
	 * Sets or clears just one bit; with flag 1056, clearing SCROLLING leaves 1056 & ~1024 = 32.
	 */
	private void setFlagBit(final short bit, final boolean onOff) {
		if (onOff)
			flag |= bit;
		else
			flag &= ~bit;
	}

	short getExpression() {
		return expression;
	}

	void setExpression(final short expression) {
		this.expression = expression;
	}

	boolean isSyncPatches() {
		return (flag & Flags.SYNC_PATCHES) != 0;
	}

	void setSyncPatches(final boolean value) {
		setFlagBit(Flags.SYNC_PATCHES, value);
	}

	boolean isSyncContinuousData() {
		return (flag & Flags.SYNC_CONTINUOUS_DATA) != 0;
	}

	void setSyncContinuousData(final boolean value) {
		setFlagBit(Flags.SYNC_CONTINUOUS_DATA, value);
	}

	boolean isResetRepeats() {
		return (flag & Flags.RESET_REPEATS) != 0;
	}

	void setResetRepeats(final boolean value) {
		setFlagBit(Flags.RESET_REPEATS, value);
	}

	boolean isScrolling() {
		return (flag & Flags.SCROLLING) != 0;
	}

	void setScrolling(final boolean value) {
		setFlagBit(Flags.SCROLLING, value);
	}

	boolean isContinuousData() {
		return (flag & Flags.CONTINUOUS_DATA) != 0;
	}

	void setContinuousData(final boolean value) {
		setFlagBit(Flags.CONTINUOUS_DATA, value);
	}

	boolean isTempoChanges() {
		return (flag & Flags.TEMPO_CHANGES) != 0;
	}

	void setTempoChanges(final boolean value) {
		setFlagBit(Flags.TEMPO_CHANGES, value);
	}

	boolean isKeyVelocities() {
		return (flag & Flags.KEY_VELOCITIES) != 0;
	}

	void setKeyVelocities(final boolean value) {
		setFlagBit(Flags.KEY_VELOCITIES, value);
	}


	boolean isNoteDurations() {
		return (flag & Flags.NOTE_DURATIONS) != 0;
	}

	void setNoteDurations(final boolean value) {
		setFlagBit(Flags.NOTE_DURATIONS, value);
	}
}
