package app.core.res;

import com.funme.lite.R;

/**
 * Attribute sets read by the app's own views.
 */
public final class StyleIds {
    public static final int[] SettingItemLayout = R.styleable.SettingItemLayout;

    private StyleIds() {
    }
}
