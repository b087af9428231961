/*
 * Click listener for the dialog's submit button: when the message field holds non-blank text it
 * sends that text with the current user id as a logout reason, then, whatever the text, runs the
 * dialog's optional callback and dismisses the dialog.
 */
package app.settings;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import app.chat.callback.ChatHelperKt;
import app.feedback.FeedbackMgr;
import app.feedback.VoidResultFunction;
import app.friend.UserProfile;
import app.res2.ViewIds;

import com.melvalia.xmeet.bean.MeetLogoutReason;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * 反馈提交按钮点击监听器：内容非空时提交注销原因，然后执行回调并关闭对话框
 */
public final class FeedbackSubmitListener implements View.OnClickListener {

    public final MessageInputDialog dialog;

    public FeedbackSubmitListener(MessageInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        MessageInputDialog dlg = dialog;
        Intrinsics.checkNotNullParameter(dlg, "this$0");
        Editable text = ((EditText) dlg.findViewById(ViewIds.et_message)).getText();
        Intrinsics.checkNotNullExpressionValue(text, "et_message.text");
        // Blank means empty or only whitespace; such input skips the request, but the callback and
        // dismiss below still run.
        if (!StringsKt.isBlank(text)) {
            FeedbackMgr feedbackMgr = FeedbackMgr.getInstance();
            String content = ((EditText) dlg.findViewById(ViewIds.et_message)).getText().toString();
            Objects.requireNonNull(feedbackMgr);
            Intrinsics.checkNotNullParameter(content, "content");
            MeetLogoutReason reason = new MeetLogoutReason(content);
            // The request is started and not awaited, so the dialog closes right after it is sent,
            // before any response.
            ChatHelperKt.subscribeDefault(feedbackMgr.apiService.submitLogoutFeedback(reason, UserProfile.Companion.getInstance().getUserId()), null, false, VoidResultFunction.INSTANCE, null, 8);
        }
        Function0<Unit> callback = dlg.callback;
        if (callback != null) {
            callback.invoke();
        }
        dlg.dismiss();
    }
}
