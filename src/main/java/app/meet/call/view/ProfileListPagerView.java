/*
 * Presenter contract bound to a ProfileListView, adding hideEmpty and sendInvites. sendInvites
 * takes the chosen MeetUserShoowInfo list with a CallSelection and reports a Boolean result
 * through its callback.
 */
package app.meet.call.view;

import com.melvalia.xmeet.bean.MeetUserShoowInfo;

import app.meet.call.model.CallSelection;
import app.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ProfileListPagerView extends BasePresenter<ProfileListView> {
    void addSelection(CallSelection callSelection);

    void hideEmpty();

    void sendInvites(ArrayList<MeetUserShoowInfo> arrayList, CallSelection callSelection, Function1<? super Boolean, Unit> function1);

    void showMoreUsers(List<MeetUserShoowInfo> list);

    void showUsers(List<MeetUserShoowInfo> list);
}
