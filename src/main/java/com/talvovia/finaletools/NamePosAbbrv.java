/*
 * Name-position record bound to OT_NAME_POS_ABBRV; all of its behaviour comes from NamePos.
 */
package com.talvovia.finaletools;

final class NamePosAbbrv extends NamePos
{
	NamePosAbbrv(Pdk fx)
	{
		super(fx, Extag.OT_NAME_POS_ABBRV);
	}
}
