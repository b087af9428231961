/*
 * Builds a SoundMessage from a plain IM sound message. The common info is copied, then the sound
 * element's uuid, data size and duration are set.
 */
package im.message.parse;

import com.melvalia.xmeet.im.message.bean.IMMessage;
import com.melvalia.xmeet.im.message.bean.SoundMessage;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSoundElem;

import app.chat.callback.ChatHelperKt;

import kotlin.jvm.internal.Intrinsics;

public final class SoundParser implements MessageParser {

    @Override
    public IMMessage parse(V2TIMMessage v2Message) {
        Intrinsics.checkNotNullParameter(v2Message, "message");
        SoundMessage soundMessage = new SoundMessage();
        ChatHelperKt.copyMessageInfo(v2Message, soundMessage);
        // 解析声音消息
        V2TIMSoundElem soundElem = v2Message.getSoundElem();
        // Unlike the merged parser, this one has no try/catch, so a null sound element or uuid
        // makes the Kotlin checks throw out of parse.
        Intrinsics.checkNotNullExpressionValue(soundElem, "message.soundElem");
        String uuid = soundElem.getUUID();
        Intrinsics.checkNotNullExpressionValue(uuid, "v2TIMSoundElem.uuid");
        soundMessage.setUuid(uuid);
        soundMessage.setDataSize(soundElem.getDataSize());
        soundMessage.setDuration(soundElem.getDuration());
        return soundMessage;
    }
}
