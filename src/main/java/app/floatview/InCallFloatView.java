/*
 * Floating window for an ongoing voice call. It builds a container sized from one dimension
 * resource on both sides and shows a minutes:seconds timer fed by onTimeSynced. When shown, it
 * starts a voice call to the current session's peer. While the session's callState is 1, the timer
 * text is replaced on resume by a fixed string.
 */
package app.floatview;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.funme.lite.R;

import app.call.CallLogRecorder;
import app.call.CallSession;
import app.util.ViewExtKt;

public final class InCallFloatView extends FloatViewPresenter {
    public final Context context;

    public InCallFloatView(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void onError() {
    }

    @Override
    public void onShow() {
        String msg = ViewExtKt.getAppString(R.string.azj);
        CallSession.Companion companion = CallSession.companion;
        CallSession.startVoiceCall(companion.getInstance(), context, companion.getInstance().peerUserId, "in_call", null, null, null, true, 56);
    }

    @Override
    public void onTimeSynced(long time) {
        // Splits milliseconds into zero-padded minutes and seconds: 125000 gives 125 s, so minutes
        // 2 and seconds 5 become 02:05; minutes above 99 print as they are, so 6000000 gives
        // 100:00.
        String text = time / (long) 1000 / (long) 60 >= (long) 10 ? String.valueOf(time / (long) 1000 / (long) 60) : "0" + time / (long) 1000 / (long) 60;
        text = text + ':' + (time / (long) 1000 % (long) 60 >= (long) 10 ? String.valueOf(time / (long) 1000 % (long) 60) : "0" + time / (long) 1000 % (long) 60);
        FloatContainerView widget = this.getWidget();
        if (widget != null) {
            widget.setTimeText(text);
        }
    }

    @Override
    public void onResumeView() {
        super.onResumeView();
        if (CallSession.companion.getInstance().callState == 1) {
            String time = ViewExtKt.getAppString(R.string.kt);
            FloatContainerView widget = this.getWidget();
            if (widget != null) {
                widget.setTimeText(time);
            }
        }
    }

    @Override
    public float getFloatHeight() {
        return CallLogRecorder.price;
    }

    @Override
    public View createView() {
        FloatContainerView containerView = new FloatContainerView(context);
        containerView.setSize(R.dimen.gd, R.dimen.gd);
        ViewStub inflateStub = containerView.inflateStub;
        if (inflateStub != null) {
            inflateStub.inflate();
        }
        // The time text exists only after the stub above is inflated, so this lookup must come
        // after it.
        containerView.timeText = (TextView) containerView.findViewById(R.id.aff);
        return containerView;
    }
}
