/*
 * Holds the five short values of a frozen system split, stored under the XOT_FROZEN_SPLIT tag
 * through OtherNoInci, with plain getters and setters for each.
 */
package com.talvovia.finaletools;

/**
 * Staff System Split instructions.
 * 
 * SYSTEMS (XOT_FROZEN_SPLIT) 
 */
final class FrozenSplit extends OtherNoInci
{
	/**
	 * All five fields start at zero and are never range-checked, so each setter stores exactly
	 * what it receives.
	 */
	private short preSplitMeas = 0; // Pre Split Meas #
	private short preSplitWidth = 0;
	private short postSplitMeas = 0; // Post Split Meas #
	private short postSplitStart = 0;
	private short postSplitWidth = 0;

	/**
	 * Only the context and tag go up to OtherNoInci; unlike Fretboard, this class keeps no
	 * reference of its own to the context.
	 */
	FrozenSplit(Pdk fx)
	{
		super(fx, Extag.XOT_FROZEN_SPLIT);
	}

	short getPreSplitMeas()
	{
		return this.preSplitMeas;
	}

	void setPreSplitMeas(short preSplitMeas)
	{
		this.preSplitMeas = preSplitMeas;
	}

	short getPreSplitWidth()
	{
		return this.preSplitWidth;
	}

	void setPreSplitWidth(short preSplitWidth)
	{
		this.preSplitWidth = preSplitWidth;
	}

	short getPostSplitMeas()
	{
		return this.postSplitMeas;
	}

	void setPostSplitMeas(short postSplitMeas)
	{
		this.postSplitMeas = postSplitMeas;
	}

	short getPostSplitStart()
	{
		return this.postSplitStart;
	}

	void setPostSplitStart(short postSplitStart)
	{
		this.postSplitStart = postSplitStart;
	}

	short getPostSplitWidth()
	{
		return this.postSplitWidth;
	}

	void setPostSplitWidth(short postSplitWidth)
	{
		this.postSplitWidth = postSplitWidth;
	}
}
