/*
 * Holds static tremolo adjustment tables for beam extensions above, keyed by an EDU value,
 * alongside the ED_BEAM_EXT_ABOVE_MODS record constructor.
 */
package com.talvovia.finaletools;

import com.talvovia.util.IntIntHashMap;

/**
 * Describes beam extension mods for beams above.
 *
 */
final class BeamExtAboveMods extends BeamExtMods {
    private static final IntIntHashMap eduTremoloLeftAdjust = new IntIntHashMap(10);
    private static final IntIntHashMap eduTremoloRightAdjust = new IntIntHashMap(-10);

    static {
        // Six entries are filled once here; 4096, 8192 and 16384 share a left value of 33.
        eduTremoloLeftAdjust.put(512, 17);
        eduTremoloLeftAdjust.put(1024, 20);
        eduTremoloLeftAdjust.put(2048, 22);
        eduTremoloLeftAdjust.put(4096, 33);
        eduTremoloLeftAdjust.put(8192, 33);
        eduTremoloLeftAdjust.put(16384, 33);
        eduTremoloLeftAdjust.lock();

        // The right-side values are negative; 4096 and above share -68, and 1024 maps to -20.
        eduTremoloRightAdjust.put(512, -19);
        eduTremoloRightAdjust.put(1024, -20);
        eduTremoloRightAdjust.put(2048, -21);
        eduTremoloRightAdjust.put(4096, -68);
        eduTremoloRightAdjust.put(8192, -68);
        eduTremoloRightAdjust.put(16384, -68);
        eduTremoloRightAdjust.lock();
    }

    BeamExtAboveMods(final Pdk fx) {
        super(fx, Extag.ED_BEAM_EXT_ABOVE_MODS);
    }

    /**
     * For example, an EDU of 2048 returns 22 on the left and -21 on the right.
     */
    static int getEduTremoloLeftAdjust(final int edu) {
        return eduTremoloLeftAdjust.get(edu);
    }

    static int getEduTremoloRightAdjust(final int edu) {
        return eduTremoloRightAdjust.get(edu);
    }
}
