/*
 * Keeps at most one player playing through the shared PlayerHolder.current weak reference. Each
 * start reports a play event, releases whichever other player the reference still holds, and then
 * stores itself; release clears the reference.
 */
package com.melvalia.xmeet.ag.telrinex.player;

import android.content.Context;
import android.util.AttributeSet;

import app.main.core.feature.meet.player.PlayerHolder;
import app.chat.callback.RequestHelper;
import d.Ooo.OO.track.BaseTrackData;

import com.melvalia.xmeet.player.FunMeExoPlay;

import java.lang.ref.WeakReference;

/**
 * Simple video player
 */
public final class VideoPlayer extends FunMeExoPlay {
    public VideoPlayer(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    @Override
    public void release() {
        super.release();
        PlayerHolder.current = null;
    }

    @Override
    public void start() {
        super.start();
        final BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "t000_quickvideo_profile_play";
        RequestHelper.report(baseTrackData);
        final VideoPlayer videoPlayer = this;
        // release the player started before, then remember this one
        final WeakReference<FunMeExoPlay> weakRef = PlayerHolder.current;
        if (weakRef != null) {
            final FunMeExoPlay funMeExoPlay = weakRef.get();
            if (funMeExoPlay != null && funMeExoPlay != videoPlayer) {
                funMeExoPlay.release();
            }
        }
        // This is stored after the old player's release, because that release may itself clear
        // PlayerHolder.current. The weak reference lets a discarded view be garbage-collected.
        PlayerHolder.current = new WeakReference<>(videoPlayer);
    }
}
