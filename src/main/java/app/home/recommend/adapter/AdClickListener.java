/*
 * Forwards a click to the owning UserListAdapter's avatarClickListener and passes the clicked view
 * along unchanged.
 */
package app.home.recommend.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class AdClickListener implements View.OnClickListener {
    public final UserListAdapter owner;

    public AdClickListener(UserListAdapter owner) {
        super();
        this.owner = owner;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        this.owner.avatarClickListener.onClickEvent(view);
    }
}
