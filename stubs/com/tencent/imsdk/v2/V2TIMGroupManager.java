// Stand-in for com.tencent.imsdk.v2.V2TIMGroupManager of the Tencent IM SDK (the served imsdk
// 5.1.62 needs native libraries that do not load on this JVM): the logged-in user's groups, as the
// relay keeps them.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMGroupManager {
    V2TIMGroupManager() {
    }

    public void getJoinedGroupList(V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        LocalClient.get().joinedGroups(callback);
    }
}
