/*
 * Handles a tap on a banner ad shown in FunGiftAddView. It reports a click track event tagged with
 * the ad's id, then opens the ad's link through HelperBannerNavigator. The ad sits in a mutable
 * Ref.ObjectRef holder that is read only when the tap happens, so the ad held at that moment is
 * the one reported and opened.
 */
package app.chat.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.melvalia.xmeet.bean.FunAdsRessponse;
import com.melvalia.xmeet.chat.ui.FunGiftAddView;

import app.chat.callback.ChatHelperKt;
import app.common.view.CommonHelpers;
import app.friend.UserProfile;
import app.welvavan.HelperBannerNavigator;
import d.Ooo.OO.track.BaseTrackData;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class AdClickListener implements View.OnClickListener {
    public final Ref.ObjectRef adHolder;
    public final FunGiftAddView giftAddView;

    public AdClickListener(Ref.ObjectRef objectRef, FunGiftAddView funGiftAddView) {
        this.adHolder = objectRef;
        this.giftAddView = funGiftAddView;
    }

    // FunGiftAddView hands the ad itself; it is held the same way.
    public AdClickListener(FunAdsRessponse ad, FunGiftAddView funGiftAddView) {
        // Wraps the ad in a fresh holder so this constructor can share the holder-based click
        // path.
        this(holderOf(ad), funGiftAddView);
    }

    private static Ref.ObjectRef holderOf(FunAdsRessponse ad) {
        Ref.ObjectRef holder = new Ref.ObjectRef();
        holder.element = ad;
        return holder;
    }

    @Override
    public final void onClick(View view) {
        Ref.ObjectRef objectRef = this.adHolder;
        FunGiftAddView funGiftAddView = this.giftAddView;
        int i = FunGiftAddView.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(objectRef, "$textAd");
        Intrinsics.checkNotNullParameter(funGiftAddView, "this$0");
        // By click time the holder must contain a non-null FunAdsRessponse, or the cast or the
        // getId call fails. The id's string form becomes the event's tab.
        String valueOf = String.valueOf(((FunAdsRessponse) objectRef.element).getId());
        Intrinsics.checkNotNullParameter("1", "entrance");
        Intrinsics.checkNotNullParameter(valueOf, "tab");
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.companion, 1);
        baseTrackData.operateCode = "c000_banner_ad_cc";
        baseTrackData.entrance = "1";
        baseTrackData.tab = valueOf;
        ChatHelperKt.reportTrack(baseTrackData);
        // Navigation needs an Activity. When the view's context is any other Context, such as a
        // wrapper, the click is still reported but no link opens.
        Context context = funGiftAddView.getContext();
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity != null) {
            HelperBannerNavigator helperBannerNavigator = HelperBannerNavigator.INSTANCE;
            HelperBannerNavigator.handleLink(activity, ((FunAdsRessponse) objectRef.element).getLink(), ((FunAdsRessponse) objectRef.element).getLink_title());
        }
    }
}
