package com.talvovia.finaletools;

/*package*/ interface PlayFlags {
	
	short	PLAY_TRACK			= 0x0001;	// 0x0001 = 1 = play
	short	SOLO_TRACK			= 0x0002;	// 0x0002 = 2 = solo
}
