/*
 * A countdown widget that inflates a layout holding hour, minute and second text fields and shows
 * a remaining time given in milliseconds as two-digit fields. It starts hidden and sends clicks to
 * the shared GiftPackClickListener instance. setTime splits the millisecond count into whole
 * hours, minutes and seconds and writes each value into its TextView, skipping any view that the
 * layout did not provide.
 */
package com.melvalia.xmeet.widget.giftpack;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.funme.lite.R;

import app.common.view.CommonHelpers;
import app.gift.GiftPackClickListener;

public final class FunmeUserTimeLimitView extends FrameLayout {
    public static final int DEFAULT_TIME;

    public TextView hourView;
    public TextView minuteView;
    public TextView secondView;
    public View container;

    private final void setTime(long timeLeft) {
        // Worked example: timeLeft = 3,725,000 ms gives hours = 1 and a remainder of 125,000 ms,
        // so minutesCount = 2 and secondsCount = 5, shown as 01:02:05.
        long hours = timeLeft / 3600000L;
        // Despite its name, minutes holds the milliseconds left after whole hours are removed.
        long minutes = timeLeft - hours * 1000L * 60L * 60L;
        long minutesCount = minutes / 60000L;
        long secondsCount = minutes - minutesCount * 1000L * 60L;
        secondsCount /= 1000L;
        // Values below 10 get a leading zero; larger values print all their digits, so hours of
        // 100 or more show three or more characters.
        if (hours > 9L) {
            TextView hourView = this.hourView;
            if (hourView != null) {
                hourView.setText(String.valueOf(hours));
            }
        } else {
            TextView hourView = this.hourView;
            if (hourView != null) {
                hourView.setText("0" + hours);
            }
        }

        if (minutesCount > 9L) {
            TextView minuteView = this.minuteView;
            if (minuteView != null) {
                minuteView.setText(String.valueOf(minutesCount));
            }
        } else {
            TextView minuteView = this.minuteView;
            if (minuteView != null) {
                minuteView.setText("0" + minutesCount);
            }
        }

        if (secondsCount > 9L) {
            TextView secondView = this.secondView;
            if (secondView != null) {
                secondView.setText(String.valueOf(secondsCount));
            }
        } else {
            TextView secondView = this.secondView;
            if (secondView != null) {
                secondView.setText("0" + secondsCount);
            }
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public FunmeUserTimeLimitView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        CommonHelpers.newMapCheckAttrs(context, "context", attributeSet, "attributeSet");
        // Inflating with this view as root attaches the layout's views to this FrameLayout, so the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.m2, this);
        this.container = this.findViewById(R.id.zx);
        this.hourView = (TextView)this.findViewById(R.id.am2);
        this.minuteView = (TextView)this.findViewById(R.id.anh);
        this.secondView = (TextView)this.findViewById(R.id.arw);
        TextView textView = (TextView)this.findViewById(R.id.aja);
        // Hidden from construction until other code changes its visibility.
        this.setVisibility(View.GONE);
        this.setOnClickListener(GiftPackClickListener.INSTANCE);
    }

    static {
        DEFAULT_TIME = 0;
    }

}
