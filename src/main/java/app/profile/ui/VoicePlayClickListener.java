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

/**
 * Toggles the profile voice clip and pauses any banner video so two sources never play together.
 */
public final class VoicePlayClickListener implements View.OnClickListener {
    public final FunNewSkinUserProofileActivity activity;
    public final String voice;

    public VoicePlayClickListener(FunNewSkinUserProofileActivity activity2, String str) {
        this.activity = activity2;
        this.voice = str;
    }

    @Override
    public final void onClick(View view) {
        FacadeBannerAdapter facadeBannerAdapter;
        FunNewSkinUserProofileActivity activity2 = this.activity;
        String voice2 = this.voice;
        FunNewSkinUserProofileActivity.Companion companion = FunNewSkinUserProofileActivity.Companion;
        Intrinsics.checkNotNullParameter(activity2, "this$0");
        Intrinsics.checkNotNullParameter(voice2, "$voice");
        // Taps are ignored while the voice loading animation is visible (0 is VISIBLE).
        if (((FunSvggaView) activity2._$_findCachedViewById(ViewIds.iv_voice_loading)).getVisibility() != 0) {
            // A second tap while playing stops playback; the icon is only changed on the start
            // path.
            if (activity2.getVoicePlayer().isPlaying()) {
                activity2.getVoicePlayer().stop();
            } else {
                ((ImageView) activity2._$_findCachedViewById(ViewIds.iv_voice)).setImageResource(R.drawable.abm);
                // Only strings passing one of the two scheme checks are played unchanged.
                if (StringsKt.startsWith(voice2, "https://", false) || StringsKt.startsWith(voice2, "http://", false)) {
                    activity2.getVoicePlayer().play(voice2);
                } else {
                    // relative voice paths are resolved against the upload host
                    SoundPlayer voicePlayer = activity2.getVoicePlayer();
                    OssUploader ossUploader = OssUploader.INSTANCE;
                    // Other values are treated as paths and get OssUploader.urlPrefix prepended,
                    // e.g. prefix + "a/b.aac".
                    voicePlayer.play(OssUploader.urlPrefix + voice2);
                }
                BannerAdapter adapter = ((Banner) activity2._$_findCachedViewById(ViewIds.layout_banner)).getAdapter();
                // Only a FacadeBannerAdapter exposes a player; any other adapter leaves banner
                // media untouched.
                if (adapter instanceof FacadeBannerAdapter) {
                    facadeBannerAdapter = (FacadeBannerAdapter) adapter;
                } else {
                    facadeBannerAdapter = null;
                }
                if (!(facadeBannerAdapter == null || facadeBannerAdapter.player == null)) {
                    facadeBannerAdapter.player.pause();
                }
                BaseTrackData trackData2 = new BaseTrackData();
                trackData2.operateCode = "t000_match_sound_play";
                // Tracked on every start with a fixed value of "1"; stops are not tracked.
                trackData2.statisticsObj = "1";
                RequestHelper.trackEvent(trackData2);
            }
        }
    }
}
