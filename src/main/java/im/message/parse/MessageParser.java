package im.message.parse;

import com.melvalia.xmeet.im.message.bean.IMMessage;
import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * Turns one SDK message into the app's message bean; each message kind has its own implementation.
 */
public interface MessageParser {
    /**
     * 解析IM通信消息内容
     *
     * @param imMessage 原始消息
     * @return 解析后的消息
     */
    IMMessage parse(V2TIMMessage imMessage);

}
