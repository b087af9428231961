/*
 * Click handler that calls deleteLastChar on the post's text input view, which it finds through
 * the activity's cached view lookup on each click. It therefore always acts on whatever view
 * currently holds that id.
 */
package app.moment.send;

import android.view.View;

import com.melvalia.xmeet.chat.ui.MeetChatEditView;
import com.melvalia.xmeet.square_send.MeetNewSkinSendMoomentActivity;

import app.res2.ViewIds;

public final class ChatEditClearListener implements View.OnClickListener {
    public final MeetNewSkinSendMoomentActivity activity;

    @Override
    public final void onClick(View view) {
        MeetNewSkinSendMoomentActivity meetNewSkinSendMoomentActivity = this.activity;
        MeetNewSkinSendMoomentActivity.Launcher launcher = MeetNewSkinSendMoomentActivity.Launcher;
        ((MeetChatEditView) meetNewSkinSendMoomentActivity._$_findCachedViewById(ViewIds.et_context_input)).deleteLastChar();
    }

    public ChatEditClearListener(MeetNewSkinSendMoomentActivity meetNewSkinSendMoomentActivity) {
        this.activity = meetNewSkinSendMoomentActivity;
    }
}
