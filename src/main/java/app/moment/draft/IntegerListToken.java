/*
 * Gson TypeToken that captures ArrayList<Integer>, so Gson can read a JSON array into that generic
 * type.
 */
package app.moment.draft;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class IntegerListToken extends TypeToken<ArrayList<Integer>> {
}
