/*
 * Builds a FileMessage from a merged IM message, taking the common info from
 * copyMergedMessageInfo. The file fields come from the second element, but only when there is one
 * and it is a file element; otherwise uuid, name and size stay as FileMessage sets them. The read
 * flags come from imExtraData, as in the single-file parser.
 */
package im.message.parse;

import com.melvalia.xmeet.im.message.bean.FileMessage;
import com.melvalia.xmeet.im.message.bean.IMMessage;
import com.tencent.imsdk.v2.V2TIMFileElem;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import app.chat.callback.ChatHelperKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * 合并文件解析器
 */
public final class MergedFileParser implements MessageParser {

    @Override
    public IMMessage parse(V2TIMMessage imMessage) {
        Intrinsics.checkNotNullParameter(imMessage, "message");
        FileMessage fileMessage = new FileMessage();
        ChatHelperKt.copyMergedMessageInfo(imMessage, fileMessage);
        fileMessage.jsonToExt();
        try {
            if (ChatHelperKt.elementsOf(imMessage).size() > 1) {
                // 合并消息的第二条才是文件
                V2TIMElem customElem = ChatHelperKt.elementsOf(imMessage).get(1);
                if (customElem instanceof V2TIMFileElem) {
                    fileMessage.setUuid(((V2TIMFileElem) customElem).getUUID());
                    fileMessage.setFilename(((V2TIMFileElem) customElem).getFileName());
                    fileMessage.setFileSize(((V2TIMFileElem) customElem).getFileSize());
                }
            }
        } catch (Exception e) {
            // Any exception while reading the elements is printed and ignored, so the read flags
            // are still set and a message is returned.
            e.printStackTrace();
        }
        FileMessage m = fileMessage;
        Intrinsics.checkNotNullParameter(m, "m");
        m.setFileRead((m.getImExtraData() & 1) == 1);
        FileMessage m2 = fileMessage;
        Intrinsics.checkNotNullParameter(m2, "m");
        m2.setFileVideoRead((m2.getImExtraData() & 2) == 2);
        return fileMessage;
    }
}
