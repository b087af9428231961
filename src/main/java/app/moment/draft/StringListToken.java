/*
 * Gson TypeToken that captures ArrayList<String>, so a JSON array of strings can be read into that
 * type.
 */
package app.moment.draft;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class StringListToken extends TypeToken<ArrayList<String>> {
}
