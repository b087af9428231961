/*
 * Shows the users who liked the current user in a pull-to-refresh list, loaded through the
 * presenter, which is cast to MeetUserPresenter, and delivered back through showUserList. A chat
 * tap on an item sends onSuperLikeUser, a follow tap sends onLikeUser, and an action tap opens the
 * user's profile. When a like or super like succeeds, the item is removed, the empty state is
 * updated, and LikeHandledEvent and LikeCountEvent are posted on the EventBus. EventBus handlers
 * reload or prune the list when likes change elsewhere, and view lookups go through a cache that
 * is emptied in onDestroyView.
 */
package app.chat.call;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.MeetFacaade;
import com.melvalia.xmeet.bean.MeetUserShoowInfo;
import com.melvalia.xmeet.mvpframework.view.xrecyclerview.XFunmeRecyclerView;
import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity;

import app.common.view.CommonHelpers;
import app.ui.base.BaseActivity;
import app.ui.base.BasePresenter;
import app.ui.base.MvpFragment;
import app.conversation.list.WhoSeeMeAdapter;
import app.telrinex.ui.HintTextCell;
import app.main.core.event.CancelLikeMeEvent;
import app.main.core.event.LikeCountEvent;
import app.main.core.event.LikeHandledEvent;
import app.main.core.event.MeCancelLikeEvent;
import app.obf.core.util.ReportMarker;
import app.chat.callback.ChatStarter;
import app.chat.callback.RequestHelper;
import app.meet.contract.MeetUserPresenter;
import app.meet.contract.MeetUserView;
import app.like.presenter.LikeDetailPresenter;
import d.Ooo.OO.track.BaseTrackData;
import app.res2.ViewIds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class LikeMeFragment extends MvpFragment implements MeetUserView {
  public static final int DEFAULT_POSITION = 0;

  /**
   * Wall-clock time in milliseconds of the last accepted chat tap, used to drop repeat taps within
   * one second.
   */
  public long lastClickTime;
  /**
   * The adapter is built on the first getAdapter call, because requireContext throws until the
   * fragment is attached.
   */
  public final Lazy adapterLazy$delegate;
  /**
   * Views found by id, keyed by resource id, so repeated lookups skip findViewById until the cache
   * is cleared.
   */
  public Map<Integer, View> viewCache = new LinkedHashMap();

  public LikeMeFragment() {
    final class AdapterInitializer extends Lambda implements Function0 {
      AdapterInitializer() {
        super(0);
      }

      @Override
      public Object invoke() {
        return new WhoSeeMeAdapter(LikeMeFragment.this.requireContext());
      }
    }
    this.adapterLazy$delegate = LazyKt
        .lazy(new AdapterInitializer());
  }

  @Override
  public void _$_clearFindViewByIdCache() {
    viewCache.clear();
  }

  /**
   * A miss falls back to the root view and caches the hit; before the view exists, or when the id
   * is absent, this returns null and caches nothing, so a later call tries again.
   */
  public View _$_findCachedViewById(int id) {
    View view = viewCache.get(Integer.valueOf(id));
    if (view == null) {
      View rootView = getView();
      if (rootView == null) {
        return null;
      }
      view = rootView.findViewById(id);
      if (view == null) {
        return null;
      }
      viewCache.put(Integer.valueOf(id), view);
    }
    return view;
  }

  @Override
  public void initViews(View view) {
    super.initViews(view);
    // Change animations are turned off whenever the animator supports the switch, so updated rows
    // redraw in place.
    XFunmeRecyclerView xFunmeRecyclerView = (XFunmeRecyclerView) _$_findCachedViewById(
        ViewIds.rv_like_list);
    RecyclerView.ItemAnimator itemAnimator = xFunmeRecyclerView.getItemAnimator();
    SimpleItemAnimator simpleItemAnimator;
    if (itemAnimator instanceof SimpleItemAnimator) {
      simpleItemAnimator = (SimpleItemAnimator) itemAnimator;
    } else {
      simpleItemAnimator = null;
    }
    if (simpleItemAnimator != null) {
      simpleItemAnimator.setSupportsChangeAnimations(false);
    }
    ((XFunmeRecyclerView) _$_findCachedViewById(ViewIds.rv_like_list))
        .setAdapter(getAdapter());
    ((XFunmeRecyclerView) _$_findCachedViewById(ViewIds.rv_like_list))
        .setLayoutManager(new LinearLayoutManager(requireContext()));
    ((XFunmeRecyclerView) _$_findCachedViewById(ViewIds.rv_like_list))
        .refreshHeader = new HintTextCell(requireContext());
    ((XFunmeRecyclerView) _$_findCachedViewById(ViewIds.rv_like_list))
        .setPullRefreshEnabled(true);
    RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.rv_like_list);
    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration
        (requireContext(), DividerItemDecoration.VERTICAL);
    dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.list_divider));
    recyclerView.addItemDecoration(dividerItemDecoration);
  }

  @Override
  public BasePresenter createPresenter() {
    return new LikeDetailPresenter();
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_like_me;
  }

  /**
   * Every call returns the same lazily created instance, so the click handlers, events and empty
   * check all work on one data list.
   */
  public final WhoSeeMeAdapter getAdapter() {
    return (WhoSeeMeAdapter) adapterLazy$delegate.getValue();
  }

  /**
   * If no presenter is attached, nothing is loaded.
   */
  @Override
  public void loadData() {
    MeetUserPresenter meetUserPresenter = (MeetUserPresenter) presenter;
    if (meetUserPresenter != null) {
      meetUserPresenter.loadUsers();
    }
  }

  /**
   * An empty adapter hides the list and shows the fl_loading frame; otherwise the reverse. Here 8
   * is View.GONE and 0 is View.VISIBLE.
   */
  public final void updateEmptyView() {
    if (getAdapter().dataList.isEmpty()) {
      ((XFunmeRecyclerView) _$_findCachedViewById(ViewIds.rv_like_list)).setVisibility(8);
      ((FrameLayout) _$_findCachedViewById(ViewIds.fl_loading)).setVisibility(0);
    } else {
      ((FrameLayout) _$_findCachedViewById(ViewIds.fl_loading)).setVisibility(8);
      ((XFunmeRecyclerView) _$_findCachedViewById(ViewIds.rv_like_list)).setVisibility(0);
    }
  }

  @Override
  public void initListeners() {
    final class ChatClickHandler extends Lambda implements Function1 {
      ChatClickHandler() {
        super(1);
      }

      @Override
      public Object invoke(Object obj) {
        MeetUserShoowInfo info = (MeetUserShoowInfo) obj;
        // Ignore clicks that follow the previous one within a second
        if (Math.abs(System.currentTimeMillis() - LikeMeFragment.this.lastClickTime) > 1000L) {
          // Only accepted taps move the timestamp: after a tap at 10000 ms, a tap at 10500 ms
          // gives a difference of 500, which is not above 1000, so it is dropped and lastClickTime
          // stays 10000.
          LikeMeFragment.this.lastClickTime = System.currentTimeMillis();
          MeetUserPresenter meetUserPresenter = (MeetUserPresenter) LikeMeFragment.this.presenter;
          if (meetUserPresenter != null) {
            meetUserPresenter.onSuperLikeUser(info);
          }
          // The track event id depends on whether the user came from recommendations or is a real
          // liker.
          if (info.getRecommendUser()) {
            BaseTrackData trackData = new BaseTrackData();
            trackData.eventId = "c000_chat_likeyou_recom_chat";
            RequestHelper.reportTrack(trackData);
          } else {
            BaseTrackData trackData = new BaseTrackData();
            trackData.eventId = "c000_chat_likeyou_real_chat";
            RequestHelper.reportTrack(trackData);
          }
        }
        return Unit.INSTANCE;
      }
    }
    getAdapter().onItemClick = new ChatClickHandler();
    final class NopeClickHandler extends Lambda implements Function1 {
      NopeClickHandler() {
        super(1);
      }

      @Override
      public Object invoke(Object obj) {
        MeetUserShoowInfo info = (MeetUserShoowInfo) obj;
        MvpFragment fragment = LikeMeFragment.this;
        int i = LikeMeFragment.DEFAULT_POSITION;
        MeetUserPresenter meetUserPresenter = (MeetUserPresenter) fragment.presenter;
        if (meetUserPresenter != null) {
          // Unlike the chat action, follow taps are not throttled, so quick repeats each reach
          // onLikeUser.
          meetUserPresenter.onLikeUser(info);
        }
        if (info.getRecommendUser()) {
          BaseTrackData trackData = new BaseTrackData();
          trackData.eventId = "c000_chat_likeyou_recom_nope";
          RequestHelper.reportTrack(trackData);
        } else {
          BaseTrackData trackData = new BaseTrackData();
          trackData.eventId = "c000_chat_likeyou_real_nope";
          RequestHelper.reportTrack(trackData);
        }
        return Unit.INSTANCE;
      }
    }
    getAdapter().onFollowClick = new NopeClickHandler();
    final class ProfileClickHandler extends Lambda implements Function2 {
      ProfileClickHandler() {
        super(2);
      }

      @Override
      public Object invoke(Object obj, Object obj2) {
        MeetUserShoowInfo info = (MeetUserShoowInfo) obj;
        Bundle bundle = (Bundle) obj2;
        FunNewSkinUserProofileActivity.Companion companion = FunNewSkinUserProofileActivity.Companion;
        FragmentActivity activity = LikeMeFragment.this.requireActivity();
        // Opens the profile screen for the tapped user and passes along the Bundle that the
        // adapter supplied.
        FunNewSkinUserProofileActivity.Companion.start$default(companion, activity, 0, info, 0, bundle,
            0, null, null, 0, 480);
        return Unit.INSTANCE;
      }
    }
    getAdapter().onActionClick = new ProfileClickHandler();
    ((TextView) _$_findCachedViewById(ViewIds.tv_goto_edit)).setOnClickListener(
        new LikeEditClickListener(this));
    ((XFunmeRecyclerView) _$_findCachedViewById(ViewIds.rv_like_list))
        .setLoadingListener(new XFunmeRecyclerView.LoadingListener() {
          @Override
          public void onRefresh() {
            LikeMeFragment likeMeFragment = LikeMeFragment.this;
            int i = LikeMeFragment.DEFAULT_POSITION;
            MeetUserPresenter meetUserPresenter = (MeetUserPresenter) likeMeFragment.presenter;
            if (meetUserPresenter != null) {
              meetUserPresenter.loadUsers();
            }
          }

          @Override
          public void onLoadMore() {
          }
        });
  }

  @Override
  public boolean needEventBus() {
    // The @Subscribe handlers below rely on this returning true.
    return true;
  }

  @Override
  public void showLikeSuccess(MeetUserShoowInfo meetUserShowInfo) {
    // The item is removed first. The chat opens only while an activity is attached, tagged
    // FROM_WHO_LIKE_ME and using the first facade's path; with no facades, String.valueOf(null)
    // passes the text "null".
    getAdapter().removeItem(meetUserShowInfo, false);
    if (getActivity() != null) {
      ChatStarter instance = ChatStarter.INSTANCE;
      BaseActivity baseActivity = (BaseActivity) requireActivity();
      MeetFacaade facade = CollectionsKt.firstOrNull(meetUserShowInfo.getFacades());
      ChatStarter.openChat$default
          (instance, baseActivity, String.valueOf(meetUserShowInfo.getUserId()),
              "FROM_WHO_LIKE_ME", String.valueOf
              (facade != null ? facade.getPath() : null), meetUserShowInfo
              .getNickname(), 1111, meetUserShowInfo.getRecommendUser(), false, 128);
    }
    updateEmptyView();
    EventBus.getDefault().post(new LikeHandledEvent(meetUserShowInfo.getUserId()));
    // The count is read after removal, so listeners get the reduced number of items.
    EventBus.getDefault().post(new LikeCountEvent(getAdapter().getItemCount()));
  }

  @Override
  public void showSuperLikeSuccess(MeetUserShoowInfo meetUserShowInfo) {
    // Same removal and events as a like success, but no chat is opened.
    getAdapter().removeItem(meetUserShowInfo, false);
    EventBus.getDefault().post(new LikeHandledEvent(meetUserShowInfo.getUserId()));
    updateEmptyView();
    EventBus.getDefault().post(new LikeCountEvent(getAdapter().getItemCount()));
  }

  @Override
  public void showUserList(List<MeetUserShoowInfo> list, int i) {
    // The list is replaced rather than appended to, so each load or refresh shows only the latest
    // result.
    getAdapter().dataList.clear();
    getAdapter().addItems(list, false);
    EventBus.getDefault().post(new LikeCountEvent(list.size()));
    updateEmptyView();
    ((XFunmeRecyclerView) _$_findCachedViewById(ViewIds.rv_like_list)).refreshComplete();
    // For tracking: a list of 5 with 2 recommended users reports 2 under t000_chat_likeyou_recom
    // and 3 under t000_chat_likeyou_real.
    ArrayList recommendedUsers = new ArrayList();
    Iterator<MeetUserShoowInfo> it = list.iterator();
    while (it.hasNext()) {
      MeetUserShoowInfo next = it.next();
      if (next.getRecommendUser()) {
        recommendedUsers.add(next);
      }
    }
    String recommendSize = String.valueOf(recommendedUsers.size());
    BaseTrackData recommendData = CommonHelpers.newTrackData(recommendSize, "size");
    recommendData.eventId = "t000_chat_likeyou_recom";
    recommendData.value = recommendSize;
    RequestHelper.reportTrack(recommendData);
    String realSize = String.valueOf(list.size() - recommendedUsers.size());
    BaseTrackData realData = new BaseTrackData();
    realData.eventId = "t000_chat_likeyou_real";
    realData.value = realSize;
    RequestHelper.reportTrack(realData);
  }

  @Subscribe(
      threadMode = ThreadMode.MAIN
  )
  public final void onUpDataCancelLikeMe(final CancelLikeMeEvent upDataDataCancelLikeMe) {
    // Runs only when the event's visible flag is set. The event's count field is matched against
    // user ids, and only the first match is removed; with no match the list is left unchanged. No
    // count event is posted here.
    if (upDataDataCancelLikeMe.visible) {
      Iterator<MeetUserShoowInfo> it = getAdapter().dataList.iterator();
      Object matched = null;
      while (true) {
        if (!it.hasNext()) {
          break;
        }
        Object next = it.next();
        if (((MeetUserShoowInfo) next).getUserId() == upDataDataCancelLikeMe.count) {
          matched = next;
          break;
        }
      }
      MeetUserShoowInfo meetUserShowInfo = (MeetUserShoowInfo) matched;
      if (meetUserShowInfo != null) {
        getAdapter().removeItem(meetUserShowInfo, false);
        updateEmptyView();
      }
    }
  }

  @Subscribe(
      threadMode = ThreadMode.MAIN
  )
  public final void onUpDataWhoLikeInfo(ReportMarker info) {
    // Any ReportMarker event reloads the full list from the presenter.
    MeetUserPresenter meetUserPresenter = (MeetUserPresenter) presenter;
    if (meetUserPresenter != null) {
      meetUserPresenter.loadUsers();
    }
  }

  @Subscribe(
      threadMode = ThreadMode.MAIN
  )
  public final void updateMeCancelLike(MeCancelLikeEvent event) {
    // Matches by comparing the user id, as a string, with event.userId, then sends onLikeUser for
    // that user, the same call the follow action makes. Any exception is caught and ignored,
    // leaving the list as it was.
    try {
      Iterator<MeetUserShoowInfo> it = getAdapter().dataList.iterator();
      Object matched = null;
      while (true) {
        if (!it.hasNext()) {
          break;
        }
        Object next = it.next();
        if (Intrinsics.areEqual((String.valueOf(((MeetUserShoowInfo) next).getUserId())),
            event.userId)) {
          matched = next;
          break;
        }
      }
      MeetUserShoowInfo meetUserShowInfo = (MeetUserShoowInfo) matched;
      if (meetUserShowInfo != null) {
        MeetUserPresenter meetUserPresenter = (MeetUserPresenter) presenter;
        if (meetUserPresenter != null) {
          meetUserPresenter.onLikeUser(meetUserShowInfo);
        }
      }
    } catch (Exception unused) {
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cached views belong to the destroyed layout, so they are dropped before a recreated view can
    // use the cache.
    _$_clearFindViewByIdCache();
  }
}
