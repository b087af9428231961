/*
 * Success callback for a visitor-records request: it logs the task id and forwards the response's
 * cursor and records to the presenter, together with the request's task id and reset flag.
 */
package app.visitors;

import com.melvalia.xmeet.bean.LikeAccessRecordResponse;

import app.common.view.CommonHelpers;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FetchSuccessCallback extends Lambda implements Function1 {

    public final int taskid;
    public final VisitorModel model;
    public final boolean reset;

    @Override
    public Object invoke(Object o) {
        LikeAccessRecordResponse it = (LikeAccessRecordResponse)o;
        CommonHelpers.logAppendInt(CommonHelpers.newBuilderString("开始拉取谁看过我成功 任务id："), taskid, "user_info");

        // A null body is reported as a failure, with cursor 0 and an empty list, the same report
        // FetchErrorCallback makes.
        if (it != null) {
            model.presenter.onRecordsLoaded(true, reset, taskid, it.getCursor(), it.getDate());
        } else {
            model.presenter.onRecordsLoaded(false, reset, taskid, 0L, new ArrayList<>());
        }
        return Unit.INSTANCE;
    }

    public FetchSuccessCallback(int taskid, VisitorModel model, boolean reset) {
        super(1);
        this.taskid = taskid;
        this.model = model;
        this.reset = reset;
    }
}
