/*
 * Presenter behind a CoverView. It opens a chat for a clicked user, likes users and deletes
 * moments through the model, and collects moment media for display. loadMoments gathers image and
 * video entries from successive pages into pendingMedia, following the server cursor through
 * recursive calls. It stops when it holds at least four items or no page is left, then shows that
 * batch and clears it. pendingMedia and nextCursor are state shared by these recursive calls and
 * by both result handlers.
 */
package app.moment.presenter;

import com.melvalia.xmeet.bean.FunUserMomentRequest;
import com.melvalia.xmeet.bean.LikeProfileRRequest;
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;
import com.melvalia.xmeet.bean.MeetMomeent;
import com.melvalia.xmeet.bean.MeetMomentReesponse;
import com.melvalia.xmeet.bean.MeetUserShoowInfo;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import app.friend.UserShowInfo;
import app.ui.base.BaseActivity;
import app.ui.base.BaseModel;
import app.ui.base.BasePresenterImpl;
import app.util.PrefDelegate;
import app.chat.callback.ChatStarter;
import app.chat.callback.ChatHelperKt;
import app.profile.api.CoverPresenter;
import app.profile.api.CoverView;
import app.profile.api.ProfileApi;
import app.skin.moments.MomentUserRepository;
import profile.actions.moments.MomentAdapter;

import io.reactivex.Observable;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/**
 * 负责用户动态媒体加载、点赞及删除的Presenter
 */
public final class MomentPresenter extends BasePresenterImpl<CoverView, BaseModel> implements CoverPresenter {
    /**
     * Property metadata used when the user id preference is read.
     */
    public static final KProperty<Object>[] $$delegatedProperties = new KProperty[]{
            new MutablePropertyReference1Impl(MomentPresenter.class, "userId", "getUserId()I", 0)
    };
    /**
     * Current user id kept in preferences, 0 when none is stored.
     */
    public final PrefDelegate userIdPref$delegate = new PrefDelegate<>("FunMe_ME_USER_ID", 0);
    /**
     * Media collected across pages for the next batch. Entries are typed 1 for an image and 2 for
     * a video, and the list is cleared after every hand-off to the view.
     */
    public final ArrayList<MomentAdapter.MomentDate> pendingMedia = new ArrayList<>();
    /**
     * Cursor for the next request. It is set to null after each shown batch, so a later load sends
     * no cursor.
     */
    public Long nextCursor;

    @Override
    public BaseModel createModel() {
        return new MomentUserRepository();
    }

    @Override
    public void trackUserClick(BaseActivity baseActivity, MeetUserShoowInfo meetUserShowInfo, int fromPage) {
        Intrinsics.checkNotNullParameter(baseActivity, "a");
        Intrinsics.checkNotNullParameter(meetUserShowInfo, "userShowInfo");
        // Maps the source page to a chat origin: 7 gives FROM_MOMENT_DETAILS, 16 FROM_RANK, 19
        // FROM_BROADCAST_GIFT and any other value FROM_DETAILS. A null avatar or nickname is sent
        // as an empty string.
        ChatStarter.openChat$default(ChatStarter.INSTANCE, baseActivity, String.valueOf(meetUserShowInfo.getUserId()), (fromPage != 7 ? fromPage != 16 ? fromPage != 19 ? "FROM_DETAILS" : "FROM_BROADCAST_GIFT" : "FROM_RANK" : "FROM_MOMENT_DETAILS"), meetUserShowInfo.getAvatar() == null ? "" : meetUserShowInfo.getAvatar(), meetUserShowInfo.getNickname() == null ? "" : meetUserShowInfo.getNickname(), 0, false, false, 192);
    }

    @Override
    public void likeUser(int userId, Function1<? super LikeUserPrevviewInfo, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Nothing is requested when no model exists, and the callback is then never invoked.
        ProfileApi profileApi = (ProfileApi) this.model;
        if (profileApi != null) {
            UserShowInfo.ProfileAccessor profileAccessor = UserShowInfo.companion;
            // The request's flag is true only when the liked id differs from the current user's id
            // from UserShowInfo, which is also sent as the second argument.
            Observable request = profileApi.loadLikeProfile(new LikeProfileRRequest(Integer.valueOf(userId), userId != profileAccessor.getInstance().getUserId()), profileAccessor.getInstance().getUserId());
            if (request != null) {
                // Both handlers call the caller's callback, with the preview info on success and
                // null on failure.
                ChatHelperKt.request(request, this.model, this.view, true, new LikeCallback(callback, userId), new LikeErrorCallback(callback));
            }
        }
    }

