/*
 * Runs with the response of the gift charge request. When the charge succeeded it builds a
 * GiftBean from the captured gift details and the returned record id, and serialises it to UTF-8
 * as the body of a custom IM message. It then tags the message free or paid, applies relation data
 * for a first message, and sends it with a SendGiftCallback that carries the same context. Any
 * other response reports status 3 to the optional callback.
 */
package app.chat.gift;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.LikeDeductAssettsResponse;
import com.melvalia.xmeet.im.custom.GiftBean;
import com.melvalia.xmeet.im.message.bean.CustomMessage;

import app.chat.callback.RequestHelper;
import app.chat.im.ImManager;
import app.common.view.CommonHelpers;
import app.friend.IntimacyManager;
import app.friend.PriceScaleManager;
import app.friend.UserProfile;
import app.util.Logger2;
import app.util.ViewExtKt;

import kotlin.text.StringsKt;
import kotlin.text.Charsets;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Each field is fixed when the action is built; only the unit price is looked up again from
 * GiftManager when the response arrives.
 */
public final class GiftSendSuccessAction extends Lambda implements Function1 {
    public final GiftManager.GiftCallback $callback;
    public final String $description;
    public final boolean $gender;
    public final int $gifId;
    public final int $giftCount;
    public final String $giftIcon;
    public final String $giftName;
    public final int $giftType;
    public final String $imageUrl;
    public final BigDecimal $realPrice;
    public final String $realPriceString;
    public final boolean $sfree;
    public final String $sourceTag;
    public final int $sxf;
    public final String $userId;
    public final boolean $firstMsg;
    public final int $scene;
    public final float $price;
    public final boolean $inCall;

    /**
     * Takes nineteen values in an order that differs from the field order, so callers must match
     * this parameter list exactly.
     */
    public GiftSendSuccessAction(String description, int gifId, int giftCount, int giftType,
                          String giftName, boolean gender, String imageUrl, String giftIcon,
                          String sourceTag, String realPriceString, boolean sfree, int sxf,
                          String userId, GiftManager.GiftCallback callback, BigDecimal realPrice, boolean firstMsg,
                          int scene, float price, boolean inCall) {
        super(1);
        this.$description = description;
        this.$gifId = gifId;
        this.$giftCount = giftCount;
        this.$giftType = giftType;
        this.$giftName = giftName;
        this.$gender = gender;
        this.$imageUrl = imageUrl;
        this.$giftIcon = giftIcon;
        this.$sourceTag = sourceTag;
        this.$realPriceString = realPriceString;
        this.$sfree = sfree;
        this.$sxf = sxf;
        this.$userId = userId;
        this.$callback = callback;
        this.$realPrice = realPrice;
        this.$firstMsg = firstMsg;
        this.$scene = scene;
        this.$price = price;
        this.$inCall = inCall;
    }

