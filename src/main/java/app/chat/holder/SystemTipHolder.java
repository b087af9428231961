/*
 * Holds a tip row whose single body text view is found in itemView on the first read of
 * tvBody$delegate and cached after that.
 */
package app.chat.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class SystemTipHolder extends RecyclerView.ViewHolder {
    public final Lazy tvBody$delegate;

    public SystemTipHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "v");
        // Only the lazy holder is created here; no view lookup runs yet.
        this.tvBody$delegate = LazyKt.lazy(() -> (TextView) SystemTipHolder.this.itemView.findViewById(R.id.aha));
    }

}
