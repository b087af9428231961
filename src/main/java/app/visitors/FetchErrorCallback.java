/*
 * Error callback for a visitor-records request: it logs the failure with its task id and reports
 * it to the presenter as an unsuccessful load with cursor 0 and an empty list, keeping the
 * request's reset flag so the presenter ends the matching refresh or load-more animation.
 */
package app.visitors;

import app.common.view.CommonHelpers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FetchErrorCallback extends Lambda implements Function2 {
    public final int taskid;
    public final VisitorModel model;
    public final boolean reset;

    @Override
    public Object invoke(Object code, Object message) {
        ((Number) code).intValue();
        Intrinsics.checkNotNullParameter((String) message, "s");
        CommonHelpers.logAppendInt(CommonHelpers.newBuilderString("开始拉取谁看过我失败 任务id："), this.taskid, "user_info");
        this.model.presenter.onRecordsLoaded(false, this.reset, this.taskid, 0L, new ArrayList<>());
        return Unit.INSTANCE;
    }

    public FetchErrorCallback(int taskid, VisitorModel model, boolean reset) {
        super(2);
        this.taskid = taskid;
        this.model = model;
        this.reset = reset;
    }
}
