package com.talvovia.finaletools;

import com.talvovia.util.IntIntHashMap;

/**
 * Finale OT_BEAT_CHART_ELEMENT: part of a beat chart
 */
final class BeatChart extends Other {
	private int dura = 0;
	private short posi = 0;
	private short nextPosi = 0;
	private short minPos = 0;
	private short measpace = 0;
	private boolean inciZero = false;

	/**
	 * Maximum duration for beat, used to scale the map linearly
	 */
	private int maxDura = 0;
	private short maxPosi = 0;

	/**
	 * True if the beat chart is present or false if pseudo-beat chart conversion is necessary
	 */
	private boolean present = false;

	/**
	 * Scale pseudo beat map positions linearly instead of placing them at 0 or measpace
	 */
	private boolean usePseudoEvpu = false;

	/**
	 * Map of beats by EDU to EVPU for this measure
	 */
	private final IntIntHashMap beatMap = new IntIntHashMap(-1);

	/**
	 * Finale interface used to construct the pseudo beat chart
	 */
	private final Pdk fx;

	/**
	 * Finale version used to construct the pseudo beat chart
	 */
	private final Version version;

	/**
	 * @param fx the Finale interface to use
	 * @param version the Finale version
	 */
	BeatChart(final Pdk fx, final Version version) {
		super(fx, Extag.OT_BEAT_CHART_ELEMENT);
		this.fx = fx;
		this.version = version;
	}

	int getDura() {
		return dura;
	}

	void setDura(final int dura) {
		this.dura = dura;
	}

	short getPosi() {
		return posi;
	}

	void setPosi(final short posi) {
		this.posi = posi;
	}

	short getNextPosi() {
		return nextPosi;
	}

	void setNextPosi(final short nextPosi) {
		this.nextPosi = nextPosi;
	}

	short getMinPos() {
		return minPos;
	}

	void setMinPos(final short minPos) {
		this.minPos = minPos;
	}

	boolean isInciZero() {
		return inciZero;
	}

	void setInciZero(final boolean inciZero) {
		this.inciZero = inciZero;
	}

	int getBeatMap(final int edu) {
		return beatMap.get(edu);
	}

	int getMaxDura() {
		return maxDura;
	}

	short getMaxPosi() {
		return maxPosi;
	}

	boolean isPresent() {
		return present;
	}

	boolean isUsePseudoEvpu() {
		return usePseudoEvpu;
	}

	void setUsePseudoEvpu(final boolean usePseudoEvpu) {
		this.usePseudoEvpu = usePseudoEvpu;
	}

	/**
	 * Create a beat map for the specified measure from the beat chart. If no beat chart exists, a map from 0 to 0
	 * and from the measure duration to measpace is created.
	 *
	 * @param cmper the measure cmper
	 * @param measpace the measure width used to compute fractional beat placement.
	 */
	void createMap(final short cmper, final short measpace) {
		try {
			beatMap.clear();
			maxDura = 0;
			maxPosi = 0;
			this.measpace = measpace;
			present = false;
			boolean done = false;
			short inci = 0;
			// Loads incis 0, 1, 2 and so on until the first failure, so a gap in the numbering
			// ends the chart.
			while (!done) {
				final boolean ok = load(cmper, inci);
				if (ok) {
					// If two elements share a dura, the later inci overwrites the earlier one.
					beatMap.put(dura, posi);
					if (dura > maxDura) {
						maxDura = dura;
					}
					if (posi > maxPosi) {
						maxPosi = posi;
					}
					present = true;
				} else {
					done = true;
				}
				++inci;
			}
			// With no chart, the map holds only two points: 0 maps to 0, and the measure duration
			// maps to measpace.
			if (!present) {
				beatMap.put(0, 0);
				maxDura = fx.getMeasureDuration((short) 0, cmper);
				beatMap.put(maxDura, measpace);
				maxPosi = measpace;
			} else {
				// A pseudo map stays unlocked so addToPseudoMap can add to it; lockPseudoMap locks
				// it afterwards.
				beatMap.lock();
			}
		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "BeatChart createMap");
		}
	}

	/**
	 * Add the durations of all layers on this slot to a pseudo beat map for the measure. This should only be called
	 * when the map has no actual beat chart information.
	 *
	 * @param cmper the measure cmper
	 * @param slot the slot to test for pseudo-beat chart contributions
	 */
	void addToPseudoMap(final short cmper, final short slot) {
		try {
			short ilen, jlen;
			int thisDura, evpu;
			Entry entry;
			final Tgf tgf = new Tgf(fx, version);
			ilen = fx.getMaxLayers();
			for (short i = 0; i < ilen; ++i) {
				tgf.load((short) 0, slot, cmper, i, true);
				jlen = tgf.getNumEntries();
				for (short j = 0; j < jlen; ++j) {
					entry = tgf.getEntry(j);
					thisDura = entry.getElldur();
					// Existing keys are never replaced, and durations outside 0 to maxDura are
					// skipped.
					if (!beatMap.containsKey(thisDura) && thisDura >= 0 && thisDura <= maxDura) {
						// This snaps to the nearer end, or with usePseudoEvpu scales linearly:
						// dura 512 of 1024 in a 300 measpace gives 150.
						evpu = thisDura > maxDura / 2 ? measpace : 0;
						if (usePseudoEvpu) {
							evpu = (int) Math.round((double) thisDura * measpace / maxDura);
						}
						beatMap.put(thisDura, evpu);
					}
				}
				// Frees the layer's frame before the next layer is loaded into the same Tgf.
				tgf.free();
			}
		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "BeatChart addToPseudoMap");
		}
	}

	/**
	 * Lock the pseudo map, this should only be called if (!present).
	 */
	void lockPseudoMap() {
		try {
			if (!present) {
				beatMap.lock();
			}
		} catch (final Exception e) {
			throw new DoletRuntimeException(e, "BeatChart lockPseudoMap");
		}
	}

	/**
	 * Get the EDU from this beat map closest to a given EVPU
	 *
	 * @param evpu the EVPU to find the EDU from
	 * @return the EDU
	 */
	int closestEduFromEvpu(final int evpu) {
		return beatMap.closestKeyFromValue(evpu);
	}

	/**
	 * Get the EDU from this beat map closest to a given EDU
	 *
	 * @param edu the EDU to find the EDU from
	 * @return the EDU
	 */
	int closestEdu(final int edu) {
		return beatMap.closestKeyFromKey(edu);
	}

	/**
	 * Get the EVPU from this beat map closest to a given EVPU
	 *
	 * @param evpu the EVPU to find the EVPU from
	 * @return the EVPU
	 */
	int closestEvpu(final int evpu) {
		return beatMap.closestValueFromValue(evpu);
	}

	/**
	 * Get the EVPU from this beat map closest to a given EDU
	 *
	 * @param edu the EDU to find the EVPU from
	 * @return the EVPU
	 */
	int closestEvpuFromEdu(final int edu) {
		return beatMap.closestValueFromKey(edu);
	}
}
