package app.moment.draft;

import d.OoO.oO.x0.r;

import java.util.ArrayList;

/**
 * Subclassing keeps ArrayList<Integer> in the generic superclass, readable through reflection.
 */
public final class IntegerListToken extends r<ArrayList<Integer>> {
}
