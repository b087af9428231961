// Stand-in for com.tencent.imsdk.v2.V2TIMMessageManager of the Tencent IM SDK (the served imsdk
// 5.1.62 needs native libraries that do not load on this JVM): makes messages with their elements,
// sends them through the relay, stores them in their conversations, and reads history; the
// listeners hear new messages, read receipts and withdrawn messages.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.FaceElement;
import com.tencent.imsdk.message.FileElement;
import com.tencent.imsdk.message.ImageElement;
import com.tencent.imsdk.message.LocationElement;
import com.tencent.imsdk.message.SoundElement;
import com.tencent.imsdk.message.TextElement;
import com.tencent.imsdk.message.VideoElement;

import java.util.List;

public class V2TIMMessageManager {
    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        LocalClient.get().addMessageListener(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        TextElement element = new TextElement();
        element.setTextContent(text);
        return LocalClient.get().newMessage(element);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        CustomElement element = new CustomElement();
        element.setData(data);
        return LocalClient.get().newMessage(element);
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        ImageElement element = new ImageElement();
        element.setOriginalFilePath(imagePath);
        return LocalClient.get().newMessage(element);
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        SoundElement element = new SoundElement();
        element.setSoundFilePath(soundPath);
        element.setSoundDuration(duration);
        return LocalClient.get().newMessage(element);
    }

    public V2TIMMessage createVideoMessage(String videoFilePath, String type, int duration, String snapshotPath) {
        VideoElement element = new VideoElement();
        element.setVideoFilePath(videoFilePath);
        element.setVideoDuration(duration);
        element.setSnapshotFilePath(snapshotPath);
        return LocalClient.get().newMessage(element);
    }

    public V2TIMMessage createFileMessage(String filePath, String fileName) {
        FileElement element = new FileElement();
        element.setFilePath(filePath);
        element.setFileName(fileName);
        return LocalClient.get().newMessage(element);
    }

    public V2TIMMessage createLocationMessage(String desc, double longitude, double latitude) {
        LocationElement element = new LocationElement();
        element.setDescription(desc);
        element.setLongitude(longitude);
        element.setLatitude(latitude);
        return LocalClient.get().newMessage(element);
    }

    public V2TIMMessage createFaceMessage(int index, byte[] data) {
        FaceElement element = new FaceElement();
        element.setFaceIndex(index);
        element.setFaceData(data);
        return LocalClient.get().newMessage(element);
    }

    /**
     * Sends message to receiver (a user) or groupID, one of them set; returns its id. The files of
     * its elements are stored with the relay first. An onlineUserOnly message reaches only
     * receivers logged in now and is kept in no conversation.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        return LocalClient.get().sendMessage(message, receiver, groupID, onlineUserOnly, offlinePushInfo, callback);
    }

    /** Up to count messages with userID before lastMsg (or the newest), newest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        LocalClient.get().history(LocalClient.c2cConversationID(userID), count, lastMsg, callback);
    }

    /** Up to count messages of groupID before lastMsg (or the newest), newest first. */
    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg,
                                           V2TIMValueCallback<List<V2TIMMessage>> callback) {
        LocalClient.get().history(LocalClient.groupConversationID(groupID), count, lastMsg, callback);
    }

    /** Marks the messages from userID read, clears the unread count and sends userID a receipt. */
    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        LocalClient.get().markC2CRead(userID, callback);
    }

    /** Stores message in the conversation with userID as sent by sender, without sending it. */
    public String insertC2CMessageToLocalStorage(V2TIMMessage message, String userID, String sender,
                                                 V2TIMValueCallback<V2TIMMessage> callback) {
        return LocalClient.get().insertC2C(message, userID, sender, callback);
    }
}
