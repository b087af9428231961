package com.melvalia.xmeet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.funme.lite.R;

import app.meet.box.ui.CheckButtonClickListener;
import app.util.DeviceInfo;

/**
 * Starts checkable and checked, showing the checked image.
 */
public final class LikeNewLikuCheckButton extends ImageView {

    public static final int DEFAULT_FLAG = 0;

    public boolean checkable;
    public boolean checked = true;

    public LikeNewLikuCheckButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setImageResource(R.drawable.afv);
        int dpToPx = DeviceInfo.Companion.dpToPx(context, 5.0f);
        setPadding(dpToPx, dpToPx, dpToPx, dpToPx);
        setOnClickListener(new CheckButtonClickListener(this));
        this.checkable = true;
    }

    /**
     * Changes only the flag, not the image; setCheckStatus updates both.
     */
    public final void setCheck(boolean flag) {
        this.checked = flag;
    }

    public final void setCheckStatus(boolean isChecked) {
        // When checkable is false, setCheckStatus changes neither the image nor the flag.
        if (this.checkable) {
            if (isChecked) {
                setImageResource(R.drawable.afv);
                this.checked = true;
                return;
            }
            setImageResource(R.drawable.afw);
            this.checked = false;
        }
    }
}
