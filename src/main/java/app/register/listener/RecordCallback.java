/*
 * Receives recording events from a FunmeRecoordButton on the registration screen. Each tick stores
 * the elapsed whole seconds and shows the elapsed time with one decimal place. When recording
 * stops, it keeps the recorder's result on the activity, shows the delete and next buttons, and
 * hides the seconds label.
 */
package app.register.listener;

import android.widget.ImageView;
import android.widget.TextView;

import com.melvalia.xmeet.register.ui.FunmeRecoordButton;
import com.melvalia.xmeet.register.ui.LikeNewRegisteerActivity;

import app.util.ViewExtKt;
import app.res2.ViewIds;

import kotlin.jvm.internal.Intrinsics;

/**
 * 录音操作回调类
 */
public final class RecordCallback implements FunmeRecoordButton.RecordingCallback {

    public final LikeNewRegisteerActivity activity;

    public RecordCallback(LikeNewRegisteerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecordingStopped() {
        LikeNewRegisteerActivity activity = this.activity;
        LikeNewRegisteerActivity.Companion companion = LikeNewRegisteerActivity.Companion;
        // RecordClickListener uploads and advances only when voiceResult holds a record with a
        // path, so the click depends on this assignment.
        activity.voiceResult = activity.getVoiceManager().getRecordResult();

        ((ImageView) this.activity._$_findCachedViewById(ViewIds.btn_voice_delete)).setVisibility(0);
        ImageView audioNext = (ImageView) this.activity._$_findCachedViewById(ViewIds.iv_audio_next);
        Intrinsics.checkNotNullExpressionValue(audioNext, "iv_audio_next");
        ViewExtKt.setVisible(audioNext, true);
        ((TextView) this.activity._$_findCachedViewById(ViewIds.tv_second)).setVisibility(8);
    }

    @Override
    public void onRecordingTick(long millisUntilFinished) {
        LikeNewRegisteerActivity activity = this.activity;
        // RecordTimerTask passes the elapsed time since the start, not the time remaining. Integer
        // division truncates, so a tick at 2,750 ms stores 2 while the label shows 2.8s.
        activity.voiceDuration = (int) (millisUntilFinished / 1000);

        TextView textView = (TextView) activity._$_findCachedViewById(ViewIds.tv_second);
        // The format follows the default locale, so the decimal separator may be a comma.
        String millDouble = String.format("%.1f", new Object[]{Float.valueOf(millisUntilFinished / 1000f)});
        Intrinsics.checkNotNullExpressionValue(millDouble, "format(format, *args)");
        textView.setText(millDouble + "s");
        ((TextView) this.activity._$_findCachedViewById(ViewIds.tv_second)).setVisibility(0);
    }
}
