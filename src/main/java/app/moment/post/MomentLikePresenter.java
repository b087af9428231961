/*
 * Presenter for a topic's moment list: it asks the TopicApi model for moments through
 * onTopicLiked, drops stale answers and stops paging when pages keep repeating moments already
 * shown. Each onTopicLiked call carries a new requestSeq value. showTopicList receives a page with
 * such a value and compares it against requestWatermark before it touches the view. showTopic and
 * the liked branch of showTopicState send fixed arguments 1, true, 1 and reset likeRetries. The
 * other branch continues from the stored hasNextPage and pageNumber. Likes go only through the
 * non-official request, and TopicLikeErrorCallback reacts to error code 4003.
 */
package app.moment.post;

import com.melvalia.xmeet.bean.FunMomentLikeRequest;
import com.melvalia.xmeet.bean.LikeToppic;
import com.melvalia.xmeet.bean.MeetMomeent;

import app.chat.callback.ChatHelperKt;
import app.common.view.CommonHelpers;
import app.friend.UserProfile;
import app.moment.api.MomentTopicModel;
import d.Ooo.OO.track.BaseTrackData;
import app.ui.base.BaseModel;
import app.util.Logger2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import moment.api.MomentItemView;
import moment.api.MomentListView;
import moment.api.MomentNetworkApi;
import moment.api.TopicApi;
import moment.api.TopicView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MomentLikePresenter extends MomentPresenterBase<MomentListView, TopicApi> implements TopicView {
    public final Lazy handler2 = LazyKt.lazy(HandlerFactory.INSTANCE);
    /**
     * Sent as the second onTopicLiked argument when continuing. It is set to 0 once an empty
     * pageType 1 answer arrives, and on refresh it is set to 1 or 0 from isNextPage.
     */
    public int hasNextPage = 1;
    /**
     * Last page number accepted by showTopicList, sent back on the continuing request.
     */
    public int pageNumber = 1;
    /**
     * Non-refresh pages with a requestSeq below this value are dropped as stale. The starting
     * value of -1 lets every page through until an accepted page sets it.
     */
    public int requestWatermark = -1;
    /**
     * Counts all-duplicate pageType 0 pages since the last reset in showTopic or the liked branch
     * of showTopicState; a page with new moments does not reset it.
     */
    public int likeRetries;
    /**
     * Every moment of each accepted page is appended here, duplicates included, and the list is
     * cleared on refresh; showTopicList's duplicate check matches against it by moment id.
     */
    public ArrayList<MeetMomeent> loadedMoments = new ArrayList();
    /**
     * Incremented just before each onTopicLiked call and passed as its last argument, so later
     * requests carry larger numbers; there is no increment when the model is null.
     */
    public int requestSeq;

    public MomentLikePresenter() {
    }

    @Override
    public void showTopic(LikeToppic topic) {
        Intrinsics.checkNotNullParameter(topic, "topic");
        TopicApi topicApi = (TopicApi)this.model;
        if (topicApi != null) {
            topicApi.onTopicFollowed(topic);
        }

        topicApi = (TopicApi)this.model;
        if (topicApi != null) {
            ++this.requestSeq;
            topicApi.onTopicLiked(topic, 1, true, 1, this.requestSeq);
        }

        // This reset happens even without a model, so up to five all-duplicate pages are shown
        // again before showTopicList stops.
        likeRetries = 0;
    }

    @Override
    public void showTopicState(LikeToppic topic, boolean isLike) {
        Intrinsics.checkNotNullParameter(topic, "topic");
        TopicApi topicApi;
        if (isLike) {
            topicApi = (TopicApi)this.model;
            if (topicApi != null) {
                ++this.requestSeq;
                topicApi.onTopicLiked(topic, 1, true, 1, this.requestSeq);
            }

            likeRetries = 0;
        } else {
            topicApi = (TopicApi)this.model;
            if (topicApi != null) {
                // It continues from the stored paging state and does not reset likeRetries, so
                // earlier duplicate pages still count toward the limit.
                int hasNextPageToUse = hasNextPage;
                ++this.requestSeq;
                topicApi.onTopicLiked(topic, hasNextPageToUse, false, pageNumber, requestSeq);
            }
        }

    }

    @Override
    public TopicApi createModel() {
        return new MomentTopicModel(this);
    }

    /**
     * Unlike the base version, this skips the official-moment check: every like goes through
     * requestUnlikeMoment, and the user id is read from the profile at call time, not from
     * currentUserId.
     */
    @Override
    public void onMomentUpdate(int position, MeetMomeent target) {
        Intrinsics.checkNotNullParameter(target, "target");
        MomentNetworkApi model = (TopicApi)this.model;
        if (model != null) {
            FunMomentLikeRequest reqeust = new FunMomentLikeRequest(target.getMomentId(), true);
            int id = UserProfile.companion.getInstance().getUserId();
            Observable likeCall = model.requestUnlikeMoment(reqeust, id);
            if (likeCall != null) {
                // On success only the like-success event is recorded; on error,
                // TopicLikeErrorCallback looks for code 4003.
                ChatHelperKt.subscribe(likeCall, this.model, this.view, false, LikeSuccessTracker.INSTANCE, new TopicLikeErrorCallback(this, target));
            }
        }

    }

    @Override
    public void showTopicList(boolean topicContainFirstItem, ArrayList<MeetMomeent> moments, int pageType, boolean isRefresh, int requestSeq, LikeToppic topic, int pageNumber, boolean isNextPage) {
        Intrinsics.checkNotNullParameter(moments, "moments");
        Intrinsics.checkNotNullParameter(topic, "topic");
        // Refresh answers are never dropped. Example: with requestWatermark 4, a non-refresh page
        // with requestSeq 3 is logged and ignored, while requestSeq 4 passes because the test is
        // strictly less-than.
        if (requestSeq < requestWatermark && !isRefresh) {
            Logger2.LogPrinter logPrinter = Logger2.companion;
            Logger2.LogPrinter.logInfo("moment_send", "过期请求任务");
        } else if (!topicContainFirstItem) {
            if (isRefresh) {
                MomentListView refreshView = (MomentListView)this.view;
                if (refreshView != null) {
                    refreshView.showLoadingTopic();
                }
            } else {
                MomentListView errorView = (MomentListView)this.view;
                if (errorView != null) {
                    errorView.showError();
                }
            }
        } else {
            // A refresh raises the watermark to the latest issued number, so an older non-refresh
            // page still in flight is dropped. Example: with requestSeq at 7, a later page tagged
            // 6 is ignored but one tagged 7 is kept. A non-refresh page sets the watermark to its
            // own number.
            if (isRefresh) {
                this.requestWatermark = this.requestSeq;
            } else {
                this.requestWatermark = requestSeq;
            }

            if (isRefresh) {
                // The list is cleared before the duplicate check, so a non-empty refresh page
                // always counts as new and only an empty one can count as a retry.
                this.loadedMoments.clear();
            }

            // An empty pageType 1 answer becomes one more request with 0, isRefresh and 1, and
            // marks that there is no next page.
            if (pageType == 1 && moments.isEmpty()) {
                TopicApi topicApi = (TopicApi)this.model;
                if (topicApi != null) {
                    topicApi.onTopicLiked(topic, 0, isRefresh, 1, ++this.requestSeq);
                }

                this.hasNextPage = 0;
            } else {
                if (pageType == 0) {
                    // A page made only of moments already loaded counts as a retry; after five retries loading stops.
                    Iterator<MeetMomeent> momentIterator = moments.iterator();
                    boolean repeatToBreak;
                    while (true) {
                        if (momentIterator.hasNext()) {
                            MeetMomeent it = momentIterator.next();
                            Iterator<MeetMomeent> loadedIterator = this.loadedMoments.iterator();
                            MeetMomeent loaded;
                            while (true) {
                                if (!loadedIterator.hasNext()) {
                                    loaded = null;
                                    break;
                                }

                                loaded = loadedIterator.next();
                                if (loaded.getMomentId() == it.getMomentId()) {
                                    break;
                                }
                            }

                            // A match moves on to the next moment. The first moment with no match
                            // ends the scan with repeatToBreak true, so the page is shown
                            // normally.
                            if (loaded != null) {
                                continue;
                            }
                        } else {
                            // This is reached only when every moment matched, which includes an
                            // empty page. Example: likeRetries 4 becomes 5 and the page is still
                            // shown; on the next such page, 5 >= 5 selects the stop path.
                            int retries = this.likeRetries;
                            if (retries >= 5) {
                                repeatToBreak = false;
                                break;
                            }

                            this.likeRetries = retries + 1;
                        }

                        repeatToBreak = true;
                        break;
                    }

                    // On the stop path the view gets the same closing calls as a normal page and
                    // then showEmptyTopic. showTopicMomentList is not called, and pageNumber and
                    // hasNextPage stay unchanged.
                    if (!repeatToBreak) {
                        if (isRefresh) {
                            MomentListView refreshView = (MomentListView)this.view;
                            if (refreshView != null) {
                                refreshView.showLoadingTopic();
                            }

                            refreshView = (MomentListView)this.view;
                            if (refreshView != null) {
                                refreshView.showError();
                            }
                        } else {
                            MomentListView errorView = (MomentListView)this.view;
                            if (errorView != null) {
                                errorView.showError();
                            }
                        }

                        MomentListView emptyView = (MomentListView)this.view;
                        if (emptyView != null) {
                            emptyView.showEmptyTopic();
                        }

                        // The return skips the shared append below, so the page is appended here
                        // instead.
                        this.loadedMoments.addAll(moments);
                        return;
                    }
                }

                MomentListView listView = (MomentListView)this.view;
                if (listView != null) {
                    listView.showTopicMomentList(isRefresh, moments);
                }

                if (isRefresh) {
                    // hasNextPage changes only on refresh; continuing pages keep the value set
                    // earlier.
                    this.hasNextPage = isNextPage ? 1 : 0;
                }

                // pageNumber is taken from every accepted normal page, refresh or not.
                this.pageNumber = pageNumber;
                if (isRefresh) {
                    TopicApi presentTopic = (TopicApi)this.model;
                    if (presentTopic != null) {
                        // Only refresh pages are handed back to the model through
                        // showTopicMoments.
                        presentTopic.showTopicMoments(topic, moments);
                    }
                }

                if (isRefresh) {
                    MomentListView refreshView = (MomentListView)this.view;
                    if (refreshView != null) {
                        refreshView.showLoadingTopic();
                    }

                    refreshView = (MomentListView)this.view;
                    if (refreshView != null) {
                        refreshView.showError();
                    }
                } else {
                    MomentListView errorView = (MomentListView)this.view;
                    if (errorView != null) {
                        errorView.showError();
                    }
                }
            }

            // This runs both for the empty pageType 1 answer and for normal pages.
            this.loadedMoments.addAll(moments);
        }
    }

    /**
     * Error callback for onMomentUpdate's like request. Only code 4003 has an effect: the view's
     * onUserBlocked gets the moment id and a like-error event is tracked. Other codes are ignored.
     */
    static final class TopicLikeErrorCallback extends Lambda implements Function2 {
        final MomentLikePresenter this$0;
        final MeetMomeent $target;

        TopicLikeErrorCallback(MomentLikePresenter presenter, MeetMomeent target) {
            super(2);
            this.this$0 = presenter;
            this.$target = target;
        }

        @Override
        public Object invoke(Object code, Object message) {
            int intValue = ((Number)code).intValue();
            // A null message makes checkNotNullParameter throw before any handling.
            Intrinsics.checkNotNullParameter((String)message, "<anonymous parameter 1>");
            if (intValue == 4003) {
                MomentItemView itemView = (MomentListView)this.this$0.view;
                if (itemView != null) {
                    itemView.onUserBlocked(this.$target.getMomentId());
                }

                BaseTrackData trackData = new BaseTrackData();
                trackData.operateCode = "f000_post_like_error";
                trackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.companion, 1);
                ChatHelperKt.trackEvent(trackData);
            }

            return Unit.INSTANCE;
        }
    }
}
