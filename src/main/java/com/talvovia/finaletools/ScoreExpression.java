/*
 * Holds one OT_SCORE_EXPRESSION record. It packs nine single-bit switches, a three-bit channel
 * switch and a three-bit layer number into the short flag word. The horizontal EDU offset is split
 * across two shorts and rebuilt into an int on demand. deleteAll walks all records and deletes
 * each cmper's incis from highest to lowest. topOrBottomMatchesAnotherInci loads the sibling incis
 * of this cmper to find one that already sits at the same top or bottom position. Both wrap any
 * exception in DoletRuntimeException, labelled with the method name.
 */
package com.talvovia.finaletools;

final class ScoreExpression extends Other {
	private short dynumber = 0;
	/**
	 * Holds the low 16 bits of the horizontal EDU offset, and horzEduOffHi holds the high 16.
	 * Write them together through setHorzEduOff so the halves stay consistent.
	 */
	private short horzEduOffLo = 0;
	private short horzEvpuOff = 0;
	private short vertOff = 0;
	private short staffAssign = 0;
	private short flag = 0;
	private short staffGroup = 0;
	private short staffList = 0;
	private short horzEduOffHi = 0;
	private short graceNoteIndex = 0;
	private short rehearsalMarkOffset = 0;
	private Entry attachedEntry = null; // pointer to linked entry, if any
	private EntryMetrics attachedEntryMetrics = null; // metrics of linked
														// entry, if any

	// facilitates setting and clearing individual flag bits
	private void setFlagBit(short bit, boolean value) {
		// Because flag is a short, the compound operators narrow the result back to 16 bits. For
		// example, setting ASSIGN_HIDE on 0x0003 gives 0x4003, and clearing it restores 0x0003.
		if (value)
			flag |= bit;
		else
			flag &= ~bit;
	}

	// channel switch values
	interface ChannelSwitch {
		/**
		 * These values are already shifted into bits 4 to 6, so they go to setChannelSwitch
		 * unchanged. For example, TO_CHORD (0x0050) stored into a flag of 0x4003 yields 0x4053.
		 */
		public static final short DEFAULT = 0;
		public static final short TO_L1 = 16; // 0x0010
		public static final short TO_L2 = 32; // 0x0020
		public static final short TO_L3 = 48; // 0x0030
		public static final short TO_L4 = 64; // 0x0040
		public static final short TO_CHORD = 80; // 0x0050
		public static final short TO_DYN = 96; // 0x0060
	}

	// flag bits
	private interface Flags {
		/**
		 * The cast keeps 0x8000 as the short -32768, which sign-extends to 0xFFFF8000 in the
		 * tests. The AND with the sign-extended flag is nonzero exactly when bit 15 is set.
		 */
		public static final short CREATED_BY_HP = (short) 0x8000;
		public static final short ASSIGN_HIDE = (short) 0x4000;
		public static final short SHAPE_OBJECT = (short) 0x2000;
		public static final short PART_ONLY = (short) 0x1000;
		public static final short SCORE_ONLY = (short) 0x0800;
		public static final short PLAYBACK_AT_MEASPOS = (short) 0x0400;
		public static final short PLAYBACK_AT_ATTACH = (short) 0x0200;
		public static final short DONT_SCALE_WITH_ENTRY = (short) 0x0100;
		public static final short CHANNEL_SWITCH = (short) 0x0070;
		public static final short V2 = (short) 0x0008;
		public static final short LAYER_ASSIGN = (short) 0x0007;
	}

	ScoreExpression(Pdk fx, Version version) {
		super(fx, Extag.OT_SCORE_EXPRESSION, version);
	}

	short getDynumber() {
		return dynumber;
	}

	void setDynumber(short dynumber) {
		this.dynumber = dynumber;
	}

	short getFlag() {
		return flag;
	}

	void setFlag(short flag) {
		this.flag = flag;
	}

	short getGraceNoteIndex() {
		return graceNoteIndex;
	}

	void setGraceNoteIndex(short graceNoteIndex) {
		this.graceNoteIndex = graceNoteIndex;
	}

	short getRehearsalMarkOffset() {
		return rehearsalMarkOffset;
	}

	void setRehearsalMarkOffset(short rehearsalMarkOffset) {
		this.rehearsalMarkOffset = rehearsalMarkOffset;
	}

	short getStaffAssign() {
		return staffAssign;
	}

	void setStaffAssign(short staffAssign) {
		this.staffAssign = staffAssign;
	}

	short getHorzEduOffLo() {
		return horzEduOffLo;
	}

	void setHorzEduOffLo(short horzEduOffLo) {
		this.horzEduOffLo = horzEduOffLo;
	}

