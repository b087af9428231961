/*
 * Click handler that deletes one quick message by its id through the session DAO of the
 * UsersDatabase. The message is fixed at construction, so every click issues the same delete.
 */
package app.chat.callback;

import android.view.View;

import com.melvalia.xmeet.bean.LikeQuickkMsg;
import com.melvalia.xmeet.db.UsersDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteQuickMsgListener implements View.OnClickListener {

    public final LikeQuickkMsg quickMsg;

    @Override
    public final void onClick(View view) {
        LikeQuickkMsg quickMsg = this.quickMsg;
        Intrinsics.checkNotNullParameter(quickMsg, "$quickMsg");
        UsersDatabase.Companion.getDatabase().getSessionDao().deleteById(quickMsg.getId());
    }

    public DeleteQuickMsgListener(LikeQuickkMsg quickMsg) {
        this.quickMsg = quickMsg;
    }
}
