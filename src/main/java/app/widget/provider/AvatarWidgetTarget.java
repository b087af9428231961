/*
 * Provides a Glide target that stores a loaded avatar bitmap on the WidgetProvider. It then
 * broadcasts an app-widget update so that widgets redraw with the new avatar.
 */
package app.widget.provider;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.util.ViewExtKt;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.jvm.internal.Intrinsics;

public final class AvatarWidgetTarget extends CustomTarget {
    public final Context context;
    public final WidgetProvider provider;

    public AvatarWidgetTarget(WidgetProvider widgetProvider, Context context) {
        // Integer.MIN_VALUE for width and height is Glide's SIZE_ORIGINAL, requesting the image at
        // its own size rather than a resized one.
        super(Integer.MIN_VALUE, Integer.MIN_VALUE);
        this.provider = widgetProvider;
        this.context = context;
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        Bitmap bitmap = (Bitmap) resource;
        Intrinsics.checkNotNullParameter(bitmap, "resource");
        
        // Stored before the broadcast so anything handling the update already finds the new
        // bitmap.
        provider.avatarBitmap = bitmap;

        Intent intent = new Intent();
        // The intent names only the update action, with no target component or widget ids.
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        context.sendBroadcast(intent);
        ViewExtKt.logInfoTagged(this, "WidgetProvider", "avatar already，refresh widget");
    }
}
