/*
 * Gives position 6 two spans; every other position takes one.
 */
package com.melvalia.xmeet.dc;

import androidx.recyclerview.widget.GridLayoutManager;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    @Override
    public int getSpanSize(int position) {
        return position == 6 ? 2 : 1;
    }
}
