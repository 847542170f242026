/*
 * Maps Finale release numbers to enum constants, each holding one packed int with major, minor and
 * maintenance numbers, a development status and a build number in fixed bit fields from high to
 * low. The private static buildValue packs the five parts, and the getters mask and shift them
 * back out. A static map built once from the constants lets getInstance turn a packed value into a
 * constant. If there is no exact match it tries the same release with status and build cleared,
 * and otherwise returns FIN_UNKNOWN. Because the fields run from most to least significant, plain
 * integer comparison of packed values orders versions, which LT, LE, GT, GE and EQ rely on.
 */
package com.talvovia.finaletools;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * Enumeration defining Finale versions
 *
 */
public enum Version implements java.lang.Comparable<Version> {

    /**
     * Arguments are major, minor, maintenance, development status and build; for example FIN_2014B
     * (18, 0, 2, 0, 0) packs to 0x12020000.
     */
    FIN_2K4 (9, 0, 0, 0, 0),
    FIN_2K6 (11, 0, 0, 0, 0),
    FIN_2K9 (14, 0, 0, 0, 0),
    FIN_2K9_DEV_CHROMATIC (14, 0, 0, 0, 1),
    FIN_2K9A (14, 0, 1, 0, 0),
    FIN_2010 (15, 0, 0, 0, 0),
    FIN_2011 (16, 0, 0, 0, 0),
    FIN_2012 (17, 0, 0, 0, 0),
    FIN_2014 (18, 0, 0, 0, 0),
    FIN_2014B (18, 0, 2, 0, 0),
    FIN_2014D (18, 0, 4, 0, 0),
    FIN_2014_5 (18, 0, 5, 0, 0),
    FIN_25 (25, 0, 0, 0, 0),
    FIN_25_1 (25, 1, 0, 0, 0),
    FIN_25_2 (25, 2, 0, 0, 0),
    FIN_25_3 (25, 3, 0, 0, 0),
    FIN_25_4 (25, 4, 0, 0, 0),
    FIN_25_5 (25, 5, 0, 0, 0),
    FIN_25_6 (25, 6, 0, 0, 0),
    FIN_26 (26, 0, 0, 0, 0),
    FIN_26_1 (26, 1, 0, 0, 0),
    FIN_26_2 (26, 2, 0, 0, 0),
    FIN_26_2_2 (26, 2, 2, 0, 0),
    FIN_26_3 (26, 3, 0, 0, 0),
    FIN_27 (27, 0, 0, 0, 0),
    /**
     * Packs to 0x7F777F7F, which is higher than every other constant here, so it compares greater
     * than every listed release.
     */
    FIN_UNKNOWN (127, 7, 7, 127, 127);

    /**
     * Packed form: bits 24-31 hold major, 20-23 minor, 16-19 maintenance, 8-14 status and 0-7
     * build.
     */
    private final int value;

    private static final int MAJOR_VERS_MASK = 0xff000000;
    private static final int MAJOR_VERS_SHIFT = 24;
    private static final int MINOR_VERS_MASK = 0x00f00000;
    private static final int MINOR_VERS_SHIFT = 20;
    private static final int MAINT_VERS_MASK = 0x000f0000;
    private static final int MAINT_VERS_SHIFT = 16;
    private static final int DEBUG_STATUS_BIT = 0x00008000;
    private static final int DEV_STAT_MASK = 0x00007f00;
    private static final int DEV_STAT_SHIFT = 8;
    private static final int BUILD_MASK = 0x000000ff;
    private static final int DEBUG_STATUS = 0;

    /**
     * Keeps only major, minor and maintenance; getInstance uses it to fall back from a specific
     * build to its base release.
     */
    private static final int NO_DEV_BUILD_MASK = 0xffff0000;

    private static final int buildValue (
        final int maj,
        final int min,
        final int maint,
        final int stat,
        final int build) {

        // No argument is masked before shifting, so each must fit its field width (8, 4, 4, 7 and
        // 8 bits) or it spills into the next field up.
        return (maj << MAJOR_VERS_SHIFT) | (min << MINOR_VERS_SHIFT) | (maint << MAINT_VERS_SHIFT) | (stat << DEV_STAT_SHIFT) | build;

    }

    private static interface FVS { // Finale Version Status
        public static final int DEV = 0;
        public static final int ALPHA = 1;
        public static final int BETA = 2;
        public static final int RC = 3;
        public static final int RELEASE = 4;
    }

    /**
     * Filled by the static block below, which runs after all constants are constructed so their
     * values are set. FIN_2K9_DEV_CHROMATIC and FIN_UNKNOWN are not entered, so the map never
     * yields them.
     */
    private static Map<Integer, Version> allVersions = new HashMap<Integer, Version>();

    static {

        allVersions.put (FIN_2K4.value, FIN_2K4);
        allVersions.put (FIN_2K6.value, FIN_2K6);
        allVersions.put (FIN_2K9.value, FIN_2K9);
        allVersions.put (FIN_2K9A.value, FIN_2K9A);
        allVersions.put (FIN_2010.value, FIN_2010);
        allVersions.put (FIN_2011.value, FIN_2011);
        allVersions.put (FIN_2012.value, FIN_2012);
        allVersions.put (FIN_2014.value, FIN_2014);
        allVersions.put (FIN_2014B.value, FIN_2014B);
        allVersions.put (FIN_2014D.value, FIN_2014D);
        allVersions.put (FIN_2014_5.value, FIN_2014_5);
        allVersions.put (FIN_25.value, FIN_25);
        allVersions.put (FIN_25_1.value, FIN_25_1);
        allVersions.put (FIN_25_2.value, FIN_25_2);
        allVersions.put (FIN_25_3.value, FIN_25_3);
        allVersions.put (FIN_25_4.value, FIN_25_4);
        allVersions.put (FIN_25_5.value, FIN_25_5);
        allVersions.put (FIN_25_6.value, FIN_25_6);
        allVersions.put (FIN_26.value, FIN_26);
        allVersions.put (FIN_26_1.value, FIN_26_1);
        allVersions.put (FIN_26_2.value, FIN_26_2);
        allVersions.put (FIN_26_2_2.value, FIN_26_2_2);
        allVersions.put (FIN_26_3.value, FIN_26_3);
        allVersions.put (FIN_27.value, FIN_27);

        // Replaced by a read-only view once filled, so later code cannot add or change entries.
        allVersions = Collections.unmodifiableMap (allVersions);

    }

