/*
 * Keeps one muted FunMeExoPlay in a static field. getPlayer builds it on first use with a
 * VideoCoverView control and the finish and error callbacks, then returns the same object on each
 * call. viewRef weakly points at the CommonViewHolder showing it. releasePlayer detaches the
 * player from that holder's container, releases it and clears viewRef; MomentVideoPlayFinish and
 * MomentVideoPlayError both call it.
 */
package app.moment.filter;

import android.annotation.SuppressLint;
import android.widget.FrameLayout;

import com.funme.lite.R;
import com.melvalia.xmeet.mvpframework.base.BaseApplication;
import com.melvalia.xmeet.player.FunMeExoPlay;

import app.moment.model.CommonViewHolder;
import app.util.DeviceInfo;
import app.util.LogPrinter;
import app.video.player.VideoCoverView;

import java.lang.ref.WeakReference;

public final class MomentVideoManager {
    @SuppressLint({"StaticFieldLeak"})
    public static FunMeExoPlay player;
    public static final MomentVideoManager INSTANCE = null;
    public static WeakReference<CommonViewHolder> viewRef;
    /**
     * Screen width, and 45 dp converted to pixels, read once from the application context when the
     * class loads.
     */
    public static int screenWidth = DeviceInfo.Companion.getScreenWidth(BaseApplication.Companion.getAppContext());
    public static int iconSize = DeviceInfo.Companion.dpToPx(BaseApplication.Companion.getAppContext(), 45.0f);

    public static final void releasePlayer() {
        CommonViewHolder holder;
        WeakReference<CommonViewHolder> weakReference = viewRef;
        // A never-set or already cleared reference counts as no holder, and then only viewRef is
        // reset.
        if (weakReference == null || (holder = weakReference.get()) == null) {
            holder = null;
        }
        if (holder != null) {
            // The container is looked up by R.id.oj, and the player view is removed from it before
            // release.
            FrameLayout videoContainerHolder = (FrameLayout) holder.findView(R.id.oj);
            videoContainerHolder.removeView(getPlayer());
            FunMeExoPlay player2 = getPlayer();
            if (player2 != null) {
                player2.release();
            }
            LogPrinter.Companion.logInfo("moment_video", "解绑绑定一个View,并停止播放（可能时播完或者回收）");
        }
        // Cleared whether or not a holder was found, so a second release does nothing until
        // viewRef is set again.
        viewRef = null;
    }

    public static final FunMeExoPlay getPlayer() {
        FunMeExoPlay player2;
        // Built with the application context; muting, disabled caching and both callbacks are
        // applied only here, on creation.
        if (player == null) {
            FunMeExoPlay newPlayer = new FunMeExoPlay(BaseApplication.Companion.getAppContext(), null, 0, 6);
            newPlayer.setTag("moment_video_management");
            newPlayer.cacheEnabled = false;
            newPlayer.setVolume(0.0f);
            newPlayer.setPlayControl(new VideoCoverView(BaseApplication.Companion.getAppContext(), null, 0, 6));
            newPlayer.setFinishCallback(MomentVideoPlayFinish.INSTANCE);
            newPlayer.setErrorCallback(MomentVideoPlayError.INSTANCE);
            player2 = newPlayer;
            player = newPlayer;
        } else {
            player2 = player;
        }
        return player2;
    }
}
