/*
 * A vertical layout that inflates a rank list and an empty-state text and binds a RankAdapter to
 * the list. setupData either shows the empty text or appends the given rows to the adapter and
 * sets the list height from the adapter's total row count, up to a cap. findCachedView memoizes
 * view lookups by id.
 */
package com.melvalia.xmeet.invite.rank;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.LikeInviteRewardRank;

import invite.ui.rank.RankAdapter;
import app.util.ViewExtKt;
import app.res2.ViewIds;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class NewSkinInviteRandLayout extends LinearLayout {

    public final RankAdapter adapter = new RankAdapter();

    /**
     * Only views that were found are stored, so a missing id is looked up again on every call.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public NewSkinInviteRandLayout(Context context, AttributeSet set) {
        super(context, set);
        // The layout must be inflated before findCachedView runs, or the list lookups return null.
        LayoutInflater.from(context).inflate(R.layout.m6, this);
        ((RecyclerView) findCachedView(ViewIds.rv_rank)).setLayoutManager(new LinearLayoutManager(getContext()));
        ((RecyclerView) findCachedView(ViewIds.rv_rank)).setAdapter(adapter);
    }

    public final void setupData(List<LikeInviteRewardRank> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // An empty list hides the RecyclerView but leaves any rows added by earlier calls in the
        // adapter.
        if (list.isEmpty()) {
            ((RecyclerView) findCachedView(ViewIds.rv_rank)).setVisibility(8);
            ((TextView) findCachedView(ViewIds.tv_empty)).setVisibility(0);
        } else {
            ((RecyclerView) findCachedView(ViewIds.rv_rank)).setVisibility(0);
            ((TextView) findCachedView(ViewIds.tv_empty)).setVisibility(8);
            RankAdapter rankAdapter = this.adapter;
            Objects.requireNonNull(rankAdapter);
            Intrinsics.checkNotNullParameter(list, "list");
            // Rows are appended, not replaced, so each call adds to what earlier calls loaded.
            rankAdapter.items.addAll(list);
            rankAdapter.notifyDataSetChanged();
            int itemCount = this.adapter.getItemCount();
            // The list grows with its items up to a maximum height
            int dpIntToPx = itemCount * ViewExtKt.dpIntToPx(70);  //dp2px
            int dpIntToPx2 = ViewExtKt.dpIntToPx(700);  //dp2px
            if (dpIntToPx > dpIntToPx2) {
                dpIntToPx = dpIntToPx2;
            }
            ViewGroup.LayoutParams layoutParams = ((RecyclerView) findCachedView(ViewIds.rv_rank)).getLayoutParams();
            layoutParams.height = dpIntToPx;
            ((RecyclerView) findCachedView(ViewIds.rv_rank)).setLayoutParams(layoutParams);
        }
    }

    public View findCachedView(int i) {
        Map<Integer, View> map = viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null && (view = findViewById(i)) != null) {
            map.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
