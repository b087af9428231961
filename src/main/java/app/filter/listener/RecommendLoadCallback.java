/*
 * Runs as a one-argument Kotlin function. It hides the fragment's loading indicator, then redraws
 * the recommend list if that list currently shows a UserListAdapter. The Boolean argument has no
 * effect on what happens.
 */
package app.filter.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalia.xmeet.widget.FunNewXRecycclerView2;

import app.home.recommend.adapter.UserListAdapter;
import app.res2.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RecommendLoadCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final RecommendFragment fragment;

    public RecommendLoadCallback(final RecommendFragment fragment) {
        // Lambda takes the function's arity, here 1 to match Function1.
        super(1);
        this.fragment = fragment;
    }

    @Override  // kotlin.jvm.functions.Function1
    public Unit invoke(Boolean object0) {
        object0.booleanValue();
        this.fragment.hideLoading();
        RecyclerView.Adapter adapter = null;
        FunNewXRecycclerView2 recycclerView2 = (FunNewXRecycclerView2)this.fragment._$_findCachedViewById(ViewIds.recommend_list);
        // If the list view is not found, or it holds an adapter of another type, adapter stays
        // null and nothing is redrawn.
        RecyclerView.Adapter currentAdapter = recycclerView2 == null ? null : recycclerView2.getAdapter();
        if(currentAdapter instanceof UserListAdapter) {
            adapter = currentAdapter;
        }

        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }

        return Unit.INSTANCE;
    }
}
