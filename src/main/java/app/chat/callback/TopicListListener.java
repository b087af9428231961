/*
 * Handles events from the chat topic list. Picking a topic fills the input box, moves the topic to
 * the front of the recents list in ChatTopics, and logs a topic event. The add button resets the
 * add-topic form and slides it in. The delete action closes any open swipe item and then removes a
 * greeting from ChatTopics. ChatTopics.topicItems is static shared state that is both read and
 * written here.
 */
package app.chat.callback;

import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.TextView;

import com.funme.lite.R;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.chat.ui.MeetChatEditView;
import com.melvalia.xmeet.mvpframework.view.xrecyclerview.FunmeSwippeItem;
import com.melvalia.xmeet.mvpframework.view.xrecyclerview.XFunmeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import d.Ooo.OO.r.chat.TopicListAdapter;
import app.chat.util.ChatEventTracker;
import app.chat.util.ChatTopics;
import app.friend.UserProfile;
import d.Ooo.OO.track.BaseTrackData;
import app.res2.ViewIds;

public final class TopicListListener implements TopicListAdapter.TopicListener {
    public final MeetNewSkinChaatActivity $this_topicListener;

    public TopicListListener(MeetNewSkinChaatActivity $receiver) {
        this.$this_topicListener = $receiver;
    }

    @Override // d.Ooo.OO.r.chat.TopicListAdapter.TopicListener
    public void onTopicAction(String topic, int action) {
        // Set only for action 4; actions 0 to 3 log and return inside the switch.
        int eventCode;
        ((MeetChatEditView) this.$this_topicListener._$_findCachedViewById(ViewIds.et_input)).getEditText().setText(topic);
        ((MeetChatEditView) this.$this_topicListener._$_findCachedViewById(ViewIds.et_input)).requestFocus();
        ((MeetChatEditView) this.$this_topicListener._$_findCachedViewById(ViewIds.et_input)).getEditText().setSelection(((MeetChatEditView) this.$this_topicListener._$_findCachedViewById(ViewIds.et_input)).getEditText().getText().length());
        // Recents are updated only when ChatTopics.gender is 0, and the list is stored under
        // maleRecentsTitle.
        if (ChatTopics.gender == 0) {
            // Moves the topic to the front of the recent list, keeping at most 49 entries.
            HashMap<String, ArrayList<String>> topicItems = ChatTopics.topicItems;
            String key = ChatTopics.maleRecentsTitle;
            ArrayList<String> recents = topicItems.get(key);
            // When no list is stored yet a new one is started, and the put below stores it in the
            // map.
            if (recents == null) {
                recents = new ArrayList<>();
            }
            // Removing an existing copy first keeps each topic in the list only once; for example,
            // picking b from [a, b] gives [b, a].
            if (recents.contains(topic)) {
                recents.remove(topic);
            }
            recents.add(0, topic);
            // Example: 49 entries plus a new topic makes 50, and the entry at index 49, the
            // oldest, is dropped.
            if (recents.size() > 49) {
                recents.remove(49);
            }
            topicItems.put(key, recents);
        }
        // When the current user's gender2 is 0, actions 0, 1, 2, 3 and 4 log codes 1, 2, 4, 3 and
        // 5, and other actions log nothing. For any other gender2 only action 0 logs, with code 6.
        if (UserProfile.getCurrentUser().getGender2() == 0) {
            switch (action) {
                case 0:
                    ChatEventTracker.INSTANCE.logTopicUpdate(1);
                    return;
                case 1:
                    ChatEventTracker.INSTANCE.logTopicUpdate(2);
                    return;
                case 2:
                    ChatEventTracker.INSTANCE.logTopicUpdate(4);
                    return;
                case 3:
                    ChatEventTracker.INSTANCE.logTopicUpdate(3);
                    return;
                case 4:
                    eventCode = 5;
                    break;
                default:
                    return;
            }
            ChatEventTracker.INSTANCE.logTopicUpdate(eventCode);
        } else if (action == 0) {
            ChatEventTracker.INSTANCE.logTopicUpdate(6);
        }
    }

    @Override // d.Ooo.OO.r.chat.TopicListAdapter.TopicListener
    public void onAddClicked() {
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "c000_chat_topic_greeting_edit_cc";
        RequestHelper.trackEvent(trackData);
        ((EditText) this.$this_topicListener._$_findCachedViewById(ViewIds.et_topic)).setText("");
        ((TextView) this.$this_topicListener._$_findCachedViewById(ViewIds.tv_add_topic_add)).setClickable(false);
        ((TextView) this.$this_topicListener._$_findCachedViewById(ViewIds.tv_add_topic_add)).setBackgroundResource(R.drawable.f8);
        // The form is set invisible, which keeps its layout space. The animation below, relative
        // to the form's own width, slides it from one full width to the right back to its place
        // over 400 ms.
        this.$this_topicListener._$_findCachedViewById(ViewIds.fl_add_topic_layout).setVisibility(4);
        TranslateAnimation animation = new TranslateAnimation(1, 1.0f, 1, 0.0f, 1, 0.0f, 1, 0.0f);
        animation.setDuration(400);
        animation.setAnimationListener(new TopicAnimListener(this.$this_topicListener));
        // Input is intercepted before the animation starts, and TopicAnimListener receives the
        // animation's callbacks.
        this.$this_topicListener.setInputIntercept(true);
        this.$this_topicListener._$_findCachedViewById(ViewIds.fl_add_topic_layout).startAnimation(animation);
    }

    @Override // d.Ooo.OO.r.chat.TopicListAdapter.TopicListener
    public void onTopicClick(final int position, String topic, int action) {
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "c000_chat_topic_greeting_delete_cc";
        RequestHelper.trackEvent(trackData);
        // Closes whichever swipe item is currently open, with animation, before the delayed
        // removal.
        FunmeSwippeItem currentItem = XFunmeRecyclerView.openedItem;
        if (currentItem != null) {
            currentItem.close(true);
        }
        ((XFunmeRecyclerView) this.$this_topicListener._$_findCachedViewById(ViewIds.xrv_topic_lib)).postDelayed(new Runnable() {

            @Override
            public final void run() {
                ArrayList<String> greetingList;
                // After 300 ms, removes the greeting at the captured position from the list under
                // femaleGreetingTitle, then calls ChatExtensionsKt.showTopic with 0.
                int i = position;
                ArrayList<String> greetings = ChatTopics.topicItems.get(ChatTopics.femaleGreetingTitle);
                if (greetings == null) {
                    greetingList = new ArrayList<>();
                } else {
                    greetingList = greetings;
                }
                greetingList.remove(i);
                ChatExtensionsKt.showTopic(TopicListListener.this.$this_topicListener, 0);
            }
        }, 300);
    }
}
