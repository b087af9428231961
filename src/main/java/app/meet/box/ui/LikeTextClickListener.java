package app.meet.box.ui;

import android.view.View;
import android.widget.TextView;

import com.melvalia.xmeet.widget.LikeAllTranslatteTextView;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LikeTextClickListener implements View.OnClickListener {
    public final LikeAllTranslatteTextView textView;

    public LikeTextClickListener(LikeAllTranslatteTextView likeAllTranslatteTextView) {
        this.textView = likeAllTranslatteTextView;
    }

    @Override
    public final void onClick(View view) {
        LikeAllTranslatteTextView textView = this.textView;
        // The action label's current text is the toggle state. Any text other than the two
        // prompts, such as the translating text, makes the click do nothing.
        if (Objects.equals(textView.actionView.getText(), textView.translateText)) {
            textView.actionView.setText(textView.translatingText);
            Object tag = view.getTag();
            // A tag that is not a Long leaves no pending translation id.
            textView.translatingId = tag instanceof Long ? (Long) tag : null;
            String translation = textView.translation;
            if (translation != null) {
                // A cached translation is shown right away
                textView.translatingId = null;
                TextView translationView = textView.translationView;
                if (translationView != null) {
                    translationView.setText(translation);
                }
                textView.actionView.setText(textView.showOriginalText);
                TextView shownView = textView.translationView;
                if (shownView != null) {
                    shownView.setVisibility(0);
                }
                Function1 onTranslationShown = textView.onTranslationShown;
                if (onTranslationShown != null) {
                    onTranslationShown.invoke(Boolean.TRUE);
                }
            } else {
                // With no cached translation, the work is handed to onTranslate. The label stays
                // at translatingText until that finishes.
                Function0<Unit> onTranslate = textView.onTranslate;
                if (onTranslate != null) {
                    onTranslate.invoke();
                }
            }
        } else if (Objects.equals(textView.actionView.getText(), textView.showOriginalText)) {
            // This hides the translation and restores the translate prompt. The cached translation
            // field is not cleared here.
            TextView translationView = textView.translationView;
            if (translationView != null) {
                translationView.setVisibility(8);
            }
            textView.actionView.setText(textView.translateText);
            textView.actionView.setTag(null);
            Function1 onTranslationShown = textView.onTranslationShown;
            if (onTranslationShown != null) {
                onTranslationShown.invoke(Boolean.FALSE);
            }
        }
    }
}
