/*
 * Reacts to the boolean outcome of a feedback submission. On success it shows a confirmation
 * toast, stores the email the user typed in shared preferences, and finishes the host activity. On
 * failure it shows an error toast and leaves the form open so the user can retry.
 */
package app.feedback;

import android.widget.EditText;

import androidx.lifecycle.Observer;

import com.funme.lite.R;

import app.chat.callback.RequestHelper;
import app.image.SubscribeGuidePrefs;
import app.res2.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackSendObserver implements Observer {

    public final FeedbackFragment fragment;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        FeedbackFragment feedbackFragment = this.fragment;
        // The value is unboxed straight away, so a null emission would throw here instead of being
        // treated as a failure.
        Boolean isSent = (Boolean) value;
        int i = FeedbackFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(feedbackFragment, "this$0");
        if (isSent.booleanValue()) {
            String sentMessage = feedbackFragment.getString(R.string.vi);
            Intrinsics.checkNotNullExpressionValue(sentMessage, "getString(R.string.feedback_send)");
            RequestHelper.showToast$default(feedbackFragment, sentMessage, 0, 2, null);
            SubscribeGuidePrefs companion = SubscribeGuidePrefs.Companion;
            // The email is read from the field when the success arrives, not when the form was
            // submitted, so any edit made while the request was in flight is what gets saved.
            String email = ((EditText) feedbackFragment._$_findCachedViewById(ViewIds.edit_email)).getText().toString();
            Intrinsics.checkNotNullParameter(email, "email");
            // Uses apply(), so the write is queued asynchronously and the activity can finish
            // without waiting for it.
            SubscribeGuidePrefs.getPrefs().edit().putString("FunMe_ME_KEY_FEEDBACK_EMAIL", email).apply();
            feedbackFragment.requireActivity().finish();
            return;
        }
        // Only reached when the result is false, after the success branch has returned early.
        String errorMessage = feedbackFragment.getString(R.string.abh);
        Intrinsics.checkNotNullExpressionValue(errorMessage,
                "getString(R.string.network_error_try_again)");
        RequestHelper.showToast$default(feedbackFragment, errorMessage, 0, 2, null);
    }

    public FeedbackSendObserver(FeedbackFragment feedbackFragment) {
        this.fragment = feedbackFragment;
    }
}
