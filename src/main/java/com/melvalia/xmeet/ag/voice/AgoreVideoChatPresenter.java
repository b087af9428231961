/*
 * Presents a video call screen bound to an Activity's lifecycle. On create it registers a call
 * engine listener and an IM receipt listener, and on destroy it removes them; it tracks whether
 * the screen is resumed and relays call events to the attached view. It sends gifts in two ways:
 * sendCustomMessage goes through GiftManager.sendGiftRefuseMessage with a GiftResultListener,
 * while sendCustomMessageWithCallback goes through GiftManager.sendGift with a GiftSendListener
 * that also reports to the caller. Both look up the stored conversation with the target first, so
 * its relationship value goes with the request.
 */
package com.melvalia.xmeet.ag.voice;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.melvalia.xmeet.db.UsersDatabase;
import com.melvalia.xmeet.im.conversation.bean.UserConversationExt;
import com.melvalia.xmeet.im.message.bean.CustomMessage;
import com.melvalia.xmeet.im.message.bean.IMMessage;
import com.melvalia.xmeet.im.message.bean.MessageReceipt;

import app.util.Logger2;
import app.ui.base.BaseModel;
import app.ui.base.BasePresenterImpl;
import app.call.CallSession;
import com.app.core.call.engine.CallEventListener;
import app.videochat.GiftMessageRunnable;
import app.videochat.VideoChatCallback;
import app.videochat.VideoChatPresenterBase;
import app.videochat.VideoChatView;
import app.chat.gift.GiftManager;
import app.chat.im.ImManager;
import app.im.api.MessageSender;
import app.pay.BuyController;
import app.subscription.SubsManager2;
import app.friend.UserProfile;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.util.List;

public final class AgoreVideoChatPresenter extends BasePresenterImpl<VideoChatView, BaseModel> implements VideoChatCallback, LifecycleObserver {
    /**
     * True between ON_RESUME and ON_PAUSE, and false until the first resume.
     */
    public boolean resumed = false;
    /**
     * The host activity, used to run revoked-message handling on its UI thread.
     */
    public final Activity c;
    /**
     * Both listeners are created once and held in fields because onDestroy must remove the same
     * instances that onCreate added.
     */
    public final CallEventListener callListener = new CallEventHandler();
    public final MessageSender.ReceiptListener messageListener = new MessageHandler();

