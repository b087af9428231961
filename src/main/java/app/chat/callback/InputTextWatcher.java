/*
 * Keeps the send button and the emoji delete icon in step with the chat input after each edit, and
 * only afterTextChanged does any work. Empty input makes the send button unclickable and hides it.
 * Customer-service and business-promotion chats are the exception: there the button stays visible
 * with another drawable. Any other text makes the button clickable, shows it and switches its
 * drawable.
 */
package app.chat.callback;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import app.res2.ViewIds;
import com.funme.lite.R;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import kotlin.jvm.internal.Intrinsics;

public final class InputTextWatcher implements TextWatcher {
    public final MeetNewSkinChaatActivity activity;

    public InputTextWatcher(MeetNewSkinChaatActivity meetNewSkinChaatActivity) {
        this.activity = meetNewSkinChaatActivity;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        // A null Editable leaves every view untouched.
        if (editable != null) {
            MeetNewSkinChaatActivity activity = this.activity;
            String text = editable.toString();
            // Only an exactly empty string counts as empty, so input of a single space enables
            // sending.
            if (Intrinsics.areEqual(text, "")) {
                ((ImageView) activity._$_findCachedViewById(ViewIds.iv_input_send)).setClickable(false);
                if (activity.isCustomerService || activity.isBusinessPromotion) {
                    ((ImageView) activity._$_findCachedViewById(ViewIds.iv_input_send)).setVisibility(View.VISIBLE);
                    ((ImageView) activity._$_findCachedViewById(ViewIds.iv_input_send)).setImageResource(R.drawable.a3y);
                } else {
                    ((ImageView) activity._$_findCachedViewById(ViewIds.iv_input_send)).setVisibility(View.GONE);
                }
                // The delete icon state follows the text: false for an empty input, true
                // otherwise.
                ChatInputKt.updateEmojiDeleteIcon(activity, false);
            } else {
                ((ImageView) activity._$_findCachedViewById(ViewIds.iv_input_send)).setClickable(true);
                ((ImageView) activity._$_findCachedViewById(ViewIds.iv_input_send)).setVisibility(View.VISIBLE);
                ((ImageView) activity._$_findCachedViewById(ViewIds.iv_input_send)).setImageResource(R.drawable.a3z);
                ChatInputKt.updateEmojiDeleteIcon(activity, true);
            }
        }
    }
}
