/*
 * Loads a comma-separated percussion note type table from a path the Pdk supplies, then answers
 * lookups by code: MIDI note, name and parent, plus the first code listed for each MIDI note
 * 0–127. One shared instance is filled on the first getInstance call, and once endInitialization
 * has run, later calls do not reload it. Lookups try the full code first, then its base value (the
 * low 12 bits), then walk the parent chain until they find an entry or reach a repeated or
 * nonpositive code.
 */
package com.talvovia.finaletools;

import com.talvovia.util.IntStringHashMap;
import com.talvovia.util.ShortShortHashMap;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;

/**
 * This class holds the data from Finale's percussion note types file.
 */
final class PercNoteTypes {
	
	/**
	 * Set by endInitialization on success and failure alike, so a missing or malformed file is not
	 * read again.
	 */
	private boolean initialized = false;
	private boolean valid = false;
	/**
	 * The -1 given here, together with the lookups' test for negative results, marks a code that
	 * has no entry.
	 */
	private final ShortShortHashMap codeToGM = new ShortShortHashMap((short) -1);
	/**
	 * Keyed by base value, not by the full code.
	 */
	private final ShortShortHashMap codeToParent = new ShortShortHashMap((short) -1);
	private final IntStringHashMap codeToName = new IntStringHashMap();
	/**
	 * Indexed by MIDI note; 0 means no code was seen, since only codes above 0 are stored.
	 */
	private final short[] gmToPercNoteID = new short[128];
	
	private static final PercNoteTypes INSTANCE = new PercNoteTypes();
	
	/**
	 * Only the first call's fx and version take effect.
	 */
	static PercNoteTypes getInstance(final Pdk fx, final Version version) {
		if (!INSTANCE.initialized) {
			INSTANCE.initialize(fx, version);
		}
		return INSTANCE;
	}
	
	/**
	 * Do not instantiate this class from outside this class.
	 * Use getInstance instead.
	 */
	private PercNoteTypes() {
		// do nothing
	}
	
	boolean isValid() {
		return valid;
	}
	
	short getGm(final short code) {
		try {
			short newCode = code;
			short gm = codeToGM.get(newCode);
			if (gm < 0) {
				newCode = getBaseValue(newCode);
				gm = codeToGM.get(newCode);
				final Set<Short> codesUsed = new HashSet<Short>();
				// Example: code 0x1003 has no entry and neither does its base value 3; the parent
				// of 3 is 2, and 2 maps to 38, so 38 is returned. A repeated or negative parent
				// gives -1 instead.
				while (gm < 0) {
					final short oldCode = newCode;
					codesUsed.add(oldCode);
					newCode = codeToParent.get(oldCode);
					if (codesUsed.contains(newCode) || newCode < 0) {
						return -1;
					}
					gm = codeToGM.get(newCode);
				}
			}
			return gm;
		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "PercNoteTypes getGm");
		}
	}
	
	String getName(final short code) {
		try {
			if (codeToName.containsKey(code)) {
				return codeToName.get(code);
			}
			short newCode = getBaseValue(code);
			if (codeToName.containsKey(newCode)) {
				return codeToName.get(newCode);
			}
			final Set<Short> codesUsed = new HashSet<Short>();
			do {
				// Returns "" when the chain reaches a nonpositive code or revisits one.
				if (newCode <= 0 || !codesUsed.add(newCode)) {
					return "";
				}
				newCode = codeToParent.get(newCode);
			} while (newCode <= 0 || !codeToName.containsKey(newCode));
			return codeToName.get(newCode);
		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "PercNoteTypes getName");
		}
	}
	
	/**
	 * Pass a base value; a code with any of its upper four bits set is never a key here.
	 */
	short getParent(final short code) {
		return codeToParent.get(code);
	}
	
	short getPercNoteID(final short gm) {
		if (gm >=0 && gm <=127) {
			return gmToPercNoteID[gm];
		}
		return 0;
	}
	
	private void endInitialization(final boolean valid) {
		initialized = true;
		this.valid = valid;
		codeToGM.lock();
		codeToParent.lock();
		codeToName.lock();
	}
	
	private void initialize(final Pdk fx, final Version version) {
		try {
			String percNoteTypesFile = "";
			// the path type of the percussion note types file differs between platforms
			if (fx.finalePlatform().equals("Mac")) {
				percNoteTypesFile = fx.getFinalePath((short) 15);
			} else {
				percNoteTypesFile = fx.getFinalePath((short) 14);
			}
			final File f = new File(percNoteTypesFile);
			BufferedReader reader = null;
			try {
				// From FIN_25_3 on, the file is read as UTF-8; before that, FileReader uses the
				// platform default charset.
				if (version.GE(Version.FIN_25_3)) {
					reader = new BufferedReader(new InputStreamReader(new FileInputStream(f), "UTF8"));
				} else {
					reader = new BufferedReader(new FileReader(f));	
				}
			} catch (final FileNotFoundException e) {
				endInitialization(false);
				return;
			}
			String thisLine = "";
			try {
				while ((thisLine = reader.readLine()) != null) {
					if (!thisLine.startsWith("//") &&
							!thisLine.startsWith("Group") &&
							thisLine.trim().length() != 0) { 
						final String[] columns = thisLine.split("[,]");
						if (columns.length < 5) {
							continue;
						}
						short code = -1;
						try {
							// parseShort does not trim, so a line whose code has spaces around it
							// is skipped.
							code = Short.parseShort(columns[0]);
						} catch (final NumberFormatException e) {
							continue;
						}
						if (code <= 0) {
							continue;
						}
						try {
							final short parent = Short.parseShort(columns[1]);
							final String name = columns[2];
							// Column 3 is ignored. A bad parent or MIDI column fails the whole
							// load, and the entries already stored are kept.
							final short gm = Short.parseShort(columns[4]);
							codeToGM.put(code, gm);
							codeToParent.put(getBaseValue(code), parent);
							codeToName.put(code, name);
							// The first code listed for a MIDI note wins.
							if (gm >= 0 && gm <= 127 && gmToPercNoteID[gm] <= 0) {
								gmToPercNoteID[gm] = code;
							}
						} catch (final NumberFormatException e) {
							endInitialization(false);
							return;
						}
					}
				}
				reader.close();
			} catch (final IOException e) {
				endInitialization(false);
				return;
			} finally {
				try {
					reader.close();
				} catch (final IOException e) {
					// ignore
				}
			}
			endInitialization(true);
		} catch (final Exception e) {
			// Other failures skip endInitialization, so the next getInstance call tries again.
			throw new DoletRuntimeException(e, "PercNoteTypes initialize");
		}
	}
	
	static short getBaseValue(final short noteType) {
		return (short) (noteType & Flags.BASE_VALUE);
	}
	
	/**
	 * Masking with 0xffff stops sign extension: (short) 0xF003 gives 0xF003 >>> 12 = 15, where
	 * without the mask the result would be -1.
	 */
	static short getDuplicate(final short noteType) {
		int newVal = noteType & 0xffff;
		newVal >>>= 12;
		return (short) newVal;
	}
	
	private interface Flags {
		short BASE_VALUE = 0xfff;
		short DUPLICATE = (short) 0xf000;
	}
}
