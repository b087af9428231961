/*
 * Model that fetches user show entries as an RxJava Observable for an int argument, with stop and
 * detach hooks.
 */
package app.meet.match.view;

import com.melvalia.xmeet.bean.MeetUserShoowInfo;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import app.ui.base.BaseModel;

import io.reactivex.Observable;

import java.util.List;

public interface UserShowApi extends BaseModel {

    Observable<FunmeBaseeResponse<List<MeetUserShoowInfo>>> fetchUserShows(int i);

    void onDetach();

    void onStop();

}
