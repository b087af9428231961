/*
 * Error callback installed by getPlayer: it logs a playback error under moment_video, then calls
 * releasePlayer to detach the player and clear viewRef.
 */
package app.moment.filter;

import app.util.LogPrinter;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MomentVideoPlayError extends Lambda implements Function0 {
    public static final MomentVideoPlayError INSTANCE = new MomentVideoPlayError();

    public MomentVideoPlayError() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        LogPrinter.Companion.logInfo("moment_video", "播放错误");
        MomentVideoManager.releasePlayer();
        return Unit.INSTANCE;
    }
}
