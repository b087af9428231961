package app.likedetail.anim;

import android.view.View;

import com.melvalia.xmeet.chat.ui.MeetChatEditView;
import com.melvalia.xmeet.square.ui.activity.LikeNewMomentSquareeDetailActivity;

import app.res2.ViewIds;

/**
 * The emoji panel's delete key: each click removes one character from the end of the comment
 * input. The input is looked up on each click rather than kept here.
 */
public final class SendClickListener implements View.OnClickListener {
    public final LikeNewMomentSquareeDetailActivity activity;

    public SendClickListener(LikeNewMomentSquareeDetailActivity likeNewMomentSquareeDetailActivity) {
        this.activity = likeNewMomentSquareeDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        ((MeetChatEditView) this.activity._$_findCachedViewById(ViewIds.et_input)).deleteLastChar();
    }
}
