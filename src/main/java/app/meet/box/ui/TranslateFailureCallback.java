/*
 * Failure listener for a Play services task that writes the fixed code "unk" into the moment's
 * translate code and rebinds the text view with that moment.
 */
package app.meet.box.ui;

import com.melvalia.xmeet.bean.MeetMomeent;
import com.melvalia.xmeet.widget.LikeAllTranslatteTextView;

import com.google.android.gms.tasks.OnFailureListener;

public final class TranslateFailureCallback implements OnFailureListener {
    public final MeetMomeent moment;
    public final LikeAllTranslatteTextView textView;

    public TranslateFailureCallback(MeetMomeent meetMomeent, LikeAllTranslatteTextView likeAllTranslatteTextView) {
        this.moment = meetMomeent;
        this.textView = likeAllTranslatteTextView;
    }

    @Override
    public final void onFailure(Exception exc) {
        // The exception is ignored; the view is rebound just as on success, only with this fixed
        // code.
        MeetMomeent moment = this.moment;
        moment.setTranslate_code("unk");
        this.textView.bindTranslateState(moment);
    }
}
