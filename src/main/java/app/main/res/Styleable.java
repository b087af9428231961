package app.main.res;

import com.funme.lite.R;

/**
 * Attribute sets of the avatar image views; see values/attrs_a.xml for the order.
 */
public final class Styleable {
    public static final int[] MeImageView = R.styleable.MeImageView;
    public static final int[] BuddyImageView = R.styleable.BuddyImageView;

    private Styleable() {
    }
}
