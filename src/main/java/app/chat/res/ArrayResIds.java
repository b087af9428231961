package app.chat.res;

import com.funme.lite.R;

/**
 * Ids of the string arrays the chat time labels use.
 */
public final class ArrayResIds {
    /**
     * Weekday names, Sunday first.
     */
    public static final int weekday = R.array.weekday;
}
