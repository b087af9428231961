/*
 * A RecyclerView that records the Canvas passed to its most recent onDraw call so other code can
 * read it through getCanvas.
 */
package com.melvalia.xmeet.widget.cardswipe;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.common.view.CommonHelpers;

public final class FunmeCardRecyclerView extends RecyclerView {
    /**
     * Null until the first draw pass, then replaced on every redraw.
     */
    public Canvas canvas;

    public FunmeCardRecyclerView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        CommonHelpers.newMapTwoChecks(context, "context", context, "context");
    }

    public final Canvas getCanvas() {
        return this.canvas;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Stored before the superclass draws.
        this.canvas = canvas;
        super.onDraw(canvas);
    }
}
