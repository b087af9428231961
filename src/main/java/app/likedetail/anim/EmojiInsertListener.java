/*
 * Appends each selected emoji string to the comment input on the detail activity, then moves the
 * cursor to the end of the text.
 */
package app.likedetail.anim;

import com.melvalia.xmeet.chat.ui.MeetChatEditView;
import com.melvalia.xmeet.square.ui.activity.LikeNewMomentSquareeDetailActivity;

import app.res2.ViewIds;
import d.Ooo.OO.r.chat.MediaRecorder2;

public final class EmojiInsertListener implements MediaRecorder2.EmojiSelectListener {
    public final LikeNewMomentSquareeDetailActivity activity;

    public EmojiInsertListener(LikeNewMomentSquareeDetailActivity likeNewMomentSquareeDetailActivity) {
        this.activity = likeNewMomentSquareeDetailActivity;
    }

    /**
     * The input is looked up through the activity's view cache on every call. Setting the
     * selection to the text length puts the caret after the new emoji: with a length of 5, it sits
     * after the fifth char.
     */
    @Override
    public void onEmojiSelected(String emoji) {
        ((MeetChatEditView) this.activity._$_findCachedViewById(ViewIds.et_input)).getEditText().append(emoji);
        ((MeetChatEditView) this.activity._$_findCachedViewById(ViewIds.et_input)).getEditText().setSelection(((MeetChatEditView) this.activity._$_findCachedViewById(ViewIds.et_input)).getEditText().getText().length());
    }
}
