/*
 * Contract a cell adapter uses to get a cell's layout, fill a cell view with a value that may be
 * null, and restyle the cell for selection.
 */
package app.ui.widget.cell;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface CellBinder<T> {
    void bindSelected(@NonNull View view, boolean selected);

    void bindValue(@NonNull View view, @Nullable T t);

    @LayoutRes
    int getLayoutId();
}
