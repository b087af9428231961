/*
 * Text watcher for the code field on the registration activity. After each edit it resizes the
 * text and enables the confirm button only while the field holds text. It also resets two fields
 * on the activity.
 */
package app.register.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import com.melvalia.xmeet.register.ui.LikeNewRegisteerActivity;

import app.res2.ViewIds;

/**
 * code 输入框监听类
 */
public final class CodeInputWatcher implements TextWatcher {

    public final LikeNewRegisteerActivity activity;

    public CodeInputWatcher(LikeNewRegisteerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        EditText editText = (EditText) activity._$_findCachedViewById(ViewIds.et_code);
        float emptyFlag;
        if (editable == null || editable.length() == 0) {
            emptyFlag = 1;
        } else {
            emptyFlag = 0;
        }
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP. The text is 14dp while the field is empty and
        // 18dp once any character is typed.
        editText.setTextSize(1, emptyFlag != 0 ? 14.0f : 18.0f);
        ImageView imageView = (ImageView) activity._$_findCachedViewById(ViewIds.btn_code_ok);
        boolean isEmpty = false;
        if (editable == null || editable.length() == 0) {
            isEmpty = true;
        }
        // A null or empty editable disables the confirm button, so clearing the field turns it off
        // again.
        imageView.setEnabled(!isEmpty);
        LikeNewRegisteerActivity activity = this.activity;
        // Every edit, including one that clears the field, sets shareCount back to 2 and
        // genderGuideShown to false.
        activity.shareCount = 2;
        activity.genderGuideShown = false;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
