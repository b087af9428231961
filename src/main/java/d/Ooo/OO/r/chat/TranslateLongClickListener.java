/*
 * Handles a long press on a chat content row to show its translation panel. When the row's tip is
 * visible, it declines the long press and does nothing else. Otherwise it reports a tracking
 * event, then passes the row's trans_panel view and the onTranslateClick action to the adapter
 * listener's onLongPress. The event is sent and true is returned even when no listener is set.
 */
package d.Ooo.OO.r.chat;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;

import app.common.view.CommonHelpers;
import app.friend.UserProfile;
import d.Ooo.OO.track.BaseTrackData;
import app.chat.callback.RequestHelper;
import app.chat.util.ChatEventTracker;

import kotlin.jvm.functions.Function0;

public final class TranslateLongClickListener implements View.OnLongClickListener {
    public final RecyclerView.ViewHolder holder;
    public final ChatAdapter adapter;
    public final Function0 onTranslateClick;

    public TranslateLongClickListener(RecyclerView.ViewHolder holder, ChatAdapter adapter, Function0 onTranslateClick) {
        this.holder = holder;
        this.adapter = adapter;
        this.onTranslateClick = onTranslateClick;
    }

    @Override
    public final boolean onLongClick(View it) {
        RecyclerView.ViewHolder holder = this.holder;
        ChatAdapter adapter = this.adapter;
        Function0 onTranslateClick = this.onTranslateClick;
        // The holder must be a ChatContentListViewHolder, or this cast throws ClassCastException.
        ChatContentListViewHolder contentHolder = (ChatContentListViewHolder) holder;
        if (contentHolder.isTipVisible()) {
            // Returning false leaves the long press unconsumed, so Android can still deliver a
            // normal click when the finger lifts.
            return false;
        }
        BaseTrackData trackData = CommonHelpers.createTrackData(ChatEventTracker.instance);
        trackData.operateCode = "f000_mes_trans_show";
        // The statistics object comes from statisticsValue called with the profile companion and
        // 1.
        trackData.statisticsObj = CommonHelpers.statisticsValue(UserProfile.companion, 1);
        RequestHelper.report(trackData);
        LinearLayout panel = (LinearLayout) contentHolder.findView(R.id.trans_panel);
        ChatAdapter.Listener cb = adapter.listener;
        if (cb != null) {
            // The tip was just checked as hidden, so this passes false unless the tip's state
            // changes between the two reads.
            cb.onLongPress(contentHolder.isTipVisible(), panel, onTranslateClick);
        }
        // Returning true consumes the long press, so no click follows it on release.
        return true;
    }
}
