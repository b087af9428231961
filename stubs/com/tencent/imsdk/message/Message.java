// Stand-in for com.tencent.imsdk.message.Message of the Tencent IM SDK (an internal class of SDK
// versions newer than the served imsdk 5.1.62): the data of one message, which V2TIMMessage and its
// V2TIMElem wrappers read: ids, sender and receiver, time, state, the local custom number and the
// elements in order. The relay (stubs/localserver/ImRelay) carries copies of it.
package com.tencent.imsdk.message;

import java.util.ArrayList;
import java.util.List;

public class Message {
    private final List<MessageBaseElement> elements = new ArrayList<>();
    private String msgID;
    private long timestamp;
    private String sender;
    private String nickName;
    private String faceUrl;
    private String userID;
    private String groupID;
    private int status;
    private boolean self;
    private boolean read;
    private boolean peerRead;
    private int localCustomInt;

    public void addElement(MessageBaseElement element) {
        elements.add(element);
    }

    public List<MessageBaseElement> getElements() {
        return elements;
    }

    /** The message as another user receives it: elements without local paths, no local data. */
    public Message copyForReceiver() {
        Message copy = new Message();
        for (MessageBaseElement element : elements) {
            copy.elements.add(element.copyForReceiver());
        }
        copy.msgID = msgID;
        copy.timestamp = timestamp;
        copy.sender = sender;
        copy.nickName = nickName;
        copy.faceUrl = faceUrl;
        copy.userID = userID;
        copy.groupID = groupID;
        copy.status = status;
        return copy;
    }

    public String getMsgID() {
        return msgID;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    /** Seconds since 1970. */
    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    /** For a one-to-one message, the other user of the conversation. */
    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isPeerRead() {
        return peerRead;
    }

    public void setPeerRead(boolean peerRead) {
        this.peerRead = peerRead;
    }

    public int getLocalCustomInt() {
        return localCustomInt;
    }

    public void setLocalCustomInt(int localCustomInt) {
        this.localCustomInt = localCustomInt;
    }
}
