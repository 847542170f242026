/*
 * Base record holding its identity: cmper and inci start at 0, while the tag, version and their
 * numeric values are fixed at construction. In this class, create, load, save, delete, previous
 * and next each pass this object to the matching Pdk method and return its boolean. Load, previous
 * and next all use loadOther, with a direction of 0, -1 or 1. The two-argument constructor uses
 * FIN_2011 as the version, and the copy constructor copies every field, so both objects share the
 * same Pdk.
 */
package com.talvovia.finaletools;

/**
 * Abstract base class for all other records.
 */
abstract class Other {
	
	private short cmper;    /* Control number of music table  */
	private short inci;     /* Index                          */
	private final Version version; /* Finale version */
	private final Extag tag;     /* record tag */
	private final Pdk fx;		/* PDK interface */
	private final int tagValue;   /* numeric tag value */
	private final int versionValue; /* numeric version value */

	Other( Pdk fx, Extag tag ) { 
		this.fx = fx;
		this.cmper = 0;
		this.inci = 0;		
		this.tag = tag;
		this.tagValue = tag.getValue();
		this.version = Version.FIN_2011;  // default version
		this.versionValue = version.getValue();		
	}
	
	Other( Pdk fx, Extag tag, Version version ) { 
		this.fx = fx;
		this.cmper = 0;
		this.inci = 0;		
		this.tag = tag;
		this.tagValue = tag.getValue();
		this.version = version;
		this.versionValue = version.getValue();
	}
	
	Other( Other o ) {
		cmper = o.cmper;
		inci = o.inci;
		version = o.version;
		tag = o.tag;
		fx = o.fx;
		tagValue = o.tagValue;
		versionValue = o.versionValue;
	}
	
	@Override
	public String toString() { 
		return tag.getCode()+"("+Integer.toString(cmper)+"), "+Integer.toString(inci);
	}	
	final short getCmper() { return cmper; }
	final short getInci() { return inci; }
	final Version getVersion() { return version; }
	
	boolean create(short cmper, short inci) {
		return fx.createOther( this, cmper, inci );
	}
	
	boolean load(short cmper, short inci) {
		return fx.loadOther( this, cmper, inci, 0 );
	}
	
	boolean save() {
		return fx.saveOther( this );
	}
	
	boolean delete() {
		return fx.deleteOther( this );
	}
	
	boolean previous(short cmper, short inci) {
		return fx.loadOther( this, cmper, inci, -1 );
	}
	
	boolean next(short cmper, short inci) {
		return fx.loadOther( this, cmper, inci, 1 );
	}
	
	/**
	 * Moves a negative cmper one step toward -1 and stops there: -3 becomes -2, while -1, 0 and
	 * positive values are left unchanged.
	 */
	final void incrementCmper() {
		if (cmper < -1) {
			++cmper;
		}
	}
	
	/**
	 * Mirror of incrementCmper for positive values: 5 becomes 4, while 1, 0 and negatives stay as
	 * they are.
	 */
	final void decrementCmper() {
		if (cmper > 1) {
			--cmper;
		}
	}
	
}
