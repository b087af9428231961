/*
 * Static helpers that act on the chat activity passed as their first argument: showing a topic
 * category, sliding the add-topic layout away, and swapping the private-photo and emoji-delete
 * icons to match a state. showTopic reads the shared ChatTopics maps, which hold titles by
 * position and items by title. It refills the activity's TopicListAdapter in place and then sends
 * at most one analytics event, picked by the user's getGender2() value and the position. Views are
 * reached through the activity's cached lookups, so these helpers must run on the UI thread once
 * the activity's layout is set.
 */
package app.chat.callback;

import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.funme.lite.R;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.mvpframework.view.xrecyclerview.FunmeSwippeItem;
import com.melvalia.xmeet.mvpframework.view.xrecyclerview.XFunmeRecyclerView;

import app.res2.ViewIds;
import d.Ooo.OO.r.chat.GiftFeatureAdapter;
import d.Ooo.OO.r.chat.TopicListAdapter;
import app.chat.util.ChatEventTracker;
import app.chat.util.ChatTopics;
import app.friend.UserProfile;
import d.Ooo.OO.track.BaseTrackData;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class ChatExtensionsKt {
    /**
     * Shows the category at index position of ChatTopics.topicTitles, so position must be a valid
     * index of that list or get() throws. Positions 0 to 4 can each send a tracking event; any
     * other position refreshes the list without one.
     */
    public static final void showTopic(MeetNewSkinChaatActivity meetNewSkinChaatActivity, int position) {
        Intrinsics.checkNotNullParameter(meetNewSkinChaatActivity, "<this>");
        Objects.requireNonNull((XFunmeRecyclerView) meetNewSkinChaatActivity._$_findCachedViewById(ViewIds.xrv_topic_lib));
        // Close a swipe item that is still open
        FunmeSwippeItem openItem = XFunmeRecyclerView.openedItem;
        if (openItem != null) {
            openItem.close(false);
        }
        // Paging is turned off only when getGender2() is 1 and the first category is shown. Every
        // other case turns it on and resets the loading state, so state left over from the
        // previous category is cleared.
        if (UserProfile.Companion.getInstance().getGender2() == 1 && position == 0) {
            ((XFunmeRecyclerView) meetNewSkinChaatActivity._$_findCachedViewById(ViewIds.xrv_topic_lib)).setLoadingMoreEnabled(false);
        } else {
            ((XFunmeRecyclerView) meetNewSkinChaatActivity._$_findCachedViewById(ViewIds.xrv_topic_lib)).setLoadingMoreEnabled(true);
            ((XFunmeRecyclerView) meetNewSkinChaatActivity._$_findCachedViewById(ViewIds.xrv_topic_lib)).resetLoadingState();
        }

        TopicListAdapter topicLibAdapter = meetNewSkinChaatActivity.getTopicLibAdapter();
        ChatTopics chatTopics = ChatTopics.INSTANCE;
        // Looks up the category title and then its items. A title with no entry in topicItems
        // yields null, and the list is then shown empty.
        ArrayList<String> list = ChatTopics.topicItems.get(ChatTopics.topicTitles.get(position));
        if (list == null) {
            list = new ArrayList<>();
        }
        Intrinsics.checkNotNullParameter(list, "data");
        topicLibAdapter.topics.clear();
        topicLibAdapter.topics.addAll(list);
        // In the non-legacy layout the first category gets an extra trailing "add" entry. For
        // example, three stored topics become four rows, with "add" last.
        if (!topicLibAdapter.isLegacyLayout && position == 0) {
            topicLibAdapter.topics.add("add");
        }
        topicLibAdapter.mode = position;
        // Refreshes the whole list and jumps back to the top, since the previous category may have
        // been scrolled.
        meetNewSkinChaatActivity.getTopicLibAdapter().notifyDataSetChanged();
        ((XFunmeRecyclerView) meetNewSkinChaatActivity._$_findCachedViewById(ViewIds.xrv_topic_lib)).scrollToPosition(0);
        // When getGender2() is not 1, the male codes are sent for positions 0 to 4: recents,
        // emotions, lives, compliment and questions. Each event is a fresh BaseTrackData with only
        // operateCode set.
        int gender = UserProfile.Companion.getInstance().getGender2();
        if (gender != 1) {
            if (position != 0) {
                if (position != 1) {
                    if (position != 2) {
                        if (position != 3) {
                            if (position == 4) {
                                Objects.requireNonNull(ChatEventTracker.instance);
                                BaseTrackData trackData = new BaseTrackData();
                                trackData.operateCode = "f000_chat_topic_male_questions_ff";
                                ChatHelperKt.trackEvent(trackData);
                            }
                        } else {
                            Objects.requireNonNull(ChatEventTracker.instance);
                            BaseTrackData trackData = new BaseTrackData();
                            trackData.operateCode = "f000_chat_topic_male_compliment_ff";
                            ChatHelperKt.trackEvent(trackData);
                        }
                    } else {
                        Objects.requireNonNull(ChatEventTracker.instance);
                        BaseTrackData trackData = new BaseTrackData();
                        trackData.operateCode = "f000_chat_topic_male_lives_ff";
                        ChatHelperKt.trackEvent(trackData);
                    }
                } else {
                    Objects.requireNonNull(ChatEventTracker.instance);
                    BaseTrackData trackData = new BaseTrackData();
                    trackData.operateCode = "f000_chat_topic_male_emotions_ff";
                    ChatHelperKt.trackEvent(trackData);
                }
            } else {
                Objects.requireNonNull(ChatEventTracker.instance);
                BaseTrackData trackData = new BaseTrackData();
                trackData.operateCode = "f000_chat_topic_male_recents_ff";
                ChatHelperKt.trackEvent(trackData);
            }
        } else if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    if (position != 3) {
                        if (position == 4) {
                            Objects.requireNonNull(ChatEventTracker.instance);
                            BaseTrackData trackData = new BaseTrackData();
                            trackData.operateCode = "f000_chat_topic_female_questions_ff";
                            ChatHelperKt.trackEvent(trackData);
                        }
                    } else {
                        Objects.requireNonNull(ChatEventTracker.instance);
                        BaseTrackData trackData = new BaseTrackData();
                        trackData.operateCode = "f000_chat_topic_female_compliment_ff";
                        ChatHelperKt.trackEvent(trackData);
                    }
                } else {
                    Objects.requireNonNull(ChatEventTracker.instance);
                    BaseTrackData trackData = new BaseTrackData();
                    trackData.operateCode = "f000_chat_topic_female_lives_ff";
                    ChatHelperKt.trackEvent(trackData);
                }
            } else {
                Objects.requireNonNull(ChatEventTracker.instance);
                BaseTrackData trackData = new BaseTrackData();
                trackData.operateCode = "f000_chat_topic_female_emotions_ff";
                ChatHelperKt.trackEvent(trackData);
            }
        } else {
            // Position 0 for this gender sends the greeting event with the category's item count
            // as statisticsObj, and a missing category counts as 1. For example, a five-item list
            // sends "5". The count comes from the map, not the adapter, so the extra "add" row is
            // never counted.
            ChatEventTracker tracker = ChatEventTracker.instance;
            ArrayList<String> greetings = ChatTopics.topicItems.get(ChatTopics.topicTitles.get(position));
            int count;
            if (greetings != null) {
                count = greetings.size();
            } else {
                count = 1;
            }
            Objects.requireNonNull(tracker);
            BaseTrackData trackData = new BaseTrackData();
            trackData.statisticsObj = String.valueOf(count);
            trackData.operateCode = "f000_chat_topic_female_greeting_ff";
            ChatHelperKt.trackEvent(trackData);
        }
    }

    /**
     * Hides the keyboard and blocks input with setInputIntercept(true) before the 400 ms slide
     * starts. TopicLayoutAnimationListener receives the animation's callbacks.
     */
    public static final void hideAddTopic(MeetNewSkinChaatActivity meetNewSkinChaatActivity) {
        Intrinsics.checkNotNullParameter(meetNewSkinChaatActivity, "<this>");
        Intrinsics.checkNotNullParameter(meetNewSkinChaatActivity, "<this>");
        meetNewSkinChaatActivity.hideKeyboard();
        // Slide the add-topic layout out to the right
        TranslateAnimation animation = new TranslateAnimation(1, 0.0f, 1, 1.0f, 1, 0.0f, 1, 0.0f);
        // All four types are 1 (Animation.RELATIVE_TO_SELF), so X moves from 0 to 1.0 times the
        // layout's own width while Y stays put.
        animation.setDuration(400L);
        animation.setAnimationListener(new TopicLayoutAnimationListener(meetNewSkinChaatActivity));
        meetNewSkinChaatActivity.setInputIntercept(true);
        meetNewSkinChaatActivity._$_findCachedViewById(ViewIds.fl_add_topic_layout).startAnimation(animation);
    }

    /**
     * States 1 and 2 each have their own drawable, and any other value uses a default one. Which
     * view is changed depends on chatType2.
     */
    public static final void updatePrivatePhotoIcon(MeetNewSkinChaatActivity $this$updatePrivatePhotoIcon, int state) {
        Intrinsics.checkNotNullParameter($this$updatePrivatePhotoIcon, "<this>");
        // Outside the initiator chat type, the icon lives in the paged "more" panel as the first
        // feature item whose type is 5, and only that item's icon field is changed.
        if (!Intrinsics.areEqual($this$updatePrivatePhotoIcon.chatType2, "TYPE_INITIATOR")) {
            ArrayList features = $this$updatePrivatePhotoIcon.getMoreViewPagerAdapter().features;
            Iterator iterator = features.iterator();
            GiftFeatureAdapter.MoreLayoutItem iconItem = null;
            while (iterator.hasNext()) {
                GiftFeatureAdapter.MoreLayoutItem item = (GiftFeatureAdapter.MoreLayoutItem) iterator.next();
                if (item.type == 5) {
                    iconItem = item;
                    break;
                }
            }
            if (iconItem != null) {
                switch (state) {
                    case 1:
                        iconItem.icon = R.drawable.a2a;
                        break;
                    case 2:
                        iconItem.icon = R.drawable.a2b;
                        break;
                    default:
                        iconItem.icon = R.drawable.a2_;
                        break;
                }
            }
            // Maps the flat index to a page and a slot. For example, index 10 is page 10 / 8 = 1
            // and slot 10 % 8 = 2, and only that slot is refreshed.
            int index = CollectionsKt.indexOf(features, iconItem);
            // The more panel shows eight items per page
            $this$updatePrivatePhotoIcon.getMoreViewPagerAdapter().pages.get(index / 8).notifyItemChanged(index % 8);
            return;
        }
        // For the initiator chat type, the icon is the image button in the input bar, which is set
        // directly.
        switch (state) {
            case 1:
                ((ImageView) $this$updatePrivatePhotoIcon._$_findCachedViewById(ViewIds.iv_input_private_photo_or_call)).setImageResource(R.drawable.a3s);
                return;
            case 2:
                ((ImageView) $this$updatePrivatePhotoIcon._$_findCachedViewById(ViewIds.iv_input_private_photo_or_call)).setImageResource(R.drawable.a3r);
                return;
            default:
                ((ImageView) $this$updatePrivatePhotoIcon._$_findCachedViewById(ViewIds.iv_input_private_photo_or_call)).setImageResource(R.drawable.a3t);
                return;
        }
    }

    /**
     * Swaps the emoji delete button between its two drawables: one when click is true, the other
     * when it is false.
     */
    public static final void updateEmojiDeleteIcon(MeetNewSkinChaatActivity meetNewSkinChaatActivity, boolean click) {
        Intrinsics.checkNotNullParameter(meetNewSkinChaatActivity, "<this>");
        if (click) {
            ((ImageView) meetNewSkinChaatActivity._$_findCachedViewById(ViewIds.iv_emoji_delete)).setImageResource(R.drawable.a6o);
        } else {
            ((ImageView) meetNewSkinChaatActivity._$_findCachedViewById(ViewIds.iv_emoji_delete)).setImageResource(R.drawable.a6n);
        }
    }
}
