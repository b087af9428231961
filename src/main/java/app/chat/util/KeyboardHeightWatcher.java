/*
 * Tracks the soft keyboard's height and visibility for an activity and switches the window's
 * soft-input mode around panel swaps. The constructor hooks a KeyboardLayoutListener onto the
 * content view's ViewTreeObserver. That listener then writes keyboardVisible, heightReported and
 * the stored height back into this object and notifies listener. Callers read isKeyboardShowing
 * and getKeyboardHeight, and call lockLayout when a panel takes the keyboard's place.
 */
package app.chat.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import app.ui.widget.cell.metrics.ScreenMetrics;
import app.util.DeviceInfo;
import app.util.PrefDelegate;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class KeyboardHeightWatcher {
    /**
     * Holds the property reference that heightStore's getValue and setValue take as their key
     * argument.
     */
    public static final kotlin.reflect.KProperty<Object>[] properties;
    public final Activity activity;
    public View contentView;
    /**
     * Becomes true after the first height report, so that the first opening notifies
     * onHeightChanged even if the measured height equals the stored one.
     */
    public boolean heightReported;
    public final PrefDelegate heightStore;
    public boolean keyboardVisible;
    public KeyboardHeightListener listener;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * This is 240dp in pixels. It serves as the stored height's default and as its lower bound
     * when a new height is saved.
     */
    public final int minHeight;
    /**
     * Caps the visible-frame height measured in KeyboardLayoutListener.
     */
    public final int screenHeight;

    static {
        kotlin.reflect.KProperty[] props = new kotlin.reflect.KProperty[1];
        kotlin.jvm.internal.MutablePropertyReference1Impl keyboardHeightRef = new kotlin.jvm.internal.MutablePropertyReference1Impl(KeyboardHeightWatcher.class, "keyBoardHeight", "getKeyBoardHeight()I", 0);
        kotlin.jvm.internal.Reflection.mutableProperty1(keyboardHeightRef);
        props[0] = keyboardHeightRef;
        properties = props;
    }

    public KeyboardHeightWatcher(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        // If the activity has no content view, no layout listener is registered below, so
        // keyboardVisible stays false and the stored height never changes.
        this.contentView = activity.findViewById(android.R.id.content);
        this.minHeight = DeviceInfo.companion.dpToPx(activity, 240.0f);
        this.screenHeight = ScreenMetrics.displayMetrics.heightPixels;
        // Until a keyboard has been measured, reads return this default of minHeight.
        this.heightStore = new PrefDelegate<>("FunMe_ME_KEY_BOARD_HEIGHT", this.minHeight);
        this.layoutListener = new KeyboardLayoutListener(this);
        View view = this.contentView;
        if (view != null) {
            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            if (viewTreeObserver != null) {
                viewTreeObserver.addOnGlobalLayoutListener(this.layoutListener);
            }
        }
    }

    // SOFT_INPUT_ADJUST_NOTHING | SOFT_INPUT_STATE_ALWAYS_HIDDEN
    public final void setAdjustNothingMode(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.getWindow().setSoftInputMode(51);
    }

    public final int getKeyBoardHeight() {
        return ((Number) heightStore.getValue(properties[0])).intValue();
    }

    // SOFT_INPUT_ADJUST_RESIZE | SOFT_INPUT_STATE_ALWAYS_HIDDEN
    public final void setAdjustResizeMode(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.getWindow().setSoftInputMode(19);
    }

    public final boolean isKeyboardShowing() {
        return this.keyboardVisible;
    }

    /**
     * Returns the same stored value as getKeyBoardHeight and exists as a second accessor.
     */
    public final int getKeyboardHeight() {
        return getKeyBoardHeight();
    }

    /**
     * Keeps the window from resizing while the keyboard and a panel of the same height swap
     * places; resizing is allowed again once the swap is over.
     */
    public final void lockLayout(Activity activity) {
        setAdjustNothingMode(activity);
        // The restore is posted to the decor view's message queue 300 ms later, so any layout
        // passes in between run without resizing.
        activity.getWindow().getDecorView().postDelayed(() -> setAdjustResizeMode(activity), 300L);
    }

    public final void handlePanelSwitch(Activity activity) {
        // Delegates to lockLayout without any further work.
        lockLayout(activity);
    }

    public interface KeyboardHeightListener {
        void onHeightChanged(int height);

        void onVisibilityChanged(boolean visible);
    }
}
