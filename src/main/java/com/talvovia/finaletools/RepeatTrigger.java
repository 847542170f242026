package com.talvovia.finaletools;

/**
 * An interface for coding repeat triggers.
 * 
 */
interface RepeatTrigger
{

    /**
     * The repeat start trigger.
     */
    public static final short ALWAYS = 0;

    /**
     * A repeat ending triggers on a particular pass.
     */
    public static final short ON_PASS = 1;

    /**
     * A repeats ending triggers until-pass.
     */
    public static final short UNTIL_PASS = 2;

}
