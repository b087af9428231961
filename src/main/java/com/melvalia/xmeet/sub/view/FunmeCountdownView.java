/*
 * Layout that holds a CountdownListener, whose interface declares no methods. Once its XML
 * children are inflated, it looks up three TextViews for day, hours and minutes and keeps them
 * only in local variables.
 */
package com.melvalia.xmeet.sub.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.funme.lite.R;

public final class FunmeCountdownView extends ConstraintLayout {

    public CountdownListener listener;

    public final void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    public final CountdownListener getListener() {
        return this.listener;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The lookups happen here because the child views exist only after the layout XML has been
        // inflated.
        TextView tvDay = findViewById(R.id.aws);
        TextView tvHours = findViewById(R.id.awx);
        TextView tvMin = findViewById(R.id.ax9);
    }

    public FunmeCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface CountdownListener {
    }
}
