/*
 * Holds the two mood string values; the private constructor leaves INSTANCE as the only object.
 */
package com.melvalia.xmeet.bean;

public final class Mood {
    public static final Mood INSTANCE = new Mood();
    public static final String LIVELY = "lively";
    public static final String AUTISTIC = "autistic";

    private Mood() {
    }
}
