// Stand-in for com.tencent.imsdk.v2.V2TIMGroupListener of the Tencent IM SDK (the served imsdk
// 5.1.62 needs native libraries that do not load on this JVM): the group events of the logged-in
// user's groups, on the main thread. The relay reports members entering and leaving; it dismisses
// no group and changes no member's settings, so the other events never come. The SDK stand-in keeps
// its state in this process (LocalClient) and relays messages through stubs/localserver/ImRelay.
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMGroupListener {
    public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
    }

    public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
    }

    public void onMemberInfoChanged(String groupID, List<V2TIMGroupMemberChangeInfo> changeInfoList) {
    }

    public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) {
    }
}
