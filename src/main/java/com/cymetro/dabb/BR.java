package com.cymetro.dabb;

/** Ids of the data-binding variables, as the binding compiler writes them: the rows bind "data". */
public class BR {
    /**
     * _all (0) means every variable when a change is notified.
     */
    public static final int _all = 0;

    public static final int data = 1;
}
