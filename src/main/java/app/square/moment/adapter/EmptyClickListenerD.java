package app.square.moment.adapter;

import android.view.View;

/**
 * Shared no-op click listener held in INSTANCE; its onClick body is empty, so clicks routed to it
 * have no effect.
 */
public final class EmptyClickListenerD implements View.OnClickListener {
    public static final EmptyClickListenerD INSTANCE = new EmptyClickListenerD();

    @Override
    public final void onClick(View view) {
    }
}
