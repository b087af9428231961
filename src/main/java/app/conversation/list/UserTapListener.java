/*
 * Handles a click by passing its stored MeetUserShoowInfo to the owning WhoSeeMeAdapter's
 * onFollowClick callback.
 */
package app.conversation.list;

import android.view.View;

import com.melvalia.xmeet.bean.MeetUserShoowInfo;

import kotlin.jvm.functions.Function1;

public final class UserTapListener implements View.OnClickListener{
    public final WhoSeeMeAdapter owner;
    public final MeetUserShoowInfo bean;

    public UserTapListener(WhoSeeMeAdapter owner, MeetUserShoowInfo bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public final void onClick(View v){
        WhoSeeMeAdapter owner = this.owner;
        MeetUserShoowInfo bean = this.bean;
        // Read at click time rather than at construction, so a later assignment still takes
        // effect; when it is null, the click is ignored.
        Function1 onFollowClick = owner.onFollowClick;
        if (onFollowClick!=null){
            onFollowClick.invoke(bean);
        }
    }
}
