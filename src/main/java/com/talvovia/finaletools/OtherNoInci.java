/*
 * Serves record kinds that have no inci: each one-argument overload calls the matching
 * two-argument method in Other with inci 0. That keeps the same Pdk call and the same direction
 * value.
 */
package com.talvovia.finaletools;

/**
 * Abstract base class for Other records without inci value. 
 */

abstract class OtherNoInci extends Other {		

	OtherNoInci( Pdk fx, Extag tag ) { 
		super( fx, tag );
	}		
	
	OtherNoInci( Pdk fx, Extag tag, Version version ) {
		super( fx, tag, version );
	}

	OtherNoInci( OtherNoInci o ) {		
		super( o );
	}	
	
	boolean create(short cmper) {
		return create( cmper, (short) 0 );
	}
	
	boolean load(short cmper) {
		return load( cmper, (short) 0 );
	}
	
	boolean previous(short cmper) {
		return previous( cmper, (short) 0 );
	}
	
	boolean next(short cmper) {
		return next( cmper, (short) 0 );
	}

}
