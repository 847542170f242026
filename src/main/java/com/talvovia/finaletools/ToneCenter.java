package com.talvovia.finaletools;

import java.util.Arrays;

//--------------------------------------------------------------------------
//
//    ToneCenter - a default XMLOther data object
//
//--------------------------------------------------------------------------

class ToneCenter extends Other {
    /**
     * Six tone-center slots, all zero until set; getTcent and setTcent accept only indexes 0 to 5
     * and throw ArrayIndexOutOfBoundsException otherwise.
     */
    private final short [] tcent = {0, 0, 0, 0, 0, 0};

    ToneCenter(final Pdk fx) {
        super(fx, Extag.XOT_TONE_CENTER);
    }

    //--------------------------------------------------------------------------
    //    g e t T c e n t
    //--------------------------------------------------------------------------
    short getTcent(final int i)
    {
        return tcent[i];
    }

    //--------------------------------------------------------------------------
    //    s e t T c e n t
    //--------------------------------------------------------------------------
    void setTcent(final int i, final short t) {
        tcent[i] = t;
    }

    //--------------------------------------------------------------------------
    //    c l e a r
    //--------------------------------------------------------------------------
    void clear() {
        // Resets every slot to zero in place; the array itself is never replaced.
        Arrays.fill(tcent, (short) 0);
    }
}
