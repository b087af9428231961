/*
 * Shows topic strings in swipeable rows, each with a tap target, an action button and an
 * add-button slot. isLegacyLayout is fixed at construction from the user profile type, and callers
 * set mode. In the non-legacy layout with mode 0, the last slot shows an add button, other rows
 * swipe by 54dp, and the action button is visible. With a non-zero mode in that layout, nothing
 * swipes and the action button is hidden. In the legacy layout every slot shows its topic, nothing
 * swipes, and the action button stays visible.
 */
package d.Ooo.OO.r.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.friend.UserProfile;
import app.chat.callback.RequestHelper;
import app.chat.widget.ClickEventListener;
import app.util.DeviceInfo;

import com.funme.lite.R;
import com.melvalia.xmeet.mvpframework.view.xrecyclerview.FunmeSwippeItem;
import com.melvalia.xmeet.mvpframework.view.xrecyclerview.XFunmeRecyclerView;

import java.util.ArrayList;

public final class TopicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Evaluated once when the adapter is created; a later change of profile type does not affect
     * an existing adapter.
     */
    public final boolean isLegacyLayout = (UserProfile.companion.get().getType() == 0);
    public TopicListener listener;
    /**
     * 0 selects the add-slot and swipe behaviour in the non-legacy layout; any other value turns
     * both off.
     */
    public int mode;
    /**
     * In non-legacy mode 0 the last entry's text is never shown, because its slot shows the add
     * button, yet getItemCount still counts it.
     */
    public ArrayList<String> topics = new ArrayList<>();

    @Override
    public int getItemCount() {
        return this.topics.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only produces TopicViewHolder, so this check only guards against
        // other holder types.
        if (holder instanceof TopicViewHolder) {
            // In the default mode the last slot shows the "add topic" button instead of a topic
            if (this.isLegacyLayout || this.mode != 0 || position != this.topics.size() - 1) {
                // 8 is GONE and 0 is VISIBLE; each branch sets both views, so a recycled row
                // switches cleanly between topic and add button.
                TopicViewHolder topicHolder = (TopicViewHolder) holder;
                String topic = this.topics.get(position);
                ((LinearLayout) topicHolder.itemView.findViewById(R.id.view_add_topic)).setVisibility(8);
                ((LinearLayout) topicHolder.itemView.findViewById(R.id.view_topic_item)).setVisibility(0);
                ((TextView) topicHolder.itemView.findViewById(R.id.txt_topic_title)).setText(topic);
            } else {
                TopicViewHolder topicHolder = (TopicViewHolder) holder;
                // Only onClickEvent calls the listener; onClick hands the view to
                // RequestHelper.handleClick, as every listener in this adapter does.
                ClickEventListener addClickListener = new ClickEventListener() {
                    @Override
                    public void onClick(View it) {
                        RequestHelper.handleClick(this, it);
                    }

                    @Override
                    public void onClickEvent(View it) {
                        TopicListener cb = TopicListAdapter.this.listener;
                        if (cb != null) {
                            cb.onAddClicked();
                        }
                    }
                };
                ((LinearLayout) topicHolder.itemView.findViewById(R.id.view_add_topic)).setVisibility(0);
                ((LinearLayout) topicHolder.itemView.findViewById(R.id.view_topic_item)).setVisibility(8);
                ((ImageView) topicHolder.itemView.findViewById(R.id.iv_add)).setOnClickListener(addClickListener);
            }
            // The rest runs for every row, including the add slot, so that slot also gets a topic
            // click listener and an action button.
            TopicViewHolder itemHolder = (TopicViewHolder) holder;
            // With 4 topics in non-legacy mode 0, rows 0 to 2 get a swipe width and row 3, the add
            // slot, gets 0.
            boolean canSwipe = !this.isLegacyLayout && this.mode == 0 && position != this.topics.size() - 1;
            final int boundPosition = position;
            ClickEventListener topicClickListener = new ClickEventListener() {
                @Override
                public void onClick(View it) {
                    RequestHelper.handleClick(this, it);
                }

                @Override
                public void onClickEvent(View it) {
                    TopicListener cb = TopicListAdapter.this.listener;
                    if (cb != null) {
                        // Topics are read by the captured index at click time, so the list must
                        // still hold that index or get throws IndexOutOfBoundsException.
                        cb.onTopicClick(boundPosition, TopicListAdapter.this.topics.get(boundPosition), TopicListAdapter.this.mode);
                    }
                }
            };
            FunmeSwippeItem swipeItem = (FunmeSwippeItem) itemHolder.itemView.findViewById(R.id.swipe_item);
            // Width 0 is set explicitly so a recycled row that could swipe before can no longer do
            // so here.
            int swipeWidth = canSwipe ? DeviceInfo.Companion.dpToPx(itemHolder.itemView.getContext(), 54.0f) : 0;
            swipeItem.setSwipeWidth(swipeWidth);
            ((FrameLayout) itemHolder.itemView.findViewById(R.id.topic_container)).setOnClickListener(topicClickListener);
            TopicViewHolder actionHolder = (TopicViewHolder) holder;
            // True only in the non-legacy layout with a non-zero mode, and then the action button
            // is hidden.
            boolean deleted = !this.isLegacyLayout && this.mode != 0;
            ClickEventListener actionClickListener = new ClickEventListener() {
                @Override
                public void onClick(View it) {
                    RequestHelper.handleClick(this, it);
                }

                @Override
                public void onClickEvent(View v) {
                    // Any open swipe item is closed before the action runs, so the row does not
                    // stay slid open afterwards.
                    FunmeSwippeItem openItem = XFunmeRecyclerView.openedItem;
                    if (openItem != null) {
                        boolean swiping = FunmeSwippeItem.swiping;
                        openItem.close(true);
                    }
                    TopicListener cb = TopicListAdapter.this.listener;
                    if (cb != null) {
                        cb.onTopicAction(TopicListAdapter.this.topics.get(position), TopicListAdapter.this.mode);
                    }
                }
            };
            ((ImageView) actionHolder.itemView.findViewById(R.id.btn_action)).setVisibility(deleted ? 8 : 0);
            ((ImageView) actionHolder.itemView.findViewById(R.id.btn_action)).setOnClickListener(actionClickListener);
            // Tapping the row's main content only closes an open swipe item and reaches no
            // TopicListener method.
            SwipeCloseListener swipeCloseListener = new SwipeCloseListener();
            ((LinearLayout) actionHolder.itemView.findViewById(R.id.main_content)).setOnClickListener(swipeCloseListener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_pref_value, null);
        // -1 is MATCH_PARENT and -2 WRAP_CONTENT: full-width rows as tall as their content, with
        // 5dp (through dpToPx) above and below.
        ViewGroup.MarginLayoutParams layoutParams = new RecyclerView.LayoutParams(-1, -2);
        DeviceInfo.Companion companion = DeviceInfo.Companion;
        layoutParams.topMargin = companion.dpToPx(parent.getContext(), 5.0f);
        layoutParams.bottomMargin = companion.dpToPx(parent.getContext(), 5.0f);
        v.setLayoutParams(layoutParams);
        // Inflated with a null parent, so these params replace the layout root's own.
        return new TopicViewHolder(v);
    }

    /**
     * onTopicAction and onTopicClick also receive the mode that was current at click time.
     */
    public interface TopicListener {
        void onAddClicked();

        void onTopicAction(String topic, int mode);

        void onTopicClick(int position, String topic, int mode);
    }

    public final class TopicViewHolder extends RecyclerView.ViewHolder {
        public TopicViewHolder(View v) {
            super(v);
        }
    }
}
