package com.talvovia.finaletools;

interface OtherGraphic$DisplayFlags {
	short TYPE = 0x0F; //   (15) one, all, odd, or even
	short ONE = 0x01; //   (1) display only on cmper1
	short ALL = 0x02; //   (2) display on all pages
	short ODD = 0x04; //   (4) display on odd pages
	short EVEN = 0x08; //   (8) display on even pages
	short HIDDEN = 0x10; //   (16) If set, not displayed.
}
