/*
 * Lists file type codes and maps the graphics ones to and from MIME type strings. Two static maps
 * are filled in the static block with the same eight pairs in opposite directions, so each of
 * those MIME strings maps to a code that maps back to the same string. getGraphicsValue also
 * filters by platform: a Mac never gets METAFILE and any other platform never gets PICT, and both
 * become NONE. The private constructor keeps the class a holder of statics only.
 */
package com.talvovia.finaletools;

import com.talvovia.util.IntStringHashMap;
import com.talvovia.util.StringIntHashMap;

final class FileType {
    private FileType() {
    }


    // File type values.
    interface Value {
        /**
         * The codes are not contiguous: 16, 18 and 28 have no name, and MAX_2009 shares the value
         * 63 with EXE.
         */
        short NONE = 0;
        short BINARY = 1;
        short PLAYBACK = 2;
        short CLIP = 3;
        short LIBRARY = 4;
        short ETF = 5;
        short MIDI_SETUP = 6;
        short TRANSCRIBE = 7;
        short TEMPLATE = 8;
        short UNKNOWN = 9;
        short MIDI_FILE = 10;
        short BINARY_OLD = 11;
        short ETF_OLD = 12;
        short TIFF = 13;
        short EPS = 14;
        short METAFILE = 15;
        short PICT = 17;
        short ENCORE = 19;
        short RHAPSODY = 20;
        short MUSICTIME = 21;
        short MIDISCAN = 22;
        short FONT_ANNOTATION = 23;
        short SMARTSCORE = 24;
        short SCORE = 25;
        short LSN = 26;
        short QUIZMAKER = 27;
        short FPA = 29;
        short SMP = 30;
        short SMP_WITH_PA = 31;
        short MUSICXML = 32;
        short WAV = 33;
        short MOV = 34;
        short WMV = 35;
        short WMA = 36;
        short AVI = 37;
        short MPG = 38;
        short M4V = 39;
        short QT = 40;
        short AIF = 41;
        short MPEG = 42;
        short MP3 = 43;
        short AIFC = 44;
        short AIFF = 45;
        short ASF = 46;
        short WAX = 47;
        short WM = 48;
        short WMD = 49;
        short WMP = 50;
        short WMX = 51;
        short WPL = 52;
        short WVX = 53;
        short M1V = 54;
        short MP2 = 55;
        short MPA = 56;
        short MPE = 57;
        short MPV2 = 58;
        short AU = 59;
        short SND = 60;
        short M3U = 61;
        short SWF = 62;
        short EXE = 63;
        short MAX_2009 = EXE;
        short BMP = 64;
        short GIF = 65;
        short JPEG = 66;
        short PNG = 67;
    }


    /**
     * MIME string to code, read by getGraphicsValue, which narrows the stored int to short; each
     * code stored in the static block fits in a short.
     */
    private static final StringIntHashMap graphicsMimeToValue =
            new StringIntHashMap(0);

    /**
     * Code to MIME string, read by getGraphicsMimeType.
     */
    private static final IntStringHashMap graphicsValueToMime =
            new IntStringHashMap();

    static short getGraphicsValue(String mimeType, Version version, String platform) {
        try {
            short thisValue = (short) graphicsMimeToValue.get(mimeType);
            // The comparison is exact and case-sensitive, so "mac" counts as another platform. A
            // null platform throws NullPointerException here, which reaches the caller wrapped in
            // DoletRuntimeException like any other failure.
            if (platform.equals("Mac")) {
                // Metafiles are not used on Mac.
                if (thisValue == FileType.Value.METAFILE) {
                    return FileType.Value.NONE;
                } else {
                    return thisValue;
                }
            } else {
                if (thisValue == FileType.Value.PICT) {
                    return FileType.Value.NONE;
                } else {
                    return thisValue;
                }
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FileType getGraphicsValue");
        }
    }

    static String getGraphicsMimeType(short value, Version version) {
        try {
            // Returns what the map holds for the code; entries exist for the eight graphics codes
            // registered below.
            return graphicsValueToMime.get(value);
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "FileType getGraphicsMimeType");
        }
    }

    // Constructs hashmaps that associate MIME type names with Finale file type constants.
    static {
        // The map fields are declared above this block, so their initializers run first and both
        // maps exist when it fills them; each map is locked only after its last put.
        graphicsMimeToValue.put("image/tiff", Value.TIFF);
        graphicsMimeToValue.put("application/postscript", Value.EPS);
        graphicsMimeToValue.put("image/pict", Value.PICT);
        graphicsMimeToValue.put("application/x-msmetafile", Value.METAFILE);
        graphicsMimeToValue.put("image/bmp", Value.BMP);
        graphicsMimeToValue.put("image/gif", Value.GIF);
        graphicsMimeToValue.put("image/jpeg", Value.JPEG);
        graphicsMimeToValue.put("image/png", Value.PNG);
        graphicsMimeToValue.lock();
        graphicsValueToMime.put(Value.TIFF, "image/tiff");
        graphicsValueToMime.put(Value.EPS, "application/postscript");
        graphicsValueToMime.put(Value.PICT, "image/pict");
        graphicsValueToMime.put(Value.METAFILE, "application/x-msmetafile");
        graphicsValueToMime.put(Value.BMP, "image/bmp");
        graphicsValueToMime.put(Value.GIF, "image/gif");
        graphicsValueToMime.put(Value.JPEG, "image/jpeg");
        graphicsValueToMime.put(Value.PNG, "image/png");
        graphicsValueToMime.lock();
    }
}
