package app.res2;

import com.funme.lite.R;

/**
 * Attribute set of the square card view.
 */
public final class ResStyleables {
    public static final int[] SquareCardView = R.styleable.SquareCardView;

    private ResStyleables() {
    }
}
