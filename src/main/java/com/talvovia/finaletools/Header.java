package com.talvovia.finaletools;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Read/write access to Finale score header information
 * 
 */
final class Header {
	
	/**
	 * Maximum length of the Finale file title
	 */
	static final int MAX_TITLE = 64;

	/**
	 * Maximum length of the Finale file composer
	 */
	static final int MAX_COMPOSER = 32;

	/**
	 * Maximum length of the Finale file copyright
	 */
	static final int MAX_USER_COPYRIGHT = 64;

	/**
	 * Internal PDK wrapper object
	 */
	private final Pdk fx;
	
	/**
	 * Internal Finale version information
	 */
	private final Version version;
	
	/**
	 * Internal Finale version as an integer
	 */
	private final int versionValue;

	/**
	 * Creates a header accessor
	 */
	Header(Pdk fx, Version version) {
		this.fx = fx;
		this.version = version;
		// The integer version is read once here; later changes to the Version object are not
		// reflected.
		versionValue = this.version.getValue();
	}
	
	/**
	 * File type information
	 */
	private String type = "";
	
	/**
	 * Copyright information
	 */
	private String copyright = "";
	
	/**
	 * File status information
	 */
	private byte[] status = { 0, 0, 0, 0 }; // 4 * 8 = 32 bits
	
	/**
	 * Data storage for the {@link #getCreated} and {@link #setCreated} methods
	 */
	private FileVersionInfo created = new FileVersionInfo();
	
	/**
	 * Data storage for the {@link #getModified} and {@link #setModified} methods
	 */
	private FileVersionInfo modified = new FileVersionInfo();
	
	/**
	 * Data storage for the {@link #getPrinted} and {@link #setPrinted} methods
	 */
	private FileVersionInfo printed = new FileVersionInfo();
	
	/**
	 * File title
	 */
	private String title = "";

	/**
	 * File composer
	 */
	private String composer = "";
	
	/**
	 * User-assigned file copyright data
	 */
	private String userCopyright = "";
	
	/**
	 * File description
	 */
	private String description = "";
	
	/**
	 * Text encoding of the file (Mac or Windows).
	 */
	private String encoding = "";
	
	/**
	 * Helper for setStatus
	 * @param byteIndex index in byte array
	 * @param mask bit mask
	 * @param newValue a flag
	 */
	private void setStatusBit( int byteIndex, short mask, boolean newValue ) {
		if ( newValue ) {
			// The mask is a short, but compound assignment narrows the result back to a byte, so
			// only its low 8 bits take effect.
			status[byteIndex] |= mask;
		} else {
			// ~mask clears just the given bits and leaves the others in this byte as they were.
			status[byteIndex] &= ~mask;
		}
	}
	

	/**
	 * Status flags stored in the first byte of the status field.
	 */
	private interface StatusFlags {
		/**
		 * <code>true</code> if the encoding is Mac.
		 */
		byte TEXT_ENCODING_MAC = 0x01;

		/**
		 * Clean 2K1 flag.
		 */
		byte CLEAN_2K1 = 0x02;

		/**
		 * <code>true</code> if the encoding is known.
		 */
		byte TEXT_ENCODING_KNOWN = 0x04;
	}


	/**
	 * Gets the file type.
	 */
	String getType() {
		return type;
	}
	
	/**
	 * Sets the file type.
	 */
	void setType(String type) {
		this.type = type;
	}
	
	/**
	 * Gets the copyright line for the file. 
	 */
	String getCopyright() {
		return copyright;
	}
	
	/**
	 * Sets the copyright line for the file. 
	 */
	void setCopyright(String copyright) {
		this.copyright = copyright;
	}

	/**
	 * Gets the 32-bit status field.
	 */
	byte[] getStatus() {
		// Returns the internal array itself, so a caller that edits it changes the flags read by
		// the is... methods.
		return status;
	}
	
	/**
	 * Sets the 32-bit status field.
	 */
	void setStatus( byte[] status ) {
		// Stores the caller's array without copying. The flag accessors index byte 0, so the array
		// must have at least one element.
		this.status = status;
	}
	
