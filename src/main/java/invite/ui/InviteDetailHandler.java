/*
 * Receives one invite-detail response, publishes it on the view model's inviteDetail holder, marks
 * the detail as loaded, and then calls the view model's static checkAllLoaded so it can react once
 * every tracked load has finished.
 */
package invite.ui;

import com.melvalia.xmeet.bean.FunInviteDetailResponse;
import com.melvalia.xmeet.invite.NewSkinInviteViewModel;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InviteDetailHandler extends Lambda<Unit> implements Function1<FunInviteDetailResponse, Unit> {
    public final NewSkinInviteViewModel viewModel;

    public InviteDetailHandler(NewSkinInviteViewModel newSkinInviteViewModel) {
        // Arity 1 for the Kotlin Lambda base, matching the single argument of invoke.
        super(1);
        this.viewModel = newSkinInviteViewModel;
    }

    @Override
    public Unit invoke(FunInviteDetailResponse funInviteDetailResponse) {
        this.viewModel.inviteDetail.postValue(funInviteDetailResponse);
        // The flag is set before checkAllLoaded so that call already counts this detail as loaded.
        this.viewModel.detailLoaded = true;
        NewSkinInviteViewModel.checkAllLoaded(this.viewModel);
        return Unit.INSTANCE;
    }
}
