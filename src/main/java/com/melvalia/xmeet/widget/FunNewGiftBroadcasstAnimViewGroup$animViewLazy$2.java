/*
 * Initializer for animViewLazy: keeps the Context captured when the group is constructed and, on
 * the Lazy's first value request, builds a new AnimContentView from it; super(0) marks it as
 * taking no arguments.
 */
package com.melvalia.xmeet.widget;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FunNewGiftBroadcasstAnimViewGroup$animViewLazy$2 extends Lambda implements Function0 {
    public final Context val$context;

    @Override
    public Object invoke() {
        return new FunNewGiftBroadcasstAnimViewGroup.AnimContentView(val$context);
    }

    public FunNewGiftBroadcasstAnimViewGroup$animViewLazy$2(Context context) {
        super(0);
        val$context = context;
    }
}
