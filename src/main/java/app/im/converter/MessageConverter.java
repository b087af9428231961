/*
 * Converts between the app's IMMessage types and Tencent IM V2TIMMessage objects. Incoming
 * messages are sent by element type to a parser from a lazily built table, except that custom
 * messages whose second element is sound, file or video go to the media parsers. Outgoing messages
 * are created through the SDK message manager according to their concrete type, and a JSON custom
 * element with sender and message attributes is then appended. A type with no matching parser or
 * factory gives null in either direction.
 */
package app.im.converter;

import com.melvalia.xmeet.im.message.bean.CustomMessage;
import com.melvalia.xmeet.im.message.bean.FaceMessage;
import com.melvalia.xmeet.im.message.bean.FileMessage;
import com.melvalia.xmeet.im.message.bean.IMMessage;
import com.melvalia.xmeet.im.message.bean.ImageMessage;
import com.melvalia.xmeet.im.message.bean.LocationMessage;
import com.melvalia.xmeet.im.message.bean.SoundMessage;
import com.melvalia.xmeet.im.message.bean.TextMessage;
import com.melvalia.xmeet.im.message.bean.VideoMessage;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMFileElem;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMSoundElem;
import com.tencent.imsdk.v2.V2TIMVideoElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageManager;

import im.message.parse.MessageParser;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.Charsets;
import kotlin.jvm.internal.Intrinsics;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import app.chat.callback.ChatHelperKt;
import java.util.Map;

import org.json.JSONObject;

public final class MessageConverter {
    public static final MessageConverter INSTANCE = null;
    /**
     * Built on the first getConverters call by ConverterInitializer; Kotlin's lazy is synchronized
     * by default, so concurrent first calls share one map.
     */
    public static final Lazy<HashMap<Integer, MessageParser>> converters$delegate;

    static {
        converters$delegate = LazyKt.lazy(ConverterInitializer.INSTANCE);
    }

    public static final IMMessage fromV2TIMMessage(V2TIMMessage originMessage) {
        // A null input returns null instead of throwing.
        if (originMessage == null) {
            return null;
        }
        // Element type 2 maps to the custom parser, and only such messages have their later
        // elements checked.
        if (originMessage.getElemType() == 2) {
            try {
                List<V2TIMElem> m = ChatHelperKt.elementsOf(originMessage);
                Intrinsics.checkNotNullExpressionValue(m, "originMessage.elements");
                // At least two elements are needed; a lone custom element falls through to the
                // normal lookup under key 2.
                if (m.size() > 1) {
                    Object secondElem = m.get(1);
                    // A custom message carrying a media element is parsed by the media parser
                    if (secondElem instanceof V2TIMSoundElem) {
                        MessageParser converter = getConverters().get(11);
                        return converter != null ? converter.parse(originMessage) : null;
                    }
                    if (secondElem instanceof V2TIMFileElem) {
                        MessageParser converter = getConverters().get(12);
                        return converter != null ? converter.parse(originMessage) : null;
                    }
                    if (secondElem instanceof V2TIMVideoElem) {
                        // Video has no separate custom-carried parser and reuses the regular video
                        // parser under key 5.
                        MessageParser converter = getConverters().get(5);
                        return converter != null ? converter.parse(originMessage) : null;
                    }
                }
            } catch (Exception e) {
                // A failure while reading the elements returns null rather than falling back to
                // the custom parser.
                e.printStackTrace();
                return null;
            }
        }
        // For example, a text message of type 1 gets TextParser, while a type with no entry, such
        // as 9, returns null.
        MessageParser converter = getConverters().get(originMessage.getElemType());
        if (converter == null) {
            return null;
        }
        return converter.parse(originMessage);
    }

    public static final Map<Integer, MessageParser> getConverters() {
        return converters$delegate.getValue();
    }

