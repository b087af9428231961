/*
 * Shows the current user's own feedback entries in a recycler list and opens a detail screen when
 * one is tapped. Requests go through the view model's repository with the user's token. Each
 * result is delivered by FeedbackPageCallback into the feedbackList LiveData, which initListeners
 * observes. Views are looked up through a small id-keyed cache that is cleared when the view is
 * destroyed.
 */
package app.feedback;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.chat.callback.RequestHelper;
import app.friend.UserProfile;
import app.meet.box.ui.LikeBoxLoadingView;
import app.res2.ViewIds;
import app.ui.observers.BaseVmFragment;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.LikeFeedbback;
import com.melvalia.xmeet.bean.MeetCursorrVO;
import com.melvalia.xmeet.bean.MeetMyFeedbackRequest;
import com.melvalia.xmeet.mvpframework.view.xrecyclerview.XFunmeRecyclerView;
import com.melvalia.xmeet.setting.feedback.MyFeedbackViewModel;
import com.melvalia.xmeet.setting.feedback.detail.FunNewFeedbackDeetailActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Page for list of feedbacks.
 */
public final class MyFeedbackFragment extends BaseVmFragment<MyFeedbackViewModel> {

    public static final int FIRST_PAGE = 0;

    /**
     * Created in initViews, and cleared and notified directly by the pull-to-refresh handler.
     */
    public FeedbackAdapter adapter;

    /**
     * Maps a view id to the view found for it. It is only valid while the fragment's view exists.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    @Override
    public void loadData() {
        MyFeedbackViewModel viewModel = getViewModel();
        MeetCursorrVO<LikeFeedbback> feedbackListValue = viewModel.feedbackList.getValue();
        // The cursor comes from the page already held in feedbackList. On the first load there is
        // no value yet, so the cursor is null and the request starts from the beginning.
        MeetMyFeedbackRequest request = new MeetMyFeedbackRequest(feedbackListValue == null ? null : feedbackListValue.getCursor(), null);
        FeedbackPageCallback callBack = new FeedbackPageCallback(viewModel);
        RequestHelper.requestWithLoading$default(viewModel.feedbackRepository.getMyFeedback(request, UserProfile.Companion.getInstance().getToken()), viewModel, true, callBack, null, 8);
    }

    @Override
    public void initViews(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.adapter = new FeedbackAdapter();
        // A tap on a row hands its feedback to openDetail, which starts the detail activity.
        adapter.onItemSelected = new Function1<LikeFeedbback, Unit>() {

            @Override
            public Unit invoke(LikeFeedbback likeFeedbback) {
                openDetail(likeFeedbback);
                return Unit.INSTANCE;
            }

            public final void openDetail(LikeFeedbback feedback) {
                Intrinsics.checkNotNullParameter(feedback, "it");
                Context requireContext = requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                Intent intent = new Intent(requireContext, FunNewFeedbackDeetailActivity.class);
                // The whole feedback object travels as the KEY_FEEDBACK extra, so the detail
                // screen can show it before loading any replies.
                intent.putExtra("KEY_FEEDBACK", feedback);
                requireContext.startActivity(intent);
            }
        };
        // Every setup call below resolves this id through the cache, so only the first lookup
        // searches the view tree.
        int i = ViewIds.rv_my_feedback;
        ((XFunmeRecyclerView) _$_findCachedViewById(i)).setAdapter(this.adapter);
        ((XFunmeRecyclerView) _$_findCachedViewById(i)).setLayoutManager(new LinearLayoutManager(requireContext()));
        ((XFunmeRecyclerView) _$_findCachedViewById(i)).loadingView = new LikeBoxLoadingView(requireContext());
        ((XFunmeRecyclerView) _$_findCachedViewById(i)).setLoadingMoreEnabled(true);
        ((XFunmeRecyclerView) _$_findCachedViewById(i)).setLoadingListener(new XFunmeRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh drops the shown rows and requests the list from the start, without
                // a cursor.
                MyFeedbackFragment.this.adapter.items.clear();
                // Clearing first means old rows vanish at once instead of staying visible until
                // the fresh page arrives.
                MyFeedbackFragment.this.adapter.notifyDataSetChanged();
                MyFeedbackViewModel viewModel = MyFeedbackFragment.this.getViewModel();
                RequestHelper.requestWithLoading$default(viewModel.feedbackRepository.getMyFeedback(new MeetMyFeedbackRequest(null, null), UserProfile.Companion.getInstance().getToken()), viewModel, true, new FeedbackPageCallback(viewModel), null, 8);
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    /**
     * Observed with the fragment as lifecycle owner, so page updates stop once the fragment is no
     * longer active.
     */
    @Override
    public void initListeners() {
        ((MyFeedbackViewModel) getViewModel()).feedbackList.observe(this, new FeedbackPageLoadObserver(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping cached views here stops a later view from reusing views of the one just
        // destroyed.
        this.viewCache.clear();
    }

    @Override
    public int getLayoutId() {
        return R.layout.gn;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    /**
     * Returns the cached view for the id, or searches the fragment's root view and caches the hit.
     * It returns null when there is no root view or the id is not found, and a miss is not cached.
     */
    public View _$_findCachedViewById(int i) {
        View view = this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = getView();
            if (findViewById == null || (view = findViewById.findViewById(i)) == null) {
                return null;
            }
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
