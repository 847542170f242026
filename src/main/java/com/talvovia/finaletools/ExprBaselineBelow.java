/*
 * Binds Baseline to tag XDT_EXPR_BASELINE_BELOW. It adds two-argument create, load, previous and
 * next overloads that pass 0 as the third argument to the three-argument forms.
 */
package com.talvovia.finaletools;

final class ExprBaselineBelow extends Baseline {

	ExprBaselineBelow(Pdk newFx, Version newVersion) {
		super(newFx, Extag.XDT_EXPR_BASELINE_BELOW, newVersion);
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
