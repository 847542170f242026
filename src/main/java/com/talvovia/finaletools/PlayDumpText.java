/*
 * Play-dump record stored under the OT_PLAY_DUMP tag.
 */
package com.talvovia.finaletools;

final class PlayDumpText extends PlayDump {
	PlayDumpText(final Pdk fx) {
		super(fx, Extag.OT_PLAY_DUMP);
	}
}
