package app.match.list;

import android.view.View;

import com.melvalia.xmeet.bean.MeetUserShowInfo;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

/**
 * Row click that reports the whole user record to the adapter.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final MatchUserAdapter owner;
    public final MeetUserShowInfo bean;

    @Override
    public final void onClick(View view) {
        MatchUserAdapter matchUserAdapter = this.owner;
        MeetUserShowInfo meetUserShoowInfo = this.bean;
        Intrinsics.checkNotNullParameter(matchUserAdapter, "this$0");
        Intrinsics.checkNotNullParameter(meetUserShoowInfo, "$bean");

        // Hands the whole bean to onInfoClick, unlike the id-only listeners. Ignored when no
        // callback is set.
        final Function1 function1 = matchUserAdapter.onInfoClick;
        if (function1 != null) {
            function1.invoke(meetUserShoowInfo);
        }
    }

    public ItemClickListener(MatchUserAdapter matchUserAdapter, MeetUserShowInfo meetUserShoowInfo) {
        this.owner = matchUserAdapter;
        this.bean = meetUserShoowInfo;
    }
}
