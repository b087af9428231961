package app.square.moment.adapter;

import android.view.View;

/**
 * Stateless click listener shared through one INSTANCE; its onClick has no effect, so attaching it
 * takes the tap and does nothing.
 */
public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(View view) {
    }
}
