/*
 * Turns the server's answer to a bag-gift deduction into either a sent IM gift message or a
 * failure result. The constructor captures every value the send needs. invoke then checks the
 * response's result flag. A true flag leads to building a GiftBean, wrapping its text in a custom
 * message and handing it to RequestHelper.sendGiftMessage with a SendGiftCallback. Anything else
 * goes to the failure branch.
 */
package app.chat.gift;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.LikeDeductAssettsResponse;
import com.melvalia.xmeet.im.custom.GiftBean;
import com.melvalia.xmeet.im.message.bean.CustomMessage;
import app.chat.callback.RequestHelper;
import app.chat.im.ImManager;
import app.friend.UserProfile;
import app.util.Logger2;
import app.util.ViewExtKt;
import kotlin.text.StringsKt;
import kotlin.text.Charsets;
import kotlin.jvm.internal.Lambda;
import java.math.BigDecimal;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs once the server answers the deduction of a bag gift. On success it builds the gift message
 * and sends it; nothing was paid, so the send reports price 0. On failure it reports status 3.
 */
public final class BagGiftDeductCallback extends Lambda implements Function1 {
    public final String $description;
    public final int $giftId;
    public final int $giftCount;
    public final int $giftType;
    public final String $giftName;
    public final boolean $gender;
    public final String $imageUrl;
    public final String $giftIcon;
    public final String $sourceTag;
    public final String $realPriceString;
    public final int $sxf;
    public final String $userId;
    public final GiftManager.GiftCallback $callback;
    public final BigDecimal $realPrice;

    public BagGiftDeductCallback(String description, int giftId, int giftCount, int giftType, String giftName,
            boolean gender, String imageUrl, String giftIcon, String sourceTag, String realPriceString, int sxf,
            String userId, GiftManager.GiftCallback callback, BigDecimal realPrice) {
        super(1);
        this.$description = description;
        this.$giftId = giftId;
        this.$giftCount = giftCount;
        this.$giftType = giftType;
        this.$giftName = giftName;
        this.$gender = gender;
        this.$imageUrl = imageUrl;
        this.$giftIcon = giftIcon;
        this.$sourceTag = sourceTag;
        this.$realPriceString = realPriceString;
        this.$sxf = sxf;
        this.$userId = userId;
        this.$callback = callback;
        this.$realPrice = realPrice;
    }

    @Override
    public final Object invoke(Object obj) {
        LikeDeductAssettsResponse response = (LikeDeductAssettsResponse) obj;
        // A null response and a missing result both give null here, so only an explicit true takes
        // the success branch.
        Boolean result = response != null ? response.getResult() : null;
        if (result != null && result.booleanValue()) {
            Logger2.LogPrinter.logInfo("about_chat", "bag gift deducted, recodeId: " + response.getRecodeId());
            // Every double quote in the description becomes &quot; before it goes into the bean;
            // the false argument keeps the match case-sensitive.
            String escapedDescription = StringsKt.replace(this.$description, "\"", "&quot;", false);
            // The message carries the gift's worth, unit price times count, for the receiver.
            float giftPrice = GiftManager.getGiftPrice(this.$giftId) * ((float) this.$giftCount);
            // The record id the deduction returned goes into the bean as a string, next to the
            // captured gift fields.
            GiftBean giftBean = GiftBean.Companion.createGiftBean(this.$giftId, this.$giftCount, this.$giftType,
                    String.valueOf(response.getRecodeId()), this.$giftName, this.$gender, escapedDescription,
                    this.$imageUrl, this.$giftIcon, this.$sourceTag, this.$realPriceString, false, giftPrice);
            String gift = giftBean.toString();
            // The message payload is the bean's string form encoded as UTF-8 bytes.
            CustomMessage customMessage = ImManager.getAdvancedMsgListener().createCustomMessage(gift.getBytes(Charsets.UTF_8));
            // Tagged 4 like a paid gift, so the receiver can accept it.
            customMessage.setInst(4);
            customMessage.setGift(giftBean);
            customMessage.setRel(this.$realPrice);
            // A non-null userId always leaves receiverId null; otherwise sxf is used as text.
            // Example: userId null and sxf 42 give "42".
            String receiverId = this.$userId != null ? null : String.valueOf(this.$sxf);
            String nickName = UserProfile.companion.getInstance().getNickName();
            // SendGiftCallback gets the same customMessage, gift id and count, so the caller's
            // callback can be told the send's outcome.
            RequestHelper.sendGiftMessage(ImManager.getAdvancedMsgListener(), customMessage, receiverId, this.$userId, 0,
                    nickName, ViewExtKt.getAppString(R.string.a8v), new SendGiftCallback(this.$giftType, this.$sxf, 0.0f,
                    this.$giftId, this.$callback, customMessage, true, this.$giftCount), null, false, 384, null);
        } else if (this.$callback != null) {
            // With no callback a failed deduction ends silently; otherwise no message is passed
            // and the amount is 0.
            RequestHelper.notifyCallback(this.$callback, 3, null, 0.0f, 4, null);
        }
        return Unit.INSTANCE;
    }
}
