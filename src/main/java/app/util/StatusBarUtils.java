/*
 * Status bar helpers: the system status bar height in pixels, and a color darkened by an alpha
 * amount.
 */
package app.util;

import android.content.Context;

import app.res.IdRes2;

public class StatusBarUtils {

    public final static int fakeStatusBarId = IdRes2.statusbarutil_fake_status_bar_view;


    public static int getStatusBarHeight(Context context){
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height","dimen","android");
        // getIdentifier returns 0 when no such dimen exists, so the height then stays 0.
        if(resourceId > 0)
            result = context.getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    public static int applyAlpha(int color, int alpha) {
        if (alpha == 0)
            return color;
        // Each channel is scaled toward black by 1 - alpha/255 with rounding, and the result is
        // made opaque: 0xFF808080 with alpha 128 gives 0xFF404040.
        float ratio = 1 - alpha / 255f;
        int blue = (int) ((color & 0xFF) * ratio + 0.5);
        int green = (int) (((color >> 8) & 0xFF) * ratio + 0.5);
        int red = (int) (((color >> 16) & 0xFF) * ratio + 0.5);
        return 0xFF000000 | (red << 16) | (green << 8) | blue;
    }
}
