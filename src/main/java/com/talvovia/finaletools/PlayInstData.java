/*
 * Holds one instrument's playback routing and play/solo flags, kept for each of four layers, for
 * chords and for expressions, plus a separate playFlags word. Layer arguments run from 0 to 3 and
 * map to the fields numbered 1 to 4. For any other index the getters and is-methods give 0 or
 * false, and the setters change nothing. The boolean setters go through private bit helpers that
 * set or clear a single PlayFlags bit without touching the other bits of that word.
 */
package com.talvovia.finaletools;

abstract class PlayInstData extends OtherNoInci {
	/**
	 * These are single-bit masks, so one word can carry both; a value of 3 means play and solo.
	 */
	interface PlayFlags {
		short   PLAY_TRACK =    1;
		short   SOLO_TRACK =    2;
	}

	private short						outputRouteLayer1;
	private short						outputRouteLayer2;
	private short						outputRouteLayer3;
	private short						outputRouteLayer4;
	private short						outputRouteChords;
	private short						outputRouteExpressions;
	private short						playFlagsLayer1;
	private short						playFlagsLayer2;
	private short						playFlagsLayer3;
	private short						playFlagsLayer4;
	private short						playFlagsChords;
	private short						playFlagsExpressions;
	/**
	 * Kept apart from the per-track words, so neither the bit helpers nor setEverythingPlays ever
	 * change it.
	 */
	private short						playFlags;

	private final Pdk		fx;
	private final Version	version;

	PlayInstData(final Pdk fx, final Extag tag, final Version version) {
		super(fx, tag, version);

		this.outputRouteLayer1	= 0;
		this.outputRouteLayer2	= 0;
		this.outputRouteLayer3	= 0;
		this.outputRouteLayer4 	= 0;
		this.outputRouteChords 	= 0;
		this.outputRouteExpressions = 0;
		this.playFlagsLayer1	= 0;
		this.playFlagsLayer2	= 0;
		this.playFlagsLayer3	= 0;
		this.playFlagsLayer4	= 0;
		this.playFlagsChords	= 0;
		this.playFlagsExpressions = 0;
		this.playFlags			= 0;

		this.fx					= fx;
		this.version			= version;
	}

	/**
	 * Turning a bit on ORs it in, and turning it off ANDs with its complement. For example, layer
	 * 1 holding 3 with SOLO_TRACK turned off becomes 3 & ~2 = 1. A layer outside 0 to 3 matches no
	 * case and is ignored.
	 */
	private void setPlayFlagsLayerBit(final int layer, final short bit, final boolean onOff) {
		switch (layer) {
			case 0:
				if (onOff)
					playFlagsLayer1 |= bit;
				else
					playFlagsLayer1 &= ~bit;
				break;
			case 1:
				if (onOff)
					playFlagsLayer2 |= bit;
				else
					playFlagsLayer2 &= ~bit;
				break;
			case 2:
				if (onOff)
					playFlagsLayer3 |= bit;
				else
					playFlagsLayer3 &= ~bit;
				break;
			case 3:
				if (onOff)
					playFlagsLayer4 |= bit;
				else
					playFlagsLayer4 &= ~bit;
				break;
		}
	}

	private void setPlayFlagsChordsBit(final short bit, final boolean onOff) {
		if (onOff)
			playFlagsChords |= bit;
		else
			playFlagsChords &= ~bit;
	}

	private void setPlayFlagsExpressionsBit(final short bit, final boolean onOff) {
		if (onOff)
			playFlagsExpressions |= bit;
		else
			playFlagsExpressions &= ~bit;
	}

	/**
	 * Out-of-range layers return 0, which cannot be told apart from a stored route of 0.
	 */
	short getOutputRouteLayer(final int layer) {
		switch (layer) {
			case 0:
				return outputRouteLayer1;
			case 1:
				return outputRouteLayer2;
			case 2:
				return outputRouteLayer3;
			case 3:
				return outputRouteLayer4;
			default:
				return 0;
		}
	}

	/**
	 * A layer outside 0 to 3 falls through the switch, and the value is dropped without error.
	 */
	void setOutputRouteLayer(final int layer, final short outputRouteLayer) {
		switch (layer) {
			case 0:
				this.outputRouteLayer1 = outputRouteLayer;
				break;
			case 1:
				this.outputRouteLayer2 = outputRouteLayer;
				break;
			case 2:
				this.outputRouteLayer3 = outputRouteLayer;
				break;
			case 3:
				this.outputRouteLayer4 = outputRouteLayer;
				break;
		}
	}

	short getOutputRouteChords() {
		return outputRouteChords;
	}

	void setOutputRouteChords(final short outputRouteChords) {
		this.outputRouteChords = outputRouteChords;
	}

	short getOutputRouteExpressions() {
		return outputRouteExpressions;
	}

	void setOutputRouteExpressions(final short outputRouteExpressions) {
		this.outputRouteExpressions = outputRouteExpressions;
	}

