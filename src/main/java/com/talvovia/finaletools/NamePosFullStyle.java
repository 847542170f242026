/*
 * Name-position record bound to OT_NAME_POS_FULL_STYLE; all of its behaviour comes from NamePos.
 */
package com.talvovia.finaletools;

final class NamePosFullStyle extends NamePos
{
	NamePosFullStyle(Pdk fx)
	{
		super(fx, Extag.OT_NAME_POS_FULL_STYLE);
	}
}
