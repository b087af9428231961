/*
 * On each change of the observed data, looks up task "1". When that task is done and unclaimed, no
 * reward dialog is pending, and the profile state is 0, it reports an event, launches a completion
 * request with the task's code and user id, and shows a TaskRewardDialog. The dialog is kept in
 * the activity's pendingTask, and while that field is non-null, later changes skip the claim.
 */
package app.dialog.manager;

import androidx.lifecycle.Observer;

import com.melvalia.xmeet.bean.FunCompleteTaskRequest;
import com.melvalia.xmeet.bean.FunTassk;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;

import app.api.ApiService;
import app.client.core.common.util.EventReporter;
import app.util.ViewExtKt;
import app.chat.callback.ChatHelperKt;
import app.friend.MeTaskManager;
import app.friend.NewbieRewardClaimedFunction;
import app.friend.UserProfile;
import app.ui.dialog2.TaskRewardDialog;

public final class TaskRewardObserver implements Observer {
    public final MeetMainActtivity activity;

    public TaskRewardObserver(MeetMainActtivity meetMainActtivity) {
        activity = meetMainActtivity;
    }

    @Override
    public final void onChanged(Object value){
        MeTaskManager.Companion companion = MeTaskManager.Companion;
        FunTassk task = companion.getInstance().findTask("1");
        // Logs the lookup result, null included, before any check.
        ViewExtKt.log(activity, String.valueOf(task));
        // Claim the finished newbie task once and show its reward dialog.
        if (task != null && task.getDone() && !task.getReceived() && activity.pendingTask == null
                && UserProfile.Companion.getInstance().getState() == 0) {
            // Example: done true, received false, no pending dialog and state 0 passes the check;
            // state 1 or an open dialog skips everything.
            MeTaskManager manager = companion.getInstance();
            String code = task.getCode();
            FunCompleteTaskRequest request = new FunCompleteTaskRequest(code);
            EventReporter.Companion.report("user_info", "\u70b9\u51fb\u9886\u53d6\u65b0\u624b\u4efb\u52a1\u5956\u52b1");
            // pendingTask is set in the same statement that shows the dialog, so a later change
            // finds it non-null.
            ChatHelperKt.launchRequest(((ApiService) manager.getServiceLazy().getValue()).completeTask(request,
                    manager.getUserId()),
                    null, false, NewbieRewardClaimedFunction.instance, null, 8);
            (activity.pendingTask = new TaskRewardDialog(activity, task)).show();
        }
    }
}
