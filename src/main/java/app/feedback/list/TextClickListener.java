/*
 * Click handler for one item in ImageGridAdapter: on click it passes its stored text to the
 * adapter's onImageClick callback, which is read at click time; a null callback makes the click do
 * nothing.
 */
package app.feedback.list;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class TextClickListener implements View.OnClickListener {
    public final ImageGridAdapter adapter;
    public final String text;

    public TextClickListener(ImageGridAdapter adapter, String text) {
        this.adapter = adapter;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        ImageGridAdapter adapter = this.adapter;
        String text = this.text;
        Function1 onImageClick = adapter.onImageClick;
        if (onImageClick != null) {
            onImageClick.invoke(text);
        }

    }
}
