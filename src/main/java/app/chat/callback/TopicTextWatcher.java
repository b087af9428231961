/*
 * Keeps the topic input's character counter and its add button in step with the text. The counter
 * is rewritten on each change. The button is clickable, with its matching background, only while
 * the text is not empty.
 */
package app.chat.callback;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.funme.lite.R;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

import kotlin.jvm.internal.Intrinsics;

import app.res2.ViewIds;

public final class TopicTextWatcher implements TextWatcher {
    public final MeetNewSkinChaatActivity activity;
    public TopicTextWatcher(MeetNewSkinChaatActivity activity) {
        this.activity = activity;
    }
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The length is read from the EditText itself, not from the charSequence argument, so
        // typing 12 characters shows 12/90. The 90 is only part of the text here and limits
        // nothing.
        TextView textView = (TextView) this.activity._$_findCachedViewById(ViewIds.tv_topic_text_sum);
        StringBuilder stringBuilder = new StringBuilder();
        EditText editText = (EditText) this.activity._$_findCachedViewById(ViewIds.et_topic);
        stringBuilder.append(editText.getText().length());
        stringBuilder.append("/90");
        textView.setText(stringBuilder.toString());
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable != null) {
            String topicText = editable.toString();
            MeetNewSkinChaatActivity activity = this.activity;
            // The text is compared with the empty string, so spaces alone still enable the button.
            // A null editable leaves the button as it was.
            if (Intrinsics.areEqual(topicText, "")) {
                ((TextView)activity._$_findCachedViewById(ViewIds.tv_add_topic_add)).setClickable(false);
                ((TextView)activity._$_findCachedViewById(ViewIds.tv_add_topic_add)).setBackgroundResource(R.drawable.f8);
            } else {
                ((TextView)activity._$_findCachedViewById(ViewIds.tv_add_topic_add)).setClickable(true);
                ((TextView)activity._$_findCachedViewById(ViewIds.tv_add_topic_add)).setBackgroundResource(R.drawable.f5);
            }
        }
    }
}
