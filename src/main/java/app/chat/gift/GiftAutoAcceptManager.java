/*
 * Turns on automatic gift acceptance for one call partner. start stores the partner's ID in a
 * shared static field and registers a receipt listener with ImManager's message listener. When a
 * message is revoked, the listener posts an AutoAcceptGiftTask for that message to a main-thread
 * handler. Read, receipt and delete events are ignored.
 */
package app.chat.gift;

import android.os.Handler;
import android.os.Looper;

import app.chat.im.ImManager;
import app.common.view.CommonHelpers;
import app.im.api.MessageSender;
import com.melvalia.xmeet.im.message.bean.IMMessage;
import com.melvalia.xmeet.im.message.bean.MessageReceipt;

import java.util.List;

public final class GiftAutoAcceptManager {

    public static final GiftAutoAcceptManager instance;
    /**
     * Starts empty and is overwritten by each start call, so only one partner ID is held at a
     * time.
     */
    public static String targetUserId = "";

    // 消息监听器
    public static MessageSender.ReceiptListener messageListener = new MessageSender.ReceiptListener() {
        @Override
        public void onMessageRevoked(IMMessage message) {
            Handler handler = GiftAutoAcceptManager.handler;
            AutoAcceptGiftTask task = new AutoAcceptGiftTask(message);
            // Posting moves the work onto the main thread, whatever thread delivered the event.
            handler.post(task);
        }

        @Override
        public void onReadReceipts(List<MessageReceipt> receipts) {
        }

        @Override
        public void onMessageRead(IMMessage message) {
        }

        @Override
        public void onMessageDeleted(String messageId) {
        }
    };

    /**
     * 启动通话中自动接收礼物
     * @param targetId 目标用户ID
     */
    public final void start(String targetId) {
        // 1. 更新目标用户ID
        targetUserId = targetId;

        // 2. 日志打印
        CommonHelpers.logAppendStr(
                CommonHelpers.newBuilderString("开始通话中自动接受礼物,目前自动接受礼物的userId:"),
                targetUserId,
                "agore"
        );

        // 3. 消息监听
        ImManager.getAdvancedMsgListener().removeReceiptListener(messageListener);
        ImManager.getAdvancedMsgListener().addReceiptListener(messageListener);
    }

    /**
     * Bound to the main looper. It is created during class initialization, so it already exists
     * when any registered callback can fire.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());

    static {
        // 初始化单例对象
        instance = new GiftAutoAcceptManager();
    }
}
