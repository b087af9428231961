/*
 * Handles a tap on a row of the user list by adding the row's user to the adapter's shared
 * selectedUsers list or removing it, and redrawing that row's check icon. A user is only added
 * while the list holds fewer than maxSelection entries; at the cap a short toast is shown instead.
 * The adapter's onSelectionChanged callback then runs on every tap, whether or not the selection
 * changed.
 */
package app.moment.photo;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.MeetUserShoowInfo;

import app.util.ViewExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UserItemClickListener implements View.OnClickListener {
    public final UserListAdapter adapter;
    public final MeetUserShoowInfo userInfo;
    public final RecyclerView.ViewHolder holder;

    @Override
    public final void onClick(View view) {
        UserListAdapter userListAdapter = this.adapter;
        MeetUserShoowInfo meetUserShowInfo = this.userInfo;
        RecyclerView.ViewHolder viewHolder = this.holder;
        // Membership and removal use the user object's equals, so an equal copy of a selected user
        // also counts as selected.
        if (userListAdapter.selectedUsers.contains(meetUserShowInfo)) {
            userListAdapter.selectedUsers.remove(meetUserShowInfo);
            ((UserListAdapter.UserViewHolder) viewHolder).setSelected(false);
        } else if (userListAdapter.selectedUsers.size() < userListAdapter.maxSelection) {
            userListAdapter.selectedUsers.add(meetUserShowInfo);
            ((UserListAdapter.UserViewHolder) viewHolder).setSelected(true);
        } else {
            // Reached when the user is not yet selected and the list already holds maxSelection
            // users. With the default cap of 20, the 21st pick is refused here and the selection
            // stays unchanged.
            Toast.makeText(viewHolder.itemView.getContext(), ViewExtKt.getAppString(R.string.acq), Toast.LENGTH_SHORT).show();
        }
        // This runs after all three branches, including the refused one, so listeners must read
        // selectedUsers themselves rather than assume something changed.
        Function0<Unit> function0 = userListAdapter.onSelectionChanged;
        if (function0 != null) {
            function0.invoke();
        }
    }

    public UserItemClickListener(UserListAdapter userListAdapter, MeetUserShoowInfo meetUserShowInfo, RecyclerView.ViewHolder viewHolder) {
        this.adapter = userListAdapter;
        this.userInfo = meetUserShowInfo;
        this.holder = viewHolder;
    }
}
