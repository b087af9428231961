/*
 * Shows presence as a text view whose left compound drawable is a 6dp coloured oval. bind sets the
 * dot, colour, text size and text in one pass, and setOnlineState and update just call it. Each
 * call builds a new dot and makes the view visible.
 */
package com.melvalia.xmeet.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.funme.lite.R;

/**
 * A user's presence: a green dot and "Online", or a grey dot and how long ago the user was last
 * active. With dotOnly the text is left out.
 */
public final class MeetNewLikuOnnlineView extends AppCompatTextView {
    /**
     * The same colour is used for both the dot and the text.
     */
    public static final int onlineColor = Color.parseColor("#FF00D624");
    public static final int offlineColor = Color.parseColor("#803C3C43");

    public MeetNewLikuOnnlineView(Context context) {
        this(context, null);
    }

    public MeetNewLikuOnnlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // 4dp gap between the dot and the text, converted to pixels with the display density.
        setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, getResources().getDisplayMetrics()));
    }

    /**
     * lastActiveTime is in seconds or milliseconds since the epoch; 0 means unknown.
     */
    public final void bind(boolean online, long lastActiveTime, boolean dotOnly, float textSizeSp) {
        int color = online ? onlineColor : offlineColor;
        int dotSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, getResources().getDisplayMetrics());
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        dot.setSize(dotSize, dotSize);
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set here.
        dot.setBounds(0, 0, dotSize, dotSize);
        setCompoundDrawables(dot, null, null, null);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        setTextColor(color);
        if (dotOnly) {
            setText("");
        } else if (online) {
            setText(R.string.online_view_online);
        } else if (lastActiveTime <= 0L) {
            setText(R.string.online_view_offline);
        } else {
            // Values under 100000000000 are read as seconds and multiplied by 1000, so 5000
            // becomes 5000000 ms. A millisecond value passes through unchanged.
            long millis = lastActiveTime < 100000000000L ? lastActiveTime * 1000L : lastActiveTime;
            // With a one-minute minimum resolution, spans shorter than a minute are not shown in
            // seconds.
            CharSequence ago = DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS);
            setText(getContext().getString(R.string.online_view_active, ago));
        }
        setVisibility(VISIBLE);
    }

    public final void setOnlineState(boolean online, long lastActiveTime, boolean dotOnly, float textSizeSp) {
        bind(online, lastActiveTime, dotOnly, textSizeSp);
    }

    public final void update(boolean online, long lastActiveTime, boolean dotOnly, float textSizeSp) {
        bind(online, lastActiveTime, dotOnly, textSizeSp);
    }
}
