/*
 * Continues a voice call after checkLevel reports an int result. It mirrors the video flow:
 * loading is hidden and 0 stops the flow. A result different from getUserId6 sends a type-0 call
 * request with a toast. Otherwise the balance is compared with the voice price, leading either to
 * permission requests handled by VoiceCallPermissionCallback or to the buy dialog with argument 5.
 */
package app.chat.call;

import android.content.Context;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.FunCallConfiggResponse;
import com.melvalia.xmeet.bean.MeetCurrency;

import app.friend.UserProfile;
import app.friend.Wallet;
import app.call.AgoreCallSignaler;
import app.chat.callback.RequestHelper;
import app.config2.AppConfig;
import app.pay.BuyController;
import app.ui.base.BaseView;
import app.ui.dialog4.PermissionHelper;
import app.util.ViewExtKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

public final class VoiceCallBalanceCallback extends Lambda implements Function1 {
    public final FunCallConfiggResponse $callConfig;
    public final String $chatId;
    public final Context $context;
    public final String $extra;
    public final ConversationListPresenter $this_voiceCall;
    public final String $userId;

    public VoiceCallBalanceCallback(ConversationListPresenter conversationListPresenter, String userId, String chatId, FunCallConfiggResponse funCallConfiggResponse, Context context, String extra) {
        super(1);
        this.$this_voiceCall = conversationListPresenter;
        this.$userId = userId;
        this.$chatId = chatId;
        this.$callConfig = funCallConfiggResponse;
        this.$context = context;
        this.$extra = extra;
    }

    /**
     * Untyped Function1 entry point: unboxes the Number result into an int.
     */
    public Object invoke(Object value) {
        invoke(((Number) value).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int result) {
        // Hiding loading first ensures the spinner ends on every branch, including result 0.
        BaseView baseView = (ConversationListPageView) this.$this_voiceCall.view;
        if (baseView != null) {
            baseView.hideLoading();
        }
        if (result == 0) {
            return;
        }
        if (result != UserProfile.Companion.getInstance().getUserId6()) {
            // Type 0 marks this request as voice. On this path no balance or permission check is
            // made.
            AgoreCallSignaler.sendCallRequest(this.$userId, this.$chatId, 0);
            ConversationListPageView view = (ConversationListPageView) this.$this_voiceCall.view;
            if (view != null) {
                RequestHelper.showToast(view, ViewExtKt.getAppString(R.string.a2i), 0, 2, null);
                return;
            }
            return;
        }
        float totalAmount = Wallet.Companion.getInstance().totalBalance();
        // The config must be non-null here. The open-voice branch of CallAvailabilityCallback
        // guarantees this.
        MeetCurrency voicePrice = this.$callConfig.getVoicePrice();
        // A missing voice price counts as 0 coins, so the balance test passes for any non-negative
        // balance.
        Float price = 0.0f;
        if (voicePrice != null) {
            Float amount = voicePrice.getAmount();
            if (amount != null) {
                price = amount;
            }
        }
        float coins = price.floatValue();
        // Example: a balance of 10 against a price of 20 opens the buy dialog unless restricted,
        // and 20 against 20 proceeds.
        if (!(totalAmount < coins) || AppConfig.INSTANCE.isRestricted()) {
            ConversationListPresenter conversationListPresenter = this.$this_voiceCall;
            Context context = this.$context;
            String userId = this.$userId;
            String chatId = this.$chatId;
            String extra = this.$extra;
            // CAMERA is requested here as well, although VoiceCallPermissionCallback needs only
            // RECORD_AUDIO to start the call.
            PermissionHelper.PermissionRequester.request(context, new ArrayList(), kotlin.collections.CollectionsKt.arrayListOf(new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"}), new VoiceCallPermissionCallback(context, userId, chatId, extra));
            ConversationListPageView view = (ConversationListPageView) this.$this_voiceCall.view;
            if (view != null) {
                // This toast appears straight after the request is issued, independent of the
                // permission outcome.
                RequestHelper.showToast(view, ViewExtKt.getAppString(R.string.ayd), 0, 2, null);
                return;
            }
            return;
        }
        BuyController.DialogHelper.showBuyDialog(this.$context, 0.0f, 5);
    }
}
