package com.talvovia.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The .smz mask depends on this exact sequence: readers regenerate it from the same seed. */
class PseudoRandomTest {

	@Test
	void sequenceFollowsTheLinearCongruentialRule() {
		assertEquals(1, new PseudoRandom(0).next(1, 6));
		PseudoRandom random = new PseudoRandom(6140975L);
		long seed = 6140975L;
		for (int i = 0; i < 1000; i++) {
			seed = (214013 * seed + 2531011) % 4294967296L;
			int expected = (int) Math.floor(((seed & 0x7FFF0000) / 65536) / 32767.0 * 128);
			assertEquals(Math.min(expected, 127), random.next(0, 127));
		}
	}
}
