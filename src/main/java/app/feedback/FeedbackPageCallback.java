/*
 * Adapts a paged feedback result into a Kotlin one-argument function so request helpers can call
 * it, publishing the page to the view model's feedback list.
 */
package app.feedback;

import com.melvalia.xmeet.bean.LikeFeedbback;
import com.melvalia.xmeet.bean.MeetCursorrVO;
import com.melvalia.xmeet.setting.feedback.MyFeedbackViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Callback for feedback list loading.
 */
public final class FeedbackPageCallback extends Lambda<Unit> implements Function1<MeetCursorrVO<LikeFeedbback>, Unit> {

    public final MyFeedbackViewModel vm;

    public FeedbackPageCallback(MyFeedbackViewModel myFeedbackViewModel) {
        // The arity 1 passed up matches the single page argument that invoke takes.
        super(1);
        this.vm = myFeedbackViewModel;
    }

    @Override
    public Unit invoke(MeetCursorrVO<LikeFeedbback> meetCursorrVO) {
        onLoaded(meetCursorrVO);
        return Unit.INSTANCE;
    }

    /**
     * Uses postValue, so it can be called from a background thread; observers of feedbackList then
     * receive this page as the list's new value.
     */
    public final void onLoaded(MeetCursorrVO<LikeFeedbback> it) {
        this.vm.feedbackList.postValue(it);
    }
}
