// Stand-in for com.tencent.imsdk.v2.V2TIMGroupMemberChangeInfo of the Tencent IM SDK (the served
// imsdk 5.1.62 needs native libraries that do not load on this JVM): a change of a group member's
// settings: the member and its mute time in seconds. The SDK stand-in keeps its state in this
// process (LocalClient) and relays messages through stubs/localserver/ImRelay.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberChangeInfo {
    private final String userID;
    private final long muteTime;

    V2TIMGroupMemberChangeInfo(String userID, long muteTime) {
        this.userID = userID;
        this.muteTime = muteTime;
    }

    public String getUserID() {
        return userID;
    }

    public long getMuteTime() {
        return muteTime;
    }
}
