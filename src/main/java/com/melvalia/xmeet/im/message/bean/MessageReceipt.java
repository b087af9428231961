package com.melvalia.xmeet.im.message.bean;

/**
 * Holds a user identifier and a timestamp with plain getters and setters, and has no equals
 * override or validation.
 */
public final class MessageReceipt {
    private long timestamp;
    private String userID;

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final String getUserID() {
        return this.userID;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setUserID(String userID) {
        this.userID = userID;
    }
}
