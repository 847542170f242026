/*
 * Play-dump record stored under the OT_PLAY_DUMP_SHAPE tag.
 */
package com.talvovia.finaletools;

final class PlayDumpShape extends PlayDump {
	PlayDumpShape(final Pdk fx) {
		super(fx, Extag.OT_PLAY_DUMP_SHAPE);
	}
}
