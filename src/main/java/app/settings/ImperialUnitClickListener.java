/*
 * Selects item_ft_lbs among the activity's two unit items. When it is not already the activity's
 * unitItem, the listener records it there, clears item_cm_kg's selected flag, sets its own, and
 * saves the item's title as the unit in UserSettings.
 */
package app.settings;

import android.view.View;

import app.res2.ViewIds;

import com.melvalia.xmeet.setting.MeetSettingHWWActivity;
import com.melvalia.xmeet.setting.SettingItemLayout;

import kotlin.jvm.internal.Intrinsics;

public final class ImperialUnitClickListener implements View.OnClickListener {
    public final MeetSettingHWWActivity activity;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        // Tapping the item that is already selected does nothing, so repeated taps do not rewrite
        // the setting.
        if (!Intrinsics.areEqual(this.activity.unitItem, (SettingItemLayout) this.activity._$_findCachedViewById(ViewIds.item_ft_lbs))) {
            this.activity.unitItem = (SettingItemLayout) this.activity._$_findCachedViewById(ViewIds.item_ft_lbs);
            ((SettingItemLayout) this.activity._$_findCachedViewById(ViewIds.item_cm_kg)).setSelected(false);
            ((SettingItemLayout) this.activity._$_findCachedViewById(ViewIds.item_ft_lbs)).setSelected(true);
            UserSettings companion = UserSettings.Companion.getInstance();
            String title = ((SettingItemLayout) this.activity._$_findCachedViewById(ViewIds.item_ft_lbs)).getTitle();
            // The displayed title string, not an id, is what setWhunit receives.
            companion.setWhunit(title);
        }
    }

    public ImperialUnitClickListener(MeetSettingHWWActivity activity) {
        this.activity = activity;
    }
}
