package com.melvalia.xmeet.testing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.task.MeetNewTaskAActivity;

import app.checkin.DailyRewardAdapter;
import app.friend.UserProfile;
import app.res2.ViewIds;

import org.robolectric.Robolectric;

/**
 * The task centre as a signed-in user reaches it: a tapped push whose jump code is "me_tab" starts
 * the app (Launch), and the main screen opens MeetNewTaskAActivity; its check-in grid and task list
 * come from the servers' stand-in (TaskRoutes).
 */
public final class Tasks {
    private Tasks() {
    }

    /**
     * Opens the task centre; returns it once its grid shows the seven days as the servers hold them
     * since it opened (it shows the answer the app kept first) and its list a task.
     */
    public static MeetNewTaskAActivity centre() {
        Object kept = UserProfile.getInstance().dailyCheckLiveData.getValue();
        Launch.main(Launch.fromPush("{\"event\":\"1000\",\"opt_code\":\"me_tab\",\"content_id\":\"1\"}"));
        MeetNewTaskAActivity centre = Robolectric.buildActivity(MeetNewTaskAActivity.class,
                SignedIn.next(MeetNewTaskAActivity.class)).setup().visible().get();
        RecyclerView grid = centre.findViewById(ViewIds.recycler_view);
        RecyclerView list = centre.findViewById(ViewIds.recycler_view_task);
        SignedIn.until(() -> {
            Chats.layOut(centre.getWindow().getDecorView());
            return grid.getAdapter() != null && ((DailyRewardAdapter) grid.getAdapter()).response != kept && grid.getChildCount() == 7 && list.getChildCount() > 0;
        });
        return centre;
    }

    /** Lays the centre out again (after its grid or list changed) and returns it. */
    public static MeetNewTaskAActivity laidOut(MeetNewTaskAActivity centre) {
        Chats.layOut(centre.getWindow().getDecorView());
        return centre;
    }

    /** The check-in grid's cell of this day (1 to 7). */
    public static View day(MeetNewTaskAActivity centre, int day) {
        return row(laidOut(centre).findViewById(ViewIds.recycler_view), R.id.aj7, "Day " + day);
    }

    /** The task list's row of the task with this title, or null when the list has none. */
    public static View task(MeetNewTaskAActivity centre, String title) {
        return row(laidOut(centre).findViewById(ViewIds.recycler_view_task), R.id.any, title);
    }

    /** The text a task row or a grid cell shows in this view. */
    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    public static boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static View row(ViewGroup list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(id);
            if (label != null && text.contentEquals(label.getText())) return list.getChildAt(i);
        }
        return null;
    }
}
