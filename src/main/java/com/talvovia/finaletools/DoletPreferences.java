/*
 * Single shared holder of export and import settings, backed by the preferences object from the
 * Pdk instance. Each getter reads its key afresh, caches the value in a field and returns it,
 * falling back to the default on any exception. Each setter writes the key first and only then
 * updates the field. One warned flag for reads and one for writes mean only the first failed read
 * and the first failed write show an alert. The save version and compression setters call each
 * other, so a version below 20 turns compression off and turning compression on lifts the version
 * to 20.
 */
package com.talvovia.finaletools;

final class DoletPreferences {
	/**
	 * Highest of the five accepted save versions, and the value any unrecognized stored version is
	 * reset to.
	 */
	private final int defaultSaveVersion = 31;
	/**
	 * Set in the constructor because it depends on whether the Pdk reports a full version.
	 */
	private final boolean defaultIncludeLinkedPartsExport;
	private final boolean defaultBatchSaveCompressed = true;
	private final boolean defaultValidateAgainstSchema = true;
	private final boolean defaultSilenceBatchExport = false;
	private final String defaultBatchExportLogFile = "FinaleMusicXMLExportLog.txt";
	private final boolean defaultSilenceBatchImport = false;
	private final String defaultBatchImportLogFile = "FinaleMusicXMLImportLog.txt";
	private final String defaultLastWindowsBatchFolder = "";
	/**
	 * Field initializers run before the constructor body, so this asks Pdk.getInstance() directly;
	 * fx is still unset at this point.
	 */
	private final boolean defaultUseCurrentDocumentForImport = Pdk.getInstance().isFullVersion();
	private final boolean defaultRestrictMusicXMLFormatting = false;
	private final boolean defaultIncludeSubfoldersExport = false;
	private final boolean defaultIncludeSubfoldersImport = false;

	/**
	 * Keys under which values live in the preferences store; renaming one strands any value
	 * already saved under the old name.
	 */
	private final String saveVersionKey = "saveVersion";
	private final String includeLinkedPartsExportKey = "includeLinkedPartsExport";
	private final String batchSaveCompressedKey = "batchSaveCompressed";
	private final String validateAgainstSchemaKey = "validateAgainstSchema";
	private final String silenceBatchExportKey = "silenceBatchExport";
	private final String batchExportLogFileKey = "batchExportLogFile";
	private final String silenceBatchImportKey = "silenceBatchImport";
	private final String batchImportLogFileKey = "batchImportLogFile";
	private final String lastWindowsBatchFolderKey = "lastWindowsBatchFolder";
	private final String useCurrentDocumentForImportKey = "useCurrentDocumentForImport";
	private final String restrictMusicXMLFormattingKey = "restrictMusicXMLFormatting";
	private final String includeSubfoldersExportKey = "includeSubfoldersExport";
	private final String includeSubfoldersImportKey = "includeSubfoldersImport";

	/**
	 * Cached copies, refreshed by every successful read or write. The getters re-read the store
	 * rather than return these directly.
	 */
	private int saveVersion = defaultSaveVersion;
	private boolean includeLinkedPartsExport;
	private boolean batchSaveCompressed = defaultBatchSaveCompressed;
	private boolean validateAgainstSchema = defaultValidateAgainstSchema;

	private boolean silenceBatchExport = defaultSilenceBatchExport;
	private String batchExportLogFile = defaultBatchExportLogFile;
	private boolean silenceBatchImport = defaultSilenceBatchImport;
	private String batchImportLogFile = defaultBatchImportLogFile;
	private String lastWindowsBatchFolder = defaultLastWindowsBatchFolder;
	private boolean useCurrentDocumentForImport = defaultUseCurrentDocumentForImport;
	private boolean restrictMusicXMLFormatting = defaultRestrictMusicXMLFormatting;
	private boolean includeSubfoldersExport = defaultIncludeSubfoldersExport;
	private boolean includeSubfoldersImport = defaultIncludeSubfoldersImport;

	private final Pdk fx;
	/**
	 * Each flag covers every key: after one failed read, later read failures stay silent, and
	 * likewise for writes, for the life of this singleton.
	 */
	private boolean getPreferencesErrorWarned = false;
	private boolean setPreferencesErrorWarned = false;

	/**
	 * Created eagerly when the class loads, so the constructor's Pdk calls run at that moment.
	 */
	private static final DoletPreferences instance = new DoletPreferences();

	private DoletPreferences() {
		fx = Pdk.getInstance();
		// Linked-parts export defaults to on only when the Pdk does not report a full version, the
		// opposite of the current-document import default.
		defaultIncludeLinkedPartsExport = !fx.isFullVersion();
		includeLinkedPartsExport = defaultIncludeLinkedPartsExport;
		// Runs after the defaults are fixed and before any getter can be called, since getInstance
		// hands out only this finished instance.
		fx.initializePreferences();
	}

