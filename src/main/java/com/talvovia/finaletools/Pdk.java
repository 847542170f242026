/*
 * A process-wide bridge to the host notation program sits here, with mostly native methods that
 * create, load, save and delete document records, drive edits and mass edits, and query documents,
 * parts and playback. The Java-side helpers pack and unpack bytes, build four-character codes,
 * compare doubles with a tolerance, and cache answers from native calls so that each is asked
 * once. Other fields are filled lazily: version and application by initializeAppVersion,
 * preference storage by initializePreferences, and the message bundle by formatMessage.
 * getUnicodeEncoding and isSmuflDefaultMusicFont read version, so initializeAppVersion has to run
 * before either of them.
 */
package com.talvovia.finaletools;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.prefs.Preferences;

@SuppressWarnings("WeakerAccess")
public final class Pdk {

	//---------------------------------------------------------------------------------------
	// Defines
	//---------------------------------------------------------------------------------------

	public static final short NEW_CMPER = -1;
	public static final short NEW_CMPER2 = -1;
	public static final short NEW_INCI = -1;
	public static final short NEW_RAW_TEXT_NUM = -1;
	public static final int NEW_ENTRY_NUM = 0;

	/**
	 * The low nibble (MB_TYPEMASK) picks the button set and the next nibble (MB_ICONMASK) picks
	 * the icon, so one of each can be ORed together; for example MB_YESNO | MB_ICONQUESTION gives
	 * 0x0024.
	 */
	public static final short MB_OK = 0;
	public static final short MB_OKCANCEL = 1;
	public static final short MB_ABORTRETRYIGNORE = 2;
	public static final short MB_YESNOCANCEL = 3;
	public static final short MB_YESNO = 4;
	public static final short MB_RETRYCANCEL = 5;
	public static final short MB_TYPEMASK = 0x000F;
	public static final short MB_ICONHAND = 0x0010;
	public static final short MB_ICONQUESTION = 0x0020;
	public static final short MB_ICONEXCLAMATION = 0x0030;
	public static final short MB_ICONASTERISK = 0x0040;
	public static final short MB_ICONMASK = 0x00F0;

	public static final int EDATA_THIS = 0;
	public static final int EDATA_PREVIOUS = -1;
	public static final int EDATA_NEXT = 1;

	public static final int PROGRESS_UPDATE_FREQUENCY = 100;

	/**
	 * These bounds equal Short.MIN_VALUE/MAX_VALUE and Integer.MIN_VALUE/MAX_VALUE.
	 */
	public static final short TWOBYTE_MAX = 32767;
	public static final short TWOBYTE_MIN = -32768;

	public static final int FOURBYTE_MAX = 2147483647;
	public static final int FOURBYTE_MIN = -2147483648;

	/**
	 * As a signed short, CMPER_MAX is -1, which has the bit pattern 0xFFFF, while INCI_MAX is the
	 * largest positive short.
	 */
	public static final short CMPER_MAX = -1;
	public static final short INCI_MAX = 32767;
	public static final int EDU_MAX = 2147483647;
	public static final short TOTAL_PASSES_MAX = 256;

	public static final String DUMMY_PART_NAME = "MusicXML Part";


	//---------------------------------------------------------------------------------------
	// Enumerations
	//---------------------------------------------------------------------------------------

	interface FinPath
	{
		// PathType enumeration values
		short DEFAULT_FILE_WIN = 1;
		/**
		 * The Windows and Mac sets reuse the same numbers for different paths; for example, 3 is
		 * MUSIC_DIR_WIN and also CONTEXT_HELP_FOLDER_MAC. A path type must therefore come from the
		 * set for the running platform.
		 */
		short DEFAULT_FILE_MAC = 1;

		short FINALE_INI_WIN = 2;
		short HELP_FOLDER_MAC = 2;
		short CONTEXT_HELP_FOLDER_MAC = 3;

		short MUSIC_DIR_WIN = 3;
		short MUSIC_DIR_MAC = 4;

		short LIB_DIR_WIN = 4;
		short LIB_DIR_MAC = 5;

		short BACKUP_DIR_WIN = 5;
		short BACKUP_DIR_MAC = 6;

		short AUTO_SAVE_DIR_WIN = 6;
		short AUTO_SAVE_DIR_MAC = 7;

		short PLUGIN_DIR_WIN = 7;
		short PLUGIN_DIR_MAC = 8;

