package com.talvovia.finaletools;

interface OtherGraphic$AlignFlags {
	short HORIZONTAL = 0x07; //   (7) mask for alignment bits.
	short LEFT = 0x01; //   (1) If fixed: this point has actual left dimension in this page. If not fixed: this point is at current (upper) left of music, it tracks changes and defaults.
	short RIGHT = 0x02; //   (2) If fixed: ditto for bottom, but tracks bottom of music. No default. If not fixed, same as TL.
	short CENTER_H = 0x04; //   (4) If fixed: this point has the actual center dimension in this page.
	short VERTICAL = 0x38; //   (56) mask for alignment bits.
	short TOP = 0x08; //   (8)
	short BOTTOM = 0x10; //   (16)
	short CENTER_V = 0x20; //   (32)
	short MARGINS = 0x40; //   (64) If set, all of it below is measured from margins; else from page.
	short PAPER = 0x80; //   (128) Anchored to paper independent of Margins/TL/BR. Assumes only graphic objects are also set this way.
	short FIXED_PERC = 0x0100; //   (256) False allows TL, BR, and C to track on insertion into one or more pages. True fixes it to the last dimension entered and only works if only one page is an issue in sum. We should also separate the edit boxes on the dialog. If only
											// one page is involved, fix it always, or make the checkbox default and not adjustable. Zero is somewhat the object itself & Set Size. Nonzero is Position.
}
