/*
 * Factory function that builds a new LoadingDialog for the captured context; ExpiredDressDialog
 * wraps it in LazyKt.lazy, so the dialog is created on first getValue.
 */
package decoration.ui;

import android.content.Context;

import d.Ooo.OO.v0.dialog.LoadingDialog;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class DialogProvider extends Lambda implements Function0 {
    public final Context context;

    public DialogProvider(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public Object invoke() {
        return new LoadingDialog(this.context);
    }
}
