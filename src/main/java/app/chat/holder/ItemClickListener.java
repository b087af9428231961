/*
 * Turns a view click into a call of clickAction, reading the shared Ref.IntRef at click time, so a
 * value written to it after the listener is built is the one passed.
 */
package app.chat.holder;

import android.view.View;

import app.image.BanChecker;

import kotlin.jvm.internal.Ref;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that passes type.element to clickAction, but only when the ban check returns false.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final Function1 clickAction;
    public final Ref.IntRef type;

    @Override
    public final void onClick(View view) {
        Function1 click = clickAction;
        Ref.IntRef type = this.type;
        // These throw NullPointerException on a null field, before the ban check runs.
        Intrinsics.checkNotNullParameter(click, "$click");
        Intrinsics.checkNotNullParameter(type, "$type");
        if (!BanChecker.checkBanEndTimeOne$default(BanChecker.INSTANCE, false, 1)) {
            click.invoke(type.element);
        }
    }

    public ItemClickListener(Function1 clickAction, Ref.IntRef type) {
        this.clickAction = clickAction;
        this.type = type;
    }
}
