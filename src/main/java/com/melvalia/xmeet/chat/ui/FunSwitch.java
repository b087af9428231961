/*
 * An image toggle: each click while enabled flips checked and swaps between two drawables.
 * setCheckStatus changes both the state and the image, while setCheck changes only the field. The
 * view always measures 47x28 dp, whatever the parent's spec.
 */
package com.melvalia.xmeet.chat.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.funme.lite.R;

import app.util.DeviceInfo;

public final class FunSwitch extends AppCompatImageView implements View.OnClickListener {
    public boolean checked;
    public boolean enabled;

    public FunSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        this.enabled = true;
    }

    @Override
    public void onClick(View view) {
        if (this.enabled) {
            boolean newChecked = false;
            if (!this.checked) {
                newChecked = true;
            }
            // Going through setCheckStatus keeps the image in step with the new state.
            setCheckStatus(Boolean.valueOf(newChecked));
        }
    }

    /**
     * A null status counts as unchecked.
     */
    public final void setCheckStatus(Boolean status) {
        boolean isChecked;
        if (status != null) {
            isChecked = status.booleanValue();
        } else {
            isChecked = false;
        }
        this.checked = isChecked;
        setImageResource(this.checked ? R.drawable.af_ : R.drawable.af9);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        DeviceInfo.Companion companion = DeviceInfo.Companion;
        Context context = getContext();
        int dpToPx = companion.dpToPx(context, 47.0f);
        // Overrides the size computed by super, so layout params cannot change it.
        setMeasuredDimension(dpToPx, companion.dpToPx(getContext(), 28.0f));
    }

    public final void setCheck(boolean checked) {
        this.checked = checked;
    }
}
