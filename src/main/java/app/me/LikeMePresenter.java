/*
 * Model behind the "likes me" list, paging users who liked the current user through FunmeApi.
 * onDetach asks for the unread access-record count and hands it to the list view held by the
 * MeetUserPresenter. onStop marks all access records as read. Both calls read the user id from
 * preferences at call time and send it through ChatHelperKt.subscribeApi with this object.
 */
package app.me;

import com.melvalia.xmeet.bean.FunLikeMeRequest;
import com.melvalia.xmeet.bean.LikeaccessRecordUnreadResponse;
import com.melvalia.xmeet.bean.MeetUserShoowInfo;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import d.Ooo.OO.api.FunmeApi;
import app.chat.callback.ChatHelperKt;
import app.meet.match.view.MeetUserListView;
import app.meet.match.view.UserShowApi;
import app.ui.base.BaseModelImpl;
import app.ui.base.BasePresenterImpl;
import app.ui.meet.recommend.MeetUserPresenter;
import app.util.PrefDelegate;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LikeMePresenter extends BaseModelImpl implements UserShowApi
{
    /**
     * Index 0 describes userId and is passed to the preference delegate on every read.
     */
    public static final kotlin.reflect.KProperty<Object>[] delegatedProperties;
    public final Lazy meService;
    /**
     * The presenter whose own view field receives the unread count.
     */
    public MeetUserPresenter view;
    public final PrefDelegate userId;
    
    static {
        final kotlin.reflect.KProperty[] properties = new kotlin.reflect.KProperty[1];
        final PropertyReference1Impl userIdReference = new PropertyReference1Impl(LikeMePresenter.class, "userId", "getUserId()I", 0);
        Reflection.property1(userIdReference);
        properties[0] = userIdReference;
        delegatedProperties = properties;
    }
    
    public LikeMePresenter(final MeetUserPresenter view) {
        Intrinsics.checkNotNullParameter(view, "p");
        this.view = view;
        // Same preference key and default as ActivityConfigStore.userId, so both read the same
        // stored id, with 0 if none is saved.
        this.userId = new PrefDelegate<>("FunMe_ME_USER_ID", 0);
        // The API is looked up on the first getMeService call, not in the constructor.
        this.meService = kotlin.LazyKt.lazy(LikeMeServiceProvider.INSTANCE);
    }
    
    public final FunmeApi getMeService() {
        return (FunmeApi)this.meService.getValue();
    }
    
    @Override
    public io.reactivex.Observable<FunmeBaseeResponse<List<MeetUserShoowInfo>>> fetchUserShows(final int n) {
        // Sends a fresh empty request body each time; n is passed through unchanged as the page
        // argument.
        return this.getMeService().getLikeMe(new FunLikeMeRequest(), n);
    }
    
    @Override
    public void onDetach() {
        final class UnreadCountCallback extends kotlin.jvm.internal.Lambda implements Function1 {
            @Override
            public Object invoke(final Object o) {
                final LikeaccessRecordUnreadResponse likeaccessRecordUnreadResponse = (LikeaccessRecordUnreadResponse)o;
                // A null response or a missing view leaves the count unchanged instead of
                // throwing.
                if (likeaccessRecordUnreadResponse != null) {
                    final BasePresenterImpl presenter = LikeMePresenter.this.view;
                    final int unread = likeaccessRecordUnreadResponse.getUnread();
                    final MeetUserListView meetUserListView = (MeetUserListView)presenter.view;
                    if (meetUserListView != null) {
                        meetUserListView.onShowCount(unread);
                    }
                }
                return Unit.INSTANCE;
            }

            public UnreadCountCallback() {
                super(1);
            }
        }
        // The callback gets the unread response; the user id is read from preferences when the
        // request is made.
        ChatHelperKt.subscribeApi(this.getMeService().getUnreadAccessRecord(new FunmeBaseRequest(), ((Number)this.userId.getValue(delegatedProperties[0])).intValue()), this, null, false, new UnreadCountCallback(), null, 16);
    }
    
    @Override
    public void onStop() {
        // The reply is ignored through NoopUnitCallback; only the server-side read marking
        // matters.
        ChatHelperKt.subscribeApi(this.getMeService().readAllAccessRecords(new FunmeBaseRequest(), ((Number)this.userId.getValue(delegatedProperties[0])).intValue()), this, null, false, NoopUnitCallback.INSTANCE, null, 16);
    }
}
