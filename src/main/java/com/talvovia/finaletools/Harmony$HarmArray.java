/*
 * Holds a fixed sequence of ints, built from a short array or from one to eight ints, and compares
 * by content so instances can serve as hash keys. getValues hands out a copy, so callers cannot
 * change an instance through the returned array.
 */
package com.talvovia.finaletools;

import java.util.Arrays;

final class Harmony$HarmArray
{
    //
    // private fields
    //
    private int[] values;

    //
    // constructors
    Harmony$HarmArray(final short[] values)
    {
        // Each short is widened with its sign kept, so (short) 0xFFFF is stored as -1, not 65535;
        // a null array throws NullPointerException here.
        this.values = new int[values.length];
        for (int i = 0; i < values.length; i++)
        {
            this.values[i] = values[i];
        }
    }

    /**
     * Each int constructor makes an array exactly as long as its argument count.
     */
    Harmony$HarmArray(final int a)
    {
        values = new int[1];
        values[0] = a;
    }

    Harmony$HarmArray(final int a, final int b)
    {
        values = new int[2];
        values[0] = a;
        values[1] = b;
    }

    Harmony$HarmArray(final int a, final int b, final int c)
    {
        values = new int[3];
        values[0] = a;
        values[1] = b;
        values[2] = c;
    }

    Harmony$HarmArray(final int a, final int b, final int c, final int d)
    {
        values = new int[4];
        values[0] = a;
        values[1] = b;
        values[2] = c;
        values[3] = d;
    }

    Harmony$HarmArray(final int a, final int b, final int c, final int d, final int e)
    {
        values = new int[5];
        values[0] = a;
        values[1] = b;
        values[2] = c;
        values[3] = d;
        values[4] = e;
    }

    Harmony$HarmArray(final int a, final int b, final int c, final int d, final int e, final int f)
    {
        values = new int[6];
        values[0] = a;
        values[1] = b;
        values[2] = c;
        values[3] = d;
        values[4] = e;
        values[5] = f;
    }

    Harmony$HarmArray(final int a, final int b, final int c, final int d, final int e, final int f, final int g)
    {
        values = new int[7];
        values[0] = a;
        values[1] = b;
        values[2] = c;
        values[3] = d;
        values[4] = e;
        values[5] = f;
        values[6] = g;
    }

    Harmony$HarmArray(final int a, final int b, final int c, final int d,
                      final int e, final int f, final int g, final int h)
    {
        values = new int[8];
        values[0] = a;
        values[1] = b;
        values[2] = c;
        values[3] = d;
        values[4] = e;
        values[5] = f;
        values[6] = g;
        values[7] = h;
    }

    ////////////////////////////////////////////////////////////////////////////
    //
    // public methods
    //
    public boolean equals(final Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Because the class is final, this matches an instanceof test.
        if (getClass() != obj.getClass())
            return false;
        final Harmony$HarmArray other = (Harmony$HarmArray) obj;
        // Equal only if both arrays have the same length and the same elements in order.
        if (!Arrays.equals(values, other.values))
            return false;
        return true;
    }

    public int hashCode()
    {
        // Seeding with the length and folding each value gives {1, 2} the hash 29*(29*2+1)+2 =
        // 1713; overflow wraps silently. Equal arrays always give equal hashes.
        int hash = values.length;
        for (int i = 0; i < values.length; i++)
        {
            hash = 29 * hash + values[i];
        }
        return hash;
    }

    /////////////////////////////////////////////////////////////////////////////
    //
    // access to the values array
    //
    public int[] getValues()
    {
        // return a copy
        final int[] temp = new int[values.length];
        // Copying keeps the private array out of callers' reach.
        System.arraycopy(values, 0, temp, 0, values.length);
        return temp;
    }
}
