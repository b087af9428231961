/*
 * Inflates a layout holding a tag label, a tag icon and a RecyclerView, and binds each of them to
 * a final field. It then exposes the item list of whatever GiftListAdapter is attached to that
 * RecyclerView. The adapter is set from outside this class, so the item list is null until then.
 */
package com.melvalia.xmeet.pay.view.newUser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;

import d.Ooo.OO.l0.s.newuser.GiftListAdapter;
import app.ui.widget.cell.metrics.ScreenMetrics;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * item的组合，一个recycleVIew
 */
public final class FunmeUserTaabGroup extends FrameLayout {

    public final TextView tagText;
    public final RecyclerView recyclerView;
    public final ImageView tagIcon;
    public final int tabWidth;

    public FunmeUserTaabGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this view as the root attaches the layout's children to it, so the
        // lookups below search the views just inflated. Each lookup then fails fast on a null
        // check instead of failing later when the view is used.
        LayoutInflater.from(context).inflate(R.layout.lj, this);

        View findViewById = findViewById(R.id.at7);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.tv_tag)");
        tagText = (TextView) findViewById;

        View findViewById2 = findViewById(R.id.a9r);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.recycler_view)");
        recyclerView = (RecyclerView) findViewById2;

        View findViewById3 = findViewById(R.id.y_);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.iv_tag)");
        tagIcon = (ImageView) findViewById3;


        // The width is 25.6% of the screen width, truncated to an int. On a 1080-pixel-wide screen
        // that is 276.48, stored as 276. It is computed once, at construction.
        tabWidth = (int) (ScreenMetrics.displayMetrics.widthPixels * 0.256F);
    }

    /**
     * Returns the adapter's items only when the RecyclerView's adapter is a GiftListAdapter. With
     * no adapter, or an adapter of another type, it returns null.
     */
    public final List<GiftListAdapter.GiftItem> getDataHolders() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        GiftListAdapter adapter2 = null;
        if (adapter instanceof GiftListAdapter){
            adapter2 = (GiftListAdapter) adapter;
        }
        if (adapter2 != null) return adapter2.items;
        return null;
    }
}
