/*
 * Receives group events from the Tencent IM SDK and passes some of them on to registered
 * UnreadListener objects. A dismissed group is reported through onConversationRemoved with its id.
 * Member info changes become (user id, mute time) pairs sent through onUnreadCountsChanged. Member
 * enter and leave events are only logged. One shared instance is created lazily through
 * GroupListenerFactory.
 */
package im.group;

import android.util.Log;

import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;

import app.im.api.UnreadListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Pair;

public final class GroupListener extends V2TIMGroupListener {
    /**
     * Always null; it holds no listener.
     */
    public static final GroupListener NONE = null;
    /**
     * Kotlin's lazy with an initializer synchronizes the first access, so GroupListenerFactory
     * builds at most one GroupListener through this field.
     */
    public static final Lazy<GroupListener> instance =
        LazyKt.lazy(GroupListenerFactory.INSTANCE);
    public final String TAG = "TenIMGroupManager";
    /**
     * Copy-on-write, so each dispatch loop walks a snapshot, and a listener added or removed
     * during a callback does not disturb the loop in progress.
     */
    public final CopyOnWriteArrayList<UnreadListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void onGroupDismissed(final String groupId, V2TIMGroupMemberInfo opUser) {
        super.onGroupDismissed(groupId, opUser);

        // A null group id is dropped before logging, so no listener hears about it.
        if (groupId == null) {
            return;
        }

        Log.d(TAG, "onGroupDismissed: " + groupId);
        Iterator<UnreadListener> it = listeners.iterator();

        while (it.hasNext()) {
            UnreadListener l = it.next();
            l.onConversationRemoved(groupId);
        }
    }

    @Override
    public void onMemberEnter(String groupId, List<V2TIMGroupMemberInfo> memberList) {
        super.onMemberEnter(groupId, memberList);
        String tag = TAG;
        StringBuilder builder = new StringBuilder("onMemberEnter: ");
        String nickName;
        V2TIMGroupMemberInfo firstMember;
        // Only the first member's nickname is logged; a null or empty list logs onMemberEnter:
        // null.
        if (memberList != null && (firstMember = CollectionsKt.getOrNull(memberList, 0)) != null) {
            nickName = firstMember.getNickName();
        } else {
            nickName = null;
        }

        Log.d(tag, builder.append(nickName).toString());
    }

    @Override
    public void onMemberInfoChanged(String groupId, List<V2TIMGroupMemberChangeInfo> memberInfoList) {
        super.onMemberInfoChanged(groupId, memberInfoList);

        // Pairs of user id and mute time
        ArrayList infos = new ArrayList();
        Iterator i = memberInfoList.iterator();
        while (i.hasNext()) {
            V2TIMGroupMemberChangeInfo info = (V2TIMGroupMemberChangeInfo)i.next();
            infos.add(new Pair(info.getUserID(), info.getMuteTime()));
        }

        // An empty change list builds no pairs, so no listener is called.
        if (infos.isEmpty()) {
            return;
        }

        Iterator<UnreadListener> it = listeners.iterator();
        while (it.hasNext()) {
            UnreadListener l = it.next();
            l.onUnreadCountsChanged(infos);
        }
    }

    @Override
    public void onMemberLeave(String groupId, V2TIMGroupMemberInfo member) {
        super.onMemberLeave(groupId, member);
        String tag = TAG;
        StringBuilder builder = new StringBuilder("onMemberLeave: ");
        Log.d(tag, builder.append(member != null ? member.getNickName() : null).toString());
    }


}
