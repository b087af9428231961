package app.profile.ui;

import android.view.View;
import android.widget.ImageView;

import com.funme.lite.R;
import com.melvalia.xmeet.chat.ui.FunSvggaView;
import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import app.chat.callback.RequestHelper;
import app.chat.util.SoundPlayer;
import app.conversation.list.FacadeBannerAdapter;
import app.image.OssUploader;
import d.Ooo.OO.track.BaseTrackData;
import app.res2.ViewIds;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class VoicePlayClickListener implements View.OnClickListener {
    public final FunNewSkinUserProofileActivity activity;
    public final String voice;

    public VoicePlayClickListener(FunNewSkinUserProofileActivity activity, String voice) {
        this.activity = activity;
        this.voice = voice;
    }

    @Override
    public final void onClick(View view) {
        FacadeBannerAdapter facadeBannerAdapter;
        FunNewSkinUserProofileActivity activity = this.activity;
        String voice = this.voice;
        FunNewSkinUserProofileActivity.Companion companion = FunNewSkinUserProofileActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The voice value is null-checked too, so a null value fails before any playback.
        Intrinsics.checkNotNullParameter(voice, "$voice");
        // 0 is View.VISIBLE, so taps do nothing while the voice is still loading.
        if (((FunSvggaView) activity._$_findCachedViewById(ViewIds.iv_voice_loading)).getVisibility() != 0) {
            if (activity.getVoicePlayer().isPlaying()) {
                activity.getVoicePlayer().stop();
            } else {
                ((ImageView) activity._$_findCachedViewById(ViewIds.iv_voice)).setImageResource(R.drawable.abm);
                if (StringsKt.startsWith(voice, "https://", false) || StringsKt.startsWith(voice, "http://", false)) {
                    activity.getVoicePlayer().play(voice);
                } else {
                    // relative voice paths are resolved against the upload host
                    SoundPlayer voicePlayer = activity.getVoicePlayer();
                    OssUploader ossUploader = OssUploader.INSTANCE;
                    // Example: a voice of "a/b.mp3" plays from urlPrefix followed directly by
                    // "a/b.mp3", with no separator added.
                    voicePlayer.play(OssUploader.urlPrefix + voice);
                }
                BannerAdapter adapter = ((Banner) activity._$_findCachedViewById(ViewIds.layout_banner)).getAdapter();
                // instanceof is false for null, so a banner with no adapter also gives null here
                // and nothing is paused.
                if (adapter instanceof FacadeBannerAdapter) {
                    facadeBannerAdapter = (FacadeBannerAdapter) adapter;
                } else {
                    facadeBannerAdapter = null;
                }
                if (!(facadeBannerAdapter == null || facadeBannerAdapter.player == null)) {
                    // Pausing the banner's player stops its video from playing at the same time as
                    // the voice.
                    facadeBannerAdapter.player.pause();
                }
                BaseTrackData trackData = new BaseTrackData();
                trackData.operateCode = "t000_match_sound_play";
                // The value here is always "1"; it does not use the counter that the other
                // tracking events use.
                trackData.statisticsObj = "1";
                RequestHelper.trackEvent(trackData);
            }
        }
    }
}
