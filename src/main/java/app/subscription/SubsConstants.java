/*
 * Holds two fixed groups of entrance ids as shared Integer arrays.
 */
package app.subscription;

public final class SubsConstants {
    public static final Integer[] firstEntranceIds = new Integer[]{18,23,22};


    public static final Integer[] secondEntranceIds = new Integer[]{9,20,2,7,8,15};

}
