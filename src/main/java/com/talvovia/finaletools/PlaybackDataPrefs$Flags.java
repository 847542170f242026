package com.talvovia.finaletools;

public interface PlaybackDataPrefs$Flags {

    // wait for MIDI synchronization
    public static final short WAIT_MIDI_SYNC = (short) 0x8000;
    // sync patches
    public static final short SYNC_PATCHES = (short) 0x2000;
    // sync continuous data
    public static final short SYNC_CONTINUOUS_DATA = (short) 0x1000;
    // reset repeats
    public static final short RESET_REPEATS = (short) 0x0800;
    // scrolling
    public static final short SCROLLING = (short) 0x0400;
    // continuous data
    public static final short CONTINUOUS_DATA = (short) 0x0080;
    // tempo changes
    public static final short TEMPO_CHANGES = (short) 0x0020;
    // key velocities
    public static final short KEY_VELOCITIES = (short) 0x0002;
    // note durations
    public static final short NOTE_DURATIONS = (short) 0x0001;
}
