/*
 * Model contract for submitting a task-completion request and observing the server's generic base
 * response.
 */
package app.checkin;

import com.melvalia.xmeet.bean.FunCompleteTaskRequest;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import app.ui.base.BaseModel;

public interface TaskCompleteApi extends BaseModel {
    io.reactivex.Observable<FunmeBaseeResponse<Object>> completeTask(FunCompleteTaskRequest request);
}
