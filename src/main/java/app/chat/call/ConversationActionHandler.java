/*
 * Receives the conversation adapter's row callbacks and turns each one into work on the owning
 * fragment or its presenter. A row tap opens the peer's profile screen. Avatar taps are debounced
 * through the fragment's lastUpdateTime and then routed to the presenter. The delete, pin and top
 * swipe actions first close whichever swipe row is open, then post a task on the message list that
 * runs 500 ms later. The call action looks up the peer's stored extension data and passes it, with
 * display fields, to the presenter's openChatPage. Clear-all, header and footer events are
 * ignored. Each presenter use casts the fragment's presenter field to ConversationView and skips
 * the step when it is null.
 */
package app.chat.call;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.conversation.list.ConversationAdapter;
import app.friend.FriendManager;
import app.res2.ViewIds;
import app.ui.base.BaseActivity;

import com.melvalia.xmeet.im.conversation.bean.Conversation;
import com.melvalia.xmeet.im.conversation.bean.UserConversationExt;
import com.melvalia.xmeet.main.ui.widget.TextEditTextView;
import com.melvalia.xmeet.mvpframework.view.xrecyclerview.FunmeSwippeItem;
import com.melvalia.xmeet.mvpframework.view.xrecyclerview.XFunmeRecyclerView;
import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity;
import com.melvalia.xmeet.report.MeetNewSkinRepoortActivity;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ConversationActionHandler implements ConversationAdapter.ConversationListener {
    /**
     * Owner fragment whose views and presenter the callbacks use, and whose lastUpdateTime and
     * pendingChatId fields they read or write.
     */
    public final ConversationListFragment fragment;

    /**
     * No-op: the clear-all event, like the header and footer events below, is accepted and
     * ignored.
     */
    @Override
    public void onClearAll() {
    }

    @Override
    public void onHeaderClick() {
    }

    public ConversationActionHandler(ConversationListFragment conversationListFragment) {
        this.fragment = conversationListFragment;
    }

    @Override
    public void onConversationClick(Conversation conversation) {
        Intrinsics.checkNotNullParameter(conversation, "c");
        String userID = conversation.getUserID();
        if (userID != null) {
            // Only IDs that parse as an Int open the profile; a null or non-numeric ID such as
            // "abc" makes the tap do nothing.
            Number userNumber = StringsKt.toIntOrNull(userID);
            if (userNumber != null) {
                Fragment fragment = this.fragment;
                int intValue = userNumber.intValue();
                FunNewSkinUserProofileActivity.Companion companion = FunNewSkinUserProofileActivity.Companion;
                Context context = fragment.getContext();
                // Throws if the fragment is detached and has no context.
                Intrinsics.checkNotNull(context);
                // Opens the profile screen for the parsed numeric ID; all other arguments are
                // fixed constants.
                FunNewSkinUserProofileActivity.Companion.launch$default(companion, context, 20, null, 0, null, intValue, null, null, 0, 476);
            }
        }
    }

    @Override
    public void onAvatarClick(Conversation conversation, String faceUri, String name, int source) {
        Intrinsics.checkNotNullParameter(conversation, "c");
        Intrinsics.checkNotNullParameter(faceUri, "faceUri");
        Intrinsics.checkNotNullParameter(name, "name");
        // Debounce: the tap only acts when more than 1000 ms have passed since lastUpdateTime. For
        // example, a second tap 600 ms after the first is ignored. Because of Math.abs, a tap also
        // gets through if the clock has moved back by more than a second.
        if (Math.abs(System.currentTimeMillis() - this.fragment.lastUpdateTime) > 1000) {
            // The time is stamped before any other work, so repeated taps during the transition
            // are dropped.
            this.fragment.lastUpdateTime = System.currentTimeMillis();
            FunmeSwippeItem funmeSwippeItem = XFunmeRecyclerView.openedItem;
            // Closes the currently swiped-open row, if there is one, before leaving the list.
            if (funmeSwippeItem != null) {
                boolean swiping = FunmeSwippeItem.swiping;
                funmeSwippeItem.close(true);
            }
            // Hides the keyboard and empties the search box before leaving the list.
            this.fragment.hideKeyboard();
            ((TextEditTextView) this.fragment._$_findCachedViewById(ViewIds.et_search)).setText("");
            ConversationListFragment conversationListFragment = this.fragment;
            String userID = conversation.getUserID();
            Intrinsics.checkNotNull(userID);
            // Stores the peer's ID on the fragment; checkNotNull above throws if the conversation
            // has no user ID.
            conversationListFragment.pendingChatId = userID;
            // With a null presenter the profile is not opened, but the keyboard, search box and
            // pendingChatId changes above still take effect.
            ConversationView conversationView = (ConversationView) this.fragment.presenter;
            if (conversationView != null) {
                FragmentActivity activity = this.fragment.getActivity();
                Intrinsics.checkNotNull(activity);
                String userID2 = conversation.getUserID();
                Intrinsics.checkNotNull(userID2);
                conversationView.openUserProfile(activity, userID2, faceUri, name, source);
            }
        }
    }

    @Override
    public void onDeleteClick(Conversation conversation) {
        Intrinsics.checkNotNullParameter(conversation, "c");
        // Closes the open swipe row, then after 500 ms ShowConversationTask passes this
        // conversation to the presenter's addConversation.
        FunmeSwippeItem funmeSwippeItem = XFunmeRecyclerView.openedItem;
        if (funmeSwippeItem != null) {
            boolean swiping = FunmeSwippeItem.swiping;
            funmeSwippeItem.close(true);
        }
        ((XFunmeRecyclerView) this.fragment._$_findCachedViewById(ViewIds.rv_message_list)).postDelayed(new ShowConversationTask(this.fragment, conversation), 500);
    }

    @Override
    public void onPinClick(Conversation conversation) {
        Intrinsics.checkNotNullParameter(conversation, "c");
        // Same close-then-wait pattern: after 500 ms, ShowUserDialogTask stores the peer's ID as
        // the fragment's search keyword and shows its confirm dialog.
        FunmeSwippeItem funmeSwippeItem = XFunmeRecyclerView.openedItem;
        if (funmeSwippeItem != null) {
            boolean swiping = FunmeSwippeItem.swiping;
            funmeSwippeItem.close(true);
        }
        ((XFunmeRecyclerView) this.fragment._$_findCachedViewById(ViewIds.rv_message_list)).postDelayed(new ShowUserDialogTask(this.fragment, conversation), 500);
    }

    @Override
    public void onUnmatchClick(Conversation conversation) {
        Intrinsics.checkNotNullParameter(conversation, "c");
        FunmeSwippeItem funmeSwippeItem = XFunmeRecyclerView.openedItem;
        if (funmeSwippeItem != null) {
            boolean swiping = FunmeSwippeItem.swiping;
            funmeSwippeItem.close(true);
        }
        Fragment fragment = this.fragment;
        MeetNewSkinRepoortActivity.ReportHelper companion = MeetNewSkinRepoortActivity.helper;
        // requireActivity throws if the fragment is detached, and the cast requires the host
        // activity to be a BaseActivity.
        BaseActivity activity = (BaseActivity) fragment.requireActivity();
        String userID = conversation.getUserID();
        // The report is only submitted when the ID parses as an Int and a show name exists;
        // otherwise nothing happens beyond closing the swipe row.
        if (userID != null) {
            Integer userNumber = StringsKt.toIntOrNull(userID);
            if (userNumber != null) {
                int intValue = userNumber;
                String showName = conversation.getShowName();
                if (showName != null) {
                    // Passes the parsed ID and the show name; the other arguments are fixed
                    // values.
                    companion.submitReport(activity, 4, intValue, 0L, showName);
                }
            }
        }
    }

    @Override
    public void onTopToggle(String userId, boolean top) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        // After the 500 ms wait, ShowUserCardTask calls the presenter's setOnlineStatus with this
        // userId and top flag.
        FunmeSwippeItem funmeSwippeItem = XFunmeRecyclerView.openedItem;
        if (funmeSwippeItem != null) {
            boolean swiping = FunmeSwippeItem.swiping;
            funmeSwippeItem.close(true);
        }
        ((XFunmeRecyclerView) this.fragment._$_findCachedViewById(ViewIds.rv_message_list)).postDelayed(new ShowUserCardTask(this.fragment, userId, top), 500);
    }

    @Override
    public void onCallClick(Conversation conversation, int source) {
        Intrinsics.checkNotNullParameter(conversation, "c");
        // When no extension is stored, a new one is built with 0 and a zero BigDecimal.
        // String.valueOf turns a null user ID into the text "null", and both the lookup and the
        // new extension use that text.
        UserConversationExt findConversationExt = FriendManager.INSTANCE.findConversationExt(String.valueOf(conversation.getUserID()));
        if (findConversationExt == null) {
            findConversationExt = new UserConversationExt(String.valueOf(conversation.getUserID()), 0, new BigDecimal(0.0));
        }
        // With a null presenter nothing more happens, and the fallback extension built above is
        // discarded.
        ConversationView conversationView = (ConversationView) this.fragment.presenter;
        if (conversationView != null) {
            Context context = this.fragment.getContext();
            Intrinsics.checkNotNull(context);
            String valueOf = String.valueOf(conversation.getUserID());
            BigDecimal relationship = findConversationExt.getRelationship();
            // A null show name or face URL is passed on as an empty string.
            String showName = conversation.getShowName();
            String shownName = showName == null ? "" : showName;
            String faceUrl = conversation.getFaceUrl();
            conversationView.openChatPage(context, valueOf, relationship, source, shownName, faceUrl == null ? "" : faceUrl);
        }
    }

    @Override
    public void onFooterClick() {
    }
}
