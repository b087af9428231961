/*
 * Finish callback installed by MomentVideoManager.getPlayer. It logs the end of playback and marks
 * the moment bound to the current holder with setListPlay(true). It then releases the player
 * through releasePlayer.
 */
package app.moment.filter;

import com.melvalia.xmeet.bean.MeetMomeent;

import app.moment.model.CommonViewHolder;
import app.util.LogPrinter;

import kotlin.jvm.internal.Lambda;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MomentVideoPlayFinish extends Lambda implements Function0 {
    public static final MomentVideoPlayFinish INSTANCE = new MomentVideoPlayFinish();

    public MomentVideoPlayFinish() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        LogPrinter.Companion.logInfo("moment_video", "播放结束");
        MeetMomeent momeent = null;
        WeakReference<CommonViewHolder> weakReference = MomentVideoManager.viewRef;
        CommonViewHolder holder = weakReference == null ? null : weakReference.get();
        if (holder != null) {
            Object tag = holder.tag;
            // Only a MeetMomeent tag is marked; any other tag, a null tag, or a holder the weak
            // reference has lost skips straight to the release.
            if (tag instanceof MeetMomeent) {
                momeent = (MeetMomeent) tag;
            }
            if (momeent != null) {
                momeent.setListPlay(true);
            }
        }
        // Called after the tag is read, because releasePlayer clears viewRef and the holder could
        // no longer be reached.
        MomentVideoManager.releasePlayer();
        return Unit.INSTANCE;
    }
}
