/*
 * Builds the reward panel. The constructor picks the reward icon and the empty-state strings by
 * the user's gender, colors and styles the highlight phrase inside the empty text, and sets up the
 * paged reward list with its adapter, layout manager, loading footer and scroll listener.
 * setupInviteDetail shows the friend count and the total earned, taken as diamonds for gender 0
 * and as points otherwise. setupRewardDetail appends each page to the adapter, enables load-more
 * only while the response has a cursor, and sizes the list. rewardLoadListener is only stored and
 * returned here.
 */
package com.melvalia.xmeet.invite.reward;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.FunConttent;
import com.melvalia.xmeet.bean.FunInviteDetailResponse;
import com.melvalia.xmeet.bean.LikeTransactionFFlowResponse;
import com.melvalia.xmeet.mvpframework.view.xrecyclerview.XFunmeRecyclerView;

import app.common.view.CommonHelpers;
import d.Ooo.OO.reward.ui.RewardListAdapter;
import d.Ooo.OO.reward.ui.RewardScrollListener;
import app.friend.UserProfile;
import app.util.ViewExtKt;
import app.meet.box.ui.LikeBoxLoadingView;
import app.res2.ViewIds;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class NewSkinInviteRewardLayout extends ConstraintLayout {

    public final RewardListAdapter adapter = new RewardListAdapter();

    public Function0<Unit> rewardLoadListener;

    /**
     * Created in the constructor before inflation, because findCachedView uses it right after.
     */
    public Map<Integer, View> viewCache;

    public NewSkinInviteRewardLayout(Context context, AttributeSet set) {
        super(context, set);
        viewCache = CommonHelpers.newLinkedHashMap(context, "context");
        LayoutInflater.from(context).inflate(R.layout.mf, this);
        String emptyText;
        String highlightText;
        // Gender 0 gets one icon and string pair; every other gender value gets the other pair.
        if (UserProfile.Companion.getInstance().getGender() == 0) {
            ((ImageView) findCachedView(ViewIds.iv_reward_type)).setImageResource(R.drawable.ahu);
            emptyText = getContext().getString(R.string.a1p);
            Intrinsics.checkNotNullExpressionValue(emptyText, "context.getString(R.stri\u2026invite_reward_gems_empty)");
            highlightText = getContext().getString(R.string.a1q);
            Intrinsics.checkNotNullExpressionValue(highlightText, "context.getString(R.stri\u2026ard_gems_empty_highlight)");
        } else {
            ((ImageView) findCachedView(ViewIds.iv_reward_type)).setImageResource(R.drawable.ahv);
            emptyText = getContext().getString(R.string.a1r);
            Intrinsics.checkNotNullExpressionValue(emptyText, "context.getString(R.stri\u2026vite_reward_points_empty)");
            highlightText = getContext().getString(R.string.a1s);
            Intrinsics.checkNotNullExpressionValue(highlightText, "context.getString(R.stri\u2026d_points_empty_highlight)");
        }
        // Highlight part of the empty text in color and in the bold font
        SpannableString spannable = new SpannableString(emptyText);
        int parseColor = Color.parseColor("#EA4C89");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(parseColor);
        // Both spans cover the first occurrence of the highlight text within the empty text; if it
        // starts at 10 and is 5 characters long, the span covers 10 to 15.
        int colorStart = kotlin.text.StringsKt.indexOf(emptyText, highlightText, 0, false);
        int colorIndex = kotlin.text.StringsKt.indexOf(emptyText, highlightText, 0, false);
        // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
        ViewExtKt.setSpan(spannable, colorSpan, colorStart, highlightText.length() + colorIndex, 17);
        Typeface font = ResourcesCompat.getFont(getContext(), R.font.line_bold);
        // If the font cannot be loaded, none of the rest of the setup runs: the empty text, the
        // adapter, the layout manager, the footer and the scroll listener are all left unset.
        if (font != null) {
            int style = font.getStyle();
            // The span takes only the font's style value, not the typeface itself.
            StyleSpan boldSpan = new StyleSpan(style);
            int boldStart = kotlin.text.StringsKt.indexOf(emptyText, highlightText, 0, false);
            int boldIndex = kotlin.text.StringsKt.indexOf(emptyText, highlightText, 0, false);
            ViewExtKt.setSpan(spannable, boldSpan, boldStart, highlightText.length() + boldIndex, 17);
            ((TextView) findCachedView(ViewIds.tv_empty)).setText(spannable);
            ((XFunmeRecyclerView) findCachedView(ViewIds.rv_reward)).setAdapter((RecyclerView.Adapter) adapter);
            XFunmeRecyclerView rewardList = (XFunmeRecyclerView) findCachedView(ViewIds.rv_reward);
            Context listContext = getContext();
            rewardList.setLayoutManager(new LinearLayoutManager(listContext));
            XFunmeRecyclerView loadingList = (XFunmeRecyclerView) findCachedView(ViewIds.rv_reward);
            Context footerContext = getContext();
            Intrinsics.checkNotNullExpressionValue(footerContext, "context");
            loadingList.footerView = new LikeBoxLoadingView(footerContext);
            // Load-more starts off and is turned on only by setupRewardDetail when a response
            // carries a cursor.
            loadingList.setLoadingMoreEnabled(false);
            ((XFunmeRecyclerView) findCachedView(ViewIds.rv_reward)).setLoadingListener(new RewardScrollListener(this));
        }
    }

    public final Function0<Unit> getRewardLoadListener() {
        return rewardLoadListener;
    }

    public final void setRewardLoadListener(Function0<Unit> function0) {
        rewardLoadListener = function0;
    }

    public final void setupInviteDetail(FunInviteDetailResponse inviteDetailResponse) {
        Intrinsics.checkNotNullParameter(inviteDetailResponse, "inviteDetailResponse");
        ((TextView) findCachedView(ViewIds.tv_friends)).setText(String.valueOf(inviteDetailResponse.getFriends()));
        TextView textView = (TextView) findCachedView(ViewIds.tv_reward);
        UserProfile.ProfileAccessor profileAccessor = UserProfile.Companion;
        // The total is formatted to two decimals, so 12.5 shows as 12.50.
        textView.setText(profileAccessor.getInstance().getGender() == 0 ? CommonHelpers.formatMessage(new Object[]{Float.valueOf(inviteDetailResponse.getTotalEarnDiamond())}, 1, "%.2f", "format(format, *args)") : CommonHelpers.formatMessage(new Object[]{Float.valueOf(inviteDetailResponse.getTotalEarnPoints())}, 1, "%.2f", "format(format, *args)"));
    }

    public final void setupRewardDetail(LikeTransactionFFlowResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        ((XFunmeRecyclerView) findCachedView(ViewIds.rv_reward)).setLoadingMoreEnabled(response.getCursor() != null);
        ((XFunmeRecyclerView) findCachedView(ViewIds.rv_reward)).finishLoading();
        // The empty text shows only when neither this response nor the adapter has rows.
        if (response.getContent().isEmpty() && this.adapter.items.isEmpty()) {
            ((TextView) findCachedView(ViewIds.tv_empty)).setVisibility(0);
            ((XFunmeRecyclerView) findCachedView(ViewIds.rv_reward)).setVisibility(8);
        } else {
            ((TextView) findCachedView(ViewIds.tv_empty)).setVisibility(8);
            ((XFunmeRecyclerView) findCachedView(ViewIds.rv_reward)).setVisibility(0);
            RewardListAdapter rewardAdapter = this.adapter;
            List<FunConttent> content = response.getContent();
            Objects.requireNonNull(rewardAdapter);
            Intrinsics.checkNotNullParameter(content, "list");
            // The old size is the start of the inserted range; with 20 rows already present and 10
            // new ones, rows 20 to 29 are reported as inserted.
            int size = rewardAdapter.items.size();
            rewardAdapter.items.addAll(content);
            rewardAdapter.notifyItemRangeInserted(size, rewardAdapter.items.size() - size);
            int itemCount = this.adapter.getItemCount();
            // The list grows with its items up to a maximum height
            int dpIntToPx = itemCount * ViewExtKt.dpIntToPx(60);  //dp2px
            int dpIntToPx2 = ViewExtKt.dpIntToPx(676);  //dp2px
            if (dpIntToPx > dpIntToPx2) {
                dpIntToPx = dpIntToPx2;
            }
            ViewGroup.LayoutParams layoutParams = ((XFunmeRecyclerView) findCachedView(ViewIds.rv_reward)).getLayoutParams();
            layoutParams.height = dpIntToPx;
            ((XFunmeRecyclerView) findCachedView(ViewIds.rv_reward)).setLayoutParams(layoutParams);
        }
    }

    /**
     * Memoizes lookups by id in viewCache; ids that are not found are not stored and are searched
     * again on the next call.
     */
    public View findCachedView(int i) {
        Map<Integer, View> map = viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null && (view = findViewById(i)) != null) {
            map.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
