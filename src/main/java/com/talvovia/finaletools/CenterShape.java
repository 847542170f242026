/*
 * Holds a center-shape detail with two break-point adjustments and one control-point adjustment,
 * each created with defaults and replaceable through the setters.
 */
package com.talvovia.finaletools;

final class CenterShape extends DetailNoInci {
	private SsEndPtAdj breakAdj1 = new SsEndPtAdj();
	private SsEndPtAdj breakAdj2 = new SsEndPtAdj();
	private SsCtlPtAdj ctlPtAdj = new SsCtlPtAdj();

	CenterShape(Pdk fx) {
		super(fx, Extag.DT_CENTER_SHAPE);
	}

	SsEndPtAdj getBreakAdj1() {
		return breakAdj1;
	}

	void setBreakAdj1(SsEndPtAdj breakAdj1) {
		this.breakAdj1 = breakAdj1;
	}

	SsEndPtAdj getBreakAdj2() {
		return breakAdj2;
	}

	void setBreakAdj2(SsEndPtAdj breakAdj2) {
		this.breakAdj2 = breakAdj2;
	}

	SsCtlPtAdj getCtlPtAdj() {
		return ctlPtAdj;
	}

	void setCtlPtAdj(SsCtlPtAdj ctlPtAdj) {
		this.ctlPtAdj = ctlPtAdj;
	}

	/**
	 * True only when the end is at least two measures after the start, e.g. 3 to 5 gives true and
	 * 3 to 4 gives false; the sum is computed as an int, so it cannot wrap.
	 */
	static boolean isNeeded(short startMeas, short endMeas) {
		// needed only for long shapes
		return endMeas > startMeas + 1;
	}
}
