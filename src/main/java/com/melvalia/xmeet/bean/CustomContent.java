package com.melvalia.xmeet.bean;

import app.common.view.CommonHelpers;

import java.io.Serializable;

/**
 * Serializable message content. The field names are part of the serialized form, so renaming one
 * breaks reading older data.
 */
public final class CustomContent implements Serializable {
    private final String Data;
    private final String Desc;
    private final String Ext;
    private final String Sound;

    public CustomContent(String str, String str2, String str3, String str4) {
        // All four strings are checked together with their field names before any field is set.
        CommonHelpers.checkFourPairs(str, "Data", str2, "Desc", str3, "Ext", str4, "Sound");
        this.Data = str;
        this.Desc = str2;
        this.Ext = str3;
        this.Sound = str4;
    }

    public final String getData() {
        return this.Data;
    }

    public final String getDesc() {
        return this.Desc;
    }

    public final String getExt() {
        return this.Ext;
    }

    public final String getSound() {
        return this.Sound;
    }
}
