/*
 * Toggles playback of a user's voice introduction through the adapter's shared SoundPlayer. If
 * something is playing, a click stops it. Otherwise the click shows a loading state on the row's
 * VoicePlayView, sends a tracking event, and plays the introduction. An absolute URL is played as
 * stored; any other value gets the upload URL prefix.
 */
package app.match.list;

import android.view.View;

import app.chat.callback.RequestHelper;
import app.chat.util.SoundPlayer;
import app.image.OssUploader;
import app.moment.model.CommonViewHolder;
import d.Ooo.OO.track.BaseTrackData;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.MeetUserShoowInfo;
import com.melvalia.xmeet.main.ui.widget.VoicePlayView;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class VoicePlayClickListener implements View.OnClickListener {
    public final MatchUserAdapter owner;
    public final CommonViewHolder holder;
    public final MeetUserShoowInfo bean;

    @Override
    public final void onClick(View view) {
        MatchUserAdapter matchUserAdapter = this.owner;
        CommonViewHolder commonViewHolder = this.holder;
        MeetUserShoowInfo meetUserShowInfo = this.bean;
        Intrinsics.checkNotNullParameter(matchUserAdapter, "this$0");
        Intrinsics.checkNotNullParameter(commonViewHolder, "$holder");
        Intrinsics.checkNotNullParameter(meetUserShowInfo, "$bean");

        // The check is on the adapter-wide player, not this row, so a click on any row stops
        // whatever is playing instead of starting this user's clip.
        if (matchUserAdapter.getHelper().isPlaying()) {
            matchUserAdapter.getHelper().stop();
        } else {
            ((VoicePlayView) commonViewHolder.findView(R.id.z2)).showLoading();
            BaseTrackData baseTrackData = new BaseTrackData();
            baseTrackData.operateCode = "t000_match_sound_play";
            baseTrackData.statisticsObj = "1";
            // The event is sent before the URL is read, so each start attempt is counted even if
            // the introduction then turns out to be null.
            RequestHelper.track(baseTrackData);
            String voiceIntroduction = meetUserShowInfo.getVoiceIntroduction();
            // A null voice introduction throws NullPointerException here, after loading has been
            // shown and the event tracked.
            Intrinsics.checkNotNull(voiceIntroduction);

            // Relative voice paths get the storage URL prefix.
            if (!StringsKt.startsWith(voiceIntroduction, "http://", false)) {
                String voiceIntroduction1 = meetUserShowInfo.getVoiceIntroduction();
                Intrinsics.checkNotNull(voiceIntroduction1);
                if (!StringsKt.startsWith(voiceIntroduction1, "https://", false)) {
                    SoundPlayer helper = matchUserAdapter.getHelper();
                    String prefix = OssUploader.urlPrefix;
                    String voiceIntroduction2 = meetUserShowInfo.getVoiceIntroduction();
                    Intrinsics.checkNotNull(voiceIntroduction2);
                    // A stored path "voice/a.mp3" is played as urlPrefix followed directly by
                    // "voice/a.mp3", with no separator inserted. Returning here keeps the
                    // absolute-URL branch below from also running.
                    helper.play(prefix + voiceIntroduction2);
                    return;
                }
            }
            SoundPlayer player = matchUserAdapter.getHelper();
            String url = meetUserShowInfo.getVoiceIntroduction();
            Intrinsics.checkNotNull(url);
            player.play(url);
        }
    }

    public VoicePlayClickListener(MatchUserAdapter matchUserAdapter, CommonViewHolder commonViewHolder, MeetUserShoowInfo meetUserShowInfo) {
        this.owner = matchUserAdapter;
        this.holder = commonViewHolder;
        this.bean = meetUserShowInfo;
    }
}
