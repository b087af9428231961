/*
 * Sends a text message through ImManager and reports the outcome to a PaidSendCallback through
 * SendCallbackAdapter. Before the message is sent, it is marked paid when the current user's
 * gender value is 0. In that case an intimacy relevel entry is also attached, built from a zero
 * amount, the receiver id as an int and PriceScaleManager's send price. The class also exposes a
 * stored user id, defaulting to 0, and a lazily built ApiService.
 */
package app.chat.util;

import app.chat.callback.ChatHelperKt;
import app.friend.IntimacyManager;
import app.friend.PriceScaleManager;
import app.friend.UserProfile;
import app.chat.im.ImManager;
import app.util.PrefDelegate;
import com.melvalia.xmeet.im.message.bean.IMMessage;
import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.util.Objects;

public final class PaidMessageSender {
    public static final kotlin.reflect.KProperty<Object>[] properties;
    public static final PaidMessageSender INSTANCE;
    public static final PrefDelegate userIdStore;
    public static final kotlin.Lazy serviceLazy;

    public interface PaidSendCallback {
        void onFailed();

        void onSuccess();
    }

    static {
        kotlin.reflect.KProperty[] props = new kotlin.reflect.KProperty[1];
        kotlin.jvm.internal.PropertyReference1Impl userIdRef = new kotlin.jvm.internal.PropertyReference1Impl(PaidMessageSender.class, "userId", "getUserId()I", 0);
        kotlin.jvm.internal.Reflection.property1(userIdRef);
        props[0] = userIdRef;
        properties = props;
        INSTANCE = new PaidMessageSender();
        userIdStore = new PrefDelegate<>("FunMe_ME_USER_ID", 0);
        // ServiceProvider builds the ApiService on the first read of serviceLazy, not at class
        // load.
        serviceLazy = kotlin.LazyKt.lazy(ServiceProvider.INSTANCE);
    }

    public final int getUserId() {
        return getUserId(this);
    }

    /**
     * The sender argument is only null-checked. The value always comes from the single static
     * userIdStore.
     */
    public static final int getUserId(PaidMessageSender sender) {
        Objects.requireNonNull(sender);
        return ((Number) userIdStore.getValue(properties[0])).intValue();
    }

    public final void sendPaidMessage(String id, String context, PaidSendCallback callback) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(context, "context");
        ImManager imManager = ImManager.INSTANCE;
        IMMessage createTextMessage = ImManager.getAdvancedMsgListener().createTextMessage(context);
        // Messages from these users are sent as paid messages
        if (UserProfile.Companion.getUserInfo().getGender() == 0) {
            IntimacyManager intimacyManager = IntimacyManager.INSTANCE;
            BigDecimal bigDecimal = new BigDecimal(0.0d);
            // Paid sends require a numeric id. A non-numeric id throws NumberFormatException here,
            // so nothing is sent and the callback is never called.
            int parseInt = Integer.parseInt(id);
            Objects.requireNonNull(PriceScaleManager.Companion);
            intimacyManager.updateMessageRelevel(createTextMessage, bigDecimal, parseInt, true, PriceScaleManager.instance.sendPrice);
            createTextMessage.setPaid(true);
        }
        // The callback is wrapped in an adapter, which tolerates null, so a caller may pass null
        // and get no notification.
        ChatHelperKt.sendMessage$default(ImManager.getAdvancedMsgListener(), createTextMessage, id, null, 0, null, null, new SendCallbackAdapter(callback), null, false, 432, null);
    }
}
