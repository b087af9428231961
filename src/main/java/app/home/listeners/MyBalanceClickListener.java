/*
 * Handles a click on the balance entry of the profile screen, taking one of two routes based on
 * the current user profile.
 */
package app.home.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.client.main.redeem.record.AuthEntrance;
import app.chat.callback.ChatHelperKt;
import app.common.view.CommonHelpers;
import app.friend.UserProfile;
import app.pay.BuyController;
import d.Ooo.OO.track.BaseTrackData;

public final class MyBalanceClickListener implements View.OnClickListener {
    public final MeFragment fragment;

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        UserProfile.Companion profile = UserProfile.Companion;
        // When getGender2() returns 0, the gems purchase dialog opens with "Me" as its source. Any
        // other value opens the auth entrance instead and records a tracking event.
        if (profile.getInstance().getGender2() == 0) {
            BuyController buyController = BuyController.INSTANCE;
            // requireActivity throws IllegalStateException if the fragment is no longer attached
            // to an activity.
            FragmentActivity activity = fragment.requireActivity();
            buyController.showGemsDialog(activity, "Me");
        } else {
            AuthEntrance.INSTANCE.openEntrance(fragment.requireActivity(), "Me");
            // The event code and the value built from the profile go into one BaseTrackData, which
            // is then sent with trackEvent.
            BaseTrackData trackData = new BaseTrackData();
            trackData.operateCode = "c000_mybalance_cc";
            trackData.statisticsObj = CommonHelpers.valueOfPlus(profile, 1);
            ChatHelperKt.trackEvent(trackData);
        }
    }

    public MyBalanceClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }
}