	/**
	 * Gets version information about when the file was created. 
	 */
	FileVersionInfo getCreated() {
		return created;
	}
	
	/**
	 * Sets version information about when the file was created. 
	 */
	void setCreated(FileVersionInfo created) {
		this.created = created;
	}
	
	/**
	 * Gets version information about when the file was last modified. 
	 */
	FileVersionInfo getModified() {
		return modified;
	}
	
	/**
	 * Sets version information about when the file was last modified. 
	 */
	void setModified(FileVersionInfo modified) {
		this.modified = modified;
	}
	
	/**
	 * Gets version information about when the file was last printed. 
	 */
	FileVersionInfo getPrinted() {
		return printed;
	}
	
	/**
	 * Sets version information about when the file was last printed. 
	 */
	void setPrinted(FileVersionInfo printed) {
		this.printed = printed;
	}

	/**
	 * Gets the title of the file.
	 * Maximum length is defined by MAX_TITLE.  
	 */
	String getTitle() {
		return title;
	}

	/**
	 * Sets the title of the file.
	 * Maximum length is defined by MAX_TITLE.  
	 */
	void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Gets the composer of the file.
	 * Maximum length is defined by MAX_COMPOSER.  
	 */
	String getComposer() {
		return composer;
	}

	/**
	 * Sets the composer of the file.
	 * Maximum length is defined by MAX_COMPOSER.  
	 */
	void setComposer(String composer) {
		this.composer = composer;
	}

	/**
	 * Gets the user copyright given for this file.
	 * Maximum length is defined by MAX_USER_COPYRIGHT.  
	 */
	String getUserCopyright() {
		return userCopyright;
	}
	
	/**
	 * Sets the user copyright given for this file.
	 * Maximum length is defined by MAX_USER_COPYRIGHT.  
	 */
	void setUserCopyright(String userCopyright) {
		this.userCopyright = userCopyright;
	}

	/**
	 * Gets descriptive text about this file.
	 */
	String getDescription() {
		return description;
	}

	/**
	 * Sets descriptive text about this file.
	 */
	void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Gets whether the file contains text encoded for Macintosh.
	 */
	boolean isTextEncodingMac() {
		// All three known flags live in byte 0; bytes 1-3 are carried through untouched.
		return (status[0] & StatusFlags.TEXT_ENCODING_MAC) != 0;
	}
	
	/**
	 * Sets whether the file contains text encoded for Macintosh.
	 * @param textEncodingMac the new flag value
	 */
	void setTextEncodingMac( boolean textEncodingMac ) {
		setStatusBit(0, StatusFlags.TEXT_ENCODING_MAC, textEncodingMac);
	}

	/**
	 * Gets the CLEAN_2K1 status flag.
	 */
	boolean isClean2K1() {
		return (status[0] & StatusFlags.CLEAN_2K1) != 0;
	}
	
	/**
	 * Sets the CLEAN_2K1 status flag.
	 * @param clean2k1 the new flag value
	 * @see #isClean2K1
	 */
	void setClean2K1( boolean clean2k1 ) {
		setStatusBit(0, StatusFlags.CLEAN_2K1, clean2k1);
	}

	/**
	 * Gets whether the text encoding of a document is known.
	 */
	boolean isTextEncodingKnown() {
		return (status[0] & StatusFlags.TEXT_ENCODING_KNOWN) != 0;
	}

	/**
	 * Sets whether the text encoding of a document is known.
	 */
	void setTextEncodingKnown(boolean textEncodingKnown) {
		setStatusBit(0, StatusFlags.TEXT_ENCODING_KNOWN, textEncodingKnown);
	}

	/**
	 * Gets the encoding used to store the document.
	 */
	String getEncoding() {
		return encoding;
	}
	
	/**
	 * Sets the encoding used to store the document.
	 */
	void setEncoding( String encoding ) {
		this.encoding = encoding;
	}

	/**
	 * Loads the header through the PDK.
	 */
	boolean load() {
		// Fills this object's fields through the PDK and reports its success flag.
		return fx.loadHeader(this);
	}

