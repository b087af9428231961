/*
 * Turns a custom IM message into a CustomMessage. It copies the common info, keeps the raw custom
 * bytes and reads the instruction code from them with CustomDecode. The code then picks which
 * CustomDecode routine fills the fields for that instruction, and each routine reads the same byte
 * array. Some instructions also take boolean flags from bits of the message's imExtraData. An
 * unknown code leaves only the copied info, the data and the instruction.
 */
package im.message.parse;

import com.melvalia.xmeet.im.custom.CustomDecode;
import com.melvalia.xmeet.im.message.bean.CustomMessage;
import com.melvalia.xmeet.im.message.bean.IMMessage;
import com.tencent.imsdk.v2.V2TIMMessage;

import app.chat.callback.ChatHelperKt;

import kotlin.jvm.internal.Intrinsics;

public final class CustomParser implements MessageParser {

    @Override
    public IMMessage parse(V2TIMMessage imMessage) {
        Intrinsics.checkNotNullParameter(imMessage, "message");
        CustomMessage customMessage = new CustomMessage();
        ChatHelperKt.copyMessageInfo(imMessage, customMessage);
        customMessage.setData(imMessage.getCustomElem().getData()); // bytearray
        CustomDecode decode = CustomDecode.INSTANCE;
        byte[] data = imMessage.getCustomElem().getData();
        Intrinsics.checkNotNullExpressionValue(data, "message.customElem.data");
        customMessage.setInst(decode.analysisInstruction(data)); // 解析指令
        // 开始具体的指令解析
        if (customMessage.getInst() == 4) { // 礼物
            // decodeGiftStatus runs after setGift and works on the whole message.
            byte[] byteArray = imMessage.getCustomElem().getData();
            Intrinsics.checkNotNullExpressionValue(byteArray, "message.customElem.data");
            customMessage.setGift(decode.createGiftBeanFromByteArray(byteArray));
            decode.decodeGiftStatus(customMessage);
        }
        if (customMessage.getInst() == 1) {  // 访问礼物
            byte[] byteArray2 = imMessage.getCustomElem().getData();
            Intrinsics.checkNotNullExpressionValue(byteArray2, "message.customElem.data");
            decode.decodeAccessGift(byteArray2, customMessage);
        }
        if (customMessage.getInst() == 2) { // 请求指令
            byte[] byteArray3 = imMessage.getCustomElem().getData();
            Intrinsics.checkNotNullExpressionValue(byteArray3, "message.customElem.data");
            decode.decodeRequestInstruction(byteArray3, customMessage);
            CustomMessage m = customMessage;
            Intrinsics.checkNotNullParameter(m, "m");
            // Read after decodeRequestInstruction, bit 0 of imExtraData sets accept_gift_deal:
            // extra data 5 (binary 101) gives true, 4 (binary 100) gives false.
            m.setAccept_gift_deal((m.getImExtraData() & 1) == 1);
        }
        if (customMessage.getInst() == 6) { // 解码请求交易指令
            // Unlike instructions 2 and 5, this one and 1, 8 and 10 to 13 take no flag from
            // imExtraData.
            byte[] byteArray4 = imMessage.getCustomElem().getData();
            Intrinsics.checkNotNullExpressionValue(byteArray4, "message.customElem.data");
            decode.ecodeRequestDealInstruction(byteArray4, customMessage);
        }
        if (customMessage.getInst() == 5) { // 解码 Agore 指令
            byte[] byteArray5 = imMessage.getCustomElem().getData();
            Intrinsics.checkNotNullExpressionValue(byteArray5, "message.customElem.data");
            decode.decodeAgoreInstruction(byteArray5, customMessage);
            CustomMessage m2 = customMessage;
            Intrinsics.checkNotNullParameter(m2, "m");
            // Same bit-0 test as instruction 2, applied here to inst_agore_request_deal.
            m2.setInst_agore_request_deal((m2.getImExtraData() & 1) == 1);
        }
        if (customMessage.getInst() == 8) { // 解码名片
            byte[] byteArray5 = imMessage.getCustomElem().getData();
            Intrinsics.checkNotNullExpressionValue(byteArray5, "message.customElem.data");
            decode.decodeCard(byteArray5, customMessage);
        }
        if (customMessage.getInst() == 9 || customMessage.getInst() == 4) { // 已读标记
            // Instructions 9 and 4 both test bit 4 (value 16): extra data 17 gives cupidRead true,
            // 15 gives false. A gift message reaches this after its gift decoding above.
            CustomMessage m3 = customMessage;
            Intrinsics.checkNotNullParameter(m3, "m");
            m3.setCupidRead((m3.getImExtraData() & 16) == 16);
        }
        if (customMessage.getInst() == 10) { // 返回钻石
            byte[] byteArray6 = imMessage.getCustomElem().getData();
            Intrinsics.checkNotNullExpressionValue(byteArray6, "message.customElem.data");
            decode.decodeReturnDiamond(byteArray6, customMessage);
        }
        if (customMessage.getInst() == 11) { // 群聊
            byte[] byteArray7 = imMessage.getCustomElem().getData();
            Intrinsics.checkNotNullExpressionValue(byteArray7, "message.customElem.data");
            decode.decodeGroupMessage(byteArray7, customMessage);
        }
        if (customMessage.getInst() == 12) { // 屏幕截图
            byte[] byteArray8 = imMessage.getCustomElem().getData();
            Intrinsics.checkNotNullExpressionValue(byteArray8, "message.customElem.data");
            decode.decodeScreenshotMessage(byteArray8, customMessage);
        }
        if (customMessage.getInst() == 13) { // Bingo
            byte[] byteArray9 = imMessage.getCustomElem().getData();
            Intrinsics.checkNotNullExpressionValue(byteArray9, "message.customElem.data");
            decode.decodeBingoMessage(byteArray9, customMessage);
        }
        // The same instance is returned for every instruction, so callers get a CustomMessage even
        // for an unrecognised code.
        return customMessage;
    }
}
