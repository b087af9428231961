/*
 * Runs the card-swipe matching screen: it asks the presenter for users, merges each result into
 * the card adapter without repeating a user ID, and switches between the loading, card and
 * empty-state views. Swipe gestures reach the AnimatorCallback set on cardItemTouchCallback, which
 * turns a finished swipe into a like or nope report to the presenter, a tracking event, and a push
 * onto the pending list that backs revoke. The adapter and the fragment hold that same pending
 * list; updateLikeState pops from it on a revoke and searches it on a successful like to open the
 * match dialog. EventBus events reload the list, drop filtered users and switch the revoke button,
 * while preference-backed values and swipeCount pace the add-photo prompt and the guide animation.
 */
package com.melvalia.xmeet.match.ui;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.MeetFacaade;
import com.melvalia.xmeet.bean.MeetUserShoowInfo;
import com.melvalia.xmeet.widget.cardswipe.CardLayoutManager;
import com.melvalia.xmeet.widget.cardswipe.FunmeCardRecyclerView;

import app.image.BanChecker;
import app.chat.callback.ChatStarter;
import app.chat.callback.RequestHelper;
import app.chat.util.ChatEventTracker;
import app.chat.util.SoundPlayer;
import app.config2.FeatureRegistry;
import app.data.db.PreferenceProperty;
import app.obf.core.util.FilterUser;
import app.obf.core.util.FlagHolder;
import app.obf.core.util.ListMarker;
import app.obf.core.util.UserShowInfoHolder;
import app.obf.core.util.VisitMarker;
import app.friend.FriendManager;
import app.friend.UserProfile;
import app.match.api.MatchListView;
import app.match.api.MatchControlView;
import app.match.list.ClearRevokeRunnable;
import app.match.list.CloseClickListener;
import app.match.list.DelayedReloadRunnable;
import app.match.list.DialogDismissListener;
import app.match.list.MatchUserAdapter;
import app.match.list.OpenEditProfileAction;
import app.match.list.RefreshRunnable;
import app.match.list.ReloadRunnable;
import app.match.list.ResetMatchStateAction;
import app.lib.core.match.list.SettingClickListener;
import app.match.list.StartMatchClickListener;
import app.match.dialog.MatchDialog;
import app.match.dialog.MatchMaskOverlayView;
import app.match.recommend.RecommendPresenter;
import app.activity.MatchConfig;
import d.Ooo.OO.track.BaseTrackData;
import app.moment.model.CommonAdapter;
import app.moment.model.CommonViewHolder;
import app.ui.base.BaseActivity;
import app.ui.base.BasePresenter;
import app.ui.base.MvpFragment;
import app.ui.dialog3.CommonDialog;
import app.util.DeviceInfo;
import app.util.PrefDelegate;
import app.util.StatusBarUtils;
import app.util.ViewExtKt;
import app.anim.AnimatorCallback;
import app.anim.CallbackAnimListener;
import app.anim.CardSwipeCallback;
import app.anim.OvershootItemAnimator;
import app.anim.SwipeXAnimationListener;
import app.res2.ViewIds;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Match fragment - card swipe matching UI.
 */
