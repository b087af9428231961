/*
 * Receives ClearCacheData and copies its strings into the activity's size labels, with total's
 * first part going to the total-size view and its second part to the unit view. It then unchecks
 * all three checkboxes, so each new size report starts with nothing selected.
 */
package app.settings;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.res2.ViewIds;

import com.melvalia.xmeet.setting.MeetClearCacheeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ClearCacheSizeObserver implements Observer {
    public final MeetClearCacheeActivity activity;

    @Override
    public final void onChanged(Object obj) {
        // The cast assumes the observed data always carries ClearCacheData; any other type throws
        // ClassCastException.
        ClearCacheData data = (ClearCacheData) obj;
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        ((TextView) this.activity._$_findCachedViewById(ViewIds.tv_size_im)).setText(data.im);
        ((TextView) this.activity._$_findCachedViewById(ViewIds.tv_size_post)).setText(data.moment);
        ((TextView) this.activity._$_findCachedViewById(ViewIds.tv_total_size)).setText(data.total.getFirst());
        ((TextView) this.activity._$_findCachedViewById(ViewIds.tv_total_unit)).setText(data.total.getSecond());
        ((CheckBox) this.activity._$_findCachedViewById(ViewIds.cb_post)).setChecked(false);
        ((CheckBox) this.activity._$_findCachedViewById(ViewIds.cb_im)).setChecked(false);
        ((CheckBox) this.activity._$_findCachedViewById(ViewIds.cb_friend)).setChecked(false);
    }

    public ClearCacheSizeObserver(MeetClearCacheeActivity activity) {
        this.activity = activity;
    }
}
