/*
 * Adapter for a row of cells whose layout, value binding and selected styling all come from a
 * CellBinder. setItems copies the list and puts columns / 2 null cells at each end.
 * onSelectChanged restyles a cell and widens every cell's minimum size to the largest cell seen so
 * far. A cell that becomes selected is also passed to itemClickListener.
 */
package app.ui.widget.cell.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.widget.cell.CellBinder;
import app.ui.widget.cell.SelectableCell;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CellAdapter<T> extends RecyclerView.Adapter implements SelectableCell {
    public CellBinder cellBinder;
    public Context context;
    public List<T> items;
    public OnCellClickListener itemClickListener;
    /**
     * Also sets the padding size in setItems: 3 gives one null cell at each end, and 4 gives two.
     */
    public int columns = 3;
    public int selectedIndex;
    public int maxCellHeight = 0;
    public int maxCellWidth = 0;
    public int spacingValue;

    public interface OnCellClickListener {
        void onCellSelected(View view);
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public int getMinSize() {
        return spacingValue;
    }

    @Override
    public int getSpacing() {
        return columns;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The stored maximums only ever grow, so every cell is pushed up to the largest size seen so
     * far. For example, cells 40px then 52px high leave maxCellHeight at 52, and later cells get a
     * 52px minimum height.
     */
    @Override
    public void onSelectChanged(View view, boolean selected) {
        cellBinder.bindSelected(view, selected);
        // A view that has not been laid out yet reports 0, which leaves the maximum unchanged.
        int height = view.getHeight();
        int maxHeight = maxCellHeight;
        if (height > maxHeight) {
            maxHeight = view.getHeight();
        }
        maxCellHeight = maxHeight;
        int width = view.getWidth();
        int maxWidth = maxCellWidth;
        if (width > maxWidth) {
            maxWidth = view.getWidth();
        }
        maxCellWidth = maxWidth;
        view.setMinimumHeight(maxCellHeight);
        view.setMinimumWidth(maxCellWidth);
        // The listener hears only about selection, not about a cell losing it.
        if (selected) {
            OnCellClickListener onCellClickListener = itemClickListener;
            if (onCellClickListener != null) {
                onCellClickListener.onCellSelected(view);
            }
        }
        // Only the selected cell keeps a click listener; deselected cells have theirs removed.
        view.setOnClickListener(selected ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Objects.requireNonNull(CellAdapter.this);
            }
        } : null);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CellViewHolder cellViewHolder = (CellViewHolder) holder;
        // Padding positions hold null, so the binder's bindValue must accept null values.
        cellBinder.bindValue(cellViewHolder.cellView, items.get(position));
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context and does not attach the view to the parent.
        return new CellViewHolder(LayoutInflater.from(context).inflate(cellBinder.getLayoutId(), parent, false));
    }

    public CellAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    // Pads both ends of the list with empty cells
    public void setItems(List<T> list) {
        // The list is cleared first, so calling this again does not stack padding. With columns 3
        // and five values, items becomes null, the five values, null: seven entries in all.
        items.clear();
        items.addAll(list);
        for (int i = 0; i < columns / 2; i++) {
            items.add(0, null);
        }
        for (int i = 0; i < columns / 2; i++) {
            items.add(null);
        }
        notifyDataSetChanged();
    }

    public static class CellViewHolder extends RecyclerView.ViewHolder {
        public View cellView;

        public CellViewHolder(View view) {
            super(view);
            cellView = view;
        }
    }
}
