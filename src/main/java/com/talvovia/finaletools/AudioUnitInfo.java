package com.talvovia.finaletools;

/**
 * Describes an Audio Unit in a plug-in bank.<br>
 * XOT_AUDIO_UNIT_INFO
 * XOT_AUDIO_UNIT_INFO_25_3
 *
 */
final class AudioUnitInfo extends BankInfo {
	/**
	 * Version 25.3 and later use the _25_3 tag, and earlier versions use the original tag.
	 */
	AudioUnitInfo(final Pdk fx, final Version version) {
		super(fx, version.GE(Version.FIN_25_3) ?
				Extag.XOT_AUDIO_UNIT_INFO_25_3 : Extag.XOT_AUDIO_UNIT_INFO, version);
	}
}
