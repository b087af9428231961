package app.shared.core.chat.helper;

import android.app.Activity;

import app.chat.util.KeyboardHeightWatcher;

/**
 * Soft keyboard state of the chat screen, for swapping the keyboard with the emoji and add
 * panels. While a panel takes the keyboard's place the window is kept from resizing (show, hide);
 * reset and setResizeMode let it resize again. Height and visibility come from a
 * KeyboardHeightWatcher and are passed on to heightListener.
 */
public final class EmojiKeyboard {
    public final KeyboardHeightWatcher watcher;
    public KeyboardHeightWatcher.KeyboardHeightListener heightListener;
    /**
     * True while the soft keyboard is up.
     */
    public boolean shown;
    public boolean keyboardVisible;

    public EmojiKeyboard(Activity activity) {
        this.watcher = new KeyboardHeightWatcher(activity);
        this.watcher.listener = new KeyboardHeightWatcher.KeyboardHeightListener() {
            @Override
            public void onHeightChanged(int height) {
                if (heightListener != null) {
                    heightListener.onHeightChanged(height);
                }
            }

            @Override
            public void onVisibilityChanged(boolean visible) {
                shown = visible;
                keyboardVisible = visible;
                if (heightListener != null) {
                    heightListener.onVisibilityChanged(visible);
                }
            }
        };
    }

    public boolean isShown() {
        return this.shown;
    }

    public boolean isKeyboardVisible() {
        return this.keyboardVisible;
    }

    /**
     * The last measured keyboard height, or the 240dp default before any measurement.
     */
    public int measureKeyboardHeight() {
        return this.watcher.getKeyBoardHeight();
    }

    public void show(Activity activity) {
        this.watcher.setAdjustNothingMode(activity);
    }

    public void hide(Activity activity) {
        this.watcher.setAdjustNothingMode(activity);
    }

    public void reset(Activity activity) {
        this.watcher.setAdjustResizeMode(activity);
    }

    public void setResizeMode(Activity activity) {
        this.watcher.setAdjustResizeMode(activity);
    }
}
