package com.talvovia.finaletools;

/**
 * Tracks tuplet progress for each staff and layer while importing: the span length (max), the
 * duration used so far (dura), and the open nesting levels.
 */
class TupletFromXml // NO_UCD
{
    private final int[][] max;
    private final int[][] dura;
    private final int[][] entnum;
    private final boolean[][] finished;
    private final boolean [][] grace;
    private final boolean[][][] tupletOn;
    private final int[][] maxTupletsOn;
    private final int staves;
    private final int layers;
    /**
     * At most six nesting levels; isTupletOn and setTupletOn take levels 1 to 6, and anything else
     * throws ArrayIndexOutOfBoundsException.
     */
    private static final int TUPLET_LEVELS = 6;

    TupletFromXml(int staves, int layers)
    {
        this.staves = staves;
        this.layers = layers;
        max = new int [staves][layers];
        dura = new int [staves][layers];
        entnum = new int [staves][layers];
        finished = new boolean [staves][layers];
        grace = new boolean [staves][layers];
        tupletOn = new boolean [staves][layers][TUPLET_LEVELS];
        maxTupletsOn = new int [staves][layers];
    }

    /**
     * Gets the max.
     *
     * @param staff the staff
     * @param layer the layer
     * @return the max
     */
    int getMax(int staff, int layer)
    {
        return max[staff][layer];
    }

    /**
     * Sets the max.
     *
     * @param staff the staff
     * @param layer the layer
     * @param value the new max
     */
    void setMax(int staff, int layer, int value)
    {
        max[staff][layer] = value;
    }

    /**
     * Gets the dura.
     *
     * @param staff the staff
     * @param layer the layer
     * @return the dura
     */
    int getDura(int staff, int layer)
    {
        return dura[staff][layer];
    }

    /**
     * Sets the dura.
     *
     * @param staff the staff
     * @param layer the layer
     * @param value the new dura
     */
    void setDura(int staff, int layer, int value)
    {
        dura[staff][layer] = value;
    }

    /**
     * Gets the entnum.
     *
     * @param staff the staff
     * @param layer the layer
     * @return the entnum
     */
    int getEntnum(int staff, int layer)
    {
        return entnum[staff][layer];
    }

    /**
     * Sets the entnum.
     *
     * @param staff the staff
     * @param layer the layer
     * @param value the new entnum
     */
    void setEntnum(int staff, int layer, int value)
    {
        entnum[staff][layer] = value;
    }

    /**
     * Checks if is finished.
     *
     * @param staff the staff
     * @param layer the layer
     * @return true, if is finished
     */
    boolean isFinished(int staff, int layer)
    {
        return finished[staff][layer];
    }

    /**
     * Sets the finished.
     *
     * @param staff the staff
     * @param layer the layer
     * @param value the new finished
     */
    void setFinished(int staff, int layer, boolean value)
    {
        finished[staff][layer] = value;
    }

    /**
     * Checks if is grace.
     *
     * @param staff the staff
     * @param layer the layer
     * @return true, if is grace
     */
    boolean isGrace(int staff, int layer)
    {
        return grace[staff][layer];
    }

    /**
     * Sets the grace.
     *
     * @param staff the staff
     * @param layer the layer
     * @param value the new grace
     */
    void setGrace(int staff, int layer, boolean value)
    {
        grace[staff][layer] = value;
    }

    /**
     * Checks if is tuplet on.
     *
     * @param staff the staff
     * @param layer the layer
     * @param level the level
     * @return true, if is tuplet on
     */
    boolean isTupletOn(int staff, int layer, int level)
    {
        // Levels count from 1, so subtract one to get the array index.
        return tupletOn[staff][layer][level - 1];
    }

    /**
     * Sets the tuplet on.
     *
     * @param staff the staff
     * @param layer the layer
     * @param level the level
     * @param value the new tuplet on
     */
    void setTupletOn(int staff, int layer, int level, boolean value)
    {
        // After a level changes, the open count is taken again so the nesting high-water mark
        // stays current.
        tupletOn[staff][layer][level - 1] = value;
        int onCount = getCurrentTupletsOn(staff, layer);
        if(onCount > maxTupletsOn[staff][layer]) 
        {
            maxTupletsOn[staff][layer] = onCount;
        }
        
        // When the last level closes, state is reset only if nesting ever went deeper than one
        // level. A single tuplet is finished by addToDura instead.
        if(onCount == 0)
        {
            // all levels of a nested tuplet have closed, so reset for a clean start
            if(maxTupletsOn[staff][layer] > 1)
            {
                max[staff][layer] = 0;
                dura[staff][layer] = 0;
                finished[staff][layer] = true;
            }
        }
    }

    /**
     * Gets the current tuplets on.
     *
     * @param staff the staff
     * @param layer the layer
     * @return the current tuplets on
     */
    int getCurrentTupletsOn(int staff, int layer)
    {
        int onCount = 0;
        for(int i=0; i<TUPLET_LEVELS;i++)
        {
            if(tupletOn[staff][layer][i])
            {
                onCount++;
            }
        }
        
        return onCount; 
    }
    
    /**
     * Gets the max tuplets on.
     *
     * @param staff the staff
     * @param layer the layer
     * @return the max tuplets on
     */
    int getMaxTupletsOn(int staff, int layer)
    {
        return maxTupletsOn[staff][layer];
    }
    
    /**
     * Adds the to dura.
     *
     * @param staff the staff
     * @param layer the layer
     * @param value the value
     */
    void addToDura(int staff, int layer, int value)
    {
        // When the running duration reaches or passes max, the tuplet counts as finished and both
        // counters go back to zero. If max is 0, any non-negative value finishes at once.
        dura[staff][layer] += value;
        if(dura[staff][layer] >= max[staff][layer])
        {
            max[staff][layer] = 0;
            dura[staff][layer] = 0;
            finished[staff][layer] = true;
        }
    }
    
    
    /**
     * Returns one staff and layer to its starting state, including the nesting high-water mark.
     * Unlike the automatic resets, finished becomes false here.
     */
    void clear(int staff, int layer)
    {
        max[staff][layer] = 0;
        dura[staff][layer] = 0;
        entnum[staff][layer] = 0;
        finished[staff][layer] = false;
        grace[staff][layer] = false;
        for(int i=0; i<TUPLET_LEVELS; i++)
        {
            tupletOn[staff][layer][i] = false;
        }
        maxTupletsOn[staff][layer] = 0;        
    }
    
    
}
