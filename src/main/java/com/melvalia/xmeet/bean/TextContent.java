/*
 * Serializable wrapper for one text string, fixed at construction, whose constructor rejects a
 * null value.
 */
package com.melvalia.xmeet.bean;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class TextContent implements Serializable {

    private final String Text;

    public TextContent(String text) {
        Intrinsics.checkNotNullParameter(text, "Text");
        this.Text = text;
    }

    public final String getText() {
        return this.Text;
    }
}
