/*
 * Click listener that runs the supplied translate callback and then dismisses the popup window.
 * The callback runs first, so it is invoked while the popup is still showing.
 */
package app.chat.callback;

import android.view.View;
import android.widget.PopupWindow;

import kotlin.jvm.functions.Function0;

public final class TranslateClickListener implements View.OnClickListener {
    public final Function0 $onTranslateClick;
    public final PopupWindow $popupWindow;

    public TranslateClickListener(Function0 $onTranslateClick, PopupWindow $popupWindow) {
        this.$onTranslateClick = $onTranslateClick;
        this.$popupWindow = $popupWindow;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        this.$onTranslateClick.invoke();
        this.$popupWindow.dismiss();
    }
}
