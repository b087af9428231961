/*
 * Holds a receipt listener that reacts to revoked IM messages carrying instruction 12 while some
 * activity is in the foreground. During a video call with the same peer it shows a non-cancellable
 * two-button warning; on the chat screen it shows a one-button one. Each of the two dialog fields
 * is replaced only when its dialog is not already showing. The message is marked read first, so
 * the same message object triggers the warning at most once. The cancel button runs
 * ScreenOffAction, which replies to the peer through sendScreenOperation, and a single shared
 * handler is built lazily through ScreenRecordHandlerFactory.
 */
package app.chat.util;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.funme.lite.R;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.im.message.bean.CustomMessage;
import com.melvalia.xmeet.im.message.bean.IMMessage;
import com.melvalia.xmeet.im.message.bean.MessageReceipt;
import com.melvalia.xmeet.mvpframework.base.BaseApplication;

import app.call.CallSession;
import app.chat.callback.RequestHelper;
import app.friend.UserProfile;
import app.chat.im.ImManager;
import app.im.api.MessageSender;
import app.image.ForegroundTracker;
import d.Ooo.OO.track.BaseTrackData;
import app.ui.dialog3.CommonDialog;
import app.ui.dialog3.SingleButtonDialog;
import app.util.ViewExtKt;
import app.res.IdRes2;
import app.common.view.CommonHelpers;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import org.json.JSONObject;

