package com.talvovia.finaletools;

import com.talvovia.util.IntIntHashMap;
import com.talvovia.util.IntPoll;
import com.talvovia.util.StringIntHashMap;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.w3c.dom.Element;

/**
 * Gives every score part a port, a MIDI channel and a virtual channel, and holds the bank,
 * program, volume and pan read from the part-list XML.
 */
final class InputChannelMap
{
	// Constructor
	InputChannelMap(Pdk inFx, Version inVersion, int inPartCount)
	{
		fx = inFx;
		version = inVersion;
		partCount = inPartCount;
		deviceNames = new String[partCount];
		ports = new short[partCount];
		midiChannels = new int[partCount];
		virtualChannels = new short[partCount];
		deviceElements = new Element[partCount];
		channelElements = new Element[partCount];
		midiBanks = new short[partCount];
		midiPrograms = new short[partCount];
		midiVolumes = new short[partCount];
		midiPans = new short[partCount];
		hasPan = new boolean[partCount];
		hasVolume = new boolean[partCount];
	}
	int getChannelCount() { return channelCount; }
	/**
	 * Index is a part index; outside 0 to partCount-1 these getters return 0 or false rather than
	 * throwing.
	 */
	short getVirtualChannel(int index)
	{
		if (index >= 0 && index < partCount)
			return virtualChannels[index];
		return 0;
	}
	short getMidiBank(int index)
	{
		if (index >= 0 && index < partCount)
			return midiBanks[index];
		return 0;
	}
	short getMidiProgram(int index)
	{
		if (index >= 0 && index < partCount)
			return midiPrograms[index];
		return 0;
	}
	short getMidiVolume(int index)
	{
		if (index >= 0 && index < partCount)
			return midiVolumes[index];
		return 0;
	}
	short getMidiPan(int index)
	{
		if (index >= 0 && index < partCount)
			return midiPans[index];
		return 0;
	}
	boolean isHasVolume(int index)
	{
		if (index >= 0 && index < partCount)
			return hasVolume[index];
		return false;
	}
	boolean isHasPan(int index)
	{
		if (index >= 0 && index < partCount)
			return hasPan[index];
		return false;
	}
	/**
	 * Counts parts that have a device or a channel element, and copies the sound settings of each
	 * part. Arrays must be sized to partCount.
	 */
	private void parseScoreParts(Element[] scoreParts)
	{
		try
		{
			deviceCount = 0;
			channelCount = 0;
			for (int i = 0; i < partCount; ++i)
			{
				deviceElements[i] = DomTools.getFirstChild(scoreParts[i], "midi-device");
				if (deviceElements[i] != null)
					++deviceCount;
				channelElements[i] = DomTools.getFirstOfAll(scoreParts[i], "midi-channel");
				if (channelElements[i] != null)
					++channelCount;
				Element mbank = DomTools.getFirstOfAll(scoreParts[i], "midi-bank");
				if (mbank != null)
					midiBanks[i] = DomTools.getShortText(mbank);
				Element mprog = DomTools.getFirstOfAll(scoreParts[i], "midi-program");
				if (mprog != null)
					midiPrograms[i] = DomTools.getShortText(mprog);
				else
				{
					// Only files older than FIN_2012 take the program from the instrument-sound
					// text, and only when it maps to a program above 0.
					if (version.LT(Version.FIN_2012))
					{
						Element instrumentSound = DomTools.getFirstOfAll(scoreParts[i], "instrument-sound");
						if (instrumentSound != null)
						{
							String soundId = DomTools.getText(instrumentSound);
							short gmProgram = InstUUID.gmFromXml(soundId);
							if (gmProgram > 0)
								midiPrograms[i] = gmProgram;
						}
					}
				}
				Element mvol = DomTools.getFirstOfAll(scoreParts[i], "volume");
				if (mvol != null)
				{
					hasVolume[i] = true;
					midiVolumes[i] = DomTools.getShortText(mvol);
				}
				Element mpan = DomTools.getFirstOfAll(scoreParts[i], "pan");
				if (mpan != null)
				{
					hasPan[i] = true;
					midiPans[i] = DomTools.getShortText(mpan);
				}
			}
		}
		catch (Exception e)
		{
			throw new DoletRuntimeException(e, "InputChannelMap countDevicesAndChannels");
		}
	}
	private void initializeDefault()
	{
		try
		{
			if (partCount < 16)
			{
				for (int i = 0; i < partCount; ++i)
				{
					deviceNames[i] = "";
					ports[i] = 1;
					if (i >= 9)	// assign channels but don't use virtual #10
					{
						// Skips virtual channel 10: part 9 gets channel 11 and virtual 11, and
						// part 14 gets channel 16.
						midiChannels[i] = i + 2;
						virtualChannels[i] = (short)(i + 2);
					}
					else
					{
						midiChannels[i] = (i + 1) % 16;
						virtualChannels[i] = (short)(i + 1);
					}
				}
			}
			else if (partCount <= 128)
			{
				for (int i = 0; i < partCount; ++i)
				{
					deviceNames[i] = "";
					// Sixteen parts per port: parts 0-15 are on port 1, 16-31 on port 2, and 127
					// on port 8.
					ports[i] = (short)((i/16) + 1);
					// Part 15 gets (15 % 16) + 1 = 16 while its virtual channel is 16, so each
					// sixteenth part has MIDI channel 16.
					midiChannels[i] = (i % 16) + 1;
					virtualChannels[i] = (short)(i + 1);
				}
			}
			else // > 128 parts
			{
				for (int i = 0; i < 128; ++i)
				{
					deviceNames[i] = "";
					ports[i] = (short)((i/16) + 1);
					midiChannels[i] = (i % 16) + 1;
					virtualChannels[i] = (short)(i + 1);
				}
				// Only 8 ports of 16 channels fit, so every part past the 128th shares the last
				// virtual channel.
				for (int i = 128; i < partCount; ++i) // assign overflow channels
				{
					deviceNames[i] = "";
					ports[i] = 8;
					midiChannels[i] = 16;	// port 8, channel 16 is virtual channel 128
					virtualChannels[i] = 128;
				}
			}
		}
		catch (Exception e)
		{
			throw new DoletRuntimeException(e, "InputChannelMap initializeDefault");
		}
	}
	/**
	 * Returns false when the element count differs from partCount, and then nothing is filled in.
	 */
	boolean initialize(Element[] scoreParts)
	{
		try
		{
			// scoreParts are the child scorepart elements of the xml-input/part-list element
			if (scoreParts.length != partCount)
				return false;
			parseScoreParts(scoreParts);
			// With no device and no channel element in any part, the fixed layout from
			// initializeDefault replaces everything parsed from the XML.
			if (deviceCount == 0 && channelCount == 0)
			{
				initializeDefault();
				return true;
			}
			// deviceNamePorts maps device names to ports
			// these auxiliary maps are only needed during initialization
			StringIntHashMap deviceNamePorts = new StringIntHashMap();
			Set<String> deviceNameSet = new HashSet<String>();
			Set<Short> portSet = new HashSet<Short>();
			Set<Integer> channelSet = new HashSet<Integer>();
			Set<Integer> outOfRangeChannels = new HashSet<Integer>();
			Set<Short> outOfRangePorts = new HashSet<Short>();
			// vote counts used to detect channel overlap and to fill up ports
			IntPoll channelCounts = new IntPoll();
			IntPoll portCounts = new IntPoll();
			int maxXmlPort = 0;
			boolean noChannelOverlap = true;
			// Indexed directly by port 1-8 and channel 1-16, so slot 0 stays unused and the arrays
			// are one longer.
			boolean[] portUnused = new boolean[9];
			Arrays.fill(portUnused, true);
			boolean[] channelUnused = new boolean[17];
			Arrays.fill(channelUnused, true);
			boolean portOverrides = false;
			int deviceNameCount = 0;
			int portDataCount = 0;
			int channelDataCount = 0;
			for (int i = 0; i < partCount; ++i)
			{
				// we'll assume the following, which mirror the DTD's requirements
				//	1. if there is any device element, there are device elements for all parts
				//	2. if there is any port data, there is port data for all parts
				//	3. if there is any channel data, there is channel data all parts
				if (deviceElements[i] != null)
				{
					String name = DomTools.getText(deviceElements[i]);
					boolean hasPort = deviceElements[i].hasAttribute("port");
					short port = DomTools.getShortAttribute(deviceElements[i], "port");
					if (name.length() > 0)
					{
						deviceNameSet.add(name);
						if (hasPort)
						{
							if (deviceNamePorts.containsKey(name))
							{
								// A name already seen with a different port only sets this flag;
								// the first port stays in the map.
								if (deviceNamePorts.get(name) != port)
								{
									portOverrides = true;
								}
							}
							else
								deviceNamePorts.put(name, port);
						}
						++deviceNameCount;
					}
					deviceNames[i] = name;
					if (hasPort)
					{
						portSet.add(port);
						portCounts.addVote(port);
						if (port > maxXmlPort)
							maxXmlPort = port;
						// Ports outside 1-8 are kept in ports[] for now and remapped below; they
						// must not index portUnused.
						if (port < 1 || port > 8)
							outOfRangePorts.add(port);
						else
							portUnused[port] = false;
						++portDataCount;
						ports[i] = port;
					}
				}

				if (channelElements[i] != null)
				{
					int channel = DomTools.getIntText(channelElements[i]);
					channelCounts.addVote(channel);
					// A second vote for the same channel number marks overlap, whatever ports the
					// parts are on.
					if (channelCounts.getVoteCount(channel) > 1)
						noChannelOverlap = false;
					channelSet.add(channel);
					if (channel < 1 || channel > 16)
						outOfRangeChannels.add(channel);
					else
						channelUnused[channel] = false;
					++channelDataCount;
					midiChannels[i] = channel;
				}
			}
			// midiChannels are read, ports are still in progress
			if (deviceNameCount == 0 && portDataCount == 0 && noChannelOverlap)
			{
				// no device or port data and no shared channels: put sixteen parts on each port
				for (int i = 0; i < partCount; ++i)
				{
					ports[i] = (short)((i/16) + 1);
					if (ports[i] > 8)
						ports[i] = 8;
				}
			}
			else
			{
				if (outOfRangePorts.isEmpty() == false) // modify ports
				{
					IntIntHashMap portRemap = new IntIntHashMap();
					for (short outOfRange : outOfRangePorts)
					{
						// Each bad port takes the lowest unused port 1-8 while fewer than 8
						// distinct ports are known, otherwise port 1.
						if (portSet.size() < 8)
						{
							for (short i = 1; i <= 8; ++i)
							{
								if (portUnused[i])
								{
									portRemap.put(outOfRange, i);
									portUnused[i] = false;
									portSet.add(i);
									break;
								}
							}
						}
						else
							portRemap.put(outOfRange, 1);
					}
					for (int i = 0; i < partCount; ++i)
					{
						// if a part has port out of range, check by device name
						// if there is a device at all
						if (outOfRangePorts.contains(ports[i]))
						{
							if (deviceNames[i].length() > 0)
							{
								// A named device keeps the in-range port it was first given, so
								// the parts of one device stay together.
								short oldPort = (short)deviceNamePorts.get(deviceNames[i]);
								if (oldPort != ports[i] && oldPort >= 1 && oldPort <= 8)
								{
									// map to a known port
									ports[i] = oldPort;
								}
								else
								{
									ports[i] = (short)portRemap.get(ports[i]);
									// might now change the map from unknown to known
									deviceNamePorts.put(deviceNames[i], ports[i]);
								}
							}
							else
								ports[i] = (short)portRemap.get(ports[i]);
							portCounts.addVote(ports[i]);
						}
					}
				}
				// assign a port between 1 and 8 to parts without one
				for (int i = 0; i < partCount; ++i)
				{
					// Port 0 means no port was read or remapped. The part takes the first port
					// with fewer than 16 votes, and port 8 takes all overflow.
					if (ports[i] == 0)
					{
						for (short j = 1; j <= 8; ++j)
							if (portCounts.getVoteCount(j) < 16 || j == 8)
							{
								ports[i] = j;
								portCounts.addVote(j);
								break;
							}
					}
				}
			}
			// assign unique channels in range that aren't yet used, leaving the others unchanged
			// there can be multiple devices on one port but no two devices can share a channel on the same port
			// first clean up the midiChannels
			if (outOfRangeChannels.size() > 0)
			{
				IntIntHashMap channelRemap = new IntIntHashMap();
				// for each bad channel
				for (int outOfRange : outOfRangeChannels)
				{
					// use a good one if its available
					if (channelSet.size() < 16)
					{
						for (int i = 1; i <= 16; ++i)
						{
							if (channelUnused[i])
							{
								channelRemap.put(outOfRange, i);
								channelUnused[i] = false;
								channelSet.add(i);
								break;
							}
						}
					}
					else
						channelRemap.put(outOfRange, 1);
				}
				for (int i = 0; i < partCount; ++i)
				{
					if (outOfRangeChannels.contains(midiChannels[i]))
						midiChannels[i] = channelRemap.get(midiChannels[i]);
				}
			}

			// next give each part without a channel an unused channel (one of 1-16) on its port
			if (channelDataCount < partCount)
			{
				// channelUsed[port][channel]
				// first read the channels we know
				boolean[][] channelUsed = new boolean[9][17];
				for (int i = 0; i < partCount; ++i)
				{
					if (midiChannels[i] != 0)
						channelUsed[ports[i]][midiChannels[i]] = true;
				}
				// assign real channels to channel 0
				for (int i = 0; i < partCount; ++i)
				{
					if (midiChannels[i] == 0)
					{
						// When all 16 channels on the port are used, the part keeps channel 0.
						for (int j = 1; j <= 16; ++j)
						{
							if (channelUsed[ports[i]][j] == false)
							{
								midiChannels[i] = j;
								channelUsed[ports[i]][j] = true;
								break;
							}
						}
					}
				}
			}

			// finally create virtual channels from the ports & channels
			// there may still be some realtime channels that overlap
			for (int i = 0; i < partCount; ++i)
				virtualChannels[i] = (short)(((ports[i] - 1)*16) + midiChannels[i]);
			return true;
		}
		catch (Exception e)
		{
			throw new DoletRuntimeException(e, "InputChannelMap initialize");
		}
	}

	// data
	private final String[]		deviceNames;
	private final short[]		ports;
	private final int[]			midiChannels;
	private final short[]		virtualChannels;
	private final Element[]		deviceElements;
	private final Element[]		channelElements;
	private final short[]		midiBanks;
	private final short[]		midiPrograms;
	private final short[]		midiVolumes;
	private final short[]		midiPans;
	private final boolean[]		hasPan;
	private final boolean[]		hasVolume;
	private int					deviceCount = 0;
	private int					channelCount = 0;
	private final Pdk			fx;
	private final Version		version;
	private final int			partCount;
	final short MAX_PORT		= 8;
	final short MAX_CHANNEL		= 128;
}
