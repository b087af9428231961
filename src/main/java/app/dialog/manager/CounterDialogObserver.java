/*
 * Runs on each change of the observed value, which it ignores. It increments the stored
 * rating-prompt show count and records the synchronized current time as the last show time. It
 * then opens a RateLeadDialog whose OK action is a RatingDialogAction.
 */
package app.dialog.manager;

import androidx.lifecycle.Observer;

import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;

import app.client.core.RatePrompt;
import app.account.RatingDialogAction;
import app.util.PrefDelegate;
import app.util.TimeSync;
import app.ui.dialog.RateLeadDialog;

public final class CounterDialogObserver implements Observer {
    public final MeetMainActtivity activity;

    public CounterDialogObserver(MeetMainActtivity meetMainActtivity) {
        activity = meetMainActtivity;
    }

    @Override
    public final void onChanged(Object value){
        RatePrompt prompt = RatePrompt.instance;
        // Example: a stored count of 2 becomes 3, and both writes happen before the dialog opens.
        int showCount = prompt.getShowCount() + 1;
        PrefDelegate showCountPref = RatePrompt.showCountPref;
        // Index 2 goes with showCountPref and index 1 with lastShowTimePref; each delegate must
        // receive its own property entry.
        kotlin.reflect.KProperty<Object>[] properties = RatePrompt.delegatedProperties;
        showCountPref.setValue(properties[2], showCount);
        long now = TimeSync.getInstance().now();
        RatePrompt.lastShowTimePref.setValue(properties[1], now);
        RateLeadDialog dialog = new RateLeadDialog(activity);
        dialog.onOkCallback = new RatingDialogAction(activity);
        dialog.show();
    }
}
