/*
 * Submit callback for the ReportDialog built in MomentOptionsAction. It forwards the remark to the
 * topic presenter, posts a MomentEvent for the moment on the default EventBus, and dismisses the
 * dialog.
 */
package app.likedetail.anim;

import com.melvalia.xmeet.bean.MeetMomeent;
import com.melvalia.xmeet.square.ui.activity.FunNewSkinMomentSquaareTopicActivity;

import moment.api.TopicView;
import app.obf.core.util.MomentEvent;
import app.profile.input.ReportDialog;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.greenrobot.eventbus.EventBus;

public final class ReportRemarkAction extends Lambda implements Function2 {
    public final FunNewSkinMomentSquaareTopicActivity $activity;
    public final MeetMomeent $moment;
    public final ReportDialog $dialog;

    public ReportRemarkAction(FunNewSkinMomentSquaareTopicActivity funNewSkinMomentSquaareTopicActivity, MeetMomeent meetMomeent, ReportDialog reportDialog) {
        super(2);
        this.$activity = funNewSkinMomentSquaareTopicActivity;
        this.$moment = meetMomeent;
        this.$dialog = reportDialog;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Kotlin passes both arguments boxed. The Number is unboxed to int and the second argument
        // is cast to String before the typed overload runs.
        int intValue = ((Number) obj).intValue();
        invoke(intValue, (String) obj2);
        return Unit.INSTANCE;
    }

    public void invoke(int i, @org.jetbrains.annotations.NotNull String remark) {
        Object presenter;
        presenter = this.$activity.presenter;
        TopicView topicView = (TopicView) presenter;
        if (topicView != null) {
            topicView.onMomentAction(remark, this.$moment.getGender(), this.$moment);
        }
        // The event is posted and the dialog dismissed even when the presenter is null, so
        // subscribers still receive the moment.
        EventBus.getDefault().post(new MomentEvent(this.$moment));
        this.$dialog.dismiss();
    }
}
