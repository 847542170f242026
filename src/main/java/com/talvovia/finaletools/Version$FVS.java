/*
 * Integer stage codes for a version, ascending from DEV (0) to RELEASE (4).
 */
package com.talvovia.finaletools;

interface Version$FVS {
    int DEV = 0;
    int ALPHA = 1;
    int BETA = 2;
    int RC = 3;
    int RELEASE = 4;
}
