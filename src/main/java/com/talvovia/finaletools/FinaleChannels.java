package com.talvovia.finaletools;

/**
   This can be used to maintain a map of the location of MIDI
   channels in a Finale score.

   Each channel is tracked separately.

   The device name can be the Virtual Instrument name, if available,
   or a default bank name.
*/

final class FinaleChannels
	{
	private final int MAX_BANK = 8;
    private final int MAX_CHANNEL = 128;
    /**
     * Once initialize has run, every slot is assigned, so the lookups in first never see a null
     * device name.
     */
    private final boolean[] assigned;    // true means that the channel has data
    private final String[] deviceName;   // VI name or something to associate a unique sound card device
    private final short[] port;         // MIDI port number
    private final short[] channel;      // MIDI channel number
    private final short[] bank;         // bank to use to set voice
    private final short[] program;      // program (patch) number to use to set voice
    private final short[] outputChannel;    // Voicing Channel Override or 0

    private boolean multiDevice = false;    // true if two or more channels map to the same device

    /**
     * Set by setProgram and setOutputChannel only; it keeps the largest index ever set and never
     * decreases.
     */
    private int lastChannelProgrammed = 0;  // highest channel index given a program or output channel, or 0 if none

    private final Pdk fx;
    private final Version version;

    // constructor
    FinaleChannels(Pdk fx, Version version)
        {
        this.fx = fx;
        this.version = version;
        // This literal must equal MAX_CHANNEL; the loops index every array up to MAX_CHANNEL.
        int channels = 128;

        assigned = new boolean[channels];
        deviceName = new String[channels];
        port = new short[channels];
        channel = new short[channels];
        bank = new short[channels];
        program = new short[channels];
        outputChannel = new short[channels];
        }
        
    boolean getAssigned(int index) { return assigned[index]; }
    String getDeviceName(int index) { return deviceName[index]; }
    short getPort(int index) { return port[index]; }
    short getChannel(int index) { return channel[index]; }
    short getBank(int index) { return bank[index]; }
    void setBank(int index, short bank) { this.bank[index] = bank; }
    short getProgram(int index) { return program[index]; }
    void setProgram(int index, short program)
        {
        this.program[index] = program;
        if (index > lastChannelProgrammed)
            lastChannelProgrammed = index;
        }
    short getOutputChannel(int index) { return outputChannel[index]; }
    void setOutputChannel(int index, short outputChannel)
        {
        this.outputChannel[index] = outputChannel;
        if (index > lastChannelProgrammed)
            lastChannelProgrammed = index;
        }
    int getMaxChannel()	{ return MAX_CHANNEL; }
    boolean isMultiDevice()	{ return multiDevice; }
    int getLastChannelProgrammed() { return lastChannelProgrammed; }

    /**
       fallback alternative to substituting actual data from a VI
    */
    private void initializeDefault(boolean virtualInst)
        {
        try
            {
            String[] bankNames = new String[MAX_BANK];
            // Bank numbers run from 1 to MAX_BANK and are loaded one-based, while bankNames is
            // zero-based.
            for (short i = 1; i <= MAX_BANK; i++)
                {
                bankNames[i-1] = "Bank " + i;
                if (virtualInst)
                    {
                    BankInfo bankInfo = BankInfo.createPlatformSpecific(fx, version);
                    boolean viOK = bankInfo.load(i);
                    // If the virtual instrument data for the current platform cannot load, the
                    // other platform's format is tried before keeping the default name.
                    if ( !viOK )
                        {
                        bankInfo = BankInfo.createOtherPlatformSpecific(fx, version);
                        viOK = bankInfo.load(i);
                        }
                    // An empty virtual instrument name keeps the "Bank n" default, so device names
                    // are never empty.
                    if (viOK && bankInfo.getName().length() > 0)
                        bankNames[i-1] = bankInfo.getName();
                    }
                }
            for (int i = 0; i < MAX_CHANNEL; i++)
                {
                // Slots already assigned keep their data; only empty slots get defaults.
                if (!assigned[i])
                    {
                    assigned[i] = true;
                    // With 128 channels and 16 per port, ports run from 0 to 7, which stays within
                    // the MAX_BANK names.
                    port[i] = (short) (i / 16);                 // 16 channels per port
                    deviceName[i] = bankNames[port[i]];     // device name from the bank of this port
                    // Channels are one-based and wrap every 16; index 15 gives (16 % 16) = 0,
                    // which becomes 16, and index 16 gives 1.
                    channel[i] = (short) ((i+1) % 16);      // map to MIDI channels
                    if (channel[i] == 0)
                        channel[i] = 16;
                    bank[i] = 0;                            // just use program 0
                    program[i] = 0;
                    }
                }
            }
        catch (Exception e)
            {
            throw new DoletRuntimeException(e, "FinaleChannels initializeDefault");
            }
        }
    
    /**
       returns the first channel index for the
       specified device (VI) name or, if no channel is found
       for the device name, for the port

       @param thisDevice requested device name for this extraction
       @param thisPort MIDI port to use if the device name is not found
       @return channel index or 0
    */
    short first(String thisDevice, short thisPort)
        {
        try
            {
            // A device name match takes precedence over the port; an empty name skips straight to
            // the port search.
            if (thisDevice.length() > 0)
                {
                for (short i = 0; i < MAX_CHANNEL; i++)
                    {
                    // This needs every deviceName to be non-null, which holds only after
                    // initialize; before that it throws and is wrapped.
                    if (deviceName[i].equals(thisDevice))
                        {
                        return i;
                        }
                    }
                }
            for (short i = 0; i < MAX_CHANNEL; i++)
                {
                if (port[i] == thisPort)
                    return i;
                }
            // Zero also means a match at index 0, so callers cannot tell "not found" from the
            // first channel.
            return 0;
            }
        catch (Exception e)
            {
            throw new DoletRuntimeException(e, "FinaleChannels first");
            }
        }

    /**
		do everything - fill in arrays
		
		@param virtualInst indicates whether VI
		Finale documents are being used
	*/
    void initialize(boolean virtualInst)
        {
        initializeDefault(virtualInst);
        }
    }
