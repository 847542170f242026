/*
 * Declares two short constants, zero and minus one, for the two beam directions.
 */
package com.talvovia.finaletools;

/**
 * beamDir.
 */
public interface BrokenBeamMods$BeamDir {
    short TO_RIGHT = 0;
    short TO_LEFT = -1;
}
