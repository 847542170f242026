/*
 * Builds a sorted list of chord playback keys for one cmper. getAll walks incis 0, 1, 2 and so on,
 * calling load for each and reading the six-entry keys array afterwards. It stops at the first
 * zero key or at the first failed load. Duplicates are dropped, and the whole set moves down an
 * octave unless some key was negative or equal to twelve.
 */
package com.talvovia.finaletools;

import com.talvovia.util.IntIntHashMap;

final class ChordPlayback extends Other
{
    /**
     * Six key slots per inci. A zero slot marks the end of the chord's key list, so nothing after
     * it is read.
     */
    private final short[] keys = { 0, 0, 0, 0, 0, 0 };
    private final Pdk fx;

    ChordPlayback(final Pdk fx)
    {
        super(fx, Extag.XOT_CHORD_PLAYBACK);
        this.fx = fx;
    }

    short getKeys(final int index) { return keys[index]; }
    void setKeys(final int index, final short key) { keys[index] = key; }

    short[] getAll(final short cmper)
    {
        try
        {
        // collect the distinct non-zero keys of all incis, stopping at the first zero key
        final java.util.ArrayList<Short> list = new java.util.ArrayList<Short>();
        // Serves only as a set for skipping keys already added. The stored value is always 0 and
        // is never read.
        final IntIntHashMap used = new IntIntHashMap();
        short inci = 0;
        boolean negFound = false;
        boolean twelveFound = false;

        while (true)
        {
            final boolean ok = load(cmper, inci);

            // If no inci ever holds a zero key, the loop ends only here, after the last inci that
            // loads.
            if (!ok) break;

            boolean zeroFound = false;

            for (int i = 0; i < 6; ++i)
            {
                final short key = keys[i];

                if (key == 0)
                {
                    zeroFound = true;
                    break;
                }

                if (!used.containsKey(key))
                {
                    list.add(key);
                    used.put(key, 0);
                }
                // These flags are set for every non-zero key, duplicates included. For example,
                // keys {4, 7, 0, ...} give [4, 7], neither flag is set, and the result is [-8,
                // -5].
                if (key < 0) negFound = true;
                if (key == 12) twelveFound = true;
            }

            if (zeroFound) break;

            ++inci;
        }

        final int len = list.size();
        final short[] array = new short[len];

        for (int i = 0; i < len; ++i)
            array[i] = list.get(i);

        java.util.Arrays.sort(array);

        // shift down an octave when no key is negative or twelve
        if (!negFound && !twelveFound)
            for (int i = 0; i < len; ++i)
                array[i] -= 12;

        return array;
        }
        catch (final Exception e)
        {
            // Any failure, including an out-of-range index or a failing load, is rethrown as a
            // DoletRuntimeException labelled with this method.
            throw new DoletRuntimeException(e, "ChordPlayback getAll");
        }
    }
}
