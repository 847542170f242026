/*
 * A SeparatePlacement bound to OT_SEPARATE_SCORE_EXPRESSION_PLACEMENT that adds no fields.
 */
package com.talvovia.finaletools;

final class ScoreExpressionPlacement extends SeparatePlacement {

	ScoreExpressionPlacement(Pdk fx) {
		super(fx, Extag.OT_SEPARATE_SCORE_EXPRESSION_PLACEMENT);
	}
}
