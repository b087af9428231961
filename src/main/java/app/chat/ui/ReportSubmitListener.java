package app.chat.ui;

import android.view.View;

import com.melvalia.xmeet.report.LikeNewChatMessageRRecordActivity;

import i.u.oo.e_2;

import j.o.g2.i_2;
import j.o.l0;
import j.o.y;

public final class ReportSubmitListener implements View.OnClickListener {
    public final LikeNewChatMessageRRecordActivity activity;

    @Override
    public final void onClick(View view) {
        LikeNewChatMessageRRecordActivity activity = this.activity;
        int defaultIndex = LikeNewChatMessageRRecordActivity.DEFAULT_INDEX;
        e_2.ooO(activity, "this$0");

        y scope = l0.o;
        // All submit work lives in LikeRecordsReturnTask, built from this activity and a null
        // second argument. The click does nothing else.
        d.OoO.o.Oo.OO.t0.e_2.f0(d.OoO.o.Oo.OO.t0.e_2.O(i_2.oo), null, null, new LikeRecordsReturnTask(activity, null), 3, null);
    }

    public ReportSubmitListener(LikeNewChatMessageRRecordActivity activity) {
        this.activity = activity;
    }
}