		short TEMPLATE_DIR_WIN = 8;
		short TEMPLATE_DIR_MAC = 9;

		short TEMP_FILES_DIR_WIN = 9;
		short TEMP_FILES_DIR_MAC = 10;

		short FONT_ANNOTATION_DIR_WIN = 10;
		short FONT_ANNOTATION_DIR_MAC = 11;

		short COMPONENT_FILES_DIR_WIN = 11;
		short COMPONENT_FILES_DIR_MAC = 12;

		short APPLICATION_DIR_WIN = 12;
		short APPLICATION_DIR_MAC = 13;

		short DOC_STYLES_DIR_WIN = 13;
		short DOC_STYLES_DIR_MAC = 14;

		short PERC_NOTE_TYPES_FILE_WIN = 14;
		short PERC_NOTE_TYPES_FILE_MAC = 15;
	}

	interface PlaybackSystem
	{
		// System enumeration values
		short UNKNOWN = 0;
		short EXTERNAL_MIDI = 1;
		short SOFT_SYNTH = 2;
		short QUICKTIME = 3;
		short VIRT_INST = 4;
		short NOT_VIRT_INST = 5;
	}

	interface Count
	{
		// types of counters
		short MEASURES = 1;					// counts measures
		short PAGES = 4;					// counts pages
	}

	/**
	 * getUnicodeEncoding compares getTextEncoding() only against UTF16_BE, so every other value
	 * here leads to the little-endian charset.
	 */
	interface FinTextEncoding
	{
		int UNKNOWN = -1;
		int WINDOWS = 0;
		int MAC = 1;
		int UTF16_LE = 2;
		int UTF16_BE = 3;
	}


	//---------------------------------------------------------------------------------------
	// Constants
	//---------------------------------------------------------------------------------------

	private static final double ALMOST_EQUALS_EPSILON = 0.0000001;


	//---------------------------------------------------------------------------------------
	// Fields
	//---------------------------------------------------------------------------------------

	private short maxLayers = 0;
	/**
	 * Each cached boolean has a matching *Checked flag because false is a real answer. maxLayers
	 * uses 0 to mean "not loaded" instead, so a native result of 0 is fetched again on every call.
	 */
	private boolean fullVersion = false;
	private boolean fullVersionChecked = false;
	private boolean demoVersion = true;
	private boolean demoVersionChecked = false;
	/**
	 * An empty string means not computed yet; it stays empty for versions before FIN_2012.
	 */
	private String unicodeEncoding = "";
	/**
	 * Stays null until initializePreferences runs, and that null is also its guard against running
	 * twice.
	 */
	private Preferences preferences = null;
    /**
     * version and application stay null until initializeAppVersion runs, and methods that compare
     * versions need version set first.
     */
    private Version version = null;
    private Application application = null;
    private boolean app64Bit = false;
    private boolean app64BitChecked = false;

	/**
	 * Loaded on first use by formatMessage.
	 */
	private ResourceBundle messages = null;

	// private to prevent direct instantiation
	private Pdk() {
	}

	/**
	 * Created eagerly when the class initializes; the private constructor leaves this as the only
	 * instance.
	 */
	private final static Pdk INSTANCE = new Pdk();

	public static Pdk getInstance() {
		return INSTANCE;
	}

	/**
	 * These private natives are read only through the caching getters further down.
	 */
	private native short getPdkMaxLayers();

    private native boolean isPdkFullVersion();

    private native boolean isPdkDemoVersion();

    private native boolean isPdkApp64Bit();
    
    private native String getPartwiseDtdPath();
    
    private native String getTimewiseDtdPath();
    
    private native String getTimepartXslPath();
    
    private native String getTo10XslPath();

	private native int fxtVersion();

	/**
	 * The public overloads below supply help id 0, and MB_ICONASTERISK when no type is given.
	 */
	private native short alertMessage(short wtype, int helpId, String alertStr);

	public native String autoNumberedName(short partID, short measureNum, boolean forRehearsal);

	public native String autoRehearsalInsert(short partID, short measureNum, short position);

	public native void cancelFinaleEdit();

	public native boolean endFinaleEdit();

	/**
	 * The 32- and 64-bit variants match startMassEdit32/64 and massEditProgress32/64 by handle
	 * width, so a handle goes only to calls of its own width.
	 */
	public native void endMassEdit32(int handle, boolean cancel);

	public native void endMassEdit64(long handle, boolean cancel);

	public native boolean executeMenuItem(int menuItemNumber);

