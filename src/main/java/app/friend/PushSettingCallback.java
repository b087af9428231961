/*
 * IM SDK callback for the push setting request. It only logs under "about_chat": the code and
 * description on failure, or a fixed message on success.
 */
package app.friend;

import app.common.view.CommonHelpers;
import app.util.Logger2;

import com.tencent.imsdk.v2.V2TIMCallback;

public final class PushSettingCallback implements V2TIMCallback {
    @Override // com.tencent.imsdk.v2.V2TIMCallback
    public void onError(int code, String desc) {
        CommonHelpers.logWithCode("设置推送失败 ", code, "  ", desc, "about_chat");
    }

    @Override // com.tencent.imsdk.v2.V2TIMCallback
    public void onSuccess() {
        Logger2.companion.logInfo("about_chat", "设置IM推送成功");
    }
}
