/*
 * Makes the item at position 6 span two grid columns, and every other position span one.
 */
package com.melvalia.xmeet.task;

import androidx.recyclerview.widget.GridLayoutManager;

public final class TaskSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    @Override
    public int getSpanSize(int position) {
        if (position != 6) {
            return 1;
        }
        return 2;
    }
}
