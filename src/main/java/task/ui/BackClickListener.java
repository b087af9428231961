/*
 * Click listener that closes the given task screen by calling finish on it, reached through its
 * BaseActivity type.
 */
package task.ui;

import android.view.View;

import app.ui.base.BaseActivity;

import com.melvalia.xmeet.task.MeetNewTaskAActivity;

public final class BackClickListener implements View.OnClickListener {
    public final MeetNewTaskAActivity activity;

    public BackClickListener(MeetNewTaskAActivity meetNewTaskAActivity) {
        this.activity = meetNewTaskAActivity;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity baseActivity = this.activity;
        baseActivity.finish();
    }
}
