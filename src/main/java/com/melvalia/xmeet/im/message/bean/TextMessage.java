/*
 * Text message bean, built by passing 0 to the base constructor, whose equality and hash extend
 * the base versions with a single text field.
 */
package com.melvalia.xmeet.im.message.bean;

import java.util.Objects;

public final class TextMessage extends IMMessage {
    private String text;

    public TextMessage() {
        super(0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextMessage)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        return Objects.equals(this.text, ((TextMessage) obj).text);
    }

    public final String getText() {
        return this.text;
    }

    @Override
    public int hashCode() {
        String text = this.text;
        // Null text adds 0, matching equals, where Objects.equals treats two null texts as equal.
        return (super.hashCode() * 31) + (text != null ? text.hashCode() : 0);
    }

    public final void setText(String text) {
        this.text = text;
    }
}
