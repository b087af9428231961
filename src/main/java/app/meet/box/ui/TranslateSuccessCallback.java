package app.meet.box.ui;

import com.melvalia.xmeet.bean.MeetMoment;
import com.melvalia.xmeet.widget.LikeAllTranslatteTextView;

import com.google.android.gms.tasks.OnSuccessListener;

public final class TranslateSuccessCallback implements OnSuccessListener {
    public final MeetMoment moment;
    public final LikeAllTranslatteTextView textView;

    public TranslateSuccessCallback(MeetMoment meetMoment, LikeAllTranslatteTextView likeAllTranslatteTextView) {
        this.moment = meetMoment;
        this.textView = likeAllTranslatteTextView;
    }

    @Override
    public final void onSuccess(Object result) {
        MeetMoment moment = this.moment;
        // The result is cast to String as the language code, so a non-String result throws
        // ClassCastException.
        String languageCode = (String) result;
        moment.setTranslate_code(languageCode);
        // translate reads the code from the moment.
        this.textView.bindTranslateState(moment);
    }
}
