/*
 * Validates the feedback form when the submit button is tapped and hands a valid form to
 * FeedbackMgr. The content field must be non-empty, a category must be selected and the email must
 * be non-blank. Failing any check returns with no message. A valid form puts the view model into
 * its loading state before sending. The outcome arrives through LoadingStateFunction.
 */
package app.feedback;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.melvalia.xmeet.setting.FeedbackViewGroup;
import com.melvalia.xmeet.setting.feedback.FeedbackViewModel;

import app.res2.ViewIds;
import app.ui.common.media.Photo;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SubmitClickListener implements View.OnClickListener {
    public final FeedbackFragment fragment;

    public SubmitClickListener(FeedbackFragment feedbackFragment) {
        this.fragment = feedbackFragment;
    }

    @Override
    public final void onClick(View view) {
        FeedbackFragment feedbackFragment = this.fragment;
        int i = FeedbackFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(feedbackFragment, "this$0");
        // An empty message ends the click here, before the category or email are looked at.
        if (((EditText) feedbackFragment._$_findCachedViewById(ViewIds.edit_content)).getText().length() == 0) {
            return;
        }
        // A selected item of -1 means no category is chosen, and the click then does nothing.
        if (((FeedbackViewGroup) feedbackFragment._$_findCachedViewById(ViewIds.feedback_view_group)).getSelectedItem() != -1) {
            Editable text = ((EditText) feedbackFragment._$_findCachedViewById(ViewIds.edit_email)).getText();
            // isBlank also rejects an email made only of spaces, such as "   ".
            if (text == null || StringsKt.isBlank(text)) {
                return;
            }
            FeedbackViewModel viewModel = feedbackFragment.getViewModel();
            int selectedItem = ((FeedbackViewGroup) feedbackFragment._$_findCachedViewById(ViewIds.feedback_view_group)).getSelectedItem();
            String content = ((EditText) feedbackFragment._$_findCachedViewById(ViewIds.edit_content)).getText().toString();
            String email = ((EditText) feedbackFragment._$_findCachedViewById(ViewIds.edit_email)).getText().toString();
            // The fragment's selected photos and current page index are sent along with the typed
            // fields.
            ArrayList<Photo> photos = feedbackFragment.selectedPhotos;
            int pageIndex = feedbackFragment.pageIndex;
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(content, "content");
            Intrinsics.checkNotNullParameter(email, "email");
            Intrinsics.checkNotNullParameter(photos, "photos");
            // Loading is shown before the send starts, so the indicator covers the whole request;
            // LoadingStateFunction receives the result.
            viewModel.showLoading();
            FeedbackMgr.getInstance().sendFeedback(selectedItem, content, email, photos, pageIndex,
                    new LoadingStateFunction(viewModel));
        }
    }
}
