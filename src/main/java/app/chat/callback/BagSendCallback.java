/*
 * Gift callback for sends from the bag that reports one tracking event when the result code is 1.
 * It ignores any other code, the message and the total price.
 */
package app.chat.callback;

import app.chat.gift.GiftManager;
import d.Ooo.OO.track.BaseTrackData;
import com.melvalia.xmeet.im.message.bean.CustomMessage;

public final class BagSendCallback implements GiftManager.GiftCallback {


    @Override
    public void onResult(int errCode, CustomMessage customMessage, float totalPrice) {
        if (errCode == 1) {
            BaseTrackData track = new BaseTrackData();
            track.operateCode = "t000_chat_bag_sendsuc";
            RequestHelper.report(track);
        }
    }
}
