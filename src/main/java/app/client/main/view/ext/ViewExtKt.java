/*
 * Helpers that switch a view between an accent look and its normal look by an integer state.
 * States 1 and 2 mean accented or visible, and state 0 means restored or hidden. The first time a
 * text view's color is changed, its color is stored in the view tag R.id.zj, so later state-0
 * calls can put it back.
 */
package app.client.main.view.ext;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.funme.lite.R;

import app.client.main.base.util.ResUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ViewExtKt {
    /**
     * The six-digit form parses as a fully opaque color.
     */
    public static final int accentColor = Color.parseColor("#FF758D");

    /**
     * mask is the default-argument bitmask: when bit value 2 is set, the caller omitted showText
     * and it falls back to false.
     */
    public static void updateTextColor$default(TextView textView, int state, boolean showText, int mask) {
        if ((mask & 2) != 0) {
            showText = false;
        }
        Intrinsics.checkNotNullParameter(textView, "<this>");
        // Only an Integer tag counts; any other tag value is treated as absent and overwritten
        // with the current color.
        Object tag = textView.getTag(R.id.zj);
        Integer savedColor = null;
        Integer originalColor = tag instanceof Integer ? (Integer) tag : null;
        // Remember the view's original color the first time it is changed
        if (originalColor == null) {
            textView.setTag(R.id.zj, Integer.valueOf(textView.getCurrentTextColor()));
        }
        // States 1 and 2 apply accentColor, and state 0 restores the tagged color. Any other value
        // leaves the color untouched but still lets the text update below run.
        if (state != 0) {
            if (state != 1) {
                if (state == 2) {
                    textView.setTextColor(accentColor);
                }
            } else {
                textView.setTextColor(accentColor);
            }
        } else {
            Object currentTag = textView.getTag(R.id.zj);
            if (currentTag instanceof Integer) {
                savedColor = (Integer) currentTag;
            }
            if (savedColor != null) {
                // If the saved color equals accentColor, because the view started out accented,
                // nothing is restored.
                if (savedColor.intValue() != accentColor) {
                    textView.setTextColor(savedColor.intValue());
                }
            }
        }
        if (showText) {
            textView.setText(ResUtils.getAppString(R.string.fc));
        }
    }

    public static final void setVisibleForState(ImageView imageView, int state) {
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        // 8 is View.GONE and 0 is View.VISIBLE, so only states 1 and 2 show the image; state 3
        // hides it just as state 0 does.
        imageView.setVisibility(state == 0 || !(state == 1 || state == 2) ? 8 : 0);
    }
}
