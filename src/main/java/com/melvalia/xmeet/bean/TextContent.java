package com.melvalia.xmeet.bean;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/**
 * Serializable holder for one string, fixed at construction.
 */
public final class TextContent implements Serializable {

    private final String Text;

    public TextContent(String str) {
        Intrinsics.checkNotNullParameter(str, "Text");
        this.Text = str;
    }

    public final String getText() {
        return this.Text;
    }
}
