package com.talvovia.finaletools;

/**
 * Finale Human Playback setting
 */
final class HumanPlayback extends OtherNoInci {
	
	/**
	 * Creates a Human Playback setting accessor
	 */
	HumanPlayback( Pdk fx ) {
		// The base class binds this accessor to the Human Playback tag; there is no incidence
		// number.
		super( fx, Extag.XOT_HUMAN_PLAYBACK );
	}
	
	private short style = 0;
	
	/**
	 * Gets the style
	 */
	short getStyle() {
		return style;
	}
	
	/**
	 * Sets the style
	 */
	void setStyle( short style ) {
		this.style = style;
	}
	
	/**
	 * These are stored codes, not an ordinal: NONE is 1, not 0. The field's default of 0 matches
	 * neither constant.
	 */
	interface Style {
		
		/**
		 * No Human Playback style
		 */
		short NONE = 1;
		
		/**
		 * Standard Human Playback style
		 */
		short STANDARD = 18;
	}

}
