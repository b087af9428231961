/*
 * Builds a FaceMessage from an IM face message. The common info is copied first, then the face
 * element's data and index are set on it as they are; nothing is decoded from the data.
 */
package im.message.parse;

import com.melvalia.xmeet.im.message.bean.FaceMessage;
import com.melvalia.xmeet.im.message.bean.IMMessage;
import com.tencent.imsdk.v2.V2TIMMessage;

import app.chat.callback.ChatHelperKt;

import kotlin.jvm.internal.Intrinsics;

public final class FaceParser implements MessageParser {
    @Override
    public IMMessage parse(V2TIMMessage imMessage) {
        Intrinsics.checkNotNullParameter(imMessage, "message");
        FaceMessage faceMessage = new FaceMessage();
        ChatHelperKt.copyMessageInfo(imMessage, faceMessage);
        faceMessage.setData(imMessage.getFaceElem().getData());
        faceMessage.setIndex(imMessage.getFaceElem().getIndex());
        return faceMessage;
    }
}
