package com.melvalia.xmeet.bean;

import i.u.oo.e_2;

import java.io.Serializable;

/**
 * Serializable holder for one string, fixed at construction.
 */
public final class TextContent implements Serializable {

    private final String Text;

    public TextContent(String str) {
        e_2.ooO(str, "Text");
        this.Text = str;
    }

    public final String getText() {
        return this.Text;
    }
}
