/*
 * Function object that turns a byte into text by passing it with the "%02X" pattern to
 * CommonHelpers.formatMessage; callers share the one INSTANCE.
 */
package com.melvalia.xmeet.bean;

import app.common.view.CommonHelpers;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class HexByteFormatter extends Lambda implements Function1 {
    public static final HexByteFormatter INSTANCE;

    static {
        HexByteFormatter hexByteFormatter = new HexByteFormatter();
        INSTANCE = hexByteFormatter;
    }

    public HexByteFormatter() {
        super(1);
    }

    public final CharSequence invoke(byte b) {
        return CommonHelpers.formatMessage(new Object[]{Byte.valueOf(b)}, 1, "%02X", "format(this, *args)");
    }

    @Override
    public Object invoke(Object value) {
        // Any Number is narrowed to its low byte here, so an Integer 300 reaches the byte overload
        // as 44; a non-Number argument fails the cast.
        return invoke(((Number) value).byteValue());
    }
}
