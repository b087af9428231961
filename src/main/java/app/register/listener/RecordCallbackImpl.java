/*
 * Playback callbacks for the record button. Each tick rewrites the seconds label with the elapsed
 * time, and the end of playback shows the delete button and the next icon again.
 */
package app.register.listener;

import android.widget.ImageView;
import android.widget.TextView;

import com.melvalia.xmeet.register.ui.FunmeRecoordButton;
import com.melvalia.xmeet.register.ui.LikeNewRegisteerActivity;

import app.res2.ViewIds;
import app.util.ViewExtKt;

import java.util.Arrays;

public final class RecordCallbackImpl implements FunmeRecoordButton.PlayingCallback {
    public final LikeNewRegisteerActivity activity;

    public RecordCallbackImpl(LikeNewRegisteerActivity likeNewRegisteerActivity) {
        this.activity = likeNewRegisteerActivity;
    }

    @Override
    public void onPlayingFinished() {
        ((ImageView) this.activity._$_findCachedViewById(ViewIds.btn_voice_delete)).setVisibility(0);
        ImageView view = (ImageView) this.activity._$_findCachedViewById(ViewIds.iv_audio_next);
        ViewExtKt.setVisible(view, true);
    }

    @Override
    public void onPlayingTick(long millis) {
        LikeNewRegisteerActivity activity = this.activity;
        int tv_second = ViewIds.tv_second;
        TextView view = (TextView) activity._$_findCachedViewById(tv_second);
        // Elapsed time in seconds with one decimal place
        String s = String.format("%.1f", Arrays.copyOf(new Object[]{Float.valueOf(((float) millis) / 1000.0f)}, 1));
        // String.format uses the default locale, so the decimal separator may be a comma. 1500 ms
        // shows as 1.5s.
        view.setText(s + "s");
        ((TextView) this.activity._$_findCachedViewById(tv_second)).setVisibility(0);
    }
}
