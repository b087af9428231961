/*
 * Reflects send progress in the row's views. Progress type 2 updates a progress bar, types 3 and 4
 * change which views are visible, and any other type is ignored. The bean argument is not read.
 */
package app.square.moment.adapter;

import android.widget.ProgressBar;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.MeetMomeent;

import app.moment.draft.MomentSender;
import app.moment.model.CommonViewHolder;

public final class VideoProgressListener implements MomentSender.ProgressListener {
    public final CommonViewHolder $holder;

    public VideoProgressListener(CommonViewHolder commonViewHolder) {
        this.$holder = commonViewHolder;
    }

    @Override
    public void onSendProgress(int progressType, float progress, MeetMomeent bean) {
        switch (progressType) {
            case 2:
                // The float progress is truncated to int when set, e.g. 42.9 becomes 42.
                Object findView = this.$holder.findView(R.id.a9a);
                ((ProgressBar) findView).setProgress((int) progress);
                return;
            case 3:
                // Visibility 8 is View.GONE and 0 is View.VISIBLE.
                this.$holder.setVisibility2(R.id.awv, 8);
                this.$holder.setVisibility2(R.id.aj_, 8);
                this.$holder.setVisibility2(R.id.ns, 8);
                return;
            case 4:
                this.$holder.setVisibility2(R.id.aqx, 0);
                this.$holder.setVisibility2(R.id.a9a, 8);
                this.$holder.setVisibility2(R.id.aj_, 0);
                return;
            default:
                return;
        }
    }
}