	short getHorzEduOffHi() {
		return horzEduOffHi;
	}

	void setHorzEduOffHi(short horzEduOffHi) {
		this.horzEduOffHi = horzEduOffHi;
	}

	/**
	 * Masking the low half stops its sign from spreading into the high half. For example, hi
	 * 0xFFFF with lo 0xFFF6 gives -10, while hi 0 with lo 0xFFF6 gives 65526.
	 */
	int getHorzEduOff() {
		return (getHorzEduOffHi() << 16)
				| (getHorzEduOffLo() & 0x0000ffff);
	}

	void setHorzEduOff(int value) {
		// The arithmetic shift keeps the sign in the high half. For example, -10 splits into hi -1
		// and lo 0xFFF6, and 70000 splits into hi 1 and lo 4464.
		short valueHi = (short) ((value & 0xffff0000) >> 16);
		short valueLo = (short) (value & 0x0000ffff);
		setHorzEduOffHi(valueHi);
		setHorzEduOffLo(valueLo);
	}

	short getHorzEvpuOff() {
		return horzEvpuOff;
	}

	void setHorzEvpuOff(short horzEvpuOff) {
		this.horzEvpuOff = horzEvpuOff;
	}

	short getVertOff() {
		return vertOff;
	}

	void setVertOff(short vertOff) {
		this.vertOff = vertOff;
	}

	short getStaffGroup() {
		return staffGroup;
	}

	void setStaffGroup(short staffGroup) {
		this.staffGroup = staffGroup;
	}

	short getStaffList() {
		return staffList;
	}

	void setStaffList(short staffList) {
		this.staffList = staffList;
	}

	boolean isAssignHide() {
		return (flag & Flags.ASSIGN_HIDE) != 0;
	}

	void setAssignHide(boolean value) {
		setFlagBit(Flags.ASSIGN_HIDE, value);
	}

	boolean isCreatedByHP() {
		return (flag & Flags.CREATED_BY_HP) != 0;
	}

	void setCreatedByHP(boolean value) {
		setFlagBit(Flags.CREATED_BY_HP, value);
	}

	boolean isDontScaleWithEntry() {
		return (flag & Flags.DONT_SCALE_WITH_ENTRY) != 0;
	}

	void setDontScaleWithEntry(boolean value) {
		setFlagBit(Flags.DONT_SCALE_WITH_ENTRY, value);
	}

	boolean isPartOnly() {
		return (flag & Flags.PART_ONLY) != 0;
	}

	void setPartOnly(boolean value) {
		setFlagBit(Flags.PART_ONLY, value);
	}

	boolean isScoreOnly() {
		return (flag & Flags.SCORE_ONLY) != 0;
	}

	void setScoreOnly(boolean value) {
		setFlagBit(Flags.SCORE_ONLY, value);
	}

	boolean isShapeObject() {
		return (flag & Flags.SHAPE_OBJECT) != 0;
	}

	void setShapeObject(boolean value) {
		setFlagBit(Flags.SHAPE_OBJECT, value);
	}

	boolean isV2() {
		return (flag & Flags.V2) != 0;
	}

	void setV2(boolean value) {
		setFlagBit(Flags.V2, value);
	}

	boolean isPlaybackAtAttach() {
		return (flag & Flags.PLAYBACK_AT_ATTACH) != 0;
	}

	void setPlaybackAtAttach(boolean value) {
		setFlagBit(Flags.PLAYBACK_AT_ATTACH, value);
	}

	boolean isPlaybackAtMeaspos() {
		return (flag & Flags.PLAYBACK_AT_MEASPOS) != 0;
	}

	void setPlaybackAtMeaspos(boolean value) {
		setFlagBit(Flags.PLAYBACK_AT_MEASPOS, value);
	}

	short getLayerAssign() {
		return (short) (flag & Flags.LAYER_ASSIGN);
	}

	void setLayerAssign(short layerAssign) {
		// Only bits 0 to 2 are replaced and the input is masked to them, so 9 is stored as 1 and
		// every other flag bit is untouched.
		flag &= ~Flags.LAYER_ASSIGN;
		flag |= (layerAssign & Flags.LAYER_ASSIGN);
	}

	short getChannelSwitch() {
		return (short) (flag & Flags.CHANNEL_SWITCH);
	}

	void setChannelSwitch(short channelSwitch) {
		// Clears bits 4 to 6 and then ORs in the masked input, so an unshifted value such as 1
		// stores 0 (DEFAULT).
		flag &= ~Flags.CHANNEL_SWITCH;
		flag |= (channelSwitch & Flags.CHANNEL_SWITCH);
	}

	Entry getAttachedEntry() {
		return attachedEntry;
	}

