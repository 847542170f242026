package com.talvovia.util;

/** An instance of this class can generate a sequence of pseudo-random numbers.
 *  Two different instances that use the same seed, will generate the same pseudo-random sequence.
 */
public final class PseudoRandom {
    /**
     * The whole generator state lives in this field, so two instances holding equal seeds produce
     * identical sequences. count is never read.
     */
    private long seed;
    private int count = 0;

    /**
     * Creates a PseudoRandom with a seed.
     * @param seed the seed for pseudo random number generation.
     */
    public PseudoRandom(final long seed) {
        this.seed = seed;
    }

    /**
     * Sets the seed of this PseudoRandom.
     * @param seed the seed for pseudo random number generation.
     */
    public void setSeed(final long seed) {
        this.seed = seed;
    }

    /**
     * Produces the next pseudo-random integer in range [min, max].
     * Two different instances that use the same seed, will generate the same pseudo-random sequence.
     * @param min the minimum value to get.
     * @param max the maximum value to get.
     */
    public int next(final int min, final int max) {
        // Microsoft pseudo random number algorithm
        this.seed = 214013 * this.seed + 2531011;
        // Keeps the state below 2^32 for non-negative seeds. Java's % keeps the sign, so a
        // negative seed stays negative.
        this.seed %= 4294967296L;
        // The mask keeps bits 16 to 30, so value32 always lies in [0, 32767], even for a negative
        // seed. For example, seed 0 becomes 2531011, and 2531011 / 65536 gives 38.
        int value32 = (int)((this.seed & 0x7FFF0000) / 65536);
        double percent = value32 / 32767.0;
        // With min 1 and max 6, value32 38 gives floor(0.00116 * 6) = 0, so the result is 1.
        int valueInt = min + (int)Math.floor(percent * (max - min + 1));
        // just to be safe, this rarely happens
        if (valueInt > max) {
            valueInt = max;
        }
        return valueInt;
    }
}
