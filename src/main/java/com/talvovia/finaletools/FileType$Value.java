/*
 * Defines the short codes for file kinds: scores, interchange formats, media and picture formats.
 * As interface fields they are implicitly public, static and final. Values rise in hex order, with
 * no code for 0x0010, 0x0012 or 0x001c.
 */
package com.talvovia.finaletools;

/**
 * File graphics types.
 */
interface FileType$Value {
    /**
     * Zero matches the value a short field holds before it is assigned.
     */
    short NONE         = 0x0000;
    short BINARY       = 0x0001;
    short PLAYBACK     = 0x0002;
    short CLIP         = 0x0003;
    short LIBRARY      = 0x0004;
    short ETF          = 0x0005;
    short MIDI_SETUP   = 0x0006;
    short TRANSCRIBE   = 0x0007;
    short TEMPLATE     = 0x0008;
    short UNKNOWN      = 0x0009;
    short MIDI_FILE    = 0x000a;
    short BINARY_OLD   = 0x000b;
    short ETF_OLD      = 0x000c;
    short TIFF         = 0x000d;
    short EPS          = 0x000e;
    short METAFILE     = 0x000f;
    short PICT         = 0x0011;
    short ENCORE       = 0x0013;
    short RHAPSODY     = 0x0014;
    short MUSICTIME    = 0x0015;
    short MIDISCAN     = 0x0016;
    short FONT_ANNOTATION  = 0x0017;

    short  SMARTSCORE   = 0x0018;
    short  SCORE        = 0x0019;
    short  LSN          = 0x001a;
    short  QUIZMAKER    = 0x001b;
    short  FPA          = 0x001d;
    short  SMP          = 0x001e;
    short  SMP_WITH_PA  = 0x001f;

    /**
     * MUSICXML ends the score and interchange codes directly below WAV's 0x0021.
     */
    short  MUSICXML = 0x0020;

    // Media types
    short  WAV      = 0x0021;
    short  MOV      = 0x0022;
    short  WMV      = 0x0023;
    short  WMA      = 0x0024;
    short  AVI      = 0x0025;
    short  MPG      = 0x0026;
    short  M4V      = 0x0027;
    short  QT       = 0x0028;
    short  AIF      = 0x0029;
    short  MPEG     = 0x002a;
    short  MP3      = 0x002b;
    short  AIFC     = 0x002c;
    short  AIFF     = 0x002d;
    short  ASF      = 0x002e;
    short  WAX      = 0x002f;
    short  WM       = 0x0030;
    short  WMD      = 0x0031;
    short  WMP      = 0x0032;
    short  WMX      = 0x0033;
    short  WPL      = 0x0034;
    short  WVX      = 0x0035;
    short  M1V      = 0x0036;
    short  MP2      = 0x0037;
    short  MPA      = 0x0038;
    short  MPE      = 0x0039;
    short  MPV2     = 0x003a;
    short  AU       = 0x003b;
    short  SND      = 0x003c;
    short  M3U      = 0x003d;
    short  SWF      = 0x003e;
    short  EXE      = 0x003f;

    /**
     * MAX_2009 reuses EXE's 0x003f, so a check such as value <= MAX_2009 accepts EXE and rejects
     * BMP (0x0040).
     */
    short  MAX_2009 = EXE;

    /**
     * Picture codes start at 0x0040, one above MAX_2009, and run through PNG at 0x0043.
     */
    short BMP       = 0x0040;
    short GIF       = 0x0041;
    short JPEG      = 0x0042;
    short PNG       = 0x0043;
}
