/*
 * Centered loading dialog with a transparent window that shows a string resource message, a
 * spinning image and, only when an onCancel callback is given, a cancel button. The constructor
 * sizes and styles the window and inflates the layout. onStart binds the text, cancel visibility
 * and click handler and starts an endless rotation, which onDetachedFromWindow stops. show is
 * overridden to skip showing when the host activity is finishing or destroyed, or when the dialog
 * is already up.
 */
package app.meet.edit.listeners;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDialog;

import com.funme.lite.R;

import app.chat.callback.RequestHelper;
import app.chat.widget.ClickEventListener;
import app.util.ViewExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoadingDialog extends AppCompatDialog {
    public ObjectAnimator rotateAnimator;
    public final int messageRes;
    /**
     * Optional; when null, the cancel line and button are hidden and the button gets no listener.
     */
    public final Function0<Unit> onCancel;

    public LoadingDialog(Context context, @StringRes int messageRes, Function0<Unit> onCancel) {
        super(context);
        this.messageRes = messageRes;
        this.onCancel = onCancel;
        WindowManager.LayoutParams attributes = null;
        Window window;
        if ((window = this.getWindow()) != null) {
            attributes = window.getAttributes();
        }

        if (attributes != null) {
            // -2 is WRAP_CONTENT, so the window shrinks to fit the layout; attributes stays null
            // when there is no window.
            attributes.width = -2;
        }

        if (attributes != null) {
            attributes.height = -2;
        }

        if ((window = this.getWindow()) != null) {
            window.setAttributes(attributes);
        }

        if ((window = this.getWindow()) != null) {
            // 17 is Gravity.CENTER.
            window.setGravity(17);
        }

        // With both flags off, neither the back key nor a touch outside closes the dialog, so it
        // has to be dismissed from code.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        if ((window = this.getWindow()) != null) {
            ColorDrawable background = new ColorDrawable();
            // Color 0 is fully transparent, so only the inflated layout shows, with no default
            // dialog frame behind it.
            background.setColor(0);
            window.setBackgroundDrawable(background);
        }

        this.setContentView(R.layout.dialog_loading);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.rotateAnimator != null) {
            this.rotateAnimator.cancel();
        }

        this.rotateAnimator = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        TextView messageView;
        if ((messageView = (TextView) this.findViewById(R.id.tvLoadingMessage)) != null) {
            messageView.setText(ViewExtKt.getAppString(this.messageRes));
        }

        View cancelLine = this.findViewById(R.id.loading_cancel_line);
        ImageView cancelButton = (ImageView) this.findViewById(R.id.loading_cancel);
        int visibility;
        if (this.onCancel != null) {
            // 0 is View.VISIBLE and 8 is View.GONE, so without onCancel the cancel views also take
            // no layout space.
            visibility = 0;
        } else {
            visibility = 8;
        }

        if (cancelLine != null) {
            cancelLine.setVisibility(visibility);
        }

        if (cancelButton != null) {
            cancelButton.setVisibility(visibility);
        }

        if (this.onCancel != null && cancelButton != null) {
            // onClickEvent runs onCancel; the dialog itself is not dismissed here, so the callback
            // has to do that if it is needed.
            cancelButton.setOnClickListener(new ClickEventListener() {
                @Override
                public void onClick(View v) {
                    RequestHelper.dispatchClick(this, v);
                }

                @Override
                public void onClickEvent(View v) {
                    LoadingDialog.this.onCancel.invoke();
                }
            });
        }

        ImageView loadingView = (ImageView) this.findViewById(R.id.dialog_iv_loading);
        // onStart runs again each time the dialog is shown, so the old animator is cancelled
        // before a new one replaces it.
        if (this.rotateAnimator != null) {
            this.rotateAnimator.cancel();
        }

        // Rotates the image from 0 to 359 degrees at a linear rate, repeating forever (-1 is
        // INFINITE), one turn every 2000 ms.
        this.rotateAnimator = ObjectAnimator.ofFloat((Object) loadingView, "rotation", new float[]{0.0F, 359.0F});
        if (this.rotateAnimator != null) {
            this.rotateAnimator.setInterpolator(new LinearInterpolator());
        }

        if (this.rotateAnimator != null) {
            this.rotateAnimator.setRepeatCount(-1);
        }

        if (this.rotateAnimator != null) {
            this.rotateAnimator.setDuration(2000L);
        }

        if (this.rotateAnimator != null) {
            this.rotateAnimator.start();
        }

    }

    @Override
    public void show() {
        // Skip when the owning activity is going away or the dialog is already up.
        Context host = this.getContext();
        while (host instanceof ContextWrapper && !(host instanceof Activity)) host = ((ContextWrapper) host).getBaseContext();
        boolean activityGone = host instanceof Activity
                && (((Activity) host).isFinishing() || ((Activity) host).isDestroyed());
        if (activityGone || this.isShowing()) {
            return;
        }

        super.show();
    }
}
