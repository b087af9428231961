/*
 * Builds a TextMessage from an IM text message, replacing each carriage return with a newline
 * before the common info is copied.
 */
package im.message.parse;

import com.melvalia.xmeet.im.message.bean.IMMessage;
import com.melvalia.xmeet.im.message.bean.TextMessage;
import com.tencent.imsdk.v2.V2TIMMessage;

import app.chat.callback.ChatHelperKt;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TextParser implements MessageParser{
    @Override
    public IMMessage parse(V2TIMMessage imMessage) {
        Intrinsics.checkNotNullParameter(imMessage, "message");
        TextMessage tm = new TextMessage();
        String text = imMessage.getTextElem().getText();
        Intrinsics.checkNotNullExpressionValue(text, "text");
        // A \r\n pair becomes \n\n, because each \r is replaced on its own.
        text = StringsKt.replace(text, "\r", "\n", false);  // 将 \r 替换为 \n
        tm.setText(text);
        ChatHelperKt.copyMessageInfo(imMessage, tm);
        return tm;
    }
}
