/*
 * Name-position record bound to OT_NAME_POS_ABBRV_STYLE; all of its behaviour comes from NamePos.
 */
package com.talvovia.finaletools;

final class NamePosAbbrvStyle extends NamePos
{
	NamePosAbbrvStyle(Pdk fx)
	{
		super(fx, Extag.OT_NAME_POS_ABBRV_STYLE);
	}
}
