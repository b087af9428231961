// Stand-in for com.tencent.imsdk.v2.V2TIMMessage of the Tencent IM SDK (the served imsdk 5.1.62
// needs native libraries that do not load on this JVM): a message: ids, sender and receiver, time,
// state and its elements, read from the SDK's message data (com.tencent.imsdk.message.Message).
// Each getter of an element type gives the message's first element when it is of that type (as in
// the served SDK), else null.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.Message;

public class V2TIMMessage {
    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    public static final int V2TIM_MSG_STATUS_LOCAL_REVOKED = 6;
    public static final int V2TIM_PRIORITY_HIGH = 1;
    public static final int V2TIM_PRIORITY_NORMAL = 2;
    public static final int V2TIM_PRIORITY_LOW = 3;
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;
    public static final int V2TIM_ELEM_TYPE_FILE = 6;
    public static final int V2TIM_ELEM_TYPE_LOCATION = 7;
    public static final int V2TIM_ELEM_TYPE_FACE = 8;
    public static final int V2TIM_ELEM_TYPE_GROUP_TIPS = 9;

    final Message message;

    V2TIMMessage(Message message) {
        this.message = message;
    }

    public String getMsgID() {
        return message.getMsgID();
    }

    /** Seconds since 1970. */
    public long getTimestamp() {
        return message.getTimestamp();
    }

    public String getSender() {
        return message.getSender();
    }

    public String getNickName() {
        return message.getNickName();
    }

    /** The remark the logged-in user gave the sender as a friend: the stand-in keeps no friends. */
    public String getFriendRemark() {
        return null;
    }

    public String getFaceUrl() {
        return message.getFaceUrl();
    }

    /** The sender's card in the group: the stand-in keeps no group cards. */
    public String getNameCard() {
        return null;
    }

    public String getGroupID() {
        return message.getGroupID();
    }

    /** For a one-to-one message, the other user of the conversation. */
    public String getUserID() {
        return message.getUserID();
    }

    public int getStatus() {
        return message.getStatus();
    }

    public boolean isSelf() {
        return message.isSelf();
    }

    public boolean isRead() {
        return message.isRead();
    }

    public boolean isPeerRead() {
        return message.isPeerRead();
    }

    public int getLocalCustomInt() {
        return message.getLocalCustomInt();
    }

    public void setLocalCustomInt(int value) {
        message.setLocalCustomInt(value);
    }

    /** The type of the first element. */
    public int getElemType() {
        if (message.getElements().isEmpty()) return V2TIM_ELEM_TYPE_NONE;
        return message.getElements().get(0).getElementType();
    }

    private V2TIMElem first(int type) {
        return getElemType() == type ? V2TIMElem.wrap(message, 0) : null;
    }

    public V2TIMTextElem getTextElem() {
        return (V2TIMTextElem) first(V2TIM_ELEM_TYPE_TEXT);
    }

    public V2TIMCustomElem getCustomElem() {
        return (V2TIMCustomElem) first(V2TIM_ELEM_TYPE_CUSTOM);
    }

    public V2TIMImageElem getImageElem() {
        return (V2TIMImageElem) first(V2TIM_ELEM_TYPE_IMAGE);
    }

    public V2TIMSoundElem getSoundElem() {
        return (V2TIMSoundElem) first(V2TIM_ELEM_TYPE_SOUND);
    }

    public V2TIMVideoElem getVideoElem() {
        return (V2TIMVideoElem) first(V2TIM_ELEM_TYPE_VIDEO);
    }

    public V2TIMFileElem getFileElem() {
        return (V2TIMFileElem) first(V2TIM_ELEM_TYPE_FILE);
    }

    public V2TIMLocationElem getLocationElem() {
        return (V2TIMLocationElem) first(V2TIM_ELEM_TYPE_LOCATION);
    }

    public V2TIMFaceElem getFaceElem() {
        return (V2TIMFaceElem) first(V2TIM_ELEM_TYPE_FACE);
    }

    public V2TIMGroupTipsElem getGroupTipsElem() {
        return (V2TIMGroupTipsElem) first(V2TIM_ELEM_TYPE_GROUP_TIPS);
    }
}
