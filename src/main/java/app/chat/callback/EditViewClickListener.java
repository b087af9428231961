/*
 * Click listener that deletes the last character of the chat input view on each click. The view is
 * found through the captured activity's cached view lookup by the et_input id.
 */
package app.chat.callback;

import android.view.View;

import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.chat.ui.MeetChatEditView;

import app.res2.ViewIds;

public final class EditViewClickListener implements View.OnClickListener {
    public final MeetNewSkinChaatActivity $this_initListenInner;

    public EditViewClickListener(MeetNewSkinChaatActivity meetNewSkinChaatActivity) {
        this.$this_initListenInner = meetNewSkinChaatActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        MeetNewSkinChaatActivity meetNewSkinChaatActivity = this.$this_initListenInner;
        ((MeetChatEditView) meetNewSkinChaatActivity._$_findCachedViewById(ViewIds.et_input)).deleteLastChar();
    }
}
