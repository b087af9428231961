package app.chat.callback;

import d.Ooo.OO.track.BaseTrackData;
import app.res2.ViewIds;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.player.FunMeExoPlay;

public final class VideoPlayHelper {

    public static void playVideoDefault(MeetNewSkinChaatActivity activity, String url, boolean autoPlay, boolean isPreview, int mask) {
        // bit 4 of the mask means isPreview was left out and defaults to true
        playVideo(activity, url, autoPlay, (mask & 4) != 0 ? true : isPreview);
    }

    /**
     * Starts playback of url in the chat video view. Only preview plays are tracked; the extra
     * parameter is 2 for autoplay and 1 otherwise.
     */
    public static final void playVideo(MeetNewSkinChaatActivity activity, String url, boolean autoPlay, boolean isPreview) {
        FunMeExoPlay player = (FunMeExoPlay) activity._$_findCachedViewById(ViewIds.view_chat_video_show);
        // The url is set before start(), so playback uses the new source.
        player.setUrl(url);
        player.start();
        if (isPreview) {
            int entrance = autoPlay ? 2 : 1;
            BaseTrackData track = new BaseTrackData();
            track.operateCode = "t000_chat_playvideo_suc";
            track.statisticsObj = String.valueOf(ChatSession.source);
            track.extraParam = String.valueOf(entrance);
            RequestHelper.report(track);
        }
    }
}
