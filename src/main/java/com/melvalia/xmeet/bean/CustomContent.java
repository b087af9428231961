/*
 * Serializable, immutable holder for four strings: data, description, extension and sound.
 */
package com.melvalia.xmeet.bean;

import app.common.view.CommonHelpers;

import java.io.Serializable;

public final class CustomContent implements Serializable {
    private final String Data;
    private final String Desc;
    private final String Ext;
    private final String Sound;

    public CustomContent(String data, String desc, String ext, String sound) {
        // Each argument is handed to CommonHelpers.checkFourPairs together with its field name,
        // and this check runs before any field is assigned.
        CommonHelpers.checkFourPairs(data, "Data", desc, "Desc", ext, "Ext", sound, "Sound");
        this.Data = data;
        this.Desc = desc;
        this.Ext = ext;
        this.Sound = sound;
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
