/*
 * Holds the entries and tuplet records for one list, staff slot, measure and layer, keeping Entry
 * and TupletInfo lists in step with the data Pdk loads, edits, saves and frees. load asks fx to
 * fill the frame, then builds one Entry per numEntries and one TupletInfo per numTuplets. load may
 * run only while not loaded and free only while not freed, so reloading needs free first, as
 * saveAndReload does. After insertEntry and deleteEntry, earlier entries are re-pointed and later
 * ones rebuilt, and save writes each entry before the frame.
 */
package com.talvovia.finaletools;

import java.util.ArrayList;

class Tgf {


	private final Pdk fx;
	private final int versionValue;
	private final Version version;

	private int ptr32 = 0;
	private long ptr64 = 0;

	private short iuList = 0;
	private short staffSlot = 0;
	private short inst = 0;
	private short meas = 0;
	private short layer = 0;
	private boolean isMirror = false;
	private short frame = 0;
	/**
	 * Index i holds the Entry for entry number i. Every loop up to numEntries relies on the list
	 * being at least that long.
	 */
	private final ArrayList<Entry> entries = new ArrayList<Entry>();
	/**
	 * load, insertEntry and deleteEntry read this right after their fx call, so it must hold the
	 * new count by then.
	 */
	private short numEntries = 0;
	private final ArrayList<TupletInfo> tpInfo = new ArrayList<TupletInfo>();
	private short numTuplets = 0;

	private int pent32 = 0;
	private long pent64 = 0;
	private int ptp32 = 0;
	private long ptp64 = 0;

	/**
	 * load throws while loaded is true and free throws while freed is true. Each call clears the
	 * other's flag, so after the first call they must alternate.
	 */
	private boolean loaded = false;
	private boolean freed  = false;


	Tgf(Pdk fx, Version version) {
		this.fx = fx;
		this.version = version;
		this.versionValue = version.getValue();
	}

	int getPtr32() {
		return this.ptr32;
	}

	long getPtr64() {
		return this.ptr64;
	}

	short getIuList() {
		return this.iuList;
	}

	void setIuList(short mIuList) {
		this.iuList = mIuList;
	}

	short getStaffSlot() {
		return this.staffSlot;
	}

	void setStaffSlot(short mStaffSlot) {
		this.staffSlot = mStaffSlot;
	}

	short getInst() {
		return this.inst;
	}

	short getMeas() {
		return this.meas;
	}

	void setMeas(short meas) {
		this.meas = meas;
	}

	short getLayer() {
		return this.layer;
	}

	void setLayer(short mLayer) {
		this.layer = mLayer;
	}

	Version getVersion() {
		return this.version;
	}

	boolean isMirror() {
		return this.isMirror;
	}

	void setMirror(boolean mFrame) {
		this.isMirror = mFrame;
	}

	short getFrame() {
		return this.frame;
	}

	void setFrame(short mFrame) {
		this.frame = mFrame;
	}

	Entry getEntry(int frameNumber) {
		return this.entries.get(frameNumber);
	}

	/**
	 * Inserts at mEntryId and shifts later entries up, so mEntryId may be at most the list size.
	 */
	void addEntry(int mEntryId, Entry mEntry) {
		this.entries.add(mEntryId, mEntry);
	}

	short getNumEntries() {
		return this.numEntries;
	}

	void setNumEntries(short numEntries) {
		this.numEntries = numEntries;
	}

	TupletInfo getTpInfo(int mInfoNum) {
		return this.tpInfo.get(mInfoNum);
	}

	short getNumTuplets() {
		return this.numTuplets;
	}

	void setNumTuplets(short numTupletInfoRec) {
		this.numTuplets = numTupletInfoRec;
	}

	private void clear() {
		iuList = 0;
		staffSlot = 0;
		inst = 0;
		meas = 0;
		layer = 0;
		isMirror = false;
		frame = 0;
		numEntries = 0;
		numTuplets = 0;

		this.pent32 = 0;
		this.pent64 = 0;
		this.ptp32 = 0;
		this.ptp64 = 0;
	}

	/**
	 * The frame is handed to fx before it is marked freed. A failing freeTgf therefore leaves both
	 * flags unchanged, and its error arrives wrapped.
	 */
	void free() {
		try {
			if (this.freed) {
				throw new IllegalStateException();
			}
			fx.freeTgf(this);
			freed  = true;
			loaded = false;
		} catch(final Exception e) {
			throw new DoletRuntimeException(e, "Tgf free");
		}
	}

	int getDuration() {
		return fx.getTgfDuration(this);
	}

