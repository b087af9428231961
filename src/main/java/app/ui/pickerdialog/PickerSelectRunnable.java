/*
 * Moves the dialog's price picker to a stored item index when run. Because the move is wrapped in
 * a Runnable, it can be posted and run later instead of at the moment it is created.
 */
package app.ui.pickerdialog;

import com.melvalia.xmeet.fs.ui.pickerview.view.ScrollPickerView;

import app.res2.ViewIds;

public final class PickerSelectRunnable implements Runnable {
    public final ScrollPickerDialog scrollPicker;
    public final int itemIndex;

    @Override
    public final void run() {
        ScrollPickerDialog scrollPickerDialog = this.scrollPicker;
        // The index is fixed when the runnable is built; the lookup runs each time, so it finds
        // the picker as it is when run() executes.
        int index = this.itemIndex;
        ((ScrollPickerView) scrollPickerDialog.findViewById(ViewIds.spv_price_select)).setItemSelect(index);
    }

    public PickerSelectRunnable(ScrollPickerDialog scrollPickerDialog, int index) {
        this.scrollPicker = scrollPickerDialog;
        this.itemIndex = index;
    }
}
