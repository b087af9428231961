/*
 * Resets FunTransllateView to state 0 on every text change in the watched field, so whatever state
 * the view was in is dropped as soon as the text changes. The before and after hooks do nothing.
 */
package app.chat.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.melvalia.xmeet.chat.ui.FunTransllateView;

public final class TranslateTextWatcher implements TextWatcher {
    public final FunTransllateView translateView;

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public TranslateTextWatcher(FunTransllateView funTransllateView) {
        this.translateView = funTransllateView;
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Also runs for programmatic setText calls, not only for typing.
        this.translateView.updateState(0);
    }
}
