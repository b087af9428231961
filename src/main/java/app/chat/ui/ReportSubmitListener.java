/*
 * Click listener for a LikeNewChatMessageRRecordActivity that launches LikeRecordsReturnTask as a
 * coroutine. Each click checks the activity is non-null, builds a CoroutineScope on the main
 * dispatcher and launches the task there with default start, so it is scheduled right away.
 */
package app.chat.ui;

import android.view.View;

import com.melvalia.xmeet.report.LikeNewChatMessageRRecordActivity;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

public final class ReportSubmitListener implements View.OnClickListener {
    public final LikeNewChatMessageRRecordActivity activity;

    @Override
    public final void onClick(View view) {
        LikeNewChatMessageRRecordActivity activity = this.activity;
        int defaultIndex = LikeNewChatMessageRRecordActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        CoroutineDispatcher scope = Dispatchers.getDefault();
        // A new scope is made on each click, so repeated clicks start separate tasks.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LikeRecordsReturnTask(activity, null));
    }

    public ReportSubmitListener(LikeNewChatMessageRRecordActivity activity) {
        this.activity = activity;
    }
}
