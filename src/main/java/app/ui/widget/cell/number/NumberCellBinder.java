/*
 * Binds an Integer into a cell's text view. Zero shows one fixed string, any other number is
 * formatted into a second string, and null padding cells are blanked. Selection switches the text
 * between two fixed colors.
 */
package app.ui.widget.cell.number;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.funme.lite.R;

import app.ui.widget.cell.CellBinder;

public class NumberCellBinder implements CellBinder {
    @Override
    public void bindValue(@NonNull View view, Object value) {
        // The value must be an Integer or null; any other type throws ClassCastException here.
        Integer number = (Integer) value;
        TextView textView = view.findViewById(R.id.aiu);
        // Null marks a padding cell from CellAdapter.setItems, so it gets empty text.
        if (number != null) {
            if (number.intValue() == 0) {
                textView.setText(textView.getContext().getString(R.string.mq));
            } else {
                textView.setText(textView.getContext().getString(R.string.xj, new Object[]{number}));
            }
            // Only non-null values are stored as the view's tag, which lets a cell view be mapped
            // back to its number.
            view.setTag(number);
            return;
        }
        textView.setText("");
    }

    /**
     * The selected and unselected colors are both fixed here.
     */
    @Override
    public void bindSelected(@NonNull View view, boolean selected) {
        ((TextView) view.findViewById(R.id.aiu)).setTextColor(Color.parseColor(selected ? "#FFFF454C" : "#293C3C43"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.jk;
    }
}
