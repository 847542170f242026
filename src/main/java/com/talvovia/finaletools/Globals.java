package com.talvovia.finaletools;

/**
 * Abstract base class for the Finale PDK global data structures.
 */
abstract class Globals {
    private final Extag tag;
    private final Version version;
    private final int tagValue;
    private final int versionValue;
    private final Pdk fx;
    /**
     * Starts at 0; nothing in this class updates it, so toString reports 0 unless the value is
     * assigned elsewhere.
     */
    private short globalsNumber = 0;

    // === Constructors ===
    Globals(Pdk fx, Extag tag) {
        this.fx = fx;
        this.tag = tag;
        // The tag's and version's values are stored once, since both are final.
        this.tagValue = tag.getValue();
        // Without an explicit version, globals default to FIN_2011.
        this.version = Version.FIN_2011;
        this.versionValue = version.getValue();
    }

    Globals(Pdk fx, Extag tag, Version version) {
        this.fx = fx;
        this.tag = tag;
        this.tagValue = tag.getValue();
        this.version = version;
        this.versionValue = version.getValue();
    }

    // === Setters and Getters methods ===

    final short getGlobalsNumber() {
        return globalsNumber;
    }

    final Version getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return "Globals " + tag.getCode() + '(' + Integer.toString(globalsNumber) + ')';
    }

    // === Database manipulation methods ===

    /**
     * Load the globals data into working memory.
     *
     * @param globalsNumber the globals number
     * @return true if the globals data was loaded successfully
     */
    boolean load(short globalsNumber) {
        // Loading and saving are handled by the Pdk instance; this class only supplies itself and
        // the number.
        return fx.loadGlobals(this, globalsNumber);
    }

    /**
     * Save the globals data from working memory.
     *
     * @return true if the globals data was saved successfully
     */
    boolean save() {
        return fx.saveGlobals(this);
    }
}
