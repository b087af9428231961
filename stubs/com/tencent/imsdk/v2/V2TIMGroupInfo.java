// Stand-in for com.tencent.imsdk.v2.V2TIMGroupInfo of the Tencent IM SDK (the served imsdk 5.1.62
// needs native libraries that do not load on this JVM): a group the logged-in user belongs to. The
// SDK stand-in keeps its state in this process (LocalClient) and relays messages through
// stubs/localserver/ImRelay.
package com.tencent.imsdk.v2;

public class V2TIMGroupInfo {
    private String groupID;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }
}
