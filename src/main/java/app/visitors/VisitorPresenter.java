/*
 * Coordinates paging for the visitor list. Each fetch takes a new id from pageIndex, and
 * onRecordsLoaded drops any response whose id is not above currentTaskId. Accepted pages replace
 * or extend the records, the view gets the whole list and its animations are ended, and a zero
 * cursor marks the last page. Previews go straight to the caller's callback.
 */
package app.visitors;

import android.os.Handler;
import android.os.Looper;

import com.melvalia.xmeet.bean.LikeAccessRRecord;
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;

import app.chat.callback.RequestHelper;
import app.common.view.CommonHelpers;
import app.ui.base.BaseModel;
import app.ui.base.BasePresenterImpl;
import app.ui.base.BaseView;
import d.Ooo.OO.likeaccess.contract.LikeAccessPresenter;
import d.Ooo.OO.likeaccess.contract.LikeAccessView;
import d.Ooo.OO.likeaccess.contract.LikeUserPreviewView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VisitorPresenter extends BasePresenterImpl<LikeAccessView, LikeUserPreviewView> implements LikeAccessPresenter {
    /**
     * Highest accepted task id; responses with an id at or below it are ignored.
     */
    public int currentTaskId;

    /**
     * Cursor of the last accepted page, sent with the next load-more.
     */
    public long lastCursor;
    public boolean noMoreData;
    /**
     * Source of task ids; each request pre-increments it, so the first id is 1.
     */
    public int pageIndex;
    public ArrayList<LikeAccessRRecord> records = new ArrayList<>();

    @Override
    public LikeUserPreviewView createModel() {
        return new VisitorModel(this);
    }

    public void onRecordsLoaded(boolean success, boolean reset, int taskid, long cursor, List<LikeAccessRRecord> info) {
        // Stale-response guard: with currentTaskId 4, a late response for id 3 is only logged.
        if (taskid <= this.currentTaskId) {
            CommonHelpers.logAppendInt(CommonHelpers.newBuilderStrIntStr("过期通知请求任务:", taskid, " 当前任务:"), this.currentTaskId, "about_message_list");
        } else if (success) {
            CommonHelpers.logInfoPair("处理通知请求任务 ", taskid, "about_message_list");
            // A reset moves currentTaskId to the newest id handed out, so every id up to pageIndex
            // now counts as stale. For example, reset id 5 with pageIndex 5 sets it to 5.
            if (reset && taskid != 0) {
                this.currentTaskId = this.pageIndex;
            } else {
                this.currentTaskId = taskid;
            }

            this.lastCursor = cursor;
            if (reset) {
                ArrayList<LikeAccessRRecord> list = this.records;
                list.clear();
                this.records.addAll((Collection<LikeAccessRRecord>)info);
            } else {
                this.records.addAll((Collection<LikeAccessRRecord>)info);
            }

        BaseView view = (BaseView)this.view;
        if (view != null) {
            ((LikeAccessView)view).showRecords(this.records, reset);
        }


        // A reset ends both the refresh and load-more animations, while a page append ends only
        // load-more.
        if (reset) {
            view = (BaseView)this.view;
            if (view != null) {
                ((LikeAccessView)view).showError();
            }

            view = (BaseView)this.view;
            if (view != null) {
                ((LikeAccessView)view).showEmptyState();
            }
        } else {
            view = (BaseView)this.view;
            if (view != null) {
                ((LikeAccessView)view).showEmptyState();
            }
        }

        // Cursor 0 means there is no further page, so the next load-more ends after a delay
        // instead of sending a request.
        this.noMoreData = cursor == 0L;

        view = (BaseView)this.view;
        if (view != null) {
            ((LikeAccessView)view).setLoading(cursor == 0L);
        }
    } else {
            // On failure the records and cursor stay as they were; only the animation for this
            // kind of request is ended and a network error is shown.
            BaseView view;
            if (reset) {
                view = (BaseView)this.view;
                if (view != null) {
                    ((LikeAccessView)view).showError();
                }
            } else {
                view = (BaseView)this.view;
                if (view != null) {
                    ((LikeAccessView)view).showEmptyState();
                }
            }

            view = (BaseView)this.view;
            if (view != null) {
                ((LikeAccessView)view).showNetworkError();
            }

        }
    }

    @Override
    public void loadUserPreview(int userId, Function1<? super LikeUserPrevviewInfo, Unit> callBack) {
        // If the model is gone or returns no Observable, nothing is requested and the callback is
        // never called.
        LikeUserPreviewView previewmodel = (LikeUserPreviewView)this.model;
        if (previewmodel != null) {
            Observable apiCall = previewmodel.requestUserPreview(userId);
            if (apiCall != null) {
                RequestHelper.request(apiCall, this.model, this.view, false, new PreviewSuccessCallback(callBack), new PreviewErrorCallback(callBack));
            }
        }

    }

    @Override
    public void showSkeleton() {
        // On the last page the load-more animation is ended by a main-thread task 1000 ms later
        // instead of at once.
        if (this.noMoreData) {
            (new Handler(Looper.getMainLooper())).postDelayed((Runnable)(new DelayedRefreshTask(this)), 1000L);
        } else {
            LikeUserPreviewView previewModel = (LikeUserPreviewView)this.model;
            if (previewModel != null) {
                previewModel.updateLikeState(this.lastCursor, false, ++this.pageIndex);
            }

        }
    }

    @Override
    public void hideSkeleton() {
        LikeUserPreviewView previewModel = (LikeUserPreviewView)this.model;
        if (previewModel != null) {
            // Restarts from the first page with cursor 0 and reset, the same request reloadData
            // sends.
            previewModel.updateLikeState(0L, true, ++this.pageIndex);
        }

    }

    @Override
    public void reloadData() {
        LikeUserPreviewView previewModel = (LikeUserPreviewView)this.model;
        if (previewModel != null) {
            previewModel.updateLikeState(0L, true, ++this.pageIndex);
        }

    }
}
