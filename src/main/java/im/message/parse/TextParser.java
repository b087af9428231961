package im.message.parse;

import com.melvalia.xmeet.im.message.bean.IMMessage;
import com.melvalia.xmeet.im.message.bean.TextMessage;
import com.tencent.imsdk.v2.V2TIMMessage;

import app.chat.core.callback.ChatHelperKt;

import i.b0.n_2;
import i.u.oo.e_2;

public final class TextParser implements MessageParser{
    @Override
    public IMMessage parse(V2TIMMessage imMessage) {
        e_2.ooO(imMessage, "message");
        TextMessage tm = new TextMessage();
        String text = imMessage.getTextElem().getText();
        e_2.Oo(text, "text");
        // So a CRLF pair comes out as two newlines.
        text = n_2.OoO(text, "\r", "\n", false, 4);  // 将 \r 替换为 \n
        tm.setText(text);
        // The common info is copied after the text has been set.
        ChatHelperKt.copyMessageInfo(imMessage, tm);
        return tm;
    }
}
