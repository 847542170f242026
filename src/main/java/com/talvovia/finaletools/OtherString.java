/*
 * Holds a string record's text and encoding; both start as empty strings and use no inci. The text
 * accessors are final, while the encoding accessors can be overridden.
 */
package com.talvovia.finaletools;

/**
 * Abstract class for string records.
 */
abstract class OtherString extends OtherNoInci {    
    private String text;
    private String encoding;

    OtherString(Pdk fx, Extag tag, Version version) {
        super(fx, tag, version);
        text = "";
        encoding = "";
    }

    final String getText() {
        return text;
    }

    final void setText(String t) {
        text = t;
    }

    String getEncoding() {
        return encoding;
    }

    void setEncoding(String e) {
        encoding = e;
    }

}
