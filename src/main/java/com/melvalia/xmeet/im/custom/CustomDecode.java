/*
 * Decodes custom signalling payloads: UTF-8 bytes whose square brackets stand in for JSON braces.
 * analysisInstruction maps a payload to a numeric kind and returns 0 for anything unknown or
 * unparsable. Each decode method repeats the bracket rewrite, parses the result and copies fields
 * onto a CustomMessage, or builds a GiftBean. Those methods rethrow a JSONException unchecked
 * through sneakyThrow instead of returning 0. decodeGiftStatus reads no payload and derives a gift
 * state from the message's extra-data bits.
 */
package com.melvalia.xmeet.im.custom;

import com.melvalia.xmeet.im.message.bean.CustomMessage;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 自定义的信令格式
 */
public final class CustomDecode {
    /**
     * Shared singleton. The class keeps no fields besides this one, so every call depends only on
     * its arguments.
     */
    public static final CustomDecode INSTANCE = new CustomDecode();

    private CustomDecode() {
    }

    /**
     * 解析信令类型，未知类型返回 0
     */
    public final int analysisInstruction(byte[] array) {
        String jsonString = new String(array, StandardCharsets.UTF_8);
        // A bare notification string is not JSON, so it is matched before parsing, which would
        // otherwise fail and yield 0.
        if (jsonString.equals("kRecivedGiftNotify")) {
            return 1;
        }
        // 信令中的方括号替换为花括号后再按 JSON 解析
        String result = jsonString.replace("[", "{").replace("]", "}");
        // The rewrite hits every bracket, including any inside string values, so "[a]" inside a
        // value is parsed as "{a}".
        try {
            JSONObject jsonObject = new JSONObject(result);
            String type = jsonObject.optString("type");
            // optString returns an empty string for a missing type, which falls through to the
            // default branch and gives 0.
            if (type != null) {
                switch (type) {
                    case "kScreenOperation":
                        return 12;
                    case "kAgore":
                        return 5;
                    case "kBingo":
                        return 13;
                    case "kCupid":
                        return 9;
                    case "kGroup":
                        return 11;
                    case "kVideoHasView":
                        return 7;
                    case "kRequestGift":
                        return 2;
                    // The JSON form of the notification gets the same code, 1, as the bare string.
                    case "kRecivedGiftNotify":
                        return 1;
                    case "gift":
                        return 4;
                    case "kCard":
                        return 8;
                    case "kPhotoHasView":
                        return 3;
                    case "kReturnDiamond":
                        return 10;
                    case "kRequestGiftRefuse":
                        return 6;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
        }
        return 0;
    }

    public final GiftBean createGiftBeanFromByteArray(byte[] array) {
        try {
            String jsonString = new String(array, StandardCharsets.UTF_8);
            // The bare notification carries no gift fields, so no bean is built.
            if (jsonString.equals("kRecivedGiftNotify")) {
                return null;
            }
            String result = jsonString.replace("[", "{").replace("]", "}");
            JSONObject jsonObject = new JSONObject(result);
            // Only type "gift" produces a bean; valid JSON of any other type returns null.
            if (!"gift".equals(jsonObject.optString("type"))) {
                return null;
            }

            GiftBean gift = new GiftBean();
            String tempType = jsonObject.optString("type");
            gift.setType(tempType);
            String content = jsonObject.optString("content");
            // Escaped quotes in content are restored, e.g. &quot;hi&quot; becomes "hi".
            gift.setContent(content.replace("&quot;", "\""));
            String tempName = jsonObject.optString("giftName");
            gift.setGiftName(tempName);
            // A missing or non-numeric id becomes 0, while giftSum and batterSum fall back to 1,
            // so an absent count still means one gift.
            gift.setId(jsonObject.optInt("id"));
            gift.setSum(jsonObject.optInt("giftSum", 1));
            gift.setBatterSum(jsonObject.optInt("batterSum", 1));
            String giftID = jsonObject.optString("giftID");
            gift.setGiftID(giftID);
            try {
                // optLong yields 0 when sendTime is absent or not a number.
                gift.setSendTime(jsonObject.optLong("sendTime"));
            } catch (Exception e) {

            }
            String receiver = jsonObject.optString("receiver");
            gift.setReceiver(receiver);
            gift.setFirstGift(jsonObject.optInt("firstGift"));
            boolean isCupid = jsonObject.optBoolean("isCupid");
            gift.setCupid(isCupid);
            String receiverAvatar = jsonObject.optString("receiverAvatar");
            gift.setReceiverAvatar(receiverAvatar);
            String receiverName = jsonObject.optString("receiverName");
            gift.setReceiverName(receiverName);
            String receiverPendant = jsonObject.optString("receiverPendant");
            gift.setReceiverPendant(receiverPendant);
            // cost is written only when the key exists, so otherwise the bean keeps its own
            // initial cost. A non-numeric value gives 0.0, which is then narrowed to float.
            if (jsonObject.has("cost")) {
                float cost = (float) jsonObject.optDouble("cost", 0.0);
                gift.setCost(cost);
            }
            return gift;
        } catch (JSONException e) {
            // Unlike analysisInstruction, a payload that is not valid JSON ends up here and the
            // JSONException propagates to the caller.
            throw sneakyThrow(e);
        }
    }

    public final void decodeAccessGift(byte[] array, CustomMessage message) {
        try {
            String jsonString = new String(array, StandardCharsets.UTF_8);
            String result = jsonString.replace("[", "{").replace("]", "}");
            JSONObject jsonObject = new JSONObject(result);
            // id and giftSum default to 1 when missing, and point defaults to 0.0 before narrowing
            // to float.
            message.setInst_gift_id(jsonObject.optInt("id", 1));
            message.setInst_gift_sum(jsonObject.optInt("giftSum", 1));
            String receivedGiftId = jsonObject.optString("gift_record_id");
            message.setReceivedGiftId(receivedGiftId);
            float point = (float) jsonObject.optDouble("point", 0.0);
            message.setGiftPointsReceived(point);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public final void decodeGiftStatus(CustomMessage message) {
        // The bits are tested in order. 1 and 3 both have the lowest bit set and give state -1, 2
        // gives 1, and values such as 0 or 4 give 0. Each branch first checks for a gift, so a
        // message without one is left unchanged.
        int imExtraData = message.getImExtraData();
        if ((imExtraData & 1) == 1) {
            GiftBean gift = message.getGift();
            if (gift != null) {
                gift.setState(-1);
            }
        } else if ((imExtraData & 2) == 2) {
            GiftBean gift = message.getGift();
            if (gift != null) {
                gift.setState(1);
            }
        } else if ((imExtraData & 3) == 3) {
            GiftBean gift = message.getGift();
            if (gift != null) {
                gift.setState(2);
            }
        } else {
            GiftBean gift = message.getGift();
            if (gift != null) {
                gift.setState(0);
            }
        }
    }

    /**
     * 请求送礼
     */
    public final void decodeRequestInstruction(byte[] array, CustomMessage message) {
        try {
            String jsonString = new String(array, StandardCharsets.UTF_8);
            String result = jsonString.replace("[", "{").replace("]", "}");
            JSONObject jsonObject = new JSONObject(result);
            // Both fields are always overwritten, each falling back to 1 when missing.
            message.setInst_gift_id(jsonObject.optInt("id", 1));
            message.setInst_gift_sum(jsonObject.optInt("giftSum", 1));
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public final void ecodeRequestDealInstruction(byte[] array, CustomMessage message) {
        try {
            String jsonString = new String(array, StandardCharsets.UTF_8);
            String result = jsonString.replace("[", "{").replace("]", "}");
            JSONObject jsonObject = new JSONObject(result);
            // Parses like decodeRequestInstruction: id and giftSum each fall back to 1.
            message.setInst_gift_id(jsonObject.optInt("id", 1));
            message.setInst_gift_sum(jsonObject.optInt("giftSum", 1));
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * 音视频信令
     */
    public final void decodeAgoreInstruction(byte[] array, CustomMessage message) {
        try {
            String jsonString = new String(array, StandardCharsets.UTF_8);
            String result = jsonString.replace("[", "{").replace("]", "}");
            JSONObject jsonObject = new JSONObject(result);
            // Every field is overwritten. Absent keys give empty strings, "chat_call" for
            // chat_from, 0 for agore_type and call_time, and false for callFromSelf.
            message.setInst_agore_inst(jsonObject.optString("inst", ""));
            message.setInst_agore_chat_from(jsonObject.optString("chat_from", "chat_call"));
            message.setInst_agore_invite_token(jsonObject.optString("token", ""));
            message.setInst_agore_invite_channel_name(jsonObject.optString("channel_name", ""));
            message.setInst_agore_invite_type(jsonObject.optInt("agore_type"));
            message.setInst_agore_end_time(jsonObject.optLong("call_time"));
            message.setInst_agore_call_form_self(jsonObject.optBoolean("callFromSelf"));
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * 群信令
     */
    public final void decodeGroupMessage(byte[] array, CustomMessage newMessage) {
        try {
            String jsonString = new String(array, StandardCharsets.UTF_8)
                    .replace("[", "{")
                    .replace("]", "}");
            JSONObject jsonObject = new JSONObject(jsonString);
            // isNull is true for both a missing key and a JSON null, so in either case the
            // message's current group instruction is kept.
            if (!jsonObject.isNull("inst")) {
                newMessage.setInst_group_inst(jsonObject.optString("inst", ""));
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * 宾果信令
     */
    public final void decodeBingoMessage(byte[] array, CustomMessage newMessage) {
        try {
            String jsonString = new String(array, StandardCharsets.UTF_8)
                    .replace("[", "{")
                    .replace("]", "}");
            JSONObject jsonObject = new JSONObject(jsonString);
            // Unlike the guarded decoders, these four setters always run, so absent keys reset cmd
            // to "" and room, invitor_id and point to 0.
            newMessage.setInst_bingo_inst(jsonObject.optString("cmd"));
            newMessage.setRoom(jsonObject.optLong("room"));
            newMessage.setInviteId(jsonObject.optInt("invitor_id"));
            newMessage.setPoint(jsonObject.optInt("point"));
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * 截屏信令
     */
    public final void decodeScreenshotMessage(byte[] array, CustomMessage newMessage) {
        try {
            String jsonString = new String(array, StandardCharsets.UTF_8)
                    .replace("[", "{")
                    .replace("]", "}");
            JSONObject jsonObject = new JSONObject(jsonString);
            // Each field is written only when its key is present and non-null; otherwise the
            // message keeps its current value. The -1 and "" defaults apply only to a present
            // value of the wrong type.
            if (!jsonObject.isNull("isRecordScreen")) {
                newMessage.setRecordScreen(jsonObject.optBoolean("isRecordScreen"));
            }
            if (!jsonObject.isNull("operationType")) {
                newMessage.setOperationType(jsonObject.optInt("operationType", -1));
            }
            if (!jsonObject.isNull("channelID")) {
                newMessage.setChannelID(jsonObject.optString("channelID", ""));
            }
            if (!jsonObject.isNull("sessionType")) {
                newMessage.setSessionType(jsonObject.optInt("sessionType", -1));
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * 名片信令
     */
    public final void decodeCard(byte[] array, CustomMessage message) {
        try {
            String jsonString = new String(array, StandardCharsets.UTF_8)
                    .replace("[", "{")
                    .replace("]", "}");
            JSONObject jsonObject = new JSONObject(jsonString);
            // Same present-and-non-null guard on every field. A present but unparsable number, for
            // example "age":"abc", is stored as -1 rather than skipped.
            if (!jsonObject.isNull("userId")) {
                message.setCardUserId(jsonObject.optInt("userId", -1));
            }
            if (!jsonObject.isNull("avatar")) {
                message.setCardAvatar(jsonObject.optString("avatar"));
            }
            if (!jsonObject.isNull("name")) {
                message.setCardName(jsonObject.optString("name"));
            }
            if (!jsonObject.isNull("authState")) {
                message.setCardAuthState(jsonObject.optInt("authState", -1));
            }
            if (!jsonObject.isNull("age")) {
                message.setCardAge(jsonObject.optInt("age", -1));
            }
            if (!jsonObject.isNull("gender")) {
                message.setCardGender(jsonObject.optInt("gender", -1));
            }
            if (!jsonObject.isNull("level")) {
                message.setCardLevel(jsonObject.optInt("level", -1));
            }
            if (!jsonObject.isNull("height")) {
                message.setCardHeight(jsonObject.optInt("height", -1));
            }
            if (!jsonObject.isNull("weight")) {
                message.setCardWeight(jsonObject.optInt("weight", -1));
            }
            if (!jsonObject.isNull("constellation")) {
                message.setCardConstellation(jsonObject.optInt("constellation", -1));
            }
            if (!jsonObject.isNull("school")) {
                message.setCardSchool(jsonObject.optString("school"));
            }
            if (!jsonObject.isNull("introduction")) {
                message.setCardIntroduction(jsonObject.optString("introduction"));
            }
            if (!jsonObject.isNull("content")) {
                message.setCardContent(jsonObject.optString("content"));
            }
            if (!jsonObject.isNull("subscription")) {
                // Both subscription fields fall back to 0 instead of -1 when the value is not
                // numeric.
                message.setCardSubscription(jsonObject.optInt("subscription", 0));
            }
            if (!jsonObject.isNull("subscriptionGoodsType")) {
                message.setSubscriptionGoodsType(jsonObject.optInt("subscriptionGoodsType", 0));
            }
            if (!jsonObject.isNull("nicknameGoldIdentify")) {
                // A present value that is not a boolean or the string "true" or "false" is stored
                // as true.
                message.setNicknameGoldIdentify(jsonObject.optBoolean("nicknameGoldIdentify", true));
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * 男用户返回钻石信令
     */
    public final void decodeReturnDiamond(byte[] array, CustomMessage message) {
        try {
            String jsonString = new String(array, StandardCharsets.UTF_8)
                    .replace("[", "{")
                    .replace("]", "}");
            JSONObject jsonObject = new JSONObject(jsonString);
            if (!jsonObject.isNull("msgSum")) {
                // msgSum goes to the count setter and diamondSum to the amount setter, each
                // falling back to 0 for a non-numeric value.
                message.setMaleRuturnDiamondSum(jsonObject.optInt("msgSum", 0));
            }
            if (!jsonObject.isNull("diamondSum")) {
                message.setMaleRuturnDiamondAmount(jsonObject.optInt("diamondSum", 0));
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * 原样抛出受检异常，无需在方法签名中声明
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception object is thrown
        // unchanged. The RuntimeException return type only lets callers write throw sneakyThrow(e)
        // inside a catch block; the method never returns normally.
        throw (T) thrown;
    }
}
