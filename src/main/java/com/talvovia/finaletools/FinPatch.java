/*
 * Holds three patch slots, numbered 0 to 2, each pairing a patch-and-type value with a bank value.
 * createXmlValues turns one slot into one-based patch and bank numbers and stores them for
 * getXmlPatch and getXmlBank. Those getters return 0 until it has run.
 */
package com.talvovia.finaletools;

/**
FinPatch contains information about MIDI patch changes.
*/

final class FinPatch extends Other
    {
    private short patchAndPatchType1 = 0;
    private short bankData1 = 0;
    private short patchAndPatchType2 = 0;
    private short bankData2 = 0;
    private short patchAndPatchType3 = 0;
    private short bankData3 = 0;
    private int xmlPatch = 0;
    private int xmlBank = 0;
    
    private final Pdk fx;

    // constructor
    FinPatch(Pdk fx)
        {
        super(fx, Extag.XOT_FIN_PATCH);
        this.fx = fx;
        }

    /**
     * An index outside 0 to 2 reads as 0 here, and the matching setters ignore it without failing.
     */
    short getBankData(int index) { switch(index) {case 0: return bankData1; case 1: return bankData2; case 2: return bankData3;} return 0; }
    void setBankData(int index, short bankData) { switch(index) {case 0: bankData1 = bankData; return; case 1: bankData2 = bankData; return; case 2: bankData3 = bankData; return;} }

    short getPatchAndPatchType(int index) { switch(index) {case 0: return patchAndPatchType1; case 1: return patchAndPatchType2; case 2: return patchAndPatchType3;} return 0; }
    void setPatchAndPatchType(int index, short patchAndPatchType) { switch(index) {case 0: patchAndPatchType1 = patchAndPatchType; return; case 1: patchAndPatchType2 = patchAndPatchType; return; case 2: patchAndPatchType3 = patchAndPatchType; return;} }

    int getXmlPatch() { return xmlPatch; }
    int getXmlBank() { return xmlBank; }
    
    // create XML bank(MSB/LSB) and patch values and store for later use
    void createXmlValues(short index)
    	{
        try
        	{
            short patchAndPatchType = getPatchAndPatchType(index);  // high byte: patch type; low byte: patch
            int bankData = getBankData(index);                      // high byte: MSB; low byte: LSB

            int patchType = Pdk.hiOneByte(patchAndPatchType);
            // Only the low byte counts, so patch 0x05 gives 6.
            xmlPatch = (patchAndPatchType & 0x00FF) + 1; // low byte + 1
            // Every patch type except PC carries bank select data, so only PC leaves the bank
            // unset.
            if ( patchType != PatchType.PC )
            	{
                // MSB and LSB become one 14-bit bank number plus one, for example MSB 2 and LSB 3
                // give 2*128+3+1 = 260.
                xmlBank = ((bankData >>> 8) * 128) + (bankData & 0x00FF) + 1; // high byte * 128 + low byte + 1
            	}
            else
            	{
            	xmlBank = 0;		// no bank
            	}
        	}
        catch (Exception e)
        	{
			// Any failure, such as one from hiOneByte, is rethrown as a runtime exception tagged
			// with this method.
			throw new DoletRuntimeException(e, "FinPatch createXmlValues");
        	}
    	}
    
    interface PatchType
        {
        short PC = 0;
        short C0_C32_PC = 1;
        short C0_PC = 2;
        short C32_PC = 3;
        short PC_PC = 4;
        }
    }
