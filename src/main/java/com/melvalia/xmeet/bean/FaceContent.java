package com.melvalia.xmeet.bean;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/**
 * Serializable face content. Only Data is checked; Index is stored as given.
 */
public final class FaceContent implements Serializable {
    private final String Data;
    private final int Index;

    public FaceContent(int i, String str) {
        Intrinsics.checkNotNullParameter(str, "Data");
        this.Index = i;
        this.Data = str;
    }

    public final String getData() {
        return this.Data;
    }

    public final int getIndex() {
        return this.Index;
    }
}
