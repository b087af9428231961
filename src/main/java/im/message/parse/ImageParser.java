/*
 * Builds an ImageMessage from an IM image message and adds one ImageElem for each entry in the
 * SDK's image list, in list order. Each element carries the uuid, size and dimensions, plus an
 * ImageType mapped from the SDK's numeric type.
 */
package im.message.parse;

import com.melvalia.xmeet.im.message.bean.IMMessage;
import com.melvalia.xmeet.im.message.bean.ImageMessage;
import com.melvalia.xmeet.im.message.bean.ImageType;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import app.chat.callback.ChatHelperKt;

import kotlin.jvm.internal.Intrinsics;

public final class ImageParser implements MessageParser {
    @Override
    public IMMessage parse(V2TIMMessage imMessage) {
        Intrinsics.checkNotNullParameter(imMessage, "message");
        ImageMessage imageMessage = new ImageMessage();
        ChatHelperKt.copyMessageInfo(imMessage, imageMessage);
        V2TIMImageElem v2TIMImageElem = imMessage.getImageElem();
        Intrinsics.checkNotNullExpressionValue(v2TIMImageElem, "message.imageElem");
        for (V2TIMImageElem.V2TIMImage v2TIMImage : v2TIMImageElem.getImageList()) {
            ImageMessage.ImageElem imageElem = new ImageMessage.ImageElem();
            String uuid = v2TIMImage.getUUID();
            Intrinsics.checkNotNullExpressionValue(uuid, "v2TIMImage.uuid");
            imageElem.setUuid(uuid);
            int type = v2TIMImage.getType();
            // Mapping: 0 gives Origin, 1 gives Thumb, 2 gives Large. Any other value sets no type
            // and leaves whatever ImageElem starts with, but the element is still added.
            if (type != 0) { // 类型 0 为原图、1 为缩略图、2 为大图
                if (type != 1) {
                    if (type == 2) {
                        imageElem.setImageType(ImageType.Large);
                    }
                } else {
                    imageElem.setImageType(ImageType.Thumb);
                }
            } else {
                imageElem.setImageType(ImageType.Origin);
            }
            imageElem.setSize(v2TIMImage.getSize());
            imageElem.setWidth(v2TIMImage.getWidth());
            imageElem.setHeight(v2TIMImage.getHeight());
            // Elements are appended to the message's own list, so an empty SDK list yields a
            // message with no image elements.
            imageMessage.getImageList().add(imageElem);
        }
        return imageMessage;
    }
}
