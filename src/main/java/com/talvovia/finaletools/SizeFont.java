package com.talvovia.finaletools;

/**
 * Utilities for a short value that packs a size in its high byte and a font number in its low byte.
 */
final class SizeFont {

    private SizeFont() {}

    static short getSize(short sizeFont) {
        // The unsigned shift keeps sizes of 128 and up positive. For example, 0xC00A gives size
        // 0xC0 and font 0x0A.
        int newVal = (int) sizeFont & 0xFFFF;
        newVal >>>= 8;          // shift right unsigned
        return (short) newVal;
    }   // end of getSize


    static short getFont(short sizeFont) {
        return (short) (sizeFont & 0x00FF);
    }   // end of getFont


    static short setSize(short sizeFont, short size) {
        return (short) ((sizeFont & 0x00FF) | (size << 8));
    }   // end of setSize


    static short setFont(short sizeFont, short font) {
        // The font number must lie in 0 through 255, or it overwrites the size byte.
        return (short) (font | (sizeFont & 0xFF00));
    }   // end of setFont


    static short set(short size, short font) {
        return (short) (font | (size << 8));
    }   // end of set


    /**
     * Produces text like "^size(12)" from the size alone.
     */
    static String sizeCarets(short size) {
        StringBuffer buf = new StringBuffer("");
        buf.append("^size(");
        buf.append(size);
        buf.append(")");

        return buf.toString();
    }   // end of sizeCarets


}    // end of class SizeFont