	public native short fontNameToNum(String nameStr);

	public native String fontNumToName(short fontNum);

	public native short getCurrentEnigmaDocument();

	public native String getDocumentPath(short docID);

	public native String getFinalePath(short pathType);

	public native int getMeasureDuration(short measureNum, short partID);

	public native short instToSlot(short instCnt, short passNum);
	/**
	 * Uses pass 0 when the caller gives no pass.
	 */
	public short instToSlot(short instCnt) {
		return instToSlot(instCnt,(short)0);
	}

	public native void scrollTo(short measureNum, short yUnits);

	public native boolean isDemo();

	public native boolean massEditProgress32(int handle, short pass, short totalPasses, short stepComplete, short totalSteps);

	public native boolean massEditProgress64(long handle, short pass, short totalPasses, short stepComplete, short totalSteps);

	public native short noteToMidi(Note note, short pass);

	public native short slotToInst(short slot, short pass);

	/**
	 * Uses pass 0, like the instToSlot overload.
	 */
	public short slotToInst(short slot) {
		return slotToInst(slot,(short)0);
	}

	public native void setCurERegion(ERegion eRegion);

	public native int startFinaleEdit(String intro);

	public native int startMassEdit32(int passes);

	public native long startMassEdit64(int passes);

	public native void updateLayout(short nLayout, boolean toEnd);

	/**
	 * The record operations take the Java record object and report the outcome as a boolean, so
	 * callers such as the load() methods have to check the result.
	 */
	public native boolean createOther(Other record, short cmper, short inci);

	public native boolean loadOther(Other record, short cmper, short inci, int updateEntnum);

	public native boolean saveOther(Other record);

	public native boolean deleteOther(Other record);

	public native boolean createDetail(Detail record, short cmper, short cmper2, short inci);

	public native boolean loadDetail(Detail record, short cmper, short cmper2, short inci, int updateEntnum);

	public native boolean saveDetail(Detail record);

	public native boolean deleteDetail(Detail record);

	public native boolean createEntryDetail(EntryDetail record, int entnum, short inci);

	public native boolean loadEntryDetail(EntryDetail record, int entnum, short inci, int edu);

	public native boolean saveEntryDetail(EntryDetail record);

	public native boolean deleteEntryDetail(EntryDetail record);

	public native boolean loadCurrentStaffSpec(Other cstfOther, short staffNum, short cmper, int updateEntnum);

	public native boolean loadSettings(Settings settings, short settingsID);

	public native boolean saveSettings(Settings settings, short settingsID);

	public native boolean createRawText(RawText rawText, short containerID);

	public native boolean loadRawText(RawText rawText, short containerID, int textNum);

	public native boolean saveRawText(RawText rawText);

	public native boolean deleteRawText(RawText rawText);

	public native boolean anyRawText(RawText rawText);

	public native boolean loadPrefs(Prefs prefs, short prefsID);

	public native boolean savePrefs(Prefs prefs);

	public native boolean loadGlobals(Globals globals, short globalsID);

	public native boolean saveGlobals(Globals globals);

	public native boolean loadHeader(Header header);

	public native boolean saveHeader(Header header);

	public native String parseCaretCommand(RawText rawText, String rawTextStr);

	public native void freeTgf(Tgf tgf);

	public native int getTgfDuration(Tgf tgf);

	public native boolean insertExentry(Tgf tgf, short exentry, short staff);

	public native boolean deleteExentry(Tgf tgf, short exentry, short staff);

	public native void loadTgf(Tgf tgf, short staff, short measure, short layer, short frame, boolean insert);

	public native boolean saveTgf(Tgf tgf);

	public native boolean getEntry(Entry entry, Tgf tgf, short exentry);

	public native boolean setEntry(Entry entry);

	public native int getExentry32(Tgf tgf, short exentry);

	public native long getExentry64(Tgf tgf, short exentry);

	public native boolean getNote(Note note, Entry entry, short staff);

	public native boolean setNote(Note note, Entry entry, short staff);

	public native boolean getTupletInfo(TupletInfo tupletInfo, Tgf tgf, short staff);

	public native boolean getEntryMetrics(short staff, short measure, int entnum, EntryMetrics entryMetrics, MeasureMetrics measureMetrics, boolean emfCoordinates);

	public native boolean getTgfEntryMetrics(Tgf tgf, EntryMetrics[] entryMetrics, MeasureMetrics measureMetrics, boolean emfCoordinates);

