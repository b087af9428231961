/*
 * Click handler for a translate toggle in which the button text decides the action. On the
 * translate label it either shows a cached translation or asks for one through onClickEvent. On
 * the show-original label it hides the translation and restores the translate label.
 * onChangeShowEvent is told true or false each time the translation is shown or hidden.
 */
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
        if (Objects.equals(textView.translateButton.getText(), textView.translateLabel)) {
            // The button first switches to showTranslateLabel. It stays there only when nothing is
            // cached, and a click on that label matches neither branch and does nothing.
            textView.translateButton.setText(textView.showTranslateLabel);
            Object tag = view.getTag();
            // Only a Long tag is kept as the moment id; any other tag, or no tag, stores null.
            textView.lastMomentId = tag instanceof Long ? (Long) tag : null;
            String translation = textView.currentTranslate;
            if (translation != null) {
                // A cached translation is shown right away
                textView.lastMomentId = null;
                TextView translationView = textView.contentView;
                if (translationView != null) {
                    translationView.setText(translation);
                }
                textView.translateButton.setText(textView.showOriginalLabel);
                TextView shownView = textView.contentView;
                if (shownView != null) {
                    shownView.setVisibility(0);
                }
                Function1 onTranslationShown = textView.onChangeShowEvent;
                if (onTranslationShown != null) {
                    onTranslationShown.invoke(Boolean.TRUE);
                }
            } else {
                // With nothing cached, onClickEvent is invoked and lastMomentId keeps the tag.
                Function0<Unit> onTranslate = textView.onClickEvent;
                if (onTranslate != null) {
                    onTranslate.invoke();
                }
            }
        } else if (Objects.equals(textView.translateButton.getText(), textView.showOriginalLabel)) {
            TextView translationView = textView.contentView;
            if (translationView != null) {
                // 8 is View.GONE. currentTranslate is not cleared here, so the next translate
                // click shows it without calling onClickEvent.
                translationView.setVisibility(8);
            }
            textView.translateButton.setText(textView.translateLabel);
            textView.translateButton.setTag(null);
            Function1 onTranslationShown = textView.onChangeShowEvent;
            if (onTranslationShown != null) {
                onTranslationShown.invoke(Boolean.FALSE);
            }
        }
    }
}
