package app.friend;

import com.melvalia.xmeet.bean.FunTassk;
import com.melvalia.xmeet.dc.FunNewTaskComplleteActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Takes a Boolean. On true, it opens the completion screen for each of tasks "4", "10" and "3"
 * that is done but not yet received, so one call can launch up to three.
 */
public final class TaskCompleteChecker extends Lambda implements Function1 {
    public final UserProfile host;

    public TaskCompleteChecker(UserProfile userProfile) {
        super(1);
        this.host = userProfile;
    }

    @Override
    public Unit invoke(Object obj) {
        if (((Boolean) obj).booleanValue()) {
            if (!Intrinsics.areEqual(UserProfile.companion.getInstance().getVoice2(), "")) {
                FunTassk funTassk = MeTaskManager.Companion.getInstance().findTask("4");
                // Task "4" also needs host.ready. That flag is cleared below, so this task
                // launches at most once each time ready is set.
                if (funTassk != null && funTassk.getDone() && !funTassk.getReceived() && this.host.ready) {
                    FunNewTaskComplleteActivity.launch(funTassk.getCode(), null);
                }
            }
            if (UserProfile.companion.getInstance().getAuthState2() == 1) {
                FunTassk funTassk2 = MeTaskManager.Companion.getInstance().findTask("10");
                if (funTassk2 != null && funTassk2.getDone() && !funTassk2.getReceived()) {
                    FunNewTaskComplleteActivity.launch(funTassk2.getCode(), null);
                }
            }
            // More than three facades means four or more.
            if (UserProfile.companion.getInstance().getFacades().size() > 3) {
                FunTassk funTassk3 = MeTaskManager.Companion.getInstance().findTask("3");
                if (funTassk3 != null && funTassk3.getDone() && !funTassk3.getReceived()) {
                    FunNewTaskComplleteActivity.launch(funTassk3.getCode(), null);
                }
            }
        }
        // Cleared on every call, including false input, so task "4" waits until ready is set
        // again.
        this.host.ready = false;
        return Unit.INSTANCE;
    }
}
