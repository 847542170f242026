/*
 * Distinct patch-type codes, numbered 0 through 4 and held as short constants.
 */
package com.talvovia.finaletools;

interface InstDefinition$PatchType
{
    short PC = 0;
    short C0_C32_PC = 1;
    short C0_PC = 2;
    short C32_PC = 3;
    short PC_PC = 4;
}