	void setAttachedEntry(Entry attachedEntry) {
		this.attachedEntry = attachedEntry;
	}

	EntryMetrics getAttachedEntryMetrics() {
		return attachedEntryMetrics;
	}

	void setAttachedEntryMetrics(EntryMetrics attachedEntryMetrics) {
		this.attachedEntryMetrics = attachedEntryMetrics;
	}

	static void deleteAll(Pdk fx, Version version) {
		try {
			ScoreExpression dy = new ScoreExpression(fx, version);
			short cmper = 0;
			short lastInci = 0;
			while (true) {
				boolean ok = dy.next(cmper, lastInci);
				if (!ok)
					break;
				cmper = dy.getCmper();
				// Steps forward until next fails or reaches another cmper, which leaves lastInci
				// at the last inci seen for this cmper.
				do {
					lastInci = dy.getInci();
					ok = dy.next(cmper, lastInci);
				} while (ok && (dy.getCmper() == cmper));
				// Deletes from the highest inci down to 0, loading each one first. An inci that
				// fails to load is skipped rather than ending the loop.
				for (short i = lastInci; i >= 0; i--) {
					ok = dy.load(cmper, i);
					if (ok)
						dy.delete();
				}
			}
		} catch (Exception e) {
			throw new DoletRuntimeException(e,
					"ScoreExpression deleteAll");
		}
	}

	/**
	 * search the entire expression list for other expressions that have the
	 * same staff assignment (top or bottom) and either the same vertical offset
	 * (within-staff dynamics) or are in the same staff group (hairpins)
	 */
	boolean topOrBottomMatchesAnotherInci(Pdk fx, short topSlot,
			short bottomSlot) {
		try {
			short slotToMatch = 0;
			// A staffAssign other than -1 or -2 returns false at once, before any record is
			// loaded.
			if (staffAssign == -1) /* if the matching should be for top */
				slotToMatch = topSlot; /* a dynamic must be above the top staff */
			else if (staffAssign == -2) /* if the matching should be for bottom */
				slotToMatch = bottomSlot; /*
										 * a dynamic must be below the bottom
										 * staff
										 */
			else
				return false;

			short dyInci = 0;
			ScoreExpression dy = new ScoreExpression(fx, this.getVersion());
			// Loads incis 0, 1, 2 and so on under this cmper and stops at the first failed load,
			// so a gap in the numbering ends the search.
			while (dy.load(this.getCmper(), dyInci)) {
				if (dyInci == this.getInci()) {
					dyInci++;
					continue;
				}
				short dySlot = 0;
				// Only positive staff assignments are converted to a slot; -1, -2 and 0 leave
				// dySlot at 0.
				if (dy.staffAssign > 0)
					dySlot = fx.instToSlot(dy.staffAssign);
				// Part ID 0 counts as the score. There, another expression counts only if it is
				// not part-only; in a part, it counts only if it is not score-only.
				boolean inScore = fx.getCurrentPartID() == 0;
				boolean dyDrawsOnCurrentPart = (inScore && !dy.isPartOnly())
						|| (!inScore && !dy.isScoreOnly());
				// This first case covers expressions outside any staff group. Besides sharing the
				// slot, the other expression must draw here and match in dynumber, shape flag,
				// both horizontal offsets and vertical offset.
				if ((dySlot == slotToMatch)
						&& (this.staffGroup == 0)
						&& (this.staffGroup == dy.staffGroup)) {
					/*
					 * match top or bottom of the !staff group and vertical
					 * offset
					 */
					if (dyDrawsOnCurrentPart
							&& (this.getDynumber() == dy.getDynumber())
							&& (this.isShapeObject() == dy.isShapeObject())
							&& (this.getHorzEduOff() == dy.getHorzEduOff())
							&& (this.getHorzEvpuOff() == dy.getHorzEvpuOff())
							&& (this.getVertOff() == dy.getVertOff()))
						return true;
				} else if ((dySlot == slotToMatch)
						&& (this.staffGroup != 0)
						&& (this.staffGroup == dy.staffGroup)) {
					/* match top or bottom of the staffgroup */
					if (dyDrawsOnCurrentPart)
						return true;
				} else if ((this.staffAssign == -2)
						&& (this.staffGroup != 0)
						&& (this.staffGroup == dy.staffGroup)
						&& (topSlot == bottomSlot)
						&& (dy.staffAssign == -1)) {
					// handle the case where a hairpin extends below a one-high
					// staff group
					if (dyDrawsOnCurrentPart)
						return true;
				}
				dyInci++;
			}
			return false;
		} catch (Exception e) {
			throw new DoletRuntimeException(e,
					"ScoreExpression topOrBottomMatchesAnotherInci");
		}
	}

}
