package com.talvovia.finaletools;

/**
 * Page-level ossia assignment record; the fields map one to one onto the stored record's data
 * fields.
 */
final class PageOssiaAssign extends Other {
    private interface Flags {
        // flag bits in the flags field
        static final short HIDE = 1;
    }
    // Data fields
    private short arbnum = 0;
    private short topadd = 0;
    private short leftadd = 0;
    private short mwidth = 0;
    private short flags = 0;
    PageOssiaAssign(final Pdk fx) {
        super(fx, Extag.XOT_PAGE_OSSIA_ASSIGN);
    }
    /**
     * Set or clear one bit of the flags field.
     *
     * @param flag bit to be set or cleared
     * @param value value to set the bit to
     */
    private void setFlagBit(final short flag, final boolean value) {
        // Only the given bit changes; every other bit in flags keeps its value.
        if (value) {
            flags |= flag;
        } else {
            flags &= ~flag;
        }
    }

    short getArbnum() {
        return arbnum;
    }

    void setArbnum(short arbnum) {
        this.arbnum = arbnum;
    }

    short getTopadd() {
        return topadd;
    }

    void setTopadd(short topadd) {
        this.topadd = topadd;
    }

    short getLeftadd() {
        return leftadd;
    }

    void setLeftadd(short leftadd) {
        this.leftadd = leftadd;
    }

    short getMwidth() {
        return mwidth;
    }

    void setMwidth(short mwidth) {
        this.mwidth = mwidth;
    }

    short getFlags() {
        return flags;
    }

    /**
     * Replaces all bits at once, including HIDE.
     */
    void setFlags(short flags) {
        this.flags = flags;
    }

    boolean isHide() {
        return (flags & Flags.HIDE) != 0;
    }
    void setHide(final boolean value) {
        setFlagBit(Flags.HIDE, value);
    }
}
