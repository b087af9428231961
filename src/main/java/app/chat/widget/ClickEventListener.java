package app.chat.widget;

import android.view.View;

/**
 * Shown implementations forward onClick through ChatHelperKt.dispatchClick and put their own
 * action in onClickEvent.
 */
public interface ClickEventListener extends View.OnClickListener {
    int startValue = initStartValue();

    static int initStartValue() {
        return 0;
    }

    void onClickEvent(View view);

    /**
     * A tap reaches onClickEvent through ChatHelperKt.dispatchClick, which drops taps that follow
     * too quickly.
     */
    @Override
    default void onClick(View view) {
        app.chat.callback.ChatHelperKt.dispatchClick(this, view);
    }

    public final class ClickState {
        public static long lastClickTime;
        public static final ClickState INSTANCE = new ClickState();
    }
}
