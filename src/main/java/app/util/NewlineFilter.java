/*
 * Drops an insertion that is exactly one newline; any other text, including pasted text that
 * contains newlines, passes unchanged.
 */
package app.util;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.jvm.internal.Intrinsics;

public final class NewlineFilter implements InputFilter {
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (Intrinsics.areEqual(String.valueOf(source), "\n")) {
            source = "";
        }
        return source;
    }
}