	public static DoletPreferences getInstance() {
		return instance;
	}

	/**
	 * Validates on every read, so a bad stored value is repaired the first time anyone asks for
	 * it.
	 */
	public int getSaveVersion() {
		try {
			saveVersion = fx.getPreferences().getInt(saveVersionKey, defaultSaveVersion);
			// Only 10, 11, 20, 30 and 31 pass. Any other stored number, say 25, is overwritten
			// with 31 through setSaveVersion, which also sets the cached field, so when that write
			// succeeds this call returns 31.
			switch (saveVersion) {
				case 10:
				case 11:
				case 20:
				case 30:
				case 31:
					break;
				default:
					setSaveVersion(defaultSaveVersion);
			}
		} catch (Exception e) {
			// The alert is given a message key, not text; setting the flag afterwards keeps it to
			// a single alert.
			if (!getPreferencesErrorWarned) {
				fx.alertMessage("PreferencesGetError", null);
				getPreferencesErrorWarned = true;
			}
			// A read failure returns 31 without touching the store or the cached field.
			return defaultSaveVersion;
		}
		return saveVersion;
	}

	public void setSaveVersion(int saveVersion) {
		try {
			// Values outside the five accepted ones fall through silently: nothing is stored and
			// no alert is shown.
			switch (saveVersion) {
				case 10:
				case 11:
				case 20:
				case 30:
				case 31:
					// The store is written before the field, so a failed write leaves both the
					// cached version and compression untouched.
					fx.getPreferences().putInt(saveVersionKey, saveVersion);
					this.saveVersion = saveVersion;
					// Versions 10 and 11 also switch compression off.
					// setBatchSaveCompressed(false) does not call back here, so the pair cannot
					// recurse.
					if (saveVersion < 20) {
						setBatchSaveCompressed(false); // No compressed MusicXML before v. 2.0
					}
					break;
			}
		} catch (Exception e) {
			if (!setPreferencesErrorWarned) {
				fx.alertMessage("PreferencesSetError", null);
				setPreferencesErrorWarned = true;
			}
		}
	}

    //
    // Import / Export Preferences
    //
	public boolean isIncludeLinkedPartsExport() {
		// On a read error this returns the default, which is false in the full version.
		try {
			includeLinkedPartsExport = fx.getPreferences().getBoolean(includeLinkedPartsExportKey, defaultIncludeLinkedPartsExport);
		} catch (Exception e) {
			if (!getPreferencesErrorWarned) {
				fx.alertMessage("PreferencesGetError", null);
				getPreferencesErrorWarned = true;
			}
			return defaultIncludeLinkedPartsExport;
		}
		return includeLinkedPartsExport;
	}

	public void setIncludeLinkedPartsExport(boolean includeLinkedPartsExport) {
		try {
			fx.getPreferences().putBoolean(includeLinkedPartsExportKey, includeLinkedPartsExport);
			this.includeLinkedPartsExport = includeLinkedPartsExport;
		} catch (Exception e) {
			if (!setPreferencesErrorWarned) {
				fx.alertMessage("PreferencesSetError", null);
				setPreferencesErrorWarned = true;
			}
		}
	}

    //
    // MusicXML export preferences
    //
	public boolean isBatchSaveCompressed() {
		try {
			batchSaveCompressed = fx.getPreferences().getBoolean(batchSaveCompressedKey, defaultBatchSaveCompressed);
		} catch (Exception e) {
			if (!getPreferencesErrorWarned) {
				fx.alertMessage("PreferencesGetError", null);
				getPreferencesErrorWarned = true;
			}
			// A failed read yields true, the same as the default.
			return true;
		}
		return batchSaveCompressed;
	}

	/**
	 * The flag is stored before the version is checked, so the compression choice is kept even if
	 * the later version write fails.
	 */
	public void setBatchSaveCompressed(boolean batchSaveCompressed) {
		try {
			fx.getPreferences().putBoolean(batchSaveCompressedKey, batchSaveCompressed);
			this.batchSaveCompressed = batchSaveCompressed;
			// Turning compression on with a stored version below 20, say 11, raises the version to
			// 20. setSaveVersion(20) leaves compression alone because 20 is not below 20, so the
			// calls stop there. Reading the version here can itself trigger the read alert.
			if (batchSaveCompressed && (getSaveVersion() < 20)) {
				setSaveVersion(20);
			}
		} catch (Exception e) {
			if (!setPreferencesErrorWarned) {
				fx.alertMessage("PreferencesSetError", null);
				setPreferencesErrorWarned = true;
			}
		}
	}

