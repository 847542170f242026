/*
 * Holds a file's version record: year, month and day, who modified it, the Enigma, application and
 * file version numbers, and the application and platform names, each behind a plain getter and
 * setter. getIsoDate joins the three date parts into one string using number patterns from a
 * static table filled at class load. It substitutes IsoDate.now() when month and day are both
 * zero.
 */
package com.talvovia.finaletools;

import java.text.DecimalFormat;
import java.text.NumberFormat;

final class Header$FileVersionInfo {
    private short year = 0;
    private short month = 0;
    private short day = 0;
    private String modifiedBy = "";
    private int enigmaVersion = 0;
    private String application = "";
    private String platform = "";
    private int appVersion = 0;
    private int fileVersion = 0;
    /**
     * Built once by the static block; getIsoDate reads index 0 for its failure, index 1 for month
     * and day, and index 2 for year.
     */
    private static String[] strings;

    static {
        String[] decoded = new String[3];
        decoded[0] = decode("");
        decoded[1] = decode("");
        decoded[2] = decode("");
        strings = decoded;
    }

    // Undoes the XOR obfuscation of the string constants
    private static String decode(String encoded) {
        // Each character is XORed with a key chosen by its position modulo 5, so positions 0 and 5
        // share key 124; XOR with the same key twice gives back the character.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 124;
                    break;
                case 1:
                    key = 121;
                    break;
                case 2:
                    key = 121;
                    break;
                case 3:
                    key = 62;
                    break;
                default:
                    key = 76;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public short getYear() {
        return year;
    }

    public void setYear(short year) {
        this.year = year;
    }

    public short getMonth() {
        return month;
    }

    public void setMonth(short month) {
        this.month = month;
    }

    public short getDay() {
        return day;
    }

    public void setDay(short day) {
        this.day = day;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public int getEnigmaVersion() {
        return enigmaVersion;
    }

    public void setEnigmaVersion(int enigmaVersion) {
        this.enigmaVersion = enigmaVersion;
    }

    public String getApplication() {
        return application;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public int getFileVersion() {
        return fileVersion;
    }

    public void setFileVersion(int fileVersion) {
        this.fileVersion = fileVersion;
    }

    public String getIsoDate() {
        try {
            // Both must be zero to take this path, so a record whose fields were never set (all
            // start at 0) yields the current date and ignores its year; month 0 with day 5 is
            // still formatted.
            if(month == 0 && day == 0) {
                return IsoDate.now();
            } else {
                NumberFormat yearFormat = new DecimalFormat(strings[2]);
                NumberFormat monthDayFormat = new DecimalFormat(strings[1]);
                // The three parts are joined with no separator, and the casts select the
                // format(long) overload.
                return yearFormat.format((long)year) + "" + monthDayFormat.format((long)month) + "" + monthDayFormat.format((long)day);
            }
        } catch (Exception e) {
            // Any failure in either branch, including from IsoDate.now(), is rethrown unchecked
            // with strings[0] attached.
            throw new DoletRuntimeException(e, strings[0]);
        }
    }
}
