/*
 * No-argument callback that asks the detail activity's presenter to act on one comment by its id.
 * It hands over a DeleteCommentResultAction to receive the outcome, then returns Unit as Function0
 * requires.
 */
package app.likedetail.anim;

import com.melvalia.xmeet.bean.MeetCommment;
import com.melvalia.xmeet.square.ui.activity.LikeNewMomentSquareeDetailActivity;

import moment.api.MomentLikeView;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeleteCommentAction extends Lambda implements Function0 {
    public final MeetCommment $comment;
    public final LikeNewMomentSquareeDetailActivity $activity;

    public DeleteCommentAction(LikeNewMomentSquareeDetailActivity likeNewMomentSquareeDetailActivity, MeetCommment meetCommment) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.$activity = likeNewMomentSquareeDetailActivity;
        this.$comment = meetCommment;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public final Object invoke() {
        Object presenter;
        LikeNewMomentSquareeDetailActivity likeNewMomentSquareeDetailActivity = this.$activity;
        presenter = likeNewMomentSquareeDetailActivity.presenter;
        MomentLikeView momentLikeView = (MomentLikeView) presenter;
        // With a null presenter no request is sent, so no result callback runs and the list stays
        // as it was.
        if (momentLikeView != null) {
            momentLikeView.notifyShare(likeNewMomentSquareeDetailActivity.isOfficial(), this.$comment.getCommentId(), new DeleteCommentResultAction(this.$activity, this.$comment));
        }
        return Unit.INSTANCE;
    }
}