	/**
	 * Returns the whole flag word with both bits included; use the is-methods to test a single
	 * bit.
	 */
	short getPlayFlagsLayer(final int layer) {
		switch (layer) {
			case 0:
				return playFlagsLayer1;
			case 1:
				return playFlagsLayer2;
			case 2:
				return playFlagsLayer3;
			case 3:
				return playFlagsLayer4;
			default:
				return 0;
		}
	}

	void setPlayFlagsLayer(final int layer, final short playFlagsLayer) {
		switch (layer) {
			case 0:
				this.playFlagsLayer1 = playFlagsLayer;
				break;
			case 1:
				this.playFlagsLayer2 = playFlagsLayer;
				break;
			case 2:
				this.playFlagsLayer3 = playFlagsLayer;
				break;
			case 3:
				this.playFlagsLayer4 = playFlagsLayer;
				break;
		}
	}

	short getPlayFlagsChords() {
		return playFlagsChords;
	}

	void setPlayFlagsChords(final short playFlagsChords) {
		this.playFlagsChords = playFlagsChords;
	}

	short getPlayFlagsExpressions() {
		return playFlagsExpressions;
	}

	void setPlayFlagsExpressions(final short playFlagsExpressions) {
		this.playFlagsExpressions = playFlagsExpressions;
	}

	short getPlayFlags() {
		return playFlags;
	}

	void setPlayFlags(final short playFlags) {
		this.playFlags = playFlags;
	}

	/**
	 * Tests only PLAY_TRACK, so a word of 2 (solo only) gives false.
	 */
	boolean isPlayTrackLayer(final int layer) {
		switch (layer) {
			case 0:
				return (playFlagsLayer1 & PlayFlags.PLAY_TRACK) != 0;
			case 1:
				return (playFlagsLayer2 & PlayFlags.PLAY_TRACK) != 0;
			case 2:
				return (playFlagsLayer3 & PlayFlags.PLAY_TRACK) != 0;
			case 3:
				return (playFlagsLayer4 & PlayFlags.PLAY_TRACK) != 0;
		}
		return false;
	}

	/**
	 * Changes only the PLAY_TRACK bit, so a solo setting on the same layer is kept.
	 */
	void setPlayTrackLayer(final int layer, final boolean playTrackLayer) {
		setPlayFlagsLayerBit(layer, PlayFlags.PLAY_TRACK, playTrackLayer);
	}

	boolean isPlayTrackChords() {
		return (playFlagsChords & PlayFlags.PLAY_TRACK) != 0;
	}

	void setPlayTrackChords(final boolean playTrackChords) {
		setPlayFlagsChordsBit(PlayFlags.PLAY_TRACK, playTrackChords);
	}

	boolean isPlayTrackExpressions() {
		return (playFlagsExpressions & PlayFlags.PLAY_TRACK) != 0;
	}

	void setPlayTrackExpressions(final boolean playTrackExpressions) {
		setPlayFlagsExpressionsBit(PlayFlags.PLAY_TRACK, playTrackExpressions);
	}

	/**
	 * Uses the same layer mapping as isPlayTrackLayer but tests SOLO_TRACK, whose bit value is 2.
	 */
	boolean isSoloTrackLayer(final int layer) {
		switch (layer) {
			case 0:
				return (playFlagsLayer1 & PlayFlags.SOLO_TRACK) != 0;
			case 1:
				return (playFlagsLayer2 & PlayFlags.SOLO_TRACK) != 0;
			case 2:
				return (playFlagsLayer3 & PlayFlags.SOLO_TRACK) != 0;
			case 3:
				return (playFlagsLayer4 & PlayFlags.SOLO_TRACK) != 0;
		}
		return false;
	}

	void setSoloTrackLayer(final int layer, final boolean soloTrackLayer) {
		setPlayFlagsLayerBit(layer, PlayFlags.SOLO_TRACK, soloTrackLayer);
	}

	boolean isSoloTrackChords() {
		return (playFlagsChords & PlayFlags.SOLO_TRACK) != 0;
	}

	void setSoloTrackChords(final boolean soloTrackChords) {
		setPlayFlagsChordsBit(PlayFlags.SOLO_TRACK, soloTrackChords);
	}

	boolean isSoloTrackExpressions() {
		return (playFlagsExpressions & PlayFlags.SOLO_TRACK) != 0;
	}

	void setSoloTrackExpressions(final boolean soloTrackExpressions) {
		setPlayFlagsExpressionsBit(PlayFlags.SOLO_TRACK, soloTrackExpressions);
	}

	/**
	 * Assigns whole words rather than ORing, so every layer, chord and expression word ends up
	 * exactly 1 and any SOLO_TRACK bit is cleared. Routes and playFlags stay as they were.
	 */
	void setEverythingPlays() {
  		playFlagsLayer1			= PlayFlags.PLAY_TRACK;
  		playFlagsLayer2			= PlayFlags.PLAY_TRACK;
  		playFlagsLayer3			= PlayFlags.PLAY_TRACK;
  		playFlagsLayer4			= PlayFlags.PLAY_TRACK;
  		playFlagsChords			= PlayFlags.PLAY_TRACK;
  		playFlagsExpressions	= PlayFlags.PLAY_TRACK;
  	}
}
