package com.talvovia.finaletools;

/*
DESCRIPTION OF THE FILE:    This contains the VST bank information record.
*/
final class VSTInfo extends BankInfo
{
    /***********************************************************************
    FUNCTION:   VSTInfo ctor

    INPUTS:     version	- the file version; selects the record tag.
    ***********************************************************************/
    VSTInfo(Pdk fx, Version version)
    {
        // Files at version FIN_25_3 or later use a different record tag; earlier files use the
        // original tag.
        super(fx, version.GE(Version.FIN_25_3) ? Extag.XOT_VST_INFO_25_3 : Extag.XOT_VST_INFO, version);
    }
}
