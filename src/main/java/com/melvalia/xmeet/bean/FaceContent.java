/*
 * Serializable, immutable pair of an index and a data string; the constructor rejects null data
 * through Kotlin's null check before assigning anything.
 */
package com.melvalia.xmeet.bean;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class FaceContent implements Serializable {
    private final String Data;
    private final int Index;

    public FaceContent(int index, String data) {
        Intrinsics.checkNotNullParameter(data, "Data");
        this.Index = index;
        this.Data = data;
    }

    public final String getData() {
        return this.Data;
    }

    public final int getIndex() {
        return this.Index;
    }
}
