/*
 * Opens an in-app web page through MeetWebViewAActivity when the held text view is tapped, passing
 * a string resource to its start call.
 */
package d.Ooo.OO.r.chat;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.funme.lite.R;
import com.melvalia.xmeet.web.MeetWebViewAActivity;

import app.util.ViewExtKt;

public final class FraudUrlClickListener implements View.OnClickListener {
    public final TextView fraudUrlView;

    public FraudUrlClickListener(TextView textView) {
        this.fraudUrlView = textView;
    }

    @Override
    public final void onClick(View view) {
        TextView tvFraudUrl = this.fraudUrlView;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tvFraudUrl, "$tvFraudUrl");
        MeetWebViewAActivity.Companion companion = MeetWebViewAActivity.companion;
        // The activity is launched from the text view's own context, so the listener needs no
        // context of its own.
        Context context = tvFraudUrl.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "tvFraudUrl.context");
        // The trailing 124 tells start$default which of the following arguments to replace with
        // their defaults; only the context and the string are set explicitly.
        MeetWebViewAActivity.Companion.start$default(companion, context, ViewExtKt.getAppString(R.string.alv), null, null, null, null, false, 124);
    }
}
