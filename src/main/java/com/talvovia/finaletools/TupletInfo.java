/*
 * Carries stoff, enoff, logInci, tupPeriod and a Tuplet; these are read only through getters. load
 * passes this object, the Tgf and the index to the Pdk's getTupletInfo.
 */
package com.talvovia.finaletools;

final class TupletInfo
{
    private short stoff = (short)0;
    private short enoff = (short)0;
    private short logInci = (short)0;
    private int tupPeriod = 0;
    private final Tuplet tpDef;
    private final Pdk fx;
    
    
    TupletInfo(Pdk fx)
    {
        this.fx = fx;
        // tpDef is always built for FIN_2011, whatever version the caller uses elsewhere.
        tpDef = new Tuplet(fx, Version.FIN_2011);
    }

    short getStoff()
    {
        return stoff;
    }

    short getEnoff()
    {
        return enoff;
    }

    short getLogInci()
    {
        return logInci;
    }

    int getTupPeriod()
    {
        return tupPeriod;
    }

    Tuplet getTpDef()
    {
        return tpDef;
    }

    void load(Tgf tgf, short index)
    {
        fx.getTupletInfo(this, tgf, index);
    }
    
}
