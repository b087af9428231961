/*
 * Inserts a chosen emoji into the post's text input. The string is appended at the end of the text
 * rather than at the cursor, and the cursor is then moved to the new end so typing continues after
 * the emoji.
 */
package app.moment.send;

import com.melvalia.xmeet.chat.ui.MeetChatEditView;
import com.melvalia.xmeet.square_send.MeetNewSkinSendMoomentActivity;

import d.Ooo.OO.r.chat.MediaRecorder2;
import app.res2.ViewIds;

public final class EmojiInsertCallback implements MediaRecorder2.EmojiListener {
    public final MeetNewSkinSendMoomentActivity activity;

    public EmojiInsertCallback(MeetNewSkinSendMoomentActivity meetNewSkinSendMoomentActivity) {
        this.activity = meetNewSkinSendMoomentActivity;
    }

    @Override
    public void onSelectFace(String emoji) {
        ((MeetChatEditView) this.activity._$_findCachedViewById(ViewIds.et_context_input)).getEditText().append(emoji);
        ((MeetChatEditView) this.activity._$_findCachedViewById(ViewIds.et_context_input)).getEditText().setSelection(((MeetChatEditView) this.activity._$_findCachedViewById(ViewIds.et_context_input)).getEditText().getText().length());
    }

}
