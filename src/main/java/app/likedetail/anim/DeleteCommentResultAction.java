/*
 * Receives the boolean outcome of a comment deletion request. On success it removes the comment
 * from the adapter, lowers the moment's comment count and rebinds row 0. In both cases it shows a
 * short toast, with a different string for success and for failure.
 */
package app.likedetail.anim;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.MeetCommment;
import com.melvalia.xmeet.bean.MeetMomeent;
import com.melvalia.xmeet.square.ui.activity.LikeNewMomentSquareeDetailActivity;

import app.chat.callback.ChatHelperKt;
import app.moment.model.CommonAdapter;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeleteCommentResultAction extends Lambda implements Function1 {
    public final MeetCommment $comment;
    public final LikeNewMomentSquareeDetailActivity $activity;

    public DeleteCommentResultAction(LikeNewMomentSquareeDetailActivity likeNewMomentSquareeDetailActivity, MeetCommment meetCommment) {
        super(1);
        this.$activity = likeNewMomentSquareeDetailActivity;
        this.$comment = meetCommment;
    }

    @Override
    public Object invoke(Object obj) {
        // Unboxes the Boolean, hands it to the primitive overload, then returns Unit as Function1
        // requires.
        invoke(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    public void invoke(boolean success) {
        if (success) {
            this.$activity.getAdapter().removeItem(this.$comment, true);
            MeetMomeent moment = this.$activity.moment;
            if (moment != null) {
                // Lowers the count by one with no floor, so 3 becomes 2. A null moment skips the
                // count change but still rebinds row 0 and shows the toast.
                moment.setCommentCount(moment.getCommentCount() - 1);
            }
            // Rebinds the row at adapter position 0 after the count change. The removal above has
            // already updated the list itself.
            this.$activity.getAdapter().notifyItemChanged(0);
            LikeNewMomentSquareeDetailActivity likeNewMomentSquareeDetailActivity = this.$activity;
            String string = likeNewMomentSquareeDetailActivity.getString(R.string.so);
            ChatHelperKt.showToast(likeNewMomentSquareeDetailActivity, string, 0, 2, null);
            return;
        }
        LikeNewMomentSquareeDetailActivity likeNewMomentSquareeDetailActivity = this.$activity;
        String string = likeNewMomentSquareeDetailActivity.getString(R.string.si);
        ChatHelperKt.showToast(likeNewMomentSquareeDetailActivity, string, 0, 2, null);
    }
}
