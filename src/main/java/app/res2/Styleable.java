package app.res2;

import com.funme.lite.R;

/**
 * Attribute sets of the mask and the side index bar.
 */
public final class Styleable {
    public static final int[] SrcOutMask = R.styleable.SrcOutMask;
    public static final int[] SideBar = R.styleable.SideBar;

    private Styleable() {
    }
}
