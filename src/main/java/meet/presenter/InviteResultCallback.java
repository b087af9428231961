/*
 * Sends out invites once the model reports whether they were accepted, and records them for the
 * current UTC day. On success it sends a call request to every user in the list and updates the
 * shared CallSelection: its stored ids are reset when the day has changed, then the timestamp is
 * refreshed and the new ids are appended. It then pushes the selection and ids to the presenter's
 * model and view, and posts the remaining invite allowance on the EventBus. The caller's callback
 * is invoked last with the same boolean on both paths.
 */
package meet.presenter;

import app.call.AgoreCallSignaler;
import app.obf.core.util.UpDataInviteLimit;
import app.friend.UserTimeTracker;
import app.meet.call.model.CallSelection;
import app.meet.call.view.ProfileListView;
import app.meet.call.view.UserListView;

import com.melvalia.xmeet.bean.MeetUserShoowInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

public final class InviteResultCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {

    /**
     * Same list object the presenter was given; a successful run clears it, so the caller's list
     * is empty afterwards.
     */
    public final ArrayList<MeetUserShoowInfo> $arrayList;
    /**
     * Shared selection state: its userIds and timestamp persist between invite rounds and are
     * rewritten here.
     */
    public final CallSelection $callSelection;
    public final InviteUsersPresenter $presenter;
    public final Function1<Boolean, Unit> $function;


    public InviteResultCallback(ArrayList<MeetUserShoowInfo> arrayList, CallSelection callSelection, InviteUsersPresenter inviteUsersPresenter, Function1<? super Boolean, Unit> function1){
        super(1);
        $arrayList=arrayList;
        $callSelection=callSelection;
        $presenter=inviteUsersPresenter;
        $function=(Function1<Boolean, Unit>) function1;
    }

    @Override
    public Unit invoke(Boolean isSuccess) {
        // On failure nothing is recorded or cleared; only the caller's callback hears false.
        if (isSuccess) {
            for (MeetUserShoowInfo it : $arrayList) {
                // Uses the full list passed to the constructor, which can include users the
                // presenter filtered out of the model request.
                AgoreCallSignaler.sendCallRequest(String.valueOf(it.getUserId()), it.getNickname(),1);
            }
            long lastTimestamp = $callSelection.timestamp;
            Intrinsics.checkNotNullParameter("UTC", "timeZone");
            UserTimeTracker userTimeTracker = UserTimeTracker.instance;
            long currentTime = userTimeTracker.getCurrentTime();
            // The two timestamps are compared as yyyy-MM-dd strings in UTC, e.g. a last invite at
            // 23:59 UTC and now at 00:01 UTC the next day format differently, so the old ids are
            // dropped.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date lastDate = new Date(lastTimestamp);
            Date currentDate = new Date(currentTime);
            // the invited ids are only kept for the current UTC day
            if (!sdf.format(lastDate).equals(sdf.format(currentDate))) {
                $callSelection.userIds.clear();
            }
            // Read again after the comparison, so the stored timestamp marks this round and the
            // next round's day check is made against it.
            $callSelection.timestamp = userTimeTracker.getCurrentTime();
            Iterable $this$forEach = $arrayList;
            CallSelection callSelection = $callSelection;
            for (Object element : $this$forEach) {
                callSelection.userIds.add(Integer.valueOf(((MeetUserShoowInfo) element).getUserId()));
            }
            // The presenter's model is cast to UserListView; if it is null the selection is simply
            // not pushed.
            UserListView userListView = (UserListView) $presenter.model;
            if (userListView != null) {
                userListView.addSelection($callSelection);
            }
            // The ids are copied into a new list before the source list is cleared below, so
            // showUsers still receives them.
            ArrayList<MeetUserShoowInfo> room = $arrayList;
            ArrayList<Integer> arrayList2 = new ArrayList<>();
            Iterator<MeetUserShoowInfo> it2 = room.iterator();
            while (it2.hasNext()) {
                arrayList2.add(Integer.valueOf(it2.next().getUserId()));
            }
            UserListView userListView2 = (UserListView) $presenter.model;
            if (userListView2 != null) {
                userListView2.showUsers(arrayList2);
            }
            $arrayList.clear();
            ProfileListView profileListView = (ProfileListView) $presenter.view;
            if (profileListView != null) {
                profileListView.addSelection($callSelection);
            }
            // Posts 20 minus the number of ids stored for today, e.g. 5 stored ids post 15; with
            // more than 20 stored the value goes negative.
            EventBus.getDefault().post(new UpDataInviteLimit(20 - $callSelection.userIds.size()));
            // Runs after all bookkeeping, so the caller sees the updated selection and the emptied
            // list.
            $function.invoke(true);
        } else {
            $function.invoke(false);
        }
        return Unit.INSTANCE;
    }
}
