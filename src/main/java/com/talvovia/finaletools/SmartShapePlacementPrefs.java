/*
 * Exposes six short placement values, connection start and end each with horizontal and vertical
 * parts, as accessors over inherited indexed slots 0 to 5. load and save pass this object and the
 * given index to the Pdk given at construction and return its result.
 */
package com.talvovia.finaletools;

class SmartShapePlacementPrefs extends Settings {

	private final Pdk fx;
	
	// Constructor
	protected SmartShapePlacementPrefs(Pdk fx, Extag tag) {
		super(fx, tag);
		this.fx = fx;
	}

	// Load the user values into the UserInfo
	boolean load(short inci)
	{
		return this.fx.loadSettings(this, inci);
	}
	
	// Save the user values from the UserInfo
	boolean save(short inci)
	{
		return this.fx.saveSettings(this, inci);
	}

	/**
	 * Each getter and setter pair must use the same slot index, or two values would overwrite each
	 * other.
	 */
	short getConnectionStart()		{ return getValues(0); }
	void setConnectionStart(short x){ setValues(0, x); }
	short getStartH()				{ return getValues(1); }
	void setStartH(short x)			{ setValues(1, x); }
	short getStartV()				{ return getValues(2); }
	void setStartV(short x)			{ setValues(2, x); }
	short getConnectionEnd()		{ return getValues(3); }
	void setConnectionEnd(short x)	{ setValues(3, x); }
	short getEndH()					{ return getValues(4); }
	void setEndH(short x)			{ setValues(4, x); }
	short getEndV()					{ return getValues(5); }
	void setEndV(short x)			{ setValues(5, x); }

}  // class SmartShapePlacementPrefs
