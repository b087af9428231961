/*
 * Makes two permission prompt string ids available as int constants outside the generated R class.
 */
package app.core.res;

import com.funme.lite.R;

/**
 * Texts of the permission prompts.
 */
public final class StringRes {
    public static final int permission_goto_set = R.string.permission_goto_set;
    public static final int permission_no_set = R.string.permission_no_set;

    private StringRes() {
    }
}