public final class ScreenRecordMessageHandler {
    /**
     * Dialog shown during a video call; a new one is built only when this is null or no longer
     * showing.
     */
    public CommonDialog liveChatDialog;
    /**
     * Dialog shown on the chat screen, under the same rule of replacing it only when it is not
     * showing.
     */
    public SingleButtonDialog chatDialog;
    /**
     * Only onMessageRevoked acts; read receipts, reads and deletions are ignored.
     */
    public final MessageSender.ReceiptListener messageListener = new MessageSender.ReceiptListener() {
        @Override
        public void onReadReceipts(List<MessageReceipt> list) {
        }

        @Override
        public void onMessageRead(IMMessage iMMessage) {
        }

        @Override
        public void onMessageDeleted(String str) {
        }

        @Override
        public void onMessageRevoked(IMMessage message) {
            if (message instanceof CustomMessage) {
                CustomMessage customMessage = (CustomMessage) message;
                // Instruction 12: the peer recorded or captured the screen.
                if (customMessage.getInst() == 12) {
                    ScreenRecordMessageHandler screenRecordMessageHandler = ScreenRecordMessageHandler.this;
                    // The dialog is built on whatever activity is in the foreground; when there is
                    // none, the message stays unread and nothing happens.
                    Activity currentActivity = ForegroundTracker.Companion.getInstance(BaseApplication.Companion.getAppContext()).getCurrentActivity();
                    // The message is marked read before any dialog is built, so a repeat delivery
                    // of this object is skipped even when no dialog ends up shown below.
                    if (currentActivity != null && !customMessage.isRead()) {
                        customMessage.setRead(true);
                        // The type string is "2" for a recording and "1" otherwise; it goes into
                        // the tracking events and into both button actions.
                        String recordScreenType = customMessage.isRecordScreen() ? "2" : "1";
                        // Session type 2 is the live-call case and also needs the sender to be the
                        // current call peer; any other session type is handled only when the chat
                        // screen is in front.
                        if (customMessage.getSessionType() == 2) {
                            if (Intrinsics.areEqual(customMessage.getUserID(), CallSession.Companion.getInstance().peerUserId)) {
                                Dialog dialog = screenRecordMessageHandler.liveChatDialog;
                                boolean showing = false;
                                if (dialog != null && dialog.isShowing()) {
                                    showing = true;
                                }
                                // When a live-call dialog is already showing, this message is
                                // dropped rather than queued.
                                if (!showing) {
                                    screenRecordMessageHandler.liveChatDialog = new CommonDialog(currentActivity);
                                    Dialog dialog2 = screenRecordMessageHandler.liveChatDialog;
                                    if (dialog2 != null) {
                                        dialog2.setCancelable(false);
                                    }
                                    Dialog dialog3 = screenRecordMessageHandler.liveChatDialog;
                                    if (dialog3 != null) {
                                        dialog3.setCanceledOnTouchOutside(false);
                                    }
                                    CommonDialog commonDialog = screenRecordMessageHandler.liveChatDialog;
                                    if (commonDialog != null) {
                                        commonDialog.setTitleRes(R.string.am0);
                                    }
                                    // The text differs for a recording and a capture, and the
                                    // sender's nickname is formatted into either string.
                                    String dialogMessage = customMessage.isRecordScreen() ? BaseApplication.Companion.getAppContext().getString(R.string.ahu, customMessage.getNickname()) : BaseApplication.Companion.getAppContext().getString(R.string.am2, customMessage.getNickname());
                                    CommonDialog commonDialog2 = screenRecordMessageHandler.liveChatDialog;
                                    if (commonDialog2 != null) {
                                        commonDialog2.setMessage(dialogMessage);
                                    }
                                    AppCompatDialog appCompatDialog = screenRecordMessageHandler.liveChatDialog;
                                    if (appCompatDialog != null) {
                                        // The cancel button's text colour is changed by looking up
                                        // its view inside the dialog.
                                        TextView textView = (TextView) appCompatDialog.findViewById(IdRes2.btn_cancel);
                                        ViewExtKt.setTextColorRes(textView, R.color.dl);
                                    }
                                    CommonDialog commonDialog3 = screenRecordMessageHandler.liveChatDialog;
                                    if (commonDialog3 != null) {
                                        commonDialog3.setCancelTextRes(R.string.alz);
                                    }
                                    CommonDialog commonDialog4 = screenRecordMessageHandler.liveChatDialog;
                                    if (commonDialog4 != null) {
                                        commonDialog4.setOkTextColor(R.color.dm);
                                    }
                                    CommonDialog commonDialog5 = screenRecordMessageHandler.liveChatDialog;
                                    if (commonDialog5 != null) {
                                        commonDialog5.setOkTextRes(R.string.aly);
                                    }
                                    CommonDialog commonDialog6 = screenRecordMessageHandler.liveChatDialog;
                                    if (commonDialog6 != null) {
                                        // Cancel runs ScreenOffAction, which replies to the
                                        // sender, handles the call and may close the screen. OK
                                        // runs ScreenOnEventAction with the same type, handler and
                                        // message.
                                        commonDialog6.cancelCallback = new ScreenOffAction(recordScreenType, screenRecordMessageHandler, customMessage, currentActivity);
                                    }
                                    CommonDialog commonDialog7 = screenRecordMessageHandler.liveChatDialog;
                                    if (commonDialog7 != null) {
                                        commonDialog7.okCallback = new ScreenOnEventAction(recordScreenType, screenRecordMessageHandler, customMessage);
                                    }
                                    CommonDialog commonDialog8 = screenRecordMessageHandler.liveChatDialog;
                                    if (commonDialog8 != null) {
                                        commonDialog8.show();
                                    }
                                    // The show event is reported only when a new dialog is
                                    // actually shown, and it is tagged with the local user's
                                    // gender.
                                    BaseTrackData trackData = CommonHelpers.newTrackData(recordScreenType, "entrance");
                                    trackData.operateCode = "f000_livechat_screen_me";
                                    trackData.entrance = recordScreenType;
                                    trackData.statisticsObj = CommonHelpers.genderStatistic(UserProfile.Companion, 1);
                                    RequestHelper.report(trackData);
                                }
                            }
                        } else if (currentActivity instanceof MeetNewSkinChaatActivity) {
                            Dialog dialog4 = screenRecordMessageHandler.chatDialog;
                            boolean chatShowing = false;
                            if (dialog4 != null && dialog4.isShowing()) {
                                chatShowing = true;
                            }
                            if (!chatShowing) {
                                screenRecordMessageHandler.chatDialog = new SingleButtonDialog(currentActivity);
                                Dialog dialog5 = screenRecordMessageHandler.chatDialog;
                                if (dialog5 != null) {
                                    dialog5.setCancelable(false);
                                }
                                Dialog dialog6 = screenRecordMessageHandler.chatDialog;
                                if (dialog6 != null) {
                                    dialog6.setCanceledOnTouchOutside(false);
                                }
                                SingleButtonDialog singleButtonDialog = screenRecordMessageHandler.chatDialog;
                                if (singleButtonDialog != null) {
                                    singleButtonDialog.setTitleRes(R.string.am0);
                                }
                                String chatDialogMessage = customMessage.isRecordScreen() ? BaseApplication.Companion.getAppContext().getString(R.string.aht, customMessage.getNickname()) : BaseApplication.Companion.getAppContext().getString(R.string.am1, customMessage.getNickname());
                                SingleButtonDialog singleButtonDialog2 = screenRecordMessageHandler.chatDialog;
                                if (singleButtonDialog2 != null) {
                                    singleButtonDialog2.setMessage(chatDialogMessage);
                                }
                                SingleButtonDialog singleButtonDialog3 = screenRecordMessageHandler.chatDialog;
                                if (singleButtonDialog3 != null) {
                                    singleButtonDialog3.show();
                                }
                                // Unlike the live-call event, this one carries no gender
                                // statistic.
                                BaseTrackData trackData2 = CommonHelpers.newTrackData(recordScreenType, "entrance");
                                trackData2.operateCode = "f000_chat_screen_me";
                                trackData2.entrance = recordScreenType;
                                RequestHelper.report(trackData2);
                            }
                        }
                    }
                }
            }
        }
    };
    /**
     * Always null; the shared handler lives in instance$delegate.
     */
    public static final ScreenRecordMessageHandler COMPANION = null;
    /**
     * Synchronized lazy holder: the first read runs ScreenRecordHandlerFactory, and every thread
     * afterwards gets that same handler.
     */
    public static final Lazy<ScreenRecordMessageHandler> instance$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, ScreenRecordHandlerFactory.INSTANCE);

    /**
     * Sends the original sender a custom IM message whose UTF-8 JSON body holds the type
     * "kScreenOperation" and the operation type. It also carries the original message's record
     * flag, channel ID and session type. ScreenOffAction passes 1. Any throwable, checked or not,
     * is rethrown unchanged through sneakyThrow.
     */
    public static final void sendScreenOperation(ScreenRecordMessageHandler handler, CustomMessage customMessage, int operationType) {
        try {
            JSONObject json = new JSONObject();
            json.put("type", "kScreenOperation");
            json.put("isRecordScreen", customMessage.isRecordScreen());
            json.put("operationType", operationType);
            json.put("channelID", customMessage.getChannelID());
            json.put("sessionType", customMessage.getSessionType());
            byte[] bytes = json.toString().getBytes(Charsets.UTF_8);
            ImManager imManager = ImManager.INSTANCE;
            // The same listener object from ImManager both builds the message from the bytes and
            // is handed to sendMessage.
            CustomMessage operationMessage = ImManager.getAdvancedMsgListener().createCustomMessage(bytes);
            RequestHelper.sendMessage(ImManager.getAdvancedMsgListener(), operationMessage, customMessage.getUserID(), null, 0, null, null, null, null, true, 240, null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as it is.
        // The declared RuntimeException return only lets callers write throw sneakyThrow(...); it
        // is never actually produced.
        throw (T) thrown;
    }
}