public final class MatchFragment extends MvpFragment
        implements MatchListView, Handler.Callback {

    /**
     * Property references that the PrefDelegate fields need for getValue and setValue: index 0 is
     * isUserAddPhoto, 1 is lastShowAddPhotoTime and 2 is shouldHideUserGuide, so every indexed
     * read below must keep this order.
     */
    public static final KProperty<Object>[] $$delegatedProperties;
    /** The same array under the name the match/list helpers read. */
    public static final KProperty<Object>[] propertyRefs;
    /**
     * Maps a view id to its view for _$_findCachedViewById; it is emptied in onDestroyView so
     * views from an old hierarchy are not handed out again.
     */
    public Map<Integer, View> viewCache16;
    /**
     * Time in milliseconds of the last accepted card tap, page change or revoke, used to drop a
     * second tap that comes within one second of the first.
     */
    public long lastScrollTime;
    /**
     * Starts at 1, goes back to 1 on a refresh or config event, and goes up by one each time a
     * load-more is requested.
     */
    public int currentPage;
    /**
     * True while a load-more request is out; showUsers and showEmpty clear it, so only one extra
     * request is sent per batch however many swipes follow.
     */
    public boolean hasLoadedMore;

    /** Whether the card shaking guide has been played */
    public boolean isShakingGuideShown;
    /**
     * When true, the next onResume reloads the cards once and clears it.
     */
    public boolean needsRefreshOnResume;
    /**
     * Stays null until itemTouchHelper$delegate is first read, because that lazy block creates it;
     * initListeners, triggerSwipe, autoSwipeRight and playShakingGuide all read it.
     */
    public CardSwipeCallback<MeetUserShoowInfo> cardItemTouchCallback;
    /**
     * Set to 1 when no users are left and to 3 when a request fails.
     */
    public int errorType;
    /**
     * Set while updateProgress reports any action but 6, and cleared when a swipe ends or its
     * state changes; the click handlers do nothing while it is set.
     */
    public boolean isSwiping;
    /**
     * Set by onRefresh so that the next showUsers first empties the adapter list and then merges
     * the new users into it.
     */
    public boolean clearListPending;
    /**
     * Cards already swiped, newest first; the adapter's users field holds this same list, and
     * revoke takes its head.
     */
    public final Lazy pendingList$delegate;
    public final Lazy adapter$delegate;

    /** Whether the user has added a photo */
    public final PrefDelegate isUserAddPhoto$delegate;

    /**
     * The match dialog now on screen, if any; a new one is made only when none exists or the last
     * one has closed.
     */
    public MatchDialog swipeMatchDialog;
    /**
     * Likes counted toward the add-photo prompt; checkAddPhotoPrompt sets it back to 0 once it
     * reaches its limit.
     */
    public int swipeCount;
    /**
     * True until the first onResume, so the delayed reload after a resume is posted only once.
     */
    public boolean resumeGuidePending;
    public final Lazy guideDialog$delegate;
    public final Lazy addPhotoDialog$delegate;

    /**
     * Time in milliseconds when the add-photo prompt was last allowed; the default 0 falls on a
     * past day, so the first check counts as a new day.
     */
    public final PrefDelegate lastShowAddPhotoTime$delegate;
    /**
     * When true, canShowGuide returns false and the shaking guide is not played.
     */
    public final PrefDelegate shouldHideUserGuide$delegate;
    public final ImageView backButton;

    /**
     * Lazily fetches the shared SoundPlayer, which onPause stops.
     */
    public final Lazy cardViewManager$delegate;
    /**
     * Runs on the main looper with this fragment as its callback, and carries the delayed
     * runnables posted by showUsers, onResume, setUserVisibleHint and updateLikeState.
     */
    public Handler uiHandler;
    /**
     * Its lazy block also creates cardItemTouchCallback, so reading this field is what makes the
     * swipe callback exist.
     */
    public final Lazy itemTouchHelper$delegate;

    static {
        // Each entry names a Kotlin property and its getter signature so PrefDelegate can resolve
        // the stored value.
        KProperty[] properties = new KProperty[3];
        properties[0] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(MatchFragment.class, "isUserAddPhoto", "isUserAddPhoto()Z", 0));
        properties[1] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(MatchFragment.class, "lastShowAddPhotoTime", "getLastShowAddPhotoTime()J", 0));
        properties[2] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(MatchFragment.class, "shouldHideUserGuide", "getShouldHideUserGuide()Z", 0));
        $$delegatedProperties = properties;
        propertyRefs = properties;
    }

    /**
     * The guide is allowed only when the user has not hidden it, the fragment is visible and shown
     * to the user, and at least one card is loaded; if any check fails it returns false.
     */
    public final boolean canShowGuide() {
        return !((Boolean) shouldHideUserGuide$delegate.getValue($$delegatedProperties[2])).booleanValue()
                && isVisible()
                && getUserVisibleHint()
                && getAdapter().getItemCount() > 0;
    }

    /**
     * Sets view vl to fully transparent; updateLikeOverlay fades in this same view.
     */
    public final void hideNopeOverlay(CommonViewHolder cardViewHolder) {
        cardViewHolder.findView(R.id.vl).setAlpha(0.0f);
    }

    /**
     * Sets view vk to fully transparent; updateNopeOverlay fades in this same view.
     */
    public final void hideLikeOverlay(CommonViewHolder cardViewHolder) {
        cardViewHolder.findView(R.id.vk).setAlpha(0.0f);
    }

    /**
     * Returns true at most once per calendar day and stores the current time when it does, so
     * calling it marks the prompt as used for today. For example, a stored time from yesterday
     * evening gives true this morning and saves now, and a second call later today gives false.
     */
    public static final boolean shouldShowAddPhotoToday(MatchFragment fragment) {
        Calendar todayCalendar = Calendar.getInstance();
        Calendar lastShowCalendar = Calendar.getInstance();
        lastShowCalendar.setTime(new Date(((Number) fragment.lastShowAddPhotoTime$delegate.getValue($$delegatedProperties[1])).longValue()));

        // The year and day of year are compared, so the same date a year later is a new day.
        boolean differentDay = todayCalendar.get(Calendar.YEAR) != lastShowCalendar.get(Calendar.YEAR)
                || todayCalendar.get(Calendar.DAY_OF_YEAR) != lastShowCalendar.get(Calendar.DAY_OF_YEAR);
        // Saving the time only on a new day keeps the stored value at the first prompt of each
        // day.
        if (differentDay) {
            long now = System.currentTimeMillis();
            fragment.lastShowAddPhotoTime$delegate.setValue($$delegatedProperties[1], now);
        }
        return differentDay;
    }

    /**
     * Reports a nope (filter code 3) for the swiped user to the presenter, if one is attached,
     * then clears the nope overlay and sends the slide-to-nope tracking event.
     */
    public static final void onSwipeNope(MatchFragment fragment, MeetUserShoowInfo info, CommonViewHolder cardViewHolder) {
        MatchControlView matchPresenter = (MatchControlView) fragment.presenter;
        if (matchPresenter != null) {
            matchPresenter.onFilterChanged(3, info.getUserId(), 0);
        }
        fragment.hideNopeOverlay(cardViewHolder);
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "t000_match_slide2nope";
        RequestHelper.trackEvent(trackData);
    }

    /**
     * Reports a like to the presenter, can open a chat with the user, and sends the slide-to-like
     * tracking event. With swipeFlags 0 (a drag or page change) the like counter goes up and the
     * extra sent is 2; with 255 (an info tap) the counter stays, a chat opens and the extra sent
     * is 0.
     */
    public static final void onSwipeLike(MatchFragment fragment, MeetUserShoowInfo info, CommonViewHolder cardViewHolder, int swipeFlags) {
        // Flags 0x0f mark a like triggered from the card button, 0xf0 one that opens the chat
        boolean buttonLike = (swipeFlags & 0xf) == 15;
        // Only likes without the low flag bits add to the stored like count in MatchConfig
        // (property index 4).
        if (!buttonLike) {
            PreferenceProperty likeCount = MatchConfig.matchLikeCountKey;
            KProperty<Object>[] properties = MatchConfig.PROPERTIES;
            int count = ((Number) likeCount.getValue(properties[4])).intValue() + 1;
            likeCount.setValue(properties[4], count);
        }
        // When the chat flag is set, the chat opens only if the fragment is still attached to an
        // activity.
        if ((swipeFlags & 0xf0) == 240) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                ChatStarter chatStarter = ChatStarter.INSTANCE;
                BaseActivity baseActivity = (BaseActivity) activity;
                String userId = String.valueOf(info.getUserId());
                // The first facade path is passed to the chat, or an empty string when the user
                // has no facade or its path is null.
                MeetFacaade facade = CollectionsKt.firstOrNull(info.getFacades());
                String path;
                if (facade == null || (path = facade.getPath()) == null) {
                    path = "";
                }
                chatStarter.openChat(baseActivity, userId, "FROM_MATCH", path, info.getNickname(), 1111, false, false);
            }
        }
        MatchControlView matchPresenter = (MatchControlView) fragment.presenter;
        if (matchPresenter != null) {
            // Filter code 1 marks a like; the third argument is 0 for a button like and 2
            // otherwise.
            matchPresenter.onFilterChanged(1, info.getUserId(), buttonLike ? 0 : 2);
        }
        fragment.hideLikeOverlay(cardViewHolder);
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "t000_match_slide2like";
        // The algorithm type comes from the remote config key liku_match and falls back to
        // Algorithm_0 when it is missing.
        String algorithm = FeatureRegistry.INSTANCE.getConfig().getString("liku_match");
        trackData.algorithmType = algorithm == null ? "Algorithm_0" : algorithm;
        trackData.targetUserId = String.valueOf(info.getUserId());
        RequestHelper.trackEvent(trackData);
        // Message 1 goes to handleMessage, which takes it and does nothing further.
        fragment.uiHandler.sendEmptyMessage(1);
    }

    /**
     * Tints the card mask with the first colour, fades in view vl and hides view vk while the card
     * is dragged one way.
     */
    public static final void updateLikeOverlay(MatchFragment fragment, CommonViewHolder cardViewHolder, float ratio) {
        float abs = Math.abs(ratio);
        cardViewHolder.findView(R.id.a5k).setBackgroundColor(Color.parseColor("#99070E3A"));
        View maskView = cardViewHolder.findView(R.id.a5k);
        // The opacity grows three times as fast as the drag: a ratio of -0.2 gives 0.6, and from
        // about 0.34 onward it is at least 1.
        float alpha = abs * 3;
        maskView.setAlpha(alpha);
        cardViewHolder.findView(R.id.vl).setAlpha(alpha);
        fragment.hideLikeOverlay(cardViewHolder);
    }

    /**
     * Mirror of updateLikeOverlay: it uses the second colour, fades in view vk and hides view vl.
     */
    public static final void updateNopeOverlay(MatchFragment fragment, CommonViewHolder cardViewHolder, float ratio) {
        float abs = Math.abs(ratio);
        cardViewHolder.findView(R.id.a5k).setBackgroundColor(Color.parseColor("#4D8A003C"));
        View maskView = cardViewHolder.findView(R.id.a5k);
        float alpha = abs * 3;
        maskView.setAlpha(alpha);
        cardViewHolder.findView(R.id.vk).setAlpha(alpha);
        fragment.hideNopeOverlay(cardViewHolder);
    }

    /**
     * Built on first use with requireActivity, so it can only be read while the fragment is
     * attached.
     */
    public final CommonDialog getAddPhotoDialog() {
        return (CommonDialog) addPhotoDialog$delegate.getValue();
    }

    /**
     * Created on first use with requireActivity and given the pending list as its users list.
     */
    public final MatchUserAdapter getAdapter() {
        return (MatchUserAdapter) adapter$delegate.getValue();
    }

    /**
     * Shows the loading view when no cards are loaded, hides the empty state and asks the
     * presenter for users with coordinates 0.0, 0.0.
     */
    public final void loadMatchData() {
        if (getAdapter().getItemCount() == 0) {
            ((ConstraintLayout) _$_findCachedViewById(ViewIds.matching_view)).setVisibility(0);
        }
        _$_findCachedViewById(ViewIds.layout_empty).setVisibility(8);
        MatchControlView matchPresenter = (MatchControlView) this.presenter;
        if (matchPresenter != null) {
            matchPresenter.onLocationChanged(0.0d, 0.0d);
        }
    }

    /**
     * The same ArrayList each time, made on first use by MatchListFactory.
     */
    public final List<MeetUserShoowInfo> getPendingList() {
        return (List<MeetUserShoowInfo>) pendingList$delegate.getValue();
    }

    /**
     * Throws the top card in a fixed direction, mirrored for right-to-left layouts, over 500 ms.
     * The flags join the two choices: (true, true) gives 15 | 240 = 255, (true, false) gives 15,
     * and (false, false) gives 0.
     */
    public final void triggerSwipe(boolean close, boolean open) {
        if (cardItemTouchCallback != null) {
            CardSwipeCallback<MeetUserShoowInfo> callback = cardItemTouchCallback;
            if (callback == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cardItemTouchCallback");
                throw null;
            }
            // Direction 5 in left-to-right layouts and 4 in right-to-left ones; autoSwipeRight
            // uses the opposite pair.
            int direction = DeviceInfo.Companion.isRtlLayout() ? 4 : 5;
            callback.swipe(direction, 500L, (close ? 15 : 0) | (open ? 240 : 0));
        }
    }

    /**
     * Takes every message posted to uiHandler without acting on it; the runnables posted with
     * postDelayed run on their own and never reach this method.
     */
    @Override public boolean handleMessage(Message message) {
        return true;
    }

    /**
     * Must run after itemTouchHelper$delegate has been read, as initViews does; if
     * cardItemTouchCallback is still null here, the check below throws.
     */
    @Override public void initListeners() {
        ((TextView) _$_findCachedViewById(ViewIds.tv_call_end_continue)).setOnClickListener(new StartMatchClickListener(this));
        ((Button) _$_findCachedViewById(ViewIds.btn_setting)).setOnClickListener(new SettingClickListener(this));

        CardSwipeCallback<MeetUserShoowInfo> callback = cardItemTouchCallback;
        if (callback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cardItemTouchCallback");
            throw null;
        }

        // ---- Animator callback ----
        callback.swipeListener = new AnimatorCallback() {
            // Called once a swipe has finished. action and the layout direction decide like or
            // nope, extra carries the flags from triggerSwipe, and remainingCount is the number of
            // cards left.
            @Override public void animateChange(RecyclerView.ViewHolder viewHolder, Object item, int action, int remainingCount, int extra) {
                MeetUserShoowInfo info = (MeetUserShoowInfo) item;
                Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                Intrinsics.checkNotNullParameter(info, "t");
                // The gesture is over, so taps are accepted again.
                MatchFragment.this.isSwiping = false;
                if (viewHolder instanceof CommonViewHolder) {
                    // Action 1 is a nope in left-to-right layouts and a like in right-to-left
                    // ones, and action 2 is the reverse; only likes add to the add-photo swipe
                    // count.
                    if (action == 1) {
                        if (DeviceInfo.Companion.isRtlLayout()) {
                            MatchFragment.onSwipeLike(MatchFragment.this, info, (CommonViewHolder) viewHolder, extra);
                            MatchFragment.checkAddPhotoPrompt(MatchFragment.this, MatchFragment.this.swipeCount + 1);
                        } else {
                            MatchFragment.onSwipeNope(MatchFragment.this, info, (CommonViewHolder) viewHolder);
                        }
                    } else if (action == 2) {
                        if (DeviceInfo.Companion.isRtlLayout()) {
                            MatchFragment.onSwipeNope(MatchFragment.this, info, (CommonViewHolder) viewHolder);
                        } else {
                            MatchFragment.onSwipeLike(MatchFragment.this, info, (CommonViewHolder) viewHolder, extra);
                            MatchFragment.checkAddPhotoPrompt(MatchFragment.this, MatchFragment.this.swipeCount + 1);
                        }
                    }
                    ((CommonViewHolder) viewHolder).findView(R.id.a5k).setAlpha(0.0f);
                    // A swipe without the chat flag puts the user at the head of the pending list
                    // and turns revoke on; a swipe that opened a chat clears the whole list and
                    // turns revoke off, so that card cannot be revoked.
                    if ((extra & 240) != 240) {
                        MatchFragment.this.getPendingList().add(0, info);
                        FlagHolder event = new FlagHolder();
                        event.enabled = true;
                        EventBus.getDefault().post(event);
                    } else {
                        MatchFragment.this.getPendingList().clear();
                        FlagHolder event = new FlagHolder();
                        event.enabled = false;
                        EventBus.getDefault().post(event);
                    }
                }

                // When remaining cards run low, load more
                if (remainingCount <= 5 && !MatchFragment.this.hasLoadedMore) {
                    // With 5 or fewer cards left, one more page is asked for. For example, at 5
                    // left it sends a request, and swipes down to 4 and 3 send nothing more until
                    // the reply clears hasLoadedMore.
                    MatchFragment.this.hasLoadedMore = true;
                    MatchFragment.this.currentPage++;
                    MatchControlView matchPresenter = (MatchControlView) MatchFragment.this.presenter;
                    if (matchPresenter != null) {
                        matchPresenter.onLocationChanged(0.0d, 0.0d);
                    }
                }
            }

            // All cards are gone. If a load-more is in flight, the loading view is shown;
            // otherwise the no-users state is shown. In both cases revoke is disabled; the history
            // stays, so the answer to a like of the last card still finds its user.
            @Override public void finishAnimations() {
                ViewExtKt.logInfo(this, "ratio:clear");
                ((FunmeCardRecyclerView) _$_findCachedViewById(ViewIds.recycler_view)).setVisibility(8);
                if (MatchFragment.this.hasLoadedMore) {
                    ((ConstraintLayout) _$_findCachedViewById(ViewIds.matching_view)).setVisibility(0);
                } else {
                    _$_findCachedViewById(ViewIds.layout_empty).setVisibility(0);
                    ((ConstraintLayout) _$_findCachedViewById(ViewIds.matching_view)).setVisibility(8);
                    ((TextView) _$_findCachedViewById(ViewIds.tv_call_end_continue)).setVisibility(8);
                    // Same no-users state and code that showUsers sets when a reply is empty and
                    // the adapter holds no cards.
                    MatchFragment.this.errorType = 1;
                    ((TextView) _$_findCachedViewById(ViewIds.tv_error)).setText(R.string.acl);
                    ((ImageView) _$_findCachedViewById(ViewIds.iv_error)).setImageResource(R.drawable.any);
                    ((Button) _$_findCachedViewById(ViewIds.btn_setting)).setText(R.string.aiy);
                    BaseTrackData trackData = new BaseTrackData();
                    trackData.operateCode = "f000_match_nouser_notify";
                    RequestHelper.trackEvent(trackData);
                }
                FlagHolder event = new FlagHolder();
                event.enabled = false;
                EventBus.getDefault().post(event);
            }

            // A swipe may complete only while the BanChecker check returns false; while it returns
            // true, the card goes back to its place.
            @Override public boolean canAnimate(RecyclerView.ViewHolder viewHolder, Object item, int action, int remainingCount) {
                MeetUserShoowInfo info = (MeetUserShoowInfo) item;
                Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                Intrinsics.checkNotNullParameter(info, "t");
                return !BanChecker.checkBanEndTimeOne$default(BanChecker.INSTANCE, false, 1);
            }

            @Override public void updateProgress(RecyclerView.ViewHolder viewHolder, float ratio, int action) {
                Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                // Every progress action except 6 counts as an active swipe.
                MatchFragment.this.isSwiping = action != 6;
                if (viewHolder instanceof CommonViewHolder) {
                    // Action 4 shows the like overlay in left-to-right layouts and action 5 the
                    // nope overlay, and both swap in right-to-left layouts; other actions change
                    // no overlay.
                    if (action == 4) {
                        if (DeviceInfo.Companion.isRtlLayout()) {
                            MatchFragment.updateNopeOverlay(MatchFragment.this, (CommonViewHolder) viewHolder, ratio);
                        } else {
                            MatchFragment.updateLikeOverlay(MatchFragment.this, (CommonViewHolder) viewHolder, ratio);
                        }
                    } else if (action == 5) {
                        if (DeviceInfo.Companion.isRtlLayout()) {
                            MatchFragment.updateLikeOverlay(MatchFragment.this, (CommonViewHolder) viewHolder, ratio);
                        } else {
                            MatchFragment.updateNopeOverlay(MatchFragment.this, (CommonViewHolder) viewHolder, ratio);
                        }
                    }
                }
            }

            // Clears both overlays and the mask once the swipe state changes, so a card that goes
            // back to its place is shown without tint.
            @Override public void onStateChanged(RecyclerView.ViewHolder viewHolder, int action) {
                Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                MatchFragment.this.isSwiping = false;
                if (viewHolder instanceof CommonViewHolder) {
                    MatchFragment.this.hideNopeOverlay((CommonViewHolder) viewHolder);
                    MatchFragment.this.hideLikeOverlay((CommonViewHolder) viewHolder);

                    // hide the tint mask
                    ((CommonViewHolder) viewHolder).findView(R.id.a5k).setAlpha(0.0f);
                }
            }
        };

        // ---- Adapter click callbacks ----
        getAdapter().onPositionClick = new Function1<Integer, Unit>() {
            // Throws the top card with no flags, so no chat opens and the card can be revoked. It
            // is ignored while the ban check returns true, within one second of the last accepted
            // tap, during a swipe, or when there is no card at the adapter's pendingPosition.
            @Override public Unit invoke(Integer position) {
                if (BanChecker.checkBanEndTimeOne$default(BanChecker.INSTANCE, false, 1)) {
                    return Unit.INSTANCE;
                }
                // Tapping at 5000 ms and again at 5600 ms gives a gap of 600, so the second tap is
                // dropped; a gap of exactly 1000 is accepted.
                if (Math.abs(System.currentTimeMillis() - MatchFragment.this.lastScrollTime) < 1000L) {
                    return Unit.INSTANCE;
                }
                MatchFragment.this.lastScrollTime = System.currentTimeMillis();
                if (!MatchFragment.this.isSwiping && MatchFragment.this.getAdapter().getItemCount() != 0 && ((MeetUserShoowInfo) MatchFragment.this.getAdapter().getItem(MatchFragment.this.getAdapter().pendingPosition)) != null) {
                    MatchFragment.this.triggerSwipe(false, false);
                }
                return Unit.INSTANCE;
            }
        };

        // Same guards as the card tap, but the card is thrown in the other direction through
        // autoSwipeRight.
        getAdapter().onPageChanged = new Function1<Integer, Unit>() {
            @Override public Unit invoke(Integer position) {
                if (BanChecker.checkBanEndTimeOne$default(BanChecker.INSTANCE, false, 1)) {
                    return Unit.INSTANCE;
                }
                if (Math.abs(System.currentTimeMillis() - MatchFragment.this.lastScrollTime) < 1000L) {
                    return Unit.INSTANCE;
                }
                MatchFragment.this.lastScrollTime = System.currentTimeMillis();
                if (!MatchFragment.this.isSwiping && MatchFragment.this.getAdapter().getItemCount() != 0) {
                    MatchFragment.this.autoSwipeRight();
                }
                return Unit.INSTANCE;
            }
        };

        // Throws the card with both flags (255), so onSwipeLike opens a chat and the pending list
        // is cleared; unlike the other taps there is no ban or one-second check.
        getAdapter().onInfoClick = new Function1<MeetUserShoowInfo, Unit>() {
            @Override public Unit invoke(MeetUserShoowInfo item) {
                Intrinsics.checkNotNullParameter(item, "it");
                if (!MatchFragment.this.isSwiping && MatchFragment.this.getAdapter().getItemCount() != 0) {
                    MatchFragment.this.triggerSwipe(true, true);
                }
                return Unit.INSTANCE;
            }
        };

        getAdapter().onRevoke = new Function0<Unit>() {
            @Override public Unit invoke() {
                // Here the gap must be more than 1000 ms, so a revoke exactly one second after the
                // last tap is dropped while a card tap at that moment would pass.
                if (!MatchFragment.this.isSwiping && MatchFragment.this.getAdapter().getItemCount() != 0 && Math.abs(System.currentTimeMillis() - MatchFragment.this.lastScrollTime) > 1000L) {
                    MatchFragment.this.lastScrollTime = System.currentTimeMillis();
                    // The card is asked back from the presenter with filter code 4; it returns to
                    // the deck only when updateLikeState is later called with type 4.
                    if (!MatchFragment.this.getPendingList().isEmpty()) {
                        MeetUserShoowInfo item = (MeetUserShoowInfo) MatchFragment.this.getPendingList().get(0);
                        MatchControlView matchPresenter = (MatchControlView) MatchFragment.this.presenter;
                        if (matchPresenter != null) {
                            matchPresenter.onFilterChanged(4, item.getUserId(), 0);
                        }
                        // Adds one to the stored revoke count in MatchConfig (property index 5).
                        PreferenceProperty revokeCount = MatchConfig.matchRevokeCountKey;
                        KProperty<Object>[] properties = MatchConfig.PROPERTIES;
                        int count = ((Number) revokeCount.getValue(properties[5])).intValue() + 1;
                        revokeCount.setValue(properties[5], count);
                    }
                    BaseTrackData trackData = new BaseTrackData();
                    trackData.operateCode = "f000_match_undo";
                    RequestHelper.trackEvent(trackData);
                }
                return Unit.INSTANCE;
            }
        };

        ((ImageView) _$_findCachedViewById(ViewIds.iv_back)).setOnClickListener(new CloseClickListener(this));
    }

    /**
     * Attaches the single ItemTouchHelper to the card list and hands the same helper to
     * CardLayoutManager, so gestures and layout work on one callback; reading the helper here also
     * creates cardItemTouchCallback.
     */
    @Override public void initViews(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.initViews(view);

        RelativeLayout toolbar = (RelativeLayout) _$_findCachedViewById(ViewIds.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        // Pushes the toolbar below the status bar by using its height as the top margin.
        ViewExtKt.setMargins(toolbar, 0, StatusBarUtils.getStatusBarHeight(requireActivity()), 0, 0, 13);

        ((ItemTouchHelper) itemTouchHelper$delegate.getValue()).attachToRecyclerView((FunmeCardRecyclerView) _$_findCachedViewById(ViewIds.recycler_view));
        ((FunmeCardRecyclerView) _$_findCachedViewById(ViewIds.recycler_view)).setItemAnimator(new OvershootItemAnimator());

        FunmeCardRecyclerView recyclerView = (FunmeCardRecyclerView) _$_findCachedViewById(ViewIds.recycler_view);
        FunmeCardRecyclerView cardLayoutManagerView = (FunmeCardRecyclerView) _$_findCachedViewById(ViewIds.recycler_view);
        Intrinsics.checkNotNullExpressionValue(cardLayoutManagerView, "recycler_view");
        recyclerView.setLayoutManager(new CardLayoutManager(cardLayoutManagerView, (ItemTouchHelper) itemTouchHelper$delegate.getValue()));

        ((FunmeCardRecyclerView) _$_findCachedViewById(ViewIds.recycler_view)).setAdapter(getAdapter());

        // Track page show
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "f000_match_pageshow";
        RequestHelper.trackEvent(trackData);
    }

    @Override public BasePresenter createPresenter() {
        return new RecommendPresenter();
    }

    @Override public int getLayoutId() {
        return R.layout.gh;
    }

    @Override public boolean needEventBus() {
        return true;
    }

    /**
     * Shows the loading view and hides the empty state, then does the same again inside
     * loadMatchData before it asks the presenter.
     */
    @Override public void loadData() {
        ViewExtKt.logInfo(this, "load data");
        if (getAdapter().getItemCount() == 0) {
            ((ConstraintLayout) _$_findCachedViewById(ViewIds.matching_view)).setVisibility(0);
        }
        _$_findCachedViewById(ViewIds.layout_empty).setVisibility(8);
        loadMatchData();
    }

    /** Callback from MatchListView after a successful match request */
    @Override public void showUsers(List<MeetUserShoowInfo> matchList) {
        Intrinsics.checkNotNullParameter(matchList, "matchList");
        ((ConstraintLayout) _$_findCachedViewById(ViewIds.matching_view)).setVisibility(8);
        // A non-empty reply shows the card list; an empty reply shows the no-users state only when
        // the adapter has no cards, otherwise the current cards stay.
        if (!matchList.isEmpty()) {
            ((FunmeCardRecyclerView) _$_findCachedViewById(ViewIds.recycler_view)).setVisibility(0);
        } else if (getAdapter().getItemCount() == 0) {
            ((FunmeCardRecyclerView) _$_findCachedViewById(ViewIds.recycler_view)).setVisibility(8);
            _$_findCachedViewById(ViewIds.layout_empty).setVisibility(0);
            ((TextView) _$_findCachedViewById(ViewIds.tv_call_end_continue)).setVisibility(8);
            errorType = 1;
            ((TextView) _$_findCachedViewById(ViewIds.tv_error)).setText(R.string.acl);
            ((ImageView) _$_findCachedViewById(ViewIds.iv_error)).setImageResource(R.drawable.any);
            ((Button) _$_findCachedViewById(ViewIds.btn_setting)).setText(R.string.aiy);
            BaseTrackData trackData = new BaseTrackData();
            trackData.operateCode = "f000_match_nouser_notify";
            RequestHelper.trackEvent(trackData);
        }
        // Any reply ends a pending load-more, so the next run of low cards can ask again.
        this.hasLoadedMore = false;

        // Logs the size and contents of the reply before duplicates are removed.
        ViewExtKt.logInfoTagged(this, "Match", "去重前，matchSuccess:" + matchList.size() + ' ' + matchList);

        // Set by onRefresh, so cards added since the refresh are dropped and only the reply's
        // users are shown.
        if (clearListPending) {
            getAdapter().dataList.clear();
            clearListPending = false;
        }

        // This is the adapter's own list, so addAll below changes the adapter data directly.
        List<MeetUserShoowInfo> currentAdapterList = getAdapter().dataList;
        ViewExtKt.logInfoTagged(this, "Match", "去重中，matchSuccess:" + currentAdapterList.size() + ' ' + currentAdapterList);

        currentAdapterList.addAll(matchList);
        // deduplicate user IDs
        HashSet matchIds = new HashSet();
        // Walks the merged list in order and keeps the first item for each user ID. For example,
        // cards [A(1), B(2)] plus a reply [B'(2), C(3)] give [A, B, C], so a card already on
        // screen wins over a new copy.
        ArrayList uniqueList = new ArrayList();
        for (MeetUserShoowInfo item : currentAdapterList) {
            if (matchIds.add(item.getUserId())) {
                uniqueList.add(item);
            }
        }
        // Copied into a new list before the adapter list is cleared, so the clear does not empty
        // the result.
        List<MeetUserShoowInfo> deduplicated = CollectionsKt.toMutableList(uniqueList);
        ViewExtKt.logInfoTagged(this, "Match", "去重后，matchSuccess:" + deduplicated.size() + ' ' + deduplicated);
        // Replaces the adapter contents with the result; the meaning of the false argument is left
        // to MatchUserAdapter.
        getAdapter().dataList.clear();
        getAdapter().addItems(deduplicated, false);

        // After 300 ms ReloadRunnable runs, but only if the guide could be shown now.
        if (canShowGuide()) {
            uiHandler.postDelayed(new ReloadRunnable(this), 300L);
        }
    }

    /** Callback from MatchListView when the match request fails */
    @Override public void showEmpty() {
        // A failure shows the error state only when no cards are on screen; existing cards stay
        // otherwise.
        if (getAdapter().getItemCount() == 0) {
            ((FunmeCardRecyclerView) _$_findCachedViewById(ViewIds.recycler_view)).setVisibility(8);
            _$_findCachedViewById(ViewIds.layout_empty).setVisibility(0);
            ((ConstraintLayout) _$_findCachedViewById(ViewIds.matching_view)).setVisibility(8);
            ((TextView) _$_findCachedViewById(ViewIds.tv_call_end_continue)).setVisibility(8);
            // Code 3 marks a failed request, unlike code 1 for no users.
            errorType = 3;
            ((TextView) _$_findCachedViewById(ViewIds.tv_error)).setText(R.string.a6i);
            ((ImageView) _$_findCachedViewById(ViewIds.iv_error)).setImageResource(R.drawable.any);
            ((Button) _$_findCachedViewById(ViewIds.btn_setting)).setText(R.string.a6j);
            BaseTrackData trackData = new BaseTrackData();
            trackData.operateCode = "f000_match_erro_notify";
            trackData.statisticsObj = String.valueOf(2);
            RequestHelper.trackEvent(trackData);
        }
        // Always cleared, even when cards stay on screen, so a later low-card swipe can send a new
        // request.
        this.hasLoadedMore = false;
    }

    /**
     * Handled with the default thread mode, so it runs on the thread that posts the VisitMarker.
     */
    @Subscribe
    public final void onRefresh(VisitMarker visitMarker) {
        Intrinsics.checkNotNullParameter(visitMarker, "event");
        // Empties the cards now and also marks the next reply to replace whatever the adapter
        // holds when it arrives.
        clearListPending = true;
        getAdapter().dataList.clear();
        getAdapter().notifyDataSetChanged();
        this.currentPage = 1;
        loadData();
    }

    /**
     * Only builds delegates and fields here; the dialogs, adapter, pending list and touch helper
     * are made lazily on first read, after the fragment is attached.
     */
    public MatchFragment() {
        // Assigned first because later initialisers call _$_findCachedViewById, which reads this
        // map.
        this.viewCache16 = new LinkedHashMap<>();
        // Stored preference key with default false.
        this.isUserAddPhoto$delegate = new PrefDelegate<>("FunMe_ME_IS_USER_ADD_PHOTO", Boolean.FALSE);
        // Stored preference key with default 0, which makes the first day check return true.
        this.lastShowAddPhotoTime$delegate = new PrefDelegate<>("FunMe_ME_LAST_SHOW_ADD_PHOTO_TIME", 0L);
        // The OK button runs OpenEditProfileAction and a dismiss runs DialogDismissListener, both
        // given this fragment.
        this.addPhotoDialog$delegate = LazyKt.lazy(new Function0<CommonDialog>() {
            @Override public CommonDialog invoke() {
                FragmentActivity requireActivity = MatchFragment.this.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                CommonDialog dialog = new CommonDialog(requireActivity);
                MatchFragment fragment = MatchFragment.this;
                dialog.okCallback = new OpenEditProfileAction(fragment);
                dialog.setOnDismissListener(new DialogDismissListener(fragment));
                dialog.setTitleRes(R.string.em);
                dialog.setMessageRes(R.string.yu);
                dialog.setOkTextRes(R.string.a31);
                return dialog;
            }
        });
        // Bound to the main looper, so posted runnables run on the UI thread whichever thread
        // posts them.
        this.uiHandler = new Handler(Looper.getMainLooper(), this);
        this.shouldHideUserGuide$delegate = new PrefDelegate<>("FunMe_ME_SHOULD_HIDE_MATCH_GUIDE", Boolean.FALSE);
        // An overlay on the card list, built on first read once the fragment has an activity and a
        // view.
        this.guideDialog$delegate = LazyKt.lazy(new Function0<MatchMaskOverlayView>() {
            @Override public MatchMaskOverlayView invoke() {
                FragmentActivity requireActivity = MatchFragment.this.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                MatchMaskOverlayView overlay = new MatchMaskOverlayView(requireActivity);
                overlay.setContainer((FunmeCardRecyclerView) MatchFragment.this._$_findCachedViewById(ViewIds.recycler_view));
                return overlay;
            }
        });
        this.currentPage = 1;
        this.adapter$delegate = LazyKt.lazy(new Function0<MatchUserAdapter>() {
            @Override public MatchUserAdapter invoke() {
                FragmentActivity requireActivity = MatchFragment.this.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                MatchUserAdapter matchUserAdapter = new MatchUserAdapter(requireActivity);
                List<MeetUserShoowInfo> pendingList = MatchFragment.this.getPendingList();
                Intrinsics.checkNotNullParameter(pendingList, "<set-?>");
                // The adapter keeps a reference to the fragment's pending list, not a copy, so
                // changes made here show in the adapter.
                matchUserAdapter.users = pendingList;
                return matchUserAdapter;
            }
        });
        // Makes a new empty ArrayList on first read.
        this.pendingList$delegate = LazyKt.lazy(MatchListFactory.INSTANCE);
        this.backButton = (ImageView) _$_findCachedViewById(ViewIds.iv_back);
        this.errorType = 1;
        this.cardViewManager$delegate = LazyKt.lazy(CallManagerProvider.INSTANCE);
        this.resumeGuidePending = true;
        // Builds the swipe callback over the adapter and card list, keeps it in
        // cardItemTouchCallback and wraps it in the ItemTouchHelper; reading this forces the
        // adapter to be created too.
        this.itemTouchHelper$delegate = LazyKt.lazy(new Function0<ItemTouchHelper>() {
            @Override public ItemTouchHelper invoke() {
                MatchFragment fragment = MatchFragment.this;
                MatchUserAdapter adapter = MatchFragment.this.getAdapter();
                FunmeCardRecyclerView recyclerView = (FunmeCardRecyclerView) MatchFragment.this._$_findCachedViewById(ViewIds.recycler_view);
                Intrinsics.checkNotNullExpressionValue(recyclerView, "recycler_view");
                fragment.cardItemTouchCallback = new CardSwipeCallback<>(adapter, recyclerView);
                CardSwipeCallback<MeetUserShoowInfo> callback = MatchFragment.this.cardItemTouchCallback;
                if (callback == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cardItemTouchCallback");
                    throw null;
                }
                return new ItemTouchHelper(callback);
            }
        });
    }

    /**
     * Delivered on the main thread because it calls notifyDataSetChanged; FlagHolder events come
     * from swipes, finishAnimations and updateLikeState.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void revokeEnable(FlagHolder flagHolder) {
        Intrinsics.checkNotNullParameter(flagHolder, "event");
        MatchUserAdapter adapter = getAdapter();
        // Rebinds every card so the revoke button matches the flag.
        adapter.revokeEnabled = flagHolder.enabled;
        adapter.notifyDataSetChanged();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Views cached before the view was destroyed belong to the old layout, so they are dropped
        // here.
        viewCache16.clear();
    }

    /** Reloads the match list when the config update event arrives */
    @Subscribe
    public final void onUpdateConfig(ListMarker listMarker) {
        Intrinsics.checkNotNullParameter(listMarker, "event");
        this.currentPage = 1;
        loadData();
    }

    /**
     * Type 4 (revoke) moves the newest pending card back onto the top of the deck; type 1 with
     * success turns the matching pending user into a friend and shows the match dialog. Other
     * types and failed likes do nothing.
     */
    @Override public void updateLikeState(int type, boolean success, int userId) {
        if (type == 4) {
            if (getPendingList().size() > 0) {
                // Removes the head of the pending list, the card swiped last, and inserts it at
                // position 0 so it becomes the top card again.
                MeetUserShoowInfo item = getPendingList().remove(0);
                ViewExtKt.logDebug(this, "add:" + item);
                MatchUserAdapter adapter = getAdapter();
                adapter.dataList.add(0, item);
                adapter.notifyItemInserted(0);
                // Once nothing is left to revoke, revoke is switched off.
                if (getPendingList().isEmpty()) {
                    FlagHolder event = new FlagHolder();
                    event.enabled = false;
                    EventBus.getDefault().post(event);
                }
            }
            return;
        }
        if (type == 1 && success) {
            MeetUserShoowInfo foundItem = null;
            // Only the pending list is searched, so a user cleared from it, for example after an
            // info tap opened a chat, is not found and gets no dialog.
            for (MeetUserShoowInfo item : getPendingList()) {
                if (item.getUserId() == userId) {
                    foundItem = item;
                    break;
                }
            }
            MeetUserShoowInfo matchedUser = foundItem;
            if (matchedUser != null) {
                matchedUser.setFriendTime(System.currentTimeMillis());
                matchedUser.setFriendType(1);
                FriendManager.INSTANCE.addUser(matchedUser, null);
                ChatEventTracker.INSTANCE.startConversationRecord(matchedUser.getUserId(), 3);

                // Makes a new dialog only when none exists or the previous one has closed, so two
                // quick matches never stack two dialogs.
                if (this.swipeMatchDialog == null || (this.swipeMatchDialog != null && !this.swipeMatchDialog.isShowing())) {
                    FragmentActivity requireActivity = requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                    this.swipeMatchDialog = new MatchDialog(requireActivity, matchedUser);
                    this.swipeMatchDialog.show();

                    // After 600 ms ClearRevokeRunnable runs, once the dialog is on screen.
                    uiHandler.postDelayed(new ClearRevokeRunnable(this), 600L);
                }
            }
        }
    }

    /** Removes a filtered user from the card list */
    @Subscribe
    public final void onFilterUser(FilterUser filterUser) {
        // Handled with the default thread mode, so it runs on the posting thread; the first card
        // with the given user ID is removed, and nothing happens if no card has it.
        Intrinsics.checkNotNullParameter(filterUser, "filter");
        MeetUserShoowInfo targetItem = null;
        for (MeetUserShoowInfo item : (java.util.List<MeetUserShoowInfo>) getAdapter().dataList) {
            if (item.getUserId() == filterUser.userId) {
                targetItem = item;
                break;
            }
        }
        MeetUserShoowInfo targetUserInfo = targetItem;
        if (targetUserInfo != null) {
            getAdapter().removeItem(targetUserInfo, true);
        }
    }

    @Override public void onPause() {
        // Reading the delegate creates the SoundPlayer on the first pause if it does not yet
        // exist.
        SoundPlayer instance = (SoundPlayer) cardViewManager$delegate.getValue();
        instance.stop();
        super.onPause();
    }

    @Override public void onResume() {
        super.onResume();
        // Cleared before the reload so that it runs once per request.
        if (this.needsRefreshOnResume) {
            this.needsRefreshOnResume = false;
            loadMatchData();
        }
        // Only the first resume posts DelayedReloadRunnable after 300 ms.
        if (this.resumeGuidePending) {
            this.resumeGuidePending = false;
            uiHandler.postDelayed(new DelayedReloadRunnable(this), 300L);
        }
    }

    /**
     * Every visibility change posts RefreshRunnable after 300 ms, but only when attached to an
     * activity; before attach the hint is stored and nothing is posted.
     */
    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getActivity() == null) {
            return;
        }
        uiHandler.postDelayed(new RefreshRunnable(this), 300L);
    }

    /**
     * Delivered on the main thread; drops the card whose user ID matches the event's showInfo, and
     * ignores events without a showInfo or with no such card.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMatchListUpdate(UserShowInfoHolder userShowInfoHolder) {
        Intrinsics.checkNotNullParameter(userShowInfoHolder, "event");
        MeetUserShoowInfo showInfo = userShowInfoHolder.showInfo;
        if (showInfo != null) {
            MeetUserShoowInfo targetItem = null;
            for (MeetUserShoowInfo item : (java.util.List<MeetUserShoowInfo>) getAdapter().dataList) {
                if (item.getUserId() == showInfo.getUserId()) {
                    targetItem = item;
                    break;
                }
            }
            MeetUserShoowInfo matchedUser = targetItem;
            if (matchedUser != null) {
                getAdapter().removeItem(matchedUser, false);
            }
        }
    }

    /**
     * Writes the isUserAddPhoto preference (property index 0).
     */
    public final void setAddPhotoPromptShown(boolean shown) {
        this.isUserAddPhoto$delegate.setValue($$delegatedProperties[0], Boolean.valueOf(shown));
    }

    /**
     * Called after each like with the new count. With at most 1 photo the dialog is tried at 10
     * likes; with 2 or 3 photos at 20; with 4 to 7 photos at 20 only while isUserAddPhoto is
     * false. The dialog appears only on the first allowed call of a day, and the count goes back
     * to 0 when a tier fires or reaches 20.
     */
    public static final void checkAddPhotoPrompt(MatchFragment fragment, int swipeCount) {
        fragment.swipeCount = swipeCount;
        // The first two tiers also set isUserAddPhoto to false, so a user who later has 4 to 7
        // photos is asked again at their limit.
        if (UserProfile.Companion.getInstance().getFacades().size() <= 1 && fragment.swipeCount >= 10) {
            fragment.swipeCount = 0;
            fragment.setAddPhotoPromptShown(false);
            if (shouldShowAddPhotoToday(fragment)) {
                fragment.getAddPhotoDialog().show();
                BaseTrackData trackData = new BaseTrackData();
                trackData.operateCode = "f000_match_addpho_pop";
                trackData.statisticsObj = String.valueOf(UserProfile.Companion.getInstance().getFacades().size());
                RequestHelper.trackEvent(trackData);
            }
        }

        // The photo count is read again, since the first tier may have already reset swipeCount.
        int photoCount = UserProfile.Companion.getInstance().getFacades().size();
        boolean hasFewPhotos = photoCount >= 2 && photoCount < 4;
        if (hasFewPhotos && fragment.swipeCount >= 20) {
            fragment.swipeCount = 0;
            fragment.setAddPhotoPromptShown(false);
            if (shouldShowAddPhotoToday(fragment)) {
                fragment.getAddPhotoDialog().show();
                BaseTrackData trackData = new BaseTrackData();
                trackData.operateCode = "f000_match_addpho_pop";
                trackData.statisticsObj = String.valueOf(UserProfile.Companion.getInstance().getFacades().size());
                RequestHelper.trackEvent(trackData);
            }
        }

        photoCount = UserProfile.Companion.getInstance().getFacades().size();
        // The third tier resets the count only when it is allowed to prompt; with isUserAddPhoto
        // true it leaves the count at 20 for the final reset below.
        boolean moderatePhotos = photoCount >= 4 && photoCount < 8;
        if (moderatePhotos && fragment.swipeCount >= 20) {
            boolean addPhotoPrompted = ((Boolean) fragment.isUserAddPhoto$delegate.getValue($$delegatedProperties[0])).booleanValue();
            if (!addPhotoPrompted) {
                fragment.swipeCount = 0;
                if (shouldShowAddPhotoToday(fragment)) {
                    fragment.getAddPhotoDialog().show();
                    BaseTrackData trackData = new BaseTrackData();
                    trackData.operateCode = "f000_match_addpho_pop";
                    trackData.statisticsObj = String.valueOf(UserProfile.Companion.getInstance().getFacades().size());
                    RequestHelper.trackEvent(trackData);
                }
            }
        }

        // Users with 8 or more photos match no tier, so this caps the count: their 20th like sets
        // it back to 0.
        if (fragment.swipeCount >= 20) {
            fragment.swipeCount = 0;
        }
        // Logs the current swipe count under the tag xx.
        ViewExtKt.logInfoTagged(fragment, "xx", "当前滑动次数:" + fragment.swipeCount);
    }

    /**
     * Rocks the top card left and right as a hint when canShowGuide allows. No new animation
     * starts while one is running, or when the list has no canvas or no view for adapter position
     * 0, yet the tracking event is still sent.
     */
    public final void playShakingGuide() {
        if (canShowGuide()) {
            this.isShakingGuideShown = true;

            CardSwipeCallback<MeetUserShoowInfo> callback = cardItemTouchCallback;
            if (callback == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cardItemTouchCallback");
                throw null;
            }
            ResetMatchStateAction callbackAction = new ResetMatchStateAction(this);

            // A guide already in progress is left alone, so a second call does not restart it.
            if (callback.shakeAnimator == null || !callback.shakeAnimator.isStarted()) {
                Canvas canvas = callback.recyclerView.getCanvas();
                if (canvas != null) {
                    RecyclerView.ViewHolder viewHolder = callback.recyclerView.findViewHolderForAdapterPosition(0);
                    if (viewHolder != null) {
                        // A quarter of the list width sets how far the card moves. For a width of
                        // 1080 the values run 0, -270, 0, 270, 0 over 3000 ms, so each leg takes
                        // 750 ms at constant speed.
                        int width = callback.recyclerView.getWidth() / 4;
                        callback.shakeAnimator = ValueAnimator.ofFloat(0.0f, -width, 0.0f, width, 0.0f);
                        callback.shakeAnimator.setDuration(3000L);
                        callback.shakeAnimator.setInterpolator(new LinearInterpolator());
                        callback.shakeAnimator.addUpdateListener(new SwipeXAnimationListener(
                                callback,
                                canvas,
                                viewHolder));
                        // ResetMatchStateAction is handed to the animator through
                        // CallbackAnimListener.
                        callback.shakeAnimator.addListener(new CallbackAnimListener(callbackAction));
                        callback.shakeAnimator.start();
                    }
                }
            }

            BaseTrackData trackData = new BaseTrackData();
            trackData.operateCode = "f000_guide_shaking";
            RequestHelper.trackEvent(trackData);
        }
    }

    /**
     * Throws the top card in the other direction from triggerSwipe, with no flags, so no chat
     * opens and the card can be revoked.
     */
    public final void autoSwipeRight() {
        if (cardItemTouchCallback != null) {
            CardSwipeCallback<MeetUserShoowInfo> callback = cardItemTouchCallback;
            if (callback == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cardItemTouchCallback");
                throw null;
            }
            int direction = DeviceInfo.Companion.isRtlLayout() ? 5 : 4;
            callback.swipe(direction, 500L, 0);
        }
    }

    @Override public void _$_clearFindViewByIdCache() {
        viewCache16.clear();
    }

    /**
     * Returns the cached view for the id, or looks it up in the current view and caches it. If
     * there is no view yet or the id is not found, it returns null and caches nothing, so a later
     * call tries again.
     */
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> map = viewCache16;
        View view = map.get(id);
        if (view == null) {
            View root = getView();
            if (root == null || (view = root.findViewById(id)) == null) {
                return null;
            }
            map.put(id, view);
        }
        return view;
    }
}