	/**
	 * Saves the header through the PDK.
	 */
	boolean save() {
		// Writes the current field values through the PDK. Length limits such as MAX_TITLE are not
		// enforced by the setters.
		return fx.saveHeader(this);
	}

	/**
	 * Finale version information: major, minor and maintenance version,
	 * development status and build number.
	 */
	static final class FinVersion {

		FinVersion() {
		}
		
		private int majorVersion = 0;
		
		/**
		 * Gets the major version.
		 */
		int getMajorVersion() {
			return majorVersion;
		}
		/**
		 * Sets the major version.
		 */
		void setMajorVersion(int majorVersion) {
			this.majorVersion = majorVersion;
		}
		
		private int minorVersion = 0;
		
		/**
		 * Gets the minor version.
		 */
		int getMinorVersion() {
			return minorVersion;
		}
		/**
		 * Sets the minor version.
		 */
		void setMinorVersion(int minorVersion) {
			this.minorVersion = minorVersion;
		}
		
		private int maintVersion = 0;

		/**
		 * Gets the maintenance version.
		 */
		int getMaintVersion() {
			return maintVersion;
		}
		/**
		 * Sets the maintenance version.
		 */
		void setMaintVersion(int maintVersion) {
			this.maintVersion = maintVersion;
		}

		private short devStatus = 0;
		
		/**
		 * Gets the internal development status.
		 */
		short getDevStatus() {
			return devStatus;
		}
		/**
		 * Sets the internal development status.
		 */
		void setDevStatus( short devStatus ) {
			this.devStatus = devStatus;
		}

		private int buildNumber = 0;
		
		/**
		 * Gets the build number.
		 */
		int getBuildNumber() {
			return buildNumber;
		}
		
		/**
		 * Sets the build number.
		 */
		void setBuildNumber( int buildNumber ) {
			this.buildNumber = buildNumber;
		}
		
		private boolean debug = false;

		/**
		 * Gets whether Finale was built with the internal DEBUG flag enabled.
		 */
		boolean isDebug() {
			return debug;
		}
		/**
		 * Sets whether Finale was built with the internal DEBUG flag enabled.
		 */
		void setDebug( boolean debug ) {
			this.debug = debug;
		}
		
		@Override
		public String toString() {
			// The leading empty string forces string concatenation. Fields 2, 5, 0, 1 and 42 print
			// as "2.5.0.1.42".
			return ""
				+ getMajorVersion()
				+ "."
				+ getMinorVersion()
				+ "."
				+ getMaintVersion()
				+ "."
				+ getDevStatus()
				+ "."
				+ getBuildNumber()
			;
		}
	}

	/**
	 * Houses day/time and Finale version information about the file;
	 * used for file creation, last modification time, and last print date
	 */
	static final class FileVersionInfo {
		
		private short year = 0;
		
		/**
		 * Gets the year (e.g. 2004) of the file (when created, modified, or printed).
		 */
		short getYear() {
			return year;
		}
		
		/**
		 * Sets the year (e.g. 2004) of the file (when created, modified, or printed).
		 */
		void setYear( short year ) {
			this.year = year;
		}
		
		private short month = 0;
		
		/**
		 * Gets the month (1-12) of the file (when created, modified, or printed).
		 */
		short getMonth() {
			return month;
		}
		
		/**
		 * Sets the month (1-12) of the file (when created, modified, or printed).
		 */
		void setMonth( short month ) {
			this.month = month;
		}

		private short day = 0;
		
		/**
		 * Gets the day (1-31) of the file (when created, modified, or printed).
		 */
		short getDay() {
			return day;
		}
		
		/**
		 * Sets the day (1-31) of the file (when created, modified, or printed).
		 */
		void setDay( short day ) {
			this.day = day;
		}
		
		private String modifiedBy = "";

		/**
		 * Gets the user who modified the file.
		 */
		String getModifiedBy() {
			return modifiedBy;
		}
		
		/**
		 * Sets the user who modified the file.
		 */
		void setModifiedBy(String modifiedBy) {
			this.modifiedBy = modifiedBy;
		}
		
