/*
 * Provides a click handler bound to one adapter and one user item. On click it passes the whole
 * user object, not just its id, to the adapter's onInfoClick callback when one is set.
 */
package app.match.list;

import android.view.View;

import com.melvalia.xmeet.bean.MeetUserShoowInfo;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class ItemClickListener implements View.OnClickListener {
    public final MatchUserAdapter owner;
    public final MeetUserShoowInfo bean;

    @Override
    public final void onClick(View view) {
        MatchUserAdapter matchUserAdapter = this.owner;
        MeetUserShoowInfo meetUserShowInfo = this.bean;
        Intrinsics.checkNotNullParameter(matchUserAdapter, "this$0");
        Intrinsics.checkNotNullParameter(meetUserShowInfo, "$bean");

        // Looked up on each click so the callback assigned at that moment is used; when it is
        // null, the click does nothing.
        final Function1 function1 = matchUserAdapter.onInfoClick;
        if (function1 != null) {
            function1.invoke(meetUserShowInfo);
        }
    }

    public ItemClickListener(MatchUserAdapter matchUserAdapter, MeetUserShoowInfo meetUserShowInfo) {
        this.owner = matchUserAdapter;
        this.bean = meetUserShowInfo;
    }
}
