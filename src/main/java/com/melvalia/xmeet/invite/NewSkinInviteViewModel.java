/*
 * Keeps the invite screen's state: live data for the invite detail, the reward transaction flow
 * and the reward rank, a paging cursor, and one loaded flag per section. loadRewardFlow builds a
 * transaction-flow request from the current user and the cursor and sends it through
 * RequestHelper. Its callback keeps the returned cursor for the next page and posts the response.
 * On a first-page load it also sets rewardLoaded and calls checkAllLoaded, which hides loading
 * only once all three flags are true.
 */
package com.melvalia.xmeet.invite;

import androidx.lifecycle.MutableLiveData;

import com.melvalia.xmeet.bean.FunInviteDetailResponse;
import com.melvalia.xmeet.bean.FunTransactionFlowRequest;
import com.melvalia.xmeet.bean.LikeInviteRewardRankResponse;
import com.melvalia.xmeet.bean.LikeTransactionFFlowResponse;
import com.melvalia.xmeet.mvpframework.mvvm.BaseViewModel;

import invite.ui.InviteViewModel;
import app.chat.callback.RequestHelper;
import app.friend.UserProfile;

import kotlin.collections.CollectionsKt;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NewSkinInviteViewModel extends BaseViewModel {

    public final MutableLiveData<FunInviteDetailResponse> inviteDetail = new MutableLiveData<>();

    public final MutableLiveData<LikeTransactionFFlowResponse> rewardDetail = new MutableLiveData<>();

    public final MutableLiveData<LikeInviteRewardRankResponse> rewardRank = new MutableLiveData<>();

    public final InviteViewModel repository = new InviteViewModel();

    /**
     * Paging cursor sent with each reward-flow request; it is null until a response arrives and is
     * overwritten by every response.
     */
    public Long cursor;

    public boolean detailLoaded;

    public boolean rewardLoaded;

    public boolean rankLoaded;

    // Hides the loading state once detail, reward flow and rank have all been loaded
    public static final void checkAllLoaded(NewSkinInviteViewModel model) {
        if (model.detailLoaded && model.rewardLoaded && model.rankLoaded) {
            model.hideLoading();
        }
    }

    public final void loadRewardFlow(boolean loadMore) {
        UserProfile.ProfileAccessor profileAccessor = UserProfile.Companion;
        // Gender 0 is sent as 0 and any other gender, for example 2, as 1; the request also
        // carries the current cursor, the value 100 and a fixed list of three type codes.
        FunTransactionFlowRequest transactionRequest = new FunTransactionFlowRequest(
                Integer.valueOf(profileAccessor.getInstance().getGender() == 0 ? 0 : 1),
                cursor,
                100,
                CollectionsKt.arrayListOf(new Integer[]{
                        15, 16, 17}));
        InviteViewModel inviteViewModel = repository;
        Objects.requireNonNull(inviteViewModel);
        Intrinsics.checkNotNullParameter(transactionRequest, "body");
        final class RewardFlowCallback extends Lambda implements Function1 {

            public RewardFlowCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object result) {
                LikeTransactionFFlowResponse it = (LikeTransactionFFlowResponse) result;
                // A null response clears the cursor, so the next request is sent with a null
                // cursor.
                cursor = it != null ? it.getCursor() : null;
                rewardDetail.postValue(it);
                // Only the first page counts towards the initial loading state
                if (!loadMore) {
                    NewSkinInviteViewModel model = NewSkinInviteViewModel.this;
                    model.rewardLoaded = true;
                    NewSkinInviteViewModel.checkAllLoaded(model);
                }
                return Unit.INSTANCE;
            }
        }
        // This view model and the loadMore flag are passed to the request helper along with the
        // callback.
        RequestHelper.launchRequest(inviteViewModel.getApiService().getTransactionFlow(transactionRequest, profileAccessor.getInstance().getUserId()), this, loadMore, new RewardFlowCallback(), null, 8);
    }
}
