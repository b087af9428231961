package app.register.listener;

import android.view.View;

import com.melvalia.xmeet.register.ui.LikeNewRegisteerActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 点击进入下一步
 */
public final class NextClickListener implements View.OnClickListener {

    public final LikeNewRegisteerActivity activity;

    public NextClickListener(LikeNewRegisteerActivity activity) {
        this.activity = activity;
    }

    /**
     * Takes the birthday picked on the wheels and advances with no checks, using the same call as
     * RecordClickListener and EmptyCheckCallback.
     */
    @Override
    public final void onClick(View view) {
        LikeNewRegisteerActivity activity = this.activity;
        LikeNewRegisteerActivity.Companion companion = LikeNewRegisteerActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The picker's confirm hands the date on the wheels to the birthday (SetBirthdayCallback).
        activity.getBirthdayPicker().picker.returnData();
        activity.showStep2();
    }
}
