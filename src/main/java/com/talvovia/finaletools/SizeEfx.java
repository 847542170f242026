package com.talvovia.finaletools;

/**
 * Utilities for a short value that packs a size in its high byte and effects in its low byte.
 */
final class SizeEfx {

    private SizeEfx() {}

    static short getSize(short sizeEfx) {
        // Masking to 16 bits first stops sign extension, so 0x8005 gives size 0x80 rather than a
        // negative value.
        int newVal = (int) sizeEfx & 0xFFFF;
        newVal >>>= 8;          // shift right unsigned
        return (short) newVal;
    }   // end of getSize


    static short getEfx(short sizeEfx) {
        return (short) (sizeEfx & 0x00FF);
    }   // end of getEfx


    static short setSize(short sizeEfx, short size) {
        // The size must fit in 8 bits; higher bits are lost by the short cast. For example, size
        // 12 with effects 0x03 gives 0x0C03.
        return (short) ((sizeEfx & 0x00FF) | (size << 8));
    }   // end of setSize


    static short setEfx(short sizeEfx, short efx) {
        // The effects must fit in 8 bits; a wider or negative value spills into the size byte.
        return (short) (efx | (sizeEfx & 0xFF00));
    }   // end of setEfx


    static short set(short size, short efx) {
        return (short) (efx | (size << 8));
    }   // end of set


}    // end of class SizeEfx
