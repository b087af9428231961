// Stand-in for com.tencent.imsdk.message.MessageCenter of the Tencent IM SDK (an internal class of
// SDK versions newer than the served imsdk 5.1.62): looks up the download address of a stored
// message file with the IM relay on this machine (stubs/localserver/ImRelay). The answer comes at
// once, on the calling thread.
package com.tencent.imsdk.message;

import com.tencent.imsdk.common.IMCallback;

import localserver.ImRelay;

public class MessageCenter {
    private static final MessageCenter INSTANCE = new MessageCenter();

    public static MessageCenter getInstance() {
        return INSTANCE;
    }

    public void getDownloadUrl(DownloadParam param, IMCallback<String> callback) {
        ImRelay relay = ImRelay.get();
        if (relay.file(param.getUuid()) == null) {
            callback.fail(6017, "no stored file " + param.getUuid());
            return;
        }
        String url = relay.fileUrl(param.getUuid());
        if (url == null) {
            callback.fail(6017, "no file server running (LocalBackend)");
        } else {
            callback.success(url);
        }
    }
}
