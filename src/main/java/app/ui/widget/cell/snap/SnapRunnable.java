/*
 * Waits for the picker to stop scrolling, then snaps it to a whole item. It polls the scroll
 * offset every 30 ms, re-posting itself until two reads match. It then smooth-scrolls by the
 * remainder so the offset becomes a multiple of itemHeight, rounding to the nearer item.
 */
package app.ui.widget.cell.snap;

import com.melvalia.xmeet.fs.ui.pickerview.view.ScrollPickerView;

/** Settles the picker on the nearest item once scrolling has stopped. */
public class SnapRunnable implements Runnable {
    public final ScrollPickerView scrollPicker;

    public SnapRunnable(ScrollPickerView pickerView) {
        scrollPicker = pickerView;
    }

    @Override
    public void run() {
        int newScrollY = ScrollPickerView.getScrollOffset(scrollPicker);
        ScrollPickerView pickerView;
        // The offset still changed since the last check, so the runnable records the new value and
        // re-posts the picker's own snapRunnable for another check in 30 ms.
        if (scrollPicker.lastScrollOffset != newScrollY) {
            pickerView = scrollPicker;
            pickerView.lastScrollOffset = ScrollPickerView.getScrollOffset(pickerView);
            pickerView = scrollPicker;
            pickerView.postDelayed(pickerView.snapRunnable, 30);
            return;
        }
        // If itemHeight is 0 or less, the remainder stays 0 and no snap happens.
        int itemHeight = scrollPicker.itemHeight;
        int itemHeightLeft = 0;
        if (itemHeight > 0) {
            itemHeightLeft = scrollPicker.lastScrollOffset % itemHeight;
        }
        int step = itemHeightLeft;
        if (step != 0) {
            int step2 = scrollPicker.itemHeight;
            int halfStep2 = step2 / 2;
            // With itemHeight 100 and offset 260, the remainder is 60, which is at least 50, so
            // the picker scrolls +40 to 300. At offset 230 the remainder is 30, so it scrolls -30
            // to 200.
            if (step >= halfStep2) {
                int dy = step2 - step;
                pickerView = scrollPicker;
                pickerView.smoothScrollBy(0, dy);
            } else if (step < halfStep2) {
                int dy = -step;
                pickerView = scrollPicker;
                pickerView.smoothScrollBy(0, dy);
            }
        }
    }
}
