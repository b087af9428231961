package app.main.res;

import com.funme.lite.R;

/**
 * Attribute sets of the verify-code view and the height-limited list.
 */
public final class StyleableRes {
    public static final int[] VerifyCodeView = R.styleable.VerifyCodeView;
    public static final int[] LimitHeightRecyclerView = R.styleable.LimitHeightRecyclerView;

    private StyleableRes() {
    }
}
