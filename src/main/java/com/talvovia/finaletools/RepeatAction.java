package com.talvovia.finaletools;

/**
 * Utility class defining enumerations for repeat actions.
 */
final class RepeatAction
{
    static final short JUMP_AUTO = 0;
    static final short JUMP_ABSOLUTE = 1;
    static final short JUMP_RELATIVE = 2;
    static final short JUMP_TO_MARK = 3;
    // values above JUMP_TO_MARK do not jump
    static final short STOP = 4;
    static final short NO_JUMP = 5;

    // prevent RepeatAction from being instantiated
    private RepeatAction()
    {
    }

    /**
     * Only values from JUMP_AUTO to JUMP_TO_MARK jump; negatives, STOP and NO_JUMP do not.
     */
    static boolean isJump( final short value )
    {
        if( value < 0 || value > JUMP_TO_MARK )
        {
            return false;
        }
        return true;
    }
}
