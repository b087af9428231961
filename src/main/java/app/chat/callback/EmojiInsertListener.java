/*
 * Emoji-picker listener that writes the chosen emoji into the chat input view.
 */
package app.chat.callback;

import d.Ooo.OO.r.chat.MediaRecorder2;
import app.res2.ViewIds;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.chat.ui.MeetChatEditView;

public final class EmojiInsertListener implements MediaRecorder2.EmojiSelectListener {

    public final MeetNewSkinChaatActivity activity;

    public EmojiInsertListener(MeetNewSkinChaatActivity activity) {
        this.activity = activity;
    }

    /**
     * Appends the emoji at the end of the text rather than at the cursor. It then moves the cursor
     * to the new text length so typing continues after the emoji.
     */
    @Override
    public void onEmojiSelected(String emoji) {
        ((MeetChatEditView) activity._$_findCachedViewById(ViewIds.et_input)).getEditText().append(emoji);
        ((MeetChatEditView) activity._$_findCachedViewById(ViewIds.et_input)).getEditText().setSelection(((MeetChatEditView) activity._$_findCachedViewById(ViewIds.et_input)).getEditText().getText().length());
    }
}
