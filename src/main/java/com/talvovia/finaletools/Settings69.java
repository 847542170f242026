/*
 * Exposes five slots of the inherited value set: slot 0 as the tuplet bracket thickness, and slots
 * 2 to 5 as the symbols for trill, wiggle, 15ma and 15mb lines. Slot 1 has no accessor, and each
 * setter stores any short without checking.
 */
package com.talvovia.finaletools;

final class Settings69 extends Settings {
    Settings69(Pdk fx) {
        super(fx, Extag.XOT_SETTINGS_69);
    }

    short getTupletBracketThickness() {
        return getValues(0);
    }

    void setTupletBracketThickness(short value) {
        setValues(0, value);
    }

    short getSmartShapeSymbolTrill() {
        return getValues(2);
    }

    void setSmartShapeSymbolTrill(short value) {
        setValues(2, value);
    }

    short getSmartShapeSymbolWiggle() {
        return getValues(3);
    }

    void setSmartShapeSymbolWiggle(short value) {
        setValues(3, value);
    }

    short getSmartShapeSymbol15ma() {
        return getValues(4);
    }

    void setSmartShapeSymbol15ma(short value) {
        setValues(4, value);
    }

    short getSmartShapeSymbol15mb() {
        return getValues(5);
    }

    void setSmartShapeSymbol15mb(short value) {
        setValues(5, value);
    }
}
