/*
 * Shows a single text in a dialog that closes on any tap.
 */
package app.obf.core.ui.chat.message;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.funme.lite.R;

import app.res2.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class EnlargeTextDialog extends AppCompatDialog {
    /**
     * 要放大显示的文本内容
     */
    public String text;

    /**
     * Stores text, inflates the layout, shows the text, and sets close listeners on both the text
     * and the layout around it. A tap on either one dismisses the dialog, so no separate close
     * button is needed.
     */
    public EnlargeTextDialog(Context context, String text) {
        super(context, R.style.g5);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
        this.setContentView(R.layout.el);

        ((TextView)this.findViewById(ViewIds.enlarge_text)).setText(this.text);
        ((TextView)this.findViewById(ViewIds.enlarge_text)).setOnClickListener(new EnlargeTextCloseListener(this));
        ((FrameLayout)this.findViewById(ViewIds.enlarge_text_layout)).setOnClickListener(new EnlargeTextLayoutCloseListener(this));
    }
}
