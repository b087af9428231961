/*
 * Decides where the new-user gift pack screen goes once its gift dialog closes. If the shared
 * hasVip flag is set and the current user is not yet VIP, it tracks a VIP card show event and
 * opens the VIP gift pack screen for a result with request code 100. Otherwise it finishes the
 * activity.
 */
package d.Ooo.OO.l0.s.newuser;

import android.content.DialogInterface;
import android.content.Intent;

import com.melvalia.xmeet.pay.view.newUser.FunNewSkinNewGifttPackActivity;
import com.melvalia.xmeet.pay.view.newUser.MeetNewSkinNewGiftPPackVipActivity;

import app.common.view.CommonHelpers;
import app.chat.callback.ChatHelperKt;
import app.friend.UserProfile;
import d.Ooo.OO.track.BaseTrackData;

import kotlin.jvm.internal.Ref;

public final class DismissListener implements DialogInterface.OnDismissListener {

    /**
     * Shared with the code that builds the dialog. That code sets element before showing the
     * dialog, so the value is read here at dismiss time.
     */
    public final Ref.BooleanRef hasVip;
    public final FunNewSkinNewGifttPackActivity activity;

    public DismissListener ( final Ref.BooleanRef hasVip, final FunNewSkinNewGifttPackActivity compActivity ) {

        this.hasVip = hasVip;
        this.activity = compActivity;
    }

    @Override
    public final void onDismiss ( DialogInterface it ) {
        Ref.BooleanRef hasVip = this.hasVip;
        FunNewSkinNewGifttPackActivity activity = this.activity;
        UserProfile.Companion profile = UserProfile.Companion;
        if (!profile.getInstance().isVip() && hasVip.element) {
            BaseTrackData newTrack = new BaseTrackData();
            newTrack.operateCode = "f000_new_user_gift_vipcard_show";
            newTrack.statisticsObj = CommonHelpers.valueOfPlus(profile, 1);
            ChatHelperKt.trackEvent(newTrack);
            activity.startActivityForResult(new Intent(activity, MeetNewSkinNewGiftPPackVipActivity.class), 100);
        } else {
            activity.finish();
        }
    }
}
