/*
 * Builds a FileMessage from an IM file message. The common info is copied, ext data is parsed, and
 * then the file element's uuid, name and size are set. Two read flags come from the low bits of
 * imExtraData.
 */
package im.message.parse;

import com.melvalia.xmeet.im.message.bean.FileMessage;
import com.melvalia.xmeet.im.message.bean.IMMessage;
import com.tencent.imsdk.v2.V2TIMFileElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import app.chat.callback.ChatHelperKt;

import kotlin.jvm.internal.Intrinsics;

public final class FileParser implements MessageParser {
    @Override
    public IMMessage parse(V2TIMMessage imMessage) {
        Intrinsics.checkNotNullParameter(imMessage, "message");
        FileMessage fileMessage = new FileMessage();
        ChatHelperKt.copyMessageInfo(imMessage, fileMessage);
        // Called after copyMessageInfo, the same order the merged and video parsers use.
        fileMessage.jsonToExt();
        V2TIMFileElem v2TIMFileElem = imMessage.getFileElem();
        Intrinsics.checkNotNullExpressionValue(v2TIMFileElem, "message.fileElem");
        String uuid = v2TIMFileElem.getUUID();
        Intrinsics.checkNotNullExpressionValue(uuid, "v2TIMFileElem.uuid");
        fileMessage.setUuid(uuid);
        String filename = v2TIMFileElem.getFileName();
        Intrinsics.checkNotNullExpressionValue(filename, "v2TIMFileElem.fileName");
        fileMessage.setFilename(filename);
        fileMessage.setFileSize(v2TIMFileElem.getFileSize());
        FileMessage m = fileMessage;
        Intrinsics.checkNotNullParameter(m, "m");
        // Bit 0 sets fileRead and bit 1 (value 2) sets fileVideoRead: extra data 3 sets both, 2
        // sets only fileVideoRead.
        m.setFileRead((m.getImExtraData() & 1) == 1);
        FileMessage m2 = fileMessage;
        Intrinsics.checkNotNullParameter(m2, "m");
        m2.setFileVideoRead((m2.getImExtraData() & 2) == 2);
        return fileMessage;
    }
}
