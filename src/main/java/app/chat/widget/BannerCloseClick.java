/*
 * Closes a chat banner ad when its close control is tapped. It hides the banner, records the close
 * for the current day, tells the banner's AdListener, then reports a close track event.
 */
package app.chat.widget;

import android.view.View;

import com.melvalia.xmeet.chat.ui.FunmeBannnerAdView;

import app.chat.callback.ChatHelperKt;
import app.friend.UserProfile;
import d.Ooo.OO.track.BaseTrackData;
import app.util.PrefsStore;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public final class BannerCloseClick implements View.OnClickListener {
    public final FunmeBannnerAdView bannerView;

    public BannerCloseClick(FunmeBannnerAdView funmeBannnerAdView) {
        this.bannerView = funmeBannnerAdView;
    }

    @Override
    public final void onClick(View view) {
        FunmeBannnerAdView funmeBannnerAdView = this.bannerView;
        int i = FunmeBannnerAdView.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(funmeBannnerAdView, "this$0");
        funmeBannnerAdView.setVisibility(8);
        UserProfile.ProfileAccessor profileAccessor = UserProfile.companion;
        // The saved key is userId_label_chat_ad_close_ followed by the yyyyMMdd date. The flag is
        // therefore kept per user, per banner label and per calendar day, and the next day builds
        // a new key.
        PrefsStore.setBoolean(profileAccessor.getInstance().getUserId6() + "_" + funmeBannnerAdView.label + "_chat_ad_close_" + new SimpleDateFormat("yyyyMMdd").format(new Date()), true);
        // Throws if pageChangeHandler is null, but only after the banner is already hidden and the
        // flag saved.
        Objects.requireNonNull(funmeBannnerAdView.pageChangeHandler);
        AdListener adListener = funmeBannnerAdView.pageChangeHandler.itemClickListener;
        if (adListener != null) {
            adListener.onBannerClosed();
        }
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "c000_chat_banner_close";
        // The statistics value is 1 when getGender2() returns 0, and 2 for any other value.
        baseTrackData.statisticsObj = profileAccessor.getInstance().getGender2() == 0 ? "1" : "2";
        ChatHelperKt.reportTrack(baseTrackData);
    }
}
