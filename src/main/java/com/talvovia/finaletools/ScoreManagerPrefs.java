/*
 * Carries one short score order value under a fixed prefs tag, with the version supplied by the
 * caller.
 */
package com.talvovia.finaletools;

final class ScoreManagerPrefs extends Prefs {
	private short scoreOrder = 0;

	ScoreManagerPrefs(Pdk fx, Version version) {
		super(fx, Extag.PF_SCORE_MANAGER_PREFS_26_2, version);
	}

	short getScoreOrder() {
		return scoreOrder;
	}

	void setCoreOrder(short scoreOrder) {
		this.scoreOrder = scoreOrder;
	}

}
