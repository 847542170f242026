/*
 * Short undo state codes; suspended is the only negative value, apart from 0 and 1.
 */
package com.talvovia.finaletools;

/**
 * Undo States
 */
interface GeneralPrefs$UndoState {
	short DISABLED = 0;
	short ENABLED = 1;
	short SUSPENDED = -1;
}
