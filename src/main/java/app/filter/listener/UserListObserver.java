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
    public final void onChanged(Object str) {
        RecommendFragment fragment = this.fragment;
        // The value must be an ArrayList. The adapter stores this same instance, not a copy, so
        // later changes to it show there.
        ArrayList users = (ArrayList) str;
        UserListAdapter list;
        RecyclerView.Adapter adapt = ((FunNewXRecycclerView2) fragment._$_findCachedViewById(ViewIds.recommend_list)).getAdapter();
        // Any other adapter, or none, means the update is dropped.
        if (adapt instanceof UserListAdapter)
            list = (UserListAdapter) adapt;
        else
            list = null;


        if (list != null) {
            list.recommendUsers = users;
            list.rebuildItems();
        }
    }

    public UserListObserver(RecommendFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
