/*
 * Rating prompt that cannot be cancelled, with three buttons. "No like" opens a FeedbackDialog
 * whose submit also closes this dialog. Cancel closes it. OK runs onOkCallback, sends a
 * "c000_rate_lead_cc" tracking event and closes. Window width and click routing work as in
 * FeedbackDialog.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.funme.lite.R;

import app.ui.base.BaseActivity;
import app.chat.callback.RequestHelper;
import d.Ooo.OO.track.BaseTrackData;
import app.ui.widget.cell.metrics.ScreenMetrics;
import app.friend.UserProfile;
import app.res2.ViewIds;
import app.common.view.CommonHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RateLeadDialog extends AppCompatDialog implements View.OnClickListener {
    /**
     * Optional action run on OK, before the tracking event is sent.
     */
    public Function0<Unit> onOkCallback;
    public final BaseActivity activity;

    public RateLeadDialog(BaseActivity baseActivity) {
        super(baseActivity, R.style.hm);
        Intrinsics.checkNotNullParameter(baseActivity, "activity");
        this.activity = baseActivity;
    }

    @Override
    public void onClick(View view) {
        if (Intrinsics.areEqual(view, (TextView) findViewById(ViewIds.tv_no_like))) {
            // This dialog stays open beneath the feedback dialog and closes only if feedback is
            // submitted; cancelling feedback returns to this prompt.
            FeedbackDialog dialog = new FeedbackDialog(this.activity);
            // Zero-argument Kotlin function whose invoke dismisses the enclosing RateLeadDialog
            // through the captured outer instance.
            final class DismissAction extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    RateLeadDialog.this.dismiss();
                    return Unit.INSTANCE;
                }

                public DismissAction() {
                    super(0);
                }
            }
            dialog.onSubmitCallback = new DismissAction();
            dialog.show();
        } else if (Intrinsics.areEqual(view, (TextView) findViewById(ViewIds.tv_cancel))) {
            dismiss();
        } else if (Intrinsics.areEqual(view, (TextView) findViewById(ViewIds.tv_ok))) {
            Function0<Unit> function0 = this.onOkCallback;
            if (function0 != null) {
                function0.invoke();
            }
            // The tracking event is built and sent after the callback and before dismiss.
            BaseTrackData baseTrackData = new BaseTrackData();
            baseTrackData.operateCode = "c000_rate_lead_cc";
            baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
            RequestHelper.sendTrack(baseTrackData);
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.fb);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = null;
        if (window != null) {
            layoutParams = window.getAttributes();
        }
        if (layoutParams != null) {
            // A 720-pixel-wide screen gives (int)(720 × 0.72) = 518 pixels.
            layoutParams.width = (int) (ScreenMetrics.displayMetrics.widthPixels * 0.72f);
        }
        Window window2 = getWindow();
        if (window2 != null) {
            window2.setAttributes(layoutParams);
        }
        ((TextView) findViewById(ViewIds.tv_cancel)).setOnClickListener(this);
        ((TextView) findViewById(ViewIds.tv_no_like)).setOnClickListener(this);
        ((TextView) findViewById(ViewIds.tv_ok)).setOnClickListener(this);
        // Together with the call above, this blocks outside taps and the back key, so the three
        // buttons are the only ways to leave.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
}
