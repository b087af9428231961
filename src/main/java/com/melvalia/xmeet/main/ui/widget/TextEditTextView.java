/*
 * Edit text that gives up focus when the back key is released, before the input method handles the
 * key.
 */
package com.melvalia.xmeet.main.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public final class TextEditTextView extends EditText {
    // Drops focus when the back key is released while the keyboard is shown
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK and action 1 is ACTION_UP; returning false lets the event
        // still reach the input method, which can then close the keyboard.
        if (keyCode == 4 && event.getAction() == 1) {
            this.clearFocus();
            super.onKeyPreIme(keyCode, event);
            return false;
        } else {
            return super.onKeyPreIme(keyCode, event);
        }
    }

    public TextEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
