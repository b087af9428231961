/*
 * Text watcher for a verification code view. After every edit it copies the text of the view's
 * cached edit field into editContent and then refreshes the code views. The before-change and
 * during-change hooks do nothing.
 */
package app.meet.box.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.melvalia.xmeet.widget.FunLikuVerifyyCodeView;
import com.melvalia.xmeet.widget.LikeLikuVerifyCoodeEditView;

import app.res2.ViewIds;

public final class VerifyCodeTextWatcher implements TextWatcher {
    public final FunLikuVerifyyCodeView verifyView;

    public VerifyCodeTextWatcher(FunLikuVerifyyCodeView funLikuVerifyyCodeView) {
        this.verifyView = funLikuVerifyyCodeView;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        FunLikuVerifyyCodeView verifyView = this.verifyView;
        // If getText returns null, String.valueOf stores the four-letter string "null" rather than
        // an empty string.
        verifyView.editContent = String.valueOf(((LikeLikuVerifyCoodeEditView) verifyView.findCachedView(ViewIds.edit_text_view)).getText());
        this.verifyView.refreshCodeViews();
    }
}
