/*
 * Base for play-dump records, holding a count plus a fixed five-slot short array that all start at
 * zero; each subclass picks the record tag.
 */
package com.talvovia.finaletools;

abstract class PlayDump extends OtherNoInci {
	private short		dataItems;
	private final short[ /*5*/]	data;

	PlayDump(final Pdk fx, final Extag tag) {
		super(fx, tag);
		this.dataItems	=	0;
		this.data		=	new short[] { 0, 0, 0, 0, 0 };
	}

	short getDataItems() {
		return dataItems;
	}

	void setDataItems(final short dataItems) {
		this.dataItems = dataItems;
	}

	/**
	 * Index must be 0 to 4, else ArrayIndexOutOfBoundsException.
	 */
	short getData(final int index) {
		return data[index];
	}

	void setData(final int index, final short data) {
		this.data[index] = data;
	}
}