    public static final V2TIMMessage toV2TIMMessage(IMMessage originMessage) {
        Intrinsics.checkNotNullParameter(originMessage, "originMessage");
        V2TIMMessageManager manager = V2TIMManager.getMessageManager();
        Intrinsics.checkNotNullExpressionValue(manager, "getMessageManager()");
        V2TIMMessage v2timMessage = null;
        // If the message is none of these eight types, v2timMessage stays null, and null is
        // returned without an extra element.
        if (originMessage instanceof TextMessage) {
            v2timMessage = manager.createTextMessage(((TextMessage) originMessage).getText());
        } else if (originMessage instanceof CustomMessage) {
            v2timMessage = manager.createCustomMessage(((CustomMessage) originMessage).getData());
        } else if (originMessage instanceof ImageMessage) {
            v2timMessage = manager.createImageMessage(((ImageMessage) originMessage).getOriginPath());
        } else if (originMessage instanceof SoundMessage) {
            SoundMessage soundMessage = (SoundMessage) originMessage;
            v2timMessage = manager.createSoundMessage(soundMessage.getOriginPath(), soundMessage.getDuration());
        } else if (originMessage instanceof VideoMessage) {
            VideoMessage videoMessage = (VideoMessage) originMessage;
            v2timMessage = manager.createVideoMessage(videoMessage.getOriginVideoPath(), videoMessage.getFormat(), videoMessage.getDuration(), videoMessage.getOriginSnapshotPath());
        } else if (originMessage instanceof FileMessage) {
            FileMessage fileMessage = (FileMessage) originMessage;
            v2timMessage = manager.createFileMessage(fileMessage.getOriginPath(), fileMessage.getFilename());
        } else if (originMessage instanceof FaceMessage) {
            FaceMessage faceMessage = (FaceMessage) originMessage;
            v2timMessage = manager.createFaceMessage(faceMessage.getIndex(), faceMessage.getData());
        } else if (originMessage instanceof LocationMessage) {
            LocationMessage locationMessage = (LocationMessage) originMessage;
            v2timMessage = manager.createLocationMessage(locationMessage.getDesc(), locationMessage.getLongitude(), locationMessage.getLatitude());
        }
        try {
            if (v2timMessage != null) {
                List<V2TIMElem> message = ChatHelperKt.elementsOf(v2timMessage);
                Intrinsics.checkNotNullExpressionValue(message, "v2timMessage.elements");
                // Extra attributes travel as a JSON custom element appended to the message
                V2TIMCustomElem ele = new V2TIMCustomElem();
                JSONObject extra = new JSONObject();
                // vn, vc, os, ext, rel, paid, st, from, strikeup, vt and text_is_accosted are
                // always written; the remaining keys are written only when they hold a value.
                extra.put("vn", originMessage.getVn());
                extra.put("vc", originMessage.getVc());
                extra.put("os", originMessage.getOs());
                extra.put("ext", originMessage.getExt());
                // getRel() is boxed, so a null value throws here, and the catch below then returns
                // the message without the extra element.
                extra.put("rel", originMessage.getRel().doubleValue());
                extra.put("paid", originMessage.getPaid());
                extra.put("st", originMessage.isFirstMsg());
                extra.put("from", originMessage.getFrom());
                extra.put("strikeup", originMessage.getStrikeup());
                // -1 marks an unset level, age, relevel or gender, and the string "-1" marks an
                // unset expiry time; those keys are then left out.
                if (originMessage.getLevel() != -1) {
                    extra.put("lv", originMessage.getLevel());
                }
                if (!Intrinsics.areEqual(originMessage.getSubscriptionExpireTime(), "-1")) {
                    extra.put("et", originMessage.getSubscriptionExpireTime());
                }
                // afh is written only when it is true.
                if (originMessage.getAfh()) {
                    extra.put("afh", originMessage.getAfh());
                }
                if (originMessage.getAge() != -1) {
                    extra.put("ag", originMessage.getAge());
                }
                if (originMessage.getRelevel() != -1) {
                    extra.put("relevel", originMessage.getRelevel());
                }
                if (originMessage.getGender() != -1) {
                    extra.put("gd", originMessage.getGender());
                }
                if (originMessage.getPendant() != null) {
                    extra.put("pd", originMessage.getPendant());
                }
                String car = originMessage.getCar();
                // car, bubble, reply and at are left out when they are null or empty.
                if (!(car == null || car.length() == 0)) {
                    extra.put("car", originMessage.getCar());
                }
                String bubble = originMessage.getBubble();
                if (!(bubble == null || bubble.length() == 0)) {
                    extra.put("bb", originMessage.getBubble());
                }
                String reply = originMessage.getReply();
                if (!(reply == null || reply.length() == 0)) {
                    extra.put("rp", originMessage.getReply());
                }
                String at = originMessage.getAt();
                if (!(at == null || at.length() == 0)) {
                    extra.put("at", originMessage.getAt());
                }
                extra.put("vt", originMessage.getVipType());
                extra.put("text_is_accosted", originMessage.getTextIsAccosted());
                String jSONObject = extra.toString();
                Intrinsics.checkNotNullExpressionValue(jSONObject, "JSONObject().apply {\n   …             }.toString()");
                Charset charset = Charsets.UTF_8;
                // The custom element carries raw bytes, so the JSON text is encoded as UTF-8.
                byte[] bytes = jSONObject.getBytes(charset);
                Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                ele.setData(bytes);
                // Chained onto the message's last existing element, so the JSON becomes the final
                // element of the message.
                message.get(message.size() - 1).appendElem(ele);
            }
            return v2timMessage;
        } catch (Exception e) {
            e.printStackTrace();
            return v2timMessage;
        }
    }
}
