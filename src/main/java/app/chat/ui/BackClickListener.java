/*
 * Click listener that closes its LikeNewChatMessageRRecordActivity: each click checks the stored
 * activity is non-null, with Intrinsics throwing NullPointerException otherwise, then calls
 * finish() on it.
 */
package app.chat.ui;

import android.view.View;

import app.ui.base.BaseActivity;

import com.melvalia.xmeet.report.LikeNewChatMessageRRecordActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackClickListener implements View.OnClickListener {
    /**
     * Set once by the constructor; a null here fails on the first click.
     */
    public final LikeNewChatMessageRRecordActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        BaseActivity this_ = this.activity;
        int defaultIndex = LikeNewChatMessageRRecordActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        this_.finish();
    }

    public BackClickListener(LikeNewChatMessageRRecordActivity activity) {
        this.activity = activity;
    }
}