	public native boolean getMeasureMetrics(short staff, short measure, MeasureMetrics measureMetrics, boolean horzPos);

	public native short newEnigmaDocument();

	public native boolean closeEnigmaDocument(short finDoc);

	public native short openDocument(String docName);

	public native boolean closeCurrentDocumentWindow();

	public native boolean isEnigmaDocumentDirty(short finDoc);

	public native boolean insertMeasures(short measure, short num, boolean all);

	public native boolean deleteMeasures(short measure, short num, boolean all);

	public native boolean queryK2Slot(K2Slot k2Slot);

	public native boolean queryAriaSlot(AriaSlot ariaSlot);

	public native short getPlaybackSystem();

	public native void setPlaybackSystem(short system, boolean forSaveAsDefault);

	public native short getCurrentPartID();

	public native void setCurrentPartID(short partID);

	public native void setCurrentPartInView(short partID);

	public native short getNextPartID(short partID);

	public native String getPartName(short partID);

	public native int countParts();

	public native boolean setDefaultMusicFont(short fontID, short fontStyle, short fontSize);

	public native int getTextEncoding();
	
	public native boolean getOtherGraphicPath(Other record);
	
	public native boolean getDetailGraphicPath(Detail record);
	
	public native void setEnigmaDocumentDirty(short finDoc, boolean dirty);
	
	public native short countInstruments(short partID);
	
	public native short countItems(short countID);
	
	public native int finaleVersion();
	
	public native String finalePlatform();

	public native void checkFin2012Accidentals();

	public native boolean exportSvgFromShape(short nShapeNum, String pFilePath, double dZoomMultiplier, String pExportOptions);

	public native boolean doesFontExistOnSystem(String fontName);

	public native String getMeasureNumberString(int measure, boolean isCount, boolean displayFull);

	public native boolean generateParts();

	//---------------------------------------------------------------------------------------
	// finaleApplication
	//---------------------------------------------------------------------------------------

