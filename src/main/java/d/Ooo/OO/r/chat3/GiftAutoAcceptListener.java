/*
 * Handles the outcome of auto-accepting the gift in the stored chat message: code 1 logs success
 * and sends a gift-accept message, code 3 logs failure, and other codes do nothing. The accept
 * message carries the sender's user id as text, a score computed from the message, a zero amount,
 * the gift's numeric id and its parsed string id, its sum, and whether the gift is in the pack or
 * free gift list.
 */
package d.Ooo.OO.r.chat3;

import app.chat.gift.GiftManager;
import app.util.Logger2;
import app.friend.PriceScaleManager;
import com.melvalia.xmeet.im.custom.GiftBean;
import com.melvalia.xmeet.im.message.bean.CustomMessage;
import kotlin.text.StringsKt;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Objects;

// 自动接受礼物监听器
public final class GiftAutoAcceptListener implements GiftManager.GiftCallback {
    public final CustomMessage message;

    public GiftAutoAcceptListener(CustomMessage message) {
        this.message = message;
    }

    @Override
    public void onResult(int resultCode, CustomMessage response, float balance) {
        if (resultCode != 1) {
            if (resultCode == 3) {
                Logger2.LogPrinter.logInfo("about_chat", "聊天中自动接受礼物失败");
            }

        } else {
            Logger2.LogPrinter.logInfo("about_chat", "聊天中自动接受礼物成功");
            // The score comes from the price scale manager applied to the stored message, not from
            // the balance argument of this callback.
            float score = PriceScaleManager.computeScore$default(PriceScaleManager.instance, this.message, false, false, 6);
            GiftManager giftManager = GiftManager.INSTANCE;
            ArrayList<Integer> packGiftIds = GiftManager.packGiftIds;
            GiftBean gift = this.message.getGift();
            Objects.requireNonNull(gift);
            // 礼物属于任一特殊列表时为 true
            boolean isListedGift;
            // The pack list is checked first, and the free list is only consulted when the gift is
            // not a pack gift; a match in either makes the flag true.
            if (!packGiftIds.contains(gift.getId())) {
                ArrayList<Integer> specialGiftIds = GiftManager.freeGiftIds;
                GiftBean listedGift = this.message.getGift();
                Objects.requireNonNull(listedGift);
                isListedGift = specialGiftIds.contains(listedGift.getId());
            } else {
                isListedGift = true;
            }

            String userId = String.valueOf(this.message.getUserID());
            GiftBean currentGift = this.message.getGift();
            String giftIdText;
            Integer parsedGiftId;
            int giftId;
            // A missing gift, a missing id string or non-numeric text such as "abc" all fall back
            // to a gift id of 0.
            if (currentGift != null && (giftIdText = currentGift.getGiftID()) != null && (parsedGiftId = StringsKt.toIntOrNull(giftIdText)) != null) {
                giftId = parsedGiftId;
            } else {
                giftId = 0;
            }

            BigDecimal amount = new BigDecimal(0);
            GiftBean idGift = this.message.getGift();
            Objects.requireNonNull(idGift);
            int id = idGift.getId();
            GiftBean sumGift = this.message.getGift();
            Objects.requireNonNull(sumGift);
            GiftManager.sendGiftAcceptMessage$default(giftManager, userId, giftId, amount, score, id, sumGift.getSum(), isListedGift, null, 128);
        }
    }

}
