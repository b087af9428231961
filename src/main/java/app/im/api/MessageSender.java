/*
 * Declares how messages are created and delivered. Factory methods build typed messages from text,
 * bytes or file paths, and sendMessage and sendMediaMessage deliver them to a user or group,
 * reporting progress and the sent message through SendListener. getHistoryMessages loads older
 * messages starting from a given message. ReceiptListener instances are added and removed to hear
 * about reads, revokes, deletions and read receipts, and Callback is the generic one-result reply
 * with an error code and message that the other interfaces here reuse.
 */
package app.im.api;

import com.melvalia.xmeet.im.message.bean.CustomMessage;
import com.melvalia.xmeet.im.message.bean.FileMessage;
import com.melvalia.xmeet.im.message.bean.IMMessage;
import com.melvalia.xmeet.im.message.bean.ImageMessage;
import com.melvalia.xmeet.im.message.bean.MessageReceipt;
import com.melvalia.xmeet.im.message.bean.SoundMessage;
import com.melvalia.xmeet.im.message.bean.TextMessage;

import java.util.List;

public interface MessageSender {

    interface Callback<T> {
        void onError(int code, String msg);

        void onSuccess(T data);
    }

    interface ReceiptListener {
        void onMessageDeleted(String id);

        void onMessageRead(IMMessage msg);

        void onMessageRevoked(IMMessage msg);

        void onReadReceipts(List<MessageReceipt> list);
    }

    interface SendListener {
        void onError(int code, String msg);

        void onProgress(int progress);

        void onSent(IMMessage msg);
    }

    void addReceiptListener(ReceiptListener listener);

    TextMessage createTextMessage(String text);

    FileMessage createFileMessage(String path, String mime, String displayName, boolean isExternalUri, boolean needMerge, String uriCacheKey, String cacheKey, int width, int height, long duration);

    CustomMessage createCustomMessage(byte[] bytes);

    ImageMessage createImageMessage(String filePath);

    SoundMessage createSoundMessage(String filePath, int duration);

    void fetchUserProfile(String userId, IMService.ActionCallback action);

    void getHistoryMessages(String conversationId, int count, int conversationType, IMMessage startMessage, Callback<List<IMMessage>> callback);

    void sendMessage(IMMessage message, String userId, String groupId, String priority, SendListener listener);

    /**
     * This method takes priority as an int, while sendMessage takes it as a String.
     */
    void sendMediaMessage(IMMessage message, String userId, String groupId, int priority, String uri, String mime, SendListener listener, String extra, boolean isOrigin);

    void removeReceiptListener(ReceiptListener listener);
}
