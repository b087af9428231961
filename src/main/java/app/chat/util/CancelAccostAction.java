/*
 * Cancel handler for the blocked-target dialog: clears the pending mark, reports false, then
 * dismisses the dialog.
 */
package app.chat.util;

import com.melvalia.xmeet.bean.MeetUserShoowInfo;

import app.ui.dialog3.CommonDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CancelAccostAction extends Lambda implements Function0 {
    public final CommonDialog $dialog;
    public final Function1<Boolean, Unit> $callback;
    public final MeetUserShoowInfo $userInfo;

    @Override
    public Object invoke() {
        AccostManager manager = AccostManager.instance;
        // Only the pending set needs clearing, since tryAccost, which adds the accosting entry,
        // has not run for this target.
        manager.removePending(String.valueOf($userInfo.getUserId()));
        $callback.invoke(false);
        $dialog.dismiss();
        return Unit.INSTANCE;
    }

    public CancelAccostAction(MeetUserShoowInfo $userInfo, Function1<? super Boolean, Unit> callback, CommonDialog $dialog) {
        super(0);
        this.$userInfo = $userInfo;
        this.$callback = (Function1<Boolean, Unit>) callback;
        this.$dialog = $dialog;
    }
}
