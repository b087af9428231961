/*
 * Presenter that relays list and selection updates to its ProfileListView and passes invite
 * requests to its model, which is cast to UserListView. Each view call is skipped when the view is
 * null, and each model call is skipped when the model is null. Before sending invites it drops
 * users already flagged as matched friends. It then hands the model an InviteResultCallback that
 * performs the follow-up work once the model reports a result.
 */
package meet.presenter;

import app.meet.call.presenter.FemaleInvitePresenter;
import app.meet.call.model.CallSelection;
import app.meet.call.view.ProfileListPagerView;
import app.meet.call.view.ProfileListView;
import app.meet.call.view.UserListView;
import app.ui.base.BaseModel;
import app.ui.base.BasePresenterImpl;

import com.melvalia.xmeet.bean.MeetUserShoowInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class InviteUsersPresenter extends BasePresenterImpl<ProfileListView, BaseModel> implements ProfileListPagerView {

    @Override
    public BaseModel createModel() {
        // The model created here is the object that later casts to UserListView in hideEmpty and
        // sendInvites.
        return new FemaleInvitePresenter(this);
    }

    @Override
    public void addSelection(CallSelection bean) {
        Intrinsics.checkNotNullParameter(bean, "bean");
        ProfileListView profileListView = (ProfileListView) this.view;
        if (profileListView != null) {
            profileListView.addSelection(bean);
        }
    }

    @Override
    public void showUsers(List<MeetUserShoowInfo> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        ProfileListView profileListView = (ProfileListView) this.view;
        if (profileListView != null) {
            profileListView.showUsers(list);
        }
    }

    @Override
    public void showMoreUsers(List<MeetUserShoowInfo> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        ProfileListView profileListView = (ProfileListView) this.view;
        if (profileListView != null) {
            profileListView.showMoreUsers(list);
        }
    }

    /**
     * Despite the name it asks the model, in this order, to refresh, load more and show an error;
     * each call is skipped if the model is null.
     */
    @Override
    public void hideEmpty() {
        UserListView userListView = (UserListView) this.model;
        if (userListView != null) {
            userListView.refresh();
        }
        UserListView userListView2 = (UserListView) this.model;
        if (userListView2 != null) {
            userListView2.loadMore();
        }
        UserListView userListView3 = (UserListView) this.model;
        if (userListView3 != null) {
            userListView3.showError();
        }
    }

    @Override
    public void sendInvites(ArrayList<MeetUserShoowInfo> arrayList, CallSelection callSelection,
                            Function1<? super Boolean, Unit> callback) {
        Intrinsics.checkNotNullParameter(arrayList, "list");
        Intrinsics.checkNotNullParameter(callSelection, "bean");
        Intrinsics.checkNotNullParameter(callback, "callback");
        ArrayList<Integer> arrayList2 = new ArrayList<>();
        // Only users whose getFemaleInviteIsMatchFriend is false are sent to the model, e.g. three
        // users with one flagged give two ids.
        for (MeetUserShoowInfo meetUserShowInfo : arrayList) {
            if (!meetUserShowInfo.getFemaleInviteIsMatchFriend()) {
                arrayList2.add(Integer.valueOf(meetUserShowInfo.getUserId()));
            }
        }
        UserListView userListModel = (UserListView) this.model;
        // With no model, nothing is sent and the callback is never invoked, so the caller gets no
        // result at all.
        if (userListModel != null) {
            // The callback receives the unfiltered list, so its later steps act on every user
            // passed in, not just the ids sent to the model.
            InviteResultCallback inviteResultCallback = new InviteResultCallback(arrayList, callSelection, this, callback);
            userListModel.sendInvites(arrayList2, inviteResultCallback);
        }
    }

}
