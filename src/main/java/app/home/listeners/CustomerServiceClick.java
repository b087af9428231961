/*
 * Opens the customer service chat from MeFragment's host activity when clicked, then clears that
 * entry's red dot both on screen and in its stored flag.
 */
package app.home.listeners;

import android.view.View;

import app.ui.base.BaseActivity;
import app.chat.callback.ChatStarter;
import app.res2.ViewIds;

public final class CustomerServiceClick implements View.OnClickListener {
    public final MeFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MeFragment meFragment = this.fragment;
        MeFragment.Companion companion = MeFragment.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(meFragment, "this$0");
        // The host activity is cast to BaseActivity, so this listener assumes MeFragment lives
        // inside one; any other activity makes the cast throw ClassCastException.
        ChatStarter.openChat$default(ChatStarter.INSTANCE, (BaseActivity) meFragment.requireActivity(), "customer_service", "FROM_SERVICE_ACCOUNT", "", "Assistant", 0, false, false, 192);
        // Hides the dot at once and stores false in needShowMeCustomerServiceRedPoint, the
        // preference behind the dot.
        meFragment._$_findCachedViewById(ViewIds.view_customer_service_reddot).setVisibility(8);
        meFragment.setNeedShowMeCustomerServiceRedPoint(false);
    }

    public CustomerServiceClick(MeFragment meFragment) {
        this.fragment = meFragment;
    }
}