	public boolean isValidateAgainstSchema() {
		try {
			validateAgainstSchema = fx.getPreferences().getBoolean(validateAgainstSchemaKey, defaultValidateAgainstSchema);
		} catch (Exception e) {
			if (!getPreferencesErrorWarned) {
				fx.alertMessage("PreferencesGetError", null);
				getPreferencesErrorWarned = true;
			}
			// A failed read yields true, matching the default.
			return true;
		}
		return validateAgainstSchema;
	}

	public void setValidateAgainstSchema(boolean validateAgainstSchema) {
		try {
			fx.getPreferences().putBoolean(validateAgainstSchemaKey, validateAgainstSchema);
			this.validateAgainstSchema = validateAgainstSchema;
		} catch (Exception e) {
			if (!setPreferencesErrorWarned) {
				fx.alertMessage("PreferencesSetError", null);
				setPreferencesErrorWarned = true;
			}
		}
	}

    //
    // Batch Import / Export Preferences
    //
	public boolean isSilenceBatchExport() {
		try {
			silenceBatchExport = fx.getPreferences().getBoolean(silenceBatchExportKey, defaultSilenceBatchExport);
		} catch (Exception e) {
			if (!getPreferencesErrorWarned) {
				fx.alertMessage("PreferencesGetError", null);
				getPreferencesErrorWarned = true;
			}
			// A failed read yields false, matching the default.
			return false;
		}
		return silenceBatchExport;
	}

	/**
	 * Export and import silence use separate keys, so muting one batch direction leaves the other
	 * as it was set.
	 */
	public void setSilenceBatchExport(boolean silenceBatchExport) {
		try {
			fx.getPreferences().putBoolean(silenceBatchExportKey, silenceBatchExport);
			this.silenceBatchExport = silenceBatchExport;
		} catch (Exception e) {
			if (!setPreferencesErrorWarned) {
				fx.alertMessage("PreferencesSetError", null);
				setPreferencesErrorWarned = true;
			}
		}
	}

	public String getBatchExportLogFile() {
		try {
			batchExportLogFile = fx.getPreferences().get(batchExportLogFileKey, defaultBatchExportLogFile);
		} catch (Exception e) {
			if (!getPreferencesErrorWarned) {
				fx.alertMessage("PreferencesGetError", null);
				getPreferencesErrorWarned = true;
			}
			return defaultBatchExportLogFile;
		}
		return batchExportLogFile;
	}

	public void setBatchExportLogFile(String batchExportLogFile) {
		try {
			fx.getPreferences().put(batchExportLogFileKey, batchExportLogFile);
			this.batchExportLogFile = batchExportLogFile;
		} catch (Exception e) {
			if (!setPreferencesErrorWarned) {
				fx.alertMessage("PreferencesSetError", null);
				setPreferencesErrorWarned = true;
			}
		}
	}

	public boolean isSilenceBatchImport() {
		try {
			silenceBatchImport = fx.getPreferences().getBoolean(silenceBatchImportKey, defaultSilenceBatchImport);
		} catch (Exception e) {
			if (!getPreferencesErrorWarned) {
				fx.alertMessage("PreferencesGetError", null);
				getPreferencesErrorWarned = true;
			}
			return false;
		}
		return silenceBatchImport;
	}

	public void setSilenceBatchImport(boolean silenceBatchImport) {
		try {
			fx.getPreferences().putBoolean(silenceBatchImportKey, silenceBatchImport);
			this.silenceBatchImport = silenceBatchImport;
		} catch (Exception e) {
			if (!setPreferencesErrorWarned) {
				fx.alertMessage("PreferencesSetError", null);
				setPreferencesErrorWarned = true;
			}
		}
	}

	public String getBatchImportLogFile() {
		try {
			// As with the export log, a failed read returns the default name and leaves the cached
			// field as it was.
			batchImportLogFile = fx.getPreferences().get(batchImportLogFileKey, defaultBatchImportLogFile);
		} catch (Exception e) {
			if (!getPreferencesErrorWarned) {
				fx.alertMessage("PreferencesGetError", null);
				getPreferencesErrorWarned = true;
			}
			return defaultBatchImportLogFile;
		}
		return batchImportLogFile;
	}

	public void setBatchImportLogFile(String batchImportLogFile) {
		try {
			fx.getPreferences().put(batchImportLogFileKey, batchImportLogFile);
			this.batchImportLogFile = batchImportLogFile;
		} catch (Exception e) {
			if (!setPreferencesErrorWarned) {
				fx.alertMessage("PreferencesSetError", null);
				setPreferencesErrorWarned = true;
			}
		}
	}

    //
    // MusicXML import/export preferences
    //
	public String getLastWindowsBatchFolder() {
		try {
			// A failed read or an absent key yields the empty default.
			lastWindowsBatchFolder = fx.getPreferences().get(lastWindowsBatchFolderKey, defaultLastWindowsBatchFolder);
		} catch (Exception e) {
			if (!getPreferencesErrorWarned) {
				fx.alertMessage("PreferencesGetError", null);
				getPreferencesErrorWarned = true;
			}
			return defaultLastWindowsBatchFolder;
		}
		return lastWindowsBatchFolder;
	}