    public AgoreVideoChatPresenter(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "c");
        this.c = activity;
    }

    /**
     * Runs on ON_DESTROY, the mirror of onCreate, and logs each removal under the agore tag.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        Logger2.LogPrinter logger2 = Logger2.companion;
        Logger2.LogPrinter.logInfo("agore", "取消声网监听");
        CallSession.companion.getInstance().removeListener(this.callListener);
        Logger2.LogPrinter.logInfo("agore", "取消Im监听");
        ImManager imManager = ImManager.getInstance();
        ImManager.getAdvancedMsgListener().removeReceiptListener(this.messageListener);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onPause() {
        this.resumed = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume() {
        this.resumed = true;
    }

    @Override
    public BaseModel createModel() {
        return new VideoChatPresenterBase();
    }

    @Override
    public void sendCustomMessage(String targetId, CustomMessage customMessage) {
        Intrinsics.checkNotNullParameter(targetId, "targetId");
        Intrinsics.checkNotNullParameter(customMessage, "m");
        // With no stored conversation row for the target, a fresh UserConversationExt for that id
        // is used, so getRelationship below reads from that new object instead of a null result.
        UserConversationExt findConversationExt = UsersDatabase.Companion.getDatabase().getConversationDao().findById(targetId);
        if (findConversationExt == null) {
            findConversationExt = new UserConversationExt(targetId);
        }
        // The result goes to GiftResultListener, which on code 1 marks this message and forwards
        // the reply to the target; no caller callback takes part.
        GiftManager.INSTANCE.sendGiftRefuseMessage(targetId, customMessage.getInst_gift_id(), customMessage.getInst_gift_sum(), findConversationExt.getRelationship(), new AgoreVideoChatPresenter$GiftResultListener(customMessage, targetId));
    }

    @Override
    public void showGiftPanel(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Despite the method name, this opens the subscription activity, passing 0.
        SubsManager2.INSTANCE.openSubsActivity(context, 0);
    }

    @Override
    public void sendCustomMessageWithCallback(String targetId, CustomMessage customMessage, GiftManager.GiftCallback giftCallback) {
        Intrinsics.checkNotNullParameter(targetId, "targetId");
        Intrinsics.checkNotNullParameter(customMessage, "m");
        Intrinsics.checkNotNullParameter(giftCallback, "listen");
        // Uses the same fallback as sendCustomMessage: a missing conversation row is replaced by a
        // new one for the target id.
        UserConversationExt findConversationExt = UsersDatabase.Companion.getDatabase().getConversationDao().findById(targetId);
        if (findConversationExt == null) {
            findConversationExt = new UserConversationExt(targetId);
        }
        // The sender id comes from UserProfile's getUserId6.
        int userId = UserProfile.companion.getInstance().getUserId6();
        // A target id that is not a number is sent as 0
        Integer targetUserId = StringsKt.toIntOrNull(targetId);
        // The third argument is 5 when the current call session's callSource equals "speed_call",
        // and 4 otherwise. The gift name is looked up from the gift id. GiftSendListener wraps the
        // caller's callback, so the local updates are started before the caller hears of the
        // result.
        GiftManager.sendGift$default(GiftManager.INSTANCE, userId, targetUserId != null ? targetUserId.intValue() : 0, Intrinsics.areEqual(CallSession.companion.getInstance().callSource, "speed_call") ? 5 : 4, customMessage.getInst_gift_id(), customMessage.getInst_gift_sum(), GiftManager.INSTANCE.getGiftName(customMessage.getInst_gift_id()), false, "", null, null, null, null, null, findConversationExt.getRelationship(), false, new AgoreVideoChatPresenter$GiftSendListener(customMessage, findConversationExt, giftCallback, targetId), false, false, 0, 466688);
    }

    @Override
    public void showGiftPanelAt(Context context, int type) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Shows the buy dialog with amount 0 and the given type.
        BuyController.INSTANCE.showBuyDialog(context, 0.0f, type);
    }

    /**
     * Runs on ON_CREATE of the observed lifecycle, so registration happens before any resume; it
     * logs each step under the agore tag.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private void onCreate() {
        Logger2.LogPrinter logger2 = Logger2.companion;
        Logger2.LogPrinter.logInfo("agore", "注册声网监听");
        CallSession.companion.getInstance().addListener(this.callListener);
        Logger2.LogPrinter.logInfo("agore", "注册Im监听");
        ImManager imManager = ImManager.getInstance();
        ImManager.getAdvancedMsgListener().addReceiptListener(this.messageListener);
    }

    // Forwards call engine events to the attached view, if any
    private final class CallEventHandler implements CallEventListener {
        CallEventHandler() {
        }

        @Override
        public void onCallError() {
            // Reads the inherited view field on each event because it can be null when no view is
            // attached; the event is then dropped. Every handler in this class follows the same
            // pattern.
            VideoChatView videoChatView = AgoreVideoChatPresenter.this.view;
            if (videoChatView != null) {
                videoChatView.onCallError();
            }
        }

        @Override
        public void onConnectionLost() {
            VideoChatView videoChatView = AgoreVideoChatPresenter.this.view;
            if (videoChatView != null) {
                videoChatView.onConnectionLost();
            }
        }

        @Override
        public void onRemoteUserLeft() {
            VideoChatView videoChatView = AgoreVideoChatPresenter.this.view;
            if (videoChatView != null) {
                videoChatView.onRemoteUserLeft();
            }
        }

        @Override
        public void onCallTimeChanged(long durationMs) {
            VideoChatView videoChatView = AgoreVideoChatPresenter.this.view;
            if (videoChatView != null) {
                videoChatView.onCallTimeChanged(durationMs);
            }
        }

        @Override
        public void onCallConnected() {
            VideoChatView videoChatView = AgoreVideoChatPresenter.this.view;
            if (videoChatView != null) {
                videoChatView.onCallConnected();
            }
        }

        @Override
        public void onCallEnded() {
            VideoChatView videoChatView = AgoreVideoChatPresenter.this.view;
            if (videoChatView != null) {
                videoChatView.onCallEnded();
            }
        }

        @Override
        public void onRemoteUserJoined() {
            VideoChatView videoChatView = AgoreVideoChatPresenter.this.view;
            if (videoChatView != null) {
                videoChatView.onRemoteUserJoined();
            }
        }

        @Override
        public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
            VideoChatView videoChatView = AgoreVideoChatPresenter.this.view;
            if (videoChatView != null) {
                // Passes the remote uid to the view's updateLocation.
                videoChatView.updateLocation(uid);
            }
        }
    }

    // Handles incoming IM messages on the UI thread
    private final class MessageHandler implements MessageSender.ReceiptListener {
        MessageHandler() {
        }

        @Override
        public void onMessageRevoked(IMMessage iMMessage) {
            // Wraps the revoked message with this presenter in a GiftMessageRunnable and hands it
            // to runOnUiThread, which runs it at once if already on the UI thread and posts it
            // there otherwise.
            AgoreVideoChatPresenter.this.c.runOnUiThread(new GiftMessageRunnable(iMMessage, AgoreVideoChatPresenter.this));
        }

        /**
         * Read receipts, read notices and delete notices are accepted and ignored.
         */
        @Override
        public void onReadReceipts(List<MessageReceipt> list) {
        }

        @Override
        public void onMessageRead(IMMessage iMMessage) {
        }

        @Override
        public void onMessageDeleted(String messageId) {
        }
    }
}
