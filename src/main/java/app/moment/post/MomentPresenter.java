/*
 * Presents the moments screen. onMomentsLoaded picks a feed by request type, shows that feed's
 * stored list on its first call, strips read ids that were already sent, and starts a server
 * request whose success and failure callbacks are classes in this package. The fresh, square and
 * other feeds each have an in-flight flag, a first-call flag and a list of sent read ids. The
 * callbacks update these, so a second call for the same feed is dropped until the first one
 * finishes. onStatusChanged loads ads with its own flag pair, and onMomentLiked loads official
 * moments through the two inner callbacks.
 */
package app.moment.post;

import android.os.Handler;

import com.melvalia.xmeet.bean.FunAdsRessponse;
import com.melvalia.xmeet.bean.FunUserMomentRequest;
import com.melvalia.xmeet.bean.LikeOfficialMomentListRequest;
import com.melvalia.xmeet.bean.MeetMomeent;
import com.melvalia.xmeet.bean.MeetMomentReesponse;
import com.melvalia.xmeet.bean.MeetMomentSquareRequest;

import app.ads.launcher.AdLoadCallback;
import app.ads.launcher.InAppAdManager;
import app.chat.callback.ChatHelperKt;
import app.common.view.CommonHelpers;
import app.config2.FeatureRegistry;
import app.friend.UserProfile;
import app.image.LocationHelper;
import app.moment.api.MomentRepository;
import app.moment.filter.PostTracker;
import d.Ooo.OO.track.BaseTrackData;
import app.ui.base.BaseModel;
import app.util.PrefDelegate;
import io.reactivex.Observable;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import moment.api.MomentApi;
import moment.api.MomentDetailView;
import moment.api.MomentView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MomentPresenter extends MomentPresenterBase<MomentView, MomentApi> implements MomentDetailView {
    /**
     * Property references used as keys for PrefDelegate reads. properties[0] names the
     * local-moment flag that momentLocalPref reads in the type-2 branch.
     */
    public static final kotlin.reflect.KProperty<Object>[] properties;
    /**
     * Read ids already sent by successful fresh-feed requests. FreshLoadSuccess appends the ids it
     * sent, and onMomentsLoaded removes them from the next read list.
     */
    public final ArrayList<Long> freshReadIds = new ArrayList();
    /**
     * Set when an ad request starts and cleared by its callback. While it is true, onStatusChanged
     * ignores every call.
     */
    public boolean isAdLoading;
    /**
     * True until the first type-0 call shows the cached list; after that, only server data is
     * shown.
     */
    public boolean isFirstFresh = true;
    /**
     * In-flight flag for the fresh feed. A type-0 request sets it; FreshLoadSuccess,
     * FreshLoadFailure and both like callbacks clear it.
     */
    public boolean isFreshLoading;
    /**
     * Read ids already sent for the type-3 feed; OtherLoadSuccess fills this list after each
     * successful request.
     */
    public final ArrayList<Long> otherReadIds = new ArrayList();
    /**
     * Recomputed from InAppAdManager.hasCachedAds after each ad load. While it is false, only
     * calls with changed == false can request ads.
     */
    public boolean canLoadAds = true;
    /**
     * True until the first type-3 call shows the draft list.
     */
    public boolean isFirstOther = true;
    /**
     * True until the first type-2 call shows the stored square list.
     */
    public boolean isFirstSquare = true;
    /**
     * In-flight flag for the type-3 feed, cleared by OtherLoadSuccess and OtherLoadFailure.
     */
    public boolean isOtherLoading;
    /**
     * In-flight flag for the type-2 feed, cleared by SquareLoadSuccess and SquareLoadFailure.
     */
    public boolean isSquareLoading;
    /**
     * Read ids already sent for the type-2 feed; SquareLoadSuccess fills this list.
     */
    public final ArrayList<Long> squareReadIds = new ArrayList();
    /**
     * Boolean preference that defaults to false; the type-2 branch reads it through properties[0].
     */
    public final PrefDelegate momentLocalPref = new PrefDelegate("FunMe_ME_KEY_MOMENT_TEXT_LOCAL", Boolean.FALSE);

    static {
        properties = new kotlin.reflect.KProperty[]{new MutablePropertyReference1Impl(MomentPresenter.class, "momentLocal", "getMomentLocal()Z", 0),
                new MutablePropertyReference1Impl(MomentPresenter.class, "momentLatitude", "getMomentLatitude()D", 0),
                new MutablePropertyReference1Impl(MomentPresenter.class, "momentLongitude", "getMomentLongitude()D", 0)};
    }

    public MomentPresenter() {
        // The coordinate delegates are created but not kept.
        new PrefDelegate("FunMe_ME_KEY_MOMENT_TEXT_LOCAL_LATITUDE", 0.0D);
        new PrefDelegate("FunMe_ME_KEY_MOMENT_TEXT_LOCAL_LONGITUDE", 0.0D);
    }

    @Override
    public MomentApi createModel() {
        return new MomentRepository();
    }

    /**
     * Requests a page of official moments for the current user. Nothing is sent when no model is
     * attached or the call is null. OnLikeSuccess and OnLikeFailure get this call's isFresh flag,
     * and both clear isFreshLoading.
     */
    @Override
    public void onMomentLiked( final boolean isFresh,  final Long cursor,  final int page) {
        Observable call = null;
        MomentApi api = this.model;
        if (api != null) {
            call = api.requestOfficialMoments(new LikeOfficialMomentListRequest(page, cursor), UserProfile.companion.getInstance().getUserId6());
        }
        if (call != null) {
            ChatHelperKt.request(call, this.model, this.view, false, new OnLikeSuccess(isFresh), new OnLikeFailure(isFresh));
        }
    }

    /**
     * Asks InAppAdManager for ads at a position and shows the first ad returned. For example, when
     * the last load left canLoadAds false, onStatusChanged(4, true) returns at once, while
     * onStatusChanged(4, false) starts a request.
     */
    @Override
    public void onStatusChanged(final int position, final boolean changed) {
        // A call is dropped while an ad request is running. Once the last position has no cached
        // ads, only changed == false starts a new request.
        if (!this.isAdLoading && (this.canLoadAds || !changed)) {
            this.isAdLoading = true;
            InAppAdManager.instance.requestAds(position, new AdLoadCallback() {
                @Override
                public void onAdsLoaded(List<FunAdsRessponse> adsResponse, boolean fromCache) {
                    Intrinsics.checkNotNullParameter(adsResponse, "adsResponse");
                    // Only a non-empty list shows an ad and resets both flags here. An empty list
                    // leaves isAdLoading set until onLoadFinished runs.
                    FunAdsRessponse firstAd = (FunAdsRessponse) CollectionsKt.firstOrNull(adsResponse);
                    if (firstAd != null) {
                        MomentView momentView = MomentPresenter.this.view;
                        if (momentView != null) {
                            momentView.showAds(firstAd);
                        }
                        // canLoadAds follows the cache for this call's position, yet it gates
                        // later calls for every position.
                        MomentPresenter.this.canLoadAds = InAppAdManager.instance.hasCachedAds(position);
                        MomentPresenter.this.isAdLoading = false;
                    }
                }

                @Override
                public void onLoadFinished() {
                    MomentPresenter.this.canLoadAds = InAppAdManager.instance.hasCachedAds(position);
                    MomentPresenter.this.isAdLoading = false;
                }
            });
        }
    }

    /**
     * Routes by requestType: 0 is the fresh feed, 1 is user moments, 2 is the square feed with
     * location, and 3 is the other feed. Any other value does nothing. Read ids are filtered
     * before sending. For example, with readList [1, 2, 3] and freshReadIds [2], the type-0
     * request sends [1, 3], and [1, 3] joins freshReadIds only after a success. unreadList is
     * passed through unchanged.
     */
    @Override
    public void onMomentsLoaded(final boolean isFresh,  final Long cursor,  final int requestType, final int page, final List<Long> readList, List<Long> unreadList) {
        Intrinsics.checkNotNullParameter(readList, "readIds");
        Intrinsics.checkNotNullParameter(unreadList, "unReadIds");
        // Passed to showMoments along with each feed's stored list on its first call, since no
        // server cursor exists yet.
        Long defaultCursor = -1L;
        if (requestType != 0) {
            if (requestType != 1) {
                if (requestType != 2) {
                    if (requestType == 3 && !this.isOtherLoading) {
                        this.isOtherLoading = true;
                        if (this.isFirstOther) {
                            this.isFirstOther = false;
                            MomentView momentView = this.view;
                            if (momentView != null) {
                                MomentApi api = this.model;
                                // OtherLoadSuccess refills the drafts from each non-empty first
                                // page. A missing model or a null list shows an empty list
                                // instead.
                                java.util.List<MeetMomeent> draftMoments = api != null ? api.getDraftMoments() : null;
                                if (draftMoments == null) {
                                    draftMoments = (List) EmptyList.INSTANCE;
                                }
                                momentView.showMoments(draftMoments, defaultCursor);
                            }
                        }
                        // A mutable copy, so removeAll leaves the caller's list intact. The same
                        // filtered copy goes to OtherLoadSuccess, which records it as sent.
                        List<Long> otherRead = CollectionsKt.toMutableList(readList);
                        otherRead.removeAll(this.otherReadIds);
                        MomentApi api = this.model;
                        if (api != null) {
                            Observable call = api.requestSquareMoments(new MeetMomentSquareRequest(isFresh, otherRead, unreadList, 2, 0.0, 0.0, cursor), this.currentUserId);
                            if (call != null) {
                                OtherLoadFailure otherLoadFailure = new OtherLoadFailure(this, isFresh);
                                OtherLoadSuccess otherLoadSuccess = new OtherLoadSuccess(this, otherRead, cursor);
                                ChatHelperKt.request(call, this.model, this.view, false, otherLoadSuccess, otherLoadFailure);
                            }
                        }
                    }
                } else if (!this.isSquareLoading) {
                    this.isSquareLoading = true;
                    if (this.isFirstSquare) {
                        this.isFirstSquare = false;
                        MomentView momentView = this.view;
                        if (momentView != null) {
                            MomentApi api = this.model;
                            // SquareLoadSuccess fills the stored square list from each non-empty
                            // first page; a null result shows an empty list.
                            java.util.List<MeetMomeent> squareMoments = api != null ? api.getMoments() : null;
                            if (squareMoments == null) {
                                squareMoments = (List) EmptyList.INSTANCE;
                            }
                            momentView.showMoments(squareMoments, defaultCursor);
                        }
                    }
                    List<Long> readIds = CollectionsKt.toMutableList(readList);
                    readIds.removeAll(this.squareReadIds);
                    MomentApi api = this.model;
                    if (api != null) {
                        // The local-moment preference is read, but its value is not used.
                        momentLocalPref.getValue(properties[0]);
                        // Only the type-2 request carries the last known coordinates from
                        // LocationHelper. Types 0 and 3 send 0.0 for both.
                        LocationHelper locationHelper = LocationHelper.INSTANCE;
                        double latitude = locationHelper.getLastLatitude();
                        momentLocalPref.getValue(properties[0]);
                        double longitude = locationHelper.getLastLongitude();
                        Observable call = api.requestSquareMoments(new MeetMomentSquareRequest(isFresh, readIds, unreadList, 1, longitude, latitude, cursor), this.currentUserId);
                        if (call != null) {
                            SquareLoadFailure squareLoadFailure = new SquareLoadFailure(this, isFresh);
                            SquareLoadSuccess squareLoadSuccess = new SquareLoadSuccess(this, readIds, cursor);
                            ChatHelperKt.request(call, this.model, this.view, false, squareLoadSuccess, squareLoadFailure);
                        }
                    }
                }
            } else if (!isFresh && cursor == null) {
                ((Handler) handler.getValue()).postDelayed(new DeferredDispatchTask(this, cursor), 3000L);
            } else {
                // Type 1 keeps no in-flight flag, so each call that reaches here starts its own
                // request. A non-fresh call with a null cursor instead posts DeferredDispatchTask
                // on the handler with a 3000 ms delay.
                MomentApi api = this.model;
                if (api != null) {
                    Observable userMomentsCall = api.requestUserMoments(new FunUserMomentRequest(page, cursor, 20), this.currentUserId);
                    if (userMomentsCall != null) {
                        UserMomentsLoadFailure userMomentsLoadFailure = new UserMomentsLoadFailure(this, isFresh);
                        // UserMomentsLoadSuccess only shows the page; it neither caches it nor
                        // records read ids.
                        UserMomentsLoadSuccess userMomentsLoadSuccess = new UserMomentsLoadSuccess(this);
                        ChatHelperKt.request(userMomentsCall, this.model, this.view, false, userMomentsLoadSuccess, userMomentsLoadFailure);
                    }
                }
            }
        } else if (!this.isFreshLoading) {
            this.isFreshLoading = true;
            // The first fresh call shows the list that FreshLoadSuccess last cached from a
            // non-empty first page.
            if (this.isFirstFresh) {
                this.isFirstFresh = false;
                MomentView momentView = this.view;
                if (momentView != null) {
                    MomentApi api = this.model;
                    List<MeetMomeent> cachedMoments = api != null ? api.cachedMoments() : null;
                    if (cachedMoments == null) {
                        cachedMoments = (List) EmptyList.INSTANCE;
                    }
                    momentView.showMoments(cachedMoments, defaultCursor);
                }
            }
            List<Long> freshList = CollectionsKt.toMutableList(readList);
            freshList.removeAll(this.freshReadIds);
            MomentApi api = this.model;
            if (api != null) {
                // The square type sent depends on FeatureRegistry.isRestricted: 6 when restricted,
                // otherwise 0.
                int squareType = FeatureRegistry.INSTANCE.isRestricted() ? 6 : 0;
                Observable call = api.requestSquareMoments(
                        new MeetMomentSquareRequest(isFresh, freshList
                                , unreadList, squareType
                                , 0.0
                                , 0.0
                                , cursor)
                        , this.currentUserId);
                if (call != null) {
                    // OfficialLikeCallback receives isFresh as its isOfficial flag, so a refresh
                    // makes a second request before FreshLoadSuccess runs. FreshLoadFailure
                    // handles only a failure of this first request.
                    ChatHelperKt.request(call, this.model, this.view, false, new OfficialLikeCallback(isFresh, this, freshList, cursor), new FreshLoadFailure(this, isFresh));
                }
            }
        }
    }

    /**
     * Shows a page of official moments with its cursor and reports the same show events as
     * FreshLoadSuccess. It does not cache the page or record read ids, and it clears
     * isFreshLoading even when the response is null.
     */
    private final class OnLikeSuccess extends Lambda implements Function1 {
        private final boolean isFresh;

        OnLikeSuccess(boolean isFresh) {
            super(1);
            this.isFresh = isFresh;
        }

        @Override
        public Object  invoke(Object object) {
            MeetMomentReesponse response = (MeetMomentReesponse) object;
            if (response != null) {
                MomentView momentView = MomentPresenter.this.view;
                if (momentView != null) {
                    momentView.showMoments(response.getMoment(), response.getCursor());
                }
                PostTracker postTracker = PostTracker.INSTANCE;
                postTracker.trackPostShowSuccess();
                if (!response.getMoment().isEmpty()) {
                    postTracker.trackPostShowGetData();
                } else {
                    postTracker.trackPostShowNoMore();
                }
                if (isFresh) {
                    postTracker.trackPostFreshSuccess();
                }
            }
            MomentPresenter.this.isFreshLoading = false;
            return Unit.INSTANCE;
        }
    }
    /**
     * isFresh carries the request's own flag. Only refreshes report a failed event, and a
     * message that passes the "timeout" check also reports an overtime event first.
     */
    private final class OnLikeFailure extends Lambda implements Function2 {
        private final boolean isFresh;

        OnLikeFailure(boolean isFresh) {
            super(2);
            this.isFresh = isFresh;
        }

        /**
         * Clears isFreshLoading and passes isFresh to showLoading4 before any reporting. The
         * "timeout" check ignores no case, so "Timeout" reports only the failed event.
         */
        @Override
        public Object invoke(Object code, Object message) {
            ((Number) code).intValue();
            String msg = (String) message;
            Intrinsics.checkNotNullParameter(msg, "msg");
            MomentPresenter.this.isFreshLoading = false;
            MomentView momentView = MomentPresenter.this.view;
            if (momentView != null) {
                momentView.showLoading4(isFresh);
            }
            if (isFresh) {
                if (StringsKt.contains(msg, "timeout", false)) {
                    BaseTrackData trackData = new BaseTrackData();
                    trackData.operateCode = "t000_post_fresh_overtime";
                    trackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.companion, 1);
                    ChatHelperKt.reportTrack(trackData);
                }
                BaseTrackData trackData = new BaseTrackData();
                trackData.operateCode = "t000_post_fresh_failed";
                trackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.companion, 1);
                ChatHelperKt.reportTrack(trackData);
            }
            return Unit.INSTANCE;
        }
    }
}
