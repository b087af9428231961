package im.message.parse;

import com.melvalia.xmeet.im.message.bean.FaceMessage;
import com.melvalia.xmeet.im.message.bean.IMMessage;
import com.tencent.imsdk.v2.V2TIMMessage;

import app.chat.core.callback.ChatHelperKt;

import i.u.oo.e_2;

/**
 * Copies the face element's data and index unchanged; the index is not checked against any range.
 */
public final class FaceParser implements MessageParser {
    @Override
    public IMMessage parse(V2TIMMessage imMessage) {
        e_2.ooO(imMessage, "message");
        FaceMessage faceMessage = new FaceMessage();
        ChatHelperKt.copyMessageInfo(imMessage, faceMessage);
        faceMessage.setData(imMessage.getFaceElem().getData());
        faceMessage.setIndex(imMessage.getFaceElem().getIndex());
        return faceMessage;
    }
}
