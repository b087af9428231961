/*
 * Builds a SoundMessage from a merged IM message. The common info comes from
 * copyMergedMessageInfo, and the uuid, data size and duration come from the second element if it
 * is a sound element.
 */
package im.message.parse;

import com.melvalia.xmeet.im.message.bean.IMMessage;
import com.melvalia.xmeet.im.message.bean.SoundMessage;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMSoundElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import app.chat.callback.ChatHelperKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MergedSoundParser implements MessageParser {

    @Override
    public IMMessage parse(V2TIMMessage imMessage) {
        Intrinsics.checkNotNullParameter(imMessage, "message");
        SoundMessage soundMessage = new SoundMessage();
        ChatHelperKt.copyMergedMessageInfo(imMessage, soundMessage);
        try {
            List<V2TIMElem> messageBaseElements = ChatHelperKt.elementsOf(imMessage);
            // Index 0 is skipped. With one element or none, or with a second element that is not a
            // sound element, the sound fields stay unset.
            if (messageBaseElements.size() > 1) {
                V2TIMElem customElem = messageBaseElements.get(1);
                if (customElem instanceof V2TIMSoundElem) {
                    String soundUUID = ((V2TIMSoundElem) customElem).getUUID();
                    Intrinsics.checkNotNullExpressionValue(soundUUID, "TIMSoundElem.soundUUID");
                    soundMessage.setUuid(soundUUID);
                    soundMessage.setDataSize(((V2TIMSoundElem) customElem).getDataSize());
                    soundMessage.setDuration(((V2TIMSoundElem) customElem).getDuration());
                }
            }
        } catch (Exception e) {
            // Exceptions from reading the elements, including a null uuid failing its check, are
            // printed, and the partly filled message is still returned.
            e.printStackTrace();
        }
        return soundMessage;
    }
}
