package com.talvovia.finaletools;

/**
This class is a wrapper for a Finale Fret Instrument Group.
*/

final class FretGroup extends Other
	{
	private short fretInstID = 0;
	private String name = "";

	// the constructor
	FretGroup(Pdk fx, Version version)
		{
		super(fx, Extag.OT_FRET_GROUP, version);
		}
	
	short getFretInstID() { return fretInstID; }
	void setFretInstID(short fretInstID) {this.fretInstID = fretInstID; }
	
	String getName() { return name; }
	void setName(String name) { this.name = name; }
	
	/**
	 * The cmpers are negative, so they cannot collide with positive cmpers.
	 */
	interface DefaultCmper
		{
		short MAJOR = -2;
		short MINOR = -3;
		}

	}
