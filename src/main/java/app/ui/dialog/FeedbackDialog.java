/*
 * Dialog with a text field for free-form feedback. OK sends non-empty text through FeedbackMgr,
 * shows a confirmation toast, runs onSubmitCallback and closes; Cancel just closes. onCreate sizes
 * the window to 72% of the screen width and routes both buttons to onClick. onClick tells them
 * apart by comparing the clicked view with each button.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;

import com.funme.lite.R;
import com.melvalia.xmeet.mvpframework.base.BaseApplication;

import app.ui.base.BaseActivity;
import app.chat.callback.RequestHelper;
import app.feedback.FeedbackMgr;
import app.ui.widget.cell.metrics.ScreenMetrics;
import app.res2.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FeedbackDialog extends AppCompatDialog implements View.OnClickListener {
    /**
     * Optional hook run after a successful submit and before dismiss; RateLeadDialog uses it to
     * close itself.
     */
    public Function0<Unit> onSubmitCallback;
    public final BaseActivity activity;

    public FeedbackDialog(BaseActivity baseActivity) {
        super(baseActivity, R.style.hm);
        Intrinsics.checkNotNullParameter(baseActivity, "activity");
        this.activity = baseActivity;
    }

    @Override
    public void onClick(View view) {
        // Buttons are looked up afresh on each click; a click from any other view does nothing.
        if (Intrinsics.areEqual(view, (TextView) findViewById(ViewIds.tv_ok))) {
            // Empty text shows an error toast and keeps the dialog open; whitespace-only text
            // passes this check.
            if (TextUtils.isEmpty(((EditText) findViewById(ViewIds.et)).getText().toString())) {
                BaseActivity baseActivity = this.activity;
                String string = getContext().getString(R.string.agz);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.ratting_report_empty)");
                RequestHelper.showToast$default(baseActivity, string, 0, 2, null);
                return;
            }
            FeedbackMgr.getInstance().sendFeedback(1, String.valueOf(((EditText) findViewById(ViewIds.et)).getText()), "", null, 1, null);
            // 0 is Toast.LENGTH_SHORT, and the application context keeps the toast showing after
            // this dialog is dismissed.
            Toast.makeText(BaseApplication.Companion.getContext(), getContext().getString(R.string.ah0), 0).show();
            Function0<Unit> function0 = this.onSubmitCallback;
            if (function0 != null) {
                // The callback runs before dismiss, so a caller that closes its own dialog here
                // does so while this one is still showing.
                function0.invoke();
            }
            dismiss();
        } else if (Intrinsics.areEqual(view, (TextView) findViewById(ViewIds.tv_cancel))) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.fc);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = null;
        if (window != null) {
            layoutParams = window.getAttributes();
        }
        if (layoutParams != null) {
            // A 1080-pixel-wide screen gives (int)(1080 × 0.72) = 777 pixels; the cast truncates
            // 777.6.
            layoutParams.width = (int) (ScreenMetrics.displayMetrics.widthPixels * 0.72f);
        }
        Window window2 = getWindow();
        if (window2 != null) {
            // The modified attributes are written back so the new width is applied to the window.
            window2.setAttributes(layoutParams);
        }
        ((TextView) findViewById(ViewIds.tv_ok)).setOnClickListener(this);
        ((TextView) findViewById(ViewIds.tv_cancel)).setOnClickListener(this);
    }
}
