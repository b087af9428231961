/*
 * The conversation list page: the presenter's conversation lists land in one adapter, either
 * replacing its rows or adding to them, and an empty view shows when no rows remain. IM change
 * events from the event bus reach the presenter on the main thread. Search, the type filter popup
 * and the block confirmation dialog act on the list through small listener objects, each built
 * with this fragment. Views are looked up through a per-fragment cache, so they can only be read
 * once the fragment's view exists.
 */
package app.chat.call;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.funme.lite.R;
import com.melvalia.xmeet.im.conversation.bean.Conversation;
import com.melvalia.xmeet.main.ui.widget.TextEditTextView;
import com.melvalia.xmeet.mvpframework.view.xrecyclerview.XFunmeRecyclerView;

import app.conversation.list.ConversationAdapter;
import app.feedback.FeedbackMgr;
import app.home.listeners.ChatTabsFragment;
import app.res2.ViewIds;
import app.ui.base.BasePresenter;
import app.ui.base.MvpFragment;
import app.ui.dialog2.ListTypePopup;
import app.ui.dialog3.CommonDialog;
import app.util.DeviceInfo;
import app.util.PrefDelegate;

import im.conversation.ConversationRepository;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The Messages tab: the conversation list with its type filter, search field and the banner that
 * asks for notification permission. Row actions go to the presenter through
 * ConversationActionHandler.
 */
public final class ConversationListFragment extends MvpFragment implements ConversationListPageView {
    /**
     * Both fields hold the same Companion instance, so either name reaches it.
     */
    public static final Companion Companion = new Companion();
    public static final Companion companion = Companion;

    /**
     * Index 0 is the handle of ignoreVersionPref.
     */
    public static final KProperty<Object>[] properties;

    static {
        // This single-slot array lets the Kotlin-style delegate read its value; properties[0] is
        // passed to ignoreVersionPref.getValue in initViews.
        KProperty[] handles = new KProperty[1];
        // Registered under the name "ignoreVersion", not the field name, with an Int getter
        // signature.
        MutablePropertyReference1Impl ignoreVersionReference = new MutablePropertyReference1Impl(ConversationListFragment.class, "ignoreVersion", "getIgnoreVersion()I", 0);
        Reflection.mutableProperty1(ignoreVersionReference);
        handles[0] = ignoreVersionReference;
        properties = handles;
    }

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Time of the last accepted avatar tap, in milliseconds.
     */
    public long lastUpdateTime;
    /**
     * User ID of the last profile opened from the list.
     */
    public String pendingChatId = "";
    /**
     * User ID the block confirmation acts on.
     */
    public String searchKeyword = "";
    /**
     * The count last passed to onUnreadCountChanged; it is kept even when no parent page takes it.
     */
    public int unreadCount;
    /**
     * Version code for which the user closed the notification banner.
     */
    public final PrefDelegate<Integer> ignoreVersionPref = new PrefDelegate<>("key_push_guide_ignore_version", 0);
    /**
     * The one adapter for the list; appendConversations reads its allConversations when adding
     * rows, so other code should not swap it.
     */
    public final ConversationAdapter messageAdapter = new ConversationAdapter();

    /**
     * Built on first use, because requireActivity() only works once the fragment is attached; its
     * four choices filter the list by type and dismissing it runs ArrowResetDismissListener.
     */
    public final Lazy<ListTypePopup> pushPermissionDialog = LazyKt.lazy(() -> {
        ListTypePopup popup = new ListTypePopup(requireActivity());
        popup.onAllSelected = new ShowAllTypeAction(this);
        popup.onBosomSelected = new ShowBosomFriendAction(this);
        popup.onUnreadSelected = new ShowUnreadTypeAction(this);
        popup.onVideoSelected = new ShowVideoTypeAction(this);
        popup.setOnDismissListener(new ArrowResetDismissListener(this));
        return popup;
    });

    /**
     * Also created lazily, for the same reason (requireContext()); confirming runs
     * RefreshListAction and cancelling runs ClearSearchAction.
     */
    public final Lazy<CommonDialog> confirmDialog = LazyKt.lazy(() -> {
        CommonDialog dialog = new CommonDialog(requireContext());
        dialog.setMessageRes(R.string.conversation_block_confirm);
        dialog.okCallback = new RefreshListAction(this);
        dialog.cancelCallback = new ClearSearchAction(this);
        return dialog;
    });

