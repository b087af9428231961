/*
 * Message bean with no fields of its own, built by passing 7 to the base constructor.
 */
package com.melvalia.xmeet.im.message.bean;

public final class GroupTipsMessage extends IMMessage {
    public GroupTipsMessage() {
        super(7);
    }
}
