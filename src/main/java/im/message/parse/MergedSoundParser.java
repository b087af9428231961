package im.message.parse;

import com.melvalia.xmeet.im.message.bean.IMMessage;
import com.melvalia.xmeet.im.message.bean.SoundMessage;
import com.tencent.imsdk.message.MessageBaseElement;
import com.tencent.imsdk.message.SoundElement;
import com.tencent.imsdk.v2.V2TIMMessage;

import app.chat.core.callback.ChatHelperKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Reads sound details from a merged message, where the sound is the second element.
 */
public final class MergedSoundParser implements MessageParser {

    @Override
    public IMMessage parse(V2TIMMessage imMessage) {
        Intrinsics.checkNotNullParameter(imMessage, "message");
        SoundMessage soundMessage = new SoundMessage();
        ChatHelperKt.copyMergedMessageInfo(imMessage, soundMessage);
        try {
            List<MessageBaseElement> messageBaseElements = imMessage.getMessage().getMessageBaseElements();
            // With fewer than two elements, or a second element that is not a SoundElement, the
            // message keeps only the copied common info.
            if (messageBaseElements.size() > 1) {
                MessageBaseElement customElem = messageBaseElements.get(1);
                if (customElem instanceof SoundElement) {
                    String soundUUID = ((SoundElement) customElem).getSoundUUID();
                    Intrinsics.checkNotNullExpressionValue(soundUUID, "TIMSoundElem.soundUUID");
                    soundMessage.setUuid(soundUUID);
                    soundMessage.setDataSize(((SoundElement) customElem).getSoundFileSize());
                    soundMessage.setDuration(((SoundElement) customElem).getSoundDuration());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return soundMessage;
    }
}
