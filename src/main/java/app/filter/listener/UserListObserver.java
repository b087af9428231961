/*
 * Observer that receives an ArrayList of recommended users. It stores the list on the recommend
 * list's UserListAdapter and rebuilds that adapter's items.
 */
package app.filter.listener;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalia.xmeet.widget.FunNewXRecycclerView2;

import app.home.recommend.adapter.UserListAdapter;
import app.res2.ViewIds;

import java.util.ArrayList;

public final class UserListObserver implements Observer {
    public final RecommendFragment fragment;

    @Override
    public final void onChanged(Object value) {
        RecommendFragment fragment = this.fragment;
        ArrayList users = (ArrayList) value;
        UserListAdapter userListAdapter;
        // The adapter is fetched again on each change. If it is null or of another type, the new
        // list is dropped and nothing is rebuilt.
        RecyclerView.Adapter adapter = ((FunNewXRecycclerView2) fragment._$_findCachedViewById(ViewIds.recommend_list)).getAdapter();
        if (adapter instanceof UserListAdapter)
            userListAdapter = (UserListAdapter) adapter;
        else
            userListAdapter = null;


        if (userListAdapter != null) {
            // The received list reference itself is assigned, and rebuildItems must follow so that
            // the adapter's items reflect it.
            userListAdapter.recommendUsers = users;
            userListAdapter.rebuildItems();
        }
    }

    public UserListObserver(RecommendFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
