/*
 * Image view that shows either a spinning loading icon or a static icon, chosen by an integer
 * state. The constructor builds one rotation animator, which setState starts or cancels, and
 * detaching from the window cancels it. The view always measures as a 70 dp square, whatever the
 * parent asks.
 */
package app.video;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import app.util.DeviceInfo;

import com.funme.lite.R;

public final class LoadingSpinnerView extends AppCompatImageView {
    public final int padding;
    public final ObjectAnimator rotateAnimator;

    public LoadingSpinnerView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask) {
        // When bit 4 of defaultsMask is set, the style attribute is replaced by 0.
        super(context, null, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);

        this.padding = DeviceInfo.Companion.dpToPx(context, 10.0f);

        // A linear turn from 0 to 359 degrees, 2000 ms per cycle, repeating without end.
        ObjectAnimator objectAnimatorOfFloat = ObjectAnimator.ofFloat(this, "rotation", 0.0f, 359.0f);
        objectAnimatorOfFloat.setDuration(2000L);
        objectAnimatorOfFloat.setRepeatCount(-1);
        objectAnimatorOfFloat.setInterpolator(new LinearInterpolator());
        this.rotateAnimator = objectAnimatorOfFloat;
    }

    @Override // android.view.View
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.rotateAnimator.cancel();
    }

    @Override // android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        DeviceInfo.Companion companion = DeviceInfo.Companion;
        Context context = getContext();
        int sizeDp = companion.dpToPx(context, 70.0f);
        setMeasuredDimension(sizeDp, sizeDp);
    }

    /**
     * States -1 and 1 start spinning with 10 dp padding and icon a1z. State 3 stops, resets the
     * rotation, drops the padding and shows aa3. Any other value stops and clears the image but
     * keeps the current padding.
     */
    public final void setState(int state) {
        if (state != -1) {
            if (state != 1) {
                if (state != 3) {
                    this.rotateAnimator.cancel();
                    setRotation(0.0f);
                    setImageDrawable(null);
                    return;
                }
                this.rotateAnimator.cancel();
                setRotation(0.0f);
                setPadding(0, 0, 0, 0);
                setImageResource(R.drawable.aa3);
                return;
            }
        }
        this.rotateAnimator.start();
        setPadding(this.padding, this.padding, this.padding, this.padding);
        setImageResource(R.drawable.a1z);
    }
}
