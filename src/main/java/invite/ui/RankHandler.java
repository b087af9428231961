/*
 * Receives one reward-rank response, posts it on the view model's rewardRank holder, records that
 * the rank has loaded, and calls checkAllLoaded so the view model can act when all of its loads
 * are done.
 */
package invite.ui;

import com.melvalia.xmeet.bean.LikeInviteRewardRankResponse;
import com.melvalia.xmeet.invite.NewSkinInviteViewModel;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RankHandler extends Lambda<Unit> implements Function1<LikeInviteRewardRankResponse, Unit> {
    public final NewSkinInviteViewModel viewModel;

    public RankHandler(NewSkinInviteViewModel newSkinInviteViewModel) {
        // The 1 passed up is the lambda's arity, one argument for invoke.
        super(1);
        this.viewModel = newSkinInviteViewModel;
    }

    @Override
    public Unit invoke(LikeInviteRewardRankResponse likeInviteRewardRankResponse) {
        this.viewModel.rewardRank.postValue(likeInviteRewardRankResponse);
        // Setting rankLoaded first lets the following checkAllLoaded call see this load as
        // complete.
        this.viewModel.rankLoaded = true;
        NewSkinInviteViewModel.checkAllLoaded(this.viewModel);
        return Unit.INSTANCE;
    }
}
