/*
 * One shared, stateless click listener whose onClick ignores the tap, so a single instance serves
 * any number of views.
 */
package app.square.moment.adapter;

import android.view.View;

public final class NoOpClickListener2 implements View.OnClickListener {
    public static final NoOpClickListener2 INSTANCE = new NoOpClickListener2();

    @Override
    public final void onClick(View view) {
    }
}
