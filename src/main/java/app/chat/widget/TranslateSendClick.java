/*
 * On a tap, passed through ChatHelperKt.dispatchClick, shows the translated text of
 * FunTransllateView in an EnlargeTextDialog, but only when that text has non-blank content.
 */
package app.chat.widget;

import android.content.Context;
import android.view.View;

import com.melvalia.xmeet.chat.ui.FunTransllateView;

import app.chat.callback.ChatHelperKt;
import app.obf.core.ui.chat.message.EnlargeTextDialog;

import kotlin.text.StringsKt;

public final class TranslateSendClick implements ClickEventListener {
    public final FunTransllateView translateView;
    public final Context context;

    public TranslateSendClick(FunTransllateView funTransllateView, Context context) {
        this.translateView = funTransllateView;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        ChatHelperKt.dispatchClick(this, v);
    }

    @Override // app.chat.widget.ClickEventListener
    public void onClickEvent(View view) {
        // Blankness is judged on the trimmed text, but the dialog gets the untrimmed text. For
        // example, "  " opens nothing, while " hi " opens a dialog showing " hi ".
        if (!StringsKt.trim(this.translateView.translateText.getText().toString()).toString().isEmpty()) {
            new EnlargeTextDialog(this.context, this.translateView.translateText.getText().toString()).show();
        }
    }
}
