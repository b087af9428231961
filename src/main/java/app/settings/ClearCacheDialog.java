/*
 * Non-cancelable dialog that shows clear-cache progress as a small state machine driven from
 * outside: callers set the public state field and then call updateView. State 0 spins a loading
 * icon. States 1 and 2 swap it for CleanCacheProgressView with different text. State 3 either lets
 * a visible progress view finish and dismiss through its complete block, or dismisses at once.
 * onCreate sizes the window, wires that complete block and then asks updateView to render.
 */
package app.settings;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import app.res2.ViewIds;
import app.ui.widget.cell.metrics.ScreenMetrics;
import app.util.ViewExtKt;

import com.melvalia.xmeet.main.ui.widget.CleanCacheProgressView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearCacheDialog extends AppCompatDialog {
    /**
     * Current step: 0 loading, 1 and 2 progress, 3 finish. Any other value makes updateView change
     * nothing; ClearCacheProgressObserver writes it directly before each updateView call.
     */
    public int state;
    /**
     * Rotation animation of the loading icon, kept so later states can cancel it; null until state
     * 0 is first rendered.
     */
    public ObjectAnimator animator;

    public ClearCacheDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        // Both flags block touch-outside and back-button dismissal, so the dialog closes only
        // through dismiss() in updateView or in the progress view's complete block.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public final void updateView() {
        ViewExtKt.logInfo(this, "updateView" + this.state);
        // Views are touched only while the dialog is showing; otherwise the call does nothing
        // beyond logging.
        if (isShowing()) {
            int i = this.state;
            // State 0: put the loading text in place, hide the progress view, show the icon and
            // start it spinning.
            if (i == 0) {
                TextView textView = (TextView) findViewById(ViewIds.tv_content);
                if (textView != null) {
                    textView.setText(ViewExtKt.getAppString(com.funme.lite.R.string.kl));
                }
                CleanCacheProgressView cleanCacheProgressView = (CleanCacheProgressView) findViewById(ViewIds.progress);
                if (cleanCacheProgressView != null) {
                    // 8 is View.GONE and 0 is View.VISIBLE here and in the branches below.
                    cleanCacheProgressView.setVisibility(8);
                }
                ImageView imageView = (ImageView) findViewById(ViewIds.iv_loading);
                if (imageView != null) {
                    imageView.setVisibility(0);
                }
                // The earlier animator is cancelled before being replaced, so rendering state 0
                // twice never leaves two rotations running on the same icon.
                if (this.animator != null) {
                    this.animator.cancel();
                }
                this.animator = ObjectAnimator.ofFloat((ImageView) findViewById(ViewIds.iv_loading), "rotation", 0.0f, 359.0f);
                ObjectAnimator objectAnimator = this.animator;
                if (objectAnimator != null) {
                    // Repeat mode 1 is ValueAnimator.RESTART and count -1 is INFINITE, so the icon
                    // turns once per second until a later state cancels it.
                    objectAnimator.setRepeatMode(1);
                }
                ObjectAnimator objectAnimator2 = this.animator;
                if (objectAnimator2 != null) {
                    objectAnimator2.setRepeatCount(-1);
                }
                ObjectAnimator objectAnimator3 = this.animator;
                if (objectAnimator3 != null) {
                    objectAnimator3.setDuration(1000L);
                }
                ObjectAnimator objectAnimator4 = this.animator;
                if (objectAnimator4 != null) {
                    objectAnimator4.start();
                    return;
                }
                return;
            }
            // State 1: swap the spinner for the progress view, move the progress view to its own
            // state 1, then stop the spinner animation.
            if (i == 1) {
                TextView textView2 = (TextView) findViewById(ViewIds.tv_content);
                if (textView2 != null) {
                    textView2.setText(ViewExtKt.getAppString(com.funme.lite.R.string.km));
                }
                ImageView imageView2 = (ImageView) findViewById(ViewIds.iv_loading);
                if (imageView2 != null) {
                    imageView2.setVisibility(8);
                }
                CleanCacheProgressView cleanCacheProgressView2 = (CleanCacheProgressView) findViewById(ViewIds.progress);
                if (cleanCacheProgressView2 != null) {
                    cleanCacheProgressView2.setVisibility(0);
                }
                CleanCacheProgressView cleanCacheProgressView3 = (CleanCacheProgressView) findViewById(ViewIds.progress);
                if (cleanCacheProgressView3 != null) {
                    // The progress view's state is set before empty message 0 is queued on its
                    // handler, so the value is already in place when the handler runs on its
                    // looper.
                    cleanCacheProgressView3.state = 1;
                    ((android.os.Handler) cleanCacheProgressView3.handler).sendEmptyMessage(0);
                }
                ObjectAnimator objectAnimator5 = this.animator;
                if (objectAnimator5 != null) {
                    objectAnimator5.cancel();
                    return;
                }
                return;
            }
            // State 2 follows the same steps as state 1 and differs only in the text string.
            if (i == 2) {
                TextView textView3 = (TextView) findViewById(ViewIds.tv_content);
                if (textView3 != null) {
                    textView3.setText(ViewExtKt.getAppString(com.funme.lite.R.string.kk));
                }
                ImageView imageView3 = (ImageView) findViewById(ViewIds.iv_loading);
                if (imageView3 != null) {
                    imageView3.setVisibility(8);
                }
                CleanCacheProgressView cleanCacheProgressView4 = (CleanCacheProgressView) findViewById(ViewIds.progress);
                if (cleanCacheProgressView4 != null) {
                    cleanCacheProgressView4.setVisibility(0);
                }
                CleanCacheProgressView cleanCacheProgressView5 = (CleanCacheProgressView) findViewById(ViewIds.progress);
                if (cleanCacheProgressView5 != null) {
                    cleanCacheProgressView5.state = 1;
                    ((android.os.Handler) cleanCacheProgressView5.handler).sendEmptyMessage(0);
                }
                ObjectAnimator objectAnimator6 = this.animator;
                if (objectAnimator6 != null) {
                    objectAnimator6.cancel();
                    return;
                }
                return;
            }
            // Only state 3 remains; any other value leaves the views as they are.
            if (i != 3) {
                return;
            }
            // The spinner is stopped first, whether or not the progress view is visible.
            ObjectAnimator objectAnimator7 = this.animator;
            if (objectAnimator7 != null) {
                objectAnimator7.cancel();
            }
            CleanCacheProgressView cleanCacheProgressView6 = (CleanCacheProgressView) findViewById(ViewIds.progress);
            // A visible progress view finishes its own animation and dismisses via the complete block
            if (cleanCacheProgressView6 != null ? cleanCacheProgressView6.getVisibility() == 0 : false) {
                CleanCacheProgressView cleanCacheProgressView7 = (CleanCacheProgressView) findViewById(ViewIds.progress);
                if (cleanCacheProgressView7 != null) {
                    cleanCacheProgressView7.state = 4;
                    ((android.os.Handler) cleanCacheProgressView7.handler).sendEmptyMessage(0);
                    return;
                }
                return;
            }
            // If the progress view is missing or hidden, for example when finishing straight from
            // state 0, nothing would fire the complete block, so the dialog dismisses here.
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Window attributes are set before super.onCreate. -2 is WRAP_CONTENT for width and
        // height, and gravity 17 is Gravity.CENTER, so the dialog fits its content in the middle
        // of the screen.
        setContentView(com.funme.lite.R.layout.eb);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
        if (attributes != null) {
            attributes.width = -2;
        }
        if (attributes != null) {
            attributes.height = -2;
        }
        if (attributes != null) {
            attributes.gravity = 17;
        }
        Window window2 = getWindow();
        if (window2 != null) {
            window2.setAttributes(attributes);
        }
        Window window3 = getWindow();
        if (window3 != null) {
            // A ColorDrawable built with no color is transparent, which removes the default dialog
            // background behind the layout.
            window3.setBackgroundDrawable(new ColorDrawable());
        }
        super.onCreate(bundle);
        TextView textView = (TextView) findViewById(ViewIds.tv_content);
        if (textView != null) {
            // Caps the text width at 58% of the screen width; a 1080 px wide screen gives 1080 ×
            // 0.58 = 626.4, truncated to 626 px.
            textView.setMaxWidth((int) (ScreenMetrics.displayMetrics.widthPixels * 0.58f));
        }
        CleanCacheProgressView cleanCacheProgressView = (CleanCacheProgressView) findViewById(ViewIds.progress);
        if (cleanCacheProgressView != null) {
            // Complete block for the progress view: it dismisses this dialog and returns Unit, as
            // Function0 requires.
            final class DismissCallback extends Lambda implements Function0 {
                DismissCallback() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    ClearCacheDialog.this.dismiss();
                    return Unit.INSTANCE;
                }
            }
            cleanCacheProgressView.setCompleteBlock(new DismissCallback());
        }
        updateView();
    }
}
