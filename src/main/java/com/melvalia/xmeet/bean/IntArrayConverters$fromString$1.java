/*
 * Captures List of Integer as a runtime type token for Gson in fromString.
 */
package com.melvalia.xmeet.bean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class IntArrayConverters$fromString$1 extends TypeToken<List<? extends Integer>> {
}
