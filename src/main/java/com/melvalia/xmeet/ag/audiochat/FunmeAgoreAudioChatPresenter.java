/*
 * Presenter for the audio chat screen that connects the call session and the IM layer to the view
 * and sends gifts during the call. Lifecycle events drive it: ON_CREATE registers the call
 * listener with CallSession and the receipt listener with the IM message listener, ON_DESTROY
 * removes the same two instances, and pause and resume toggle a flag. Call events are forwarded
 * one-to-one to the view. Gift sends look up the peer's stored conversation for its relationship
 * value and hand the result to GiftReceiptCallback or GiftSendCallback. The two showCallView
 * methods open the subscription screen or the buy dialog.
 */
package com.melvalia.xmeet.ag.audiochat;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.melvalia.xmeet.db.UsersDatabase;
import com.melvalia.xmeet.im.conversation.bean.UserConversationExt;
import com.melvalia.xmeet.im.message.bean.CustomMessage;

import app.call.CallSession;
import app.call.audio.AudioChatPresenter;
import app.call.audio.AudioChatView;
import app.call.audio.CallActionView;
import app.listener.PoolCallback;
import app.chat.gift.GiftManager;
import app.ui.base.BaseModel;
import app.ui.base.BasePresenterImpl;
import app.util.Logger2;
import app.friend.UserProfile;
import app.chat.im.ImManager;
import app.im.api.MessageSender;
import app.pay.BuyController;
import app.subscription.SubsManager2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.math.BigDecimal;

public final class FunmeAgoreAudioChatPresenter extends BasePresenterImpl<AudioChatPresenter, BaseModel> implements AudioChatView, LifecycleObserver {

    /**
     * Built in the constructor around the activity, so tasks for revoked messages are posted to
     * that activity's UI thread.
     */
    public final MessageSender.ReceiptListener imListener;
    /**
     * Maps CallSession events to view methods; each callback reads the inherited view field and
     * does nothing when no view is attached.
     */
    public final PoolCallback callListener = new PoolCallback() {
        @Override
        public void onStart() {
            AudioChatPresenter audioChatPresenter = view;
            if (audioChatPresenter != null) {
                audioChatPresenter.onCallConnected();
            }
        }

        @Override
        public void onStop() {
            AudioChatPresenter audioChatPresenter = view;
            if (audioChatPresenter != null) {
                audioChatPresenter.onCallEnded();
            }
        }

        @Override
        public void onTimeSynced(long duration) {
            AudioChatPresenter audioChatPresenter = view;
            if (audioChatPresenter != null) {
                audioChatPresenter.updateCallDuration(duration);
            }
        }

        @Override
        public void onConnect() {
            AudioChatPresenter audioChatPresenter = view;
            if (audioChatPresenter != null) {
                audioChatPresenter.onCallAnswered();
            }
        }

        @Override
        public void onDisconnect() {
            AudioChatPresenter audioChatPresenter = view;
            if (audioChatPresenter != null) {
                audioChatPresenter.onCallCanceled();
            }
        }

        @Override
        public void onError() {
            AudioChatPresenter audioChatPresenter = view;
            if (audioChatPresenter != null) {
                audioChatPresenter.onCallError();
            }
        }

        @Override
        public void onLocationUpdate(int i, int i2, int i3, int i4) {
        }

        // A retry event is reported to the view as a hang-up.
        @Override
        public void onRetry() {
            AudioChatPresenter audioChatPresenter = view;
            if (audioChatPresenter != null) {
                audioChatPresenter.onHangUp();
            }
        }
    };
    /**
     * True between ON_RESUME and ON_PAUSE.
     */
    public boolean resumed;

