/*
 * Paints the reward dialog's title text with a three-colour horizontal gradient. VipRewardDialog
 * posts it to the title view, so it runs after layout, when the title has its width.
 */
package app.subs.banner;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import app.res2.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class TitleGradientPainter implements Runnable {
    public final VipRewardDialog dialog;

    public TitleGradientPainter(VipRewardDialog vipRewardDialog) {
        this.dialog = vipRewardDialog;
    }

    @Override
    public final void run() {
        AppCompatDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // Colour stops at 0, 0.5 and 1 spread the colours across the title width. CLAMP repeats
        // the edge colours beyond it, and invalidate makes the new shader show at once.
        int tvTitle = ViewIds.tv_title;
        // Horizontal gradient across the measured title width
        ((TextView) dialog.findViewById(tvTitle)).getPaint()
                .setShader(new LinearGradient(0.0F, 0.0F, ((TextView) dialog.findViewById(tvTitle)).getWidth(), 0.0F,
                new int[]{Color.parseColor("#EC62FF"), Color.parseColor("#995BFF"), Color.parseColor("#3040F7")},
                new float[]{0.0F, 0.5F, 1.0F}, Shader.TileMode.CLAMP));
        ((TextView) dialog.findViewById(tvTitle)).invalidate();
    }
}
