// Stand-in for com.tencent.imsdk.v2.V2TIMOfflinePushInfo of the Tencent IM SDK (the served imsdk
// 5.1.62 needs native libraries that do not load on this JVM): the text of the offline push of a
// sent message; the relay logs the title when the receiver is not logged in. The SDK stand-in keeps
// its state in this process (LocalClient) and relays messages through stubs/localserver/ImRelay.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
    private String title;
    private String desc;
    private String iosSound;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setIOSSound(String sound) {
        this.iosSound = sound;
    }
}
