package com.talvovia.finaletools;

/**
 * Describes a plug-in in a bank and which one is primary vs secondary.
 *
 */
abstract class BankInfo extends OtherNoInci {
    private int pluginIdPrimary = 0;
    private int pluginIdSecondary = 0;
    private String name = "";

	BankInfo(final Pdk fx, final Extag tag, final Version version) {
		super(fx, tag, version);
	}

    /**
     * Accesses plugin_id_primary field.
     */
    public int getPluginIdPrimary() {
        return pluginIdPrimary;
    }

    /**
     * Accesses plugin_id_secondary field.
     */
    public int getPluginIdSecondary() {
        return pluginIdSecondary;
    }

    /**
     * Accesses name field.
     */
    public String getName() {
        return name;
    }

    /**
     * On "Mac" this returns AudioUnitInfo, and on any other platform string it returns VSTInfo.
     */
    static BankInfo createPlatformSpecific(final Pdk fx, final Version version) {
		if (fx.finalePlatform().equals("Mac")) {
			return new AudioUnitInfo(fx, version);
		} else {
			return new VSTInfo(fx, version);
		}
	}

    /**
     * This is the mirror of createPlatformSpecific, and it returns the bank type of the other
     * platform.
     */
    static BankInfo createOtherPlatformSpecific(final Pdk fx, final Version version) {
		if (fx.finalePlatform().equals("Mac")) {
			return new VSTInfo(fx, version);
		} else {
			return new AudioUnitInfo(fx, version);
		}
	}
}
