package com.talvovia.finaletools;

/**
 * Class <code>ShapeExpression</code> represents a shape expression.
 * @see Extag#OT_SHAPE_EXPRESSION
 */

class ShapeExpression extends Expression {


    private short shapedef;    /* index to shape definition */

    private final Pdk fx;


    ShapeExpression(Pdk fx, Version version) {

        super(fx, Extag.OT_SHAPE_EXPRESSION, version);

        this.fx = fx;

        shapedef = 0;
    }


    /**
     * Reads, changes and writes back the whole flag word, so the other bits are kept. For example,
     * flag 0x0900 with LOCKDOWN cleared gives 0x0800.
     */
    private void setFlagBit(short bit, boolean value) {
        short flag = getFlag();
        if (value)
            flag |= bit;
        else
            flag &= ~bit;
        setFlag(flag);
    }


    short getShapedef() {
        return shapedef;
    }


    void setShapedef(short shapedef) {
        this.shapedef = shapedef;
    }


    boolean isBreakMmRest() {
        return (getFlag() & Flags.BREAK_MM_REST) != 0;
    }


    void setBreakMmRest(boolean value) {
        setFlagBit(Flags.BREAK_MM_REST, value);
    }


    boolean isLockDown() {
        return (getFlag() & Flags.LOCKDOWN) != 0;
    }


    void setLockDown(boolean value) {
        setFlagBit(Flags.LOCKDOWN, value);
    }


    boolean isMasterShape() {
        return (getFlag() & Flags.MASTER_SHAPE) != 0;
    }


    void setMasterShape(boolean value) {
        setFlagBit(Flags.MASTER_SHAPE, value);
    }


    boolean isNoPrint() {
        return (getFlag() & Flags.NO_PRINT) != 0;
    }


    void setNoPrint(boolean value) {
        setFlagBit(Flags.NO_PRINT, value);
    }


    private interface Flags {

        public static final short MASTER_SHAPE = 0x800;  /* shape is master shape */

        public static final short OBJ_BRACKET = 0x200;   /* shape is a group delimiter */

        public static final short LOCKDOWN = 0x100;   /* shape is locked down */

        public static final short NO_PRINT = 0x400;   /* shape is not printed */

        /**
         * The cast is needed because 0x4000 as an int literal is given an explicit short type
         * here.
         */
        public static final short BREAK_MM_REST = (short) 0x4000;    /* shape breaks multi-measure rests */

    }


}   // end of class ShapeExpression
