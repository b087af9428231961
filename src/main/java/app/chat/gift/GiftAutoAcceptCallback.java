/*
 * Handles the result of an automatic gift acceptance during a call, for the message given at
 * construction. Status 3 only logs. Status 1 logs, prices the gift through PriceScaleManager and
 * flags it free if its ID is in GiftManager's free or pack ID sets. It then passes these values to
 * GiftManager.sendGiftAcceptMessage. Any other status does nothing.
 */
package app.chat.gift;

import app.friend.PriceScaleManager;
import app.util.Logger2;
import com.melvalia.xmeet.im.custom.GiftBean;
import com.melvalia.xmeet.im.message.bean.CustomMessage;

import java.math.BigDecimal;

public final class GiftAutoAcceptCallback implements GiftManager.GiftCallback {
    // 持有待处理的自定义消息
    public final CustomMessage message;

    /**
     * 构造方法
     * @param message 待处理的自定义消息
     */
    public GiftAutoAcceptCallback(CustomMessage message) {
        this.message = message;
    }

    /**
     * 礼物接收回调
     * @param status 接收状态：1=成功，3=失败
     * @param receivedMessage 回调传入的消息（未使用）
     * @param amount 回调传入的金额（未使用）
     */
    @Override
    public void onResult(int status, CustomMessage receivedMessage, float amount) {
        // The callback's own message and amount arguments are not read; every value comes from the
        // stored message.
        switch (status) {
            case 3:
                // 接收失败
                Logger2.LogPrinter.logInfo("agore", "通话中自动接受礼物失败");
                break;
            case 1:
                // 接收成功
                Logger2.LogPrinter.logInfo("agore", "通话中自动接受礼物成功");

                // 1. 计算礼物价格
                float price = PriceScaleManager.calcGiftPrice$default(PriceScaleManager.instance, message, false, false, 6);

                // 2. 判断礼物是否在freeGiftIds或packGiftIds中
                GiftManager gm = GiftManager.INSTANCE;
                // A gift counts as free when its numeric ID appears in either the free set or the
                // pack set.
                boolean isFreeGift = GiftManager.freeGiftIds.contains(message.getGift().getId()) || GiftManager.packGiftIds.contains(message.getGift().getId());

                // 3. 用户ID转为字符串
                String userIDStr = String.valueOf(message.getUserID());

                // 4. 解析礼物ID（无则默认0）
                int giftIdInt = 0;
                GiftBean gift = this.message.getGift();
                String giftIdStr;
                // The gift-ID string is parsed only when the gift and the string are present,
                // otherwise 0 stays. A non-numeric string throws NumberFormatException.
                if (gift != null && (giftIdStr = gift.getGiftID()) != null) {
                    giftIdInt = Integer.parseInt(giftIdStr);
                }

                // 5. 调用礼物接收接口
                GiftManager.sendGiftAcceptMessage$default(gm, userIDStr, giftIdInt, new BigDecimal(0), price, message.getGift().getId(), message.getGift().getSum(), isFreeGift, null, 128);
                break;
        }
    }

}
