/*
 * Stores six shorts, indexed 0 to 5, and reads or writes two neighbouring slots as one int, with
 * the first slot as the high half.
 */
package com.talvovia.finaletools;

final class FieldInfo extends OtherNoInci {
    private final short[] values = {0, 0, 0, 0, 0, 0};

    FieldInfo(Pdk fx) {
        super(fx, Extag.XOT_FIELD_INFO);
    }

    short getValues(int index) {
        return values[index];
    }

    void setValues(int index, short value) {
        values[index] = value;
    }

    int getFourbyteValue(int index) {
        // The low half is masked so its sign does not spread: slots 0x0001 and 0x8000 give
        // 0x00018000. Index must be 0 to 4.
        return values[index] << 16 | values[index + 1] & 0xFFFF;
    }

    void setFourbyteValue(int index, int value) {
        short valueHi = (short) ((value & 0xFFFF0000) >> 16);
        short valueLo = (short) (value & 0x0000FFFF);
        values[index] = valueHi;
        values[index + 1] = valueLo;
    }
}
