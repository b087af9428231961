/*
 * Provides a click handler bound to one adapter and one user item. On click it forwards that
 * user's id to the adapter's onPageChanged callback, if one is set.
 */
package app.match.list;

import android.view.View;

import com.melvalia.xmeet.bean.MeetUserShoowInfo;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class AvatarClickListener implements View.OnClickListener {
    public final MatchUserAdapter owner;
    public final MeetUserShoowInfo bean;

    @Override
    public final void onClick(View view) {
        MatchUserAdapter matchUserAdapter = this.owner;
        MeetUserShoowInfo meetUserShowInfo = this.bean;
        Intrinsics.checkNotNullParameter(matchUserAdapter, "this$0");
        Intrinsics.checkNotNullParameter(meetUserShowInfo, "$bean");

        // Read at click time rather than at construction, so a callback assigned after binding
        // still receives the click. A null callback makes the click a no-op.
        final Function1 function1 = matchUserAdapter.onPageChanged;
        if (function1 != null) {
            function1.invoke(meetUserShowInfo.getUserId());
        }
    }

    public AvatarClickListener(MatchUserAdapter matchUserAdapter, MeetUserShoowInfo meetUserShowInfo) {
        this.owner = matchUserAdapter;
        this.bean = meetUserShowInfo;
    }
}
