/*
 * Opens the new task screen from MeFragment when clicked.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import com.melvalia.xmeet.task.MeetNewTaskAActivity;

public final class NewTaskClick implements View.OnClickListener {
    public final MeFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MeFragment meFragment = this.fragment;
        MeFragment.Companion companion = MeFragment.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(meFragment, "this$0");
        // The first-show flag is cleared before launching, so TaskListObserver's red dot then
        // depends on unclaimed rewards instead of always showing.
        meFragment.setFirstShowTask(false);
        meFragment.startActivity(new Intent(meFragment.requireActivity(), MeetNewTaskAActivity.class));
    }

    public NewTaskClick(MeFragment meFragment) {
        this.fragment = meFragment;
    }
}
