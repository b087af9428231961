/*
 * Callback taking a Boolean. When it is true, it opens the task-complete screen for each of three
 * profile tasks (codes 4, 10 and 3) that is done, not yet received, and whose profile condition
 * holds. Whatever the flag, it clears host.ready afterwards, so the voice-task check passes only
 * while ready is set.
 */
package app.friend;

import com.melvalia.xmeet.bean.FunTassk;
import com.melvalia.xmeet.dc.FunNewTaskComplleteActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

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
                FunTassk voiceTask = MeTaskManager.Companion.getInstance().findTask("4");
                // Only the voice task also needs host.ready; the other two ignore it.
                if (voiceTask != null && voiceTask.getDone() && !voiceTask.getReceived() && this.host.ready) {
                    FunNewTaskComplleteActivity.launch(voiceTask.getCode(), null);
                }
            }
            if (UserProfile.companion.getInstance().getAuthState2() == 1) {
                FunTassk authTask = MeTaskManager.Companion.getInstance().findTask("10");
                if (authTask != null && authTask.getDone() && !authTask.getReceived()) {
                    FunNewTaskComplleteActivity.launch(authTask.getCode(), null);
                }
            }
            // More than three facades, so at least four are needed.
            if (UserProfile.companion.getInstance().getFacades().size() > 3) {
                FunTassk facadesTask = MeTaskManager.Companion.getInstance().findTask("3");
                if (facadesTask != null && facadesTask.getDone() && !facadesTask.getReceived()) {
                    FunNewTaskComplleteActivity.launch(facadesTask.getCode(), null);
                }
            }
        }
        this.host.ready = false;
        return Unit.INSTANCE;
    }
}
