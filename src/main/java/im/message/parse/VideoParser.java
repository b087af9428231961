/*
 * Builds a VideoMessage from an IM video message. The common info is copied and ext data parsed,
 * then the snapshot and video fields are read from the first message element when it is a video
 * element. Width and height come from the snapshot's dimensions. Any exception in that step is
 * printed, and the message is returned as filled so far.
 */
package im.message.parse;

import com.melvalia.xmeet.im.message.bean.IMMessage;
import com.melvalia.xmeet.im.message.bean.VideoMessage;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMVideoElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import app.chat.callback.ChatHelperKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class VideoParser implements MessageParser {
    @Override
    public IMMessage parse(V2TIMMessage imMessage) {
        Intrinsics.checkNotNullParameter(imMessage, "message");
        VideoMessage videoMessage = new VideoMessage();
        ChatHelperKt.copyMessageInfo(imMessage, videoMessage);
        videoMessage.jsonToExt();
        try {
            List<V2TIMElem> messageBaseElements = ChatHelperKt.elementsOf(imMessage); // 获取消息元素
            // With no elements nothing below runs, so the message keeps only the
            // common info and ext data.
            if (messageBaseElements.size() > 0) {
                V2TIMElem customElem = messageBaseElements.get(0); // 索引为0的是视频元素
                if (customElem instanceof V2TIMVideoElem) {
                    String snapshotUUID = ((V2TIMVideoElem) customElem).getSnapshotUUID();
                    Intrinsics.checkNotNullExpressionValue(snapshotUUID, "timVideoElem.snapshotUUID");
                    videoMessage.setSnapshotUUID(snapshotUUID); // 快照
                    videoMessage.setSnapshotSize(((V2TIMVideoElem) customElem).getSnapshotSize());
                    // The message's width and height are the snapshot's, not a separate video
                    // size.
                    videoMessage.setWidth(((V2TIMVideoElem) customElem).getSnapshotWidth());
                    videoMessage.setHeight(((V2TIMVideoElem) customElem).getSnapshotHeight());
                    String videoUUID = ((V2TIMVideoElem) customElem).getVideoUUID();
                    Intrinsics.checkNotNullExpressionValue(videoUUID, "timVideoElem.videoUUID");
                    videoMessage.setVideoUUID(videoUUID);
                    videoMessage.setVideoSize(((V2TIMVideoElem) customElem).getVideoSize());
                    videoMessage.setDuration(((V2TIMVideoElem) customElem).getDuration());
                }
            }
        } catch (Exception e) {
            // Caught failures include a null snapshot or video uuid, which makes the Kotlin checks
            // throw. Fields set before the throw stay set: a null videoUUID leaves the snapshot
            // fields filled but no video size or duration.
            e.printStackTrace();
        }
        return videoMessage;
    }
}
