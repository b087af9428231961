/*
 * Wraps a placeholder row and finds its inner view once, at construction; contentView is null if
 * the layout lacks that id.
 */
package app.chat.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;

import kotlin.jvm.internal.Intrinsics;

public final class PlaceholderHolder extends RecyclerView.ViewHolder {

    public final View contentView;

    public PlaceholderHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "v");

        contentView = view.findViewById(R.id.pi);
    }

}
