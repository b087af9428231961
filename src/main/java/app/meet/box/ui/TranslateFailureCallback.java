package app.meet.box.ui;

import com.melvalia.xmeet.bean.MeetMoment;
import com.melvalia.xmeet.widget.LikeAllTranslatteTextView;

import com.google.android.gms.tasks.OnFailureListener;

public final class TranslateFailureCallback implements OnFailureListener {
    public final MeetMoment moment;
    public final LikeAllTranslatteTextView textView;

    public TranslateFailureCallback(MeetMoment meetMoment, LikeAllTranslatteTextView likeAllTranslatteTextView) {
        this.moment = meetMoment;
        this.textView = likeAllTranslatteTextView;
    }

    @Override
    public final void onFailure(Exception exc) {
        MeetMoment moment = this.moment;
        // When code lookup fails, "unk" is used, so translate still runs instead of the request
        // being dropped.
        moment.setTranslate_code("unk");
        this.textView.bindTranslateState(moment);
    }
}