		private int enigmaVersion = 0;
		

		/**
		 * Gets the internal Enigma version against which Finale was compiled
		 */
		int getEnigmaVersion() {
			return enigmaVersion;
		}
		
		/**
		 * Sets the internal Enigma version against which Finale was compiled
		 */
		void setEnigmaVersion( int enigmaVersion ) {
			this.enigmaVersion = enigmaVersion;
		}

		private FinVersion enigmaFinVersion = new FinVersion();

		/**
		 * Gets the Finale version information equivalent of {@link #getEnigmaVersion}.
		 */
		FinVersion getEnigmaFinVersion() {
			return enigmaFinVersion;
		}
		
		/**
		 * Sets the Finale version information equivalent of {@link #getEnigmaVersion}.
		 */
		void setEnigmaFinVersion( FinVersion enigmaFinVersion ) {
			this.enigmaFinVersion = enigmaFinVersion;
		}

		private String application = "";

		/**
		 * Gets the internal application name.
		 */
		String getApplication() {
			return application;
		}
		
		/**
		 * Sets the internal application name.
		 */
		void setApplication( String application ) {
			this.application = application;
		}
		
		private String platform = "";

		/**
		 * Gets the internal platform name.
		 */
		String getPlatform() {
			return platform;
		}
		
		/**
		 * Sets the internal platform name.
		 */
		void setPlatform( String platform ) {
			this.platform = platform;
		}
		
		private int appVersion = 0;
		
		/**
		 * Gets the version number of the application that last opened/saved the file.
		 */
		int getAppVersion() {
			return appVersion;
		}
		
		/**
		 * Sets the version number of the application that last opened/saved the file.
		 */
		void setAppVersion( int appVersion)  {
			this.appVersion = appVersion;
		}

		private FinVersion appFinVersion = new FinVersion();

		/**
		 * Gets the full application version information
		 * @see #getAppVersion
		 */
		FinVersion getAppFinVersion() {
			return appFinVersion;
		}
		
		/**
		 * Sets the full application version information
		 * @see #getAppVersion
		 */
		void setAppFinVersion( FinVersion appFinVersion ) {
			this.appFinVersion = appFinVersion;
		}

		private int fileVersion = 0;

		/**
		 * Gets the file version.
		 */
		int getFileVersion() {
			return fileVersion;
		}
		
		/**
		 * Sets the file version.
		 */
		void setFileVersion( int fileVersion ) {
			this.fileVersion = fileVersion;
		}

		private FinVersion fileFinVersion = new FinVersion();

		/**
		 * Gets the full file version information.
		 * @see #getFileVersion
		 */
		FinVersion getFileFinVersion() {
			return fileFinVersion;
		}
		
		/**
		 * Sets the full file version information.
		 * @see #getFileVersion
		 */
		void setFileFinVersion( FinVersion fileFinVersion ) {
			this.fileFinVersion = fileFinVersion;
		}

		/**
		 * Convenience method to get YYYY-MM-DD date strings
		 */
		String getIsoDate() {
			try {
				// No date recorded: use the current date
				if ( month == 0 && day == 0 ) {
					// Month and day both zero mean no date was stored. The year is then ignored
					// and today's date is returned instead.
					return IsoDate.now();
				}
				
				// The patterns zero-pad: year 2004, month 3 and day 7 give "2004-03-07". Values
				// are not range-checked, so month 13 prints as "13".
				final NumberFormat fourDigits = new DecimalFormat( "0000" );
				final NumberFormat twoDigits = new DecimalFormat( "00" );

				final StringBuffer result = new StringBuffer();
				result.append( fourDigits.format( year ) );
				result.append( '-' ); 
				result.append( twoDigits.format( month ) ); 
				result.append( '-' ); 
				result.append( twoDigits.format( day ) ); 
				
				return result.toString();
			} catch ( Exception ex ) {
				throw new DoletRuntimeException( ex, "FileVersionInfo getIsoDate" );
			}
			
		}
	}

}