	/**
	 * Entries before entryId keep their objects and only reload pointers; the rest are dropped and
	 * rebuilt up to the new numEntries. Example: with 5 entries and 2 inserted at 3 (new count 7),
	 * objects 0 to 2 are re-pointed, 3 and 4 are removed, and 3 to 6 are loaded fresh.
	 */
	void insertEntry(short entryId, short numToInsert) {
		try {
			fx.insertExentry(this, entryId, numToInsert);
			for(short i = 0; i < entryId; ++i) {
				final Entry e = entries.get(i);
				e.loadPtr(this, i);
			}

			if (entryId < entries.size()) {
				// Removes from the end backwards so remaining indexes stay valid. It starts from
				// the current list size, not from numEntries as updated by fx.
				for(short i = (short) (this.entries.size()-1); i >= entryId; --i) {
					this.entries.remove(i);
				}
			}
			for(short i = entryId; i < this.numEntries; ++i) {
				final Entry e = new Entry(fx);
				e.load(this, i);
				entries.add(e);
			}
		} catch(final Exception e) {
			throw new DoletRuntimeException(e, "Tgf insertEntry");
		}
	}

	/**
	 * Same rebuild as insertEntry. Deleting 2 at index 1 from 5 entries re-points entry 0, drops 1
	 * to 4, and loads 1 and 2 for the new count of 3.
	 */
	void deleteEntry(short entryId, short numToDelete) {
		try {
			fx.deleteExentry(this, entryId, numToDelete);
			for(short i = 0; i < entryId; ++i) {
				final Entry e = entries.get(i);
				e.loadPtr(this, i);
			}

			if (entryId < entries.size()) {
				for(short i = (short) (this.entries.size()-1); i >= entryId; --i) {
					this.entries.remove(i);
				}
			}
			for(short i = entryId; i < this.numEntries; ++i) {
				final Entry e = new Entry(fx);
				e.load(this, i);
				entries.add(e);
			}
		} catch(final Exception e) {
			throw new DoletRuntimeException(e, "Tgf deleteEntry");
		}
	}

	/**
	 * mScaleShift goes straight to fx. The lists are cleared only after fx returns, so a failed
	 * load keeps the old objects and leaves loaded false.
	 */
	void load(short mIuList, short mStaff, short mMeas, short mLayer, boolean mScaleShift) {
		try {
			if (this.loaded) {
				throw new IllegalStateException();
			}
			fx.loadTgf(this, mIuList, mStaff, mMeas, mLayer, mScaleShift);
			entries.clear();
			tpInfo.clear();
			for (short i = 0; i < this.numEntries; ++i) {
				final Entry e = new Entry(fx);
				e.load(this, i);
				this.entries.add(e);
			}

			for(short i = 0; i < this.numTuplets; ++i) {
				final TupletInfo ti = new TupletInfo(fx);
				ti.load(this, i);
				this.tpInfo.add(ti);
			}
			this.loaded = true;
			this.freed  = false;
		} catch(final Exception e) {
			throw new DoletRuntimeException(e, "Tgf load");
		}
	}

	/**
	 * Writes every entry, in index order, before the frame itself.
	 */
	void save() {
		try {
			for(short i = 0; i < this.numEntries; ++i) {
				final Entry entry = this.entries.get(i);
				entry.save();
			}
			fx.saveTgf(this);
		} catch(final Exception e) {
			throw new DoletRuntimeException(e, "Tgf save");
		}
	}

	/**
	 * Reloads with the stored iuList, staffSlot, meas and layer, passing isMirror as the
	 * scale-shift argument.
	 */
	void saveAndReload() {
		this.save();
		this.free();
		this.load(iuList, staffSlot, meas, layer, isMirror);
	}

	/**
	 * Scans forward from mEntryNum and skips entries whose isV2 differs from the start's. It
	 * counts entries shorter than 1024 that are the start or lack the beam bit, and two or more
	 * counted means true. Example: durations 512 and 512, then an entry with the beam bit set,
	 * give a count of 2 and true when mBracketsOk is false.
	 */
	boolean isBeamed(int mEntryNum, boolean mBracketsOk) {
		try {
			Entry e = this.entries.get(mEntryNum);
			final boolean v2 = e.isV2();
			int i = mEntryNum;
			int first16 = 0;
			do {
				final boolean v = e.isV2();
				if(v == v2) {
					if(e.getDura() < 1024 &&
						!(e.isBeamBit() && i > mEntryNum)) {
						++first16;
					} else if(!mBracketsOk) {
						break;
					} else {
						return false;
					}
				}
				++i;
				// Stops at numEntries, so a run reaching the last entry is judged on what was
				// counted so far.
				if(i >= this.numEntries) {
					break;
				}
				e = this.entries.get(i);
			} while(e != null);
			return (first16 > 1);
		} catch(final Exception e) {
			throw new DoletRuntimeException(e, "Tgf isBeamed");
		}
	}

	/**
	 * An empty frame counts as removable; a single note anywhere in it prevents that.
	 */
	boolean isRemovable() {
		try {
			for (int i = 0; i < this.numEntries; ++i) {
				Entry entry = this.entries.get(i);
				if (entry.isNote()) return false;
			}
			return true;
		} catch(final Exception e) {
			throw new DoletRuntimeException(e, "Tgf isRemovable");
		}
	}
}
