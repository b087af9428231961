/*
 * Click handler that finishes the held UserListActivity, whichever view was clicked.
 */
package app.filter.listener;

import android.view.View;

// finish Activity
public final class FinishClickListener implements View.OnClickListener {
    public final UserListActivity activity;

    @Override
    public final void onClick(View ignore) {
        this.activity.finish();
    }

    public FinishClickListener(UserListActivity user) {
        super();
        this.activity = user;
    }
}
