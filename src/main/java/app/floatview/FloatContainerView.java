/*
 * Layout for a floating call window: it inflates a fixed layout into a vertical, horizontally
 * centred LinearLayout and keeps references to its child views. Owners choose the content by
 * inflating one of two stubs and then assigning timeText or videoContainer. Every setter checks
 * its view for null, so calls made before that assignment are ignored. setState swaps background
 * drawables for three dock states, and setAnimAlpha fades the diamond text and the animation view
 * together.
 */
package app.floatview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DimenRes;

import com.funme.lite.R;

public final class FloatContainerView extends LinearLayout {
    public View backgroundView;
    public View animView;
    /**
     * Left null by the constructor, as is timeText; an owner assigns it after inflating videoStub.
     */
    public ViewGroup videoContainer;
    public TextView diamondView;
    public TextView timeText;
    public ViewStub inflateStub;
    public ViewStub videoStub;

    public FloatContainerView(Context context) {
        super(context);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        // Attaches the inflated children directly to this view so the lookups below can find them;
        // a missing id leaves a null field, and the setters skip it.
        LayoutInflater.from(context).inflate(R.layout.gd, this, true);

        this.diamondView = (TextView) findViewById(R.id.aes);
        this.backgroundView = findViewById(R.id.i7);
        this.inflateStub = (ViewStub) findViewById(R.id.c_);
        this.videoStub = (ViewStub) findViewById(R.id.awf);
        this.animView = findViewById(R.id.c3);
    }

    /**
     * Sets the size of the background view from dimension resources.
     */
    public final void setSize(@DimenRes int widthRes, @DimenRes int heightRes) {
        // Width and height come from the resources as whole pixel offsets; with no background
        // view, nothing is resized.
        ViewGroup.LayoutParams layoutParams = this.backgroundView != null ? backgroundView.getLayoutParams() : null;
        if (layoutParams != null) {
            layoutParams.width = getContext().getResources().getDimensionPixelOffset(widthRes);
        }
        if (layoutParams != null) {
            layoutParams.height = getContext().getResources().getDimensionPixelOffset(heightRes);
        }

        View view = this.backgroundView;
        if (view != null) {
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Replaces the content of the video container with the given view.
     */
    public final void setContent(View contentView) {
        ViewGroup container = this.videoContainer;
        if (container != null) {
            // Clearing first keeps at most one content view in the container, so repeated calls
            // replace surfaces rather than stack them.
            container.removeAllViews();
        }

        container = this.videoContainer;
        if (container != null) {
            // -1, -1 is MATCH_PARENT on both sides. contentView must not already have a parent, or addView
            // throws.
            container.addView(contentView, new LayoutParams(-1, -1));
        }

    }

    /** The last state set (-1 docked left, 0 hidden, 1 docked right). */
    private int state;

    public final int getState() {
        return this.state;
    }

    /** The diamond text's alpha, which setAnimAlpha sets on both views. */
    public final float getAnimAlpha() {
        // With no diamond view this reports 0, even if the anim view has its own alpha.
        TextView diamond = this.diamondView;
        return diamond != null ? diamond.getAlpha() : 0f;
    }

    public final String getDiamondText() {
        TextView diamond = this.diamondView;
        return diamond != null ? diamond.getText().toString() : "";
    }

    /**
     * Sets the alpha of the diamond text and the anim view.
     */
    public final void setAnimAlpha(float alpha) {
        // Both views get the same value, so for 0.5 each is half transparent, and getAnimAlpha
        // then returns 0.5 if the diamond view exists.
        TextView diamond = this.diamondView;
        if (diamond != null) {
            diamond.setAlpha(alpha);
        }

        View anim = this.animView;
        if (anim != null) {
            anim.setAlpha(alpha);
        }

    }

    public final void setDiamondText(String text) {
        TextView diamond = this.diamondView;
        if (diamond != null) {
            diamond.setText(text);
        }

    }

    /**
     * Updates the backgrounds for the given state (-1, 0 or 1).
     */
    public final void setState(int state) {
        // The value is stored before the switch, so getState reports any value passed, even one
        // that matches no case and changes no drawable.
        this.state = state;

        View view;
        // Each case sets one drawable on the background and one on the anim view; for example,
        // setState(1) applies z0 and yy.
        switch (state) {
            case -1:
                view = this.backgroundView;
                if (view != null) {
                    view.setBackgroundResource(R.drawable.yz);
                }

                view = this.animView;
                if (view != null) {
                    view.setBackgroundResource(R.drawable.yx);
                    break;
                } else {
                    break;
                }

            case 0:
                view = this.backgroundView;
                if (view != null) {
                    view.setBackgroundResource(R.drawable.z2);
                }

                view = this.animView;
                if (view != null) {
                    view.setBackgroundResource(R.drawable.yw);
                    break;
                } else {
                    break;
                }

            case 1:
                view = this.backgroundView;
                if (view != null) {
                    view.setBackgroundResource(R.drawable.z0);
                }

                view = this.animView;
                if (view != null) {
                    view.setBackgroundResource(R.drawable.yy);
                }
        }

    }

    public final void setTimeText(String text) {
        TextView time = this.timeText;
        if (time != null) {
            time.setText(text);
        }

    }
}
