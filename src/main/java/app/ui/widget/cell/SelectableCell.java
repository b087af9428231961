/*
 * Contract for a cell list that reports selection changes, the selected index, and two sizing
 * values.
 */
package app.ui.widget.cell;

import android.view.View;

public interface SelectableCell {
    void onSelectChanged(View view, boolean selected);
    int getSelectedIndex();
    int getMinSize();
    int getSpacing();
}