    @Override
    public final Object invoke(Object obj) {
        LikeDeductAssettsResponse response = (LikeDeductAssettsResponse) obj;
        Boolean result = null;
        // A null response or a null result is not read as success.
        if (response != null) {
            result = response.getResult();
        }
        if (Boolean.TRUE.equals(result)) {
            Logger2.Companion INSTANCE = Logger2.INSTANCE;
            StringBuilder stringBuilder = CommonHelpers.newBuilder("\u53d1\u793c\u7269\u6263\u8d39\u6210\u529f\uff0crecodeId\uff1a");
            // response is non-null here, because a null response leaves result null and falls to
            // the else branch.
            stringBuilder.append(response.getRecodeId());
            Logger2.Companion.logInfo("about_chat", stringBuilder.toString());
            GiftBean.Companion companion = GiftBean.Companion;
            String recodeId = String.valueOf(response.getRecodeId());
            // Escape quotes so the description stays valid inside the message payload
            String escapedDescription = StringsKt.replace(this.$description, "\"", "&quot;", false);
            // The stored price is the unit price times the count; a unit price of 2.5 and a count
            // of 4 give 10.0.
            float giftPrice = GiftManager.INSTANCE.getGiftPrice(this.$gifId) * ((float) this.$giftCount);
            int giftId = this.$gifId;
            int giftCount = this.$giftCount;
            int giftType = this.$giftType;
            String giftName = this.$giftName;
            boolean gender = this.$gender;
            String imageUrl = this.$imageUrl;
            String giftIcon = this.$giftIcon;
            String sourceTag = this.$sourceTag;
            boolean sfree = this.$sfree;
            GiftBean giftBean = companion.createGiftBean(giftId, giftCount, giftType, recodeId, giftName, gender, escapedDescription, imageUrl, giftIcon, sourceTag, this.$realPriceString, sfree, giftPrice);
            String gift = giftBean.toString();
            StringBuilder infoBuilder = CommonHelpers.newBuilderThreeStr("\u793c\u7269\u4fe1\u606f\uff1a", gift, " ,\u5bf9\u5e94\u7684\u5b57\u8282\u4fe1\u606f\uff1a");
            Charset charset = Charsets.UTF_8;
            // The same UTF-8 bytes are logged as a number array and then used as the message body,
            // so the log shows the content that is sent.
            byte[] bytes = gift.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            infoBuilder.append(Arrays.toString(bytes));
            String info = infoBuilder.toString();
            Logger2.Companion.logInfo("about_chat", info);
            ImManager imManager = ImManager.INSTANCE;
            CustomMessage customMessage = ImManager.getAdvancedMsgListener().createCustomMessage(gift.getBytes(charset));
            boolean free = this.$sfree;
            BigDecimal bigDecimal = this.$realPrice;
            boolean firstMsg = this.$firstMsg;
            int sxf = this.$sxf;
            // Free gifts get inst 9 and paid ones inst 4; AutoAcceptGiftTask claims only messages
            // with inst 4.
            customMessage.setInst(free ? 9 : 4);
            customMessage.setGift(giftBean);
            customMessage.setRel(bigDecimal);
            // The relation level is applied only for a first message, using the current send price
            // from PriceScaleManager.
            if (firstMsg) {
                IntimacyManager intimacyManager = IntimacyManager.INSTANCE;
                Objects.requireNonNull(PriceScaleManager.Companion);
                intimacyManager.applyRelationLevel(customMessage, bigDecimal, sxf, firstMsg, PriceScaleManager.instance.sendPrice);
            }
            customMessage.setFirstMsg(firstMsg);
            // With sxf 42 and no userId the message goes to "42", and the value 100000000 maps to
            // "guider_test". When userId is set, the receiver id is dropped and userId is passed
            // instead.
            String receiverId = this.$sxf == 100000000 ? "guider_test" : String.valueOf(this.$sxf);
            String userId = this.$userId;
            if (userId != null) {
                receiverId = null;
            }
            String nickName = UserProfile.companion.getInstance().getNickName();
            // The sender's nickname and a string resource go with the message; SendGiftCallback
            // gets the scene, sxf, price, gift id, count, in-call flag, callback and message to
            // handle the send outcome.
            RequestHelper.sendGiftMessage(ImManager.getAdvancedMsgListener(), customMessage, receiverId, userId, 0, nickName, ViewExtKt.getAppString(R.string.a8v), new SendGiftCallback(this.$scene, this.$sxf, this.$price, this.$gifId, this.$callback, customMessage, this.$inCall, this.$giftCount), null, false, 384, null);
        } else {
            // Nothing is sent on this path; only status 3 is reported, with no message.
            GiftManager.GiftCallback giftCallback = this.$callback;
            if (giftCallback != null) {
                RequestHelper.notifyCallback(giftCallback, 3, null, 0.0f, 4, null);
            }
        }
        return Unit.INSTANCE;
    }
}
