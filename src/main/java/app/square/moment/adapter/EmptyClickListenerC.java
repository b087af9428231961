package app.square.moment.adapter;

import android.view.View;

/**
 * Stateless click listener exposed as a single shared INSTANCE whose onClick does nothing, making
 * taps on its view inert.
 */
public final class EmptyClickListenerC implements View.OnClickListener {
    public static final EmptyClickListenerC INSTANCE = new EmptyClickListenerC();

    @Override
    public final void onClick(View view) {
    }
}