    /**
     * Looks in mvpViewCache first and caches a view only once it is found, so a miss is tried
     * again on the next call. Returns null before the fragment view exists or when the id is
     * absent.
     */
    public View _$_findCachedViewById(int id) {
        View view = this.mvpViewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            if (view == null) {
                return null;
            }
            this.mvpViewCache.put(id, view);
        }
        return view;
    }

    public final ConversationAdapter getMessageAdapter() {
        return this.messageAdapter;
    }

    public final void setSearchKeyword(String keyword) {
        this.searchKeyword = keyword;
    }

    @Override
    public int getLayoutId() {
        return R.layout.conversation_list_fragment;
    }

    @Override
    public BasePresenter<?> createPresenter() {
        // The cast goes through Object because ConversationListPresenter is not declared as a
        // BasePresenter subtype here.
        return (BasePresenter<?>) (Object) new ConversationListPresenter();
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // This cast relies on the layout holding the list; a missing id gives a
        // NullPointerException when the layout manager is set.
        XFunmeRecyclerView list = (XFunmeRecyclerView) _$_findCachedViewById(ViewIds.rv_message_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(this.messageAdapter);
        this.messageAdapter.setListener(new ConversationActionHandler(this));
        // The list and the root view both get touch listeners, so a touch on either one reaches
        // the fragment.
        list.setOnTouchListener(new ListTouchListener(this));
        view.setOnTouchListener(new TouchDismissListener(this));

        // A feedback reply refreshes the row that shows it.
        FeedbackMgr.getInstance().getReplyLiveData().observe(getViewLifecycleOwner(), new MessageListObserver(this));

        ((TextEditTextView) _$_findCachedViewById(ViewIds.et_search)).addTextChangedListener(new SearchTextWatcher(this));
        ((ImageView) _$_findCachedViewById(ViewIds.iv_clear)).setOnClickListener(new ClearSearchClickListener(this));
        ((LinearLayout) _$_findCachedViewById(ViewIds.ll_list_type)).setOnClickListener(new ListTypeClickListener(this));

        RelativeLayout pushBanner = (RelativeLayout) _$_findCachedViewById(ViewIds.rl_push_permission);
        pushBanner.setOnClickListener(new NotifGuideClickListener(this));
        _$_findCachedViewById(ViewIds.iv_close).setOnClickListener(new PushGuideCloseListener(this));
        Context context = requireContext();
        // The banner shows while notifications are off, unless it was closed in this version.
        boolean closedInThisVersion = this.ignoreVersionPref.getValue(properties[0]) == DeviceInfo.Companion.getVersionCode(context);
        boolean enabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        // The banner is visible only when notifications are off and it was not closed in this
        // version: enabled=false and closed=false gives VISIBLE, and any other pair gives GONE.
        pushBanner.setVisibility(enabled || closedInThisVersion ? View.GONE : View.VISIBLE);
    }

    /** The IM service's conversation changes (ConversationListener posts them) reach the list. */
    @Override
    public boolean needEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImMessageChange(ConversationRepository.ImMessageChange event) {
        // Events arrive on the main thread; if the presenter is not a ConversationView, the event
        // is dropped.
        if (this.presenter instanceof ConversationView) ((ConversationView) this.presenter).updateConversations(event.getList());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImNewMessage(ConversationRepository.ImNewMessage event) {
        if (this.presenter instanceof ConversationView) ((ConversationView) this.presenter).updateConversations(event.getList());
    }

    @Override
    public void loadData() {
        // Data loading starts only with the presenter type made by createPresenter; any other
        // presenter loads nothing.
        if (this.presenter instanceof ConversationListPresenter) {
            ((ConversationListPresenter) (Object) this.presenter).initConversations();
        }
    }

    public final void hideKeyboard() {
        View search = _$_findCachedViewById(ViewIds.et_search);
        // Returns early before the view exists or after it is gone.
        if (search == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(search.getWindowToken(), 0);
        }
        // Clearing focus as well keeps the field from reopening the keyboard when focus comes
        // back.
        search.clearFocus();
    }

    /**
     * Empties the search field and hides the keyboard; the text watcher then resets the search.
     */
    public final void clearSearch() {
        ((TextEditTextView) _$_findCachedViewById(ViewIds.et_search)).setText("");
        hideKeyboard();
    }

    @Override
    public void onDataReceived(Object data) {
        // Only a list is handled, and always as a refresh; the Integer and String payloads of
        // showLatestIcon and showLatestAvatar do nothing here.
        if (data instanceof ArrayList) {
            appendConversations((ArrayList<Conversation>) data, true);
        }
    }

    @Override
    public void appendConversations(ArrayList<Conversation> list, boolean isRefresh) {
        // A new list is built each time instead of changing the adapter's list in place. With 3
        // rows and 2 new ones, isRefresh=false gives 5 rows and isRefresh=true gives 2; a null
        // list adds nothing.
        ArrayList<Conversation> all = new ArrayList<>();
        if (!isRefresh) {
            all.addAll(this.messageAdapter.allConversations);
        }
        if (list != null) {
            all.addAll(list);
        }
        this.messageAdapter.setConversations(all);
        // The empty state follows the adapter's item count after the update, not the size of the
        // list passed in.
        boolean empty = this.messageAdapter.getItemCount() == 0;
        View emptyView = _$_findCachedViewById(R.id.ll_message_empty);
        if (emptyView != null) {
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onUnreadCountChanged(int count) {
        this.unreadCount = count;
        // The Messages page holding this list shows the count on its Chats tab and the main
        // screen's tab badge.
        if (getParentFragment() instanceof ChatTabsFragment && getParentFragment().getView() != null) {
            ChatTabsFragment page = (ChatTabsFragment) getParentFragment();
            page.setChatsUnreadCount(count);
            page.refreshRedDots();
        }
    }
}
