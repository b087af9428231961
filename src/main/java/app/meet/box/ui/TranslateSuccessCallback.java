/*
 * Success listener for a Play services task that stores the task's String result as the moment's
 * translate code and rebinds the text view with the updated moment.
 */
package app.meet.box.ui;

import com.melvalia.xmeet.bean.MeetMomeent;
import com.melvalia.xmeet.widget.LikeAllTranslatteTextView;

import com.google.android.gms.tasks.OnSuccessListener;

public final class TranslateSuccessCallback implements OnSuccessListener {
    public final MeetMomeent moment;
    public final LikeAllTranslatteTextView textView;

    public TranslateSuccessCallback(MeetMomeent meetMomeent, LikeAllTranslatteTextView likeAllTranslatteTextView) {
        this.moment = meetMomeent;
        this.textView = likeAllTranslatteTextView;
    }

    @Override
    public final void onSuccess(Object result) {
        MeetMomeent moment = this.moment;
        // A result that is not a String throws ClassCastException here; a null result is stored as
        // null.
        String languageCode = (String) result;
        moment.setTranslate_code(languageCode);
        this.textView.bindTranslateState(moment);
    }
}
