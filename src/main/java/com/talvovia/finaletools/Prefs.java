package com.talvovia.finaletools;

/**
 * Finale preferences. A Prefs is an abstract class which defines persistent Finale document settings.
 * Prefs extensions define the specific fields which are loaded and saved.
 *
 */
abstract class Prefs {
    private short prefNumber = 0;
    private final Extag tag;

    // the document these preferences belong to
    private final Pdk fx;

    // the Finale version of the document
    private final Version version;

    private final int tagValue;
    private final int versionValue;

    Prefs(final Pdk fx, final Extag tag) {
        this.fx = fx;
        this.tag = tag;
        this.tagValue = tag.getValue();

        // without an explicit version, assume Finale 2011
        this.version = Version.FIN_2011;
        this.versionValue = version.getValue();
    }

    Prefs(final Pdk fx, final Extag tag, final Version version) {
        this.fx = fx;
        this.tag = tag;
        this.tagValue = tag.getValue();

        this.version = version;
        this.versionValue = version.getValue();
    }

    short getPrefNumber() {
        return this.prefNumber;
    }

    final Version getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return "Prefs " + tag.getCode() + '(' + Integer.toString(prefNumber) + ')';
    }

    /**
     * Loads the numbered preference through the owning document; the result reports whether
     * loading succeeded.
     */
    boolean load(final short prefNumber) {
        return fx.loadPrefs(this, prefNumber);
    }

    /**
     * Loads preference number 0.
     */
    boolean load() {
        return load((short) 0);
    }

    boolean save() {
        return fx.savePrefs(this);
    }
}
