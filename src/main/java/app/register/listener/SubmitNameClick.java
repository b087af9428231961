/*
 * Click handler that sends the untrimmed text of the name field to SensitiveWordFilter, along with
 * the argument 3 and an EmptyCheckCallback for this activity. What happens next depends on that
 * callback.
 */
package app.register.listener;

import android.view.View;
import android.widget.EditText;

import com.melvalia.xmeet.register.ui.LikeNewRegisteerActivity;

import app.moment.filter.SensitiveWordFilter;
import app.res2.ViewIds;

public final class SubmitNameClick implements View.OnClickListener {
    public final LikeNewRegisteerActivity activity;

    @Override
    public final void onClick(View view) {
        LikeNewRegisteerActivity activity = this.activity;
        SensitiveWordFilter.INSTANCE.filterSensitive(((EditText) activity._$_findCachedViewById(ViewIds.et_name)).getText().toString(), 3, new EmptyCheckCallback(activity));
    }

    public SubmitNameClick(LikeNewRegisteerActivity likeNewRegisteerActivity) {
        this.activity = likeNewRegisteerActivity;
    }
}
