package app.meet.res;

import com.funme.lite.R;

/**
 * Attribute set of the title tab view.
 */
public final class Styleables {
    public static final int[] TitleTabView = R.styleable.TitleTabView;

    private Styleables() {
    }
}
