/*
 * Presents a bottom panel with seven language entries and an OK button, and tracks one selected
 * entry in selectedView. That field is the state shared by the constructor, onClick and
 * refreshCheckIcon. A tap on an entry moves the selected state, the wider start padding and the
 * check icon onto it. OK passes the selected entry's text and String tag to onLanguageSelect, then
 * dismisses. onStart pins the window to the bottom at full width.
 */
package app.obf.core.ui.chat.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.funme.lite.R;

import app.util.DeviceInfo;
import app.res2.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LanguageDialog extends AppCompatDialog implements View.OnClickListener {
    /**
     * 24dp converted to pixels for this context. It is the normal padding, half the start padding
     * of the selected entry, and the check icon's width and height.
     */
    public final int paddingPx;
    public TextView selectedView;
    public final Function2<String, String, Unit> onLanguageSelect;

    public LanguageDialog(Context context, String selectedLanguage, Function2<? super String, ? super String, Unit> onLanguageSelect) {
        super(context, R.style.g7);
        // The cast drops the wildcard bounds, so the callback can be invoked with two Strings.
        this.onLanguageSelect = (Function2)onLanguageSelect;
        this.paddingPx = DeviceInfo.Companion.dpToPx(context, 24.0F);
        this.setContentView(R.layout.g6);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        View languageView = null;
        // Only these exact strings, with their case and accents, match. Any other value leaves
        // selectedView null. selectedLanguage must not be null, because a switch on a null String
        // throws NullPointerException.
        switch(selectedLanguage) {
            case "English":
                languageView = this.findViewById(ViewIds.language_en);
                break;
            case "Español":
                languageView = this.findViewById(ViewIds.language_es);
                break;
            case "français":
                languageView = this.findViewById(ViewIds.language_fr);
                break;
            case "Português":
                languageView = this.findViewById(ViewIds.language_pt);
                break;
            case "Deutsch":
                languageView = this.findViewById(ViewIds.language_de);
                break;
            case "日本語":
                languageView = this.findViewById(ViewIds.language_ja);
                break;
            case "русский":
                languageView = this.findViewById(ViewIds.language_ru);
        }

        this.selectedView = (TextView)languageView;
        TextView selected = this.selectedView;
        if (selected != null) {
            selected.setSelected(true);
        }

        // The selected entry gets extra start padding and a check icon.
        selected = this.selectedView;
        if (selected != null) {
            // For example, with paddingPx 72 (24dp at 3x density), the start padding becomes 144
            // and the end padding 72.
            selected.setPadding(this.paddingPx * 2, 0, this.paddingPx, 0);
        }

        this.refreshCheckIcon();
        this.findViewById(ViewIds.language_en).setOnClickListener(this);
        this.findViewById(ViewIds.language_es).setOnClickListener(this);
        this.findViewById(ViewIds.language_fr).setOnClickListener(this);
        this.findViewById(ViewIds.language_ru).setOnClickListener(this);
        this.findViewById(ViewIds.language_pt).setOnClickListener(this);
        this.findViewById(ViewIds.language_de).setOnClickListener(this);
        this.findViewById(ViewIds.language_ja).setOnClickListener(this);
        this.findViewById(ViewIds.ok).setOnClickListener(this);
    }

    /**
     * Sizes the check drawable to a paddingPx square, because setCompoundDrawables draws with the
     * bounds already set. It is placed on the right of the selected entry, and passing null for
     * the other three slots clears them.
     */
    public final void refreshCheckIcon() {
        Drawable checkIcon = ContextCompat.getDrawable(this.getContext(), R.drawable.asn);
        if (checkIcon != null) {
            checkIcon.setBounds(0, 0, this.paddingPx, this.paddingPx);
        }

        TextView selected = this.selectedView;
        if (selected != null) {
            selected.setCompoundDrawables((Drawable)null, (Drawable)null, checkIcon, (Drawable)null);
        }

    }

    @Override
    public void onClick(View v) {
        int value = v.getId();
        Object tag = null;
        // OK sends the selected entry's text and tag. Each falls back to "" when nothing is
        // selected.
        if (value == ViewIds.ok) {
            Function2 callback = this.onLanguageSelect;
            TextView selected = this.selectedView;
            String text = selected != null ? String.valueOf(selected.getText()) : "";
            selected = this.selectedView;
            if (selected != null) {
                tag = selected.getTag();
            }

            // The tag must be a String or null; a tag of any other type makes the cast throw
            // ClassCastException.
            callback.invoke(text, ((String)tag == null) ? "" : (String) tag);
            this.dismiss();
        } else {
            // -1 is View.NO_ID, so views without an id are ignored.
            if (v.getId() == -1) {
                return;
            }

            // Any other view with an id that reaches this point is treated as a language entry and
            // must be a TextView.
            TextView clicked = (TextView)v;
            TextView previous = this.selectedView;
            if (previous != null) {
                previous.setSelected(false);
            }

            // Resets the old selection to its plain state: equal padding on both sides and no
            // check icon.
            previous = this.selectedView;
            if (previous != null) {
                previous.setPadding(this.paddingPx, 0, this.paddingPx, 0);
            }

            previous = this.selectedView;
            if (previous != null) {
                previous.setCompoundDrawables((Drawable)null, (Drawable)null, (Drawable)null, (Drawable)null);
            }

            clicked.setSelected(true);
            previous = (TextView)v;
            value = this.paddingPx;
            previous.setPadding(value * 2, 0, value, 0);
            // selectedView must be updated before refreshCheckIcon runs, since that method draws
            // the icon on whatever entry the field holds.
            this.selectedView = (TextView)v;
            this.refreshCheckIcon();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = this.getWindow();
        if (window != null) {
            // 80 is Gravity.BOTTOM.
            window.setGravity(80);
        }

        window = this.getWindow();
        WindowManager.LayoutParams attributes;
        if (window != null) {
            attributes = window.getAttributes();
        } else {
            attributes = null;
        }

        if (attributes != null) {
            // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT, giving a full-width panel as
            // tall as its content. Setting this in onStart applies it each time the dialog starts.
            attributes.width = -1;
        }

        if (attributes != null) {
            attributes.height = -2;
        }

        window = this.getWindow();
        if (window != null) {
            window.setAttributes(attributes);
        }

    }
}