	public int finaleApplication() {
		try {
		    // Always the FINALE id; any failure is rethrown as DoletRuntimeException tagged with
		    // this method's name.
		    return Application.FINALE.getId();
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "Pdk finaleApplication");
		}
	}

	//---------------------------------------------------------------------------------------
	// getIniFileName
	//---------------------------------------------------------------------------------------

	/**
	 * Get the full path to the Finale Ini File.
	 * 
	 * @return Full path to the Finale Ini File.
	 */
	public native String getIniFileName();
	
	//---------------------------------------------------------------------------------------
	// allowBreak
	//---------------------------------------------------------------------------------------

	/**
	 * Allow editor to yield operation to another thread.
	 */
	public native void allowBreak();

    /**
	 * Are we running in Finale Demo mode.
     *
	 * @return True if we are running in Finale Demo mode
	 */
    public native boolean isFinaleDemo();
	
	//---------------------------------------------------------------------------------------
	// hiOneByte
	//---------------------------------------------------------------------------------------

	public static short hiOneByte(short input) {
		
		// Masking to 16 bits before the unsigned shift keeps sign bits out; for example
		// (short)0xABCD, which is -21555, becomes 0xABCD and then 0xAB = 171.
		int newVal = input & 0xFFFF;
		newVal >>>= 8;
		return (short)newVal;
	}
	
	//---------------------------------------------------------------------------------------
	// loOneByte
	//---------------------------------------------------------------------------------------

	public static short loOneByte(short input) {
		
		// The result is always 0..255; for example 0x12FF gives 255.
		return (short)(input & 0xFF);
	}

	//---------------------------------------------------------------------------------------
	// makeTwoByte
	//---------------------------------------------------------------------------------------

	public static short makeTwoByte(short lo, short hi) {
		
		// lo is not masked, so it must lie in 0..255, otherwise its sign-extended bits survive the
		// OR; with lo=0x34 and hi=0x12 the result is 0x1234. Bits of hi above 8 are dropped by the
		// cast.
		int newInt = lo;
		newInt |= (hi << 8);
		return (short)newInt;
	}

    //---------------------------------------------------------------------------------------
    // fourCharCode
    //---------------------------------------------------------------------------------------

	public static int fourCharCode(String codeID) {

        try {
            // Strings shorter than four characters make charAt throw, and that is wrapped below;
            // characters after the fourth are ignored. Each character should be below 256 so the
            // shifted bytes don't overlap; "ABCD" gives 0x41424344.
            int c1 = codeID.charAt(0);
            int c2 = codeID.charAt(1);
            int c3 = codeID.charAt(2);
            int c4 = codeID.charAt(3);

            return c1<<24 | c2<<16 | c3<<8 | c4;

        } catch (Exception e) {
			throw new DoletRuntimeException(e, "Pdk fourCharCode");
		}
	}


	//---------------------------------------------------------------------------------------
	// almostEquals
	//---------------------------------------------------------------------------------------

	public static boolean almostEquals(double a, double b) {

		// The test is absolute, not relative, with a strict less-than against 1e-7, so 1.0 and
		// 1.00000005 count as equal. PathData.equals uses this for float data.
		return Math.abs(a - b) < ALMOST_EQUALS_EPSILON;
	}

    /**
     * alertMessage.
     *
     * @param alertStr String to display in alert.
     * @return short Item hit.
     */
    public short alertMessage(String alertStr) {
        return alertMessage(Pdk.MB_ICONASTERISK, 0, alertStr);
    }

    public short alertMessage(short wtype, String alertStr) {
        return alertMessage(wtype, 0, alertStr);
    }

    /**
     * Display a message given a message key.
     *
     * @param key Message key defined in properties file.
     */
    public short alertMessage(String key, Object[] arguments) {
        // getString throws MissingResourceException for an unknown key, and MessageFormat replaces
        // {0}, {1}, ... with the arguments.
        String message = formatMessage(key, arguments);
        return alertMessage(message);
    }

    /**
     * Display a message given a message key.
     *
     * @param wtype Used to specify the icon to display.
     * @param key Message key defined in properties file.
     */
    public short alertMessage(short wtype, String key, Object[] arguments) {
        String message = formatMessage(key, arguments);
        return alertMessage(wtype, 0, message);
    }

	public short getMaxLayers() {

		// load maxLayers if not previously loaded
		if (this.maxLayers == 0) {
			// Asks the native side only while the cached value is still 0.
			this.maxLayers = getPdkMaxLayers();
		}
		return this.maxLayers;
	}
	
	public String getUnicodeEncoding() {
		
		// load the unicodeEncoding once if not previously loaded
		if (this.version.GE(Version.FIN_2012) && this.unicodeEncoding.length() == 0) {
			// Both results are Java charset names for UTF-16 with no byte-order mark. The byte
			// order is taken from the document's reported text encoding.
			if (getTextEncoding() == Pdk.FinTextEncoding.UTF16_BE) {
				this.unicodeEncoding = "UnicodeBigUnmarked";
			}
			else {
				this.unicodeEncoding = "UnicodeLittleUnmarked";
			}
		}
	
		return this.unicodeEncoding;
	}

	public boolean isDemoVersion() {

		// return the demo version flag, but save it the first time there is a request
		if (!this.demoVersionChecked) {
			// The native query runs once, and later calls return the saved flag.
			this.demoVersion = this.isPdkDemoVersion();
			this.demoVersionChecked = true;
		}
		return this.demoVersion;
	}

	public boolean isFullVersion() {

		// return the full version flag, but save it the first time there is a request
		if (!this.fullVersionChecked) {
			this.fullVersion = this.isPdkFullVersion();
			this.fullVersionChecked = true;
		}

		return this.fullVersion;
	}

	public boolean isApp64Bit() {

		// return the 64 bit version flag, but save it the first time there is a request
		if (!this.app64BitChecked) {
			this.app64Bit = this.isPdkApp64Bit();
			this.app64BitChecked = true;
		}

		return this.app64Bit;
	}


	/**
	 * parseInt throws NumberFormatException for null, for an empty string and for values outside
	 * the int range, so all of those return false; "+5" and "-12" return true.
	 */
	public static boolean isStringAnInteger(String name) {
		try {
			Integer.parseInt(name);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
	
	public boolean isSmuflDefaultMusicFont() {
		
		try {
			
			// SMuFL quarter note character
			int smuflQuarterNotehead = 0xE0A4;
			
			// Finale 26.2 and greater
			if (this.version.GE(Version.FIN_26_2)) {
				
				// From 26.2 on, the symbol comes from a MusicCharsPrefs loaded fresh on each call,
				// and a failed load counts as not SMuFL.
				MusicCharsPrefs musicCharsPrefs = new MusicCharsPrefs(this, this.version);
				boolean ok = musicCharsPrefs.load();
				
				if (ok) {
					return (musicCharsPrefs.getSymQuartHead() == smuflQuarterNotehead);
				}
				else {
					return false;
				}
			}

			// Finale 2012 up to 26.2
			else if (this.version.GE(Version.FIN_2012)) {
				
				// From 2012 up to 26.2, the notehead comes from Settings75; versions before 2012
				// fall through to false.
				Settings75 s75 = new Settings75(this, this.version);
				boolean ok = s75.load();
				
				if (!ok) {
					return false;
				}
				else {
					return (s75.getNoteheadQuarter() == smuflQuarterNotehead);
				}
			}

			// otherwise, Finale version is not supported
			else {
				return false;
			}
		}
		catch (Exception e) {
			throw new DoletRuntimeException(e, "Pdk isSmuflDefaultMusicFont");
		}
	}

    public Preferences getPreferences() {
        return this.preferences;
    }

    Application getApplication() {
        return this.application;
    }

    public Version getVersion() {
        return this.version;
    }

	/**
	 * Initialize the messages resource bundle if it hasn't already been done.
	 */
	private void initializeMessages() {
		try {
			this.messages = ResourceBundle.getBundle("com.talvovia.finaletools.Messages", Locale.getDefault());
		}
		catch (Exception e) {
			throw new DoletRuntimeException(e, "Pdk initializeMessages");
		}
	}

	//---------------------------------------------------------------------------------------
	// initializePreferences
	//---------------------------------------------------------------------------------------

	public void initializePreferences() {

		try {

			// The early return makes repeated calls do nothing once the node exists.
			if (this.preferences != null)
				return;

			// determine whether we are running in Finale or Finale Demo
			Preferences root = Preferences.userRoot();
			String doletPath = "";
			// The node path depends on isFullVersion, so full and other builds keep separate
			// preference stores.
			if (this.isFullVersion())
				doletPath = "/com/talvovia/dolet7finale";
			else
				doletPath = "/com/talvovia/finale26";

			// create the preferences node for this product
			this.preferences = root.node(doletPath);

			// set up preference for the partwise DTD
			String partwise1 = this.preferences.get("PartwiseDtd", "");
			// Each of the four keys is written only when the stored value differs from "file:"
			// plus the native path. On first run the stored default "" differs, so the value is
			// put.
			String partwise2 = "file:" + this.getPartwiseDtdPath();
			if (!partwise1.equals(partwise2)) {
				this.preferences.put("PartwiseDtd", partwise2);
			}

			// set up preference for the timewise DTD
			String timewise1 = this.preferences.get("TimewiseDtd", "");
			String timewise2 = "file:" + this.getTimewiseDtdPath();
			if (!timewise1.equals(timewise2)) {
				this.preferences.put("TimewiseDtd", timewise2);
			}

			// set up xslt preference for timewise to partwise stylesheet
			String timepart1 = this.preferences.get("TimepartXsl", "");
			String timepart2 = "file:" + this.getTimepartXslPath();
			if (!timepart1.equals(timepart2)) {
				this.preferences.put("TimepartXsl", timepart2);
			}

			// set up xslt preference for the to-1.0 stylesheet
			String to10Xsl1 = this.preferences.get("To10Xsl", "");
			String to10Xsl2 = "file:" + this.getTo10XslPath();
			if (!to10Xsl1.equals(to10Xsl2)) {
				this.preferences.put("To10Xsl", to10Xsl2);
			}
		}
		catch (Exception e) {
			throw new DoletRuntimeException(e, "Pdk initializePreferences");
		}
	}

    public void initializeAppVersion() {

        try {
            if (this.version != null)
                return;

            // The guard checks only version, so once version is set, later calls return at once.
            this.version = Version.getInstance(this.finaleVersion());
            this.application = Application.getInstance(this.finaleApplication());
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "Pdk initializeAppVersion");
        }
    }

	/**
	 * Format a message.
	 *
	 * @param messageKey Key to message in messages resource bundle.
	 * @param arguments Array of objects as needed to parameterize message.
	 * @return Formatted message string.
	 */
	public String formatMessage(String messageKey, Object[] arguments) {

		// Loads the bundle for the default locale on first use, and failures are wrapped as
		// DoletRuntimeException.
		if (this.messages == null) {
			this.initializeMessages();
		}

		String message = this.messages.getString(messageKey);
		// For example, a pattern "Saved {0}" with arguments {"a"} gives "Saved a".
		return MessageFormat.format(message, arguments);
	}

}
