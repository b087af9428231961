/*
 * Handles a click by passing its stored MeetUserShoowInfo to the owning WhoSeeMeAdapter's
 * onItemClick callback.
 */
package app.conversation.list;

import android.view.View;

import com.melvalia.xmeet.bean.MeetUserShoowInfo;

import kotlin.jvm.functions.Function1;

public final class UserLongTapListener implements View.OnClickListener{
    public final WhoSeeMeAdapter owner;
    public final MeetUserShoowInfo bean;

    public UserLongTapListener(WhoSeeMeAdapter owner, MeetUserShoowInfo bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public final void onClick(View v){
        WhoSeeMeAdapter owner = this.owner;
        MeetUserShoowInfo bean = this.bean;
        // The callback is read at click time, so one assigned after this listener was created is
        // still used; when it is null, the click does nothing.
        Function1 onItemClick = owner.onItemClick;
        if (onItemClick!=null){
            onItemClick.invoke(bean);
        }
    }
}
