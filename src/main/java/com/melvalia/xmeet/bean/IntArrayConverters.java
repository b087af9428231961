/*
 * Room converters that store an Integer list as Gson JSON text, so that [1, 2] becomes "[1,2]".
 * Null is written as an empty string, and an empty string reads back as null.
 */
package com.melvalia.xmeet.bean;

import android.text.TextUtils;

import androidx.room.TypeConverter;

import com.app.core.util.GsonUtil;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class IntArrayConverters {
    @TypeConverter
    public final List<Integer> fromString(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Empty text is the stored form of null, so it returns null without reaching Gson.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        GsonUtil gsonUtil = GsonUtil.INSTANCE;
        return (List) GsonUtil.gson().fromJson(value, new IntArrayConverters$fromString$1().getType());
    }

    @TypeConverter
    public final String toString(List<Integer> list) {
        if (list == null) {
            return "";
        }
        GsonUtil gsonUtil = GsonUtil.INSTANCE;
        String json = GsonUtil.gson().toJson(list);
        Intrinsics.checkNotNullExpressionValue(json, "GsonUtil.gson().toJson(value)");
        return json;
    }
}
