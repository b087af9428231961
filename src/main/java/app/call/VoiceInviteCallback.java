/*
 * A send listener for a voice invitation that only logs under the "agore" tag: one line on
 * success, one on failure, and nothing on progress.
 */
package app.call;

import com.melvalia.xmeet.im.message.bean.IMMessage;

import app.util.Logger2;
import app.im.api.MessageSender;
import kotlin.jvm.internal.Intrinsics;

public final class VoiceInviteCallback implements MessageSender.SendListener {
    @Override
    public void onSent(IMMessage imMessage) {
        Logger2.LogPrinter logPrinter=Logger2.companion;
        logPrinter.logInfo("agore","IM发送语音邀请成功");
    }

    @Override
    public void onProgress(int i) {

    }

    @Override
    public void onError(int i, String s) {
        // The error text must be non-null, or the check throws before logging. The code i is never
        // used.
        Intrinsics.checkNotNullParameter(s,"error");
        Logger2.LogPrinter logPrinter=Logger2.companion;
        logPrinter.logInfo("agore","IM发送语音邀请失败");
    }
}
