package app.core.common.ui.adapter;

import java.util.List;

import app.moment.model.CommonAdapter;

/**
 * List helpers for the app's CommonAdapter lists.
 */
public final class BaseAdapter {
    private BaseAdapter() {
    }

    /**
     * Replaces the adapter's rows with the items. With notifyItem the new range is announced,
     * otherwise the whole list is redrawn; bit 2 of the mask sets notifyItem to its default, true.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void setItems$default(CommonAdapter adapter, List items, boolean notifyItem, int mask, Object marker) {
        if ((mask & 2) != 0) {
            notifyItem = true;
        }
        adapter.dataList.clear();
        adapter.addItems(items, notifyItem);
    }
}
