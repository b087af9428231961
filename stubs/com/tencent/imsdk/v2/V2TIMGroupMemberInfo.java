// Stand-in for com.tencent.imsdk.v2.V2TIMGroupMemberInfo of the Tencent IM SDK (the served imsdk
// 5.1.62 needs native libraries that do not load on this JVM): a member of a group, with the
// profile's nickname. The SDK stand-in keeps its state in this process (LocalClient) and relays
// messages through stubs/localserver/ImRelay.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberInfo {
    private final String userID;
    private final String nickName;

    V2TIMGroupMemberInfo(String userID, String nickName) {
        this.userID = userID;
        this.nickName = nickName;
    }

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }
}
