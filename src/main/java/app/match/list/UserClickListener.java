/*
 * Provides a click handler bound to one adapter and one user item. On click it sends the user's id
 * to the adapter's onPositionClick callback if that callback is set.
 */
package app.match.list;

import android.view.View;

import com.melvalia.xmeet.bean.MeetUserShoowInfo;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class UserClickListener implements View.OnClickListener {
    public final MatchUserAdapter owner;
    public final MeetUserShoowInfo bean;

    @Override
    public final void onClick(View view) {
        MatchUserAdapter matchUserAdapter = this.owner;
        MeetUserShoowInfo meetUserShowInfo = this.bean;
        Intrinsics.checkNotNullParameter(matchUserAdapter, "this$0");
        Intrinsics.checkNotNullParameter(meetUserShowInfo, "$bean");

        // Fetched at click time, so the current callback is used; a null callback leaves the click
        // without effect.
        final Function1 function1 = matchUserAdapter.onPositionClick;
        if (function1 != null) {
            function1.invoke(meetUserShowInfo.getUserId());
        }
    }

    public UserClickListener(MatchUserAdapter matchUserAdapter, MeetUserShoowInfo meetUserShowInfo) {
        this.owner = matchUserAdapter;
        this.bean = meetUserShowInfo;
    }
}
