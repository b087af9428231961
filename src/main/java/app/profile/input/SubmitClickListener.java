/*
 * Handles the submit button. It records a tracking event naming the chosen reason, then builds a
 * text report from the dialog's type, userId, username, reason and, for non-user reports,
 * reportId. It passes that text with selectedIndex to onSubmit. The dialog is not dismissed here.
 */
package app.profile.input;

import android.view.View;

import app.chat.callback.ChatHelperKt;
import d.Ooo.OO.track.BaseTrackData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SubmitClickListener implements View.OnClickListener {
    public final ReportDialog dialog;
    public SubmitClickListener(ReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ReportDialog dialog = this.dialog;
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "c000_match_uprofile_more_report_sbm";
        // An index one past the preset reasons stands for the typed-in reason
        trackData.statisticsObj = dialog.selectedIndex == dialog.adapter.getItemCount() ? dialog.reason : String.valueOf(dialog.selectedIndex);
        // The tracked value is the typed text when the extra slot is chosen; otherwise it is the
        // index as a string, for example "2" for the third preset.
        ChatHelperKt.trackEvent(trackData);

        // Type 1 maps to the user tag, 2 to the moment tag, and any other value, including 3, to
        // the comment tag.
        String msg = dialog.type == 1 ? "[RP{User}]" : (dialog.type == 2 ? "[RP{MeetMomeent}]" : "[RP{Coment}]");
        String msg2 = "";
        // Only non-user reports add the comments_ID line. For example, a type 2 report with userId
        // u1 becomes the tag, ":u1 ", the username, a reason line, and a line with reportId.
        if (dialog.type == 1) {
            if (dialog.selectedIndex == dialog.adapter.getItemCount()) {
                msg2 = msg + ":" + dialog.userId + " " + dialog.username + "\n\"reason\":" + dialog.reason;
            } else {
                // With no selectedItem, Java string concatenation writes the reason as the text
                // "null".
                msg2 = msg + ":" + dialog.userId + " " + dialog.username + "\n\"reason\":" + (dialog.selectedItem != null ? dialog.selectedItem.text : null);
            }
        } else {
            if (dialog.selectedIndex == dialog.adapter.getItemCount()) {
                msg2 = msg + ":" + dialog.userId + " " + dialog.username + "\n\"reason\":" + dialog.reason + "\n\"comments_ID:\"" + dialog.reportId;
            } else {
                msg2 = msg + ":" + dialog.userId + " " + dialog.username + "\n\"reason\":" + (dialog.selectedItem != null ? dialog.selectedItem.text : null) + "\n\"comments_ID:\"" + dialog.reportId;
            }
        }

        Function2<? super Integer, ? super String, Unit> function2 = dialog.onSubmit;
        if (function2 != null) {
            // onSubmit is optional; when it is unset, the click only records the tracking event.
            function2.invoke(dialog.selectedIndex, msg2);
        }
    }
}