    public FunmeAgoreAudioChatPresenter(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "c");
        this.imListener = new FunmeAgoreAudioChatPresenter$ImMessageListener(activity, this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private final void onCreate() {
        Logger2.LogPrinter logPrinter = Logger2.companion;
        Logger2.LogPrinter.log("agore", "注册声网监听");
        // The same callListener instance is removed in onDestroy; passing a different instance
        // there would leave this one registered.
        CallSession.companion.getInstance().addListener(this.callListener);
        Logger2.LogPrinter.log("agore", "注册Im监听");
        ImManager imManager = ImManager.getInstance();
        ImManager.getAdvancedMsgListener().addReceiptListener(this.imListener);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private final void onDestroy() {
        Logger2.LogPrinter logPrinter = Logger2.companion;
        Logger2.LogPrinter.log("agore", "取消声网监听");
        CallSession.companion.getInstance().removeListener(this.callListener);
        Logger2.LogPrinter.log("agore", "取消Im监听");
        ImManager imManager = ImManager.getInstance();
        ImManager.getAdvancedMsgListener().removeReceiptListener(this.imListener);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private final void onPause() {
        this.resumed = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private final void onResume() {
        this.resumed = true;
    }

    @Override
    public BaseModel createModel() {
        return new CallActionView();
    }

    @Override
    public void onSendMessage(String targetId, CustomMessage customMessage) {
        CustomMessage customMessage2;
        Intrinsics.checkNotNullParameter(targetId, "targetId");
        Intrinsics.checkNotNullParameter(customMessage, "m");
        // The conversation supplies only the relationship value sent with the gift; when none is
        // stored, a fresh UserConversationExt for targetId is used in memory and is not saved
        // here.
        UserConversationExt conversation = UsersDatabase.Companion.getDatabase().getConversationDao().findById(targetId);
        if (conversation == null) {
            customMessage2 = customMessage;
            conversation = new UserConversationExt(targetId);
        } else {
            customMessage2 = customMessage;
        }
        // Sends the refusal for the message's gift id and count; the outcome goes to
        // GiftReceiptCallback, which marks the original message dealt with.
        GiftManager.INSTANCE.sendGiftRefuseMessage(targetId, customMessage2.getInst_gift_id(), customMessage2.getInst_gift_sum(), conversation.getRelationship(), new FunmeAgoreAudioChatPresenter$GiftReceiptCallback(customMessage2, targetId));
    }

    @Override
    public void sendMessageWithCallback(String targetId, CustomMessage customMessage, GiftManager.GiftCallback giftCallback) {
        Intrinsics.checkNotNullParameter(targetId, "targetId");
        Intrinsics.checkNotNullParameter(customMessage, "m");
        Intrinsics.checkNotNullParameter(giftCallback, "listen");
        UserConversationExt conversation = UsersDatabase.Companion.getDatabase().getConversationDao().findById(targetId);
        if (conversation == null) {
            conversation = new UserConversationExt(targetId);
        }
        UserConversationExt userConversationExt = conversation;
        GiftManager giftManager = GiftManager.INSTANCE;
        int userId6 = UserProfile.Companion.getInstance().getUserId6();
        // A targetId that isn't a decimal integer, such as "abc", becomes receiver id 0, while
        // "1024" becomes 1024; the string itself still goes to GiftSendCallback.
        Integer targetUserId = StringsKt.toIntOrNull(targetId);
        // Arguments are positional for the Kotlin $default bridge, and the trailing mask tells it
        // which of them to replace with their declared defaults, so adding, removing or moving an
        // argument must keep the mask in step. The relationship value and GiftSendCallback carry
        // the conversation state into the send.
        GiftManager.sendGift$default(giftManager, userId6, targetUserId != null ? targetUserId.intValue() : 0, 3, customMessage.getInst_gift_id(), customMessage.getInst_gift_sum(), giftManager.getGiftName(customMessage.getInst_gift_id()), false, "", null, null, null, null, null, userConversationExt.getRelationship(), false, new FunmeAgoreAudioChatPresenter$GiftSendCallback(customMessage, userConversationExt, giftCallback, targetId), false, false, 0, 466688);
    }

    @Override
    public void showCallView(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Delegates to SubsManager2.openSubsActivity with a second argument of 0; no call view is
        // shown here.
        SubsManager2.INSTANCE.openSubsActivity(context, 0);
    }

    @Override
    public void showCallViewWithType(Context context, int type) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Passes an amount of 0.0 and the caller's type to BuyController's buy dialog.
        BuyController.INSTANCE.showBuyDialog(context, 0.0f, type);
    }
}
