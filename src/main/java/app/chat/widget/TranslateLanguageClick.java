/*
 * Opens the language picker for FunTransllateView. A tap goes through ChatHelperKt.dispatchClick
 * to onClickEvent, which shows LanguageDialog with the current language and a
 * TranslateLanguageCallback that writes the choice back to the same view.
 */
package app.chat.widget;

import android.content.Context;
import android.view.View;

import com.melvalia.xmeet.chat.ui.FunTransllateView;

import app.chat.callback.ChatHelperKt;
import app.obf.core.ui.chat.message.LanguageDialog;

public final class TranslateLanguageClick implements ClickEventListener {
    public final Context context;
    public final FunTransllateView translateView;

    public TranslateLanguageClick(Context context, FunTransllateView funTransllateView) {
        this.context = context;
        this.translateView = funTransllateView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        ChatHelperKt.dispatchClick(this, v);
    }

    @Override // app.chat.widget.ClickEventListener
    public void onClickEvent(View view) {
        // The current language is read on each tap, so the dialog starts from the latest choice.
        new LanguageDialog(this.context, FunTransllateView.getLanguageOf(this.translateView), new TranslateLanguageCallback(this.translateView)).show();
    }
}
