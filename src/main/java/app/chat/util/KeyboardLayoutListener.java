/*
 * Infers keyboard open and close events from changes in the window's visible height on each global
 * layout pass. The first pass only records a baseline. Later passes compare the new height with
 * the previous one, and a drop of more than 200px counts as the keyboard opening, while a rise of
 * more than 200px counts as it closing. The inferred height is written into the owning
 * KeyboardHeightWatcher, whose listener is then notified.
 */
package app.chat.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import app.common.view.CommonHelpers;
import app.util.ViewExtKt;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Zero means no baseline yet, so the first layout pass never reports anything.
     */
    public int lastHeight;
    public final KeyboardHeightWatcher owner;
    public final Rect visibleFrame;

    public KeyboardLayoutListener(KeyboardHeightWatcher keyboardHeightWatcher) {
        this.owner = keyboardHeightWatcher;
        this.visibleFrame = new Rect();
    }

    @Override
    public void onGlobalLayout() {
        View view = this.owner.contentView;
        if (view != null) {
            view.getWindowVisibleDisplayFrame(this.visibleFrame);
        }
        // Capping at the screen height keeps a frame taller than the display from skewing the
        // difference. If the content view is null, the frame keeps whatever it last held.
        int min = Math.min(this.owner.screenHeight, this.visibleFrame.height());
        if (this.lastHeight != 0) {
            // A change of more than 200px in the visible height means the keyboard opened or closed
            if (this.lastHeight - min > 200) {
                ViewExtKt.logInfo(this, "onGlobalLayout 1");
                // Example: with last=2000 and min=1200, the keyboard height is 800.
                int keyboardHeight = this.lastHeight - min;
                if (keyboardHeight != this.owner.getKeyBoardHeight() || !this.owner.heightReported) {
                    KeyboardHeightWatcher watcher = this.owner;
                    // The stored value is raised to at least minHeight, but onHeightChanged below
                    // receives the raw difference. So with a measured 300 and a minHeight of 630,
                    // 630 is stored and 300 is reported.
                    int max = Math.max(keyboardHeight, watcher.minHeight);
                    watcher.heightStore.setValue(KeyboardHeightWatcher.properties[0], max);
                    KeyboardHeightWatcher.KeyboardHeightListener heightListener = this.owner.listener;
                    if (heightListener != null) {
                        heightListener.onHeightChanged(keyboardHeight);
                    }
                    this.owner.heightReported = true;
                }
                KeyboardHeightWatcher watcher = this.owner;
                // Visibility is reported as true on every qualifying drop, even when the keyboard
                // was already marked visible.
                watcher.keyboardVisible = true;
                KeyboardHeightWatcher.KeyboardHeightListener visibilityListener = watcher.listener;
                if (visibilityListener != null) {
                    visibilityListener.onVisibilityChanged(true);
                }
            } else if (min - this.lastHeight > 200) {
                ViewExtKt.logInfo(this, "onGlobalLayout 2");
                KeyboardHeightWatcher watcher = this.owner;
                watcher.keyboardVisible = false;
                KeyboardHeightWatcher.KeyboardHeightListener visibilityListener = watcher.listener;
                if (visibilityListener != null) {
                    visibilityListener.onVisibilityChanged(false);
                }
            }
        }
        ViewExtKt.logInfo(this,
                CommonHelpers.newBuilderString("onGlobalLayout: last").append(this.lastHeight).append("  now:").append(min).toString());
        // Updated on every pass, including passes with small changes, so the next comparison is
        // always against the latest height.
        this.lastHeight = min;
    }
}
