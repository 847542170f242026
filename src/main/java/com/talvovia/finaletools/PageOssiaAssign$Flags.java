/*
 * Declares one short bit-mask constant, HIDE, occupying the lowest bit.
 */
package com.talvovia.finaletools;

interface PageOssiaAssign$Flags
{
    short HIDE = 0x01;
}
