/*
 * Tracks up to size open output shapes in parallel arrays that share one slot index. getShapeIndex
 * finds or claims the slot for a smart shape ID, and loadShapeNumber turns that slot into a
 * "number" attribute. clearEndOfMeasure frees the slots marked done, then drops unfinished
 * entry-based shapes that have ended.
 */
package com.talvovia.finaletools;

import java.util.Arrays;

import org.w3c.dom.Element;

/**
 * Maintains basics of output shape identification.
 *
 */
final class BasicOutputShapes implements OutputShapes {
	/**
	 * Slot i is free when sxId[i] is 0; staff[i] is -1 when no staff has been assigned.
	 */
	private final short[] sxId;
	private final boolean[] done;
	private final Element[] xml;
	private final int[] staff;
	private final boolean[] entryBased;
	private final Version version;
	private final Pdk fx;
	private final int size;

	BasicOutputShapes(final Pdk fx, final int size, final boolean entryBased, final Version version) {
		this.fx = fx;
		this.size = size;
		this.version = version;

		this.entryBased =  new boolean[size];
		sxId = new short[size];
		done = new boolean[size];
		xml = new Element[size];
		staff = new int[size];
		Arrays.fill(staff, -1);
			// to identify this value as unassigned, hoping that the actual staff is greater than 0

		Arrays.fill(this.entryBased, entryBased);
	}

	@Override
	public short getSxId(final int index) {
		return sxId[index];
	}

	@Override
	public void setSxId(final int index, final short sxId) {
		this.sxId[index] = sxId;
	}

	@Override
	public boolean isDone(final int index) {
		return done[index];
	}

	@Override
	public void setDone(final int index, final boolean done) {
		this.done[index] = done;
	}

	@Override
	public Element getXml(final int index) {
		return xml[index];
	}

	@Override
	public void setXml(final int index, final Element xml) {
		this.xml[index] = xml;
	}

	@Override
	public int getStaff(final int index) {
		return staff[index];
	}

	@Override
	public void setStaff(final int index, final int staff) {
		this.staff[index] = staff;
	}

	@Override
	public boolean isEntryBased(final int index) {
		return entryBased[index];
	}

	@Override
	public Version getVersion() {
		return version;
	}

	/**
	 * Leaves entryBased untouched, so a slot keeps that setting across reuse.
	 */
	private void clearArrays(final int index) {
		sxId[index] = 0;
		done[index] = false;
		xml[index] = null;
		staff[index] = -1;
	}

	private void clearDanglingEntryShapes(final short measure) {
		try {
			SmartShape sx;
			boolean ok;
			for (int i = 0; i < size; i++) {
				// Only slots still open, assigned and entry-based are checked.
				if ((done[i] == false) && (sxId[i] > 0) && entryBased[i]) {
					sx = new SmartShape(fx, version);
					ok = sx.load(sxId[i]);
					// A shape whose start and end measures are both at or before measure is
					// finished, so its XML element is detached from its parent and the slot is
					// freed.
					if (ok && (sx.getStartMeas() <= measure) && (sx.getEndMeas() <= measure)) {
						if (xml[i] != null) {
							xml[i].getParentNode().removeChild(xml[i]);
						}
						clearArrays(i);
					}
				}
			}
		} catch (final Exception ex) {
			throw new DoletRuntimeException(ex, "BasicOutputShapes clearDanglingEntryShapes");
		}
	}

	@Override
	public void clearIDs() {
		try {
			for (int i = 0; i < size; i ++) {
				if (done[i]) {
					clearArrays(i);
				}
			}
		} catch (final Exception ex) {
			throw new DoletRuntimeException(ex, "BasicOutputShapes clearIDs");
		}
	}

	@Override
	public void clearEndOfMeasure(final short measure) {
		// Done slots are freed first, so the dangling pass only sees unfinished shapes.
		clearIDs();
		clearDanglingEntryShapes(measure);
	}

	public int getShapeIndex(final short sxId, final int staff, final boolean allowRecycle) {
		try {
			int number = -1;
			int checkStaff = staff;
			for (int i = 0; i < size; i++) {
				// A repeat lookup reuses the existing slot and marks it done.
				if (this.sxId[i] == sxId) {
					done[i] = true;
					if (this.staff[i] != checkStaff) {
						checkStaff = -1;
					}
					number = i;
					break;
				}
			}
			if (number < 0) {
				for (int i = 0; i < size; i++) {
					// Otherwise the first empty slot is claimed, or, when recycling is allowed, a
					// done slot with the same staff.
					if ((this.sxId[i] == 0) || (allowRecycle && done[i] && (this.staff[i] == checkStaff))) {
						clearArrays(i);
						this.sxId[i] = sxId;
						this.staff[i] = checkStaff;
						number = i;
						break;
					}
				}
			}
			// -1 means every slot is in use.
			return number;
		} catch (final Exception ex) {
			throw new DoletRuntimeException(ex, "BasicOutputShapes getShapeIndex");
		}
	}

	/**
	 * Gets a shape index while managing allowRecycle to use a
	 * default of true.
	 */
	@Override
	public int getShapeIndex(final short sxId, final int staff) {
		return getShapeIndex(sxId, staff, true);
	}

	@Override
	public void loadShapeNumber(final Element shape, final int shapeIndex, final boolean addOne) {
		try {
			final int number =  shapeIndex + 1;
			// Slot 0 gives number 1, which is written only when addOne is set; slot 2 writes "3".
			if ((number > 1) || ((number == 1) && addOne)) {
				shape.setAttribute("number", Integer.toString(number));
			}
		} catch (final Exception ex) {
			throw new DoletRuntimeException(ex, "BasicOutputShapes loadShapeIndex");
		}
	}
}