    @Override
    public void loadMoments(int userId, boolean append) {
        // A fresh load drops earlier media but keeps nextCursor, so it resumes from whatever
        // cursor the last response left.
        if (!append) {
            this.pendingMedia.clear();
        }
        ProfileApi profileApi = (ProfileApi) this.model;
        if (profileApi != null) {
            // Requests 20 moments from the current cursor for the given user, with the stored user
            // id as the second argument.
            final Observable request = profileApi.loadMoments(new FunUserMomentRequest(userId, this.nextCursor, 20), ((Number) this.userIdPref$delegate.getValue($$delegatedProperties[0])).intValue());
            if (request != null) {
                ChatHelperKt.request(request, this.model, this.view, false,
                        // 加载成功回调
                        new Function1<MeetMomentReesponse, Unit>() {
                            @Override
                            public Unit invoke(MeetMomentReesponse response) {
                                Collection moments = response != null ? response.getMoment() : null;
                                // An empty or missing page ends the chain. Whatever was collected
                                // from earlier pages is shown, even if that is fewer than four
                                // items or none.
                                if (moments == null || moments.isEmpty()) {
                                    CoverView coverView = MomentPresenter.this.view;
                                    if (coverView != null) {
                                        coverView.showImageList(pendingMedia);
                                    }
                                    pendingMedia.clear();
                                    nextCursor = null;
                                } else {
                                    Intrinsics.checkNotNull(response);
                                    Iterator<MeetMomeent> it = response.getMoment().iterator();
                                    while (true) {
                                        if (!it.hasNext()) {
                                            // The page ran out before four items were reached.
                                            // Storing its cursor lets the recursive call continue
                                            // from it with append true, which keeps pendingMedia.
                                            // For example, a page with one image and one video
                                            // plus cursor 99 leaves two items and loads from 99. A
                                            // next page with two images then makes four, and they
                                            // are shown.
                                            nextCursor = response.getCursor();
                                            // 还有下一页且不足4条时继续拉取
                                            if (response.getCursor() != null) {
                                                loadMoments(userId, true);
                                                break;
                                            }
                                            // With no cursor left, the partial batch is shown as
                                            // it is.
                                            CoverView coverView = MomentPresenter.this.view;
                                            if (coverView != null) {
                                                coverView.showImageList(pendingMedia);
                                            }
                                            pendingMedia.clear();
                                            break;
                                        } else {
                                            MeetMomeent moment = it.next();
                                            Collection images = moment.getImages();
                                            // All images of a moment are added before the size
                                            // check, so a batch can exceed four. With two items
                                            // pending, a moment with three images yields a batch
                                            // of five.
                                            if (images != null && !images.isEmpty()) {
                                                List<String> imageList = moment.getImages();
                                                Intrinsics.checkNotNull(imageList);
                                                for (String imagePath : imageList) {
                                                    pendingMedia.add(new MomentAdapter.MomentDate(imagePath, 1));
                                                }
                                                // Reaching four stops at once: the rest of this
                                                // page, including this moment's video, is discarded
                                                // and the cursor is reset.
                                                if (pendingMedia.size() >= 4) {
                                                    CoverView coverView = MomentPresenter.this.view;
                                                    if (coverView != null) {
                                                        coverView.showImageList(pendingMedia);
                                                    }
                                                    pendingMedia.clear();
                                                    nextCursor = null;
                                                    break;
                                                }
                                            }
                                            String videoPath = moment.getVideo();
                                            // A video is added after its moment's images and is
                                            // checked against the same limit.
                                            if (videoPath != null && videoPath.length() != 0) {
                                                String video = moment.getVideo();
                                                Intrinsics.checkNotNull(video);
                                                pendingMedia.add(new MomentAdapter.MomentDate(video, 2));
                                                if (pendingMedia.size() >= 4) {
                                                    CoverView coverView = MomentPresenter.this.view;
                                                    if (coverView != null) {
                                                        coverView.showImageList(pendingMedia);
                                                    }
                                                    pendingMedia.clear();
                                                    nextCursor = null;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                return Unit.INSTANCE;
                            }
                        },
                        // 加载失败回调
                        new Function2<Integer, String, Unit>() {
                            @Override
                            public Unit invoke(Integer code, String message) {
                                // The code is unboxed but unused. Failure shows the media
                                // collected so far, clears it and resets the cursor, the same as
                                // an empty page.
                                code.intValue();
                                Intrinsics.checkNotNullParameter(message, "<anonymous parameter 1>");
                                CoverView coverView = MomentPresenter.this.view;
                                if (coverView != null) {
                                    coverView.showImageList(pendingMedia);
                                }
                                pendingMedia.clear();
                                nextCursor = null;
                                return Unit.INSTANCE;
                            }
                        });
            }
        }
    }

    @Override
    public void deleteMoment(int momentId) {
        ProfileApi profileApi = (ProfileApi) this.model;
        if (profileApi != null) {
            // The moment id is sent through the model's reportUser call.
            final Observable<FunmeBaseeResponse<Object>> request = profileApi.reportUser(momentId);
            if (request != null) {
                ChatHelperKt.requestWithDefaults(request, this.model, this.view, true, new Function1<FunmeBaseeResponse<Object>, Unit>() {
                    @Override
                    public Unit invoke(FunmeBaseeResponse<Object> response) {
                        // The response content is not inspected; any success makes the view show
                        // its empty state.
                        CoverView coverView = MomentPresenter.this.view;
                        if (coverView != null) {
                            coverView.showEmptyState();
                        }
                        return Unit.INSTANCE;
                    }
                }, null, 16);
            }
        }
    }
}
