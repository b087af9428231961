package com.melvalia.xmeet.bean;

import com.google.gson.reflect.TypeToken;

/**
 * Subclass that carries the MeetDiscountInfo type for Gson in fromString.
 */
public final class DiscountInfoConverters$fromString$1 extends TypeToken<MeetDiscountInfo> {
}
