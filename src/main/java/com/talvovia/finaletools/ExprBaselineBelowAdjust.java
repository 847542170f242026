/*
 * Binds Baseline to tag XDT_EXPR_BASELINE_BELOW_ADJUST_2007. It adds two-argument create, load,
 * previous and next overloads, each calling the three-argument form with 0 as the third argument.
 */
package com.talvovia.finaletools;

final class ExprBaselineBelowAdjust extends Baseline {

	ExprBaselineBelowAdjust(Pdk newFx, Version newVersion) {
		super(newFx, Extag.XDT_EXPR_BASELINE_BELOW_ADJUST_2007, newVersion);
	}

	boolean
	create(short newExprtyp, short newExprnum) {
		return create(newExprtyp, newExprnum, (short) 0);
	}

	boolean
	load(short newExprtyp, short newExprnum) {
		return load(newExprtyp, newExprnum, (short) 0);
	}

	boolean
	previous(short newExprtyp, short newExprnum) {
		return previous(newExprtyp, newExprnum, (short) 0);
	}

	boolean
	next(short newExprtyp, short newExprnum) {
		return next(newExprtyp, newExprnum, (short) 0);
	}

}
