/*
 * Holds an unread-tip row with one body text view, found in itemView on first access of its lazy
 * delegate and cached after that.
 */
package app.chat.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class UnreadTipHolder extends RecyclerView.ViewHolder {
    public final Lazy tvBody$delegate;

    public UnreadTipHolder(View view) {
        super(view);
        Intrinsics.checkNotNull(view);
        // Creating the delegate runs no lookup; findViewById is deferred until getValue is first
        // called.
        this.tvBody$delegate = LazyKt.lazy(() -> (TextView) UnreadTipHolder.this.itemView.findViewById(R.id.aha));
    }
}
