/*
 * Holds static left and right adjustment tables for beam extensions below, keyed by an EDU value,
 * alongside the ED_BEAM_EXT_BELOW_MODS record constructor.
 */
package com.talvovia.finaletools;

import com.talvovia.util.IntIntHashMap;

/**
 * Describes beam extension mods for beams below.
 *
 */
final class BeamExtBelowMods extends BeamExtMods {
    private static final IntIntHashMap eduLeftAdjust = new IntIntHashMap(10);
    private static final IntIntHashMap eduRightAdjust = new IntIntHashMap(-10);

    static {
        // The values up to 2048 match the above-beam tables; from 4096 upward the left value is 72
        // instead of 33.
        eduLeftAdjust.put(512, 17);
        eduLeftAdjust.put(1024, 20);
        eduLeftAdjust.put(2048, 22);
        eduLeftAdjust.put(4096, 72);
        eduLeftAdjust.put(8192, 72);
        eduLeftAdjust.put(16384, 72);
        eduLeftAdjust.lock();

        // From 4096 upward the right value is -32 rather than the above-beam -68.
        eduRightAdjust.put(512, -19);
        eduRightAdjust.put(1024, -20);
        eduRightAdjust.put(2048, -21);
        eduRightAdjust.put(4096, -32);
        eduRightAdjust.put(8192, -32);
        eduRightAdjust.put(16384, -32);
        eduRightAdjust.lock();
    }

    BeamExtBelowMods(final Pdk fx) {
        super(fx, Extag.ED_BEAM_EXT_BELOW_MODS);
    }

    /**
     * For example, an EDU of 512 returns 17 on the left and -19 on the right.
     */
    static int getEduLeftAdjust(final int edu) {
        return eduLeftAdjust.get(edu);
    }

    static int getEduRightAdjust(final int edu) {
        return eduRightAdjust.get(edu);
    }
}
