/*
 * Play and pause toggle for the cover video. Taps are ignored while the loading image is visible.
 * A playing video is paused and the play icon is shown. A player with status 1 starts without a
 * new source. In any other state the icon is hidden, loading begins, and the URL comes from the
 * user's video cover. On both start paths the volume is 0 when the call session is muted and 1
 * otherwise.
 */
package app.profile.ui;

import android.view.View;
import android.widget.ImageView;

import com.melvalia.xmeet.bean.MeetUserShoowInfo;
import com.melvalia.xmeet.player.FunMeExoPlay;
import com.melvalia.xmeet.profile.ui.MeetNewSkinUserVideeoCoverActivity;

import app.call.CallSession;
import app.chat.callback.RequestHelper;
import app.res2.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class CoverPlayClickListener implements View.OnClickListener {
    public final MeetNewSkinUserVideeoCoverActivity activity;

    public CoverPlayClickListener(MeetNewSkinUserVideeoCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MeetNewSkinUserVideeoCoverActivity activity = this.activity;
        int i2 = MeetNewSkinUserVideeoCoverActivity.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ImageView imageView = (ImageView) activity._$_findCachedViewById(ViewIds.iv_loading);
        // 0 is View.VISIBLE, so the whole handler is skipped while the loading image is on screen,
        // and taps during a load start nothing.
        if (imageView.getVisibility() != 0) {
            if (((FunMeExoPlay) activity._$_findCachedViewById(ViewIds.exo_play)).isPlaying()) {
                ImageView imageView2 = (ImageView) activity._$_findCachedViewById(ViewIds.iv_play);
                Intrinsics.checkNotNullExpressionValue(imageView2, "iv_play");
                // Showing the play icon marks the paused state.
                imageView2.setVisibility(0);
                ((FunMeExoPlay) activity._$_findCachedViewById(ViewIds.exo_play)).pause();
            } else if (((FunMeExoPlay) activity._$_findCachedViewById(ViewIds.exo_play)).getStatus() == 1) {
                // In this branch start is called without setUrl, so playback uses whatever source
                // the player already holds.
                ImageView imageView3 = (ImageView) activity._$_findCachedViewById(ViewIds.iv_play);
                Intrinsics.checkNotNullExpressionValue(imageView3, "iv_play");
                // 8 is View.GONE, so the icon is removed from layout while the video plays.
                imageView3.setVisibility(8);
                // The volume follows the call session's muted flag: 0.0 when muted, full volume
                // 1.0 otherwise.
                if (CallSession.companion.getInstance().muted) {
                    ((FunMeExoPlay) activity._$_findCachedViewById(ViewIds.exo_play)).setVolume(0.0f);
                } else {
                    ((FunMeExoPlay) activity._$_findCachedViewById(ViewIds.exo_play)).setVolume(1.0f);
                }
                ((FunMeExoPlay) activity._$_findCachedViewById(ViewIds.exo_play)).start();
            } else {
                ImageView imageView4 = (ImageView) activity._$_findCachedViewById(ViewIds.iv_play);
                Intrinsics.checkNotNullExpressionValue(imageView4, "iv_play");
                imageView4.setVisibility(8);
                // The same mute rule as the status-1 branch, applied before the new source loads.
                if (CallSession.companion.getInstance().muted) {
                    ((FunMeExoPlay) activity._$_findCachedViewById(ViewIds.exo_play)).setVolume(0.0f);
                } else {
                    ((FunMeExoPlay) activity._$_findCachedViewById(ViewIds.exo_play)).setVolume(1.0f);
                }
                // Loading starts before the user and URL checks. If the cover is null or
                // toVideoUrl returns null, the loading state stays shown and playback does not
                // start.
                activity.startLoading();
                FunMeExoPlay exoPlay = (FunMeExoPlay) activity._$_findCachedViewById(ViewIds.exo_play);
                MeetUserShoowInfo meetUserShowInfo = activity.userShowInfo;
                if (meetUserShowInfo != null) {
                    String videoCover = meetUserShowInfo.getVideoCover();
                    if (videoCover != null) {
                        // RequestHelper.toVideoUrl turns the stored cover value into the address
                        // the player loads.
                        String url = RequestHelper.toVideoUrl(videoCover);
                        if (url != null) {
                            // The URL is set before start so that the player begins on this
                            // source.
                            exoPlay.setUrl(url);
                            ((FunMeExoPlay) activity._$_findCachedViewById(ViewIds.exo_play)).start();
                        }
                    }
                } else {
                    // Throws when userShowInfo was never set, after loading has already been started.
                    Intrinsics.throwUninitializedPropertyAccessException("userShowInfo");
                    throw null;
                }
            }
        }
    }
}
