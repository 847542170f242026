/*
 * Keeps up to twelve fretboards for one group, each stored and created under the group's cmper
 * with an inci derived from the group's inci and the fretboard's position, and compares a
 * candidate fretboard against a stored one.
 */
package com.talvovia.finaletools;

final class InputFretGroup {        
    
    private final short cmper;
    private final short inci;
    private final Fretboard[] fretboard;
    
    
    private static final short MAX_FRETBOARD = 12;         //max number of Fretboards in a group
    
    private final Pdk fx;
    
    InputFretGroup (Pdk fx, short cmper, short inci)
    {
        this.fx = fx;
        this.cmper = cmper;
        this.inci = inci;
        this.fretboard = new Fretboard[MAX_FRETBOARD];
    }
    
    short getCmper() { return cmper; }
    short getInci()  { return inci; }

    Fretboard getFretboard(int index) 
    { 
        if ((index < 0) || (index >= MAX_FRETBOARD)) return null; 
        return fretboard[index]; 
    }
    
    /**
     * A null fb still clears an in-range slot before false is returned.
     */
    boolean createFretboard (int index, Fretboard fb)
    {
        try {
            if ((index >= 0) && (index < MAX_FRETBOARD)) {
                fretboard[index] = fb;
            }
            if (fb == null) return false;
            // Packs group and position into one value: group inci 2, index 3 gives 2*16+3 = 35.
            return fb.create(cmper, (short)((inci * 16) + index));
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "InputFretGroup createFretboard");
        }
    }

    boolean matches (int index, Fretboard fb)
    {
        try {
            if ((index < 0) || (index >= MAX_FRETBOARD)) return false;
            if (fretboard[index] == null) return false;
            return fretboard[index].equals(fb);
        }
        catch (Exception e) {
            throw new DoletRuntimeException(e, "InputFretGroup matches");
        }
    }
}
