/*
 * Builds a LocationMessage from an IM location message. The common info is copied, then the
 * location element's description, longitude and latitude are set.
 */
package im.message.parse;

import com.melvalia.xmeet.im.message.bean.IMMessage;
import com.melvalia.xmeet.im.message.bean.LocationMessage;
import com.tencent.imsdk.v2.V2TIMLocationElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import app.chat.callback.ChatHelperKt;

import kotlin.jvm.internal.Intrinsics;

public final class LocationParser implements MessageParser {
    @Override
    public IMMessage parse(V2TIMMessage imMessage) {
        Intrinsics.checkNotNullParameter(imMessage, "message");
        LocationMessage locationMessage = new LocationMessage();
        ChatHelperKt.copyMessageInfo(imMessage, locationMessage);
        V2TIMLocationElem v2TIMLocationElem = imMessage.getLocationElem();
        Intrinsics.checkNotNullExpressionValue(v2TIMLocationElem, "message.locationElem");
        String desc = v2TIMLocationElem.getDesc();
        // The Kotlin check throws if the SDK returns a null description, so desc is never set to
        // null here.
        Intrinsics.checkNotNullExpressionValue(desc, "v2TIMLocationElem.desc");
        locationMessage.setDesc(desc);
        // Coordinates are copied unchanged, with no range check.
        locationMessage.setLongitude(v2TIMLocationElem.getLongitude());
        locationMessage.setLatitude(v2TIMLocationElem.getLatitude());
        return locationMessage;
    }
}