	/**
	 * The string is written as given; nothing here checks that the folder exists.
	 */
	public void setLastWindowsBatchFolder(String lastWindowsBatchFolder) {
		try {
			fx.getPreferences().put(lastWindowsBatchFolderKey, lastWindowsBatchFolder);
			this.lastWindowsBatchFolder = lastWindowsBatchFolder;
		} catch (Exception e) {
			if (!setPreferencesErrorWarned) {
				fx.alertMessage("PreferencesSetError", null);
				setPreferencesErrorWarned = true;
			}
		}
	}

	/**
	 * Read only inside this class. Its default follows whether the Pdk reports a full version.
	 */
	@SuppressWarnings("unused")
	private boolean isUseCurrentDocumentForImport() {
		try {
			useCurrentDocumentForImport = fx.getPreferences().getBoolean(useCurrentDocumentForImportKey, defaultUseCurrentDocumentForImport);
		} catch (Exception e) {
			if (!getPreferencesErrorWarned) {
				fx.alertMessage("PreferencesGetError", null);
				getPreferencesErrorWarned = true;
			}
			return defaultUseCurrentDocumentForImport;
		}
		return useCurrentDocumentForImport;
	}

	public void setUseCurrentDocumentForImport(boolean useCurrentDocumentForImport) {
		try {
			fx.getPreferences().putBoolean(useCurrentDocumentForImportKey, useCurrentDocumentForImport);
			this.useCurrentDocumentForImport = useCurrentDocumentForImport;
		} catch (Exception e) {
			if (!setPreferencesErrorWarned) {
				fx.alertMessage("PreferencesSetError", null);
				setPreferencesErrorWarned = true;
			}
		}
	}

	@SuppressWarnings("unused")
	private boolean isRestrictMusicXMLFormatting() {
		try {
			restrictMusicXMLFormatting = fx.getPreferences().getBoolean(restrictMusicXMLFormattingKey, defaultRestrictMusicXMLFormatting);
		} catch (Exception e) {
			if (!getPreferencesErrorWarned) {
				fx.alertMessage("PreferencesGetError", null);
				getPreferencesErrorWarned = true;
			}
			return defaultRestrictMusicXMLFormatting;
		}
		return restrictMusicXMLFormatting;
	}

	public void setRestrictMusicXMLFormatting(boolean restrictMusicXMLFormatting) {
		try {
			fx.getPreferences().putBoolean(restrictMusicXMLFormattingKey, restrictMusicXMLFormatting);
			this.restrictMusicXMLFormatting = restrictMusicXMLFormatting;
		} catch (Exception e) {
			if (!setPreferencesErrorWarned) {
				fx.alertMessage("PreferencesSetError", null);
				setPreferencesErrorWarned = true;
			}
		}
	}

	public boolean isIncludeSubfoldersExport() {
		try {
			includeSubfoldersExport = fx.getPreferences().getBoolean(includeSubfoldersExportKey, defaultIncludeSubfoldersExport);
		} catch (Exception e) {
			if (!getPreferencesErrorWarned) {
				fx.alertMessage("PreferencesGetError", null);
				getPreferencesErrorWarned = true;
			}
			return defaultIncludeSubfoldersExport;
		}
		return includeSubfoldersExport;
	}

	/**
	 * Writes only the export key; the import flag is stored separately under its own key.
	 */
	public void setIncludeSubfoldersExport(boolean includeSubfolders) {
		try {
			fx.getPreferences().putBoolean(includeSubfoldersExportKey, includeSubfolders);
			includeSubfoldersExport = includeSubfolders;
		} catch (Exception e) {
			if (!setPreferencesErrorWarned) {
				fx.alertMessage("PreferencesSetError", null);
				setPreferencesErrorWarned = true;
			}
		}
	}

	public boolean isIncludeSubfoldersImport() {
		try {
			includeSubfoldersImport = fx.getPreferences().getBoolean(includeSubfoldersImportKey, defaultIncludeSubfoldersImport);
		} catch (Exception e) {
			if (!getPreferencesErrorWarned) {
				fx.alertMessage("PreferencesGetError", null);
				getPreferencesErrorWarned = true;
			}
			return defaultIncludeSubfoldersImport;
		}
		return includeSubfoldersImport;
	}

	public void setIncludeSubfoldersImport(boolean includeSubfolders) {
		try {
			fx.getPreferences().putBoolean(includeSubfoldersImportKey, includeSubfolders);
			includeSubfoldersImport = includeSubfolders;
		} catch (Exception e) {
			if (!setPreferencesErrorWarned) {
				fx.alertMessage("PreferencesSetError", null);
				setPreferencesErrorWarned = true;
			}
		}
	}
}