    private Version (
        final int maj,
        final int min,
        final int maint,
        final int stat,
        final int build) {

        this.value = buildValue (maj, min, maint, stat, build);
    }

    /**
     * @return the major version number
     */
    public int getMajorVersion() {

        // Example: 0x12020000 masked to 0x12000000 and shifted right 24 gives 18.
        return (value & MAJOR_VERS_MASK) >> MAJOR_VERS_SHIFT;

    }

    /**
     * @return the minor version number
     */
    public int getMinorVersion() {

        return (value & MINOR_VERS_MASK) >> MINOR_VERS_SHIFT;

    }

    /**
     * @return the maintenance version number
     */
    public int getMaintenanceVersion() {

        return (value & MAINT_VERS_MASK) >> MAINT_VERS_SHIFT;

    }

    /**
     * @return the base version, with dev status and build number set to 0
     */
    public int getBaseVersion() {

        return value & NO_DEV_BUILD_MASK;

    }

    /**
     * @return the dev status value (DEV / ALPHA / BETA / RC / RELEASE)
     */
    public int getDevStatus() {

        return  (value & DEV_STAT_MASK) >> DEV_STAT_SHIFT;

    }

    /**
     * @return the build number
     */
    public int getDevVersion() {

        return value & BUILD_MASK;

    }

    /**
     * @return the year product was released, e.g. 2011 for Finale 16, 2014 for 18
     */
    public int getYear() {

        final int thisMajor = getMajorVersion();
        // Years follow the major number with three offsets: 9 gives 2004 and 16 gives 2011 (plus
        // 1995), 18 gives 2014 (plus 1996), and higher majors add 1991, so 25 gives 2016.
        if (thisMajor < 18) {
            return thisMajor + 1995;
        }
        if (thisMajor == 18) {
            return thisMajor + 1996;
        }
        return thisMajor + 1991;
    }

    /**
     * @return the integer value
     */
    public int getValue() {

        return value;
    }

    /**
     * @param finaleVersion Finale version value within application
     * @return corresponding enum value
     */
    public static Version getInstance (final int finaleVersion) {

        final Version found = allVersions.get (finaleVersion);
        if (found == null) {
            // no exact match, do we match a base version?
            final int baseFinaleVersion = finaleVersion & NO_DEV_BUILD_MASK;
            // Example: 0x12020305 (18.0.2 with status 3 and build 5) misses the exact lookup,
            // masks to 0x12020000 and returns FIN_2014B. The packed value of FIN_2K9_DEV_CHROMATIC
            // likewise resolves to FIN_2K9, and a release with no base entry, such as 18.0.3,
            // yields FIN_UNKNOWN.
            final Version baseFound = allVersions.get (baseFinaleVersion);
            if (baseFound == null) {
                // give up
                return FIN_UNKNOWN;
            } else {
                return baseFound;
            }
        }

        return found;
    }

    public static int[] b() { return null; }

    public static int[] getTable() { return null; }

    /*
     * Provide an interface to integer comparison operators.
     */
    public boolean LT (final Version v) { return value < v.value; }

    public boolean LE (final Version v) { return value <= v.value; }

    public boolean GT (final Version v) { return value > v.value; }

    public boolean GE (final Version v) { return value >= v.value; }

    public boolean EQ (final Version v) { return value == v.value; }

    /**
     * Packs a header's version parts with the same layout, so the comparisons below order a header
     * against a constant exactly as two constants compare.
     */
    private int buildValue (final Header.FinVersion fv) {

        return buildValue (
            fv.getMajorVersion(),
            fv.getMinorVersion(),
            fv.getMaintVersion(),
            fv.getDevStatus(),
            fv.getBuildNumber());

    }

    public boolean LT (final Header.FinVersion fv) { return value < buildValue (fv); }

    public boolean LE (final Header.FinVersion fv) { return value <= buildValue (fv); }

    public boolean GT (final Header.FinVersion fv) { return value > buildValue (fv); }

    public boolean GE (final Header.FinVersion fv) { return value >= buildValue (fv); }

    @Override
    public String toString() {

        // Gives all five fields separated by dots, for example 18.0.2.0.0 for FIN_2014B.
        return
            "" + getMajorVersion() +
            "." + getMinorVersion() +
            "." + getMaintenanceVersion() +
            "." + getDevStatus() +
            "." + getDevVersion();

    }

    /**
     * @return version string as used by Finale help
     */
    public String getDisplayName() {

        try {

            StringBuilder builder = new StringBuilder ("v");
            builder.append (getMajorVersion());
            builder.append (".");
            builder.append (getMinorVersion());
            // Maintenance is shown only when nonzero: FIN_26_2_2 gives v26.2.2 while FIN_25_1
            // gives v25.1, and status and build never appear.
            if (getMaintenanceVersion() > 0) { // relevant for 26.2.2
                builder.append (".");
                builder.append (getMaintenanceVersion());
            }
            return builder.toString();
        } catch (Exception e) {
            throw new DoletRuntimeException (e, "Version toDisplayString");
        }
    }

}
