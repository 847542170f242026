/*
 * Holds the music-spacing preferences as a Prefs record tagged PF_MUSIC_SPACING_PREFS_26_2, with
 * the Version handed to the base. Each getter returns exactly what its setter stored, with no
 * range checks, no derived values and no change tracking. No field has an initializer, so Java's
 * defaults of zero and false hold until a setter runs.
 */
package com.talvovia.finaletools;

final class MusicSpacingPrefs extends Prefs
{
	private short						type;
	private short						minWidth;
	private short						maxWidth;
	private short						minDistance;
	private short						minDistTiedNotes;
	/**
	 * Stored as a whole word with no bit accessors here, so callers mask out any options they need
	 * themselves.
	 */
	private short						flag;
	/**
	 * These three are int while the widths around them are short, so they can hold values beyond
	 * 32767; narrowing them to short elsewhere would truncate.
	 */
	private int							referenceDuration;
	private int							referenceWidth;
	private int							scalingFactor;
	
	/**
	 * A separate boolean rather than a bit in flag, so setting one leaves the other unchanged.
	 */
	private boolean						useAllotmentTables;
	private short						defaultAllotment;
	
	/**
	 * Unlike minDistance and minDistTiedNotes this one is int, so it alone can exceed the short
	 * range.
	 */
	private int							minDistGraceNotes;
	/**
	 * Kept as a short rather than a boolean, so values other than 0 and 1 are stored as given.
	 */
	private short						graceNoteManualPositioning;
	private short						musFrontSepar;
	private short						musBackSepar;

	MusicSpacingPrefs(Pdk fx, Version version)
	{
		super(fx, Extag.PF_MUSIC_SPACING_PREFS_26_2, version);
	}

	short getType()
	{
		return type;
	}

	void setType(short type)
	{
		this.type = type;
	}

	short getMinWidth()
	{
		return minWidth;
	}

	void setMinWidth(short minWidth)
	{
		this.minWidth = minWidth;
	}

	short getMaxWidth()
	{
		return maxWidth;
	}

	void setMaxWidth(short maxWidth)
	{
		this.maxWidth = maxWidth;
	}

	short getMinDistance()
	{
		return minDistance;
	}

	void setMinDistance(short minDistance)
	{
		this.minDistance = minDistance;
	}

	short getMinDistTiedNotes()
	{
		return minDistTiedNotes;
	}

	void setMinDistTiedNotes(short minDistTiedNotes)
	{
		this.minDistTiedNotes = minDistTiedNotes;
	}

	short getFlag()
	{
		return flag;
	}

	void setFlag(short flag)
	{
		this.flag = flag;
	}
	
	int getReferenceDuration()
	{
		return referenceDuration;
	}

	void setReferenceDuration(int referenceDuration)
	{
		this.referenceDuration = referenceDuration;
	}

	int getReferenceWidth()
	{
		return referenceWidth;
	}

	void setReferenceWidth(int referenceWidth)
	{
		this.referenceWidth = referenceWidth;
	}

	int getScalingFactor()
	{
		return scalingFactor;
	}

	void setScalingFactor(int scalingFactor)
	{
		this.scalingFactor = scalingFactor;
	}

	boolean isUseAllotmentTables()
	{
		return useAllotmentTables;
	}

	void setUseAllotmentTables(boolean useAllotmentTables)
	{
		this.useAllotmentTables = useAllotmentTables;
	}

	short getDefaultAllotment()
	{
		return defaultAllotment;
	}

	void setDefaultAllotment(short defaultAllotment)
	{
		this.defaultAllotment = defaultAllotment;
	}

	int getMinDistGraceNotes()
	{
		return minDistGraceNotes;
	}

	void setMinDistGraceNotes(int minDistGraceNotes)
	{
		this.minDistGraceNotes = minDistGraceNotes;
	}

	short getGraceNoteManualPositioning()
	{
		return graceNoteManualPositioning;
	}

	void setGraceNoteManualPositioning(short graceNoteManualPositioning)
	{
		this.graceNoteManualPositioning = graceNoteManualPositioning;
	}

	short getMusFrontSepar()
	{
		return musFrontSepar;
	}

	void setMusFrontSepar(short musFrontSepar)
	{
		this.musFrontSepar = musFrontSepar;
	}

	short getMusBackSepar()
	{
		return musBackSepar;
	}

	void setMusBackSepar(short musBackSepar)
	{
		this.musBackSepar = musBackSepar;
	}
}
