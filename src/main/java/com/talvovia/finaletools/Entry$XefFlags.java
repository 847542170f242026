package com.talvovia.finaletools;

interface XefFlags {

    /* xef (extended entry flags) flags (numbered right to left) */
    short STAFF_EXPR_DETAIL    = 0x0001;    /* There's a staffExpr struct block above notes[0]; should always be in V1 */
    short TEMP_BIT     = 0x0002;
    short CHECK_ACCIS  = (short) 0x0004;    /* flag to CheckAccis() that the accidental state (as indicated */
    //                                    by pn_accid) should be checked for validity.
    short IN_TUPLET    = (short) 0x0008;    /* If set, a tuplet spans over this entry */
    short DUMMY        = (short) 0x0010;    /* was TUPL_PART_OF */
    short SMART_SHAPE_DETAIL  = (short) 0x0020;           /* there is a smtshape_detailRec above this entry */
    short NO_LEGER      = (short) 0x0040;                 /* If set, no ledger line drawn */
    short ENTRY_IS_SORTED = (short) 0x0080;
    short SLASH_GRACE    = (short) 0x0100;                /* slash a grace note upstem */
    short FLAT_BEAM      = (short) 0x0200;                /* remove beveling from beam slope */
    short NO_PLAYBACK    = (short) 0x0400;                /* don't play back this note */
    short NO_SPACING     = (short) 0x0800;                /* don't space this entry */
    short FREEZE_BEAM    = (short) 0x1000;                /* don't allow beambreak adjustment for this entry */

    // Expansion flag.
    short EXPANSION    = (short) 0x8000;

    short ENTRYDETAILS = SMART_SHAPE_DETAIL | STAFF_EXPR_DETAIL;

} // XefFlags
