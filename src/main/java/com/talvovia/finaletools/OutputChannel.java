/*
 * Represents an output channel record and reads its channel, play and solo state according to the
 * record version: before FIN_2K6 all three share one packed word; from FIN_2K6 on, the channel is
 * a separate field and play and solo read as false. createXmlValues turns the stored patch and
 * bank words into one-based numbers kept in xmlPatch and xmlBank. Those two fields have getters
 * but no setters, so they stay 0 until createXmlValues runs. deleteAfter walks records with next
 * and deletes each one found. Failures in either method are rethrown as DoletRuntimeException.
 */
package com.talvovia.finaletools;

/**
 * Output channel record.
 */
final class OutputChannel extends OtherNoInci {

    private final Pdk fx;
    private final Version version;

    private short virtualChanInfo = 0; // before Finale 2006: play and solo flags plus channel
    private short virtChannel = 0;
    private short patchAndPatchType = 0;
    private short bankData = 0;
    private int xmlPatch = 0;
    private int xmlBank = 0;

    public OutputChannel(Pdk Fx, Version version) {
        super(Fx, Extag.XOT_OUTPUT_CHANNEL, version);
        this.fx = Fx;
        this.version = version;
    }

    private void setFlagBit(short flag, boolean isOn) {
        if (isOn) {
            virtualChanInfo |= flag;
        } else {
            virtualChanInfo &= ~flag;
        }
    }

    public short getVirtualChanInfo() {
        return virtualChanInfo;
    }

    public void setVirtualChanInfo(short virtualChanInfo) {
        this.virtualChanInfo = virtualChanInfo;
    }

    public short getPatchAndPatchType() {
        return patchAndPatchType;
    }

    public void setPatchAndPatchType(short patchAndPatchType) {
        this.patchAndPatchType = patchAndPatchType;
    }

    public short getBankData() {
        return bankData;
    }

    public void setBankData(short bankData) {
        this.bankData = bankData;
    }

    public int getXmlPatch() {
        return xmlPatch;
    }

    public int getXmlBank() {
        return xmlBank;
    }

    public short getVirtChannel() {
        // Before FIN_2K6 the channel is the low fourteen bits of virtualChanInfo, with the top two
        // bits holding play and solo; for example, 0xC005 gives channel 5 with both flags set.
        // From FIN_2K6 on, virtChannel is returned instead, and setVirtChannel writes only that
        // field.
        return (version.LT(Version.FIN_2K6) ? (short) (virtualChanInfo & 0x3fff) : virtChannel);
    }

    public void setVirtChannel(short virtChannel) {
        this.virtChannel = virtChannel;
    }
    
    public boolean isPlay() {
        // Reads bit 0x8000 of the packed word; this is always false from FIN_2K6 on, and setPlay
        // then does nothing.
        return (version.LT(Version.FIN_2K6) ? (virtualChanInfo & 0x8000) != 0 : false);
    }

    public void setPlay(boolean isPlay) {
        if (version.LT(Version.FIN_2K6)) {
            setFlagBit((short) 0x8000, isPlay);
        }
    }

    public boolean isSolo() {
        // Reads bit 0x4000, next to the play bit; like play, this is false from FIN_2K6 on, and
        // setSolo then leaves the word unchanged.
        return (version.LT(Version.FIN_2K6) ? (virtualChanInfo & 0x4000) != 0 : false);
    }

    public void setSolo(boolean isSolo) {
        if (version.LT(Version.FIN_2K6)) {
            setFlagBit((short) 0x4000, isSolo);
        }
    }

    static {
        // A static initializer may assign a static field before its declaration; the declaration
        // below has no initializer, so it does not reset the array.
        strings = new String[] {
            decode("".toCharArray()),        //  0
            decode("".toCharArray())};     //  1
    }
    private static String[] strings;

    // xor each character with a five-value repeating key
    private static String decode(char[] arrayChars) {
        for (int i = 0, L = arrayChars.length; i < L; ++i) {
            int keyChar;
            switch (i % 5) {
                case 0:
                    keyChar = 0x13;
                    break;
                case 1:
                    keyChar = 0x5b;
                    break;
                case 2:
                    keyChar = 0x62;
                    break;
                case 3:
                    keyChar = 0x0f;
                    break;
                default:
                    keyChar = 0x29;
                    break;
            }
            arrayChars[i] ^= keyChar;
        }
        return new String(arrayChars).intern();
    }

    /**
     * Cache patches and banks for xml export.
     */
    public void createXmlValues() {
        short hpatch;
        try {
            // The patch number is the low byte plus one, so a patchAndPatchType of 0x0105 gives
            // xmlPatch 6. A bank is computed only when hiOneByte returns a nonzero value;
            // otherwise xmlBank is set to 0.
            hpatch = fx.hiOneByte(patchAndPatchType);
            xmlPatch = (patchAndPatchType &0x00ff) + 1; // base 1 in xml
            if (hpatch != 0) {
                // Combines the two bank bytes as high * 128 + low and then adds one; for bankData
                // 0x0203 this gives 2 * 128 + 3 + 1 = 260.
                xmlBank = (bankData >>> 8) * 128 + (bankData &0x00ff) + 1;
            } else {
                xmlBank = 0;
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, strings[1]);
        }
    }

    public static void deleteAfter(Pdk pdk, Version version, short cmper) {
        short thisCmper = cmper;
        OutputChannel outputChannel;
        try {
            outputChannel = new OutputChannel(pdk, version);
            for (boolean eof = false; !eof; ) {
                // Each pass hands next the cmper of the record found on the previous pass (the
                // argument on the first pass) and then deletes that record; the loop ends the
                // first time next returns false.
                eof = !outputChannel.next(thisCmper);
                if (!eof) {
                    thisCmper = outputChannel.getCmper();
                    outputChannel.delete();
                }
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, strings[0]);
        }
    }
}
