package app.chat.callback;

import d.Ooo.OO.track.BaseTrackData;
import app.res2.ViewIds;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.player.FunMeExoPlay;
import kotlin.jvm.internal.MutablePropertyReference0Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class VideoPlayHelper {
    /**
     * The property references handed to PreferenceProperty for the chat's one-time private guide
     * flags: [0] the image preview, [1] the video preview. The preference key decides what is
     * stored.
     */
    @SuppressWarnings("unchecked")
    public static final KProperty<Object>[] delegatedProperties = new KProperty[]{
            Reflection.mutableProperty0(new MutablePropertyReference0Impl(VideoPlayHelper.class, "privateGuideShownInPic", "getPrivateGuideShownInPic()Z", 0)),
            Reflection.mutableProperty0(new MutablePropertyReference0Impl(VideoPlayHelper.class, "privateGuideShownInVideo", "getPrivateGuideShownInVideo()Z", 0))
    };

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
            track.statisticsObj = String.valueOf(ChatStarter.sessionType);
            track.extraParam = String.valueOf(entrance);
            RequestHelper.report(track);
        }
    }
}
