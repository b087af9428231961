/*
 * Click handler for one reason row. Tapping an unchecked row clears every row's checked flag,
 * checks this one, and passes its bound position and item to the adapter's onItemClick.
 */
package app.profile.input;

import android.view.View;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReportItemClickListener implements View.OnClickListener {
    public final ReportDialog.ReportItem item;
    public final ReportDialog.ReportAdapter adapter;
    public final int position;

    public ReportItemClickListener(ReportDialog.ReportItem item,
                            ReportDialog.ReportAdapter adapter,
                            int position) {
        this.item = item;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ReportDialog.ReportItem item = this.item;
        ReportDialog.ReportAdapter adapter = this.adapter;
        int position = this.position;
        // Tapping a row that is already checked does nothing, so a choice cannot be cleared by
        // tapping it again.
        if (!item.checked) {
            Iterator<ReportDialog.ReportItem> iterator = adapter.items.iterator();

            while(iterator.hasNext()) {
                ReportDialog.ReportItem other = iterator.next();
                other.checked = false;
            }

            // The adapter is not notified here, so row views keep their old check marks until the
            // list is rebound.
            item.checked = true;
            Function2<? super Integer, ? super ReportDialog.ReportItem, Unit> callback = adapter.onItemClick;
            if (callback != null) {
                // position was fixed when the row was bound, not looked up at click time.
                callback.invoke(position, item);
            }
        }
    }
}
