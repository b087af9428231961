package com.melvalia.xmeet.bean;

import android.text.TextUtils;

import androidx.room.TypeConverter;

import com.app.core.util.GsonUtil;

import kotlin.jvm.internal.Intrinsics;

/**
 * Room converters that store MeetDiscountInfo as JSON text. Null is written as "" and "" is read
 * back as null, so a null value survives the round trip.
 */
public final class DiscountInfoConverters {
    @TypeConverter
    public final MeetDiscountInfo fromString(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        GsonUtil gsonUtil = GsonUtil.INSTANCE;
        // The TypeToken subclass supplies the target type to Gson.
        return (MeetDiscountInfo) GsonUtil.gson().fromJson(value, new DiscountInfoConverters$fromString$1().getType());
    }

    @TypeConverter
    public final String toString(MeetDiscountInfo meetDiscountInfo) {
        if (meetDiscountInfo == null) {
            return "";
        }
        GsonUtil gsonUtil = GsonUtil.INSTANCE;
        String json = GsonUtil.gson().toJson(meetDiscountInfo);
        Intrinsics.checkNotNullExpressionValue(json, "GsonUtil.gson().toJson(value)");
        return json;
    }
}
