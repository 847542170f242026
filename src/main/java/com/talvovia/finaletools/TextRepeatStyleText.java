/*
 * Other-string record created under the text repeat style text tag; all of its behaviour comes
 * from OtherString.
 */
package com.talvovia.finaletools;

final class TextRepeatStyleText extends OtherString {

	TextRepeatStyleText(Pdk fx, Version mVersion) {
		super(fx, Extag.OT_TEXT_REPEAT_STYLE_TEXT, mVersion);
	}
}
