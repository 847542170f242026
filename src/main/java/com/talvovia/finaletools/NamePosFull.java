/*
 * Name-position record bound to OT_NAME_POS_FULL; all of its behaviour comes from NamePos.
 */
package com.talvovia.finaletools;

final class NamePosFull extends NamePos
{
	NamePosFull(Pdk fx)
	{
		super(fx, Extag.OT_NAME_POS_FULL);
	}
}
