/*
 * Loads one page of the user's own dresses and publishes it with its page index on dressListData.
 * loadDressPage builds a request for the next page number and hands it to launchRequest with a
 * callback. That callback posts the result list, or nothing when the response or its list is null.
 * messageData is only declared here.
 */
package com.melvalia.xmeet.de;

import com.melvalia.xmeet.bean.LikeMyDressResponse;
import com.melvalia.xmeet.bean.MeetDressRequest;
import com.melvalia.xmeet.bean.MeetMyDress;
import com.melvalia.xmeet.mvpframework.mvvm.BaseViewModel;

import d.Ooo.OO.api.FunmeApi;
import app.network.ApiServiceProvider;
import app.util.Observable;
import app.chat.callback.ChatHelperKt;
import app.friend.UserProfile;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MyDecorationViewModel extends BaseViewModel {

    public final FunmeApi dressService = ApiServiceProvider.getService(FunmeApi.class);

    public final Observable<Pair<Integer, List<MeetMyDress>>> dressListData = new Observable<>();

    public final Observable<String> messageData = new Observable<>();

    /**
     * Here i is the zero-based page index; the request sends i + 1, while observers receive i back
     * with the list.
     */
    public final void loadDressPage(final int i) {
        // posts the loaded dress list together with its page index
        final class DressBagCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object result) {
                LikeMyDressResponse likeMyDressResponse = (LikeMyDressResponse) result;
                // A null response or null list leaves dressListData unchanged, so a failed page
                // adds no entry.
                if ((likeMyDressResponse == null ? null : likeMyDressResponse.getDressList()) != null) {
                    for (MeetMyDress meetMyDress : likeMyDressResponse.getDressList()) {
                    }
                    // The index paired here is the original i, not the i + 1 sent to the server:
                    // page 0 requests page 1 and posts (0, list).
                    MyDecorationViewModel.this.dressListData.setValue(new Pair<>(Integer.valueOf(i), likeMyDressResponse.getDressList()));
                }
                return Unit.INSTANCE;
            }

            public DressBagCallback() {
                // The arity 1 matches the single result argument that invoke receives.
                super(1);
            }
        }
        // The callback captures i, so each response is tagged with the page that was asked for,
        // even when several pages are loading.
        ChatHelperKt.launchRequest(this.dressService.getDressBag(new MeetDressRequest(i + 1), UserProfile.Companion.getInstance().getUserId6()), this, true, new DressBagCallback(), null, 8);
    }
}
