/*
 * Model contract exposing one observable server call with a generic base response.
 */
package app.checkin;

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import app.ui.base.BaseModel;

public interface TaskListApi extends BaseModel {
    io.reactivex.Observable<FunmeBaseeResponse<Object>> fetchTaskList();
}
