package im.message.parse;

import com.melvalia.xmeet.im.message.bean.FileMessage;
import com.melvalia.xmeet.im.message.bean.IMMessage;
import com.tencent.imsdk.message.FileElement;
import com.tencent.imsdk.message.MessageBaseElement;
import com.tencent.imsdk.v2.V2TIMMessage;

import app.chat.core.callback.ChatHelperKt;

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
            // The file element is read only when a second element exists; otherwise uuid, name and
            // size keep their defaults.
            if (imMessage.getMessage().getMessageBaseElements().size() > 1) {
                // 合并消息的第二条才是文件
                MessageBaseElement customElem = imMessage.getMessage().getMessageBaseElements().get(1);
                if (customElem instanceof FileElement) {
                    fileMessage.setUuid(((FileElement) customElem).getFileUUID());
                    fileMessage.setFilename(((FileElement) customElem).getFileName());
                    fileMessage.setFileSize(((FileElement) customElem).getFileSize());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        FileMessage m = fileMessage;
        Intrinsics.checkNotNullParameter(m, "m");
        // Bit 0 of the extra data marks the file read and bit 1 marks it video-read. For example,
        // 3 sets both and 2 sets only the video flag.
        m.setFileRead((m.getImExtraData() & 1) == 1);
        FileMessage m2 = fileMessage;
        Intrinsics.checkNotNullParameter(m2, "m");
        m2.setFileVideoRead((m2.getImExtraData() & 2) == 2);
        return fileMessage;
    }
}
