/*
 * Calls clickAction with the fixed value 1 on each click, unless the ban check returns true, in
 * which case the click is ignored.
 */
package app.chat.holder;

import android.view.View;

import app.image.BanChecker;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SingleClickListener implements View.OnClickListener {
    public final Function1 clickAction;

    @Override
    public final void onClick(View view) {
        Function1 click = clickAction;
        Intrinsics.checkNotNullParameter(click, "$click");
        if (!BanChecker.checkBanEndTimeOne$default(BanChecker.INSTANCE, false, 1)) {
            click.invoke(1);
        }
    }

    public SingleClickListener(Function1 clickAction) {
        this.clickAction = clickAction;
    }
}
